/*
 * Binds lock rows that show a lock name and a member count. A tap posts a ZEventEntity with code
 * 10029 on the default EventBus and attaches the bound LockCopyEntity, so subscribers receive the
 * tapped lock.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockCopyApi;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class LockListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, RecyclerView.Adapter adapter) {
        return new Holder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_group_lock_list;
    }

    class Holder extends XViewHolder<LockCopyApi.LockCopyEntity>{

        TextView tvLockName,tvPeopleNumber;

        public Holder(View v, RecyclerView.Adapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            tvLockName=v.findViewById(R.id.tv_lock_name);
            // The count TextView is the view with id tv_lock_number, stored in tvPeopleNumber.
            tvPeopleNumber=v.findViewById(R.id.tv_lock_number);
        }

        @Override
        protected void onBindData(LockCopyApi.LockCopyEntity d) {
            tvLockName.setText(BaseApiEntity.getNetParaString(d.getLockName()));
            // The count text is the num value passed through getNetParaString, followed directly
            // by the R.string.people text with no separator added here.
            tvPeopleNumber.setText(BaseApiEntity.getNetParaString(d.getNum())+mContext.getResources().getString(R.string.people));
        }

        @Override
        public void onClick(View v) {
            if(v.equals(rootView)){
                // setData attaches itemData, the entity from the most recent bind, so the event
                // names the tapped row.
                ZEventEntity zEvent=new ZEventEntity(10029);
                zEvent.setData(itemData);
                EventBus.getDefault().post(zEvent);
            }
        }
    }
}
