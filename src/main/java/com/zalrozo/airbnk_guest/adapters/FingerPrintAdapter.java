/*
 * Lists fingerprints from FingerPrintListApi by name. When the adapter-wide isEnableFinger flag is
 * set, tapping a row opens Activity_SetFingerprint with the lock's sn, snInfo, type, appKey and
 * device, plus that fingerprint's id, fingerprint id and name. Otherwise rows are greyed out and
 * this adapter attaches no listener to them. Every row uses the constructor's values the same way.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_SetFingerprint;
import com.zalrozo.airbnk_guest.models.FingerPrintListApi;
import com.zalrozo.airbnk_guest.models.Mydevice;

import java.util.List;

public class FingerPrintAdapter extends RecyclerView.Adapter<FingerPrintAdapter.ViewHolder> {

    private Context context;
    private String sn;
    private String snInfo;
    private String appKey;
    /**
     * Forwarded unchanged as the "type" int extra.
     */
    private int type;
    private boolean network;

    /**
     * Decides for the whole list whether rows can be tapped; nothing changes it after
     * construction, so every row binds the same way.
     */
    private boolean isEnableFinger;

    private List<FingerPrintListApi.FingerPrintEntity> list;
    private Mydevice device;

    public FingerPrintAdapter(Context context, Mydevice device, boolean network, int type, String sn,String snInfo, String appKey, List<FingerPrintListApi.FingerPrintEntity> list,boolean isEnableFinger) {
        this.list = list;
        this.context = context;
        this.sn = sn;
        this.type = type;
        this.snInfo = snInfo;
        this.appKey = appKey;
        this.network = network;
        this.isEnableFinger = isEnableFinger;
        this.device = device;
    }

    @Override
    public FingerPrintAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fingerprint_item, parent, false);

        FingerPrintAdapter.ViewHolder viewHolder = new FingerPrintAdapter.ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(FingerPrintAdapter.ViewHolder holder, int position) {
       FingerPrintListApi.FingerPrintEntity fingerprint = list.get(position);
       holder.fingerprintName.setText(fingerprint.getFingerprintName());
       if (isEnableFinger){
           holder.clickArea.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(context, Activity_SetFingerprint.class);
                   intent.putExtra("sn",sn);
                   intent.putExtra("snInfo",snInfo);
                   intent.putExtra("type",type);
                   intent.putExtra("appKey",appKey);
                   // Two identifiers are sent: the entity's id as "id" and its fingerprint id as
                   // "fingerPrintId", plus the current name so the target screen can show it.
                   intent.putExtra("id",fingerprint.getId());
                   intent.putExtra("fingerPrintId",fingerprint.getFingerprintId());
                   intent.putExtra("name",fingerprint.getFingerprintName());
                   intent.putExtra("device", device);
                   context.startActivity(intent);
               }
           });
       }else {
           // In the disabled case only the text colour changes; the enabled branch never sets a
           // colour, so the text keeps its default there.
           holder.fingerprintName.setTextColor(context.getResources().getColor(R.color.textDisableColor));
       }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView fingerprintName;
        View clickArea;

        public ViewHolder(View itemView) {
            super(itemView);
            fingerprintName = (TextView) itemView.findViewById(R.id.fingerprintName);
            // fingerprint_item is the container that takes taps when the list is enabled.
            clickArea = itemView.findViewById(R.id.fingerprint_item);
        }
    }
}
