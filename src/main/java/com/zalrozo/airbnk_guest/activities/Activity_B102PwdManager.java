/*
 * Lists the stored passwords of one lock and deletes either one password or all of them over
 * Bluetooth, with the server building the lock command and recording the result. onResume loads
 * the list (tag "113"); a delete action sets isSendcmd, starts a 15-second watchdog and either
 * asks a connected lock for its advertising data or runs search(), whose connect callback asks for
 * it. The advertising reply is cached in SQLite and sent to the server, which returns a command
 * (tag "116") that is written to the lock. A confirmation reply from the lock is reported to the
 * server (tag "111"), and that answer reloads the list. The pending command, the chosen slot and
 * the static lockManager and lockerModel are shared across these callbacks.
 */
package com.zalrozo.airbnk_guest.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.Constants;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.B102PassWordAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.BleCmdDataApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.LockPasswordApi;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that drives the password list and the Bluetooth delete flow for the lock passed in the
 * "mydevice" extra.
 */
public class Activity_B102PwdManager extends ZBaseActivity {
    /**
     * Watchdog for one pending delete; when it fires while missDialog1 is still true, the
     * operation is reported as failed.
     */
    private CountDownTimer countDownTimer1;
    /**
     * True while a delete is waiting for a result; the success, failure and timeout paths clear it
     * so only one of them reports.
     */
    private boolean missDialog1;

    LinearLayout back;
    TextView title;
    LinearLayout password_del;
    private RecyclerView recyclerView;

    private List<LockPasswordApi.LockPasswordEntity> list;

    private SQLiteDatabase db;

    /**
     * Both hold the device serial: sn is sent in server requests, while lockSn keys the SDK_TBL
     * cache and the LockManager.
     */
    private String sn, lockSn;
    /**
     * Replaced in initView by the intent extras, which leaves them null when those extras are
     * absent.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();

    private DeviceDetailInfoApi.InfoDetail detail;
    private int online;
    private int pwdindex;
    private String passwordId;
    private List<LockPasswordApi.LockPasswordEntity> dataS;
    private LockPasswordApi.LockPasswordEntity md;
    private B102PassWordAdapter adapter;
    private boolean isEnablePwd, isEnableMemberManage, isEnableSet, isEnableSettings, isEnableShareOTPlink;
    private String locktype;
    private Mydevice device;
    private String lockMacAddress;
    private String snName;
    private boolean mConnected;
    /**
     * Static, so it is shared by every instance of this screen; it is filled from the SQLite cache
     * or from a scan, and its advertising data is refreshed and stored again on each advertising
     * reply.
     */
    private static LockerModel lockerModel;
    private boolean isFounded;
    /**
     * Static and rebuilt on every search(); onDestroy releases it.
     */
    private static LockManager lockManager;
    private DBOpenHelper dbOpenHelper;
    /**
     * Slot index of the password picked for single deletion; it is sent to the server as the index
     * of command 109.
     */
    private int KeyNoIndex;
    /**
     * Server id of that password, used to delete it on the server once the lock confirms.
     */
    private String KeyNoUUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b102_pwdmanager);
        super.onCreate(savedInstanceState);
        initUIView();
        // The "mydevice" extra is required; without it getSn() fails with a NullPointerException.
        device = (Mydevice) getIntent().getSerializableExtra("mydevice");
        sn = device.getSn();
        lockSn = sn;
        locktype = device.getDeviceType();
        title.setText(device.getSnName());
        dbOpenHelper = new DBOpenHelper(Activity_B102PwdManager.this);
        // search() reads the cached lock model through this handle; writeCallBack swaps it for a
        // writable one when it saves the model.
        db = dbOpenHelper.getReadableDatabase();
        initView();
    }

    private void initUIView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        password_del = findViewById(R.id.password_del);
    }

    private void initView() {
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_B102PwdManager.this.finish();
            }
        });
        password_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores repeated taps on the same view in quick succession, so only one
                // confirmation dialog opens.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    DialogCommon dialog = new DialogCommon(Activity_B102PwdManager.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String obj) {
                            if (obj != null) {
                                // Only the dialog result "22222" starts the delete-all flow;
                                // "11111" and any other value change nothing.
                                if (obj.equals("22222")) {
                                    missDialog1 = true;
                                    LoadingStaticDialog.showLoadingDialog(Activity_B102PwdManager.this, getResources().getString(R.string.two_70));
                                    startTimer1();
                                    // 1 selects delete-all, which writeCallBack turns into server
                                    // command 108 once the advertising data arrives.
                                    isSendcmd = 1;
                                    // A live connection goes straight to the advertising request;
                                    // otherwise search() connects first and
                                    // connectCallBack.onSuccess makes the request.
                                    if (mConnected) {
                                        getAdvertisingInfo();
                                    } else {
                                        search();
                                    }
                                } else if (obj.equals("11111")) {

                                }
                            }
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                    dialog.setContent(getResources().getString(R.string.two_257));
                    dialog.show();
                }
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(ms);
    }

    /**
     * Cancels any earlier watchdog first, so only one runs; after 15000 ms (ticks every 1000 ms
     * are ignored) it dismisses the dialog and shows the failure toast, but only if no result has
     * cleared missDialog1.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(15000L, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    missDialog1 = false;
                    stopTimer1();
                    XToastUtil.showToast(Activity_B102PwdManager.this, getResources().getString(R.string.two_15));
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

    /**
     * Runs from onResume, so the list is fetched again every time the screen returns to the
     * foreground, for example after the add-password screen closes.
     */
    @Override
    protected void loadData() {
        super.loadData();
        LockPasswordApi list = LockPasswordApi.getKeyNopasswordlist(this, sn);
        list.setTag("113");
        ApiClient.getRequestNoCache(this, list);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
        Log.e(TAG, "networkCodeFailureDealWithMsg: {}" + msg);
    }

    /**
     * Routes server replies by tag: "113" rebuilds the list, "116" carries a ready Bluetooth
     * command for the lock, and "111" confirms a server-side deletion and fetches the list again.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int code) {
        super.networkCodeSuccessDealWithModel(object, tag, code);
        if (tag != null) {
            if (tag.equals("113")) {
                dataS = LockPasswordApi.getEntityFromNet(object);
                // A new adapter is built for each list reply, so its click listeners always see
                // the latest entries.
                adapter = new B102PassWordAdapter(this, dataS, sn);
                adapter.setsubClickListener(new B102PassWordAdapter.SubClickListener() {
                    @Override
                    public void delpwdClickListener(final LockPasswordApi.LockPasswordEntity model) {
                         // Stored in fields because the reply that needs them arrives later in
                         // writeCallBack, after the connection and advertising round trips.
                         KeyNoIndex = model.getPwdindex();
                         KeyNoUUid = model.getId();

                        LoadingStaticDialog.showLoadingDialog(Activity_B102PwdManager.this, getResources().getString(R.string.two_70));
                        startTimer1();
                        missDialog1 = true;
                        // 0 selects single deletion: command 109 for the lock and the per-id
                        // server delete afterwards.
                        isSendcmd = 0;
                        if (mConnected) {
                            getAdvertisingInfo();
                        } else {
                            search();
                        }

                    }

                    @Override
                    public void newpwdClickListener(LockPasswordApi.LockPasswordEntity model) {
                        // Opens the add screen with the device's data and this entry's slot index,
                        // id and remark; it uses startActivity, so no result comes back here.
                        Intent intent = new Intent(Activity_B102PwdManager.this, Activity_Fixedpassword_add.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("wifi", 2);
                        intent.putExtra("gateway", "");
                        intent.putExtra("snInfo", device.getNewSninfo());
                        intent.putExtra("appKey", device.getAppKey());
                        intent.putExtra("lockType", device.getDeviceType());
                        intent.putExtra("softversion", device.getSversionofsoft());
                        intent.putExtra("lversionofsoft", device.getLversionofsoft());
                        intent.putExtra("recordVersion", "");
                        intent.putExtra("KeyNoIndex", model.getPwdindex());
                        intent.putExtra("KeyNoUUid", model.getId());
                        intent.putExtra("keyNoName", model.getPwdremarks());
                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(adapter);
                // An empty list shows the empty-state view instead of the rows.
                if (dataS.size() > 0) {
                    showContent();
                    adapter.notifyDataSetChanged();
                } else {
                    showEmptyData();
                }

            } else if (tag.equals("116")) {
                String data = BleCmdDataApi.getStringFromNet(object);
                sendCode(data);
            } else if (tag.equals("111")) {
                LockPasswordApi list = LockPasswordApi.getKeyNopasswordlist(this, sn);
                list.setTag("113");
                ApiClient.getRequestNoCache(this, list);
            }
        }
    }

    @Override
    protected void showEmptyData() {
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
        // A result for request 999 that carries data passes RESULT_OK on to the caller and closes
        // this screen.
        if (requestCode == 999) {
            if (data != null) {
                setResult(Activity.RESULT_OK, new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Releases the shared static LockManager so a later instance does not reuse one bound to this
     * activity, and closes the database helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (dbOpenHelper != null) {
            dbOpenHelper.close();
        }
    }
    private void search() {
        // Scanning needs the Bluetooth permissions; the message differs below Android 12 (API S)
        // and from Android 12 on.
        if (!checkSystemPermissionState()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Utils.showmessage(this, getResources().getString(R.string.LBleDevicePermissionold));
            } else {
                Utils.showmessage(this, getResources().getString(R.string.LBleDevicePermission));
            }
            return;
        }

        // Any earlier manager is destroyed before a new one is made, so only one scan or
        // connection is active.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // Looks up the serialized LockerModel cached for this lock; only the first matching row is
        // used.
        Cursor cursor1 = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{lockSn});
        if (cursor1.moveToNext()) {
            byte[] model = cursor1.getBlob(cursor1.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(model);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                lockerModel = null;
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (bais != null) {
                        bais.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Reuse the cached lock model when one is stored for this lock
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                lockManager = new LockManager(this, 60, true, lockSn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor1.close();
                return;
            }
        }

        cursor1.close();
        // Reset so that only the first scan result starts a connection; later results just refresh
        // the model.
        isFounded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares a Looper on the new thread before the LockManager and its scan are
                // created there.
                Looper.prepare();
                lockManager = new LockManager(Activity_B102PwdManager.this, 60, true, lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        if (lockerModels.size() > 0) {
                            Log.i(TAG, "activity_mydevicedetail 搜索到了!");

                            // Takes the first model found; with isFounded already true, later
                            // updates replace the model but do not connect again.
                            lockerModel = lockerModels.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            lockManager.setLockerModel(lockerModel);
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> deviceList) {
                        Log.i(TAG, "onSearchStopped");
                        if (!isFounded) {
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * On success it marks the link up, requests the advertising data at once and watches the MAC
     * for status changes; a failed connect only clears the flag, leaving the watchdog to report
     * the failure.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int macType) {
            mConnected = true;
            getAdvertisingInfo();
            ClientManager.getClient(Activity_B102PwdManager.this).registerConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int macType) {
            mConnected = false;
        }
    };
    /**
     * Any status other than connected clears the pending command to -1 and starts a new search, so
     * the reconnect fetches advertising data again but sends no delete; the pending operation then
     * ends through the 15-second timer. The listener removes itself after each change and is
     * registered again on the next successful connect.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.e(TAG, "蓝牙变化:" + status);
            switch (status) {
                case Constants.STATUS_CONNECTED:

                    break;
                case Constants.STATUS_DISCONNECTED:
                    mConnected = false;
                    isSendcmd = -1;
                    search();
                    break;
                default:
                    mConnected = false;
                    isSendcmd = -1;
                    search();
                    break;
            }
            ClientManager.getClient(Activity_B102PwdManager.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
        }
    };

    /**
     * Pending command: 0 deletes one password, 1 deletes all, -1 none.
     */
    private int isSendcmd = -1 ;
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object model, byte[] cmd) {
            Log.i(TAG, "onSuccess ------");
            // The advertising reply is the first step of every delete: it is stored on the model
            // and saved to SDK_TBL so the next search() can connect without scanning.
            if (model instanceof LockerAdvertising) {
                LockerAdvertising advertising = (LockerAdvertising) model;
                if (lockerModel != null) {
                    lockerModel.setAdv(advertising);
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(lockerModel);
                    oos.flush();
                    byte[] byteArray = baos.toByteArray();
                    oos.close();
                    baos.close();
                    // Replaces the shared handle with a writable one; later reads in search() go
                    // through it too.
                    db = dbOpenHelper.getWritableDatabase();
                    db.execSQL("update SDK_TBL set lockModel=? where lockSn = ?", new Object[]{byteArray, lockSn});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Picks the server command from the pending mode: 0 sends 109 with the slot index
                // as text (index 3 is sent as "3"), 1 sends 108 with an empty index, and -1 sends
                // nothing.
                if(isSendcmd == 0){
                    getServercmd(advertising.getData(), lockSn, 109, KeyNoIndex + "");
                }else if(isSendcmd == 1){
                    getServercmd(advertising.getData(), lockSn, 108, "");
                }

            } else if (ResultMonitor.checkDataType(cmd) == 12) {
                // Lock confirmed the deletion; sync it to the server

                if(isSendcmd == 0){
                    OperatorApi deletepassword = OperatorApi.deletepassword(Activity_B102PwdManager.this,sn,KeyNoUUid);
                    deletepassword.setTag("111");
                    ApiClient.postRequestNoCache(Activity_B102PwdManager.this, deletepassword);
                }else {
                    OperatorApi deleteAllpassword = OperatorApi.deleteAllpassword(Activity_B102PwdManager.this,sn);
                    deleteAllpassword.setTag("111");
                    ApiClient.postRequestNoCache(Activity_B102PwdManager.this, deleteAllpassword);
                }

                // Clearing missDialog1 and stopping the timer keeps the timeout from showing a
                // failure after this success.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();

                XToastUtil.showToast(Activity_B102PwdManager.this, getResources().getString(R.string.two_33));
            }
        }

        @Override
        public void onFailed(int error, byte[] cmd) {
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            stopTimer1();
            XToastUtil.showToast(Activity_B102PwdManager.this, getResources().getString(R.string.two_15));

        }
    };

    /**
     * Needs lockManager to be set; it is called only after a connection or from the connect
     * callback.
     */
    private void getAdvertisingInfo() {
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * A server command that arrives with no manager is dropped, and the watchdog then reports the
     * failure.
     */
    private void sendCode(String data) {
        if (lockManager != null) {
            lockManager.sendDirective(data, writeCallBack);
        }
    }

    /**
     * Sends the lock's current advertising data, the command number and the slot index to the
     * server; the command it returns comes back under tag "116" and is passed to sendCode.
     */
    private void getServercmd(String adv, String masterSn, int commandNumber, String g_unlockIndex) {
        BleCmdDataApi request = BleCmdDataApi.getBleCmdData(Activity_B102PwdManager.this, masterSn, adv, commandNumber, g_unlockIndex);
        request.setTag("116");
        ApiClient.postRequestNoCache(Activity_B102PwdManager.this, request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The link is closed whenever the screen leaves the foreground, so the next action always
        // goes through search().
        mConnected = false;
        disconnectBle();
    }
    private void disconnectBle() {
        // Stops any running scan even when no lock address is known yet.
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            // The status listener is removed before disconnecting, so this disconnect does not
            // trigger the listener's reconnect search.
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mBleConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();

    }
}
