/*
 * Keeps the last toast in one static field shared by all callers, and cancels it before making the
 * next. Toasts are made on the application context, so the toast held in the field does not keep
 * an activity alive.
 */
package com.zalrozo.wanney.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts from anywhere. A new toast replaces the one still showing, so repeated messages do not
 * queue up.
 */
public class XToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastlongtime(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or message shows nothing and leaves the previous toast running.
        if (context == null || msg == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
