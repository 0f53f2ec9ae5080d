/*
 * Binds guest list rows and opens the guest management screen on tap. onBindData shows the user
 * name, avatar, date range and remark. onClick passes the item last bound, itemData, to
 * Activity_RGuestManage under the extra key "guestEntity".
 */
package com.zalrozo.airbnk_guest.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_RGuestManage;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.GuestListApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

import java.io.Serializable;

public class GuestListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, RecyclerView.Adapter adapter) {
        return new Holder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_guest_list;
    }

    class Holder extends XViewHolder<GuestListApi.GuestListEntity>{

        TextView tvGuestName,tvDate,remark;
        SimpleDraweeView imgHeader;

        public Holder(View v, RecyclerView.Adapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            tvGuestName=v.findViewById(R.id.tv_user_name);
            tvDate=v.findViewById(R.id.tv_date);
            remark=v.findViewById(R.id.remark);
            imgHeader=v.findViewById(R.id.img_header);
        }

        @Override
        protected void onBindData(GuestListApi.GuestListEntity d) {
            // The user name passes through BaseApiEntity.getNetParaString before display.
            tvGuestName.setText(BaseApiEntity.getNetParaString(d.getUserName()));
            // The head picture path goes through insertStr and then getImgUrlString to build the
            // URI that the Fresco view loads.
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(d.getHeadPic())));
            // Start and end times are turned into strings by concatenating them with an empty
            // string before DataFactory formats them as a range.
            tvDate.setText(DataFactory.getDateWithFormat(mContext,d.getStartTime()+"",d.getEndTime()+""));
            // The remark is set as is, without the getNetParaString step used for the name.
            remark.setText(d.getRemark());
        }

        @Override
        public void onClick(View v) {
            if(v.equals(rootView)){
                Intent intent=new Intent(mContext, Activity_RGuestManage.class);
                // The cast requires GuestListEntity to implement Serializable; otherwise it throws
                // ClassCastException at tap time.
                intent.putExtra("guestEntity",(Serializable) itemData);
                mContext.startActivity(intent);
            }
        }
    }
}
