/*
 * Runs the management screen for one lock controller. It shows the connection state, up to eight
 * menu tiles built from the menu codes passed in the intent, and card, time-sync and card-mode
 * operations sent over Bluetooth through LockManager. onCreate reads the intent and derives
 * bindingKey and manufactureKey. onStart requests device detail and builds the tiles, and onResume
 * starts a scan-and-connect guarded by a 40-second timer. Before most lock commands the screen
 * sends GetAdvCode; the shared writeCallBack stores the returned advertising data and picks the
 * next step from commandMark and finishCommand, while other replies are routed by ResultMonitor's
 * data type. Server replies arrive in networkCodeSuccessDealWithModel, keyed by the request tags
 * 112, 666, 124, 114 and 166.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.AllSubdevicesApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UTCTimeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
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

public class Activity_ControllerDeviceManager extends ZBaseActivity {
    //Basic UI
    SimpleDraweeView img_state;
    ImageView img_reconnect;
    /**
     * tv_cardmode also carries state. Its text is set to two_238 when the lock reports card mode 0
     * and to two_239 for mode 1, and several click handlers and the type-35 reply compare against
     * this text rather than a field.
     */
    TextView title, tv_state, tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix, tvSeven, tvEight,connected_lock_name,
            tv_cardmode;
    ImageView imgBattery, imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix, imgSeven, imgEight;
    LinearLayout back, connect_lock, caidanOne, caidanTwo, caidanThree,
            caidanFour, caidanFive, caidanSix, caidanSeven, caidanEight,connected_lock;
    //Common
    private CountDownTimer countDownTimer;

    private Mydevice device;
    private String sn, lockSn, snInfo, appKey, lockName, lockType, snName;
    private String bindingKey, manufactureKey;
    /**
     * The menu list, feature list, their code lists and the command parameters all come from the
     * intent in onCreate. They are replaced by the tag-666 server reply, and the menu codes decide
     * which tiles detailmenusInitialize shows.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>(), listGongnengCode =
            new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();
    private DeviceDetailInfoApi.InfoDetail infoEntity;
    /**
     * Set true only in connectCallBack.onSuccess and reset to false at every onResume; the card
     * tiles show a toast and do nothing while it is false.
     */
    boolean isConnected;
    /**
     * Both fields are static, so they are shared by every instance of this activity; search
     * destroys and replaces lockManager each time it runs, and readCard, resetMCard, setCardMode
     * and getMCardRecord read the advertising data stored on lockerModel.
     */
    private static LockerModel lockerModel;
    private static LockManager lockManager;
    /**
     * Reset to false before each fresh scan, so only the first non-empty result list of that scan
     * starts a connection.
     */
    private boolean isFounded;
    /**
     * Assigned only when search connects from a model cached in SDK_TBL; onPause uses it to remove
     * the disconnect listener.
     */
    private String lockMacAddress;
    /**
     * False while a card command still needs the card number, true once a type-30 reply has
     * supplied cardNo. For commandMark 6 and 7 it chooses between reading the card and the
     * follow-up record or reset step.
     */
    private boolean finishCommand;
    /**
     * Selects what the next advertising reply triggers: 0 means time sync if not done yet, 1 sends
     * the time, 2 reads the card for the card screen, 3 reads the card for the write screen, 6
     * reads card records and 7 resets the card.
     */
    private int commandMark;
    /**
     * db1 (readable) and db (writable) are opened once in initView and closed in onDestroy; db is
     * also handed to each LockManager.
     */
    private SQLiteDatabase db, db1;
    /**
     * Voltage thresholds from the intent: fvoltage1 to fvoltage3 set the battery icon level, and
     * fvoltage4 is passed to the low-voltage notice.
     */
    private String fvoltage1, fvoltage2, fvoltage3, fvoltage4;
    /**
     * Permission flags that the tile click handlers read; detailmenusInitialize sets them from the
     * permissions string and network state, and the member-list tile forwards several of them.
     */
    private boolean isEnableSet = false, isEnableShareOTPlink = false, isEnableMemberManage = false,
            isEnableFinger = false, isEnablePwd = false, isEnableRecord = false, isEnableSense = false,
            isEnableSettings = false;
    private String sn1 = "";

    //OTP password
    OTPPasswordView otpPasswordView;
    private String otpinfo;

    /**
     * While true, the 5-minute countDownTimer1 dismisses the loading dialog on finish and shows a
     * timeout toast; every success and failure path of a card command sets it back to false.
     */
    boolean missDialog1;
    private CountDownTimer countDownTimer1;
    private String password;
    View deviceState, cardmode;
    /**
     * Becomes true after the first battery reading for F101 and F100 devices, and from then on
     * onResume no longer starts a search for this activity instance.
     */
    private boolean isStopSearch;
    /**
     * Holds the server time from the tag-114 reply until the next advertising reply turns it into
     * a set-time command.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;
    /**
     * Only ever set to true, by the type-25 reply, so once the lock's time has been set this
     * instance skips time sync on later connections.
     */
    private boolean syncTimeFinished;
    /**
     * The card number read from the lock by a type-30 reply; record reads and the card reset use
     * it.
     */
    private String cardNo;
    /**
     * Collects the card records from the lock whose mark is 0; the card-record tile clears it
     * before each run.
     */
    private List<CardRecord> list = new ArrayList<>();
    /**
     * The next record position to request; starts at 0 for each card-record run and goes up by one
     * for each record reply.
     */
    private int recordIndex;
    /**
     * Lets lcopyotp show its copied toast once; onCreate sets it to true and the first copy clears
     * it.
     */
    private boolean islcopied;
    /**
     * Defaults to 1 and is replaced in onCreate from the device type and software version;
     * loadData sends it with the sub-device request.
     */
    private int Associatedtype = 1;
    /**
     * Holds the image of the card-mode tile (menu 2014) so the advertising reply can switch its
     * picture; it stays null when that tile is not shown.
     */
    private ImageView imgCardMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fingerdevice_manager_new);
        super.onCreate(savedInstanceState);
        initUIView();
        device = (Mydevice) getIntent().getSerializableExtra("device");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().
                getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().
                getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");

        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().
                getSerializableExtra("listAllCommandParams");
        fvoltage1 = getIntent().getStringExtra("fvoltage1");
        fvoltage2 = getIntent().getStringExtra("fvoltage2");
        fvoltage3 = getIntent().getStringExtra("fvoltage3");
        fvoltage4 = getIntent().getStringExtra("fvoltage4");

        lockSn = device.getLockSn();
        lockName = device.getLockName();
        sn = device.getSn();
        snName = device.getSnName();
        snInfo = device.getNewSninfo();
        appKey = device.getAppKey();
        lockType = device.getDeviceType();
        isStopSearch = false;
        Associatedtype = Utils.getAssociatedtype(device.getDeviceType(), device.getSversionofsoft());
        title.setText(snName);

        // Keeps only the text after the last '&' and drops CR and LF characters, so "abc&XYZ\r\n"
        // becomes "XYZ". With no '&', lastIndexOf gives -1 and the whole string is kept.
        String newSinfo = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
        // The returned map must hold bindingKey and manufactureKey. Every MainApi command built
        // later in this screen takes both keys.
        Map map = BaseUtils.dispose(newSinfo, appKey);
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();

        // contains is a substring test on the permissions string, so any permissions string
        // holding the character 7 enables settings here, and 8 enables OTP link sharing.
        if (device.getPermissions().contains("7")) {
            isEnableSet = true;
        } else {
            isEnableSet = false;
        }
        if (device.getPermissions().contains("8")) {
            isEnableShareOTPlink = true;
        } else {
            isEnableShareOTPlink = false;
        }
        // Only F101 and F104 devices show the OTP password view; it gets the device sn and OTP
        // info, and its share list is hidden without permission 8.
        if ("F101".equals(device.getDeviceType()) || "F104".equals(device.getDeviceType())) {
            otpPasswordView.setVisibility(View.VISIBLE);
            sn1 = device.getSn();
            otpinfo = device.getOtpsninfo();
            otpPasswordView.setTokensn(sn1);
            otpPasswordView.setOtpinfo(otpinfo);
            if (!device.getPermissions().contains("8")) {
                otpPasswordView.hideotpsharelist();
            }
        } else {
            otpPasswordView.setVisibility(View.GONE);
            // Forcing this to false for other types means the OTP share tile in
            // detailmenusInitialize can appear only for F101 and F104 devices.
            isEnableShareOTPlink = false;
        }
        initView();

        // Arms the one-time toast in lcopyotp.
        islcopied = true;
    }

    private void initUIView() {
        deviceState = findViewById(R.id.view_devicestate);
        cardmode = findViewById(R.id.view_cardmode);
        tv_cardmode = findViewById(R.id.tv_cardmode);
        connected_lock=findViewById(R.id.connect_lock);
        connected_lock_name=findViewById(R.id.connected_lock_name);
        title = (TextView) findViewById(R.id.title);
        back = findViewById(R.id.back);
        imgBattery = findViewById(R.id.imgBattery);
        connect_lock = (LinearLayout) findViewById(R.id.connect_lock);
        img_state = findViewById(R.id.img_state);
        img_reconnect = findViewById(R.id.img_reconnect);
        tv_state = (TextView) findViewById(R.id.tv_state);
        caidanOne = (LinearLayout) findViewById(R.id.caidan_one);
        imgOne = findViewById(R.id.img_one);
        tvOne = (TextView) findViewById(R.id.tv_one);
        caidanTwo = (LinearLayout) findViewById(R.id.caidan_two);
        imgTwo = findViewById(R.id.img_two);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        caidanThree = (LinearLayout) findViewById(R.id.caidan_three);
        imgThree = findViewById(R.id.img_three);
        tvThree = (TextView) findViewById(R.id.tv_three);
        caidanFour = (LinearLayout) findViewById(R.id.caidan_four);
        imgFour = findViewById(R.id.img_four);
        tvFour = (TextView) findViewById(R.id.tv_four);
        caidanFive = (LinearLayout) findViewById(R.id.caidan_five);
        imgFive = findViewById(R.id.img_five);
        tvFive = (TextView) findViewById(R.id.tv_five);
        caidanSix = (LinearLayout) findViewById(R.id.caidan_six);
        imgSix = findViewById(R.id.img_six);
        tvSix = (TextView) findViewById(R.id.tv_six);
        caidanSeven = (LinearLayout) findViewById(R.id.caidan_seven);
        imgSeven = findViewById(R.id.img_seven);
        tvSeven = (TextView) findViewById(R.id.tv_seven);
        caidanEight = (LinearLayout) findViewById(R.id.caidan_eight);
        imgEight = findViewById(R.id.img_eight);
        tvEight = (TextView) findViewById(R.id.tv_eight);
        otpPasswordView = findViewById(R.id.otpPasswordView);
    }

    /**
     * Opens the two database handles used for the life of the activity, wires back, sub-lock and
     * reconnect clicks, and starts the Bluetooth permission or enable request when either is
     * missing.
     */
    private void initView() {
        DBOpenHelper helper = new DBOpenHelper(this);
        db1 = helper.getReadableDatabase();
        db = helper.getWritableDatabase();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The sub-lock row opens the lock chooser only for devices whose type is 1; for other
        // types the tap does nothing.
        connect_lock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (device.getType()==1) {
                    Intent intent = new Intent(Activity_ControllerDeviceManager.this,
                            Activity_ChooseConnectedLock.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("snInfo", snInfo);
                    intent.putExtra("lockSn", lockSn);
                    intent.putExtra("snName", snName);
                    intent.putExtra("appKey", appKey);
                    //智能门锁
                    intent.putExtra("lockType", lockType);
                    intent.putExtra("device", device);
                    startActivity(intent);
                }
            }
        });

        // Restarts the full connect attempt: a new 40-second window, a new search, the animated
        // connecting image and the connecting text, with the reconnect button hidden until failure
        // or timeout shows it again.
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

        // If permissions are missing, the request result is handled in onRequestPermissionsResult.
        // If permissions exist but Bluetooth is off, openBluetoothBle is asked to turn it on, and
        // onActivityResult handles request 1111.
        if (!checkSystemPermissionState()) {
            checkSystemPermissions();
        }
        if (!checkBluetoothState()) {
            if (checkSystemPermissionState()) {
                openBluetoothBle();
            }
        }
    }

    /**
     * Runs from every onStart: it fires the tag-112 detail request, whose reply chains into the
     * tag-666 feature request, then rebuilds the tiles from the current listCaidanCode.
     */
    private void refreshView() {
        DeviceDetailInfoApi deviceDetailInfoApi = DeviceDetailInfoApi.getDeviceDetailInfo(this,
                sn);
        deviceDetailInfoApi.setTag("112");
        ApiClient.getRequestNoCache(Activity_ControllerDeviceManager.this, deviceDetailInfoApi);
        // The device-state row is shown only for F102 devices that have feature 2002.
        if (listGongnengCode.contains("2002")) {
            if ("F102".equals(device.getDeviceType())) {
                deviceState.setVisibility(View.VISIBLE);
            }
        }
        // The three arrays are parallel: slot n uses imgArray[n], tvArray[n] and calidanArray[n],
        // eight slots in all.
        int imgArray[] = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six
                , R.id.img_seven, R.id.img_eight};
        int tvArray[] = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six
                , R.id.tv_seven, R.id.tv_eight};
        int calidanArray[] = {R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four, R.id.caidan_five,
                R.id.caidan_six, R.id.caidan_seven, R.id.caidan_eight};

        detailmenusInitialize(listCaidanCode, imgArray, tvArray, calidanArray, device.getPermissions());
    }

    /**
     * Fills tile slots in order through pos. The OTP share tile takes slot 0 when enabled, then
     * each recognised menu code whose code starts with "2" takes the next slot in menu-list order;
     * codes not handled below take no slot. Example: OTP enabled and codes 2004, 2099, 2009 give
     * OTP in slot 0, 2004 in slot 1, 2009 in slot 2, and 2099 is skipped.
     */
    private void detailmenusInitialize(List<String> menuList, int[] imgArray, int[] tvArray,
                                       int[] calidanArray, String permission) {

        int pos = 0;
        // The OTP share tile opens the URL manager with urltype 3 for this device's sn.
        if (isEnableShareOTPlink) {
            ImageView img = (ImageView) findViewById(imgArray[pos]);
            TextView tv = (TextView) findViewById(tvArray[pos]);
            LinearLayout layout = (LinearLayout) findViewById(calidanArray[pos]);
            tv.setText(getString(R.string.act_share_list_title) + "OTP");
            img.setImageDrawable(getResources().getDrawable(R.drawable.sharelistpic));
            tv.setTextColor(getResources().getColor(R.color.textColorMain));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        Intent intent = new Intent(Activity_ControllerDeviceManager.this, Activity_URLManager.class);
                        intent.putExtra("locksn", sn);
                        intent.putExtra("gateway", "");
                        intent.putExtra("urltype", "3");
                        startActivity(intent);
                    }
                }
            });
            layout.setVisibility(View.VISIBLE);
            pos++;
        }

        // Menu codes not starting with "2" are dropped before slots are assigned, so they never
        // take a tile.
        List<String> realList = new ArrayList<>();
        for (String menu : menuList) {
            if (menu.startsWith("2")) {
                realList.add(menu);
            }
        }
        SQLiteDatabase sqLiteDatabase = new DBOpenHelper(this).getWritableDatabase();
        try {
            // If more than eight tiles qualify, indexing the slot arrays throws; the catch below
            // logs it, and tiles after the eighth are not shown.
            for (int i = 0; i < realList.size(); i++) {
                ImageView img = (ImageView) findViewById(imgArray[pos]);
                TextView tv = (TextView) findViewById(tvArray[pos]);
                LinearLayout layout = (LinearLayout) findViewById(calidanArray[pos]);
                //根据menucode查menuname
                String menuName = "";
                // Takes the description of the first listCaidan entry whose code matches; if none
                // matches, the tile text stays empty.
                for (AllDeviceInfoApi.AlldevicemenussEntity menu : listCaidan) {
                    if (menu.getFcode().equals(realList.get(i))) {
                        menuName = menu.getFdescription();
                        break;
                    }
                }

                if (realList.get(i).equals("2004")) {//显示成员管理
                    tv.setText(menuName);
                    // Both branches write isEnableMemberManage, so the disabled look also
                    // clears a true flag left from an earlier refresh.
                    if (permission.contains("2") && isNetworkAvailable(this)) {
                        //有权限
                        img.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableMemberManage = true;
                    } else {
                        //无权限
                        img.setImageDrawable(getDrawable(R.drawable.members_management_off));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnableMemberManage = false;
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent intent;
                                if (isEnableMemberManage) {
                                    intent = new Intent(Activity_ControllerDeviceManager.this,
                                            Activity_GMemberList.class);
                                    intent.putExtra("lockType", device.getDeviceType());
                                    intent.putExtra("lockSn", device.getSn());
                                    intent.putExtra("landlordId", device.getLandlordId());

                                    //操作权限跳转
                                    intent.putExtra("isEnableFinger", isEnableFinger);
                                    intent.putExtra("isEnablePwd", isEnablePwd);
                                    intent.putExtra("isEnableSet", isEnableSet);
                                    intent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    //调整方位至下一位
                    pos++;
                } else if (realList.get(i).equals("2007")) {
                    // The settings tile is enabled for the landlord or for permission 7, and in
                    // both cases only with network; its result comes back to onActivityResult as
                    // request 555.
                    tv.setText(menuName);
                    //非户主且无设置权限，或无网络时不可设置
                    if ((device.getLandlordId().equals(PreferenceHelper.getUserId()) || (permission.contains("7")))
                            && (isNetworkAvailable(this))) {
                        img.setImageDrawable(getDrawable(R.drawable.opensetting));
                        isEnableSettings = true;
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.open_setting_off));
                        isEnableSettings = false;
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent intent;
                                if (isEnableSettings) {
                                    intent = new Intent(Activity_ControllerDeviceManager.this,
                                            Activity_SetDevice.class);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("mydevice", device);
                                    startActivityForResult(intent, 555);
                                }
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    //调整方位至下一位
                    pos++;
                } else if (realList.get(i).equals("2005")) {
                    // The password tile needs permission 5 and network, and passes the device's
                    // keys, versions and code lists on to the password screen.
                    tv.setText(menuName);
                    if (permission.contains("5") && isNetworkAvailable(this)) {
                        img.setImageDrawable(getDrawable(R.drawable.pwd));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnablePwd = true;
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.pwd_false));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnablePwd = false;
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent intent;
                                if (isEnablePwd) {
                                    intent = new Intent(Activity_ControllerDeviceManager.this,
                                            Activity_SetPwd.class);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("snInfo", device.getNewSninfo());
                                    intent.putExtra("appKey", device.getAppKey());
                                    intent.putExtra("wifi", device.getWifi());
                                    intent.putExtra("gateway", device.getGateway());
                                    intent.putExtra("lockType", device.getDeviceType());
                                    intent.putExtra("softversion", device.getSversionofsoft());
                                    intent.putExtra("listGongnengCode", (Serializable)
                                            listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable)
                                            listCaidanCode);
                                    intent.putExtra("lversionofsoft", (device.getLversionofsoft()));
                                    intent.putExtra("mydevice", device);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2006")) { //显示指纹设置
                    // The fingerprint tile needs permission 4 and network. isEnableFinger also
                    // greys out the sub-lock name in the tag-124 reply.
                    tv.setText(menuName);
                    if (permission.contains("4") && isNetworkAvailable(this)) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.zhiwen_true));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableFinger = true;
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.zhiwen));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnableFinger = false;
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (isEnableFinger) {
                                    Intent intent = new Intent(Activity_ControllerDeviceManager.this,
                                            Activity_LockFingerDeviceManager.class);
                                    intent.putExtra("lockSn", lockSn);
                                    intent.putExtra("lockName", lockName);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("device", device);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2008")) {
                    // This tile depends only on network availability, not on a permission
                    // character.
                    tv.setText(menuName);
                    //连接网络才可配置
                    if (!isNetworkAvailable(this)) {
                        img.setImageDrawable(getDrawable(R.drawable.magnetset_off));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                        isEnableSense = false;
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.magnetset_on));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableSense = true;
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                // infoEntity is filled by the tag-112 reply, so taps before that
                                // reply arrives do nothing.
                                if (isEnableSense && infoEntity != null) {
                                    //灵敏度设置
                                    Intent intent = new Intent(Activity_ControllerDeviceManager.this,
                                            Activity_MLockConfigSet_magnet.class);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("snInfo", snInfo);
                                    intent.putExtra("appKey", appKey);
                                    intent.putExtra("magnet", infoEntity.getMagnet());
                                    intent.putExtra("magnetTime", infoEntity.getMagnetTime());
                                    intent.putExtra("deviceType", infoEntity.getDeviceType());
                                    intent.putExtra("listAllCommandParams",
                                            (Serializable) listAllCommandParams);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2009")) {
                    // The card-number tile needs an active connection and card mode 1 (label
                    // two_239). It starts commandMark 2: GetAdvCode, then a card read, then the
                    // card screen once the type-30 reply arrives.
                    tv.setText(menuName);
                    img.setImageDrawable(getDrawable(R.drawable.cardno));
                    tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (!isConnected) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_191);
                                    return;
                                }
                                // The label two_238 is what the advertising reply shows for card
                                // mode 0; in that mode this tile and the other card-operation
                                // tiles refuse with toast two_242.
                                if (tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238))) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_242);
                                    return;
                                }
                                // finishCommand false makes the advertising reply read the card
                                // first; the loading dialog and the 5-minute timer stay up until a
                                // reply, a failure or the timeout clears missDialog1.
                                finishCommand = false;
                                LoadingStaticDialog.showLoadingDialog(Activity_ControllerDeviceManager.this,
                                        getResources().getString(R.string.two_89));
                                startTimer1();
                                missDialog1 = true;
                                getAdvertisingInfo();
                                commandMark = 2;
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2010")) {
                    tv.setText(menuName);
                    img.setImageDrawable(getDrawable(R.drawable.disablecard));
                    tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                Intent intent = new Intent(Activity_ControllerDeviceManager.this, Activity_DisabledCardsListManager.class);
                                intent.putExtra("sn", sn);
                                intent.putExtra("snInfo", snInfo);
                                intent.putExtra("appKey", appKey);
                                startActivity(intent);
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2011")) {
                    tv.setText(menuName);
                    img.setImageDrawable(getDrawable(R.drawable.cardrecord));
                    tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (!isConnected) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_191);
                                    return;
                                }
                                if (tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238))) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_242);
                                    return;
                                }
                                // A card-record run starts from an empty list and index 0. The
                                // first advertising reply reads the card number; after that, each
                                // advertising reply requests the record at recordIndex until the
                                // lock returns no record.
                                list.clear();
                                finishCommand = false;
                                LoadingStaticDialog.showLoadingDialog(Activity_ControllerDeviceManager.this,
                                        getResources().getString(R.string.two_89));
                                startTimer1();
                                missDialog1 = true;
                                commandMark = 6;
                                recordIndex = 0;
                                getAdvertisingInfo();
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2012")) {
                    tv.setText(menuName);
                    img.setImageDrawable(getDrawable(R.drawable.writecard));
                    tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (!isConnected) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_191);
                                    return;
                                }
                                if (tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238))) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_242);
                                    return;
                                }
                                // commandMark 3 uses the same card read as 2009, but the type-30
                                // reply opens the device-list screen for writing instead of the
                                // card screen.
                                commandMark = 3;
                                finishCommand = false;
                                LoadingStaticDialog.showLoadingDialog(Activity_ControllerDeviceManager.this,
                                        getResources().getString(R.string.two_89));
                                startTimer1();
                                missDialog1 = true;
                                getAdvertisingInfo();
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2013")) {
                    tv.setText(menuName);
                    img.setImageDrawable(getDrawable(R.drawable.clearcard));
                    tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (!isConnected) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_191);
                                    return;
                                }
                                if (tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238))) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_242);
                                    return;
                                }
                                // commandMark 7 first reads the card number, then fetches fresh
                                // advertising data and sends resetMCard. The type-34 reply reports
                                // the reset to the server with tag 166.
                                finishCommand = false;
                                LoadingStaticDialog.showLoadingDialog(Activity_ControllerDeviceManager.this,
                                        getResources().getString(R.string.two_89));
                                startTimer1();
                                missDialog1 = true;
                                getAdvertisingInfo();
                                commandMark = 7;
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                } else if (realList.get(i).equals("2014")) {
                    tv.setText(menuName);
                    img.setImageDrawable(getDrawable(R.drawable.swipecard));
                    // Kept so the advertising reply can swap this tile's picture between swipecard
                    // and encodecard when the lock reports its card mode.
                    imgCardMode = img;
                    tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (!isConnected) {
                                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, R.string.two_191);
                                    return;
                                }
                                // Leaving mode 0 needs confirmation: only a dialog result of 22222
                                // sends setCardMode(1). In mode 1 the tap below sends
                                // setCardMode(0) without a dialog.
                                if (tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238))) {
                                    DialogUtils.OnResult onResult = new DialogUtils.OnResult() {
                                        @Override
                                        public void onResult(String value) {
                                            if (value != null && value.equals("22222")) {
                                                LoadingStaticDialog.showLoadingDialog(Activity_ControllerDeviceManager.this,
                                                        getResources().getString(R.string.two_70));
                                                startTimer1();
                                                missDialog1 = true;
                                                setCardMode(1);
                                            }
                                        }
                                    };
                                    DialogCommon dialogCommon = new DialogCommon(Activity_ControllerDeviceManager.this, onResult);
                                    dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                                    dialogCommon.setContent(getResources().getString(R.string.two_241));
                                    dialogCommon.setRightBtnTitle(getResources().getString(R.string.makesure));
                                    dialogCommon.show();
                                    return;
                                }
                                // setCardMode is sent straight from the advertising data stored by
                                // the last GetAdvCode reply; no new GetAdvCode is sent first, and
                                // commandMark is unchanged.
                                LoadingStaticDialog.showLoadingDialog(Activity_ControllerDeviceManager.this,
                                        getResources().getString(R.string.two_70));
                                startTimer1();
                                missDialog1 = true;
                                setCardMode(0);
                            }
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    pos++;
                }
            }
        } catch (Exception ex) {
            // Any exception while filling tiles ends the loop here; tiles already placed stay
            // visible.
            Log.e(TAG, ex.getMessage());
        } finally {
            // The database opened above is closed whether the loop finishes or throws.
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Starts a fresh 5-minute guard for a card or card-mode command, cancelling any earlier one so
     * only one is pending. It never stops itself on success; callers cancel it through stopTimer1
     * and clear missDialog1.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(5 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // If a reply already cleared missDialog1, the timeout is silent.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    XToastUtil.showToast(Activity_ControllerDeviceManager.this,
                            getResources().getString(R.string.two_15));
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

    int lastIndex;

    /**
     * States: 1 plays the connecting GIF from the app assets through Fresco, 2 shows connected and
     * 3 shows not connected. lastIndex starts at 0, so the first call always applies, and
     * repeating the current state is skipped, which keeps the GIF from restarting.
     */
    private void refreshBtnImg(int i) {
        if (i != lastIndex) {
            lastIndex = i;
            if (i == 1) { //刷新
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                        setAutoPlayAnimations(true).setUri(Uri.parse("asset://" + getPackageName() +
                        "/connectting.gif")).build();
                img_state.setController(controller);
            } else if (i == 2) { //完成
                img_state.setImageDrawable(getDrawable(R.drawable.connected));
            } else if (i == 3) {//未连接
                img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
            }
        }
    }

    /**
     * Returns quietly without permission or with Bluetooth off. It destroys any previous
     * LockManager, then either connects from a LockerModel cached in SDK_TBL for this sn or, if
     * there is none, scans on a new thread and connects to the first result.
     */
    private void search() {
        if (!checkSystemPermissionState()) {
            return;
        }
        if (!checkBluetoothState()) {
            return;
        }
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // SDK_TBL holds the LockerModel as a Java-serialized blob keyed by lockSn; the lookup uses
        // this device's sn.
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?",
                new String[]{sn});
        Log.i(TAG, "mac地址：" + "cursor:" + cursor.getCount() + ";" + "sn:" + sn);
        if (cursor.moveToNext()) {
            Log.i(TAG, "时间查到了mac地址");
            // The blob is read back with ObjectInputStream. If reading fails, the error is
            // printed, both streams are closed, and the code goes on with whatever lockerModel
            // holds.
            byte[] b = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(b);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // With a cached model the MAC address is known, so the manager gets the model, scans
            // with startScan1 and connects right away, and the scan thread below is not started.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor.close();
                return;
            }
        }
        cursor.close();
        // Cleared before the scan so the first result list of this scan can connect.
        isFounded = false;
        // LockManager is created and the scan started on a worker thread that first calls
        // Looper.prepare. Results arrive in updateDevicesList, and only the first device of a
        // non-empty list is kept.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Log.i(TAG, "序列号为:" + sn);
                lockManager = new LockManager(Activity_ControllerDeviceManager.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {

                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        if (lockerModels.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            lockerModel = lockerModels.get(0);
                            // Only the first non-empty scan result of each search connects.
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

    /**
     * Shared by both search paths. On success it cancels the 40-second timer, shows the connected
     * state, asks for advertising data, which starts time sync through commandMark 0, and
     * registers the disconnect listener for the model's MAC.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {

        @Override
        public void onSuccess(int connectStatus) {
            isConnected = true;
            stopTimer();
            refreshBtnImg(2);
            tv_state.setText(getResources().getString(R.string.two_187));//已连接
            tv_state.setTextColor(getResources().getColor(R.color.nGreenColor));
            getAdvertisingInfo();

            ClientManager.getClient(Activity_ControllerDeviceManager.this).
                            registerConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int status) {
            // A failed connect shows not connected and brings back the reconnect button; the
            // 40-second timer is left running and will end the manager when it finishes.
            refreshBtnImg(3);
            tv_state.setText(getResources().getString(R.string.two_188));
            img_reconnect.setVisibility(View.VISIBLE);
            tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
        }
    };

    /**
     * On a disconnect it shows not connected and the reconnect button, then unregisters itself; a
     * later successful connect registers it again.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 32: 断开连接
            if (status == Constants.STATUS_DISCONNECTED) {
                Log.i(TAG, "蓝牙设备断开,重连");

                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.VISIBLE);
                ClientManager.getClient(Activity_ControllerDeviceManager.this).
                                unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };

    /**
     * The single reply handler for every directive. A LockerAdvertising reply refreshes the stored
     * advertising data, updates the battery and card-mode views, and continues the pending command
     * from commandMark. Any other reply is classified by ResultMonitor.checkDataType and handled
     * by its type.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] bytes) {
            if (o instanceof LockerAdvertising) {
                // The advertising data is stored on lockerModel because readCard, resetMCard,
                // setCardMode, getMCardRecord and updateLockerTime all build their commands from
                // lockerModel.getAdv().getData().
                if (lockerModel != null) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) o;
                    lockerModel.setAdv(lockerAdvertising);
                    // The battery icon is set once, on the first advertising reply after it
                    // becomes visible, and only for devices with feature 2001.
                    if (imgBattery.getVisibility() != View.VISIBLE) {
                        if (listGongnengCode.contains("2001")) {
                            // Thresholds are checked from highest to lowest. With fvoltage1 4.0,
                            // fvoltage2 4.5, fvoltage3 5.0 and a voltage of 4.7, the first test
                            // fails, the second passes and two bars are shown; below 4.0 the empty
                            // icon and the low-voltage notice appear.
                            if (lockerAdvertising.getVoltage() >= Float.parseFloat(fvoltage3)) {
                                imgBattery.setImageResource(R.drawable.voltag_3);
                            } else if (lockerAdvertising.getVoltage() >= Float.parseFloat(fvoltage2)) {
                                imgBattery.setImageResource(R.drawable.voltag_2);
                            } else if (lockerAdvertising.getVoltage() >= Float.parseFloat(fvoltage1)) {
                                imgBattery.setImageResource(R.drawable.voltag_1);
                            } else {
                                imgBattery.setImageResource(R.drawable.voltag_empty);
                                //弹框告知电量不足
                                Utils.noticeLowVoltagenew(Activity_ControllerDeviceManager.this, fvoltage4);
                            }
                            imgBattery.setVisibility(View.VISIBLE);
                            // For F101 and F100 the first battery reading ends Bluetooth work on
                            // this screen: the state row is hidden, the manager is destroyed and
                            // isStopSearch keeps onResume from searching again.
                            if ("F101".equals(device.getDeviceType()) || "F100".equals(device.getDeviceType())) {
                                deviceState.setVisibility(View.GONE);
                                isStopSearch = true;
                                if (lockManager != null)
                                    lockManager.destory();
                            }
                        }
                    }
                    // The card-mode row appears only when menu 2014 exists. Mode 0 shows two_238
                    // with the swipe picture, mode 1 shows two_239 with the encode picture, and
                    // other values leave the row unchanged.
                    if (listCaidanCode.contains("2014")) {
                        cardmode.setVisibility(View.VISIBLE);
                        if (lockerAdvertising.getCardMode() == 0) {
                            tv_cardmode.setText(getResources().getString(R.string.two_238));
                            if (imgCardMode != null) imgCardMode.setImageDrawable(getDrawable(R.drawable.swipecard));
                        } else if (lockerAdvertising.getCardMode() == 1) {
                            tv_cardmode.setText(getResources().getString(R.string.two_239));
                            if (imgCardMode != null) imgCardMode.setImageDrawable(getDrawable(R.drawable.encodecard));
                        }
                    }
                    Log.i("syncTimeFinished:", syncTimeFinished + ";" + commandMark);
                    // With commandMark 1, timeEnt was set by the tag-114 reply just before. The
                    // server time is in milliseconds and the lock gets seconds, so
                    // 1,234,567,890,123 becomes 1,234,567,890.
                    if (commandMark == 1) {
                        updateLockerTime(timeEnt.getUtcTime() / 1000);
                    } else if (commandMark == 2 || commandMark == 3) {
                        //读卡 || 写卡
                        readCard();
                    } else if (commandMark == 6) {
                        //读卡记录
                        if (!finishCommand) {
                            // The first advertising reply of a record run reads the card number;
                            // after the type-30 reply sets finishCommand, each later advertising
                            // reply requests the record at recordIndex.
                            readCard();
                        } else {
                            getMCardRecord(recordIndex);
                        }
                    } else if (commandMark == 7) {
                        //卡复位
                        if (!finishCommand) {
                            // The reset also needs the card number first; once finishCommand is
                            // set, the next advertising reply sends resetMCard with cardNo.
                            readCard();
                        } else {
                            resetMCard();
                        }
                    } else {
                        // commandMark 0 covers a fresh connection: if the time has not yet been
                        // set, the server time is requested with tag 114, which leads to
                        // commandMark 1.
                        if (!syncTimeFinished) {
                            getUTCTime();
                        }
                    }
                }
            } else {
                //做Map转换
                int type = ResultMonitor.checkDataType(bytes);
                Log.i("typetype:", "" + type);
                // Type 30 carries the card number and record count. Modes 2 and 3 end here by
                // opening the card or write screen; modes 6 and 7 ask for fresh advertising data
                // so the next step uses current data.
                if (type == 30) {
                    Map cardMap = ResultMonitor.transferData(bytes);
                    cardNo = cardMap.get("cardNo").toString();
                    finishCommand = true;
                    if (commandMark == 2) {
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog1 = false;
                        Intent intent = new Intent(Activity_ControllerDeviceManager.this, Activity_CardManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo", cardNo);
                        intent.putExtra("recordNum", cardMap.get("recordNum").toString());
                        startActivity(intent);
                    } else if (commandMark == 3) {
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog1 = false;
                        Intent intent = new Intent(Activity_ControllerDeviceManager.this, Activity_CardDeviceListManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo", cardNo);
                        startActivity(intent);
                    } else {
                        //获取到卡号
                        getAdvertisingInfo();
                    }
                } else if (type == 25) {
                    // Type 25 answers the set-time command; after it, later advertising replies in
                    // this instance do not request the time again.
                    syncTimeFinished = true;
                    commandMark = 0;
                } else if (type == 35) {
                    //设置卡模式返回
                    LoadingStaticDialog.loadDialogDismiss();
                    // Type 35 answers a card-mode change. The label is flipped from its current
                    // text rather than read from the lock; the next advertising reply shows the
                    // mode the lock reports.
                    stopTimer1();
                    missDialog1 = false;
                    XToastUtil.showToast(Activity_ControllerDeviceManager.this, getResources().getString(R.string.network_request_success));
                    Log.i("1111111111111:", tv_cardmode.getText().toString() + ";" + getResources().getString(R.string.two_238) + ";"
                            + tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238)));
                    if (tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238))) {
                        Log.i("11111111111112222:", tv_cardmode.getText().toString() + ";" + getResources().getString(R.string.two_238) + ";"
                                + tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238)));
                        tv_cardmode.setText(getResources().getString(R.string.two_239));
                        Log.i("1111111111111333333:", tv_cardmode.getText().toString() + ";" + getResources().getString(R.string.two_238) + ";"
                                + tv_cardmode.getText().toString().equals(getResources().getString(R.string.two_238)));
                    } else {
                        tv_cardmode.setText(getResources().getString(R.string.two_238));
                    }
                } else if (type == 31) {
                    //获取卡记录
                    CardRecord record = ResultMonitor.transferDataRecord(bytes);
                    // A non-null record moves to the next index and loops through GetAdvCode; only
                    // records with mark 0 are kept. Example: records come back for indexes 0, 1
                    // and 2, and index 3 returns null, so three requests returned data and the
                    // kept ones are shown.
                    if (record != null) {
                        if (record.getMark() == 0) {
                            list.add(record);
                        }
                        recordIndex++;
                        getAdvertisingInfo();
                    } else {
                        // A null record ends the run: the guard is cleared and the collected
                        // records are passed to the record screen.
                        LoadingStaticDialog.loadDialogDismiss();
                        missDialog1 = false;
                        stopTimer1();
                        Intent intent = new Intent(Activity_ControllerDeviceManager.this, Activity_CardRecordManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo", cardNo);
                        intent.putExtra("recordList", (Serializable) list);
                        startActivity(intent);
                    }
                } else if (type == 34) {
                    // Type 34 answers the card reset and is reported to the server with cardNo;
                    // the loading dialog stays up until the tag-166 reply.
                    OperatorApi operatorApi = OperatorApi.operateCard(Activity_ControllerDeviceManager.this, sn, cardNo, "",
                            4, 0L, 0L, 1, 0);
                    operatorApi.setTag("166");
                    ApiClient.postRequestNoCache(Activity_ControllerDeviceManager.this, operatorApi);
                }
            }
        }

        @Override
        public void onFailed(int i, byte[] bytes) {
            // Any failed directive ends the current command's wait: the 5-minute guard stops, the
            // loading dialog closes and a toast shows; commandMark is left as it was.
            Log.i(TAG, "onFailed ------   errorCode -> " + i);
            stopTimer1();
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            XToastUtil.showToast(Activity_ControllerDeviceManager.this, getResources().getString(R.string.two_27));
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_cardmode.setText(getResources().getString(R.string.two_238));
                imgOne.setImageDrawable(getDrawable(R.drawable.swipecard));
            } else if (msg.what == 2) {
                tv_cardmode.setText(getResources().getString(R.string.two_239));
                imgOne.setImageDrawable(getDrawable(R.drawable.encodecard));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sends GetAdvCode; the reply goes to writeCallBack, which continues the pending command.
     * lockManager must exist, which holds after search has run.
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    int index;

    /**
     * Requests the sub-devices of this controller under tag 124; onStart calls it only when
     * feature 2003 is present.
     */
    @Override
    protected void loadData() {
        //获取子锁信息
        AllSubdevicesApi allSubdevices = AllSubdevicesApi.getAllSubdevices(this,
                sn, Associatedtype);
        allSubdevices.setTag("124");
        ApiClient.getRequestNoCache(Activity_ControllerDeviceManager.this, allSubdevices);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String url, int code) {
        super.networkCodeSuccessDealWithModel(obj, url, code);
        // Every branch below is chosen by the request tag set before the call.
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        // For each sub-device of type 1, its name and child SN are shown and lockSn is replaced
        // with that SN; if several have type 1, the last one wins.
        if (url.equals("124")) {
            List<AllSubdevicesApi.AllSubdevicesEntity> list;
            list = AllSubdevicesApi.getEntityFromNet(obj);
            if (list.size() > 0) {
                for (AllSubdevicesApi.AllSubdevicesEntity entity : list) {
                    if (entity.getType().equals("1")) {
                            connected_lock_name.setText(entity.getCname() + "   SN:" + entity.getChildDeviceSn());
                        if (!isEnableFinger) {
                                connected_lock_name.setTextColor(getResources().getColor(R.color.textDisableColor));
                        }
                        lockSn = entity.getChildDeviceSn();
                    }
                }
            }
        } else if (url.equals("666")) {
            // The tag-666 reply replaces the in-memory lists, which take effect the next time
            // tiles are rebuilt, and rewrites this device's rows in the local tables on a
            // background thread with its own connection.
            AllDeviceInfoApi.InfoDetail enitiy = AllDeviceInfoApi.getModelFromNet(obj);
            listGongneng = enitiy.getDevicefeatures();
            listCaidan = enitiy.getDevicemenus();
            listGongnengCode = enitiy.getDevicefeaturescode();
            listCaidanCode = enitiy.getDevicemenuscode();
            listAllCommandParams = enitiy.getCommandParams();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DBOpenHelper helper = new DBOpenHelper(Activity_ControllerDeviceManager.this);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    // Each table is cleared for this sn before its rows are inserted again, so
                    // repeated replies do not duplicate rows.
                    db.execSQL("delete from t_virtualdeviceFeatures where fsn = ?", new Object[]{device.getSn()});
                    for (AllDeviceInfoApi.AlldevicefeaturesEntity entity : listGongneng) {
                        db.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)", new Object[]{device.getSn(),
                                entity.getFvirtualDeviceId(), entity.getFcode(), entity.getFcommandCode(), entity.getFcommandVersion(), entity.getFstate(), entity.getFdescription()});
                    }
                    db.execSQL("delete from t_virtualdeviceMenus where fsn = ?", new Object[]{device.getSn()});
                    for (AllDeviceInfoApi.AlldevicemenussEntity entity : listCaidan) {
                        db.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate," +
                                        "fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)",
                                new Object[]{device.getSn(), entity.getFvirtualDeviceId(), entity.getFcode(), entity.getFcommandCode(),
                                        entity.getFcommandVersion(), entity.getFstate(),
                                        entity.getFdescription(),
                                        entity.getFpic(), entity.getFmenuPriority()});
                    }

                    // This delete is filtered by fsn and clears only this device's rows.
                    db.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?",new Object[]{device.getSn()});
                    for (AllDeviceInfoApi.AllCommandParamsEntity entity: listAllCommandParams){
                        db.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode," +
                                        "fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)",
                                new Object[]{device.getSn(),entity.getFvirtualDeviceId(),entity.getFcommandcode(),
                        entity.getFparamcode(),entity.getFminValue(),entity.getFmaxValue(),entity.getFdefaultValue(),entity.getFdescription(),
                        entity.getFstate()
                    });
                    }

                    // The voltage row is stored for this sn only; the fvoltage fields of this
                    // screen are not changed here.
                    db.execSQL("delete from t_allvoltagecfg where fsn = ? ",new Object[]{device.getSn()});
                    db.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4)" +
                            " VALUES(?,?,?,?,?)",new Object[]{device.getSn(),enitiy.getFvoltage1(), enitiy.getFvoltage2(),
                    enitiy.getFvoltage3(), enitiy.getFvoltage4()});

                    db.close();
                }
            }).start();
        } else if (url.equals("112")) {
            // The tag-112 reply stores the detail used by the sensitivity tile. Only the landlord
            // sees the server name in the title, and the reply then triggers the tag-666 request.
            infoEntity = DeviceDetailInfoApi.getModelFromNet(obj);
            if (device.getLandlordId().equals(PreferenceHelper.getUserId())){
                title.setText(infoEntity.getName()); //获取备注名
            }
            AllDeviceInfoApi allDeviceInfoApi = AllDeviceInfoApi.getAllDeviceInfo(this, sn);
            allDeviceInfoApi.setTag("666");
            ApiClient.getRequestNoCache(Activity_ControllerDeviceManager.this, allDeviceInfoApi);
        } else if ("114".equals(url)) {
            // A missing time or a time of 0 leaves sync unstarted; otherwise commandMark 1 and a
            // GetAdvCode lead to updateLockerTime.
            UTCTimeApi.UTCTimeEntity tempEnt = UTCTimeApi.getModelFromNet(obj);
            if (tempEnt != null && tempEnt.getUtcTime() != 0) {
                timeEnt = tempEnt;
                commandMark = 1;
                getAdvertisingInfo();
            }
        } else if ("166".equals(url)) {
            // The server accepted the card reset, so the loading dialog and 5-minute guard are
            // cleared.
            LoadingStaticDialog.loadDialogDismiss();
            XToastUtil.showToast(this, getResources().getString(R.string.network_request_success));
            missDialog1 = false;
            stopTimer1();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次刷新把命令改回0
        commandMark = 0;
        // Each resume starts from an idle, unconnected state: no pending command, card-mode row
        // hidden until an advertising reply shows it again.
        cardmode.setVisibility(View.GONE);
        isConnected = false;
        // A connect attempt starts only for devices with feature 2002 and only until isStopSearch
        // has been set.
        if (listGongnengCode != null && listGongnengCode.contains("2002")) {
            if (!isStopSearch) {
                startTimer();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
                search();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
       // lockMacAddress is set only on the cached-model path of search; the manager is destroyed
       // on every pause, and onResume searches again.
       if (lockMacAddress!=null){
        ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
        }
        if (lockManager != null) {
            lockManager.destory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handles opened in initView.
        if (db1 != null && db1.isOpen()) {
            db1.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result from the settings screen closes this screen with RESULT_OK and a
        // MainActivity intent.
        if (requestCode == 555) {
            if (data != null) {
                Intent intent = new Intent(this, MainActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1111) { //请求打开蓝牙
            // Request 1111 is the Bluetooth enable request; when it succeeds the search starts at
            // once, and otherwise a message is shown.
            search();
        } else {
            if (resultCode != RESULT_OK && requestCode == 1111) {
                Utils.showmessage(this, getResources().getString(R.string.Lopenbletips));
            }
        }
    }

    /**
     * Starts a new 40-second connect window, cancelling any earlier one.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(40 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            // If no connection arrived in time, the manager is destroyed and the not-connected
            // state and reconnect button are shown.
            public void onFinish() {
                stopTimer();
                if (lockManager != null) {
                    lockManager.destory();
                }
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
            }
        }.start();
    }

    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // refreshView rebuilds the tiles and fires the tag-112 request on every start, before
        // onResume begins the search.
        refreshView();

        //获取子锁
        if (listGongnengCode.contains("2003")) {
            // The sub-lock row and its tag-124 request appear only for devices with feature 2003.
            connected_lock.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * Builds the read-card command from the stored advertising data and the two keys; the reply
     * arrives in writeCallBack as type 30.
     */
    private void readCard() {
        String getMCardNoStr = MainApi.getMCardNo(lockerModel.getAdv().getData(),
                bindingKey, manufactureKey);
        LogUtils.d(TAG, "getMCardNoStr -> " + getMCardNoStr);
        sendCode(getMCardNoStr);
    }

    /**
     * Builds the reset command for cardNo, so the card must have been read first; the reply
     * arrives as type 34.
     */
    private void resetMCard() {
        String resetMCardStr = MainApi.resetMCard(lockerModel.getAdv().getData(),
                bindingKey, manufactureKey, cardNo);
        LogUtils.d(TAG, "resetMCardStr -> " + resetMCardStr);
        sendCode(resetMCardStr);
    }



    /**
     * Builds the card-mode command; mode 1 is sent from the confirmation dialog and mode 0 from a
     * plain tap, and the reply arrives as type 35.
     */
    private void setCardMode(int mode) {
        String setCardModeStr = MainApi.setCardMode(lockerModel.getAdv().getData(),
                bindingKey, manufactureKey, mode);
        LogUtils.d(TAG, "setCardModeStr -> " + setCardModeStr);
        sendCode(setCardModeStr);
    }

    /**
     * Requests the card record at position index for cardNo; the reply arrives as type 31, and a
     * null record ends the run.
     */
    private void getMCardRecord(int index) {
        String getMCardRecordStr = MainApi.getMCardNoRecord(lockerModel.getAdv().getData(),
                bindingKey, manufactureKey, cardNo, index);
        LogUtils.d(TAG, "getMCardRecordStr -> " + getMCardRecordStr);
        sendCode(getMCardRecordStr);
    }

    /**
     * With no LockManager the command is dropped and no callback runs, so a pending card command
     * ends only through the 5-minute guard.
     */
    private void sendCode(String sendCode) {
        if (lockManager != null) {
            lockManager.sendDirective(sendCode, writeCallBack);
        }
    }

    /**
     * Asks the server for the current time for this sn under tag 114.
     */
    private void getUTCTime() {
        UTCTimeApi utcTime = UTCTimeApi.getUtcTime(this, sn);
        utcTime.setTag("114");
        ApiClient.getRequestNoCache(this, utcTime);
    }

    /**
     * Sends the set-time command unless the stored feature table names a version of command 2002
     * other than "1.0". If no version is found, or the query throws, the command is still sent.
     */
    private void updateLockerTime(long time) {
        Log.i(TAG, "time:" + time);
        SQLiteDatabase db2 = new DBOpenHelper(this).getReadableDatabase();
        String setLocalTimeStr = "";
        String fcommandVersion = "";
        // Versions are sorted in descending order and only the first row is read, so with "2.0"
        // and "1.0" stored the result is "2.0" and no time is sent.
        String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? " +
                "and fcommandcode = '2002' and fstate = 0 " +
                "  order by fcommandversion desc";
        try {
            // The query filters on lockSn, which the tag-124 reply may have replaced with a
            // sub-device SN.
            Cursor cursor = db2.rawQuery(sql, new String[]{lockSn});
            while (cursor.moveToNext()) {
                fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
                break;
            }
            cursor.close();
        } catch (Exception e) {

        } finally {
            db2.close();
        }

        // An empty version means no matching row was found or the query failed; that case also
        // sends the time.
        if (!fcommandVersion.equals("")) {
            if (fcommandVersion.equals("1.0")) {//1.0 同步时间
                Log.i(TAG, "--------  updateLockerTime  --------");
                setLocalTimeStr = MainApi.setLocalTime(lockerModel.getAdv().getData(), bindingKey,
                        manufactureKey, time);
                Log.i(TAG, "localtimeStr -> " + setLocalTimeStr);
                sendCode(setLocalTimeStr);
            }
        } else {
            Log.i(TAG, "--------  updateLockerTime  --------");
            setLocalTimeStr = MainApi.setLocalTime(lockerModel.getAdv().getData(), bindingKey,
                    manufactureKey, time);
            Log.i(TAG, "localtimeStr -> " + setLocalTimeStr);
            sendCode(setLocalTimeStr);
        }
    }

    //复制到剪贴板
    private void lcopyotp(String photoPath) {
        // Copies the given text, followed by the password lifetime text, to the clipboard; any
        // exception is swallowed and nothing is copied.
        try {
            String copyStr = "";
            copyStr = getResources().getString(R.string.Lcurrentpassword) + photoPath + "\n";
            String copyStr2 = getResources().getString(R.string.Lpasswordtime) + getResources().getString(R.string.Ltenminute);
            copyStr = copyStr + copyStr2;
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clip = ClipData.newPlainText("", copyStr);//text为要复制的内容
                if (clip != null) {
                    cm.setPrimaryClip(clip);
                    // Only the first copy after onCreate shows the toast with the copied text.
                    if (islcopied) {
                        islcopied = false;
                        XToastUtil.showToast(this, getResources().getString(R.string.lcopied) + copyStr);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 2, 3 and 4 are handled. An empty result array leaves isDine true, so
        // it counts as granted.
        if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
            boolean isDine = true;
            for (int resultIndex : grantResults) {
                if (resultIndex != PackageManager.PERMISSION_GRANTED) {
                    isDine = false;
                }
            }
            if (isDine) {
                if (checkBluetoothState()) {
                    search();
                } else {
                    openBluetoothBle();
                }
            } else {
                // API level 31 and up use the newer Bluetooth runtime permissions, so a different
                // message is shown there.
                if (Build.VERSION.SDK_INT < 31) {
                    //没有蓝牙权限
                    Utils.showmessage(Activity_ControllerDeviceManager.this,
                            getResources().getString(R.string.LBleDevicePermissionold));
                } else {
                    Utils.showmessage(Activity_ControllerDeviceManager.this,
                            getResources().getString(R.string.LBleDevicePermission));
                }
            }
        }
    }

}
