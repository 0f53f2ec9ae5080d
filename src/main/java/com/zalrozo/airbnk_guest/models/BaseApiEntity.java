/*
 * Base for request descriptors. It holds the relative path, the parameter map sent with it, and
 * the reply fields code, info, tag and news. Subclasses set subUrl, replace the map through
 * setParameters, then call autoAddBaseParaWithToken. That call adds language and version and then
 * the stored token, without overwriting keys already present. Static helpers turn null or empty
 * strings into defaults, build the app version tag and format millisecond timestamps.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseApiEntity {

    protected int code;

    protected String info, tag, news, subUrl;

    protected Context mContext;

    public static final String SYSTEMCODE = "Android";

    /**
     * setParameters replaces this default map. If it is set to null, the auto-add methods do
     * nothing because of their null checks.
     */
    protected Map<String, Object> parameters = new HashMap<>();

    public void autoAddBasePara() {
        // Both keys depend on "language" alone: if a caller already put language, version is not
        // added either.
        if (parameters != null && (!parameters.containsKey("language"))) {
            parameters.put("language", Utils.getCurrentLanguage(mContext));
            parameters.put("version", getCurrentVersionNumber(mContext));
        }
    }
    public void autoAddBaseParaWithToken() {
        autoAddBasePara();
        // The token is added after the base parameters, and a token the caller already supplied is
        // kept.
        if (parameters != null && (!parameters.containsKey("token"))) {
            parameters.put("token", PreferenceHelper.getToken());
        }
    }
    public void autoAddDeviceId(){
        String imei = getProductSN(mContext);
        // Stores the fixed serial from getProductSN under deviceID, unless that key already
        // exists.
        if (parameters != null && (!parameters.containsKey("deviceID"))) {
            parameters.put("deviceID", getNetParaString(imei));
        }
    }
    public void autoAddLocationInfo(){
    }


    /**
     * Returns arg when it is non-null and non-empty, else defaultArg. For example, ("", "x") gives
     * "x", while (" ", "x") gives " ", since whitespace counts as non-empty.
     */
    public static String getNetParaString(String arg, String defaultArg) {
        if (arg != null && !TextUtils.isEmpty(arg)) {
            return arg;
        }
        return defaultArg;
    }
    public static String getNetParaString(String arg) {
        return getNetParaString(arg,"");
    }

    public String getTimeFromString(long argTime) {
        SimpleDateFormat dateFormat;
        // A language code of 1 selects the pattern with Chinese month and day characters; any
        // other code gives an abbreviated English month, the day and 24-hour time. Both render in
        // the device's default time zone.
        if (Utils.getCurrentLanguage(mContext) == 1) {
            dateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        } else {
            dateFormat = new SimpleDateFormat("MMM dd HH:mm", Locale.ENGLISH);
        }
        Date date = new Date(argTime);
        return dateFormat.format(date);
    }

    /**
     * Prefixes the package versionName with "A_FD_", so versionName X becomes "A_FD_X".
     */
    public static String getCurrentVersionNumber(Context activity) {
        String versionName;
        if (Utils.getPackageInfo(activity) != null){
            versionName = "A_FD_" + Utils.getPackageInfo(activity).versionName;
        } else {
            versionName = "A_FD_" + Utils.getPackageInfo(activity).versionName;
        }
        return versionName;
    }


    public static String getStandardTimeWithTimeStamp(long argTimeInMilliSeconds) {
        // The pattern is all numeric, so the locale changes no visible text; epoch milliseconds
        // render in the default time zone as year-month-day hour:minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(argTimeInMilliSeconds);
        return dateFormat.format(date);

    }

    // Fixed serial; no device identifier is read.
    public static String getProductSN(Context context) {
        return "123456789012345";
    }

    public void setCode(int arg) {
        code = arg;
    }

    public int getCode() {
        return code;
    }

    public void setInfo(String arg) {
        info = arg;
    }

    public String getInfo() {
        return info;
    }

    /**
     * The given map is stored by reference, so the auto-add methods later write into the caller's
     * own map.
     */
    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public Context getContext() {
        return mContext;
    }

}
