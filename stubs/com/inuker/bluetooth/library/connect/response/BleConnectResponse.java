// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    /** code 0 = connected. */
    void onResponse(int code, BleGattProfile data);
}
