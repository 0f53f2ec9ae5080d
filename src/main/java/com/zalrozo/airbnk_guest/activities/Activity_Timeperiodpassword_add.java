/*
 * Adds a time-limited door password to a lock, sending it either over Bluetooth or through the
 * server to a Wi-Fi gateway. On resume it asks the server for a free password index and the
 * allowed length range. The user then enters or generates a password, picks start and end times
 * and presses a send button. The Bluetooth path reads a cached lock model from SQLite or scans for
 * one, connects, fetches the lock's advertising data, builds an encrypted add command from it and
 * the keys decoded from snInfo, and writes it; once the lock confirms, it reports the password to
 * the server. Countdown timers and the missDialog flags decide whether a loading dialog ends in
 * success, a timeout toast or an offer to use Wi-Fi instead.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.DateTimePicker;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.AvailableIndexApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.PasswordView;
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
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state lives in fields because results arrive through asynchronous callbacks (network tags,
 * BLE write callbacks, timers), and each of these reads values set by earlier steps.
 */
public class Activity_Timeperiodpassword_add extends ZBaseActivity {


    LinearLayout back;
    LinearLayout btn_start_time;
    LinearLayout btn_end_time;
    TextView tvStartTime;
    TextView tvEndTime;
    private DateTimePicker startPicker;
    private String startTimeStr;
    private DateTimePicker endPicker;
    private String endTimeStr;
    /**
     * Milliseconds in one day, 24*60*60*1000 = 86,400,000, which still fits in an int; used to
     * push the default end time to the next day.
     */
    private static int OneDayMillSeconds = 24 * 60 * 60 * 1000;
    ImageView addlength;
    PasswordView passwordView;
    Switch mySwitch;//是否为一次性密码switch
    View view_onetimeuse;
    SimpleDraweeView img_state;
    ImageView img_reconnect;//重新连接按钮
    TextView tv_state;
    Button btn_ok;//确定按钮
    Button btn_set_wifi2;//设置wifi锁密码
    TextView tv_password_1_10;//提示文案
    EditText txtremark;
    Button btn_create;

    /**
     * Last server answer to the index request tagged 113; supplies pwdindex and passwordlen.
     */
    private AvailableIndexApi.AvailableIndexEntity dataS;
    /**
     * Key/value pairs decoded from snInfo; only bindingKey and manufactureKey are read from it.
     */
    private Map<String, Object> map;
    /**
     * Static, so the manager is shared by every instance of this screen; search and onDestroy
     * destroy the previous one before it is replaced or dropped.
     */
    private static LockManager lockManager;//蓝牙管理类
    private static LockerModel lockerModel;//锁的模型
    private SQLiteDatabase db;
    /**
     * Makes the scan callback connect only on its first report; it is reset to false before each
     * new scan.
     */
    private boolean isFounded;//是否已经找到锁
    /**
     * Set once a BLE connection succeeds; the 30-second timer reads it to choose between the Wi-Fi
     * fallback dialog and a plain failure toast.
     */
    private boolean connected;//是否已经连接成功
    private CountDownTimer countDownTimer;//重新连接倒计时
    /**
     * MAC of the lock in use, set from the cached or scanned model; disconnectBle only disconnects
     * when it is non-null.
     */
    private String lockMacAddress;
    /**
     * Stays 0 until the 113 response arrives; the value 100 blocks both send buttons.
     */
    private int pwdindex;//服务器端返回的随即密码索引号
    private String sn;
    private String gateway;
    private String appKey;
    /**
     * True while a Bluetooth add is waiting; a 111 success or the back key clears it, so the
     * 30-second timer's onFinish then does nothing.
     */
    private boolean missDialog1;
    private CountDownTimer countDownTimer1;//添加密码倒计时1
    private boolean missDialog2;//添加密码dialog2
    private CountDownTimer countDownTimer2;//添加密码倒计时2
    /**
     * Last state drawn by refreshBtnImg; it starts at 0, so the first call always redraws.
     */
    private int lastIndex;
    private int onetimeuse;//添加密码时一次性使用标志 0表示允许使用多次，1表示只能使用一次
    /**
     * Copied from the password view when a command or request is built, and reused when reporting
     * a Bluetooth success so the server gets the same value the lock got.
     */
    private String password;
    /**
     * Both stay null when no snInfo extra is given; both are passed to MainApi.addpassword.
     */
    private String bindingKey, manufactureKey;
    private List<String> listGongnengCode = new ArrayList<>();
    private String snInfo;
    /**
     * 0 means a fixed minimum of 6 digits; 1 means the minimum comes from passwordlen, where 6-10
     * gives 6 and any other value gives 3.
     */
    private int password1_10len = 0;//密码长度识别码
    /**
     * Empty until the server reports a range such as 3-10 or 6-10; while it is empty,
     * setpasswordlenview falls back to checks on the lock type and software versions.
     */
    private String passwordlen = "";
    private String lockType;
    private String softversion;
    private String lversionofsoft;
    /**
     * Login type saved by loginWithThirdParty; read back when the 126 response arrives and when
     * the login mode is saved.
     */
    private int mark;
    /**
     * Defaults to 1 when the intent carries no wifi extra.
     */
    private int wifi;

    /**
     * Wires every button and reads the lock data from the intent; no network or Bluetooth work
     * starts here, because the index request is sent from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化布局
        setContentView(R.layout.activity_timeperiodpassword_add);
        super.onCreate(savedInstanceState);
        initUIView();
        //设置模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        passwordView = (PasswordView) findViewById(R.id.scv_edittext);
        //返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //手动增加长度按钮
        addlength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding to ten digits cannot be undone: the button hides itself and the view's
                // maximum becomes 10, which also switches the random generator below to its longer
                // form.
                if (!ButtonUtils.isFastDoubleClick(R.id.addlength)) {
                    addlength.setVisibility(View.GONE);
                    passwordView.setMax(10);
                    passwordView.addView();
                }

            }
        });
        //得到界面传递过来的sn数据
        sn = getIntent().getStringExtra("sn");
        gateway = getIntent().getStringExtra("gateway");
        wifi = getIntent().getIntExtra("wifi", 1);
        //打开sqlite数据库
        db = new DBOpenHelper(this).getWritableDatabase();
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        // The intent must carry this list, because contains is called on it below without a null
        // check.
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        // Without snInfo no keys are decoded, and bindingKey and manufactureKey stay null.
        if (snInfo != null) {
            // Keeps only the text after the last &; when there is no &, lastIndexOf returns -1 and
            // the whole string is kept.
            String strInfo = snInfo.substring(snInfo.lastIndexOf("&") + 1);//去掉lockModel
            strInfo = strInfo.replaceAll("[\\r\\n]", "");//去掉换行符
            // BaseUtils.dispose turns the text into a map using appKey; both keys are read with
            // toString, so a missing entry throws a NullPointerException.
            map = BaseUtils.dispose(strInfo, appKey);//解密后的信息
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }

        //两个功能都需要用到
        if (listGongnengCode.contains("8002")) {
            // Feature code 8002 shows both the length extender and the one-time-use switch.
            addlength.setVisibility(View.VISIBLE);
            view_onetimeuse.setVisibility(View.VISIBLE);
        }

        // The lock type and the two software versions feed the Utils length checks in
        // setpasswordlenview, which need them before the server answer arrives.
        lockType = getIntent().getStringExtra("lockType");
        softversion = getIntent().getStringExtra("softversion");

        lversionofsoft = getIntent().getStringExtra("lversionofsoft");
        // Runs while passwordlen is still empty, so the hint comes from the lock's versions; the
        // 113 response runs it again with the server's range.
        setpasswordlenview();
        // Set to an empty string so the trim below cannot hit null.
        if (gateway == null) {
            gateway = "";
        }
        // The Wi-Fi button is active only when wifi is 1 and the trimmed gateway has at least
        // seven characters; otherwise it is disabled and given a different label.
        if (wifi == 1 && gateway.trim().length() >= 7) {
            btn_set_wifi2.setText(getResources().getString(R.string.two_248));
            btn_set_wifi2.setEnabled(true);
            btn_set_wifi2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(R.id.btn_set_wifi2)) {
                        //判断如果密码长度小于6位，则提示用户密码太短
                        if (passwordView != null && (passwordView == null || passwordView.getEditContent() != null)) {
                            // Example: with password1_10len 1 and passwordlen still "", a 4-digit
                            // entry takes the 3-10 branch and passes; with password1_10len 0, the
                            // same entry is refused as shorter than 6.
                            if (password1_10len == 0) {
                                if (passwordView.getEditContent().length() < 6) {
                                    XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                    return;
                                }
                            } else {
                                if ("6-10".equals(passwordlen)) {//6-10
                                    if (passwordView.getEditContent().length() < 6) {
                                        XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                        return;
                                    }
                                } else {//3-10
                                    if (passwordView.getEditContent().length() < 3) {
                                        XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                        return;
                                    }
                                }
                            }
                            // Both times must have been picked; only non-null, non-empty strings
                            // pass.
                            if (startTimeStr != null && (startTimeStr == null || !startTimeStr.equals(""))) {
                                if (endTimeStr != null && (endTimeStr == null || !endTimeStr.equals(""))) {
                                    if (pwdindex != 100) {
                                        LoadingStaticDialog.showLoadingDialog(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_70));
                                        // Timer2 gives the server 60 seconds; a 155 response
                                        // clears missDialog2 and closes the screen before it
                                        // fires.
                                        startTimer2();
                                        missDialog2 = true;
                                        onetimeuse = mySwitch.isChecked() ? 1 : 0;
                                        // Times are parsed in the same yyyy-MM-dd HH:mm layout
                                        // that the picker listeners store.
                                        long startmillionseconds = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                                        long endmillionseconds = DateConvertUtils.dateToTimeStamp(endTimeStr, "yyyy-MM-dd HH:mm");
                                        password = passwordView.getEditContent();
                                        // Each request carries a fresh random UUID; the literal 1
                                        // sits in the same argument position as in the Bluetooth
                                        // report OperatorApi.addpassword.
                                        OperatorApi temp = OperatorApi.wifiSetPwd(Activity_Timeperiodpassword_add.this, gateway, sn, String.valueOf(pwdindex), password, 1, startmillionseconds, endmillionseconds, UUID.randomUUID().toString(), String.valueOf(onetimeuse), txtremark.getEditableText().toString());
                                        // The tag routes the reply to the 155 branch of
                                        // networkCodeSuccessDealWithModel.
                                        temp.setTag("155");
                                        ApiClient.postRequestNoCache(Activity_Timeperiodpassword_add.this, temp);
                                    } else {
                                        XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_131));
                                    }
                                } else {
                                    XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_128));
                                }
                            } else {
                                XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_128));
                            }
                        } else {
                            XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127));
                        }
                    }

                }
            });
        } else {
            btn_set_wifi2.setText(getResources().getString(R.string.two_250));
            btn_set_wifi2.setEnabled(false);
        }
//        添加密码备注信息
        getIntent().getStringExtra("recordVersion");
        // The remark section is always shown; its text goes into both the Bluetooth report and the
        // Wi-Fi request.
        LinearLayout lpassword_remark = (LinearLayout) findViewById(R.id.lpassword_remark);
        lpassword_remark.setVisibility(View.VISIBLE);
        //点击确定添加密码，发送到锁
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {//防止快速点击
                    //判断如果密码长度小于6位，则提示用户密码太短
                    if (passwordView != null && (passwordView == null || passwordView.getEditContent() != null)) {
                        if (password1_10len == 0) {
                            if (passwordView.getEditContent().length() < 6) {
                                XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                return;
                            }
                        } else {
                            if ("6-10".equals(passwordlen)) {//6-10
                                if (passwordView.getEditContent().length() < 6) {
                                    XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                    return;
                                }
                            } else {//3-10
                                if (passwordView.getEditContent().length() < 3) {
                                    XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                    return;
                                }
                            }
                        }
                        if (startTimeStr != null && (startTimeStr == null || !startTimeStr.equals(""))) {
                            if (endTimeStr != null && (endTimeStr == null || !endTimeStr.equals(""))) {
                                if (pwdindex != 100) {//100是服务器端用户达到上线
                                    LoadingStaticDialog.showLoadingDialog(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_70));
                                    // Timer1 allows 30 seconds for the whole Bluetooth chain
                                    // (connect, read advertising data, write, server report);
                                    // setting missDialog1 arms its timeout handling.
                                    startTimer1();
                                    missDialog1 = true;
                                    // Starts the chain, which continues in connectCallBack and
                                    // writeCallBack.
                                    search();
                                } else {
                                    XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_131));
                                }
                            } else {
                                XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_128));
                            }
                        } else {
                            XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_128));
                        }
                    } else {
                        XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_127));
                    }
                }
            }
        });
        //生成随机密码按钮
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At maximum 10, the first random number is joined with the first four characters
                // of a second one; substring(0, 4) needs that second number to have at least four
                // digits.
                if (passwordView.getMax() == 10) {
                    String a = String.valueOf(Utils.radomInt());//先生成一个
                    String b = String.valueOf(Utils.radomInt());//生成第二个
                    String c = b.substring(0, 4);//取第二个的前四位
                    String password = a + c;
                    passwordView.setEditText(password);
                } else {
                    String a = String.valueOf(Utils.radomInt());//先生成一个
                    StringBuffer textstr = new StringBuffer(a);
                    passwordView.setEditText(textstr.toString());
                }


            }
        });
        //开始时间
        btn_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once, defaulting to the current time, and then reused, so
                // later opens keep the previous choice.
                if (startPicker == null) {
                    Calendar c = Calendar.getInstance();
                    onStartTimePicker(c);
                } else {
                    startPicker.show();
                }
            }
        });
        //结束时间
        btn_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (endPicker == null) {
                    // With a start set, the default end is the next day at 12:00: a start of day D
                    // at 09:30 adds 86,400,000 ms, keeps only the date D+1 and appends 12:00.
                    if (startTimeStr != null) {
                        long stime = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                        long etime = stime + OneDayMillSeconds;
                        String stryear = DateConvertUtils.timeStampToDate(etime, "yyyy-MM-dd");
                        String datestr = stryear + " " + "12:00";
                        etime = DateConvertUtils.dateToTimeStamp(datestr, "yyyy-MM-dd HH:mm");
                        Calendar c1 = Calendar.getInstance();
                        c1.setTimeInMillis(etime);
                        onEndTimePicker(c1);
                    } else {
                        Calendar c = Calendar.getInstance();//设置当前日期
                        //当前时间
                        long stime = DateConvertUtils.dateToTimeStamp(DateConvertUtils.timeStampToDate(new Date().getTime() + OneDayMillSeconds, "yyyy-MM-dd") + " " + "12:00", "yyyy-MM-dd HH:mm");
                        c.setTimeInMillis(stime);
                        onEndTimePicker(c);
                    }
                } else {
                    // Once built, the end picker keeps its first default even if the start changes
                    // later.
                    endPicker.show();
                }
            }
        });
        //重新连接按钮
        img_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the 20-second reconnect timer and a new search, and shows the
                // connecting animation while they run.
                startTimer();
                search();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets password1_10len and the hint text. A server passwordlen takes precedence: 3-10 and 6-10
     * set the flag to 1, and anything else resets it to 0. While passwordlen is empty, a lock
     * passing checkPassWord6len gets the extender button and is marked 1 only if
     * checkPassWord1_10len also passes. The empty branch never sets the flag back to 0, so an
     * earlier 1 stays.
     */
    private void setpasswordlenview() {
        if ("".equals(passwordlen)) {
            if (lockType != null && softversion != null && Utils.checkPassWord6len(lockType, lversionofsoft, softversion)) {
                addlength.setVisibility(View.VISIBLE);
                if (Utils.checkPassWord1_10len(lockType, lversionofsoft, softversion)) {
                    password1_10len = 1;
                    tv_password_1_10.setText(getResources().getText(R.string.two_254));
                } else {
                    tv_password_1_10.setText(getResources().getText(R.string.two_255));
                }
            } else {
                tv_password_1_10.setText(getResources().getText(R.string.two_256));
            }
        } else {
            if ("3-10".equals(passwordlen)) {//3-10
                password1_10len = 1;
                tv_password_1_10.setText(getResources().getText(R.string.two_254));
            } else if ("6-10".equals(passwordlen)) {//6-10
                password1_10len = 1;
                tv_password_1_10.setText(getResources().getText(R.string.two_255));
            } else {
                password1_10len = 0;
                tv_password_1_10.setText(getResources().getText(R.string.two_256));
            }
        }
    }

    /**
     * Binds the view fields; onCreate calls it before attaching any listener, since the listeners
     * use these fields.
     */
    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        btn_start_time = (LinearLayout) findViewById(R.id.btn_start_time);
        btn_end_time = (LinearLayout) findViewById(R.id.btn_end_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        addlength = (ImageView) findViewById(R.id.addlength);
        passwordView = (PasswordView) findViewById(R.id.scv_edittext);
        mySwitch = (Switch) findViewById(R.id.act_onetimeuse_switch);
        view_onetimeuse = findViewById(R.id.view_onetimeuse);
        img_state = (SimpleDraweeView) findViewById(R.id.img_state);
        img_reconnect = (ImageView) findViewById(R.id.img_reconnect);
        tv_state = (TextView) findViewById(R.id.tv_state);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_set_wifi2 = (Button) findViewById(R.id.btn_set_wifi2);
        tv_password_1_10 = (TextView) findViewById(R.id.tv_password_1_10);
        txtremark = (EditText) findViewById(R.id.remark);
        btn_create = (Button) findViewById(R.id.btn_create);
    }

    //开始时间
    public void onStartTimePicker(Calendar calendar) {
        // Only the first call builds the picker, so the calendar argument sets the default just
        // once.
        if (startPicker == null) {
            startPicker = new DateTimePicker(this, 3);
            startPicker.setActionButtonTop(false);
            startPicker.setCanLoop(false);
            // Selectable years run from one year before the default to ten years after it.
            startPicker.setDateRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1);
            startPicker.setDateRangeEnd(calendar.get(Calendar.YEAR) + 10, 12, 31);
            // A default minute of 0 is shown as 1; any other minute is kept.
            startPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), (calendar.get(Calendar.MINUTE) == 0) ? calendar.get(Calendar.MINUTE) + 1 : calendar.get(Calendar.MINUTE));
            startPicker.setTimeRangeStart(0, 0);
            // The time wheel runs from 00:00 through 23:59.
            startPicker.setTimeRangeEnd(23, 59);
            startPicker.setCanLinkage(false);
            startPicker.setTitleText(R.string.act_note_choose_time);
            startPicker.setWeightEnable(true);
            startPicker.setWheelModeEnable(true);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);//线颜色
            config.setAlpha(120);//线透明度
            config.setVisible(true);
            startPicker.setLineConfig(config);
            startPicker.setLabel(null, null, null, null, null);
            startPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // The picker hands back separate strings, and they are joined into the
                    // yyyy-MM-dd HH:mm layout that the send paths parse later.
                    startTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvStartTime.setText(startTimeStr);
                    tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        startPicker.show();
    }

    //结束时间
    public void onEndTimePicker(Calendar calendar) {
        // Same setup as the start picker; the two pickers keep separate state.
        if (endPicker == null) {
            endPicker = new DateTimePicker(this, 3);
            endPicker.setActionButtonTop(false);
            endPicker.setCanLoop(false);
            endPicker.setDateRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1);
            endPicker.setDateRangeEnd(calendar.get(Calendar.YEAR) + 10, 12, 31);
            endPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), (calendar.get(Calendar.MINUTE) == 0) ? calendar.get(Calendar.MINUTE) + 1 : calendar.get(Calendar.MINUTE));
            endPicker.setTimeRangeStart(0, 0);
            endPicker.setTimeRangeEnd(23, 59);
            endPicker.setCanLinkage(false);
            endPicker.setTitleText(R.string.act_note_choose_time);
            endPicker.setWeightEnable(true);
            endPicker.setWheelModeEnable(true);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);//线颜色
            config.setAlpha(120);//线透明度
            config.setVisible(true);
            endPicker.setLineConfig(config);
            endPicker.setLabel(null, null, null, null, null);
            endPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // Stored in the same layout as startTimeStr so the same parser reads it.
                    endTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvEndTime.setText(endTimeStr);
                    tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        endPicker.show();
    }


    /**
     * Routes server successes by the tag set on each request: 113 is index data, 126 is the
     * third-party login, 111 is the Bluetooth report and 155 is the Wi-Fi set-password request.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String requestCode, int networkRequestMode) {
        super.networkCodeSuccessDealWithModel(model, requestCode, networkRequestMode);
        if (requestCode != null) {
            if (requestCode.equals("113")) {
                dataS = AvailableIndexApi.getModelFromNet(model);
                if (dataS != null) {
                    // pwdindex feeds every add request; passwordlen refreshes the length rule and
                    // hint.
                    pwdindex = dataS.getPwdindex();

                    passwordlen = dataS.getPasswordlen();
                    setpasswordlenview();
                }
            } else if (requestCode.equals("126")) {
                ThirdUserProfileApi.ThirdUserProfile mThirdUserProfile = ThirdUserProfileApi.getEntitySuccessFromNet(this, model);
                if (mThirdUserProfile != null) {
                    // Binding 1 sends the user to BundleActivity with the stored openId and type;
                    // binding 2 with a profile saves it and logs in directly.
                    if (mThirdUserProfile.getBinding() == 1) {
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (mThirdUserProfile.getBinding() == 2 && mThirdUserProfile.getUserInfo() != null) {
                        UserProfileApi.save(this, mThirdUserProfile.getUserInfo());
                        UserProfileApi.UserProfileEntity entity = mThirdUserProfile.getUserInfo();
                        PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(entity.getUnionId()));
                        PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(entity.getUserId()));
                        PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(entity.getToken()));
                        loginSuccess();
                    }
                }
            } else if (requestCode.equals("111")) {
                // Clearing missDialog1 and stopping the timer means a late onFinish does nothing;
                // the screen then closes.
                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();
                finish();
            } else if (requestCode.equals("155")) {
                LoadingStaticDialog.loadDialogDismiss();
                missDialog2 = false;
                stopTimer2();
                finish();
            }

        }

    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());

        // The login mode is stored as mark plus 2, so the type 1 used by the 10008 event path
        // stores 3.
        PreferenceHelper.saveLoginMode(mark + 2);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK replaces the whole back stack with MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int errorCode, String requestCode, String message) {
        super.networkCodeFailureDealWithMsg(errorCode, requestCode, message);
    }

    @Override
    public void networkCodeLoginInvalid(String message) {
        super.networkCodeLoginInvalid(message);
    }

    @Override
    public void networkCodeVersionInvalid(String message) {
        super.networkCodeVersionInvalid(message);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        // Five of the event codes just call refreshData; code 10008 carries a string parsed into
        // WXUserInfoEntity, and a present unionid starts a third-party login with type 1.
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
        } else if (event.requestCode == 10008) {
            if (event.getData() != null) {
                WXUserInfoEntity wxUserInfoEntity = WXUserInfoEntity.getEntityFromNet(this, (String) event.getData());
                if (wxUserInfoEntity.getUnionid() != null) {
                    loginWithThirdParty(wxUserInfoEntity.getUnionid(), 1);
                }
            }
        }
    }

    /**
     * Stores openId and type in fields because the 126 response handler reads them back after the
     * request returns.
     */
    private void loginWithThirdParty(final String openId, final int type) {
        this.openId = openId;
        this.mark = type;
        ThirdUserProfileApi temp = ThirdUserProfileApi.loginByThird(this, openId, type);
        temp.setTag("126");
        ApiClient.getRequestNoCache(this, temp);//第一步登录//获取unionid
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The free-index request repeats on every resume, so pwdindex and passwordlen are
        // refreshed whenever the user returns to the screen.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops the BLE link and cancels all three timers, so no timeout dialog
        // or toast fires while the screen is paused.
        disconnectBle();
        stopTimer();
        stopTimer1();
        stopTimer2();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // lockManager is static, so it is destroyed and nulled here; the next instance's search
        // then starts without one.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (db != null) {
            db.close();
        }
    }

    private void disconnectBle() {
        // The search is stopped first; the rest of the teardown needs the MAC and runs only once
        // one is known.
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

    //连接状态监听
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        // Only logs each status change together with the current thread name.
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
        }
    };

    /**
     * Finds and connects to the lock identified by sn. A model cached in SDK_TBL is deserialized
     * and connected directly; if there is none, or it cannot be read, a background thread scans
     * instead. Both paths continue in connectCallBack.
     */
    private void search() {
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        //查询本地ｓｑｌｉｔｅ
        String sql = "select lockModel,lockSn from SDK_TBL where lockSn = ?";
        // The query takes sn as a bound parameter; only the first matching row is used.
        Cursor cursor = db.rawQuery(sql, new String[]{sn});
        //把序列化的数据读取出来
        if (cursor.moveToNext()) {
            Log.i(TAG, "本地查到了mac地址");
            byte[] b = cursor.getBlob(cursor.getColumnIndex("lockModel"));//取出lockModel的字节流
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            // Reset so that a failed readObject leaves null, which falls through to scanning.
            lockerModel = null;
            try {
                bis = new ByteArrayInputStream(b);
                ois = new ObjectInputStream(bis);
                lockerModel = (LockerModel) ois.readObject();//重新读取字节流后恢复为对象
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();

                //直接连接
                lockManager = new LockManager(Activity_Timeperiodpassword_add.this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);//从本地取数据，设置锁对象
                lockManager.setSQLiteDatabase(db);//从本地取数据，设置刷新数据库
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                //查到数据后，关闭cursor
                cursor.close();
                // Returns early so the scanning path below is skipped.
                return;
            }

        }
        //没查到数据的话，a）关闭cursor,b)并且sdk去扫描
        cursor.close();
        //数据库中没相应的数据，则用sdk先去扫描
        isFounded = false;
        // Scanning runs on a new thread, which calls Looper.prepare before creating the
        // LockManager there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                lockManager = new LockManager(Activity_Timeperiodpassword_add.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);//设置刷新数据库
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModelList) {
                        //搜索到释放
                        if (lockerModelList.size() > 0) {
                            // The first model in each report is taken as the lock; isFounded makes
                            // only the first report connect, so later reports just refresh
                            // lockerModel and the MAC.
                            lockerModel = lockerModelList.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> lockerModelList) {
                        LogUtils.d(TAG, "onSearchStopped");
                    }
                });
            }
        }).start();


    }

    /**
     * On connection the advertising request is sent at once; connection failures are ignored here,
     * leaving timer1 to report them.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int nowstate) {
            connected = true;
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int errorCode) {
        }
    };

    /*
     * 获取广播信息
     * */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack as a LockerAdvertising object.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Handles both replies of the write chain. A LockerAdvertising reply stores the advertising
     * data and builds the add command; any other reply is classified by ResultMonitor, and type 11
     * triggers the server report tagged 111.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object data, byte[] command) {
            if (data instanceof LockerAdvertising) {
                //Received advertising info.
                LogUtils.d(TAG, "------------------------1111111111111-----------------------");
                // Stops the chain when no model is set.
                if (lockerModel == null) return;
                LockerAdvertising advertising = (LockerAdvertising) data;
                lockerModel.setAdv(advertising);
                // The flag, times and password are read from the UI at this moment, so edits made
                // after pressing send still count.
                onetimeuse = mySwitch.isChecked() ? 1 : 0;
                long startmillionseconds = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                long endmillionseconds = DateConvertUtils.dateToTimeStamp(endTimeStr, "yyyy-MM-dd HH:mm");
                password = passwordView.getEditContent();
                addPassword(password, pwdindex, startmillionseconds, endmillionseconds);
            } else {
                int type = ResultMonitor.checkDataType(command);
                if (type == 11) {//指令编码为11，锁端添加密码成功后上报服务器
                    long startmillionseconds = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                    long endmillionseconds = DateConvertUtils.dateToTimeStamp(endTimeStr, "yyyy-MM-dd HH:mm");
                    // Uses the password and onetimeuse captured when the command was built, so the
                    // server records what the lock received.
                    OperatorApi temp = OperatorApi.addpassword(Activity_Timeperiodpassword_add.this, sn, pwdindex, 1, startmillionseconds, endmillionseconds, password, onetimeuse + "", txtremark.getEditableText().toString());
                    temp.setTag("111");
                    ApiClient.postRequestNoCache(Activity_Timeperiodpassword_add.this, temp);//添加密码
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] command) {
            // Write failures are only logged; timer1 then ends the wait.
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + errorCode);
        }
    };

    /**
     * Looks up the newest enabled version of command code 10003 for this lock and sends only when
     * the version is empty or 1.0; with any other version nothing is sent, and timer1 later ends
     * the wait.
     */
    private void addPassword(String password, int index, long starttime, long endtime) {

        //根据指令版本决定是否发送添加密码指令

        String recordVersion = "";
        DBOpenHelper dbOpenHelper1 = new DBOpenHelper(this);
        // A separate local handle that is closed in finally; it shadows the db field, which stays
        // open.
        SQLiteDatabase db = dbOpenHelper1.getReadableDatabase();
        try {
            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '10003' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = db.rawQuery(sql, new String[]{sn});
            if (cursor.moveToNext()) {
                recordVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按无版本处理
        } finally {
            db.close();
        }
        if (!recordVersion.equals("")) {
            if (recordVersion.equals("1.0")) {
                Log.i(TAG, "pwdindex:" + index + ";startTime:" + starttime + ";endTime:" + endtime + "；onetimeuse：" + onetimeuse);
                // The command is built from the lock's advertising data and both decoded keys, so
                // it needs a successful GetAdvCode reply first.
                String addPasswordStr = MainApi.addpassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, index, password, starttime, endtime, onetimeuse);
                LogUtils.d(TAG, "addPasswordStr -> " + addPasswordStr);
                sendCode(addPasswordStr);
            }
        } else {
            Log.i(TAG, "pwdindex:" + index + ";startTime:" + starttime + ";endTime:" + endtime + "；onetimeuse：" + onetimeuse);
            String addPasswordStr = MainApi.addpassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, index, password, starttime, endtime, onetimeuse);
            LogUtils.d(TAG, "addPasswordStr -> " + addPasswordStr);
            sendCode(addPasswordStr);
        }

    }

    private void sendCode(String data) {
        // Does nothing once the manager is gone, for example after onDestroy has nulled it.
        if (lockManager != null) {
            lockManager.sendDirective(data, writeCallBack);
        }

    }

    /**
     * 30-second wait for the Bluetooth add. If missDialog1 is still true when it ends, a lock with
     * Wi-Fi that never connected gets a dialog offering the Wi-Fi path; otherwise a failure toast
     * appears.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    if (wifi == 1 && !connected) {//设备具有wifi功能又没连接上的时候，
                        DialogUtils.OnResult onResult = new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String content) {
                                if (content != null) {
                                    if (content.equals("22222")) {//确定通过wifi设置密码
                                        // Repeats the Wi-Fi request of btn_set_wifi2 with the
                                        // inputs already checked by btn_ok; the gateway length
                                        // test is not applied on this path.
                                        LoadingStaticDialog.showLoadingDialog(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_70));
                                        startTimer2();
                                        missDialog2 = true;
                                        onetimeuse = mySwitch.isChecked() ? 1 : 0;
                                        long startmillionseconds = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                                        long endmillionseconds = DateConvertUtils.dateToTimeStamp(endTimeStr, "yyyy-MM-dd HH:mm");
                                        password = passwordView.getEditContent();
                                        OperatorApi temp = OperatorApi.wifiSetPwd(Activity_Timeperiodpassword_add.this, gateway, sn, String.valueOf(pwdindex), password, 1, startmillionseconds, endmillionseconds, UUID.randomUUID().toString(), String.valueOf(onetimeuse), txtremark.getEditableText().toString());
                                        temp.setTag("155");
                                        ApiClient.postRequestNoCache(Activity_Timeperiodpassword_add.this, temp);
                                    }
                                }
                            }
                        };
                        DialogCommon dialogCommon = new DialogCommon(Activity_Timeperiodpassword_add.this, onResult);
                        dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogCommon.setContent(getResources().getString(R.string.two_150));
                        dialogCommon.setRightBtnTitle(getResources().getString(R.string.two_151));
                        dialogCommon.show();
                    } else {
                        XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_15));
                    }
                }
            }
        };
        countDownTimer1.start();
    }

    /**
     * Only cancels; countDownTimer1 is kept, so repeat calls just cancel it again.
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    /**
     * 60-second wait for the Wi-Fi request; it shows a failure toast only if missDialog2 is still
     * set.
     */
    public void startTimer2() {
        stopTimer2();
        countDownTimer2 = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog2) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer2();
                    XToastUtil.showToast(Activity_Timeperiodpassword_add.this, getResources().getString(R.string.two_15));
                }
            }
        };
        countDownTimer2.start();
    }

    public void stopTimer2() {
        LogUtils.d(TAG, "--------  stopTimer2  --------");
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /**
     * Requests the free password index for sn; the reply is tagged 113.
     */
    @Override
    protected void loadData() {
        super.loadData();
        AvailableIndexApi temp = AvailableIndexApi.getAvailableIndex(this, sn);
        temp.setTag("113");
        ApiClient.getRequestNoCache(this, temp);//获取可用密码索引
    }

    @Override
    public void onBackPressed() {

        // While a Bluetooth add is waiting, the first back press cancels the wait instead of
        // leaving; the next press leaves.
        if (missDialog1) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog1 = false;
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Draws one of three connection states: 1 is an animated asset GIF loaded through Fresco, 2
     * the connected image and 3 the not-connected image; any other value only updates lastIndex.
     */
    private void refreshBtnImg(int index) {
        if (index != lastIndex) {
            lastIndex = index;
            if (lastIndex == 1) {
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse("asset://" + getPackageName() + "/" + "connectting.gif"))
                        .build();
                img_state.setController(draweeController);
            } else if (lastIndex == 2) {
                img_state.setImageDrawable(getDrawable(R.drawable.connected));
            } else if (lastIndex == 3) {
                img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
            }
        }
    }

    /**
     * 20-second reconnect window; when it ends, the manager is destroyed and the screen shows not
     * connected with the reconnect button visible.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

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
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels only the reconnect timer, countDownTimer.
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
