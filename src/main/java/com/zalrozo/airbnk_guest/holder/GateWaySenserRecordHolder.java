/*
 * Binds gateway sensor records to list rows. IViewHolder supplies the row layout and creates the
 * inner Holder. Holder looks up its views once in initView, then onBindData fills them from each
 * GatewayMessage: a formatted time, and an icon and title chosen from the message state.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.GatewayMessageApi;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;
import com.zalrozo.wanney.library.util.DateConvertUtils;

public class GateWaySenserRecordHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, RecyclerView.Adapter adapter) {
        return new GateWaySenserRecordHolder.Holder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.s_cell_gatewaysenser_record_1;
    }

    class Holder extends XViewHolder<GatewayMessageApi.GatewayMessage>{

        private TextView tvTime, tvTitle, tvLockName;
        private LinearLayout headerView;
        private ImageView imgTag;
        public Holder(View v, RecyclerView.Adapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            tvLockName = v.findViewById(R.id.tv_lock_name);
            tvTitle = v.findViewById(R.id.tv_name);
            tvTime = v.findViewById(R.id.tv_time);
            imgTag = v.findViewById(R.id.img_tag);
            headerView = v.findViewById(R.id.view_header);
        }

        @Override
        protected void onBindData(GatewayMessageApi.GatewayMessage d) {
            // The header view is hidden on every bind, so no row of this type ever shows it.
            headerView.setVisibility(View.GONE);

            // ftime is passed to DateConvertUtils.timeStampToDate, which formats it with a
            // year-month-day, 24-hour pattern including seconds.
            tvTime.setText(DateConvertUtils.timeStampToDate(d.getFtime(), "yyyy-MM-dd HH:mm:ss"));
            // Only a state of 1 shows the open icon and text; 0 and any other value show the
            // closed ones.
            if(d.getFstate()==1){
                imgTag.setImageDrawable(mContext.getDrawable(R.drawable.dooropen));
                tvTitle.setText(mContext.getResources().getString(R.string.Lgatewaydooropen));
            }else {
                imgTag.setImageDrawable(mContext.getDrawable(R.drawable.doorclose));
                tvTitle.setText(mContext.getResources().getString(R.string.Lgatewaydoorclose));
            }
        }

        @Override
        public void onClick(View v) {
            // Taps on a row are caught here but cause no action.
            if(v.equals(rootView)){

            }
        }
    }
}
