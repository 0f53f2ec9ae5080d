/*
 * Runs one card operation on a Bluetooth lock, identified by the intent's serial, and reports it
 * to the server when the lock confirms. onCreate derives bindingKey and manufactureKey from the
 * intent's snInfo and appKey, opens the database, starts a 30-second timeout and calls search.
 * search reuses a LockerModel cached in SDK_TBL, or else scans and connects to the first device
 * found. On connect the screen sends GetAdvCode; the LockerAdvertising reply triggers the command
 * built by MainApi.disableMCard. A reply whose data type checks as 33 posts operateCard with tag
 * "124", and the tagged success closes the screen. lockManager and lockerModel are static, so they
 * are shared by every instance of this activity.
 */
package com.zalrozo.airbnk_guest.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;

public class Activity_CardAndDeviceConnecting extends ZBaseActivity {

    /**
     * tv shows the status text set in initView; tv1 is only bound here.
     */
    TextView tv, tv1;
    private static final String TAG = "airbnk";
    private int operateType;
    private String cardNo;
    /**
     * Set when the first scan result arrives so that later result lists do not start another
     * connection; onResume clears it.
     */
    private boolean isFounded;
    /**
     * Written by connectCallBack and cleared in onResume.
     */
    private boolean mConnected;
    private CountDownTimer countDownTimer;
    /**
     * Static, so it outlives this instance; search destroys any previous manager before creating a
     * new one.
     */
    private static LockManager lockManager = null;
    private SQLiteDatabase db1;
    private SQLiteDatabase db;
    /**
     * Device model from either the SDK_TBL blob or the scan; disableMCard reads its advertising
     * data.
     */
    private static LockerModel lockerModel;
    private String snInfo, appKey, snName, lockType;
    private String bindingKey;
    private String manufactureKey;
    /**
     * Result of BaseUtils.dispose; if it lacks bindingKey or manufactureKey, the toString calls in
     * onCreate throw NullPointerException.
     */
    private Map<String, Object> map;
    private String lockMacAddress;
    private String sn;
    SimpleDraweeView imgAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class runs with the content view
        // already in place.
        setContentView(R.layout.activity_fingerconnectlock_ing);
        super.onCreate(savedInstanceState);
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        operateType = intent.getIntExtra("operateType", 0);
        cardNo = intent.getStringExtra("cardNo");
        snInfo = intent.getStringExtra("snInfo");
        appKey = intent.getStringExtra("appKey");
        snName = intent.getStringExtra("snName");
        sn = intent.getStringExtra("sn");
        // Keeps only the text after the last '&' and strips CR and LF, e.g. "a&b&XYZ\n" becomes
        // "XYZ"; with no '&', lastIndexOf gives -1 and the whole string is kept.
        String realSNInfo = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
        map = BaseUtils.dispose(realSNInfo, appKey);
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();
        // initView must come before search, because search queries db1 and hands db to the
        // LockManager.
        initView();
        checkProcess();
        startTimer();
        // Arms the timeout: while true, the timer's onFinish shows a toast and closes the screen.
        missDialog = true;
        search();
    }

    private void initUIView() {
        imgAnimation = (SimpleDraweeView) findViewById(R.id.img_animation);
        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
    }

    private void initView() {
        // db and db1 come from the same helper and may be the same object, which onDestroy allows
        // for.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_CardAndDeviceConnecting.this);
        db = dbOpenHelper.getWritableDatabase();
        db1 = dbOpenHelper.getReadableDatabase();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://" + getPackageName() + "/g_updating.gif"))
                .build();
        imgAnimation.setController(controller);

        tv.setText("Disabling");

    }

    /**
     * Only asks the user to enable Bluetooth; it does not wait for an answer, and search starts
     * right after it in onCreate.
     */
    private void checkProcess() {
        Log.i(TAG, "--------  checkProcess  --------");

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // 获取蓝牙适配器
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 111);

        }
    }

    /**
     * A cached model (stored under lockSn = sn) lets the code connect without scanning; an
     * unreadable or absent cache falls through to a scan on a worker thread.
     */
    private void search() {
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        if (cursor.moveToNext()) {
            // The blob is read back with Java serialization, so it only works while LockerModel
            // stays compatible with what was stored.
            byte[] res = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(res);
                ois = new ObjectInputStream(bis);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read leaves lockerModel null, which routes the code to the scan path
                // below.
                lockerModel = null;
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Cached path: the known model is set and connectDevice is called straight after
            // startScan1, and the cursor is closed before the early return.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null ? true : false) + ";" + lockerModel.getMacAddress());
                lockManager = new LockManager(Activity_CardAndDeviceConnecting.this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);

                cursor.close();
                return;
            }
        }
        cursor.close();

        // Looper.prepare gives this worker thread a message queue before the LockManager and the
        // scan are created on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                lockManager = new LockManager(Activity_CardAndDeviceConnecting.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                SearchCallBack callBack = new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> Devices) {
                        // Takes the first device of each non-empty update; lockerModel is
                        // overwritten on every update, but only the first triggers connectDevice.
                        if (Devices.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            lockerModel = Devices.get(0);
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> the_devices) {
                        Log.i(TAG, "onSearchStopped");
                        if (!isFounded) {

                        }
                    }
                };
                lockManager.startScan(callBack);
            }
        }).start();
    }


    /**
     * A successful connection leads straight to the GetAdvCode request; a failure only clears
     * mConnected.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {

        @Override
        public void onSuccess(int connectStatus) {
            Log.i(TAG, "连接F102成功");
            mConnected = true;
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int errorCode) {
            mConnected = false;
        }
    };


    /**
     * Handles both steps of the exchange: the advertising reply leads to the card command, and a
     * type-33 reply leads to the server report.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object data, byte[] reply) {
            if (data instanceof LockerAdvertising) {
                Log.i(TAG, "------------------------1111111111111-----------------------");
                // Works from the stored lockerModel; the received LockerAdvertising object is cast
                // but not passed on.
                LockerModel lockAuthorMoudel = lockerModel;
                if (lockAuthorMoudel != null) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) data;
                    disableMCard();
                }
            } else if (ResultMonitor.checkDataType(reply) == 33) {
                // Tag "124" is what networkCodeSuccessDealWithModel matches to finish the screen.
                OperatorApi operatorApi = OperatorApi.operateCard(Activity_CardAndDeviceConnecting.this, sn, cardNo, "", 3, 0L, 0L, 1, 1);
                operatorApi.setTag("124");
                ApiClient.postRequestNoCache(Activity_CardAndDeviceConnecting.this, operatorApi);
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] reply) {
            Log.i(TAG, "onFailed ------   errorCode -> " + errorCode);
            if ("U101".equals(lockType)) {
                if ((operateType == 2 || operateType == 4 || operateType == 3)) {
                    if (errorCode == 5 || errorCode == -1) {
                        return;
                    }
                }
            }
            XToastUtil.showToast(Activity_CardAndDeviceConnecting.this, getResources().getString(R.string.two_27));
            finish();
        }
    };
    /**
     * True from onCreate until the server confirms; once false, an expiring timer does nothing.
     */
    private boolean missDialog;
    /**
     * Set by onPause, so only a resume after a pause restarts the flow; the first onResume after
     * onCreate sees false.
     */
    private boolean paused;

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Thirty seconds counted in one-second ticks that are ignored; stopTimer runs first so only
     * one timer is ever live.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog) {
                    XToastUtil.showToast(Activity_CardAndDeviceConnecting.this, getResources().getString(R.string.two_15));
                    stopTimer();
                    finish();
                }
            }
        }.start();
    }

    /**
     * The field is not cleared, so calling this again just cancels the same timer again.
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Does nothing when no manager exists, e.g. after onDestroy has nulled it.
     */
    private void sendCode(String cmd) {
        if (lockManager != null) {
            lockManager.sendDirective(cmd, writeCallBack);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(data, tag, requestCode);
        if (tag != null) {
            if (tag.equals("124")) {
                Log.i(TAG, "onSuccess ------");
                XToastUtil.showToast(Activity_CardAndDeviceConnecting.this, "禁用成功");
                stopTimer();
                missDialog = false;
                finish();
            }
            lockManager.destory();
        }

    }

    private void disableMCard() {
        // Combines the stored model's advertising data with both derived keys and the card number
        // into the command string.
        String disableMCardStr = MainApi.disableMCard(lockerModel.getAdv().getData(), bindingKey, manufactureKey, cardNo);
        Log.i(TAG, "disableMCardStr -> " + disableMCardStr);
        sendCode(disableMCardStr);
        return;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        lockManager = null;
        // db1 is closed separately only when it is a different object from db, avoiding a second
        // close of the same database.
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
        // Leaving the screen drops the connection and the timeout. onResume restarts both.
        if (lockManager != null) {
            lockManager.destory();
        }
        stopTimer();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears both flags before restarting, so the new scan can connect again and the new timer
        // can expire.
        if (paused) {
            paused = false;
            isFounded = false;
            mConnected = false;
            startTimer();
            search();
        }
    }
}
