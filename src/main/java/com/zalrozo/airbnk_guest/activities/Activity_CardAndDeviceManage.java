/*
 * Lets the user add a card to a device, change its valid time window, or remove it, by talking to
 * a lock over Bluetooth and then reporting the result to the server. onCreate reads both device
 * identities from the intent, derives the keys and sends the first requests, whose replies come
 * back through networkCodeSuccessDealWithModel and are told apart by string tags. Confirming an
 * action calls search(), which connects through the static LockManager; on connect it asks for
 * advertising data, and writeCallBack turns that data into a write or delete command and, on the
 * lock's reply, posts the matching server update. commandMark and needWrite carry the state across
 * these asynchronous steps, while a 60-second timer together with missDialog1 limits how long the
 * loading dialog waits.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DateTimePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.models.CardAssociatedEquipmentListApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UTCTimeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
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
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Activity_CardAndDeviceManage extends ZBaseActivity {
    LinearLayout llback;
    LinearLayout startLayout, endLayout, btn_end_time;
    TextView tvStartTime, tvEndTime;
    EditText etPeriod;
    TextView tv_sn, btn1;
    LinearLayout delete, addOrEdit, btn_start_time;
    Button btn_period;
    /**
     * sn, snInfo and appKey describe the device reached over Bluetooth and supply bindingKey and
     * manufactureKey; sn1, snInfo1 and appKey1 describe the device the card is linked to and
     * supply secretKey.
     */
    private String sn, sn1;
    private String snInfo, snInfo1;
    /**
     * Copied from mark for add or edit and set to 3 for delete; writeCallBack and the tag 166
     * handler read it to pick the next step.
     */
    private int commandMark; //当前命令
    private int mark;
    private String appKey, appKey1;
    private String bindingKey;
    private String manufactureKey;
    private SQLiteDatabase db, db1; //数据库
    private DateTimePicker startPicker, endPicker;//时间选择
    private String startTime, endTime;
    /**
     * startTimeStamp and endTimeStamp hold the intent values, with 1 meaning none was passed;
     * startTS and endTS are the milliseconds parsed from the chosen texts on confirm.
     */
    private long startTimeStamp, endTimeStamp, startTS, endTS;
    private UTCTimeApi.UTCTimeEntity timeEnt;
    private SinglePicker<String> timeZonePicker;
    /**
     * Static, so every instance of this activity shares one manager; search() and onPause destroy
     * it and onDestroy drops the reference.
     */
    private static LockManager lockManager;
    private String lockMacAddress, cardNo;
    private static LockerModel lockerModel;
    /**
     * Guards the scan callback so that a single search opens at most one connection.
     */
    private boolean isFounded;
    private List<CardAssociatedEquipmentListApi.CardAssociatedEquipmentEntity> dataS;
    /**
     * Count of devices already linked to the card, from the tag 113 reply; an add is refused once
     * it reaches 16.
     */
    private int cardF102Number = 0;
    /**
     * True while an action is in progress; the timer only shows its timeout toast while this is
     * still set, so each success, failure or pause clears it first.
     */
    private boolean missDialog1;
    private CountDownTimer countDownTimer1;
    private boolean isDetail;
    /**
     * Set during an edit after the old entry has been deleted, so the next advertising reply leads
     * to a write instead of another delete.
     */
    private boolean needWrite = false;
    private String secretKey;

    /**
     * Connecting is the first step of every action: on success the lock is asked for its
     * advertising data.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {

        @Override
        public void onSuccess(int errorCode) {
            getAdvertisingInfo();
        }

        // Nothing is undone here; the loading dialog stays until the 60-second timer or onPause
        // clears it.
        @Override
        public void onFailed(int errorCode) {

        }
    };

    /**
     * 写卡回调
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object data, byte[] orignal) {
            // An advertising reply is stored on lockerModel because writeMCard and
            // deleteDeviceOfMCard build their commands from it, and the method returns so that the
            // reply is not also checked as a command result.
            if (data instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising adv = (LockerAdvertising) data;
                    lockerModel.setAdv(adv);
                    // Add (1) writes; edit (2) deletes first and writes only once needWrite is
                    // set; delete (3) only deletes. For an edit the chain is delete, reply 32, tag
                    // 166, a new advertising request, write, reply 29, tag 167.
                    if (commandMark == 1 || needWrite) {
                        Log.i("1111111555555555", snInfo + ";" + startTS + ";" + endTS);
                        writeMCard(sn, startTS, endTS, secretKey);
                    } else if (commandMark == 2) {
                        deleteDeviceOfMCard();
                    } else if (commandMark == 3) {
                        deleteDeviceOfMCard();
                    }
                }
                return;
            }

            // Any other reply is classed from its raw bytes; values other than 29 and 32 are
            // ignored, so the timer handles them.
            int result = ResultMonitor.checkDataType(orignal);
            // Reply 29 ends a write: needWrite is reset and the server gets operation 1 with the
            // chosen start and end milliseconds under tag 167.
            if (result == 29) {
                needWrite = false;
                OperatorApi api = OperatorApi.operateCard(Activity_CardAndDeviceManage.this, sn1, cardNo, "", 1, startTS, endTS, 0, 0);
                api.setTag("167");
                ApiClient.postRequestNoCache(Activity_CardAndDeviceManage.this, api);
            } else if (result == 32) {
                OperatorApi api = OperatorApi.operateCard(Activity_CardAndDeviceManage.this, sn1, cardNo, "", 2, 0L, 0L, 1, 0);
                api.setTag("166");
                ApiClient.postRequestNoCache(Activity_CardAndDeviceManage.this, api);
            }
        }

        // A failed command tears down the Bluetooth session and the wait state together, so the
        // timer cannot later show a second message.
        @Override
        public void onFailed(int step, byte[] org) {
            Log.i(TAG, "onFailed ------   errorCode -> " + step);
            lockManager.destory();
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog1 = false;
            XToastUtil.showToast(Activity_CardAndDeviceManage.this, getResources().getString(R.string.act_m300_open_result_title));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardanddevice_manage);
        super.onCreate(savedInstanceState);
        initUIView();
        // The sn extras are read after initUIView but before initView, which shows sn1 and may
        // parse snInfo1.
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        // Only the part after the last '&' is decoded, with CR and LF removed; "a&b&XYZ\n" becomes
        // "XYZ", and a value with no '&' is used whole because lastIndexOf gives -1.
        String snInfoData = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
        Map map = BaseUtils.dispose(snInfoData, appKey);
        bindingKey = map.get("bindingKey").toString();
        manufactureKey = map.get("manufactureKey").toString();
        Log.i("bindingKeybindingKey:", "keys loaded");

        sn1 = getIntent().getStringExtra("sn1");
        snInfo1 = getIntent().getStringExtra("snInfo1");
        appKey1 = getIntent().getStringExtra("appKey1");
        cardNo = getIntent().getStringExtra("cardNo");
        // Defaults to 1 when the caller passes nothing. 1 hides delete and derives secretKey right
        // away; 2 does too when snInfo1 is passed, else leaves secretKey to the tag 126 reply.
        mark = getIntent().getIntExtra("mark", 1);
        Log.i("55555555555555666666:", mark + ";" + sn1 + ";" + snInfo1 + ";" + appKey1);

        // Starts the tag 113 request at once so that cardF102Number is known before the user
        // confirms an add.
        getcardF102Number(cardNo);
        initView();
        initClick();
    }

    private void initUIView() {
        llback = findViewById(R.id.llback);
        startLayout = findViewById(R.id.start_container);
        endLayout = findViewById(R.id.end_container);
        btn_end_time = findViewById(R.id.btn_end_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        etPeriod = findViewById(R.id.et_period);
        tv_sn = findViewById(R.id.sn);
        btn1 = findViewById(R.id.btn_1);
        delete = findViewById(R.id.delete);
        addOrEdit = findViewById(R.id.addOrEdit);
        btn_start_time = findViewById(R.id.btn_start_time);
        btn_period = findViewById(R.id.btn_period);
    }

    /**
     * The reply comes back under tag 113, where only the size of the list is kept.
     */
    private void getcardF102Number(String cardNumber) {
        CardAssociatedEquipmentListApi api = CardAssociatedEquipmentListApi.getAlldevicesOfCard(Activity_CardAndDeviceManage.this, cardNumber, 1);
        api.setTag("113");
        ApiClient.getRequestNoCache(Activity_CardAndDeviceManage.this, api);
    }

    private void initView() {
        //数据库
        DBOpenHelper dbHelper = new DBOpenHelper(this);
        // Both handles come from the same helper: db1 serves the SDK_TBL lookup in search() and db
        // is handed to LockManager.
        db1 = dbHelper.getReadableDatabase();
        db = dbHelper.getWritableDatabase();

        tv_sn.setText(sn1);
        // Mark 1 is an add, so there is no entry to delete and the delete row is hidden.
        if (mark == 1) {
            delete.setVisibility(View.GONE);
            btn1.setText(getResources().getString(R.string.two_224));
            String snInfo1Data = snInfo1.substring(snInfo1.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
            Map map1 = BaseUtils.dispose(snInfo1Data, appKey1);
            secretKey = map1.get("manufactureKey").toString();
        } else if (mark == 2) {
            btn1.setText(getResources().getString(R.string.two_225));
            if (snInfo1 != null && !"".equals(snInfo1)) {
                String snInfo1Data = snInfo1.substring(snInfo1.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
                Map map1 = BaseUtils.dispose(snInfo1Data, appKey1);
                secretKey = map1.get("manufactureKey").toString();
            }
        }
        // 1 works as the "not passed" marker, so the labels are filled only when the caller gives
        // real times.
        startTimeStamp = getIntent().getLongExtra("startTime", 1);
        endTimeStamp = getIntent().getLongExtra("endTime", 1);
        if (startTimeStamp != 1) {
            startTime = DataFactory.getStandardDate(startTimeStamp + "");
            tvStartTime.setText(startTime);
            tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
        }
        if (endTimeStamp != 1) {
            endTime = DataFactory.getStandardDate(endTimeStamp + "");
            tvEndTime.setText(endTime);
            tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
        }
        // Asks for the server time and zone for sn; the reply under tag 114 fills timeEnt for the
        // zone picker.
        getUTCTime();

    }

    private void getUTCTime() {
        UTCTimeApi api = UTCTimeApi.getUtcTime(Activity_CardAndDeviceManage.this, sn);
        api.setTag("114");
        ApiClient.getRequestNoCache(Activity_CardAndDeviceManage.this, api);
    }

    //开始时间选择器
    private void startPickerShow(Calendar cal) {
        // The picker is built once and reused, so its range and first selection come from the time
        // of the first opening.
        if (startPicker == null) {
            startPicker = new DateTimePicker(this, 3);
            startPicker.setActionButtonTop(false);
            startPicker.setCanLoop(false);
            // Calendar months start at 0 while the picker counts from 1, hence the +1; dates
            // before today cannot be picked.
            startPicker.setDateRangeStart(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            startPicker.setDateRangeEnd(2029, 12, 31);
            // A current minute of 0 is shown as minute 1; any other minute is kept.
            startPicker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE) == 0 ? cal.get(Calendar.MINUTE) + 1 : cal.get(Calendar.MINUTE));
            startPicker.setTimeRangeStart(0, 0);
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
                    // Builds text such as "2025-3-7 9:05" from the picker's strings; addOrEdit
                    // parses it with "yyyy-MM-dd HH:mm".
                    startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvStartTime.setText(startTime);
                    tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        startPicker.show();
    }

    //截至时间选择器
    private void endPickerShow(Calendar cal) {
        // Built in the same way as the start picker and also reused once created; it does not
        // limit the end to times after the start, which the confirm handler checks instead.
        if (endPicker == null) {
            endPicker = new DateTimePicker(this, 3);
            endPicker.setActionButtonTop(false);
            endPicker.setCanLoop(false);
            endPicker.setDateRangeStart(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            endPicker.setDateRangeEnd(2029, 12, 31);
            endPicker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE) == 0 ? cal.get(Calendar.MINUTE) + 1 : cal.get(Calendar.MINUTE));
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
                public void onDateTimePicked(final String year, final String month, final String day, final String hour, final String minute) {
                    // Same text form as startTime, so both parse with one pattern on confirm.
                    endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvEndTime.setText(endTime);
                    tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        endPicker.show();
    }

    //点击弹出时区选择
    private void initTimeZoneChoose(String times) {
        // The list runs from "-12" to "+12" in steps of one, 25 entries; a server zone is written
        // with a sign (except "0") so that it matches one of these entries.
        if (timeZonePicker == null) {
            final String[] list = new String[]{"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
            timeZonePicker = new SinglePicker<>(this, list);
            timeZonePicker.setCanLoop(false);
            timeZonePicker.setTopBackgroundColor(0xFFEEEEEE);
            timeZonePicker.setTopHeight(50);
            timeZonePicker.setTopLineColor(0xFF33B5E5);
            timeZonePicker.setTopLineHeight(1);
            timeZonePicker.setTitleText(getString(R.string.act_note_choose_time));
            timeZonePicker.setTitleTextColor(0xFF999999);
            timeZonePicker.setTitleTextSize(12);
            timeZonePicker.setCancelTextColor(0xFF33B5E5);
            timeZonePicker.setCancelTextSize(13);
            timeZonePicker.setSubmitTextColor(0xFF33B5E5);
            timeZonePicker.setSubmitTextSize(13);
            timeZonePicker.setSelectedTextColor(0xFFEE0000);
            timeZonePicker.setUnSelectedTextColor(0xFF999999);
            timeZonePicker.setWheelModeEnable(false);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);//线颜色
            config.setAlpha(120);//线透明度
            timeZonePicker.setLineConfig(config);
            timeZonePicker.setItemWidth(200);
            timeZonePicker.setBackgroundColor(0xFFE1E1E1);
            // The initial selection is applied only when the picker is first built; later calls
            // just show it again, whatever times is.
            if (times != null) {
                timeZonePicker.setSelectedItem(times);
            } else {
                timeZonePicker.setSelectedItem("+8");
            }
            timeZonePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // The picked zone only fills etPeriod; the confirm handler does not read it.
                    etPeriod.setText(item);
                }
            });
        }
        timeZonePicker.show();
    }

    private void initClick() {
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_CardAndDeviceManage.this.finish();
            }
        });

        //add-edit
        addOrEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both times must be set, either from the intent or from a picker; otherwise only
                // a toast is shown.
                if (startTime != null && endTime != null) {
                    // Only an add is limited by the device count; an edit reuses an entry the card
                    // already has.
                    if (mark == 1 && cardF102Number >= 16) {
                        Log.i("cardF102Number", "cardF102Number:" + cardF102Number);
                        XToastUtil.showToast(Activity_CardAndDeviceManage.this, R.string.two_246);
                        return;
                    }
                    // Parsed to milliseconds here; writeMCard later converts them to whole
                    // minutes.
                    startTS = DateConvertUtils.dateToTimeStamp(startTime, "yyyy-MM-dd HH:mm");
                    endTS = DateConvertUtils.dateToTimeStamp(endTime, "yyyy-MM-dd HH:mm");

                    // Equal times pass this check; only an end before the start is refused.
                    if (endTS < startTS) {
                        XToastUtil.showToast(Activity_CardAndDeviceManage.this, R.string.toast_time_error);
                        return;
                    }
                    // The timer and missDialog1 are set before any request so that every later
                    // path can dismiss the dialog through the same state.
                    startTimer1();
                    LoadingStaticDialog.showLoadingDialog(Activity_CardAndDeviceManage.this, getResources().getString(R.string.two_70));
                    missDialog1 = true;
                    // An edit starts as 2 and a new add as 1, so writeCallBack goes straight to
                    // write for 1 and to delete first for 2.
                    commandMark = mark;
                    // Without snInfo1 there is no secretKey yet, so the tag 126 reply derives it
                    // and then calls search() itself.
                    if (snInfo1 == null || "".equals(snInfo1)) {
                        DeviceDetailInfoApi api = DeviceDetailInfoApi.getDeviceDetailInfo(Activity_CardAndDeviceManage.this, sn1);
                        api.setTag("126");
                        ApiClient.getRequestNoCache(Activity_CardAndDeviceManage.this, api);
                    } else {
                        search();
                    }
                } else {
                    XToastUtil.showToast(Activity_CardAndDeviceManage.this, getString(R.string.toast_choose_time));
                }
            }
        });

        //Delete
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete needs no times; commandMark 3 makes the advertising reply lead to
                // deleteDeviceOfMCard and the tag 166 reply close the screen.
                LoadingStaticDialog.showLoadingDialog(Activity_CardAndDeviceManage.this, getResources().getString(R.string.two_89));
                startTimer1();
                missDialog1 = true;
                commandMark = 3;
                search();
            }
        });

        btn_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar;
                // Both branches open the picker at the current time, whether or not a start time
                // was passed.
                if (startTimeStamp != 1) {
                    calendar = Calendar.getInstance();
                    startPickerShow(calendar);
                } else {
                    calendar = Calendar.getInstance();
                    startPickerShow(calendar);
                }
            }
        });

        btn_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field the server zone is preselected, and nothing opens until tag
                // 114 has filled timeEnt; with text present the default "+8" applies if the picker
                // is new.
                if (etPeriod.getText().toString().length() == 0) {
                    if (timeEnt != null) {
                        String timeZone = timeEnt.getTimeZone();
                        initTimeZoneChoose(timeEnt.getTimeZone());
                    }
                } else {
                    initTimeZoneChoose(null);
                }

            }
        });

        btn_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar;
                // As for the start time, the picker opens at the current time in both branches.
                if (endTimeStamp != 1) {
                    calendar = Calendar.getInstance();
                    endPickerShow(calendar);
                } else {
                    calendar = Calendar.getInstance();
                    endPickerShow(calendar);
                }
            }
        });
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object dada, String tag, final int requestCode) {
        if (tag != null) {
            // Only the number of linked devices is kept; an empty list leaves the count at 0.
            if (tag.equals("113")) {
                Log.e(TAG, "data -> " + dada);
                dataS = CardAssociatedEquipmentListApi.getEntityFromNet(dada);
                if (dataS.size() > 0) {
                    cardF102Number = dataS.size();
                } else {
                    cardF102Number = 0;
                }
                return;
            } else if (tag.equals("114")) {
                UTCTimeApi.UTCTimeEntity entity = UTCTimeApi.getModelFromNet(dada);
                if (entity != null && entity.getUtcTime() != 0) {
                    timeEnt = entity;
                    // A bare zone such as "8" becomes "+8" to match the picker list. Only "0" is
                    // left as is.
                    if (!timeEnt.getTimeZone().contains("-") && !timeEnt.getTimeZone().contains("+") && !timeEnt.getTimeZone().equals("0")) {
                        timeEnt.setTimeZone("+" + timeEnt.getTimeZone());
                    }
                }
                return;
            } else if (tag.equals("166")) {
                // In an edit, the first 166 reply follows the delete: the lock is asked for fresh
                // advertising data and needWrite makes that reply start the write.
                if (commandMark == 2 && !needWrite) {
                    getAdvertisingInfo();
                    needWrite = true;
                    return;
                } else {
                    // Delete (commandMark 3), or an edit whose needWrite is already set, ends here
                    // with result code 666 to the caller.
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_CardAndDeviceManage.this, getResources().getString(R.string.network_request_success));
                    missDialog1 = false;
                    stopTimer1();
                    Intent intent = new Intent();
                    setResult(666, intent);
                    finish();
                }
            } else if (tag.equals("167")) {
                LoadingStaticDialog.loadDialogDismiss();
                XToastUtil.showToast(Activity_CardAndDeviceManage.this, getResources().getString(R.string.network_request_success));
                missDialog1 = false;
                stopTimer1();
                Intent intent = new Intent();
                setResult(666, intent);
                finish();
            } else if (tag.equals("126")) {
                DeviceDetailInfoApi.InfoDetail detail = DeviceDetailInfoApi.getModelFromNet(dada);

                // The fetched snInfo1 and appKey1 are decoded the same way as in onCreate, and the
                // manufactureKey found becomes secretKey before the Bluetooth search starts.
                snInfo1 = String.valueOf(detail.getNewSninfo());
                appKey1 = String.valueOf(detail.getAppKey());
                String snInfo1Data = snInfo1.substring(snInfo1.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
                Map map1 = BaseUtils.dispose(snInfo1Data, appKey1);
                secretKey = map1.get("manufactureKey").toString();

                search();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels any Bluetooth session, timer and dialog, so an action cannot
        // finish in the background.
        if (lockManager != null) {
            lockManager.destory();
        }
        stopTimer1();
        LoadingStaticDialog.loadDialogDismiss();
        missDialog1 = false;
    }

    @Override
    public void onDestroy() {
        // Clearing the static reference keeps a later instance from reusing this one's manager.
        lockManager = null;
        // Both handles come from one helper and may be the same object; the comparison avoids
        // closing it twice.
        if (db1 != null && db1 != db) {
            db1.close();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }


    /**
     * Any earlier manager is destroyed first so that only one session is active; isFounded is
     * reset for the new scan.
     */
    private void search() {
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        isFounded = false;
        // A model cached for sn lets the lock be reached without a full scan; without one, a
        // background scan finds it.
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        Log.i(TAG, "mac地址：" + "cursor:" + cursor.getCount() + ";" + "sn:" + sn);
        if (cursor.moveToNext()) {
            Log.i(TAG, "时间查到了mac地址");
            // The blob is a Java-serialized LockerModel, read back with ObjectInputStream; both
            // streams are closed in finally whether or not reading succeeds.
            byte[] lockModelBytes = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ObjectInputStream objectIn = null; // 对象输入流对象
            ByteArrayInputStream byIn = null; // 字节数组输入流对象
            try {
                byIn = new ByteArrayInputStream(lockModelBytes);
                objectIn = new ObjectInputStream(byIn);
                lockerModel = (LockerModel) objectIn.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (objectIn != null) {
                    try {
                        objectIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (byIn != null) {
                    try {
                        byIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            lockMacAddress = lockerModel.getMacAddress();

            // The cached model is handed to the manager before scanning and connecting, and db
            // lets it use the same database.
            lockManager = new LockManager(Activity_CardAndDeviceManage.this, 60, true, sn);
            lockManager.setLockerModel(lockerModel);

            lockManager.setSQLiteDatabase(db);
            lockManager.startScan1();
            lockManager.connectDevice(connectCallBack);
            cursor.close();
        } else {
            cursor.close();
            // The cursor is closed before the thread starts, since only the main thread used it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepares a Looper for this worker thread before the LockManager is built on
                    // it.
                    Looper.prepare();

                    Log.i(TAG, "序列号为:" + sn);

                    lockManager = new LockManager(Activity_CardAndDeviceManage.this, 60, true, sn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {

                        @Override
                        public void updateDevicesList(List<LockerModel> lockerModels) {
                            // The first device in the list is taken as the lock; later updates
                            // from the same scan only replace lockerModel.
                            if (lockerModels.size() > 0){
                                Log.i(TAG, "搜索到了!");
                                lockerModel = lockerModels.get(0);
                                // isFounded is cleared by each search(), so this path starts a
                                // connection at most once per search.
                                if (!isFounded) {
                                    isFounded = true;
                                    lockManager.connectDevice(connectCallBack);
                                }
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> lockerModels) {
                            Log.i(TAG, "onSearchStopped");
                            if (!isFounded){
                            }
                        }
                    });

                }
            }).start();
        }
    }

    //获取广播信息
    private void getAdvertisingInfo() {
        // The reply arrives in writeCallBack as a LockerAdvertising, which starts the write or
        // delete chain.
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private void writeMCard(String deviceSN, long startTimeStamp, long endTimeStamp, String secretKey) {
        Log.i("bindingKeybindingKey:1", "writeMCard");
        // The milliseconds become whole minutes by integer division: 1,700,000,040,000 ms / 1000 /
        // 60 = 28,333,334, and leftover seconds are dropped.
        String writeMCardStr = MainApi.writeMCard(lockerModel.getAdv().getData(), bindingKey, manufactureKey, cardNo, startTimeStamp / 1000 / 60, endTimeStamp / 1000 / 60, deviceSN, secretKey, sn1);
        LogUtils.d(TAG, "writeMCardStr -> " + writeMCardStr);
        sendCode(writeMCardStr);
    }

    private void deleteDeviceOfMCard() {
        // Built from the fresh advertising data, the card number and both device numbers; no time
        // range is needed.
        String deleteDeviceOfMCardStr = MainApi.deleteDeviceOfMCard(lockerModel.getAdv().getData(), bindingKey, manufactureKey, cardNo, sn, sn1);
        LogUtils.d(TAG, "deleteDeviceOfMCardStr -> " + deleteDeviceOfMCardStr);
        sendCode(deleteDeviceOfMCardStr);
    }

    /**
     * Does nothing if the manager was already destroyed, for example after onPause or a failure.
     */
    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }


    @Override
    public void networkCodeFailureDealWithMsg(final int requestCode, final String msg, final String tag) {
        super.networkCodeFailureDealWithMsg(requestCode, msg, tag);
        if (tag != null) {
            // Tag 124 returns early; every other failure gets only the base class handling.
            if ("124".equals(tag)) {
                return;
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
     * Any running timer is cancelled first so that only one 60-second countdown is active.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // The timeout message is shown only while missDialog1 is still true, so an action
                // that has already ended stays silent.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    XToastUtil.showToast(Activity_CardAndDeviceManage.this, getResources().getString(R.string.two_15));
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode + ";" + "resultCode:" + resultCode + ";" + "INTENT:" + (data == null));
        // A 666 result from a child screen is passed on to this screen's caller, which then
        // closes, the same code a finished action returns.
        switch (requestCode) {
            case 666:
                setResult(666, data);
                finish();
                break;
            default:
                break;
        }
    }
}
