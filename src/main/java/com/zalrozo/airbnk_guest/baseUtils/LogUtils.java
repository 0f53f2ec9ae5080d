package com.zalrozo.airbnk_guest.baseUtils;

import android.util.Log;

/**
 * Debug log used by the app and both BLE libraries. Messages longer than one logcat line are
 * split, so long hex frames are not cut off.
 */
public class LogUtils {

    public static boolean isDebug = true;
    private static final int MAX_LENGTH = 3000;

    public static void d(String tag, String msg) {
        if (!isDebug || msg == null) {
            return;
        }
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }
}
