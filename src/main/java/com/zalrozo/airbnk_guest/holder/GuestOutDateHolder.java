/*
 * Binds expired-guest rows that have a delay button and a delete button. onBindData shows the
 * name, avatar and date range, and shows the delete button only when the guest has a key. onClick
 * posts a ZEventEntity on the default EventBus: code 10019 for delay and code 10020 for delete.
 * The events carry only the code, not the row's item.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.GuestListApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class GuestOutDateHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, RecyclerView.Adapter adapter) {
        return new Holder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_guest_out_date;
    }

    class Holder extends XViewHolder<GuestListApi.GuestListEntity>{

        SimpleDraweeView imgHeader;
        TextView tvGuestName,tvDate,btnDelay,btnDelete;
        public Holder(View v, RecyclerView.Adapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            imgHeader=v.findViewById(R.id.img_header);
            tvGuestName=v.findViewById(R.id.tv_guest_name);
            tvDate=v.findViewById(R.id.tv_date);
            btnDelay=v.findViewById(R.id.btn_delay);
            btnDelete=v.findViewById(R.id.btn_delete);
        }

        @Override
        protected void onBindData(GuestListApi.GuestListEntity d) {
            tvGuestName.setText(BaseApiEntity.getNetParaString(d.getUserName()));
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(d.getHeadPic())));
            tvDate.setText(DataFactory.getDateWithFormat(mContext,d.getStartTime()+"",d.getEndTime()+""));

            // The listener is attached on every bind; setting it again on a recycled holder
            // replaces the previous one.
            btnDelay.setOnClickListener(this);
            if(d.isHasKey()){
                // The delete listener is set only in this branch. A recycled row that is hidden
                // below keeps any listener set earlier, but the button is not shown.
                btnDelete.setOnClickListener(this);
                btnDelete.setVisibility(View.VISIBLE);
            }else {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
                btnDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Row taps are matched first and do nothing; only the two buttons post events.
            if(v.equals(rootView)){

            }else if(v.equals(btnDelay)){
                // Subscribers must tell the action apart by the code alone, since no data is
                // attached to the event.
                ZEventEntity zEventEntity = new ZEventEntity(10019);
                EventBus.getDefault().post(zEventEntity);
            }else if(v.equals(btnDelete)){
                ZEventEntity zEventEntity = new ZEventEntity(10020);
                EventBus.getDefault().post(zEventEntity);
            }
        }
    }
}
