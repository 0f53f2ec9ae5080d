/*
 * Shows whether one lock is connected and leads the user on to screens that link a lock or set up
 * its door magnet. initView reads the lock identifiers, feature lists and voltage thresholds from
 * the launching Intent, and every resume calls search(). search() either rebuilds a LockerModel
 * stored as a serialized blob in SDK_TBL or starts a background scan that takes the first device
 * found. A successful connection stops the 20-second timeout, shows the connected image, sends
 * GetAdvCode and registers a disconnect listener, and the advertising reply fills in the battery
 * view. lockerModel and lockManager are static, so every instance of this screen shares them.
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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.Constants;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.BatteryView;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 智能电子锁门磁界面
public class Activity_SetGatewayMagnet extends ZBaseActivity {

    /**
     * sn is both the key looked up in SDK_TBL's lockSn column and the serial given to LockManager,
     * while lockSn is only forwarded to the lock-linking screen.
     */
    private String sn, lockSn, snInfo, appKey;

    /**
     * initView replaces these empty lists with the Intent's serializable extras, and
     * getSerializableExtra yields null for any extra that is missing.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();
    /**
     * db is the writable handle handed to LockManager, and db1 is the readable handle used for the
     * SDK_TBL lookup in search().
     */
    private SQLiteDatabase db;
    private SQLiteDatabase db1;
    /**
     * These are static, so they outlive this instance, which is why search() destroys any earlier
     * manager before it builds a new one.
     */
    private static LockerModel lockerModel;
    private static LockManager lockManager;
    /**
     * onPause increments this counter, and a scan thread that started on an older value gives up.
     * Example: resume captures 0, pause raises it to 1 before the thread takes the lock, so the
     * thread returns without creating a manager.
     */
    private int searchGeneration;
    private Mydevice device;
    /**
     * Request code for the system Bluetooth-enable dialog, matched again in onActivityResult.
     */
    private static int REQUEST_ENABLE_BT = 1111;
    private String deviceType;
    /**
     * Both default to 0 when the extras are missing, and are passed unchanged to the magnet
     * configuration screen.
     */
    private int magnet, magnetTime;
    private DeviceDetailInfoApi.InfoDetail detail;
    private boolean isEnableMemberManage, isEnableSettings;
    /**
     * Voltage thresholds that reach the battery view only when feature code "2001" is in
     * listGongnengCode.
     */
    private String fvoltage1, fvoltage2, fvoltage3, fvoltage4;
    LinearLayout connectDevice, setManget, back;
    TextView tv_state;
    ImageView img_reconnect;
    SimpleDraweeView img_state;

    BatteryView mBatteryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gatewaymagnet_settings);
        super.onCreate(savedInstanceState);
        // initUIView must run first, because initView attaches a listener to back and may attach
        // the other click handlers.
        initUIView();
        initView();
    }


    private void initUIView(){
        connectDevice = findViewById(R.id.btn_connect_lock);
        setManget = findViewById(R.id.btn_config_magnet);
        img_state = findViewById(R.id.img_state);
        img_reconnect = findViewById(R.id.img_reconnect);
        tv_state = findViewById(R.id.tv_state);
        mBatteryView = findViewById(R.id.bs_power);
        back = findViewById(R.id.back);
    }

    private void initView() {
        // SQLiteOpenHelper usually returns the same database object for both calls, so onDestroy
        // compares the two handles before closing db1.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        db1 = dbOpenHelper.getReadableDatabase();
        db = dbOpenHelper.getWritableDatabase();
        sn = getIntent().getStringExtra("sn");
        lockSn = getIntent().getStringExtra("lockSn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        magnet = getIntent().getIntExtra("magnet", 0);
        magnetTime = getIntent().getIntExtra("magnetTime", 0);
        device = (Mydevice) getIntent().getSerializableExtra("device");
        deviceType = getIntent().getStringExtra("deviceType");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");
        detail = (DeviceDetailInfoApi.InfoDetail) getIntent().getSerializableExtra("detail");
        fvoltage1 = getIntent().getStringExtra("fvoltage1");
        fvoltage2 = getIntent().getStringExtra("fvoltage2");
        fvoltage3 = getIntent().getStringExtra("fvoltage3");
        fvoltage4 = getIntent().getStringExtra("fvoltage4");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        // When Bluetooth is off, only the enable request is started here. The click handlers in
        // initClick() are attached now when the adapter is enabled, else once the user enables it.
        if (!adapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            initClick();
        }
    }

    Handler handler;
    /**
     * Called from initView when Bluetooth is already on, or from onActivityResult once the user
     * turns it on. Until then the three buttons have no handlers.
     */
    private void initClick() {
        connectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its own view id to the double-click guard, so the debounce is
                // tracked per button.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_connect_lock)) {
                    // The linking screen gets the identifiers and the device object but none of
                    // the magnet values.
                    Intent intent = new Intent(Activity_SetGatewayMagnet.this, Activity_ChooseConnectedLock.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("snInfo", snInfo);
                    intent.putExtra("lockSn", lockSn);
                    intent.putExtra("appKey", appKey);
                    intent.putExtra("device",device);
                    intent.putExtra("Associatedtype", "3");
                    startActivity(intent);
                }
            }
        });

        setManget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ButtonUtils.isFastDoubleClick(R.id.btn_config_magnet)){
                    // The configuration screen gets the current magnet settings and feature codes
                    // but neither lockSn nor device.
                    Intent intent = new Intent(Activity_SetGatewayMagnet.this, Activity_MLockConfigSet_magnet.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("snInfo", snInfo);
                    intent.putExtra("appKey", appKey);
                    intent.putExtra("magnet", magnet);
                    intent.putExtra("magnetTime", magnetTime);
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    startActivity(intent);
                }
            }
        });

        // Repeats onResume's reset, apart from hiding the battery view. The timer is restarted
        // before search() so that the new attempt also times out after 20 seconds.
        img_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                search();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is keyed by MAC address, so unregistering uses the MAC of the current
        // static lockerModel.
        if(lockerModel!=null) ClientManager.getClient(this).unregisterConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        // This is the same class-level lock the scan thread holds while it creates its manager.
        // Either the thread sees the raised generation and returns, or its manager already exists
        // and is destroyed here.
        synchronized (Activity_SetGatewayMagnet.class) {
            searchGeneration++;
            if (lockManager != null) {
                lockManager.destory();
            }
        }
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
        refreshBtnImg(1);
        tv_state.setText(getResources().getString(R.string.two_186));
        tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
        img_reconnect.setVisibility(View.GONE);
        mBatteryView.setVisibility(View.GONE);
        search();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // When both handles are the same object it is closed only once, through db.
        if (db1 != null && db1 != db) db1.close();
        if (db != null) db.close();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity msg) {
        // The base class handles the event first, and then only codes 10016 and 10007 close this
        // screen.
        handleEvent(msg);
        if (msg.requestCode == 10016) {
            finish();
        } else if (msg.requestCode == 10007) {
            finish();
        } else if (msg.requestCode == 10041) {
            if (msg.getData() != null) {
                msg.getData().equals("0");
            }
        } else if (msg.requestCode == 10015) {
            Object obj = msg.getData();
        }
    }

    /**
     * Has two paths. If a stored LockerModel exists the manager connects to it directly, and if
     * not a background thread scans and connects to the first lock it finds.
     */
    private void search() {
        // Each search starts from a fresh manager, so a manager left over from an earlier resume
        // is destroyed and cleared.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // Only the first matching row is used, and the cursor is closed on both branches.
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        if (cursor.moveToNext()) {
            Log.i(TAG, "时间查到了mac地址");
            byte[] model = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(model);
                ois = new ObjectInputStream(bis);
                // If deserialization throws, the exception is only printed and lockerModel keeps
                // whatever value it held before.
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
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // On this path there is no search callback: startScan1 and connectDevice run right
            // away, and the result arrives in connectCallBack.
            lockManager = new LockManager(this, 60, true, sn);
            lockManager.setLockerModel(lockerModel);
            lockManager.setSQLiteDatabase(db);
            lockManager.startScan1();
            lockManager.connectDevice(connectCallBack);
            cursor.close();
        } else {
            cursor.close();
            final int generation = searchGeneration;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Log.i(TAG, "序列号为:" + sn);
                    synchronized (Activity_SetGatewayMagnet.class) {
                    // The check and the manager assignment sit under the lock onPause uses, so
                    // they cannot interleave with its destroy.
                    if (generation != searchGeneration) return;
                    lockManager = new LockManager(Activity_SetGatewayMagnet.this, 60, true, sn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> devices) {
                            // Every non-empty update makes its first entry the lockerModel and
                            // asks the manager to connect.
                            if (devices.size() > 0) {
                                Log.i(TAG, "搜索到了!");
                                lockerModel = devices.get(0);
                                lockManager.connectDevice(connectCallBack);
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> devices) {
                            Log.i(TAG, "onSearchStopped");
                        }
                    });
                    }
                }
            }).start();
        }
    }

    /**
     * Shared by both search paths. A connection failure changes nothing on screen, and the timer's
     * onFinish later shows the not-connected state.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int i) {
            // The timer is stopped first so that its onFinish cannot overwrite the connected
            // state.
            stopTimer();
            refreshBtnImg(2);
            tv_state.setText(getResources().getString(R.string.two_187));
            tv_state.setTextColor(getResources().getColor(R.color.nGreenColor));
            Activity_SetGatewayMagnet.this.getAdvertisingInfo();
            // The listener stays registered until a disconnect or onPause removes it.
            ClientManager.getClient(Activity_SetGatewayMagnet.this).registerConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int i) {

        }
    };

    /**
     * On a disconnect the listener shows the reconnect control and then unregisters itself, so
     * each later successful connection registers it again.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 32: disconnected
            if (status == Constants.STATUS_DISCONNECTED) {
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                mBatteryView.setVisibility(View.GONE);
                img_reconnect.setVisibility(View.VISIBLE);

                ClientManager.getClient(Activity_SetGatewayMagnet.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply is delivered to writeCallBack, which only reacts to a LockerAdvertising
        // result.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object obj, byte[] bytes) {
            if (obj instanceof LockerAdvertising) {
                // The advertising data is stored on the static lockerModel before the battery view
                // is updated.
                if (lockerModel == null) return;
                LockerAdvertising advertising = (LockerAdvertising) obj;
                lockerModel.setAdv(advertising);
                // The visibility check fills the battery view once per connection. Example: a
                // second GetAdvCode reply while the view is already visible is skipped, and resume
                // or a disconnect hides the view again so the next reply refills it.
                if (mBatteryView.getVisibility() != View.VISIBLE && listGongnengCode.contains("2001")) {
                    mBatteryView.setPower(advertising.getVoltage());
                    mBatteryView.setFvoltage1(fvoltage1);
                    mBatteryView.setFvoltage2(fvoltage2);
                    mBatteryView.setFvoltage3(fvoltage3);
                    mBatteryView.setFvoltage4(fvoltage4);
                    mBatteryView.setListGonenengCode(listGongnengCode);
                    mBatteryView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailed(int i, byte[] bytes) {
            Log.i(TAG, "onFailed ------   errorCode -> " + i);
        }
    };

    /**
     * Starts at 0, so the first refresh with state 1, 2 or 3 always draws. Later calls with an
     * unchanged state do nothing, so the connecting animation is not restarted.
     */
    private int lastIndex;

    // 1: connecting, 2: connected, 3: not connected
    private void refreshBtnImg(int index) {
        if (index != lastIndex) {
            lastIndex = index;
            if (index == 1) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setUri(Uri.parse("asset://" + getPackageName() + "/connectting.gif")).build();
                img_state.setController(controller);
            } else if (index == 2) {
                img_state.setImageDrawable(getDrawable(R.drawable.connected));
            } else if (index == 3) {
                img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
            }
        }
    }

    private CountDownTimer countDownTimer;

    /**
     * stopTimer runs first so that only one countdown is live. After 20000 ms with no successful
     * connection, onFinish shows the not-connected state and the reconnect control. The 1000 ms
     * ticks do nothing.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(20000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
            }
        };
        countDownTimer.start();
    }

    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        // The field is not cleared, so a later call cancels the same timer again, which
        // CountDownTimer allows.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 999 that carries data closes this screen as well, returning
        // RESULT_OK with an Intent aimed at MainActivity.
        if (requestCode == 999) {
            if (data != null) {
                setResult(RESULT_OK, new Intent(this, MainActivity.class));
                finish();
            }
        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            initClick();
        }
    }
}
