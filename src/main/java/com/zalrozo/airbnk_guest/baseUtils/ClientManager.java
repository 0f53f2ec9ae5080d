package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.zalrozo.airbnk_guest.activities.MyApp;

/**
 * Holds the one BluetoothClient of the app. The blellib ClientManager and the BLEDeviceManager
 * of locklib hand out this same client, so a connection made through one of them is written to
 * through the others.
 */
public class ClientManager {

    private static BluetoothClient mClient;

    public static BluetoothClient getClient() {
        return getClient(MyApp.getContext());
    }

    public static synchronized BluetoothClient getClient(Context context) {
        if (mClient == null) {
            mClient = new BluetoothClient(context.getApplicationContext());
        }
        return mClient;
    }
}
