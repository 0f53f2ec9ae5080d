// Stand-in for android-pickers (cn.addapp.pickers), written from the app's calls.
// Year, month, day, hour and minute wheels (24 h); the wheels keep the pick inside the date range and
// the time range, and the day wheel follows the month's length. Confirm hands the values as
// zero-padded strings ("2024", "03", "09", "07", "05"), which the callers join as "yyyy-MM-dd HH:mm".
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends WheelPicker {
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private final int[] selected;
    private String[] labels;
    private OnDateTimePickListener listener;
    private NumberPicker year, month, day, hour, minute;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /** The callers' mode, 3, is year-month-day with a 24-hour time: the only one written here. */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        selected[3] = hour;
        selected[4] = minute;
    }

    /** The wheels always keep the pick inside the ranges, whichever way this is set. */
    public void setCanLinkage(boolean canLinkage) {
    }

    /** Texts shown after the year, month, day, hour and minute wheels; null shows none. */
    public void setLabel(String year, String month, String day, String hour, String minute) {
        labels = new String[]{year, month, day, hour, minute};
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        year = wheel(startYear, endYear, selected[0], null);
        month = wheel(1, 12, selected[1], null);
        day = wheel(1, 31, selected[2], null);
        hour = wheel(startHour, endHour, selected[3], null);
        minute = wheel(0, 59, selected[4], null);
        for (NumberPicker wheel : new NumberPicker[]{month, day, hour, minute}) {
            wheel.setFormatter(DateTimePicker::pad);
        }
        NumberPicker.OnValueChangeListener link = (picker, oldValue, newValue) -> link();
        year.setOnValueChangedListener(link);
        month.setOnValueChangedListener(link);
        hour.setOnValueChangedListener(link);
        link();
        return row(new View[]{year, month, day, hour, minute}, labels);
    }

    /** Narrows month, day and minute to what the range allows at the chosen year, month and hour. */
    private void link() {
        int y = year.getValue();
        month.setMinValue(y == startYear ? startMonth : 1);
        month.setMaxValue(y == endYear ? endMonth : 12);
        int m = month.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(y, m - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(y == startYear && m == startMonth ? startDay : 1);
        day.setMaxValue(y == endYear && m == endMonth ? Math.min(endDay, last) : last);
        int h = hour.getValue();
        minute.setMinValue(h == startHour ? startMinute : 0);
        minute.setMaxValue(h == endHour ? endMinute : 59);
    }

    @Override
    protected void onSubmit() {
        setSelectedItem(year.getValue(), month.getValue(), day.getValue(), hour.getValue(), minute.getValue());
        if (listener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(String.valueOf(selected[0]),
                    pad(selected[1]), pad(selected[2]), pad(selected[3]), pad(selected[4]));
        }
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
