/*
 * Sets up a gateway's Wi-Fi, and optionally its MQTT server, either over Bluetooth LE or through
 * an AndEsptouch broadcast, then registers the device with the server. onCreate reads the device
 * identity and keys from the launching Intent; when Utils.checkbleConfigWifi accepts the device
 * type and versions it prepares Bluetooth, otherwise it hides the Bluetooth icon and the first
 * button uses AndEsptouch. On the Bluetooth path, search() scans on a worker thread,
 * connectCallBack asks for advertising data, and writeCallBack uses that reply to send an SSID or
 * MQTT directive, chosen by setconfigtype. A Wi-Fi success calls notifyserver, and its tag "112"
 * response closes the screen in networkCodeSuccessDealWithModel. The static lockManager and
 * lockerModel are shared by the scan thread, the callbacks and onDestroy.
 */
package com.zalrozo.airbnk_guest.activities;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.rairmmd.andesptouch.AndEsptouch;
import com.rairmmd.andesptouch.AndEsptouchHelper;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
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

public class Activity_AddGatewaying extends ZBaseActivity {
    public EditText et_wifiaccount;
    public EditText et_wifipwd;
    public ImageView img_waiting;
    public TextView tv_add;
    public View add;
    public ImageView img_waiting2;
    public TextView tv_add2;
    public View add2;
    private String ssid;           // 连接的wifi名称
    private String sn;
    private String name;
    /**
     * Intent extra "mark", default 1; the value 2 swaps the title and the success toast shown
     * after the server accepts the device.
     */
    private int mark;
    /**
     * Tracks whether the password is shown in plain text; flipped by each tap on showpwd.
     */
    private boolean showPassword;
    ImageView showpwd, img_blue_device;
    /**
     * Raw device string; only the part after its last '&' is decoded, with appKey, into the
     * binding and manufacture keys.
     */
    private String snInfo;

    /**
     * Shared by both buttons; each click replaces it, so later cancel() calls stop only the most
     * recent spinner.
     */
    private ObjectAnimator animator;
    private String wifissid;
    /**
     * Both keys come from the decoded snInfo map and are passed to every MainApi directive
     * builder; they stay null when no snInfo extra was given.
     */
    private String bindingKey;
    private String manufactureKey;
    private String appKey;
    private Map<String, Object> map;
    public String hardwareversion;
    public String firmwareversion;
    public String deviceType;
    /**
     * Static, so it outlives a single activity instance; search() and onDestroy destroy it and set
     * it to null before it is rebuilt.
     */
    private  static  LockManager lockManager;
    /**
     * First device reported by the latest scan; writeCallBack stores its advertising data here
     * before any configuration directive is built.
     */
    private  static  LockerModel  lockerModel;
    /**
     * Null until a scan reports a device; disconnectBle only tears down a connection when it is
     * set.
     */
    private String lockMacAddress;
    private String bleconifg;
    private WifiManager wifiManager;
    /**
     * Mirrors the Bluetooth icon state: true after Bluetooth is confirmed on, false after it is
     * found off or the enable request is refused.
     */
    private boolean enableBluetooth;
    // 蓝牙操作以后返回的参数
    private static int REQUEST_ENABLE_BT = 1111;
    /**
     * Set on the first device found; each search and a failed write clear it.
     */
    private boolean isFounded;
    /**
     * Opened in onCreate, handed to each new LockManager, and closed in onDestroy after the
     * manager is destroyed.
     */
    private SQLiteDatabase db;

    /**
     * Created anew in each onStart and unregistered in onStop, so exactly one receiver is live
     * while the screen is started.
     */
    BroadcastReceiver wifiStateReceiver = null;
    private int setconfigtype; // 配网类型  1 : SSID  2 : mqtt
    /**
     * Set by connectCallBack: true on a successful connection, false on failure.
     */
    private boolean connected;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_add_wifigatewaying);
            initUIView();
            // Default to SSID configuration; the MQTT button switches this to 2 before it starts a
            // scan.
            setconfigtype = 1;
            // The writable database must exist before search() runs, because each LockManager
            // receives it.
            db = new DBOpenHelper(this).getWritableDatabase();
            connected = false;

            sn = getIntent().getStringExtra("sn");
            name = getIntent().getStringExtra("name");
            wifissid = getIntent().getStringExtra("wifissid");
            mark = getIntent().getIntExtra("mark", 1);
            deviceType = getIntent().getStringExtra("deviceType");
            hardwareversion = getIntent().getStringExtra("hardwareversion");
            firmwareversion = getIntent().getStringExtra("firmwareversion");
            snInfo = getIntent().getStringExtra("snInfo");
            appKey = getIntent().getStringExtra("appKey");
            // For snInfo "abc&XYZ\r\n" the substring after the last '&' is "XYZ\r\n" and the regex
            // strips CR and LF, leaving "XYZ"; with no '&', lastIndexOf gives -1 and the whole
            // string is used. The decoded map must hold both keys, or toString() on a missing
            // entry throws.
            if (snInfo != null) {
                String snData = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
                map = BaseUtils.dispose(snData, appKey);
                bindingKey = map.get("bindingKey").toString();
                manufactureKey = map.get("manufactureKey").toString();
            }
            bleconifg = getIntent().getStringExtra("bleconifg");
            enableBluetooth = false;
            // Only devices accepted by this check are set up over Bluetooth; permissions are
            // requested first, and the Bluetooth state is checked only once they are held, with
            // onRequestPermissionsResult continuing the flow.
            if (Utils.checkbleConfigWifi(deviceType, hardwareversion, firmwareversion)) {
                if (!checkSystemPermissionState()) {
                    checkSystemPermissions();
                } else {
                    if (!checkBluetoothState()) {
                        img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
                        openBluetoothBle();
                    } else {
                        enableBluetooth = true;
                        img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
                    }
                }
            } else {
                // Non-Bluetooth devices keep the SSID field read-only, so AndEsptouch always uses
                // the network name filled in by onStart.
                img_blue_device.setVisibility(View.GONE);
                et_wifiaccount.setEnabled(false);
            }
            if (mark == 2) {
                TextView tv = findViewById(R.id.title);
                tv.setText(getResources().getString(R.string.two_94));
            }
            LinearLayout back = findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Checks run in order (Wi-Fi connected, SSID non-empty, not a 5G name, password
            // non-empty), and each failure shows a toast and returns before any input is disabled.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isWifiConnect()) {
                        XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_97));
                        return;
                    }
                    String wifiname = et_wifiaccount.getText().toString();
                    if (wifiname == null || "".equals(wifiname)) {
                        XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.LInputWiFiName));
                        return;
                    }
                    // "MyNet-5G" ends in "5G" and is rejected; toUpperCase also catches "5g";
                    // names of two characters or fewer skip the check, so "5G" alone passes.
                    if (wifiname.length() > 2) {
                        if ("5G".equals(wifiname.substring(wifiname.length() - 2).toUpperCase())) {
                            XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.L5GWiFitip));
                            return;
                        }
                    }
                    if (et_wifipwd.getText().toString().equals("")) {
                        XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_85));
                        return;
                    }
                    // Inputs are locked from here until a callback restores them, so a second tap
                    // cannot start a parallel configuration.
                    ssid = et_wifiaccount.getText().toString();
                    et_wifipwd.setEnabled(false);
                    add.setEnabled(false);
                    showpwd.setEnabled(false);
                    tv_add.setVisibility(View.GONE);
                    img_waiting.setVisibility(View.VISIBLE);
                    // Rotation goes 0 to 360 and back in 200 ms steps, REVERSE repeating without
                    // end, until a callback cancels it.
                    animator = ObjectAnimator.ofFloat(img_waiting, "rotation", 0f, 360f, 0f);//旋转等待图标
                    animator.setRepeatCount(ObjectAnimator.INFINITE);//动画的重复次数
                    animator.setDuration(200);//设置动画时间
                    animator.setRepeatMode(ObjectAnimator.REVERSE);//循环动画，是从0到360还是360到0
                    animator.start();
                    if (Utils.checkbleConfigWifi(deviceType, hardwareversion, firmwareversion)) {
                        // Permission or Bluetooth failures undo every UI change made above before
                        // returning, so the button is usable again.
                        if (!checkSystemPermissionState()) {
                            animator.cancel();
                            tv_add.setVisibility(View.VISIBLE);
                            img_waiting.setVisibility(View.GONE);
                            add.setEnabled(true);
                            et_wifipwd.setEnabled(true);
                            showpwd.setEnabled(true);
                            if(Build.VERSION.SDK_INT < 31) {
                                Utils.showmessage(Activity_AddGatewaying.this, getResources().getString(R.string.LBleDevicePermissionold));
                            }else {
                                Utils.showmessage(Activity_AddGatewaying.this, getResources().getString(R.string.LBleDevicePermission));
                            }
                            return;
                        }
                        if (!checkBluetoothState()){
                            animator.cancel();
                            tv_add.setVisibility(View.VISIBLE);
                            img_waiting.setVisibility(View.GONE);
                            add.setEnabled(true);
                            et_wifipwd.setEnabled(true);
                            showpwd.setEnabled(true);
                            enableBluetooth = false;
                            img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
                            Utils.showmessage(Activity_AddGatewaying.this, getString(R.string.Lopenbletips));
                            return;
                        }
                        enableBluetooth = true;
                        img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
                        // Mode 1 makes writeCallBack send the SSID and password directive once
                        // advertising data arrives.
                        setconfigtype = 1;
                        search();
                    } else {
                        // AndEsptouch gets the entered SSID and password plus the BSSID read by
                        // AndEsptouchHelper.
                        AndEsptouch esptouch = new AndEsptouch.Builder(Activity_AddGatewaying.this)
                                .setSsid(ssid)
                                .setBssid(AndEsptouchHelper.getInstance(Activity_AddGatewaying.this).getBSSID())
                                .setPassWord(et_wifipwd.getText().toString())
                                .build();
                        esptouch.setOnEsptouchTaskListener(new AndEsptouch.OnEsptouchTaskListener() {
                            @Override
                            public void onEsptouchTaskCallback(int code, String msg) {
                                // Each result re-enables the inputs first, so the user can retry
                                // whatever code comes back.
                                animator.cancel();
                                et_wifipwd.setEnabled(true);
                                add.setEnabled(true);
                                showpwd.setEnabled(true);
                                com.zalrozo.airbnk_guest.baseUtils.LogUtils.d(TAG, "code:" + code + "n" + "message:" + msg);
                                // Code 0x100 is treated as success and goes straight to
                                // notifyserver; the button text stays hidden until the server
                                // reply finishes the activity. Code 0x104 gets its own toast, and
                                // both failure branches show the AndEsptouch error dialog.
                                if (code == 0x100) {
                                    XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_247));
                                    notifyserver();
                                } else if (code == 0x104) {
                                    XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_15));
                                    tv_add.setVisibility(View.VISIBLE);
                                    img_waiting.setVisibility(View.GONE);
                                    showErrMessage(1);
                                } else {
                                    XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_27));
                                    tv_add.setVisibility(View.VISIBLE);
                                    img_waiting.setVisibility(View.GONE);
                                    animator.cancel();
                                    showErrMessage(1);
                                }
                            }
                        });
                        esptouch.startEsptouchConfig();
                    }
                }
            });
            // MQTT setup has no Wi-Fi or input checks and works only on the Bluetooth path; unlike
            // the first button it requests permissions or opens Bluetooth itself when they are
            // missing.
            add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_add2.setVisibility(View.GONE);
                    img_waiting2.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(img_waiting2, "rotation", 0f, 360f, 0f);//旋转等待图标
                    animator.setRepeatCount(ObjectAnimator.INFINITE);//动画的重复次数
                    animator.setDuration(200);//设置动画时间
                    animator.setRepeatMode(ObjectAnimator.REVERSE);//循环动画，是从0到360还是360到0
                    animator.start();
                    if (Utils.checkbleConfigWifi(deviceType, hardwareversion, firmwareversion)) {
                        if (!checkSystemPermissionState()) {
                            animator.cancel();
                            tv_add2.setVisibility(View.VISIBLE);
                            img_waiting2.setVisibility(View.GONE);
                            add.setEnabled(true);
                            showpwd.setEnabled(true);
                            checkSystemPermissions();
                            return;
                        }
                        if(!checkBluetoothState()){
                            animator.cancel();
                            tv_add2.setVisibility(View.VISIBLE);
                            img_waiting2.setVisibility(View.GONE);
                            add.setEnabled(true);
                            showpwd.setEnabled(true);
                            img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
                            enableBluetooth = false;
                            openBluetoothBle();
                            return;
                        }
                        img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
                        enableBluetooth = true;
                        // Mode 2 makes writeCallBack send the MQTT server directive instead of the
                        // SSID directive.
                        setconfigtype = 2;
                        search();
                    } else {
                        // Devices without Bluetooth setup have no MQTT path, so the spinner is
                        // reverted at once.
                        animator.cancel();
                        tv_add2.setVisibility(View.VISIBLE);
                        img_waiting2.setVisibility(View.GONE);
                    }
                }
            });
            // setInputType moves the cursor, so each branch calls setSelection to put it back at
            // the end of the text.
            showpwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!showPassword) {
                        showPassword = true;
                        et_wifipwd.setInputType(InputType.TYPE_CLASS_TEXT);
                        et_wifipwd.setSelection(et_wifipwd.getText().length());
                        showpwd.setImageDrawable(getResources().getDrawable(R.drawable.hidepwd));
                    } else {
                        showPassword = false;
                        // 128 | 1 is TYPE_TEXT_VARIATION_PASSWORD combined with TYPE_CLASS_TEXT,
                        // which masks the password again.
                        et_wifipwd.setInputType(128 | 1);
                        et_wifipwd.setSelection(et_wifipwd.getText().length());
                        showpwd.setImageDrawable(getResources().getDrawable(R.drawable.showpwd));
                    }
                }
            });

        }
        /**
         * Must run before the rest of onCreate, which reads and changes these views.
         */
        private void initUIView() {
            et_wifiaccount = findViewById(R.id.et_wifiaccount);
            et_wifipwd = findViewById(R.id.et_wifipwd);
            add = findViewById(R.id.confirmAdd);
            img_waiting = findViewById(R.id.img_waiting);
            tv_add = findViewById(R.id.tv_Add);
            add2 = findViewById(R.id.confirmAdd2);
            img_waiting2 = findViewById(R.id.img_waiting2);
            tv_add2 = findViewById(R.id.tv_Add2);
            showpwd = findViewById(R.id.showpwd);
            img_blue_device = findViewById(R.id.img_blue_device);
        }

        /**
         * 处理设备添加请求（tag "112"）的服务器返回
         */
        @Override
        public void networkCodeSuccessDealWithModel(Object result, String tag, int backCode) {
            super.networkCodeSuccessDealWithModel(result, tag, backCode);
            // Only the device-add reply tagged "112" is handled here; both branches close the
            // screen after the toast.
            if (tag != null && tag.equals("112")) {
                if (mark == 2) {
                    XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_247));
                } else {
                    XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_58));
                }
                finish();
            }
        }

        @Override
        protected void onStart() {
            super.onStart();
            if (!isWifiConnect()) {
                XToastUtil.showToast(Activity_AddGatewaying.this, getResources().getString(R.string.two_97));
            }
            registerBroadcast();
            // getSSID never returns null, so the field is overwritten on each start, with an empty
            // string when no quoted SSID is available.
            ssid = getSSID();
            if (ssid != null) {
                et_wifiaccount.setText(ssid);
                et_wifipwd.requestFocus();
            }
        }

        @Override
        protected void onStop() {
            super.onStop();
            unregisterReceiver(wifiStateReceiver);
        }

        /**
         * Reports only the Wi-Fi network's connection state from ConnectivityManager.
         */
        public boolean isWifiConnect() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return mWifi.isConnected();
        }

        /**
         * When Wi-Fi is enabling or enabled the receiver reloads the SSID into the field;
         * disabling and unknown states only show a toast.
         */
        private void registerBroadcast() {

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                        switch (state) {
                            case WifiManager.WIFI_STATE_DISABLING:
                                XToastUtil.showToast(context, "WiFi disabling");
                                break;
                            case WifiManager.WIFI_STATE_DISABLED:
                                break;
                            // ENABLING falls through to ENABLED, so the SSID is read in both
                            // states, possibly before a network is joined.
                            case WifiManager.WIFI_STATE_ENABLING:
                            case WifiManager.WIFI_STATE_ENABLED:
                                ssid = getSSID();
                                et_wifiaccount.setText(ssid);
                                break;
                            case WifiManager.WIFI_STATE_UNKNOWN:
                                XToastUtil.showToast(context, "WiFi state unknown");
                                break;
                        }
                    }
                }
            };
            registerReceiver(wifiStateReceiver, filter);
        }

        /**
         * Android returns the SSID wrapped in double quotes: "\"Home\"" becomes "Home". An
         * unquoted value such as "<unknown ssid>", or one of two characters or fewer, yields "".
         */
        public String getSSID() {
            String ssid = "";
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                    if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                        ssid = ssid.substring(1, ssid.length() - 1);
                        return ssid;
                    }
                }
            }
            return "";
        }

        @Override
        protected void onPause() {
            super.onPause();
            disconnectBle();
        }

        /**
         * Scanning always stops; the connection is torn down only if a device was found, removing
         * the listener before disconnecting and then clearing queued requests for that address.
         */
        private void  disconnectBle(){
            ClientManager.getClient(this).stopSearch();
            if (lockMacAddress != null) {
                Log.i(TAG," ------------- disconnectBle ------------ ");
                ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
                ClientManager.getClient(this).disconnect(lockMacAddress);
                ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (lockManager != null) {
                lockManager.destory();
                lockManager = null;
            }
            if (db != null) {
                db.close();
            }
        }

    /**
     * Logs connection status changes only and does not change the UI or the flow.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };



    /**
     * Resets isFounded so the first device reported by this scan triggers a connection, and
     * destroys any earlier manager before a new one is built.
     */
    private void search() {
        Log.i(TAG,"开始搜索");
        isFounded = false;
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare attaches a Looper to the worker thread before the LockManager is
                // created on it.
                Looper.prepare();
                // Locks on the class because lockManager is static and may also be replaced by
                // another scan thread.
                synchronized (Activity_AddGatewaying.class) {
                if (lockManager != null) {
                    lockManager.destory();
                }
                lockManager = new LockManager(Activity_AddGatewaying.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> list) {
                        // Only the first list entry is used; lockerModel and the MAC address
                        // follow each update, while isFounded limits connectDevice to a single
                        // call per search.
                        if (list.size() > 0) {
                            lockerModel= list.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }
                    @Override
                    public void onSearchStopped(List<LockerModel> list) {
                        LogUtils.d(TAG, "onSearchStopped");
                    }
                });
                }
            }
        }).start();
    }

    /**
     * A successful connection moves on to the advertising request; a failure restores both buttons
     * and the inputs and shows a toast.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int statusCode) {
            connected = true;
            getAdvertisingInfo();
        }
        @Override
        public void onFailed(int errorCode) {
            animator.cancel();
            tv_add.setVisibility(View.VISIBLE);
            img_waiting.setVisibility(View.GONE);
            add.setEnabled(true);
            et_wifipwd.setEnabled(true);
            showpwd.setEnabled(true);
            tv_add2.setVisibility(View.VISIBLE);
            img_waiting2.setVisibility(View.GONE);
            connected = false;
            XToastUtil.showToast(Activity_AddGatewaying.this,getResources().getString(R.string.act_lock_setting_search_connect_failed));
        }

    };


    /**
     * Receives two kinds of reply: first the LockerAdvertising answer to GetAdvCode, which
     * triggers the configuration directive, then the configuration result, which ResultMonitor
     * classifies from the raw bytes.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object code, byte[] value) {
            if (code instanceof LockerAdvertising) {
                // The advertising data is stored on lockerModel because setConfigSSID and
                // setConfigMQTT read it from there.
                if(lockerModel != null){
                    LockerAdvertising adv = (LockerAdvertising) code;
                    lockerModel.setAdv(adv);
                    if(setconfigtype == 1) {
                        setConfigSSID();

                    }else if(setconfigtype == 2){
                        setConfigMQTT();
                    }
                }
            }else {
                int typeCode = ResultMonitor.checkDataType(value);
                animator.cancel();
                // 40: WiFi配置结果  41: MQTT配置结果
                if(typeCode == 40){
                    tv_add.setVisibility(View.VISIBLE);
                    img_waiting.setVisibility(View.GONE);
                    // After a Wi-Fi result the inputs stay disabled; notifyserver's reply closes
                    // the screen.
                    notifyserver();
                }else if(typeCode == 41){
                    XToastUtil.showToast(Activity_AddGatewaying.this, "Setting MQTT Server Success");
                    tv_add2.setVisibility(View.VISIBLE);
                    img_waiting2.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFailed(int errCode, byte[] value) {
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + errCode);
            animator.cancel();
            tv_add.setVisibility(View.VISIBLE);
            img_waiting.setVisibility(View.GONE);
            add.setEnabled(true);
            et_wifipwd.setEnabled(true);
            showpwd.setEnabled(true);
            tv_add2.setVisibility(View.VISIBLE);
            img_waiting2.setVisibility(View.GONE);
            isFounded = false;
            showErrMessage(2);
        }
    };

        /**
         * First directive after connecting; its reply reaches writeCallBack as a LockerAdvertising
         * object.
         */
        private void getAdvertisingInfo() {
            Log.i(TAG,"Send GetAdvCode ----------------");
            lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);

        }

    /**
     * Does nothing when no LockManager exists, for example after onDestroy.
     */
    private void sendCode(String directive) {
        if(lockManager != null){
            lockManager.sendDirective(directive, writeCallBack);
        }
    }

    /*SSID密码配置*/
        public void setConfigSSID(){
            // Builds the directive from the advertising data, both keys and the current text of
            // the SSID and password fields, so lockerModel must already hold advertising data.
            String str = MainApi.SetWifiSSIDAndPassWord(lockerModel.getAdv().getData(),bindingKey,manufactureKey,1,et_wifiaccount.getText().toString(),et_wifipwd.getText().toString());
            LogUtils.d(TAG,"setConfigSSID -> " + str);
            sendCode(str);
        }
    /*mqtt配置*/
        public void setConfigMQTT(){
            // Builds the MQTT directive from the advertising data and keys, with the server host,
            // user name and password given as literals here.
            String str = MainApi.SetConfigMQTTServer(lockerModel.getAdv().getData(),bindingKey,manufactureKey,"mqtt.example","device_user","MQTT_PASSWORD_PLACEHOLDER");
            LogUtils.d(TAG,"setConfigMQTT -> " + str);
            sendCode(str);
        }
        //通知服务器添加设备
        public void notifyserver() {
            // Sends the SSID currently in the field; the "112" tag routes the reply to
            // networkCodeSuccessDealWithModel.
            OperatorApi api = OperatorApi.operateDevice(this, 3, sn, name, "00000000-0000-0000-0000-000000000000", null, null, null, null, null, et_wifiaccount.getText().toString(), -1,-1,-1,-1,-1,-1,-1,-1,"");
            api.setTag("112");
            ApiClient.postRequestNoCache(Activity_AddGatewaying.this, api);
        }
    /**
     * Code 1 shows the AndEsptouch error text; any other code shows the Bluetooth error text.
     */
    private void showErrMessage(int code) {
        DialogCommon1 dialog = new DialogCommon1(this);
        dialog.setTitle(getResources().getString(R.string.dialog_tips_title));
        if(code == 1) {
            dialog.setContent(getResources().getString(R.string.LEspwifiConfigError));
        } else {
            dialog.setContent(getResources().getString(R.string.LblewifiConfigError));
        }
        dialog.setRightBtnTitle(getResources().getString(R.string.confirm));
        dialog.show();
    }

    // 判断系统权限是否开启
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 2, 3 and 4 are handled the same way; other codes are ignored. An empty
        // grantResults array leaves isFlag true, so it counts as granted.
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                boolean isFlag = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isFlag = false;
                    }
                }
                // With permissions granted the Bluetooth icon shows the current state, and when
                // Bluetooth is off the enable request is made.
                if (isFlag) {
                    if(checkBluetoothState()){
                        img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
                    }else {
                        img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
                        openBluetoothBle();
                    }
                } else {
                    if(Build.VERSION.SDK_INT < 31) {
                        Utils.showmessage(Activity_AddGatewaying.this, getResources().getString(R.string.LBleDevicePermissionold));
                    }else {
                        Utils.showmessage(Activity_AddGatewaying.this, getResources().getString(R.string.LBleDevicePermission));
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 equals REQUEST_ENABLE_BT: acceptance turns the icon on, refusal turns it off and
        // shows a hint; request code 666 closes the screen.
        if(resultCode == RESULT_OK && requestCode == 1111){
            img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_on));
            enableBluetooth = true;
        }else if(resultCode != RESULT_OK && requestCode == 1111){
            img_blue_device.setImageDrawable(getResources().getDrawable(R.drawable.room_ble_off));
            enableBluetooth = false;
            Utils.showmessage(Activity_AddGatewaying.this, getString(R.string.Lopenbletips));
        } else if(requestCode == 666){
            finish();
        }
    }
}
