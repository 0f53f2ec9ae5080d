/*
 * Drives one lock's management screen: it turns the settings, records, password and
 * member-management entries on or off from the landlord id, permission codes and network state,
 * and lists the lock's keys from a server reply that is fetched again on every resume. Tapping
 * open on a key row shows a dialog with a 15-second timeout and connects over Bluetooth, using a
 * LockerModel cached in SDK_TBL or else a scan. It then reads the lock's advertising data, sends
 * that to the server for a command and writes the command back to the lock. A command reply that
 * checks as 1 is uploaded as history and toasted as a success. An OTP request fills one row's code
 * and runs a 60-second countdown. The callbacks share mConnected, isSendcmd, recordindex and the
 * static lockManager and lockerModel.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.Constants;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.B102MainAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.BleCmdDataApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.LockKeyNoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds on ZBaseActivity, overriding its loadData, network reply hooks and status layout methods;
 * each server request is tagged, and networkCodeSuccessDealWithModel uses that tag to route the
 * reply.
 */
public class Activity_B102Manager extends ZBaseActivity {
    TextView title;
    LinearLayout back,settings,ly_membersmanagement,ly_record,password_add;
    ImageView img_settings,img_membersmanagement,img_record,img_password_add,imgBattery;
    /**
     * Set true only in connectCallBack.onSuccess; set false on connect failure, on any status
     * change other than connected, and in onPause. The open-tap handler uses it to choose between
     * reusing the link and starting a new search.
     */
    private boolean mConnected;
    private Mydevice device;
    private String lockSn;
    private RecyclerView recyclerView;
    /**
     * These four empty lists are replaced in initView by lists from the intent; listGongnengCode
     * is checked for "1006" and listCaidanCode is filtered to codes starting with "1".
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode=new ArrayList<>();
    private List<String> listGongnengCode=new ArrayList<>();
    /**
     * isFounded limits a scan to one connect call; missDialog1 stays true while the open dialog is
     * up, so the timeout and the write callbacks can tell whether they still have to close it.
     */
    private boolean isFounded, missDialog1, isEnableSet,isEnableMemberManage,isEnablePwd,isEnableSettings,isEnableShareOTPlink;
    /**
     * fvoltage1 to fvoltage3 come from the intent as strings and are parsed to floats as battery
     * thresholds in writeCallBack; fvoltage4 goes only to the low-voltage notice.
     */
    private String lockMacAddress,sn,locktype,fvoltage2,fvoltage3,fvoltage4,fvoltage1;
    /**
     * search() fills these from the lock's model, and writeCallBack parses the first two back to
     * int to put them on fresh advertising data before saving the model.
     */
    private String deviceTypeFromLock, bordModelFromLock, softVersionFromLock;
    private SQLiteDatabase db;
    /**
     * Static, so these are shared by every instance of this activity; search() and onDestroy
     * destroy the old lockManager before it is replaced or cleared.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;
    /**
     * countDownTimer1 is the 15-second open timeout; countDownTimerotp is the 60-second life of
     * the OTP on display.
     */
    private CountDownTimer countDownTimer1,countDownTimerotp;
    /**
     * The rows shown by the adapter, replaced on each tag "113" reply; the OTP fields of one row
     * are picked by an entity's getKeyIndex().
     */
    private List<LockKeyNoApi.LockKeyNoEntity> dataS;
    private B102MainAdapter adapter;
    private String snName;
    private int online;
    /**
     * The row the user last tapped for open or OTP: its keyNo goes into the server command and the
     * history upload, and its keyIndex picks the row in dataS.
     */
    LockKeyNoApi.LockKeyNoEntity recordindex;
    LockKeyNoApi.OtpCodeEntity md;

    /**
     * On connect, asks the lock for its advertising data at once; that reply reaches writeCallBack
     * and drives the rest of the open. The status listener is registered only now, so it is bound
     * to the lockMacAddress that search() just set.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int deviceType) {
            mConnected = true;
            getAdvertisingInfo();
            ClientManager.getClient(Activity_B102Manager.this).registerConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int errorCode) {
            mConnected = false;
        }
    };

    /**
     * A status other than connected clears mConnected and starts search() again. In every case the
     * listener then unregisters itself, so it fires at most once per connection and
     * connectCallBack must register it again after each new connect.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            switch (status) {
                // connected
                case Constants.STATUS_CONNECTED:
                    break;
                // disconnected
                case Constants.STATUS_DISCONNECTED:
                    mConnected = false;
                    search();
                    break;
                default:
                    mConnected = false;
                    search();
                    break;
            }

            ClientManager.getClient(Activity_B102Manager.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
        }
    };
    /**
     * -1 means no open is pending (start value, and reset on failure or timeout); 0 is set by the
     * open tap; 1 is set after the server command has been written. Only 0 makes an advertising
     * reply fetch a command from the server.
     */
    private int isSendcmd=-1;

    /**
     * Handles both kinds of lock reply: a LockerAdvertising result from GetAdvCode, and any other
     * result from a command written through sendCode.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] write) {
            Log.i(TAG, "onSuccess ------");

            // Advertising reply: refresh and store the model, show the battery once, then request
            // the open command if one is pending.
            if (o instanceof LockerAdvertising) {
                LockerAdvertising adv = (LockerAdvertising) o;

                //解决异常:lockmodel为null
                if (lockerModel != null) {
                    // Puts the device type and board model captured in search() onto the fresh
                    // advertising before it replaces the model's adv.
                    adv.setDeviceType(Integer.parseInt(deviceTypeFromLock));
                    adv.setBordModel(Integer.parseInt(bordModelFromLock));
                    softVersionFromLock = adv.getSoftVersion();
                    adv.setSoftVersion(softVersionFromLock);
                    lockerModel.setAdv(adv);
                }
                // Writes the updated LockerModel with Java serialization into the SDK_TBL row for
                // lockSn; search() reads this blob back next time so that it can connect without
                // scanning.
                byte[] data = null;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    objectOutputStream.writeObject(lockerModel);
                    objectOutputStream.flush();
                    data = byteArrayOutputStream.toByteArray();
                    objectOutputStream.close();
                    byteArrayOutputStream.close();
                    // onCreate opened the database read-only, so it is reopened writable here
                    // before the update.
                    if (db == null || db.isReadOnly()) {
                        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_B102Manager.this);
                        db = dbOpenHelper.getWritableDatabase();
                    }
                    //用标准SQL语句执行更新
                    db.execSQL("update SDK_TBL set lockModel=? where lockSn = ?", new Object[]{data, lockSn});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The icon is set only while it is not yet visible, so only the first advertising
                // reply on this screen decides the battery level.
                if(imgBattery.getVisibility() != View.VISIBLE) {

                    // Thresholds are tested from highest to lowest and the first match wins: with
                    // fvoltage1..3 of 3.3, 3.6 and 3.9 and a reading of 3.7, the 3.9 test fails
                    // and the 3.6 test passes, giving two bars.
                    if(listGongnengCode.contains("1006")){
                        //电池按电压来，“1006“为电池图片显示
                        if(adv.getVoltage()>=Float.parseFloat(fvoltage3)){
                            //电压3格
                            imgBattery.setImageResource(R.drawable.voltag_3);
                        }else if(adv.getVoltage()>=Float.parseFloat(fvoltage2)){
                            //电压2格
                            imgBattery.setImageResource(R.drawable.voltag_2);
                        }else if(adv.getVoltage()>=Float.parseFloat(fvoltage1)){
                            //电压1格
                            imgBattery.setImageResource(R.drawable.voltag_1);
                        }else{
                            // A reading under fvoltage1 shows the empty icon and raises the
                            // low-voltage notice with fvoltage4.
                            imgBattery.setImageResource(R.drawable.voltag_empty);
                            //低电压
                            Utils.noticeLowVoltagenew(Activity_B102Manager.this,fvoltage4);
                        }
                        imgBattery.setVisibility(View.VISIBLE);
                    }
                }


                // Only a pending open goes on: the raw advertising data, lockSn, command type 11
                // and the tapped row's keyNo go to the server, and the tag "116" reply carries the
                // command that sendCode writes to the lock.
                if(isSendcmd==0) {
                    getServercmd(adv.getData(),lockSn,11,recordindex.getKeyNo()+"");
                }

            } else {
                // Any non-advertising result is a command reply. Only a checkDataType result of 1
                // counts as opened; other values do nothing here, and the dialog stays until the
                // 15-second timer closes it.
                int crc = ResultMonitor.checkDataType(write);
                if (crc == 1) {
                    // Records the open with openType 1 for the tapped key, closes the dialog and
                    // cancels the timeout; clearing missDialog1 stops a timer that is already
                    // finishing from showing the failure toast.
                    uploadlockHistoryV6(recordindex.getKeyNo(),1);
                    LoadingStaticDialog.loadDialogDismiss();
                    missDialog1 = false;
                    stopTimer1();
                    // The success toast shows in onFinish, 2000 ms later; onTick does nothing.
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            XToastUtil.showToastlongtime(Activity_B102Manager.this, getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                        }
                    }.start();
                }
            }
        }

        // Any write failure ends the open like a timeout: dialog closed, isSendcmd back to -1 so
        // later advertising replies fetch no command, and the generic failure toast.
        @Override
        public void onFailed(int i, byte[] bytes) {
            LoadingStaticDialog.loadDialogDismiss();
            isSendcmd=-1;
            missDialog1 = false;
            stopTimer1();
            XToastUtil.showToast(Activity_B102Manager.this, getResources().getString(R.string.two_15));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because initUIView looks up its views right after.
        setContentView(R.layout.activity_b102_manager);
        super.onCreate(savedInstanceState);
        initUIView();
        //接收智能锁的数据
        device = (Mydevice) getIntent().getSerializableExtra("device");

        // sn and lockSn hold the same serial; lockSn is used for the database, BLE and child
        // screens, sn for the key-list requests and some child screens.
        sn = device.getSn();
        lockSn = sn;
        locktype = device.getDeviceType();
        title.setText(device.getSnName());
        fvoltage1=getIntent().getStringExtra("fvoltage1");
        fvoltage2=getIntent().getStringExtra("fvoltage2");
        fvoltage3=getIntent().getStringExtra("fvoltage3");
        fvoltage4=getIntent().getStringExtra("fvoltage4");
        // Permission codes set the flags passed on to member management; initView may set
        // isEnablePwd to true again for the landlord.
        if(device.getPermissions().contains("5")){
            isEnablePwd=true;
        }else{
            isEnablePwd=false;
        }
        if(device.getPermissions().contains("7")){
            isEnableSet=true;
        }else{
            isEnableSet=false;
        }
        if(device.getPermissions().contains("8")){
            isEnableShareOTPlink=true;
        }else{
            isEnableShareOTPlink=false;
        }

        // Opened readable; writeCallBack reopens it writable when it stores a model.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        db = dbOpenHelper.getReadableDatabase();

        // initView needs device and the flags set above.
        initView();

        // Bluetooth is only asked to turn on once system permissions are granted. No scan starts
        // here; search() first runs when an open is tapped or the status listener sees a
        // disconnect.
        if (!checkSystemPermissionState()) {
            checkSystemPermissions();
        }

        if (!checkBluetoothState() && checkSystemPermissionState()) {
            openBluetoothBle();
        }

    }

    /**
     * Binds the layout's views to fields; the tv_ label fields are declared just below this
     * method.
     */
    private void initUIView() {

        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        settings = (LinearLayout) findViewById(R.id.settings);
        img_settings = (ImageView) findViewById(R.id.img_settings);
        tv_settings = (TextView) findViewById(R.id.tv_settings);
        ly_membersmanagement = (LinearLayout) findViewById(R.id.ly_membersmanagement);
        img_membersmanagement = (ImageView) findViewById(R.id.img_membersmanagement);
        tv_membersmanagement = (TextView) findViewById(R.id.tv_membersmanagement);
        ly_record = (LinearLayout) findViewById(R.id.ly_record);
        img_record = (ImageView) findViewById(R.id.img_record);
        tv_record = (TextView) findViewById(R.id.tv_record);
        img_password_add = (ImageView) findViewById(R.id.img_password_add);
        tv_password_add = (TextView) findViewById(R.id.tv_password_add);
        password_add = (LinearLayout) findViewById(R.id.password_add);
        imgBattery = (ImageView) findViewById(R.id.imgBattery);
    }

    /**
     * Labels that initView recolours with textColorMain when an entry is usable and
     * textDisableColor when it is not.
     */
    TextView tv_settings;
    TextView tv_record;
    TextView tv_password_add;
    TextView tv_membersmanagement;

    private void initView() {
        // The menu and feature lists and their codes come from the intent and are passed on
        // unchanged to every child screen.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>)getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The password entry stays only for the landlord (landlord id equals the stored user id)
        // or a user with code "5", and only with network; otherwise it is set to GONE.
        if (device.getLandlordId().equals(PreferenceHelper.getUserId()) || device.getPermissions().contains("5")) {
            if(isNetworkAvailable(this)) {
                img_password_add.setImageDrawable(getResources().getDrawable(R.drawable.add2));
                isEnablePwd=true;
                tv_password_add.setTextColor(getResources().getColor(R.color.textColorMain));
            }else{
                password_add.setVisibility(View.GONE);
            }
        } else {
            password_add.setVisibility(View.GONE);
        }
        // The click also needs isEnablePwd and passes the fast-double-click guard; request code
        // 999 lets onActivityResult close this screen when the child returns data.
        password_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId()) && isEnablePwd == true) {
                    Intent intent = new Intent(Activity_B102Manager.this, Activity_B102PwdManager.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    intent.putExtra("mydevice", device);
                    startActivityForResult(intent, 999);
                }
            }
        });

        // The record listener is attached only in the enabled branch, so a disabled record entry
        // has no click handler at all.
        if (device.getLandlordId().equals(PreferenceHelper.getUserId()) || device.getPermissions().contains("3")) {
            if(isNetworkAvailable(this)) {
                img_record.setImageDrawable(getResources().getDrawable(R.drawable.openrecord));
                tv_record.setTextColor(getResources().getColor(R.color.textColorMain));
                ly_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent2 = new Intent(Activity_B102Manager.this, Activity_POpenRecordV6.class);
                        intent2.putExtra("lockSn", lockSn);
                        intent2.putExtra("lockName", device.getSnName());
                        intent2.putExtra("snInfo", device.getNewSninfo());
                        intent2.putExtra("appKey", device.getAppKey());
                        intent2.putExtra("lockType", device.getDeviceType());
                        intent2.putExtra("listCaidan", (Serializable) listCaidan);
                        intent2.putExtra("listGongneng", (Serializable) listGongneng);
                        intent2.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent2.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        startActivity(intent2);
                    }
                });
            }else{
                img_record.setImageDrawable(getResources().getDrawable(R.drawable.record_off));
                tv_record.setTextColor(getResources().getColor(R.color.textDisableColor));
            }
        }else{
            img_record.setImageDrawable(getResources().getDrawable(R.drawable.record_off));
            tv_record.setTextColor(getResources().getColor(R.color.textDisableColor));
        }

        // Same landlord, code "7" and network rule; isEnableSettings is what the click handler
        // checks.
        if (device.getLandlordId().equals(PreferenceHelper.getUserId()) || device.getPermissions().contains("7")) {
            if(isNetworkAvailable(this)) {
                img_settings.setImageDrawable(getResources().getDrawable(R.drawable.opensetting));
                isEnableSettings = true;
                tv_settings.setTextColor(getResources().getColor(R.color.textColorMain));
            }else{
                img_settings.setImageDrawable(getResources().getDrawable(R.drawable.open_setting_off));
                isEnableSettings = false;
                tv_settings.setTextColor(getResources().getColor(R.color.textDisableColor));
            }
        }else{
            img_settings.setImageDrawable(getResources().getDrawable(R.drawable.open_setting_off));
            isEnableSettings = false;
            tv_settings.setTextColor(getResources().getColor(R.color.textDisableColor));
        }
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId()) && isEnableSettings == true) {
                    Intent intent = new Intent(Activity_B102Manager.this, Activity_SetDevice.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                    intent.putExtra("mydevice", device);
                    startActivityForResult(intent, 999);
                }
            }
        });

        // Keeps only menu codes starting with "1": "1013" is kept, "2001" is dropped. Member
        // management is wired only if "1013" is among the kept codes; otherwise its icon and click
        // stay as the layout leaves them.
        List<String> listCaidanCode2 = new ArrayList<String>();
        for (int i = 0; i < listCaidanCode.size(); i++) {
            String quotation = listCaidanCode.get(i);
            if (quotation.startsWith("1")) {
                listCaidanCode2.add(quotation);
            }
        }

        // Member management checks code "2" and the network, but not the landlord id used by the
        // other entries.
        for (int i = 0; i < listCaidanCode2.size(); i++) {
            if (listCaidanCode2.get(i).equals("1013")) {
                //会员管理
                if (device.getPermissions().contains("2")) {
                    if(isNetworkAvailable(this)) {
                        img_membersmanagement.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                        tv_membersmanagement.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableMemberManage = true;
                    }else{
                        img_membersmanagement.setImageDrawable(getDrawable(R.drawable.members_management_off));
                        tv_membersmanagement.setTextColor(getResources().getColor(R.color.textDisableColor));
                    }
                } else {
                    img_membersmanagement.setImageDrawable(getDrawable(R.drawable.members_management_off));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_membersmanagement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes on the pwd, set and OTP-share flags; the room, record and finger
                        // flags are always false from here.
                        if (!ButtonUtils.isFastDoubleClick(view.getId()) && isEnableMemberManage == true) {
                            Intent intent = new Intent(Activity_B102Manager.this, Activity_GMemberList.class);
                            intent.putExtra("lockSn", lockSn);
                            intent.putExtra("lockType", device.getDeviceType());
                            intent.putExtra("landlordId", device.getLandlordId());
                            intent.putExtra("isEnableRoomManage", false);
                            intent.putExtra("isEnableRecord", false);
                            intent.putExtra("isEnableFinger", false);
                            intent.putExtra("isEnablePwd", isEnablePwd);
                            intent.putExtra("isEnableSet", isEnableSet);
                            intent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
        // The list gets only its layout manager here; the adapter is set when the tag "113" reply
        // arrives.
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void loadData() {
        super.loadData();
        LockKeyNoApi api=LockKeyNoApi.getlockKeyNolist(this,sn);
        api.setTag("113");
        ApiClient.getRequestNoCache(this,api);
    }

    /**
     * Asks the server for a one-time password for getKeyNo on sn with a fixed 1; tag "114" routes
     * the reply.
     */
    private void getLockKeyNootp(String keyLockSn, int getKeyNo){
        LockKeyNoApi api=LockKeyNoApi.getlockKeyNoOtp(this,sn,1,getKeyNo);
        api.setTag("114");
        ApiClient.getRequestNoCache(this,api);
    }
    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
        Log.e(TAG, "networkCodeFailureDealWithMsg: {}"+msg );
    }
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int pos) {
        super.networkCodeSuccessDealWithModel(model, tag, pos);
        if(tag!=null){
            if(tag.equals("113")){
                dataS= LockKeyNoApi.getEntityFromNet(model);
                // A new adapter is built on every key-list reply, and its row callbacks below
                // start each open and OTP action.
                adapter=new B102MainAdapter(this,dataS,sn,isEnableShareOTPlink);
                adapter.setsubClickListener(new B102MainAdapter.SubClickListener() {
                    @Override
                    public void bleopenClickListener(LockKeyNoApi.LockKeyNoEntity recordindexs) {
                        missDialog1=true;
                        LoadingStaticDialog.showLoadingDialog(Activity_B102Manager.this, getResources().getString(R.string.two_70));
                        startTimer1();
                        recordindex=recordindexs;
                        if(mConnected){
                            isSendcmd=0;
                            getAdvertisingInfo();
                        }else{
                            isSendcmd=0;
                            search();
                        }
                    }

                    @Override
                    public void otpgetClickListener(LockKeyNoApi.LockKeyNoEntity recordindexs) {
                        LockKeyNoApi.LockKeyNoEntity entity = recordindexs;
                        recordindex=entity;
                        // The OTP request is posted to the UI thread.
                        runOnUiThread(()->{
                            getLockKeyNootp(entity.getLockSn(),entity.getKeyNo());
                        });
                    }

                    @Override
                    public void otpcopyClickListener(LockKeyNoApi.LockKeyNoEntity entity) {
                        // An empty otpcode means no code was fetched yet, or the countdown has
                        // ended and cleared it, so only a toast is shown.
                        if(entity.getOtpcode().equals("")){
                            XToastUtil.showToast(Activity_B102Manager.this, getResources().getString(R.string.two_121));
                        }else{
                            lcopyotp(entity.getOtpcode());
                        }
                    }

                    @Override
                    public void otpshareClickListener(LockKeyNoApi.LockKeyNoEntity entity) {
                        // Opens the URL screen with urltype "3", an empty gateway, and the row's
                        // key number and name.
                        Intent intent2 = new Intent(Activity_B102Manager.this, Activity_URLManager.class);
                        intent2.putExtra("locksn", lockSn);
                        intent2.putExtra("gateway", "");
                        intent2.putExtra("urltype", "3");
                        intent2.putExtra("keyNo", entity.getKeyNo());
                        intent2.putExtra("keyNoName", entity.getKeyNoName());
                        startActivity(intent2);
                    }
                });
                recyclerView.setAdapter(adapter);
                // The status layout shows content when the list has rows and the empty view when
                // it has none.
                if(dataS.size()>0){
                    showContent();
                }else{
                    showEmptyData();
                }
            }else if(tag.equals("114")){
                // Stops any running countdown, clears every row's code and resets its time to 60,
                // then puts the new code on the row at recordindex's keyIndex and starts a fresh
                // 60-second countdown, so only one row shows a code at a time.
                md = LockKeyNoApi.getModelFromNet2(model);
                //停止动态密码计时
                stopTimerotp();
                if (md!=null) {
                    //清空其它密码
                    for(int i=0;i<dataS.size();i++){
                        dataS.get(i).setOtpcode("");
                        dataS.get(i).setOtptime(60);
                    }
                    dataS.get(recordindex.getKeyIndex()).setOtpcode(md.getDypassword());
                    adapter.notifyDataSetChanged();
                    startTimerotp();
                }
            }else if(tag.equals("116")){
                // Writes the server's command to the lock; isSendcmd becomes 1 so later
                // advertising replies do not fetch another command.
                String cmd = BleCmdDataApi.getStringFromNet(model);
                sendCode(cmd);
                isSendcmd=1;
            }
        }
    }
    @Override
    protected void showEmptyData() {
        // The status layout may be absent, so each of these three display calls checks it first.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }
    @Override
    protected void showError() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }
    @Override
    protected void showContent() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999 && data!=null) {
            Intent intent2=new Intent(this,MainActivity.class);
            setResult(RESULT_OK,intent2);
            finish();
        }
    }







    ////////////////////////////// ble  //////////////////////////////////////
    @Override
    protected void onResume() {
        // Reloads the key list on each return to the screen.
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Destroys and clears the static lockManager; the static lockerModel is kept.
        super.onDestroy();
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
    }

    /**
     * Without system permissions it only shows a message, worded by whether SDK_INT is below 31.
     * Otherwise it connects from a model cached in SDK_TBL when one loads, or scans on a worker
     * thread.
     */
    private void search() {
        if (!checkSystemPermissionState()) {
            if (Build.VERSION.SDK_INT < 31) {
                Utils.showmessage(this, getResources().getString(R.string.LBleDevicePermissionold));
            } else {
                Utils.showmessage(this, getResources().getString(R.string.LBleDevicePermission));
            }
            return;
        }

        // The earlier manager is destroyed before a new one is built, so only one is left active.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        // Reads the blob that writeCallBack stored for lockSn; if it fails to load, lockerModel
        // keeps whatever value it had before this call.
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{lockSn});
        if (cursor.moveToNext()) {
            byte[] data = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(data);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                lockerModel = (LockerModel) objectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Cached path: the MAC comes from the model, the manager gets the model and database,
            // startScan1 and connectDevice run, and the method returns after closing the cursor.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                lockManager = new LockManager(this, 60, true, lockSn);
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
        // Reached when there is no row or no model, so the lock must be found by scanning.
        cursor.close();

        isFounded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper for the scan code that runs on it.
                Looper.prepare();

                lockManager = new LockManager(Activity_B102Manager.this, 60, true, lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> list) {
                        // The first model in the scan list is used, and its type, board and
                        // version are kept the same way as in the cached path so that
                        // writeCallBack can reuse them.
                        if (list.size() > 0) {
                            Log.i(TAG, "activity_mydevicedetail 搜索到了!");
                            lockerModel = list.get(0);
                            deviceTypeFromLock = String.valueOf(lockerModel.getAdv().getDeviceType());
                            bordModelFromLock = String.valueOf(lockerModel.getAdv().getBordModel());
                            softVersionFromLock = lockerModel.getAdv().getSoftVersion();
                            lockMacAddress = lockerModel.getMacAddress();
                            lockManager.setLockerModel(lockerModel);
                            // isFounded is reset before each scan, so this path calls connectDevice
                            // at most once per search even when later scan updates arrive.
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> list) {
                        // Only logs; a scan that ends without a match leaves the dialog for the
                        // 15-second timer.
                        Log.i(TAG, "onSearchStopped");
                    }
                });
            }
        }).start();
    }

    /**
     * Called without a null check on lockManager; it is reached only from
     * connectCallBack.onSuccess and from the open tap when mConnected is true. The reply arrives
     * in writeCallBack as a LockerAdvertising.
     */
    private void getAdvertisingInfo() {
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * With no manager the command is dropped without notice.
     */
    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    /**
     * Posts the lock's advertising data and key number to get an open command; tag "116" routes
     * the reply.
     */
    private void getServercmd(String deviceKey,String lockSn,int cmdType,String keyno) {
        BleCmdDataApi api = BleCmdDataApi.getBleCmdData(this,lockSn,deviceKey,cmdType,keyno);
        api.setTag("116");
        ApiClient.postRequestNoCache(this, api);
    }


    @Override
    protected void onPause() {
        super.onPause();
        disconnectBle();
        mConnected = false;
    }

    private void disconnectBle() {
        // The status listener is removed before disconnecting, so this disconnect does not trigger
        // its re-search.
        ClientManager.getClient(Activity_B102Manager.this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(Activity_B102Manager.this).unregisterConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
            ClientManager.getClient(Activity_B102Manager.this).disconnect(lockMacAddress);
            ClientManager.getClient(Activity_B102Manager.this).clearRequest(lockMacAddress, 0);
        }

        stopTimer1();
    }

    /**
     * Cancels the previous timer first, so a repeat tap restarts the 15-second window instead of
     * adding a second one. onFinish acts only while missDialog1 is true, that is when neither a
     * success nor a failure has ended the open.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(15 * 1000, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    isSendcmd=-1;
                    missDialog1 = false;
                    stopTimer1();
                    XToastUtil.showToast(Activity_B102Manager.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }


    /**
     * Only cancels and keeps the reference, so calling it again has no further effect.
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }
    /**
     * The row index is captured at start, so a later tap that changes recordindex does not move
     * the countdown to another row. Each tick stores whole seconds left (59500 ms gives 59), and
     * onFinish clears the code so a copy tap then shows the no-code toast.
     */
    public void startTimerotp() {
        final int otpKeyIndex = recordindex.getKeyIndex();
        countDownTimerotp = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dataS.get(otpKeyIndex).setOtptime((int) (millisUntilFinished / 1000));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dataS.get(otpKeyIndex).setOtpcode("");
                adapter.notifyDataSetChanged();
            }
        }.start();
    }


    /**
     * Acts only once a countdown has been created; it clears the row at the current recordindex,
     * and the tag "114" handler then clears every row anyway.
     */
    public void stopTimerotp() {
        if (countDownTimerotp != null) {
            countDownTimerotp.cancel();
            dataS.get(recordindex.getKeyIndex()).setOtpcode("");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the code, an expiry ten minutes ahead (600 * 1000 ms) and a usage note as plain text:
     * at 14:05 the expiry reads 14:15, shown day-first when getCurrentLanguage returns 2 and
     * month-first otherwise. Any exception is swallowed without a message.
     */
    private void lcopyotp(String otpcode){
        try {
            SimpleDateFormat DateFormat;
            Date expiryDate = new Date(System.currentTimeMillis() + 600 * 1000);
            if (Utils.getCurrentLanguage(this) == 2) {
                DateFormat = new SimpleDateFormat(
                        "dd/MM HH:mm", Locale.getDefault());
            } else {
                DateFormat = new SimpleDateFormat(
                        "MM-dd HH:mm", Locale.getDefault());
            }
            String expiryDateStr = DateFormat.format(expiryDate);
            String copyStr = getResources().getString(R.string.Lcurrentpassword) + otpcode + "\n";
                copyStr += getResources().getString(R.string.Lpasswordtime) + expiryDateStr + "\n";
                copyStr += getResources().getString(R.string.Lonepwdtimeuse);
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData myClip = ClipData.newPlainText("", copyStr);
                    if (myClip != null) {
                        cm.setPrimaryClip(myClip);
                        XToastUtil.showToast(Activity_B102Manager.this, getResources().getString(R.string.lcopied) + copyStr);
                    }
                }
        } catch (Exception e) {
        }
    }

    /**
     * Reports the open to the server with tag "166"; no branch in networkCodeSuccessDealWithModel
     * handles that tag, so the reply only gets the base class handling.
     */
    private void uploadlockHistoryV6(int keyNo,int openType) {
        OperatorApi api = OperatorApi.uploadlockHistoryV6(this,lockSn,keyNo+"",openType);
        api.setTag("166");
        ApiClient.postRequestNoCache(this, api);
    }
}
