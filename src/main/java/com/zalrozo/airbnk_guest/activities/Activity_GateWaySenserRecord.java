/*
 * Shows gateway sensor records for one lock, one calendar day at a time, with previous and next
 * buttons that move the day. The shown day lives in mYear, mMonth and mDay. changeCurrentDate
 * turns that day into the startTime string, updates the labels and button colors, and starts a
 * refresh. loadData then sends startTime plus the device's UTC offset in a request tagged "123",
 * and responses with that tag replace the list contents. The optional startTime and endTime extras
 * bound stepping: the start day blocks going back, and the end day blocks going forward once that
 * end moment has passed; otherwise today is the forward limit.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.holder.GateWaySenserRecordHolder;
import com.zalrozo.airbnk_guest.models.GatewayMessageApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Activity_GateWaySenserRecord extends ZBaseActivity {


    LinearLayout llback;
    XRecyclerView mRecyclerView;
    TextView tvToday;
    TextView tvNext;
    TextView tvLast;

    private String lockSn;
    /**
     * Day being shown as a yyyy-MM-dd string, null until changeCurrentDate first runs.
     */
    private String startTime;
    private String guestId;
    /**
     * Range bounds in epoch milliseconds from the intent; 0 means no bound was passed.
     */
    private long startChooseTime;
    private long endChooseTime;

    /**
     * Day being shown in Calendar terms: mMonth is 0-based, so January is 0.
     */
    int mYear;
    int mMonth;
    int mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusLayout(R.layout.gm_activity_open_record);
        super.onCreate(savedInstanceState);
        initUIView();
        lockSn = getIntent().getStringExtra("lockSn");
        String name = getIntent().getStringExtra("lockName");
        startChooseTime = getIntent().getLongExtra("startTime",0);
        endChooseTime = getIntent().getLongExtra("endTime",0);

        if (name != null) {
            setTitle(name);
        } else {
            setTitle(getResources().getString(R.string.frag_open_record_title));
        }
        initView();
        initClick();
    }

    private void initUIView() {
        llback = (LinearLayout) findViewById(R.id.llback);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        tvToday = (TextView) findViewById(R.id.tv_today);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvLast = (TextView) findViewById(R.id.tv_last);
    }

    private void initView() {
        mRecyclerView.getAdapter().bindHolder(new GateWaySenserRecordHolder(), dataSource);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // isTodayEarly is true while endChooseTime is still in the future, so this branch opens on
        // the end day only once the range has ended; a future or absent end opens on today.
        if (endChooseTime != 0 && !isTodayEarly(endChooseTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endChooseTime);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            changeCurrentDate();
        } else {
            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            changeCurrentDate();
        }
    }

    private void initClick() {
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextDayAction();
            }
        });

        tvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDayAction();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Log.i(TAG, "startTime in loadData -> " + startTime);

        // startTime is whatever the last changeCurrentDate call produced.
        GatewayMessageApi gatewayMessageApi = GatewayMessageApi.getGatewayMessageList(this, lockSn, startTime, getCurrentTimeZone());
        gatewayMessageApi.setTag("123");
        ApiClient.getRequestNoCache(this, gatewayMessageApi);
    }

    // 获取当前所处时区
    public static int getCurrentTimeZone() {
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // Offset in seconds including daylight saving: a UTC+8 zone without DST gives 28800000 ms
        // / 1000 = 28800.
        return (zoneOffset + dstOffset) / (1000);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(object, tag, requestCode);
        if (tag != null && !TextUtils.isEmpty(tag) && tag.equals("123")) {
            List<GatewayMessageApi.GatewayMessage> list = GatewayMessageApi.getEntityFromNetList(object);
            // When either the old list or the new one has rows, the old rows are cleared and
            // replaced, so one day's records never mix with another's; if both are empty, the
            // empty view is shown only when page is at most 1.
            if (dataSource.size() > 0 || list.size() > 0) {
                if (dataSource.size() > 0){                 //先清空旧数据，再添加
                    dataSource.clear();
                }
                showContent();
                dataSource.addAll(list);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                if (page <= 1 && list.size() <= 0) {
                    showEmptyData();
                }
            }
        }
    }

    @Override
    protected void initStatusLayout(int layoutId) {
        setContentView(R.layout.gm_activity_open_record_base);
        // Sets the outer layout itself and builds the status manager around layoutId, then adds
        // the manager's root view into main_linear_layout. All three failure layouts share the
        // btn_retry id, and a tap on it shows loading and refreshes the same day.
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
                        showLoadingView();
                        refreshData();
                    }
                })
                .build();
        LinearLayout root = findViewById(R.id.main_linear_layout);
        //添加到根布局中
        root.addView(statusLayoutManager.getRootLayout());
    }

    private void lastDayAction(){
        // Going back stops at the start day when one was passed.
        if(startChooseTime != 0 && equalsToTime(startChooseTime)){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, which does not affect the date; add rolls over months
        // and years, so day 1 of month 0 becomes day 31 of month 11 of the year before.
        calendar.set(mYear, mMonth, mDay);
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        changeCurrentDate();
    }

    private void nextDayAction(){
        // Same forward limit as the one used for the button color in changeCurrentDate: the end
        // day once the end has passed, otherwise today.
        if(endChooseTime != 0 && !isTodayEarly(endChooseTime)){
            if(equalsToTime(endChooseTime)){
                return;
            }
        }else {
            if(isCurrentDay()){
                return;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth, mDay);
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        changeCurrentDate();
    }

    private void changeCurrentDate() {
        // With mMonth 2 and mDay 5 this appends "-03-05" to the year, because mMonth is 0-based
        // and values under 10 get a leading zero.
        startTime = mYear + (mMonth + 1 < 10 ? "-0" : "-") + (mMonth + 1) + (mDay < 10 ? "-0" : "-") + mDay;

        if (isCurrentDay()) {
            tvToday.setText(getResources().getString(R.string.act_my_call_device_today));
        } else {
            tvToday.setText(startTime);
        }

        // The next and previous buttons are greyed at the same limits that nextDayAction and
        // lastDayAction enforce, so the colors match what a tap would do.
        if(endChooseTime != 0 && !isTodayEarly(endChooseTime)){
            if(equalsToTime(endChooseTime)){
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
            }else {
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
            }
        }else {
            if(isCurrentDay()){
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
            }else {
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
            }
        }

        if(startChooseTime != 0 && equalsToTime(startChooseTime)){
            tvLast.setTextColor(getResources().getColor(R.color.btnDisableColor));
        }else {
            tvLast.setTextColor(getResources().getColor(R.color.assistColorBlue));
        }

        // Every change of day shows the loading view and refreshes, including the first one from
        // initView.
        showLoadingView();
        Log.i(TAG, "startTime -> " + startTime);
        refreshData();
    }

    /**
     * Compares the shown day with today's date in the default time zone.
     */
    private boolean isCurrentDay(){
        Calendar calendar = Calendar.getInstance();
        int year = (calendar.get(Calendar.YEAR));
        int month = (calendar.get(Calendar.MONTH));
        int day = (calendar.get(Calendar.DAY_OF_MONTH));

        if (year == mYear && month == mMonth && day == mDay) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the shown day with the day containing timeMillis in the default time zone; the time
     * of day is ignored.
     */
    private boolean equalsToTime(long timeMillis){
        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(timeMillis);
        int year = (compareCalendar.get(Calendar.YEAR));
        int month = (compareCalendar.get(Calendar.MONTH));
        int day = (compareCalendar.get(Calendar.DAY_OF_MONTH));

        if (year == mYear && month == mMonth && day == mDay) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns true when the current moment is before timeMillis, so the given time is still in the
     * future; an equal instant gives false.
     */
    private boolean isTodayEarly(long timeMillis){
        Calendar caEnd = Calendar.getInstance();
        caEnd.setTimeInMillis(timeMillis);

        Calendar caCurrent = Calendar.getInstance();

        Log.i(TAG,"caEnd.getTimeInMillis() -> " + caEnd.getTimeInMillis()
        + "\ncaCurrent.getTimeInMillis() -> " + caCurrent.getTimeInMillis());
        if(caCurrent.compareTo(caEnd) < 0){
            Log.i(TAG,"caCurrent.compareTo(caEnd) < 0 is true");
            return true;
        }else {
            Log.i(TAG,"caCurrent.compareTo(caEnd) < 0 is false");
            return false;
        }
    }
}
