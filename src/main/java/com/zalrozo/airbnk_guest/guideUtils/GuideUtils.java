package com.zalrozo.airbnk_guest.guideUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags and texts kept across starts (first_open, need_upload_use_log, error_info,
 * mobile_info) in the "guide" preferences. A missing text reads as "".
 */
public class GuideUtils {

    private static final String PREF_NAME = "guide";

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
