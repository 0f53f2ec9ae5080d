package com.zalrozo.airbnk_guest.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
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
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.AlldevicesApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NetworkConstant;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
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
import com.zalrozo.locklib.bluetooth.BeaconListContract;
import com.zalrozo.locklib.bluetooth.BluetoothKitManager;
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
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several members used here without a declaration (TAG, handleEvent, smartRefreshLayout, page,
 * openId, showError, isNetworkAvailable, checkSystemPermissionState, checkSystemPermissions,
 * checkBluetoothState, openBluetoothBle) come from the ZBaseActivity chain. Lock state reaches
 * this screen from three sources that all end in the same icon methods: advertising reads in
 * writeCallBack, websocket frames in messageCallback, and the Bluetooth connection listeners. Most
 * fields below are plain flags shared by these callbacks, so a change to one path usually needs
 * the matching change in the others.
 */
public class Activity_MydeviceDetail extends ZBaseActivity {

    LinearLayout detail_back;
    LinearLayout view_ble;
    ImageView imgBlueDevice;
    SimpleDraweeView imgDeviceStatus, imgDeviceStatusonlyoepn;
    TextView tv_openBluetooth;
    Button tv_openPermissions;
    LinearLayout view_status,kongxi_line;
    View view_kongxi;
    TextView detail_lockname;
    ImageView imgBattery;
    LinearLayout viewLeftOrRight;
    /**
     * Created once by lockSearchInit and used only on the upgrade path, where it scans for beacons
     * and reports each refresh through beaconListContract.
     */
    private BluetoothKitManager kitManager;
    /**
     * Entry last examined by beaconListContract. This is the locklib LockerModel type, separate
     * from the static blellib lockerModel used for normal connections.
     */
    private com.zalrozo.locklib.datafactory.LockerModel scannedLocker;
    /**
     * Device type, board model and firmware version taken from the cached or scanned advertising.
     * writeCallBack stamps the first two onto every fresh advertisement and compares the last two
     * with the server's record before reporting firmware.
     */
    private String bordModelFromLock;
    private String softVersionFromLock;
    private String deviceTypeFromLock;
    /**
     * Created only once per instance, so the image-A dialog in beaconListContract appears at most
     * once even though beacon refreshes keep arriving.
     */
    DialogCommon dialogCommon;
    TextView tv_unlock, tv_lock;
    ImageView applyMessage;
    OTPPasswordView otpPasswordView;
    ImageView imgurl;
    /**
     * False while a GetAdvCode request is outstanding. Operation starters take the Bluetooth path
     * only when this is true, so a second tap cannot queue another advertising read before the
     * first reply has been handled.
     */
    private boolean getAdvFinished = true;

    LinearLayout lymenulist1, lymenulist2;
    /**
     * Feature (Gongneng) and menu (Caidan) data for this lock. The two code lists are searched
     * with contains for fixed codes such as 1001, 1011 and 6004 to choose the layout, icons and
     * operation paths. They come from the intent first and are replaced wholesale by the tag 666
     * reply.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();
    /**
     * Operation id: a random UUID per operation, or the Bluetooth device id as a string when
     * isopenlockHisV6 is set. It goes into the gateway request and uploadDoorHistory.
     */
    private String uuid;
    /**
     * Compared with 1 and 2 throughout. The gateway path is used only when this is 1 and gateway
     * is non-empty; the watchdog timer also re-searches for value 2.
     */
    private int wifi;
    /**
     * Only ever assigned its initial value in this class, so every modetype == 1 test for feature
     * 1011 passes.
     */
    private int modetype = 1;
    /**
     * Read from preferences in onStart, refreshed by the tag 159 reply and passed into the version
     * 6.0 directive.
     */
    private int AppId = 0;
    /**
     * isopenlockHisV6 is reset in onCreate and set by initView when a 4001 feature at version 6.0
     * exists.
     */
    private boolean islcopied, isopenlockHisV6;
    /**
     * Fetched from Utils at the start of each operation when isopenlockHisV6 is set. The same
     * number goes into the V6 directive, the uuid and uploadlockHistoryV6, tying the three
     * together.
     */
    private int bleopenlockDeviceId = 0;
    private boolean isEnter;
    /**
     * 1 for open and 2 for close. Set when an operation starts and read after the advertising
     * reply to choose openLockOperator or closeLockOperator, and to decide which operation a
     * result of type 15 completes.
     */
    private int sendTag;
    private String gateway, password, lockSn, fvoltage1, fvoltage2, fvoltage3, fvoltage4;
    private Mydevice mydevice;
    /**
     * openOrClose is 1 or 2 while an operation runs and reset to 0 when it ends. A nonzero
     * upgradeMark sends search() down the beacon upgrade path instead of the normal connect.
     */
    private int openOrClose, upgradeMark;
    private String otpinfo;
    /**
     * Readable handle opened in onCreate and kept for the screen's life. search() reads SDK_TBL
     * through it and each LockManager is given it; all writes in this class open their own
     * writable handles.
     */
    private SQLiteDatabase db;
    private ZBaseActivity.NetWorkStateReceiver netWorkStateReceiver;
    /**
     * The isEnable flags mirror whether each menu slot is active. Click listeners test them at
     * click time, so opreateAfterNetChanged can enable or disable a slot without replacing its
     * listener. isFounded makes a scan connect only on its first report.
     */
    private boolean isFounded, isClickText, isEnableSettings, isEnableRoomManage, isEnableMemberManage, isEnablePwd, isEnableFinger, isEnableRecord,
            noticeUpgrade, isEnableSet, isEnableShareOTPlink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view is already in place when
        // ZBaseActivity.onCreate runs.
        setContentView(R.layout.activity_mydevice_detail_new);
        super.onCreate(savedInstanceState);
        // Only binds view fields. Listeners, layout choice and connections wait for initView,
        // which runs from onStart through loadData.
        initUIView();

        //设置全屏
        View decorView = getWindow().getDecorView();
        // Lays content under the status bar and asks for dark status-bar icons.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        tv_openPermissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_helpPermissions.class);
                startActivity(intent);
            }
        });
        // Permission banner: when permissions are missing the banner stays and a request is made;
        // onRequestPermissionsResult later hides the banner and starts the search.
        if (checkSystemPermissionState()) {
            tv_openPermissions.setVisibility(View.GONE);
        } else {
            tv_openPermissions.setVisibility(View.VISIBLE);
            checkSystemPermissions();
        }

        // enableBluetooth starts false and is set here only if Bluetooth is already on; initdata
        // reads it to decide whether to search. When Bluetooth is off it is only requested once
        // permissions exist, otherwise the permission result asks for it.
        if (checkBluetoothState()) {
            tv_openBluetooth.setVisibility(View.GONE);
            //--------------------- 蓝牙设置 ------------------------
            enableBluetooth = true;
            imgBlueDevice.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
        } else {
            tv_openBluetooth.setVisibility(View.VISIBLE);
            if (checkSystemPermissionState())
                openBluetoothBle();
        }
        isopenlockHisV6 = false;
        Intent intent = getIntent();
        // The intent must carry a Mydevice under "device" and every list extra; these are used
        // with contains, size and iteration from initView on, with no fallback for a missing
        // extra.
        mydevice = (Mydevice) intent.getSerializableExtra("device");
        listGongnengCode = (List<String>) intent.getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) intent.getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) intent.getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) intent.getSerializableExtra("listCaidan");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) intent.getSerializableExtra("listAllCommandParams");
        // Voltage thresholds as strings. fvoltage1 to fvoltage3 are parsed as floats for the
        // battery icon in writeCallBack, and fvoltage4 is passed to the low-voltage notice.
        fvoltage1 = intent.getStringExtra("fvoltage1");
        fvoltage2 = intent.getStringExtra("fvoltage2");
        fvoltage3 = intent.getStringExtra("fvoltage3");
        fvoltage4 = intent.getStringExtra("fvoltage4");
        // lockSn is taken from the device here and re-read in search(); every request, query and
        // scan in this class is keyed by it.
        lockSn = mydevice.getSn();
        detail_lockname.setText(mydevice.getSnName());
        wifi = mydevice.getWifi();
        // gateway, wifi, upgradeMark and otpinfo are copied out so later code can test them
        // directly; the tag 666 reply overwrites both the copies and the device's own values.
        gateway = mydevice.getGateway();
        upgradeMark = mydevice.getUpgradeMark();
        otpinfo = mydevice.getOtpsninfo();
        DBOpenHelper helper = new DBOpenHelper(this);
        db = helper.getReadableDatabase();
        // Permissions is a string searched for single digits. "7" sets isEnableSet, passed on to
        // member management, and "8" allows sharing the OTP link. For example, "1,3,8" gives
        // isEnableSet false and isEnableShareOTPlink true.
        if (mydevice.getPermissions().contains("7"))
            isEnableSet = true;
        else isEnableSet = false;
        if (mydevice.getPermissions().contains("8"))
            isEnableShareOTPlink = true;
        else isEnableShareOTPlink = false;
        // islcopied is only assigned in this class.
        islcopied = true;
        // The listeners set here read wifi, gateway, mConnected and the other fields when tapped,
        // so they keep working after the tag 666 reply changes those fields.
        initClick();
    }


    private void initUIView() {
        detail_lockname = findViewById(R.id.detail_lockname);

        detail_back = findViewById(R.id.detail_back);

        //蓝牙ui
        tv_openBluetooth = findViewById(R.id.tv_openBluetooth);
        tv_openPermissions = findViewById(R.id.tv_openPermissions);
        imgDeviceStatus = findViewById(R.id.img_device_status);
        imgDeviceStatusonlyoepn = findViewById(R.id.img_device_status_onlyopen);
        view_ble = findViewById(R.id.ble_view);
        kongxi_line=findViewById(R.id.line_kongxi);
        view_status = findViewById(R.id.status_view);
        imgBlueDevice = findViewById(R.id.img_blue_device);
        imgBattery = findViewById(R.id.imgBattery);
        view_kongxi = findViewById(R.id.view_kongxi);
        tv_unlock = findViewById(R.id.mydevice_unlock);
        tv_lock = findViewById(R.id.mydevice_lock);
        applyMessage = findViewById(R.id.applyRecords);
        otpPasswordView = findViewById(R.id.otpPasswordView);
        imgurl = findViewById(R.id.img_url);
        lymenulist1 = findViewById(R.id.lymenulist1);
        lymenulist2 = findViewById(R.id.lymenulist2);
        viewLeftOrRight = findViewById(R.id.view_leftandright);
    }

    /**
     * Resets the screen and starts connections. It runs from loadData on every onStart and again
     * after each tag 666 reply or failure. The apply, battery and OTP views are hidden first so
     * refreshView and later callbacks start from a known state; the battery icon returns only
     * after the next advertising read.
     */
    private void initView() {
        applyMessage.setVisibility(View.GONE);
        imgBattery.setVisibility(View.INVISIBLE);
        otpPasswordView.setVisibility(View.GONE);
        // A new handler bound to the main looper replaces the previous one on every call.
        handler = new MyHandler(getMainLooper());
        detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Feature 1011 shows the OTP view for this lock; without share permission its share list
        // is hidden.
        if (listGongnengCode.contains("1011")) {
            otpPasswordView.setVisibility(View.VISIBLE);
            otpPasswordView.setTokensn(lockSn);
            otpPasswordView.setOtpinfo(otpinfo);
            if (!isEnableShareOTPlink)
                otpPasswordView.hideotpsharelist();
        }

        // isopenlockHisV6 becomes true when any feature has command code 4001 at version 6.0. It
        // selects the V6 record screen, the V6 directive, the V6 history upload and the numeric
        // operation id. Only onCreate resets it, so it stays set across later initView calls.
        for (int i = 0; i < listGongneng.size(); i++) {
            AllDeviceInfoApi.AlldevicefeaturesEntity alldevicemenussEntity = listGongneng.get(i);
            if ("4001".equals(alldevicemenussEntity.getFcommandCode())) {
                if ("6.0".equals(alldevicemenussEntity.getFcommandVersion())) {
                    isopenlockHisV6 = true;
                    break;
                }
            }
        }

        // Order matters: the gesture and Bluetooth-state listeners are in place before initdata
        // may start a search whose callbacks redraw the images.
        addGestureTouchListener();
        checkProcess();
        refreshView();
        initdata();
    }

    /**
     * Picks one of the two status images. Feature 1001 shows the draggable two-way image.
     * Otherwise the open-only image fills a status area of weight 1.5 with the spacer hidden; this
     * includes 1011 without 1001. Calling it again only makes views visible, it never hides the
     * other layout.
     */
    private void refreshView() {
        if (listGongnengCode.contains("1011")) {
            otpPasswordView.setVisibility(View.VISIBLE);
            otpPasswordView.setTokensn(lockSn);
            otpPasswordView.setOtpinfo(otpinfo);
            if (listGongnengCode.contains("1001")) {
                viewLeftOrRight.setVisibility(View.VISIBLE);
                imgDeviceStatus.setVisibility(View.VISIBLE);
            } else {
                imgDeviceStatusonlyoepn.setVisibility(View.VISIBLE);
                // Height 0 with weight 1.5 lets the status area take its share of the parent's
                // remaining height.
                view_status.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f));
                view_kongxi.setVisibility(View.GONE);
                view_status.setVisibility(View.VISIBLE);
                view_status.setBackgroundColor(getResources().getColor(R.color.nBackgroundColor));
                // Starts in mark 2, the animated connecting image, until a Bluetooth or websocket
                // state replaces it.
                refreshBtnImgonlyopen(2);
            }
        } else if (listGongnengCode.contains("1001")) {
            viewLeftOrRight.setVisibility(View.VISIBLE);
            imgDeviceStatus.setVisibility(View.VISIBLE);

        } else {
            view_status.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f));
            view_kongxi.setVisibility(View.GONE);
            view_status.setVisibility(View.VISIBLE);
            view_status.setBackgroundColor(getResources().getColor(R.color.nBackgroundColor));
            imgDeviceStatusonlyoepn.setVisibility(View.VISIBLE);
            kongxi_line.setVisibility(View.VISIBLE);
            refreshBtnImgonlyopen(2);
        }
        // Eight menu slots in screen order; the three arrays must stay index-aligned.
        // detailmenusInitialize fills them from the front and leaves the remaining slots as the
        // layout defines them.
        int[] imgIds = new int[]{R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four
                , R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight};
        int[] textIds = new int[]{R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four
                , R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        int[] layoutIds = new int[]{R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four
                , R.id.caidan_five, R.id.caidan_six, R.id.caidan_seven, R.id.caidan_eight};
        detailmenusInitialize(listCaidanCode, imgIds, textIds, layoutIds, mydevice.getPermissions());

    }

    /**
     * Fills menu slots in order: an optional OTP share slot first, then one slot per known menu
     * code starting with "1", in list order. Each slot gets a label, an enabled or disabled icon
     * and colour, and a listener that checks its isEnable flag when tapped. Enabled needs the
     * matching permission digit and network at the time of this call. Only eight slots exist, so
     * filled slots, including the extra B100 slot, must not exceed eight.
     */
    private void detailmenusInitialize(List<String> listCaidanCode, int[] imgIds, int[] textIds, int[] layoutIds, String permisstion) {

        // Index of the next free slot; advanced once per filled slot.
        int viewindex = 0;
        // The share slot needs both feature 1011 and permission "8"; it opens the URL manager with
        // urltype "3" and an empty gateway.
        if (listGongnengCode.contains("1011")) {
            if (isEnableShareOTPlink) {
                ImageView img_index = findViewById(imgIds[viewindex]);
                TextView text_index = findViewById(textIds[viewindex]);
                LinearLayout ly_index = findViewById(layoutIds[viewindex]);
                text_index.setText(getString(R.string.act_share_list_title) + "OTP");
                img_index.setImageDrawable(getResources().getDrawable(R.drawable.sharelistpic));
                text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastDoubleClick drops rapid repeat taps on the same view id, so one
                        // tap opens one screen.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_URLManager.class);
                            intent.putExtra("locksn", lockSn);
                            intent.putExtra("gateway", "");
                            intent.putExtra("urltype", "3");
                            startActivity(intent);
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            }
        }
        // Only codes starting with "1" are slot candidates; codes such as 6004, tested elsewhere,
        // never take a slot. Among these, codes other than 1012 to 1017 fall through every branch
        // and take no slot.
        List<String> realCaidanCode = new ArrayList<>();
        for (String string : listCaidanCode) {
            if (string.startsWith("1")) {
                realCaidanCode.add(string);
            }
        }
        for (int i = 0; i < realCaidanCode.size(); i++) {

            ImageView img_index = findViewById(imgIds[viewindex]);
            TextView text_index = findViewById(textIds[viewindex]);
            LinearLayout ly_index = findViewById(layoutIds[viewindex]);
            // The label is the description of the menu entry whose fcode matches; with no match
            // the label is empty.
            String menuname = "";
            for (AllDeviceInfoApi.AlldevicemenussEntity alldevicemenussEntity : listCaidan) {
                if (alldevicemenussEntity.getFcode().equals(realCaidanCode.get(i))) {
                    menuname = alldevicemenussEntity.getFdescription();
                    break;
                }
            }
            if (realCaidanCode.get(i).equals("1012")) {
                text_index.setText(menuname);
                // Permission digit per code: 1012 needs "1", 1013 "2", 1014 "5", 1015 "4", 1016
                // "3", and 1017 needs the user to be the landlord or hold "7". Without network the
                // slot is drawn disabled and, except for settings, its flag is left as it was.
                if (permisstion.contains("1") && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    img_index.setImageDrawable(getResources().getDrawable(R.drawable.tenantmanagement));
                    text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableRoomManage = true;
                } else {
                    img_index.setImageDrawable(getDrawable(R.drawable.tenant_management_off));
                    text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                }

                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (isEnableRoomManage) {
                                Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_GuestList.class);
                                intent.putExtra("lockSn", mydevice.getSn());
                                intent.putExtra("device", mydevice);
                                intent.putExtra("lockType", mydevice.getDeviceType());
                                // isEnter is set only by the tag 112 reply handler.
                                intent.putExtra("isEnter", isEnter);
                                intent.putExtra("hasKey", false);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            } else if (realCaidanCode.get(i).equals("1013")) {
                text_index.setText(menuname);
                if (permisstion.contains("2") && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    img_index.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                    text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableMemberManage = true;
                } else {
                    img_index.setImageDrawable(getDrawable(R.drawable.members_management_off));
                    text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (isEnableMemberManage) {
                                // Member management receives the current enable flags so it can
                                // offer the same features this screen allows.
                                Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_GMemberList.class);
                                intent.putExtra("lockSn", lockSn);
                                intent.putExtra("lockType", mydevice.getDeviceType());
                                intent.putExtra("landlordId", mydevice.getLandlordId());
                                intent.putExtra("isEnableRoomManage", isEnableRoomManage);
                                intent.putExtra("isEnableRecord", isEnableRecord);
                                intent.putExtra("isEnableFinger", isEnableFinger);
                                intent.putExtra("isEnablePwd", isEnablePwd);
                                intent.putExtra("isEnableSet", isEnableSet);
                                intent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            } else if (realCaidanCode.get(i).equals("1014")) {
                text_index.setText(menuname);
                if (permisstion.contains("5") && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    img_index.setImageDrawable(getDrawable(R.drawable.pwd));
                    text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnablePwd = true;
                } else {
                    img_index.setImageDrawable(getDrawable(R.drawable.pwd_false));
                    text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (isEnablePwd) {
                                // With mConnected cleared, operations from this screen skip the
                                // Bluetooth path until a connect callback sets it again.
                                mConnected = false;
                                Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_SetPwd.class);
                                intent.putExtra("sn", lockSn);
                                intent.putExtra("snInfo", mydevice.getNewSninfo());
                                intent.putExtra("appKey", mydevice.getAppKey());
                                intent.putExtra("wifi", wifi);
                                intent.putExtra("gateway", gateway);
                                intent.putExtra("lockType", mydevice.getDeviceType());
                                intent.putExtra("softversion", mydevice.getSversionofsoft());
                                intent.putExtra("otpsninfo", mydevice.getOtpsninfo());
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("lversionofsoft", mydevice.getLversionofsoft());
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("mydevice", mydevice);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            } else if (realCaidanCode.get(i).equals("1015")) {
                text_index.setText(menuname);
                if (permisstion.contains("4") && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    img_index.setImageDrawable(getResources().getDrawable(R.drawable.zhiwen_true));
                    text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableFinger = true;
                } else {
                    img_index.setImageDrawable(getDrawable(R.drawable.zhiwen));
                    text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (isEnableFinger) {
                                Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_LockFingerDeviceManager.class);
                                intent.putExtra("lockSn", "");
                                intent.putExtra("lockName", "");
                                intent.putExtra("sn", lockSn);
                                intent.putExtra("device", mydevice);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            } else if (realCaidanCode.get(i).equals("1016")) {
                text_index.setText(menuname);
                if (permisstion.contains("3") && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    img_index.setImageDrawable(getResources().getDrawable(R.drawable.openrecord));
                    text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableRecord = true;
                } else {
                    img_index.setImageDrawable(getDrawable(R.drawable.record_off));
                    text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (isEnableRecord) {
                                Intent intent;
                                // The record screen follows the command version found in initView:
                                // the V6 screen for 4001 at 6.0, the older one otherwise.
                                if (isopenlockHisV6) {
                                    intent = new Intent(Activity_MydeviceDetail.this, Activity_POpenRecordV6.class);
                                } else {
                                    intent = new Intent(Activity_MydeviceDetail.this, Activity_POpenRecord.class);
                                }
                                intent.putExtra("lockSn", lockSn);
                                intent.putExtra("lockName", mydevice.getSnName());
                                intent.putExtra("snInfo", mydevice.getNewSninfo());
                                intent.putExtra("appKey", mydevice.getAppKey());
                                intent.putExtra("lockType", mydevice.getDeviceType());
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            } else if (realCaidanCode.get(i).equals("1017")) {
                // For device type B100, code 1017 takes two slots: a MiniERP entry, then settings
                // in the next slot. That is why the slot variables are looked up again after
                // viewindex advances.
                if ("B100".equals(mydevice.getDeviceType())) {
                    ImageView img_index1 = findViewById(imgIds[viewindex]);
                    TextView text_index1 = findViewById(textIds[viewindex]);
                    LinearLayout ly_index1 = findViewById(layoutIds[viewindex]);
                    // The preference value is parsed as an integer; below 5 the badged "new" image
                    // is used.
                    if (Integer.valueOf(PreferenceHelper.getMiniErppage()) < 5)
                        img_index1.setImageDrawable(getResources().getDrawable(R.drawable.img_minierp_new));
                    else
                        img_index1.setImageDrawable(getResources().getDrawable(R.drawable.img_minierp));
                    // Set true for the MiniERP entry, then overwritten by the settings check
                    // below.
                    isEnableSettings = true;
                    text_index1.setTextColor(getResources().getColor(R.color.textColorMain));
                    text_index1.setText(R.string.LMiniERP2);
                    ly_index1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent intent = new Intent(Activity_MydeviceDetail.this, MiniErpMainActivity.class);
                                intent.putExtra("sn", lockSn);
                                intent.putExtra("device", mydevice);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                // Request code 999: onActivityResult finishes this screen with
                                // RESULT_OK when the child returns data.
                                startActivityForResult(intent, 999);
                            }
                        }
                    });
                    ly_index1.setVisibility(View.VISIBLE);
                    viewindex += 1;
                    img_index = findViewById(imgIds[viewindex]);
                    text_index = findViewById(textIds[viewindex]);
                    ly_index = findViewById(layoutIds[viewindex]);

                }
                text_index.setText(menuname);
                // Settings are enabled for the landlord or for permission "7", and only with
                // network.
                if ((mydevice.getLandlordId().equals(PreferenceHelper.getUserId()) || permisstion.contains("7")) && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    img_index.setImageDrawable(getResources().getDrawable(R.drawable.opensetting));
                    isEnableSettings = true;
                    text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                } else {
                    img_index.setImageDrawable(getResources().getDrawable(R.drawable.open_setting_off));
                    isEnableSettings = false;
                    text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_index.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (isEnableSettings) {
                                Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_SetDevice.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                                intent.putExtra("sn", lockSn);
                                intent.putExtra("mydevice", mydevice);
                                startActivityForResult(intent, 999);
                            }
                        }
                    }
                });
                ly_index.setVisibility(View.VISIBLE);
                viewindex += 1;
            }
        }
    }


    /**
     * Called from onStart, so each return to the foreground rebuilds the view and refetches device
     * info. The tag 666 success handler replaces the lists and calls initView again. Its failure
     * handler calls initView again with the current lists. Without network no request is made.
     */
    @Override
    protected void loadData() {
        super.loadData();
        initView();
        if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
            AllDeviceInfoApi allIP = AllDeviceInfoApi.getAllDeviceInfo(this, lockSn);
            allIP.setTag("666");
            ApiClient.getRequestNoCache(this, allIP);
        }
    }

    /**
     * Maximum horizontal travel in pixels of the dragged status image. Half of it, 60, is the
     * distance past which a release counts as open or close.
     */
    public static final int OFFSET_X = 120;
    /**
     * Original bounds of the status image, captured on the first touch; leftX == 0 means not yet
     * captured. Releases and finished operations snap the image back to these bounds.
     */
    private int leftX = 0;
    private int rightX;

    private int topY;
    private int bottomY;

    private BluetoothStateListener bluetoothStateListener;

    /**
     * Registers the Bluetooth on/off listener once per instance. The null check matters because
     * initView, and so this method, runs on every onStart and after every device-info reply.
     * onDestroy unregisters it.
     */
    private void checkProcess() {
        if (bluetoothStateListener != null)
            return;
        bluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                //蓝牙打开状态改变回调
                Log.e(TAG, "切换蓝牙开启状态 -> " + (openOrClosed ? "打开" : "关闭"));
                if (openOrClosed) {
                    //蓝牙已打开
                    tv_openBluetooth.setVisibility(View.GONE);
                    enableBluetooth = true;
                    imgBlueDevice.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
                    // When Bluetooth comes on, the icon shows connecting and a new search starts;
                    // for 1011 without 1001 that happens only while modetype is 1.
                    if (listGongnengCode.contains("1001")) {
                        refreshBtnImg(2);
                        search();
                    } else {
                        if (listGongnengCode.contains("1011")) {
                            if (modetype == 1) {
                                refreshBtnImgonlyopen(2);
                                search();
                            }
                        } else {
                            refreshBtnImgonlyopen(2);
                            search();
                        }
                    }
                } else {
                    //蓝牙已关闭
                    tv_openBluetooth.setVisibility(View.VISIBLE);
                    // When Bluetooth goes off, the link flags are cleared and disconnectBle drops
                    // the connection and queued requests for the known MAC.
                    mConnected = false;
                    enableBluetooth = false;
                    imgBlueDevice.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
                    disconnectBle();
                }
            }
        };
        ClientManager.getClient(Activity_MydeviceDetail.this).registerBluetoothStateListener(bluetoothStateListener);
    }

    /**
     * Last mark drawn, shared by both icon methods. A repeat of the same mark returns early, which
     * keeps a running connecting animation from restarting. Because it is shared, drawing a mark
     * on one image also suppresses the same mark on the other until a different mark is drawn.
     */
    int lastIndex;

    /**
     * Draws the two-way status image for a mark. Marks 1, 3, 6 and 9 to 12 come from lock states,
     * 2 means connecting, 7 and 8 are connection states. The image is disabled only for mark 2; a
     * disabled view gets no touch listener calls, so it cannot be dragged while connecting.
     * Unknown marks only re-enable it.
     */
    private void refreshBtnImg(int mark) {
        if (mark == lastIndex) {
            return;
        }
        lastIndex = mark;
        switch (mark) {
            case 1:
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_locked));
                break;
            case 2:
                //正在连接
                imgDeviceStatus.setEnabled(false);
                if (Utils.getCurrentLanguage(this) == 1) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 2) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_en.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 3) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_es.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 4) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_no.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 5) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_fr.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 6) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_ru.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 7) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_de.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 8) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_pt.gif")).build();
                    imgDeviceStatus.setController(controller);


                } else if (Utils.getCurrentLanguage(this) == 9) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_pl.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 10) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_it.gif")).build();
                    imgDeviceStatus.setController(controller);
                } else {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/g_connect_m_en.gif")).build();
                    imgDeviceStatus.setController(controller);
                }
                break;
            case 3:
                //开启解锁
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_opened));
                break;
            case 6:
                //上锁门未关紧
                imgDeviceStatus.setEnabled(true);
                // U101 and U102 use their own jammed image.
                if (mydevice.getDeviceType().equals("U101")||mydevice.getDeviceType().equals("U102"))
                    imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_deadbolt_jammed1));
                else
                    imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_deadbolt_jammed));
                break;
            case 7:
                //蓝牙已经连接
                imgDeviceStatus.setEnabled(true);
                imgDeviceStatus.setImageDrawable(getDrawable(R.drawable.open_connected));
                break;
            case 8:
                //网络已经连接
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
        }
    }

    /**
     * Same mark scheme for the open-only image, plus mark 13. Mark 8 is drawn as click_to_unlock
     * and mark 1 as open. It shares lastIndex with refreshBtnImg, so the same-mark early return
     * applies across both images.
     */
    private void refreshBtnImgonlyopen(int mark) {
        if (mark == lastIndex) {
            return;
        }
        lastIndex = mark;
        switch (mark) {
            case 1:
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open));
                break;
            case 2:
                //正在连接
                imgDeviceStatusonlyoepn.setEnabled(false);
                if (Utils.getCurrentLanguage(this) == 1) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_zh.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 2) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_en.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 3) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_es.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 4) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_no.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 5) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_fr.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 6) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_ru.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 7) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_de.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 8) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_pt.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 9) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_pl.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else if (Utils.getCurrentLanguage(this) == 10) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_it.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                } else {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放
                            .setUri(Uri.parse("asset://" + getPackageName() + "/connecting100_en.gif")).build();
                    imgDeviceStatusonlyoepn.setController(controller);
                }
                break;
            case 3:
                //开启解锁
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.opened));
                break;
            case 6:
                //上锁门未关紧
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open_deadbolt_jammed));
                break;
            case 7:
                //蓝牙已经连接
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open_connected));
                break;
            case 8:
                //网络已经连接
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
                //等待开门指令
                imgDeviceStatusonlyoepn.setEnabled(true);
                imgDeviceStatusonlyoepn.setImageDrawable(getDrawable(R.drawable.open1));
                break;
            default:
                imgDeviceStatusonlyoepn.setEnabled(true);
        }
    }

    /**
     * Makes the status image a slider. A release more than 60 px right starts an open, more than
     * 60 px left a close, anything nearer snaps back. Example: leftX 200, released at left 270
     * (shift +70) opens; released at 230 (shift +30) returns to 200. The listener always returns
     * true, so the view consumes every touch.
     */
    private void addGestureTouchListener() {
        imgDeviceStatus.setOnTouchListener(new View.OnTouchListener() {
            // X of the last ACTION_DOWN. getX is relative to the view and the view moves by each
            // offset, so the image follows the finger while lastX stays fixed.
            int lastX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int curr = (int) event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = curr;
                        // Bounds are captured only on the first touch, while the image is still at
                        // its layout position.
                        if (leftX == 0) {
                            leftX = imgDeviceStatus.getLeft();
                            rightX = imgDeviceStatus.getRight();
                            topY = imgDeviceStatus.getTop();
                            bottomY = imgDeviceStatus.getBottom();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offset = curr - lastX;
                        // Moves are applied only while the shift stays within 120 px either way;
                        // the last applied move can overshoot 120 by one offset, after which the
                        // image stops following.
                        if (((imgDeviceStatus.getLeft() - leftX) <= OFFSET_X) && ((leftX - imgDeviceStatus.getLeft()) <= OFFSET_X)) {
                            imgDeviceStatus.layout((imgDeviceStatus.getLeft() + offset), imgDeviceStatus.getTop(), imgDeviceStatus.getRight() + offset, imgDeviceStatus.getBottom());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // OFFSET_X >> 1 is 60, the snap-back band on both sides.
                        if ((imgDeviceStatus.getLeft() - leftX) <= (OFFSET_X >> 1) && (leftX - imgDeviceStatus.getLeft()) <= (OFFSET_X >> 1)) {
                            imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                        } else if ((imgDeviceStatus.getLeft() - leftX) > (OFFSET_X >> 1)) {
                            // Open: the image parks 120 px right while the dialog and 60-second
                            // timer run. With isClickText false, whichever path finishes puts it
                            // back to the original bounds.
                            sendTag = 1;
                            imgDeviceStatus.layout(leftX + OFFSET_X, topY, rightX + OFFSET_X, bottomY);
                            LoadingStaticDialog.showLoadingDialog(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_opening));
                            startTimer1();
                            missDialog = true;
                            //开门操作

                            markMyself = 1;
                            finishOperate_bluetooth = 0;
                            finishOperate_wifi = 0;
                            openOrClose = 1;
                            uuid = UUID.randomUUID().toString();
                            if (isopenlockHisV6) {
                                bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                                uuid = "" + bleopenlockDeviceId;
                            }
                            isClickText = false;
                            // Bluetooth is preferred. When connected and no advertising read is
                            // pending, a fresh read is requested and writeCallBack sends the
                            // directive when it arrives; finishOperate_wifi = 2 marks the gateway
                            // path as unused. Otherwise a gateway request goes out under tag 155.
                            // When neither applies nothing is sent, and the timer closes the
                            // dialog after 60 seconds with a timeout toast.
                            if (mConnected && getAdvFinished) {
                                getAdvertisingInfo();
                                finishOperate_wifi = 2;
                            } else if (wifi == 1 && gateway != null && !"".equals(gateway) && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                                // Argument 1 asks the gateway to open; the close branch passes 2.
                                // The same uuid identifies the operation.
                                OperatorApi key = OperatorApi.lockOrUnlockChildDevice(Activity_MydeviceDetail.this, 1, gateway, lockSn, uuid);
                                key.setTag("155");
                                ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, key);
                            }
                        } else if ((leftX - imgDeviceStatus.getLeft()) > (OFFSET_X >> 1)) {
                            // Close mirrors open with sendTag 2, a left park position, openOrClose
                            // 2 and tag 156.
                            sendTag = 2;
                            imgDeviceStatus.layout(leftX - OFFSET_X, topY, rightX - OFFSET_X, bottomY);
                            LoadingStaticDialog.showLoadingDialog(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_closing));
                            startTimer1();
                            missDialog = true;
                            //关门操作

                            markMyself = 1;
                            finishOperate_bluetooth = 0;
                            finishOperate_wifi = 0;
                            openOrClose = 2;
                            uuid = UUID.randomUUID().toString();
                            if (isopenlockHisV6) {
                                bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                                uuid = "" + bleopenlockDeviceId;
                            }
                            isClickText = false;
                            if (mConnected && getAdvFinished) {
                                getAdvertisingInfo();
                                finishOperate_wifi = 2;
                            } else if (wifi == 1 && gateway != null && !"".equals(gateway) && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                                OperatorApi key = OperatorApi.lockOrUnlockChildDevice(Activity_MydeviceDetail.this, 2, gateway, lockSn, uuid);
                                key.setTag("156");
                                ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, key);
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Upgrade-path scan callback. For the first entry whose serial matches lockSn it either offers
     * the upgrade screen once, when the advertisement reports image A, or tells the server with
     * mark 0 (tag 166), stops the beacon scan, clears upgradeMark and calls search(), which now
     * takes the normal connect path. Entries without a serial are skipped.
     */
    BeaconListContract beaconListContract = new BeaconListContract() {
        @Override
        public void updataBeaconListView() {
            if (kitManager.list.size() > 0) {
                for (int i = 0; i < kitManager.list.size(); i++) {
                    scannedLocker = kitManager.list.get(i);
                    if (scannedLocker.getAdv().getSerialNumber() != null) {
                        if (lockSn.equals(scannedLocker.getAdv().getSerialNumber())) {
                            Log.i(TAG, " --------------- Beacon Refresh -------------- \n serialNumber -> " + scannedLocker.getAdv().getSerialNumber());
                            // The format string has one placeholder, so only isImageA appears in
                            // this log line.
                            Log.e(TAG, String.format("md.getAdv().isImageA() -> %b", scannedLocker.getAdv().isImageA(), scannedLocker.getAdv().getBoardModel(), scannedLocker.getAdv().getLversionOfSoft(), scannedLocker.getAdv().getSversionOfSoft()));
                            if (scannedLocker.getAdv().isImageA()) {
                                if (dialogCommon == null) {
                                    dialogCommon = new DialogCommon(Activity_MydeviceDetail.this, new DialogUtils.OnResult() {
                                        @Override
                                        public void onResult(String result) {
                                            if (result != null) {
                                                // Only this exact result string from the dialog
                                                // opens the upgrade screen, and this screen then
                                                // finishes.
                                                if (result.equals("22222")) {
                                                    Intent intent1 = new Intent(Activity_MydeviceDetail.this, Activity_LockUpgrading.class);
                                                    intent1.putExtra("lockSn", lockSn);
                                                    startActivity(intent1);
                                                    finish();
                                                }
                                            }
                                        }
                                    });
                                    dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                                    dialogCommon.setContent(getResources().getString(R.string.two_68));
                                    dialogCommon.setRightBtnTitle(getResources().getString(R.string.confirm));
                                    dialogCommon.show();
                                    stopDeviceScan();
                                }
                            } else {
                                //升级
                                noticeBeforeUpgrade(0);
                                stopDeviceScan();
                                upgradeMark = 0;
                                search();
                            }
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Starts a fresh Bluetooth connection attempt. Missing permissions or Bluetooth show the
     * matching banner and stop here. Link flags are reset and any previous LockManager destroyed
     * before a new one is made. The upgrade path scans beacons; the normal path connects from a
     * cached LockerModel when one deserializes, or scans on a background thread.
     */
    private void search() {
        if (!checkSystemPermissionState()) {
            tv_openPermissions.setVisibility(View.VISIBLE);
            return;
        } else
            tv_openPermissions.setVisibility(View.GONE);
        if (!checkBluetoothState()) {
            tv_openBluetooth.setVisibility(View.VISIBLE);
            return;
        } else
            tv_openBluetooth.setVisibility(View.GONE);
        // With notFirstGetAdv false, the first advertising read after the new connection only
        // refreshes state and does not send a directive.
        notFirstGetAdv = false;
        mConnected = false;
        isFounded = false;
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // Re-read so the scan always targets the device's current serial.
        lockSn = mydevice.getSn();
        //在开始扫描之前要做的操作
        if (upgradeMark != 0) {
            lockSearchInit();
        } else {
            // SDK_TBL holds a Java-serialized LockerModel per lockSn, written by writeCallBack
            // after each advertising read. When a row deserializes, the lock is connected directly
            // with startScan1 and connectDevice, skipping the full scan, and the cursor is closed
            // before returning.
            Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{lockSn});
            if (cursor.moveToNext()) {
                byte[] in = cursor.getBlob(cursor.getColumnIndex("lockModel"));
                ByteArrayInputStream bis = null;
                ObjectInputStream ois = null;
                try {
                    bis = new ByteArrayInputStream(in);
                    ois = new ObjectInputStream(bis);
                    lockerModel = (LockerModel) ois.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (ois != null)
                            ois.close();
                        if (bis != null)
                            bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (lockerModel != null) {
                    // The MAC is kept for the connect-status listeners and for disconnectBle.
                    lockMacAddress = lockerModel.getMacAddress();
                    lockManager = new LockManager(Activity_MydeviceDetail.this, 60, true, lockSn);
                    lockManager.setLockerModel(lockerModel);
                    deviceTypeFromLock = String.valueOf(lockerModel.getAdv().getDeviceType());
                    bordModelFromLock = String.valueOf(lockerModel.getAdv().getBordModel());
                    softVersionFromLock = lockerModel.getAdv().getSoftVersion();
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan1();
                    lockManager.connectDevice(connectCallBack);
                    cursor.close();
                    return;
                }
            }
            cursor.close();
            // Without a cached model, the scan starts from a background thread. The first report
            // with at least one locker takes list.get(0). isFounded lets only that first report
            // connect, while later reports still overwrite lockerModel and the version fields.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Log.i(TAG, "锁序列号为:" + lockSn);
                    lockManager = new LockManager(Activity_MydeviceDetail.this, 60, true, lockSn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> list) {
                            if (list.size() > 0) {
                                Log.i(TAG, "activity_mydevicedetail 搜索到了!");
                                lockerModel = list.get(0);
                                deviceTypeFromLock = String.valueOf(lockerModel.getAdv().getDeviceType());
                                bordModelFromLock = String.valueOf(lockerModel.getAdv().getBordModel());
                                softVersionFromLock = lockerModel.getAdv().getSoftVersion();
                                lockMacAddress = lockerModel.getMacAddress();
                                lockManager.setLockerModel(lockerModel);
                                if (!isFounded) {
                                    isFounded = true;
                                    lockManager.connectDevice(connectCallBack);
                                }
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> foundLockers) {
                            Log.i(TAG, "onSearchStopped");
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Upgrade-path setup. It registers a logging-only Bluetooth listener on the baseUtils
     * ClientManager and creates the beacon-scanning BluetoothKitManager once, routing its results
     * to beaconListContract.
     */
    private void lockSearchInit() {
        Log.i(TAG, "--------  lockSearchInit  --------");
        com.zalrozo.airbnk_guest.baseUtils.ClientManager.getClient().registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                Log.i(TAG, String.format("Lock Upgrading onBluetoothStateChanged %b", openOrClosed));
            }
        });
        if (kitManager == null) {
            kitManager = new BluetoothKitManager(this, lockSn);
            kitManager.setBeaconListContract(beaconListContract);
        }
    }

    /**
     * Stops any scan and, when a MAC is known, removes the logging status listener, disconnects
     * and clears queued requests. mBleConnectStatusListener is removed separately, by onPause and
     * by itself.
     */
    private void disconnectBle() {
        ClientManager.getClient(Activity_MydeviceDetail.this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(Activity_MydeviceDetail.this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(Activity_MydeviceDetail.this).disconnect(lockMacAddress);
            ClientManager.getClient(Activity_MydeviceDetail.this).clearRequest(lockMacAddress, 0);
        }
    }

    /**
     * Stops the scan on the baseUtils client used by the upgrade path, not the blellib client that
     * disconnectBle stops.
     */
    private void stopDeviceScan() {
        com.zalrozo.airbnk_guest.baseUtils.ClientManager.getClient().stopSearch();
    }

    /**
     * Tells the server, under tag 166, that an upgrade notice was reached for this lock;
     * beaconListContract passes mark 0.
     */
    private void noticeBeforeUpgrade(int mark) {
        Log.e(TAG, "--------------------   noticeBeforeUpgrade   --------------------");
        OperatorApi guestInfo = OperatorApi.noticeBeforeUpgrade(Activity_MydeviceDetail.this, lockSn, mark);
        guestInfo.setTag("166");
        ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, guestInfo);
    }

    /**
     * True while an operation's loading dialog is open; the timer's finish and the back key act
     * only when it is set.
     */
    private boolean missDialog;
    /**
     * mConnected is true between a successful connect callback and the next disconnect, search or
     * Bluetooth-off event.
     */
    private boolean isGetRecordCount, mConnected;
    /**
     * markMyself is 1 from the start of an operation until the next non-advertising reply from the
     * lock; replies arriving while it is 0 are not counted as open or close results.
     */
    private int markMyself, finishOperate_bluetooth, finishOperate_wifi;
    /**
     * Static, so both outlive this instance and are shared by any other instance. search()
     * destroys and replaces lockManager; writeCallBack and both operators read lockerModel.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    private String lockMacAddress;


    /**
     * Requests the lock's advertising data; the reply arrives in writeCallBack.onSuccess as a
     * LockerAdvertising. getAdvFinished stays false until that reply is handled. lockManager is
     * used without a null check; every caller checks for a connection first.
     */
    private void getAdvertisingInfo() {
        getAdvFinished = false;
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Sends a built directive. Without a LockManager nothing is sent, and the watchdog timer ends
     * the operation.
     */
    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    /**
     * The one write callback for every directive. An advertising reply refreshes the stored model,
     * firmware report, icon and battery, caches the model, and sends the waiting operation's
     * directive. Any other reply is classified by ResultMonitor.checkDataType and handled as an
     * open result, close result, power-off records or time data.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] code) {
            Log.i(TAG, "onSuccess ------");
            if (o instanceof LockerAdvertising) {
                Log.i(TAG, "notFirstGetAdv:" + notFirstGetAdv + ";getAdvFinished:" + getAdvFinished);
                //得到锁更新后的状态
                if (lockerModel != null) {
                    // The scanned device type and board model are stamped onto the new
                    // advertisement, and its firmware version becomes softVersionFromLock. The
                    // parseInt calls need the stored strings to be numeric.
                    LockerAdvertising lockerAdvertising = ((LockerAdvertising) o);
                    lockerAdvertising.setDeviceType(Integer.parseInt(deviceTypeFromLock));
                    lockerAdvertising.setBordModel(Integer.parseInt(bordModelFromLock));
                    softVersionFromLock = lockerAdvertising.getSoftVersion();
                    lockerAdvertising.setSoftVersion(softVersionFromLock);
                    lockerModel.setAdv(lockerAdvertising);

                    if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
                        // Firmware is reported under tag 134 only when the server's hardware
                        // version equals the lock's board model and the server's firmware version
                        // differs from the one the lock now reports.
                        if (mydevice.getLversionofsoft().equals(bordModelFromLock) && !mydevice.getSversionofsoft().equals(softVersionFromLock)) {
                            OperatorApi lastGuestRecordApi = OperatorApi.uploadActrueFirmwareVersion(Activity_MydeviceDetail.this, lockSn, deviceTypeFromLock, bordModelFromLock, softVersionFromLock);
                            lastGuestRecordApi.setTag("134");
                            ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, lastGuestRecordApi);
                        }
                    }

                    // With feature 1001 and menu 6004, states and magnetStates together choose
                    // marks 6 and 9 to 12; for example states 0 with magnetStates 1 draws 12
                    // (closed_locked). Without 6004 only states counts: 2 → 6, 1 → 3, 0 → 1. Other
                    // combinations leave the icon unchanged.
                    int states = lockerModel.getAdv().getStates();
                    int magnetStates = lockerModel.getAdv().getMagnetStates();
                    if (listGongnengCode.contains("1001")) {
                        if (listCaidanCode.contains("6004")) {
                            if (states == 2) {
                                refreshBtnImg(6);
                            } else if (states == 1 && magnetStates == 0) {
                                refreshBtnImg(9);
                            } else if (states == 0 && magnetStates == 0) {
                                refreshBtnImg(10);
                            } else if (states == 1 && magnetStates == 1) {
                                refreshBtnImg(11);
                            } else if (states == 0 && magnetStates == 1) {
                                refreshBtnImg(12);
                            }
                        } else {
                            if (states == 2) {
                                refreshBtnImg(6);
                            } else if (states == 1) {
                                refreshBtnImg(3);
                            } else if (states == 0) {
                                refreshBtnImg(1);
                            }
                        }
                    } else {
                        // With 1011, lock states are shown only if 1010 is also present; otherwise
                        // mark 1 is drawn whatever the state. Without 1011 and 6004, states 1
                        // draws mark 13 and states 0 mark 1.
                        if (listGongnengCode.contains("1011")) {
                            if (listGongnengCode.contains("1010")) {
                                if (states == 2) {
                                    refreshBtnImgonlyopen(6);
                                } else if (states == 1) {
                                    refreshBtnImgonlyopen(3);
                                } else if (states == 0) {
                                    refreshBtnImgonlyopen(1);
                                }
                            } else
                                refreshBtnImgonlyopen(1);
                        } else {
                            if (listCaidanCode.contains("6004")) {
                                if (states == 2) {
                                    refreshBtnImgonlyopen(6);
                                } else if (states == 1 && magnetStates == 0) {
                                    refreshBtnImgonlyopen(9);
                                } else if (states == 0 && magnetStates == 0) {
                                    refreshBtnImgonlyopen(10);
                                } else if (states == 1 && magnetStates == 1) {
                                    refreshBtnImgonlyopen(11);
                                } else if (states == 0 && magnetStates == 1) {
                                    refreshBtnImgonlyopen(12);
                                }
                            } else {
                                if (states == 1) {
                                    refreshBtnImgonlyopen(13);
                                } else if (states == 0)
                                    refreshBtnImgonlyopen(1);
                            }

                        }
                    }
                    // Drawn once per initView, since it is skipped while already visible.
                    // Thresholds are tested high to low: with fvoltage1 "4.8", fvoltage2 "5.2" and
                    // fvoltage3 "5.6", a voltage of 5.3 is below 5.6 but at least 5.2, so voltag_2
                    // is shown. Below fvoltage1 the empty icon appears along with a low-voltage
                    // notice that receives fvoltage4.
                    if (imgBattery.getVisibility() != View.VISIBLE) {
                        if (listGongnengCode.contains("1006")) {
                            float vol = lockerAdvertising.getVoltage();
                            if (vol >= Float.parseFloat(fvoltage3)) {
                                imgBattery.setImageResource(R.drawable.voltag_3);
                            } else if (vol >= Float.parseFloat(fvoltage2)) {
                                imgBattery.setImageResource(R.drawable.voltag_2);
                            } else if (vol >= Float.parseFloat(fvoltage1)) {
                                imgBattery.setImageResource(R.drawable.voltag_1);
                            } else {
                                imgBattery.setImageResource(R.drawable.voltag_empty);
                                Utils.noticeLowVoltagenew(Activity_MydeviceDetail.this, fvoltage4);
                            }
                            imgBattery.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The updated LockerModel is written back to SDK_TBL as a Java-serialized blob.
                // search() reads this row to connect without scanning, so both sides depend on the
                // same LockerModel class. Failures are only logged. A separate writable handle is
                // opened for this write and closed after it.
                byte[] in = new byte[0];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = null;
                try {
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(lockerModel);
                    oos.flush();
                    in = baos.toByteArray();
                    oos.close();
                    baos.close();
                    DBOpenHelper helper = new DBOpenHelper(Activity_MydeviceDetail.this);
                    SQLiteDatabase dbW = helper.getWritableDatabase();
                    try {
                        dbW.execSQL("update SDK_TBL set lockModel=? where lockSn = ?", new Object[]{in, lockSn});
                    } finally {
                        dbW.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first advertising read after a connection only primes state and sets
                // notFirstGetAdv. Later reads come from an operation start, which set
                // getAdvFinished false, so the directive for sendTag goes out once and
                // getAdvFinished is restored. A read arriving with getAdvFinished already true
                // sends nothing.
                if (notFirstGetAdv) {
                    if (sendTag == 1 && !getAdvFinished) {
                        getAdvFinished = true;
                        openLockOperator(isClickText);
                    } else if (sendTag == 2 && !getAdvFinished) {
                        getAdvFinished = true;
                        closeLockOperator(isClickText);
                    }
                } else {
                    getAdvFinished = true;
                    notFirstGetAdv = true;
                }
            } else {
                byte[] data = code;
                // checkDataType classifies the reply: 1 and 2 are taken as open and close results,
                // 15 as either depending on sendTag, 3 as power-off records, and 13 as time data.
                int mark = ResultMonitor.checkDataType(data);
                Log.i(TAG, "处理结果，指令类型为：" + mark + "；wifi是否已经处理完成：" + finishOperate_wifi + "；是否支持wifi：" + wifi);
                // Counted only when this screen started the operation (markMyself 1).
                if (markMyself == 1 && (mark == 1 || (mark == 15 && sendTag == 1))) {
                    // The slider is put back only for drag operations; text-button operations
                    // never moved it.
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                    }
                    finishOperate_bluetooth = 1;
                    // finishOperate_bluetooth and finishOperate_wifi hold 0 for pending, 1 for
                    // succeeded and 2 for failed or not sent, one per path of the same operation. The dialog,
                    // toast and history upload happen here unless the gateway path already
                    // succeeded (1). In that case its handler has already closed the dialog and
                    // shown the toast, and no history is uploaded.
                    if (finishOperate_wifi == 0 || finishOperate_wifi == 2) {
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
                            // History goes up with mark 1 for an open, and 6 for a close (the V6
                            // upload uses 2).
                            if (isopenlockHisV6) uploadlockHistoryV6(1);
                            else
                                uploadDoorHistory(1);
                        }
                        XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                        // openOrClose 0 marks the operation as ended on this path.
                        openOrClose = 0;
                    }
                } else if (markMyself == 1 && (mark == 2 || (mark == 15 && sendTag == 2))) {
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                    }
                    finishOperate_bluetooth = 1;
                    if (finishOperate_wifi == 0 || finishOperate_wifi == 2) {
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
                            if (isopenlockHisV6) uploadlockHistoryV6(2);
                            else
                                uploadDoorHistory(6);
                        }
                        XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_close_success));
                        openOrClose = 0;
                    }
                } else if (mark == 3) {
                    if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
                        Log.i(TAG, "记录数据为：" + data);
                        List<PowerOffRecord> offRecords = ResultMonitor.transferDataToRecords(data);
                        if (offRecords != null && offRecords.size() > 0) {
                            uploadManualRecords(offRecords);
                        }
                    }
                } else if (mark == 13) {
                    // Time data is handed to ResultMonitor; nothing here uses a return value.
                    ResultMonitor.getTimeFromData(data);
                }

                // Reset after any non-advertising reply, so one operation yields at most one
                // result from this path.
                markMyself = 0;
            }
        }

        @Override
        public void onFailed(int i, byte[] bytes) {
            Log.i(TAG, "时间onFailed ------   errorCode -> " + i);
            if (bytes != null) {
                int mark = ResultMonitor.checkDataType(bytes);
                if (markMyself == 1 && mark == 1) {
                    //开锁
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                    }
                    finishOperate_bluetooth = 2;

                    // Intentionally empty: a configured gateway whose reply is still pending
                    // decides the outcome, through tag 155 or 156 or the timer.
                    if (finishOperate_wifi == 0 && wifi == 1 && gateway != null && !"".equals(gateway)) {

                    } else if (finishOperate_wifi == 1) {
                        //已经处理了
                    } else if (finishOperate_wifi == 2 || wifi == 2) {
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_open_failed));
                        openOrClose = 0;
                    }
                } else if (markMyself == 1 && mark == 2) {
                    if (!isClickText) {
                        imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                    }
                    finishOperate_bluetooth = 2;

                    if (finishOperate_wifi == 0 && wifi == 1 && gateway != null && !"".equals(gateway)) {

                    } else if (finishOperate_wifi == 1) {
                        //已经处理了
                    } else if (finishOperate_wifi == 2 || wifi == 2) {
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog = false;
                        XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_close_failed));
                        openOrClose = 0;
                    }
                }
            }
        }
    };

    /**
     * False after each search() until the first advertising read following the connection has been
     * handled.
     */
    private boolean notFirstGetAdv;

    /**
     * Builds and sends the open directive from the advertising data just read. bindingKey and
     * manufactureKey come from BaseUtils.dispose on newSninfo with CR and LF removed, plus the
     * appKey. The command version is the first row of enabled (fstate 0) 4001 features stored for
     * this lock, sorted descending as text. Version 6.0 uses lockOperationV6; every other version,
     * or none, uses lockOperation with operation code 1 and getnewUtctime.
     */
    private void openLockOperator(boolean is) {
        Map map = BaseUtils.dispose(mydevice.getNewSninfo().replaceAll("[\\r\\n]", ""), mydevice.getAppKey());
        String bindingKey = map.get("bindingKey").toString();
        String manufactureKey = map.get("manufactureKey").toString();
        String fcommandversion = "";
        // Opens its own readable handle and closes it in finally, leaving the long-lived db field
        // untouched.
        SQLiteDatabase dbV = new DBOpenHelper(this).getReadableDatabase();
        try {

            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '4001' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = dbV.rawQuery(sql, new String[]{lockSn});
            if (cursor.moveToNext()) {
                fcommandversion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            dbV.close();
        }
        // If the query failed or found no row, fcommandversion stays empty and the plain
        // lockOperation is used.
        String openString = "";
        if (!fcommandversion.equals("")) {
            // The below-3.0 branch and the final else build the same call, so only 6.0 changes the
            // directive.
            if (fcommandversion.compareTo("3.0") < 0) {
                openString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, getnewUtctime());
            } else if ("6.0".equals(fcommandversion)) {
                // V6 arguments: operation 1, a fixed 1, the device id as a string, AppId, and the
                // estimated server time cast to int.
                openString = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, 1, bleopenlockDeviceId + "", AppId, (int) getnewUtctime());
            } else {
                openString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, getnewUtctime());
            }
        } else {
            openString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 1, getnewUtctime());
        }
        Log.i(TAG, "openString -> sent");
        sendCode(openString);
        // For drags the slider returns to its original bounds as soon as the directive is sent,
        // before any reply.
        if (!is) {
            imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
        }
    }

    /**
     * Same steps as openLockOperator with operation code 2; the two must keep the same key
     * derivation and version choice.
     */
    private void closeLockOperator(boolean is) {
        Map map = BaseUtils.dispose(mydevice.getNewSninfo().replaceAll("[\\r\\n]", ""), mydevice.getAppKey());
        String bindingKey = map.get("bindingKey").toString();
        String manufactureKey = map.get("manufactureKey").toString();
        String fcommandversion = "";
        SQLiteDatabase dbV = new DBOpenHelper(this).getReadableDatabase();
        try {

            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '4001' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = dbV.rawQuery(sql, new String[]{lockSn});
            if (cursor.moveToNext()) {
                fcommandversion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            dbV.close();
        }
        String closeString = "";
        if (!fcommandversion.equals("")) {
            if (fcommandversion.compareTo("3.0") < 0) {
                closeString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, getnewUtctime());

            } else if ("6.0".equals(fcommandversion)) {
                closeString = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, 1, bleopenlockDeviceId + "", AppId, (int) getnewUtctime());
            } else {
                closeString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, getnewUtctime());
            }
        } else {
            closeString = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockSn, manufactureKey, 2, getnewUtctime());
        }
        Log.i(TAG, "closeString -> sent");
        sendCode(closeString);
        if (!is) {
            imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
        }
    }

    /**
     * Removes the Bluetooth on/off listener that checkProcess registered; connection links are
     * torn down in onPause instead.
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, "----------onDestroy ---------");
        if (bluetoothStateListener != null)
            ClientManager.getClient(Activity_MydeviceDetail.this).unregisterBluetoothStateListener(bluetoothStateListener);
        super.onDestroy();
    }

    /**
     * On connect, mConnected is set, the priming advertising read is requested, and
     * mBleConnectStatusListener is registered for this MAC. That listener removes itself after its
     * first event, so each successful connect re-arms it. A failed connect only clears mConnected;
     * no retry starts here.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int code) {
            mConnected = true;
            getAdvertisingInfo();
            ClientManager.getClient(Activity_MydeviceDetail.this).registerConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int code) {
            mConnected = false;
            Log.i(TAG, "时间11为:" + System.currentTimeMillis());
        }
    };

    /**
     * Logging only; this is the listener that disconnectBle unregisters.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
        }
    };

    /**
     * On disconnect, gateway locks switch the icon to mark 8, since the gateway path still works,
     * and search() reconnects. Statuses other than connected or disconnected show connecting and
     * search again.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int connectStatus) {
            // 16: connected, 32: disconnected
            if (connectStatus == Constants.STATUS_CONNECTED) {
            } else if (connectStatus == Constants.STATUS_DISCONNECTED) {
                Log.i(TAG, "蓝牙设备断开,重连");
                if (wifi == 1 && gateway != null && !"".equals(gateway)) {
                    if (listGongnengCode.contains("1001"))
                        refreshBtnImg(8);
                    else
                        refreshBtnImgonlyopen(8);
                }
                search();
            } else {
                if (listGongnengCode.contains("1001")) {
                    refreshBtnImg(2);
                    search();
                } else {
                    refreshBtnImgonlyopen(2);
                    search();
                }
            }
            // Unregisters itself after any event, so it handles one status change per connection.
            ClientManager.getClient(Activity_MydeviceDetail.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
        }
    };

    private CountDownTimer countDownTimer;

    /**
     * Operation watchdog: replaces any running timer with a 60-second countdown. If the dialog is
     * still open at the end, it is closed with a timeout toast. When the Bluetooth link is down, a
     * new search starts for gateway locks with Bluetooth on and for wifi 2 locks. The condition
     * groups as (wifi == 1 && enableBluetooth) || wifi == 2.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    if (!mConnected && lockSn != null) {
                        if (wifi == 1 && enableBluetooth || wifi == 2)
                            search();
                    }
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer has been created; the cancelled timer stays in the field until
     * startTimer1 replaces it.
     */
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initClick() {
        applyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply-message screen opens only with network.
                if (!ButtonUtils.isFastDoubleClick(R.id.applyRecords)) {
                    if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
                        Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_LockApplyMessage.class);
                        intent.putExtra("lockSn", lockSn);
                        intent.putExtra("lockName", mydevice.getSnName());
                        startActivity(intent);
                    }
                }
            }
        });
        tv_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.mydevice_unlock)) {
                    // Unlike the drag, the text buttons start an operation only when a gateway is
                    // configured or Bluetooth is connected; otherwise the tap does nothing.
                    // isClickText true makes the result handlers leave the status image alone.
                    if (wifi == 1 && gateway != null && !"".equals(gateway) || mConnected) {
                        sendTag = 1;
                        LoadingStaticDialog.showLoadingDialog(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_opening));
                        startTimer1();
                        missDialog = true;
                        //开门操作

                        markMyself = 1;
                        finishOperate_bluetooth = 0;
                        finishOperate_wifi = 0;
                        openOrClose = 1;
                        uuid = UUID.randomUUID().toString();
                        if (isopenlockHisV6) {
                            bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                            uuid = "" + bleopenlockDeviceId;
                        }
                        isClickText = true;
                        if (mConnected && getAdvFinished) {
                            getAdvertisingInfo();
                            finishOperate_wifi = 2;
                        } else if (wifi == 1 && gateway != null && !"".equals(gateway) && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                            OperatorApi key = OperatorApi.lockOrUnlockChildDevice(Activity_MydeviceDetail.this, 1, gateway, lockSn, uuid);
                            key.setTag("155");
                            ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, key);
                        }
                    }
                }
            }
        });
        // Close button: same flow with sendTag 2, operation 2 and tag 156.
        tv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.mydevice_lock)) {
                    if (wifi == 1 && gateway != null && !"".equals(gateway) || mConnected) {
                        sendTag = 2;
                        LoadingStaticDialog.showLoadingDialog(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_closing));
                        startTimer1();
                        missDialog = true;
                        //关门操作

                        markMyself = 1;
                        finishOperate_bluetooth = 0;
                        finishOperate_wifi = 0;
                        openOrClose = 2;
                        uuid = UUID.randomUUID().toString();
                        if (isopenlockHisV6) {
                            bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                            uuid = "" + bleopenlockDeviceId;
                        }
                        isClickText = true;
                        if (mConnected && getAdvFinished) {
                            getAdvertisingInfo();
                            finishOperate_wifi = 2;
                        } else if (wifi == 1 && gateway != null && !"".equals(gateway) && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                            OperatorApi key = OperatorApi.lockOrUnlockChildDevice(Activity_MydeviceDetail.this, 2, gateway, lockSn, uuid);
                            key.setTag("156");
                            ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, key);
                        }
                    }
                }
            }
        });

        // The open-only image always starts an open, without the gateway-or-connected check the
        // text buttons make.
        imgDeviceStatusonlyoepn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.img_device_status_onlyopen)) {
                    sendTag = 1;
                    LoadingStaticDialog.showLoadingDialog(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_opening));
                    startTimer1();
                    missDialog = true;
                    //开门操作

                    markMyself = 1;
                    finishOperate_bluetooth = 0;
                    finishOperate_wifi = 0;
                    openOrClose = 1;
                    uuid = UUID.randomUUID().toString();
                    if (isopenlockHisV6) {
                        bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                        uuid = "" + bleopenlockDeviceId;
                    }
                    if (mConnected && getAdvFinished) {
                        getAdvertisingInfo();
                        finishOperate_wifi = 2;
                    } else if (wifi == 1 && gateway != null && !"".equals(gateway) && isNetworkAvailable(Activity_MydeviceDetail.this)) {
                        OperatorApi key = OperatorApi.lockOrUnlockChildDevice(Activity_MydeviceDetail.this, 1, gateway, lockSn, uuid);
                        key.setTag("155");
                        ApiClient.postRequestNoCache(Activity_MydeviceDetail.this, key);
                    }

                }
            }
        });

        // With a gateway configured and network available, the URL manager opens with urltype "1";
        // without a gateway a tips dialog is shown instead.
        imgurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.pwd)) {
                    if (wifi == 1 && gateway != null && !"".equals(gateway)) {
                        if (isNetworkAvailable(Activity_MydeviceDetail.this)) {
                            Intent intent = new Intent(Activity_MydeviceDetail.this, Activity_URLManager.class);
                            intent.putExtra("locksn", lockSn);
                            intent.putExtra("lockName", mydevice.getSnName());
                            intent.putExtra("gateway", mydevice.getGateway());
                            intent.putExtra("urltype", "1");
                            startActivity(intent);
                        }
                    } else {
                        DialogCommon1 dialogCommon1 = new DialogCommon1(Activity_MydeviceDetail.this);
                        dialogCommon1.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogCommon1.setContent(getResources().getString(R.string.two_204));
                        dialogCommon1.setRightBtnTitle(getResources().getString(R.string.confirm));
                        dialogCommon1.show();
                    }

                }
            }
        });
    }


    /**
     * Records an operation on the server under tag 124 as a JSON request, carrying the operation's
     * uuid; callers pass 1 for open and 6 for close.
     */
    private void uploadDoorHistory(int openOrCloseMark) {
        Log.i(TAG, "uploadDoorHistory  type -> " + openOrCloseMark + "；uuId："+uuid);
        OperatorApi guestHistory = OperatorApi.uploadDoorHistory(this, lockSn, null, openOrCloseMark, uuid);
        guestHistory.setTag("124");
        ApiClient.jsonRequest(Activity_MydeviceDetail.this, guestHistory);
    }

    /**
     * V6 form: identifies the operation by bleopenlockDeviceId with marks 1 and 2, sent with
     * postRequestNoCache under the same tag 124.
     */
    private void uploadlockHistoryV6(int openOrCloseMark) {
        OperatorApi guestHistory = OperatorApi.uploadlockHistoryV6(this, lockSn, bleopenlockDeviceId + "", openOrCloseMark);
        guestHistory.setTag("124");
        ApiClient.postRequestNoCache(this, guestHistory);
    }

    /**
     * True from each onResume until the first opreateAfterNetChanged call clears it.
     */
    private boolean firstTimeNet = true;

    /**
     * Tears down links only when isAppOnForeground finds the app's process in the foreground:
     * drops Bluetooth, stops the timer, unregisters the connectivity receiver from onStart, tells
     * the gateway to disconnect (mode 2) and closes the websocket. Any exception during this
     * teardown is swallowed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (isAppOnForeground()) {
                if (lockMacAddress != null) {
                    ClientManager.getClient(Activity_MydeviceDetail.this).unregisterConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
                }
                disconnectBle();
                stopTimer1();
                if (netWorkStateReceiver != null) {
                    try {
                        unregisterReceiver(netWorkStateReceiver);
                    } catch (Exception e) {
                    }
                }
                OperatorApi gatewayLock;
                gatewayLock = OperatorApi.connectOrDisconnectChildDevice(this, gateway, lockSn, UUID.randomUUID().toString(), 2);
                ApiClient.postRequestNoCache(this, gatewayLock);

                WsManager.getInstance(messageCallback).disconnect();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Re-arms firstTimeNet so opreateAfterNetChanged ignores the first network callback after each
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        firstTimeNet = true;
    }

    MyHandler handler;

    /**
     * Message 1 re-reads the advertising data if the shared LockManager reports a connection;
     * other messages are ignored.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    if (lockManager.mConnected) {
                        Log.i(TAG, "时间13：" + System.currentTimeMillis());
                        getAdvertisingInfo();
                    } else {
                        Log.i(TAG, "-------- Disconnection ---------");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * True when a running process named after this package has IMPORTANCE_FOREGROUND; a null
     * process list counts as not foreground.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs loadData to rebuild and refetch, then checks AppId: values below 9999 trigger a tag 159
     * fetch. A new connectivity receiver is registered on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData();
        AppId = PreferenceHelper.getAppId();
        if (AppId < 9999)
            getUserInfoAppId();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netWorkStateReceiver, intentFilter);
    }

    /**
     * The reply under tag 159 is a numeric string that becomes AppId.
     */
    private void getUserInfoAppId() {
        OperatorApi copiedList = OperatorApi.getUserinfoAppId(this);
        copiedList.setTag("159");
        ApiClient.postRequestNoCache(this, copiedList);
    }


    /**
     * Chooses the initial icon and starts the gateway link. For a gateway lock that is online:
     * mark 8, a gateway connect (mode 1) with a fresh uuid, and a websocket to getWsUrl plus
     * lockSn_userId_1; lockSn "ABC" with user id "42" gives the suffix ABC_42_1. Offline gateway
     * locks and locks without a gateway start at mark 2.
     */
    private void initdata() {
        if (wifi == 1 && gateway != null && !"".equals(gateway)) {
            if (listGongnengCode.contains("1001")) {
                if (!isNetworkAvailable(Activity_MydeviceDetail.this)) {
                    refreshBtnImg(2);
                } else {
                    refreshBtnImg(8);
                    OperatorApi gatewayLock;
                    gatewayLock = OperatorApi.connectOrDisconnectChildDevice(this, gateway, lockSn, UUID.randomUUID().toString(), 1);
                    ApiClient.postRequestNoCache(this, gatewayLock);
                    WsManager.getInstance(messageCallback).init(NetworkConstant.getWsUrl() + lockSn + "_" + PreferenceHelper.getUserId() + "_1");
                }
            } else {
                if (listGongnengCode.contains("1011")) {
                    if (modetype == 1) {
                        if (!isNetworkAvailable(Activity_MydeviceDetail.this)) {
                            refreshBtnImgonlyopen(2);
                        } else {
                            refreshBtnImgonlyopen(8);
                            OperatorApi gatewayLock;
                            gatewayLock = OperatorApi.connectOrDisconnectChildDevice(this, gateway, lockSn, UUID.randomUUID().toString(), 1);
                            ApiClient.postRequestNoCache(this, gatewayLock);
                            WsManager.getInstance(messageCallback).init(NetworkConstant.getWsUrl() + lockSn + "_" + PreferenceHelper.getUserId() + "_1");

                        }
                    }
                } else {
                    if (!isNetworkAvailable(Activity_MydeviceDetail.this)) {
                        refreshBtnImgonlyopen(2);
                    } else {
                        refreshBtnImgonlyopen(8);
                        OperatorApi gatewayLock;
                        gatewayLock = OperatorApi.connectOrDisconnectChildDevice(this, gateway, lockSn, UUID.randomUUID().toString(), 1);
                        ApiClient.postRequestNoCache(this, gatewayLock);
                        WsManager.getInstance(messageCallback).init(NetworkConstant.getWsUrl() + lockSn + "_" + PreferenceHelper.getUserId() + "_1");

                    }
                }
            }
        } else {
            if (listGongnengCode.contains("1001")) {
                refreshBtnImg(2);
            } else if (listGongnengCode.contains("1011")) {
                if (modetype == 1) {
                    refreshBtnImgonlyopen(2);
                }
            } else {
                refreshBtnImgonlyopen(2);
            }
        }
        // A Bluetooth search runs only for locks with feature 1001 or 1005, and only when
        // enableBluetooth is already true. Otherwise gateway locks rely on the gateway, and other
        // locks show the Bluetooth banner when Bluetooth is off.
        if (listGongnengCode.contains("1001") || listGongnengCode.contains("1005")) {
            if (lockSn != null && enableBluetooth) {
                Log.i(TAG, "enableBluetooth:" + enableBluetooth);
                search();
            } else if (!"".equals(gateway) && gateway != null) {

            } else if (!checkBluetoothState()) {
                tv_openBluetooth.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Websocket frames. An empty message redraws the gateway icon and re-sends the gateway connect
     * request. Otherwise the hex frame becomes bytes, and bits 4 to 6 of byte 16 give stateflag: 0
     * or 5 → open 1, 1 or 4 → open 0, anything else → 2. Bits 5 and 6 of byte 17 give bandflag.
     * Frames need at least 18 bytes.
     */
    private MessageCallback messageCallback = (message) -> {
        if ("".equals(message)) {
            // The empty-message branch always draws on the two-way image through refreshBtnImg.
            refreshBtnImg(8);
            OperatorApi gatewayLock;
            gatewayLock = OperatorApi.connectOrDisconnectChildDevice(Activity_MydeviceDetail.this, gateway, lockSn, UUID.randomUUID().toString(), 1);
            ApiClient.postRequestNoCache(this, gatewayLock);
        } else {
            byte[] bytes = OTAFactory.hexStr2Byte(message);
            // Example: byte 16 = 0x50 shifts to 5, masks to 5, so open = 1; byte 17 = 0x20 shifts
            // to 1, masks to 1. With features 1001 and 6004 that draws mark 11.
            int stateflag = (bytes[16] & 0xff) >> 4;
            stateflag = stateflag & 0x07;
            int open = 2;
            if (stateflag == 0x00 || stateflag == 0x05) {
                open = 1;
            } else if (stateflag == 0x01 || stateflag == 0x04) {
                open = 0;
            }
            Log.i(TAG, "连接:" + Arrays.toString(bytes));
            int bandflag = (bytes[17] & 0xff) >> 5;
            bandflag = bandflag & 0x03;
            Log.i(TAG, "连接:" + open + "；" + bandflag);
            // Same mapping rules as writeCallBack uses for advertising states, with open in place
            // of states and bandflag in place of magnetStates.
            if (listGongnengCode.contains("1001")) {
                if (listCaidanCode.contains("6004")) {
                    if (open == 2) {
                        refreshBtnImg(6);
                    } else if (open == 1 && bandflag == 0) {
                        refreshBtnImg(9);
                    } else if (open == 0 && bandflag == 0) {
                        refreshBtnImg(10);
                    } else if (open == 1 && bandflag == 1) {
                        refreshBtnImg(11);
                    } else if (open == 0 && bandflag == 1) {
                        refreshBtnImg(12);
                    }
                } else {
                    if (open == 2) {
                        refreshBtnImg(6);
                    } else if (open == 1)
                        refreshBtnImg(3);
                    else if (open == 0)
                        refreshBtnImg(1);
                }

            } else {
                if (listGongnengCode.contains("1011")) {
                    if (!listGongnengCode.contains("1010"))
                        refreshBtnImgonlyopen(1);
                    else {
                        if (open == 2) {
                            refreshBtnImgonlyopen(6);
                        } else if (open == 1)
                            refreshBtnImgonlyopen(3);
                        else if (open == 0)
                            refreshBtnImgonlyopen(1);
                    }
                } else {

                    if (listCaidanCode.contains("6004")) {
                        if (open == 2) {
                            refreshBtnImgonlyopen(6);
                        } else if (open == 1 && bandflag == 0) {
                            refreshBtnImgonlyopen(9);
                        } else if (open == 0 && bandflag == 0) {
                            refreshBtnImgonlyopen(10);
                        } else if (open == 1 && bandflag == 1) {
                            refreshBtnImgonlyopen(11);
                        } else if (open == 0 && bandflag == 1) {
                            refreshBtnImgonlyopen(12);
                        }
                    } else {
                        if (open == 1)
                            refreshBtnImgonlyopen(13);
                        else if (open == 0)
                            refreshBtnImgonlyopen(1);
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK.
        if (resultCode == -1 && requestCode == REQUEST_ENABLE_BT) {
            // 本应用的蓝牙已被授权
            tv_openBluetooth.setVisibility(View.GONE);
        } else if (requestCode == 999 && data != null) {
            // A 999 child that returns data also closes this screen and passes RESULT_OK back to
            // the caller.
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Request code compared in onActivityResult for the Bluetooth enable request.
     */
    private static int REQUEST_ENABLE_BT = 1111;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    /**
     * Set when Bluetooth is on at creation or turned on later, cleared when it goes off.
     */
    private boolean enableBluetooth;

    /**
     * Receives EventBus events on the main thread. The base handleEvent runs first; request codes
     * 10016 and 10007 then close this screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        handleEvent(entity);
        if (entity.requestCode == 10016) {
            finish();
        } else if (entity.requestCode == 10007) {
            finish();
        } else if (entity.requestCode == 10041) {
            if (entity.getData() != null) {
                entity.getData().equals("0");
            }
        } else if (entity.requestCode == 10015) {
            entity.getData();
        }
    }

    /**
     * Dispatch point for every successful request from this screen, keyed by the tag set on the
     * request. Refresh bookkeeping for the inherited smartRefreshLayout runs first, whatever the
     * tag.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object result, String tag, int pages) {
        if (null != smartRefreshLayout) {//刷新
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();                                               //数据加载完毕, 关闭刷新动画
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // page advances on every successful reply, whichever request it answers.
        page++;
        if (isFooterEnable) {
            smartRefreshLayout.setLoadmoreFinished(page >= pages);                                   //无数据
        }

        if (null != tag) {
            // Login replies: tag 100001 stores the token; tag 100003 either opens account binding
            // with openId (binding 1) or saves the returned user and its ids and token (binding
            // 2).
            if (tag.equals("100001")) {
                if (StaticLoginDialog.isAutoLogin)
                    StaticLoginDialog.isAutoLogin = false;
                if (UserProfileApi.loginEntitySaveToken(this, result)) {
                    StaticLoginDialog.dismissLoginDialog(this);
                }
            } else if (tag.equals("100003")) {
                //第三方登录
                if (StaticLoginDialog.isAutoLogin)
                    StaticLoginDialog.isAutoLogin = false;

                ThirdUserProfileApi.ThirdUserProfile third = ThirdUserProfileApi.getEntitySuccessFromNet(this, result);

                if (third != null) {
                    if (third.getBinding() == 1) {
                        //去绑定账号
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } else if (third.getBinding() == 2) {
                        //已经绑定账号
                        if (third.getUserInfo() != null) {
                            UserProfileApi.save(this, third.getUserInfo());
                            UserProfileApi.UserProfileEntity entity = third.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(entity.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(entity.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(entity.getToken()));
                            StaticLoginDialog.dismissLoginDialog(this);
                        }
                    }
                }
            }
        }

        if (null != tag) {
            // isEnter follows the reply's state: true only for state 1, false for any other state
            // or an unparsed reply.
            if (tag.equals("112")) {
                OperatorApi.OperatorEntity shenhe = OperatorApi.getModelFromNet(result);
                if (shenhe != null) {
                    if (shenhe.getState() == 1) {
                        isEnter = true;
                    } else isEnter = false;
                } else isEnter = false;
            } else if (tag.equals("113")) {
            } else if (tag.equals("114")) {
                // The apply icon shows applay_list2 when there are pending entries and
                // applay_list1 otherwise.
                dataS = (ArrayList<LockApplyMessageApi.LockApplyMessageEntity>) LockApplyMessageApi.getEntityFromNet(result);
                if (dataS != null && dataS.size() != 0) {
                    applyMessage.setImageDrawable(getDrawable(R.drawable.applay_list2));
                } else {
                    applyMessage.setImageDrawable(getDrawable(R.drawable.applay_list1));
                }
            } else if (tag.equals("155")) {
                if (!isClickText) {
                    imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                }
                Log.i(TAG, ";是否连接1:" + mConnected + "；蓝牙是否处理：" + finishOperate_bluetooth);
                finishOperate_wifi = 1;
                if (!mConnected || (mConnected && finishOperate_bluetooth == 0) || finishOperate_bluetooth == 2) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog = false;
                    XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                    openOrClose = 0;
                }
            } else if (tag.equals("156")) {
                if (!isClickText) {
                    imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                }
                Log.i(TAG, ";是否连接2:" + mConnected + "；蓝牙是否处理：" + finishOperate_bluetooth);
                finishOperate_wifi = 1;
                if (!mConnected || (mConnected && finishOperate_bluetooth == 0) || finishOperate_bluetooth == 2) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog = false;
                    XToastUtil.showToast(Activity_MydeviceDetail.this, getResources().getString(R.string.act_m300_room_guest_toast_close_success));
                    openOrClose = 0;
                }
            } else if (tag.equals("159")) {
                // The result is a numeric string; it is also saved under the key UserAppIdNew.
                AppId = Integer.parseInt((String) result);
                PreferenceHelper.saveKeystr("UserAppIdNew", "" + AppId);
            } else if (tag.equals("666")) {

                // Replaces all feature and menu data and updates mydevice from the first device
                // entry, then calls initView, which redraws menus and restarts the gateway and
                // Bluetooth work with the new data. Without a device entry the lists change but
                // the view is not rebuilt.
                AllDeviceInfoApi.InfoDetail alldevicemenussEntityList = AllDeviceInfoApi.getModelFromNet(result);
                listGongneng = alldevicemenussEntityList.getDevicefeatures();
                listCaidan = alldevicemenussEntityList.getDevicemenus();
                listGongnengCode = alldevicemenussEntityList.getDevicefeaturescode();
                listCaidanCode = alldevicemenussEntityList.getDevicemenuscode();
                listAllCommandParams = alldevicemenussEntityList.getCommandParams();
                List<AlldevicesApi.DeviceInfoEntity> cacheDevicesList = new ArrayList<>();
                cacheDevicesList = alldevicemenussEntityList.getMydevice();
                if (cacheDevicesList != null && cacheDevicesList.size() > 0) {
                    AlldevicesApi.DeviceInfoEntity tmpDevice = cacheDevicesList.get(0);
                    {
                        upgradeMark = tmpDevice.getUpgradeMark();
                        wifi = tmpDevice.getWifi();
                        gateway = tmpDevice.getGateway();
                        otpinfo = tmpDevice.getOtpsninfo();
                        mydevice.setUpgradeMark(tmpDevice.getUpgradeMark());
                        mydevice.setWifi(tmpDevice.getWifi());
                        mydevice.setGateway(tmpDevice.getGateway());
                        mydevice.setOtpsninfo(tmpDevice.getOtpsninfo());
                        mydevice.setSnName(tmpDevice.getDeviceName());
                        mydevice.setAppKey(tmpDevice.getAppKey());
                        mydevice.setPermissions(tmpDevice.getPermissions());
                        mydevice.setLastClickTime(tmpDevice.getLastClickTime());
                        mydevice.setSnInfo(tmpDevice.getSnInfo());
                        mydevice.setNewSninfo(tmpDevice.getNewSninfo());
                        mydevice.setBoardModel(tmpDevice.getBoardModel());
                        mydevice.setSversionofsoft(tmpDevice.getFirmwareVersion());
                        mydevice.setLversionofsoft(tmpDevice.getHardwareVersion());
                        mydevice.setClickTimes(tmpDevice.getClickTimes());
                        mydevice.setDeviceType(tmpDevice.getDeviceType());
                        mydevice.setFpic(tmpDevice.getFpic());
                        detail_lockname.setText(mydevice.getSnName());
                        initView();
                    }
                }

                // utctime is in milliseconds. It is stored in seconds together with the local
                // clock at receipt, the pair getnewUtctime uses. A non-numeric value keeps the
                // previous pair.
                String utctime = alldevicemenussEntityList.getUtctime();
                if (utctime != null) {
                    try {
                        serverutctime = Long.parseLong(utctime) / 1000;
                        localutctime = System.currentTimeMillis() / 1000;
                    } catch (Exception e) {

                    }
                }
                // A background thread replaces this lock's rows in four tables (features, menus,
                // command params, voltage thresholds), deleting and then inserting each.
                // openLockOperator reads the feature table for the 4001 version, so a directive
                // built before this finishes uses the previous rows. It uses its own writable
                // handle and closes it at the end.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBOpenHelper helper = new DBOpenHelper(Activity_MydeviceDetail.this);
                        SQLiteDatabase db = helper.getWritableDatabase();
                        db.execSQL("delete from t_virtualdeviceFeatures where fsn = ?", new Object[]{mydevice.getSn()});
                        for (AllDeviceInfoApi.AlldevicefeaturesEntity alldevicefeaturesEntity : listGongneng) {
                            db.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)"
                                    , new Object[]{mydevice.getSn(), alldevicefeaturesEntity.getFvirtualDeviceId(), alldevicefeaturesEntity.getFcode(), alldevicefeaturesEntity.getFcommandCode(), alldevicefeaturesEntity.getFcommandVersion(), alldevicefeaturesEntity.getFstate(), alldevicefeaturesEntity.getFdescription()});
                        }

                        db.execSQL("delete from t_virtualdeviceMenus where fsn = ?", new Object[]{mydevice.getSn()});
                        for (AllDeviceInfoApi.AlldevicemenussEntity alldevicemenussEntity : listCaidan) {
                            db.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)"
                                    , new Object[]{mydevice.getSn(), alldevicemenussEntity.getFvirtualDeviceId(), alldevicemenussEntity.getFcode(), alldevicemenussEntity.getFcommandCode(), alldevicemenussEntity.getFcommandVersion(), alldevicemenussEntity.getFstate(), alldevicemenussEntity.getFdescription(), alldevicemenussEntity.getFpic(), alldevicemenussEntity.getFmenuPriority()});
                        }

                        db.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?", new Object[]{mydevice.getSn()});
                        for (AllDeviceInfoApi.AllCommandParamsEntity alldevicemenussEntity : listAllCommandParams) {
                            db.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)"
                                    , new Object[]{mydevice.getSn(), alldevicemenussEntity.getFvirtualDeviceId(), alldevicemenussEntity.getFcommandcode(), alldevicemenussEntity.getFparamcode(), alldevicemenussEntity.getFminValue(), alldevicemenussEntity.getFmaxValue(), alldevicemenussEntity.getFdefaultValue(), alldevicemenussEntity.getFdescription(), alldevicemenussEntity.getFstate()});
                        }
                        db.execSQL("delete from t_allvoltagecfg where fsn = ? ", new Object[]{mydevice.getSn()});
                        db.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)"
                                , new Object[]{mydevice.getSn(), alldevicemenussEntityList.getFvoltage1(), alldevicemenussEntityList.getFvoltage2(), alldevicemenussEntityList.getFvoltage3(), alldevicemenussEntityList.getFvoltage4()});
                        db.close();
                    }
                }).start();

            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int falure_code, String errMsg, String tag) {
        if (null != smartRefreshLayout) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        if (null != tag) {
            // A login failure logs off and opens the login screen, returning before showError.
            if (tag.equals("100001") || tag.equals("100002") || tag.equals("100003")) {
                if (StaticLoginDialog.isAutoLogin)
                    StaticLoginDialog.isAutoLogin = false;
                PreferenceHelper.logOff(this);
                Intent in = new Intent(this, LoginIndexActivity.class);
                startActivity(in);
                return;
            } else if (tag.equals("155") || tag.equals("156")) {
                if (!isClickText) {
                    imgDeviceStatus.layout(leftX, topY, rightX, bottomY);
                }
                if (!mConnected || (mConnected && finishOperate_bluetooth == 2)) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog = false;
                    finishOperate_wifi = 2;
                    openOrClose = 0;
                    XToastUtil.showToast(Activity_MydeviceDetail.this, errMsg);
                    showError();
                }
                return;
            } else if (tag.equals("666")) {
                initView();
            }
        }
        showError();
    }

    @Override
    public void networkCodeLoginInvalid(String errMsg) {
        if (null != smartRefreshLayout) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        PreferenceHelper.saveToken("0000");
        StaticLoginDialog.showToLoginDialog(this, this);
        showError();
    }

    @Override
    public void networkCodeVersionInvalid(String errMsg) {
        if (null != smartRefreshLayout) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        StaticLoginDialog.showToVersionDialog(this);
        showError();
    }

    /**
     * Uploads power-off records read from the lock under tag 126. Each record's time is multiplied
     * by 60000, so a time of 3 becomes 180000. Types map "01" → "5", "02" and "03" → "4", "10" →
     * "9", "11" → "10"; any other type is uploaded with no type key.
     */
    private void uploadManualRecords(List<PowerOffRecord> records) {
        Log.i(TAG, "----------- uploadManualRecords -----------");
        List recordList = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            PowerOffRecord record = records.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("time", record.getTime() * 60000L);
            if ("01".equals(record.getType()))
                map.put("type", "5");
            else if ("02".equals(record.getType()))
                map.put("type", "4");
            else if ("03".equals(record.getType()))
                map.put("type", "4");
            else if ("10".equals(record.getType()))
                map.put("type", "9");
            else if ("11".equals(record.getType()))
                map.put("type", "10");
            recordList.add(map);
        }
        OperatorApi guestHistory = OperatorApi.uploadDoorHistoryNew(Activity_MydeviceDetail.this, lockSn, recordList);
        guestHistory.setTag("126");
        ApiClient.jsonRequest(Activity_MydeviceDetail.this, guestHistory);
    }

    @Override
    public void onBackPressed() {
        if (missDialog) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
        } else
            super.onBackPressed();
    }

    /**
     * Apply messages from the tag 114 reply; only their count chooses the apply icon.
     */
    private ArrayList<LockApplyMessageApi.LockApplyMessageEntity> dataS;


    @Override
    public void opreateAfterNetChanged(boolean enable) {
        if (!firstTimeNet) {
            Log.i(TAG, "opreateAfterNetChanged:" + enable);
            String permisstion = mydevice.getPermissions();
            List<String> realCaidanCode = new ArrayList<>();
            for (String string : listCaidanCode) {
                if (string.startsWith("1")) {
                    realCaidanCode.add(string);
                }
            }
            int[] imgIds = new int[]{R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four
                    , R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight};
            int[] textIds = new int[]{R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four
                    , R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};

            // The slot index must match detailmenusInitialize: the OTP share slot is slot 0 when
            // present, and B100 with 1017 uses an extra MiniERP slot before settings.
            int viewindex = (listGongnengCode.contains("1011") && isEnableShareOTPlink) ? 1 : 0;
            if (enable) {
                for (int i = 0; i < realCaidanCode.size(); i++) {
                    ImageView img_index = findViewById(imgIds[viewindex]);
                    TextView text_index = findViewById(textIds[viewindex]);
                    if (realCaidanCode.get(i).equals("1012")) {
                        if (permisstion.contains("1")) {
                            img_index.setImageDrawable(getDrawable(R.drawable.tenantmanagement));
                            isEnableRoomManage = true;
                            text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                        }
                    } else if (realCaidanCode.get(i).equals("1013")) {
                        if (permisstion.contains("2")) {
                            img_index.setImageDrawable(getDrawable(R.drawable.membersmanagement));
                            isEnableMemberManage = true;
                            text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                        }
                    } else if (realCaidanCode.get(i).equals("1014")) {
                        if (permisstion.contains("5")) {
                            img_index.setImageDrawable(getDrawable(R.drawable.pwd));
                            text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                            isEnablePwd = true;
                        }
                    } else if (realCaidanCode.get(i).equals("1015")) {
                        if (permisstion.contains("4")) {
                            img_index.setImageDrawable(getDrawable(R.drawable.zhiwen_true));
                            text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                            isEnableFinger = true;
                        }
                    } else if (realCaidanCode.get(i).equals("1016")) {
                        if (permisstion.contains("3")) {
                            img_index.setImageDrawable(getDrawable(R.drawable.openrecord));
                            text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                            isEnableRecord = true;
                        }
                    } else if (realCaidanCode.get(i).equals("1017")) {
                        if ("B100".equals(mydevice.getDeviceType())) {
                            viewindex += 1;
                            img_index = findViewById(imgIds[viewindex]);
                            text_index = findViewById(textIds[viewindex]);
                        }
                        if (mydevice.getLandlordId().equals(PreferenceHelper.getUserId()) || permisstion.contains("7")) {
                            img_index.setImageDrawable(getDrawable(R.drawable.opensetting));
                            isEnableSettings = true;
                            text_index.setTextColor(getResources().getColor(R.color.textColorMain));
                        }
                    } else if (!realCaidanCode.get(i).equals("1018")) {
                        continue;
                    }
                    viewindex += 1;
                }
            } else {
                // Disable pass: the same slot walk, with the B100 MiniERP slot passed over
                // unchanged.
                for (int i = 0; i < realCaidanCode.size(); i++) {
                    ImageView img_index = findViewById(imgIds[viewindex]);
                    TextView text_index = findViewById(textIds[viewindex]);
                    if (realCaidanCode.get(i).equals("1012")) {
                        img_index.setImageDrawable(getDrawable(R.drawable.tenant_management_off));
                        isEnableRoomManage = false;
                        text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                    } else if (realCaidanCode.get(i).equals("1013")) {
                        img_index.setImageDrawable(getDrawable(R.drawable.members_management_off));
                        isEnableMemberManage = false;
                        text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                    } else if (realCaidanCode.get(i).equals("1014")) {
                        img_index.setImageDrawable(getDrawable(R.drawable.pwd_false));
                        text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnablePwd = false;
                    } else if (realCaidanCode.get(i).equals("1015")) {
                        img_index.setImageDrawable(getDrawable(R.drawable.zhiwen));
                        text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnableFinger = false;
                    } else if (realCaidanCode.get(i).equals("1016")) {
                        img_index.setImageDrawable(getDrawable(R.drawable.record_off));
                        text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnableRecord = false;
                    } else if (realCaidanCode.get(i).equals("1017")) {
                        if ("B100".equals(mydevice.getDeviceType())) {
                            viewindex += 1;
                            img_index = findViewById(imgIds[viewindex]);
                            text_index = findViewById(textIds[viewindex]);
                        }
                        img_index.setImageDrawable(getDrawable(R.drawable.open_setting_off));
                        isEnableSettings = false;
                        text_index.setTextColor(getResources().getColor(R.color.textDisableColor));
                    } else if (!realCaidanCode.get(i).equals("1018")) {
                        continue;
                    }
                    viewindex += 1;
                }
            }
        } else
            firstTimeNet = false;
    }

    private long serverutctime, localutctime;

    /**
     * Estimates the current server time in seconds for the lock directive: the last server time
     * plus the seconds elapsed on the phone since it arrived. Example: serverutctime 1,700,000,000
     * received at local 1,000 gives 1,700,000,300 at local 1,300, and 0 at local 1,700 (700 s
     * later). The result is also 0 when no server time is known and on the dates checked below.
     */
    private long getnewUtctime() {
        long serverTime = serverutctime * 1000;
        Date date = new Date(serverTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months count from 0: when the stored server time falls on 1 or 2 January or 31
        // December in the phone's time zone, serverutctime is cleared, so this and every later
        // call return 0 until the next tag 666 reply.
        if (calendar.get(Calendar.MONTH) == 0 && (calendar.get(Calendar.DAY_OF_MONTH) == 1 || calendar.get(Calendar.DAY_OF_MONTH) == 2)) {
            serverutctime = 0;
        }
        if (calendar.get(Calendar.MONTH) == 11 && calendar.get(Calendar.DAY_OF_MONTH) == 31) {
            serverutctime = 0;
        }
        if (serverutctime == 0)
            return 0;
        long phoneTime = System.currentTimeMillis() / 1000;
        long timeDifference = phoneTime - localutctime;
        // A negative difference means the phone clock went back; more than 600 seconds is treated
        // as too stale to extrapolate.
        if (timeDifference < 0 || timeDifference > 600)
            return 0;
        else
            return serverutctime + timeDifference;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case 2:
            case 3:
            case 4: {
                boolean passed = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        passed = false;
                    }
                }
                if (passed) {
                    tv_openPermissions.setVisibility(View.GONE);
                    if (checkBluetoothState()) {
                        search();
                    } else
                        openBluetoothBle();
                } else {
                    tv_openPermissions.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
