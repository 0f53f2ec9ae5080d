// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
package com.tamic.novate.util;

import android.util.Log;

public class LogWraper {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
