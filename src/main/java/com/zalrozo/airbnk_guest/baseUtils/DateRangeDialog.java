/*
 * Lets the user choose a start day and an end day and returns the range as epoch milliseconds. The
 * days come from quick ranges (today, the last 7 days or the last 30 days) or from a date picker
 * for each end. The dates are shown as text in a format that the constructor chooses by device
 * language. The same formatter later parses that text back, so the display and the parsing match.
 * On confirm, each shown date becomes the start of that day in the device time zone and goes to
 * the listener before the dialog closes.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateRangeDialog extends Dialog {
    /**
     * Writes instants in UTC with an ISO 8601 style pattern; convertLocalDateToUtcString uses it
     * for its output.
     */
    private SimpleDateFormat utcFormat;
    private Button btnToday,btnLast7,btnLast30;
    private TextView tvStartDate,tvEndDate;
    private OnUtcDateRangeSelectedListener utcListener;
    /**
     * Set once in the constructor from the device language. It writes the dates shown in both text
     * views and parses them back on confirm.
     */
    private SimpleDateFormat dateFormat;

    public interface OnUtcDateRangeSelectedListener {
        void onUtcDateRangeSelected(long startUtcTimestamp, long endUtcTimestamp);
    }

    public DateRangeDialog(Context context, OnUtcDateRangeSelectedListener listener) {
        super(context);
        this.utcListener = listener;

        // 根据语言初始化 dateFormat
        initDateFormat(context);

        // 初始化 UTC 格式器
        utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private void initDateFormat(Context context) {
        // Only the language part is compared, so any Chinese locale, whatever its region, gets the
        // Chinese pattern, and every other language gets the English month-name pattern.
        String currentLanguage = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLanguage.equals(Locale.CHINESE.getLanguage())) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);  // 中文日期格式
        } else {
            dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);  // 西文日期格式
        }
    }

/**
 * dateFormat has no time zone set, so it parses in the device default zone: a shown day becomes
 * local midnight at its start, not UTC midnight. Unparsable text gives -1.
 */
private long convertLocalDateToUtcTimestamp(String localDateStr) {
    try {
        // 步骤1：用本地化的格式解析日期
        Date date = dateFormat.parse(localDateStr);  // 使用 dateFormat 解析

        // 步骤2：无论系统语言，直接返回毫秒级时间戳
        return date != null ? date.getTime() : -1;  // 返回时间戳（毫秒级）
    } catch (ParseException e) {
        e.printStackTrace();
        return -1;  // 解析异常处理
    }
}

    // 将本地日期字符串转为UTC时间字符串（格式化输出）
    private String convertLocalDateToUtcString(String localDateStr) {
        // Unparsable text gives an empty string. Otherwise the local-midnight instant is written
        // in UTC, so in UTC+8 the output reads 16:00 on the previous day.
        long utcTimestamp = convertLocalDateToUtcTimestamp(localDateStr);
        if (utcTimestamp == -1) return "";  // 解析失败则返回空字符串

        // 将 UTC 时间戳格式化为 UTC 时间字符串
        return utcFormat.format(new Date(utcTimestamp));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_range);

        // 设置对话框宽度为屏幕宽度的90%
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 90% of the display width, e.g. 972 pixels on a 1080-pixel-wide display.
            params.width = (int) (metrics.widthPixels * 0.9);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 获取视图组件
        btnToday = findViewById(R.id.btn_today);
        btnLast7 = findViewById(R.id.btn_last7);
        btnLast30 = findViewById(R.id.btn_last30);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        ImageView ivClose = findViewById(R.id.iv_close);

        // 设置默认选中状态
        selectDateRangeButton(btnToday);

        // 设置默认日期（今天）
        String todayStr = dateFormat.format(Calendar.getInstance().getTime());
        tvStartDate.setText(todayStr);
        tvEndDate.setText(todayStr);

        // 按钮状态设置
        btnToday.setOnClickListener(v -> {
            selectDateRangeButton(btnToday);
            String day = dateFormat.format(Calendar.getInstance().getTime());
            tvStartDate.setText(day);
            tvEndDate.setText(day);
        });

        btnLast7.setOnClickListener(v -> {
            selectDateRangeButton(btnLast7);
            Calendar calendar = Calendar.getInstance();
            String endDate = dateFormat.format(calendar.getTime());

            // Going back 6 days keeps today inside the range, so the range covers 7 calendar days;
            // the Last 30 button uses -29 for the same reason.
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            String startDate = dateFormat.format(calendar.getTime());

            tvStartDate.setText(startDate);
            tvEndDate.setText(endDate);
        });

        btnLast30.setOnClickListener(v -> {
            selectDateRangeButton(btnLast30);
            Calendar calendar = Calendar.getInstance();
            String endDate = dateFormat.format(calendar.getTime());

            calendar.add(Calendar.DAY_OF_MONTH, -29);
            String startDate = dateFormat.format(calendar.getTime());

            tvStartDate.setText(startDate);
            tvEndDate.setText(endDate);
        });

        // 开始日期点击事件
        tvStartDate.setOnClickListener(v -> showDatePicker(true));

        // 结束日期点击事件
        tvEndDate.setOnClickListener(v -> showDatePicker(false));

        // 确认按钮
        btnConfirm.setOnClickListener(v -> {
            String startStr = tvStartDate.getText().toString();
            String endStr = tvEndDate.getText().toString();

            // Both values are local midnights, so the end timestamp marks the start of the end
            // day, not its end. An unparsable text gives -1, which is passed on unchanged.
            long startTimestamp = convertLocalDateToUtcTimestamp(startStr);
            long endTimestamp = convertLocalDateToUtcTimestamp(endStr);

            if (utcListener != null) {
                utcListener.onUtcDateRangeSelected(startTimestamp, endTimestamp);
            }
            dismiss();
        });

        // 关闭按钮
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void showDatePicker(boolean isStartDate) {
        // The picker opens on today's date, not on the date currently shown in the text view.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(
                getContext(),
                (view, year, month, dayOfMonth) -> {
                    Calendar selectedDate = Calendar.getInstance();
                    // The picker's month is zero-based like Calendar's, so it passes through as
                    // is; the current time of day stays in selectedDate, but the day-only pattern
                    // drops it.
                    selectedDate.set(year, month, dayOfMonth);
                    String dateStr = dateFormat.format(selectedDate.getTime());

                    if (isStartDate) {
                        tvStartDate.setText(dateStr);
                    } else {
                        tvEndDate.setText(dateStr);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }
    /**
     * Marks exactly one quick-range button as selected. Picking a date by hand does not call this,
     * so the last quick-range button stays marked.
     */
    private void selectDateRangeButton(Button selectedButton) {
        btnToday.setSelected(selectedButton == btnToday);
        btnLast7.setSelected(selectedButton == btnLast7);
        btnLast30.setSelected(selectedButton == btnLast30);
    }
}
