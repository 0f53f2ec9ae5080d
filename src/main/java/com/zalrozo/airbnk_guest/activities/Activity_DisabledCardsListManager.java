/*
 * Shows the cards that a Bluetooth lock has disabled and lets the user re-enable all of them,
 * reading the list from the lock first and from the server if the lock does not answer in time.
 * Each resume, and the clear-all button, starts a 15-second timer and calls search. search either
 * reuses a LockerModel stored in SDK_TBL or scans for the lock with this sn on a worker thread.
 * Once connected, the lock's advertising data is fetched, then the encoded read or clear command
 * is sent, and writeCallBack routes the lock's replies. If the first timer fires first, the list
 * is requested from the server (tag 113) under a 10-second timer. A successful clear is reported
 * to the server (tag 166) before the screen closes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.DisabledCardListAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.AllDisabledCardListApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_DisabledCardsListManager extends ZBaseActivity {

    TextView title;
    LinearLayout back;

    private String lockMacAddress;
    private String cardNo;
    private String sn;
    private DisabledCardListAdapter adapter;
    /**
     * countDownTimer1 bounds the 15-second wait for the lock; countDownTimer bounds the 10-second
     * wait for the server fallback started when the first one expires.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer;
    /**
     * True while the server fallback request is pending; the 10-second timer shows its timeout
     * toast only if this is still set.
     */
    private boolean missDialog;
    /**
     * Latches the first non-empty scan result, so later scan updates do not connect again.
     */
    private boolean isFounded;
    /**
     * True while the lock attempt is pending; any lock result, error or pause clears it, so the
     * 15-second timer then finishes without falling back to the server.
     */
    private boolean missDialog1;
    private String snInfo;
    private String appKey;
    TextView add;
    private RecyclerView recyclerView;

    /**
     * db is the writable handle given to LockManager, db1 the readable one used for the SDK_TBL
     * lookup; both are closed in onDestroy.
     */
    private SQLiteDatabase db;
    private SQLiteDatabase db1;
    private String bindingKey;
    private String manufactureKey;
    /**
     * Card numbers shown in the list: replaced wholesale by a lock reply, appended to by a server
     * reply, emptied on each resume.
     */
    private List<String> list;
    /**
     * Static, so one manager and model are shared by every instance of this screen; search
     * replaces the manager and onPause destroys it.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    private List<AllDisabledCardListApi.Entity> dataS;
    /**
     * Decides, once advertising data arrives, whether writeCallBack sends the clear command or the
     * read command.
     */
    private boolean isClearCommand;
    /**
     * Read by the scan thread and written by the UI thread, both under the class lock.
     */
    private volatile boolean isPaused;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_disabledcardlistofdevice);
        super.onCreate(savedInstanceState);
        initUIView();
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("cardNo");
        sn = intent.getStringExtra("sn");
        snInfo = intent.getStringExtra("snInfo");
        appKey = intent.getStringExtra("appKey");
        // The text after the last '&' in snInfo, with line breaks removed, is decoded with appKey;
        // for "a&b&KEY\n" the decoded input is "KEY". A missing snInfo extra throws here.
        Map map = BaseUtils.dispose(snInfo.substring(snInfo.lastIndexOf("&")+1).replaceAll("[\\r\\n]",""),appKey);
        // The decoded map must hold both bindingKey and manufactureKey, or toString throws on
        // null.
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        initView();
    }

    private void initUIView(){
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        add = findViewById(R.id.tv_add);
    }

    private void initView(){
        // Both handles come from the same helper and stay open until onDestroy.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_DisabledCardsListManager.this);
        db1 = dbOpenHelper.getReadableDatabase();
        db = dbOpenHelper.getWritableDatabase();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 跳转到卡列表页面
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_DisabledCardsListManager.this, Activity_CardListManager.class);
                intent.putExtra("sn",sn);  // sn 传过去用于区分不同的锁做相应的操作
                intent.putExtra("snInfo",snInfo);
                intent.putExtra("appKey",appKey);
                startActivity(intent);
            }
        });

        LinearLayout clearAll = findViewById(R.id.undisable_allcard);
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps arriving too close together are ignored; isClearCommand is set so the
                // connection ends in the clear command instead of a list read.
                if (!ButtonUtils.isFastDoubleClick(R.id.undisable_card)){
                    LoadingStaticDialog.showLoadingDialog(Activity_DisabledCardsListManager.this,getResources().getString(R.string.two_70));
                    startTimer1();
                    missDialog1 = true;
                    isClearCommand = true;
                    search();  // 先连接设备，再发相应的命令
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the list from the lock, with the same 15-second
        // fallback as the clear-all button.
        LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.two_89));
        startTimer1();
        missDialog1 = true;
        // Reset so a resume after an interrupted clear reads the list instead of clearing again.
        isClearCommand = false;
        // Emptied because a server reply appends to list and would otherwise repeat entries.
        if (list != null)
            list.clear();
        // Taken under the class lock the scan thread holds while it checks isPaused and creates
        // its manager.
        synchronized (Activity_DisabledCardsListManager.class) {
            isPaused = false;
        }
        search();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A readable and a writable handle from one SQLiteOpenHelper are often the same object, so
        // db1 is closed only when it differs from db.
        if (db1 != null && db1 != db)
            db1.close();
        if (db != null)
            db.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer1();
        missDialog1 = false;
        stopTimer();
        missDialog = false;
        LoadingStaticDialog.loadDialogDismiss();
        // Under the same lock as the scan thread: either the thread runs first and its manager is
        // destroyed here, or it runs later, sees isPaused and returns.
        synchronized (Activity_DisabledCardsListManager.class) {
            isPaused = true;
            if (lockManager != null)
                lockManager.destory();
        }
    }

    public void startTimer1() {
        stopTimer1();
        // Example: resume at 0 s with no lock reply; at 15 s the server list is requested; if that
        // reply is also missing, the dialog closes with a toast at 25 s.
        countDownTimer1 = new CountDownTimer(1000*15, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog1){
                    stopTimer1();
                    missDialog1 = false;
                    startTimer();
                    missDialog = true;
                    // The fallback always loads the server list, even when a clear-all was
                    // pending.
                    AllDisabledCardListApi api = AllDisabledCardListApi.getAllCardsOfDevice(Activity_DisabledCardsListManager.this,sn);
                    api.setTag("113");
                    ApiClient.getRequestNoCache(Activity_DisabledCardsListManager.this,api);
                }
            }
        }.start();
    }

    /**
     * 停止定时器1
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(1000*10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Still true only if the tag 113 reply has not arrived within 10 seconds.
                if (missDialog){
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer();
                    XToastUtil.showToast(Activity_DisabledCardsListManager.this,getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void search(){
        // The previous manager is destroyed first, so at most one connection attempt is live.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
                // 按序列号从数据库读取已保存的锁信息
                SQLiteDatabase db2 = db1;
                String sql = "select lockModel,lockSn from SDK_TBL where lockSn = ?";
                // Looks up the model saved for this sn; only the first matching row is used.
                Cursor cursor = db2.rawQuery(sql, new String[]{sn});
                Log.i(TAG, "mac地址：cursor:" + cursor.getCount() + ";sn:" + sn);
                if (cursor.moveToNext()) {
                    Log.i(TAG, "时间查到了mac地址");
                    byte[] arrays = cursor.getBlob(cursor.getColumnIndex("lockModel"));
                    ByteArrayInputStream bais = null;
                    ObjectInputStream ois = null;
                    try {
                        bais = new ByteArrayInputStream(arrays);
                        ois = new ObjectInputStream(bais);
                        // The blob is a Java-serialized LockerModel; if reading fails, the error
                        // is only logged and lockerModel keeps its previous value.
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
                    if (lockerModel != null) {
                        lockMacAddress = lockerModel.getMacAddress();
                        // With a stored model, the scan callback is skipped and the connection
                        // starts directly.
                        lockManager = new LockManager(Activity_DisabledCardsListManager.this, 60, true, sn);
                        lockManager.setLockerModel(lockerModel);
                        lockManager.setSQLiteDatabase(db);
                        lockManager.startScan1();
                        lockManager.connectDevice(connectCallBack);
                        // The cursor is closed on this early return and again below on the scan
                        // path.
                        cursor.close();
                        return;
                    }
                }
                cursor.close();
                // Cleared so the first device found by the new scan triggers the connection.
                isFounded = false;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        Log.i(TAG, "序列号为:" + sn);
                        synchronized (Activity_DisabledCardsListManager.class) {
                        // Stops here when onPause ran before this thread got the lock, so no
                        // manager is created after the screen has paused.
                        if (isPaused) return;
                        lockManager = new LockManager(Activity_DisabledCardsListManager.this, 60, true, sn);
                        lockManager.setSQLiteDatabase(db);
                        lockManager.startScan(new SearchCallBack() {
                            @Override
                            public void updateDevicesList(List<LockerModel> list) {
                                if (list.size() > 0) {
                                    Log.i(TAG, "搜索到了!");
                                    // Only the first device in the result list is used.
                                    lockerModel = list.get(0);
                                    if (!isFounded) {
                                        isFounded = true;
                                        lockManager.connectDevice(connectCallBack);
                                        // A read is sent right after connecting; a successful
                                        // connection also leads through getAdvertisingInfo to a
                                        // second read once advertising data arrives.
                                        getRecord();
                                    }
                                }
                            }

                            @Override
                            public void onSearchStopped(List<LockerModel> list) {
                                Log.i(TAG, "onSearchStopped");
                                // Nothing happens when the scan ends; if no lock was found, the
                                // 15-second timer falls back to the server.
                                if (isFounded) {
                                }
                            }
                        });
                        }
                    }
                }).start();

    }

    /**
     * 连接
     */

    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int i) {
            // Advertising data is requested first because the read and clear commands are both
            // built from it.
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int i) {

        }
    };

    private final WriteCallBack writeCallBack = new WriteCallBack() {
        // 固件返回成功的数据
        @Override
        public void onSuccess(Object dataModel, byte[] bytes) {
            // An advertising reply is stored on lockerModel, and then the mode flag picks the next
            // command.
            if(dataModel instanceof LockerAdvertising){
                if(lockerModel != null){
                    LockerAdvertising model = (LockerAdvertising) dataModel;
                    lockerModel.setAdv(model);
                    if(isClearCommand){
                        clearAllDisabledCards();
                    }else {
                        getRecord();
                    }
                }
            }else {

                int dataType = ResultMonitor.checkDataType(bytes);
                Log.i("返回的指令类型:",dataType+"");
                // The screen stays open until the server confirms the clear with the tag 166
                // reply.
                if (dataType == 38) { // 清除所有卡成功
                    OperatorApi api = OperatorApi.clearAllDisabledCard(Activity_DisabledCardsListManager.this,sn);
                    api.setTag("166");
                    ApiClient.postRequestNoCache(Activity_DisabledCardsListManager.this,api);


                } else if (dataType == 36) { // 返回禁用卡列表
                    list = ResultMonitor.transferDataRecord1(bytes);
                    // A null parse result becomes an empty list, so the empty view is shown
                    // instead of failing.
                    if (list == null) list = new ArrayList<>();
                    adapter = new DisabledCardListAdapter(Activity_DisabledCardsListManager.this, list,sn,snInfo,appKey);
                    recyclerView.setAdapter(adapter);
                    if (list.size() > 0) {
                        showContent();
                    } else {
                        showEmptyData();
                    }

                    // Both timers and both flags are cleared, so neither the server fallback nor
                    // the timeout toast follows a lock reply.
                    stopTimer1();
                    stopTimer();
                    LoadingStaticDialog.loadDialogDismiss();
                    missDialog1 = false;
                    missDialog = false;
                }
            }

        }

        // 固件返回失败的数据
        @Override
        public void onFailed(int errorCode, byte[] bytes) {
            Log.i(TAG, "onFailed ------   errorCode -> " + errorCode);
            // Only the first timer is stopped and missDialog1 cleared, so a lock error shows this
            // toast without falling back to the server.
            stopTimer1();
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            isClearCommand = false;
            XToastUtil.showToast(Activity_DisabledCardsListManager.this, getResources().getString(R.string.two_27));
        }
    };

    private void getAdvertisingInfo(){
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply comes back to writeCallBack as a LockerAdvertising object.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * 读取禁用卡列表
     */
    private void getRecord(){
        // Encoded from the lock's current advertising data plus the keys decoded in onCreate, so
        // getAdv must already be set.
        String str = MainApi.getDisabledCards(lockerModel.getAdv().getData(),bindingKey,manufactureKey);
        LogUtils.d(TAG,"getDisabledCardsStr -> "+str);
        sendCode(str);
    }

    /**
     * 清除所有禁用卡
     */
    private void clearAllDisabledCards(){
        // Built the same way as the read command; the lock answers with the type handled as a
        // clear success in writeCallBack.
        String str = MainApi.clearAllDisabledCards(lockerModel.getAdv().getData(),bindingKey,manufactureKey);
        LogUtils.d(TAG,"clearAllDisabledCardsStr -> "+str);
        sendCode(str);
    }


    /**
     * 发送code
     */
    private void sendCode(String str){
        // Does nothing once onPause has destroyed the manager and search has not yet created a new
        // one.
        if(lockManager != null){
            lockManager.sendDirective(str,writeCallBack);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String code, int statusCode) {
        super.networkCodeSuccessDealWithModel(data, code, statusCode);
        // code is the tag set on the request: 113 for the server card list, 166 for the clear
        // report.
        if(code != null && !TextUtils.isEmpty(code)){
            if(code.equals("113")){
                Log.e(TAG,"data -> "+data);
                if (list == null) list = new ArrayList<>();
                // Server card numbers are appended to list, which onResume emptied.
                dataS = AllDisabledCardListApi.getEntityFromNet(data);
                for(AllDisabledCardListApi.Entity e : dataS){
                    list.add(e.getFcardNo());
                }
                adapter = new DisabledCardListAdapter(this, list,sn,snInfo,appKey);
                        recyclerView.setAdapter(adapter);
                if (list.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }

                stopTimer1();
                stopTimer();
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                missDialog = false;
            }else if(code.equals("166")){
                // A confirmed clear report dismisses the dialog, shows a success toast and closes
                // the screen.
                LoadingStaticDialog.loadDialogDismiss();
                XToastUtil.showToast(Activity_DisabledCardsListManager.this, getResources().getString(R.string.network_request_success));
                missDialog1 = false;
                isClearCommand = false;
                stopTimer1();
                finish();
            }
        }
    }
}
