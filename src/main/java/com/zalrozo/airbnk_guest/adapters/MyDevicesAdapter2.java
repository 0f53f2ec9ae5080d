package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.Mydevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Device list built from the server list. Unlike MyDevicesAdapter, the picture is loaded from the
 * device's fpic address, and the row's slide-out button (tv_collect) opens the note-name screen.
 * SubClickListener must be set before any tap.
 */
public class MyDevicesAdapter2 extends RecyclerView.Adapter<MyDevicesAdapter2.ViewHolder> {
    private List<Mydevice> mLockList = new ArrayList<>();
    private SubClickListener subClickListener;
    private Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView lockName;
        TextView lockSn;
        View clickArea;
        TextView landordName;
        ImageView deviceType;
        ImageView ble_operate;
        TextView changeName;
        public ViewHolder(View view) {
            super(view);
            lockSn = view.findViewById(R.id.tv_locksn);
            lockName = view.findViewById(R.id.lockName);
            clickArea = view.findViewById(R.id.mydevice_item);
            landordName = view.findViewById(R.id.tv_landlord_name);
            deviceType = view.findViewById(R.id.device_type);
            ble_operate = view.findViewById(R.id.bleopenlock);
            changeName = view.findViewById(R.id.tv_collect);
        }
    }

    public MyDevicesAdapter2(Context context, List<Mydevice> mLockList) {
        this.mLockList = mLockList;
        this.context = context;
    }

    @Override
    public MyDevicesAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mydevices_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Mydevice lock = mLockList.get(position);
        holder.lockName.setText(lock.getSnName());
        if(lock.getLandlordId().equals(PreferenceHelper.getUserId())){
            holder.landordName.setText(context.getResources().getString(R.string.from)+lock.getLandlordName());
        }else {
            holder.landordName.setText(context.getResources().getString(R.string.Lshare)+lock.getLandlordName());
        }
        holder.lockSn.setText("SN:"+lock.getSn());
        // Server rows carry no picture bytes, only the picture's address.
        Utils.asyncloadImage(context, holder.deviceType, lock.getFpic());
        if(!Utils.checkisbleopenlock(lock.getDeviceType())){//设备类型不支持蓝牙开锁时隐藏按钮
            holder.ble_operate.setVisibility(View.INVISIBLE);
        }else {
            holder.ble_operate.setVisibility(View.VISIBLE);
        }
        holder.ble_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.bleopenlockoperate(lock);
            }
        });
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.startMydevicedetailActivity(lock);
            }
        });
        holder.changeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.startChangeNoteName(lock);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLockList.size();
    }

    public interface SubClickListener {
        void startMydevicedetailActivity(Mydevice mydevice);
        void startChangeNoteName(Mydevice mydevice);
        void bleopenlockoperate(Mydevice mydevice);
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }
}
