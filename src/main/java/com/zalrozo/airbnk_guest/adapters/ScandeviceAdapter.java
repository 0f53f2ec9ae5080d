/*
 * Shows scanned devices from a list of DeviceModel, one s_cell_scandevice row each, with name, MAC
 * address, distance and values decoded from the device's raw byte array. Binding reads fixed
 * offsets 2 through 6 and 16 through 17 of getBytes(), so each model's array needs at least 18
 * bytes.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.blellib.datafactory.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class ScandeviceAdapter extends RecyclerView.Adapter<ScandeviceAdapter.ViewHolder> {
    private List<DeviceModel> mRecordsList = new ArrayList<>();
    private Context context;
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView macAddress;
        TextView distance;
        TextView version;
        TextView voltage;
        TextView productinfo;
        public ViewHolder(View view){
            super(view);
            name = view.findViewById(R.id.tv_name);
            macAddress = view.findViewById(R.id.tv_macaddress);
            distance = view.findViewById(R.id.tv_distance);
            distance = view.findViewById(R.id.tv_distance);
            version = view.findViewById(R.id.tv_version);
            voltage = view.findViewById(R.id.tv_voltage);
            productinfo = view.findViewById(R.id.tv_productinfo);
        }
    }
    public ScandeviceAdapter(Context context,List<DeviceModel> recordsList){
        // Holds the caller's list by reference, so changes to it appear after the caller notifies
        // the adapter.
        mRecordsList = recordsList;
        this.context = context;
    }
    @Override
    public ScandeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.s_cell_scandevice,parent,false);
        return new ScandeviceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScandeviceAdapter.ViewHolder holder, int position) {
        DeviceModel deviceModel = mRecordsList.get(position);
        holder.name.setText(deviceModel.getName());
        holder.macAddress.setText(deviceModel.getMacAddress());
        // Distance is printed with two decimals in the default locale, so 1.234 shows as 1.23, or
        // 1,23 where a comma is the decimal mark.
        holder.distance.setText(String.format("%.2f",deviceModel.getDistance()));
        // Bytes 16 and 17 form an unsigned big-endian 16-bit value divided by 100. For example,
        // bytes 0x01 and 0x2C give 300, shown as 3.0.
        float voltage_f = (float) ((deviceModel.getBytes()[16] & 0xff) << 8 | (deviceModel.getBytes()[17] & 0xff)) / 100F;
        holder.voltage.setText(String.valueOf(voltage_f));
        // Each byte is concatenated as a signed Java byte, so bytes 1, 2, 0, 5 read as 1-2.0.5 and
        // values above 127 appear negative.
        String productversion = deviceModel.getBytes()[3] + "-" + deviceModel.getBytes()[4] + "." + deviceModel.getBytes()[5] + "." + deviceModel.getBytes()[6];
        holder.version.setText(productversion);
        // Byte 2 is shown as its signed decimal value, with no unsigned masking, unlike the
        // voltage bytes.
        String productinfo = deviceModel.getBytes()[2] + "";
        holder.productinfo.setText(String.valueOf(productinfo));
    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }
}
