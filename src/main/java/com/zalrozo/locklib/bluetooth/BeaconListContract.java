package com.zalrozo.locklib.bluetooth;

/**
 * Told by BluetoothKitManager each time its list of found locks changes.
 */
public interface BeaconListContract {
    void updataBeaconListView();
}
