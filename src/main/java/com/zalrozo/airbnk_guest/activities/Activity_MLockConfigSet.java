/*
 * Lets the user read and change a Bluetooth lock's settings (auto-close, direction, magnet sensor,
 * tongue, lock-open and turn times, auto spin) and reports them to the server. Each resume fetches
 * the device detail (tag "112"); its reply fills the setting fields, and initView sizes the seek
 * bars from the parameter ranges, derives the command keys from snInfo, shows only the rows whose
 * menu codes are listed, and starts the Bluetooth search under a 40-second timer. After
 * connecting, when feature 6001 is listed, an advertising request leads to a settings read whose
 * type-24 reply is copied into the fields and posted. The config button fetches the server's UTC
 * time (tag "114") and requests advertising again; that reply sends the settings command, then the
 * tongue command when needed. The final post (tag "123") closes the screen, and the seek-bar
 * listeners keep closeTime, magnetTime, tongueTime and turnTime in step with what the commands and
 * posts read.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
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
import com.zalrozo.airbnk_guest.views.SegmentControlView;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_MLockConfigSet extends ZBaseActivity {
    SimpleDraweeView img_state;
    ImageView img_reconnect;
    TextView tv_state;
    LinearLayout autoZhuandong;
    LinearLayout autoView;
    LinearLayout enableSensor;
    LinearLayout enableTongue;
    LinearLayout enableSuokai;
    LinearLayout enableTurnaround;

    Button btn_config;

    Switch btnSwitch;
    Switch btnSwitch_auto_zhuandong;
    Switch btnMagnetSwitch;
    LinearLayout btn_autoLockswitch;
    LinearLayout direction_view;
    TextView btn_door_direction;

    SegmentControlView segmentControl;
    LinearLayout back;
    SeekBar seekBarAuto;
    SeekBar seekBarTongue;
    SeekBar seekBarSuokai;
    SeekBar seekBarTurn;
    TextView tvAutoTime;
    TextView tvTongueTime;
    TextView tvSuokaiTime;
    TextView tvturntime;

    /**
     * Guards the 30-second config timeout: missDialog1 is true while the loading dialog from the
     * "114" reply is showing, so the timeout toasts and dismisses only if configuration has not
     * finished.
     */
    private CountDownTimer countDownTimer1;
    private boolean missDialog1;
    private DeviceDetailInfoApi.InfoDetail infoEntity;
    /**
     * magnetTime starts as "0" so the parseInt calls in configLocker and the posts have a number
     * before the server or lock sets it; bindingKey and manufactureKey are derived in initView
     * from snInfo and appKey.
     */
    private String snInfo, appKey, direction, magnet, magnetTime = "0", manufactureKey, bindingKey;
    /**
     * db1 is read by search and db is handed to LockManager; both are opened in initView and
     * closed by closeDatabases.
     */
    private SQLiteDatabase db, db1;
    /**
     * getDeviceInfo is set when feature 6001 is listed and makes a connect read the lock's
     * settings first; finishGetInfo records that this read was sent, so later advertising replies
     * go to configLocker instead.
     */
    private boolean getDeviceInfo, finishGetInfo;
    /**
     * closeTime is posted as it is but sent to the lock divided by 10; tongueTime also carries the
     * lock-open time whenever the 6007 bar or the lock's reply sets it.
     */
    private int tongueTime, suokaiTime, autoCloseMark, autoSpin, closeTime;
    /**
     * Set only by a successful "114" reply; configLocker reads its time, so a settings command can
     * be built only after the config button's time request.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;
    /**
     * 特殊功能标识(是否需要关锁磁铁开启，舌头舌头)
     */
    private boolean needSuokai;
    /**
     * needTongue and needSuokai make the type-4 reply send the tongue command before the final
     * post instead of posting at once.
     */
    private boolean needTongue, needTurnaround;
    /**
     * Last state drawn by refreshBtnImg; it starts at 0, so the first call always draws.
     */
    private int lastIndex;
    /**
     * 40-second connect timeout, started by initView and the reconnect button and stopped by a
     * successful connect.
     */
    private CountDownTimer countDownTimer;
    // 蓝牙锁扫描管理类
    private static LockManager lockManager;
    // 蓝牙对象实例
    private static LockerModel lockerModel;

    /**
     * Replaced in onCreate by the matching intent extras.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    // 菜单代码集合
    private List<String> listCaidanCode = new ArrayList<>();
    // 功能代码集合
    private List<String> listGongnengCode = new ArrayList<>();
    // 所有指令（参数）集合
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();

    /**
     * Defaults for the seek-bar ranges; initView overwrites each pair whose parameter code appears
     * in listAllCommandParams.
     */
    private int autoClosetimeMin = 10, autoClosetimeMax = 1800;
    private int magnettimeMin = 3, magnettimeMax = 180;
    private int tonguetimeMin = 1, tonguetimeMax = 10;
    private int suokaitimeMin = 3, suokaitimeMax = 10;
    /**
     * progress 15 on the turn bar is shown as 1.5 and stored as 150; refreshView maps it back with
     * turnTime/10.
     */
    private int turnTime=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_set_config);
        super.onCreate(savedInstanceState);
        initUIView();
        // infoEntity must be in the intent: loadData reads its serial number on every resume,
        // before the "112" reply replaces it.
        infoEntity = (DeviceDetailInfoApi.InfoDetail) getIntent().getSerializableExtra("infoEntity");
        // Menu codes in listCaidanCode decide which rows initView shows and which auto-close
        // mapping applies; feature codes in listGongnengCode decide whether the lock's settings
        // are read after connecting.
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");

        // Shows the connecting animation; the data load itself starts from onResume.
        refreshBtnImg(1);
        initClick();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Config stays disabled until the lock connects; the connect callback or the type-24
        // settings reply enables it.
        btn_config.setEnabled(false);
        // Each matching parameter code overwrites the default min and max for that bar; parseInt
        // throws on a non-numeric value.
        Iterator<AllDeviceInfoApi.AllCommandParamsEntity> it = listAllCommandParams.iterator();
        while (it.hasNext()) {
            AllDeviceInfoApi.AllCommandParamsEntity all = it.next();
            if (all.getFparamcode().equals("10001")) {
                autoClosetimeMin = Integer.parseInt(all.getFminValue());
                autoClosetimeMax = Integer.parseInt(all.getFmaxValue());
            } else if (all.getFparamcode().equals("10002")) {
                magnettimeMin = Integer.parseInt(all.getFminValue());
                magnettimeMax = Integer.parseInt(all.getFmaxValue());
            } else if (all.getFparamcode().equals("10003")) {
                tonguetimeMin = Integer.parseInt(all.getFminValue());
                tonguetimeMax = Integer.parseInt(all.getFmaxValue());
            }else if (all.getFparamcode().equals("10010")) {
                suokaitimeMin = Integer.parseInt(all.getFminValue());
                suokaitimeMax = Integer.parseInt(all.getFmaxValue());
            }
        }
        // Bars run from 0 to max minus min and each listener adds the minimum back, so progress 0
        // stands for the minimum.
        seekBarSuokai.setMax(suokaitimeMax - suokaitimeMin);
        // With 6002 the auto-close bar moves in steps of 10: the default range 10..1800 gives max
        // 179, which noMagnetTimeChanged maps to 1800.
        if(!listCaidanCode.contains("6002")){
            seekBarAuto.setMax(autoClosetimeMax - autoClosetimeMin);
        }else{
            seekBarAuto.setMax((autoClosetimeMax - autoClosetimeMin)/10);
        }

        seekBarTongue.setMax(tonguetimeMax - tonguetimeMin);

        // 打开数据库并解析snInfo中的密钥
        closeDatabases();
        DBOpenHelper helper = new DBOpenHelper(this);
        db1 = helper.getReadableDatabase();
        db = helper.getWritableDatabase();
        // The part of snInfo after the last "&", with line breaks removed, is decoded with appKey
        // into the two keys that every lock command is built with.
        String version = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
        Map netInfo = BaseUtils.dispose(version, appKey);
        bindingKey = netInfo.get("bindingKey").toString();
        manufactureKey = netInfo.get("manufactureKey").toString();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_MLockConfigSet.this.finish();
            }
        });

        if (listCaidanCode.contains("6002")) {
            // 有锁门方向选项
            direction_view.setVisibility(View.VISIBLE);
        }
        if (listCaidanCode.contains("6003")) {
            //有锁门选项
            btn_autoLockswitch.setVisibility(View.VISIBLE);
            // Turning auto-close on shows its row; if the lock was not already set to auto-close
            // and fine steps apply (6003 without 6002), the bar is reset to its minimum.
            btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    autoView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    if (isChecked) {  // checked

                            if(autoCloseMark!=1){
                                if (listCaidanCode.contains("6003")) {
                                    if(!listCaidanCode.contains("6002")){
                                        seekBarAuto.setProgress(0);
                                    }
                                }
                            }
                        }
                }

            });
            // The same bar edits either the magnet time or the close time, chosen by the magnet
            // switch at each change; the close-time mapping follows the 6002 check made above.
            seekBarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged (SeekBar p1, int p2, boolean p3) {
                    if (btnMagnetSwitch.isChecked()) {
                        magnetTimeChanged(p2);
                    } else {
                        if (listCaidanCode.contains("6003") && !listCaidanCode.contains("6002")) {
                            noMagnetTimeChanged1(p2);
                        } else {
                            noMagnetTimeChanged(p2);
                        }
                    }
                }
                @Override
                public void onStartTrackingTouch (SeekBar p1) {
                }
                @Override
                public void onStopTrackingTouch (SeekBar p1) {
                }
            });

        }

        if (listCaidanCode.contains("6004")) {
            //有关锁开门选项
            enableSensor.setVisibility(View.VISIBLE);
            btnMagnetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // Swapping the range here does not move the bar, so its progress is read
                        // against the new range. Switching off selects the close-time range that
                        // matches the 6002 setting.
                        seekBarAuto.setMax(magnettimeMax - magnettimeMin);
                    } else if (!listCaidanCode.contains("6002")) {
                        seekBarAuto.setMax(autoClosetimeMax - autoClosetimeMin);
                    } else {
                        seekBarAuto.setMax((autoClosetimeMax - autoClosetimeMin)/10);
                    }

                }
            });
        }

        if (listCaidanCode.contains("6005")) {
            //有舌头选项
            needTongue = true;

            // The tongue time reaches the lock only through configLockerTongue, after the settings
            // command's type-4 reply.
            enableTongue.setVisibility(View.VISIBLE);
            seekBarTongue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged (SeekBar p1, int p2, boolean p3) {
                    tongueTimeChanged(p2);
                }

                @Override
                public void onStartTrackingTouch (SeekBar p1) {
                    // Touching the bar first snaps it to the minimum, so each drag starts from
                    // tonguetimeMin.
                    p1.setProgress(0);
                }

                @Override
                public void onStopTrackingTouch (SeekBar p1) {
                }
            });
        }

        if (listCaidanCode.contains("6008")) {
            //有转门时间，转门时间选项
            needTurnaround=true;
            enableTurnaround.setVisibility(View.VISIBLE);
            // The turn time is sent only inside the tongue command, so it reaches the lock only
            // when 6005 or 6007 is listed.
            seekBarTurn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
                    turnTimeChanged(p2);
                }

                @Override
                public void onStartTrackingTouch(SeekBar p1) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar p1) {
                }
            });
        }

        if (listCaidanCode.contains("6006")) {
            //有自动转门开启选项
            autoZhuandong.setVisibility(View.VISIBLE);
        }

        if(listCaidanCode.contains("6007")){
            //锁门，锁门时间选项
            needSuokai = true;
            enableSuokai.setVisibility(View.VISIBLE);
            // The lock-open value is stored in tongueTime as well, because the tongue command and
            // the type-18 post send that field.
            seekBarSuokai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged (SeekBar p1, int p2, boolean p3) {
                    SuokaiTimeChanged(p2);
                }
                @Override
                public void onStartTrackingTouch (SeekBar p1) {
                    // As with the tongue bar, touching snaps the bar to suokaitimeMin first.
                    p1.setProgress(0);
                }
                @Override
                public void onStopTrackingTouch (SeekBar p1) {
                }
            });
        }
        // The timer starts before the search so a lock that never answers ends in the reconnect
        // state after 40 seconds.
        startTimer();
        refreshView();
        search();
    }

    /**
     * 绑定ui对象
     */
    private void initUIView() {
        seekBarAuto = (SeekBar) findViewById(R.id.seek_bar_auto);
        seekBarTongue = (SeekBar) findViewById(R.id.seek_bar_tongue);
        seekBarSuokai = (SeekBar) findViewById(R.id.seek_bar_suokai);
        tvAutoTime = (TextView) findViewById(R.id.tv_auto_time);
        tvTongueTime = (TextView) findViewById(R.id.tv_tongue_time);
        tvSuokaiTime = (TextView) findViewById(R.id.tv_suokai_time);
        btnSwitch = (Switch) findViewById(R.id.btn_switch);
        autoView = (LinearLayout) findViewById(R.id.view_autolock);
        btnMagnetSwitch = (Switch) findViewById(R.id.btn_switch_magnet);
        btnSwitch_auto_zhuandong = (Switch) findViewById(R.id.btn_switch_auto_zhuandong);
        autoZhuandong = (LinearLayout) findViewById(R.id.view_auto_zhuandong);
        enableSensor = (LinearLayout) findViewById(R.id.view_enablesensor);
        direction_view = (LinearLayout) findViewById(R.id.direction_view);
        enableTongue = (LinearLayout) findViewById(R.id.view_tongue);
        enableSuokai = (LinearLayout) findViewById(R.id.view_suokai);
        btn_autoLockswitch = (LinearLayout) findViewById(R.id.view_btn_switch);

        segmentControl = (SegmentControlView) findViewById(R.id.segment_control_view);
        back = (LinearLayout) findViewById(R.id.config_back);
        //状态
        img_state = (SimpleDraweeView) findViewById(R.id.img_state);
        img_reconnect = (ImageView) findViewById(R.id.img_reconnect);
        tv_state = (TextView) findViewById(R.id.tv_state);
        btn_config = (Button) findViewById(R.id.btn_config);
        seekBarTurn = (SeekBar) findViewById(R.id.seek_bar_turn);
        tvturntime = (TextView) findViewById(R.id.tv_turn_time);
        btn_door_direction = (TextView) findViewById(R.id.btn_door_direction);
        enableTurnaround = (LinearLayout) findViewById(R.id.view_urnaround);
    }
    /**
     * 刷新数据
     */
    private void refreshView() {
        // Runs after the "112" load and after the "1244" post, so it shows whichever of the
        // server's or the lock's values was stored last.
        if (infoEntity != null) {

            // Auto spin is inverted: a stored 0 checks the switch, and the posts send 0 for a
            // checked switch.
            btnSwitch_auto_zhuandong.setChecked(autoSpin == 0);

            seekBarTurn.setProgress(turnTime/10);
            String t=tongueTime + getResources().getString(R.string.act_lock_config_time_unit);
            tvTongueTime.setText(t);
            seekBarTongue.setProgress(tongueTime - tonguetimeMin);
            // The lock-open bar is set from tongueTime because SuokaiTimeChanged and the type-24
            // reply keep that value there.
            seekBarSuokai.setProgress(tongueTime - suokaitimeMin);

            // direction "1" selects index 0 and any other number index 1; the posts send index
            // plus 1 back, and configLock gets 1 only for index 1.
            segmentControl.setSelectedIndex(Integer.parseInt(direction) == 1 ? 0 : 1);

            // Checking the switch runs its listener, which shows the auto row; the progress below
            // is restored only when auto-close is on.
            btnSwitch.setChecked(autoCloseMark == 1);

            if (btnSwitch.isChecked()) {
                if("1".equals(magnet)){
                    // magnetTime "30" with minimum 3 gives progress 27. The switch goes on first,
                    // and its range change may report the old progress as a magnet time.
                    int magnetProgress = Integer.parseInt(magnetTime) - magnettimeMin;
                    btnMagnetSwitch.setChecked(true);
                    seekBarAuto.setProgress(magnetProgress);
                }else {
                    if(listCaidanCode.contains("6003") && !listCaidanCode.contains("6002")){
                        // Fine steps: closeTime 30 with minimum 10 gives progress 20; on the
                        // coarse path (30-10)/10 gives 2, which noMagnetTimeChanged maps back to
                        // 30.
                        seekBarAuto.setProgress( closeTime - autoClosetimeMin);
                    }else {
                        seekBarAuto.setProgress((closeTime - autoClosetimeMin)/10);
                    }
                }
                autoView.setVisibility(View.VISIBLE);
            } else {
                autoView.setVisibility(View.GONE);
            }
        }
    }

    private void initClick() {
        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double taps are dropped; the sequence continues in the "114" reply of
                // networkCodeSuccessDealWithModel.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_config)) {
                    getUTCTime();
                }

            }
        });
        img_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the 40-second timeout and the search and shows the connecting state
                // again.
                startTimer();
                search();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
            }
        });
        btn_door_direction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                // Leaving for this screen pauses this one, which drops the Bluetooth connection;
                // coming back reloads the data and searches again.
                Intent intent = new Intent(Activity_MLockConfigSet.this, Activity_OpenDirection.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 事件总线回调
     */
    @Override

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent (ZEventEntity event) {
        // Other events go to the base class's handleEvent; event 10048 posts the settings on
        // screen, and the "123" reply closes the screen.
        handleEvent(event);
        if (event.requestCode == 10048) {
            Log.i(TAG, "------------- noticeAfterSetAutoCloseTime -------------");
            Log.i(TAG, "segmentControl.getSelectedIndex() -> " + segmentControl.getSelectedIndex());
            OperatorApi operatorApi = OperatorApi.noticeAfterConfiguration(Activity_MLockConfigSet.this, infoEntity.getSn(),
                    btnSwitch.isChecked() ? 1 : 0,
                    closeTime,
                    segmentControl.getSelectedIndex() + 1,
                    btnMagnetSwitch.isChecked()?1:0,
                    magnetTime == null ? 0 : Integer.parseInt(magnetTime),
                    -1,
                    btnSwitch_auto_zhuandong.isChecked()?0:1,
                    -1,
                    "-1");
            operatorApi.setTag("123");
            ApiClient.postRequestNoCache(Activity_MLockConfigSet.this, operatorApi);
            return;
        }
    }

    /**
     * 成功操作处理
     *
     * @param o            通用数据模型
     * @param tag          标识
     * @param index        当前列表条目下标
     */
    @Override
    public void networkCodeSuccessDealWithModel (Object o, String tag, int index) {
        super.networkCodeSuccessDealWithModel(o, tag, index);
        // Tags match the requests: "112" device detail, "114" UTC time, "1244" post of values read
        // from the lock, "123" post after configuring; other tags are ignored.
        if (tag != null) {
            if (tag.equals("123")) {
                // Configuration finished: stopping the 30-second timer and clearing missDialog1
                // keep the timeout toast from firing after the screen closes.
                XToastUtil.showToast(this, R.string.network_modify_success);
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog1=false;
                Activity_MLockConfigSet.this.finish();
                return;
            }
            if (tag.equals("1244")) {
                refreshView();
                return;
            }
            if ("112".equals(tag)) {
                // Copies the server's settings into the fields; parseInt throws if any numeric
                // value is missing or not a number.
                infoEntity = DeviceDetailInfoApi.getModelFromNet(o);
                snInfo = infoEntity.getNewSninfo();
                appKey = infoEntity.getAppKey();
                autoCloseMark = Integer.parseInt(infoEntity.getAutoCloseMark());
                direction = infoEntity.getDirection();
                magnet = infoEntity.getMagnet();
                magnetTime = infoEntity.getMagnetTime();
                closeTime = Integer.parseInt(infoEntity.getAutoCloseTime());
                tongueTime = Integer.parseInt(infoEntity.getTongueTime());
                turnTime=Integer.parseInt(infoEntity.getTurnTime());
                autoSpin = Integer.parseInt(infoEntity.getAutoSpin());

                if (listGongnengCode.contains("6001")) {
                    //可以读取机器信息 并且有开机广播功能
                    getDeviceInfo = true;
                }
                // initView redoes the whole setup, including a new search, on every load.
                initView();
                return;
            }

            if (tag.equals("114")) {
                UTCTimeApi.UTCTimeEntity modelFromNet = UTCTimeApi.getModelFromNet(o);
                // A missing reply or a zero time stops the sequence with no dialog and no message.
                if(modelFromNet != null && modelFromNet.getUtcTime()!=0){
                    timeEnt = modelFromNet;

                    LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_89));
                    // The 30-second timer dismisses the dialog if the "123" reply has not come by
                    // then; the advertising reply continues in writeCallBack.
                    startTimer1();
                    missDialog1 = true;
                    getAdvertisingInfo();
                }
                return;
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int stateCode, String tag, String message) {
        super.networkCodeFailureDealWithMsg(stateCode, tag, message);

    }

    /**
     * The two ints are added before the unit is appended: minimum 3 and progress 27 show 30 and
     * store "30".
     */
    private void magnetTimeChanged(int progress) {
        String timeStr = magnettimeMin + progress + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(timeStr);
        magnetTime = String.valueOf(progress + magnettimeMin);

    }

    /**
     * Fine-step close time (6003 without 6002): minimum 10 and progress 20 give 30, stored in
     * closeTime and in magnetTime, so the magnet value sent with the magnet switch off follows the
     * close time.
     */
    private void noMagnetTimeChanged1(int progress) {
        String timeStr = autoClosetimeMin + progress + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(timeStr);
        magnetTime = String.valueOf(autoClosetimeMin + progress);
        closeTime =progress + autoClosetimeMin;
    }
    /**
     * Coarse close time: progress p becomes (p+1)*10, so 0 gives 10 and 2 gives 30;
     * autoClosetimeMin is not read here.
     */
    private void noMagnetTimeChanged(int progress) {
        int pro = (progress + 1) * 10;
        String timeStr = pro + getResources().getString(R.string.act_lock_config_time_unit);
        tvAutoTime.setText(timeStr);
        closeTime = pro;
    }

    /**
     * Progress 15 shows 15/10 = 1.5 and stores turnTime 150.
     */
    private void turnTimeChanged(int progress){
        Log.i("回转时间",""+progress);
           String timeStr = (float)progress/10 +getResources().getString(R.string.act_lock_config_time_unit);
            tvturntime.setText(timeStr);
            turnTime=progress*10;

    }

    /**
     * Minimum 1 and progress 4 show and store 5.
     */
    private void tongueTimeChanged(int progress) {
        String timeStr = tonguetimeMin + progress + getResources().getString(R.string.act_lock_config_time_unit);
        tvTongueTime.setText(timeStr);
        tongueTime = progress+tonguetimeMin;
    }

    /**
     * Both fields take the value; with 6005 and 6007 both listed, whichever bar moved last decides
     * the tongueTime that is sent.
     */
    private void SuokaiTimeChanged(int progress) {
        String timeStr = suokaitimeMin + progress + getResources().getString(R.string.act_lock_config_time_unit);
        tvSuokaiTime.setText(timeStr);
        suokaiTime = progress+suokaitimeMin;
        tongueTime =  progress+suokaitimeMin;

    }

    /**
     * Destroys any earlier manager first. A model stored in SDK_TBL for this serial lets the
     * connection start at once; otherwise a worker thread scans and connects to the first lock
     * reported.
     */
    private void search(){
        btn_config.setEnabled(false);
        if(lockManager!=null){
            lockManager.destory();
            lockManager = null;
        }
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{infoEntity.getSn()});
        if (cursor.moveToNext()) {
            // The blob holds a Java-serialized LockerModel; a failed read leaves lockerModel null
            // and falls through to the scan.
            byte[] model = cursor.getBlob(cursor.getColumnIndex("lockModel"));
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
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (lockerModel != null) {
                lockManager = new LockManager(Activity_MLockConfigSet.this, 60, true, infoEntity.getSn());
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                // The cursor is closed on this early return and again on the scan path below.
                cursor.close();
                return;
            }
        }
        //未搜索到锁，开始搜索
        cursor.close();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare gives this worker thread a Looper before LockManager is built on
                // it.
                Looper.prepare();
                lockManager = new LockManager(Activity_MLockConfigSet.this, 60, true, infoEntity.getSn());
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        if (lockerModels.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            // Only the first lock in the list is used; the shared connectCallBack
                            // then runs as on the direct path.
                            lockerModel = lockerModels.get(0);
                            lockManager.connectDevice(connectCallBack);
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> lockerModels) {
                        Log.i(TAG, "onSearchStopped");
                    }
                });

            }
        }).start();
    }

    /**
     * 请求广播信息
     */
    private void getAdvertisingInfo() {
        // The reply arrives in writeCallBack as a LockerAdvertising and leads either to the
        // settings read or to the settings command.
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * 获取锁锁相关选项信息
     */
    private void getLockConfigurationInfo(String bindKey, String mf) {
        // Needs the advertising data that writeCallBack stored; the lock answers with the type-24
        // packet handled there.
        String str = MainApi.getLockConfigurationInfo(lockerModel.getAdv().getData(), bindKey, mf);
        Log.i(TAG, "getLockConfigurationInfostr -> " + str);
        sendCode(str);
    }

    /**
     * 下发命令
     *
     * @param directive
     */
    private void sendCode(String directive) {
        // Commands are dropped when no manager exists.
        if (lockManager != null) {
            lockManager.sendDirective( directive,writeCallBack);
        }
    }

    /**
     * 开始重连计时
     */
    public void startTimer() {
        stopTimer();
        // 40 seconds with unused ticks; on finish the manager is destroyed and the reconnect
        // button shown in red.
        countDownTimer = new CountDownTimer(40000, 1000) {
            @Override
            public void onTick (long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopTimer();
                if (lockManager != null) {
                    lockManager.destory();
                }
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(Color.RED);
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止重连计时器
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 开始连接计时
     */
    public void startTimer1() {
        stopTimer1();
        // 30 seconds; the finish acts only while missDialog1 is set.
        countDownTimer1 = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick (long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (missDialog1) {
                    XToastUtil.showToast(Activity_MLockConfigSet.this, getResources().getString(R.string.two_15));
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog1=false;
                }
            }
        };
        countDownTimer1.start();
    }

    /**
     * 停止连接计时
     */
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }
    /**
     * 页面恢复时重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the device detail; its "112" reply reruns initView and so
        // reconnects after onPause dropped the connection.
        loadData();
    }
    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        DeviceDetailInfoApi deviceDetailInfo = DeviceDetailInfoApi.getDeviceDetailInfo(this, infoEntity.getSn());
        deviceDetailInfo.setTag("112");
        ApiClient.getRequestNoCache(this, deviceDetailInfo);
    }
    /**
     * 指令回调
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object b, byte[] data) {
            if (b instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising advertising = (LockerAdvertising) b;
                    // The stored advertising data is what every later command is built from.
                    lockerModel.setAdv(advertising);
                    // finishGetInfo is set before the read is sent. Only the first advertising
                    // reply after connecting triggers the settings read. Every later one leads to a
                    // write.
                    if(!finishGetInfo && getDeviceInfo){

                        finishGetInfo = true;
                        getLockConfigurationInfo(bindingKey, manufactureKey);
                    }else {
                        // The settings go first; with 6005 or 6007 its reply (type 4) then sends
                        // the tongue command, which carries the lock-open time.
                        configLocker();
                    }
                }
            } else {
                // Other replies are told apart by ResultMonitor's type: 24 carries the settings
                // parsed below, 4 leads to the tongue command or the final post, 18 leads to the
                // final post.
                int checkDataType = ResultMonitor.checkDataType(data);
                Log.i(TAG, "操作类型为：" + checkDataType);
                //判断操作类型
                if(checkDataType == 24){
                    btn_config.setEnabled(true);

                    // data[6] 0 gives direction "1"; data[8] 3 gives closeTime 30 on the coarse
                    // path; masking with 0xFF reads a byte as 0..255, so -56 becomes 200.
                    direction = String.valueOf(data[6]+1);
                    // autoCloseMark, magnet and autoSpin take the signed byte as it is.
                    autoCloseMark = data[7];
                    if(listCaidanCode.contains("6003") && !listCaidanCode.contains("6002")){
                        closeTime = data[10] & 0xFF;
                    }else{
                        closeTime =(data[8] & 0xFF)*10 ;
                    }
                    magnet = String.valueOf(data[9]);
                    magnetTime = String.valueOf(data[10]&0xff);
                    Log.i(TAG, "操作类型为：magnetTime:" + magnetTime);
                    //关门自动旋转是在此处读取
                    autoSpin = data[11];
                    tongueTime = data[12] & 0xFF;
                    //锁门时间
                    suokaiTime =tongueTime ;
                    //回转时间
                    turnTime =(int) data[13] & 0xFF ;
                    Log.i("回转时间111:",""+turnTime);
                    //发送数据
                    OperatorApi operatorApi = OperatorApi.noticeAfterConfiguration(Activity_MLockConfigSet.this, infoEntity.getSn(),
                            autoCloseMark,
                            closeTime,
                            Integer.parseInt(direction),
                            Integer.parseInt(magnet),
                            magnetTime == null ? 0 : Integer.parseInt(magnetTime),
                            -1,
                            autoSpin,
                            -1,
                            String.valueOf(turnTime));
                    operatorApi.setTag("1244");
                    ApiClient.postRequestNoCache(Activity_MLockConfigSet.this, operatorApi);
                    return;
                }else if (checkDataType == 4) {
                    //直接同步数据至网络端
                    if(needTongue || needSuokai){
                        configLockerTongue();
                    }else {
                        // Without tongue options the settings are posted at once, with tongue and
                        // turn sent as -1 and "-1".
                        OperatorApi operatorApi2 = OperatorApi.noticeAfterConfiguration(Activity_MLockConfigSet.this, infoEntity.getSn(),
                                btnSwitch.isChecked() ? 1 : 0,
                                closeTime,
                                segmentControl.getSelectedIndex() + 1,
                                btnMagnetSwitch.isChecked()?1:0,
                                magnetTime == null ? 0 : Integer.parseInt(magnetTime),
                                -1,
                                btnSwitch_auto_zhuandong.isChecked()?0:1,
                                -1,
                                "-1");
                        operatorApi2.setTag("123");
                        ApiClient.postRequestNoCache(Activity_MLockConfigSet.this, operatorApi2);
                    }

                } else if (checkDataType == 18){
                    //直接同步数据至网络端
                    OperatorApi operatorApi = OperatorApi.noticeAfterConfiguration(Activity_MLockConfigSet.this, infoEntity.getSn(),
                            btnSwitch.isChecked() ? 1 : 0,
                            closeTime,
                            segmentControl.getSelectedIndex() + 1,
                            btnMagnetSwitch.isChecked()?1:0,
                            magnetTime == null ? 0 : Integer.parseInt(magnetTime),
                            -1,
                            btnSwitch_auto_zhuandong.isChecked()?0:1,
                            tongueTime,
                            String.valueOf(turnTime));
                    operatorApi.setTag("123");
                    ApiClient.postRequestNoCache(Activity_MLockConfigSet.this, operatorApi);
                }
            }
        }

        @Override
        public void onFailed(int code, byte[] data) {
            // Only the manager is destroyed; the screen keeps its state, and a running 30-second
            // timer reports the timeout.
            Log.i(TAG, "onFailed ------   errorCode -> " + code);
            lockManager.destory();
        }
    };
    /**
     * 蓝牙连接回调
     */
    private final ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int state) {
            // Stopping the timer keeps the 40-second timeout from tearing down this connection.
            stopTimer();
            refreshBtnImg(2);
            tv_state.setText(getResources().getString(R.string.two_187));
            tv_state.setTextColor(getResources().getColor(R.color.nGreenColor));
            // With 6001 the settings are read first and the type-24 reply enables the button;
            // otherwise it is enabled now.
            if (getDeviceInfo) {
                // 获取蓝牙锁广播信息
                finishGetInfo = false;
                getAdvertisingInfo();
            } else {
                btn_config.setEnabled(true);
            }
            // The disconnect listener unregisters itself, so it is registered again on each
            // successful connect.
            ClientManager.getClient(Activity_MLockConfigSet.this).registerConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        }
        @Override
        public void onFailed(int code) {
            // The 40-second timer keeps running after a failed connect and, on finishing, shows
            // the same state again with red text.
            refreshBtnImg(3);
            tv_state.setText(getResources().getString(R.string.two_188));
            img_reconnect.setVisibility(View.VISIBLE);
            tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
        }
    };
    /**
     * 监听连接状态
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 16: 已连接, 32: 已断开
            if (status == Constants.STATUS_CONNECTED) {
            } else if (status == Constants.STATUS_DISCONNECTED) {
                // A drop disables config and offers reconnect; nothing reconnects until the button
                // is pressed or the screen resumes.
                Log.i(TAG, "蓝牙设备断开,重连");
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.VISIBLE);
                btn_config.setEnabled(false);
                ClientManager.getClient(Activity_MLockConfigSet.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };
    /**
     * 1 is the connecting animation from assets, 2 connected, 3 not connected; repeating the
     * current state does nothing, so the animation is not restarted.
     */
    private void refreshBtnImg(int stateIndex) {
        if (stateIndex == lastIndex) {
            return;
        }
        lastIndex = stateIndex;
        if (stateIndex == 1) {
            AbstractDraweeController draweeController1 = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse("asset://" + getPackageName() + "/connectting.gif")).build();
            img_state.setController(draweeController1);
        } else if (stateIndex == 2) {
            img_state.setImageDrawable(getDrawable(R.drawable.connected));
        } else if (stateIndex == 3) {
            img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
        }
    }

    /**
     * 获取锁UTC时间
     */
    private void getUTCTime() {
        UTCTimeApi utcTime = UTCTimeApi.getUtcTime(Activity_MLockConfigSet.this, infoEntity.getSn());
        utcTime.setTag("114");
        ApiClient.getRequestNoCache(this, utcTime);
    }

    /**
     * Looks up the highest version of command 2003 listed for this serial: no entry and "1.0" both
     * build the same command, and any other version sends nothing.
     */
    private void configLocker() {
        String version = "";
                DBOpenHelper helper = new DBOpenHelper(this);
        SQLiteDatabase database = helper.getReadableDatabase();
        try {
            String select="SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2003' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = database.rawQuery(select, new String[]{infoEntity.getSn()});
            if (cursor.moveToNext()) {
                version= cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            database.close();
        }
        if(!version.equals("")){
            if (version.equals("1.0")) {
                // closeTime goes divided by 10 (30 becomes 3), the UTC time divided by 1000 and
                // auto spin inverted as in the posts; magnetTime must parse as an int.
                String code = MainApi.configLock(lockerModel.getAdv().getData(),
                        bindingKey,
                        infoEntity.getSn(),
                        manufactureKey,
                        segmentControl.getSelectedIndex() == 1 ? 1 : 0,
                        btnSwitch.isChecked() ? 1 : 0,
                        closeTime/10,
                        btnMagnetSwitch.isChecked()?1:0,
                        Integer.parseInt(magnetTime),
                        timeEnt.getUtcTime()/1000,
                        btnSwitch_auto_zhuandong.isChecked()?0:1);
                LogUtils.d(TAG, "configLockerStr -> " + code);
                sendCode(code);
            }
        }else{
            String code = MainApi.configLock(lockerModel.getAdv().getData(),
                    bindingKey,
                    infoEntity.getSn(),
                    manufactureKey,
                    segmentControl.getSelectedIndex() == 1 ? 1 : 0,
                    btnSwitch.isChecked() ? 1 : 0,
                    closeTime/10,
                    btnMagnetSwitch.isChecked()?1:0,
                    Integer.parseInt(magnetTime),
                    timeEnt.getUtcTime()/1000,
                    btnSwitch_auto_zhuandong.isChecked()?0:1);
            LogUtils.d(TAG, "configLockerStr -> " + code);
            sendCode(code);
        }
    }

    /**
     * 设置舌头时间
     */
    private void configLockerTongue() {
        String version = "";
        DBOpenHelper helper = new DBOpenHelper(this);
        SQLiteDatabase database = helper.getReadableDatabase();
        try {
            // Same version rule as configLocker, for command 2004.
            String select="SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2004' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = database.rawQuery(select, new String[]{infoEntity.getSn()});
            if (cursor.moveToNext()) {
                version= cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            database.close();
        }
        if(!version.equals("")){
            if (version.equals("1.0")) {
                // tongueTime holds the tongue or lock-open time and turnTime the turn bar's value;
                // the lock answers with type 18.
                String code = MainApi.updateTongueTime(lockerModel.getAdv().getData(),
                        bindingKey,
                        infoEntity.getSn(),
                        manufactureKey,
                        tongueTime,
                        turnTime
                        );
                LogUtils.d(TAG, "configLockerTongueStr -> " + code);
                sendCode(code);
            }
        }else{
            String code = MainApi.updateTongueTime(lockerModel.getAdv().getData(),
                    bindingKey,
                    infoEntity.getSn(),
                    manufactureKey,
                    tongueTime,
                    turnTime
                    );
            LogUtils.d(TAG, "configLockerTongueStr -> " + code);
            sendCode(code);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the manager here is why each resume runs a new search through the "112" reload.
        if(lockManager!=null){
            lockManager.destory();
        }
        stopTimer();
        stopTimer1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDatabases();
    }

    /**
     * db1 is skipped when it is the same object as db, so a shared handle is closed once.
     */
    private void closeDatabases() {
        if (db != null) {
            db.close();
        }
        if (db1 != null && db1 != db) {
            db1.close();
        }
    }


}
