package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language the user picked on the language screen ("zh", "en", "nb", ...). Null until one is
 * picked, and then the system language is used.
 */
public class PrefUtils {

    private static final String PREF_NAME = "Language";
    private static final String KEY_LANGUAGE = "language";

    public static String getLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString(KEY_LANGUAGE, null);
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_LANGUAGE, language);
        editor.commit();
    }
}
