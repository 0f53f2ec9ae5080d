/*
 * Collects an optional start and end time for sharing a lock and forwards them, with the lock
 * details, to Activity_Qrcode. Lock name, serial, type and snInfo come from the launching Intent.
 * Two lazily built DateTimePicker dialogs write the chosen times into startTimeStr and endTimeStr
 * as text, and the send button parses those strings back into timestamps. The switch state held in
 * checked lets sending proceed without chosen times, in which case both stamps are 0. The screen's
 * resources follow the saved app language through attachBaseContext.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.DateTimePicker;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.Calendar;
import java.util.Date;

public class Activity_ShareLock extends AppCompatActivity {
    TextView tvStartTime;
    TextView tvEndTime;
    Button btnSend;
    // 结束时间日期选择器
    private DateTimePicker endPicker;
    // 开始时间日期选择器
    private DateTimePicker startPicker;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * This equals 86,400,000 ms, which fits in an int; adding it to a long timestamp widens the
     * sum to long.
     */
    private static int OneDayMillSeconds = 24 * 60 * 60 * 1000;
    LinearLayout btn_start_time, btn_end_time;
    /**
     * Mirrors the switch: it is seeded in onCreate and then kept current by the listener set in
     * initView.
     */
    boolean checked = false;
    Switch mySwitch;
    LinearLayout sharelock_back;
    private String lockName;
    private String lockSn;
    private String lockType;
    private String type;
    private String lockType1;
    private String snInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sharelock);
        super.onCreate(savedInstanceState);

        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        sharelock_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        type = getIntent().getStringExtra("type");
        lockType1 = getIntent().getStringExtra("lockType");
        snInfo = getIntent().getStringExtra("snInfo");
        lockType = getIntent().getStringExtra("lockType");
        lockName = getIntent().getStringExtra("lockName");
        lockSn = getIntent().getStringExtra("lockSn");
        // Seeding from the switch's initial state keeps the send check correct even if the switch
        // is never toggled.
        checked = mySwitch.isChecked();
        initView();
        initClick();
    }

    private void initUIView() {
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        btnSend = (Button) findViewById(R.id.btn_send);
        btn_start_time = (LinearLayout) findViewById(R.id.btn_start_time);
        btn_end_time = (LinearLayout) findViewById(R.id.btn_end_time);
        mySwitch = (Switch) findViewById(R.id.act_create_key_switch);
        sharelock_back = (LinearLayout) findViewById(R.id.sharelock_back);
    }

    private void initView() {
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked = true;
                } else {
                    checked = false;
                }
            }
        });
    }

    private void initClick() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startStamp;
                long endStamp;
                // If either time is missing, sending is allowed only when the switch is on, and
                // then both stamps are 0.
                if (endTimeStr == null || startTimeStr == null) {
                    if (!checked) {
                        XToastUtil.showToast(Activity_ShareLock.this, R.string.toast_choose_time);
                        return;
                    } else {
                        startStamp = 0;
                        endStamp = 0;
                    }
                } else {
                    // Both strings are parsed with the same pattern that the picker callbacks
                    // build them in.
                    startStamp = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                    endStamp = DateConvertUtils.dateToTimeStamp(endTimeStr, "yyyy-MM-dd HH:mm");
                    // Equal times pass, and only an end strictly before the start is rejected. For
                    // example, a start of 10:30 and an end of 09:00 on the same day shows
                    // toast_time_error and nothing is sent.
                    if (endStamp < startStamp) {
                        XToastUtil.showToast(Activity_ShareLock.this, R.string.toast_time_error);
                        return;
                    }
                }

                Intent sureIntent = new Intent(Activity_ShareLock.this, Activity_Qrcode.class);

                // The stamps go as long extras. When both times were picked, they are sent even if
                // the switch is on, together with the switch state.
                sureIntent.putExtra("sTime", startStamp);
                sureIntent.putExtra("eTime", endStamp);
                sureIntent.putExtra("lockSn", lockSn);
                sureIntent.putExtra("checked", checked);

                sureIntent.putExtra("lockName", lockName);
                sureIntent.putExtra("lockType", lockType);
                Log.i("airbnk","结果2为:"+snInfo);
                sureIntent.putExtra("snInfo",snInfo);
                startActivity(sureIntent);
            }
        });


        btn_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once, seeded with the current time, and later taps reuse it,
                // so it reopens on the last selection.
                if (startPicker == null)
                    onStartTimePicker(Calendar.getInstance());
                else
                    startPicker.show();
            }
        });

        btn_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker's default is fixed when it is first built: noon on the day after
                // the chosen start, or noon tomorrow if no start has been chosen yet.
                if (endPicker == null) {
                    if (startTimeStr == null) {
                        Calendar calendar = Calendar.getInstance();
                        // This takes now plus one day, keeps only the date part and appends 12:00,
                        // so any time on day D gives a default of D+1 at 12:00.
                        String timeStr = DateConvertUtils.timeStampToDate(new Date().getTime() + OneDayMillSeconds, "yyyy-MM-dd") + " 12:00";
                        calendar.setTimeInMillis(DateConvertUtils.dateToTimeStamp(timeStr, "yyyy-MM-dd HH:mm"));
                        onEndTimePicker(calendar);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        // For example, a start of 18:45 on day D gives a default of D+1 at 12:00.
                        // Changing the start afterwards does not move this default, because the
                        // built picker is reused.
                        String timeStr = DateConvertUtils.timeStampToDate(DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm") + OneDayMillSeconds, "yyyy-MM-dd") + " 12:00";
                        calendar.setTimeInMillis(DateConvertUtils.dateToTimeStamp(timeStr, "yyyy-MM-dd HH:mm"));
                        onEndTimePicker(calendar);
                    }
                } else
                    endPicker.show();
            }
        });

    }

    /**
     * 获取开始时间
     *
     * @param date
     */
    public void onStartTimePicker(Calendar date) {
        // The picker is created on first use only, so the date argument matters only on that first
        // call.
        if (startPicker == null) {
            startPicker = new DateTimePicker(this, 3);
            startPicker.setActionButtonTop(false);
            startPicker.setCanLoop(false);
            // Years run from one before the seed year to ten after it; a seed year Y allows Jan 1
            // of Y-1 through Dec 31 of Y+10.
            startPicker.setDateRangeStart(date.get(Calendar.YEAR) - 1, 1, 1);
            startPicker.setDateRangeEnd(date.get(Calendar.YEAR) + 10, 12, 31);
            // The month is shifted by one because Calendar months start at 0. A minute of 0 is
            // shown as 1, so a seed of 12:00 opens at 12:01.
            startPicker.setSelectedItem(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), (date.get(Calendar.MINUTE) == 0 ? date.get(Calendar.MINUTE) + 1 : date.get(Calendar.MINUTE)));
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
                    // The text is stored as year-month-day hour:minute from the picker's strings
                    // and is parsed back on send with yyyy-MM-dd HH:mm.
                    startTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvStartTime.setText(startTimeStr);
                    tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        startPicker.show();
    }

    /**
     * 获取结束时间
     *
     * @param date
     */
    public void onEndTimePicker(Calendar date) {
        // Construction happens once, as for the start picker; the seed decides only the initial
        // selection and the year range.
        if (endPicker == null) {
            endPicker = new DateTimePicker(this, 3);
            endPicker.setActionButtonTop(false);
            endPicker.setCanLoop(false);
            // The end picker uses the same year range, minute adjustment and 00:00–23:59 time
            // window as the start picker, counted from its own initial date.
            endPicker.setDateRangeStart(date.get(Calendar.YEAR) - 1, 1, 1);
            endPicker.setDateRangeEnd(date.get(Calendar.YEAR) + 10, 12, 31);
            endPicker.setSelectedItem(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), (date.get(Calendar.MINUTE) == 0 ? date.get(Calendar.MINUTE) + 1 : date.get(Calendar.MINUTE)));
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
                    // Each pick overwrites the earlier choice, and the send button reads
                    // endTimeStr only when tapped.
                    endTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvEndTime.setText(endTimeStr);
                    tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        endPicker.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the saved language code so this screen's resources load
        // in that language.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PrefUtils.getLanguage(newBase)));
    }
}
