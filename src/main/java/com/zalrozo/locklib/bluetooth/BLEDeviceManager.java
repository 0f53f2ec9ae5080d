/*
 * Gives locklib code the BluetoothClient through one static call that hands the context on to
 * ClientManager.
 */
package com.zalrozo.locklib.bluetooth;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.zalrozo.airbnk_guest.baseUtils.ClientManager;

/**
 * The app-wide client of baseUtils.ClientManager.
 */
public class BLEDeviceManager {

    public static BluetoothClient getClient(Context context) {
        return ClientManager.getClient(context);
    }
}
