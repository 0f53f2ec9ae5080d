/*
 * Shows the people who hold access to one lock, identified by lockSn, and opens the add-member
 * screen. onCreate reads the lock and permission extras from the Intent. initView binds a
 * MemberListHolder to the inherited dataSource and sends the first request, and the "111" response
 * rebuilds dataSource. The same permission flags go both to the holder and, unchanged, into the
 * Intent for Activity_Addmember. Event codes 10010 and 10030 trigger a reload, so the list
 * refreshes after a save elsewhere, such as the 10010 that Activity_GSaveMember posts.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.holder.MemberListHolder;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_GMemberList extends ZBaseActivity {
    XRecyclerView mRecyclerView;
    LinearLayout llBtnIncease, back;
    private boolean isEnableRoomManage;//房客管理
    private boolean isEnableRecord;//查看记录
    private boolean isEnableFinger;//指纹
    private boolean isEnablePwd;//密码管理
    private boolean isEnableSet;//查看设置
    private boolean isEnableShareOTPlink;//获取远程用户链接
    /**
     * True only when the Intent's landlordId matches the stored user id; it stays false when
     * landlordId is missing, and is copied onto every listed entry.
     */
    private boolean isLandlord;
    private String landlordId;
    private String lockSn;
    private String lockType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_member_manage);
        super.onCreate(savedInstanceState);
        back = (LinearLayout) findViewById(R.id.back);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        llBtnIncease = (LinearLayout) findViewById(R.id.llBtnIncease);
        lockSn = getIntent().getStringExtra("lockSn");
        lockType = getIntent().getStringExtra("lockType");
        landlordId = getIntent().getStringExtra("landlordId");
        // Each flag defaults to false when its extra is absent, so a caller that sends none of
        // them gets a holder and an add screen with all of them off.
        isEnableRoomManage = getIntent().getBooleanExtra("isEnableRoomManage", false);
        isEnableRecord = getIntent().getBooleanExtra("isEnableRecord", false);
        isEnableFinger = getIntent().getBooleanExtra("isEnableFinger", false);
        isEnablePwd = getIntent().getBooleanExtra("isEnablePwd", false);
        isEnableShareOTPlink = getIntent().getBooleanExtra("isEnableShareOTPlink", false);
        if (landlordId != null) {
            isLandlord = landlordId.equals(PreferenceHelper.getUserId());
        }
        isEnableSet = getIntent().getBooleanExtra("isEnableSet", false);
        initView();
    }

    private void initView() {
        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        // The flags go to the holder in this order: room manage, record, finger, password,
        // settings, share link; a change to the holder's constructor must keep this call in step.
        MemberListHolder holder = new MemberListHolder(lockType, isEnableRoomManage, isEnableRecord, isEnableFinger, isEnablePwd, isEnableSet, isEnableShareOTPlink);
        adapter.bindHolder(holder, dataSource);
        adapter.notifyDataSetChanged();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llBtnIncease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(Activity_GMemberList.this, Activity_Addmember.class);
                mIntent.putExtra("lockSn", lockSn);
                mIntent.putExtra("lockType", lockType);
                mIntent.putExtra("landlordId", landlordId);
                mIntent.putExtra("isEnableRoomManage", isEnableRoomManage);
                mIntent.putExtra("isEnableRecord", isEnableRecord);
                mIntent.putExtra("isEnableFinger", isEnableFinger);
                mIntent.putExtra("isEnablePwd", isEnablePwd);
                mIntent.putExtra("isEnableSet", isEnableSet);
                mIntent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                startActivity(mIntent);
            }
        });
        // The first request is sent only after the holder is bound, so the response has an adapter
        // to notify.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a lock serial no request is made, so the list stays empty and this class
        // switches neither the content nor the empty view.
        if (lockSn != null) {
            ManagersApi api = ManagersApi.getAppendList(this, lockSn);
            // The tag "111" is what networkCodeSuccessDealWithModel matches to recognise this
            // response, so the two must change together.
            api.setTag("111");
            ApiClient.getRequestNoCache(this, api);
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        handleEvent(entity);
        // Both codes lead to the same reload, and handleEvent still runs first for any base
        // handling.
        if (entity.requestCode == 10010) {
            loadData();
        } else if (entity.requestCode == 10030) {
            loadData();
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object resp, String tag, int code) {
        super.networkCodeSuccessDealWithModel(resp, tag, code);
        if (tag != null && tag.equals("111")) {
            // Clearing before refilling keeps repeated reloads from stacking duplicate rows.
            if (dataSource.size() > 0) {
                dataSource.clear();
            }
            List<ManagersApi.ManagersEntity> list = ManagersApi.getEntityFromNet(resp);
            for (int i = 0; i < list.size(); i++) {
                ManagersApi.ManagersEntity managerEntity = list.get(i);
                //去重处理，如果超户id==当前用户id，则直接跳过
                if (managerEntity.getUserId() == null) {
                    continue;
                }
                if (managerEntity.getUserId().equals(PreferenceHelper.getUserId())) {
                    continue;
                }
                // Each kept entry is given this screen's lock serial and landlord flag, so every
                // row carries them alongside the server data.
                managerEntity.setLockSn(lockSn);
                managerEntity.setLandlord(isLandlord);
                dataSource.add(managerEntity);
            }
            // The view is chosen from the filtered count, so a response holding only the current
            // user shows the empty view; for example three entries, one of them the current user,
            // leave two rows.
            if (dataSource.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
