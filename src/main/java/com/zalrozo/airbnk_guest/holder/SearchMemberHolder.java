/*
 * Binds member search results and sends a tap one of two ways, depending on the entity's
 * isFromMember flag. Rows use the same layout as MemberListHolder, but here the phone view shows
 * the contact text. A tap on an entity marked isFromMember opens Activity_GSaveMember with the
 * entity and the lock type. Any other entity is posted on the default EventBus as a ZEventEntity
 * with code 10006, leaving the handling to subscribers of that code.
 */
package com.zalrozo.airbnk_guest.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_GSaveMember;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class SearchMemberHolder extends IViewHolder {

    /**
     * Held on the outer instance and read by each Holder at tap time. Only the isFromMember path
     * uses it.
     */
    private String lockType;

    public SearchMemberHolder(String lockType){
        this.lockType=lockType;
    }


    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new Holder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_member_list;
    }

    class Holder extends XViewHolder<ManagersApi.ManagersEntity> {

        TextView tvUserName;
        SimpleDraweeView imgHeader;
        TextView tvPhone;

        public Holder(View rootView, RecyclerView.Adapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvUserName =  view.findViewById(R.id.tv_user_name);
            imgHeader =  view.findViewById(R.id.img_header);
            tvPhone =  view.findViewById(R.id.tv_phone);
        }

        @Override
        protected void onBindData(ManagersApi.ManagersEntity itemData) {
            tvUserName.setText(BaseApiEntity.getNetParaString(itemData.getUserName()));
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(itemData.getHeadPic())));
            // The contact goes through getNetParaString like the user name. This view's visibility
            // is never set here.
            tvPhone.setText(BaseApiEntity.getNetParaString(itemData.getContact()));
        }

        @Override
        public void onClick(View v) {
            if (v.equals(rootView)){

                if (itemData.isFromMember()){
                    Intent intent=new Intent(mContext, Activity_GSaveMember.class);
                    // The extra key is manageEnt, not the memberEntity key used by
                    // MemberListHolder, so the receiving screen must read this name. The cast
                    // requires ManagersEntity to be Serializable.
                    intent.putExtra("manageEnt", (Serializable) itemData);
                    intent.putExtra("lockType", lockType);
                    mContext.startActivity(intent);

                }else {

                    // Code 10006 is what subscribers match on, and the data posted with it is the
                    // tapped entity object itself.
                    ZEventEntity zEventEntity=new ZEventEntity(10006);
                    zEventEntity.setData(itemData);
                    EventBus.getDefault().post(zEventEntity);

                }
            }
        }
    }

}
