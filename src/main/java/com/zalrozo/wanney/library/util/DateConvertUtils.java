package com.zalrozo.wanney.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between millisecond time stamps and date strings in the phone's time zone.
 */
public class DateConvertUtils {

    /**
     * "2024-05-01 09:30" with "yyyy-MM-dd HH:mm" gives its time in ms; an unreadable date gives 0.
     */
    public static long dateToTimeStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String timeStampToDate(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(timeStamp));
    }

    /**
     * The time stamp as text, as some replies carry it; a non-numeric one gives "".
     */
    public static String timeStampToDate(String timeStamp, String pattern) {
        try {
            return timeStampToDate(Long.parseLong(timeStamp.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
