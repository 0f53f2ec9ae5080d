/*
 * Shows one row per AllF102DeviceListApi.Entity with that entity's serial, and on tap opens
 * Activity_CardAndDeviceManage with two sets of device details. One set is the sn, snInfo and
 * appKey passed to the constructor, and the other is the tapped entity's own serial, snInfo and
 * appKey under the same keys with a trailing 1. The card number and a mark of 1 are added too.
 * CardAssociatedEquipmentAdapter opens the same activity with mark 2, so mark tells the two entry
 * points apart.
 */
package com.zalrozo.airbnk_guest.adapters;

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
import com.zalrozo.airbnk_guest.models.AllF102DeviceListApi;

import java.util.List;

public class AllF102DeviceListAdapter extends RecyclerView.Adapter<AllF102DeviceListAdapter.ViewHolder> {
    private List<AllF102DeviceListApi.Entity> list = null;
    private Context context;
    private String cardNo;
    private String appKey;
    private String snInfo;
    private String sn;


    /**
     * The parameter order snInfo, appKey, sn, cardNo differs from the field order. All four are
     * Strings, so the compiler will not catch a caller that passes them in the wrong order.
     */
    public AllF102DeviceListAdapter(Context context, List<AllF102DeviceListApi.Entity> list, String snInfo, String appKey, String sn, String cardNo) {
        this.list = list;
        this.context = context;
        this.cardNo = cardNo;
        this.appKey = appKey;
        this.snInfo = snInfo;
        this.sn = sn;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_f102_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entity is captured by the listener, so its getSn, getSnInfo and getAppKey are read
        // when the row is tapped, not when it is bound.
        AllF102DeviceListApi.Entity record = list.get(position);
        holder.sn.setText(record.getSn());
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Activity_CardAndDeviceManage.class);
                intent.putExtra("sn", sn);
                intent.putExtra("snInfo", snInfo);
                intent.putExtra("appKey", appKey);
                intent.putExtra("sn1", record.getSn());
                intent.putExtra("snInfo1", record.getSnInfo());
                intent.putExtra("mark", 1);
                intent.putExtra("appKey1", record.getAppKey());
                intent.putExtra("cardNo", cardNo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sn;
        View clickArea;

        public ViewHolder(View v) {
            super(v);
            sn = v.findViewById(R.id.sn);
            clickArea = v.findViewById(R.id.item);

        }
    }
}
