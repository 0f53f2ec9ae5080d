// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    /** status 16 = connected, 32 = disconnected. */
    void onConnectStatusChanged(String mac, int status);
}
