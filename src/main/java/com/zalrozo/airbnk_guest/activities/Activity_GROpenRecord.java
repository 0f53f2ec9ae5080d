/*
 * Lists door-opening records for one lock one day at a time, with previous and next buttons
 * stepping the shown day. onCreate builds a status-layout wrapper and reads lockSn plus an
 * optional start and end window in milliseconds from the Intent. initView then picks the first day
 * to show. Every day change goes through changeCurrentDate, which rewrites the yyyy-MM-dd
 * startTime string, recolours the buttons and reloads. loadData turns that string into a local-day
 * UTC range for the "123" request, and the response replaces dataSource. The mYear, mMonth and
 * mDay fields hold the shown day; backward steps stop at the start day, and forward steps stop at
 * the end day or today, whichever is earlier.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.holder.OpenRecordHolder;
import com.zalrozo.airbnk_guest.models.OpenRecordApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;

import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 房客开门记录
 */

public class Activity_GROpenRecord extends ZBaseActivity {
    private LinearLayout llback;
    private String lockSn;
    private String guestId;
    XRecyclerView mRecyclerView;
    private String startTime;
    /**
     * Window bounds in epoch milliseconds, taken from the Intent; 0 means there is no bound on
     * that side.
     */
    private long startChooseTime;
    private long endChooseTime;
    /**
     * The shown day; mMonth follows Calendar's zero-based months, so January is 0.
     */
    int mYear;
    int mMonth;
    int mDay;
    TextView tvToday;
    TextView tvNext;
    TextView tvLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initStatusLayout sets the content view and attaches the content layout, so it runs
        // before initUIView looks up views inside it.
        initStatusLayout(R.layout.gm_activity_open_record);
        super.onCreate(savedInstanceState);
        initUIView();
        lockSn = getIntent().getStringExtra("lockSn");
        guestId = getIntent().getStringExtra("guestId");
        String lockName = getIntent().getStringExtra("lockName");
        // Missing extras read as 0, which every bound check below treats as having no limit.
        startChooseTime = getIntent().getLongExtra("startTime", 0);
        endChooseTime = getIntent().getLongExtra("endTime", 0);
        if (lockName != null) {
            setTitle(lockName);
        } else {
            setTitle(getResources().getString(R.string.frag_open_record_title));
        }
        initView();
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextDayAction();
            }
        });
        tvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastDayAction();
            }
        });
        // The lookup is guarded for null, so a layout without this view gets no back handler
        // instead of crashing.
        llback = (LinearLayout) findViewById(R.id.llback);
        if (llback != null) {
            llback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void initView() {
        OpenRecordHolder holder = new OpenRecordHolder();
        mRecyclerView.getAdapter().bindHolder(holder, dataSource);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (endChooseTime != 0) {
            // When the window's end has already passed, the screen opens on the end day instead of
            // today; for example, an end three days ago opens three days back. The return skips
            // the today setup below.
            if (!isTodayEarly(endChooseTime)) {
                Calendar caEnd = Calendar.getInstance();
                caEnd.setTimeInMillis(endChooseTime);
                mYear = caEnd.get(Calendar.YEAR);
                mMonth = caEnd.get(Calendar.MONTH);
                mDay = caEnd.get(Calendar.DAY_OF_MONTH);
                changeCurrentDate();
                return;
            }
        }
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        changeCurrentDate();
    }

    private void initUIView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        tvToday = (TextView) findViewById(R.id.tv_today);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvLast = (TextView) findViewById(R.id.tv_last);
    }

    @Override
    protected void loadData() {
        super.loadData();
        Log.i(TAG, "startTime in loadData -> " + startTime);
        // The casts unbox, so both map values must be non-null Long objects.
        Map<String, Object> map = Utils.getLocalDayUTCRange(startTime);
        long utcStart = (long) map.get("utcStart");
        long utcEnd = (long) map.get("utcEnd");
        //不可缓存
        OpenRecordApi api = OpenRecordApi.getLockOpenHis(this, lockSn, 2, startTime, getCurrentTimeZone(), utcStart, utcEnd);
        api.setTag("123");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Device offset from UTC in seconds, daylight saving included: a zone at UTC+8 without DST
     * gives (28800000 + 0) / 1000 = 28800, and zones west of UTC give negative values.
     */
    public static int getCurrentTimeZone() {
        Calendar calendar = Calendar.getInstance();
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        int offset = (zoneOffset + dstOffset) / 1000;
        return offset;
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object resp, String tag, int code) {
        super.networkCodeSuccessDealWithModel(resp, tag, code);
        if (tag != null && !TextUtils.isEmpty(tag)) {
            if (tag.equals("123")) {
                OpenRecordApi.OpenRecordDetail model = OpenRecordApi.getModelFromNet(resp);
                // Rebuilds only when something was shown before or something new arrived; the
                // content or empty view is chosen from the count taken before filterInfoArray
                // runs.
                if (dataSource.size() > 0 || model.getInfo().size() > 0) {
                    if (dataSource.size() > 0) {
                        dataSource.clear();
                    }
                    if (model.getInfo().size() > 0) {
                        showContent();
                    } else {
                        showEmptyData();
                    }
                    model.filterInfoArray();
                    dataSource.addAll(model.getInfo());
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    // When the result is empty and nothing was shown, the current view is kept if
                    // page is beyond the first; otherwise the empty view is shown.
                    if (page > 1 || model.getInfo().size() > 0) {
                        return;
                    }
                    showEmptyData();
                }
            }
        }
    }

    @Override
    protected void initStatusLayout(int contentLayoutId) {
        // The wrapper layout is set first. The content layout id is handed to the
        // StatusLayoutManager, whose root view is then added into main_linear_layout.
        setContentView(R.layout.gm_activity_open_record_base);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(contentLayoutId)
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
                        // The network-error, empty and error views all use btn_retry, and any of
                        // them shows the loading view and refreshes the same day.
                        showLoadingView();
                        refreshData();
                    }
                })
                .build();

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.main_linear_layout);
        rootLayout.addView(statusLayoutManager.getRootLayout());

    }

    private void lastDayAction() {
        // Backward stepping stops once the shown day equals the window's start day; without a
        // start bound it is unlimited.
        if (startChooseTime != 0) {
            if (equalsToTime(startChooseTime)) {
                return;
            }
        }
        //天数-1
        Calendar caLast = Calendar.getInstance();
        // Calendar.add rolls across months and years: day 1 of month index 0 steps back to day 31
        // of month index 11 of the year before.
        caLast.set(mYear, mMonth, mDay);
        caLast.add(Calendar.DAY_OF_MONTH, -1);
        mYear = caLast.get(Calendar.YEAR);
        mMonth = caLast.get(Calendar.MONTH);
        mDay = caLast.get(Calendar.DAY_OF_MONTH);
        changeCurrentDate();
    }

    private void nextDayAction() {
        // An end still in the future caps forward steps at today; an end already passed caps them
        // at the end day itself.
        if (endChooseTime != 0) {
            if (!isTodayEarly(endChooseTime)) {//结束时间比今天早，不让添加天数
                if (equalsToTime(endChooseTime)) {
                    return;
                }
            } else {
                if (isCurrentDay()) {
                    return;
                }
            }
        } else {
            if (isCurrentDay()) {
                return;
            }
        }
        //天数+1
        Calendar caNext = Calendar.getInstance();
        caNext.set(mYear, mMonth, mDay);
        // Rolls forward the same way, so the last day of a month moves to day 1 of the next.
        caNext.add(Calendar.DAY_OF_MONTH, 1);
        mYear = caNext.get(Calendar.YEAR);
        mMonth = caNext.get(Calendar.MONTH);
        mDay = caNext.get(Calendar.DAY_OF_MONTH);
        changeCurrentDate();
    }

    private void changeCurrentDate() {
        // Builds yyyy-MM-dd with zero padding and turns the zero-based month into a one-based one:
        // month index 2 and day 5 give "-03" and "-05".
        startTime = mYear + (mMonth + 1 < 10 ? "-0" : "-") + (mMonth + 1) + (mDay < 10 ? "-0" : "-") + mDay;
        if (isCurrentDay()) {
            tvToday.setText(getResources().getString(R.string.act_my_call_device_today));
        } else {
            tvToday.setText(startTime);
        }
        // Next is greyed out by the same cap that nextDayAction uses (the end day when the end has
        // passed, else today), and previous is greyed out on the start day.
        if (endChooseTime != 0 && !isTodayEarly(endChooseTime)) {
            if (equalsToTime(endChooseTime)) {
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
            } else {
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
            }
        } else {
            if (isCurrentDay()) {
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
            } else {
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
            }
        }
        if (startChooseTime != 0 && equalsToTime(startChooseTime)) {
            tvLast.setTextColor(getResources().getColor(R.color.btnDisableColor));
        } else {
            tvLast.setTextColor(getResources().getColor(R.color.assistColorBlue));
        }
        // Every day change shows the loading view and refreshes, so each step sends a new request.
        showLoadingView();
        Log.i(TAG, "startTime -> " + startTime);
        refreshData();
    }

    private boolean isCurrentDay() {
        Calendar calendarCurrent = Calendar.getInstance();
        int mYearCurrent = calendarCurrent.get(Calendar.YEAR);
        int mMonthCurrent = calendarCurrent.get(Calendar.MONTH);//得到月，因为从0开始的，所以要加1
        int mDayCurrent = calendarCurrent.get(Calendar.DAY_OF_MONTH);//得到天
        return mYearCurrent == mYear && mMonthCurrent == mMonth && mDayCurrent == mDay;
    }

    /**
     * Compares only the calendar day of time, in the device zone, with the shown day; the hours
     * are ignored.
     */
    private boolean equalsToTime(long time) {
        //设置开始时间
        Calendar caStart = Calendar.getInstance();
        caStart.setTimeInMillis(time);
        int mYearStart = caStart.get(Calendar.YEAR);
        int mMonthStart = caStart.get(Calendar.MONTH);//得到月，因为从0开始的，所以要加1
        int mDayStart = caStart.get(Calendar.DAY_OF_MONTH);//得到天
        return mYearStart == mYear && mMonthStart == mMonth && mDayStart == mDay;
    }

    /**
     * Returns true when the current moment is earlier than time, that is when time still lies in
     * the future.
     */
    private boolean isTodayEarly(long time) {
        //设置结束时间
        Calendar caEnd = Calendar.getInstance();
        caEnd.setTimeInMillis(time);
        //当前时间
        Calendar caCurrent = Calendar.getInstance();
        Log.i(TAG, "caEnd.getTimeInMillis() -> " + caEnd.getTimeInMillis() + "\n" + "caCurrent.getTimeInMillis() -> " + caCurrent.getTimeInMillis());
        if (caCurrent.compareTo(caEnd) < 0) {//当前时间比结束时间早
            Log.i(TAG, "caCurrent.compareTo(caEnd) < 0 is true");
            return true;
        } else {//当前时间比结束时间晚
            Log.i(TAG, "caCurrent.compareTo(caEnd) < 0 is false");
            return false;
        }
    }
}
