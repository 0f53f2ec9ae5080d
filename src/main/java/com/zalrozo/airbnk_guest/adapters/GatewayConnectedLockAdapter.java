/*
 * Shows sub-devices as rows with a name and an "SN:"-prefixed serial, and lets the user tick the
 * rows that are not already linked. Entities whose type is "1" are drawn ticked and do nothing
 * when tapped. Every other row toggles its entity in and out of listAdded, and the caller reads
 * that list back through getListAdded. Each bind sets the tick icon from listAdded, so a recycled
 * row shows its own entity's state.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.AllSubdevicesApi;

import java.util.ArrayList;
import java.util.List;

public class GatewayConnectedLockAdapter extends RecyclerView.Adapter<GatewayConnectedLockAdapter.ViewHolder> {


    private Context context;
    private List<AllSubdevicesApi.AllSubdevicesEntity> list;
    /**
     * Membership is tested with contains and remove, so it depends on the entity's equals. An
     * entity is added only after contains returns false, so it never appears twice.
     */
    private List<AllSubdevicesApi.AllSubdevicesEntity> listAdded = new ArrayList<>();

    public List<AllSubdevicesApi.AllSubdevicesEntity> getListAdded() {
        return listAdded;
    }

    public GatewayConnectedLockAdapter(Context context, List<AllSubdevicesApi.AllSubdevicesEntity> list) {
        this.list = list;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView lockName;
        TextView lockSn;
        ImageView connected;
        View clickArea;

        public ViewHolder(View view) {
            super(view);
            lockName = view.findViewById(R.id.lockName);
            lockSn = view.findViewById(R.id.lockSn);
            connected = view.findViewById(R.id.connected);
            clickArea = view.findViewById(R.id.finger_connected_lock_item);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_gatewayconnectedlock_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AllSubdevicesApi.AllSubdevicesEntity childDevice = list.get(position);
        holder.lockName.setText(childDevice.getCname());
        holder.lockSn.setText("SN:" + childDevice.getChildDeviceSn());

        // The empty listener replaces any toggle listener that a recycled holder kept from an
        // earlier row. Without it, tapping a fixed row could change listAdded.
        if (childDevice.getType().equals("1")) {
            holder.connected.setImageDrawable(context.getDrawable(R.drawable.choose_on));
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            // The icon comes from listAdded, not from the view. A row scrolled out and back in
            // therefore shows whether its entity is still chosen.
            holder.connected.setImageDrawable(context.getDrawable(listAdded.contains(childDevice) ? R.drawable.choose_on : R.drawable.choose));
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this row's icon changes, so it is set directly with no notify call.
                    // Example: the first tap adds the entity and shows choose_on, and a second tap
                    // removes it and shows choose.
                    if (listAdded.contains(childDevice)) {
                        holder.connected.setImageDrawable(context.getDrawable(R.drawable.choose));
                        listAdded.remove(childDevice);
                    } else {
                        holder.connected.setImageDrawable(context.getDrawable(R.drawable.choose_on));
                        listAdded.add(childDevice);

                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
