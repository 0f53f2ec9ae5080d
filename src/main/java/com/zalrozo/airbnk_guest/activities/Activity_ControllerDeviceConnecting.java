/*
 * Runs one Bluetooth LE session with a fingerprint controller. It reads the controller's key data
 * from intent extras and finds the device from a cached LockerModel or a scan. It then connects,
 * requests the advertising data and sends one command chosen by operateType: bind a lock, unbind
 * it, or delete one or all fingerprints. The device's reply in writeCallBack becomes a server
 * request tagged 124–127. networkCodeSuccessDealWithModel then closes the screen for that tag or,
 * in two chained cases, sends the next BLE command. A 15-second timer closes the screen unless a
 * success path clears missDialog first, and onPause/onResume tear down and restart the search.
 */
package com.zalrozo.airbnk_guest.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.Mydevice;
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

public class Activity_ControllerDeviceConnecting extends ZBaseActivity {
    LinearLayout back;
    private CountDownTimer countDownTimer;
    /**
     * Gate for the timeout: onFinish only toasts and closes while this is true. Every success path
     * sets it false before finishing, so a late timer cannot report a timeout after success.
     */
    private boolean missDialog;
    private boolean mConnected;
    /**
     * Set by onPause so that onResume restarts the timer and search only when returning from a
     * pause, not on the first resume after onCreate, which already started them.
     */
    private boolean mPaused;
    private String manufactureKey;// 制造key
    private String appKey1;// appKey
    private Mydevice lock, device;
    private int operateType;// 0:配置锁 1:删除锁
    private String snInfo;
    /**
     * lockType starts as the device type and is then replaced by the value parsed from snInfo;
     * onFailed compares it with "U101".
     */
    private String lockType, sn, lockSninfo;
    /**
     * bindingKey and manufactureKey hold the controller's own keys from map, while the map1 values
     * describe the lock being bound.
     */
    private String bindingKey;
    private String appKey;//配置锁中的appkey
    private String fingerPrintId;//指纹id
    private String id_2;
    private String lockMacAddress;
    private Map<String, Object> map, map1;//map 上一个界面二维码中的信息，map1配置锁中二维码信息
    TextView tv, tv1;
    /**
     * Makes the scan callback connect only once per search, since updateDevicesList can report
     * models repeatedly; onResume clears it before searching again.
     */
    private boolean isFounded;
    /**
     * lockSn comes from the intent; in mode 0 a non-empty value makes the code post the type 2
     * notice for that lock before binding the map1 lock. lockSnNew takes the bound lock's sn once
     * the configuration reply arrives.
     */
    private String lockSn, lockSnNew;
    private String snName;

    private static final String TAG = "airbnk";
    /**
     * Static, so the model and manager outlive this instance and are shared with any other
     * instance; search destroys a leftover manager before creating a new one.
     */
    private static LockerModel lockerModel;
    private static LockManager lockManager;
    /**
     * db is writable and handed to LockManager; db1 is readable and used for the SDK_TBL cache
     * lookup; both are closed in onDestroy.
     */
    private SQLiteDatabase db, db1;

    SimpleDraweeView imgAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fingerconnectlock_ing);
        super.onCreate(savedInstanceState);

        initUIView();
        View decorView = getWindow().getDecorView();
        //布局延伸到状态栏，状态栏使用深色图标
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Intent intent = getIntent();
        // The device extra is dereferenced a few lines below, so the caller must always supply it.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        operateType = intent.getIntExtra("operateType", 0);
        snInfo = intent.getStringExtra("snInfo");
        appKey1 = intent.getStringExtra("appKey1");
        snName = intent.getStringExtra("snName");
        lockSn = intent.getStringExtra("lockSn");
        lockType = device.getDeviceType();
        //截取信息，最后一个&后面是锁的信息（包括lockType，hardwareVersion，lockSn，bindingKey，manufactureKey，...）
        String info = snInfo.substring(snInfo.lastIndexOf("&") + 1);
        info = info.replaceAll("[\\r\\n]", "");//过滤掉\r\n
        // BaseUtils.dispose turns the cleaned string and appKey1 into the key map; the get calls
        // below expect lockType, bindingKey, manufactureKey and lockSn in it.
        map = BaseUtils.dispose(info, appKey1);
        // Only modes 0 and 1 read lockSninfo and fill map1; in other modes map1 stays null, and
        // mode 3 instead reads the fingerprint id and record id.
        if (operateType == 0 || operateType == 1) {
            lockSninfo = intent.getStringExtra("lockSninfo");
            appKey = intent.getStringExtra("appKey");
            lockSninfo = lockSninfo.substring(lockSninfo.lastIndexOf("&") + 1);
            lockSninfo = lockSninfo.replaceAll("[\\r\\n]", "");//过滤掉\r\n
            map1 = BaseUtils.dispose(lockSninfo, appKey);
        } else if (operateType == 3) {//删除指纹
            fingerPrintId = intent.getStringExtra("fingerPrintId");
            id_2 = intent.getStringExtra("id");
        }
        // Each toString throws if its key is missing, so a malformed snInfo stops onCreate here.
        lockType = map.get("lockType").toString();
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();
        sn = map.get("lockSn").toString();
        initView();
        // Order is Bluetooth check, then the timer, then the search, so the timeout already runs
        // while the device is being found.
        checkProcess();
        startTimer();
        missDialog = true;
        search();
    }

    private void initUIView() {
        imgAnimation = (SimpleDraweeView) findViewById(R.id.img_animation);
        back = (LinearLayout) findViewById(R.id.back);
        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
    }
    /**
     * 初始化UI
     */
    private void initView() {
        // One helper yields both handles; they stay open for the activity's life because
        // LockManager keeps db.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        db = dbOpenHelper.getWritableDatabase();
        db1 = dbOpenHelper.getReadableDatabase();

        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://" + getPackageName() + "/g_updating.gif"))
                .build();
        imgAnimation.setController(mDraweeController);


        // Mode 0 keeps the layout's default title text; mode 1 and modes 2–4 get their own
        // strings.
        if (operateType == 1) {
            tv.setText(getResources().getString(R.string.two_28));
        } else if (operateType == 2 || operateType == 3 || operateType == 4) {
            tv.setText(getResources().getString(R.string.two_30));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 检查蓝牙是否开启
     */
    private void checkProcess() {
        Log.i(TAG, "--------  checkProcess  --------");
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // If Bluetooth is off the system enable screen starts with request code 111. Search still
        // begins right away, and starting that screen pauses this activity, so onPause and
        // onResume then tear down and restart the search.
        if (!mBluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 111);
        }

    }

    /**
     * 搜索
     */
    private void search() {
        {
            // Prefers a LockerModel cached in SDK_TBL for this sn and connects to it directly;
            // only when no row exists or it cannot be deserialized does it fall back to a scan.
            if (lockManager != null) {
                lockManager.destory();
                lockManager = null;
            }
            Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
            if (cursor.moveToNext()) {
                byte[] blob = cursor.getBlob(cursor.getColumnIndex("lockModel"));
                ByteArrayInputStream bais = null;
                ObjectInputStream ois = null;
                // Cleared first so a failed readObject leaves it null and control falls through to
                // the scan below.
                lockerModel = null;
                try {
                    bais = new ByteArrayInputStream(blob);
                    ois = new ObjectInputStream(bais);
                    // The blob is a Java-serialized LockerModel; any exception here is only
                    // logged.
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
                    Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                    // The cached model is handed to the manager before startScan1 and
                    // connectDevice, which work from it instead of a scan result.
                    lockManager = new LockManager(Activity_ControllerDeviceConnecting.this, 60, true, sn);
                    lockManager.setLockerModel(lockerModel);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan1();
                    lockManager.connectDevice(connectCallBack);
                    // Closed here because this early return skips the close below.
                    cursor.close();
                    return;
                }

            }
            cursor.close();
            // The scan runs on a new thread; Looper.prepare gives it a Looper, which Android
            // requires before a Handler can be created on that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    lockManager = new LockManager(Activity_ControllerDeviceConnecting.this, 60, true, sn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> lockerModels) {
                            if (lockerModels.size() > 0) {
                                Log.i(TAG, "搜索到了!");
                                // Takes the first model of each update, so lockerModel follows the
                                // latest report even after the connect has been started.
                                lockerModel = lockerModels.get(0);
                                if (!isFounded) {
                                    isFounded = true;
                                    lockManager.connectDevice(connectCallBack);
                                }
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> lockerModels) {
                            Log.i(TAG, "onSearchStopped");
                        }
                    });
                }
            }).start();
        }
    }


    /**
     * After a connect the only next step is the GetAdvCode request; a failed connect only clears
     * mConnected and leaves the timer to close the screen.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int state) {
            Log.i(TAG, "连接指纹控制器成功");
            mConnected = true;
            getAdvertisingInfo();

        }

        @Override
        public void onFailed(int state) {
            mConnected = false;
        }
    };

    /**
     * 获取广播信息
     */
    private void getAdvertisingInfo() {
        // The reply arrives in writeCallBack as a LockerAdvertising, whose data every MainApi
        // command in this class needs.
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    //搜索出来就连
    private final WriteCallBack writeCallBack = new WriteCallBack() {

        // Handles two kinds of reply. The advertising object triggers the command for operateType.
        // Raw command replies are classified by ResultMonitor.checkDataType and become server
        // requests whose tag drives networkCodeSuccessDealWithModel.
        @Override
        public void onSuccess(Object o, byte[] bytes) {
            if (o instanceof LockerAdvertising) {
                Log.i(TAG, "------------------------1111111111111-----------------------");
                if (lockerModel != null) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) o;
                    // Stored on the model because deviceConnectLock, deviceDisconnectLock and
                    // deleteFingerPrint all read lockerModel.getAdv().getData().
                    lockerModel.setAdv(lockerAdvertising);
                    if (operateType == 0) {  //连接不选锁页
                        // Without lockSn the map1 lock is bound at once. With lockSn the type 2
                        // notice (tag 125) is posted first, and its success handler calls
                        // deviceConnectLock, so binding waits for the server.
                        if (lockSn == null || "".equals(lockSn)) {
                            String bindingKey = map1.get("bindingKey").toString();
                            String manufactureKey = map1.get("manufactureKey").toString();
                            String sn = map1.get("lockSn").toString();
                            deviceConnectLock(bindingKey, manufactureKey, sn);
                        } else {
                            OperatorApi operatorApi = OperatorApi.noticeAfterAssociatedLock(Activity_ControllerDeviceConnecting.this, 2, Activity_ControllerDeviceConnecting.this.sn, lockSn, 1, null, null, null, null);
                            operatorApi.setTag("125");
                            ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                        }
                    } else if (operateType == 1) {  //解绑
                        deviceDisconnectLock();
                    } else if (operateType == 2|| operateType == 4) { //删除全部指纹
                        // Modes 2 and 4 send delete mode 1 with no id; mode 3 sends delete mode 0
                        // with the single fingerprint id.
                        deleteFingerPrint(1, null);
                    } else if (operateType == 3) { //删除指纹
                        deleteFingerPrint(0, fingerPrintId);
                    }
                }
            } else {
                int dataType = ResultMonitor.checkDataType(bytes);
                // After a bind command this reply posts the type 1 notice for the map1 lock (tag
                // 124), which ends the screen on success.
                if (dataType == 5 || dataType == 10) {//配置
                    lockSnNew = map1.get("lockSn").toString();
                    OperatorApi operatorApi = OperatorApi.noticeAfterAssociatedLock(Activity_ControllerDeviceConnecting.this, 1, Activity_ControllerDeviceConnecting.this.sn, lockSnNew, 1, null, null, null, null);
                    operatorApi.setTag("124");
                    ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                } else if (dataType == 6) {  //连接
                    if (operateType == 4) {
                        OperatorApi operatorApi = OperatorApi.operateDevice(Activity_ControllerDeviceConnecting.this, 2, Activity_ControllerDeviceConnecting.this.sn, "", "", null, null, null, null, null, null, -1, -1, -1, -1, -1, -1, -1, -1, "");
                        operatorApi.setTag("127");
                        ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                    } else {
                        OperatorApi operatorApi = OperatorApi.noticeAfterAssociatedLock(Activity_ControllerDeviceConnecting.this, 2, Activity_ControllerDeviceConnecting.this.sn, map1.get("lockSn").toString(), 1, null, null, null, null);
                        operatorApi.setTag("125");
                        ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                    }
                } else if (dataType == 8) {  //删除
                    if (operateType == 2) {
                        OperatorApi operatorApi = OperatorApi.deleteFingerprint(Activity_ControllerDeviceConnecting.this, Activity_ControllerDeviceConnecting.this.sn, "-1");
                        operatorApi.setTag("126");
                        ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                    } else if (operateType == 3) {
                        OperatorApi operatorApi = OperatorApi.deleteFingerprint(Activity_ControllerDeviceConnecting.this, Activity_ControllerDeviceConnecting.this.sn, id_2);
                        operatorApi.setTag("126");
                        ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                    } else if (operateType == 4) {
                        OperatorApi operatorApi = OperatorApi.deleteFingerprint(Activity_ControllerDeviceConnecting.this, Activity_ControllerDeviceConnecting.this.sn, "-1");
                        operatorApi.setTag("126");
                        ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi);
                        // Mode 4 goes on: with a lockSn it unbinds over BLE and the later dataType
                        // 6 reply posts 127; without one it posts 127 at once. The 126 success is
                        // ignored in mode 4, so 127 ends the flow.
                        if (lockSn != null && !"".equals(lockSn)) {
                            deviceDisconnectLock();
                        } else {
                            OperatorApi operatorApi1 = OperatorApi.operateDevice(Activity_ControllerDeviceConnecting.this, 2, Activity_ControllerDeviceConnecting.this.sn, "", "", null, null, null, null, null, null, -1, -1, -1, -1, -1, -1, -1, -1, "");
                            operatorApi1.setTag("127");
                            ApiClient.postRequestNoCache(Activity_ControllerDeviceConnecting.this, operatorApi1);
                        }
                    }
                }
            }
        }

        // Any failure shows an error and closes, except for lockType "U101" in modes 2, 3 and 4
        // with code 5 or -1, which return and leave the timer running. E.g. U101, mode 3, code 5
        // returns; the same with code 4 toasts and finishes.
        @Override
        public void onFailed(int i, byte[] bytes) {
            Log.i(TAG, "onFailed ------   errorCode -> " + i);
            if ("U101".equals(lockType)) {
                if ((operateType == 2 || operateType == 4 || operateType == 3) && (i == 5 || i == -1)) {
                    return;
                }
            }
            XToastUtil.showToast(Activity_ControllerDeviceConnecting.this, getResources().getString(R.string.two_27));

            finish();
        }
    };
    /**
     * 开始计时
     */
    public void startTimer() {
        // Cancels any running timer first so a restart from onResume never leaves two timers. The
        // total is 15 000 ms with empty 1-second ticks, so only onFinish matters.
        stopTimer();
        countDownTimer = new CountDownTimer(1000 * 15, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog) {//判断是否是成功dialog来的
                    XToastUtil.showToast(Activity_ControllerDeviceConnecting.this, getResources().getString(R.string.two_15));
                    stopTimer();
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Does nothing when no manager exists, so a command built after teardown is dropped.
     */
    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }


    /**
     * Server success handler keyed by request tag. Tag 124, tag 125 outside mode 0, tag 126
     * outside mode 4, and tag 127 each end the screen. Tag 125 in mode 0 goes on to bind, and tag
     * 126 in mode 4 waits for 127.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int finalCode) {
        super.networkCodeSuccessDealWithModel(model, tag, finalCode);
        if (tag != null) {
            if (tag.equals("124")) {//更新锁信息
                Log.i(TAG, "onSuccess ------");
                Log.i(TAG, "连接，选锁页的lockSn:" + lockSn);
                XToastUtil.showToast(Activity_ControllerDeviceConnecting.this, getResources().getString(R.string.two_24));
                // stopTimer plus missDialog false keep the timeout from firing after the success
                // toast.
                stopTimer();
                missDialog = false;
                finish();
            } else if (tag.equals("125")) {//更新锁状态
                if (operateType != 0) {
                    Log.i(TAG, "onSuccess ------");
                    XToastUtil.showToast(Activity_ControllerDeviceConnecting.this, getResources().getString(R.string.two_25));
                    stopTimer();
                    missDialog = false;
                    finish();
                } else {
                    String bindingKey = map1.get("bindingKey").toString();
                    String manufactureKey = map1.get("manufactureKey").toString();
                    String sn = map1.get("lockSn").toString();
                    deviceConnectLock(bindingKey, manufactureKey, sn);
                }
            } else if (tag.equals("126")) {
                if (operateType != 4) {
                    Log.i(TAG, "onSuccess ------");
                    XToastUtil.showToast(Activity_ControllerDeviceConnecting.this, getResources().getString(R.string.two_33));
                    stopTimer();
                    missDialog = false;
                    Log.i(TAG, "snName1:" + snName);
                    finish();
                }
            } else if (tag.equals("127")) {
                Log.i(TAG, "onSuccess ------");
                // Opens its own handle and deletes this sn from mydevices and SDK_TBL, so the next
                // search for this sn finds no cached model and scans.
                DBOpenHelper helper = new DBOpenHelper(Activity_ControllerDeviceConnecting.this);
                SQLiteDatabase db = helper.getWritableDatabase();
                db.execSQL("delete from mydevices where sn = ?", new Object[]{sn});
                db.execSQL("delete from SDK_TBL where lockSn = ?", new Object[]{sn});
                db.close();
                XToastUtil.showToast(Activity_ControllerDeviceConnecting.this, getResources().getString(R.string.two_33));
                stopTimer();
                missDialog = false;
                Intent intent2 = new Intent(Activity_ControllerDeviceConnecting.this, Activity_SetDevice.class);
                // Returns result code 555 with this intent as data before closing.
                setResult(555, intent2);
                finish();
            }
            // Destroys the BLE manager after each handled tag except 126 in mode 4 and 125 in mode
            // 0, where more BLE commands still follow. E.g. tag "125" in mode 0: the first clause
            // is true, the second false, so the manager is kept.
            if ((!tag.equals("126") || operateType != 4) && (!tag.equals("125") || operateType != 0)) {
                lockManager.destory();
            }
        }
    }

    /**
     * 指纹设备重连锁
     *
     * @param bindingKey     绑定key
     * @param manufactureKey 制造key
     */
    private void deviceConnectLock(String bindingKey, String manufactureKey, String sn) {
        // Looks up the highest enabled version of command '8001' for the controller. It sends when
        // no row is found or the version is "1.0", and sends nothing for any other version. The
        // query uses the field sn, while the parameter sn is the lock's sn passed to MainApi.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_ControllerDeviceConnecting.this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String commandVersion = "";

        try {
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '8001' and fstate = 0   order by fcommandversion desc", new String[]{Activity_ControllerDeviceConnecting.this.sn});
            if (cursor.moveToNext()) {
                commandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            // Any query error is swallowed and leaves commandVersion empty, which takes the send
            // branch.
            db.close();
        }

        if (!commandVersion.equals("")) {
            if (commandVersion.equals("1.0")) {
                // Pairs the controller's keys from the fields with the target lock's keys and sn
                // from the parameters.
                String code = MainApi.fingerPrintDeviceConnectLock(lockerModel.getAdv().getData(), Activity_ControllerDeviceConnecting.this.bindingKey, Activity_ControllerDeviceConnecting.this.manufactureKey, bindingKey, manufactureKey, sn);
                Log.i(TAG, "connectStr -> " + code);
                sendCode(code);
            }
        } else {
            String code = MainApi.fingerPrintDeviceConnectLock(lockerModel.getAdv().getData(), Activity_ControllerDeviceConnecting.this.bindingKey, Activity_ControllerDeviceConnecting.this.manufactureKey, bindingKey, manufactureKey, sn);
            Log.i(TAG, "connectStr -> " + code);
            sendCode(code);
        }
    }

    /**
     * 指纹设备解绑锁
     */
    private void deviceDisconnectLock() {

        // Same version rule with command '8002'; this command needs only the advertising data and
        // the controller's keys.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_ControllerDeviceConnecting.this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String commandVersion = "";

        try {
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '8002' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {
                commandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }
        if (!commandVersion.equals("")) {
            if (commandVersion.equals("1.0")) {
                String code = MainApi.fingerPrintDeviceDisconnectLock(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
                Log.i(TAG, "disconnectStr -> " + code);
                sendCode(code);
            }
        } else {
            String code = MainApi.fingerPrintDeviceDisconnectLock(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
            Log.i(TAG, "disconnectStr -> " + code);
            sendCode(code);
        }

    }

    /**
     * 指纹设备删除指纹
     *
     * @param deleteMode 0是删除单个指纹，1是删除全部指纹
     * @param fId        指纹id
     */
    private void deleteFingerPrint(int deleteMode, String fId) {
        // Same version rule with command '9002'. In mode 3 fId goes through Integer.parseInt, so a
        // non-numeric id throws; other modes pass 0 as the id.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_ControllerDeviceConnecting.this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String commandVersion = "";

        try {
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '9002' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {
                commandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }

        if (!commandVersion.equals("")) {
            if (commandVersion.equals("1.0")) {
                String deleteStr = "";
                if (operateType == 3) {
                    deleteStr = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey, deleteMode, Integer.parseInt(fId));
                } else {
                    deleteStr = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey, deleteMode, 0);
                }
                Log.i(TAG, "deleteStr -> " + deleteStr);
                sendCode(deleteStr);
            }
        } else {
            String deleteStr = "";
            if (operateType == 3) {
                deleteStr = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey, deleteMode, Integer.parseInt(fId));
            } else {
                deleteStr = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey, deleteMode, 0);
            }
            Log.i(TAG, "deleteStr -> " + deleteStr);
            sendCode(deleteStr);
        }

    }

    /**
     * Closes the two activity-wide handles; handles opened inside methods are closed where they
     * are used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (db != null && db.isOpen()) {
            db.close();
        }
        if (db1 != null && db1.isOpen()) {
            db1.close();
        }
    }

    /**
     * Stops BLE and the timer whenever the screen leaves the foreground, so no command or timeout
     * runs in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (lockManager != null) {
            lockManager.destory();
        }
        stopTimer();
        mPaused = true;
    }

    /**
     * After a pause the search restarts from the beginning with a fresh timer and isFounded
     * cleared, and it may again use the SDK_TBL cache.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPaused) {
            mPaused = false;
            isFounded = false;
            startTimer();
            search();
        }
    }
}
