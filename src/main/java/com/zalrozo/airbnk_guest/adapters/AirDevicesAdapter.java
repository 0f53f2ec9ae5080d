/*
 * Lists shared lock devices in one of two modes fixed at construction. The online mode uses remote
 * images, an offline-use check, and delete and rename actions; the offline mode uses stored image
 * bytes and a client-side validity window. Opening a device and renaming it are handed to the host
 * through SubClickListener, which must be set before any row is tapped. Deleting removes the
 * device from the shared list at once, then posts a delete request without waiting for its result.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.LogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.Airdevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AirDevicesAdapter extends RecyclerView.Adapter<AirDevicesAdapter.ViewHolder> {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Replaced by the list passed to the constructor, so removals made here also change the
     * caller's list.
     */
    private List<Airdevice> mLockList = new ArrayList<>();
    private Context context;
    /**
     * Chooses both the row layout and the binding path, and cannot change after construction.
     */
    private boolean network;

    private AirDevicesAdapter.SubClickListener subClickListener;

    public AirDevicesAdapter(Context context, List<Airdevice> locks, boolean isNetwork) {
        mLockList = locks;
        this.context = context;
        network = isNetwork;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Both layouts feed the same ViewHolder, so each must contain the view ids it looks up.
        if (network) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_airdevices_item, parent, false);
            viewHolder = new ViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_airdevices_item1, parent, false);
            viewHolder = new ViewHolder(view);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (network) {
            final Airdevice lock = mLockList.get(position);
            holder.lockName.setText(lock.getSnName());
            holder.landlordName.setText(context.getResources().getString(R.string.Lshare)+lock.getLandlordName());
            Utils.asyncloadImage(context, holder.deviceType, lock.getFpic());

            // Start and end times arrive as decimal strings, and parseLong throws on a null or
            // non-numeric value. A zero in either one means there is no validity range, and the
            // two_4 text is shown instead.
            long startTime = Long.parseLong(lock.getStartTime());
            long endTime = Long.parseLong(lock.getEndTime());
            if (startTime != 0 && endTime != 0) {
                // Language code 1 selects the Chinese date range text; any other value uses
                // English.
                if(Utils.getCurrentLanguage(context)==1) {
                    holder.time.setText("有效期: " + DataFactory.getDateWithFormat(context, "" + startTime) + " 到 " + DataFactory.getDateWithFormat(context, "" + endTime));
                }else{
                    holder.time.setText("From " + DataFactory.getDateWithFormat(context, "" + startTime) + " To " + DataFactory.getDateWithFormat(context, "" + endTime));
                }
            } else {
                holder.time.setText(context.getResources().getString(R.string.two_4));
            }

            // Only devices whose live flag is 1 get a click handler. Others are not clickable and
            // get a grey name.
            if (lock.getLive()==1){
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device opens when a network is connected or when offlineUseable is
                        // non-zero. Only the case with no network and offlineUseable 0 shows the
                        // two_16 toast.
                        if (!isNetworkAvailable((Activity) context) && lock.getOfflineUseable() == 0){
                            XToastUtil.showToast((Activity) context, context.getResources().getString(R.string.two_16));
                        }else {
                            subClickListener.startAirdevicedetailActivity(lock);
                        }
                    }
                });
            }else {
                holder.clickArea.setOnClickListener(null);
                holder.lockName.setTextColor(context.getResources().getColor(R.color.textColorSecond));
            }
            // 监听只设置一次，需按当前位置取设备，避免复用后操作到旧设备
            if (!holder.delete.hasOnClickListeners()){
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogCommon dialogCommon = new DialogCommon((Activity) context, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String string) {
                                // Only this result string removes the device; a null or any other
                                // result leaves the list unchanged.
                                if (string != null && string.equals("22222")) {
                                    // The position is read when the dialog answers, because
                                    // earlier removals may have shifted this row.
                                    int adapterPosition = holder.getAdapterPosition();
                                    // The row disappears locally before the request is sent. The
                                    // delete call uses the removed device's sn and guestId with
                                    // the value 2.
                                    Airdevice removed = mLockList.remove(adapterPosition);
                                    notifyItemRemoved(adapterPosition);
                                    OperatorApi api = OperatorApi.deleteSharedLock(context, removed.getSn(), 2, removed.getGuestId());
                                    api.setTag("111");
                                    ApiClient.postRequestNoCache(null, api);
                                }
                            }
                        });
                        dialogCommon.setTitle(context.getResources().getString(R.string.dialog_tips_title));
                        dialogCommon.setContent(context.getResources().getString(R.string.two_100));
                        dialogCommon.setRightBtnTitle(context.getResources().getString(R.string.confirm));
                        dialogCommon.show();
                    }
                });
            }
            if (!holder.edit.hasOnClickListeners()){
                holder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        // If the holder no longer has a position, for example while its item is
                        // being removed, this falls back to the device bound when the listener was
                        // created.
                        subClickListener.startChangeNoteName(adapterPosition != RecyclerView.NO_POSITION ? mLockList.get(adapterPosition) : lock);
                    }
                });
            }
        } else {
            final Airdevice lock = mLockList.get(position);
            holder.lockName.setText(lock.getSnName());
            // Offline rows label the landlord with the from string and decode the device picture
            // from stored bytes when present.
            holder.landlordName.setText(context.getResources().getString(R.string.from)+lock.getLandlordName());
            // 锁类型logo
            if(lock.getPic() != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(lock.getPic(), 0, lock.getPic().length);
                holder.deviceType.setImageBitmap(bitmap);
            }
            long startTime = Long.parseLong(lock.getStartTime());
            long endTime = Long.parseLong(lock.getEndTime());

            if (startTime != 0 && endTime != 0) {
                if(Utils.getCurrentLanguage(context)==1) {
                    holder.time.setText("有效期: " + DataFactory.getDateWithFormat(context, "" + startTime) + " 到 " + DataFactory.getDateWithFormat(context, "" + endTime));
                }else{
                    holder.time.setText("From " + DataFactory.getDateWithFormat(context, "" + startTime) + " To " + DataFactory.getDateWithFormat(context, "" + endTime));
                }
            } else {
                holder.time.setText(context.getResources().getString(R.string.two_4));
            }
            // Restores the saved default colour, because a reused view may still be grey from an
            // expired device.
            holder.lockName.setTextColor(holder.defaultNameColors);
            if (startTime != 0 && endTime != 0) {
                // Times are compared with currentTimeMillis, so they must be epoch milliseconds.
                // Example: start 1000, end 2000 and now 2500 make the row grey and unclickable. A
                // now equal to start or end still counts as valid.
                if (System.currentTimeMillis() < startTime || System.currentTimeMillis() > endTime) {
                    LogUtils.d("airbnk", "view初始化没在有效期");
                    holder.clickArea.setOnClickListener(null);
                    holder.lockName.setTextColor(context.getResources().getColor(R.color.textColorSecond));
                } else {
                    holder.clickArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subClickListener.startAirdevicedetailActivity(lock);

                        }
                    });
                }
            } else {
                // With no validity range, the row always opens.
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subClickListener.startAirdevicedetailActivity(lock);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mLockList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView delete,edit;
        TextView lockName,time,landlordName;

        ImageView deviceType;
        View clickArea;
        ColorStateList defaultNameColors;

        public ViewHolder(View itemView) {
            super(itemView);
            lockName = (itemView).findViewById(R.id.lockName);
            // Captured once at creation, before any grey colour is applied, so binding can restore
            // it.
            defaultNameColors = lockName.getTextColors();
            time = (itemView).findViewById(R.id.tv_Time);
            landlordName = (itemView).findViewById(R.id.landlordName);
            deviceType = itemView.findViewById(R.id.device_type);
            clickArea = itemView.findViewById(R.id.airdevice_item);
            edit = itemView.findViewById(R.id.tv_collect);
            delete = (itemView).findViewById(R.id.tv_delete);
        }
    }

    /**
     * Returns true at the first network reported as CONNECTED. It returns false when there is no
     * ConnectivityManager or no network is connected. Each checked entry's state and type are
     * printed to standard output along the way.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Host callbacks, which the click handlers call without a null check.
     */
    public interface SubClickListener {
        void startAirdevicedetailActivity(Airdevice airdevice);
        void startChangeNoteName(Airdevice airdevice);
    }

    public void setsubClickListener(AirDevicesAdapter.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

}
