/*
 * Shows a lock's synchronisation time and, when the lock supports it, writes that time to the lock
 * over Bluetooth. Each onStart opens a loading dialog, starts a 20-second timer and asks the
 * server for the time; networkCodeSuccessDealWithModel stores the reply in timetemp. It then
 * either shows the value in groups of four characters or, when Bluetooth is on, listCaidanCode has
 * "5010" and fsynctype is "1", calls search, which scans for the lock, connects, reads its
 * advertising data and sends the string built by MainApi.syncPwdTime. Every success or failure
 * path clears missDialog1 and stops the timer, so the timer's fallback display runs only while a
 * result is still pending.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OtpTimeApi;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Synctime extends ZBaseActivity
{
    /**
     * Log tag used by the Bluetooth logging in this activity.
     */
    private static final String TAG = "airbnk";
    TextView time;
    LinearLayout detail_back;
    private boolean network = true;
    private SQLiteDatabase db;
    /**
     * Both come from the launching intent. appKey is needed to decode snInfo into bindingKey and
     * manufactureKey.
     */
    private String snInfo, appKey;
    /**
     * Decoded from snInfo in initView and passed to MainApi.syncPwdTime together with
     * manufactureKey.
     */
    private String bindingKey;
    private String manufactureKey;
    LinearLayout main_view;
    private String lockSn;
    /**
     * Replaced in initView by the "synctype" extra. Only the value "1" lets a Bluetooth sync
     * start.
     */
    private String fsynctype = "2";

    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    /**
     * Replaced by intent extras in initView. Only listCaidanCode is read later, as the "5010"
     * check that decides whether a Bluetooth sync is possible.
     */
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();

    private CountDownTimer countDownTimer1;
    /**
     * True while the dialog opened in onStart waits for a result. The timer's onFinish acts only
     * while this is still true.
     */
    private boolean missDialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_synctime);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Location permission is requested without waiting for the answer, so the rest of setup
        // runs whether or not it is granted.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(perms, PERMISSION_REQUEST_COARSE_LOCATION);
        }
        initView();
    }

    private void initView() {
        getIntent();
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        fsynctype = getIntent().getStringExtra("synctype");

        if (snInfo != null) {
            // Only the text after the last '&' is decoded, with CR and LF stripped first. If
            // snInfo has no '&', lastIndexOf returns -1 and the whole string is used.
            String data = snInfo.substring(snInfo.lastIndexOf("&") + 1);
            data = data.replaceAll("[\\r\\n]", "");
            // The decoded map must hold both "bindingKey" and "manufactureKey", because toString
            // is called on each value directly.
            Map map = BaseUtils.dispose(data, appKey);
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }

        time = (TextView) findViewById(R.id.box_time);

        main_view = (LinearLayout) findViewById(R.id.main_view);

        lockSn = getIntent().getStringExtra("lockSn");

        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");

        detail_back = (LinearLayout) findViewById(R.id.detail_back);
        detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For this lock type the title view shows a different string resource, if the layout has
        // that view.
        if ("B103".equals(getIntent().getStringExtra("locktype"))) {
            TextView detail_lockname = (TextView) findViewById(R.id.detail_lockname);
            if (detail_lockname != null)
                detail_lockname.setText(getResources().getString(R.string.LsyncEvetncount));
        }

        DBOpenHelper helper = new DBOpenHelper(this);
        // This writable handle is given to each LockManager built in search and is closed in
        // onDestroy.
        db = helper.getWritableDatabase();
    }


    private boolean hasUpdated;

    private void getOtptime() {
        // The tag "113" is the same string that networkCodeSuccessDealWithModel checks before it
        // reads the time from the reply.
        OtpTimeApi otpTimeApi = OtpTimeApi.getOtptime(Activity_Synctime.this, lockSn);
        otpTimeApi.setTag("113");
        ApiClient.getRequestNoCache(Activity_Synctime.this, otpTimeApi);
    }

    /**
     * Time string from the server. It is shown to the user in groups of four characters and is the
     * time handed to MainApi.syncPwdTime.
     */
    private String timetemp;

    /**
     * Static fields, so they are shared by every instance of this activity. search destroys any
     * previous manager before it builds a new one.
     */
    private static LockerModel lockerModel;

    private static LockManager lockManager;

    /**
     * Starts the Bluetooth part of the sync. It scans once for the lock with serial lockSn,
     * connects to the first match, and then continues through connectCallBack and writeCallBack.
     */
    private void search() {
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The scan is set up on a new worker thread, and Looper.prepare gives that thread
                // a message queue before the LockManager is built there.
                Looper.prepare();
                lockManager = new LockManager(Activity_Synctime.this, 60,
                        true, lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScanOnetime(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> devicesMap) {

                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> arrayList) {
                        if (arrayList != null && arrayList.size() > 0) {
                            // Only the first result is used. Its MAC address is kept so
                            // disconnectBle can later drop this connection.
                            lockerModel = arrayList.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            lockManager.connectDevice(connectCallBack);
                        } else {
                            // When no lock is found, the server time is shown if there is one.
                            // Example: "12345678901234" (length 14) becomes "1234 5678 9012 34",
                            // and "12345678" (length 8) becomes "1234 5678". With no time, a toast
                            // appears and the screen closes.
                            if (timetemp != null && !"".equals(timetemp)) {
                                if (timetemp.length() > 12) {
                                    time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8, 12) + " " + timetemp.substring(12));

                                } else if (timetemp.length() > 6) {
                                    time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4));

                                } else {
                                    time.setText(timetemp);
                                }
                            } else {
                                XToastUtil.showToast(Activity_Synctime.this, getResources().getString(R.string.two_15));
                                stopTimer1();
                                missDialog1 = false;
                                LoadingStaticDialog.loadDialogDismiss();
                                finish();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A successful connection leads straight to the advertising request. A failed connection does
     * nothing here, so the 20-second timer decides what the user sees.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int code) {
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int code) {

        }
    };

    private void getAdvertisingInfo() {
        Log.i("airbnk", "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Handles both replies of the sync. The first is the advertising data that syncTime needs; the
     * second is the lock's answer to the sync string itself.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object object, byte[] data) {
            if (object instanceof LockerAdvertising) {
                LogUtils.d(TAG, "------------------------1111111111111-----------------------");
                if (lockerModel != null) {
                    LockerAdvertising lockerbroadcast = (LockerAdvertising) object;
                    // The advertising data must be stored on lockerModel before syncTime runs,
                    // because syncTime reads it back through lockerModel.getAdv().
                    lockerModel.setAdv(lockerbroadcast);
                    syncTime();
                }
            } else {
                // A raw reply is classified by ResultMonitor. Only type 20 is handled: the app
                // reports success, disconnects and closes. Any other type leaves the timer
                // running.
                int checkBytes = ResultMonitor.checkDataType(data);
                switch (checkBytes) {
                    case 20:
                        LoadingStaticDialog.loadDialogDismiss();
                        XToastUtil.showToast(Activity_Synctime.this, getResources().getString(R.string.network_request_success));

                        missDialog1 = false;
                        stopTimer1();
                        disconnectBle();
                        finish();
                        break;
                }
            }

        }

        @Override
        public void onFailed(int status, byte[] data) {
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + status);
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            stopTimer1();
            disconnectBle();
            main_view.setVisibility(View.VISIBLE);
            if (timetemp != null && !"".equals(timetemp)) {
                if (timetemp.length() > 12) {
                    time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8, 12) + " " + timetemp.substring(12));

                } else if (timetemp.length() > 6) {
                    time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4));

                } else {
                    time.setText(timetemp);
                }
            } else {
                XToastUtil.showToast(Activity_Synctime.this, getResources().getString(R.string.two_15));
                finish();
            }
        }
    };

    /**
     * Chooses the sync format from the highest-numbered local entry for this lock's command code
     * '2008' with fstate 0. If there is no entry, or the version is "1.0", the same syncPwdTime
     * string is sent. Any other version sends nothing.
     */
    private void syncTime() {
        String key = "";
        DBOpenHelper dbHelper = new DBOpenHelper(Activity_Synctime.this);
        // This is a separate readable handle that is closed in finally. The local db hides the
        // field, so the handle shared with LockManager stays open.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2008' and fstate = 0   order by fcommandversion desc", new String[]{lockSn});
            // highest command version comes first
            if (cursor.moveToNext()) {
                key = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        if (key.equals("")) {
            Log.i("airbnk", "syncTimeStr:" + timetemp);
            // Needs the advertising bytes from writeCallBack plus the keys decoded in initView, so
            // it can run only after the GetAdvCode reply.
            String syncTimeStr = MainApi.syncPwdTime(lockerModel.getAdv().getData(), bindingKey, manufactureKey, timetemp);
            LogUtils.d("airbnk", "syncTimeStr -> " + syncTimeStr);
            sendCode(syncTimeStr);
        } else if (key.equals("1.0")) {
            Log.i("airbnk", "syncTimeStr:" + timetemp);
            String syncTimeStr = MainApi.syncPwdTime(lockerModel.getAdv().getData(), bindingKey, manufactureKey, timetemp);
            LogUtils.d("airbnk", "syncTimeStr -> " + syncTimeStr);
            sendCode(syncTimeStr);
        }
    }

    private void sendCode(String code) {
        // If the manager was already destroyed, for example in onDestroy, nothing is sent.
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);

        }
    }

    public void startTimer1() {
        // Cancelling first means at most one countdown is ever running. The timer lasts 20 s (20 ×
        // 1000 ms), and its 1000 ms ticks do nothing.
        stopTimer1();
        countDownTimer1 = new CountDownTimer(20 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If the sync is still pending after 20 s, the dialog closes and the server time
                // is shown. Without a time, the screen closes.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    main_view.setVisibility(View.VISIBLE);
                    if (timetemp != null && !"".equals(timetemp)) {
                        if (timetemp.length() > 12) {
                            time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8, 12) + " " + timetemp.substring(12));
                        } else if (timetemp.length() > 6) {
                            time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4));
                        } else {
                            time.setText(timetemp);
                        }
                    } else {
                        XToastUtil.showToast(Activity_Synctime.this, getResources().getString(R.string.two_15));
                        finish();
                    }
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i("airbnk", "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The static manager is released here, and the writable database opened in initView is
        // closed.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back to the screen restarts the whole flow. onPause
        // cancels any sync in progress.
        if (network && isNetworkAvailable(this)) {
            LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_89));
            missDialog1 = true;
            startTimer1();
            getOtptime();
        }
    }


    //事件处理
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {

        // The base class handles the event first. Codes 10016 and 10007 then close this screen.
        handleEvent(event);
        if (event.requestCode == 10016) {
            finish();
            return;
        }

        if (event.requestCode == 10007) {
            finish();
            return;
        }

        if (event.requestCode == 10041) {
            if (event.getData() != null) {
                event.getData().equals("0");
            }
        } else if (event.requestCode == 10015) {
            event.getData();
        }
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object o, String code, int requestCode) {
        // Login replies return early, so they never reach the "113" time handling below. "100001"
        // saves the login token. "100003" handles a third-party login by its binding value.
        if (code != null) {
            if (code.equals("100001")) {

                if (StaticLoginDialog.isAutoLogin) {
                    StaticLoginDialog.isAutoLogin = false;
                }

                boolean result = UserProfileApi.loginEntitySaveToken(Activity_Synctime.this, o);
                if (result) {
                    StaticLoginDialog.dismissLoginDialog(Activity_Synctime.this);

                }
                return;
            } else if (code.equals("100003")) {
                if (StaticLoginDialog.isAutoLogin) {
                    StaticLoginDialog.isAutoLogin = false;
                }

                ThirdUserProfileApi.ThirdUserProfile threeUserEntity = ThirdUserProfileApi.getEntitySuccessFromNet(Activity_Synctime.this, o);
                if (threeUserEntity != null) {
                    // Binding 1 opens BundleActivity with the inherited openId. Binding 2 saves
                    // the returned user and copies its union id, user id and token into
                    // preferences.
                    if (threeUserEntity.getBinding() == 1) {
                        Intent intent = new Intent(Activity_Synctime.this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                        return;
                    } else if (threeUserEntity.getBinding() == 2) {
                        if (threeUserEntity.getUserInfo() != null) {
                            UserProfileApi.save(Activity_Synctime.this, threeUserEntity.getUserInfo());

                            UserProfileApi.UserProfileEntity userInfoEntity = threeUserEntity.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(userInfoEntity.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(userInfoEntity.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(userInfoEntity.getToken()));

                            StaticLoginDialog.dismissLoginDialog(Activity_Synctime.this);
                            return;
                        }
                    }
                }
                return;
            }
        }

        //校时获取otp时间
        if (code != null && code.equals("113")) {
            OtpTimeApi.OtpTimeEntity otpTimeEntity = OtpTimeApi.getModelFromNet(o);
            if (otpTimeEntity != null) {
                timetemp = otpTimeEntity.getTime();
                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
                // With Bluetooth off, the time is shown only when it has exactly 14 characters;
                // any other value leaves the dialog up until the timer ends.
                if (!mBluetoothAdapter.isEnabled()) {
                    if (timetemp != null && timetemp.length() == 14) {
                        LoadingStaticDialog.loadDialogDismiss();
                        missDialog1 = false;
                        stopTimer1();
                        main_view.setVisibility(View.VISIBLE);
                        if (timetemp.length() > 12) {
                            time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8, 12) + " " + timetemp.substring(12));

                        } else if (timetemp.length() > 6) {
                            time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8));

                        } else {
                            time.setText(timetemp);
                        }
                    }
                } else {
                    // A Bluetooth sync starts only when the menu codes include "5010" and the sync
                    // type is "1". In every other case the dialog closes and the time is shown.
                    if (listCaidanCode.contains("5010")) {
                        if (fsynctype.equals("1")) {
                            search();
                        } else {
                            LoadingStaticDialog.loadDialogDismiss();
                            missDialog1 = false;
                            stopTimer1();
                            main_view.setVisibility(View.VISIBLE);
                            if (timetemp != null && timetemp.length() > 12) {
                                time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8, 12) + " " + timetemp.substring(12));

                            } else if (timetemp != null && timetemp.length() > 6) {
                                time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4));

                            } else {
                                time.setText(timetemp);
                            }
                        }
                    } else {
                        LoadingStaticDialog.loadDialogDismiss();
                        missDialog1 = false;
                        stopTimer1();
                        main_view.setVisibility(View.VISIBLE);
                        if (timetemp != null && timetemp.length() > 12) {
                            time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4, 8) + " " + timetemp.substring(8, 12) + " " + timetemp.substring(12));

                        } else if (timetemp != null && timetemp.length() > 6) {
                            time.setText(timetemp.substring(0, 4) + " " + timetemp.substring(4));

                        } else {
                            time.setText(timetemp);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int errorNo, String strMsg, String code) {
        // Ends any pull-to-refresh or load-more still running on the inherited smartRefreshLayout,
        // so its spinner stops on failure.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

        XToastUtil.showToast(this, strMsg);
        // Codes 100001, 100002 and 100003 log the user off and open the login screen without
        // calling showError. Any other code calls showError after the toast.
        if (code != null && (code.equals("100001") || code.equals("100002") || code.equals("100003"))) {
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            PreferenceHelper.logOff(Activity_Synctime.this);
            Intent intent = new Intent(this, LoginIndexActivity.class);
            startActivity(intent);
            return;
        }
        showError();
    }

    @Override
    public void networkCodeLoginInvalid(String strMsg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

        // The saved token is replaced with the literal "0000" before the login dialog is shown.
        PreferenceHelper.saveToken("0000");
        StaticLoginDialog.showToLoginDialog(this, this);
        showError();
    }

    @Override
    public void networkCodeVersionInvalid(String strMsg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

        StaticLoginDialog.showToVersionDialog(Activity_Synctime.this);
        showError();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes the screen, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)//表示返回键
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private static int REQUEST_ENABLE_BT = 1111;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops the Bluetooth link and cancels the timer, so a half-finished
        // sync never completes in the background.
        disconnectBle();
        stopTimer1();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String lockMacAddress;

    /**
     * Any scan is always stopped. The connection is dropped and its pending requests cleared only
     * after search has recorded the lock's MAC address.
     */
    private void disconnectBle() {
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i("airbnk", " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }
}
