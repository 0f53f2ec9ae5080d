/*
 * Shows a six-digit one-time code for a lock and refreshes it about once a minute. In onStart, if
 * the "network" extra is true and the network is up, the code is requested from the server under
 * tag "113". Otherwise a java.util.Timer posts message 1 to MyHandler every 60 s, and MyHandler
 * computes the code locally from otpsninfo. The server path shows the code, uploads a history
 * record, and starts a 60 s countdown whose finish asks the server again, forming a loop. Both
 * paths format the code into pwd, copy it through lcopyotp and show a per-second countdown in
 * notice. The file also handles login responses, request failures and bus events.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.airbnk.otptoken.airbnkapi;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.locklib.bluetooth.BluetoothKitManager;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_MydeviceDetail_FF extends ZBaseActivity {
    TextView detail_lockname,pwd,notice;
    private BluetoothKitManager kitManager;
    private String password,otpsninfo,uuid,lockMacAddress,lockSn,lockType;
    private SQLiteDatabase db;
    ImageView detail_back;
    /**
     * firstTime becomes true at the first countdown finish. missDialog decides whether the back
     * key only closes the loading dialog and whether timer1's timeout acts.
     */
    private boolean  isFounded,mConnected,firstTime,missDialog,network,hasUpdated;
    private SecretInfoApi.SecretInfoEntity secretEnt;

    private static LockerModel lockerModel;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer3;
    private static LockManager lockManager;
    private com.zalrozo.locklib.datafactory.LockerModel lockDataModel;

    private LinearLayout llback;

    private static final String TAG = "airbnk";

    private static int REQUEST_ENABLE_BT = 1111;
    /**
     * Request code passed with the runtime location-permission request in onCreate.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;   //动态获取权限

    private TimerTask task;
    private Timer timer;
    /**
     * Starts true in onCreate; lcopyotp clears it, so only the first copy on this screen shows a
     * toast.
     */
    private boolean islcopied;
    /**
     * Built on the main looper, so messages posted from the Timer's background thread are handled
     * where views may be changed.
     */
    MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mydevice_detail_ff);
        super.onCreate(savedInstanceState);
        initUIView();

        View decorView = getWindow().getDecorView();
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOption);
        // Asks for fine location at runtime when it is not yet granted. The code carries on
        // without waiting for the answer.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_COARSE_LOCATION);
        }
        // The handler must exist before onStart, which may start the Timer that posts to it.
        handler = new MyHandler(this.getMainLooper());
        // The readable database is opened here and closed in onDestroy.
        db = new DBOpenHelper(this).getReadableDatabase();
        initView();
        islcopied=true;
    }

    private void initUIView(){
        detail_lockname=findViewById(R.id.detail_lockname);
        detail_back=findViewById(R.id.detail_back);
        pwd=findViewById(R.id.box_pwd);
        notice=findViewById(R.id.box_notice);

        llback=findViewById(R.id.llback);
    }

    private void initView(){
        detail_lockname=findViewById(R.id.detail_lockname);
        detail_back=findViewById(R.id.detail_back);
        Intent intent = getIntent();
        lockType=intent.getStringExtra("lockType");
        otpsninfo=intent.getStringExtra("otpsninfo");
        Log.e("airbnk","otpsninfo:1"+(otpsninfo!=null));
        pwd=findViewById(R.id.box_pwd);
        notice=findViewById(R.id.box_notice);
        // Defaults to false, so without the extra the screen computes codes locally.
        network=intent.getBooleanExtra("network",false);
        detail_lockname.setText(getIntent().getStringExtra("lockName"));
        lockSn=getIntent().getStringExtra("lockSn");
        detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * If Bluetooth is off, asks the user to turn it on and returns; the answer comes back through
     * onActivityResult with REQUEST_ENABLE_BT. Otherwise it calls loadSecretKey, which only logs.
     */
    private void checkProcess() {
        Log.i(TAG, "--------  checkProcess  --------");
        BluetoothManager bluetoothManager = (BluetoothManager)this.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // Ensures Bluetooth is enabled. If not,
        // displays a dialog requesting user permission to enable Bluetooth.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//取得顯示是否同意開啟藍牙的"intent"
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);//判斷結論，由Callback的onActivityResult()取得，REQUEST_ENABLE_BT:辨視碼
            return;
        }
        loadSecretKey();
    }

    private void loadSecretKey() {
        Log.i(TAG, "--------  loadSecretKey  --------");
    }



    @Override
    protected void loadData() {
        super.loadData();
        // Requests the lock's apply messages under tag "114".
        LockApplyMessageApi api=LockApplyMessageApi.getLockApplyMessage(Activity_MydeviceDetail_FF.this,lockSn);
        api.setTag("114");
        ApiClient.getRequestNoCache(Activity_MydeviceDetail_FF.this,api);
    }
    private void getOtpcode(){
        OtpCodeApi otpcode = OtpCodeApi.getOtpcode(Activity_MydeviceDetail_FF.this, lockSn, null,1);
        otpcode.setTag("113");
        ApiClient.getRequestNoCache(Activity_MydeviceDetail_FF.this, otpcode);
    }
    /**
     * Returns 1 for any language code containing "zh" (for example "zh" gives 1) and 2 for
     * everything else (for example "en" gives 2).
     */
    public static int getCurrentLanguage() {

        String language = Locale.getDefault().getLanguage();

        if (language != null) {
            if (language.equals("zh") || language.contains("zh")) {
                return 1;
            }else {
                return 2;
            }
        } else {
            return 2;
        }

    }



    /**
     * Runs the server-path countdown. Each second it replaces the literal word "time" in string
     * two_69 with the whole seconds left (59000 ms gives "59"). At the end it requests a new code,
     * and that response restarts this countdown.
     */
    public void startTimer(long time) {
        stopTimer();
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                String word = getResources().getText(R.string.two_69).toString();
                word=word.replace("time",String.valueOf(millisUntilFinished / 1000));
                notice.setText(word);
            }

            @Override
            public void onFinish() {
                if (!firstTime){
                    firstTime=true;
                }
                getOtpcode();
            }
        }.start();
    }
    /**
     * Cancels the countdown but keeps the reference. After the first server countdown, onStart's
     * null check therefore fails and no new request is made on later starts.
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A 30 s timeout for the loading dialog; when it ends while missDialog is still set, the
     * dialog closes and a timeout toast appears.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                if (missDialog){
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_MydeviceDetail_FF.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }

            }
        }.start();
    }
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code-refresh timers; timer1 is not stopped here.
        stopTimer();
        stopTimer2();
        stopTimer3();
        if (db != null) {
            db.close();
        }
    }
    /**
     * Starts the offline refresh: the first run is immediate, then it repeats every 60000 ms.
     */
    public void startTimer2() {
        stopTimer2();
        Log.i(TAG, "--------  时间startTimer666  --------");
        // stopTimer2 has just nulled timer and task, so both are always rebuilt here. A cancelled
        // java.util.Timer or TimerTask cannot be scheduled again.
        if (timer==null) {
            timer = new Timer();
        }

        if (task==null){
            task = new TimerTask() {
                public void run() {


                    // No message is posted when otpsninfo is absent, so nothing is computed or
                    // displayed.
                    if (otpsninfo!=null){
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                };
            };

        }

        timer.schedule(task, 0, 60000);

    }
    public void stopTimer2() {
        Log.i(TAG, "--------  stopTimer  --------");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

    }

    /**
     * Countdown display for the offline path; onFinish does nothing because the Timer's 60 s
     * period triggers the next code.
     */
    public void startTimer3(long time) {
        stopTimer3();
        countDownTimer3 = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String word = getResources().getText(R.string.two_69).toString();
                word=word.replace("time",String.valueOf(millisUntilFinished / 1000));
                notice.setText(word);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }
    public void stopTimer3() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer3 != null) {
            countDownTimer3.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only starts a refresh path while no server countdown has ever been created. That keeps
        // onStart from starting a second loop when the screen returns.
        if (countDownTimer==null){
            if (network&&isNetworkAvailable(Activity_MydeviceDetail_FF.this)){
                getOtpcode();
            }else{
                startTimer2();
            }
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ZEventEntity message) {
        handleEvent(message);

        // Events 10016 and 10007 close the screen. The other listed codes have no effect beyond
        // handleEvent.
        if (message.requestCode == 10016) {
            finish();
        } else if (message.requestCode == 10007) {
            finish();
        } else if (message.requestCode == 10041) {
            if (message.getData() != null) {
                if (message.getData().equals("0")) {

                }
            }
        } else if (message.requestCode == 10015) {
            message.getData();
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object jsonObject, String jsonTag, int requestCode) {
        // Login response: clears the auto-login flag, then closes the login dialog only if the
        // token was saved.
        if (jsonTag != null&&jsonTag.equals("100001")) {  //jsonTag应该都有吧
            //save model to local;
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            if (UserProfileApi.loginEntitySaveToken(Activity_MydeviceDetail_FF.this, jsonObject)) {
                StaticLoginDialog.dismissLoginDialog(Activity_MydeviceDetail_FF.this);
            }
        } else if (jsonTag != null&&jsonTag.equals("100003")) {  //jsonTag应该都有吧
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }

            // Third-party login response. Binding 1 opens BundleActivity with openId and type 3.
            // Binding 2 saves the user and stores its union id, user id and token in preferences,
            // then closes the login dialog.
            ThirdUserProfileApi.ThirdUserProfile thirdUserProfile = ThirdUserProfileApi.getEntitySuccessFromNet(Activity_MydeviceDetail_FF.this, jsonObject);
            if (thirdUserProfile != null) {
                if (thirdUserProfile.getBinding() == 1) {  //未绑定，那就去绑定页面
                    Intent intent = new Intent(Activity_MydeviceDetail_FF.this, BundleActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (thirdUserProfile.getBinding() == 2) {    //已经登陆了,就成功呗
                    if (thirdUserProfile.getUserInfo() != null) {
                        //save
                        UserProfileApi.save(Activity_MydeviceDetail_FF.this, thirdUserProfile.getUserInfo());

                        //record it in sharepreferences
                        UserProfileApi.UserProfileEntity user = thirdUserProfile.getUserInfo();
                        {
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(user.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(user.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(user.getToken()));
                        }
                        StaticLoginDialog.dismissLoginDialog(Activity_MydeviceDetail_FF.this);
                    }
                }
            }


        }  else if(jsonTag!=null && jsonTag.equals("113")){
            // Server code response: a missing entity, or a code that is not six characters, leaves
            // the display as it was. No countdown is started in that case, so the refresh loop
            // stops.
            OtpCodeApi.OtpCodeEntity modelEntity = OtpCodeApi.getModelFromNet(jsonObject);
            if (modelEntity != null){

                password=modelEntity.getDypassword();

                if (password!=null&&password.length()==6){
                    // Spaces the digits and widens the gap between the halves, for example
                    // "123456" becomes "1 2 3   4 5 6".
                    pwd.setText(password.substring(0,1)+" "+password.substring(1,2)+" "+password.substring(2,3)+"   "+password.substring(3,4)+" "+password.substring(4,5)+" "+password.substring(5));
                    // A fresh UUID is made for each code and sent with the history upload.
                    uuid= UUID.randomUUID().toString();
                    uploadDoorHistory(8);
                    lcopyotp(password);
                    startTimer(60000);
                }

            }

        }
    }

    /**
     * 上传门操作历史记录
     */
    private void uploadDoorHistory(int type){
        // Posts a door-history record for this lock as a JSON request under tag "124".
        OperatorApi api = OperatorApi.uploadDoorHistory(Activity_MydeviceDetail_FF.this, lockSn,null,type,uuid);
        api.setTag("124");
        ApiClient.jsonRequest(Activity_MydeviceDetail_FF.this,api);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int jsonTag, String jsonMsg, String operation) {
        // Closes any pull-refresh or load-more state, then shows the server message. Failures of
        // operations "100001", "100002" or "100003" log the user off and open the login screen;
        // any other failure calls showError.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        XToastUtil.showToast(Activity_MydeviceDetail_FF.this, jsonMsg);
        if ((operation != null) &&
                (operation.equals("100001") || operation.equals("100002") || operation.equals("100003"))) {
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            PreferenceHelper.logOff(Activity_MydeviceDetail_FF.this);
            startActivity(new Intent(Activity_MydeviceDetail_FF.this, LoginIndexActivity.class));
        } else {
            showError();
        }
    }

    @Override
    public void networkCodeLoginInvalid(String logOff) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // Replaces the saved token with the constant "0000" and then asks the user to log in
        // again.
        PreferenceHelper.saveToken("0000");
        StaticLoginDialog.showToLoginDialog(Activity_MydeviceDetail_FF.this, this);
        showError();
    }

    @Override
    public void networkCodeVersionInvalid(String logOff) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        StaticLoginDialog.showToVersionDialog(Activity_MydeviceDetail_FF.this);
        showError();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onBackPressed() {
        // While the loading dialog is up, back only closes it and cancels its timeout; a second
        // press leaves the screen.
        if (missDialog) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
        } else {
            super.onBackPressed();
        }
    }

    class MyHandler extends Handler {
        public MyHandler(){
        }
        public MyHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // Offline path: computes the code from otpsninfo, shows and copies it if it has six
            // characters, and restarts the 60 s countdown text either way.
            if (msg.what == 1) {

                airbnkapi airbnkapi1 = new airbnkapi();
                password = airbnkapi1.getotp(otpsninfo);
                if (password!=null&&password.length()==6){
                    pwd.setText(password.substring(0,1)+" "+password.substring(1,2)+" "+password.substring(2,3)+"   "+password.substring(3,4)+" "+password.substring(4,5)+" "+password.substring(5));
                    lcopyotp(password);
                }

                startTimer3(60000);

            }
            super.handleMessage(msg);
        }
    }

    /**
     * Builds the clipboard text from the current-password label, the code, a newline, the validity
     * label and the duration string, and makes it the primary clip. Any exception is caught and
     * ignored, so a failed copy leaves the clipboard as it was without telling the user.
     */
    private void lcopyotp(String password){

        try {
            String lotppassword=getResources().getString(R.string.Lcurrentpassword) + password +"\n";
            lotppassword += getResources().getString(R.string.Lpasswordtime) + getResources().getString(R.string.Ltenminute);
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData mClipData = ClipData.newPlainText("", lotppassword);
                if (mClipData != null) {
                    cm.setPrimaryClip(mClipData);
                    if (islcopied){
                        islcopied=false;
                        XToastUtil.showToast(Activity_MydeviceDetail_FF.this,getResources().getString(R.string.lcopied)+lotppassword);
                    }
                }
            }
        }catch (Exception e){

        }

    }
}
