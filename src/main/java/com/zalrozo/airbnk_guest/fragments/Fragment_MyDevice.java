/*
 * Lists the signed-in user's devices and opens locks over Bluetooth. The list is first built from
 * the local SQLite cache, then replaced by the server list. A tapped device goes to a manager
 * screen chosen from its feature codes, menu codes or device type; those codes are fetched from
 * the server when not cached. An unlock starts from a shake, the shake icon or a per-device
 * button. It then runs through LockManager: connect, read advertising data in writeCallBack, build
 * and send the unlock command, and upload an open record. Server replies come back through
 * networkCodeSuccessDealWithModel, keyed by the string tag set on each request. Two countdown
 * timers and the missDialog flags time out pending dialogs, and isShake blocks a second search
 * while one runs.
 */
package com.zalrozo.airbnk_guest.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_AddDevice;
import com.zalrozo.airbnk_guest.activities.Activity_AddGateway;
import com.zalrozo.airbnk_guest.activities.Activity_B101Manager;
import com.zalrozo.airbnk_guest.activities.Activity_B102Manager;
import com.zalrozo.airbnk_guest.activities.Activity_B650Select;
import com.zalrozo.airbnk_guest.activities.Activity_C100Manager;
import com.zalrozo.airbnk_guest.activities.Activity_ChangeMail;
import com.zalrozo.airbnk_guest.activities.Activity_ChangeSharedLockName;
import com.zalrozo.airbnk_guest.activities.Activity_ControllerDeviceManager;
import com.zalrozo.airbnk_guest.activities.Activity_GatewayManager;
import com.zalrozo.airbnk_guest.activities.Activity_MydeviceDetail;
import com.zalrozo.airbnk_guest.activities.Activity_SearchMyDevice;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter2;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.AlldevicesApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.CheckDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.LockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.VersionDescriptionApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.InfoDialog;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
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
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_MyDevice extends ZBaseFragment {
    /**
     * Static, so one LockManager is shared by every instance of this fragment. Each shake search
     * and each targeted open destroys the previous manager before building a new one, and the
     * lifecycle callbacks destroy it too.
     */
    private static LockManager lockManager;
    /**
     * Device picked with a row's open button. openLockOperator2 reads its keys, uploadDoorHistory
     * reads its serial when openLockOperatortype is 1, and a granted permission request retries
     * searchopen with it.
     */
    private Mydevice lockopen;
    /**
     * Rotation animation of the shake icon. It is started by the click handler, the sensor and
     * result 11111, and cancelled only in the shake search's onSearchStopped.
     */
    private ObjectAnimator animator;
    /**
     * While false, onCreateView sends the email-binding check (tag 129). Only the failure reply of
     * that check is acted on.
     */
    private boolean CheckAccountBindEmail;
    private RecyclerView recyclerView;
    private MyDevicesAdapter2 adapter2;
    /**
     * Devices read from the local table by fillList. dataList1 is cleared on each fillList call
     * and listAll1 is not. dataList1 is searched by serial when the network is unavailable.
     */
    List<Mydevice> listAll1 = new ArrayList<>();
    /**
     * Devices built from the server list (tag 113). listAll2 is cleared per response and sorted
     * for the adapter. dataList2 is searched by serial when the network is available, and each
     * lookup stops at the first matching serial.
     */
    List<Mydevice> listAll2 = new ArrayList<>();
    ArrayList<Mydevice> dataList1 = new ArrayList<>();
    ArrayList<Mydevice> dataList2 = new ArrayList<>();
    public ImageView yaoyiyao;
    ImageView llsearch;
    private ImageView scan;
    private Mydevice lock;
    /**
     * Third-party login type from loginWithThirdParty. It is sent to BundleActivity as "type", and
     * loginSuccess saves mark + 2 as the login mode.
     */
    private int mark;
    private String openId;
    /**
     * Device serial and code taken from a scanned QR payload. verifySn sends them, and the tag 115
     * reply forwards them to the add screens.
     */
    private String code;
    private String sn;
    /**
     * missDialog guards the QR loading dialog, missDialog1 the "opening" dialog and missDialog2
     * the list refresh. The timers' onFinish acts only while the matching flag is still true, so
     * clearing a flag cancels that timeout action.
     */
    private boolean missDialog, missDialog1, missDialog2;
    /**
     * Request code for the camera permission; onRequestPermissionsResult handles this value in its
     * camera branch.
     */
    private static final int PHOTO_REQUEST_SAOYISAO = 1;
    /**
     * Used both to start CaptureActivity and as the request code checkSystemPermissions uses for
     * location below API 31. onRequestPermissionsResult treats it as a Bluetooth permission
     * result.
     */
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Lock currently being connected. Its advertising data and serial feed the unlock command
     * generators, and writeCallBack replaces its advertising data with what the lock returns.
     */
    private LockerModel lockerModel;
    /**
     * The "opening" dialog shown while a lock is being connected. Success, connection failure and
     * timer 1 all dismiss it.
     */
    private InfoDialog dialog;
    private String uuid;
    /**
     * 0 for the shake search and 1 for a targeted open via searchopen. It chooses openLockOperator
     * versus openLockOperator2 and which serial uploadDoorHistory reports.
     */
    private int openLockOperatortype = 0;
    private String lockSn;
    /**
     * Set by searchopen from the device type and software versions, and reset in onCreateView. It
     * selects the V6 command generator and uploadlockHistoryV6 instead of uploadDoorHistory.
     */
    private boolean isopenlockHisV6;
    /**
     * Busy gate for opening. While true, the shake sensor ignores events; it is cleared on
     * success, failure, timeout, cancel and the lifecycle callbacks.
     */
    private boolean isShake = false;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    /**
     * Four voltage settings, defaulting to "0". getlocalData loads them from t_allvoltagecfg, and
     * the cached routing paths pass them to the manager screens.
     */
    private String fvoltage1 = "0";
    private String fvoltage2 = "0";
    private String fvoltage3 = "0";
    private String fvoltage4 = "0";
    /**
     * Device id for V6 commands, read from Utils before a V6 unlock. uploadlockHistoryV6 sends 0
     * in its place when the lock type is B102.
     */
    private int bleopenlockDeviceId = 0;
    /**
     * Starts from the preference value; below 9999 it is requested again (tag 159). It is passed
     * to every V6 command.
     */
    private int AppId = 0;
    /**
     * Device type of the lock being opened, set from the matched record or the chosen row.
     * uploadlockHistoryV6 checks it for B102.
     */
    private String curLockType = "";
    private String lockMacAddress;
    /**
     * Menus and features of the tapped device, plus the code lists used for routing. getlocalData
     * or the tag 266 reply fills them, and the code lists keep one entry per code.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    /**
     * Result of checking a scanned device (tag 115), forwarded to Activity_AddDevice.
     */
    private List<CheckDeviceInfoApi.AlldevicemenussEntity> listCaidan1 = new ArrayList<>();
    private List<CheckDeviceInfoApi.AlldevicefeaturesEntity> listGongneng1 = new ArrayList<>();
    private List<CheckDeviceInfoApi.AllCommandParamsEntity> listParams1 = new ArrayList<>();
    private List<String> listCaidanCode1 = new ArrayList<>();
    private List<String> listGongnengCode1 = new ArrayList<>();
    /**
     * Serials that have feature code 1005 with state 0, rebuilt from t_virtualdeviceFeatures
     * before each shake search and passed to the LockManager it creates.
     */
    private List<String> lockSnList = new ArrayList<>();

    /**
     * Builds the view from the cached device list, starts the server refresh, and sends the AppId
     * and email-binding requests when needed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mydevice, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        yaoyiyao = (ImageView) rootView.findViewById(R.id.yaoyiyao);
        llsearch = (ImageView) rootView.findViewById(R.id.search);
        scan = (ImageView) rootView.findViewById(R.id.scan);
        isopenlockHisV6 = false;
        // An AppId below 9999 triggers a fresh request (tag 159). Its reply parses the id and
        // stores it in preferences.
        AppId = PreferenceHelper.getAppId();
        if (AppId < 9999) {
            getUserInfoAppId();
        }
        // Adds a suffix to the title when the fixed server address string contains "test" or
        // "8400".
        if ("https://api.lockvendor.example/".contains("test") || "https://api.lockvendor.example/".contains("8400")) {
            TextView title = (TextView) rootView.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.act_mydevice_title) + getResources().getString(R.string.two_108));
        }

        //设备列表
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Vertical list. It shows the cached adapter until the tag 113 reply installs
        // MyDevicesAdapter2.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The cached rows appear immediately and are replaced once the server list arrives.
        ArrayList<Mydevice> dataList = fillList();
        MyDevicesAdapter myAdapter2 = new MyDevicesAdapter(getContext(), dataList);
        myAdapter2.setsubClickListener(new MyDevicesAdapter.SubClickListener() {
            @Override
            public void startMydevicedetailActivity(Mydevice lock2) {
                // lock must stay the tapped device until the tag 266 reply, which reads
                // lock.getSn() to store and route the result.
                lock = lock2;
                DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // A row in t_intodevicedetail for this serial means the device's menus, features
                // and voltages were cached from an earlier tag 266 reply.
                Cursor cursor = db.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});
                int count = cursor.getCount();
                if (count > 0) {
                    // getlocalData clears and refills the shared lists and voltages, so the
                    // branches below route on this device's data only.
                    getlocalData(lock);
                    // Routing is checked in order: feature 1005, then any of the listed menu
                    // codes, then device type, and otherwise the gateway manager. For example, a
                    // B102 device that has feature 1005 goes to Activity_MydeviceDetail, not
                    // Activity_B102Manager.
                    if (listGongnengCode != null && listGongnengCode.contains("1005")) {
                        Intent intent = new Intent(getActivity(), Activity_MydeviceDetail.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", fvoltage1);
                        intent.putExtra("fvoltage2", fvoltage2);
                        intent.putExtra("fvoltage3", fvoltage3);
                        intent.putExtra("fvoltage4", fvoltage4);
                        // Request code 666 makes onActivityResult reload the server list when the
                        // screen returns data and the network is up.
                        startActivityForResult(intent, 666);
                    } else if (listCaidanCode != null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") || listCaidanCode.contains("2008") || listCaidanCode.contains("2009") || listCaidanCode.contains("2014"))) {
                        Intent intent = new Intent(getActivity(), Activity_ControllerDeviceManager.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", fvoltage1);
                        intent.putExtra("fvoltage2", fvoltage2);
                        intent.putExtra("fvoltage3", fvoltage3);
                        intent.putExtra("fvoltage4", fvoltage4);
                        startActivityForResult(intent, 666);
                    } else if ("C100".equals(lock.getDeviceType()) || "C101".equals(lock.getDeviceType()) || "C000".equals(lock.getDeviceType())) {
                        Intent intent = new Intent(getActivity(), Activity_C100Manager.class);
                        intent.putExtra("network", true);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                        intent.putExtra("device", lock);
                        startActivityForResult(intent, 666);
                    } else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())) {
                        Intent intent = new Intent(getActivity(), Activity_B101Manager.class);
                        intent.putExtra("network", true);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                        intent.putExtra("device", lock);
                        startActivityForResult(intent, 666);
                    } else if ("B650".equals(lock.getDeviceType())) {
                        Intent intent = new Intent(getActivity(), Activity_B650Select.class);
                        intent.putExtra("network", true);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                        intent.putExtra("device", lock);
                        // Started without a result code, so returning from this screen does not
                        // trigger the 666 reload.
                        startActivity(intent);
                    } else if ("B102".equals(lock.getDeviceType())) {
                        Intent intent = new Intent(getActivity(), Activity_B102Manager.class);
                        intent.putExtra("network", true);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", fvoltage1);
                        intent.putExtra("fvoltage2", fvoltage2);
                        intent.putExtra("fvoltage3", fvoltage3);
                        intent.putExtra("fvoltage4", fvoltage4);
                        startActivityForResult(intent, 666);
                    } else {
                        Intent intent = new Intent(getActivity(), Activity_GatewayManager.class);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", fvoltage1);
                        intent.putExtra("fvoltage2", fvoltage2);
                        intent.putExtra("fvoltage3", fvoltage3);
                        intent.putExtra("fvoltage4", fvoltage4);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        startActivityForResult(intent, 666);
                    }
                } else {
                    // Without cached detail the data must come from the server; offline, the
                    // device cannot be opened and only a toast is shown.
                    if (isNetworkAvailable(getActivity())) {
                        AllDeviceInfoApi api = AllDeviceInfoApi.getAllDeviceInfo(getActivity(), lock.getSn());
                        api.setTag("266");
                        ApiClient.getRequestNoCache(Fragment_MyDevice.this, api);

                    } else {
                        XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_196));
                        Log.i(TAG, "startMydevicedetailActivity: aaaaaaaaaaaaa");
                    }
                }
                // The cursor and database are closed after routing; getlocalData opened and closed
                // its own database.
                cursor.close();
                db.close();
            }

            @Override
            public void bleopenlockoperate(Mydevice lockopen1) {
                lockopen = lockopen1;
                // Per-row open button; searchopen checks permissions and Bluetooth, then connects
                // to this lock.
                searchopen(lockopen);
            }
        });
        myAdapter2.notifyDataSetChanged();
        recyclerView.setAdapter(myAdapter2);
        // Sends the server list request (tag 113). Its reply rewrites the cache and swaps in a new
        // adapter.
        loadData();

        initClick();

        if (!CheckAccountBindEmail) {
            getAccountBindEmail();
        }

        return rootView;
    }

    /**
     * Email-binding check (tag 129). A failure with error 10021 offers a dialog that leads to
     * Activity_ChangeMail.
     */
    private void getAccountBindEmail() {
        OperatorApi api = OperatorApi.CheckAccountBindEmail(getContext());
        api.setTag("129");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * POST request for the user's AppId (tag 159). The success handler parses the reply as an int
     * and stores it.
     */
    private void getUserInfoAppId() {
        OperatorApi api = OperatorApi.getUserinfoAppId(getContext());
        api.setTag("159");
        ApiClient.postRequestNoCache(this, api);
    }

    /**
     * Wires the shake icon (manual search), the scan icon (camera permission, then QR scanner) and
     * the search icon (search screen fed with the current list).
     */
    private void initClick() {

        yaoyiyao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each click so the search uses the current feature table; locks with
                // no active 1005 feature are not in the list.
                lockSnList.clear();
                DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                try {
                    // One row per serial, even if a serial has several active 1005 feature rows.
                    String sql = "SELECT DISTINCT fsn FROM t_virtualdeviceFeatures where fcode = '1005' and fstate = 0 ";
                    Cursor cursor = db.rawQuery(sql, new String[]{});
                    String fsn;
                    while (cursor.moveToNext()) {
                        fsn = cursor.getString(cursor.getColumnIndex("fsn"));
                        lockSnList.add(fsn);
                    }
                } catch (Exception e) {

                } finally {
                    db.close();
                }
                Log.i(TAG, "lockSnList:" + lockSnList);
                BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                if (!bluetoothAdapter.isEnabled()) {
                    Log.e(TAG, "请求开启蓝牙");
                    // With permissions already granted, the user is only asked to turn Bluetooth
                    // on; otherwise the permissions are requested first.
                    if (checkSystemPermissionState()) {
                        Utils.showmessage(getActivity(), getString(R.string.Lopenbletips));
                    } else {
                        checkSystemPermissions();
                    }
                } else {
                    // The icon swings 0 to 90 to 0 degrees every 200 ms, reversing, until
                    // onSearchStopped cancels the animation.
                    animator = ObjectAnimator.ofFloat(yaoyiyao, "rotation", 0F, 90F, 0f);
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                    animator.setDuration(200);
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.start();
                    // Set before the search starts, so the shake sensor cannot start a second
                    // search meanwhile.
                    isShake = true;
                    playSound(getContext());
                    search();
                }
            }
        });

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is PHOTO_REQUEST_SAOYISAO; the camera branch of
                // onRequestPermissionsResult opens the scanner after a confirmation dialog.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        });

        llsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_SearchMyDevice.class);
                String json;
                // Activity_SearchMyDevice receives the list as JSON under the preference key
                // "searchdevicelist": the server list when online, the cached list otherwise.
                if (isNetworkAvailable(getActivity())) {
                    json = new Gson().toJson(listAll2);
                } else {
                    json = new Gson().toJson(listAll1);
                }
                PreferenceHelper.saveKeystr("searchdevicelist", json);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                startActivity(intent, options.toBundle());
            }
        });
    }

    /**
     * Registers the accelerometer listener each time the fragment resumes and drops any
     * LockManager left from before. Any exception in this setup is swallowed.
     */
    @Override
    public void onResume() {
        LogUtils.d(TAG, "-----onResume----FRAGMENT_MYDEVEICE");
        super.onResume();
        try {
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            // 监听器
            shakeListener = new ShakeSensorListener();
            // The listener is created fresh on each resume; onPause and onDestroy unregister the
            // instance stored here.
            if (sensorManager != null) {
                // 注册监听器
                sensorManager.registerListener(shakeListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            // Destroys a manager left from an earlier search so an old connection does not carry
            // over.
            if (lockManager != null) {
                lockManager.destory();
            }
            isShake = false;
        } catch (Exception e) {

        }
    }

    /**
     * Stops shake detection, destroys the lock manager, clears the dialog flags and cancels both
     * timers, so no timeout toast fires after the fragment is left.
     */
    @Override
    public void onPause() {
        LogUtils.d(TAG, "-----onPause----FRAGMENT_MYDEVEICE");
        sensorManager.unregisterListener(shakeListener);
        super.onPause();
        if (lockManager != null) {
            lockManager.destory();
        }
        isShake = false;
        missDialog1 = false;
        missDialog2 = false;
        stopTimer1();
        stopTimer2();
    }

    /**
     * Same cleanup as onPause except the lock manager, which onPause has already destroyed.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "-----onDestroy----FRAGMENT_MYDEVEICE");
        super.onDestroy();
        sensorManager.unregisterListener(shakeListener);
        isShake = false;
        missDialog1 = false;
        missDialog2 = false;
        stopTimer1();
        stopTimer2();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * isChanged is computed before super runs, because super updates the stored hint. The listener
     * is switched only while resumed and only on a real change; for example, hiding the tab
     * unregisters it and showing it registers it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean isChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isChanged) {
            if (!getUserVisibleHint()) {
                sensorManager.unregisterListener(shakeListener);
            } else {
                sensorManager.registerListener(shakeListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            // Leaving or entering the tab drops any manager in use and reopens the shake gate.
            if (lockManager != null) {
                lockManager.destory();
            }
            isShake = false;
        }
    }

    /**
     * Code 1 leads to the QR scanner. Codes 2, 3 and 4 come from checkSystemPermissions and retry
     * the targeted open only when every permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PHOTO_REQUEST_SAOYISAO) {
            // 摄像头权限申请
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the result string "22222" from the dialog starts CaptureActivity; any other
                // result leaves the screen as is.
                DialogCommon common = new DialogCommon(getActivity(), new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String message) {
                        if (message != null && message.equals("22222")) {
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        }
                    }
                });
                common.setTitle(getResources().getString(R.string.dialog_tips_title));
                common.setContent(getResources().getString(R.string.two_137));
                common.setRightBtnTitle(getResources().getString(R.string.confirm));
                common.show();
            } else {
                XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_67));
            }
        } else if (requestCode == REQUEST_CODE_SCAN || requestCode == 3 || requestCode == 4) {
            // A single denial among the requested permissions sets result to false; an empty
            // results array leaves it true.
            boolean result = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
            if (result) {
                // Retries with lockopen, the device last chosen with a row's open button.
                searchopen(lockopen);
            } else {
                // The message differs by API level because API 31 and above also need the
                // Bluetooth permissions.
                if (android.os.Build.VERSION.SDK_INT < 31) {
                    Utils.showmessage(getActivity(), getResources().getString(R.string.LBleDevicePermissionold));
                } else {
                    Utils.showmessage(getActivity(), getResources().getString(R.string.LBleDevicePermission));
                }
            }
        }
    }

    /**
     * Handles the QR scan result, reloads after a manager screen returns (666), and starts a
     * search after request 11111 succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "requestCode:" + requestCode + ";resultCode:" + resultCode + ";INTENT:" + (data == null));
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The loading dialog and timer 1 run with missDialog set, so the dialog
                        // closes with a timeout toast after 15 s unless a reply or error clears it
                        // earlier.
                        LoadingStaticDialog.showLoadingDialog(getContext(), getResources().getString(R.string.two_89));
                        startTimer1();
                        missDialog = true;
                        String content = data.getStringExtra("codedContent");
                        // The payload must be Base64. Once decoded it is split on commas, and only
                        // three or four fields are handled.
                        if (Utils.isBase64(content)) {
                            String encodingStr = new String(Base64.decode(content, Base64.NO_WRAP));
                            String[] result = encodingStr.split(",");
                            // Three fields: the first is the serial and the second the code. For
                            // "A,B,C", sn is "A", code is "B", the third field is unused, and
                            // verifySn sends tag 115.
                            if (result.length == 3) {
                                sn = result[0];
                                code = result[1];
                                verifySn(sn, code);
                            } else if (result.length == 4) {
                                // Four fields: the fourth is split on ";" and its second part is
                                // read as a minute count, compared with the current epoch minute.
                                // Both outcomes show two_118. Only a value not later than now
                                // closes the dialog at once; otherwise timer 1 closes it.
                                String[] result1 = result[3].split(";");
                                long time = Long.parseLong(result1[1]);
                                if (time > System.currentTimeMillis() / 1000 / 60) {
                                    XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_118));
                                } else {
                                    stopTimer1();
                                    missDialog = false;
                                    LoadingStaticDialog.loadDialogDismiss();
                                    XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_118));
                                }
                            } else {
                                stopTimer1();
                                missDialog = false;
                                LoadingStaticDialog.loadDialogDismiss();
                                XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_6));
                            }
                        } else {
                            stopTimer1();
                            missDialog = false;
                            LoadingStaticDialog.loadDialogDismiss();
                            XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_6));
                        }
                    } else {
                        XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_6));
                    }
                }
                break;
            // Returned data plus a network connection triggers a fresh server list; offline, the
            // list stays as it is.
            case 666:
                if (data != null && isNetworkAvailable(getActivity())) {
                    loadData();
                }
                break;
            // Same start as the shake icon click, but without its Bluetooth check.
            case 11111:
                if (resultCode == Activity.RESULT_OK) {
                    animator = ObjectAnimator.ofFloat(yaoyiyao, "rotation", 0F, 90F, 0f);
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                    animator.setDuration(200);
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.start();
                    isShake = true;
                    playSound(getContext());
                    search();
                }
                break;
            default:
                if (data != null && resultCode != Activity.RESULT_OK) {
                    XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_6));
                }
                break;
        }
    }

    private ArrayList<LockApplyMessageApi.LockApplyMessageEntity1> dataS3;

    /**
     * Reads every mydevices row for the current user into Mydevice objects. Click count and last
     * click time are zero and the URL is empty; the picture comes from the fpic blob. A read error
     * is logged and the rows read so far are returned.
     */
    public ArrayList<Mydevice> fillList() {
        DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        dataList1.clear();
        try {
            String sql = "SELECT * FROM mydevices where userId=? ";
            Cursor cursor = db.rawQuery(sql, new String[]{PreferenceHelper.getUserId()});
            String sn;
            while (cursor.moveToNext()) {
                sn = cursor.getString(cursor.getColumnIndex("sn"));
                String snName = cursor.getString(cursor.getColumnIndex("snName"));
                String deviceType = cursor.getString(cursor.getColumnIndex("deviceType"));
                String lockSn = cursor.getString(cursor.getColumnIndex("lockSn"));
                String lockName = cursor.getString(cursor.getColumnIndex("lockName"));
                String addTime = cursor.getString(cursor.getColumnIndex("addTime"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                String permissions = cursor.getString(cursor.getColumnIndex("permissions"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                String landlordId = cursor.getString(cursor.getColumnIndex("landlordId"));
                String landlordName = cursor.getString(cursor.getColumnIndex("landlordName"));
                String direction = cursor.getString(cursor.getColumnIndex("direction"));
                String closeMark = cursor.getString(cursor.getColumnIndex("closeMark"));
                String keyMark = cursor.getString(cursor.getColumnIndex("keyMark"));
                String magnet = cursor.getString(cursor.getColumnIndex("magnet"));
                String lowVoltage = cursor.getString(cursor.getColumnIndex("lowVoltage"));
                int upgradeMark = cursor.getInt(cursor.getColumnIndex("upgradeMark"));
                String boardModel = cursor.getString(cursor.getColumnIndex("boardModel"));
                String lversionofsoft = cursor.getString(cursor.getColumnIndex("lversionofsoft"));
                String sversionofsoft = cursor.getString(cursor.getColumnIndex("sversionofsoft"));
                String snInfo = cursor.getString(cursor.getColumnIndex("snInfo"));
                String sdkKey = cursor.getString(cursor.getColumnIndex("sdkKey"));
                String newSninfo = cursor.getString(cursor.getColumnIndex("newSninfo"));
                String appKey = cursor.getString(cursor.getColumnIndex("appKey"));
                int wifi = cursor.getInt(cursor.getColumnIndex("wifi"));
                String gateway = cursor.getString(cursor.getColumnIndex("gateway"));
                String OTPSninfo = cursor.getString(cursor.getColumnIndex("otpsninfo"));
                int clickTimes = 0;
                long lastClickTime = 0;
                String fpic = "";
                // The blob written by asyncloadImage; it is shown as the dialog icon when offline.
                byte[] picture = cursor.getBlob(cursor.getColumnIndex("fpic"));
                Mydevice mydevice = new Mydevice(sn, snName, deviceType, lockSn, lockName, addTime, groupId, permissions, type, landlordId, landlordName, direction, closeMark, keyMark, magnet, lowVoltage, upgradeMark,
                        boardModel, lversionofsoft, sversionofsoft, snInfo, sdkKey, newSninfo, appKey, wifi, gateway, OTPSninfo, clickTimes, lastClickTime, fpic, picture);
                dataList1.add(mydevice);
                listAll1.add(mydevice);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }


        return dataList1;
    }

    /**
     * Starts the 10 s refresh timeout with missDialog2 set, then requests the server list (tag
     * 113). The success and failure handlers both clear the flag and stop timer 2.
     */
    @Override
    protected void loadData() {
        missDialog2 = true;
        startTimer2();
        AlldevicesApi api = AlldevicesApi.getAllDevices(attachContext);
        api.setTag("113");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Clears the four shared lists, then fills them from this device's cached menus and features
     * with state 0, and loads its voltages. Exceptions are logged and leave whatever was read.
     */
    public void getlocalData(Mydevice mydevice) {
        listCaidan.clear();
        listGongneng.clear();
        listCaidanCode.clear();
        listGongnengCode.clear();
        DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Ordered by fmenuPriority. When a code repeats, only its first row is kept, so the
            // duplicate that sorts first wins.
            String sql = "SELECT * FROM t_virtualdeviceMenus where fsn= ? and fstate = 0 order by fmenuPriority";
            Cursor cursor = db.rawQuery(sql, new String[]{mydevice.getSn()});
            while (cursor.moveToNext()) {
                int fid = cursor.getInt(cursor.getColumnIndex("fid"));
                String fvirtualDeviceId = cursor.getString(cursor.getColumnIndex("fvirtualDeviceId"));
                String fcode = cursor.getString(cursor.getColumnIndex("fcode"));
                String fcommandCode = cursor.getString(cursor.getColumnIndex("fcommandCode"));
                String fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
                int fstate = cursor.getInt(cursor.getColumnIndex("fstate"));
                String fdescription = cursor.getString(cursor.getColumnIndex("fdescription"));
                String fpic = cursor.getString(cursor.getColumnIndex("fpic"));
                String fmenuPriority = cursor.getString(cursor.getColumnIndex("fmenuPriority"));
                AllDeviceInfoApi.AlldevicemenussEntity alldevicemenussEntity = new AllDeviceInfoApi.AlldevicemenussEntity(fid, fvirtualDeviceId, fcode, fcommandCode, fcommandVersion, fmenuPriority, fdescription, fpic, fstate);
                if (!listCaidanCode.contains(fcode)) {
                    listCaidan.add(alldevicemenussEntity);
                    listCaidanCode.add(fcode);
                }
            }
            cursor.close();
            // Features are ordered by code and deduplicated the same way.
            sql = "SELECT * FROM t_virtualdeviceFeatures where fsn= ? and fstate = 0 order by fcode";
            cursor = db.rawQuery(sql, new String[]{mydevice.getSn()});
            while (cursor.moveToNext()) {
                int fid = cursor.getInt(cursor.getColumnIndex("fid"));
                String fvirtualDeviceId = cursor.getString(cursor.getColumnIndex("fvirtualDeviceId"));
                String fcode = cursor.getString(cursor.getColumnIndex("fcode"));
                String fcommandCode = cursor.getString(cursor.getColumnIndex("fcommandCode"));
                String fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
                int fstate = cursor.getInt(cursor.getColumnIndex("fstate"));
                String fdescription = cursor.getString(cursor.getColumnIndex("fdescription"));
                AllDeviceInfoApi.AlldevicefeaturesEntity alldevicefeaturesEntity = new AllDeviceInfoApi.AlldevicefeaturesEntity(fid, fvirtualDeviceId, fcode, fcommandCode, fcommandVersion, fdescription, fstate);
                if (!listGongnengCode.contains(fcode)) {
                    listGongneng.add(alldevicefeaturesEntity);
                    listGongnengCode.add(fcode);
                }
            }
            cursor.close();
            sql = "SELECT * FROM t_allvoltagecfg where fsn= ?";
            cursor = db.rawQuery(sql, new String[]{mydevice.getSn()});
            // Only the first voltage row is read. With no row, the fvoltage fields keep the values
            // from the previous device or the "0" defaults.
            if (cursor.moveToNext()) {
                fvoltage1 = cursor.getString(cursor.getColumnIndex("fvoltage1"));
                fvoltage2 = cursor.getString(cursor.getColumnIndex("fvoltage2"));
                fvoltage3 = cursor.getString(cursor.getColumnIndex("fvoltage3"));
                fvoltage4 = cursor.getString(cursor.getColumnIndex("fvoltage4"));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Dispatches server replies by the tag set on each request: 113 device list, 266 device
     * detail, 126 third-party login, 155 version notes, 115 scanned device check, 159 AppId. A
     * null tag is ignored.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object dataModel, String tag, int code) {
        super.networkCodeSuccessDealWithModel(dataModel, tag, code);
        if (tag == null) {
            return;
        }
        if (tag.equals("113")) {
            // Clearing missDialog2 first stops timer 2's onFinish from acting even if the timer
            // fires.
            missDialog2 = false;
            stopTimer2();
            List<AlldevicesApi.DeviceInfoEntity> fromNet = AlldevicesApi.getEntityFromNet(dataModel);
            DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The user's cached rows are deleted here at once, and asyncloadImage re-inserts them
            // later on a worker thread, so the table can be briefly empty.
            db.execSQL("delete from mydevices where userId=? ", new Object[]{PreferenceHelper.getUserId()});
            lockSnList.clear();

            ArrayList<Mydevice> dataList = new ArrayList<>();
            listAll2.clear();
            for (AlldevicesApi.DeviceInfoEntity item : fromNet) {
                String OTPSninfo = "";
                if (item.getOtpsninfo() != null) {
                    OTPSninfo = item.getOtpsninfo();
                }
                // Server devices carry the image URL and last click time; the picture blob is null
                // and is only written to the database by asyncloadImage.
                Mydevice mydevice = new Mydevice(item.getSn(), item.getDeviceName(), item.getDeviceType(), "", "", item.getAddTime(), item.getGroupId(), item.getPermissions(),
                        item.getType(), item.getLandlordId(), item.getLandlordName(), "", "", "", "", "", item.getUpgradeMark(), item.getBoardModel(), item.getHardwareVersion(),
                        item.getFirmwareVersion(), item.getSnInfo(), item.getSdkKey(), item.getNewSninfo(), item.getAppKey(), item.getWifi(), item.getGateway(), OTPSninfo, item.getClickTimes(), item.getLastClickTime(), item.getFpic(), null);
                dataList.add(mydevice);
                dataList2.add(mydevice);
            }
            // 将从网络获取的最新数据更新到本地
            asyncloadImage(fromNet);
            // listAll2 was cleared above, so it holds only this response's devices.
            listAll2.addAll(dataList);
            db.close();
            // Devices with a recorded last click come first, newest click first; the rest follow
            // by add time.
            adapter2 = new MyDevicesAdapter2(getContext(), sortDevices(listAll2));
            adapter2.setsubClickListener(new MyDevicesAdapter2.SubClickListener() {
                @Override
                public void startMydevicedetailActivity(Mydevice mydevice) {
                    // Tells the server about the click. The null listener means no reply is
                    // handled.
                    ApiClient.postRequestNoCache(null, OperatorApi.noticeAfterClick(getActivity(), mydevice.getSn(), 1, null, null));
                    lock = mydevice;
                    // Online, an uncached device is fetched with tag 266. Offline, only cached
                    // devices can be routed, and those routes omit the voltage extras.
                    if (isNetworkAvailable(getActivity())) {
                        DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        Cursor cursor = db.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});
                        int count = cursor.getCount();
                        if (count > 0) {
                            getlocalData(lock);
                            if (listGongnengCode != null && listGongnengCode.contains("1005")) {
                                Intent intent = new Intent(getActivity(), Activity_MydeviceDetail.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("device", lock);
                                intent.putExtra("fvoltage1", fvoltage1);
                                intent.putExtra("fvoltage2", fvoltage2);
                                intent.putExtra("fvoltage3", fvoltage3);
                                intent.putExtra("fvoltage4", fvoltage4);
                                startActivityForResult(intent, 666);
                            } else if (listCaidanCode != null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") || listCaidanCode.contains("2008") || listCaidanCode.contains("2009") || listCaidanCode.contains("2011"))) {
                                Intent intent = new Intent(getActivity(), Activity_ControllerDeviceManager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("device", lock);
                                intent.putExtra("fvoltage1", fvoltage1);
                                intent.putExtra("fvoltage2", fvoltage2);
                                intent.putExtra("fvoltage3", fvoltage3);
                                intent.putExtra("fvoltage4", fvoltage4);
                                startActivityForResult(intent, 666);
                            } else if ("C100".equals(lock.getDeviceType()) || "C101".equals(lock.getDeviceType()) || "C000".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_C100Manager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_B101Manager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else if ("B650".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_B650Select.class);
                                intent.putExtra("network", true);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivity(intent);
                            } else if ("B102".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_B102Manager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                intent.putExtra("fvoltage1", fvoltage1);
                                intent.putExtra("fvoltage2", fvoltage2);
                                intent.putExtra("fvoltage3", fvoltage3);
                                intent.putExtra("fvoltage4", fvoltage4);
                                startActivityForResult(intent, 666);
                            } else {
                                Intent intent = new Intent(getActivity(), Activity_GatewayManager.class);
                                intent.putExtra("device", lock);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("fvoltage1", fvoltage1);
                                intent.putExtra("fvoltage2", fvoltage2);
                                intent.putExtra("fvoltage3", fvoltage3);
                                intent.putExtra("fvoltage4", fvoltage4);
                                startActivityForResult(intent, 666);
                            }
                        } else {
                            AllDeviceInfoApi api = AllDeviceInfoApi.getAllDeviceInfo(getActivity(), lock.getSn());
                            api.setTag("266");
                            ApiClient.getRequestNoCache(Fragment_MyDevice.this, api);
                        }
                        cursor.close();
                        db.close();
                    } else {
                        DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        Cursor cursor = db.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});
                        int count = cursor.getCount();
                        if (count > 0) {
                            getlocalData(lock);
                            if (listGongnengCode != null && listGongnengCode.contains("1005")) {
                                Intent intent = new Intent(getActivity(), Activity_MydeviceDetail.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else if (listCaidanCode != null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") || listCaidanCode.contains("2008") || listCaidanCode.contains("2009") || listCaidanCode.contains("2011"))) {
                                Intent intent = new Intent(getActivity(), Activity_ControllerDeviceManager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else if ("C100".equals(lock.getDeviceType()) || "C101".equals(lock.getDeviceType()) || "C000".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_C100Manager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_B101Manager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else if ("B650".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_B650Select.class);
                                intent.putExtra("network", true);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivity(intent);
                            } else if ("B102".equals(lock.getDeviceType())) {
                                Intent intent = new Intent(getActivity(), Activity_B102Manager.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                intent.putExtra("device", lock);
                                startActivityForResult(intent, 666);
                            } else {
                                Intent intent = new Intent(getActivity(), Activity_GatewayManager.class);
                                intent.putExtra("network", true);
                                intent.putExtra("device", lock);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                startActivityForResult(intent, 666);
                            }
                        } else {
                            // Offline and not cached: no data is available to route the device, so
                            // only a toast appears.
                            XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_196));
                            Log.i(TAG, "startMydevicedetailActivity: bbbbbbbbbbb");
                        }
                        cursor.close();
                        db.close();
                    }
                }

                @Override
                public void startChangeNoteName(Mydevice lock) {
                    Intent intent = new Intent(getActivity(), Activity_ChangeSharedLockName.class);
                    intent.putExtra("lockSn", lock.getSn());
                    intent.putExtra("lockName", lock.getSnName());
                    intent.putExtra("mark", 1);
                    startActivityForResult(intent, 666);
                }

                @Override
                public void bleopenlockoperate(Mydevice lockopen1) {
                    lockopen = lockopen1;
                    searchopen(lockopen);
                }
            });
            recyclerView.setAdapter(adapter2);

            if (listAll2.size() > 0) {
                // showContent and showEmptyData choose what the page shows based on whether the
                // server list is empty.
                showContent();
            } else {
                showEmptyData();
            }

            // After each list refresh the app asks for version notes (tag 155); that handler
            // decides whether to show them.
            VersionDescriptionApi api = VersionDescriptionApi.getNewVersionDescription(getContext());
            api.setTag("155");
            ApiClient.getRequestNoCache(this, api);
        } else if (tag.equals("266")) {
            // The device is marked as cached right away, while its detail rows are written later
            // on a worker thread.
            DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});
            db.execSQL("insert into t_intodevicedetail(fsn) values (?)", new String[]{lock.getSn()});
            db.close();

            AllDeviceInfoApi.InfoDetail model = AllDeviceInfoApi.getModelFromNet(dataModel);
            // These fields are replaced by the server's lists, so routing below uses fresh data
            // rather than what getlocalData read.
            listGongneng = model.getDevicefeatures();
            listCaidan = model.getDevicemenus();
            listGongnengCode = model.getDevicefeaturescode();
            listCaidanCode = model.getDevicemenuscode();
            List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = model.getCommandParams();
            // Snapshot copies for the worker thread: a later tap runs getlocalData, which clears
            // the shared lists while the thread may still be writing.
            final String saveSn = lock.getSn();
            final List<AllDeviceInfoApi.AlldevicefeaturesEntity> saveGongneng = new ArrayList<>(listGongneng);
            final List<AllDeviceInfoApi.AlldevicemenussEntity> saveCaidan = new ArrayList<>(listCaidan);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 对给定的表进行更新
                    DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                    // For this serial, each table's rows are deleted and then re-inserted:
                    // features, menus, command parameters and voltages.
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.execSQL("delete from t_virtualdeviceFeatures where fsn = ?", new Object[]{saveSn});
                    for (AllDeviceInfoApi.AlldevicefeaturesEntity item : saveGongneng) {
                        db.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)",
                                new Object[]{saveSn, item.getFvirtualDeviceId(), item.getFcode(), item.getFcommandCode(), item.getFcommandVersion(), item.getFstate(), item.getFdescription()});
                    }
                    db.execSQL("delete from t_virtualdeviceMenus where fsn = ?", new Object[]{saveSn});
                    for (AllDeviceInfoApi.AlldevicemenussEntity item : saveCaidan) {
                        db.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)",
                                new Object[]{saveSn, item.getFvirtualDeviceId(), item.getFcode(), item.getFcommandCode(), item.getFcommandVersion(), item.getFstate(), item.getFdescription(), item.getFpic(), item.getFmenuPriority()});
                    }
                    // Only the command params of this device are cleared before they are
                    // rewritten.
                    db.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?", new Object[]{saveSn});
                    // The command parameters come straight from the server model rather than a
                    // field, so no snapshot is needed.
                    for (AllDeviceInfoApi.AllCommandParamsEntity item : listAllCommandParams) {
                        db.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)",
                                new Object[]{saveSn, item.getFvirtualDeviceId(), item.getFcommandcode(), item.getFparamcode(), item.getFminValue(), item.getFmaxValue(), item.getFdefaultValue(), item.getFdescription(), item.getFstate()});
                    }
                    db.execSQL("delete from t_allvoltagecfg where fsn = ? ", new Object[]{saveSn});
                    db.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)",
                            new Object[]{saveSn, model.getFvoltage1(), model.getFvoltage2(), model.getFvoltage3(), model.getFvoltage4()});
                    db.close();
                }
            }).start();
            Log.i(TAG, "listCaidanCode:" + listCaidanCode + ";listGongnengCode:" + listGongnengCode + ";" + model.getFvoltage1());
            // Same routing order as the cached paths, but voltages come from the model, and most
            // targets also get listAllCommandParams and "network" set to true.
            if (listGongnengCode != null && listGongnengCode.contains("1005")) {
                Intent intent = new Intent(getActivity(), Activity_MydeviceDetail.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                intent.putExtra("network", true);
                intent.putExtra("device", lock);
                intent.putExtra("fvoltage1", model.getFvoltage1());
                intent.putExtra("fvoltage2", model.getFvoltage2());
                intent.putExtra("fvoltage3", model.getFvoltage3());
                intent.putExtra("fvoltage4", model.getFvoltage4());
                startActivityForResult(intent, 666);
            } else if (listCaidanCode != null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") || listCaidanCode.contains("2008") || listCaidanCode.contains("2009") || listCaidanCode.contains("2011"))) {
                Intent intent = new Intent(getActivity(), Activity_ControllerDeviceManager.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                intent.putExtra("network", true);
                intent.putExtra("device", lock);
                intent.putExtra("fvoltage1", model.getFvoltage1());
                intent.putExtra("fvoltage2", model.getFvoltage2());
                intent.putExtra("fvoltage3", model.getFvoltage3());
                intent.putExtra("fvoltage4", model.getFvoltage4());
                startActivityForResult(intent, 666);
            } else if ("C100".equals(lock.getDeviceType()) || "C101".equals(lock.getDeviceType()) || "C000".equals(lock.getDeviceType())) {
                Intent intent = new Intent(getActivity(), Activity_C100Manager.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                intent.putExtra("network", true);
                intent.putExtra("device", lock);
                startActivityForResult(intent, 666);
            } else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())) {
                Intent intent = new Intent(getActivity(), Activity_B101Manager.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("network", true);
                intent.putExtra("device", lock);
                startActivityForResult(intent, 666);
            } else if ("B650".equals(lock.getDeviceType())) {
                Intent intent = new Intent(getActivity(), Activity_B650Select.class);
                intent.putExtra("network", true);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("device", lock);
                startActivity(intent);
            } else if ("B102".equals(lock.getDeviceType())) {
                Intent intent = new Intent(getActivity(), Activity_B102Manager.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("network", true);
                intent.putExtra("device", lock);
                intent.putExtra("fvoltage1", model.getFvoltage1());
                intent.putExtra("fvoltage2", model.getFvoltage2());
                intent.putExtra("fvoltage3", model.getFvoltage3());
                intent.putExtra("fvoltage4", model.getFvoltage4());
                startActivityForResult(intent, 666);
            } else {
                Intent intent = new Intent(getActivity(), Activity_GatewayManager.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                intent.putExtra("network", true);
                intent.putExtra("device", lock);
                intent.putExtra("fvoltage1", model.getFvoltage1());
                intent.putExtra("fvoltage2", model.getFvoltage2());
                intent.putExtra("fvoltage3", model.getFvoltage3());
                intent.putExtra("fvoltage4", model.getFvoltage4());
                startActivityForResult(intent, 666);
            }
        } else if (tag.equals("126")) {
            // Binding 1 sends the user to BundleActivity with the openId and type. Binding 2 saves
            // the returned profile, ids and token, then restarts the main screen. A null entity
            // does nothing.
            ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(getActivity(), dataModel);
            if (entity != null) {
                if (entity.getBinding() == 1) {
                    Intent intent = new Intent(getActivity(), BundleActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("type", mark);
                    startActivity(intent);
                } else if (entity.getBinding() == 2) {
                    if (entity.getUserInfo() != null) {
                        UserProfileApi.save(getActivity(), entity.getUserInfo());
                        UserProfileApi.UserProfileEntity entity2 = entity.getUserInfo();
                        PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(entity2.getUnionId()));
                        PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(entity2.getUserId()));
                        PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(entity2.getToken()));
                        Log.i("LockApp", "登录成功，unionId:" + entity2.getUnionId() + ";userId:" + entity2.getUserId());
                        loginSuccess();
                    }
                }
            }
        } else if (tag.equals("155")) {
            // Notes are shown once per app version and then again only after seven days. 7 * 24 *
            // 60 * 60 * 1000 = 604,800,000 ms, which fits in an int. For example, if the stored
            // time is 8 days old, it is updated and the notes are shown.
            List<VersionDescriptionApi.NewVersionDescriptionEntity> list = VersionDescriptionApi.getEntityFromNet(dataModel);
            if (list != null && list.size() > 0) {
                String currentVersion = BaseApiEntity.getCurrentVersionNumber(getContext());
                DBOpenHelper dbHelper = new DBOpenHelper(getContext());
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select time from updateRemindTime where version = ?", new String[]{currentVersion});
                boolean hasCurrentVersion = cursor.moveToNext();
                if (!hasCurrentVersion) {
                    // The first sighting of a version stores the current time and shows the notes
                    // immediately.
                    db.execSQL("insert into updateRemindTime(version,time) values (?,?)", new String[]{currentVersion, String.valueOf(System.currentTimeMillis())});
                    ShowNewVersionDescription(list);
                } else {// 有本地存储的数据
                    long localTime = cursor.getLong(cursor.getColumnIndex("time"));
                    if (System.currentTimeMillis() - localTime > 7 * 24 * 60 * 60 * 1000) {
                        db.execSQL("update updateRemindTime set time = ? where version = ?", new String[]{String.valueOf(System.currentTimeMillis()), currentVersion});
                        ShowNewVersionDescription(list);
                    }
                }
            }
        } else if (tag.equals("115")) {
            // Timer 1 and the loading dialog started by the QR scan end here; the failure handler
            // does the same for tag 115.
            stopTimer1();
            missDialog1 = false;
            LoadingStaticDialog.loadDialogDismiss();
            CheckDeviceInfoApi.InfoDetail model = CheckDeviceInfoApi.getModelFromNet(dataModel);
            listGongneng1 = model.getDevicefeatures();
            listCaidan1 = model.getDevicemenus();
            listGongnengCode1 = model.getDevicefeaturescode();
            listCaidanCode1 = model.getDevicemenuscode();
            listParams1 = model.getCommandParams();
            model.getCommandParams();
            // isBound "1" means the device cannot be added. The server message is shown when it is
            // not empty, otherwise a default text.
            if (model.getIsBound().equals("1")) {
                DialogCommon1 common = new DialogCommon1(getActivity());
                common.setTitle(getResources().getString(R.string.dialog_tips_title));
                if (model.getIsBounderrmsg() != null && !"".equals(model.getIsBounderrmsg())) {
                    common.setContent(model.getIsBounderrmsg());
                } else {
                    common.setContent(getResources().getString(R.string.two_198));
                }
                common.setRightBtnTitle(getResources().getString(R.string.confirm));
                common.show();
            } else {
                // Menu code 5011 sends the scanned device to Activity_AddGateway with its keys and
                // versions; any other device goes to Activity_AddDevice with the checked lists.
                if (listCaidanCode1.contains("5011")) {
                    Intent intent = new Intent(getActivity(), Activity_AddGateway.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("mark", 1);
                    intent.putExtra("deviceType", model.getDeviceType());
                    intent.putExtra("hardwareversion", model.getHardwareversion());
                    intent.putExtra("firmwareversion", model.getFirmwareversion());
                    intent.putExtra("snInfo", model.getSnInfo());
                    intent.putExtra("appKey", model.getAppKey());
                    intent.putExtra("lockcode", this.code);
                    startActivityForResult(intent, 666);
                } else {
                    Intent intent = new Intent(getActivity(), Activity_AddDevice.class);
                    intent.putExtra("listCaidan", (Serializable) listCaidan1);
                    intent.putExtra("listGongneng", (Serializable) listGongneng1);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode1);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode1);
                    intent.putExtra("listParams", (Serializable) listParams1);
                    intent.putExtra("sn", sn);
                    intent.putExtra("code", this.code);
                    intent.putExtra("lockcode", this.code);
                    startActivityForResult(intent, 666);
                }
            }
        } else if (tag.equals("159")) {
            // The reply body is parsed as an int. A non-numeric body throws NumberFormatException
            // before anything is saved.
            AppId = Integer.parseInt((String) dataModel);
            PreferenceHelper.saveKeystr("UserAppIdNew", AppId + "");
        }
    }

    /**
     * Shows the version notes as a list: a heading first, then "id、content" per note in Chinese
     * when the language code is 1, otherwise in English. For two notes the array has three
     * entries. All listeners are empty, so tapping only closes the dialog.
     */
    private void ShowNewVersionDescription(List<VersionDescriptionApi.NewVersionDescriptionEntity> list) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_theme);
        builder.setTitle(getResources().getString(R.string.two_98));
        String[] str = new String[list.size() + 1];
        str[0] = getResources().getString(R.string.two_165);
        if (Utils.getCurrentLanguage(getContext()) == 1) {
            for (int i = 0; i < list.size(); i++) {
                str[i + 1] = list.get(i).getDescriptionId() + "、" + list.get(i).getContentCn();
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                str[i + 1] = list.get(i).getDescriptionId() + "、" + list.get(i).getContentEn();
            }
        }
        builder.setItems(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.two_96), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Saves the login mode as mark + 2; mark 1 from the event path gives 3. It then restarts
     * MainActivity in a cleared task, so this fragment's screen is discarded.
     */
    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        PreferenceHelper.saveLoginMode(mark + 2);

        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Cleans up after failed requests. Tags 124, 111 and 115 close the loading dialog and timer 1,
     * tag 113 ends the refresh timeout, and tag 129 with error 10021 offers the email change
     * screen.
     */
    @Override
    public void networkCodeFailureDealWithMsg(int errorCode, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(errorCode, msg, tag);
        if (tag != null) {
            if ("124".equals(tag)) {
                stopTimer1();
                missDialog1 = false;
                LoadingStaticDialog.loadDialogDismiss();
            } else if ("113".equals(tag)) {
                missDialog2 = false;
                stopTimer2();
            } else if ("111".equals(tag) || "115".equals(tag)) {
                stopTimer1();
                missDialog1 = false;
                LoadingStaticDialog.loadDialogDismiss();
            } else if ("129".equals(tag)) {
                if (errorCode == 10021) {
                    DialogCommon common = new DialogCommon(getActivity(), new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String message) {
                            if (message != null && message.equals("22222")) {
                                Intent intent = new Intent(getContext(), Activity_ChangeMail.class);
                                startActivity(intent);
                            }
                        }
                    });
                    common.setTitle(getResources().getString(R.string.dialog_tips_title));
                    common.setContent(msg);
                    common.setRightBtnTitle(getResources().getString(R.string.confirm));
                    common.show();
                }
            }
        }
    }

    @Override
    public void networkCodeLoginInvalid(String msg) {
        super.networkCodeLoginInvalid(msg);
    }

    @Override
    public void networkCodeVersionInvalid(String msg) {
        super.networkCodeVersionInvalid(msg);
    }

    /**
     * Bus events on the main thread. Codes 10016, 10022, 10007, 10041 and 10015 reload the list.
     * Code 10008 with data parses the payload and logs in with its union id as type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        if (event.requestCode == 10016) {
            refreshData();
        } else if (event.requestCode == 10022) {
            refreshData();
        } else if (event.requestCode == 10007) {
            refreshData();
        } else if (event.requestCode == 10041) {
            refreshData();
        } else if (event.requestCode == 10015) {
            refreshData();
        } else if (event.requestCode == 10008 && event.getData() != null) {
            WXUserInfoEntity entity = WXUserInfoEntity.getEntityFromNet(getContext(), (String) event.getData());
            if (entity.getUnionid() != null) {
                loginWithThirdParty(entity.getUnionid(), 1);
            }
        }
    }

    /**
     * Keeps openId and type for the tag 126 handler, which passes them to BundleActivity or saves
     * the login mode.
     */
    private void loginWithThirdParty(String openId, int type) {
        this.openId = openId;
        mark = type;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(getContext(), openId, type);
        api.setTag("126");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Key request with tag 111; only its failure is handled, by closing the loading dialog.
     */
    private void loadSecretKey(String sn, String code) {
        Log.i(TAG, "--------  loadSecretKey  --------");
        SecretInfoApi api = SecretInfoApi.getSecretKey(getContext(), sn, code);
        api.setTag("111");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Device check request with tag 115. The success handler chooses the add screen, and the
     * failure handler closes the loading dialog.
     */
    private void verifySn(String sn, String lockcode) {
        CheckDeviceInfoApi api = CheckDeviceInfoApi.checkDeviceInfo(getContext(), sn, lockcode);
        api.setTag("115");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Creates a new MediaPlayer for each shake and starts the sound.
     */
    private void playSound(Context context) {
        MediaPlayer mp = MediaPlayer.create(context, R.raw.shake_sound);
        mp.start();
    }

    //震动
    private void vibrate(long time) {
        // Vibrates for time milliseconds; the shake sensor passes 500.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * Shake search. Without permissions it only shows a message and leaves isShake as it was.
     * Otherwise it drops the old manager, sets the shake open type and scans on a worker thread.
     */
    private void search() {
        if (!checkSystemPermissionState()) {
            if (Build.VERSION.SDK_INT < 31) {
                Utils.showmessage(getActivity(), getResources().getString(R.string.LBleDevicePermissionold));
            } else {
                Utils.showmessage(getActivity(), getResources().getString(R.string.LBleDevicePermission));
            }
        } else {
            if (lockManager != null) {
                lockManager.destory();
                lockManager = null;
            }
            openLockOperatortype = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepares a Looper so code running on this worker thread can create Handlers.
                    Looper.prepare();//准备一个loop循环
                    lockManager = new LockManager(getActivity(), 60, true, lockSnList);
                    DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // The database stays open for the manager's use; it is not closed in this
                    // method.
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan2(new SearchCallBack() {

                        @Override
                        public void onSearchStopped(List<LockerModel> list) {
                            yaoyiyao.setRotation(0F);
                            if (animator != null) {
                                animator.cancel();
                            }
                            Log.i(TAG, "onSearchStopped");
                            int count = 0;
                            for (int i = 0; i < list.size(); i++) {
                                String key = list.get(i).getAdv().getSerialNumber();
                                boolean result = false;
                                if (isNetworkAvailable(getActivity())) {
                                    for (int j = 0; j < dataList2.size(); j++) {
                                        Mydevice item = dataList2.get(j);
                                        if (item.getSn().equals(key)) {
                                            result = true;
                                            break;
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < dataList1.size(); j++) {
                                        Mydevice item = dataList1.get(j);
                                        if (item.getSn().equals(key)) {
                                            result = true;
                                            break;
                                        }
                                    }
                                }
                                if (result) {
                                    count++;
                                }
                            }
                            // With exactly one match, the first scanned lock's record gives the
                            // name, picture, URL and type. If that lock has no record, the method
                            // returns with the dialog unshown.
                            if (count == 1) {
                                Log.i("摇一摇直接开门", list.get(0).getAdv().getSerialNumber());
                                String snName = "";
                                byte[] picture = new byte[0];
                                String url = "";
                                boolean result = false;
                                if (isNetworkAvailable(getActivity())) {
                                    for (int j = 0; j < dataList2.size(); j++) {
                                        Mydevice item = dataList2.get(j);
                                        if (item.getSn().equals(list.get(0).getAdv().getSerialNumber())) {
                                            snName = item.getSnName();
                                            picture = item.getPic();
                                            url = item.getFpic();
                                            curLockType = item.getDeviceType();
                                            result = true;
                                            break;
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < dataList1.size(); j++) {
                                        Mydevice item = dataList1.get(j);
                                        if (item.getSn().equals(list.get(0).getAdv().getSerialNumber())) {
                                            snName = item.getSnName();
                                            picture = item.getPic();
                                            url = item.getFpic();
                                            curLockType = item.getDeviceType();
                                            result = true;
                                            break;
                                        }
                                    }
                                }
                                if (!result) {
                                    return;
                                }
                                Log.i("摇一摇直接开门", "url：" + url);
                                // Online the dialog icon loads from the URL; offline it uses the
                                // stored picture bytes.
                                if (isNetworkAvailable(getActivity())) {
                                    dialog = new InfoDialog.Builder(getActivity()).setIcon(url).setMessage(getResources().getString(R.string.act_m300_room_guest_toast_opening)).setTitle(snName).create();
                                } else {
                                    dialog = new InfoDialog.Builder(getActivity()).setIcon(picture).setMessage(getResources().getString(R.string.act_m300_room_guest_toast_opening)).setTitle(snName).create();
                                }
                                dialog.show();
                                // Timer 1 with missDialog1 closes the dialog with a timeout toast
                                // after 15 s if no result arrives.
                                startTimer1();
                                missDialog1 = true;
                                lockerModel = list.get(0);
                                lockSn = lockerModel.getAdv().getSerialNumber();
                                // The connect result goes to connectCallBack, which then asks for
                                // advertising data.
                                lockManager.setLockerModel(lockerModel);
                                lockManager.connectDevice(connectCallBack);
                            } else if (list.size() == 0) {
                                DialogCommon1 common = new DialogCommon1(getActivity(), new DialogUtils.OnResult() {
                                    @Override
                                    public void onResult(String message) {
                                        if (message != null) {
                                            if (message.equals("22222")) {

                                            }
                                        }
                                    }
                                });
                                common.setTitle(getResources().getString(R.string.dialog_tips_title));
                                common.setContent(getResources().getString(R.string.two_63));
                                common.setRightBtnTitle(getResources().getString(R.string.confirm));
                                common.show();
                                // Nothing was found, so the shake gate reopens.
                                isShake = false;
                            } else {
                                Log.i("摇一摇设备多余一个", list.get(0).getAdv().getSerialNumber());
                                // For example, three locks found with two matches gives a chooser
                                // of two names. Three found with no match reaches ShowChoise,
                                // which only toasts.
                                ShowChoise(list);
                            }
                        }

                        @Override
                        public void updateDevicesList(List<LockerModel> list) {

                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Builds a chooser of the scanned locks the user owns. Names, types, URLs, pictures and models
     * are stored at the same index only for matches, so the tapped index selects the matching
     * lock. Example: scanned [X,Y,Z] with X and Z owned gives names [X,Z]; tapping 1 connects to
     * Z.
     */
    private void ShowChoise(List<LockerModel> list) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        builder.setTitle(getResources().getString(R.string.two_75));
        String[] type = new String[list.size()];
        String[] url = new String[list.size()];
        List<byte[]> picture = new ArrayList<>();
        List<LockerModel> models = new ArrayList<>();
        String[] str = new String[list.size()];
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).getAdv().getSerialNumber();
            boolean result = false;
            if (isNetworkAvailable(getActivity())) {
                for (int j = 0; j < dataList2.size(); j++) {
                    Mydevice item = dataList2.get(j);
                    if (item.getSn().equals(key)) {
                        str[count] = item.getSnName();
                        type[count] = item.getDeviceType();
                        url[count] = item.getFpic();
                        picture.add(item.getPic());
                        result = true;
                        break;
                    }
                }
            } else {
                for (int j = 0; j < dataList1.size(); j++) {
                    Mydevice item = dataList1.get(j);
                    if (item.getSn().equals(key)) {
                        str[count] = item.getSnName();
                        type[count] = item.getDeviceType();
                        url[count] = item.getFpic();
                        picture.add(item.getPic());
                        result = true;
                        break;
                    }
                }
            }
            if (result) {
                // 记录与列表项对应的设备
                models.add(list.get(i));
                // count advances only on a match, keeping every parallel array aligned with
                // models.
                count++;
            }
        }
        String[] str2 = new String[count];
        // str2 keeps only the filled entries, so unmatched slots never appear as items.
        System.arraycopy(str, 0, str2, 0, count);
        // With no owned lock the method returns before the builder is shown.
        if (count < 1) {
            XToastUtil.showToast(getContext(), getString(R.string.act_no_lock_found_title));
            return;
        }
        builder.setItems(str2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (isNetworkAvailable(getActivity())) {
                    dialog = new InfoDialog.Builder(getActivity()).setIcon(url[which]).setMessage(getResources().getString(R.string.act_m300_room_guest_toast_opening)).setTitle(str[which]).create();
                } else {
                    dialog = new InfoDialog.Builder(getActivity()).setIcon(picture.get(which)).setMessage(getResources().getString(R.string.act_m300_room_guest_toast_opening)).setTitle(str[which]).create();
                }
                // The chosen type is stored so a B102 choice changes the V6 history upload.
                curLockType = type[which];
                dialog.show();
                startTimer1();
                missDialog1 = true;
                lockerModel = models.get(which);
                lockSn = lockerModel.getAdv().getSerialNumber();
                lockManager.setLockerModel(lockerModel);
                lockManager.connectDevice(connectCallBack);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the chooser reopens the shake gate without connecting.
                isShake = false;
            }
        });
        builder.show();
    }

    private void applyShareLock(String sn, String code, String openId, int mark) {
    }

    /**
     * Connection result. Success asks the lock for its advertising data, and the reply reaches
     * writeCallBack.
     */
    private final ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int type) {
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int type) {
            // A failed connection stops timer 1, closes the opening dialog and reopens the shake
            // gate.
            stopTimer1();
            // missDialog1 stays set, which is harmless because timer 1 has been cancelled.
            if (dialog != null) {
                dialog.dismiss();
            }
            isShake = false;
        }
    };

    /**
     * Handles both replies of an open. The first reply is the advertising data, used to build and
     * send the unlock command. Any other reply is treated as the unlock result.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object object, byte[] response) {
            Log.i(TAG, "onSuccess ------");
            if (object instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising ad = (LockerAdvertising) object;
                    // The fresh advertising data replaces the scanned copy, and the command
                    // generators read it from lockerModel.
                    lockerModel.setAdv(ad);
                    uuid = UUID.randomUUID().toString();
                    // V6 locks take a new device id from Utils and use openLockOperator, whatever
                    // the open type.
                    if (isopenlockHisV6) {
                        bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
                        openLockOperator();
                    } else {
                        if (openLockOperatortype == 0) {
                            openLockOperator();
                        } else {
                            openLockOperator2();
                        }
                    }
                }
            } else {
                // The reply type is only logged; every non-advertising reply is reported as a
                // successful open.
                int in = ResultMonitor.checkDataType(response);
                Log.i(TAG, "处理结果，指令类型为：" + in);
                LoadingStaticDialog.loadDialogDismiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
                stopTimer1();
                missDialog = false;
                missDialog1 = false;
                isShake = false;
                // The manager is destroyed after each open, so the next search or open builds a
                // new one.
                lockManager.destory();
                XToastUtil.showToast(getActivity(), getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                // Offline the open is not uploaded. Online, V6 locks use uploadlockHistoryV6 and
                // others uploadDoorHistory, both with type 1.
                if (isNetworkAvailable(getActivity())) {
                    if (isopenlockHisV6) {
                        uploadlockHistoryV6(1);
                    } else {
                        uploadDoorHistory(1);
                    }
                }
            }
        }

        @Override
        public void onFailed(int error, byte[] response) {
            Log.i(TAG, "时间onFailed ------   errorCode -> " + error);
            // A write failure destroys the manager and reopens the shake gate. The dialog stays
            // until timer 1's timeout closes it.
            lockManager.destory();
            isShake = false;
        }
    };

    /**
     * Restarts the 15 s timeout, cancelling any earlier timer 1 first so only one runs. On finish,
     * missDialog wins over missDialog1; if neither is set nothing happens.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_15));
                    stopTimer1();
                    isShake = false;
                } else if (missDialog1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_15));
                    stopTimer1();
                    isShake = false;
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 10 s timeout for the list refresh. If missDialog2 is still set, it ends any refresh or
     * load-more animation on the base class's layout.
     */
    public void startTimer2() {
        stopTimer2();
        countDownTimer2 = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog2) {
                    if (smartRefreshLayout != null) {
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                    stopTimer2();
                }
            }
        }.start();
    }

    public void stopTimer2() {
        Log.i(TAG, "--------  stopTimer2  --------");
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /**
     * First step after connecting; its reply arrives in writeCallBack as a LockerAdvertising.
     */
    private void getAdvertisingInfo() {
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Starts a shake search from accelerometer readings while the fragment is resumed and visible.
     */
    public class ShakeSensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // While a search or open runs, readings are ignored, so one shake cannot start
            // overlapping searches.
            if (isShake) {
                return;
            }
            int sensorType = event.sensor.getType();
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Thresholds are in m/s². The x or y axis must exceed 29, or z exceed 40; resting
                // z is about 9.8, so gravity alone never triggers. For example, x = 30 starts a
                // search.
                if ((Math.abs(values[0]) > 29 || Math.abs(values[1]) > 29 || Math.abs(values[2]) > 40)) {
                    lockSnList.clear();
                    DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    try {
                        String sql = "SELECT DISTINCT fsn FROM t_virtualdeviceFeatures where fcode = '1005' and fstate = 0 ";
                        Cursor cursor = db.rawQuery(sql, new String[]{});
                        String fsn;
                        while (cursor.moveToNext()) {
                            fsn = cursor.getString(cursor.getColumnIndex("fsn"));
                            lockSnList.add(fsn);
                        }
                    } catch (Exception e) {

                    } finally {
                        db.close();
                    }
                    // Unlike the click handler, this path does not check whether Bluetooth is on;
                    // search() checks only permissions.
                    animator = ObjectAnimator.ofFloat(yaoyiyao, "rotation", 0F, 90F, 0f);
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                    animator.setDuration(200);
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                    animator.start();
                    isShake = true;
                    playSound(getContext());
                    vibrate(500);
                    search();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * 生成开锁指令并发送
     */
    private void openLockOperator() {
        // Builds the unlock command for lockSn from its stored info and app key, choosing the
        // generator by the highest cached command version for code 4001. If the info or key is
        // missing, an empty command is sent.
        String datcode = "";
        String appKey = "";
        if (isNetworkAvailable(getActivity())) {
            for (int j = 0; j < dataList2.size(); j++) {
                Mydevice item = dataList2.get(j);
                if (item.getSn().equals(lockSn)) {
                    datcode = item.getNewSninfo();
                    appKey = item.getAppKey();
                    break;
                }
            }
        } else {
            for (int i = 0; i < dataList1.size(); i++) {
                Mydevice item = dataList1.get(i);
                if (item.getSn().equals(lockSn)) {
                    datcode = item.getNewSninfo();
                    appKey = item.getAppKey();
                    break;
                }
            }
        }

        String formatlVersion = "";
        DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Versions are sorted as text in descending order, and the first row is taken.
            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '4001' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = db.rawQuery(sql, new String[]{lockSn});
            if (cursor.moveToNext()) {
                formatlVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            formatlVersion = "";
        } finally {
            db.close();
        }
        String code = "";
        if (!formatlVersion.equals("")) {
            // The stored info has CR and LF removed before BaseUtils.dispose, which returns the
            // bindingKey and manufactureKey entries used below.
            if (datcode != null && !"".equals(datcode) && !"".equals(appKey)) {
                Map<String, Object> model = BaseUtils.dispose(datcode.replaceAll("[\\r\\n]", ""), appKey);
                String bindingKey = model.get("bindingKey").toString();
                String manufacturekey = model.get("manufactureKey").toString();
                // Text comparison selects the generator: "2.1" is below "3.0" and uses
                // lockOperation, "6.0" uses lockOperationV6 with the device id and AppId, and any
                // other version at or above "3.0" uses lockOperation.
                if (formatlVersion.compareTo("3.0") < 0) {
                    code = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 0L);
                } else {
                    if ("6.0".equals(formatlVersion)) {
                        code = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 1, bleopenlockDeviceId + "", AppId, 0);
                    } else {
                        code = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 0L);
                    }
                }
            }
        } else {
            if (datcode != null && !"".equals(datcode) && !"".equals(appKey)) {
                //设备未返回版本兼容
                Map<String, Object> model = BaseUtils.dispose(datcode.replaceAll("[\\r\\n]", ""), appKey);
                // With no cached version, the V6 flag set by searchopen chooses the generator.
                String bindingKey = model.get("bindingKey").toString();
                String manufacturekey = model.get("manufactureKey").toString();
                if (isopenlockHisV6) {
                    code = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 1, bleopenlockDeviceId + "", AppId, 0);
                } else {
                    code = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 0L);
                }
            }
        }
        sendCode(code);
    }

    /**
     * 为指定的锁生成开锁指令并发送
     */
    private void openLockOperator2() {
        // Targeted open: the keys come from lockopen itself instead of a list lookup. V6 locks
        // fetch a fresh device id here.
        String bindingKey = "";
        String manufacturekey = "";
        Map<String, Object> model = BaseUtils.dispose(lockopen.getNewSninfo().replaceAll("[\\r\\n]", ""), lockopen.getAppKey());
        bindingKey = model.get("bindingKey").toString();
        manufacturekey = model.get("manufactureKey").toString();
        String code = "";

        if (isopenlockHisV6) {
            bleopenlockDeviceId = Utils.getBleOpenLockDeviceId();
            code = MainApi.lockOperationV6(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 1, bleopenlockDeviceId + "", AppId, 0);
        } else {
            code = MainApi.lockOperation(lockerModel.getAdv().getData(), bindingKey, lockerModel.getAdv().getSerialNumber(), manufacturekey, 1, 0L);
        }

        sendCode(code);
    }

    private void sendCode(String code) {
        // 发送开锁指令
        if (lockManager != null) {
            // Without a manager, the command is silently dropped.
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    /**
     * Reports the open with a new UUID. The log line above prints the previous one. The serial is
     * lockSn for shake opens and lockopen's serial for targeted opens.
     */
    private void uploadDoorHistory(int type) {
        String sn;
        if (openLockOperatortype == 0) {
            sn = lockSn;
        } else {
            sn = lockopen.getSn();
        }
        Log.i(TAG, "uploadDoorHistory  type -> " + type + "；uuId：" + uuid);
        uuid = UUID.randomUUID().toString();
        OperatorApi operatorApi = OperatorApi.uploadDoorHistory(getActivity(), sn, null, type, uuid);
        operatorApi.setTag("166");
        ApiClient.jsonRequest(this, operatorApi);
    }

    /**
     * For B102 locks the device id is reset to 0 before it is sent; other types send the id set
     * before the command.
     */
    private void uploadlockHistoryV6(int type) {
        if ("B102".equals(curLockType)) {
            bleopenlockDeviceId = 0;
        }
        OperatorApi operatorApi = OperatorApi.uploadlockHistoryV6(getActivity(), lockSn, bleopenlockDeviceId + "", type);
        operatorApi.setTag("166");
        ApiClient.postRequestNoCache(this, operatorApi);
    }


    //排序，优先展示有最后点击记录的设备。若都无，则按照添加时间排序
    private List<Mydevice> sortDevices(List<Mydevice> list) {
        // Splits devices into clicked (last click time not 0) and never clicked, sorts each newest
        // first by adjacent swaps, and joins them. For clicks [5, 0, 9], the order is the 9
        // device, the 5 device, then the unclicked one. Add times must parse as long.
        List<Mydevice> sortedList = new ArrayList<Mydevice>();
        List<Mydevice> list1 = new ArrayList<>();
        List<Mydevice> list2 = new ArrayList<>();
        for (Mydevice mydevice : list) {
            if (mydevice.getLastClickTime() == 0) {
                list2.add(mydevice);
            } else {
                list1.add(mydevice);
            }
        }
        for (int i = 0; i < list1.size(); i++) {
            for (int j = list1.size() - 1; j > i; j--) {
                long data1 = list1.get(j).getLastClickTime();
                long data2 = list1.get(j - 1).getLastClickTime();
                if (data1 > data2) {
                    Mydevice temp = list1.get(j);
                    list1.set(j, list1.get(j - 1));
                    list1.set(j - 1, temp);
                }
            }
        }
        for (int i = 0; i < list2.size(); i++) {
            for (int j = list2.size() - 1; j > i; j--) {
                long data1 = Long.parseLong(list2.get(j).getAddTime());
                long data2 = Long.parseLong(list2.get(j - 1).getAddTime());
                if (data1 > data2) {
                    Mydevice temp = list2.get(j);
                    list2.set(j, list2.get(j - 1));
                    list2.set(j - 1, temp);
                }
            }
        }
        sortedList.addAll(list1);
        sortedList.addAll(list2);
        return sortedList;
    }

    /**
     * 将图片存入数据库
     */
    private void asyncloadImage(List<AlldevicesApi.DeviceInfoEntity> list) {
        // Rewrites each server device's cached row on a worker thread, loading its image and
        // storing it as bytes. The loop sits inside one try, so an error on the third device keeps
        // the first two and skips the rest.
        Runnable loadImageRunnable = new Runnable() {
            @Override
            public void run() {
                Bitmap bmpImg;
                DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {
                    for (int i = 0; i < list.size(); i++) {
                        bmpImg = Utils.getLocalOrNetBitmap(getContext(), list.get(i).getFpic());
                        String userId = PreferenceHelper.getUserId();
                        String OTPSninfo = "";
                        if (list.get(i).getOtpsninfo() != null) {
                            OTPSninfo = list.get(i).getOtpsninfo();
                        }
                        // Delete then insert per serial and user, so each device ends up with one
                        // row.
                        db.execSQL("delete from mydevices where sn = ? and userid=? ", new Object[]{list.get(i).getSn(), userId});
                        db.execSQL("INSERT INTO mydevices (userId,sn, snName, deviceType,lockSn,lockName,addTime,groupId,permissions,type,landlordId,landlordName,direction,closeMark,keyMark,magnet,lowVoltage,upgradeMark,boardModel,lversionofsoft,sversionofsoft,snInfo,sdkKey,newSninfo,appKey,wifi,gateway,otpsninfo,fpic) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                new Object[]{userId, list.get(i).getSn(), list.get(i).getDeviceName(), list.get(i).getDeviceType(), "", "", list.get(i).getAddTime(), list.get(i).getGroupId(), list.get(i).getPermissions(),
                                        list.get(i).getType(), list.get(i).getLandlordId(), list.get(i).getLandlordName(), "", "", "", "", "", list.get(i).getUpgradeMark(), list.get(i).getBoardModel(),
                                        list.get(i).getHardwareVersion(), list.get(i).getFirmwareVersion(), list.get(i).getSnInfo(), list.get(i).getSdkKey(), list.get(i).getNewSninfo(), list.get(i).getAppKey(), list.get(i).getWifi(), list.get(i).getGateway(), OTPSninfo, Utils.bitmabToBytes(bmpImg)});
                    }
                } catch (Exception e) {
                    Log.e("LockAppTAG", e.getMessage());
                    e.printStackTrace();
                } finally {
                    db.close();
                }
            }
        };

        new Thread(loadImageRunnable).start();
    }


    /**
     * 指定锁蓝牙开门
     */
    private void searchopen(Mydevice device) {
        // Opens one chosen lock. Without permissions it requests them and returns; the grant
        // result retries through onRequestPermissionsResult.
        if (!checkSystemPermissionState()) {
            checkSystemPermissions();
            return;
        }
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Utils.showmessage(getActivity(), getString(R.string.Lopenbletips));
        } else {
            // Open type 1 makes writeCallBack use openLockOperator2, which reads lockopen, so
            // lockopen must already be set by the caller.
            curLockType = device.getDeviceType();
            openLockOperatortype = 1;
            String lockSnnew = device.getSn();
            if (Utils.checkisopenlockHisV6(device.getDeviceType(), device.getLversionofsoft(), device.getSversionofsoft())) {
                isopenlockHisV6 = true;
            } else {
                isopenlockHisV6 = false;
            }
            lockSn = lockSnnew;
            Log.i(TAG, "开锁搜索lockSn:" + lockSnnew);
            if (lockManager != null) {
                lockManager.destory();
                lockManager = null;
            }
            dialog = new InfoDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.act_m300_room_guest_toast_opening)).setTitle(device.getSnName()).create();
            dialog.show();
            // The dialog and 15 s timeout start before connecting, so a lock that never answers is
            // reported as a timeout.
            startTimer1();
            missDialog1 = true;

            DBOpenHelper dbHelper = new DBOpenHelper(getActivity());
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // SDK_TBL may hold a serialized LockerModel for this serial. If it deserializes, the
            // scan for the lock's address can be skipped.
            Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{lockSnnew});
            boolean iscunzai = false;
            if (cursor.moveToNext()) {
                Log.i(TAG, "本地查到了mac地址");
                byte[] unlockHistory;
                unlockHistory = cursor.getBlob(cursor.getColumnIndex("lockModel"));
                ObjectInputStream ois = null;
                ByteArrayInputStream bis = null;
                lockerModel = null;
                try {
                    bis = new ByteArrayInputStream(unlockHistory);
                    ois = new ObjectInputStream(bis);
                    // A broken blob only prints a stack trace; lockerModel stays null and the scan
                    // path below is taken.
                    lockerModel = (LockerModel) ois.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (ois != null) {
                            ois.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (lockerModel != null) {
                    iscunzai = true;
                    lockMacAddress = lockerModel.getMacAddress();
                    Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                }
            }

            if (iscunzai) {
                // Known model: connect right away on the current thread. The database is handed to
                // the manager and left open.
                lockManager = new LockManager(getActivity(), 30, true, lockSnnew);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor.close();
            } else {
                cursor.close();
                // Unknown model: scan on a worker thread with a Looper, and connect to the first
                // lock the scan reports.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();//准备一个loop循环
                        lockManager = new LockManager(getActivity(), 30, true, lockSnnew);
                        lockManager.setSQLiteDatabase(db);
                        lockManager.startScan(new SearchCallBack() {

                            @Override
                            public void updateDevicesList(List<LockerModel> list) {
                                if (list.size() > 0) {
                                    lockerModel = list.get(0);
                                    lockMacAddress = lockerModel.getMacAddress();
                                    lockManager.setLockerModel(lockerModel);
                                    lockManager.connectDevice(connectCallBack);
                                }
                            }

                            @Override
                            public void onSearchStopped(List<LockerModel> list) {
                                LogUtils.d(TAG, "onSearchStopped");
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Below API 31 only fine location is needed; from API 31 BLUETOOTH_CONNECT is needed as well.
     */
    public boolean checkSystemPermissionState() {
        // 判断位置服务和蓝牙,有无使用权限
        if (android.os.Build.VERSION.SDK_INT < 31) {
            return getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? true : false;
        } else {
            return (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) ? true : false;
        }
    }

    /**
     * Requests whatever is missing and returns the request code used, or 0 if nothing was needed.
     * Below API 31 missing location uses code 2. On API 31 and above: both missing uses code 4
     * with scan and connect too; only connect missing uses code 3.
     */
    public int checkSystemPermissions() {
        if (android.os.Build.VERSION.SDK_INT < 31) {
            // 判断位置服务和蓝牙,有无使用权限
            if (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                return 2;
            }
            return 0;
        } else {
            // 判断位置服务和蓝牙,有无使用权限
            if ((getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                return 0;
            }
            if ((getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 4);
                return 4;
            }
            if ((getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 3);
                return 3;
            }
            // Remaining case, location missing but connect granted: it requests location under
            // request code 1 and returns 2.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return 2;
        }
    }
}
