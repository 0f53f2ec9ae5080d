// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
// Handed to BleConnectResponse on connect; the app only logs it.
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
    private final String mac;

    public BleGattProfile(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "BleGattProfile{" + mac + "}";
    }
}
