/*
 * Lets the user switch a lock's magnet-based auto-close on or off and pick its time in seconds,
 * then writes that setting to the lock over Bluetooth and reports it to the server. On start it
 * decodes binding and manufacture keys from the intent's snInfo, reads the allowed time range from
 * command parameter "10002", and connects to the lock, reusing a LockerModel cached in SQLite or
 * else scanning. After connecting, locks whose function list holds "6001" are asked for
 * advertising data and then for their current configuration, whose reply fills the controls.
 * Pressing the config button fetches server UTC time, requests fresh advertising data, and only
 * then sends the configure command; the write result triggers a server notice whose response
 * closes the screen. Two countdown timers bound the connect wait and the configure wait.
 */
package com.zalrozo.airbnk_guest.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.Constants;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UTCTimeApi;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_MLockConfigSet_magnet extends ZBaseActivity {
    private int autoCloseMark;
    private int tongueTime;
    /**
     * Stays 0 until a configuration reply sets it, then is sent back unchanged by configLocker, so
     * configuring without a prior read sends 0.
     */
    private int closeTime = 0;
    private String direction;
    private int autoSpin;
    /**
     * Static, so the model and the manager are shared by every instance of this activity and
     * outlive any one of them; search destroys the previous manager before it builds a new one.
     */
    private static LockerModel lockerModel;
    /**
     * finishGetInfo is cleared by each search and set once the configuration read has been sent,
     * so the first advertising reply after connecting reads the configuration and every later one
     * configures the lock.
     */
    private boolean missDialog, missDialog1,finishGetInfo;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer1;
    /**
     * Set only from a UTC response with a nonzero time; configLocker reads it, so configuring
     * waits for that response.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;
    private static LockManager lockManager;
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams=new ArrayList<>();
    /**
     * Last connection-icon state drawn; it starts at 0, which matches no state, so the first
     * refreshBtnImg call always draws.
     */
    private int lastIndex;
    private String snInfo,magnet,sn, bindingKey, manufactureKey,appKey, handwareversion, softversion;
    //---ui
    SeekBar seekBarAuto;
    TextView tvAutoTime;
    Switch btnMagnetSwitch;
    LinearLayout autoView,back;
    Button btn_config;
    SimpleDraweeView img_state;
    TextView tv_state;
    ImageView img_reconnect;
    /**
     * Whether this list contains "6001" decides if the current configuration is read from the lock
     * after connecting.
     */
    private List<String> listGongnengCode=new ArrayList<>();
    /////////////////////////////////////////////////////////////////////////////
    private SQLiteDatabase db,db1;
    /**
     * Seconds as a decimal string; the config button refuses to send while the switch is on and
     * this is "0".
     */
    private String magnetTime="0";
    /**
     * Defaults used unless parameter "10002" supplies a range; with 3 and 180 the seek bar runs
     * from 0 to 177 and maps to 3 to 180 seconds.
     */
    private int magnettimeMin=3,magnettimeMax=180;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_lock_set_config_magnet);
        super.onCreate(savedInstanceState);
        initUIView();
        sn = this.getIntent().getStringExtra("sn");
        snInfo = this.getIntent().getStringExtra("snInfo");
        appKey = this.getIntent().getStringExtra("appKey");
        magnet = this.getIntent().getStringExtra("magnet");
        magnetTime = this.getIntent().getStringExtra("magnetTime");
        // All these extras are needed: initView loops over listAllCommandParams and cuts snInfo,
        // so a missing one throws there.
        listAllCommandParams= (List<AllDeviceInfoApi.AllCommandParamsEntity>) this.getIntent().getSerializableExtra("listAllCommandParams");
        listGongnengCode= (List<String>) this.getIntent().getSerializableExtra("listGongnengCode");
        // initView also starts the first connection attempt, so the reconnect and config listeners
        // are attached after the search has begun.
        initView();
        initClick();
    }

    private void initUIView() {
        seekBarAuto = findViewById(R.id.seek_bar_auto);
        tvAutoTime = findViewById(R.id.tv_auto_time);
        btnMagnetSwitch =findViewById(R.id.btn_switch_magnet);
        autoView = findViewById(R.id.view_autolock);
        back = findViewById(R.id.config_back);
        img_state = findViewById(R.id.img_state);
        img_reconnect = findViewById(R.id.img_reconnect);
        tv_state = findViewById(R.id.tv_state);
        btn_config = findViewById(R.id.btn_config);
    }

    private void initView() {
        for (AllDeviceInfoApi.AllCommandParamsEntity ent:listAllCommandParams
        ) {
            // The range values are parsed as integers; a non-numeric value throws
            // NumberFormatException.
            if(ent.getFparamcode().equals("10002")){
                magnettimeMin=Integer.parseInt(ent.getFminValue());
                magnettimeMax=Integer.parseInt(ent.getFmaxValue());
            }
        }
        // The seek bar counts from 0, so progress is an offset from magnettimeMin.
        seekBarAuto.setMax(magnettimeMax - magnettimeMin);
        DBOpenHelper helper = new DBOpenHelper(this);
        db1 = helper.getReadableDatabase();
        db = helper.getWritableDatabase();

        // Keeps only the text after the last '&', e.g. "a&b&c" gives "c", then strips carriage
        // returns and line feeds before decoding.
        String ss = snInfo.substring(snInfo.lastIndexOf("&") + 1);
        String nn = ss.replaceAll("[\\r\\n]", "");
        // The decoded map must hold both keys, because toString is called on each value.
        Map<String, Object> map = BaseUtils.dispose(nn, appKey);
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnMagnetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Hides the time controls when switched off; the time itself is kept.
                autoView.setVisibility(b ? View.VISIBLE : View.GONE);
                // Turning the switch on while the lock reports magnet off resets the time to the
                // minimum, e.g. "3" with the default range.
                if("0".equals(magnet)&&b)
                    magnetTimeChanged(0);
            }
        });
        seekBarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Also fires for programmatic setProgress calls, so refreshView's setProgress
                // rewrites the label and magnetTime a second time.
                magnetTimeChanged(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The icon shows connecting and the 40-second timer starts before the scan, so a search
        // that never connects ends in the failure state.
        refreshBtnImg(1);
        startTimer();
        search();
    }

    private void refreshView() {
        if("1".equals(magnet)){
            // Converts seconds back to a bar offset: with min 3 and magnetTime "30", progress 27
            // shows "30" plus the unit.
            magnetTimeChanged(Integer.parseInt(magnetTime) - magnettimeMin);
            seekBarAuto.setProgress(Integer.parseInt(magnetTime) - magnettimeMin);
            seekBarAuto.setVisibility(View.VISIBLE);
            // Checking the switch fires its listener, which shows the time controls; magnet is "1"
            // here, so the time is not reset.
            btnMagnetSwitch.setChecked(true);
        }else{
            autoView.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounces rapid taps so only one UTC request starts the configure sequence.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_config)) {
                    if (btnMagnetSwitch.isChecked() && "0".equals(magnetTime)) {
                        // The button stays enabled so the user can retry after fixing the time.
                        findViewById(R.id.btn_config).setEnabled(true);
                        Toast.makeText(Activity_MLockConfigSet_magnet.this,getResources().getString(R.string.two_14),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Configuring continues in the "114" response handler once server time
                    // arrives.
                    getUTCTime();
                }
            }
        });
        img_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
                search();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
            }
        });

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        // The base class handles the event first; only request code 10048 adds a server notice
        // here.
        handleEvent(event);
        if (event.requestCode == 10048) {
            Log.i(TAG,"------------- noticeAfterSet -------------");
            // Every field other than the magnet flag and time is passed as -1 or "-1"; the "123"
            // tag makes the response toast success and close the screen.
            OperatorApi noticeDT = OperatorApi.noticeAfterConfiguration(this, sn, -1,-1,-1,btnMagnetSwitch.isChecked() ? 1 : 0,
                    magnetTime == null
                            ? 0 : Integer.parseInt(magnetTime),-1,-1,-1, "-1");
            noticeDT.setTag("123");
            ApiClient.postRequestNoCache(this, noticeDT);
        }
    }

    /**
     * 服务端返回正常数据
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object content, String thisUrl, int havePermission) {
        super.networkCodeSuccessDealWithModel(content, thisUrl, havePermission);
        if (thisUrl == null) {
            return;
        }
        // The request tag chosen when a call was sent selects how its response is handled.
        if (thisUrl.equals("123")) {
            XToastUtil.showToast(this, R.string.network_modify_success);
            finish();
        } else if (thisUrl.equals("124")) {
            XToastUtil.showToast(this, R.string.network_modify_success);
            EventBus.getDefault().post(new ZEventEntity(10015));
            finish();
        } else if (thisUrl.equals("1244")) {
        } else if (thisUrl.equals("126")){
            DeviceDetailInfoApi.InfoDetail deviceDetailInfoApi = DeviceDetailInfoApi.getModelFromNet(content);
            // Device details from the server replace the magnet state and time, and refreshView
            // then shows them.
            magnet = String.valueOf(deviceDetailInfoApi.getMagnet());
            magnetTime = String.valueOf(deviceDetailInfoApi.getMagnetTime());

            refreshView();
        }else if (thisUrl.equals("114")) {
            UTCTimeApi.UTCTimeEntity uTCTimeApi = UTCTimeApi.getModelFromNet(content);
            // A null entity or a zero UTC time is ignored, so no dialog opens and nothing is sent
            // to the lock.
            if (uTCTimeApi != null && uTCTimeApi.getUtcTime() != 0) {
                timeEnt = uTCTimeApi;
                LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_89));
                // The 30-second timer and missDialog1 are set before the advertising request, so a
                // lock that never answers still gets the dialog dismissed with a failure toast.
                startTimer1();
                missDialog1 = true;
                getAdvertisingInfo();
            }
        }
    }

    /**
     * 服务端返回错误数据
     */
    @Override
    public void networkCodeFailureDealWithMsg(int code, String response, String thisUrl) {
        super.networkCodeFailureDealWithMsg(code, response, thisUrl);
    }

    private void magnetTimeChanged(int progress) {
        String text = null;
        // Example: min 3 and progress 12 give "15" plus the unit and magnetTime "15".
        text = (magnettimeMin + progress) + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(text);
        magnetTime = String.valueOf(magnettimeMin + progress);
    }



    /**
     * 刷新连接状态图标
     *
     * @param state 1连接中 2已连接 3连接失败
     */
    private void refreshBtnImg(int state) {
        // Repeating the current state is skipped, which keeps the connecting GIF from restarting
        // on every call.
        if(state==lastIndex){
            return;
        }
        lastIndex=state;
        switch (state) {
            case 1:
                // Loads the animated GIF from the app's assets and plays it automatically.
                AbstractDraweeController draweeController_bg = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse("asset://" + getPackageName() + "/connectting.gif"))
                        .build();
                img_state.setController(draweeController_bg);
                break;
            case 2:
                img_state.setImageDrawable(getDrawable(R.drawable.connected));
                break;
            case 3:
                img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
                break;
        }
    }

    /**
     * 发送UTC
     */
    private void getUTCTime() {

        UTCTimeApi uTCTimeApi = UTCTimeApi.getUtcTime(this, sn);
        uTCTimeApi.setTag("114");//设置标签
        ApiClient.getRequestNoCache(this, uTCTimeApi);
    }

    /**
     * 配置门锁
     */

    private void configLocker() {
        // Uses the advertising data just received, passes the switch state as 1 or 0 in two
        // positions, and converts UTC milliseconds to seconds, e.g. 5000 becomes 5.
        String configStr = MainApi.configLock(lockerModel.getAdv().getData(), bindingKey, sn, manufactureKey, 2, btnMagnetSwitch.isChecked() ? 1 : 0, closeTime, btnMagnetSwitch.isChecked() ? 1 : 0, Integer.parseInt(magnetTime), (timeEnt.getUtcTime() / 1000), 2);
        LogUtils.d(TAG, "configLockerStr -> " + configStr);
        sendCode(configStr);

    }

    private void getAdvertisingInfo() {
        Log.i(TAG,"Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack as a LockerAdvertising object, which decides whether
        // configuration is read or written next.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * 下发获取配置信息指令
     *
     * @param bindingKey
     * @param manufactureId
     */
    private void getLockConfigurationInfo(String bindingKey, String manufactureId) {

        // Built from the latest advertising data, so it must follow a GetAdvCode reply.
        String getLockConfigurationInfostr = MainApi.getLockConfigurationInfo(lockerModel.getAdv().getData(), bindingKey, manufactureId);
        Log.i(TAG, "getLockConfigurationInfostr -> " + getLockConfigurationInfostr);
        sendCode(getLockConfigurationInfostr);

    }

    /**
     * 发送请求
     *
     * @param codeKey 请求参数
     */
    private void sendCode(String codeKey) {
        // With no manager the command is dropped silently.
        if (lockManager != null) {
            lockManager.sendDirective(codeKey, writeCallBack);
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Clearing finishGetInfo and disabling the button makes each new connection read
        // configuration again, where supported, before configuring is allowed.
        finishGetInfo=false;
        btn_config.setEnabled(false);
        // The manager is static, so one left by an earlier attempt or activity is destroyed before
        // a new one is made.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // A cached LockerModel for this sn lets the manager connect without scanning. If the blob
        // fails to deserialize, lockerModel is cleared and a scan is used instead.
        Cursor cist = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        // Only the first matching row is used.
        if (cist.moveToNext()) {
            ObjectInputStream ois = null;
            ByteArrayInputStream bais = null;
            // The blob is a Java-serialized LockerModel; any read or cast error falls into the
            // catch and leaves lockerModel null.
            byte[] blob = cist.getBlob(cist.getColumnIndex("lockModel"));
            try {
                // 创建字节输入流
                bais = new ByteArrayInputStream(blob);
                // 创建对象输入流，并封装字节流
                ois = new ObjectInputStream(bais);
                // 自定义还原类
                lockerModel = (LockerModel) ois.readObject();

            } catch (Exception e) {
                lockerModel = null;
                e.printStackTrace();
            } finally {
                if (ois != null){
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Cached path: the manager is given the stored model and connects directly on this
            // thread.
            if (lockerModel != null) {
                lockManager = new LockManager(Activity_MLockConfigSet_magnet.this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
            }
            // The cursor is closed on both branches, whether or not a row was found.
            cist.close();
        } else {
            cist.close();
        }
        // Runs when no cached row exists or the blob could not be read.
        if (lockManager == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gives the worker thread a Looper before the manager is built on it.
                    Looper.prepare();
                    lockManager = new LockManager(Activity_MLockConfigSet_magnet.this, 60, true, sn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> models) {
                            // Takes the first model reported and connects; an empty list leaves
                            // the scan running.
                            if (models.size() > 0) {
                                Log.i(TAG,"搜索到了!");
                                lockerModel = models.get(0);

                                lockManager.connectDevice(connectCallBack);
                            }

                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> detectedModels) {
                            Log.i(TAG,"onSearchStopped");
                        }
                    });
                }
            }).start();

        }


    }

    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int errorCode) {
            // Stops the 40-second timer so it cannot later overwrite the connected state.
            stopTimer();
            refreshBtnImg(2);
            tv_state.setText(getResources().getString(R.string.two_187));
            tv_state.setTextColor(getResources().getColor(R.color.nGreenColor));
            // With "6001" the button stays disabled until the configuration reply arrives;
            // otherwise it is enabled at once.
            if(listGongnengCode.contains("6001"))
                getAdvertisingInfo();
            else
                btn_config.setEnabled(true);
            // Watches this lock's MAC address so a later disconnect updates the screen.
            ClientManager.getClient(Activity_MLockConfigSet_magnet.this)
                    .registerConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int errorCode) {
            // The connect timer is not stopped here, so its own finish later repeats the failure
            // display.
            refreshBtnImg(3);
            tv_state.setText(getResources().getString(R.string.two_188));
            img_reconnect.setVisibility(View.VISIBLE);
            tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
        }
    };

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 16: 已连接, 32: 已断开
            if (status == Constants.STATUS_CONNECTED) {

            } else if (status == Constants.STATUS_DISCONNECTED) {
                // On disconnect the button is disabled and the listener removed; it is registered
                // again on the next successful connect.
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.VISIBLE);
                btn_config.setEnabled(false);
                ClientManager.getClient(Activity_MLockConfigSet_magnet.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };

    //------------------------------------------------------------------------------------------
    // 指令写入结果回调
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object obj, byte[] data) {
            // An advertising reply answers either the post-connect request or the config button's
            // request, told apart by finishGetInfo.
            if (obj instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    lockerModel.setAdv((LockerAdvertising) obj);
                    // First reply on a "6001" lock: mark it and read configuration instead of
                    // writing.
                    if((!finishGetInfo)&&listGongnengCode.contains("6001")){
                        finishGetInfo=true;
                        getLockConfigurationInfo(bindingKey, manufactureKey);
                        return;
                    }
                    // Later replies, or any reply on a lock without "6001", send the configure
                    // command.
                    configLocker();
                }
            } else {
                // Other replies are classified by ResultMonitor; only types 24 and 4 are acted on.
                int type = ResultMonitor.checkDataType(data);
                Log.i(TAG,"操作类型为：" + type);
                if (type == 24) {
                    btn_config.setEnabled(true);
                    // Fields are read at fixed offsets; bytes 8 and 10 are masked as unsigned,
                    // e.g. byte 8 = 3 gives closeTime 30 seconds and byte 10 = 0xB4 gives "180".
                    direction = String.valueOf(data[6] + 1);
                    Log.i(TAG,"操作类型为" + "direction:" + direction);
                    autoCloseMark = data[7];
                    closeTime = (data[8]&0xff)*10;//以s为精度
                    magnet = String.valueOf(data[9]);
                    magnetTime = String.valueOf(data[10]&0xff);
                    Log.i(TAG,"操作类型为" + "magnetTime:" + magnetTime);
                    autoSpin = data[11];
                    tongueTime = data[12] & 0xFF;

                    OperatorApi noticeDT = OperatorApi.noticeAfterConfiguration(Activity_MLockConfigSet_magnet.this, sn,-1,-1,-1,"1".equals(magnet) ? 1 : 0,
                            magnetTime == null
                                    ? 0 : Integer.parseInt(magnetTime),-1,-1,-1, "-1");
                    // The controls are refreshed from the lock's values before the notice is sent;
                    // its "1244" response does nothing further.
                    refreshView();
                    noticeDT.setTag("1244");
                    ApiClient.postRequestNoCache(Activity_MLockConfigSet_magnet.this, noticeDT);
                } else if (type == 4) {
                    // The notice uses the switch state and time the user chose, and is built
                    // before magnet is updated to match.
                    OperatorApi noticeDT = OperatorApi.noticeAfterConfiguration(Activity_MLockConfigSet_magnet.this, sn,-1,-1,-1,btnMagnetSwitch.isChecked() ? 1 : 0,
                            magnetTime == null
                                    ? 0 : Integer.parseInt(magnetTime),-1,-1,-1, "-1");
                    if(btnMagnetSwitch.isChecked())
                        magnet="1";
                    else
                        magnet="0";
                    refreshView();
                    noticeDT.setTag("123");
                    ApiClient.postRequestNoCache(Activity_MLockConfigSet_magnet.this, noticeDT);
                }
            }
        }

        @Override
        public void onFailed(int code, byte[] data) {
            // Write failures are only logged; the configure wait is still ended by the 30-second
            // timer.
            Log.i(TAG,"onFailed ------   errorCode -> " + code);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Server details are fetched on every resume, and their response redraws the controls.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Tagged "126", so the response updates magnet and magnetTime and calls refreshView.
        DeviceDetailInfoApi deviceDetailInfoApi = DeviceDetailInfoApi.getDeviceDetailInfo(this, sn);
        deviceDetailInfoApi.setTag("126");
        ApiClient.getRequestNoCache(this, deviceDetailInfoApi);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener first keeps destroy from triggering the disconnect handler.
        if (lockerModel != null) {
            ClientManager.getClient(this)
                    .unregisterConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        }
        // The manager is destroyed but not cleared; the reconnect icon shown here calls search,
        // which builds a new one.
        if (lockManager != null) {
            lockManager.destory();
            btn_config.setEnabled(false);
            refreshBtnImg(3);
            tv_state.setText(getResources().getString(R.string.two_188));
            tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
            img_reconnect.setVisibility(View.VISIBLE);
        }
        // Both timers are cancelled so neither fires while the screen is paused.
        stopTimer();
        stopTimer1();

    }

    public void startTimer() {
        stopTimer();
        //第一个参数表示总时间，第二个参数表示间隔时间。
        countDownTimer = new CountDownTimer(40000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Shows the failure state in red and offers reconnect; a later successful connect
                // overwrites it.
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(Color.RED);
            }
        }.start();
    }

    public void stopTimer() {
        Log.i(TAG,"--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void startTimer1() {
        stopTimer1();
        //第一个参数表示总时间，第二个参数表示间隔时间。
        countDownTimer1 = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // missDialog1 is set when the loading dialog opens, so the timeout only toasts and
                // dismisses while it is still set.
                if (missDialog1) {
                    XToastUtil.showToast(Activity_MLockConfigSet_magnet.this, getResources().getString(R.string.two_15));
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog1 = false;
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG,"--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }
}
