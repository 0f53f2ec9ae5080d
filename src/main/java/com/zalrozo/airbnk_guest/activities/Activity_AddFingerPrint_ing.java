/*
 * Runs fingerprint enrollment on a Bluetooth lock from a single screen. onCreate reads the device,
 * sn info and app key from the intent and decodes the last '&' segment of the sn info into a map
 * of keys. It then asks for Bluetooth if it is off, starts a 15-second connect timeout, and
 * connects using a LockerModel cached in SDK_TBL or, failing that, one found by scanning. After
 * connecting, a tap on the start button requests advertising data; that reply triggers the
 * registration command, and later replies drive the step images, the attempt count and the
 * captured fingerprint id. The static lockManager and lockerModel are shared by the callbacks and
 * the scan thread, and the manager is destroyed on back, on the final tap and in onDestroy.
 */
package com.zalrozo.airbnk_guest.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.Mydevice;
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
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;

/**
 * 添加指纹
 *
 */

public class Activity_AddFingerPrint_ing extends ZBaseActivity {


    private static final String TAG = "airbnk";
    /**
     * Must arrive as the "device" extra; onCreate dereferences it straight away, so a missing
     * extra throws NullPointerException.
     */
    private Mydevice device;

    TextView tv, tv1;
    Button start;
    ImageView jindu_01, jindu_02, jindu_03, jindu_04, jindu_05, jindu_06, img_start, img_finish;
    private CountDownTimer countDownTimer;
    private boolean first;
    /**
     * Counts accepted scans, starting at 0; values 1 to 6 pick which jindu image is shown, and
     * results 2 and 3 reset it to 0.
     */
    private int times;
    LinearLayout back;

    /**
     * Fingerprint id taken from a completed-enrollment reply and passed as a string to the naming
     * screen.
     */
    private int idSave;

    /**
     * Both come from one helper: db (writable) is handed to the lock manager, db1 (readable)
     * serves the SDK_TBL lookup.
     */
    private SQLiteDatabase db, db1;

    /**
     * map holds the fields decoded from snInfo with appKey; lockType, bindingKey, manufactureKey
     * and lockSn are read from it.
     */
    private Map<String, Object> map, map1;
    private String snInfo;
    private String lockMacAddress;
    /**
     * Static, so it outlives this instance; set from the cached blob or the first scan result, and
     * its advertising data is replaced when a GetAdvCode reply arrives.
     */
    private static LockerModel lockerModel;
    private String appKey, bindingKey, manufactureKey, sn;
    /**
     * Guards the scan path so connectDevice is called once, however many scan updates arrive.
     */
    private boolean isFounded;
    /**
     * Defaults to 1 when the extra is absent and is only forwarded to the naming screen.
     */
    private int type;
    /**
     * First taken from the device, then replaced by the decoded value; onFailed compares it with
     * "U101".
     */
    private String lockType;

    /**
     * Static manager; search() destroys any previous one before creating its own.
     */
    private static LockManager lockManager;

    /**
     * True while waiting for a connection; the timer closes the screen only if it is still true
     * when the timer ends.
     */
    private boolean missDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addfingerprint_ing);
        super.onCreate(savedInstanceState);
        // Must follow setContentView so findViewById can find the views.
        initUIView();
        Intent intent = getIntent();
        device = (Mydevice) getIntent().getSerializableExtra("device");
        snInfo = intent.getStringExtra("snInfo");
        appKey = intent.getStringExtra("appKey");
        type = getIntent().getIntExtra("type", 1);
        lockType = device.getDeviceType();
        // Example: "abc&XYZ\r\n" gives index 3, qs "XYZ\r\n" and fs "XYZ"; with no '&',
        // lastIndexOf returns -1 and the whole string is kept.
        int number = snInfo.lastIndexOf("&");
        String qs = snInfo.substring(number + 1);
        String fs = qs.replaceAll("[\\r\\n]", "");
        map = BaseUtils.dispose(fs, appKey);
        // Each key must be present, since a missing one makes toString throw NullPointerException.
        lockType = map.get("lockType").toString();
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();
        sn = map.get("lockSn").toString();
        // initView opens the databases that search() reads, and the timer is started before search
        // so the timeout covers the whole connection attempt.
        initView();
        initClick();
        checkProcess();
        startTimer();
        missDialog = true;
        search();
    }

    private void initUIView() {
        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        start = (Button) findViewById(R.id.btn_start);
        jindu_01 = (ImageView) findViewById(R.id.jindu_01);
        jindu_02 = (ImageView) findViewById(R.id.jindu_02);
        jindu_03 = (ImageView) findViewById(R.id.jindu_03);
        jindu_04 = (ImageView) findViewById(R.id.jindu_04);
        jindu_05 = (ImageView) findViewById(R.id.jindu_05);
        jindu_06 = (ImageView) findViewById(R.id.jindu_06);
        img_start = (ImageView) findViewById(R.id.start);
        img_finish = (ImageView) findViewById(R.id.finish);
        back = (LinearLayout) findViewById(R.id.back);
    }

    private void initView() {
        DBOpenHelper helper = new DBOpenHelper(this);
        //获得可写数据库
        db = helper.getWritableDatabase();
        db1 = helper.getReadableDatabase();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockManager != null) {
                    lockManager.destory();
                }
                finish();
            }
        });
    }


    /**
     * Only asks the user to enable Bluetooth; onCreate goes on to search() straight away without
     * waiting for the answer.
     */
    private void checkProcess() {
        Log.i(TAG, "--------  checkProcess  --------");
        BluetoothManager mManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mAdapter = mManager.getAdapter();
        if (!mAdapter.isEnabled()) {//蓝牙未开启
            Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(btIntent, 111);
        }
    }

    /**
     * Connects straight away when a serialized LockerModel for this sn is cached in SDK_TBL;
     * otherwise it scans on a worker thread and connects to the first model found.
     */
    private void search() {
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        Cursor cursor1 = db1.rawQuery("select " + "lockModel,lockSn" + " from " + "SDK_TBL" + " where " + "lockSn" + " = ?", new String[]{sn});
        if (cursor1.moveToNext()) {
            // The blob holds a Java-serialized LockerModel; any read or cast failure sets
            // lockerModel to null, which sends control to the scan path.
            byte[] lockModelArray = cursor1.getBlob(cursor1.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(lockModelArray);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                lockerModel = null;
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
                // 初始化设备管理器
                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                // The cursor is closed here because the return below skips the close further down.
                cursor1.close();


                return;
            }

        }
        // Reached when no row matched or deserialization failed.
        cursor1.close();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare attaches a Looper to this worker thread, which Android requires
                // before a Handler can be created on it.
                Looper.prepare();
                lockManager = new LockManager(Activity_AddFingerPrint_ing.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        if (lockerModels.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            // Each update overwrites lockerModel with the first model in the list,
                            // even after the connection has started.
                            lockerModel = lockerModels.get(0);
                            if (!isFounded) {
                                isFounded = true;//只连接一次
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> lockerModels) {
                        Log.i(TAG, "onSearchStopped");
                        if (!isFounded) {
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * On connection the start button is enabled and the timer stopped; clearing missDialog keeps a
     * timer that still fires from closing the screen.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int status) {
            tv.setText(R.string.two_39);
            tv1.setText(R.string.two_40);
            start.setEnabled(true);
            start.setBackground(getResources().getDrawable(R.drawable.btn_circle));
            stopTimer();
            missDialog = false;

        }

        @Override
        public void onFailed(int errorCode) {

        }
    };


    /**
     * Runs 15000 ms with 1000 ms ticks that do nothing; stopTimer first ensures only one countdown
     * is live. If no connection succeeds within 15 s, a two_15 toast is shown and the screen
     * closes.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(15000, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (missDialog) {
                    XToastUtil.showToast(Activity_AddFingerPrint_ing.this, getResources().getString(R.string.two_15));
                    stopTimer();
                    finish();
                }

            }
        }.start();
    }

    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Does nothing when no manager exists yet.
     */
    private void sendCode(String str) {
        if (lockManager != null) {
            lockManager.sendDirective(str, writeCallBack);
        }
    }

    /**
     * Handles two kinds of reply: a LockerAdvertising object answers GetAdvCode and leads to the
     * registration command, while raw bytes are enrollment results checked by
     * ResultMonitor.checkData, and a null result is ignored.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] bytes) {
            if (o instanceof LockerAdvertising) {
                LogUtils.d("airbnk", "------------------------1111111111111-----------------------");
                if (lockerModel != null) {
                    lockerModel.setAdv((LockerAdvertising) o);

                    registefingerDevice();
                }
            } else {
                byte[] data = ResultMonitor.checkData(bytes);
                if (data != null) {
                    Log.i(TAG, "指纹录取结果：" + Utils.bytesToHex(data));
                    // The byte at index 6 picks the branch: 1 finishes enrollment, 0 counts one
                    // scan, and 2 or 3 reset the count with different toasts.
                    if (data[6] == 1) {
                        jindu_06.setVisibility(View.VISIBLE);
                        tv.setText(R.string.two_43);
                        tv1.setText(R.string.two_44);
                        img_start.setVisibility(View.GONE);
                        img_finish.setVisibility(View.VISIBLE);
                        start.setVisibility(View.VISIBLE);
                        // Switching the text to two_50 makes the next tap open the naming screen
                        // instead of restarting.
                        start.setText(getResources().getString(R.string.two_50));
                        start.setBackground(getResources().getDrawable(R.drawable.btn_circle));
                        // Bytes 8 and 9 form the id big-endian; for example 0x00, 0x05 gives 5.
                        byte[] fingerPrintIdArr = new byte[]{data[8], data[9]};
                        idSave = bytesToInt(fingerPrintIdArr);
                        Log.i(TAG, "指纹id为：" + idSave);
                    } else if (data[6] == 0) {
                        // refreshView hides all six images, so only the one matching times stays
                        // visible. The first 0 reply arrives with times 0 and shows none, then
                        // times becomes 1.
                        refreshView();
                        if (times == 1) {
                            jindu_01.setVisibility(View.VISIBLE);
                        } else if (times == 2) {
                            jindu_02.setVisibility(View.VISIBLE);
                        } else if (times == 3) {
                            jindu_03.setVisibility(View.VISIBLE);
                        } else if (times == 4) {
                            jindu_04.setVisibility(View.VISIBLE);
                        } else if (times == 5) {
                            jindu_05.setVisibility(View.VISIBLE);
                        } else if (times == 6) {
                            jindu_06.setVisibility(View.VISIBLE);
                        }
                        first = true;
                        times++;
                    } else if (data[6] == 2) {
                        tv.setText(R.string.two_39);
                        tv1.setText(R.string.two_40);
                        refreshView();
                        img_start.setVisibility(View.VISIBLE);
                        img_finish.setVisibility(View.GONE);
                        // The button keeps the text it had when last tapped, so tapping it again
                        // requests advertising data and enrollment starts over.
                        start.setVisibility(View.VISIBLE);
                        XToastUtil.showToast(Activity_AddFingerPrint_ing.this, getResources().getString(R.string.two_47));
                        times = 0;
                    } else if (data[6] == 3) {
                        tv.setText(R.string.two_39);
                        tv1.setText(R.string.two_40);
                        refreshView();
                        img_start.setVisibility(View.VISIBLE);
                        img_finish.setVisibility(View.GONE);
                        start.setVisibility(View.VISIBLE);
                        XToastUtil.showToast(Activity_AddFingerPrint_ing.this, getResources().getString(R.string.two_48));
                        times = 0;
                    }
                }
            }
        }

        @Override
        public void onFailed(int i, byte[] bytes) {

            // U101 锁的 5 号错误码和 -1 都按一次录入进度处理，其余按失败处理
            if (("U101".equals(lockType) && i == 5) || i == -1) {
                // Same handling as a 0 result byte: one more step counted.
                refreshView();
                if (times == 1) {
                    jindu_01.setVisibility(View.VISIBLE);
                } else if (times == 2) {
                    jindu_02.setVisibility(View.VISIBLE);
                } else if (times == 3) {
                    jindu_03.setVisibility(View.VISIBLE);
                } else if (times == 4) {
                    jindu_04.setVisibility(View.VISIBLE);
                } else if (times == 5) {
                    jindu_05.setVisibility(View.VISIBLE);
                } else if (times == 6) {
                    jindu_06.setVisibility(View.VISIBLE);
                }
                first = true;
                times++;
            } else {
                // Any other error code shows two_27 and closes the screen.
                XToastUtil.showToast(Activity_AddFingerPrint_ing.this, getResources().getString(R.string.two_27));
                finish();
            }
        }
    };


    /**
     * Reads the bytes big-endian as unsigned values, the last byte lowest. Example: {0x01, 0x02}
     * gives 1*256 + 2 = 258.
     */
    public static int bytesToInt(byte[] bytes) {
        int sum = 0;
        int n = bytes.length;
        for (int i = n - 1; i >= 0; i--) {
            sum += (bytes[i] & 0xff) << (8 * (n - i - 1));
        }
        return sum;
    }

    private void refreshView() {
        jindu_01.setVisibility(View.GONE);
        jindu_02.setVisibility(View.GONE);
        jindu_03.setVisibility(View.GONE);
        jindu_04.setVisibility(View.GONE);
        jindu_05.setVisibility(View.GONE);
        jindu_06.setVisibility(View.GONE);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String msg, int id) {
        super.networkCodeSuccessDealWithModel(object, msg, id);
        // Only a result whose message equals "124" is acted on here; anything else is left to the
        // base class.
        if (msg != null && msg.equals("124")) {
            Log.i("airbnk", "onSuccess ------");
            XToastUtil.showToast(this, getResources().getString(R.string.two_24));
            finish();
        }
    }

    /**
     * The branch is chosen by comparing the button's current text with the string resources two_49
     * and two_50; any other text does nothing.
     */
    private void initClick() {
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getString(R.string.two_49).equals(start.getText().toString())) {
                    start.setVisibility(View.GONE);
                    getAdvertisingInfo();
                } else if (getResources().getString(R.string.two_50).equals(start.getText().toString())) {
                    Intent intent = new Intent(Activity_AddFingerPrint_ing.this, Activity_ModifyFingerprintName.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("fingerprintId", String.valueOf(idSave));
                    intent.putExtra("type", type);
                    startActivity(intent);
                    // Destroyed before finishing so the Bluetooth session does not outlive the
                    // screen.
                    lockManager.destory();
                    finish();
                }
            }
        });
    }


    /**
     * Sends the registration command when no row matches or the newest version is "1.0". Versions
     * sort as text in descending order, so with "2.0" and "1.0" present "2.0" is picked and
     * nothing is sent. A query exception leaves the version empty, so the command is still sent.
     */
    private void registefingerDevice() {
        String fcommandVersion = "";
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(Activity_AddFingerPrint_ing.this);
        // This local db comes from a separate helper and shadows the field, so closing it leaves
        // the connections opened in initView untouched.
        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        try {
            String sql1 = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '9001' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = db.rawQuery(sql1, new String[]{sn});
            if (cursor.moveToNext()) {
                fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception ex) {

        } finally {
            db.close();
        }

        if (!fcommandVersion.equals("")) {
            if (fcommandVersion.equals("1.0")) {
                // Relies on writeCallBack having stored the advertising data into lockerModel just
                // before this call.
                String registeStr = MainApi.registeFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
                Log.i("airbnk", "registeStr -> " + registeStr);
                sendCode(registeStr);
            }

        } else {
            String registeStr = MainApi.registeFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
            Log.i("airbnk", "registeStr -> " + registeStr);
            sendCode(registeStr);
        }


    }

    /**
     * 获取广播信息
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply comes back to writeCallBack as a LockerAdvertising object, which is what
        // starts registration.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockManager != null) {
            lockManager.destory();
        }
        stopTimer();
        if (db != null) {
            db.close();
        }
        // Both handles come from one helper and may be the same object, so db1 is closed only when
        // it is a different object.
        if (db1 != null && db1 != db) {
            db1.close();
        }
    }

    /**
     * Pausing the screen keeps the lock session and the timer; they end when the screen is destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
