/*
 * Reads a lock's password-module firmware version and module serial over Bluetooth and reports
 * changes to the server. Intent extras supply the lock SN, the last known version and serial, and
 * an snInfo string that is decoded into binding and manufacture keys. Each onStart shows a loading
 * dialog, starts a 30-second timeout and calls search(). search() scans for the lock, connects,
 * asks for its advertising data, then sends a query built from that data and the keys, and
 * writeCallBack handles both replies in turn. onPause disconnects and stops the timer, and
 * onDestroy releases the LockManager and the database.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**   @describe  获取门锁电子锁新模块固件版本信息
*/
public class Activity_GetVersionofPwdmodel extends ZBaseActivity {

    /**
     * Request code passed with the location permission request made in onCreate.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    private static final String TAG = "airbnk";

    private CountDownTimer countDownTimer1; // 扫描蓝牙广播计时
    /**
     * True while the loading dialog opened in onStart still waits for a reply; the timer's
     * onFinish only dismisses it and shows the timeout toast while this is true, and both the 0x15
     * reply and onFailed clear it first.
     */
    private boolean missDialog1 = false;

    /**
     * Static, so one LockManager is shared by every instance of this activity; search() and
     * onDestroy destroy it and set it to null before a new one is made.
     */
    private static LockManager lockManager = null;
    /**
     * First lock returned by the scan; the advertising reply is stored on it, and its data feeds
     * the version query.
     */
    private static LockerModel lockerModel;

    /**
     * Encoded lock info from the extras; initView keeps the text after the last '&' and decodes it
     * with appKey.
     */
    private String snInfo = "";
    private String appKey = "";
    private String lockSn = "";
    /**
     * Set when the scan finds the lock; disconnectBle only disconnects and clears requests when it
     * is non-null.
     */
    private String lockMacAddress;

    /**
     * Version and serial last known for the module, first taken from the extras; a read that
     * differs from either replaces both and triggers the upload.
     */
    private String otpversion = "";
    private String otpsn = "";

    /**
     * Decoded from snInfo and passed to MainApi.getLockPwdModel; they stay null when no snInfo
     * extra was given.
     */
    private String bindingKey;
    private String manufactureKey;


    TextView tv_version;
    TextView tv_sn;


    /**
     * Writable database from DBOpenHelper, handed to each new LockManager and closed in onDestroy.
     */
    private SQLiteDatabase db = null;

    LinearLayout detail_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_getpwdsoftversion);
        super.onCreate(savedInstanceState);

        initUIView();
        //浅色状态栏并全屏布局
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Asks for fine location at runtime, which Android needs for Bluetooth LE scans; onStart
        // starts the scan whatever the answer.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_COARSE_LOCATION);
        }

        initView();

    }


    private void initUIView() {
        detail_back = findViewById(R.id.detail_back);
        tv_version = findViewById(R.id.box_versionofpwdmodel);
        tv_sn = findViewById(R.id.box_snofpwdmodel);
    }

    private void initView() {
        Intent intent = this.getIntent();
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        otpsn = getIntent().getStringExtra("otpsn");
        otpversion = getIntent().getStringExtra("otpversion");

        tv_version.setText(otpversion);
        tv_sn.setText(otpsn);


        if (snInfo!=null){
            // Keeps only the text after the last '&'; with no '&' lastIndexOf gives -1, so the
            // whole string is kept. Line breaks are then removed before decoding.
            snInfo = snInfo.substring(snInfo.lastIndexOf("&")+1);
            snInfo = snInfo.replaceAll("[\\r\\n]","");
            Map map = BaseUtils.dispose(snInfo, appKey); // 此处返回信息"bindingKey"
            // The decoded map must hold both keys, since toString is called on each value.
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }
        lockSn = getIntent().getStringExtra("lockSn");


        detail_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        db = new DBOpenHelper(this).getWritableDatabase();
    }

//    ***********************    蓝牙连接   *********************  //
    private void search() {
        // Destroys any LockManager left from an earlier start, so only one scan and connection
        // exist at a time.
        if(lockManager != null){
            lockManager.destory();
            lockManager = null;
        }
        // Builds the LockManager on a new worker thread with a Looper prepared on it, so scanning
        // and connecting start off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                lockManager = new LockManager(Activity_GetVersionofPwdmodel.this, 60, true, lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> list) {
                        // Only the first device in the list is used; a null or empty list is
                        // ignored, leaving the 30-second timer to end the wait.
                        if(list!=null && list.size()>0){
                            lockerModel = list.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            lockManager.connectDevice(connectCallBack);
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> list) {

                    }
                });
            }
        }).start();
    }



    /**
     * A successful connection leads straight to the advertising request; a failed one does nothing
     * here, so the timer is what closes the dialog.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int deviceUid) {
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int deviceUid) {

        }
    };

    /**
     * Handles the two replies in order: first the advertising object, then the raw reply to the
     * version query, which is recognised by checkDataType returning 0x15.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object object, byte[] command) {
            if(object instanceof LockerAdvertising){
                // An advertising reply is kept only while lockerModel is set, because the query is
                // built from it.
                if (lockerModel != null) {
                    LockerAdvertising adv = (LockerAdvertising) object;
                    lockerModel.setAdv(adv);
                    getVersionofPwdmodel();
                    return;
                }
            }else{
                if(ResultMonitor.checkDataType(command) == 0x15){
                    LoadingStaticDialog.loadDialogDismiss();
                    missDialog1 = false;
                    stopTimer1();
                    disconnectBle();
                    String version = "";        //固件版本号
                    String sn = "";             //模块sn号

                    // Bytes 6, 7 and 8 are the three version parts; for example 1, 4, 0 gives
                    // "1.4.0".
                    int i_version1 = (int)command[6];
                    int i_version2 = (int)command[7];
                    int i_version3 = (int)command[8];

                    version = i_version1 + "." + i_version2 + "." + i_version3;
                    // The serial is the nine bytes from offset 9 to 17, each cast to a char with
                    // zero bytes skipped; for example 'A', 'B', 0, '7' gives "AB7".
                    for(int s = 0; s < 9; s++){
                        if(command[9+s] != 0){
                            sn += (char) command[9+s];
                        }
                    }
                    // Uploads only when the read differs from the values passed in, so rereading
                    // an unchanged module sends nothing; version.equals also copes with a null
                    // otpversion.
                    if(!version.equals(otpversion) || !otpsn.equals(sn)){
                        otpsn = sn;
                        otpversion = version;
                        tv_version.setText(otpversion);
                        tv_sn.setText(otpsn);
                        //调用网络请求，上传软件版本号等数据

                        OperatorApi api = OperatorApi.uploadPwdmoduleInfo(Activity_GetVersionofPwdmodel.this,lockSn,otpsn,otpversion);
                        // Tag "126" routes the response to the branch in
                        // networkCodeSuccessDealWithModel that leaves it unhandled.
                        api.setTag("126");
                        ApiClient.postRequestNoCache(Activity_GetVersionofPwdmodel.this,api);
                    }
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] command) {
            // Any write failure ends the attempt: it clears the wait flag, stops the timer,
            // disconnects and shows a network-failure toast.
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + errorCode);
            missDialog1 = false;
            stopTimer1();
            disconnectBle();
            XToastUtil.showToast(Activity_GetVersionofPwdmodel.this,getResources().getString(R.string.network_request_failed));
        }
    };

    private void getAdvertisingInfo(){
        Log.i(TAG, "Send GetAdvCode ----------------");
        // First command after connecting; its reply reaches writeCallBack as a LockerAdvertising.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private void getVersionofPwdmodel(){
        // Needs lockerModel's advertising data to be set first, together with both decoded keys.
        String getVersionofPwdmodelStr = MainApi.getLockPwdModel(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
        LogUtils.d(TAG, "getVersionofPwdmodelStr -> " + getVersionofPwdmodelStr);
        sendCode(getVersionofPwdmodelStr);//发送查询指令
    }


    private void sendCode(String directive) {
        // Skipped when the LockManager has already been destroyed and set to null.
        if(lockManager != null){
            lockManager.sendDirective(directive, writeCallBack);
        }
    }

    public void startTimer1(){
        // Cancels any running countdown first, so only one 30-second timer, ticking each second
        // with no per-tick work, is active.
        stopTimer1();//先关闭旧计时
        countDownTimer1 = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // Acts only if no reply or failure cleared missDialog1 during the 30 seconds.
                if(missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_GetVersionofPwdmodel.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    missDialog1 = false;
                }
            }
        }.start();
    }


    public void stopTimer1(){
        Log.i(TAG, "--------  stopTimer1  --------");
        if(countDownTimer1!=null){
            countDownTimer1.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared manager and the database before the base class tears down.
        if(lockManager != null){
            lockManager.destory();
            lockManager = null;
        }
        if(db != null){
            db.close();
            db = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen repeats the whole read: dialog,
        // timeout and a fresh search.
        LoadingStaticDialog.showLoadingDialog(Activity_GetVersionofPwdmodel.this, getResources().getString(R.string.two_89));
        missDialog1 = true;
        startTimer1();
        search();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ZEventEntity event) {
        // Base handling runs first; events 10016 and 10007 then close this screen.
        handleEvent(event);
        if(event.requestCode == 10016){
            finish();
        }else if(event.requestCode == 10007){
            finish();
        }else if(event.requestCode == 10041){
            Object type = event.getData();
            if(type != null){
                type.equals("0");
            }
        }else if(event.requestCode == 10015){
            event.getData();
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String apiTag, int requestCode) {
        if (apiTag != null) {
            // Tag 100001 is a login: it clears the auto-login flag and closes the login dialog
            // once the token from the response is saved.
            if (apiTag.equals("100001")) {
                if (StaticLoginDialog.isAutoLogin) {
                    StaticLoginDialog.isAutoLogin = false;
                }
                if (UserProfileApi.loginEntitySaveToken(this, object)) {
                    StaticLoginDialog.dismissLoginDialog(this);
                }
            }else if(apiTag.equals("100003")){  // 第三方登录
                if (StaticLoginDialog.isAutoLogin) {
                    StaticLoginDialog.isAutoLogin = false;
                }
                // Third-party login: binding 1 opens BundleActivity with the inherited openId and
                // type 3, while binding 2 stores the returned profile, union id, user id and
                // token, then closes the login dialog.
                ThirdUserProfileApi.ThirdUserProfile profile = ThirdUserProfileApi.getEntitySuccessFromNet(this, object);
                if(profile != null){
                    if(profile.getBinding() == 1){
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }else if(profile.getBinding() == 2){
                        if(profile.getUserInfo() != null) {
                            UserProfileApi.save(this, profile.getUserInfo());
                            UserProfileApi.UserProfileEntity entity = profile.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(entity.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(entity.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(entity.getToken()));
                            StaticLoginDialog.dismissLoginDialog(this);
                        }
                    }
                }
            } else if(apiTag.equals("126")){ // 上传模块信息返回
                //无需处理
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int requestCode,String msg, String apiTag) {
        // Ends any pull-to-refresh or load-more still running before the error is reported.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        XToastUtil.showToast(this, msg);

        // A failed login request logs the user off and opens the login screen; any other failure
        // shows the error state.
        if (apiTag != null && (apiTag.equals("100001") || apiTag.equals("100002") || apiTag.equals("100003"))) {
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            PreferenceHelper.logOff(this);
            Intent intent = new Intent(this, LoginIndexActivity.class);
            startActivity(intent);
        } else {
            showError();
        }
    }



    @Override
    public void networkCodeLoginInvalid(String msg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // Overwrites the stored token with a fixed value before asking the user to log in again.
        PreferenceHelper.saveToken("0000");
        StaticLoginDialog.showToLoginDialog(this, this);
        showError();
    }

    @Override
    public void networkCodeVersionInvalid(String msg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // After stopping any refresh, shows the app version dialog and the error state.
        StaticLoginDialog.showToVersionDialog(this);
        showError();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 设置返回键拦截
        // Back finishes the activity, but the event is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops the BLE connection and the timer; onStart begins a new read on
        // return.
        disconnectBle();
        stopTimer1();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //****************  公用方法  ***************//
    private void disconnectBle() {
        // Stops any scan first; disconnect and clearRequest need the MAC, so they only run once
        // the scan has found the lock.
        ClientManager.getClient(this).stopSearch();
        if(lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

}
