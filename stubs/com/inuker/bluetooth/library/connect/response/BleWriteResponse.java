// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    /** code 0 = written. */
    void onResponse(int code);
}
