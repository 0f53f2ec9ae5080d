/*
 * Shows the fixed passwords stored for one lock, fetched from the server, and lets the user copy
 * one or delete one. A delete first looks up a saved LockerModel for the lock's serial in the
 * local database, or scans over Bluetooth, then connects, asks the lock for its advertising code
 * and sends a delete command built from keys taken out of snInfo. When the lock answers, the
 * server is told with tag "111", and a server success reloads the list. A 30-second timer guards
 * the Bluetooth path; on timeout, with wifi equal to 1 and no connection made, the user may delete
 * through the gateway instead (tag "155", 60-second timer). The delete steps share pwdindex,
 * passwordId, lockerModel and lockManager, and a separate event path handles third-party login.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.adapters.FixedpasswordAdapter;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommonCopy;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockPasswordApi;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固定密码
 */
public class Activity_Fixedpassword extends ZBaseActivity {

    /**
     * Replaced as a whole on each "113" response, and a new adapter is built around it each time.
     */
    private List<LockPasswordApi.LockPasswordEntity> dataS;
    private RecyclerView recyclerView;
    private FixedpasswordAdapter adapter;
    /**
     * Lock serial from the intent; it keys the local SQL lookups and every server request on this
     * screen.
     */
    private String sn;
    LinearLayout back;
    ImageView add;
    /**
     * Static, so it is shared by all instances of this screen; search() destroys any earlier
     * manager before it makes a new one.
     */
    private static LockManager lockManager;
    /**
     * Static; filled from the local database or from a scan result, then given the advertising
     * data before a delete command can be built from it.
     */
    private static LockerModel lockerModel;
    private SQLiteDatabase db;

    private String snInfo;
    /**
     * bindingKey and manufactureKey come from snInfo in onCreate and stay null when snInfo is
     * absent.
     */
    private String bindingKey;
    private String manufactureKey;
    /**
     * Guards the scan callback so that connectDevice runs only once per scan, even when the device
     * list is reported several times.
     */
    private boolean isFounded;
    private String lockMacAddress;
    /**
     * Set by the connect callback and read by timer 1 to decide whether the gateway fallback is
     * offered.
     */
    private boolean connected;
    private Map<String, Object> map;
    private String appKey;
    private String lockType;
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    /**
     * These flags are true while a delete is waiting; a timer acts on expiry only while its flag
     * is still set, and each success path clears its flag first.
     */
    private boolean missDialog1;
    private boolean missDialog2;
    private String passwordId;//App操作后返回的pwdid
    /**
     * Slot index from the adapter's delete click, used both in the lock command and in the gateway
     * request.
     */
    private int pwdindex;
    /**
     * Defaults to 2 when the extra is absent; only the value 1 enables the gateway fallback.
     */
    private int wifi;
    private String softversion;
    private String lversionofsoft;
    private String recordVersion;
    private String gateway;


    /**
     * Reads the lock's extras, derives its keys and sets up the list; the list itself is filled by
     * loadData, which onResume calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fixedpassword_manager);
        super.onCreate(savedInstanceState);
        // Must run before the click listeners below are set, since back and add are null until it
        // assigns them.
        initUIView();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 布局位于状态栏下方

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Writable handle kept for the whole life of the screen, used by search() and handed to
        // LockManager; onDestroy closes it.
        db = new DBOpenHelper(this).getWritableDatabase();
        sn = getIntent().getStringExtra("sn");
        wifi = getIntent().getIntExtra("wifi", 2);
        gateway = getIntent().getStringExtra("gateway");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        lockType = getIntent().getStringExtra("lockType");
        softversion = getIntent().getStringExtra("softversion");
        lversionofsoft = getIntent().getStringExtra("lversionofsoft");
        recordVersion = getIntent().getStringExtra("recordVersion");
        // Forwards every lock extra unchanged, so the add screen gets the same context as this
        // one.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Fixedpassword.this, Activity_Fixedpassword_add.class);
                intent.putExtra("sn", sn);
                intent.putExtra("wifi", wifi);
                intent.putExtra("gateway", gateway);
                intent.putExtra("snInfo", snInfo);
                intent.putExtra("appKey", appKey);
                intent.putExtra("lockType", lockType);
                intent.putExtra("softversion", softversion);
                intent.putExtra("lversionofsoft", lversionofsoft);
                intent.putExtra("recordVersion", recordVersion);
                startActivity(intent);
            }
        });

        // Without snInfo both keys stay null.
        if (snInfo != null) {
            // Takes the text after the last '&' (the whole string when there is none, because
            // lastIndexOf gives -1 and substring starts at 0) and strips CR and LF; for example
            // "x&abc\n" becomes "abc" before it goes to dispose with appKey.
            map = BaseUtils.dispose(snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", ""), appKey);
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString(); //厂商秘钥
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        add = (ImageView) findViewById(R.id.add);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests page 1 of the lock's password list; tag "113" routes the reply in
        // networkCodeSuccessDealWithModel.
        LockPasswordApi netApi = LockPasswordApi.getpasswordlist(this, sn, 1);
        netApi.setTag("113");
        ApiClient.getRequestNoCache(this, netApi);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String apiTagStr, int code) {
        super.networkCodeSuccessDealWithModel(model, apiTagStr, code);
        // Replies are told apart only by the tag string each request set.
        if (apiTagStr != null) {
            if (apiTagStr.equals("113")) {// 获取门锁密码list
                dataS = LockPasswordApi.getEntityFromNet(model);
                adapter = new FixedpasswordAdapter(this, dataS, sn, lockType);
                adapter.setsubClickListener(new FixedpasswordAdapter.SubClickListener() {
                    // Saves the slot index and server id in fields before search() starts, because
                    // the later Bluetooth callbacks read them from there; timer 1 is started first
                    // so that a stalled search or connection still ends the loading dialog.
                    @Override
                    public void deleteClickListener(String password_id, int index) {
                        LoadingStaticDialog.showLoadingDialog(Activity_Fixedpassword.this, getResources().getString(R.string.two_70));
                        startTimer1();
                        missDialog1 = true;
                        pwdindex = index;
                        passwordId = password_id;
                        search();
                    }

                    // Shows the chosen password in a dialog; the dialog's result callback does
                    // nothing here.
                    @Override
                    public void copyClickListener(LockPasswordApi.LockPasswordEntity lockPasswordEntity) {
                        DialogCommonCopy dialogCommon = new DialogCommonCopy(Activity_Fixedpassword.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String id) {

                            }
                        });
                        // Content is the label string, then the password, then a newline.
                        String copy_password = getResources().getString(R.string.Lcurrentpassword) + lockPasswordEntity.getPassword() + "\n";
                        dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogCommon.setContent(copy_password);
                        dialogCommon.setRightBtnTitle(getResources().getString(R.string.copyinfo));
                        dialogCommon.show();
                    }
                });
                recyclerView.setAdapter(adapter);
                // An empty list shows the empty state rather than the list.
                if (dataS.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }
            } else if (apiTagStr.equals("126")) {
                // Reply to loginWithThirdParty; openId and mark were stored before that request
                // went out.
                ThirdUserProfileApi.ThirdUserProfile profile = ThirdUserProfileApi.getEntitySuccessFromNet(this, model);
                if (profile != null) {
                    // Binding 1 opens the bind screen; binding 2 with user info stores the profile
                    // and ids and logs in; any other reply does nothing.
                    if (profile.getBinding() == 1) { // 未绑定-ui
                        //进入绑定界面
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (profile.getBinding() == 2 && profile.getUserInfo() != null) { // 已绑定-ui
                        UserProfileApi.save(this, profile.getUserInfo());
                        UserProfileApi.UserProfileEntity entity = profile.getUserInfo();
                        PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(entity.getUnionId()));
                        PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(entity.getUserId()));
                        PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(entity.getToken()));
                        loginSuccess();
                    }
                }
            } else if (apiTagStr.equals("111")) { // 处理删除蓝牙密码
                // Server confirmed the Bluetooth delete: end the wait on timer 1 and reload the
                // list.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();
                XToastUtil.showToast(this, getResources().getString(R.string.toast_delete_success));
                loadData();
            } else if (apiTagStr.equals("155")) { // 处理删除网关密码
                // Server confirmed the gateway delete: end the wait on timer 2 and reload the
                // list.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog2 = false;
                stopTimer2();
                XToastUtil.showToast(this, getResources().getString(R.string.toast_delete_success));
                loadData();
            }
        }

    }


    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        // mark is 0 or 1, so the stored mode is 2 or 3; for example a login with type 1 saves 3.
        PreferenceHelper.saveLoginMode(mark + 2); //type=0 QQ,type=1 WX
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task means Back from the main screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }


    @Override
    public void networkCodeFailureDealWithMsg(int code, String apiTagStr, String msg) {
        super.networkCodeFailureDealWithMsg(code, apiTagStr, msg);
    }

    @Override
    public void networkCodeLoginInvalid(String levbu) {
        super.networkCodeLoginInvalid(levbu);

    }

    @Override
    public void networkCodeVersionInvalid(String levbu) {
        super.networkCodeVersionInvalid(levbu);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        // Five request codes only reload the data; 10008 carries a String that is parsed into a
        // user entity, and a non-null unionid starts a login with type 1.
        if (entity.requestCode == 10016) {
            refreshData();
        } else if (entity.requestCode == 10022) {
            refreshData();
        } else if (entity.requestCode == 10007) {
            refreshData();
        } else if (entity.requestCode == 10041) {
            refreshData();
        } else if (entity.requestCode == 10015) {
            refreshData();
        } else if (entity.requestCode == 10008) {
            if (entity.getData() != null) {
                WXUserInfoEntity userInfoEntity = WXUserInfoEntity.getEntityFromNet(this, (String) entity.getData());
                if (userInfoEntity.getUnionid() != null) {
                    loginWithThirdParty(userInfoEntity.getUnionid(), 1);
                }
            }
        }
    }

    private int mark; //用不同的标识[0-qq;1-wx]区分qq和wx

    /**
     * Stores openId and the type first, because the "126" reply handler and loginSuccess read them
     * from the fields.
     */
    private void loginWithThirdParty(String openId, int type) {
        this.openId = openId;
        this.mark = type;
        // 如果第三方没有绑定，跳转到绑定(注册)界面；否则已绑定-直接登录
        ThirdUserProfileApi netApi = ThirdUserProfileApi.loginByThird(this, openId, type);
        netApi.setTag("126");
        ApiClient.getRequestNoCache(this, netApi);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the list is fresh after returning from the add screen.
        super.onResume();
        loadData();
    }

    /**
     * Connects to the lock for a delete: a saved model for this serial is used first, otherwise a
     * Bluetooth scan is run.
     */
    private void search() {
        //查看数据库是否有门锁信息
        if (lockManager != null) {
            // Only one LockManager is kept alive at a time.
            lockManager.destory();
            lockManager = null;
        }
        SQLiteDatabase db;
        db = this.db;
        // Only the first matching row is read.
        Cursor query = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        if (query.moveToNext()) {
            Log.i(TAG, "本地查到了mac地址");
            //1.拿到LockModel
            byte[] mpk = query.getBlob(query.getColumnIndex("lockModel"));
            //以字节輸入流，處理流的方式，讓你直接接收對象用的。
            ByteArrayInputStream bIn = null;
            ObjectInputStream oin = null;
            // The blob holds a serialized LockerModel; if reading fails the error is printed and
            // lockerModel keeps whatever value it had before.
            try {
                bIn = new ByteArrayInputStream(mpk);
                oin = new ObjectInputStream(bIn);
                lockerModel = (LockerModel) oin.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (oin != null)
                    try {
                        oin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (bIn != null) {
                    try {
                        bIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //2.用LockerModel的mac地址去连接
            if (lockerModel != null) {
                // With a model the saved MAC address is used: startScan1, then connectDevice, and
                // the cursor is closed before the early return.
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                query.close();
                return;
            }
        }
        // Reached when there is no row or no model could be read.
        query.close();
        isFounded = false;
        //1.搜索
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The scan runs on a new thread, and Looper.prepare gives that thread a Looper for
                // any code on it that needs one.
                Looper.prepare();
                lockManager = new LockManager(Activity_Fixedpassword.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        //2.连接
                        if (lockerModels.size() > 0) {
                            // The first reported model is taken; its MAC is kept so that
                            // disconnectBle can later release it.
                            lockerModel = lockerModels.get(0);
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
                        if (!isFounded) {

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A successful connection marks the lock as connected and at once asks it for its advertising
     * code.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int errorCode) {
            LogUtils.d(TAG, "连接成功");
            connected = true;
            // 获取广播码
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int errorCode) {

        }
    };

    /**
     * The lock's answer arrives in writeCallBack as a LockerAdvertising.
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * One callback serves both the advertising request and the delete command, and the branch is
     * chosen by the reply's type.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object response, byte[] recdData) {
            // Advertising reply: attach it to the model, then build and send the delete command
            // for the saved slot.
            if (response instanceof LockerAdvertising) {
                LogUtils.d(TAG, "------------------------1111111111111-----------------------");
                if (lockerModel != null) {
                    lockerModel.setAdv((LockerAdvertising) response);
                    deletePassword(pwdindex);
                }
            } else if (ResultMonitor.checkDataType(recdData) == 12) {//删除密码
                //删除APP
                OperatorApi netApi = OperatorApi.deletepassword(Activity_Fixedpassword.this, sn, passwordId);
                // A reply of data type 12, handled as the delete answer, means the lock removed
                // the password; the server record is then removed with tag "111".
                netApi.setTag("111");
                ApiClient.postRequestNoCache(Activity_Fixedpassword.this, netApi);
            }
        }

        // Any write failure ends the Bluetooth wait at once, without waiting for timer 1.
        @Override
        public void onFailed(int statusCode, byte[] recdData) {
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + statusCode);
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            stopTimer1();
        }
    };

    /**
     * Chooses the command template from the lock's feature table, then builds the delete command
     * and sends it.
     */
    private void deletePassword(int pwdindex) {
        String deletePasswordStr = "";
        String fcommandVersion = "";
        // Opens its own readable handle and closes it in the finally block.
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        //关闭数据库
        try {
            // Descending order, and the loop stops after the first row, so the highest version is
            // taken; for example rows "1.0" and "2.0" give "2.0".
            Cursor query = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '10001' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            while (query.moveToNext()) {
                fcommandVersion = query.getString(query.getColumnIndex("fcommandVersion"));
                break;
            }
            query.close();
        } catch (Exception e) {

        } finally {
            // A failed query leaves the version empty, which is treated the same as no row.
            db.close();
        }
        // Only version "1.0" or no version sends a command; any other version sends nothing, and
        // timer 1 ends the wait.
        if (!fcommandVersion.equals("")) {
            // 版本模版
            if (fcommandVersion.equals("1.0")) {
                // Arguments are the advertising data, both keys, the slot index and 0.
                deletePasswordStr = MainApi.deletepassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, pwdindex, 0);
                LogUtils.d(TAG, "deletePasswordStr -> " + deletePasswordStr);
                sendCode(deletePasswordStr);
            }
        } else {
            // Same command as for version "1.0".
            deletePasswordStr = MainApi.deletepassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey,
                    pwdindex, 0);
            LogUtils.d(TAG, "deletePasswordStr -> " + deletePasswordStr);
            sendCode(deletePasswordStr);
        }
    }

    private void sendCode(String code) {
        // Without a manager nothing is sent.
        if (lockManager != null)
            lockManager.sendDirective(code, writeCallBack);
    }

    /**
     * 超时响应
     */
    public void startTimer1() {
        // Cancelling first means a restart never leaves two timers running.
        stopTimer1();
        // Expires after 30 s; the one-second ticks do nothing.
        countDownTimer1 = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Acts only if no success or failure path has already cleared the flag.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_Fixedpassword.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    // The gateway fallback is offered only for wifi 1 when the Bluetooth
                    // connection never succeeded.
                    if (wifi == 1 && !connected) {
                        DialogUtils.OnResult onResult = new DialogUtils.OnResult() {

                            @Override
                            public void onResult(String type) {
                                if (type != null) {
                                    // Only the result "22222" starts the gateway delete; any other
                                    // result, or null, does nothing.
                                    if (type.equals("22222")) {
                                        LoadingStaticDialog.showLoadingDialog(Activity_Fixedpassword.this, getResources().getString(R.string.two_70));
                                        startTimer2();
                                        missDialog2 = true;
                                        // Sends the slot index as text, 0, a fresh random UUID for
                                        // each request, and the server password id.
                                        OperatorApi netApi = OperatorApi.wifiDeletePwd(Activity_Fixedpassword.this, gateway, sn, String.valueOf(pwdindex), 0, UUID.randomUUID().toString(),passwordId);
                                        netApi.setTag("155");
                                        ApiClient.postRequestNoCache(Activity_Fixedpassword.this, netApi);
                                    }
                                }
                            }
                        };
                        DialogCommon dialogCommon = new DialogCommon(Activity_Fixedpassword.this, onResult);
                        dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogCommon.setContent(getResources().getString(R.string.two_152));
                        dialogCommon.setRightBtnTitle(getResources().getString(R.string.two_153));
                        dialogCommon.show();
                    }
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
     * 超时响应
     */
    public void startTimer2() {
        stopTimer2();
        // Expires after 60 s.
        countDownTimer2 = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Acts only if the "155" reply has not already cleared the flag.
                if (missDialog2) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer2();
                    XToastUtil.showToast(Activity_Fixedpassword.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }

    public void stopTimer2() {
        LogUtils.d(TAG, "--------  stopTimer2  --------");
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen drops the Bluetooth link and cancels both timers, so no timer action
        // runs after the pause.
        super.onPause();
        disconnectBle();
        stopTimer1();
        stopTimer2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        if (db != null) {
            db.close();
        }
    }

    private void disconnectBle() {
        //先停止搜索
        ClientManager.getClient(this).stopSearch();
        //后断开连接
        if (lockMacAddress != null) {
            // Search is stopped first for every call; the connection is released only when a MAC
            // address was stored, by unregistering the listener, disconnecting, and clearing
            // requests with 0.
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);//清除请求
        }
        stopTimer1();
    }

    /**
     * Logs status changes only and does not touch the screen's state.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };
}
