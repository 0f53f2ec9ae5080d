// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    public static void w(String msg) {
        Log.w("BluetoothKit", msg);
    }
}
