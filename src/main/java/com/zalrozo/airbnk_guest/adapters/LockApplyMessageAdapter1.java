/*
 * Uses the same row layout and click flow as the single-lock list, but each record carries its own
 * serial number. The row shows that number in an extra text view and passes it to
 * Activity_OperateLockApplyMessage1, so records from several locks can share one list. The list is
 * held by reference from the constructor, so the caller must call the adapter's notify methods
 * after changing it before rows update.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_OperateLockApplyMessage1;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.locklib.bluetooth.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LockApplyMessageAdapter1 extends RecyclerView.Adapter<LockApplyMessageAdapter1.ViewHolder>{
    private List<LockApplyMessageApi.LockApplyMessageEntity1> mRecordsList = new ArrayList<>();
    private Context context;

    static class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView imgHeader;
        TextView  tvUserName;
        TextView contact;
        TextView sn;
        View view1 ;
        public ViewHolder(View view){
            super(view);
            imgHeader = view.findViewById(R.id.img_header);
            contact =view.findViewById(R.id.tv_phone);
            tvUserName = view.findViewById(R.id.tv_user_name);
            view1 = view.findViewById(R.id.touch);
            // Binding calls setText on this view, so the cell layout inflated in
            // onCreateViewHolder must contain the sn id alongside the ids shared with the
            // single-lock cell.
            sn = view.findViewById(R.id.sn);
        }
    }

    public LockApplyMessageAdapter1(Context context, List<LockApplyMessageApi.LockApplyMessageEntity1> mRecordsList ){
        this.mRecordsList = mRecordsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_cell_lockapplymessage1,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtils.d("airbnk", "view初始化");
        // Captured as final by the click listener; because the listener is set again on every
        // bind, a reused holder launches with the record now at this position.
        final  LockApplyMessageApi.LockApplyMessageEntity1 records  = mRecordsList.get(position);
        String headPic = records.getHeadPic();
        holder.tvUserName.setText( BaseApiEntity.getNetParaString(records.getUserName()));
        holder.imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(headPic)));
        holder.contact.setText(BaseApiEntity.getNetParaString(records.getContact()));
        // The serial number is displayed through the same getNetParaString wrapping as the name
        // and contact.
        holder.sn.setText(BaseApiEntity.getNetParaString(records.getSn()));
        holder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, Activity_OperateLockApplyMessage1.class);
                it.putExtra("userName",BaseApiEntity.getNetParaString(records.getUserName()));
                // The raw getSn value is sent, not the wrapped string shown on the row, under the
                // same "lockSn" key that the single-lock adapter fills from its shared serial.
                it.putExtra("lockSn",records.getSn());
                it.putExtra("sTime",records.getOrderSTime());
                it.putExtra("eTime",records.getOrderETime());
                it.putExtra("id",records.getId());
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }
}
