/*
 * Binds a shared-user row with a name and an avatar. A tap posts the row's entity on the default
 * EventBus instead of opening a screen itself.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.ShareListApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ShareListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new Holder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.gm_cell_share_list;
    }

    class Holder extends XViewHolder<ShareListApi.ShareEntity> {

        TextView tvUserName;
        SimpleDraweeView imgHeader;

        public Holder(View rootView, RecyclerView.Adapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvUserName =  view.findViewById(R.id.tv_user_name);
            imgHeader =  view.findViewById(R.id.img_header);
        }

        @Override
        protected void onBindData(ShareListApi.ShareEntity itemData) {
            // The name is set as returned, without getNetParaString, unlike the names in the
            // member holders.
            tvUserName.setText(itemData.getName());
            // The avatar URL is built the same way as in the member holders: insertStr on headPic,
            // then getImgUrlString.
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(itemData.getHeadPic())));
        }

        @Override
        public void onClick(View v) {
            if (v.equals(rootView)){


                // Code 10044 tells subscribers which event this is, and the entity is attached as
                // data so the receiver knows which share was tapped. Nothing else happens on the
                // tap.
                ZEventEntity zEventEntity=new ZEventEntity(10044);
                zEventEntity.setData(itemData);
                EventBus.getDefault().post(zEventEntity);

            }
        }
    }

}
