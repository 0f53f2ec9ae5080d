/*
 * Shows the time-period passwords stored for one lock and deletes them, either over Bluetooth or
 * through a gateway. Each resume loads the password list from the server (tag "113") into a
 * RecyclerView. A delete tap stores the password index and id and starts a 30-second timer. It
 * then finds the lock, from a serialized LockerModel cached in SDK_TBL or from a scan, connects,
 * and requests the advertising code. The reply is used to build and send the delete command, and
 * the lock's reply then triggers the server delete (tag "111"). If the timer runs out while
 * disconnected and wifi is 1, the user can delete through the gateway instead (tag "155"), guarded
 * by a 60-second timer.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.adapters.TimeperiodpasswordAdapter;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Timeperiodpassword extends ZBaseActivity {

    /**
     * Lock serial number from the intent, used as the key for SDK_TBL, the feature-table lookup
     * and every API call.
     */
    private String sn;
    private LinearLayout back;
    private SQLiteDatabase db;
    private Map<String, Object> map;
    private String recordVersion;
    private String snInfo;
    private String appKey;
    private String bindingKey;
    private String manufactureKey;
    private String lockMacAddress;
    /**
     * Set true by connectCallBack on a successful connection; startTimer1's timeout reads it to
     * decide whether to offer gateway deletion.
     */
    private boolean connected;
    private String gateway;
    /**
     * Defaults to 1 when the intent lacks the extra; only the value 1 enables the gateway fallback
     * in startTimer1.
     */
    private int wifi;
    private boolean isNotFirsttime;
    /**
     * Static, so it is shared by every instance of this activity; it is filled from the cached
     * blob or the first scan result, and later receives the advertising data.
     */
    private static LockerModel lockerModel;
    private String softversion;
    private String lockType;
    /**
     * Static single manager: search() destroys any earlier one before creating another, and
     * onDestroy destroys and nulls it.
     */
    private static LockManager lockManager;
    /**
     * Guards the scan callback so connectDevice is called only once per search, even though
     * updateDevicesList can fire repeatedly.
     */
    private boolean isFounded;
    /**
     * True while a Bluetooth delete is pending; timer 1's finish only acts if it is still true,
     * and success or failure paths clear it.
     */
    private boolean missDialog1;
    /**
     * Same role as missDialog1, but for the gateway delete guarded by timer 2.
     */
    private boolean missDialog2;
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    ImageView add;
    private RecyclerView recyclerView;
    private TimeperiodpasswordAdapter adapter;

    /**
     * Received from the intent and only forwarded unchanged to the add screen.
     */
    private List<String> listGongnengCode=new ArrayList<>();
    private String lversionofsoft;
    /**
     * Index of the password being deleted; it goes into the Bluetooth delete command and, as a
     * string, into the gateway request.
     */
    private int pwdindex;
    private String passwordId;
    /**
     * Third-party login mode kept for the tag "126" response and for loginSuccess.
     */
    private int mark;
    private List<LockPasswordApi.LockPasswordEntity> dataS;
    private int pwdNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_timeperiodpassword_manager);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lays content out behind the status bar and switches it to dark icons for a light
        // background.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DBOpenHelper dbHelper = new DBOpenHelper(this);
        this.db = dbHelper.getWritableDatabase();

        Intent intent = getIntent();
        this.sn = intent.getStringExtra("sn");
        this.gateway = intent.getStringExtra("gateway");
        this.wifi = intent.getIntExtra("wifi", 1);
        this.snInfo = intent.getStringExtra("snInfo");
        this.appKey = intent.getStringExtra("appKey");
        this.lockType = intent.getStringExtra("lockType");
        this.softversion = intent.getStringExtra("softversion");
        lversionofsoft=getIntent().getStringExtra("lversionofsoft");
        recordVersion=getIntent().getStringExtra("recordVersion");
        // Unchecked cast of a serializable extra; it stays null when the extra is absent and is
        // passed on as is.
        listGongnengCode= (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        if (this.snInfo != null) {
            // Keeps only the text after the last '&'; with no '&', lastIndexOf gives -1, so the
            // whole string is used. For example, "a&b&K" yields "K".
            String keyInfo = this.snInfo.substring(snInfo.lastIndexOf("&") + 1);
            // Removes CR and LF characters, which would otherwise be part of the input to
            // BaseUtils.dispose.
            keyInfo = keyInfo.replaceAll("[\\r\\n]", "");
            this.map = BaseUtils.dispose(keyInfo, this.appKey);
            // Both "bindingKey" and "manufactureKey" must be in the decoded map, because toString
            // is called on each value; when snInfo is null both keys stay null.
            this.bindingKey = map.get("bindingKey").toString();
            this.manufactureKey = map.get("manufactureKey").toString();
        }

        add= (ImageView) findViewById(R.id.add);
        // Opens the add screen with the same extras this screen received; when the user returns,
        // onResume reloads the list.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Timeperiodpassword.this, Activity_Timeperiodpassword_add.class);
                intent.putExtra("sn", sn);
                intent.putExtra("snInfo", snInfo);
                intent.putExtra("appKey", appKey);
                intent.putExtra("wifi", wifi);
                intent.putExtra("gateway", gateway);
                intent.putExtra("lockType", lockType);
                intent.putExtra("softversion", softversion);
                intent.putExtra("listGongnengCode",(Serializable)listGongnengCode);
                intent.putExtra("lversionofsoft", lversionofsoft);
                intent.putExtra("recordVersion", recordVersion);
                startActivity(intent);
            }
        });
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
    }



    @Override
    protected void loadData() {
        // The tag "113" routes the response to the list branch of networkCodeSuccessDealWithModel.
        LockPasswordApi lockApi = LockPasswordApi.getpasswordlist(this, sn,2);
        lockApi.setTag("113");
        ApiClient.getRequestNoCache(this, lockApi);
    }



    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);
        if(tag!=null){
            if (tag.equals("113")){
                dataS = LockPasswordApi.getEntityFromNet(model);
                pwdNumber=dataS.size();
                // A new adapter is built on every load and replaces the previous one, so its
                // listeners are registered again each time.
                adapter=new TimeperiodpasswordAdapter(this,dataS,sn);
                adapter.setsubClickListener(new TimeperiodpasswordAdapter.SubClickListener() {
                    @Override
                    public void deleteClickListener(String passwordId,int pwdindex) {
                        LoadingStaticDialog.showLoadingDialog(Activity_Timeperiodpassword.this,getResources().getString(R.string.two_70));
                        startTimer1();
                        missDialog1 = true;
                        Activity_Timeperiodpassword.this.pwdindex = pwdindex;
                        Activity_Timeperiodpassword.this.passwordId=passwordId;
                        Activity_Timeperiodpassword.this.search();
                    }

                    @Override
                    public void copyClickListener(LockPasswordApi.LockPasswordEntity entity) {
                        DialogCommonCopy copyDialog=new DialogCommonCopy(Activity_Timeperiodpassword.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String inputString) {

                            }
                        });
                        String copyinfo="";
                        copyinfo=getResources().getString(R.string.Lcurrentpassword) + entity.getPassword() + "\n";
                        copyinfo=copyinfo+ getResources().getString(R.string.Lpasswordtime) + DataFactory.getDateWithFormat(Activity_Timeperiodpassword.this,entity.getStartTime())
                                +" "+getResources().getString(R.string.to)+" "+  DataFactory.getDateWithFormat(Activity_Timeperiodpassword.this,entity.getEndTime());
                        if (entity.getOnetimeuse()==1) {
                            copyinfo = copyinfo +" ["+ getResources().getString(R.string.two_176)+"]";
                        }
                        copyDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                        copyDialog.setContent(copyinfo);
                        copyDialog.setRightBtnTitle(getResources().getString(R.string.copyinfo));
                        copyDialog.show();
                    }
                });
                recyclerView.setAdapter(adapter);

                // An empty list switches the screen to its empty-data state instead of the content
                // view.
                if (dataS.size()>0){
                    showContent();
                }else {
                    showEmptyData();
                }
            }else if (tag.equals("126")){
                // Binding 1 opens BundleActivity with openId and mark. Binding 2 saves the profile
                // and the unionId, userId and token, then enters the main screen. A null entity,
                // another binding value or a missing user info does nothing.
                ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(this, model);
                if (entity != null) {
                    if (entity.getBinding() == 1) {
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (entity.getBinding() == 2) {
                        if (entity.getUserInfo() != null) {
                            UserProfileApi.save(this, entity.getUserInfo());
                            UserProfileApi.UserProfileEntity user = entity.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(user.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(user.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(user.getToken()));
                            loginSuccess();
                        }
                    }
                }
            }else if (tag.equals("111")){
                // Clearing missDialog1 before stopping the timer means a finish that is already
                // queued shows no timeout message; the list is then reloaded.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();
                XToastUtil.showToast(this, getResources().getString(R.string.toast_delete_success));
                loadData();
            }else if (tag.equals("155")) {
                // Gateway-path success mirrors the "111" branch, but with timer 2 and its flag.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog2 = false;
                stopTimer2();
                XToastUtil.showToast(this, getResources().getString(R.string.toast_delete_success));
                loadData();
            }
        }
    }

    /**
     * Saves the login mode as mark + 2, so the event path with mark 1 stores 3. MainActivity is
     * then started as the root of a new, cleared task, which removes this screen.
     */
    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        LogMsg("token -> " + PreferenceHelper.getToken());
        PreferenceHelper.saveLoginMode(mark + 2);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
    }



    /**
     * Failures are left entirely to the base class; a failed delete request is not caught here and
     * falls back on the running timer.
     */
    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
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
     * Runs on the main thread. Codes 10016, 10022, 10007, 10041 and 10015 all just refresh, while
     * 10008 carries a string that is parsed into WXUserInfoEntity and starts a third-party login
     * when a unionid is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ZEventEntity entity) {
        if (entity.requestCode == 10016) {
            refreshData();
        } else if (entity.requestCode == 10022) {
            refreshData();
        }else if (entity.requestCode == 10007) {
            refreshData();
        }else if (entity.requestCode == 10041) {
            refreshData();
        }else if (entity.requestCode == 10015) {
            refreshData();
        }else if (entity.requestCode == 10008) {
            if (entity.getData() != null) {
                WXUserInfoEntity entityFromNet = WXUserInfoEntity.getEntityFromNet(this, (String) entity.getData());
                if (entityFromNet.getUnionid()!=null) {
                    loginWithThirdParty(entityFromNet.getUnionid(), 1);
                }
            }
        }
    }

    /**
     * Stores openId and mark first, because the tag "126" response handler and loginSuccess read
     * them back.
     */
    private void loginWithThirdParty(String openId, int mark) {
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi entity = ThirdUserProfileApi.loginByThird(this, openId, mark);
        entity.setTag("126");
        ApiClient.getRequestNoCache(this, entity);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one and each return from the add screen.
        super.onResume();
        loadData();
    }

    /**
     * Destroys the previous static manager first, so only one LockManager scans or connects at a
     * time.
     */
    private void search() {
        if (Activity_Timeperiodpassword.lockManager != null) {
            lockManager.destory();
            Activity_Timeperiodpassword.lockManager = null;
        }

        // Only the first row for this serial is used; the blob holds a Java-serialized
        // LockerModel.
        Cursor cursor = this.db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{this.sn});
        if (cursor.moveToNext()) {
            Log.i(this.TAG, "本地查到了mac地址");
            byte[] lockModelArr = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream fis = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(lockModelArr);
                fis = new ObjectInputStream(byteArrayInputStream);
                // If deserialization throws, the error is only printed, and the next check then
                // depends on whatever lockerModel already holds.
                Activity_Timeperiodpassword.lockerModel = (LockerModel) fis.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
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
            // Cached path: the stored model already gives the MAC address, so the manager is given
            // the model and database, and connectDevice is called right after startScan1.
            if (lockerModel != null) {
                this.lockMacAddress = lockerModel.getMacAddress();
                Log.i(this.TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                Activity_Timeperiodpassword.lockManager = new LockManager(this, 60, true, this.sn);
                Activity_Timeperiodpassword.lockManager.setLockerModel(Activity_Timeperiodpassword.lockerModel);
                Activity_Timeperiodpassword.lockManager.setSQLiteDatabase(Activity_Timeperiodpassword.this.db);
                Activity_Timeperiodpassword.lockManager.startScan1();
                Activity_Timeperiodpassword.lockManager.connectDevice(Activity_Timeperiodpassword.this.connectCallBack);


                // The cursor is closed before this early return, because the shared close below is
                // skipped on this path.
                cursor.close();
                return;
            }
        }
        cursor.close();

        // No cached lock model: scan for the lock on a background looper thread
        this.isFounded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a message queue, which any Handler that LockManager
                // creates on it needs.
                Looper.prepare();
                Activity_Timeperiodpassword.lockManager = new LockManager(Activity_Timeperiodpassword.this, 60, true, Activity_Timeperiodpassword.this.sn);

                Activity_Timeperiodpassword.lockManager.setSQLiteDatabase(Activity_Timeperiodpassword.this.db);

                Activity_Timeperiodpassword.lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> list) {
                        // The first device in the list is taken; lockerModel and the MAC are
                        // updated on every callback, but the connection is started only once.
                        if (list.size() > 0) {
                            Activity_Timeperiodpassword.lockerModel = list.get(0);
                            Activity_Timeperiodpassword.this.lockMacAddress = Activity_Timeperiodpassword.lockerModel.getMacAddress();
                            if (!Activity_Timeperiodpassword.this.isFounded) {
                                Activity_Timeperiodpassword.this.isFounded = true;
                                Activity_Timeperiodpassword.lockManager.connectDevice(Activity_Timeperiodpassword.this.connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> list) {
                        LogUtils.d(Activity_Timeperiodpassword.this.TAG, "onSearchStopped");
                    }
                });
            }
        }).start();
    }

    /**
     * A successful connection leads straight to the advertising request. A failed one does nothing
     * here, so timer 1 ends the attempt and, with wifi 1, offers the gateway path because
     * connected stays false.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {


        @Override
        public void onSuccess(int mode) {
            LogUtils.d(Activity_Timeperiodpassword.this.TAG, "连接成功");
            Activity_Timeperiodpassword.this.connected = true;
            Activity_Timeperiodpassword.this.getAdvertisingInfo();
        }

        @Override
        public void onFailed(int mode) {
        }
    };

    /**
     * The lock answers with a LockerAdvertising object, which writeCallBack uses to build the
     * delete command.
     */
    private void getAdvertisingInfo() {
        Log.i(this.TAG, "Send GetAdvCode ----------------");
        Activity_Timeperiodpassword.lockManager.sendDirective(Methods.GetAdvCode, this.writeCallBack);
    }

    /**
     * Only logs status changes; disconnectBle unregisters it for the lock's MAC.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(Activity_Timeperiodpassword.this.TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };

    /**
     * Handles both replies of the delete sequence. An advertising reply is stored on the model and
     * leads to the delete command. Any other reply is classified from its raw bytes, and only type
     * 0x0C posts the server delete (tag "111"); other types are ignored until the timer ends.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object object, byte[] bytes) {
            if (object instanceof LockerAdvertising) {
                LogUtils.d(Activity_Timeperiodpassword.this.TAG, "------------------------1111111111111-----------------------");
                if (Activity_Timeperiodpassword.lockerModel != null) {
                    LockerAdvertising advertising = (LockerAdvertising) object;

                    Activity_Timeperiodpassword.lockerModel.setAdv(advertising);

                    deletePassword(Activity_Timeperiodpassword.this.pwdindex);
                }
            } else {
                int dataType = ResultMonitor.checkDataType(bytes);
                if (dataType == 0x0C) {

                    OperatorApi lockApi = OperatorApi.deletepassword(Activity_Timeperiodpassword.this, Activity_Timeperiodpassword.this.sn, Activity_Timeperiodpassword.this.passwordId);
                    lockApi.setTag("111");

                    ApiClient.postRequestNoCache(Activity_Timeperiodpassword.this, lockApi);
                }
            }
        }

        @Override
        public void onFailed(int error, byte[] bytes) {
            LogUtils.d(Activity_Timeperiodpassword.this.TAG, "onFailed ------   errorCode -> " + error);
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            stopTimer1();
        }

    };

    /**
     * Uses its own readable database handle, closed in the finally block, instead of the
     * activity's shared db.
     */
    private void deletePassword(int index) {
        SQLiteDatabase database = new DBOpenHelper(Activity_Timeperiodpassword.this).getReadableDatabase();
        String fcommandVersion="";
        try {
            // Looks up this lock's entries for command code 10003 with fstate 0, sorted
            // descending, so the first row holds the greatest version.
            String sql="SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '10003' and fstate = 0   order by fcommandversion desc";
            Cursor cursor;
            cursor = database.rawQuery(sql, new String[]{sn});
            if (cursor.moveToNext()){
                int fcommandVersionIndex = cursor.getColumnIndex("fcommandVersion");
                fcommandVersion = cursor.getString(fcommandVersionIndex);

            }
            cursor.close();
        }catch (Exception e){
            // query failure: treat as no command version recorded
            fcommandVersion = "";
        }finally {
            database.close();
        }
        // With no recorded version, or a query that threw, the command is sent. It is also sent
        // when the greatest version is "1.0". For any other version nothing is sent; for example,
        // with rows "1.0" and "2.0" the first row is "2.0", so only timer 1 ends the attempt.
        if (!fcommandVersion.equals("")) {
            if (fcommandVersion.equals("1.0")) {
                // Needs the advertising data set by writeCallBack, plus both keys decoded in
                // onCreate.
                String deletePasswordStr = MainApi.deletepassword(lockerModel.getAdv().getData(), this.bindingKey, this.manufactureKey,index,0);
                LogUtils.d(TAG, "deletePasswordStr -> " + deletePasswordStr);
                sendCode(deletePasswordStr);
            }
        }else{
            String deletePasswordStr = MainApi.deletepassword(lockerModel.getAdv().getData(), this.bindingKey, this.manufactureKey,index,0);
            LogUtils.d(TAG, "deletePasswordStr -> " + deletePasswordStr);
            sendCode(deletePasswordStr);
        }
    }

    /**
     * Does nothing when no manager exists, for example after onDestroy has destroyed it.
     */
    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, this.writeCallBack);
        }
    }

    /**
     * Cancels any running timer first, so at most one 30-second countdown is active; ticks are
     * ignored.
     */
    public void startTimer1() {

        stopTimer1();
        this.countDownTimer1 = new CountDownTimer(1000 * 30, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Acts only if the delete is still pending; the success and failure paths clear
                // the flag.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_Timeperiodpassword.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    // The gateway fallback is offered only when wifi is 1 and no Bluetooth
                    // connection succeeded during the attempt.
                    if (wifi == 1 && !connected) {
                        DialogUtils.OnResult onResult = new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String inputString) {
                                if (inputString != null) {
                                    // Only the result string "22222" starts the gateway delete,
                                    // which sends the gateway, serial, index as text, a fresh
                                    // random UUID and the password id under tag "155".
                                    if (inputString.equals("22222")) {
                                        LoadingStaticDialog.showLoadingDialog(Activity_Timeperiodpassword.this, getResources().getString(R.string.two_70));
                                        startTimer2();
                                        missDialog2 = true;
                                        OperatorApi lockApi = OperatorApi.wifiDeletePwd(Activity_Timeperiodpassword.this, gateway, sn, String.valueOf(pwdindex), 0, UUID.randomUUID().toString(),passwordId);
                                        lockApi.setTag("155");
                                        ApiClient.postRequestNoCache(Activity_Timeperiodpassword.this, lockApi);
                                    }
                                }
                            }
                        };
                        DialogCommon customDialog = new DialogCommon(Activity_Timeperiodpassword.this, onResult);
                        customDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                        customDialog.setContent(getResources().getString(R.string.two_152));
                        customDialog.setRightBtnTitle(getResources().getString(R.string.two_153));
                        customDialog.show();
                    } else {
                        XToastUtil.showToast(Activity_Timeperiodpassword.this, getResources().getString(R.string.two_15));
                    }
                }
            }

        }.start();
    }

    /**
     * Only cancels the countdown; callers clear missDialog1 themselves when needed.
     */
    public void stopTimer1() {

        LogUtils.d(TAG, "--------  stopTimer1  --------");

        if (this.countDownTimer1 != null) {

            this.countDownTimer1.cancel();
        }
    }

    /**
     * The gateway request gets a longer 60-second window, and an earlier countdown is cancelled
     * first.
     */
    public void startTimer2() {

        stopTimer2();
        this.countDownTimer2 = new CountDownTimer(1000 * 60, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // The toast appears only if no "155" response has cleared missDialog2 in time.
                if (missDialog2) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer2();
                    XToastUtil.showToast(Activity_Timeperiodpassword.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }

    public void stopTimer2() {

        LogUtils.d(TAG, "--------  stopTimer2  --------");
        if (this.countDownTimer2 != null) {

            this.countDownTimer2.cancel();
        }
    }

    /**
     * Leaving the screen drops the Bluetooth link and cancels both countdowns, so a pending delete
     * ends without a timeout message; onResume reloads the list later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.disconnectBle();
        stopTimer1();
        stopTimer2();
    }

    /**
     * Destroys the static manager and closes the shared database; a callback that arrives after
     * this finds no manager in sendCode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Activity_Timeperiodpassword.lockManager != null) {
            lockManager.destory();
            Activity_Timeperiodpassword.lockManager = null;
        }
        if (this.db != null) {
            this.db.close();
        }
    }

    /**
     * Scanning is always stopped. Disconnecting needs the MAC address, which is only known once
     * search has loaded or found a LockerModel.
     */
    private void disconnectBle() {
        ClientManager.getClient(this).stopSearch();
        if (this.lockMacAddress != null) {
            Log.i(this.TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

}
