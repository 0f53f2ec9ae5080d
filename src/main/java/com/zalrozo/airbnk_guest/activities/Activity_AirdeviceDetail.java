/*
 * Shows one guest lock's detail screen and opens or closes the lock over Bluetooth LE when a link
 * and an advertisement are ready, and otherwise through a network gateway. On start it opens a
 * gateway session (an HTTP connect request plus a websocket whose hex frames set the status icon)
 * and searches for the lock over BLE, reusing a serialized LockerModel cached in SQLite when one
 * exists. After a BLE connect the first advertisement is fetched; each later tap or swipe fetches
 * a fresh advertisement, and writeCallBack builds the signed command from it. Shared flags
 * (mConnected, getAdvFinished, notFirstGetAdv, sendTag, finishOperate_bluetooth,
 * finishOperate_wifi, missDialog) tie the callbacks, the 60-second timeout and the single loading
 * dialog together, so whichever channel reports first ends the wait. Server responses come back by
 * request tag to networkCodeSuccessDealWithModel, which also rewrites the per-lock feature, menu,
 * parameter and voltage tables and records the server clock.
 */
package com.zalrozo.airbnk_guest.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.Constants;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.Airdevice;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NetworkConstant;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;
import com.zalrozo.airbnk_guest.websocket.MessageCallback;
import com.zalrozo.airbnk_guest.websocket.WsManager;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.OTAFactory;
import com.zalrozo.blellib.datafactory.PowerOffRecord;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Overrides the ZBaseActivity network hooks (networkCodeSuccessDealWithModel,
 * networkCodeFailureDealWithMsg, opreateAfterNetChanged) and registers that class's
 * NetWorkStateReceiver, so request results and connectivity changes for this screen all arrive
 * through those three methods.
 */
public class Activity_AirdeviceDetail extends ZBaseActivity {
    /**
     * Swipe travel limit in pixels. The slider follows the finger only while its left edge is
     * within 120 px of its resting position, and on release it must have moved more than half of
     * this, 60 px, to count as an open or a close.
     */
    public static final int OFFSET_X = 120;
    TextView tv_aCCESS_COARSE_LOCATION;
    TextView tv_openBluetooth;
    Button tv_openPermissions;
    /**
     * Created on the main looper in initView, so handleMessage runs on the UI thread and may touch
     * views.
     */
    MyHandler handler;
    private static int REQUEST_ENABLE_BT = 1111;
    /**
     * Static, so it outlives this instance; search() destroys any earlier manager before making a
     * new one, and both the UI thread and the scan thread assign it.
     */
    private static LockManager lockManager;
    /**
     * Latest model for the lock, taken from the SQLite blob or from the first scan result. Its
     * advertisement data is the input to every lock command, and writeCallBack writes it back to
     * SDK_TBL after each advertisement.
     */
    private static LockerModel lockerModel;
    private String password;
    ImageView imgBlueDevice;
    SimpleDraweeView imgDeviceStatus;
    SimpleDraweeView imgDeviceStatusonlyoepn;
    private boolean enableBluetooth;
    LinearLayout detail_back;
    ImageView imgBattery;
    TextView detail_lockname;
    private boolean missDialog;//true -> 超时提示弹框显示中;false -> 超时提示弹框未显示
    private String lockType;//锁类型
    private String lockSn;//锁序列号
    private String guestId;//租客id
    private String lockName;//锁名称
    private String lockMacAddress;//锁蓝牙mac地址
    private String deviceTypeFromLock;//设备设备类型
    private String bordModelFromLock;//版本型号
    private String softVersionFromLock;//软件版本型号
    /**
     * Both outcome fields are reset to 0 when a tap or swipe starts. Each channel's result handler
     * reads the other channel's value to decide whether it is the one that dismisses the dialog
     * and shows the toast, so a second, later result does not toast twice.
     */
    private int finishOperate_bluetooth; //蓝牙0表示未完成；1表示成功；2表示失败
    private int finishOperate_wifi;  //wifi0表示未完成；1表示成功；2表示失败
    private boolean isFounded; //是否搜到设备
    /**
     * After a connect the first advertisement only sets both flags. getAdvertisingInfo clears
     * getAdvFinished, and the next advertisement, with notFirstGetAdv already true, sends the
     * command chosen by sendTag exactly once.
     */
    private boolean getAdvFinished,notFirstGetAdv;//是否连接成功后第一次拿广播
    private boolean mConnected;
    private int sendTag; //发送指令 1 -> 发送开；2 -> 发送关
    private Timer timer;
    private TimerTask task;
    private CountDownTimer countDownTimer;
    private SQLiteDatabase db;
    private int leftX = 0;
    private int rightX;
    private int topY;
    private int bottomY;
    private String gateway;
    private int openOrClose; //1 表示开门，2表示关门
    /**
     * Request id sent with the gateway command and with uploadDoorHistory. In V6 history mode it
     * is replaced by the numeric id from Utils.getBleOpenLockDeviceId, which is also kept in
     * bleopenlockDeviceId for the V6 command and upload.
     */
    private String uuid;
    private Airdevice lock;
    /**
     * When false (a swipe), the result handlers and lock operators move the slider back to
     * leftX/topY/rightX/bottomY; when true (a text tap) the slider layout is left untouched.
     */
    private boolean isClickText; //为了后面区分是点击按钮开关还是点击文字开关
    private boolean islcopied;
    TextView airdevice_unlock;
    TextView airdevice_lock;
    private String otpinfo;
    OTPPasswordView otpPasswordView;
    LinearLayout viewLeftOrRight;
    LinearLayout kongxi_line;
    View view_kongxi;
    LinearLayout view_status;
    private ZBaseActivity.NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Key map decoded from the lock's newSninfo and app key in initView; the open and close
     * operators decode their own copy each time instead of reading this field.
     */
    private Map<String, Object> map = new HashMap<>();

    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    private String fvoltage1;//一格
    private String fvoltage2;//两格
    private String fvoltage3;//三格
    private String fvoltage4;//电量不足提示

    private boolean isEnableRecord;
    private boolean isEnableRoomManage;

    private int wifi = 2; //1 -> wifi连接 ； 2 -> wifi断开
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    /**
     * Stays 1 in this class, so every modetype == 1 check on the feature-1011 paths passes here.
     */
    private int modetype = 1;
    LinearLayout caidanOne,caidanTwo,caidanThree,caidanFour,caidanFive,caidanSix,caidanSeven,caidanEight;
    ImageView imgOne,imgTwo,imgThree,imgFour,imgFive,imgSix,imgSeven,imgEight;
    TextView tvOne,tvTwo,tvThree,tvFour,tvFive,tvSix,tvSeven,tvEight;
    /**
     * Server clock in seconds and the local clock in seconds at the moment that value arrived with
     * the tag-666 response. getnewUtctime adds the local seconds elapsed since then; while both
     * are 0 the command time is 0.
     */
    private long localutctime = 0;
    private long serverutctime = 0;
    /**
     * Read from preferences in onCreate; a value below 9999 is treated as missing and triggers the
     * tag-159 request, whose answer is parsed and saved. It is passed to the V6 lock command.
     */
    private int AppId = 0;
    /**
     * Set in initView when a feature has command code 4001 at version "6.0". It selects the V6
     * history upload, the V6 record screen and numeric device ids in place of random UUIDs.
     */
    private boolean isopenlockHisV6;
    private int bleopenlockDeviceId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_airdevice_detail_new);
        super.onCreate(savedInstanceState);
        initUIView();
        isopenlockHisV6 = false;
        initView();//初始化控件
        islcopied = true;

        //设置状态栏背景色为透明，字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_openPermissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转权限开启页面
                Intent i = new Intent(Activity_AirdeviceDetail.this, Activity_helpPermissions.class);
                startActivity(i);
            }
        });
        initViewClick();

        //已经有了就不重复拿
        AppId = PreferenceHelper.getAppId();
        if (AppId<9999){//小于9999表示没取到值
            //需要重新取值
            getUserInfoAppId();
        }

    }

    /**
     * Binds every view field once. It must run before initView, initViewClick and
     * addGestureTouchListener, which dereference these fields without checks.
     */
    private void initUIView() {
        //初始化控件
        detail_lockname = (TextView) findViewById(R.id.detail_lockname);
        detail_back = (LinearLayout) findViewById(R.id.detail_back);
        caidanOne = (LinearLayout) findViewById(R.id.caidan_one);
        imgOne = (ImageView) findViewById(R.id.img_one);
        tvOne = (TextView) findViewById(R.id.tv_one);
        caidanTwo = (LinearLayout) findViewById(R.id.caidan_two);
        imgTwo = (ImageView) findViewById(R.id.img_two);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        caidanThree = (LinearLayout) findViewById(R.id.caidan_three);
        imgThree = (ImageView) findViewById(R.id.img_three);
        tvThree = (TextView) findViewById(R.id.tv_three);
        caidanFour = (LinearLayout) findViewById(R.id.caidan_four);
        imgFour = (ImageView) findViewById(R.id.img_four);
        tvFour = (TextView) findViewById(R.id.tv_four);
        caidanFive = (LinearLayout) findViewById(R.id.caidan_five);
        imgFive = (ImageView) findViewById(R.id.img_five);
        tvFive = (TextView) findViewById(R.id.tv_five);
        caidanSix = (LinearLayout) findViewById(R.id.caidan_six);
        imgSix = (ImageView) findViewById(R.id.img_six);
        tvSix = (TextView) findViewById(R.id.tv_six);
        caidanSeven = (LinearLayout) findViewById(R.id.caidan_seven);
        imgSeven = (ImageView) findViewById(R.id.img_seven);
        tvSeven = (TextView) findViewById(R.id.tv_seven);
        caidanEight = (LinearLayout) findViewById(R.id.caidan_eight);
        imgEight = (ImageView) findViewById(R.id.img_eight);
        tvEight = (TextView) findViewById(R.id.tv_eight);
        imgDeviceStatus = (SimpleDraweeView) findViewById(R.id.img_device_status);
        imgDeviceStatusonlyoepn = (SimpleDraweeView) findViewById(R.id.img_device_status_onlyopen);
        kongxi_line = (LinearLayout) findViewById(R.id.line_kongxi);
        view_status = (LinearLayout) findViewById(R.id.status_view);
        imgBlueDevice = (ImageView) findViewById(R.id.img_blue_device);

        //电池电量图标
        imgBattery = (ImageView) findViewById(R.id.imgBattery);

        view_kongxi = findViewById(R.id.view_kongxi);
        otpPasswordView = (OTPPasswordView) findViewById(R.id.otpPasswordView);
        viewLeftOrRight = (LinearLayout)findViewById(R.id.view_leftandright);

        tv_aCCESS_COARSE_LOCATION = (TextView) findViewById(R.id.tv_ACCESS_COARSE_LOCATION);
        tv_openBluetooth = (TextView) findViewById(R.id.tv_openBluetooth);
        tv_openPermissions = (Button) findViewById(R.id.tv_openPermissions);
        airdevice_unlock = (TextView) findViewById(R.id.airdevice_unlock);
        airdevice_lock = (TextView) findViewById(R.id.airdevice_lock);

    }

    //获取appid
    private void getUserInfoAppId() {
        // Tag 159 routes the reply to networkCodeSuccessDealWithModel, which parses the body as an
        // integer AppId and stores it under the key UserAppIdNew.
        OperatorApi userinfoAppId = OperatorApi.getUserinfoAppId(this);
        userinfoAppId.setTag("159");
        ApiClient.postRequestNoCache(this, userinfoAppId);
    }

    //开门和关门方法
    private void initViewClick() {
        // Unlock text button. Fast double clicks are ignored. Before anything else getEndTime must
        // parse as epoch milliseconds; once the current time is past it, only the expiry toast is
        // shown and nothing is sent.
        airdevice_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(R.id.airdevice_unlock)){
                    return;
                }

                // Acts only when a gateway route exists (wifi == 1 with a non-empty gateway) or
                // BLE is connected; with neither, the tap does nothing visible.
                if ((wifi == 1 && gateway != null && !"".equals(gateway)) || mConnected){
                    //检查时间
                    if (System.currentTimeMillis() > Long.parseLong(lock.getEndTime())) {
                        //当前时间大于结束时间 说明时间已过期
                        XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.two_201));
                    }else {
                        // Every accepted open or close starts the same sequence: the loading
                        // dialog, a fresh 60-second timeout, both channel outcomes reset to
                        // pending, the direction stored in openOrClose and sendTag, and a new
                        // request id.
                        LoadingStaticDialog.showLoadingDialog(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_opening));
                        startTimer1();
                        missDialog = true;
                        finishOperate_bluetooth = 0;
                        finishOperate_wifi = 0;
                        openOrClose = 1;
                        uuid = UUID.randomUUID().toString();

                        // In V6 history mode the id sent to the gateway and later uploaded is the
                        // numeric device id, not the random UUID made just above.
                        if (isopenlockHisV6){
                            bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                            uuid = String.valueOf(bleopenlockDeviceId);

                        }

                        isClickText = true;
                        sendTag = 1;
                        // With BLE ready only a new advertisement is requested here; writeCallBack
                        // sends the actual command when it arrives. Otherwise the gateway request
                        // tagged 155 is posted if the network is up. If BLE is connected but its
                        // first advertisement is still pending and no gateway exists, nothing is
                        // sent and only the timeout ends the wait.
                        if (mConnected && getAdvFinished) { //已连接成功且已经拿过一次广播
                            getAdvertisingInfo();
                        } else {
                            if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
                                if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                                    OperatorApi api = OperatorApi.lockOrUnlockChildDevice(Activity_AirdeviceDetail.this,1,gateway,lockSn,uuid);
                                    api.setTag("155");
                                    ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this,api);
                                }
                            }
                        }
                    }

                }

            }
        });

        // Lock text button, the mirror of the unlock handler with direction 2: the closing
        // message, openOrClose and sendTag set to 2, and the gateway request tagged 156.
        airdevice_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(R.id.airdevice_lock)){
                    return;
                }

                if ((wifi == 1 && gateway != null && !"".equals(gateway)) || mConnected){
                    //检查时间
                    if (System.currentTimeMillis() > Long.parseLong(lock.getEndTime())) {
                        //当前时间大于结束时间 说明时间已过期
                        XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.two_201));
                    }else{

                        LoadingStaticDialog.showLoadingDialog(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_closing));
                        startTimer1();
                        missDialog = true;
                        finishOperate_bluetooth = 0;
                        finishOperate_wifi = 0;
                        openOrClose = 2;

                        uuid = UUID.randomUUID().toString();
                        if (isopenlockHisV6){
                            bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                            uuid = String.valueOf(bleopenlockDeviceId);

                        }
                        isClickText = true;
                        sendTag = 2;
                        if (mConnected && getAdvFinished) { //已连接成功且已经拿过一次广播
                            getAdvertisingInfo();
                        } else {
                            if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
                                if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                                    OperatorApi api = OperatorApi.lockOrUnlockChildDevice(Activity_AirdeviceDetail.this,2,gateway,lockSn,uuid);
                                    api.setTag("156");
                                    ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this,api);
                                }
                            }
                        }
                    }
                }

            }
        });


        // Open-only image. Unlike the two text buttons it does not first require a gateway route
        // or a BLE link; it starts the dialog and timer regardless, and when neither path applies
        // the 60-second timeout ends the wait.
        imgDeviceStatusonlyoepn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ButtonUtils.isFastDoubleClick(R.id.img_device_status_onlyopen)){
                    return;
                }

                //检查时间
                if (System.currentTimeMillis() > Long.parseLong(lock.getEndTime())) {
                    //当前时间大于结束时间 说明时间已过期
                    XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.two_201));
                }else {
                    sendTag = 1;
                    LoadingStaticDialog.showLoadingDialog(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_opening));
                    startTimer1();
                    missDialog = true;
                    finishOperate_bluetooth = 0;
                    finishOperate_wifi = 0;
                    openOrClose = 1;
                    uuid = UUID.randomUUID().toString();
                    if (isopenlockHisV6){
                        bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                        uuid = String.valueOf(bleopenlockDeviceId);

                    }
                    if (mConnected && getAdvFinished) { //已连接成功且已经拿过一次广播
                        getAdvertisingInfo();
                    } else {
                        if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
                            if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                                OperatorApi api = OperatorApi.lockOrUnlockChildDevice(Activity_AirdeviceDetail.this,1,gateway,lockSn,uuid);
                                api.setTag("155");
                                ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this,api);
                            }
                        }
                    }
                }
            }
        });

    }

    private void initView() {

        // INVISIBLE instead of GONE keeps the icon's space in the layout; writeCallBack makes it
        // visible when the first advertisement arrives.
        if (imgBattery != null)
        imgBattery.setVisibility(View.INVISIBLE); //先隐藏,得到广播后再显示,设置为占位不然页面会跳动

        otpPasswordView.setVisibility(View.GONE);

        Intent intent = this.getIntent();
        // All state comes from the caller's intent. The lock extra must be present because its
        // fields are read unconditionally below, and the two code lists are used by refreshView
        // and onStart through contains calls.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) intent.getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) intent.getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) intent.getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) intent.getSerializableExtra("listGongnengCode");
        fvoltage1 = intent.getStringExtra("fvoltage1");
        fvoltage2 = intent.getStringExtra("fvoltage2");
        fvoltage3 = intent.getStringExtra("fvoltage3");
        fvoltage4 = intent.getStringExtra("fvoltage4");
        lock = (Airdevice) intent.getSerializableExtra("lock");
        lockType = lock.getDeviceType();
        lockSn = lock.getSn();
        otpinfo = lock.getOtpsninfo();
        guestId = lock.getGuestId();
        lockName = lock.getSnName();
        detail_lockname.setText(lockName);

        wifi = lock.getWifi();
        gateway = lock.getGateway();
        // Line breaks are stripped from newSninfo before it is decoded with the app key; the open
        // and close operators repeat this same decode.
        map = BaseUtils.dispose(lock.getNewSninfo().replaceAll("[\\r\\n]", ""), lock.getAppKey());
        handler = new MyHandler(getMainLooper());

        detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_AirdeviceDetail.this.finish();
            }
        });

        // Feature 1011 shows the OTP view bound to this lock's serial, OTP info and guest, with
        // its share list hidden and mark "2"; refreshView repeats the same setup.
        if (listGongnengCode.contains("1011")) {
            otpPasswordView.setVisibility(View.VISIBLE);
            otpPasswordView.setTokensn(lockSn);
            otpPasswordView.setOtpinfo(otpinfo);
            otpPasswordView.hideotpsharelist();
            otpPasswordView.setMark("2");
            otpPasswordView.setGuestId(guestId);
        }


        // Missing permissions show the prompt button and start a request whose answer arrives in
        // onRequestPermissionsResult. Bluetooth is only asked to turn on here when permissions are
        // already granted.
        if (checkSystemPermissionState()) {
            tv_openPermissions.setVisibility(View.GONE);
        } else {
            tv_openPermissions.setVisibility(View.VISIBLE);

            checkSystemPermissions();
        }

        if (checkBluetoothState()) {
            tv_openBluetooth.setVisibility(View.GONE);
            enableBluetooth = true;
            imgBlueDevice.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
        } else {
            tv_openBluetooth.setVisibility(View.VISIBLE);
            if (checkSystemPermissionState()){
                openBluetoothBle();
            }
        }

        // Stops at the first feature with command code 4001 at exactly the version string "6.0";
        // any other version leaves the V6 flag false.
        for(int i = 0; i < listGongneng.size(); i++){
            AllDeviceInfoApi.AlldevicefeaturesEntity alldevicefeaturesEntity = listGongneng.get(i);
            if("4001".equals(alldevicefeaturesEntity.getFcommandCode()) && "6.0".equals(alldevicefeaturesEntity.getFcommandVersion())){
                isopenlockHisV6 = true;
                break;
            }
        }

        // The Bluetooth-state listener is registered before refreshView sets the first icon and
        // before loadData asks the server for the tag-666 refresh.
        addGestureTouchListener();//触摸监听
        checkProcess();
        refreshView();
        loadData();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Skipped while offline; the cached feature tables then keep their last written contents.
        if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
            AllDeviceInfoApi model = AllDeviceInfoApi.getAllDeviceInfo(Activity_AirdeviceDetail.this, lockSn);
            model.setTag("666");
            ApiClient.getRequestNoCache(Activity_AirdeviceDetail.this, model);
        }
    }

    /**
     *  刷新控件
     */
    private void refreshView(){
        // Feature 1001 selects the two-way slider inside viewLeftOrRight. Without it the open-only
        // image is used, the status area gets zero height with weight 1.5 so it takes the freed
        // space, and the searching animation (index 2) starts.
        if(listGongnengCode.contains("1011")){
            otpPasswordView.setVisibility(View.VISIBLE);
            otpPasswordView.setTokensn(lockSn);
            otpPasswordView.setOtpinfo(otpinfo);
            otpPasswordView.hideotpsharelist();
            otpPasswordView.setMark("2");
            otpPasswordView.setGuestId(guestId);
            if(listGongnengCode.contains("1001")){
                viewLeftOrRight.setVisibility(View.VISIBLE);
                imgDeviceStatus.setVisibility(View.VISIBLE);
            }else{
                imgDeviceStatusonlyoepn.setVisibility(View.VISIBLE);
                view_status.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f));
                view_kongxi.setVisibility(View.GONE);
                view_status.setVisibility(View.VISIBLE);
                view_status.setBackgroundColor(getResources().getColor(R.color.nBackgroundColor));
                refreshBtnImgonlyopen(2);
            }
        } else {
            if(listGongnengCode.contains("1001")){
                viewLeftOrRight.setVisibility(View.VISIBLE);
                imgDeviceStatus.setVisibility(View.VISIBLE);
            }else{

                view_status.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f));
                view_kongxi.setVisibility(View.GONE);
                view_status.setVisibility(View.VISIBLE);
                view_status.setBackgroundColor(getResources().getColor(R.color.nBackgroundColor));

                imgDeviceStatusonlyoepn.setVisibility(View.VISIBLE);
                kongxi_line.setVisibility(View.VISIBLE);
                refreshBtnImgonlyopen(2);
            }
        }

        // The three arrays are parallel: bottom-menu slot i is image ids[i], label ids[i] and
        // container ids[i], for at most eight slots.
        int[] imageIds = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight};
        int[] textIds = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        int[] linearIds = {R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four, R.id.caidan_five, R.id.caidan_six, R.id.caidan_seven, R.id.caidan_eight};
        detailmenusInitialize(listCaidanCode,imageIds,textIds,linearIds);
    }

    /**
     * 底部菜单的初始化
     * @param listCaidan 菜单
     * @param imgIds 图标ids
     * @param tvIds 文字ids
     * @param caidanIds 线性父布局ids
     */
    private void detailmenusInitialize(List<String> listCaidan, int[] imgIds, int[] tvIds,int[] caidanIds) {
        // Only codes starting with "1" are menu candidates. Of those, only 1016 fills a slot and
        // advances index, so 1012 and every other code take no slot. Example: codes [1012, 6004,
        // 1016] give the copy [1012, 1016], and the record entry lands in slot one.
        List<String> listCaidanCodeCopy = new ArrayList<>();
        for(String caidanCode: listCaidan){
            if(caidanCode.startsWith("1")){
                listCaidanCodeCopy.add(caidanCode);
            }
        }
        int index  = 0;
        for(int t = 0; t < listCaidanCodeCopy.size(); t++){
            ImageView img = (ImageView) findViewById(imgIds[index]);
            TextView tv = (TextView) findViewById(tvIds[index]);
            LinearLayout linearLayout = (LinearLayout) findViewById(caidanIds[index]);
            String code = "";

            // The label is found by matching fcode in the entity list from the intent; when no
            // entity matches, the label text stays empty.
            for(AllDeviceInfoApi.AlldevicemenussEntity caidanCode:this.listCaidan){
                if(caidanCode.getFcode().equals(listCaidanCodeCopy.get(t))){
                    code = caidanCode.getFdescription();
                    break;
                }
            }

            if(listCaidanCodeCopy.get(t).equals("1012")){
                //租客管理
            }else if(listCaidanCodeCopy.get(t).equals("1016")){
                //开锁记录
                tv.setText(code);//开锁记录
                // Type 2 locks always get the disabled record entry. For others it is enabled only
                // if the network is up while the screen is built; opreateAfterNetChanged updates
                // it later.
                if (lock.getType() == 2) {
                    img.setImageDrawable(getDrawable(R.drawable.record_off));
                    tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                }else {
                    //判断有无网络
                    if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.openrecord));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableRecord = true;
                    }else {
                        img.setImageDrawable(getDrawable(R.drawable.record_off));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                    }
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The double-click guard is keyed on act_room_detail_open_record rather
                        // than this slot's id, so every record slot shares one guard.
                        if (ButtonUtils.isFastDoubleClick(R.id.act_room_detail_open_record)){
                            return;
                        }

                        if (isEnableRecord) {
                            // V6 mode opens Activity_POpenRecordV6 with the lock's key material,
                            // all four lists and the command parameters; otherwise
                            // Activity_GROpenRecord gets only the lock identity, guest and rental
                            // window.
                            if (isopenlockHisV6){
                                Intent intent;
                                intent = new Intent(Activity_AirdeviceDetail.this, Activity_POpenRecordV6.class);

                                intent.putExtra("lockSn", lock.getSn());
                                intent.putExtra("lockName", lock.getSnName());
                                intent.putExtra("snInfo", lock.getNewSninfo());
                                intent.putExtra("appKey", lock.getAppKey());
                                intent.putExtra("lockType", lock.getDeviceType());

                                intent.putExtra("listCaidan", (Serializable) Activity_AirdeviceDetail.this.listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable)listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable)listCaidanCode);
                                intent.putExtra("listAllCommandParams", (Serializable)listAllCommandParams);

                                startActivity(intent);

                            }else {
                                Intent intent;
                                intent = new Intent(Activity_AirdeviceDetail.this, Activity_GROpenRecord.class);
                                intent.putExtra("lockSn", lock.getSn());
                                intent.putExtra("lockName", lock.getSnName());
                                intent.putExtra("guestId", lock.getGuestId());
                                intent.putExtra("startTime", lock.getStartTime());
                                intent.putExtra("endTime", lock.getEndTime());
                                startActivity(intent);
                            }

                        }
                    }
                });
                linearLayout.setVisibility(View.VISIBLE);
                index++;
            }

        }
    }

    private void checkProcess() {
        // Registers a Bluetooth on/off listener with the shared client. Turning on resets the icon
        // to the searching animation (2) and calls search(); turning off marks BLE disconnected
        // and drops any link. With feature 1011 but not 1001 the restart happens only while
        // modetype is 1.
        Log.i(TAG, "--------  checkProcess  --------");

        //监听蓝牙是否打开
        ClientManager.getClient(this).registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                Log.e(TAG, "切换蓝牙开启状态 -> " + (openOrClosed ? "打开" : "关闭"));
                if (openOrClosed) {
                    tv_openBluetooth.setVisibility(View.GONE);
                    enableBluetooth = true;
                    imgBlueDevice.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
                    if (listGongnengCode.contains("1001")) {
                        refreshBtnImg(2);
                        search();
                    }else if (listGongnengCode.contains("1011")){
                        if (modetype == 1) {
                            refreshBtnImgonlyopen(2);
                            search();
                        }
                    } else {
                        refreshBtnImgonlyopen(2);
                        search();
                    }
                }else{
                    tv_openBluetooth.setVisibility(View.VISIBLE);
                    mConnected = false;
                    enableBluetooth = false;
                    imgBlueDevice.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
                    disconnectBle();
                }
            }
        });
    }

    /**
     * Last icon index shown, shared by refreshBtnImg and refreshBtnImgonlyopen. A repeat is
     * skipped so the animated GIF is not restarted. It starts at 0, which no caller passes;
     * because it is shared, a call to either method with the index last given to the other is
     * skipped too.
     */
    int lastIndex;
    private void refreshBtnImg(int index) {
        if (index == lastIndex){
            return;
        }
        lastIndex = index;
        // Callers map states onto indexes: 1 closed, 2 the animated GIF with the control disabled
        // while searching, 3 open, 6 jammed, 8 gateway connection, 9 to 12 the combined bolt and
        // magnet states used with the 6004 menu.
        switch (index) {
            case 1:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_locked));
                break;
            case 2:
                imgDeviceStatus.setEnabled(false);
                // Language values 1 to 10 each select their own asset; any other value reuses the
                // asset chosen for 2.
                if (Utils.getCurrentLanguage(this) == 1){
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 2){
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_en.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 3){ //西班牙语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_es.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 4){ //挪威语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_no.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 5){ //法语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_fr.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 6){ //俄语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_ru.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 7){ //德语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_de.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 8){ //葡萄牙语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_pt.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 9){ //波兰语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_pl.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 10){ //意大利语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_it.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }else{
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_en.gif"))
                            .build();
                    imgDeviceStatus.setController(controller);
                }
                break;
            case 3:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_opened));
                break;
            case 6:
                imgDeviceStatus.setEnabled(true);
                // U101 and U102 lock types get their own jammed drawable; all other types use the
                // common one.
                if (lockType.equals("U101")||lockType.equals("U102")) {
                    imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_deadbolt_jammed1));
                }else {
                    imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_deadbolt_jammed));
                }
                break;
            case 7:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_connected));
                break;
            case 8:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.remote_connected));
                break;
            case 9:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.opened_unlocked));
                break;
            case 10:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.opened_locked));
                break;
            case 11:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.closed_unlocked));
                break;
            case 12:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.closed_locked));
                break;
            default:
                imgDeviceStatus.setEnabled(true);
                break;
        }
    }

    //仅开
    private void refreshBtnImgonlyopen(int index) {
        if (index == lastIndex){
            return;
        }
        lastIndex = index;
        // Same index scheme as refreshBtnImg but with open-only drawables; index 8 shows the
        // tap-to-unlock image and 13 marks the open state on locks without the 6004 menu.
        switch (index) {
            case 1:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open));
                break;
            case 2:
                imgDeviceStatusonlyoepn.setEnabled(false);
                if (Utils.getCurrentLanguage(this) == 1){
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_zh.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 2){
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_en.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 3){ //西班牙语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_es.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 4){ //挪威语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_no.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 5){ //法语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_fr.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 6){ //俄语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_ru.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 7){ //德语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_de.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 8){ //葡萄牙语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_pt.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 9){ //波兰语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_pl.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else if (Utils.getCurrentLanguage(this) == 10){ //意大利语
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_it.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }else{
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true) //自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_en.gif"))
                            .build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }
                break;
            case 3:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.opened));
                break;
            case 6:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open_deadbolt_jammed));
                break;
            case 7:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open_connected));
                break;
            case 8:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.click_to_unlock));
                break;
            case 9:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.opened_unlocked));
                break;
            case 10:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.opened_locked));
                break;
            case 11:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.closed_unlocked));
                break;
            case 12:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.closed_locked));
                break;
            case 13:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open1));
                break;
            default:
                imgDeviceStatusonlyoepn.setEnabled(true);
                break;
        }
    }

    //触摸监听
    private void addGestureTouchListener() {


        /**
         * 监听手指的滑动
         */
        imgDeviceStatus.setOnTouchListener(new View.OnTouchListener() {
            // Finger x at ACTION_DOWN; each MOVE shifts the view by the distance from this point,
            // so a long drag keeps accelerating away from it.
            int lastX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        // leftX == 0 means the resting bounds were not yet captured; they are read
                        // on the first press and reused for every snap-back. A view whose resting
                        // left edge is 0 would be re-read on each press.
                        if (leftX == 0){
                            leftX = imgDeviceStatus.getLeft();
                            rightX = imgDeviceStatus.getRight();
                            topY = imgDeviceStatus.getTop();
                            bottomY = imgDeviceStatus.getBottom();

                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int offsetX = x - lastX;
                        // Example: resting left 200. A MOVE while the left edge is at 310 still
                        // applies its offset, so the view can pass 320 by one move's delta; once
                        // it is beyond 320 or below 80, further moves are ignored.
                        if ( imgDeviceStatus.getLeft() - leftX <= OFFSET_X && (leftX- imgDeviceStatus.getLeft() <=OFFSET_X)) {
                            //当图片的左边位置 - 原始值 <=120 并且原始值 - 图片左边的位置 <=120 的时候，执行下面的代码。
                            imgDeviceStatus.layout(imgDeviceStatus.getLeft() + offsetX, imgDeviceStatus.getTop(),
                                    imgDeviceStatus.getRight() + offsetX, imgDeviceStatus.getBottom());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Release rules: within 60 px either way the view snaps back; more than 60
                        // px right opens (sendTag 1); more than 60 px left closes (sendTag 2).
                        // Example: resting left 200, released at 275 opens; released at 150 snaps
                        // back.
                        if ( imgDeviceStatus.getLeft() - leftX <= OFFSET_X/2 && (leftX- imgDeviceStatus.getLeft() <=OFFSET_X/2)){
                            imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                        }else if ( imgDeviceStatus.getLeft() - leftX > OFFSET_X/2) { //右滑 为了区分左滑和右滑再加一次判断
                            //检查时间
                            if (System.currentTimeMillis() > Long.parseLong(lock.getEndTime())) {
                                //当前时间大于结束时间 说明时间已过期
                                XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.two_201));
                                // Returning here leaves the view where the finger let go; it is
                                // not moved back to its resting place.
                                return false;
                            }
                            sendTag = 1;
                            // The view is held 120 px right of its resting place until a result
                            // handler or lock operator calls layout(leftX, ...) to bring it back.
                            imgDeviceStatus.layout(leftX + 120, topY, rightX + 120, bottomY);//重绘 滑动结束后回到右边的位置
                            LoadingStaticDialog.showLoadingDialog(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_opening));
                            startTimer1();
                            missDialog = true;
                            finishOperate_bluetooth = 0;
                            finishOperate_wifi = 0;
                            openOrClose = 1;
                            uuid = UUID.randomUUID().toString();
                            if (isopenlockHisV6){
                                bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                                uuid = String.valueOf(bleopenlockDeviceId);
                            }
                            isClickText = false;
                            if (mConnected && getAdvFinished) { //已连接成功且已经拿过一次广播
                                getAdvertisingInfo();
                            } else {
                                if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
                                    if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                                        OperatorApi api = OperatorApi.lockOrUnlockChildDevice(Activity_AirdeviceDetail.this,1,gateway,lockSn,uuid);
                                        api.setTag("155");
                                        ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this,api);
                                    }
                                }
                            }

                        } else if (leftX- imgDeviceStatus.getLeft() > OFFSET_X/2) { //左滑
                            //检查时间
                            if (System.currentTimeMillis() > Long.parseLong(lock.getEndTime())) {
                                //当前时间大于结束时间 说明时间已过期
                                XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.two_201));
                                return false;
                            }
                            sendTag = 2;
                            imgDeviceStatus.layout(leftX - 120, topY, rightX - 120, bottomY);//重绘 滑动结束后回到左边的位置
                            LoadingStaticDialog.showLoadingDialog(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_closing));
                            startTimer1();
                            missDialog = true;
                            finishOperate_bluetooth = 0;
                            finishOperate_wifi = 0;
                            openOrClose = 2;
                            uuid = UUID.randomUUID().toString();
                            if (isopenlockHisV6){
                                bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                                uuid = String.valueOf(bleopenlockDeviceId);
                            }
                            isClickText = false;
                            if (mConnected && getAdvFinished) { //已连接成功且已经拿过一次广播
                                getAdvertisingInfo();
                            } else {
                                if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
                                    if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                                        OperatorApi api = OperatorApi.lockOrUnlockChildDevice(Activity_AirdeviceDetail.this,2,gateway,lockSn,uuid);
                                        api.setTag("156");
                                        ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this,api);
                                    }
                                }
                            }
                        }

                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    private void search() {
        // Shows the relevant prompt and stops when permissions or Bluetooth are missing; nothing
        // retries from here, but the permission result and the Bluetooth-state listener both call
        // search() again.
        if (!checkSystemPermissionState()) {
            tv_openPermissions.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_openPermissions.setVisibility(View.GONE);
        }
        if (!checkBluetoothState()){
            tv_openBluetooth.setVisibility(View.VISIBLE);
            return;
        }else {
            tv_openBluetooth.setVisibility(View.GONE);

        }
        // Clears the connection flags and destroys the previous static LockManager so that only
        // one manager drives the lock at a time.
        notFirstGetAdv = false;
        mConnected = false;

        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        //从sqlite中拿模型
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        // db stays open after this method because it is handed to the LockManager. SDK_TBL holds a
        // Java-serialized LockerModel blob keyed by lockSn, which writeCallBack keeps up to date.
        db = dbOpenHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{lockSn});
        if (cursor.moveToNext()) {
            Log.i(TAG, "activity_airdevicedetail查到了mac地址1");
            //该表存在  则取出来
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            // 通过ByteArrayInputStream将blob转为对象
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(blob);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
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
            // Cached path: MAC, device type, board model and software version come from the stored
            // model, connectDevice reports to connectCallBack, and the method returns without
            // starting the SearchCallBack scan below.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress(); //拿到当前model中的蓝牙地址
                deviceTypeFromLock = String.valueOf(lockerModel.getAdv().getDeviceType());
                bordModelFromLock = String.valueOf(lockerModel.getAdv().getBordModel());
                softVersionFromLock = lockerModel.getAdv().getSoftVersion();
                //初始化LockManager
                lockManager = new LockManager(this, 60, true, lockSn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor.close();
                return;
            }
        }
        cursor.close();

        // No usable cached model: scanning runs on a new thread that prepares a Looper. The first
        // non-empty result list supplies the model; isFounded lets only the first match call
        // connectDevice, while later results keep refreshing the copied fields.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Log.i(TAG, "锁序列号为:"+lockSn);
                lockManager = new LockManager(Activity_AirdeviceDetail.this, 60, true, lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> modelList) {
                        if (modelList.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            lockerModel = modelList.get(0);
                            deviceTypeFromLock = String.valueOf(lockerModel.getAdv().getDeviceType());
                            bordModelFromLock = String.valueOf(lockerModel.getAdv().getBordModel());
                            softVersionFromLock = lockerModel.getAdv().getSoftVersion();
                            lockMacAddress = lockerModel.getMacAddress();
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.setLockerModel(lockerModel);
                                lockManager.connectDevice(connectCallBack);
                            }

                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> modelList) {
                        Log.i(TAG, "onSearchStopped");
                    }


                });
            }
        }).start();

    }

    /**
     * 连接回调
     * onSuccess 表示连接成功
     * onFailed 表示连接失败
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int Status) {
            // mConnected is set before the first advertisement is requested; that advertisement's
            // arrival sets getAdvFinished and notFirstGetAdv. The disconnect listener is
            // registered per MAC and unregisters itself when the link drops.
            mConnected = true;
            //连接成功后先拿广播
            getAdvertisingInfo();
            ClientManager.getClient(Activity_AirdeviceDetail.this).registerConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int failureCode) {
            // Only clears the flag; reconnection comes from the timeout's onFinish or the
            // Bluetooth-state listener calling search().
            mConnected = false;

        }
    };

    /**
     * websocket消息回调,根据网关推送的锁状态刷新图标
     */
    private MessageCallback messageCallback = message -> {
        // An empty frame is handled as a lost gateway session: the gateway icon (8) is shown and
        // the connect request with mode 1 is posted again.
        if ("".equals(message)) {
            refreshBtnImg(8);
            ApiClient.postRequestNoCache(this, OperatorApi.connectOrDisconnectChildDevice(this, gateway, lockSn, UUID.randomUUID().toString(), 1));
            return;
        }
        // Frames are hex text; bits 4 to 6 of byte 16 give the bolt state and bits 5 to 6 of byte
        // 17 the magnet state. Example: byte 16 = 0x50 gives 5, so open (1); 0x40 gives 4, so
        // closed (0); 0x20 gives 2, so error (2). A frame shorter than 18 bytes throws here.
        byte[] data = OTAFactory.hexStr2Byte(message);
        int stateBits = (data[16] & 0xff) >> 4 & 7;
        int statesInt;
        //0、5 -> 开；1、4 -> 关；其他 -> 异常
        if (stateBits == 0 || stateBits == 5) {
            statesInt = 1;
        } else if (stateBits == 1 || stateBits == 4) {
            statesInt = 0;
        } else {
            statesInt = 2;
        }
        Log.i(TAG, "连接:" + Arrays.toString(data));
        // data[17] is sign-extended before the shift, but & 3 keeps only two bits. Example: 0x20
        // gives magnet 1. Values 2 and 3 match none of the branches below, so the icon stays as it
        // was.
        int magnetStatesInt = data[17] >> 5 & 3;
        Log.i(TAG, "连接:" + statesInt + "；" + magnetStatesInt);
        // The icon choice mirrors the advertisement handling in writeCallBack, so the gateway and
        // BLE channels show the same image for the same lock state.
        if (listGongnengCode.contains("1001")) {
            if (listCaidanCode.contains("6004")) {
                if (statesInt == 2) {
                    refreshBtnImg(6);
                } else if (statesInt == 1 && magnetStatesInt == 0) {
                    refreshBtnImg(9);
                } else if (statesInt == 0 && magnetStatesInt == 0) {
                    refreshBtnImg(10);
                } else if (statesInt == 1 && magnetStatesInt == 1) {
                    refreshBtnImg(11);
                } else if (statesInt == 0 && magnetStatesInt == 1) {
                    refreshBtnImg(12);
                }
            } else {
                if (statesInt == 2) {
                    refreshBtnImg(6);
                } else if (statesInt == 1) {
                    refreshBtnImg(3);//开
                } else if (statesInt == 0) {
                    refreshBtnImg(1);//关
                }
            }
        } else if (listGongnengCode.contains("1011")) {
            if (!listGongnengCode.contains("1010")) {
                refreshBtnImgonlyopen(1);
            } else if (statesInt == 2) {
                refreshBtnImgonlyopen(6);
            } else if (statesInt == 1) {
                refreshBtnImgonlyopen(3);//开
            } else if (statesInt == 0) {
                refreshBtnImgonlyopen(1);//关
            }
        } else if (listCaidanCode.contains("6004")) {
            if (statesInt == 2) {
                refreshBtnImgonlyopen(6);
            } else if (statesInt == 1 && magnetStatesInt == 0) {
                refreshBtnImgonlyopen(9);
            } else if (statesInt == 0 && magnetStatesInt == 0) {
                refreshBtnImgonlyopen(10);
            } else if (statesInt == 1 && magnetStatesInt == 1) {
                refreshBtnImgonlyopen(11);
            } else if (statesInt == 0 && magnetStatesInt == 1) {
                refreshBtnImgonlyopen(12);
            }
        } else {
            if (statesInt == 1) {
                refreshBtnImgonlyopen(13);//开
            } else if (statesInt == 0) {
                refreshBtnImgonlyopen(1);//关
            }
        }
    };

    /**
     * 接收通知和下发回调
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object data, byte[] code) {
            Log.i(TAG, "onSuccess ------");
            // Advertisement replies carry the current state. The device type and board model are
            // overwritten with the values captured at scan or cache time (parsed back from their
            // string form) before the advertisement replaces the model's.
            if (data instanceof LockerAdvertising) {
                Log.i(TAG,"notFirstGetAdv:"+notFirstGetAdv+";getAdvFinished:"+getAdvFinished);
                if(lockerModel !=null){
                    LockerAdvertising tLockerAdvertising = (LockerAdvertising)data;
                    tLockerAdvertising.setDeviceType(Integer.parseInt(deviceTypeFromLock));
                    tLockerAdvertising.setBordModel(Integer.parseInt(bordModelFromLock));
                    lockerModel.setAdv(tLockerAdvertising);
                    int statesInt = lockerModel.getAdv().getStates();
                    int magnetStatesInt = lockerModel.getAdv().getMagnetStates();
                    if (listGongnengCode.contains("1001")){
                        if (listCaidanCode.contains("6004")){
                            if (statesInt == 2) {
                                refreshBtnImg(6);
                            } else if (statesInt == 1 && magnetStatesInt == 0) {
                                refreshBtnImg(9);//电锁开 磁力锁关（开）
                            } else if (statesInt == 0 && magnetStatesInt == 0) {
                                refreshBtnImg(10);//电锁关 磁力锁关（开）
                            } else if (statesInt == 1 && magnetStatesInt == 1) {
                                refreshBtnImg(11);//电锁开 磁力锁开（关）
                            } else if (statesInt == 0 && magnetStatesInt == 1) {
                                refreshBtnImg(12);//电锁关 磁力锁开（关）
                            }
                        }else {
                            if (statesInt == 2) {
                                refreshBtnImg(6);
                            } else if (statesInt == 1) {
                                refreshBtnImg(3);//开
                            } else if (statesInt == 0) {
                                refreshBtnImg(1);//关
                            }
                        }

                    }

                    else if (listGongnengCode.contains("1011")){
                        if (listGongnengCode.contains("1010")) {
                            if (statesInt == 2) {
                                refreshBtnImgonlyopen(6);
                            } else if (statesInt == 1) {
                                refreshBtnImgonlyopen(3);//开
                            } else if (statesInt == 0) {
                                refreshBtnImgonlyopen(1);//关
                            }
                        }else{
                            refreshBtnImgonlyopen(1);
                        }
                    } else {
                        if (listCaidanCode.contains("6004")){
                            if (statesInt == 2) {
                                refreshBtnImgonlyopen(6);
                            } else if (statesInt == 1 && magnetStatesInt == 0) {
                                refreshBtnImgonlyopen(9);//电锁开 磁力锁关（开）
                            } else if (statesInt == 0 && magnetStatesInt == 0) {
                                refreshBtnImgonlyopen(10);//电锁关 磁力锁关（开）
                            } else if (statesInt == 1 && magnetStatesInt == 1) {
                                refreshBtnImgonlyopen(11);//电锁开 磁力锁开（关）
                            } else if (statesInt == 0 && magnetStatesInt == 1) {
                                refreshBtnImgonlyopen(12);//电锁关 磁力锁开（关）
                            }
                        }else{
                            if (statesInt == 1) {
                                refreshBtnImgonlyopen(13);//开
                            } else if (statesInt == 0) {
                                refreshBtnImgonlyopen(1);//关
                            }
                        }

                    }

                    //判断电池电量图标显示
                    if (imgBattery.getVisibility()!= View.VISIBLE){
                        if (listGongnengCode.contains("1006")){
                            if (tLockerAdvertising.getVoltage() >= Float.parseFloat(fvoltage3)) {
                                imgBattery.setImageResource(R.drawable.voltag_3);
                            } else if (tLockerAdvertising.getVoltage() >= Float.parseFloat(fvoltage2)) {
                                imgBattery.setImageResource(R.drawable.voltag_2);
                            }else if (tLockerAdvertising.getVoltage() >= Float.parseFloat(fvoltage1)) {
                                imgBattery.setImageResource(R.drawable.voltag_1);
                            }else{
                                imgBattery.setImageResource(R.drawable.voltag_empty);
                                Utils.noticeLowVoltagenew(Activity_AirdeviceDetail.this, fvoltage4);
                            }
                            imgBattery.setVisibility(View.VISIBLE);

                        }
                    }

                }

                //将数据更新到数据库里持久化

                ByteArrayOutputStream baos = null;
                // Persists the updated model so the next search() can connect from the cache
                // without scanning. The UPDATE changes nothing when SDK_TBL has no row for this
                // lockSn, as this class never inserts one; failures are only printed.
                ObjectOutputStream oos = null;
                Object[] object = new Object[2];
                try {
                    baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(lockerModel);
                    oos.flush();
                    //将对象转为byte数组
                    object[0] = baos.toByteArray();
                    oos.close();
                    baos.close();
                    DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_AirdeviceDetail.this);
                    SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
                    object[1] = lockSn;
                    database.execSQL("update SDK_TBL set lockModel=? where lockSn = ?", object);
                    database.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // getAdvFinished is set before the operator runs, so a second advertisement
                // arriving before the next getAdvertisingInfo cannot send the command again.
                if (notFirstGetAdv){ //进入if说明上次已经拿过广播
                    if(sendTag == 1 && !getAdvFinished){ //发送开锁指令
                        getAdvFinished = true;
                        openLockOperator(isClickText);
                    }else if(sendTag ==2  && !getAdvFinished){ //发送关锁指令
                        getAdvFinished = true;
                        closeLockOperator(isClickText);
                    }

                }else{
                    // First advertisement after a connect: no command is sent, even if sendTag
                    // still holds a direction from an earlier action.
                    notFirstGetAdv = true;
                    getAdvFinished = true;
                }


            }else{
                //1开锁成功 2关锁成功 3记录数据 13设备时间
                int dataType = ResultMonitor.checkDataType(code);
                Log.i(TAG,"处理结果，指令类型为：" + dataType);
                // Precedence makes this dataType == 1 || (dataType == 15 && sendTag == 1), so type
                // 15 counts as an open or a close according to the direction last requested.
                if (dataType == 1 || dataType == 15 && sendTag == 1){ //开锁
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
                    }

                    // Bluetooth success takes over the dialog only when the gateway has not
                    // reported or has failed; if the gateway already succeeded, only the Bluetooth
                    // outcome is recorded. Only this path uploads history: V6 mode sends type 1,
                    // otherwise uploadDoorHistory type 1.
                    finishOperate_bluetooth = 1;

                    if (finishOperate_wifi == 0 || finishOperate_wifi == 2){ //wifi操作没有进行或wifi失败
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                            //上传开关门记录
                            if (isopenlockHisV6){
                                uploadlockHistoryV6(1);
                            }else {
                                uploadDoorHistory(1);
                            }

                        }
                        XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                        openOrClose = 0;
                    }
                }else if (dataType == 2 || dataType == 15 && sendTag == 2){ //关锁
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
                    }
                    finishOperate_bluetooth = 1;

                    if (finishOperate_wifi == 0 || finishOperate_wifi == 2){ //wifi操作没有进行或wifi失败
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        if (isNetworkAvailable(Activity_AirdeviceDetail.this)) {
                            //上传开关门记录
                            if (isopenlockHisV6){
                                uploadlockHistoryV6(2);
                            }else {
                                // A close is uploaded as type 6 through uploadDoorHistory, but as
                                // type 2 in V6 mode.
                                uploadDoorHistory(6);
                            }

                        }
                        XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_close_success));
                        openOrClose = 0;
                    }
                }else if(dataType == 3){
                    // Offline-record replies are converted and uploaded only while online; without
                    // a network they are dropped here.
                    if (isNetworkAvailable(Activity_AirdeviceDetail.this)){
                        Log.i(TAG, "记录数据为：" + code);
                        List<PowerOffRecord> list = ResultMonitor.transferDataToRecords(code);
                        uploadManualRecords(list);
                    }
                }else if (dataType == 13){
                    // The device time is only logged; it is not compared or stored.
                    long time = ResultMonitor.getTimeFromData(code);
                    Log.i(TAG, "当前设备时间为："+time);
                }
            }


        }

        @Override
        public void onFailed(int failureCode, byte[] code) {
            Log.i(TAG, "onFailed ------   errorCode -> "+ failureCode);
            // Failures with no code, and failures of other data types, change no state, leaving
            // the 60-second timeout to end the wait.
            if (code!=null){
                int dataType = ResultMonitor.checkDataType(code);
                if (dataType == 1){
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
                    }
                    finishOperate_bluetooth = 2;

                    // With a gateway route and no gateway result yet, or a gateway success already
                    // in, the Bluetooth failure stays silent and the gateway result decides.
                    // Otherwise the failure toast appears when the gateway failed or the lock is
                    // off the gateway (wifi 2). With wifi 1 but an empty gateway, neither branch
                    // matches and only the timeout ends the wait.
                    if ((finishOperate_wifi == 0 && wifi ==1 && gateway != null && !"".equals(gateway)) || finishOperate_wifi == 1){ //wifi操作没有进行或已成功,当前wifi为连接状态
                        return;
                    }
                    if (finishOperate_wifi == 2 || wifi == 2){ //wifi失败或当前状态为断开
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_open_failed));
                        openOrClose = 0;
                    }

                }else if (dataType == 2){
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
                    }
                    finishOperate_bluetooth = 2;

                    if ((finishOperate_wifi == 0 && wifi ==1 && gateway != null && !"".equals(gateway)) || finishOperate_wifi == 1){ //wifi操作没有进行或已成功,当前wifi为连接状态
                        return;
                    }
                    if (finishOperate_wifi == 2 || wifi == 2){ //wifi失败或当前状态为断开
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_close_failed));
                        openOrClose = 0;
                    }
                }
            }


        }
    };

    /**
     * 蓝牙连接断开回调
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // On disconnect the icon shows the gateway fallback (8) or the searching animation
            // (2), search() starts a reconnect, and the listener unregisters itself for that MAC;
            // connectCallBack registers it again after the next successful connect.
            if (status == Constants.STATUS_DISCONNECTED) { //连接断开
                Log.i(TAG, "蓝牙设备断开,重连");
                if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
                    if (listGongnengCode.contains("1001")){
                        refreshBtnImg(8);
                    }else {
                        refreshBtnImgonlyopen(8);
                    }

                    search();
                }else {
                    if (listGongnengCode.contains("1001")){
                        refreshBtnImg(2);
                        search();
                    }else {
                        refreshBtnImgonlyopen(2);
                        search();
                    }

                }
                ClientManager.getClient(Activity_AirdeviceDetail.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };

    /**
     * 连接状态监听
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Only logs status changes and the calling thread name.
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };

    /**
     * 获得广播
     */
    private void getAdvertisingInfo() {
        // Clearing getAdvFinished arms writeCallBack to send the pending command when this
        // advertisement arrives. lockManager is used without a null check; the callers reach this
        // only with mConnected true or after checking the manager's connection.
        getAdvFinished = false;
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * 发送方法
     *
     * @param directive
     */
    private void sendCode(String directive) {
        // Drops the directive without notice when no manager exists, so no result callback follows
        // and only the timeout ends the wait.
        if (lockManager != null) {
            lockManager.sendDirective(directive, writeCallBack);
        }
    }

    /**
     * 上传记录信息
     *
     * @param records
     */
    private void uploadManualRecords(List<PowerOffRecord> records) {
        Log.i(TAG, "----------- uploadManualRecords -----------");
        // Record types map to upload types: "01" to "5", "02" and "03" to "4", "10" to "9", "11"
        // to "10"; any other type is uploaded with no type key.
        List<Map<String,Object>> list = new ArrayList<>();
        for(int r =0; r < records.size(); r++){
            PowerOffRecord record = records.get(r);
            Map<String,Object> map = new HashMap<>();
            // The record time is multiplied by 60000, so a value of 5 becomes 300000 milliseconds.
            map.put("time",record.getTime() * 60000L);
            if("01".equals(record.getType())){
                map.put("type", "5");
            }else if("02".equals(record.getType())){
                map.put("type", "4");
            } else if ("03".equals(record.getType())){
                map.put("type", "4");
            } else if ("10".equals(record.getType())){
                map.put("type", "9");
            } else if ("11".equals(record.getType())){
                map.put("type", "10");
            }
            list.add(map);

        }

        OperatorApi model = OperatorApi.uploadDoorHistoryNew(Activity_AirdeviceDetail.this,lockSn, list);
        model.setTag("126");
        ApiClient.jsonRequest(Activity_AirdeviceDetail.this, model);

    }

    public void startTimer1() {
        // Cancels any running countdown first so only one 60-second timeout is live; onTick is
        // empty and only onFinish matters.
        stopTimer1();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 超时提示
                if (missDialog){
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    if (!mConnected && lockSn != null) {
                        disconnectBle();
                        search();
                    }
                }
            }

        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null)
        countDownTimer.cancel();
    }

    /**
     * 上传开关门记录
     *
     * @param type
     */
    private void uploadDoorHistory(int type) {
        Log.i(TAG, "uploadDoorHistory  type -> " + type);
        // Tag 124 has no branch in networkCodeSuccessDealWithModel, so the reply only passes
        // through the shared paging code there; uuid ties the record to the request id made at tap
        // time.
        OperatorApi model = OperatorApi.uploadDoorHistory(Activity_AirdeviceDetail.this,lockSn, null, type, uuid);
        model.setTag("124");
        ApiClient.jsonRequest(Activity_AirdeviceDetail.this, model);
    }

    private void uploadlockHistoryV6(int _type){
        // Sends the numeric device id instead of the UUID and posts with postRequestNoCache rather
        // than jsonRequest; it shares tag 124 with uploadDoorHistory.
        OperatorApi model = OperatorApi.uploadlockHistoryV6(Activity_AirdeviceDetail.this,lockSn, ""+bleopenlockDeviceId, _type);
        model.setTag("124");
        ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this, model);
    }

    /**
     * 关锁指令
     *
     * @param isClickText
     */
    private void closeLockOperator(boolean isClickText) {

        // Decodes bindingKey and manufactureKey from newSninfo and the app key on every call; if
        // either key is absent from the map, toString throws a NullPointerException.
        String initStr = lock.getNewSninfo().replaceAll("[\\r\\n]", "");
        Map<String, Object> map = BaseUtils.dispose(initStr, lock.getAppKey());
        String bindingKey = map.get("bindingKey").toString();
        String manufactureKey = map.get("manufactureKey").toString();
        String closeString = "";
        //根据sn版本判断使用哪条指令
        String snVersion ="";
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        try {
            // Reads the highest enabled (fstate 0) version of command 4001, sorted as strings,
            // from the table the tag-666 response rewrites. Any exception leaves snVersion empty,
            // which selects the default command.
            Cursor cursor = database.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '4001' and fstate = 0   order by fcommandversion desc", new String[]{lockSn});
            if (cursor.moveToNext()){  //如果该表存在
                snVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        }finally {
            database.close();
        }

        if (!snVersion.equals("")){
            // Versions compare as strings: "2.0" sorts below "3.0" and takes this branch; exactly
            // "6.0" builds the V6 command with the device id, AppId and the time cut to int;
            // anything else, and an empty version, builds lockOperation with action 2, the same
            // call as this branch makes.
            if (snVersion.compareTo("3.0")<0){//旧
                closeString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, getnewUtctime());
            }else if ("6.0".equals(snVersion)){//pos后六
                closeString = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, 1, ""+bleopenlockDeviceId, AppId,(int)getnewUtctime());
            }else {//新
                closeString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, getnewUtctime());
            }
        }else {//默认新
            closeString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, getnewUtctime());
        }

        Log.i(TAG, "closeString -> sent");
        sendCode(closeString);
        // A swipe-triggered close moves the slider back as soon as the command is sent, before any
        // result arrives.
        if (!isClickText)
        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
    }

    /**
     * 开锁指令
     *
     * @param isClickText
     */
    private void openLockOperator(boolean isClickText) {

        // Same steps as closeLockOperator except that action 1 is passed to both command builders.
        String initStr = lock.getNewSninfo().replaceAll("[\\r\\n]", "");
        Map<String, Object> map = BaseUtils.dispose(initStr, lock.getAppKey());
        String bindingKey = map.get("bindingKey").toString();
        String manufactureKey = map.get("manufactureKey").toString();
        String openString = "";
        //根据sn版本判断使用哪条指令
        String snVersion ="";
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        try {
            Cursor cursor = database.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '4001' and fstate = 0   order by fcommandversion desc", new String[]{lockSn});
            if (cursor.moveToNext()){  //如果该表存在
                snVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        }finally {
            database.close();
        }

        if (!snVersion.equals("")){
            if (snVersion.compareTo("3.0")<0){//旧
                openString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, getnewUtctime());
            }else if ("6.0".equals(snVersion)){//pos后六
                openString = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, 1, ""+bleopenlockDeviceId, AppId,(int)getnewUtctime());
            }else {//新
                openString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, getnewUtctime());
            }
        }else {//默认新
            openString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, getnewUtctime());
        }

        Log.i(TAG, "openString -> sent");
        sendCode(openString);
        if (!isClickText)
        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
    }

    @Override
    public void onBackPressed() {
        // The first back press during a wait only abandons the wait. The command already sent is
        // not cancelled, and a late result still dismisses the dialog and shows its toast.
        if (missDialog) { //超时提示弹框显示中,放弃此次操作
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "---------- onDestroy ---------");
        // No links are released here; Bluetooth, gateway and websocket teardown happens in
        // onPause.
        super.onDestroy();
    }

    /**
     * 蓝牙断开连接
     */
    private void disconnectBle() {
        // Scanning stops even when no MAC is known; disconnecting and clearing queued requests
        // need the MAC taken from the model.
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
    }

    public boolean isAppOnForeground() {
        // True only when a process named after this package reports IMPORTANCE_FOREGROUND; a null
        // process list counts as background.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The link is torn down only while the process is still reported as foreground. Otherwise
        // onPause unregisters only the receiver and leaves Bluetooth, the timer and the socket in place.
        if (!isAppOnForeground()) {
            //APP 进入后台
            if(netWorkStateReceiver!=null){
                try {
                    unregisterReceiver(netWorkStateReceiver);
                } catch (Exception e) {
                }
            }
            return;
        }
        if (lockMacAddress != null) {
            ClientManager.getClient(Activity_AirdeviceDetail.this).unregisterConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
        }
        disconnectBle();
        stopTimer1();
        if(netWorkStateReceiver!=null){
            try {
                unregisterReceiver(netWorkStateReceiver);
            } catch (Exception e) {
            }
        }
        // Posts the gateway disconnect (mode 2) and closes the websocket, the counterparts of the
        // mode-1 request and websocket init in onStart.
        OperatorApi api = OperatorApi.connectOrDisconnectChildDevice(Activity_AirdeviceDetail.this,gateway,lockSn,UUID.randomUUID().toString(),2);
        ApiClient.postRequestNoCache(Activity_AirdeviceDetail.this,api);
        WsManager.getInstance(messageCallback).disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms firstTimeNet so that the first callback from the receiver registered in onStart
        // is treated as the initial one and ignored by opreateAfterNetChanged.
        firstTimeNet = true;
    }

    class MyHandler extends Handler {

        public MyHandler() {
        }

        public MyHandler(Looper L) {
            super(L);
        }

        // 子类必须重写此方法，接受数据
        @Override
        public void handleMessage(Message msg) {
            // 此处可以更新UI
            if (msg.what == 1) {
                // Reacts only to what == 1, requesting an advertisement when the manager reports a
                // live connection and logging otherwise.
                if (lockManager.mConnected) {
                    getAdvertisingInfo();
                } else {
                    Log.i(TAG, "-------- Disconnection ---------");
                }
            }
            super.handleMessage(msg);
        }
    }

    // wifi ---------------------------
    private boolean firstTimeNet = true;  //初次进入,避免第一次进来onResume自动断连接自动重连
    @Override
    protected void onStart() {
        // Gateway locks with a network show the gateway icon (8), post the connect request with
        // mode 1 and open a websocket at the base URL plus lockSn_userId_1, whose frames reach
        // messageCallback. Offline, or without a gateway, the searching animation (2) is shown
        // instead.
        super.onStart();

        //连接网关
        if (wifi == 1 && gateway != null && !"".equals(gateway)) { //网关连接
            if (listGongnengCode.contains("1001")){
                if(!isNetworkAvailable(Activity_AirdeviceDetail.this)){
                    refreshBtnImg(2);
                }else{
                    refreshBtnImg(8);
                    ApiClient.postRequestNoCache(this,OperatorApi.connectOrDisconnectChildDevice(this,gateway,lockSn,UUID.randomUUID().toString(),1));
                    WsManager.getInstance(messageCallback).init(NetworkConstant.getWsUrl()+lockSn+"_"+ PreferenceHelper.getUserId()+"_1");
                }
            }else if (listGongnengCode.contains("1011")){
                if (modetype ==1){
                    if(!isNetworkAvailable(Activity_AirdeviceDetail.this)){
                        refreshBtnImgonlyopen(2);
                    }else{
                        refreshBtnImgonlyopen(8);
                        ApiClient.postRequestNoCache(this,OperatorApi.connectOrDisconnectChildDevice(this,gateway,lockSn,UUID.randomUUID().toString(),1));
                        WsManager.getInstance(messageCallback).init(NetworkConstant.getWsUrl()+lockSn+"_"+ PreferenceHelper.getUserId()+"_1");
                    }
                }

            }
            else{
                if(!isNetworkAvailable(Activity_AirdeviceDetail.this)){
                    refreshBtnImgonlyopen(2);
                }else{
                    refreshBtnImgonlyopen(8);
                    ApiClient.postRequestNoCache(this,OperatorApi.connectOrDisconnectChildDevice(this,gateway,lockSn,UUID.randomUUID().toString(),1));
                    WsManager.getInstance(messageCallback).init(NetworkConstant.getWsUrl()+lockSn+"_"+ PreferenceHelper.getUserId()+"_1");
                }
            }

        } else {
            if (listGongnengCode.contains("1001")){
                refreshBtnImg(2);
            }else if (listGongnengCode.contains("1011")){
                if (modetype ==1){
                    refreshBtnImgonlyopen(2);
                }
            }else{
                refreshBtnImgonlyopen(2);
            }

        }

        // BLE search runs only for features 1001 or 1005 and while enableBluetooth is true.
        // Without a gateway and with Bluetooth off, the enable prompt is shown instead.
        if (listGongnengCode.contains("1001") || listGongnengCode.contains("1005")){
            //连接蓝牙
            if (lockSn != null && enableBluetooth) {
                Log.i(TAG,"enableBluetooth:"+enableBluetooth);
                search();
            } else if ("".equals(gateway) || gateway == null){//没有网关且蓝牙关闭的提示
                if (!checkBluetoothState()){
                    tv_openBluetooth.setVisibility(View.VISIBLE);
                }
            }
        }




        /**
         *  注册广播
         */
        IntentFilter intentFilter = new IntentFilter();
        // A new receiver is registered on every start; onPause unregisters it and ignores any
        // failure doing so.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netWorkStateReceiver, intentFilter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bluetooth turned on by the user: another network receiver is registered and the prompt
        // hidden; the search itself is left to the Bluetooth-state listener from checkProcess.
        if (resultCode == Activity.RESULT_OK && requestCode ==REQUEST_ENABLE_BT){//打开蓝牙

            /**
             * 网络连接步骤
             * 1.注册广播
             **/

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            netWorkStateReceiver = new NetWorkStateReceiver();
            registerReceiver(netWorkStateReceiver, intentFilter);
            tv_openBluetooth.setVisibility(View.GONE);

            return;
        }else if (resultCode != Activity.RESULT_OK && requestCode ==REQUEST_ENABLE_BT){
            //用户拒绝
        }else{
            // Request 999 with returned data closes this screen with result -1, which equals
            // Activity.RESULT_OK, in an intent aimed at MainActivity.
            if(requestCode == 999){
                if (data !=null) {
                    setResult(-1, new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * 接口回调
     * @param o
     * @param code 请求接口对应的code
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object o, String code, int mIntTotalPages) {

        //加载刷新成功
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing())
                smartRefreshLayout.finishRefresh();
            if (smartRefreshLayout.isLoading())
                smartRefreshLayout.finishLoadmore();
        }
        // page and the load-more flag come from the base class; page rises on every successful
        // response whatever its tag, and load-more finishes once page reaches mIntTotalPages.
        page += 1;
        if (isFooterEnable) {
            smartRefreshLayout.setLoadmoreFinished(page >= mIntTotalPages);
        }

        //处理自动登录
        if (code != null && code.equals("100001")) {
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            //登录成功则刷新界面
            if (UserProfileApi.loginEntitySaveToken(Activity_AirdeviceDetail.this, o)) {
                StaticLoginDialog.dismissLoginDialog(Activity_AirdeviceDetail.this);
            }
            return;
        }


        //处理第三方授权回调
        if (code != null && code.equals("100003")) {
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }

            ThirdUserProfileApi.ThirdUserProfile t = ThirdUserProfileApi.getEntitySuccessFromNet(Activity_AirdeviceDetail.this, o);
            if (null != t) {
                // Binding 1 sends the user to BundleActivity with the openId and type 3; binding 2
                // saves the profile, union id, user id and token, then closes the login dialog.
                // Other values do nothing.
                if (t.getBinding() == 1) {
                    //未绑定
                    Intent intent = new Intent(Activity_AirdeviceDetail.this, BundleActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("type", 3);
                    startActivity(intent);

                } else if (t.getBinding() == 2) {
                    //绑定开始保存sharepreference
                    if (t.getUserInfo() != null) {
                        UserProfileApi.save(Activity_AirdeviceDetail.this, t.getUserInfo());
                        UserProfileApi.UserProfileEntity info = t.getUserInfo();
                        PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(info.getUnionId()));
                        PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(info.getUserId()));
                        PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(info.getToken()));
                        StaticLoginDialog.dismissLoginDialog(Activity_AirdeviceDetail.this);
                    }

                }

            }

            return;
        }


        if (code != null) {
            if(code.equals("155")){
                if (!isClickText) {
                    imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
                }
                finishOperate_wifi = 1;

                // Evaluated as (mConnected && Bluetooth pending) || Bluetooth failed || not
                // connected, so the gateway result ends the wait unless Bluetooth has already
                // succeeded on a live link. No history upload is made on this path.
                if ((mConnected && finishOperate_bluetooth == 0 || finishOperate_bluetooth == 2 || !mConnected)){ //蓝牙操作没有进行或失败或没有蓝牙连接
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog = false;
                    XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                    openOrClose = 0;
                }

            }else if(code.equals("156")){
                if (!isClickText) {
                    imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
                }
                finishOperate_wifi = 1;

                if ( mConnected && finishOperate_bluetooth == 0 || finishOperate_bluetooth == 2 || !mConnected){ //蓝牙操作没有进行或失败或没有蓝牙连接
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog = false;
                    XToastUtil.showToast(Activity_AirdeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_close_success));
                    openOrClose = 0;
                }
            }else if (code.equals("666")){
                // Replaces the feature, menu and parameter lists held by this screen, but not the
                // code lists that drive the UI, and nothing is redrawn. The server time in
                // milliseconds is stored as seconds next to the local seconds at receipt; a value
                // that fails to parse leaves both unchanged.
                AllDeviceInfoApi.InfoDetail infoDetail = AllDeviceInfoApi.getModelFromNet(o);
                listGongneng = infoDetail.getDevicefeatures();
                listCaidan = infoDetail.getDevicemenus();
                listAllCommandParams = infoDetail.getCommandParams();
                if (infoDetail.getUtctime() !=null){
                    try {
                        serverutctime = Long.parseLong(infoDetail.getUtctime())/1000L;
                        localutctime = System.currentTimeMillis()/1000L;
                    } catch (Exception e) {
                    }

                }
                // Rewrites this lock's rows in four tables on a background thread; each table is
                // cleared for the lock's fsn and then refilled. The feature table is the one the
                // lock operators query for the 4001 version.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_AirdeviceDetail.this);
                        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
                        //先删除该锁的所有子设备权限
                        database.execSQL("delete from t_virtualdeviceFeatures where fsn = ?",new Object[]{lock.getSn()});
                        for (AllDeviceInfoApi.AlldevicefeaturesEntity model : listGongneng) {
                            Object[] object = new Object[7];
                            object[0] = lock.getSn();
                            object[1] = model.getFvirtualDeviceId();
                            object[2] = model.getFcode();
                            object[3] = model.getFcommandCode();
                            object[4] = model.getFcommandVersion();
                            object[5] = model.getFstate();
                            object[6] = model.getFdescription();
                            database.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)",object);
                        }
                        database.execSQL("delete from t_virtualdeviceMenus where fsn = ?",new Object[]{lock.getSn()});
                        for (AllDeviceInfoApi.AlldevicemenussEntity model : listCaidan) {
                            Object[] object = new Object[9];
                            object[0] = lock.getSn();
                            object[1] = model.getFvirtualDeviceId();
                            object[2] = model.getFcode();
                            object[3] = model.getFcommandCode();
                            object[4] = model.getFcommandVersion();
                            object[5] = model.getFstate();
                            object[6] = model.getFdescription();
                            object[7] = model.getFpic();
                            object[8] = model.getFmenuPriority();
                            database.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)",object);
                        }
                        database.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?",new Object[]{lock.getSn()});

                        for (AllDeviceInfoApi.AllCommandParamsEntity model : listAllCommandParams) {
                            Object[] object = new Object[9];
                            object[0] = lock.getSn();
                            object[1] = model.getFvirtualDeviceId();
                            object[2] = model.getFcommandcode();
                            object[3] = model.getFparamcode();
                            object[4] = model.getFminValue();
                            object[5] = model.getFmaxValue();
                            object[6] = model.getFdefaultValue();
                            object[7] = model.getFdescription();
                            object[8] = model.getFstate();
                            database.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)",object);
                        }
                        database.execSQL("delete from t_allvoltagecfg where fsn = ? ", new Object[]{lock.getSn()});
                        database.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)",new Object[]{lock.getSn(),infoDetail.getFvoltage1(),infoDetail.getFvoltage2(),infoDetail.getFvoltage3(),infoDetail.getFvoltage4()});
                        database.close();
                    }
                }).start();
            }else if (code.equals("159")){
                // The reply body must be a numeric string; a non-numeric body throws
                // NumberFormatException here.
                AppId = Integer.parseInt((String) o);
                PreferenceHelper.saveKeystr("UserAppIdNew",""+AppId);
            }

        }
    }


    /**
     * 接口失败回调
     * @param errorCode
     * @param msg
     * @param code 失败的接口code
     */
    @Override
    public void networkCodeFailureDealWithMsg(int errorCode, String msg, String code) {

        //加载刷新失败
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing())
                smartRefreshLayout.finishRefresh();
            if (smartRefreshLayout.isLoading())
                smartRefreshLayout.finishLoadmore();
        }

        //处理自动登录失败
        if (code != null && (code.equals("100001") || code.equals("100002")
                || code.equals("100003"))) {
            // Any failure of the three login-related codes logs the user off and opens the login
            // screen without finishing this one.
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            //失败则移除token 和 跳转到登录界面
            PreferenceHelper.logOff(this);
            startActivity(new Intent(this, LoginIndexActivity.class));
            return;
        }

        if (code != null && (code.equals("155") || code.equals("156"))) {
            if (!isClickText) {
                imgDeviceStatus.layout(leftX, topY, rightX, bottomY);//重绘 回到原始位置
            }
            // A gateway failure ends the wait only if Bluetooth is not connected or has already
            // failed; otherwise the Bluetooth result decides and finishOperate_wifi keeps its
            // value.
            if (!mConnected || (mConnected && finishOperate_bluetooth == 2)){//当前已断开蓝牙连接或蓝牙操作已失败
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;
                finishOperate_wifi = 2;
                openOrClose = 0;
                XToastUtil.showToast(Activity_AirdeviceDetail.this, msg);
                showError();
            }
            return;
        }
        // Every other failure only calls showError.
        showError();
    }

    /**
     * 网络改变后的操作
     *
     * @param netWorkState true 网络连接可用，false 网络连接不可用
     */
    @Override
    public void opreateAfterNetChanged(boolean netWorkState) {
        // The first call after onResume only clears firstTimeNet. Later calls restyle the 1012 and
        // 1016 slots: online, they are enabled only for type 1 locks; offline, both are disabled.
        // Entries 1012, 1016 and 1018 each advance the slot index here.
        if (!firstTimeNet){

            int type = lock.getType();
            List<String> listCaidanCodeCopy = new ArrayList<>();
            for(String caidanCode: listCaidanCode){
                if(caidanCode.startsWith("1")){
                    listCaidanCodeCopy.add(caidanCode);
                }
            }

            //底部菜单
            int index  = 0;
            int[] ids1 = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight};
            int[] ids2 = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
            if (netWorkState){ //有网络
                for(int d = 0; d < listCaidanCodeCopy.size(); d++){
                    ImageView img = (ImageView) findViewById(ids1[index]);
                    TextView tv = (TextView) findViewById(ids2[index]);
                    if(listCaidanCodeCopy.get(d).equals("1012")){
                        if (type == 1){
                            img.setImageDrawable(getDrawable(R.drawable.tenantmanagement));
                            isEnableRoomManage = true;
                            tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        }
                        index++;
                    }else if(listCaidanCodeCopy.get(d).equals("1016")){
                        if (type == 1){
                            img.setImageDrawable(getDrawable(R.drawable.openrecord));
                            tv.setTextColor(getResources().getColor(R.color.textColorMain));
                            isEnableRecord = true;
                        }
                        index++;
                    }else if(listCaidanCodeCopy.get(d).equals("1018")){
                        index++;
                    }
                }

            }else { //无网络
                for(int d = 0; d < listCaidanCodeCopy.size(); d++){
                    ImageView img = (ImageView) findViewById(ids1[index]);
                    TextView tv = (TextView) findViewById(ids2[index]);
                    if(listCaidanCodeCopy.get(d).equals("1012")){
                        img.setImageDrawable(getDrawable(R.drawable.tenant_management_off));
                        isEnableRoomManage = false;
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                        index++;
                    }else if(listCaidanCodeCopy.get(d).equals("1016")){
                        img.setImageDrawable(getDrawable(R.drawable.record_off));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnableRecord = false;
                        index++;
                    }else if(listCaidanCodeCopy.get(d).equals("1018")){
                        index++;
                    }
                }

            }
        }else {
            firstTimeNet = false;
        }

    }

    /**
     * Returns the server time advanced by local elapsed seconds. Example: 45 seconds after the
     * tag-666 reply it returns serverutctime + 45; after 700 seconds, or if the local clock went
     * backwards, it returns 0.
     */
    private long getnewUtctime(){
        Date date = new Date(serverutctime * 1000L);
        Calendar cal=Calendar.getInstance();
        cal.setTime(date);
        // Calendar uses the device's default time zone. On month index 0 day 1 or 2, or month
        // index 11 day 31, serverutctime is zeroed and stays 0 until another tag-666 response, so
        // commands carry time 0.
        if(cal.get(Calendar.MONTH)==0 && (cal.get(Calendar.DATE)==1 || cal.get(Calendar.DATE)==2)){//1-1号 或 1-2号
            serverutctime = 0L;
        }
        if(cal.get(Calendar.MONTH)==11 && cal.get(Calendar.DATE)==31){//12-31号
            serverutctime = 0L;
        }
        if (serverutctime == 0){
            return 0L;
        }else{
            long differenceSecond = System.currentTimeMillis() / 1000 - localutctime; //系统过去的秒数 - 刚刚进入App时候的系统时间
            // Elapsed time outside 0 to 600 seconds is rejected, so a command never carries a
            // server time more than ten minutes stale.
            if (differenceSecond < 0 || differenceSecond > 600){ //小于零或者大于10min 属于异常数值
                return 0L;
            }else{ //返回调整过的时间
                return serverutctime + differenceSecond;
            }
        }
    }

    /**
     * 动态申请蓝牙权限
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 请求结果,成功为0,失败为-1
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 2, 3 and 4 are handled alike. An empty grantResults array leaves
        // hasAllPermission true, which hides the prompt and either searches or asks to enable
        // Bluetooth.
        boolean hasAllPermission = true;
        switch (requestCode){
            case 2:
            case 3:
            case 4:
                for(int grantResult : grantResults){
                    if (grantResult!=PackageManager.PERMISSION_GRANTED){
                        hasAllPermission = false;
                    }
                }
                if (hasAllPermission){
                    tv_openPermissions.setVisibility(View.GONE);

                    if (checkBluetoothState()) {
                        search();
                    }else {
                        openBluetoothBle();
                    }

                }else{
                    tv_openPermissions.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }


}
