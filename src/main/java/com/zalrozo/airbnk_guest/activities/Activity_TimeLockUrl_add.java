/*
 * Screen that builds a request for a time-limited lock URL for the device whose `sn` and `gateway`
 * come from the launching Intent. The start and end times are kept as "yyyy-MM-dd HH:mm" strings.
 * They are set from defaults, from the hour spinner or from two lazily built DateTimePicker
 * dialogs, and each change is mirrored into its TextView. On OK the strings are parsed to
 * timestamps and sent with the one-time switch, URL type, remark and optional key number, tagged
 * "155". When that tag's success callback arrives, the screen closes. An EventBus handler also
 * refreshes data for several request codes and can start a third-party login.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.DateTimePicker;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_TimeLockUrl_add extends ZBaseActivity {
    private String sn;
    private String gateway;
    /**
     * One day in milliseconds, 86,400,000, which fits in an int; used to push the end picker's
     * default to the next day.
     */
    private static int OneDayMillSeconds = 24*60*60*1000;

    LinearLayout back;
    TextView tvStartTime;
    TextView tvEndTime;
    Switch mySwitch;
    Button btn_ok;
    TextView urltitle;
    private SQLiteDatabase db;
    private Map<String,Object> map;
    EditText txtremark;
    View view_onetimeuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_timelockurl_add);
        super.onCreate(savedInstanceState);
        initUIView();

        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity_TimeLockUrl_add.this.finish();
            }
        });
        // Reset before reading the Intent so that keyNo stays -1 and keyNoName stays empty unless
        // the type-"3" branch below sets them.
        keyNo = -1;
        keyNoName = "";
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        gateway = intent.getStringExtra("gateway");

        urltype = intent.getStringExtra("urltype");
        // Normalise a missing gateway extra to an empty string, so a non-null value reaches
        // addlockurl.
        if(gateway == null)
            gateway = "";
        // URL type "3" switches the title and may prefill the remark with the passed key name;
        // keyNo is read only in this branch, so other types always send an empty key number.
        if("3".equals(urltype))
        {
            urltitle.setText(this.getResources().getString(R.string.LAddOTPUrl));
            keyNo = getIntent().getIntExtra("keyNo",-1);
            if(keyNo != -1)
            {
                keyNoName = getIntent().getStringExtra("keyNoName");
                txtremark.setText(keyNoName);
            }

        }

        // Defaults are start = now and end = now + 3,600,000 ms (one hour), both truncated to the
        // minute by the format.
        startTimeStr = DateConvertUtils.timeStampToDate(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm");
        tvStartTime.setText(startTimeStr);
        endTimeStr = DateConvertUtils.timeStampToDate(System.currentTimeMillis() + 60 * 60 * 1000,
                "yyyy-MM-dd HH:mm");
        tvEndTime.setText(endTimeStr);

        spinner=(Spinner)findViewById(R.id.timespinner);
        // Each ";"-separated entry of this string resource must be a plain integer number of
        // hours, because onItemSelected passes it straight to Integer.parseInt.
        items = getResources().getString(R.string.LOTPURlSpinnerTime).split(";");
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,items);
        //第三步：为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //第四步：将适配器添加到下拉列表上
        spinner.setAdapter(adapter);
        //第五步：为下拉列表设置各种事件的响应，这个事响应菜单被选中
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            /*
             * parent 当前的下拉列表
             * view 表示当前被选中的值
             * position 表示当前选中的位置
             * id 表示当前选中的id
             */
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // 所选项为小时数，结束时间 = 当前时间 + 所选小时数
                int intTime = Integer.parseInt(items[position]);
                // The end time is counted from the current clock, not from the chosen start time;
                // for example, item "2" gives now + 2 × 3,600,000 = now + 7,200,000 ms, and this
                // overwrites any end time picked earlier.
                endTimeStr = DateConvertUtils.timeStampToDate(System.currentTimeMillis() + intTime * 60 * 60 * 1000,
                        "yyyy-MM-dd HH:mm");
                tvEndTime.setText(endTimeStr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Listeners are attached only after initUIView has looked up btn_ok and both time buttons,
        // since initClick dereferences them.
        initClick();
    }


    /**
     * Raw URL type string from the Intent; it is sent as its own argument, separate from the 0/1
     * one-time flag built in the OK handler.
     */
    private String urltype;
    /**
     * Finds every view by id, so it only works after setContentView has inflated the layout.
     */
    private void initUIView() {
        back = findViewById(R.id.back);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        mySwitch = findViewById(R.id.act_onetimeuse_switch);

        view_onetimeuse =findViewById(R.id.view_onetimeuse);

        btn_ok = findViewById(R.id.btn_ok);
        urltitle = findViewById(R.id.title);
        txtremark = findViewById(R.id.remark);
        btn_start_time = findViewById(R.id.btn_start_time);
        btn_end_time = findViewById(R.id.btn_end_time);
    }
    private Spinner spinner;
    /**
     * Starts empty and is replaced in onCreate by the split resource string that backs the
     * spinner.
     */
    private String[] items=new String[]{};


    private void initClick() {
        btn_ok.setOnClickListener(new View.OnClickListener() {


            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                // A rapid second tap on OK is dropped, so a quick double tap does not send the add
                // request twice.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {
                    return;
                }
                // Both time strings must be non-empty before sending; either failure shows the
                // same toast and sends nothing.
                if (startTimeStr == null || startTimeStr.equals("")) {
                    XToastUtil.showToast(Activity_TimeLockUrl_add.this, Activity_TimeLockUrl_add.this.getResources().getString(R.string.two_128));
                    return;
                }

                if (endTimeStr == null || endTimeStr.equals("")) {
                    XToastUtil.showToast(Activity_TimeLockUrl_add.this, Activity_TimeLockUrl_add.this.getResources().getString(R.string.two_128));
                    return;
                }
                // This local shadows the urltype field: 1 when the one-time switch is on,
                // otherwise 0.
                int urltype = 0;
                if (mySwitch.isChecked()) {
                    urltype = 1;
                }
                // Both strings are parsed with the same pattern they were built with, whether they
                // came from the defaults or from a picker.
                long startTime = DateConvertUtils.dateToTimeStamp(startTimeStr,
                        "yyyy-MM-dd HH:mm");
                long endTime = DateConvertUtils.dateToTimeStamp(endTimeStr,
                        "yyyy-MM-dd HH:mm");
                // An empty string means no key number; otherwise the int is sent as text, for
                // example 5 becomes "5".
                String keyNoStr = "";
                if(keyNo != -1)
                    keyNoStr = "" + keyNo;
                // The tag links this request to networkCodeSuccessDealWithModel, which closes the
                // screen when a success carries "155".
                String tag = "155";
                OperatorApi api = OperatorApi.addlockurl(Activity_TimeLockUrl_add.this,
                        sn, gateway,
                        startTime, endTime,
                        String.valueOf(urltype),
                        Activity_TimeLockUrl_add.this.urltype,
                        txtremark.getEditableText().toString(),
                        keyNoStr);
                api.setTag(tag);
                ApiClient.postRequestNoCache(Activity_TimeLockUrl_add.this, api);
            }
        });

        btn_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds the start picker seeded with the current time; later taps
                // only re-show it, so the seed is never refreshed.
                if (startPicker == null) {
                    onStartTimePicker(Calendar.getInstance());
                } else {
                    startPicker.show();
                }
            }
        });
        btn_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endPicker == null) {
                    // The first end-picker default is the day after the start date at 12:00; for
                    // example, a start of 23:30 on any day gives noon of the next day, because
                    // only the date part is kept before " 12:00" is appended.
                    if (startTimeStr != null) {
                        String defaultEnd = DateConvertUtils.timeStampToDate(DateConvertUtils.dateToTimeStamp(startTimeStr,
                                "yyyy-MM-dd HH:mm") + OneDayMillSeconds,"yyyy-MM-dd") + " 12:00";
                        Calendar calendar =  Calendar.getInstance();
                        calendar.setTimeInMillis(DateConvertUtils.dateToTimeStamp(defaultEnd, "yyyy-MM-dd HH:mm"));
                        onEndTimePicker(calendar);
                    } else {
                        Calendar calendar =  Calendar.getInstance();
                        // Same next-day-noon default, counted from the current time instead of a
                        // start string.
                        calendar.setTimeInMillis(DateConvertUtils.dateToTimeStamp(DateConvertUtils.timeStampToDate(new Date().getTime() + OneDayMillSeconds,"yyyy-MM-dd") + " 12:00", "yyyy-MM-dd HH:mm"));
                        onEndTimePicker(calendar);
                    }
                } else {
                    endPicker.show();
                }
            }
        });
    }

    /**
     * Always held in "yyyy-MM-dd HH:mm" form, because the OK handler parses it with that pattern.
     */
    private String startTimeStr;
    private DateTimePicker startPicker;

    /**
     * 选取开始时间
     */
    public void onStartTimePicker(Calendar calendar) {

        if (startPicker == null) {

            // Built once and reused; every setting below is applied only on this first call.
            startPicker = new DateTimePicker(this, 3);
            startPicker.setActionButtonTop(false);
            startPicker.setCanLoop(false);
            // 可选的时间范围
            startPicker.setDateRangeStart(calendar.get(Calendar.YEAR)-1, 1, 1);
            startPicker.setDateRangeEnd(calendar.get(Calendar.YEAR)+10, 12, 31);
            // A seed minute of 0 is shown as 1, so a seed of 12:00 preselects 12:01; any other
            // minute is kept as it is.
            startPicker.setSelectedItem(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)==0?calendar.get(Calendar.MINUTE)+1:calendar.get(Calendar.MINUTE));
            startPicker.setTimeRangeStart(0, 0);
            startPicker.setTimeRangeEnd(23, 59);
            startPicker.setCanLinkage(false);// 时间联动
            startPicker.setTitleText(R.string.act_note_choose_time);
            startPicker.setWeightEnable(true);
            startPicker.setWheelModeEnable(true);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);// 线颜色
            config.setAlpha(120);// 线透明度
            config.setVisible(true);
            startPicker.setLineConfig(config);
            startPicker.setLabel(null, null, null, null, null);
            startPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // The picker's string parts are joined into the same pattern the OK handler
                    // parses, and the text colour changes to the main colour to show a picked
                    // value.
                    startTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvStartTime.setText(startTimeStr);
                    tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        startPicker.show();
    }


    private String endTimeStr;
    private DateTimePicker endPicker;
    LinearLayout btn_start_time;
    LinearLayout btn_end_time;

    /**
     * 选取结束时间
     */
    public void onEndTimePicker(Calendar calendar) {

        // Mirrors the start picker, seeded with the next-day-noon calendar from the end button and
        // built only on the first call.
        if (endPicker == null) {
            endPicker = new DateTimePicker(this, 3);
            endPicker.setActionButtonTop(false);
            endPicker.setCanLoop(false);
            // 可选的时间范围
            endPicker.setDateRangeStart(calendar.get(Calendar.YEAR)-1, 1, 1);
            endPicker.setDateRangeEnd(calendar.get(Calendar.YEAR)+10, 12, 31);
            endPicker.setSelectedItem(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)==0?calendar.get(Calendar.MINUTE)+1:calendar.get(Calendar.MINUTE));
            endPicker.setTimeRangeStart(0, 0);
            endPicker.setTimeRangeEnd(23, 59);
            endPicker.setCanLinkage(false);// 时间联动
            endPicker.setTitleText(R.string.act_note_choose_time);
            endPicker.setWeightEnable(true);
            endPicker.setWheelModeEnable(true);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);// 线颜色
            config.setAlpha(120);// 线透明度
            config.setVisible(true);
            endPicker.setLineConfig(config);
            endPicker.setLabel(null, null, null, null, null);
            endPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // A picked end time replaces both the default and any spinner-derived value,
                    // until the spinner selection changes again.
                    endTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvEndTime.setText(endTimeStr);
                    tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        endPicker.show();
    }

    /**
     * Only the add-URL tag "155" is acted on here: the screen finishes after the base class has
     * handled the response.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int code) {
        super.networkCodeSuccessDealWithModel(data, tag, code);
        if (tag != null) {
            if (tag.equals("155")) {
                this.finish();
                return;

            }

        }
    }


    /**
     * save login_mode and open the main screen
     */
    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        PreferenceHelper.saveLoginMode(mark + 2);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int returnCode, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(returnCode, msg, tag);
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
     * Login mode value set by loginWithThirdParty.
     */
    private int mark;

    private int keyNo;
    private String keyNoName;

    /**
     * Five request codes trigger refreshData; 10008 instead expects a String payload and may start
     * a login.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        if (event.requestCode == 10016) {
            this.refreshData();
        } else if (event.requestCode == 10022) {
            this.refreshData();
        } else if (event.requestCode == 10007) {
            this.refreshData();
        } else if (event.requestCode == 10041) {
            this.refreshData();
        } else if (event.requestCode == 10015) {
            this.refreshData();
        } else if (event.requestCode == 10008) {

            // The payload string is turned into a user-info entity, and a login is sent with mark
            // 1 only when the entity has a non-null union id.
            if (event.getData() != null) {
                WXUserInfoEntity userInfo = WXUserInfoEntity.getEntityFromNet(this, (String) event.getData());
                if (userInfo.getUnionid() != null) {
                    loginWithThirdParty(userInfo.getUnionid(), 1);
                }
            }
        }
    }

    /**
     * send data to server
     */
    private void loginWithThirdParty(String openId, int mark) {
        // Stores openId and mark on the instance before sending the "126"-tagged GET login
        // request.
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(this, openId, mark);
        api.setTag("126");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData runs on every resume, including the first one right after onCreate.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
