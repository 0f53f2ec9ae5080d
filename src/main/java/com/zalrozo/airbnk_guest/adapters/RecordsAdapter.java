/*
 * Binds a list of Records into s_cell_open_record rows, each showing one of two icons and a
 * formatted timestamp. RecyclerView calls onCreateViewHolder to inflate a row, onBindViewHolder to
 * fill it for a position, and getItemCount for the size, all read from the same list.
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
import com.zalrozo.airbnk_guest.models.Records;
import com.zalrozo.locklib.bluetooth.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {
    private List<Records> mRecordsList = new ArrayList<>();
    private Context context;
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView recordsType;
        TextView time;
        public ViewHolder(View view){
            super(view);
            recordsType = view.findViewById(R.id.img_tag);
            time = view.findViewById(R.id.tv_time);
        }
    }
    public RecordsAdapter(Context context,List<Records> recordsList){
        // Keeps the caller's list itself, not a copy, so the caller's later edits show once it
        // notifies the adapter. The ArrayList from the field initializer is discarded.
        mRecordsList = recordsList;
        this.context = context;
    }
    @Override
    public RecordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.s_cell_open_record,parent,false);
        return new RecordsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordsAdapter.ViewHolder holder, int position) {
        LogUtils.d("airbnk", "view初始化");
        Records recordsList = mRecordsList.get(position);
        // Type 1 gets the open icon. Every other value, including 0 and negatives, gets the close
        // icon.
        if (recordsList.getType() == 1){
            holder.recordsType.setImageDrawable(context.getDrawable(R.drawable.record_mobile_open));
        }else{
            holder.recordsType.setImageDrawable(context.getDrawable(R.drawable.record_mobile_close));
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getTime() is read as epoch milliseconds and shown in the device's default time zone. For
        // example, 0 formats as 1970-01-01 00:00:00 in UTC.
        String date = sdf.format(new Date(recordsList.getTime()));
        holder.time.setText(date);
    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }
}
