/*
 * Lets locklib code log at debug level by passing each tag and message unchanged to the app's
 * logger.
 */
package com.zalrozo.locklib.bluetooth;

/**
 * Logs through baseUtils.LogUtils.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        com.zalrozo.airbnk_guest.baseUtils.LogUtils.d(tag, msg);
    }
}
