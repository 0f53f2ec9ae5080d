/*
 * Shows card numbers as plain text rows and, on tap, opens Activity_DisabledCardManager for the
 * tapped card. The sn, snInfo and appKey given to the constructor are shared by every row. They
 * are forwarded together with that row's card number, so the manager screen gets both the lock
 * context and the selected card.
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
import com.zalrozo.airbnk_guest.activities.Activity_DisabledCardManager;

import java.util.List;

public class DisabledCardListAdapter extends RecyclerView.Adapter<DisabledCardListAdapter.ViewHolder> {

    /**
     * One card number per row, in display order, held by reference from the caller.
     */
    private List<String> list;
    private Context context;
    private String sn,snInfo,appKey;

    public DisabledCardListAdapter(Context context, List<String> list,String sn,String snInfo,String appKey) {
        this.list = list;
        this.context = context;
        this.sn = sn;
        this.snInfo = snInfo;
        this.appKey = appKey;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_f102_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as a local, so the listener sends the number bound to this row rather than
        // re-reading the list at tap time.
        String cardNo = list.get(position);
        holder.sn.setText(cardNo);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Activity_DisabledCardManager.class);
                intent.putExtra("snInfo",snInfo);
                intent.putExtra("appKey",appKey);
                // sn is the adapter-wide value from the constructor, not the row's card number,
                // which travels as cardNo.
                intent.putExtra("sn",sn);
                intent.putExtra("cardNo",cardNo);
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

        public ViewHolder(View itemView) {
            super(itemView);
            // The TextView with id sn displays the card number, not the sn field.
            sn = (TextView) itemView.findViewById(R.id.sn);
            clickArea = itemView.findViewById(R.id.item);
        }
    }
}
