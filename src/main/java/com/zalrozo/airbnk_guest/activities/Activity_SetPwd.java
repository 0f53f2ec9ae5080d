/*
 * Screen for a lock's password settings: it opens the fixed, time-period and one-time password
 * screens, and it clears every password on the lock, either over Bluetooth or through the gateway.
 * Bluetooth work always goes the same way: search() finds or restores the lock model and connects,
 * connectCallBack asks for the advertising data, and writeCallBack then either sends the password
 * distribution map or the delete command, depending on getpwdDistributionordelete. A lock reply of
 * type 12 triggers the server delete request, tagged "111". Tags "155" and "156" mark the gateway
 * delete and the first-password check, and their results arrive in networkCodeSuccessDealWithModel
 * and networkCodeFailureDealWithMsg. Two countdown timers, guarded by the missDialog flags, close
 * the loading dialog when no answer comes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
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

public class Activity_SetPwd extends ZBaseActivity {

    private SQLiteDatabase db;
    LinearLayout back;
    LinearLayout btn_static_pwd;
    LinearLayout btn_time_pwd;
    LinearLayout onetimepwd;
    LinearLayout btn_one_time_pwd;
    LinearLayout delete_pwd;
    LinearLayout delete_pwdwifi;
    private String sn;//锁的sn
    private String bindingKey;
    private String manufactureKey;
    private String appKey;
    /**
     * Raw lock info from the intent. Only the text after its last "&" is decoded, with appKey,
     * into the two keys below.
     */
    private String snInfo;
    private int wifi;
    private String gateway;
    private String otpsninfo;
    private String lockType;
    /**
     * Decoded snInfo. bindingKey and manufactureKey are read from it, and they feed every command
     * string built by MainApi here. When snInfo is null, both keys stay null.
     */
    private Map<String, Object> map;
    private String softversion;
    private String lversionofsoft;
    /**
     * These defaults are replaced by the lists the caller put in the intent.
     */
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();

    /**
     * Selects what writeCallBack does once advertising data arrives: 0 sends the password
     * distribution map, and any other value deletes the lock's passwords. onCreate sets it to 0,
     * and confirming the Bluetooth delete sets it to 1.
     */
    private int getpwdDistributionordelete;
    /**
     * Passed on unchanged to the fixed and time-period password screens.
     */
    private String recordVersion = "";
    /**
     * 锁的mac地址
     */
    private String lockMacAddress;
    /**
     * 锁的model
     */
    private static LockerModel lockerModel;
    /**
     * 锁管理
     */
    private static LockManager lockManager;
    /**
     * connected is cleared when a delete starts, so it tells the 15 s timeout whether this attempt
     * reached the lock. isFounded is cleared before each scan and means the scan path connects at
     * most once per search.
     */
    private boolean connected;
    private boolean isFounded;
    private boolean isNotFirsttime;
    /**
     * Read from the intent but not used elsewhere in this class.
     */
    private Mydevice mydevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pwd_settings);
        super.onCreate(savedInstanceState);
        // Must run before the visibility change and listeners below, which all use the views it
        // looks up.
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        // Defaults to 2 when the extra is missing. Only the value 1, together with a long enough
        // gateway, enables the gateway delete paths.
        wifi = getIntent().getIntExtra("wifi", 2);
        gateway = getIntent().getStringExtra("gateway");
        otpsninfo = getIntent().getStringExtra("otpsninfo");
        lockType = getIntent().getStringExtra("lockType");
        softversion = getIntent().getStringExtra("softversion");
        lversionofsoft = getIntent().getStringExtra("lversionofsoft");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        mydevice = (Mydevice) getIntent().getSerializableExtra("mydevice");
        // Derived from the feature list with the two feature codes, then forwarded to the password
        // screens.
        recordVersion = Utils.checklistGongnengVersion(listGongneng, "4002", "6003");
        // onetimepwd and btn_one_time_pwd are looked up from the same view id, so this hides the
        // entry whose listener is set further down.
        if (listCaidanCode.contains("1018")) {
            onetimepwd.setVisibility(View.GONE);
        }

        String snInfoContent = snInfo;
        if (snInfoContent != null) {
            // Keeps only the text after the last "&" and then removes CR and LF. For example,
            // "a&b1c2\r\n" becomes "b1c2". With no "&", lastIndexOf returns -1 and the whole
            // string is kept.
            snInfoContent = snInfoContent.substring(snInfoContent.lastIndexOf("&") + 1);
            snInfoContent = snInfoContent.replaceAll("[\\r\\n]", "");
            map = BaseUtils.dispose(snInfoContent, appKey);
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }

        // Shared with search(), for the SDK_TBL lookup, and handed to each LockManager it creates.
        db = new DBOpenHelper(this).getWritableDatabase();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        //静态密码
        getpwdDistributionordelete = 0;
        btn_static_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intent extras are keyed by name, so the later lockType put replaces the integer
                // 1, and the callee receives the string lockType.
                Intent intent1 = new Intent(Activity_SetPwd.this, Activity_Fixedpassword.class);
                intent1.putExtra("sn", sn);
                intent1.putExtra("snInfo", snInfo);
                intent1.putExtra("appKey", appKey);
                intent1.putExtra("lockType", 1);
                intent1.putExtra("wifi", wifi);
                intent1.putExtra("gateway", gateway);
                intent1.putExtra("lockType", lockType);
                intent1.putExtra("softversion", softversion);
                intent1.putExtra("lversionofsoft", lversionofsoft);
                intent1.putExtra("recordVersion", recordVersion);
                startActivity(intent1);
            }
        });

        //时段密码
        btn_time_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Activity_SetPwd.this, Activity_Timeperiodpassword.class);
                intent2.putExtra("sn", sn);
                intent2.putExtra("snInfo", snInfo);
                intent2.putExtra("appKey", appKey);
                intent2.putExtra("lockType", 1);
                intent2.putExtra("wifi", wifi);
                intent2.putExtra("gateway", gateway);
                intent2.putExtra("lockType", lockType);
                intent2.putExtra("softversion", softversion);
                // The list is cast to Serializable because putExtra needs it. It holds the
                // caller's feature codes.
                intent2.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent2.putExtra("lversionofsoft", lversionofsoft);
                intent2.putExtra("recordVersion", recordVersion);
                startActivity(intent2);
            }
        });

        //删除锁端所有密码
        delete_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCommon dialog = new DialogCommon(Activity_SetPwd.this, new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String str) {
                        if (str != null) {
                            // Only the result "22222" starts the delete. A null or any other
                            // result leaves everything untouched.
                            if (str.equals("22222")) {
                                // The order matters. The loading dialog and the 15 s timeout start
                                // first, and missDialog1 marks the delete as pending so onResume
                                // can restart the timeout. Mode 1 makes writeCallBack delete
                                // instead of distribute. connected is cleared so the timeout can
                                // tell whether this attempt reached the lock.
                                LoadingStaticDialog.showLoadingDialog(Activity_SetPwd.this, getResources().getString(R.string.two_70));
                                startTimer1();
                                missDialog1 = true;
                                getpwdDistributionordelete = 1;
                                connected = false;
                                search();
                            }
                        }
                    }
                });
                dialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                dialog.setContent(getResources().getString(R.string.two_257));
                dialog.show();
            }
        });

        // The gateway option appears only for wifi == 1 with a gateway longer than six characters.
        // For example, a seven-character gateway qualifies, while null or a six-character one
        // hides the row.
        if (wifi == 1 && gateway != null && gateway.length() > 6) {
            TextView tvdelete_pwdwifi = (TextView) findViewById(R.id.tvdelete_pwdwifi);
            String tipdelete = getString(R.string.two_141) + "-" + getString(R.string.Lgateway);
            tvdelete_pwdwifi.setText(tipdelete);
            delete_pwdwifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogCommon dialog = new DialogCommon(Activity_SetPwd.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String str) {
                            if (str != null) {
                                if (str.equals("22222")) {
                                    LoadingStaticDialog.showLoadingDialog(Activity_SetPwd.this, getResources().getString(R.string.two_70));
                                    startTimer2();
                                    missDialog2 = true;
                                    // Each request carries a fresh random UUID. Tag "155" routes
                                    // its success and failure to the handlers at the end of the
                                    // class, and these stop the 60 s timer2.
                                    OperatorApi api = OperatorApi.wifiDeletePwd(Activity_SetPwd.this, gateway, sn, "0", 1, UUID.randomUUID().toString(), "");
                                    api.setTag("155");
                                    ApiClient.postRequestNoCache(Activity_SetPwd.this, api);
                                }
                            }
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                    dialog.setContent(tipdelete + "?");
                    dialog.setRightBtnTitle(getResources().getString(R.string.two_153));
                    dialog.show();
                }
            });
        } else {
            delete_pwdwifi.setVisibility(View.GONE);
        }

        btn_one_time_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the one-time password screen with the raw otpsninfo. No keys are passed.
                Intent intent = new Intent(Activity_SetPwd.this, Activity_MydeviceDetail_FF.class);
                intent.putExtra("lockSn", sn);
                intent.putExtra("network", true);
                intent.putExtra("lockType", lockType);
                intent.putExtra("otpsninfo", otpsninfo);
                startActivity(intent);
            }
        });

        // Asks the server whether the lock has user passwords. A "NO" answer, tag "156", starts
        // search() in distribution mode.
        checkLockIsFirstAddPwd();
    }

    private void initUIView() {

        back = (LinearLayout) findViewById(R.id.back);
        btn_static_pwd = (LinearLayout) findViewById(R.id.btn_static_pwd);
        btn_time_pwd = (LinearLayout) findViewById(R.id.btn_time_pwd);
        onetimepwd = (LinearLayout) findViewById(R.id.btn_one_time_pwd);
        btn_one_time_pwd = (LinearLayout) findViewById(R.id.btn_one_time_pwd);
        delete_pwd = (LinearLayout) findViewById(R.id.delete_pwd);
        delete_pwdwifi = (LinearLayout) findViewById(R.id.delete_pwdwifi);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity eventEntity) {
        // The base class handles the event first. After that, two request codes reload data and
        // two close the screen.
        handleEvent(eventEntity);
        if (eventEntity.requestCode == 100040) {
            loadData();
        } else if (eventEntity.requestCode == 10015) {
            loadData();
        } else if (eventEntity.requestCode == 10016) {
            finish();
        } else if (eventEntity.requestCode == 10007) {
            finish();
        }
    }

    /***
     * 搜索设备
     */
    private void search() {
        // lockManager is static, so a session left by an earlier search or another instance is
        // destroyed before a new one starts.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        // Looks for a serialized LockerModel cached for this sn. When one is found and reads back,
        // the scan-and-match step below is skipped.
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        if (cursor.moveToNext()) {
            byte[] lockByteArray = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(lockByteArray);
                ois = new ObjectInputStream(bais);
                // If reading fails, the static lockerModel is cleared, so the scan path is used.
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                lockerModel = null;
            } finally {
                try {
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (bais != null)
                        bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            // Cached path: the manager gets the stored model, starts startScan1, and connects
            // directly on the calling thread. No search callback is involved.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();

                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                lockManager = new LockManager(Activity_SetPwd.this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                // The cursor must be closed here because this return skips the close further down.
                cursor.close();
                return;
            }
        }

        cursor.close();
        isFounded = false;
        //寻找指定锁
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares a Looper for this worker thread, so code on it that creates a Handler
                // does not throw.
                Looper.prepare();
                lockManager = new LockManager(Activity_SetPwd.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> list) {
                        // Each update replaces lockerModel and lockMacAddress with the first
                        // device listed, but isFounded allows only one connectDevice per search.
                        if (list.size() > 0) {
                            lockerModel = list.get(0);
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
        }).start();
    }

    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int services) {
            // Setting connected lets timer1 know the lock was reached, so a later timeout shows a
            // toast instead of offering the gateway.
            LogUtils.d(TAG, "连接成功");
            connected = true;
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int i) {

        }
    };

    /**
     * 获取广播信息，返回成功后取response为广播信息
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack as a LockerAdvertising object, which starts the
        // second step.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private final WriteCallBack writeCallBack = new WriteCallBack() {

        @Override
        public void onSuccess(Object object, byte[] bytes) {
            // Two kinds of replies arrive here. Advertising data starts the command chosen by
            // getpwdDistributionordelete. Other replies are classified by type from their raw
            // bytes.
            if (object instanceof LockerAdvertising) {
                LogUtils.d(TAG, "------------------------1111111111111-----------------------");
                // With no lockerModel, the advertising reply is dropped and nothing further is
                // sent.
                if (lockerModel != null) {
                    LockerAdvertising advertising = (LockerAdvertising) object;
                    // Stored on the model because getpwdDistributionor and deletePassword read
                    // lockerModel.getAdv().getData() to build their commands.
                    lockerModel.setAdv(advertising);
                    if (getpwdDistributionordelete == 0) {
                        getpwdDistributionor();
                    } else {
                        deletePassword();//删除锁上的密码
                    }
                }
            } else {
                // Type 12 answers the delete command, and type 46 answers the distribution map. In
                // distribution mode, an accepted map leads to deletePassword, whose type 12 reply
                // then triggers the server delete. Other types are ignored.
                int type = ResultMonitor.checkDataType(bytes);
                if (type == 12) {//删除锁端所有密码成功
                    //然后执行删除服务器密码权限的接口
                    OperatorApi api = OperatorApi.deleteAllpassword(Activity_SetPwd.this, sn);
                    api.setTag("111");
                    ApiClient.postRequestNoCache(Activity_SetPwd.this, api);
                } else if (type == 46) {
                    if (ResultMonitor.checkpasswordDistribution(bytes)) {
                        deletePassword();//删除锁上的密码
                    }
                }
            }
        }

        @Override
        public void onFailed(int i, byte[] bytes) {
            // Failures are only logged. The pending timer reports them to the user.
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + i);
        }
    };

    /**
     * 发送密码分配表到锁
     */
    private void getpwdDistributionor() {
        String str = null;
        // Builds the command from the lock's advertising data and the two decoded keys. sendCode
        // sends it and writeCallBack receives the reply.
        str = MainApi.getpasswordDistributionmap(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
        sendCode(str);
    }

    /**
     * 清除所有密码
     */
    private void deletePassword() {
        // Opens its own connection for this lookup and closes it in the finally block. The field
        // db is not affected.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(Activity_SetPwd.this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String fcommandversion = "";
        try {
            // Takes the highest fcommandversion recorded for command code 10001 with fstate 0 for
            // this lock.
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '10001' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {
                fcommandversion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按无版本处理
        } finally {
            db.close();
        }
        // An empty version, from no row or a failed query, or the version "1.0" sends the delete
        // command. Any other version sends nothing, and the pending timeout reports it.
        if (!fcommandversion.equals("")) {
            if (fcommandversion.equals("1.0")) {
                String str = MainApi.deletepassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, 0, 1);
                LogUtils.d(TAG, "deletePasswordStr -> " + str);
                sendCode(str);
            }
        } else {

            String str = MainApi.deletepassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, 0, 1);
            LogUtils.d(TAG, "deletePasswordStr -> " + str);
            sendCode(str);
        }
    }

    private void sendCode(String md5Code) {
        // Nothing is sent once the manager is gone, for example after onDestroy.
        if (lockManager != null) {
            lockManager.sendDirective(md5Code, writeCallBack);
        }
    }

    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
        }
    };
    /**
     * timer1 limits the Bluetooth delete to 15 s, and timer2 limits the gateway delete to 60 s.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    /**
     * Each flag is true while its delete waits for an answer. Success, failure or timeout clears
     * it, and onResume restarts only the timers whose flag is still set.
     */
    private boolean missDialog1;
    private boolean missDialog2;

    /**
     * 定时器 time1 方法
     */
    public void startTimer1() {
        // Cancels any running timer1 first, so a restart never leaves two countdowns running.
        stopTimer1();
        // 15000 ms in total. The 1000 ms ticks do nothing.
        countDownTimer1 = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If a success already cleared missDialog1, expiry does nothing. This keeps a late
                // timeout from showing an error after the delete has finished.
                if (missDialog1) {
                    missDialog1 = false;
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    // The gateway delete is offered only when the lock was never connected. For
                    // example, wifi 1, connected false and an eight-character gateway show the
                    // dialog, while connected true shows the failure toast.
                    if (wifi == 1 && !connected && gateway != null && gateway.length() > 6) {
                        DialogCommon dialog = new DialogCommon(Activity_SetPwd.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String str) {
                                if (str != null) {
                                    if (str.equals("22222")) {
                                        LoadingStaticDialog.showLoadingDialog(Activity_SetPwd.this, getResources().getString(R.string.two_70));
                                        startTimer2();
                                        missDialog2 = true;
                                        OperatorApi api = OperatorApi.wifiDeletePwd(Activity_SetPwd.this, gateway, sn, "0", 1, UUID.randomUUID().toString(), "");
                                        api.setTag("155");
                                        ApiClient.postRequestNoCache(Activity_SetPwd.this, api);
                                    }
                                }
                            }
                        });
                        dialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialog.setContent(getResources().getString(R.string.two_152));
                        dialog.setRightBtnTitle(getResources().getString(R.string.two_153));
                        dialog.show();
                    } else {
                        XToastUtil.showToast(Activity_SetPwd.this, getResources().getString(R.string.two_15));
                    }
                }
            }
        }.start();
    }

    /**
     * 停止定时器
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    /**
     * 定时器 time2 方法
     */
    public void startTimer2() {
        stopTimer2();
        // 60000 ms in total, which allows for the longer gateway round trip. The ticks are unused.
        countDownTimer2 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A timeout after a "155" answer is ignored because the handler has already
                // cleared missDialog2.
                if (missDialog2) {
                    missDialog2 = false;
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer2();
                    XToastUtil.showToast(Activity_SetPwd.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }

    /**
     * 停止定时器
     */
    public void stopTimer2() {
        LogUtils.d(TAG, "--------  stopTimer2  --------");
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /***
     * 向服务器查询锁的用户密码状态
     */
    private void checkLockIsFirstAddPwd() {
        // Tag "156" sends the answer to networkCodeSuccessDealWithModel. There, obj is cast to
        // String and compared with "NO".
        OperatorApi api = OperatorApi.checkisUserpassword(this, sn);
        api.setTag("156");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the BLE session and both timeouts. A delete still in progress
        // gets its timeout again on resume.
        disconnectBle();
        stopTimer1();
        stopTimer2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A restarted timer counts the full period again, not the time left before the pause.
        if (missDialog1) {
            startTimer1();
        }
        if (missDialog2) {
            startTimer2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static manager, so no session outlives the screen through the static field.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
    }

    private void disconnectBle() {
        // Stops any scan in every case. Disconnecting needs the lock's address, so it happens only
        // after a model supplied lockMacAddress.
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        // Cancels timer1 but keeps missDialog1, so a pending delete still gets its timeout on
        // resume.
        stopTimer1();
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String tag, int totalPage) {
        // Ends any refresh or load-more animation from the base class before the tag is handled.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // page is advanced on every successful response, including the tagged requests below.
        page++;
        if (isFooterEnable) {
            smartRefreshLayout.setLoadmoreFinished(page >= totalPage);
        }
        if (tag != null) {
            // The server confirmed the Bluetooth delete, so the pending state and timer1 are
            // cleared before the success toast.
            if (tag.equals("111")) {
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();

                XToastUtil.showToast(Activity_SetPwd.this, getResources().getString(R.string.toast_delete_success));
            } else if (tag.equals("155")) {
                LoadingStaticDialog.loadDialogDismiss();
                missDialog2 = false;
                stopTimer2();
                XToastUtil.showToast(Activity_SetPwd.this, getResources().getString(R.string.toast_delete_success));
            } else if (tag.equals("156")) {
                String type = (String) obj;
                if ("NO".equals(type)) {
                    search();
                }
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
        // Only the gateway delete gets its own failure handling here. Failures for "111" and "156"
        // go only to the base class, and timer1 reports the delete after 15 s.
        if (tag != null && tag.equals("155")) {
            LoadingStaticDialog.loadDialogDismiss();
            missDialog2 = false;
            stopTimer2();
            XToastUtil.showToast(this, getResources().getString(R.string.act_m300_open_failed_title));
        }
    }
}
