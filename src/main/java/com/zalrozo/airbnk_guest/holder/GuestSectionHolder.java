/*
 * Binds section header rows whose item is a plain String. The string is passed through
 * BaseApiEntity.getNetParaString into a single TextView, and taps on the row have no effect.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

public class GuestSectionHolder extends IViewHolder{
    @Override
    protected XViewHolder create(View v, RecyclerView.Adapter adapter) {
        return new Holder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_section_name;
    }

    class Holder extends XViewHolder<String>{

        TextView tvName;
        public Holder(View v, RecyclerView.Adapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            tvName=v.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(String d) {
            // The section name goes through getNetParaString, as the other holders do with server
            // fields.
            tvName.setText(BaseApiEntity.getNetParaString(d));
        }

        @Override
        public void onClick(View v) {
            // Row clicks are matched but trigger nothing.
            if(v.equals(rootView)){

            }
        }
    }
}
