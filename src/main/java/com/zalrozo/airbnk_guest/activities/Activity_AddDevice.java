/*
 * Adds a lock to the user's devices under a chosen name and can first push initial settings to it
 * over Bluetooth. On start it reads menu codes, feature lists and parameter ranges from the
 * intent, then shows only the setting rows whose menu codes are present. It also fetches the
 * lock's secret info (tag "111") to get the keys the lock commands need. With the config switch
 * on, it scans and connects; OK then sends the advertising-code, config and optional tongue-time
 * commands, and posts the device operation (tag "124") once the lock replies. Without the switch
 * it posts directly. The server reply stores the serialized lock model in SDK_TBL and may run an
 * old-data check (tag "115") before finishing with RESULT_OK.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.ClientManager;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.CheckDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.CheckExistOlddataApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.SegmentControlView;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.locklib.bluetooth.BluetoothKitManager;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_AddDevice extends ZBaseActivity {

    private static final String TAG = "lockapp";
    /**
     * Static, so the scan manager and the scanned model belong to the class rather than to one
     * screen instance. search() replaces lockManager, the timers and onDestroy destroy it, and
     * lockerModel keeps the last device any scan in this process reported.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;

    LinearLayout back;
    SegmentControlView segmentControl;
    EditText modify_lock_name;
    Button ok;
    public LinearLayout direction_view;
    SeekBar seekBarSuokai;
    SeekBar seekBarAuto;
    SeekBar seekBarTongue;
    TextView tvAutoTime;
    TextView tvTongueTime;
    TextView tvSuokaiTime;
    Switch btnSwitch;
    LinearLayout autoView;
    LinearLayout btn_autoLockswitch;
    Switch btnMagnetSwitch;
    Switch btnSwitch_auto_zhuandong;

    LinearLayout autoZhuandong;
    LinearLayout enableSensor;
    LinearLayout enableTongue;
    LinearLayout enableSuokai;
    SimpleDraweeView img_state;
    ImageView img_reconnect;
    TextView tv_state;
    LinearLayout view_configswitch;
    LinearLayout view_config;
    Switch configswitch;
    TextView btn_door_direction;

    private BluetoothKitManager kitManager;
    private SQLiteDatabase db;
    private String sn;
    private String code;
    private String lockcode;
    private com.zalrozo.locklib.datafactory.LockerModel md;
    private boolean noticeUpgrade;
    private boolean missDialog = false;
    /**
     * True while a save is pending. The 60-second save timer only reacts while this is set, and
     * the "124" and "123" success branches clear it.
     */
    private boolean missDialog1 = false;
    /**
     * Seconds held as text, starting at "0". Both the magnet and the 1-second auto-close mappings
     * write it, and the config and operate calls parse it with Integer.parseInt.
     */
    private String magnetTime = "0";
    private String lockName;
    /**
     * Auto-close seconds. The lock command receives closeTime / 10, while the server operation
     * receives the raw value.
     */
    private int closeTime = 0;
    private List<CheckDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<CheckDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<CheckDeviceInfoApi.AllCommandParamsEntity> listParam = new ArrayList<>();
    /**
     * Menu codes from the intent. Each contains() check in initView and in the listeners decides
     * whether a row is shown or which time mapping applies.
     */
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private int tongueTime ;
    /**
     * Default bounds, overwritten in initView when listParam carries a matching parameter code.
     */
    private int autoClosetimeMin = 10;
    private int autoClosetimeMax = 1800;
    private int magnettimeMin = 3;
    private int magnettimeMax = 180;
    private int tonguetimeMin = 1;
    private int tonguetimeMax = 10;
    private boolean needSuokai;
    private int suokaiTime ;
    private int suokaitimeMin = 3;
    private int suokaitimeMax = 10;
    private boolean needTongue;
    /**
     * The keys and lock type are null until the "111" response is parsed; MainApi.configLock and
     * updateTongueTime need bindingKey and manufactureKey.
     */
    private String bindingKey;
    /**
     * Guards against connecting twice within one scan; search() resets it before each scan.
     */
    private boolean isFounded;
    /**
     * Set only by connectCallBack. OK refuses to run the config path while it is false.
     */
    private boolean mConnected;
    private String lockMacAddress;
    private String snInfo;
    private String appKey;
    private String lockType;
    private String manufactureKey;
    private Map<String, Object> map;
    /**
     * countDownTimer limits the connect phase and countDownTimer1 limits the save phase; each runs
     * for 60 seconds.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer1;
    /**
     * The last state drawn by refreshBtnImg. It starts at 0, so the first call with 1, 2 or 3 is
     * drawn.
     */
    private int lastIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_lock_set_config);
        super.onCreate(savedInstanceState);
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        // These unchecked casts replace the empty default lists; initView iterates listParam and
        // tests listCaidanCode, so both extras are expected.
        listGongnengCode = (List<String>) intent.getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) intent.getSerializableExtra("listCaidanCode");
        listGongneng = (List<CheckDeviceInfoApi.AlldevicefeaturesEntity>) intent.getSerializableExtra("listGongneng");
        listCaidan = (List<CheckDeviceInfoApi.AlldevicemenussEntity>) intent.getSerializableExtra("listCaidan");
        listParam = (List<CheckDeviceInfoApi.AllCommandParamsEntity>) intent.getSerializableExtra("listParams");
        sn = intent.getStringExtra("sn");
        code = intent.getStringExtra("code");
        lockcode = intent.getStringExtra("lockcode");

        modify_lock_name.requestFocus();
        // Requests the lock's secret info asynchronously; the keys only exist after the "111"
        // response.
        loadData();
        setTitle(sn);
        initView();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps on the same button id that come too close together.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_config)) return;
                lockName = modify_lock_name.getText().toString();
                if ("".equals(lockName)) {
                    XToastUtil.showToast(Activity_AddDevice.this, R.string.toast_lock_name_is_empty);
                    return;
                }
                // The config path sends commands through lockManager, so a live connection is
                // required first.
                if (configswitch.isChecked() && !mConnected) {
                    XToastUtil.showToast(Activity_AddDevice.this, R.string.two_191);
                    return;
                }
                final DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_AddDevice.this);
                if (db == null || !db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Removes any earlier row for this serial number before starting. The success
                // handler later writes lockModel into the row for sn, if one exists by then.
                db.execSQL("delete from SDK_TBL where lockSn = ?", new Object[]{sn});
                LoadingStaticDialog.showLoadingDialog(Activity_AddDevice.this, getResources().getString(R.string.two_89));
                // Starts the 60-second save timeout and marks the save pending; a server success
                // or a command failure stops it.
                startTimer1();
                missDialog1 = true;

                if (configswitch.isChecked()) {
                    // Starts the Bluetooth chain. The reply arrives in writeCallBack, which builds
                    // and sends the config command.
                    getAdvertisingInfo();
                } else {
                    // Without config, every setting argument is sent as -1, so only the name and
                    // lockcode carry data.
                    OperatorApi operatorApi = OperatorApi.operateDevice(Activity_AddDevice.this, 1, sn, lockName, "00000000-0000-0000-0000-000000000000", "", null, null, null, null,
                            null, -1, -1, -1, -1, -1, -1, -1, -1, lockcode);
                    operatorApi.setTag("124");
                    ApiClient.postRequestNoCache(Activity_AddDevice.this, operatorApi);

                }
            }
        });
        initClick();
    }

    private void initUIView() {
        back = findViewById(R.id.back);
        segmentControl = findViewById(R.id.segment_control_view);
        modify_lock_name = findViewById(R.id.modify_lock_name);
        ok = findViewById(R.id.btn_config);
        direction_view = findViewById(R.id.direction_view);
        seekBarSuokai = findViewById(R.id.seek_bar_suokai);
        seekBarAuto = findViewById(R.id.seek_bar_auto);
        seekBarTongue = findViewById(R.id.seek_bar_tongue);
        tvAutoTime = findViewById(R.id.tv_auto_time);
        tvTongueTime = findViewById(R.id.tv_tongue_time);
        tvSuokaiTime = findViewById(R.id.tv_suokai_time);
        btnSwitch = findViewById(R.id.btn_switch);
        autoView = findViewById(R.id.view_autolock);
        btn_autoLockswitch = findViewById(R.id.view_btn_switch);
        btnMagnetSwitch = findViewById(R.id.btn_switch_magnet);
        btnSwitch_auto_zhuandong = findViewById(R.id.btn_switch_auto_zhuandong);
        autoZhuandong = findViewById(R.id.view_auto_zhuandong);
        enableSensor = findViewById(R.id.view_enablesensor);
        enableTongue = findViewById(R.id.view_tongue);
        enableSuokai = findViewById(R.id.view_suokai);
        img_state = findViewById(R.id.img_state);
        img_reconnect = findViewById(R.id.img_reconnect);
        tv_state = findViewById(R.id.tv_state);
        view_configswitch = findViewById(R.id.view_configswitch);
        view_config = findViewById(R.id.view_config);
        configswitch = findViewById(R.id.btn_switch_config);
        btn_door_direction = findViewById(R.id.btn_door_direction);
    }

    private void initClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_AddDevice.this.finish();
            }
        });
        btn_door_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_AddDevice.this, Activity_OpenDirection.class));
            }
        });
        // Retries after a timeout: it restarts the connect timer and the scan, shows the
        // connecting state, and hides the button until the timer shows it again.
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
    protected void loadData() {
        super.loadData();
        // Keyed by sn and code from the intent. Success is handled under tag "111"; failure under
        // that tag closes the screen.
        SecretInfoApi secretInfoApi = SecretInfoApi.getSecretKey(this, sn, code);
        secretInfoApi.setTag("111");
        ApiClient.getRequestNoCache(this, secretInfoApi);
    }

    private void initView() {
        // Each known parameter code sets one bar's range; unknown codes are ignored. For example,
        // code "10001" with min 10 and max 1800 sets the auto-close range. Non-numeric bounds make
        // Integer.parseInt throw.
        for (int i = 0; i < listParam.size(); i++) {
            if (listParam.get(i).getFparamcode().equals("10001")) {
                autoClosetimeMin = Integer.parseInt(listParam.get(i).getFminValue());
                autoClosetimeMax = Integer.parseInt(listParam.get(i).getFmaxValue());
            } else if (listParam.get(i).getFparamcode().equals("10002")) {
                magnettimeMin = Integer.parseInt(listParam.get(i).getFminValue());
                magnettimeMax = Integer.parseInt(listParam.get(i).getFmaxValue());
            } else if (listParam.get(i).getFparamcode().equals("10003")) {
                tonguetimeMin = Integer.parseInt(listParam.get(i).getFminValue());
                tonguetimeMax = Integer.parseInt(listParam.get(i).getFmaxValue());
            } else if (listParam.get(i).getFparamcode().equals("10010")) {
                suokaitimeMin = Integer.parseInt(listParam.get(i).getFminValue()) ;
                suokaitimeMax = Integer.parseInt(listParam.get(i).getFmaxValue()) ;
            }
        }
        // Bars start at 0, so progress is an offset from the minimum. For a 3..10 range the max is
        // 7, and progress 4 means 7 s.
        seekBarSuokai.setMax(suokaitimeMax - suokaitimeMin);

        // Without "6002" the auto bar moves in 1 s steps (10..1800 gives max 1790). With it, the
        // bar moves in 10 s steps with max (1800-10)/10 = 179, which noMagnetTimeChanged maps to
        // 10..1800.
        if (!listCaidanCode.contains("6002")) {
            seekBarAuto.setMax(autoClosetimeMax - autoClosetimeMin);
        }else {
            seekBarAuto.setMax((autoClosetimeMax - autoClosetimeMin)/10);
        }
        seekBarTongue.setMax(tonguetimeMax - tonguetimeMin);
        final DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_AddDevice.this);
        // This writable handle is the one search() hands to LockManager. It is closed after the
        // opCode 4 reply, and the response handlers open new ones.
        db = dbOpenHelper.getWritableDatabase();
        if (listCaidanCode.contains("5003")) {
            view_configswitch.setVisibility(View.VISIBLE);
        }
        if (listCaidanCode.contains("6002")) {
            direction_view.setVisibility(View.VISIBLE);
        }
        if (listCaidanCode.contains("6003")) {
            btn_autoLockswitch.setVisibility(View.VISIBLE);
            // Turning auto-lock on without "6002" resets the bar to 0. If it already sat at 0,
            // setProgress fires no change callback, so the time is recomputed here.
            btnSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                // The auto-close row follows the switch. Turning it off only hides the row;
                // closeTime keeps its last value.
                autoView.setVisibility(b ? View.VISIBLE : View.GONE);
                if (b) {
                    if (listCaidanCode.contains("6003")) {
                        if (!listCaidanCode.contains("6002")) {
                            seekBarAuto.setProgress(0);
                            if (!btnMagnetSwitch.isChecked()) {
                                noMagnetTimeChanged1(0);
                            }
                            return;
                        }
                    }
                }
            });

            // The bar picks one of three mappings: magnet seconds when the sensor switch is on,
            // 1-second auto-close when "6002" is absent, and 10-second steps otherwise. This
            // listener is only attached when "6003" is present.
            seekBarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (btnMagnetSwitch.isChecked()) {
                        magnetTimeChanged(i);
                    } else {
                        if (listCaidanCode.contains("6003")) {
                            if (!listCaidanCode.contains("6002")) {
                                noMagnetTimeChanged1(i);
                                return;
                            }
                        }
                        noMagnetTimeChanged(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (listCaidanCode.contains("6004")) {
            enableSensor.setVisibility(View.VISIBLE);
            // The sensor switch changes only the bar's range; the displayed time is refreshed on
            // the next progress change.
            btnMagnetSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    // Magnet mode rescales the same bar to 1-second steps, so 3..180 gives max
                    // 177. Turning magnet mode off restores the scale that initView chose for
                    // "6002".
                    seekBarAuto.setMax(magnettimeMax - magnettimeMin);
                } else if (!listCaidanCode.contains("6002")) {
                    // Back from magnet mode, the bar gets the same range initView chose. For
                    // example, 1790 without "6002".
                    seekBarAuto.setMax(autoClosetimeMax - autoClosetimeMin);
                } else {
                    seekBarAuto.setMax((autoClosetimeMax - autoClosetimeMin) / 10);
                }
            });
        }

        if (listCaidanCode.contains("6005")) {
            // needTongue makes the reply to the config command send the tongue command instead of
            // posting to the server.
            needTongue = true;
            enableTongue.setVisibility(View.VISIBLE);
            // Progress i maps to tonguetimeMin + i seconds, so with 1..10 the bar max is 9 and
            // progress 9 gives 10 s.
            seekBarTongue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    tongueTimeChanged(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Each new drag starts from the minimum, and the resulting progress change
                    // resets tongueTime to tonguetimeMin.
                    seekBar.setProgress(0);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (listCaidanCode.contains("6006")) {
            autoZhuandong.setVisibility(View.VISIBLE);
        }

        if (listCaidanCode.contains("6007")) {
            // Progress maps to suokaiTime as suokaitimeMin + i, e.g. 3 + 2 = 5 s; each drag again
            // starts from 0.
            needSuokai = true;
            enableSuokai.setVisibility(View.VISIBLE);
            seekBarSuokai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    SuokaiTimeChanged(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seekBar.setProgress(0);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // Turning the switch on shows the config section and starts a connection only when none is
        // live. Turning it off only hides the section.
        configswitch.setOnCheckedChangeListener((compoundButton, b) -> {
            view_config.setVisibility(b ? View.VISIBLE : View.GONE);
            if (b && !mConnected) {
                refreshBtnImg(1);
                startTimer();
                search();
            }
        });
    }

    /**
     * Only one connect timeout runs, because any earlier one is cancelled first. When it expires,
     * it destroys the manager (the static reference stays), shows the failed state in red and
     * reveals the reconnect button.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopTimer();
                if (lockManager != null) {
                    lockManager.destory();
                }
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(Color.RED);
            }
        }.start();
    }

    /**
     * Connect success calls this, so the failure state is not shown after a connection.
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * State 1 is connecting, 2 is connected, 3 is failed. A repeated state returns early, so the
     * connecting animation is not rebuilt on every retry.
     */
    private void refreshBtnImg(int i) {
        if (i != lastIndex) {
            lastIndex = i;
        } else {
            return;
        }
        if (i == 1) {
            // Fresco loads the animated gif from the app's assets with autoplay on.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setUri(Uri.parse("asset://" + getPackageName() + "/connectting.gif")).build();
            img_state.setController(controller);
        } else if (i == 2) {
            img_state.setImageDrawable(getDrawable(R.drawable.connected));
        } else if (i == 3) {
            img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
        }
    }

    /**
     * Scanning needs permissions and Bluetooth on. If either is missing, it asks and returns;
     * onRequestPermissionsResult and onActivityResult call search() again once the requirement is
     * met.
     */
    private void search() {
        if (!checkSystemPermissionState()) {
            checkSystemPermissions();
            return;
        }
        if (!checkBluetoothState()) {
            openBluetoothBle();
            return;
        }
        // Destroys any previous manager so only one scan or connection is held at a time.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // Cleared before the new scan so its first reported device can trigger a connect.
        isFounded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper before LockManager is created and starts
                // scanning on it.
                Looper.prepare();
                // The manager is built for this serial number and shares the activity's writable
                // database.
                lockManager = new LockManager(Activity_AddDevice.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> list) {
                        if (list.size() > 0) {
                            // The first reported device is taken. Its MAC address is what
                            // disconnectBle later uses to disconnect.
                            lockerModel = list.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            // isFounded is cleared when search() starts a new scan, so
                            // connectDevice runs at most once per scan.
                            if (!isFounded) {
                                // Set before connecting, so later list updates in the same scan
                                // reuse the existing connection attempt.
                                isFounded = true;

                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> list) {
                        LogUtils.d(TAG, "onSearchStopped");
                        if (!isFounded) {

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * onSuccess ends the connect timeout and shows the connected state. onFailed only clears the
     * flag, so the screen keeps showing connecting until the timer expires.
     */
    private final ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int code) {
            mConnected = true;
            LogUtils.d(TAG, "连接成功");
            stopTimer();
            refreshBtnImg(2);
            tv_state.setText(getResources().getString(R.string.two_187));
            tv_state.setTextColor(getResources().getColor(R.color.nGreenColor));

        }

        @Override
        public void onFailed(int code) {
            mConnected = false;
        }
    };

    /**
     * Uses the static manager directly; OK only reaches this after checking mConnected.
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private void stopDeviceScan() {
        ClientManager.getClient().stopSearch();
    }

    /**
     * Copies the static field first, so the null check and the send use the same manager even if
     * another path replaces or clears the field.
     */
    private void sendCode(String code) {
        LockManager manager = lockManager;
        if (manager != null) {
            manager.sendDirective(code, writeCallBack);
        }
    }

    /**
     * Replies come back either as a parsed LockerAdvertising or as raw bytes, which
     * ResultMonitor.checkDataType turns into an opCode. In this class, opCode 4 is handled as the
     * reply to the config command and opCode 18 as the reply to the tongue command.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] value) {
            // The advertising data is stored on lockerModel, because the command builders read it
            // through lockerModel.getAdv().getData().
            if (o instanceof LockerAdvertising) {
                LogUtils.d(TAG, "------------------------1111111111111-----------------------");

                if (lockerModel != null) {
                    LockerAdvertising adv = (LockerAdvertising) o;
                    lockerModel.setAdv(adv);
                    // The lock config command goes first. Its opCode 4 reply then sends the
                    // tongue command when needTongue is set.
                    configLockOperator();
                }
            } else {
                int opCode = ResultMonitor.checkDataType(value);
                if (opCode == 4){
                    // Closes the shared handle here; the "124" handler reopens a new one before
                    // writing.
                    if (db != null){
                        db.close();
                    }
                    if (! needTongue){
                        // The server receives closeTime unscaled (e.g. 1800) while the lock got
                        // 180. The direction is the segment index plus one, the auto-turn flag is
                        // inverted, and the tongue time is -1.
                        OperatorApi operatorApi = OperatorApi.operateDevice(Activity_AddDevice.this, 1, sn, lockName, "00000000-0000-0000-0000-000000000000", "", null, null, null, null,
                                null, btnSwitch.isChecked() ? 1 : 0, closeTime, segmentControl.getSelectedIndex() + 1, btnMagnetSwitch.isChecked() ? 1 : 0, magnetTime == null ? -1 : Integer.parseInt(magnetTime), -1,
                                !btnSwitch_auto_zhuandong.isChecked() ? 1 : 0, -1, lockcode);
                        operatorApi.setTag("124");
                        ApiClient.postRequestNoCache(Activity_AddDevice.this, operatorApi);
                    } else {
                        configLockerTongue();
                    }
                }else if (opCode == 18){
                    // Same operation as after the config reply, but it carries tongueTime.
                    OperatorApi operatorApi = OperatorApi.operateDevice(Activity_AddDevice.this, 1, sn, lockName, "00000000-0000-0000-0000-000000000000", "", null, null, null, null,
                            null, btnSwitch.isChecked() ? 1 : 0, closeTime, segmentControl.getSelectedIndex() + 1, btnMagnetSwitch.isChecked() ? 1 : 0, magnetTime == null ? -1 : Integer.parseInt(magnetTime), -1,
                            !btnSwitch_auto_zhuandong.isChecked() ? 1 : 0, tongueTime, lockcode);
                    operatorApi.setTag("124");
                    ApiClient.postRequestNoCache(Activity_AddDevice.this, operatorApi);
                }
            }
        }

        // Ends the save phase at once: it hides the loading dialog and stops the 60-second save
        // timer.
        @Override
        public void onFailed(int errorCode, byte[] value) {
            Log.i(TAG, "errorCode:" + errorCode);
            LoadingStaticDialog.loadDialogDismiss();
            missDialog = false;
            stopTimer1();
        }
    };

    /**
     * Only logs status changes; disconnectBle unregisters it for the lock's MAC.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };


    /**
     * A save that gets no answer within 60 s ends here. While missDialog1 is still set, it hides
     * the dialog, shows a toast and destroys the manager.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_AddDevice.this, getResources().getString(R.string.two_15));
                    stopTimer1();

                    if (lockManager != null) {
                        lockManager.destory();
                    }
                }
            }
        }.start();
    }

    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    /**
     * Dispatches each server response by the tag set on its request.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String str, int code) {
        super.networkCodeSuccessDealWithModel(model, str, code);
        if (str != null) {
            if (str.equals("124")) {
                // Ends the pending save before writing, so the 60-second timer cannot report a
                // timeout afterwards.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();
                final DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_AddDevice.this);
                db = dbOpenHelper.getWritableDatabase();
                // lockerModel is static, so outside the config path it holds whatever the last
                // scan in this process found, or null.
                if (lockerModel != null) {
                    // 把lockerModel转换成可持久化的byte[]
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        oos.writeObject(lockerModel);
                        oos.flush();
                        byte[] buff = baos.toByteArray();
                        oos.close();
                        baos.close();
                        // 把制作好的byte[]直接写进数据库
                        db.execSQL("update SDK_TBL set lockModel=? where lockSn = ?", new Object[]{buff, sn});
                    } catch (Exception e) {
                        // A serialization or update failure is only printed; the flow still closes
                        // the database and continues.
                        e.printStackTrace();
                    }
                }
                db.close();

                // Menu code "1015" adds the old-data check before leaving; otherwise the screen
                // finishes right away with RESULT_OK.
                if (listCaidanCode.contains("1015")) {

                    checkExistOlddata(sn);
                } else {
                    XToastUtil.showToast(this, getResources().getString(R.string.two_58));
                    setResult(RESULT_OK, new Intent(this, Activity_MydeviceDetail.class));
                    finish();
                }
            } else if ("115".equals(str)) {
                // Only the exact text "yes" counts as existing data. Any other value finishes
                // immediately.
                boolean isExist = "yes".equals(CheckExistOlddataApi.getModelFromNet(model).getExist());

                if (isExist) {
                    DialogCommon1 dialogCommon = new DialogCommon1(this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String s) {
                            // The screen closes only when the dialog reports "22222"; any other
                            // result leaves it open.
                            if (s != null && s.equals("22222")) {
                                XToastUtil.showToast(Activity_AddDevice.this, getResources().getString(R.string.two_58));
                                setResult(RESULT_OK, new Intent(Activity_AddDevice.this, Activity_MydeviceDetail.class));
                                finish();
                            }
                        }
                    });

                    dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                    dialogCommon.setContent(getResources().getString(R.string.two_144));
                    dialogCommon.setRightBtnTitle(getResources().getString(R.string.confirm));
                    dialogCommon.show();
                } else {
                    XToastUtil.showToast(this, getResources().getString(R.string.two_58));
                    setResult(RESULT_OK, new Intent(this, Activity_MydeviceDetail.class));
                    finish();
                }
            } else if ("123".equals(str)) {
                // Follows the same steps as the "124" branch, but decides the old-data check by
                // lockType "U101" instead of a menu code.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();
                final DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_AddDevice.this);
                db = dbOpenHelper.getWritableDatabase();
                if (lockerModel != null) {
                    // 把lockerModel转换成可持久化的byte[]
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        oos.writeObject(lockerModel);
                        oos.flush();
                        byte[] buff = baos.toByteArray();
                        oos.close();
                        baos.close();
                        // 把制作好的byte[]直接写进数据库
                        db.execSQL("update SDK_TBL set lockModel=? where lockSn = ?", new Object[]{buff, sn});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                db.close();
                if (lockType != null && "U101".equals(lockType)) {
                    checkExistOlddata(sn);
                } else {
                    XToastUtil.showToast(this, getResources().getString(R.string.two_58));
                    setResult(RESULT_OK, new Intent(this, Activity_MydeviceDetail.class));
                    finish();
                }
            } else if ("111".equals(str)) {
                SecretInfoApi.SecretInfoEntity entity = SecretInfoApi.getModelFromNet(model);
                // Only the text after the last '&' is decoded, with CR/LF removed. For example,
                // "a&b&XYZ\n" becomes "XYZ", and text with no '&' is used whole. BaseUtils.dispose
                // uses appKey to turn it into the map holding the three values below.
                snInfo = entity.getNewSninfo();
                appKey = entity.getAppKey();
                String snInfoData = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
                map = BaseUtils.dispose(snInfoData, appKey);
                lockType = map.get("lockType").toString();
                bindingKey = map.get("bindingKey").toString();
                manufactureKey = map.get("manufactureKey").toString();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String str) {
        super.networkCodeFailureDealWithMsg(code, msg, str);
        if (str != null) {
            // Without the secret info no lock command can be built, so a failed "111" request
            // closes the screen.
            if ("111".equals(str)) {
                finish();
            }
        }
    }

    private void checkExistOlddata(final String sn) {

        // The reply is handled under tag "115" in networkCodeSuccessDealWithModel.
        CheckExistOlddataApi checkExistOlddataApi = CheckExistOlddataApi.checkExistOlddata(this, sn);
        checkExistOlddataApi.setTag("115");
        ApiClient.getRequestNoCache(this, checkExistOlddataApi);

    }

    private void configLockOperator() {
        String ver = "";
        // 查询指令版本
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            // Picks the highest active version of command "2003" for this lock. No row, or a
            // failing query, leaves ver empty.
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2003' and fstate = 0   " +
                    "order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {

                ver = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按无版本处理
        } finally {
            db.close();
        }
        // No version found and version "1.0" both send the command. Any other version sends
        // nothing, so no reply arrives and only the save timer ends the wait.
        if (!ver.equals("")) {

            if (ver.equals("1.0")) {

                // Direction is 1 only for segment index 1. closeTime is sent in tens, e.g. 600 s
                // becomes 60. The current Unix time is sent in seconds, and the auto-turn switch
                // is inverted (checked means 0).
                String configLockerStr = MainApi.configLock(lockerModel.getAdv().getData(), bindingKey,
                        sn, manufactureKey, segmentControl.getSelectedIndex() == 1 ? 1 : 0, btnSwitch.isChecked() ? 1 : 0, closeTime / 10, btnMagnetSwitch.isChecked() ? 1 : 0, Integer.parseInt(magnetTime), System.currentTimeMillis() / 1000, !btnSwitch_auto_zhuandong.isChecked() ? 1 : 0);
                LogUtils.d(TAG, "configLockerStr -> " + configLockerStr);
                sendCode(configLockerStr);
            }
        } else {
            String configLockerStr = MainApi.configLock(lockerModel.getAdv().getData(), bindingKey,
                    sn, manufactureKey, segmentControl.getSelectedIndex() == 1 ? 1 : 0, btnSwitch.isChecked() ? 1 : 0, closeTime / 10, btnMagnetSwitch.isChecked() ? 1 : 0, Integer.parseInt(magnetTime), System.currentTimeMillis() / 1000, !btnSwitch_auto_zhuandong.isChecked() ? 1 : 0);
            LogUtils.d(TAG, "configLockerStr -> " + configLockerStr);
            sendCode(configLockerStr);
        }
    }

    private void configLockerTongue() {
        String ver = "";
        // 查询指令版本
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            // The same version lookup as configLockOperator, but for command "2004".
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2004' and fstate = 0   " +
                    "order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {

                ver = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按无版本处理
        } finally {
            db.close();
        }
        if (!ver.equals("")) {

            if (ver.equals("1.0")) {

                // Sends tongueTime in seconds, with 0 as the last argument.
                String configLockerTongueStr = MainApi.updateTongueTime(lockerModel.getAdv().getData(), bindingKey,
                        sn, manufactureKey, tongueTime, 0);
                LogUtils.d(TAG, "configLockerTongueStr -> " + configLockerTongueStr);
                sendCode(configLockerTongueStr);
            }
        } else {
            String configLockerTongueStr = MainApi.updateTongueTime(lockerModel.getAdv().getData(), bindingKey,
                    sn, manufactureKey, tongueTime, 0);
            LogUtils.d(TAG, "configLockerTongueStr -> " + configLockerTongueStr);
            sendCode(configLockerTongueStr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Leaving the screen disconnects the lock and stops the save timer, so a pending save gets
        // no timeout message.
        super.onPause();
        disconnectBle();
    }

    @Override
    protected void onDestroy() {
        // Destroys and clears the static manager so no connection outlives the screen.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        super.onDestroy();
    }

    private void disconnectBle() {
        // Uses the Bluetooth library's ClientManager, not the baseUtils one that stopDeviceScan
        // uses. With no MAC known yet, only scanning is stopped.
        com.zalrozo.blellib.bluetooth.ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            com.zalrozo.blellib.bluetooth.ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            com.zalrozo.blellib.bluetooth.ClientManager.getClient(this).disconnect(lockMacAddress);
            com.zalrozo.blellib.bluetooth.ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

    private void magnetTimeChanged(int i) {
        // magnettimeMin + i is summed as numbers before the unit text is appended, because +
        // evaluates left to right. For example, 3 + 7 shows "10" plus the unit. closeTime is not
        // changed.
        String showTime = magnettimeMin + i + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(showTime);
        magnetTime = String.valueOf(i + magnettimeMin);
    }

    private void noMagnetTimeChanged1(int i) {
        // 1-second mapping: min 10 and progress 20 set both closeTime and magnetTime to 30.
        String showTime = autoClosetimeMin + i + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(showTime);
        magnetTime = String.valueOf(autoClosetimeMin + i);
        closeTime = autoClosetimeMin + i;
    }
    private void noMagnetTimeChanged(int i) {
        // 10-second mapping that ignores autoClosetimeMin: progress 0 gives 10, 5 gives 60 and 179
        // gives 1800. magnetTime is not changed.
        closeTime = (i + 1) * 10;
        String showTime = closeTime + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(showTime);
    }

    private void tongueTimeChanged(int i) {
        // Progress 0 gives tonguetimeMin, e.g. 1 s.
        String showTime = tonguetimeMin + i + getResources().getString(R.string.act_lock_config_time_unit);
        tvTongueTime.setText(showTime);
        tongueTime = tonguetimeMin + i;
    }
    private void SuokaiTimeChanged(int i) {
        // With 3..10, progress 7 gives 10 s.
        String showTime = suokaitimeMin + i + getResources().getString(R.string.act_lock_config_time_unit);
        tvSuokaiTime.setText(showTime);
        suokaiTime = suokaitimeMin + i;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 2, 3 and 4 are handled alike. Any denied entry blocks scanning, but an empty
        // grantResults array counts as granted.
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                int flag = 1;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        flag = 0;
                    }
                }

                if (flag != 0) {

                    if (checkBluetoothState()) {
                        search();
                    } else {
                        openBluetoothBle();
                    }
                } else {
                    // Devices below Android 12 get the older permission message.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        Utils.showmessage(this, getResources().getString(R.string.LBleDevicePermissionold));
                    } else {
                        Utils.showmessage(this, getResources().getString(R.string.LBleDevicePermission));
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 1111 restarts the scan; any other result for 1111 shows a
        // message telling the user to turn Bluetooth on.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            search();
        } else if (resultCode != RESULT_OK && requestCode == 1111) {
            Utils.showmessage(this, getResources().getString(R.string.Lopenbletips));
        }
    }
}
