package com.zalrozo.airbnk_guest.baseUtils;

/**
 * Drops repeat taps: a second tap on the same view id within DIFF ms counts as a double click.
 * A tap on another id always goes through.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
