/*
 * Shows a list of lock-application records as rows with avatar, user name and contact, and opens
 * Activity_OperateLockApplyMessage for the tapped record. The constructor keeps the caller's list
 * by reference along with one lock serial number. getItemCount and onBindViewHolder both read that
 * same list, so the caller must call the adapter's notify methods after changing it. Every row
 * hands the same lockSn to the detail screen, while the user name, order start and end times and
 * id come from the tapped record.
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
import com.zalrozo.airbnk_guest.activities.Activity_OperateLockApplyMessage;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.locklib.bluetooth.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LockApplyMessageAdapter extends RecyclerView.Adapter<LockApplyMessageAdapter.ViewHolder>{
    private List<LockApplyMessageApi.LockApplyMessageEntity> mRecordsList = new ArrayList<>();
    private Context context;


    /**
     * Set once in the constructor and shared by all rows; it is the only lock identifier sent to
     * the detail screen.
     */
    private String lockSn ; //锁SN

    static class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView imgHeader;
        TextView  tvUserName;
        TextView contact;
        View view1 ;
        public ViewHolder(View view){
            super(view);
            imgHeader = view.findViewById(R.id.img_header);
            contact =view.findViewById(R.id.tv_phone);
            tvUserName = view.findViewById(R.id.tv_user_name);
            view1 = view.findViewById(R.id.touch);
        }
    }

    public LockApplyMessageAdapter(Context context, List<LockApplyMessageApi.LockApplyMessageEntity> mRecordsList, String lockSn){
        this.mRecordsList = mRecordsList;
        this.context = context;
        this.lockSn =lockSn ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_cell_lockapplymessage,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtils.d("airbnk", "view初始化");
        // Declared final so the click listener below can capture this row's record; the listener
        // is attached again on every bind, so a recycled holder always opens the record now at its
        // position.
        final  LockApplyMessageApi.LockApplyMessageEntity records  = mRecordsList.get(position);
        String headPic = records.getHeadPic();
        holder.tvUserName.setText( BaseApiEntity.getNetParaString(records.getUserName()));
        // The header picture path goes through two NovateAdapter helpers before it is set as the
        // drawee view's image URI.
        holder.imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(headPic)));
        holder.contact.setText(BaseApiEntity.getNetParaString(records.getContact()));
        holder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, Activity_OperateLockApplyMessage.class);
                // The same getNetParaString wrapping used for display is applied here, so the
                // detail screen receives the name text the row shows.
                it.putExtra("userName",BaseApiEntity.getNetParaString(records.getUserName()));
                it.putExtra("lockSn",lockSn);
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
