/*
 * Shows the user's devices, each with name, serial, owner line, a type image decoded from bytes,
 * and a Bluetooth open button. The button is shown only for device types that
 * Utils.checkisbleopenlock accepts. Taps on the row or the button are forwarded with the row's
 * Mydevice to a SubClickListener set through setsubClickListener, so the hosting screen decides
 * what opening details or unlocking does. The list is kept by reference from the constructor.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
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

public class MyDevicesAdapter extends RecyclerView.Adapter<MyDevicesAdapter.ViewHolder> {
    private List<Mydevice> mLockList = new ArrayList<>();
    /**
     * Must be set before rows can be tapped, since both click handlers call it without a check.
     */
    private SubClickListener subClickListener;
    private Context context;
    private boolean network;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView lockName;
        TextView lockSn;
        View clickArea;
        TextView landordName;
        ImageView deviceType;
        ImageView ble_operate;
        public ViewHolder(View view) {
            super(view);
            lockSn = view.findViewById(R.id.tv_locksn);
            lockName = view.findViewById(R.id.lockName);
            clickArea = view.findViewById(R.id.mydevice_item);
            landordName = view.findViewById(R.id.tv_landlord_name);
            deviceType = view.findViewById(R.id.device_type);
            ble_operate = view.findViewById(R.id.bleopenlock);
        }
    }

    public MyDevicesAdapter(Context context, List<Mydevice> mLockList) {
        this.mLockList = mLockList;
        this.context = context;
    }

    @Override
    public MyDevicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mydevices_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Mydevice lock = mLockList.get(position);
        holder.lockName.setText(lock.getSnName());
        // When the landlord id equals the stored user id the name gets the "from" prefix string,
        // otherwise the "Lshare" prefix; getLandlordId must not return null here because equals is
        // called on it.
        if(lock.getLandlordId().equals(PreferenceHelper.getUserId())){
            holder.landordName.setText(context.getResources().getString(R.string.from)+lock.getLandlordName());
        }else {
            holder.landordName.setText(context.getResources().getString(R.string.Lshare)+lock.getLandlordName());
        }
        holder.lockSn.setText("SN:"+lock.getSn());
        // The picture bytes are decoded into a new bitmap on every bind, over the full array from
        // offset 0.
        holder.deviceType.setImageBitmap(BitmapFactory.decodeByteArray(lock.getPic(),0,lock.getPic().length));
        if(!Utils.checkisbleopenlock(lock.getDeviceType())){//设备类型不支持蓝牙开锁时隐藏按钮
            // INVISIBLE keeps the button's space in the row, so rows line up whether or not the
            // device supports Bluetooth opening.
            holder.ble_operate.setVisibility(View.INVISIBLE);
        }else {
            holder.ble_operate.setVisibility(View.VISIBLE);
        }
        // Both listeners are set on every bind so a recycled holder reports the device now at its
        // position.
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
    }

    @Override
    public int getItemCount() {
        return mLockList.size();
    }

    public interface SubClickListener {
        void startMydevicedetailActivity(Mydevice mydevice);
        void bleopenlockoperate(Mydevice mydevice);
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }
}
