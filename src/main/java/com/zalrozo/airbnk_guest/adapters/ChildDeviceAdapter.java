/*
 * Lists a gateway's child devices with a name, a serial and an online label. When mark is 1,
 * tapping a row opens Activity_SetChildDevice for that child. The gateway serial, mark and
 * gatewayOnline are fixed for the adapter, so the online rule and whether rows can be tapped apply
 * to the whole list. A row shows two_168 only when both gatewayOnline and the child's getOnline
 * are non-zero, and any zero gives two_169.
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
import com.zalrozo.airbnk_guest.activities.Activity_SetChildDevice;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;

import java.util.List;

public class ChildDeviceAdapter extends RecyclerView.Adapter<ChildDeviceAdapter.ViewHolder> {
    private List<DeviceDetailInfoApi.childDeviceEntity1> list = null;
    private Context context;
    private String sn;

    private int mark;
    /**
     * Zero puts the two_169 label on every row. Any other value lets each child's getOnline decide
     * its label.
     */
    private int gatewayOnline;


    public ChildDeviceAdapter(Context context, String sn, List<DeviceDetailInfoApi.childDeviceEntity1> list,
                              int mark, int gatewayOnline) {
        this.list = list;
        this.context = context;
        this.sn = sn;
        this.mark = mark;
        this.gatewayOnline = gatewayOnline;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_gateway_childdevice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceDetailInfoApi.childDeviceEntity1 childdevice = list.get(position);
        holder.cName.setText(childdevice.getCname());
        // The serial is prefixed with "SN:" in code rather than in the layout, so a serial ABC is
        // shown as "SN:ABC".
        holder.clockSn.setText("SN:" + childdevice.getChildDeviceSn());


        // A child device counts as offline whenever its gateway is offline
        if (gatewayOnline == 0) {
            holder.online.setText(context.getResources().getString(R.string.two_169));
        } else {
            if (childdevice.getOnline() == 0) {
                holder.online.setText(context.getResources().getString(R.string.two_169));
            } else {
                holder.online.setText(context.getResources().getString(R.string.two_168));
            }
        }


        // Any mark other than 1 leaves the row without a click listener and greys the name with
        // textDisableColor instead.
        if (mark == 1) {
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Activity_SetChildDevice.class);
                    // The adapter's sn is the gateway serial. It is sent as gatewaySn, next to the
                    // child's name and serial.
                    intent.putExtra("gatewaySn", sn);
                    intent.putExtra("name", childdevice.getCname());
                    intent.putExtra("childDeviceSn", childdevice.getChildDeviceSn());
                    context.startActivity(intent);
                }
            });
        }else{
            holder.cName.setTextColor(context.getResources().getColor(R.color.textDisableColor));
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cName;
        TextView clockSn;
        View clickArea;
        TextView online;

        public ViewHolder(View v) {
            super(v);
            cName = v.findViewById(R.id.childdeviceName);
            clockSn = v.findViewById(R.id.childdevicesn);
            clickArea = v.findViewById(R.id.childdevice_item);
            online = v.findViewById(R.id.online);

        }
    }
}
