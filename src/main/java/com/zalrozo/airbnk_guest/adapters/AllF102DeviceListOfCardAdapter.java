/*
 * Lists the serial numbers of the devices linked to one card in a RecyclerView, one row per
 * CardAssociatedEquipmentEntity, using the activity_f102_item1 layout. The constructor keeps the
 * caller's list reference and the card number. Binding writes each entity's getFsn value into the
 * row's sn text view.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.CardAssociatedEquipmentListApi;

import java.util.List;

public class AllF102DeviceListOfCardAdapter extends RecyclerView.Adapter<AllF102DeviceListOfCardAdapter.ViewHolder> {
    /**
     * Must be non-null before the adapter is attached, since getItemCount returns its size
     * directly. Later changes to the caller's list show up once the adapter is notified.
     */
    private List<CardAssociatedEquipmentListApi.CardAssociatedEquipmentEntity> list = null;
    private Context context;
    private String cardNo;


    public AllF102DeviceListOfCardAdapter(Context context, List<CardAssociatedEquipmentListApi.CardAssociatedEquipmentEntity> list, String cardNo) {
        this.list = list;
        this.context = context;
        this.cardNo = cardNo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_f102_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardAssociatedEquipmentListApi.CardAssociatedEquipmentEntity record = list.get(position);
        // Each bind overwrites the text, so a recycled holder does not keep a previous row's
        // serial.
        holder.sn.setText(record.getFsn());
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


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
