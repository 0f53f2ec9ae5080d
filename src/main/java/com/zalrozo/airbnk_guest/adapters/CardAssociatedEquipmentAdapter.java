/*
 * Lists the devices a card is associated with, one CardRecord per row showing its serial and its
 * start and end times, and on tap opens Activity_CardAndDeviceManage for that association. The
 * launch uses startActivityForResult with request code 666, so the host activity gets the result
 * back in onActivityResult under that code. The extras carry the constructor's sn, snInfo, appKey
 * and cardNo, the row's serial as sn1, the row's two times and mark 2.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_CardAndDeviceManage;
import com.zalrozo.blellib.datafactory.CardRecord;

import java.text.SimpleDateFormat;
import java.util.List;

public class CardAssociatedEquipmentAdapter extends RecyclerView.Adapter<CardAssociatedEquipmentAdapter.ViewHolder> {
    private List<CardRecord> list = null;
    private Context context;
    private boolean network;
    private String cardNo;
    private String sn;
    private String snInfo;
    private String appKey;


    public CardAssociatedEquipmentAdapter(Context context, boolean network, List<CardRecord> list, String cardNo, String snInfo, String appKey, String sn) {
        this.list = list;
        this.context = context;
        this.network = network;
        this.cardNo = cardNo;
        this.sn = sn;
        this.snInfo = snInfo;
        this.appKey = appKey;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cardassociatedequipment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardRecord record = list.get(position);
        // A new formatter is created on every bind and uses the device's default locale and time
        // zone. The same record can therefore show different clock times on devices set to
        // different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.tv_sn.setText(record.getSn());
        // Long.valueOf turns the stored time into a Long, which SimpleDateFormat.format reads as
        // milliseconds since the epoch. For example, 0 is shown as 1970-01-01 00:00 in UTC.
        holder.tv_startTime.setText(format.format(Long.valueOf(record.getStartTime())));
        holder.tv_endTime.setText(format.format(Long.valueOf(record.getEndTime())));
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity when the row is tapped, so this adapter has to
                // be built with an Activity context. A non-Activity context throws
                // ClassCastException at that point.
                Intent intent = new Intent(context, Activity_CardAndDeviceManage.class);
                intent.putExtra("sn", sn);
                intent.putExtra("snInfo", snInfo);
                intent.putExtra("appKey", appKey);
                intent.putExtra("sn1", record.getSn());
                intent.putExtra("mark", 2);
                intent.putExtra("cardNo", cardNo);
                intent.putExtra("startTime", record.getStartTime());
                intent.putExtra("endTime", record.getEndTime());

                ((Activity) context).startActivityForResult(intent, 666);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sn, tv_startTime, tv_endTime;
        View clickArea;

        public ViewHolder(View v) {
            super(v);
            tv_sn = v.findViewById(R.id.tv_sn);
            tv_startTime = v.findViewById(R.id.tv_startTime);
            tv_endTime = v.findViewById(R.id.tv_endTime);
            clickArea = v.findViewById(R.id.item);

        }
    }
}
