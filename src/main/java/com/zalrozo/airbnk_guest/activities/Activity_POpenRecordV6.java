/*
 * Shows a lock's open records for one chosen day and, over Bluetooth, pulls newer records off the
 * lock and uploads them before reloading the list. Day navigation rebuilds the date string and
 * reloads; a successful "123" load fetches server time ("114"), which starts search() to find and
 * connect the lock. After connecting, connectCallBack asks for advertising data, and writeCallBack
 * then drives a chain: set lock time, read the record count, then fetch records in batches of up
 * to 20, uploading each batch ("126"). The static lockManager and lockerModel, the batch counters
 * and the one-shot updateTime flag are shared by these callbacks.
 */
package com.zalrozo.airbnk_guest.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.holder.OpenRecordHolderV6;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.LockRecordV6;
import com.zalrozo.airbnk_guest.models.OpenRecordApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UTCTimeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Activity_POpenRecordV6 extends ZBaseActivity {

    LinearLayout back;
    XRecyclerView mRecyclerView;
    private String lockSn;
    TextView tvToday;
    TextView tvNext;
    TextView tvLast;
    int mYear;
    int mMonth;
    int mDay;
    private String startTime;
    /**
     * Epoch milliseconds passed in by the caller; 0 means no end date, so today becomes the last
     * day the user can step forward to.
     */
    private long lockEndTime;
    private SQLiteDatabase db;
    /**
     * True only between sending the record-count command and handling its reply, so a type-42
     * reply is read as a count rather than as a record list.
     */
    private boolean isGetRecordCount;
    /**
     * Highest record ID the server already holds; batches start just above it and it moves forward
     * by 20 after each full batch.
     */
    private int lockHisMaxId;

    private String appKey;
    private String snInfo;
    private String lockType;
    private String lockMacAddress;
    /**
     * Server time from the "114" reply; its milliseconds divided by 1000 become the time written
     * to the lock.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private Map<String, Object> map;
    private String bindingKey;
    private String manufactureKey;

    /**
     * Called by lockManager once the lock is connected; it starts the three-minute timeout and
     * requests advertising data, whose reply arrives in writeCallBack.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        public void onSuccess(int state) {
            Log.i(TAG, "记录页连接成功");
            LoadingStaticDialog.showLoadingDialog(Activity_POpenRecordV6.this, getResources().getString(R.string.two_148));
            startTimer1();
            missDialog = true;
            getAdvertisingInfo();
        }

        public void onFailed(int i) {
        }
    };

    LockerAdvertising adv;
    private CountDownTimer countDownTimer;

    /**
     * Static, so the manager and model outlive this activity instance; search() destroys any
     * previous manager before building a new one.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
        private int recordcount = 0;
    /**
     * Highest record ID reported by the lock; the final batch ends here.
     */
    private int maxrecordId = -1;
    /**
     * Records still to fetch; it goes to zero or below once the last batch is requested, which
     * ends the session on the next reply. Example: lockHisMaxId 10 and maxrecordId 55 give 45,
     * then 25, then 5, then -15.
     */
    private int uploadcount = 0;
    /**
     * Collects every record fetched in this session; it only tells the end of the session whether
     * anything was fetched.
     */
    private List list = new ArrayList();
    /**
     * End ID of the batch just requested, sent with its upload as the new server-side maximum.
     */
    private int tmpmaxrecordId;
    /**
     * True while a Bluetooth session is running, so the timer's onFinish only shows the timeout
     * toast if the session has not already ended.
     */
    private boolean missDialog;
    private boolean needSynTime;
    /**
     * Set after the first type-25 reply and never cleared, so later day loads skip the time fetch
     * and do not start another Bluetooth session.
     */
    private boolean updateTime;
    private int index = 0;

    /**
     * Handles every lock reply; the result type picks the next command, so each reply sends
     * exactly one follow-up command or ends the session.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object result, byte[] notifyBytes) {
            Log.i(TAG, "onSuccess ------");
            // The advertising reply carries the data every later command is built from, so it is
            // stored on lockerModel before the time is written.
            if (result instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    adv = (LockerAdvertising) result;
                    lockerModel.setAdv(adv);
                    if (!updateTime) {
                        updateLockerTime(timeEnt.getUtcTime() / 1000);
                    }
                }
                return;
            }

            int code = ResultMonitor.checkDataType(notifyBytes);
            Log.i(TAG, "处理结果，指令类型为：" + code);
            // Type 25 marks the time as done and moves on to requesting the record count.
            if (code == 25){
                updateTime = true;
                String downCode = MainApi.getRecordV4Count(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey);
                isGetRecordCount = true;
                sendCode(downCode);
                return;
            }
            if (code == 42) {
                if (isGetRecordCount) {
                    isGetRecordCount = false;
                    // A count of zero ends the session at once, without reading the maximum ID.
                    recordcount = ResultMonitor.getV6RecordCountforData(notifyBytes);
                    if (recordcount == 0) {
                        missDialog = false;
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        return;
                    }
                    maxrecordId = ResultMonitor.getV6RecordmaxIDforData(notifyBytes);
                    // The difference between the lock's maximum ID and the server's decides how
                    // many records are new; zero or negative means the server is already up to
                    // date.
                    uploadcount = maxrecordId - lockHisMaxId;
                    Log.i("000000", "获取记录总数");
                    Log.i("000000", "lockHisMaxId:" + lockHisMaxId + ";maxrecordId:" + maxrecordId + ";uploadcount:" + uploadcount);

                    int strartindex;
                    int endindex;

                    if (uploadcount <= 0) {
                        //没有记录需要上传
                        Log.i("000000", "记录总数为0");
                        missDialog = false;
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        return;
                    }
                    // A full batch covers the next 20 IDs and moves lockHisMaxId forward, e.g. 10
                    // becomes batch 11..30 with lockHisMaxId 30 and uploadcount 45 dropping to 25.
                    if (uploadcount > 20) {
                        strartindex = lockHisMaxId + 1;
                        endindex = lockHisMaxId + 20;
                        uploadcount -= 20;
                        lockHisMaxId += 20;
                    } else {
                        strartindex = lockHisMaxId + 1;
                        endindex = maxrecordId;
                        uploadcount -= 20;
                    }

                    tmpmaxrecordId = endindex;

                    Log.i("000000", "继续获取记录");
                    Log.i("000000", "maxrecordId:" + maxrecordId + ";uploadcount:" + uploadcount);
                    Log.i("000000", "strartindex:" + strartindex + ";endindex:" + endindex);

                    String downCode;
                    downCode = MainApi.getRecordV4List(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, strartindex, endindex);
                    sendCode(downCode);
                } else {
                    // Otherwise this reply holds a batch of records; each non-empty batch is
                    // uploaded at once with the end ID of the batch that was requested.
                    List recordsV60List = ResultMonitor.getV6RecordListforData(notifyBytes);
                    if (recordsV60List != null && recordsV60List.size() > 0) {
                        Log.i("000000", "准备上传记录");
                        Log.i("000000", "开始上传记录，数量:" + recordsV60List.size());

                        uploadLockRecordsV6(recordsV60List, tmpmaxrecordId);

                        for (int i = 0; i < recordsV60List.size(); i++) {
                            list.add(recordsV60List.get(i));
                        }
                    }
                    String downCode;
                    int strartindex;
                    int endindex;
                    // The session ends once the count runs out. If records were collected in list,
                    // the list is then cleared; the "126" reload fills it again.
                    if (uploadcount <= 0) {
                        Log.i("000000", "准备上传记录");
                        if (list != null && list.size() > 0) {
                            Log.i("000000", "总上传记录，数量:" + list.size());
                            missDialog = false;
                            LoadingStaticDialog.loadDialogDismiss();
                            stopTimer1();
                            dataSource.clear();
                            return;
                        }
                        missDialog = false;
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        return;
                    } else if (uploadcount > 20) {
                        strartindex = lockHisMaxId + 1;
                        endindex = lockHisMaxId + 20;
                        uploadcount -= 20;
                        lockHisMaxId += 20;

                    } else {
                        strartindex = lockHisMaxId + 1;
                        endindex = maxrecordId;
                        uploadcount -= 20;

                    }
                    tmpmaxrecordId = endindex;

                    Log.i("000000", "继续获取记录");
                    Log.i("000000", "maxrecordId:" + maxrecordId + ";uploadcount:" + uploadcount);
                    Log.i("000000", "strartindex:" + strartindex + ";endindex:" + endindex);

                    downCode = MainApi.getRecordV4List(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, strartindex, endindex);
                    sendCode(downCode);

                }
            }
        }

        @Override
        public void onFailed(int code, byte[] notifyBytes) {
            Log.i(TAG, "onFailed ------   errorCode -> " + code);
            missDialog = false;
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            lockManager.destory();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusLayout(R.layout.s_activity_open_record_v6);
        super.onCreate(savedInstanceState);
        initUIView();

        // The intent supplies the lock identity, its key string and an optional end time; without
        // snInfo the keys stay null and no Bluetooth session is started.
        this.lockSn = getIntent().getStringExtra("lockSn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        lockType = getIntent().getStringExtra("lockType");
        if (snInfo != null) {
            // Only the text after the last '&' is decoded, with line breaks removed, and the
            // decoded map must contain bindingKey and manufactureKey, which every lock command
            // uses.
            String str = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
            map = BaseUtils.dispose(str, appKey);
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        String lockName = getIntent().getStringExtra("lockName");
        lockEndTime = getIntent().getLongExtra("lockEndTime", 0);
        if (lockName != null) {
            setTitle(lockName);
        } else {
            setTitle(getResources().getString(R.string.frag_open_record_title));
        }

        // -1 until the first "123" reply supplies the server's maximum ID.
        lockHisMaxId = -1;
        isGetRecordCount = false;
        initView();

    }

    private void initUIView() {

        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        tvToday = (TextView) findViewById(R.id.tv_today);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvLast = (TextView) findViewById(R.id.tv_last);
        back = (LinearLayout) findViewById(R.id.back);
    }

    private void initView() {
        // Database kept for the life of the activity and handed to lockManager; onDestroy closes
        // it.
        db = new DBOpenHelper(this).getReadableDatabase();

        // Binds the adapter to the base class's dataSource list; each "123" reply rebinds because
        // it replaces that list.
        mRecyclerView.getAdapter().bindHolder(new OpenRecordHolderV6(), dataSource);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Calendar mycalendar = Calendar.getInstance();
        // The first day shown is the lock's end day when one is given, otherwise today.
        if (lockEndTime != 0) {
            mycalendar.setTimeInMillis(lockEndTime);
        }
        mYear = mycalendar.get(Calendar.YEAR);
        mMonth = mycalendar.get(Calendar.MONTH);
        mDay = mycalendar.get(Calendar.DAY_OF_MONTH);
        changeCurrentDate();

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextDayAction();
            }
        });

        tvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastDayAction();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Log.i("000000", "开始加载数据");
        // Converts the local day in startTime into a UTC start and end so the server query covers
        // that local day.
        Map<String, Object> dayUTCRange = Utils.getLocalDayUTCRange(startTime);
        long startUTCTime = ((long) dayUTCRange.get("utcStart"));
        long endUTCTime = ((long) dayUTCRange.get("utcEnd"));
        OpenRecordApi openRecordApi = OpenRecordApi.getLockOpenHisV6(this, lockSn, startTime, getCurrentTimeZone(), startUTCTime, endUTCTime);
        openRecordApi.setTag("123");
        ApiClient.getRequestNoCache(this, openRecordApi);
    }

    /**
     * Returns the local offset from UTC in seconds, including daylight saving time.
     */
    public static int getCurrentTimeZone() {
        Calendar cal = Calendar.getInstance();
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // Both offsets are milliseconds, so a zone 8 hours ahead with no daylight saving gives
        // (28800000 + 0) / 1000 = 28800.
        int mCurrentTimeZone = (zoneOffset + dstOffset) / 1000;
        return mCurrentTimeZone;
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object responseObj, String flag, int errorCode) {
        if (flag != null) {
            // Tag "123" is the day's record list; it also carries the server's highest stored
            // record ID, which sets where the Bluetooth upload starts.
            if (flag.equals("123")) {
                Log.i("000000", "加载数据成功");
                lockHisMaxId = OpenRecordApi.getModelFromNetV6MaxID(responseObj);
                dataSource = OpenRecordApi.getModelFromNetV6(responseObj);
                mRecyclerView.getAdapter().bindHolder(new OpenRecordHolderV6(), dataSource);
                if (dataSource != null && dataSource.size() > 0) {
                    showContent();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    showEmptyData();
                }
                // The Bluetooth sync starts from here, but only until the lock time has been set
                // once.
                if (!updateTime){
                    getUTCTime();
                }
            } else if (flag.equals("126")) {
                // 上传锁端记录到后台
                if (uploadcount <= 0) {
                    loadData();
                }
            }  else if ("114".equals(flag)) {
                UTCTimeApi.UTCTimeEntity entity = UTCTimeApi.getModelFromNet(responseObj);
                if (entity != null) {
                    // A zero time is ignored, so the lock is never set to it; the search also
                    // needs snInfo, since the keys come from it.
                    if (entity.getUtcTime() != 0) {
                        timeEnt = entity;
                        if (snInfo != null) {
                            search();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int errorCode, String msg, String flag) {
        super.networkCodeFailureDealWithMsg(errorCode, msg, flag);
        if (flag != null) {
            // Upload failures are only logged; the batch chain keeps going on lock replies
            // whatever the upload result.
            if (flag.equals("126")) {
                Log.i("000000", "code:" + errorCode);
                Log.i("000000", "msg:" + msg);
            }
        }
    }

    @Override
    protected void initStatusLayout(int layoutId) {
        // The base layout holds main_linear_layout, into which the status manager's root, wrapping
        // layoutId, is added.
        setContentView(R.layout.s_activity_open_record_base);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(layoutId)
                .emptyDataView(R.layout.view_empty_list)
                .errorView(R.layout.view_network_failed)
                .loadingView(R.layout.view_loading_data)
                .netWorkErrorView(R.layout.view_network_error)
                // 网络设置按钮
                .netWorkErrorRetryViewId(R.id.btn_retry)
                // 无数据时重新加载按钮
                .emptyDataRetryViewId(R.id.btn_retry)
                // 失败时重新加载按钮
                .errorRetryViewId(R.id.btn_retry)
                .onRetryListener(new OnRetryListener() {
                    // All three retry buttons share one id and the same action: show loading and
                    // refresh.
                    @Override
                    public void onRetry() {
                        showLoadingView();
                        refreshData();
                    }
                }).build();
        ((LinearLayout) findViewById(R.id.main_linear_layout)).addView(statusLayoutManager.getRootLayout());
    }

    /**
     * No lower limit; Calendar.add rolls over months and years, so day 1 of month 0 becomes day 31
     * of month 11 of the year before.
     */
    private void lastDayAction() {
        Calendar cal = Calendar.getInstance();
        cal.set(mYear, mMonth, mDay);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        changeCurrentDate();
    }

    private void nextDayAction() {
        // Forward moves stop at the lock's end day if one is set, otherwise at today.
        if (lockEndTime != 0) {
            if (isChangeEndDay()) {
                return;
            }
        } else {
            if (isCurrentDay()) {
                return;
            }
        }

        Calendar cal = Calendar.getInstance();
        cal.set(mYear, mMonth, mDay);
        cal.add(Calendar.DAY_OF_MONTH, +1);
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        changeCurrentDate();
    }

    private void changeCurrentDate() {
        // Calendar months start at 0, so 1 is added; fields are not zero-padded, so month index 2
        // and day 5 produce Y-3-5.
        startTime = mYear + "-" + (mMonth + 1) + "-" + mDay;
        // The next button is greyed out on the last allowed day; the label reads as the "today"
        // text only when no end time is set.
        if (lockEndTime != 0) {
            if (isChangeEndDay()) {
                Log.i(TAG, "isChangeEndDay() -> true");
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
                tvToday.setText(startTime);
            } else {
                Log.i(TAG, "isChangeEndDay() -> false");
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
                tvToday.setText(startTime);
            }
        } else {
            if (isCurrentDay()) {
                Log.i(TAG, "isCurrentDay() -> true");
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
                tvToday.setText(getResources().getString(R.string.act_my_call_device_today));
            } else {
                Log.i(TAG, "isCurrentDay() -> false");
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
                tvToday.setText(startTime);
            }
        }

        // Every date change ends with a loading view and a refresh, including the first call from
        // initView.
        showLoadingView();
        refreshData();
    }

    /**
     * Compares year, month and day in the default time zone, so any time within the end day counts
     * as that day.
     */
    private boolean isChangeEndDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lockEndTime);
        int myYear = cal.get(Calendar.YEAR);
        int myMonth = cal.get(Calendar.MONTH);
        int myDay = cal.get(Calendar.DAY_OF_MONTH);

        if (myYear == mYear && myMonth == mMonth && myDay == mDay) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isCurrentDay() {
        Calendar cal = Calendar.getInstance();
        int myYear = cal.get(Calendar.YEAR);
        int myMonth = cal.get(Calendar.MONTH);
        int myDay = cal.get(Calendar.DAY_OF_MONTH);

        if (myYear == mYear && myMonth == mMonth && myDay == mDay) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finds and connects the lock: a stored model for this serial in SDK_TBL is used straight
     * away, otherwise a background scan looks for it.
     */
    private void search() {

        // This lock type never starts a Bluetooth session from this screen.
        if ("B102".equals(lockType)){
            return;
        }
        // Destroys a previous manager, possibly left from an earlier instance because the field is
        // static, before a new one is made.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        if (db == null || !db.isOpen()) {
            db = new DBOpenHelper(Activity_POpenRecordV6.this).getReadableDatabase();
        }
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{lockSn});
        if (cursor.moveToNext()) {
            Log.i(TAG,"activity_popenrecord 查到了mac地址1");
            // The lockModel column holds a Java-serialised LockerModel; if reading it fails,
            // lockerModel becomes null and the code falls through to scanning.
            byte[] lockerbt = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(lockerbt);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                lockerModel = null;
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // With a stored model the manager connects directly; the cursor is closed before
            // returning on this path and below it on the others.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                lockManager = new LockManager(this,60 ,true,lockSn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor.close();
                return;
            }
        }
        cursor.close();

        // The scan runs on a new thread, which prepares a Looper before the manager is created and
        // the scan started.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Looper.prepare();
                Log.i(TAG, "锁序列号为:"+lockSn);
                lockManager = new LockManager(Activity_POpenRecordV6.this,60 ,true,lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerList) {
                        // The first model in the list is taken and connected; an empty list is
                        // ignored and the scan carries on.
                        if (lockerList.size() > 0) {  // 扫描到了要发的mac
                            Log.i(TAG, "搜索到了!");
                            lockerModel = lockerList.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            lockManager.setLockerModel(lockerModel);
                            lockManager.connectDevice(connectCallBack);
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> lockerList) {
                        Log.i(TAG, "onSearchStopped");
                    }
                });
            }
        }).start();
    }

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack as a LockerAdvertising result.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    public void startTimer1() {
        // Any running timer is cancelled first, so only one countdown is live at a time.
        stopTimer1();
        // 180000 ms, i.e. three minutes; ticks do nothing, and onFinish acts only if missDialog is
        // still set, closing the dialog, showing a timeout toast and destroying the manager.
        countDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_POpenRecordV6.this, Activity_POpenRecordV6.this.getResources().getString(R.string.two_15));
                    stopTimer1();
                    if (lockManager != null) {
                        lockManager.destory();
                    }
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void sendCode(String sendcode) {
        // Commands are dropped silently when no manager exists; each reply comes back through
        // writeCallBack.
        if (lockManager != null) {
            lockManager.sendDirective(sendcode, writeCallBack);
        }
    }

    private void updateLockerTime(long time) {
        Log.i(TAG, "time:" + time);
        String fCommandVersion = "";
        // A separate database handle, closed in finally, so the field db used by lockManager stays
        // open.
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            // Takes the highest command version listed for this lock's time-setting feature; a
            // missing row or a query error leaves the version empty.
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2002' and fstate = 0   order by fcommandversion desc", new String[]{lockSn});
            if (cursor.moveToNext()) {
                fCommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            fCommandVersion = "";
        } finally {
            db.close();
        }

        // An empty version or "1.0" sends the same time command; for any other version nothing is
        // sent and the chain stops before the record count.
        if (fCommandVersion.equals("")){
            Log.i(TAG, "--------  updateLockerTime  --------");
            String localtimeStr = MainApi.setLocalTime(lockerModel.getAdv().getData(), bindingKey, manufactureKey, time);
            Log.i(TAG, "localtimeStr -> " + localtimeStr);
            sendCode(localtimeStr);
            return;
        }
        if (fCommandVersion.equals("1.0")) {
            Log.i(TAG, "--------  updateLockerTime  --------");
            String localtimeStr = MainApi.setLocalTime(lockerModel.getAdv().getData(), bindingKey, manufactureKey, time);
            Log.i(TAG, "localtimeStr -> " + localtimeStr);
            sendCode(localtimeStr);
        }
    }

    private void uploadLockRecordsV6(List<LockRecordV6> recordsV60List, int maxrecordId) {
        // The batch end ID is sent with the records, and the "126" tag routes the reply to the
        // reload check.
        OperatorApi resetApi = OperatorApi.uploadlockHistoryNewV6(this, lockSn, maxrecordId, recordsV60List);
        resetApi.setTag("126");
        ApiClient.jsonRequest(this, resetApi);
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "---------------activity_popenrecord  onPause---------");
        super.onPause();
        // Leaving the screen ends the Bluetooth session: search stopped, connection dropped, timer
        // cancelled and manager destroyed.
        disconnectBle();
        if (lockManager != null){
            lockManager.destory();
        }
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "----------onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "---------- activity_popenrecord onDestroy ---------");
        super.onDestroy();
        // Closes the activity's database; updateLockerTime opens and closes its own.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }


    /**
     * Search is always stopped; disconnecting needs lockMacAddress, which is set only once a lock
     * model has been found.
     */
    private void disconnectBle() {
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

    /**
     * Only logs status changes; it is unregistered on disconnect.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };


    /**
     * The "114" reply supplies the time written to the lock and triggers search().
     */
    private void getUTCTime() {
        UTCTimeApi api = UTCTimeApi.getUtcTime(this, lockSn);
        api.setTag("114");
        ApiClient.getRequestNoCache(this, api);
    }
}
