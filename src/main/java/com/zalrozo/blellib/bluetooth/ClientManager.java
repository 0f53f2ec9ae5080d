/*
 * Lets the blellib package get the Bluetooth client without calling the app package directly; the
 * context is passed through unchanged.
 */
package com.zalrozo.blellib.bluetooth;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * 获取到蓝牙的客户端: the app-wide client of baseUtils.ClientManager.
 */
public class ClientManager {

    public static BluetoothClient getClient(Context context) {
        return com.zalrozo.airbnk_guest.baseUtils.ClientManager.getClient(context);
    }
}
