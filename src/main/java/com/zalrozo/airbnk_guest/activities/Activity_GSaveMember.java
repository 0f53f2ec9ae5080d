/*
 * Lets the user set permissions for one existing lock member, passed in as a serialized
 * ManagersEntity. initView binds a PermissionsHolder to dataSource, shows the member's avatar and
 * name, and requests the permission list for lockType under tag "111". The right button joins the
 * selected permission ids and posts them for that member under "113". On success it posts event
 * 10010 on EventBus, which makes Activity_GMemberList reload, and the screen closes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.holder.PermissionsHolder;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.PermissionApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_GSaveMember extends ZBaseActivity {
    LinearLayout llback, btnRight;
    XRecyclerView mRecyclerView;
    SimpleDraweeView imgHeader;
    TextView tvUserName;
    private ManagersApi.ManagersEntity managersEntity;
    private String lockType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_member_save);
        super.onCreate(savedInstanceState);
        initUIView();
        // The save request reads lockSn and userId from this entity; entries coming from
        // Activity_GMemberList carry the lockSn set there.
        managersEntity = (ManagersApi.ManagersEntity) getIntent().getSerializableExtra("manageEnt");
        lockType = getIntent().getStringExtra("lockType");
        initView();
    }

    private void initUIView() {
        llback = (LinearLayout) findViewById(R.id.llback);
        btnRight = (LinearLayout) findViewById(R.id.btnRight);
        imgHeader = (SimpleDraweeView) findViewById(R.id.img_header);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
    }

    private void initView() {
        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        PermissionsHolder holder = new PermissionsHolder(1);
        adapter.bindHolder(holder, dataSource);
        adapter.notifyDataSetChanged();
        // Without an entity the header stays blank, but the permissions still load.
        if (managersEntity != null) {
            // The head picture path passes through insertStr and then getImgUrlString before the
            // drawee view loads it.
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(managersEntity.getHeadPic())));
            tvUserName.setText(managersEntity.getUserName());
        }
        initClick();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        //不可缓存
        PermissionApi api = PermissionApi.getPermissionsList(this, lockType);
        api.setTag("111");
        ApiClient.getRequestNoCache(this, api);
    }

    private void initClick() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored, so a quick double tap sends one save request.
                if (ButtonUtils.isFastDoubleClick(R.id.modify_info_confirm)) return;
                // Selected ids are joined with commas in list order, so selections 3 and 7 give
                // "3,7"; with nothing selected an empty string is sent.
                String permissionId = "";
                for (int i = 0; i < dataSource.size(); i++) {
                    // The cast holds because only PermissionEntity items are ever added to
                    // dataSource in this class.
                    PermissionApi.PermissionEntity perEnt = (PermissionApi.PermissionEntity) dataSource.get(i);
                    if (perEnt.isSelected()) {
                        if (TextUtils.isEmpty(permissionId)) {
                            permissionId += perEnt.getPermissionId();
                        } else {
                            permissionId += "," + perEnt.getPermissionId();
                        }
                    }
                }
                OperatorApi api = OperatorApi.operateMember(Activity_GSaveMember.this, managersEntity.getLockSn(), managersEntity.getUserId(), permissionId, 1, "");
                api.setTag("113");
                ApiClient.postRequestNoCache(Activity_GSaveMember.this, api);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        handleEvent(entity);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object resp, String tag, int code) {
        super.networkCodeSuccessDealWithModel(resp, tag, code);
        if (tag == null || TextUtils.isEmpty(tag)) return;
        if (tag.equals("111")) {
            List<PermissionApi.PermissionEntity> list = PermissionApi.getEntityFromNet(resp);
            for (int i = 0; i < list.size(); i++) {
                PermissionApi.PermissionEntity permissionEnt = list.get(i);
                // Items are appended without clearing, so each "111" response adds to what is
                // already listed.
                dataSource.add(permissionEnt);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } else if (tag.equals("113")) {
            // The event is posted before finish, so the member list reloads as this screen closes.
            EventBus.getDefault().post(new ZEventEntity(10010));
            finish();
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String tag, String msg) {
        super.networkCodeFailureDealWithMsg(code, tag, msg);
    }
}
