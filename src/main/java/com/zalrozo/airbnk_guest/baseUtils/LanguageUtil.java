package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Applies the app language chosen on the language screen. A null or empty language keeps the
 * system language.
 */
public class LanguageUtil {

    /**
     * Used from attachBaseContext: returns a context whose resources use the language.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(language));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Switches the resources of an already created context (an activity or the application).
     */
    public static void changeAppLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(getLocale(language));
        resources.updateConfiguration(configuration, metrics);
    }

    private static Locale getLocale(String language) {
        if ("zh".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return new Locale(language);
    }
}
