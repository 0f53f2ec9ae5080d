/*
 * Binds member rows in a RecyclerView list, and a tap on a row opens Activity_GEditMember for that
 * member. The outer IViewHolder is built once with a lock type and six permission flags. create
 * makes an inner Holder for each row view and hands it the lock type, while the flags are read
 * straight from the outer instance through the inner class. initView looks up the row's views
 * once, onBindData fills them for each item, and onClick forwards the bound item, the lock type
 * and every flag as intent extras.
 */
package com.zalrozo.airbnk_guest.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_GEditMember;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

import java.io.Serializable;

public class MemberListHolder extends IViewHolder {

    /**
     * Given to each Holder this class creates, and then sent on as the lockType extra. It is not
     * used for binding.
     */
    private String lockType;
    /**
     * None of these six flags affect binding. Each is copied unchanged into an intent extra of the
     * same name when a row is tapped, so the edit screen gets the same values for every member in
     * this list.
     */
    private boolean isEnableRoomManage;
    private boolean isEnableRecord;
    private boolean isEnableFinger;
    private boolean isEnablePwd;
    private boolean isEnableSet;
    private boolean isEnableShareOTPlink;

    public MemberListHolder(String lockType, boolean isEnableRoomManage,
                            boolean isEnableRecord, boolean isEnableFinger, boolean isEnablePwd,
                            boolean isEnableSet, boolean isEnableShareOTPlink) {
        this.lockType = lockType;
        this.isEnableRoomManage = isEnableRoomManage;
        this.isEnableRecord = isEnableRecord;
        this.isEnableFinger = isEnableFinger;
        this.isEnablePwd = isEnablePwd;
        this.isEnableSet = isEnableSet;
        this.isEnableShareOTPlink = isEnableShareOTPlink;

    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        // A new Holder is made for each row view. The lock type is passed in, but the boolean
        // flags stay on this outer instance and are read at click time.
        return new Holder(rootView, adapter,lockType);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_member_list;
    }

    class Holder extends XViewHolder<ManagersApi.ManagersEntity> {

        TextView tvUserName;
        SimpleDraweeView imgHeader;
        TextView tvPhoneNumber;
        TextView tvremark;
        private String lockType;

        public Holder(View rootView, RecyclerView.Adapter adapter, String lockType) {
            super(rootView, adapter);
            this.lockType = lockType;
        }

        @Override
        protected void initView(View view) {
            tvUserName = view.findViewById(R.id.tv_user_name);
            imgHeader = view.findViewById(R.id.img_header);
            tvPhoneNumber = view.findViewById(R.id.tv_phone);
            tvremark = view.findViewById(R.id.remark);
        }

        @Override
        protected void onBindData(ManagersApi.ManagersEntity itemData) {
            tvUserName.setText(BaseApiEntity.getNetParaString(itemData.getUserName()));
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(itemData.getHeadPic())));
            // The phone view from the shared m_cell_member_list layout is always hidden here,
            // whereas SearchMemberHolder fills it on the same layout.
            tvPhoneNumber.setVisibility(View.GONE);
            // The remark is set as returned, without going through getNetParaString as the user
            // name does.
            tvremark.setText(itemData.getRemark());
        }

        @Override
        public void onClick(View v) {
            if (v.equals(rootView)) {//点击查看详情
                Intent intent = new Intent(mContext, Activity_GEditMember.class);
                // The entity is cast to Serializable for the extra, so ManagersEntity must
                // implement it, or the tap throws ClassCastException.
                intent.putExtra("memberEntity", (Serializable) itemData);
                intent.putExtra("lockType", lockType);
                intent.putExtra("isEnableRoomManage", isEnableRoomManage);
                intent.putExtra("isEnableRecord", isEnableRecord);
                intent.putExtra("isEnableFinger", isEnableFinger);
                intent.putExtra("isEnablePwd", isEnablePwd);
                intent.putExtra("isEnableSet", isEnableSet);
                intent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                mContext.startActivity(intent);
            }
        }
    }

}
