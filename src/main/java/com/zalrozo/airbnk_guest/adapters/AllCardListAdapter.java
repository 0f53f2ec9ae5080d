/*
 * Lists card numbers in a RecyclerView, one row per AllCardListApi.Entity, and opens
 * Activity_CardAndDeviceConnecting for the card that is tapped. The sn, snInfo and appKey given to
 * the constructor are the same for every row, and each launch Intent passes them on unchanged next
 * to the row's own card number.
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
import com.zalrozo.airbnk_guest.activities.Activity_CardAndDeviceConnecting;
import com.zalrozo.airbnk_guest.models.AllCardListApi;

import java.util.List;

public class AllCardListAdapter extends RecyclerView.Adapter<AllCardListAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference rather than a copy, so binding and getItemCount see
     * whatever the caller later puts in it. It must be non-null, since getItemCount calls size()
     * on it directly.
     */
    private List<AllCardListApi.Entity> list = null;
    private Context context;
    private String sn;
    private String snInfo;
    private String appKey;


    public AllCardListAdapter(Context context, List<AllCardListApi.Entity> list, String sn, String snInfo, String appKey) {
        this.list = list;
        this.context = context;
        this.sn = sn;
        this.snInfo = snInfo;
        this.appKey = appKey;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_f102_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The card number is read at bind time and captured by a new listener on every bind, so a
        // recycled row launches with the number of the position it now shows.
        String cardNo = list.get(position).getFcardNo();
        holder.sn.setText(cardNo);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are keyed by plain strings, so any reader of this Intent has to use
                // exactly snInfo, appKey, sn and cardNo.
                Intent intent = new Intent(context, Activity_CardAndDeviceConnecting.class);
                intent.putExtra("snInfo", snInfo);
                intent.putExtra("appKey", appKey);
                intent.putExtra("sn", sn);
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
            // This layout is shared with AllF102DeviceListAdapter, so here the view with id sn
            // shows a card number rather than a serial.
            sn = v.findViewById(R.id.sn);
            clickArea = v.findViewById(R.id.item);

        }
    }
}
