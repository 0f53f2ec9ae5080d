/*
 * Reads a card on a lock over Bluetooth and clears it remotely, then reports the change to the
 * server. onCreate takes the card number and lock identity from the intent and derives bindingKey
 * and manufactureKey from snInfo. search() gets a LockerModel from the SDK_TBL cache or from a
 * scan, then connects. A successful connection starts a chain of directives: each advertising
 * reply is stored on the model and then, depending on mark, triggers a card-record request or a
 * reset. Record replies loop until the lock returns none. Reset replies are posted to the server
 * as tag "166". The static lockManager and lockerModel, recordIndex, list and missDialog1 are
 * shared by these callbacks.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.CardRecord;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于远程删除卡信息
 */
public class Activity_CardManager extends ZBaseActivity {

    LinearLayout back;
    TextView title;
    TextView tv_cardNo;
    private String cardNo;
    private SQLiteDatabase db;
    private SQLiteDatabase db1;
    /**
     * Static, so it is shared by every instance of this screen; search() and onPause destroy it
     * before it could be reused.
     */
    private static LockManager lockManager;

    /**
     * Filled either from the serialized blob in SDK_TBL or from the first scan result. The
     * writeCallBack attaches advertising data to it, which resetMCard and getMCardRecord then
     * read.
     */
    private static LockerModel lockerModel;

    private boolean isconnected;

    private String recordNum;
    private String deviceType;
    private String bordModel;
    private String softVersion;
    private String lockType;
    private String lockMacAddress;
    private String sn;
    /**
     * Chooses the step after an advertising reply: 1 requests the record at recordIndex, 2 sends
     * the reset. Any other value stores the advertising data and stops.
     */
    private int mark;
    private String snInfo;
    private String appKey;
    private String bindingKey;
    private String manufactureKey;

    /**
     * Collects records across the whole record loop. It is handed to Activity_CardRecordManager as
     * a Serializable extra, which works because ArrayList implements Serializable.
     */
    private List<CardRecord> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_manage);
        super.onCreate(savedInstanceState);
        initUIView();

        cardNo = getIntent().getStringExtra("cardNo");

        recordNum = getIntent().getStringExtra("recordNum");
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");

        // Keeps only the text after the last '&' and strips CR/LF. For example, "a&b&c\r\n"
        // becomes "c\r\n" and then "c". With no '&', lastIndexOf gives -1 and the whole string is
        // used.
        String tempSnInfo = snInfo.substring(snInfo.lastIndexOf("&") + 1);
        String strSnInfo = tempSnInfo.replaceAll("[\\r\\n]", "");
        // Both keys must be in the returned map; if either is missing, get returns null,
        // toString() throws and onCreate fails.
        Map snMap = BaseUtils.dispose(strSnInfo, appKey);
        bindingKey = snMap.get("bindingKey").toString();
        manufactureKey = snMap.get("manufactureKey").toString();

        initView();

    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        tv_cardNo = (TextView) findViewById(R.id.cardNo);
    }

    private void initView() {

        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        // With SQLiteOpenHelper, getReadableDatabase normally returns the same object as
        // getWritableDatabase, which is why onDestroy compares the two before closing.
        db1 = dbOpenHelper.getReadableDatabase();
        db = dbOpenHelper.getWritableDatabase();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_CardManager.this.finish();
            }
        });

        tv_cardNo.setText(cardNo);
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes db1 only when it is a separate object, so a shared instance is not closed twice.
        if (db1 != null && db1 != db) {
            db1.close();
        }
        if (db != null) {
            db.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Bluetooth session and cancels the timeout whenever the screen leaves the
        // foreground, so neither outlives the visible screen.
        if (lockManager != null) {
            lockManager.destory();
            isconnected = false;
        }
        stopTimer1();
    }

    /**
     * Makes the scan path connect only once: after it is set, later scan updates only replace
     * lockerModel.
     */
    private boolean isFounded;

    private void search() {
        // Any earlier manager is destroyed first, so at most one LockManager is scanning or
        // connected through this field.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        String[] sql = {sn};
        // Looks up a cached model by lock serial. The lockModel column holds a Java-serialized
        // LockerModel blob.
        Cursor result = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", sql);
        Log.i(TAG, "mac地址：" + "cursor:" + result.getCount() + ";sn:" + sn);
        if (result.moveToNext()) {
            Log.i(TAG, "时间查到了mac地址");
            byte[] data = result.getBlob(result.getColumnIndex("lockModel"));
            ObjectInputStream mObjectInputStream = null;
            ByteArrayInputStream input = null;
            try {
                input = new ByteArrayInputStream(data);
                mObjectInputStream = new ObjectInputStream(input);
                // If deserialization throws, the stack trace is printed and lockerModel keeps
                // whatever the static field held before; only a null value stops the method below.
                lockerModel = (LockerModel) mObjectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (mObjectInputStream != null) {
                        mObjectInputStream.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The cursor is closed on every path: here, after connecting, and before the scan
            // thread starts.
            if (lockerModel == null) {
                result.close();
                return;
            }
            lockMacAddress = lockerModel.getMacAddress();
            lockManager = new LockManager(this, 60, true, sn);
            lockManager.setLockerModel(lockerModel);
            lockManager.setSQLiteDatabase(db);
            // The cached path calls startScan1 and then connects straight away with the stored
            // model, without waiting for a scan callback.
            lockManager.startScan1();
            lockManager.connectDevice(connectCallBack);
            result.close();
        } else {
            result.close();
            // The scan path runs on its own thread. Looper.prepare gives that thread a Looper, so
            // library code that creates a Handler on it does not throw.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Log.i(TAG, "序列号为:" + sn);
                    lockManager = new LockManager(Activity_CardManager.this, 60, true, sn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> monitorLockerModels) {
                            if (monitorLockerModels.size() > 0) {
                                Log.i(TAG, "搜索到了!");
                                // The first model of each update is taken; when several locks are
                                // reported, only index 0 is used.
                                lockerModel = monitorLockerModels.get(0);
                                if (!isFounded) {
                                    isFounded = true;
                                    lockManager.connectDevice(connectCallBack);
                                }
                            }

                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> list) {
                            Log.i(TAG, "onSearchStopped");
                            if (!isFounded) {

                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Connection success starts the directive chain by asking for advertising data. Connection
     * failure does nothing here, so no loading state is cleared on that path.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int connectedDuration) {

            isconnected = true;
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int showState) {
        }
    };

    /**
     * Index of the next record to request. It starts at 0 and rises by one for each non-null
     * record returned.
     */
    private int recordIndex;// 记录索引

    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object obj, byte[] originalCode) {
            // Advertising replies are stored on the model because every directive builder reads
            // lockerModel.getAdv().getData(). If lockerModel is null the reply is ignored.
            if (obj instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising adv = (LockerAdvertising) obj;
                    lockerModel.setAdv(adv);
                    if (mark == 1) {
                        getMCardRecord(recordIndex);
                        return;
                    } else if (mark == 2) {
                        resetMCard();
                        return;
                    }
                }
            } else {
                int innerOrder = ResultMonitor.checkDataType(originalCode);// 判断属于哪条指令返回
                if (innerOrder == 34) {
                    // After the lock answers the reset, the operation is reported to the server.
                    // Its "166" tag is what networkCodeSuccessDealWithModel matches to finish the
                    // flow.
                    OperatorApi api = OperatorApi.operateCard(Activity_CardManager.this, sn, cardNo,
                            "", 4, 0L, 0L, 1, 0);
                    api.setTag("166");
                    ApiClient.postRequestNoCache(Activity_CardManager.this, api);
                } else if (innerOrder == 31) {
                    // The record loop works like this, with mark 1 and two stored records: adv,
                    // record 0 = A, index 1; adv, record 1 = B, index 2; adv, record 2 = null, so
                    // the next screen opens with [A, B]. Every record request is built from
                    // freshly fetched advertising data.
                    CardRecord record = ResultMonitor.transferDataRecord(originalCode);
                    if (record != null) {
                        list.add(record);
                        recordIndex++;
                        getAdvertisingInfo();
                    } else {
                        // Clearing missDialog1 before stopping the timer means a timer that has
                        // already fired shows no timeout toast.
                        LoadingStaticDialog.loadDialogDismiss();
                        missDialog1 = false;
                        stopTimer1();

                        Intent intent = new Intent(Activity_CardManager.this, Activity_CardRecordManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo", cardNo);
                        intent.putExtra("recordList", (Serializable) list);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void onFailed(int showState, byte[] bytes) {
            // Any failed write ends the whole session: the manager is destroyed, the timer
            // stopped, the dialog closed and an error toast shown.
            Log.i(TAG, "onFailed ------   errorCode -> " + showState);
            lockManager.destory();
            isconnected = false;
            stopTimer1();
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            XToastUtil.showToast(Activity_CardManager.this, getResources().getString(R.string.two_27));
        }
    };

    /**
     * Unlike sendCode, this does not check lockManager, so it may only run once a manager exists,
     * as in the connect and write callbacks.
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private void resetMCard() {
        // Needs the advertising data set first, which the advertising reply in writeCallBack
        // guarantees before calling this.
        String resetMCardStr = MainApi.resetMCard(lockerModel.getAdv().getData(), bindingKey, manufactureKey, cardNo);
        LogUtils.d(TAG, "resetMCardStr -> " + resetMCardStr);
        sendCode(resetMCardStr);
    }

    private void getMCardRecord(int index) {
        // The index picks which stored record the lock returns; recordIndex drives it from 0
        // upwards.
        String getMCardRecordStr = MainApi.getMCardNoRecord(lockerModel.getAdv().getData(), bindingKey, manufactureKey, cardNo, index);
        LogUtils.d(TAG, "getMCardRecordStr -> " + getMCardRecordStr);
        sendCode(getMCardRecordStr);
    }

    private void sendCode(String directive) {
        if (lockManager != null) {
            // When no manager exists the directive is dropped without any callback, so the loading
            // state is not cleared.
            lockManager.sendDirective(directive, writeCallBack);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);
        // A confirmed server update ends the operation the same way as the end of the record loop:
        // dialog closed, flag cleared, timer cancelled.
        if (tag != null && tag.equals("166")) {
            LoadingStaticDialog.loadDialogDismiss();
            XToastUtil.showToast(Activity_CardManager.this, getResources().getString(R.string.network_request_success));
            missDialog1 = false;
            stopTimer1();
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String tag, String desc) {
        super.networkCodeFailureDealWithMsg(code, tag, desc);
        if (desc != null) {
            if ("124".equals(desc)) {

            }
        }
    }

    @Override
    public void networkCodeLoginInvalid(String desc) {
        super.networkCodeLoginInvalid(desc);
    }

    @Override
    public void networkCodeVersionInvalid(String desc) {
        super.networkCodeVersionInvalid(desc);
    }

    /*--------  倒计时相关  --------*/
    private boolean missDialog1;
    /**
     * Timeout for a lock operation; only one timer is active at a time, because startTimer1
     * cancels the previous one first.
     */
    private CountDownTimer countDownTimer1;

    public void startTimer1() {
        stopTimer1();
        // Runs for 5 × 60 × 1000 = 300000 ms and ticks once per second. Ticks are ignored; only
        // onFinish acts.
        countDownTimer1 = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timeout toast appears only while missDialog1 is still true; the success and
                // failure paths all set it to false first.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    XToastUtil.showToast(Activity_CardManager.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }

    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        // Calling this again, or on a timer that has already finished, is harmless; the field
        // keeps pointing at the cancelled timer.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

}
