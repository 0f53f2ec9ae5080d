/*
 * Binds selectable manager rows with a name, an avatar and a check icon. The selected flag lives
 * on each ManagersEntity, not in the holder, so a recycled row shows the right icon again when it
 * is rebound. A tap flips that flag and redraws the icon in place, without asking the adapter to
 * rebind.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

public class MemberChooseHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, RecyclerView.Adapter adapter) {
        return new Holder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_member_choose;
    }

    class Holder extends XViewHolder<ManagersApi.ManagersEntity> {

        ImageView ivTag;
        SimpleDraweeView imgHeader;
        TextView tvUserName;
        public Holder(View v, RecyclerView.Adapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            tvUserName = v.findViewById(R.id.tv_user_name);
            imgHeader = v.findViewById(R.id.img_header);
            ivTag = v.findViewById(R.id.img_tag);
        }

        @Override
        protected void onBindData(ManagersApi.ManagersEntity d) {
            tvUserName.setText(BaseApiEntity.getNetParaString(d.getUserName()));
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(d.getHeadPic())));
            // The icon is taken from the entity's flag on each bind, so scrolling away and back
            // restores the state set by earlier taps.
            if(d.isSelected()){
                ivTag.setImageDrawable(mContext.getDrawable(R.drawable.choose_on));
            }else{
                ivTag.setImageDrawable(mContext.getDrawable(R.drawable.choose));
            }
        }

        @Override
        public void onClick(View v) {
            if(v.equals(rootView)){
                // Flipping the flag on the entity records the choice so the list's data can be
                // read back later.
                itemData.setSelected(!itemData.isSelected());
                // Only the icon is updated directly; the adapter is not notified, so other rows
                // are not redrawn.
                ivTag.setImageDrawable(itemData.isSelected()?mContext.getDrawable(R.drawable.choose_on):mContext.getDrawable(R.drawable.choose));
            }
        }
    }
}
