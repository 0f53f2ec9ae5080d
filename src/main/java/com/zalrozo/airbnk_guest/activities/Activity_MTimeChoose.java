/*
 * Lets the user pick a start time, an end time and a UTC offset, then posts them on the EventBus
 * and closes the screen. Timestamp extras from the intent fill in the two time labels when they
 * are supplied. A network request tagged "114" fetches the lock's UTC time entity, whose time zone
 * later preselects the offset picker. The three pickers are built on first tap and reused, and
 * their listeners write the chosen values into the startTime and endTime fields and the period
 * text. The confirm handler reads those values, checks their order and posts event 10032 or 10033
 * depending on the isDetail extra.
 */
package com.zalrozo.airbnk_guest.activities;

import android.graphics.Color;
import android.os.Bundle;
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
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.UTCTimeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Activity_MTimeChoose extends ZBaseActivity {

    LinearLayout back;
    LinearLayout btn_start_time;
    LinearLayout btn_end_time;
    Button btn_period;
    Button btn_confirm;

    LinearLayout endLayout;
    LinearLayout startLayout;

    TextView tvEndTime;

    TextView tvStartTime;

    EditText etPeriod;

    /**
     * Set either from an intent timestamp or from a picker listener. Confirm needs both to be
     * non-null and parses them with the pattern "yyyy-MM-dd HH:mm".
     */
    private String startTime;
    private String endTime;

    /**
     * Raw intent extras. The value 1 is the default when an extra is absent and is treated as "no
     * time supplied", so that label stays unset.
     */
    private long startTimeStamp;
    private long endTimeStamp;

    /**
     * Created on first use and then kept, so later taps reopen the same picker with its last
     * selection instead of reseeding it from the current time.
     */
    private DateTimePicker startPicker;
    private DateTimePicker endPicker;

    /**
     * Chooses the event id that confirm posts: 10032 when true, 10033 otherwise.
     */
    private boolean isDetail;
    private String lockSn;

    private SinglePicker<String> timeZonePicker;
    /**
     * Filled only by a "114" response with a nonzero UTC time. While it is null, the offset button
     * does nothing when the period text is empty.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initUIView must run before initView, because initView writes into the text views bound
        // there. lockSn must be read before initView, because initView's getUTCTime call sends it.
        setContentView(R.layout.m_activity_time_choose);
        super.onCreate(savedInstanceState);
        initUIView();
        lockSn = getIntent().getStringExtra("lockSn");
        isDetail = getIntent().getBooleanExtra("isDetail", false);
        initView();
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        startLayout = (LinearLayout) findViewById(R.id.start_container);
        endLayout = (LinearLayout) findViewById(R.id.end_container);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        etPeriod = (EditText) findViewById(R.id.et_period);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_start_time = (LinearLayout) findViewById(R.id.btn_start_time);
        btn_period = (Button) findViewById(R.id.btn_period);
        btn_end_time = (LinearLayout) findViewById(R.id.btn_end_time);
    }

    private void initView() {
        setTitle(R.string.act_guest_manage_time_choose_title);
        startTimeStamp = getIntent().getLongExtra("startTime", 1);
        endTimeStamp = getIntent().getLongExtra("endTime", 1);

        // Only a supplied timestamp fills a label and switches it to the main text colour.
        // Otherwise the label keeps its layout text.
        if (startTimeStamp != 1) {
            startTime = DataFactory.getStandardDate("" + startTimeStamp);
            tvStartTime.setText(startTime);
            tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
        }
        if (endTimeStamp != 1) {
            endTime = DataFactory.getStandardDate("" + endTimeStamp);
            tvEndTime.setText(endTime);
            tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
        }
        initClick();
        // The "114" tag set here is the value networkCodeSuccessDealWithModel matches to recognise
        // this response.
        getUTCTime();
    }

    private void getUTCTime() {
        UTCTimeApi utcTime = UTCTimeApi.getUtcTime(this, lockSn);
        utcTime.setTag("114");
        ApiClient.getRequestNoCache(this, utcTime);
    }

    private void startPickerShow(Calendar calendar) {
        // The calendar argument only matters on the first call, because the picker is configured
        // once and reused.
        if (startPicker == null) {
            startPicker = new DateTimePicker(this, 3);
            startPicker.setActionButtonTop(false);
            startPicker.setCanLoop(false);
            // Calendar months are zero-based but the picker takes 1 to 12, hence the +1; for
            // example, March is 2 in Calendar and is passed as 3. The range starts on the
            // calendar's day, so earlier days can't be picked.
            startPicker.setDateRangeStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            startPicker.setDateRangeEnd(2029, 12, 31);
            // A minute of 0 is replaced by 1, so 10:00 preselects 10:01. Any other minute passes
            // unchanged.
            startPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), (calendar.get(Calendar.MINUTE) == 0 ? calendar.get(Calendar.MINUTE) + 1 : calendar.get(Calendar.MINUTE)));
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
                    // The parts are joined as year-month-day hour:minute, the same layout the
                    // confirm handler parses.
                    startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvStartTime.setText(startTime);
                    tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });

        }
        startPicker.show();
    }


    /**
     * Works like startPickerShow but writes endTime and tvEndTime.
     */
    private void endPickerShow(Calendar calendar) {
        if (endPicker == null) {
            endPicker = new DateTimePicker(this, 3);
            endPicker.setActionButtonTop(false);
            endPicker.setCanLoop(false);
            endPicker.setDateRangeStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            endPicker.setDateRangeEnd(2029, 12, 31);
            endPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), (calendar.get(Calendar.MINUTE) == 0 ? calendar.get(Calendar.MINUTE) + 1 : calendar.get(Calendar.MINUTE)));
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
                    endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvEndTime.setText(endTime);
                    tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });

        }
        endPicker.show();

    }


    /**
     * prefixAndPeriod preselects an entry only when the picker is first built. If it is null, the
     * default is "+8".
     */
    private void initTimeZoneChoose(String prefixAndPeriod) {
        if (timeZonePicker == null) {
            // Whole-hour offsets from -12 to +12, 25 entries in all. Every entry except "0"
            // carries a sign, which is why the network handler adds "+" to unsigned zones so they
            // match.
            String[] objects = {"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
            timeZonePicker = new SinglePicker<>(this, objects);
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
            if (prefixAndPeriod != null) {
                timeZonePicker.setSelectedItem(prefixAndPeriod);
            } else {
                timeZonePicker.setSelectedItem("+8");
            }
            timeZonePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // The chosen item goes into etPeriod, whose text the confirm handler sends as
                    // timeZone.
                    etPeriod.setText(item);
                }
            });
        }
        timeZonePicker.show();
    }

    private void initClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_MTimeChoose.this.finish();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both times must be chosen, either from the intent or from a picker, before
                // anything is sent.
                if (startTime == null || endTime == null) {
                    XToastUtil.showToast(Activity_MTimeChoose.this, getString(R.string.toast_choose_time));
                    return;
                }
                long timestart = DateConvertUtils.dateToTimeStamp(startTime, "yyyy-MM-dd HH:mm");
                long timeEnd = DateConvertUtils.dateToTimeStamp(endTime, "yyyy-MM-dd HH:mm");
                // Equal times pass; only an end strictly earlier than the start is rejected. For
                // example, a start of 10:30 and an end of 10:00 shows the error toast.
                if (timeEnd < timestart) {
                    XToastUtil.showToast(Activity_MTimeChoose.this, R.string.toast_time_error);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("startTime", startTime);
                map.put("endTime", endTime);
                map.put("timeZone", BaseApiEntity.getNetParaString(etPeriod.getText().toString()));
                if (isDetail) {
                    ZEventEntity event = new ZEventEntity(10032);
                    event.setData(map);
                    EventBus.getDefault().post(event);
                } else {
                    ZEventEntity event = new ZEventEntity(10033);
                    event.setData(map);
                    EventBus.getDefault().post(event);
                }

                // The screen closes right after the post, so subscribers are the only receivers of
                // the map.
                Activity_MTimeChoose.this.finish();
            }
        });

        btn_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches seed the picker with the current time, so an intent timestamp does
                // not affect the picker's first selection.
                if (startTimeStamp == 1) {
                    Calendar calendar = Calendar.getInstance();
                    startPickerShow(calendar);
                } else {
                    startPickerShow(Calendar.getInstance());
                }
            }
        });

        btn_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty text, the fetched zone is preselected if one is available. With
                // non-empty text, the picker gets null and defaults to "+8", unless it was already
                // built earlier.
                if (etPeriod.getText().toString().length() == 0) {
                    if (null != timeEnt) {
                        timeEnt.getTimeZone();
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
                if (endTimeStamp == 1) {
                    Calendar calendar = Calendar.getInstance();
                    endPickerShow(calendar);
                } else {
                    endPickerShow(Calendar.getInstance());
                }
            }
        });
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object resultModelJSON, String networkTag, int resultCode) {
        super.networkCodeSuccessDealWithModel(resultModelJSON, networkTag, resultCode);
        // Responses without a tag are ignored.
        if (networkTag == null) {
            return;
        }
        if (networkTag.equals("114")) {
            UTCTimeApi.UTCTimeEntity utcTimeEntity = UTCTimeApi.getModelFromNet(resultModelJSON);
            // The entity is kept only if it is non-null with a nonzero UTC time. Otherwise timeEnt
            // keeps its previous value, which may be null.
            if (null != utcTimeEntity && utcTimeEntity.getUtcTime() != 0) {
                timeEnt = utcTimeEntity;
                // An unsigned zone gets "+" so it matches the picker items, e.g. "8" becomes "+8".
                // Only the value "0" is kept as is, so "0" stays "0".
                if (!timeEnt.getTimeZone().contains("-") && !timeEnt.getTimeZone().contains("+") && !timeEnt.getTimeZone().equals("0")) {
                    timeEnt.setTimeZone("+" + timeEnt.getTimeZone());
                }
            }
        }
    }

}
