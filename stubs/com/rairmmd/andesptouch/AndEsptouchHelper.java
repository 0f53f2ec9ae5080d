// Stand-in for AndEsptouch (com.rairmmd.andesptouch), written from the app's calls.
package com.rairmmd.andesptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class AndEsptouchHelper {
    private final Context context;

    private AndEsptouchHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AndEsptouchHelper getInstance(Context context) {
        return new AndEsptouchHelper(context);
    }

    /** BSSID of the WiFi network the phone is on, or null. */
    public String getBSSID() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }
}
