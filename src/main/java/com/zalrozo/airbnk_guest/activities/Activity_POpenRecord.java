/*
 * Shows a lock's access records for one selected day, loaded from the server. When snInfo is
 * present and the lock type is not one of the three skipped types, it also pulls unread records
 * off the lock over Bluetooth, uploads them, and reloads the day's list. Moving between days sets
 * startTime and refreshes, and loadData's reply (tag "123") fills the inherited dataSource; the
 * first such reply also fetches server UTC time (tag "114"), which starts search(). After
 * connecting, lock replies arrive in writeCallBack in a fixed chain: advertising data, time sync,
 * record request, upload (tag "126"), a count-update or delete command, then a new server query.
 * Keys, counters, the updateTime and missDialog flags, and the static lockManager and lockerModel
 * are shared by these callbacks; a 180-second timer and onPause end the Bluetooth session.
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
import com.zalrozo.airbnk_guest.holder.OpenRecordHolder;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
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
import com.zalrozo.blellib.datafactory.PowerOffRecord;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on ZBaseActivity for dataSource, page, TAG, statusLayoutManager and the showContent,
 * showEmptyData, showLoadingView and refreshData helpers used below.
 */
public class Activity_POpenRecord extends ZBaseActivity {
    XRecyclerView mRecyclerView ;


    TextView tvToday;
    TextView tvNext;
    TextView tvLast;

    private SQLiteDatabase db;
    /**
     * Static, so the manager and model outlive this activity instance and are shared by every
     * instance of it; search() destroys any leftover manager before it builds a new one.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;

    /**
     * bindingKey starts as the raw tail of snInfo and is then replaced by the value
     * BaseUtils.dispose returns; manufactureKey comes from the same map. Every MainApi command
     * builder below receives both.
     */
    private String lockSn,lockMacAddress,snInfo,appKey,bindingKey,manufactureKey,lockType;

    /**
     * The selected day, held as Calendar fields, so mMonth is zero-based; changeCurrentDate adds
     * one when it builds startTime.
     */
    int mYear;//当前年份
    int mMonth;//当前月份
    int mDay;//当前日

    /**
     * Date string of the selected day in year-month-day form without zero padding; it feeds both
     * the server query and Utils.getLocalDayUTCRange.
     */
    private String startTime;

    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();

    /**
     * A "4002" entry in listGongnengCode selects the counted record exchange (commands 6002 and
     * 6003) in writeCallBack and in the tag "126" branch; without it, the older exchange (6004 and
     * then 6001) is used.
     */
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private Map<String,Object> map;

    /**
     * Counters shared by writeCallBack and the upload reply. recordNumberReaded is the size of the
     * last batch the lock sent, recordNumberRemind is the remaining count the lock reported, and
     * recordNumberUpload is a running total of uploaded records. The difference recordNumberRemind
     * minus recordNumberUpload decides whether another batch is requested.
     */
    int recordNumber,recordNumberReaded,recordNumberUpload,startIndex,endIndex,recordNumberRemind;

    LockerAdvertising adv;
    /**
     * updateTime turns true once the lock confirms the time sync, and after that neither the UTC
     * fetch nor the sync is repeated. missDialog is true while the Bluetooth progress dialog is
     * up, and the timer and onPause dismiss it only then. needSynTime is set when a record carries
     * a relative time.
     */
    private boolean updateTime,missDialog,needSynTime;
    /**
     * Server UTC time in milliseconds; search() starts only after this is set, so writeCallBack
     * can read it when the advertising reply arrives.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;
    private CountDownTimer countDownTimer;
    /**
     * End time of the lock, in milliseconds, from the intent. Zero means it was not passed; the
     * list then starts at today, forward moves stop at today, and the server is queried with mode
     * 1 instead of 3.
     */
    private long lockEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before initUIView, which looks up views inside the layout this call inflates.
        initStatusLayout(R.layout.s_activity_open_record);

        super.onCreate(savedInstanceState);

        initUIView();
        lockSn = this.getIntent().getStringExtra("lockSn");
        snInfo = this.getIntent().getStringExtra("snInfo");
        appKey = this.getIntent().getStringExtra("appKey");
        lockType = this.getIntent().getStringExtra("lockType");

        // Example: an snInfo of "abc&xyz\r\n" gives "xyz" before dispose, because everything up to
        // the last '&' and any CR or LF are removed. With no snInfo, no keys are derived and
        // search() is never started.
        if (snInfo != null) {
            bindingKey = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
            map = BaseUtils.dispose(bindingKey,appKey);
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }
        //权限功能
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");

        String lockName = this.getIntent().getStringExtra("lockName");
        lockEndTime = this.getIntent().getLongExtra("lockEndTime",0);

        // B650 locks always get the fixed open-record title; other locks show lockName when it is
        // given, else the generic record title.
        if ("B650".equals(lockType)) {
            //开锁记录
            setTitle(getResources().getString(R.string.act_guest_manage_btn_open_record));
        }else {
            if(lockName != null){
                setTitle(lockName);
            }else {
                //开锁记录
                setTitle(getResources().getString(R.string.frag_open_record_title));
            }
        }

        // Runs after lockEndTime is read, because initView uses it to pick the first day shown.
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

        // The custom back view closes the screen; onPause then takes down any Bluetooth session.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_POpenRecord.this.finish();
            }
        });
    }

    LinearLayout back;

    private void initUIView(){
        mRecyclerView = findViewById(R.id.mCommonRecyclerView);

        tvToday = (TextView)findViewById(R.id.tv_today);
        tvNext = (TextView)findViewById(R.id.tv_next);
        tvLast = (TextView)findViewById(R.id.tv_last);
        back = (LinearLayout)findViewById(R.id.back);
    }

    private void initView() {
        // The field handle stays open for the life of the activity and is closed in onDestroy;
        // search() reopens it if it is closed, and LockManager is given the same handle.
        db  = new DBOpenHelper(this).getReadableDatabase();


        // The holder is bound to the inherited dataSource, so appending to that list and calling
        // notifyDataSetChanged is what updates the screen.
        mRecyclerView.getAdapter().bindHolder(new OpenRecordHolder(),dataSource);

        // The check keeps a second call from registering the same instance twice with EventBus.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }


        // The first day shown is the lock's end day when lockEndTime is set, otherwise today in
        // the device's time zone.
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        if(lockEndTime != 0){
            ca.setTimeInMillis(lockEndTime);
        }
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DATE);

        // Setting the date here also triggers the first server load.
        changeCurrentDate();

    }

    @Override
    protected void loadData() {
        // Builds the request for the day in startTime; the reply comes back to
        // networkCodeSuccessDealWithModel with tag "123".
        super.loadData();

        Log.i(TAG,"startTime in loadData -> " + startTime);
        // The day string becomes a UTC start and end pair for the local day, which goes to the
        // server alongside the plain date and the zone offset.
        Map<String,Object> map = Utils.getLocalDayUTCRange(startTime);
        long utcStart = (long)map.get("utcStart");
        long utcEnd = (long)map.get("utcEnd");

        // Mode 3 is used when an end time was passed and mode 1 otherwise; the two branches differ
        // only in that argument.
        if(lockEndTime != 0){
            OpenRecordApi api = OpenRecordApi.getLockOpenHis(this, lockSn, 3, startTime, getCurrentTimeZone(),utcStart,utcEnd);
            api.setTag("123");
            ApiClient.getRequestNoCache(this, api);
        }else {
            OpenRecordApi api = OpenRecordApi.getLockOpenHis(this, lockSn, 1, startTime, getCurrentTimeZone(),utcStart,utcEnd);
            api.setTag("123");
            ApiClient.getRequestNoCache(this, api);
        }
    }
    /**
     * Offset from UTC in seconds, DST included. Example: a zone at UTC-5 with DST in effect gives
     * (-18000000 + 3600000) / 1000 = -14400.
     */
    public static int getCurrentTimeZone() {
        Calendar cal = Calendar.getInstance();
        int tzOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        return tzOffset/1000;
    }

    /**
     * Groups records by lock name in order of first appearance, then writes them into dataSource
     * so each group's first record shows a header. Example: names A, B, A give the order A1
     * (header), A2, B1 (header). Records are appended to dataSource, not replacing it.
     */
    private void remakeArray(List<OpenRecordApi.RecordInfoEntity> list) {
        List<OpenRecordApi.OpenRecordNameMd> infoSameModels = new ArrayList<>();
        if(list != null && list.size()>0){
            for (int i = 0;i<list.size();i++){
                OpenRecordApi.RecordInfoEntity alarmEnt = list.get(i);
                int locatInt = -1;
                // A name is added to infoSameModels at most once, so this scan finds at most one
                // index.
                for (int j = 0;j<infoSameModels.size();j++){
                    OpenRecordApi.OpenRecordNameMd infoSameModel = infoSameModels.get(j);
                    if (alarmEnt.getLockName().equals(infoSameModel.getLockName())){
                        locatInt = j;
                    }
                }
                if (locatInt == -1){
                    OpenRecordApi.OpenRecordNameMd infoSameModel = new OpenRecordApi.OpenRecordNameMd();
                    infoSameModel.setLockName(alarmEnt.getLockName());
                    List<OpenRecordApi.RecordInfoEntity> infoList = new ArrayList<>();
                    infoList.add(alarmEnt);
                    infoSameModel.setInfo(infoList);
                    infoSameModels.add(infoSameModel);
                }else {
                    OpenRecordApi.OpenRecordNameMd infoSameModel = infoSameModels.get(locatInt);
                    infoSameModel.getInfo().add(alarmEnt);
                }
            }
        }
        //将其中的头部改造完成
        for(int a = 0;a<infoSameModels.size();a++){
            Log.i(TAG,"a -> " + a);
            OpenRecordApi.OpenRecordNameMd infoSameModel = infoSameModels.get(a);
            for (int b =0;b<infoSameModel.getInfo().size();b++){
                Log.i(TAG,"b -> " + b);
                OpenRecordApi.RecordInfoEntity recordEnt = infoSameModel.getInfo().get(b);
                if (b == 0){
                    recordEnt.setShowHeader(true);
                    Log.i(TAG,"recordEnt.isShowHeader() -> true");
                }else {
                    recordEnt.setShowHeader(false);
                    Log.i(TAG,"recordEnt.isShowHeader() -> false");
                }
                dataSource.add(recordEnt);
            }
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object result, String tag, int code) {
        // Replies are routed by the tag set on the request: "123" is the day's record list, "126"
        // is the upload of lock records, and "114" is the server UTC time.
        if (tag != null) {
            if (tag.equals("123")) {
                // Until the lock's time has been synced, each list reply starts a UTC time fetch,
                // and that fetch's reply begins the Bluetooth work.
                if(!updateTime){
                    getUTCTime();
                }
                Log.i(TAG,"dataSource:" + dataSource.size());
                OpenRecordApi.OpenRecordDetail model = OpenRecordApi.getModelFromNet(result);
                // Content shows if this reply or earlier pages have rows; the empty view shows
                // only on the first page with no rows. With lockSn set, records are appended flat
                // with no headers; without it, they are grouped by lock name.
                if (dataSource.size() > 0 || model.getInfo().size() > 0) {
                    showContent();
                    if(lockSn != null){
                        for(OpenRecordApi.RecordInfoEntity infoEnt:model.getInfo()){
                            infoEnt.setShowHeader(false);
                            dataSource.add(infoEnt);
                        }
                    }else {
                        remakeArray(model.getInfo());
                    }

                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }else if (page <= 1 && model.getInfo().size() <= 0) {
                    showEmptyData();
                }
            } else if (tag.equals("126")) {
                // recordNumberReaded still holds the size of the batch just uploaded, so this
                // keeps a running total.
                recordNumberUpload += recordNumberReaded;
                if (listGongnengCode.contains("4002")) {
                    // In the counted exchange, flag 0 with count 0 is sent once everything
                    // reported has been uploaded; otherwise flag 1 reports how many were just
                    // read. The lock's reply comes back as type 17 in writeCallBack.
                    if (recordNumberRemind - recordNumberUpload == 0){
                        updateLockRecordsNumber(0,0);
                    }else {
                        updateLockRecordsNumber(1,recordNumberReaded);
                    }
                }else {
                    // Older exchange: after a successful upload the lock is told to delete its
                    // records, the session ends, and the day is queried again.
                    Log.i(TAG,"上传记录到服务器成功！");
                    deleteLockeRecords();

                    missDialog = false;
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();

                    // Cleared first because the tag "123" handler appends to dataSource, so old
                    // rows would otherwise show up twice.
                    dataSource.clear();

                    Map<String,Object> map = Utils.getLocalDayUTCRange(startTime);
                    long utcStart = (long)map.get("utcStart");
                    long utcEnd = (long)map.get("utcEnd");
                    if(lockEndTime != 0){
                        OpenRecordApi api = OpenRecordApi.getLockOpenHis(this, lockSn, 3, startTime, getCurrentTimeZone(),utcStart,utcEnd);
                        api.setTag("123");
                        ApiClient.getRequestNoCache(this, api);
                    }else {
                        OpenRecordApi api = OpenRecordApi.getLockOpenHis(this, lockSn, 1, startTime, getCurrentTimeZone(),utcStart,utcEnd);
                        api.setTag("123");
                        ApiClient.getRequestNoCache(this, api);
                    }
                }
            } else if ("114".equals(tag)) {
                UTCTimeApi.UTCTimeEntity model = UTCTimeApi.getModelFromNet(result);
                // A null model or a zero time is ignored, which leaves timeEnt unset and Bluetooth
                // unstarted.
                if(model!=null && model.getUtcTime() != 0){
                    timeEnt = model;
                    if(snInfo!=null){
                        search();
                    }
                }
            }
        }
    }

    @Override
    protected void initStatusLayout(int layoutId) {
        setContentView(R.layout.s_activity_open_record_base);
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
                        // A retry from any of the error or empty views shows the loading view and
                        // asks the base class to refresh the current day.
                        showLoadingView();
                        refreshData();
                    }
                }).build();

        LinearLayout relativeLayout = (LinearLayout) findViewById(R.id.main_linear_layout);
        relativeLayout.addView(statusLayoutManager.getRootLayout());
    }

    //向前移动
    private void  lastDayAction(){
        // Calendar.add carries across month and year ends. Example: day 1 of month index 2 becomes
        // the last day of month index 1.
        Calendar c = Calendar.getInstance();//得到一个Calendar的实例
        c.set(mYear,mMonth, mDay);//设置为当前选中的日期
        c.add(Calendar.DATE, -1);//前一天
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DATE);

        changeCurrentDate();
    }

    //向后移动
    private void  nextDayAction(){
        // Forward moves stop at the lock's end day when one is set, otherwise at today.
        if(lockEndTime != 0){
            if(isChangeEndDay()){
                return;
            }
        }else {
            if(isCurrentDay()){
                return;
            }
        }
        // Same rollover as lastDayAction, one day forward.
        Calendar c = Calendar.getInstance();//得到一个Calendar的实例
        c.set(mYear,mMonth, mDay);//设置为当前选中的日期
        c.add(Calendar.DATE, 1);//后一天
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DATE);

        changeCurrentDate();
    }
    //根据时间变化改变页面的控件的值
    private void  changeCurrentDate(){


        // Example: mYear Y, mMonth 8 and mDay 5 give "Y-9-5".
        startTime = mYear+"-"+(mMonth+1)+"-"+mDay;

        // On the limit day the next arrow is greyed out. Without an end time, today shows as a
        // label instead of its date.
        if(lockEndTime != 0){
            if(isChangeEndDay()){
                Log.i(TAG,"isChangeEndDay() -> true");
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
                tvToday.setText(startTime);
            }else {
                Log.i(TAG,"isChangeEndDay() -> false");
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
                tvToday.setText(startTime);
            }
        }else {
            if(isCurrentDay()){
                Log.i(TAG,"isCurrentDay() -> true");
                tvNext.setTextColor(getResources().getColor(R.color.btnDisableColor));
                tvToday.setText(getResources().getString(R.string.act_my_call_device_today));
            }else {
                Log.i(TAG,"isCurrentDay() -> false");
                tvNext.setTextColor(getResources().getColor(R.color.assistColorBlue));
                tvToday.setText(startTime);
            }
        }
        // Every date change reloads from the server.
        showLoadingView();
        refreshData();
        //加载网络请求,请求当前日期的列表
    }


    /**
     * True when the selected day matches the calendar day of lockEndTime in the device's time
     * zone; it limits forward moves.
     */
    private boolean isChangeEndDay(){
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(lockEndTime);
        int mYears = ca.get(Calendar.YEAR);
        int mMonths = ca.get(Calendar.MONTH);
        int mDays = ca.get(Calendar.DATE);
        if( (mYears== mYear)  &&
                (mMonths == mMonth) &&
                (mDays == mDay) ){
            return true;
        }else {
            return false;
        }
    }

    //判断是否是当前的日期
    private boolean isCurrentDay(){
        // Same test as isChangeEndDay, against the device's current date.
        Calendar ca = Calendar.getInstance();
        int mYears = ca.get(Calendar.YEAR);
        int mMonths = ca.get(Calendar.MONTH);
        int mDays = ca.get(Calendar.DATE);
        if( (mYears== mYear)  &&
                (mMonths == mMonth) &&
                (mDays == mDay) ){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Finds and connects to the lock. A LockerModel serialized in SDK_TBL is preferred; if no row
     * exists or it can't be read, a background scan takes the first lock it reports. Success
     * arrives in connectCallBack.
     */
    private void search(){

        // B101, B103 and B650 locks show only server records.
        if("B101".equals(lockType) || "B103".equals(lockType) || "B650".equals(lockType)){
            //这些锁类型不进行蓝牙操作
        }else{
            // --------------------蓝牙操作----------------------
            if(lockManager != null){
                // The manager is static, so one left by an earlier run is destroyed before a new
                // one is built.
                lockManager.destory();
                lockManager = null;
            }
            // onDestroy closes the field handle, so it is reopened here if needed.
            if (db == null || !db.isOpen()) {
                db = new DBOpenHelper(this).getReadableDatabase();
            }

            Cursor cursor2 = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?",
                    new String[]{lockSn});
            if (cursor2.moveToNext()) {

                Log.i(TAG,"activity_popenrecord 查到了mac地址1");
                // The lockModel column holds a Java-serialized LockerModel; reading it with
                // ObjectInputStream restores the model, including its MAC address.
                byte[] macBlob = cursor2.getBlob(cursor2.getColumnIndex("lockModel"));
                ByteArrayInputStream bais = null;
                ObjectInputStream ois = null;
                lockerModel = null;
                try {
                    bais = new ByteArrayInputStream(macBlob);
                    ois = new ObjectInputStream(bais);
                    // If reading fails, lockerModel stays null and the search path below is used.
                    lockerModel = (LockerModel) ois.readObject();
                } catch (Exception e) {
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
                // With a stored model the scan-and-connect happens on this thread, and the method
                // returns early so the search thread below never starts.
                if (lockerModel != null) {
                    lockMacAddress = lockerModel.getMacAddress();
                    lockManager = new LockManager(this, 60, true,lockSn);
                    lockManager.setLockerModel(lockerModel);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan1();
                    lockManager.connectDevice(connectCallBack);
                    cursor2.close();
                    return;
                }

            }
            cursor2.close();
            // No stored model: the scan runs on a new thread, which LockManager is given in place
            // of the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepares a Looper on this worker thread so that code created here which
                    // needs one can be set up.
                    Looper.prepare();
                    Log.i(TAG, "锁序列号为:" + lockSn);
                    lockManager = new LockManager(Activity_POpenRecord.this, 60, true, lockSn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> mList) {
                            // The first reported lock is used; the list is not filtered here, so
                            // which lock comes first is left to LockManager's scan.
                            if (mList.size() > 0) {
                                Log.i(TAG, "搜索到了!");
                                lockerModel = mList.get(0);
                                lockMacAddress = lockerModel.getMacAddress();
                                lockManager.setLockerModel(lockerModel);
                                lockManager.connectDevice(connectCallBack);
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> finalScanList) {
                            Log.i(TAG, "onSearchStopped");
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Shared by both connect paths in search(). On success it shows the progress dialog, starts
     * the 180-second timer, marks missDialog so the timer and onPause can dismiss it, and then
     * asks for advertising data.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int connectResultCode) {
            Log.i(TAG,"记录页连接成功");
            LoadingStaticDialog.showLoadingDialog(Activity_POpenRecord.this,getResources().getString(R.string.two_148));
            startTimer1();
            missDialog = true;

            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int connectResultCode) {
        }
    };

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack as a LockerAdvertising object, and the later command
        // builders need the data it carries.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }
    /**
     * Handles every lock reply in order. Advertising data triggers the time sync. Type 25 (time
     * synced) triggers the record request. Types 3, 16 and 28 carry records. Type 17 confirms a
     * count update. Each path either sends the next command or ends the session.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] result) {
            Log.i(TAG,"onSuccess ------");
            // Advertising replies come back as parsed objects; every other reply is raw bytes that
            // ResultMonitor classifies below.
            if (o instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    adv = (LockerAdvertising) o;
                    lockerModel.setAdv(adv);
                    if(!updateTime){
                        // The server time is in milliseconds and is sent to the lock in seconds,
                        // e.g. 1500 ms gives 1.
                        updateLockerTime(timeEnt.getUtcTime()/1000);
                    }

                }
            } else {
                // Returns the reply's type number, which selects the case below; unknown types
                // fall through to default and end nothing.
                int index = ResultMonitor.checkDataType(result);
                Log.i(TAG, "处理结果，指令类型为：" + index);

                switch (index) {
                    // Older format: the whole set comes at once. A non-empty set is uploaded; an
                    // empty one ends the session here.
                    case 3://请求记录
                        Log.i(TAG, "记录数据为：" + result);
                        final List<PowerOffRecord> mList = ResultMonitor.transferDataToRecords(result);
                        if(mList!=null && mList.size()>0){
                            uploadManualRecords(mList);
                        }else {
                            missDialog = false;
                            LoadingStaticDialog.loadDialogDismiss();
                            stopTimer1();
                            lockManager.destory();
                            return;
                        }

                        break;
                    case 16://请求记录（新）
                        // Counted format: the reply holds counts and index bounds plus the batch.
                        // A zero batch is the answer to the first (0,0,0) request, which reports
                        // only how many records remain.
                        Map<String,Object> map = ResultMonitor.transferDataToRecordsNew(result);
                        recordNumberReaded = Integer.parseInt(map.get("recordNumberReaded").toString());
                        recordNumber = Integer.parseInt(map.get("recordNumber").toString());
                        recordNumberRemind = Integer.parseInt(map.get("recordNumberRemind").toString());
                        startIndex = Integer.parseInt(map.get("startIndex").toString());
                        endIndex = Integer.parseInt(map.get("endIndex").toString());
                        Log.i(TAG,"recordNumberReaded:" + recordNumberReaded);
                        Log.i(TAG,"recordNumber:" + recordNumber);
                        Log.i(TAG,"recordNumberRemind:" + recordNumberRemind);
                        Log.i(TAG,"recordNumberstartIndex:" + startIndex);
                        Log.i(TAG,"recordNumberendIndex:" + endIndex);
                        List<PowerOffRecord> list = (List<PowerOffRecord>)map.get("list");
                        Log.i(TAG,"recordNumberlist:" + recordNumberReaded);
                        if(recordNumberReaded == 0){
                            if(recordNumberRemind != 0){
                                // Records are fetched in windows of up to 20, from the highest
                                // index down. Example: 45 remaining asks for 44 to 25; 7 remaining
                                // asks for 6 to 0.
                                if(recordNumberRemind >= 20){
                                    getRecordFromLockerNew(1,recordNumberRemind - 1,recordNumberRemind - 20);
                                }else {
                                    getRecordFromLockerNew(1,recordNumberRemind - 1,0);
                                }
                            }else {
                                missDialog = false;
                                LoadingStaticDialog.loadDialogDismiss();
                                stopTimer1();
                                lockManager.destory();
                                return;
                            }
                        }else {
                            // A non-empty batch is uploaded, and the chain continues from the tag
                            // "126" reply.
                            if(list!=null && list.size()>0){
                                uploadManualRecords(list);
                            }
                        }

                        break;
                    case 17://更新记录数量
                        // After each count update the remainder is recomputed from
                        // recordNumberRemind minus recordNumberUpload. Example: 45 reported and 20
                        // uploaded leaves 25, so indexes 24 to 5 are requested.
                        if(recordNumberRemind - recordNumberUpload != 0){
                            if(recordNumberRemind - recordNumberUpload >= 20){
                                getRecordFromLockerNew(1,recordNumberRemind - recordNumberUpload - 1,recordNumberRemind - recordNumberUpload - 20);
                            }else {
                                getRecordFromLockerNew(1,recordNumberRemind - recordNumberUpload - 1,0);
                            }
                        }else {

                            missDialog = false;
                            LoadingStaticDialog.loadDialogDismiss();
                            stopTimer1();
                            lockManager.destory();

                            // All records are uploaded: the session ends, and the list is cleared
                            // before requerying so rows are not appended twice.
                            dataSource.clear();

                            Map<String,Object> map2 = Utils.getLocalDayUTCRange(startTime);
                            long utcStart = (long)map2.get("utcStart");
                            long utcEnd = (long)map2.get("utcEnd");
                            if(lockEndTime != 0){
                                OpenRecordApi api = OpenRecordApi.getLockOpenHis(Activity_POpenRecord.this, lockSn, 3, startTime, getCurrentTimeZone(),utcStart,utcEnd);
                                api.setTag("123");
                                ApiClient.getRequestNoCache(Activity_POpenRecord.this, api);
                            }else {
                                OpenRecordApi api = OpenRecordApi.getLockOpenHis(Activity_POpenRecord.this, lockSn, 1, startTime, getCurrentTimeZone(),utcStart,utcEnd);
                                api.setTag("123");
                                ApiClient.getRequestNoCache(Activity_POpenRecord.this, api);
                            }
                        }
                        break;
                    case 25://同步时间
                        // The time is now synced, which also stops later list replies from
                        // fetching UTC time again. "4002" picks the counted exchange, whose first
                        // request uses (0,0,0).
                        updateTime = true;
                        if (listGongnengCode.contains("4002")) {
                            getRecordFromLockerNew(0,0,0);
                        } else {
                            getRecordFromLocker();
                        }
                        break;
                    case 28://请求记录（新 新）
                        // Same handling as case 16, using the v2 parser; when nothing remains, the
                        // session ends and the break follows.
                        Map<String,Object> mapNew = ResultMonitor.transferDataToRecordsNew_v2(result);
                        recordNumberReaded = Integer.parseInt(mapNew.get("recordNumberReaded").toString());
                        recordNumber = Integer.parseInt(mapNew.get("recordNumber").toString());
                        recordNumberRemind = Integer.parseInt(mapNew.get("recordNumberRemind").toString());
                        startIndex = Integer.parseInt(mapNew.get("startIndex").toString());
                        endIndex = Integer.parseInt(mapNew.get("endIndex").toString());
                        Log.i(TAG,"recordNumberReaded:" + recordNumberReaded);
                        Log.i(TAG,"recordNumber:" + recordNumber);
                        Log.i(TAG,"recordNumberRemind:" + recordNumberRemind);
                        Log.i(TAG,"recordNumberstartIndex:" + startIndex);
                        Log.i(TAG,"recordNumberendIndex:" + endIndex);
                        List<PowerOffRecord> listNew = (List<PowerOffRecord>)mapNew.get("list");
                        Log.i(TAG,"recordNumberlist:" + recordNumberReaded);
                        if(recordNumberReaded == 0){
                            if(recordNumberRemind != 0){
                                if(recordNumberRemind >= 20){
                                    getRecordFromLockerNew(1,recordNumberRemind - 1,recordNumberRemind - 20);
                                }else {
                                    getRecordFromLockerNew(1,recordNumberRemind - 1,0);
                                }
                            }else {
                                missDialog = false;
                                LoadingStaticDialog.loadDialogDismiss();
                                stopTimer1();
                                lockManager.destory();
                            }
                        }else {
                            if(listNew!=null && listNew.size()>0){
                                uploadManualRecords(listNew);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int state, byte[] result) {
            Log.i(TAG,"onFailed ------   errorCode -> " + state);
            missDialog = false;
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            lockManager.destory();
        }

    };

    //#########################   ----------------定时器--------------############################
    public void startTimer1() {
        // Cancels any running timer first, so only one countdown is ever pending.
        stopTimer1();
        countDownTimer = new CountDownTimer(180000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            // After 180 seconds the dialog is dismissed and a toast shown only if missDialog is
            // still true; a session that ended normally has already cleared it and stopped the
            // timer.
            public void onFinish() {
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_POpenRecord.this, getResources().getString(R.string.two_15));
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
        // Safe to call before any timer exists; a cancelled timer does nothing more.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void sendCode(String code){
        // Commands are dropped when there is no manager, e.g. after search() was skipped for the
        // lock type.
        if (lockManager != null) {

            lockManager.sendDirective(code, writeCallBack);
        }
    }

    /**
     * Running record index for uploads; it is not reset, so each batch continues the numbering of
     * the last one within this activity.
     */
    private int index = 0;
    /**
     * Sends command 2002 (set time). The highest enabled version for this lock in
     * t_virtualdeviceFeatures decides: "1.0" or no row sends the command, and any other version
     * sends nothing.
     */
    private void updateLockerTime(long time){
        Log.i(TAG,"time:"+time);
        String commandVersion3 = "";
        // This local db shadows the field, so the close in finally affects only this helper's
        // handle and not the one search() and LockManager use.
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            Cursor cursor3 = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? " +
                            "and fcommandcode = '2002' and fstate = 0   order by fcommandversion desc",
                    new String[]{lockSn});
            if (cursor3.moveToNext()) {
                commandVersion3 = cursor3.getString(cursor3.getColumnIndex("fcommandVersion"));
            }
            cursor3.close();
        }catch (Exception e){
            // A failed query is treated like a missing row, so the command is still sent.
            commandVersion3 = "";
        }finally {
            db.close();
        }
        if(!commandVersion3.equals("")){
            if(commandVersion3.equals("1.0")){
                Log.i(TAG, "--------  updateLockerTime  --------");
                String localtimeStr = MainApi.setLocalTime(lockerModel.getAdv().getData(), bindingKey,manufactureKey, time);
                Log.i(TAG, "localtimeStr -> " + localtimeStr);
                sendCode(localtimeStr);
            }
        }else {
            Log.i(TAG, "--------  updateLockerTime  --------");
            String localtimeStr = MainApi.setLocalTime(lockerModel.getAdv().getData(), bindingKey,manufactureKey, time);
            Log.i(TAG, "localtimeStr -> " + localtimeStr);
            sendCode(localtimeStr);
        }

    }

    /**
     * Older record request, command 6004, with the same version rule: "1.0" or no row sends, and
     * any other version sends nothing. The reply comes back as type 3.
     */
    private void getRecordFromLocker(){
        String commandVersion2 = "";
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            Cursor cursor2 = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? " +
                            "and fcommandcode = '6004' and fstate = 0   order by fcommandversion desc",
                    new String[]{lockSn});
            if (cursor2.moveToNext()) {
                commandVersion2 = cursor2.getString(cursor2.getColumnIndex("fcommandVersion"));
            }
            cursor2.close();
        }catch (Exception e){
            commandVersion2 = "";
        }finally {
            db.close();
        }
        if(!commandVersion2.equals("")){
            if(commandVersion2.equals("1.0")){
                Log.i(TAG, "--------  getRecordFromLocker  --------");
                String recordStr = MainApi.getLockRecords(lockerModel.getAdv().getData(), bindingKey,manufactureKey);
                Log.i(TAG, "recordStr -> " + recordStr);

                sendCode(recordStr);
            }
        }else {
            Log.i(TAG, "--------  getRecordFromLocker  --------");
            String recordStr = MainApi.getLockRecords(lockerModel.getAdv().getData(), bindingKey,manufactureKey);
            Log.i(TAG, "recordStr -> " + recordStr);

            sendCode(recordStr);
        }
    }

    /**
     * Command 6002. With version "1.0" it builds the request with the keys. Any other version uses
     * the V2 builder. With no version row it builds the request with the keys as for "1.0".
     */
    private void getRecordFromLockerNew(int recordFlag,int from, int to){
        // writeCallBack passes (0,0,0) for the first request and (1, high index, low index) for
        // each later window; the reply is type 16 or 28.
        String commandVersion2 = "";
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            Cursor cursor2 = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? " +
                            "and fcommandcode = '6002' and fstate = 0   order by fcommandversion desc",
                    new String[]{lockSn});
            if (cursor2.moveToNext()) {
                commandVersion2 = cursor2.getString(cursor2.getColumnIndex("fcommandVersion"));
            }
            cursor2.close();
        }catch (Exception e){
            commandVersion2 = "";
        }finally {
            db.close();
        }
        Log.i(TAG,"commandversion:"+commandVersion2);
        if(!commandVersion2.equals("")){
            if(commandVersion2.equals("1.0")){
                Log.i(TAG, "--------  getRecordFromLockerNew  --------");
                String recordStrNew = MainApi.getLockRecordsNew(lockerModel.getAdv().getData(), bindingKey,manufactureKey, recordFlag,from, to);
                Log.i(TAG, "recordStrNew -> " + recordStrNew);

                sendCode(recordStrNew);
            }else{
                Log.i(TAG, "--------  getRecordFromLockerNew  --------");
                String recordStrNew = MainApi.getLockRecordsNew_V2(lockerModel.getAdv().getData(), bindingKey,manufactureKey, recordFlag,from, to);
                Log.i(TAG, "recordStrNew_V2 -> " + recordStrNew);

                sendCode(recordStrNew);
            }
        }else {
            Log.i(TAG, "--------  getRecordFromLockerNew  --------");
            String recordStrNew = MainApi.getLockRecordsNew(lockerModel.getAdv().getData(), bindingKey,manufactureKey, recordFlag,from, to);
            Log.i(TAG, "recordStrNew -> " + recordStrNew);

            sendCode(recordStrNew);
        }
    }

    /**
     * Command 6003 tells the lock how many records were read; flag 0 with count 0 is sent when all
     * are uploaded. Unlike the other builders, every version found, and no row at all, sends the
     * same command. The reply comes back as type 17.
     */
    private void updateLockRecordsNumber(int flag,int readedNumber){
        String commandVersion7 = "";
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            Cursor cursor7 = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? " +
                            "and fcommandcode = '6003' and fstate = 0   order by fcommandversion desc",
                    new String[]{lockSn});

            if (cursor7.moveToNext()) {
                commandVersion7 = cursor7.getString(cursor7.getColumnIndex("fcommandVersion"));
            }
            cursor7.close();
        }catch (Exception e){
            commandVersion7 = "";
        }finally {
            db.close();
        }
        if(!commandVersion7.equals("")){
            if(commandVersion7.equals("1.0")){
                Log.i(TAG, "--------  updateLockRecordsNumber  --------");
                String updateLockRecordsNumberStr = MainApi.updateLockRecordsNumber(lockerModel.getAdv().getData(), bindingKey,manufactureKey,flag,readedNumber);
                Log.i(TAG, "updateLockRecordsNumberStr -> " + updateLockRecordsNumberStr);

                sendCode(updateLockRecordsNumberStr);
            }else {
                Log.i(TAG, "--------  updateLockRecordsNumber  --------");
                String updateLockRecordsNumberStr = MainApi.updateLockRecordsNumber(lockerModel.getAdv().getData(), bindingKey,manufactureKey,flag,readedNumber);
                Log.i(TAG, "updateLockRecordsNumberStr -> " + updateLockRecordsNumberStr);

                sendCode(updateLockRecordsNumberStr);
            }
        }else {
            Log.i(TAG, "--------  updateLockRecordsNumber  --------");
            String updateLockRecordsNumberStr = MainApi.updateLockRecordsNumber(lockerModel.getAdv().getData(), bindingKey,manufactureKey,flag,readedNumber);
            Log.i(TAG, "updateLockRecordsNumberStr -> " + updateLockRecordsNumberStr);

            sendCode(updateLockRecordsNumberStr);
        }
    }

    /**
     * Command 6001 is sent after an upload in the older exchange, with the same rule as
     * updateLockerTime: "1.0" or no row sends, and any other version sends nothing.
     */
    private void deleteLockeRecords(){
        String commandVersion1 = "";
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            Cursor cursor1 = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? " +
                            "and fcommandcode = '6001' and fstate = 0   order by fcommandversion desc",
                    new String[]{lockSn});
            if (cursor1.moveToNext()) {
                commandVersion1 = cursor1.getString(cursor1.getColumnIndex("fcommandVersion"));
            }
            cursor1.close();
        }catch (Exception e){
            commandVersion1 = "";
        }finally {
            db.close();
        }
        if(!commandVersion1.equals("")){
            if(commandVersion1.equals("1.0")){
                Log.i(TAG, "--------  deleteLockeRecords  --------");
                String deleteRecordStr = MainApi.deleteLockRecords(lockerModel.getAdv().getData(), bindingKey,manufactureKey);
                Log.i(TAG, "deleterecordStr -> " + deleteRecordStr);

                sendCode(deleteRecordStr);
            }
        }else {
            Log.i(TAG, "--------  deleteLockeRecords  --------");
            String deleteRecordStr = MainApi.deleteLockRecords(lockerModel.getAdv().getData(), bindingKey,manufactureKey);
            Log.i(TAG, "deleterecordStr -> " + deleteRecordStr);

            sendCode(deleteRecordStr);
        }
    }

    /**
     * Turns lock records into the server's upload format and posts them as JSON with tag "126".
     * Lock times are in minutes and are sent in milliseconds; each lock type code maps to a server
     * type string.
     */
    private void uploadManualRecords(List<PowerOffRecord> mList){
        Log.i(TAG,"----------- uploadManualRecords -----------");
        List<Map<String,Object>> mListParams = new ArrayList<>();
        for (int i = 0;i<mList.size();i++){
            PowerOffRecord pRecord = mList.get(i);
            Map<String,Object> mapParams = new HashMap<>();
            // Times below this threshold are taken as minutes before now and subtracted from the
            // server UTC time, or from the device clock if that time is unknown. Example: 30 with
            // base T gives T - 1800000.
            if (pRecord.getTime() < 2102400L) {
                long timeRecord = System.currentTimeMillis();
                if(timeEnt != null){
                    timeRecord = timeEnt.getUtcTime();//utc时间戳，单位ms
                }
                mapParams.put("time",timeRecord - pRecord.getTime() * 60000L);//毫秒
                needSynTime = true;
            }else {
                // Larger values are taken as absolute minutes, e.g. 30000000 gives 1800000000000
                // ms.
                mapParams.put("time",pRecord.getTime() * 60000L);//毫秒
            }
            Log.i(TAG,"类型666：" + pRecord.getType());
            //锁端记录类型转换为服务器记录类型
            if ("01".equals(pRecord.getType())) {
                mapParams.put("type","5");
            }
            else if ("02".equals(pRecord.getType())) {
                mapParams.put("type","4");
            }
            else if ("03".equals(pRecord.getType())) {
                mapParams.put("type","11");
            }
            else if ("04".equals(pRecord.getType())) {
                mapParams.put("type","12");
            }
            else if ("10".equals(pRecord.getType())) {
                // Only this type carries the fingerprint index.
                mapParams.put("type","9");
                mapParams.put("fingerprintIndex",pRecord.getFingerprintId());

            }
            else if ("11".equals(pRecord.getType())) {
                mapParams.put("type","10");
            }
            else if ("30".equals(pRecord.getType())) {
                // Codes "30" and "34" both map to type 2 and differ only in keyType.
                mapParams.put("type","2");
                mapParams.put("keyType","1");
            }
            else if ("34".equals(pRecord.getType())) {
                mapParams.put("type","2");
                mapParams.put("keyType","2");
            }
            else if ("40".equals(pRecord.getType())) {

                mapParams.put("type","13");

            }
            else if ("41".equals(pRecord.getType())) {

                mapParams.put("type","14");

            }
            else if ("42".equals(pRecord.getType())) {

                mapParams.put("type","15");

            }
            else if ("43".equals(pRecord.getType())) {

                mapParams.put("type","16");

            }
            else if ("44".equals(pRecord.getType())) {

                mapParams.put("type","17");

            }
            else if ("06".equals(pRecord.getType())) {

                mapParams.put("type","18");

            }
            else if ("07".equals(pRecord.getType())) {

                mapParams.put("type","19");
            }

            mapParams.put("recordIndex",index);
            index++;
            mListParams.add(mapParams);
        }
        Log.i(TAG,"recordNumberINFO6666:" + mListParams.toString());

        //将开门记录返回到服务器
        OperatorApi api = OperatorApi.uploadDoorHistoryNew(this,lockSn,mListParams);
        api.setTag("126");
        ApiClient.jsonRequest(this, api);
    }

    @Override
    protected void onPause() {
        // Leaving the screen always ends the Bluetooth session; after a pause it restarts only
        // through a later list reply while updateTime is still false.
        Log.i(TAG, "---------------activity_popenrecord  onPause---------");
        super.onPause();

        // Stops the scan and timer and disconnects before the manager is destroyed.
        disconnectBle();
        if (missDialog) {
            missDialog = false;
            LoadingStaticDialog.loadDialogDismiss();
        }
        if (lockManager != null) {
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
        // Closes the long-lived handle opened in initView or search().
        if (db != null) {
            db.close();
        }
    }

    private void disconnectBle(){
        // The scan is stopped even when no MAC is known yet, since a scan may still be searching.
        ClientManager.getClient(this).stopSearch();
        if(lockMacAddress != null){
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            // These steps run only once a MAC was taken from a model, because each call targets
            // that address.
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }

        stopTimer1();
    }

    /**
     * Only logs status changes; disconnectBle unregisters it by the same MAC address.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {


        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
        }
    };

    private void getUTCTime(){
        // The reply with tag "114" stores timeEnt and, when snInfo is present, starts search().
        UTCTimeApi api = UTCTimeApi.getUtcTime(this,lockSn);
        api.setTag("114");
        ApiClient.getRequestNoCache(this, api);
    }
}
