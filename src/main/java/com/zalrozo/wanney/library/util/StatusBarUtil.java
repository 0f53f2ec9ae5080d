/*
 * Turns on a light status bar for one activity by changing only that activity's window flags and
 * decor view.
 */
package com.zalrozo.wanney.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * White status bar with dark icons.
     */
    public static void StatusBarLightMode(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared, and system bar backgrounds drawn, before
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        // OR-ing keeps the system UI flags already set. Light status bar icons take effect from
        // API 23 on.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
