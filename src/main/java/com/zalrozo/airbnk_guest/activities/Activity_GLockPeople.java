/*
 * Shows the members of one lock so the user can pick some and copy them, using the landlord id and
 * the source lock serial passed in from Activity_GLockList. onCreate builds a custom status
 * layout, loads the members under tag "123", and wires two header buttons: one to select every row
 * and one to send the copy request. A successful copy (tag "112") posts event 10030 so the lock
 * list closes as well, then finishes this screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.holder.MemberChooseHolder;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 锁列表 然后选择该锁的用户.
 */

public class Activity_GLockPeople extends ZBaseActivity {

    XRecyclerView mRecyclerView;
    TextView btnRight;
    TextView btnRightTwo;
    private String lockSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusLayout(R.layout.m_activity_lock_people);
        super.onCreate(savedInstanceState);
        initUIView();
        // lockSn must be set before initView, because initView calls loadData, which skips the
        // request when it is null.
        lockSn = getIntent().getStringExtra("lockSn");
        setTitle(getIntent().getStringExtra("lockName"));
        initView();
        initClick();
    }

    private void initUIView() {
        mRecyclerView = findViewById(R.id.mCommonRecyclerView);
        btnRight = findViewById(R.id.btn_right);
        btnRightTwo = findViewById(R.id.btn_right_two);
    }

    private void initView() {

        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        adapter.bindHolder(new MemberChooseHolder(), dataSource);
        adapter.notifyDataSetChanged();

        Drawable drawable = getResources().getDrawable(R.drawable.submit);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnRight.setCompoundDrawables(null, null, drawable, null);

        btnRightTwo.setText(getString(R.string.all));

        loadData();
    }

    @Override
    protected void initStatusLayout(int layoutId) {
        // Overrides the base status layout: the fixed base view is inflated first, and the status
        // manager's root is then added inside main_linear_layout instead of replacing the whole
        // content.
        setContentView(R.layout.m_activity_lock_people_base);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(layoutId)
                .emptyDataView(R.layout.view_empty_list)
                .errorView(R.layout.view_network_failed)
                .loadingView(R.layout.view_loading_data)
                .netWorkErrorView(R.layout.view_network_error)
                .netWorkErrorRetryViewId(R.id.btn_retry)
                .emptyDataRetryViewId(R.id.btn_retry)
                .errorRetryViewId(R.id.btn_retry)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Every retry button (network error, empty data and general error) shows
                        // the loading view and calls refreshData.
                        showLoadingView();
                        refreshData();
                    }
                })
                .build();

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_linear_layout);
        mainLayout.addView(statusLayoutManager.getRootLayout());
    }

    @Override
    protected void loadData() {
        super.loadData();

        if (lockSn != null) {
            // Fetches the member list of the chosen lock, not of the source lock.
            ManagersApi api = ManagersApi.getAppendList(this, lockSn);
            api.setTag("123");
            ApiClient.getRequestNoCache(this, api);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object baseModelApi, String tag, int code) {
        super.networkCodeSuccessDealWithModel(baseModelApi, tag, code);
        if (tag != null) {
            if (tag.equals("123")) {
                // Each reply replaces the list, so a reload or retry does not duplicate members.
                if (dataSource.size() > 0)
                    dataSource.clear();
                List<ManagersApi.ManagersEntity> datas = ManagersApi.getEntityFromNet(baseModelApi);
                for (int i = 0; i < datas.size(); i++) {
                    ManagersApi.ManagersEntity entity = datas.get(i);
                    dataSource.add(entity);
                }
                if (datas.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }

                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else if (tag.equals("112")) {
                // Event 10030 closes Activity_GLockList too, so both screens are dismissed after
                // one successful copy.
                EventBus.getDefault().post(new ZEventEntity(10030));
                finish();
            }
        }
    }

    private void initClick() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userIds stays null, rather than an empty list, when no row is selected, and it
                // is passed to copyMember as-is.
                List<String> userIds = null;
                for (int i = 0; i < dataSource.size(); i++) {
                    if (((ManagersApi.ManagersEntity) dataSource.get(i)).isSelected()) {
                        if (userIds == null) {
                            userIds = new ArrayList<>();
                        }
                        userIds.add(((ManagersApi.ManagersEntity) dataSource.get(i)).getUserId());
                    }
                }
                // Both the landlord id and the source lock serial are read again from the
                // launching intent; lockSn is the lock whose members were listed.
                OperatorApi api = OperatorApi.copyMember(Activity_GLockPeople.this, getIntent().getStringExtra("landlordId"), getIntent().getStringExtra("lockCopySn"), lockSn, userIds);
                api.setTag("112");
                // The copy is sent with jsonRequest, whereas the list screens use
                // getRequestNoCache.
                ApiClient.jsonRequest(Activity_GLockPeople.this, api);
            }
        });

        btnRightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only selects every row; pressing it again does not clear the selection.
                for (int i = 0; i < dataSource.size(); i++) {
                    ((ManagersApi.ManagersEntity) dataSource.get(i)).setSelected(true);
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
