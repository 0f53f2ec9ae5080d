// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    /** code 0 = subscribed. */
    void onResponse(int code);
}
