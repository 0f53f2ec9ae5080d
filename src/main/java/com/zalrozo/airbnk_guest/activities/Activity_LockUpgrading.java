/*
 * Runs a firmware upgrade for one Bluetooth lock, named by the lockSn intent extra, from scanning
 * through a server check, the download and the over-the-air upload. Each scan result picks a path.
 * A lock advertising isImageA gets the downloaded image pushed through OadLockerProtocol. Any
 * other lock triggers a server check (tag 122), then a download URL (tag 112), the download, a
 * connect, an advertisement read, the upgrade command and a fresh scan. Server replies come back
 * through networkCodeSuccessDealWithModel, routed by the tag set on each request. The scan thread,
 * Bluetooth callbacks and network callbacks all share filePath, the guard flags and the static
 * lockManager and lockerModel.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ClientManager;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.MyNovate;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.NumberProgressBar;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.locklib.bluetooth.BluetoothKitManager;
import com.zalrozo.locklib.bluetooth.LockerProtocol;
import com.zalrozo.locklib.bluetooth.OadLockerProtocol;
import com.zalrozo.locklib.datafactory.OTAFactory;
import com.zalrozo.locklib.datafactory.PackMaker;
import com.zalrozo.locklib.datafactory.SendInfoEntity;
import com.zalrozo.wanney.library.util.NetworkUtils;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Activity_LockUpgrading extends ZBaseActivity {
    /**
     * Static, so the manager and the selected lock are shared by every instance of this activity.
     * lockSearchInit replaces lockManager with a new LockManager on each scan.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    String lockSn;
    private LinearLayout llback;
    private static int REQUEST_ENABLE_BT = 1111;
    private LockerProtocol lockerProtocol;
    private String downloadUrl, filePath;
    /**
     * Set after the first check request, so later scan results without isImageA do not post it
     * again. Nothing in this class resets it.
     */
    private boolean isSend; //is sent 122
    TextView tvUpgradeMsg;
    private BluetoothKitManager kitManager;
    SimpleDraweeView imgAnimation;
    private SecretInfoApi.SecretInfoEntity secretEnt;
    private SQLiteDatabase db;
    OadLockerProtocol oadLockerProtocol;
    NumberProgressBar numberProgressBar;
    String sversionOfSoft;
    int boardModel, lversionOfSoft;
    /**
     * Raw GATT connection that upgradeDevice opens only to negotiate the MTU. It is closed before
     * a replacement is opened and again in onDestroy.
     */
    private BluetoothGatt bleGatt;
    /**
     * Second raw GATT connection, used by upgradeDevice1 when the first MTU request fails. It is
     * closed the same way as bleGatt.
     */
    private BluetoothGatt bleGatt1;
    OperatorApi operatorApi;
    /**
     * Set once the upload reports progress of 1, so later scans that see isImageA do not start the
     * upload again.
     */
    boolean hasUpgraded;
    private BluetoothStateListener bluetoothStateListener;
    /**
     * Used after a download with shareType 0. Once LockManager connects, the advertisement data is
     * requested; a connect failure is not acted on.
     */
    private final ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int code) {
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int errorCode) {

        }
    };

    /**
     * Shared by every directive sent through lockManager. An advertisement reply is merged into
     * lockerModel and leads to the upgrade command, other successful replies are only logged, and
     * any failure tears down the Bluetooth session and closes the activity.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] bytes) {
            Log.i(TAG, "onSuccess ------");
            if (o instanceof LockerAdvertising) {
                if (null != lockerModel) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) o;
                    // The advertisement read over the connection is overwritten with the device
                    // type and board model kept from the scan and the version supplied by the
                    // server, so lockerModel carries them into sendUpgradeCode.
                    lockerAdvertising.setDeviceType(boardModel);
                    lockerAdvertising.setBordModel(lversionOfSoft);
                    lockerAdvertising.setSoftVersion(sversionOfSoft);
                    lockerModel.setAdv(lockerAdvertising);
                    sendUpgradeCode();
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] bytes) {
            Log.i(TAG, "时间onFailed ------   errorCode -> " + errorCode);
            onDestroy1();
            finish();
        }
    };
    /**
     * Guards the upload against repeated connect responses. At 0 the next successful connect
     * starts an upload and bumps it to 1, so repeats are skipped; a failed or dropped connection
     * sets it back to 0.
     */
    int upgradeVersionTag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_lock_upgrading);
        super.onCreate(savedInstanceState);
        initUIView();
        initView();
        setTitle(R.string.act_lock_setting_updating_title);
    }

    private void initUIView() {
        imgAnimation = findViewById(R.id.img_animation);
        numberProgressBar = findViewById(R.id.numberprogress);
        tvUpgradeMsg = findViewById(R.id.tv_upgrade_msg);
        llback = findViewById(R.id.llback);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        // Readable database handed to each new LockManager; it is closed in onDestroy.
        db = new DBOpenHelper(this).getReadableDatabase();
        lockSn = getIntent().getStringExtra("lockSn");
        secretEnt = (SecretInfoApi.SecretInfoEntity) getIntent().getSerializableExtra("secretInfoEnt");
        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse("asset://" + getPackageName() + "/g_updating.gif")).build();
        imgAnimation.setController(mDraweeController);
        // Without a lock serial there is nothing to scan for, so the activity closes at once.
        if (null != lockSn) {
            checkProcess();
            // The scan starts even when checkProcess returns early for a missing network or
            // disabled Bluetooth; the state listener starts it again once Bluetooth comes on.
            lockSearchInit();
        } else {
            finish();
        }
    }

    private void checkProcess() {
        Log.i(TAG, "--------  6666666666666checkProcess  --------");
        // With no network the alert is shown and neither the Bluetooth listener nor the enable
        // request is set up.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showNetworkAlert();
            return;
        }
        bluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean b) {
                Log.i(TAG, String.format("onBluetoothStateChanged %b", b));
                // Only a switch to on restarts the scan; a switch to off is ignored.
                if (b) {
                    lockSearchInit();
                }
            }
        };
        ClientManager.getClient().registerBluetoothStateListener(bluetoothStateListener);

        //判断蓝牙是否开启
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // If Bluetooth is off the system enable prompt is shown, and the follow-up scan comes from
        // the state listener registered above.
        if (!adapter.isEnabled()) {
            Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBT, REQUEST_ENABLE_BT);
        }
    }

    private void lockSearchInit() {
        Log.i(TAG, "--------  lockSearchInit  --------");
        tvUpgradeMsg.setText(R.string.two_160);
        // The scan runs on a new thread each call. Looper.prepare gives that thread a looper, so
        // anything on it that needs one, such as a Handler built without an explicit looper, does
        // not throw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Each call replaces the static manager with one bound to lockSn, and later
                // directives and connects use that newest manager.
                lockManager = new LockManager(Activity_LockUpgrading.this, 60, true, lockSn);
                lockManager.setSQLiteDatabase(db);
                final SearchCallBack searchCallBack = new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lstDevices) {
                        // Only the first reported lock is used. An empty list changes nothing and
                        // the scan keeps running.
                        if (lstDevices.size() > 0) {
                            lockerModel = lstDevices.get(0);
                            lockManager.setLockerModel(lockerModel);
                            boardModel = lockerModel.getAdv().getDeviceType();
                            lversionOfSoft = lockerModel.getAdv().getBordModel();
                            Log.i(TAG, "--------boardModel：" + boardModel + ";lversionOfSoft:" + lversionOfSoft + ";lockSearchInit  --------" + lockerModel.getAdv().isImageA());
                            // An isImageA advertisement selects the upload path; any other
                            // advertisement goes through the one-time server check.
                            if (lockerModel.getAdv().isImageA()) {
                                lockManager.stopScan();
                                // After a finished upgrade, a further isImageA result only stops
                                // the scan.
                                if (!hasUpgraded) {
                                    tvUpgradeMsg.setText(getResources().getString(R.string.act_lock_setting_updating_msg));
                                    try {
                                        // upgradeVersion requests a download URL instead when no
                                        // file has been fetched yet.
                                        upgradeVersion(lockerModel);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // ask the server whether this lock needs an upgrade, only once
                                if (!isSend) {
                                    lockManager.stopScan();
                                    OperatorApi checkApi = OperatorApi.checkActrueFirmwareVersionNew(Activity_LockUpgrading.this, lockSn, boardModel, lversionOfSoft, lockerModel.getAdv().getSoftVersion());
                                    checkApi.setTag("122");
                                    ApiClient.postRequestNoCache(Activity_LockUpgrading.this, checkApi);
                                    isSend = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> lstDevices) {
                        Log.i(TAG, "onSearchStopped");
                    }
                };
                lockManager.startScanUpgrade(searchCallBack);
            }
        }).start();
    }

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack as a LockerAdvertising, which goes on to
        // sendUpgradeCode.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private void sendCode(String code) {
        // Directives are dropped without notice until lockSearchInit has created a manager.
        if (null != lockManager) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    private void getDownloadUrl(int type) {
        Log.i(TAG, "--------  getDownloadUrl  --------");
        OperatorApi operatorApi = OperatorApi.getDownloadUrl(this, lockSn);
        // Type 0 tags the request 112, whose reply downloads and then connects. Any other value
        // tags it 113, whose reply downloads and then rescans.
        if (type == 0) { //升级
            operatorApi.setTag("112");
        } else { //重试
            operatorApi.setTag("113");
        }
        ApiClient.getRequestNoCache(this, operatorApi);
    }

    /**
     * 下载升级文件
     */
    private void downloadFile(int shareType) {
        // A null URL does nothing; the tag handlers call this only after storing a non-null URL.
        if (downloadUrl != null) {
            tvUpgradeMsg.setText(getResources().getString(R.string.two_61));
            MyNovate novate = ApiClient.buildNovateNoCache(this);
            // The file name is the text after the last slash, so ".../fw/lock.bin" gives
            // "lock.bin". A URL with no slash gives index -1 + 1 = 0, so the name is the whole
            // URL.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            novate.downloadMin("LockUpgrade", downloadUrl, fileName, new DownLoadCallBack() {
                @Override
                public void onStart(String url) {
                    super.onStart(url);
                    Log.v(TAG, "DownLoadMin onStart");
                }

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    Log.v(TAG, "onError:" + e.getMessage());
                    // A failed download only shows a message; no retry or rescan follows.
                    tvUpgradeMsg.setText(R.string.act_lock_setting_download_bin_failed_msg);
                }

                @Override
                public void onSucess(String url, String path, String fileName, long size) {
                    Log.v(TAG, "DownLoad onSuccess");
                    Log.i(TAG, "path -> " + path + "fileName -> " + fileName);
                    // Plain concatenation, so the path reported by the downloader must already end
                    // with a separator for upgradeVersion to find the file.
                    filePath = path + fileName;
                    // shareType 0 (after the server check) connects and reads the advertisement so
                    // the upgrade command can be sent. 1 (after an isImageA scan found no file)
                    // rescans, so the isImageA branch now finds filePath set.
                    if (shareType == 0) {
                        tvUpgradeMsg.setText(getResources().getString(R.string.two_161));
                        lockManager.connectDevice(connectCallBack);
                    } else {
                        lockSearchInit();
                    }
                }

                @Override
                public void onProgress(String url, int progress, long total, long current) {
                    super.onProgress(url, progress, total, current);
                    Log.v(TAG, "DownLoad onProgress progress: " + progress + "%");
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    Log.v(TAG, "DownLoadMin onCancel");
                }

            });

        }
    }

    private void sendUpgradeCode() {
        Log.i(TAG, " --------------666666666666 sendUpgradeCode --------------- ");
        tvUpgradeMsg.setText(getResources().getString(R.string.act_lock_setting_send_update_msg));
        SendInfoEntity sendInfoEntity = new SendInfoEntity();
        // The lock event counter comes from the latest advertisement, cast to int. secretEnt from
        // the intent must be non-null at this point.
        sendInfoEntity.setLockEvents((int) (lockerModel.getAdv().getLockEvents()));
        // The same secret key fills both the manufacture key and old main key fields.
        sendInfoEntity.setManufactureKey(secretEnt.getSecretKey());
        sendInfoEntity.setOldMainKey(secretEnt.getSecretKey());
        // The packet from makePackageV3 goes out as a hex string, and its reply is handled by the
        // shared writeCallBack.
        String code = OTAFactory.Bytes2HexString(PackMaker.makePackageV3(sendInfoEntity, 4, 3, 4));
        sendCode(code);
        // Scanning restarts right after sending, so the next isImageA advertisement from this lock
        // starts the upload.
        lockSearchInit();
    }

    private void upgradeVersion(LockerModel lockerModel1) throws IOException {
        Log.i(TAG, " -------------- upgradeVersion --------------- ");
        Log.i(TAG, "filePath -> " + filePath);
        // With no file yet, a URL is requested under tag 113. Its download ends in a rescan that
        // comes back here with filePath set.
        if (filePath == null) {
            getDownloadUrl(1);
            return;
        }
        File file = new File(filePath);
        // A missing file is only logged and the flow stops here.
        if (file.exists()) {
            Log.i(TAG, "file.exists() -> YES");
            int length;
            byte[] data;
            // The whole image is read into memory. The buffer is sized from available(), and
            // readFully either fills it or throws EOFException.
            try (FileInputStream in = new FileInputStream(file)) {
                length = in.available();
                data = new byte[length];
                new DataInputStream(in).readFully(data);
            }
            Log.i(TAG, "length ->" + length);
            // The protocol object is created once, for the MAC address of the first lock passed
            // in, and reused on later calls.
            if (oadLockerProtocol == null) {
                oadLockerProtocol = new OadLockerProtocol(Activity_LockUpgrading.this, lockerModel1.getMacAddress());
            }
            upgradeDevice(data);
        } else {
            Log.i(TAG, "file.exists() -> NO");
        }
    }

    private void upgradeDevice(byte[] bytes) {
        Log.i(TAG, " ------- upgradeDevice ---------lockSearchInit  --------" + android.os.Build.VERSION.SDK_INT);
        // The server is told that an upgrade of type 1 is starting before any connection attempt.
        noticeBeforeUpgrade(1);
        if (bleGatt != null) {
            bleGatt.close();
        }
        // On Android 12 and above without BLUETOOTH_CONNECT this returns silently, after the
        // server notice has already been sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(Activity_LockUpgrading.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This raw connection only negotiates a larger MTU; the upload itself runs over a
        // ClientManager connection opened afterwards.
        bleGatt = lockManager.getBluetoothDevice().connectGatt(Activity_LockUpgrading.this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                    Log.i(TAG, "upgradeDevice 连接成功");
                    // Requests an MTU of 253 bytes; the result arrives in onMtuChanged.
                    gatt.requestMtu(253);
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                Log.i(TAG, "upgradeDevice MTU修改," + mtu + ";" + status);
                super.onMtuChanged(gatt, mtu, status);
                // On MTU failure the fallback waits and negotiates again with more connect
                // retries. On success the ClientManager connection is opened directly.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    onDestroy1();
                    upgradeDevice1(bytes);
                } else {
                    // Drops any existing ClientManager connection and search first, so the new
                    // connect starts from a clean state.
                    onDestroy1();
                    BleConnectOptions options = new BleConnectOptions.Builder()
                            .setConnectRetry(1)   // 连接如果失败重试1次
                            .setConnectTimeout(30000)   // 连接超时30s
                            .setServiceDiscoverRetry(1)  // 发现服务如果失败重试1次
                            .setServiceDiscoverTimeout(10000)  // 发现服务超时10s
                            .build();
                    ClientManager.getClient().connect(lockerModel.getMacAddress(), options, new BleConnectResponse() {
                        @Override
                        public void onResponse(int code, BleGattProfile data) {
                            Log.i(TAG, "6666666666666666connect-code = " + code);
                            if (code == 0) {
                                Log.i(TAG, "upgradeDevice  蓝牙门锁已经连接");
                                if (upgradeVersionTag != 1) {
                                    oadLockerProtocol.oadUpgrade(bytes, new OadLockerProtocol.CBrecvProgress() {
                                        @Override
                                        public void upgradeProgress(float v) {
                                            Log.i(TAG, "upgradeDevice progress -> " + v);
                                            // Progress is a fraction: 0.42 shows 42 on the bar,
                                            // and a value of 1 or more marks completion.
                                            numberProgressBar.setProgress((int) (100 * v));
                                            if (v < 1) {
                                                return;
                                            }
                                            Log.i(TAG, "升级完成；");
                                            // On completion the result is logged to the server and
                                            // the scanned board values and the server version are
                                            // reported. hasUpgraded is then set so later scans
                                            // leave the lock alone.
                                            uploadLogInfo("升级完成！");
                                            noticeAfterUpgrade(String.valueOf(boardModel), String.valueOf(lversionOfSoft), sversionOfSoft);
                                            hasUpgraded = true;
                                        }
                                    });
                                    upgradeVersionTag++;
                                }
                            } else {
                                Log.i(TAG, "upgradeDevice 蓝牙门锁连接断开");
                                upgradeVersionTag = 0;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fallback after a failed MTU request. It waits 2 s and then repeats the MTU negotiation on a
     * second GATT connection.
     */
    private void upgradeDevice1(byte[] bytes) {
        Log.i(TAG, " ------- upgradeDevice111 ---------");
        try {
            // Blocks the thread that delivered onMtuChanged for 2000 ms before reconnecting.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i(TAG, " ------- upgradeDevice222 ---------");
        if (bleGatt1 != null) {
            // On Android 12 and above without BLUETOOTH_CONNECT this returns before closing or
            // opening anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(Activity_LockUpgrading.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            bleGatt1.close();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(Activity_LockUpgrading.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        bleGatt1 = lockManager.getBluetoothDevice().connectGatt(Activity_LockUpgrading.this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                    Log.i(TAG, "upgradeDevice 连接成功");
                    gatt.requestMtu(253);
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                Log.i(TAG, "upgradeDevice MTU修改," + mtu + ";" + status);
                super.onMtuChanged(gatt, mtu, status);
                // Unlike upgradeDevice, this ignores the result status: the ClientManager
                // connection proceeds whether or not the MTU change succeeded.
                onDestroy1();
                BleConnectOptions options = new BleConnectOptions.Builder()
                        .setConnectRetry(3)   // 连接如果失败重试3次
                        .setConnectTimeout(30000)   // 连接超时30s
                        .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                        .setServiceDiscoverTimeout(10000)  // 发现服务超时10s
                        .build();
                ClientManager.getClient().connect(lockerModel.getMacAddress(), options, new BleConnectResponse() {
                    @Override
                    public void onResponse(int code, BleGattProfile data) {
                        if (code == 0) {
                            if (upgradeVersionTag != 1) {
                                oadLockerProtocol.oadUpgrade(bytes, new OadLockerProtocol.CBrecvProgress() {
                                    @Override
                                    public void upgradeProgress(float v) {
                                        Log.i(TAG, "upgradeDevice progress -> " + v);
                                        numberProgressBar.setProgress((int) (100 * v));
                                        if (v < 1) {
                                            return;
                                        }
                                        // On completion this path reports to the server without
                                        // the log upload that upgradeDevice performs.
                                        noticeAfterUpgrade(String.valueOf(boardModel), String.valueOf(lversionOfSoft), sversionOfSoft);
                                        hasUpgraded = true;
                                    }
                                });
                                upgradeVersionTag++;
                            }
                        } else {
                            Log.i(TAG, "upgradeDevice 蓝牙门锁连接断开");
                            upgradeVersionTag = 0;
                        }
                    }
                });
            }
        });
    }


    /**
     * 升级完成后通知服务器
     */
    final void noticeAfterUpgrade(String boardModel, String lversionOfSoft, String sversionOfSoft) {
        Log.e(TAG, "--------------------   noticeAfterUpgrade   --------------------");
        // The request is stored in the operatorApi field, replacing the previous one. Its reply,
        // tagged 134, opens the success dialog.
        operatorApi = OperatorApi.noticeAfterUpgrade(this, lockSn, boardModel, lversionOfSoft, sversionOfSoft);
        operatorApi.setTag("134");
        ApiClient.postRequestNoCache(this, operatorApi);
    }

    /**
     * 提交升级状态给服务器
     */
    private void noticeBeforeUpgrade(int upgradeType) {
        Log.e(TAG, "--------------------   noticeBeforeUpgrade   --------------------");
        operatorApi = OperatorApi.noticeBeforeUpgrade(this, lockSn, upgradeType);
        // Tag 166 has no branch in networkCodeSuccessDealWithModel, so the reply does not change
        // the flow.
        operatorApi.setTag("166");
        ApiClient.postRequestNoCache(this, operatorApi);
    }

    final void uploadLogInfo(String content) {
        OperatorApi operatorApi = OperatorApi.writeUserLogInfo1(Activity_LockUpgrading.this, content);
        // Tag 10021 has no branch in networkCodeSuccessDealWithModel, so the reply is not acted
        // on.
        operatorApi.setTag("10021");
        ApiClient.postRequestNoCache(Activity_LockUpgrading.this, operatorApi);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(model, tag, requestCode);
        // Routes server replies by the tag set on each request. A null tag or an unknown tag is
        // ignored.
        if (null != tag) {
            if (tag.equals("112")) {
                OperatorApi.OperatorEntity operatorEntity = OperatorApi.getModelFromNet(model);
                // A reply without a URL stops the flow without any message.
                if (null != operatorEntity.getDownloadUrl()) {
                    downloadUrl = operatorEntity.getDownloadUrl();
                    sversionOfSoft = operatorEntity.getSversionOfSoft();
                    downloadFile(0);
                }
            } else if ("113".equals(tag)) {
                OperatorApi.OperatorEntity operatorEntity = OperatorApi.getModelFromNet(model);
                if (null != operatorEntity.getDownloadUrl()) {
                    downloadUrl = operatorEntity.getDownloadUrl();
                    sversionOfSoft = operatorEntity.getSversionOfSoft();
                    downloadFile(1);
                }
            } else if (tag.equals("134")) {
                tvUpgradeMsg.setText(getResources().getString(R.string.act_lock_setting_update_success_msg));
                DialogCommon1 dialogCommon1 = new DialogCommon1(this, new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String str) {
                        if (str != null) {
                            // Only the result "22222" posts event 100040 and closes the activity;
                            // a null or different result leaves the activity open.
                            if (str.equals("22222")) {
                                ZEventEntity message = new ZEventEntity(100040);
                                EventBus.getDefault().post(message);
                                finish();
                            }
                        }
                    }
                });
                dialogCommon1.setTitle(getResources().getString(R.string.dialog_tips_title));
                dialogCommon1.setContent(getResources().getString(R.string.act_lock_setting_update_success_msg));
                dialogCommon1.setRightBtnTitle(getResources().getString(R.string.confirm));
                dialogCommon1.show();
            } else if (tag.equals("122")) {
                OperatorApi.OperatorEntity operatorEntity = OperatorApi.getModelFromNet(model);
                // An upgradeType of "1" starts the download. Any other value, including null,
                // treats the lock as current and reports its versions as final.
                if (null != operatorEntity.getUpgradeType() && operatorEntity.getUpgradeType().equals("1")) {
                    tvUpgradeMsg.setText(getResources().getString(R.string.act_lock_setting_download_bin_msg));
                    getDownloadUrl(0);
                } else {
                    if (null != lockerModel) {
                        // Uses the version advertised by the lock when no download reply has
                        // supplied one.
                        if (null == sversionOfSoft) {
                            sversionOfSoft = lockerModel.getAdv().getSoftVersion();
                        }
                        noticeAfterUpgrade(String.valueOf(boardModel), String.valueOf(lversionOfSoft), sversionOfSoft);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the state listener, both GATT connections and the database before the
        // base-class teardown.
        if (bluetoothStateListener != null) {
            ClientManager.getClient().unregisterBluetoothStateListener(bluetoothStateListener);
        }
        if (bleGatt != null) {
            bleGatt.close();
        }
        if (bleGatt1 != null) {
            bleGatt1.close();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Drops the ClientManager connection and queued requests for the selected lock and stops any
     * search. It runs before each reconnect in the upgrade paths and on write failure, and onPause
     * repeats the same steps.
     */
    protected void onDestroy1() {
        if (null != lockerModel) {
            ClientManager.getClient().disconnect(lockerModel.getMacAddress());
            ClientManager.getClient().clearRequest(lockerModel.getMacAddress(), 0);
        }
        ClientManager.getClient().stopSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the same teardown as onDestroy1 every time the activity pauses.
        if (null != lockerModel) {
            ClientManager.getClient().disconnect(lockerModel.getMacAddress());
            ClientManager.getClient().clearRequest(lockerModel.getMacAddress(), 0);
        }
        ClientManager.getClient().stopSearch();
    }
}
