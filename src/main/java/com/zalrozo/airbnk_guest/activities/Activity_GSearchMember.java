/*
 * Lists the members of one lock, filtered by search text, and lets the user pick one. onCreate
 * reads the sn, lockType and status extras, binds SearchMemberHolder to the inherited dataSource
 * list and runs the first query. Each query is tagged "111", and its response refills that list. A
 * ZEventEntity with code 10006 carries the picked member; when status is present, an operateDevice
 * request tagged "114" is posted. A loading dialog and a 10-second timer cover that request, and
 * they share the missDialog flag with the response callbacks. Either outcome opens
 * Activity_LTransferResult and closes this screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.holder.SearchMemberHolder;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_GSearchMember extends ZBaseActivity {

    /**
     * Holds the running timeout so stopTimer1 can cancel it; it stays null until startTimer1 first
     * runs.
     */
    private CountDownTimer countDownTimer;
    ImageView img_back;
    SearchView searchView;
    XRecyclerView mRecyclerView;

    /**
     * Null until the first submit, so the query made from onCreate sends a null search text.
     */
    private String mSearchText;
    private String sn;
    private String lockType;
    /**
     * True while an operate request is pending; the timer's onFinish acts only while it is still
     * true, so response handlers clear it to silence a late timeout.
     */
    private boolean missDialog;
    /**
     * Whether this is null picks query mode 1 or 2 and whether picking a member sends a request;
     * the value itself is only forwarded to the result screen.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the wrapper layout and status views ahead of super.onCreate, and initUIView below
        // needs these views to be inflated.
        initStatusLayout(R.layout.m_activity_member_search);
        super.onCreate(savedInstanceState);

        initUIView();

        // Extras are read before initView and loadData, because the holder needs lockType and the
        // query needs sn and status.
        sn = getIntent().getStringExtra("sn");
        lockType = getIntent().getStringExtra("lockType");

        status = getIntent().getStringExtra("status");

        initView();
        // First query, made while mSearchText is still null.
        loadData();
    }

    private void initUIView() {
        searchView = findViewById(R.id.search_view);
        mRecyclerView = findViewById(R.id.mCommonRecyclerView);
        img_back = findViewById(R.id.img_back);
    }

    private void initView() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter shows the same dataSource list that networkCodeSuccessDealWithModel clears
        // and refills, so later notifyDataSetChanged calls redraw the fresh rows.
        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        adapter.bindHolder(new SearchMemberHolder(lockType), dataSource);
        adapter.notifyDataSetChanged();

        // Only submitting queries the server; onQueryTextChange below just logs.
        searchView.setSubmitButtonEnabled(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                Log.d(TAG, "onQueryTextChange = " + text);
                // Hides the soft keyboard and drops focus before the request, so the results are
                // not covered.
                if (searchView != null) {
                    // 得到输入管理对象
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                searchView.getWindowToken(),
                                0); // 输入法隐藏
                    }
                    searchView.clearFocus();//失去焦点
                }
                mSearchText = text;
                loadData();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                Log.d(TAG, "onQueryTextChange = " + text);

                // Returning true marks each keystroke as handled without reloading, so typing
                // alone never triggers a query.
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Trims surrounding spaces, so "  ab " is sent as "ab"; null stays null.
        if (mSearchText != null) {
            mSearchText = mSearchText.trim();
        }

        // Both branches differ only in the last argument, 1 without a status extra and 2 with one,
        // and both use tag "111" so the callbacks route the reply to the list.
        if (status == null) {
            ManagersApi api = ManagersApi.getAllUserNew(this, mSearchText, sn, 1);
            api.setTag("111");
            ApiClient.getRequestNoCache(this, api);
        } else {
            ManagersApi api = ManagersApi.getAllUserNew(this, mSearchText, sn, 2);
            api.setTag("111");
            ApiClient.getRequestNoCache(this, api);
        }
    }

    @Override
    protected void initStatusLayout(int contentId) {
        // The base layout goes in first; the status manager then wraps contentId with empty,
        // error, loading and network-error views, and all of them use btn_retry as their retry
        // button.
        setContentView(R.layout.m_activity_member_search_base);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(contentId)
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
                        // Retry shows the loading view before refreshData, so the user sees
                        // progress instead of the stale error.
                        showLoadingView();
                        refreshData();
                    }
                })
                .build();
        // Puts the status manager's root view into main_linear_layout, which is where the
        // switchable content and status views are displayed.
        LinearLayout linearLayout = findViewById(R.id.main_linear_layout);
        linearLayout.addView(statusLayoutManager.getRootLayout());
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity eventEntity) {
        super.handleEvent(eventEntity);
        // The dialog, timer and flag are set up before the request is sent, so the response
        // handlers always find them to clear.
        if (eventEntity.requestCode == 10006) {
            if (eventEntity.getData() != null) {
                LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_89));
                startTimer1();
                missDialog = true;

                // With status null no request is sent here, and the dialog then closes only
                // through the timer's onFinish.
                if (status != null) {
                    // The event data must be a ManagersEntity; any other type throws
                    // ClassCastException.
                    ManagersApi.ManagersEntity entity = (ManagersApi.ManagersEntity) eventEntity.getData();
                    // Operation code 4 is sent for this lock and the chosen user's id; the null
                    // and -1 arguments fill the remaining parameters.
                    OperatorApi api = OperatorApi.operateDevice(this, 4, sn, null, null, null, null, null, null, entity.getUserId(), null, -1, -1, -1, -1, -1, -1, -1, -1, "");
                    api.setTag("114");
                    ApiClient.postRequestNoCache(this, api);
                }
            }
        } else if (eventEntity.requestCode == 10010) {
            // Request code 10010 closes this screen.
            finish();
        }
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object entity, String requestTag, int code) {
        super.networkCodeSuccessDealWithModel(entity, requestTag, code);
        if (requestTag != null && requestTag.equals("111")) {
            // Clears dataSource before adding the new results, so each search replaces the earlier
            // one.
            if (dataSource.size() > 0) {
                dataSource.clear();
            }
            List<ManagersApi.ManagersEntity> list = ManagersApi.getEntityFromNet(entity);
            for (int i = 0; i < list.size(); i++) {
                ManagersApi.ManagersEntity member = list.get(i);
                // Stamps each member with this lock's sn and sets fromMember true only when no
                // status extra was given.
                member.setLockSn(sn);
                member.setFromMember(status == null);
                dataSource.add(member);
            }
            // Zero results switch to view_empty_list, whose retry button reloads; any result shows
            // the list.
            if (list.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();


        } else if (requestTag != null && requestTag.equals("114")) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            // Clearing the flag here means a timer that fires late does nothing.
            missDialog = false;
            XToastUtil.showToast(this, R.string.network_request_success);
            EventBus.getDefault().post(new ZEventEntity(10007));
            // Posts event 10007, then opens the result screen with isSuccess true and finishes.
            toTransferResultVc(true);
        } else if (requestTag != null && requestTag.equals("115")) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
            // Opens Activity_GMemberList with lockSn and the landlordId extra forwarded from this
            // screen's own intent, then closes this screen.
            Intent localIntent = new Intent(this, Activity_GMemberList.class);
            localIntent.putExtra("lockSn", sn);
            localIntent.putExtra("landlordId",getIntent().getStringExtra("landlordId"));
            startActivity(localIntent);
            finish();
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String requestTag) {
        super.networkCodeFailureDealWithMsg(code, msg, requestTag);
        if (requestTag != null && requestTag.equals("111")) {
            // A failed list query shows the error view, and its retry button runs refreshData.
            showError();
        } else if (requestTag != null && requestTag.equals("114")) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
            // A failed operate request posts event 10009 and opens the result screen with
            // isSuccess false.
            EventBus.getDefault().post(new ZEventEntity(10009));
            toTransferResultVc(false);

        } else if (requestTag != null && requestTag.equals("115")) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
        }
    }

    //开启超时计时器
    public void startTimer1() {
        // Cancels any earlier timer first, so repeated starts never leave two timers running.
        stopTimer1();
        // Runs 10000 ms in 1000 ms ticks; onTick is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                // When the request is still pending after 10 s, dismisses the dialog and shows the
                // two_15 toast.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_GSearchMember.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    //停止计时器
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        // Null until the first start; cancel does not clear the field, so calling this again is
        // harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void toTransferResultVc(boolean isSuccess) {
        // Passes isSuccess, status and lockSn to the result screen, and finishes so Back does not
        // return here.
        Intent localIntent = new Intent(this, Activity_LTransferResult.class);
        localIntent.putExtra("isSuccess", isSuccess);

        localIntent.putExtra("status", status);

        localIntent.putExtra("lockSn", sn);
        startActivity(localIntent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before teardown so onFinish cannot show a toast or touch the dialog
        // after the activity is destroyed.
        stopTimer1();
        super.onDestroy();
    }
}
