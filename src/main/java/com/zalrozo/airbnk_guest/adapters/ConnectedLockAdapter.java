/*
 * Lists sub-devices from AllSubdevicesApi, one row each with its name, its "SN:"-prefixed child
 * serial and an icon showing whether it is paired. Tapping a row opens a DialogCommon
 * confirmation. When the dialog returns the expected result, the adapter starts
 * Activity_ControllerDeviceConnecting with the controller-level values from the constructor plus
 * the tapped row's lock info and app key. The operateType extra tells that activity whether to
 * pair (0) or unpair (1), and the row's type decides which. Every row shares the constructor's
 * values; only the list entry differs.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_ControllerDeviceConnecting;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.AllSubdevicesApi;
import com.zalrozo.airbnk_guest.models.Mydevice;

import java.util.List;

public class ConnectedLockAdapter extends RecyclerView.Adapter<ConnectedLockAdapter.ViewHolder> {

    /**
     * Must be an Activity, because row clicks cast it to Activity to build the dialog; it also
     * supplies drawables, strings and startActivity.
     */
    private Context context;
    /**
     * Controller-level values copied unchanged into every launched intent; lockSn is sent only by
     * the pairing branch.
     */
    private String snInfo;
    private String appKey1;
    private String snName,lockSn;
    private Mydevice device;

    /**
     * Held by reference, and both getItemCount and onBindViewHolder read it directly, so the owner
     * must notify the adapter after changing it.
     */
    private List<AllSubdevicesApi.AllSubdevicesEntity> list;

    public ConnectedLockAdapter(Context context, Mydevice device, String snInfo,String appKey1,String snName,String lockSn, List<AllSubdevicesApi.AllSubdevicesEntity> list) {
        this.list = list;
        this.context = context;
        this.snInfo = snInfo;
        this.lockSn = lockSn;
        this.snName = snName;
        this.appKey1 = appKey1;
        this.device = device;
    }

    @Override
    public ConnectedLockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fingerprintconnectedlock_item, parent, false);

        ConnectedLockAdapter.ViewHolder viewHolder = new ConnectedLockAdapter.ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ConnectedLockAdapter.ViewHolder holder, int position) {
       AllSubdevicesApi.AllSubdevicesEntity fingerprint = list.get(position);
       holder.lockName.setText(fingerprint.getCname());
       holder.lockSn.setText("SN:" + fingerprint.getChildDeviceSn());

       // Type "1" marks a paired sub-device, so the row shows the success icon and a tap offers
       // unpairing; any other value is handled as unpaired. getType must not return null, since
       // equals is called on it.
       if (fingerprint.getType().equals("1")){//1:已配对
            holder.connected.setImageDrawable(context.getDrawable(R.drawable.lock_btn_connect_success));
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The callback gets a result string; only "22222" goes on to launch the
                    // activity, while null or any other result leaves the screen as it is.
                    DialogCommon dialogCommon = new DialogCommon((Activity) context, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null && result.equals("22222")) {

                                Intent intent = new Intent(context, Activity_ControllerDeviceConnecting.class);
                                intent.putExtra("snInfo", snInfo);
                                // lockSninfo and appKey come from the tapped row, whereas snInfo
                                // and appKey1 are the controller's values fixed at construction.
                                intent.putExtra("lockSninfo", fingerprint.getNewSninfo());
                                intent.putExtra("appKey", fingerprint.getAppKey());
                                intent.putExtra("appKey1", appKey1);
                                intent.putExtra("operateType", 1);//0：配对  1：解除配对
                                intent.putExtra("snName",snName);
                                intent.putExtra("device", device);
                                context.startActivity(intent);

                            }
                        }

                    });
                    // The setters run after construction and before show, so the dialog opens with
                    // the tips title, the two_20 content and a confirm button.
                    dialogCommon.setTitle(context.getString(R.string.dialog_tips_title));
                    dialogCommon.setContent(context.getString(R.string.two_20));
                    dialogCommon.setRightBtnTitle(context.getString(R.string.confirm));
                    dialogCommon.show();
                }
            });
        }else {
            // An icon is set in both branches, so a recycled row never keeps the previous row's
            // paired or unpaired look.
            holder.connected.setImageDrawable(context.getDrawable(R.drawable.lock_btn_connect_default));
           holder.clickArea.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   DialogCommon dialogCommon = new DialogCommon((Activity) context, new DialogUtils.OnResult() {
                       @Override
                       public void onResult(String result) {
                           if (result != null && result.equals("22222")) {

                               Intent intent = new Intent(context, Activity_ControllerDeviceConnecting.class);
                               intent.putExtra("snInfo", snInfo);
                               intent.putExtra("lockSninfo", fingerprint.getNewSninfo());
                               intent.putExtra("appKey", fingerprint.getAppKey());
                               intent.putExtra("appKey1", appKey1);
                               // operateType 0 requests pairing; this branch also adds lockSn,
                               // which the unpair branch does not send.
                               intent.putExtra("operateType", 0);//0：配对  1：解除配对
                               intent.putExtra("snName",snName);
                               intent.putExtra("lockSn",lockSn);
                               intent.putExtra("device", device);
                               context.startActivity(intent);

                           }
                       }

                   });
                   dialogCommon.setTitle(context.getString(R.string.dialog_tips_title));
                   // Same dialog flow as the paired branch, differing only in the two_21 content
                   // string.
                   dialogCommon.setContent(context.getString(R.string.two_21));
                   dialogCommon.setRightBtnTitle(context.getString(R.string.confirm));
                   dialogCommon.show();
               }
           });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the row's views once per inflated layout, so that binding does not search the view
     * tree again; clickArea is the item container that receives taps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView lockName;
        TextView lockSn;
        ImageView connected;
        View clickArea;

        public ViewHolder(View itemView) {
            super(itemView);

            lockName = (TextView) itemView.findViewById(R.id.lockName);
            lockSn = (TextView) itemView.findViewById(R.id.lockSn);
            connected = (ImageView)itemView.findViewById(R.id.connected);
            clickArea = itemView.findViewById(R.id.finger_connected_lock_item);

        }


    }


}
