/*
 * Static helpers that turn timestamp strings into display dates and prepare contact details for
 * showing on screen. Each date helper that takes a string goes through getDateWithTimeStamp, which
 * decides by string length whether the value counts milliseconds or minutes. The result is then
 * formatted with a minute-precision pattern. The other helpers mask a phone number, join a start
 * and an end time string, and strip spaces and hyphens from a number.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DataFactory {
    public static final int PHONE_NUMBER_LENGTH = 11;

    /**
     * 获取格式化过的日期
     */
    public static String getDateWithFormat(final Context context, final String dateStart,
                                           final String dateEnd) {
        SimpleDateFormat format;
        if (Utils.getCurrentLanguage(context) == 1)
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        else
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //开启时间
        Date dateS = getDateWithTimeStamp(dateStart);
        //结束时间
        Date dateE = getDateWithTimeStamp(dateEnd);

        StringBuilder result = new StringBuilder();

        // Each input is decoded separately by getDateWithTimeStamp, so the start and end strings
        // may use different lengths.
        result.append(format.format(dateS))
                .append(" - ")
                .append(format.format(dateE));
        return result.toString();

    }

    public static String getDateWithFormat(final Context context, final String dateTime) {
        SimpleDateFormat format = null;
        if (Utils.getCurrentLanguage(context) == 1)
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        else
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date = getDateWithTimeStamp(dateTime);
        return format.format(date);
    }
    public static String ToLocaleDateTimeString(long timestamp) {
        Date date = new Date(timestamp);
        // MEDIUM style for both date and time, in the device locale and time zone, so the output
        // shape changes with the device language.
        DateFormat localeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
        localeFormat.setTimeZone(TimeZone.getDefault());
        return localeFormat.format(date);
    }
    /**
     * 将时间戳字符串格式化为标准时间格式
     */
    public static String getStandardDate(String dateStr) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = getDateWithTimeStamp(dateStr);
        String dateString = fmt.format(date);

        return dateString;
    }

    /**
     * 根据时间戳字符串得到相对应的时间（13位及以上为毫秒，8位为分钟）
     */
    public static Date getDateWithTimeStamp(String dateStr) {
        // The choice depends on length alone. 13 or more characters are epoch milliseconds.
        // Exactly 8 are epoch minutes, so 12345678 becomes 12345678 × 60000 = 740740680000 ms.
        // Anything else goes to the Date(String) parser. A null string throws, and non-digit text
        // in the first two cases throws NumberFormatException.
        if (dateStr.length() >= 13) {
            Date date = new Date();
            date.setTime(Long.parseLong(dateStr));
            return date;
        }else if (dateStr.length() == 8){
            Date date = new Date();
            date.setTime(Long.parseLong(dateStr) *60000);
            return date;
        }else {
            return new Date(dateStr);
        }
    }

    public static String getSecurityPhoneNumber(String phoneNumber) {
        // Null or empty input gives an empty string, and anything containing '@' is returned
        // unchanged.
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) return "";
        if (phoneNumber.contains("@")) return phoneNumber;
        String result;
        // Masking depends on length. 11 characters keep the first 3 and the last 2, so
        // "12345678901" becomes "123******01". 8 to 10 characters keep the first 3 and everything
        // from index 7. More than 11 keep the first 3 and everything from index 10. 3 or fewer are
        // returned unchanged.
        if (phoneNumber.length() == PHONE_NUMBER_LENGTH) {
            result = phoneNumber.substring(0, 3);
            result += "******";
            result += phoneNumber.substring(9);
        } else if (phoneNumber.length() > 7 && phoneNumber.length() < PHONE_NUMBER_LENGTH) {
            result = phoneNumber.substring(0, 3);
            result += "****";
            result += phoneNumber.substring(7);
        } else if (phoneNumber.length() > PHONE_NUMBER_LENGTH) {
            result = phoneNumber.substring(0, 3);
            result += "*******";
            result += phoneNumber.substring(10);
        } else if (phoneNumber.length() > 3 && phoneNumber.length() <= 7) {
            result = "";
            // For 4 to 7 characters the middle around length/2 is replaced: "123456" gives
            // "12**56", while the odd "12345" gives "1***45", one character longer than the input.
            if (phoneNumber.length() % 2 == 0) {
                int first = phoneNumber.length() / 2 - 1;
                int last = phoneNumber.length() / 2 + 1;
                result = phoneNumber.substring(0, first) + "**" + phoneNumber.substring(last);
            } else {
                int first = phoneNumber.length() / 2 - 1;
                int last = phoneNumber.length() / 2 + 1;
                result = phoneNumber.substring(0, first) + "***" + phoneNumber.substring(last);
            }
        } else {
            return phoneNumber;
        }
        return result;
    }

    public static String getDurationWith(String start, String end) {

        String dateS = "";
        String dateE = "";

        // Only strings longer than 17 characters are used. Start keeps its first 16 characters and
        // end keeps characters 11 to 15; in a "yyyy-MM-dd HH:mm:ss" string these are the date with
        // hours and minutes, and the hours and minutes alone.
        if (start != null && !TextUtils.isEmpty(start) && start.length() > 17)
            dateS = start.substring(0, 16);

        if (end != null && !TextUtils.isEmpty(end) && end.length() > 17)
            dateE = end.substring(11, 16);

        // With no usable end only the start is returned, and that is empty too if start was short.
        if (dateE.length() == 0)
            return dateS;
        else
            return dateS + " - " + dateE;
    }

    /**
     * 去除空格和连字符
     */
    public static  String getStringWithoutBlank(String phoneNumber){

        Log.i("LockLib","phoneNumber -> "+phoneNumber);
        String newNumber = "";
        if (phoneNumber!=null) {
            // replaceAll takes a regular expression, but a lone space or hyphen matches only
            // itself.
            newNumber = phoneNumber.replaceAll(" ", "");
            newNumber = newNumber.replaceAll("-", "");
            Log.i("LockLib","new number -> "+newNumber);
        }
        return newNumber;
    }
}
