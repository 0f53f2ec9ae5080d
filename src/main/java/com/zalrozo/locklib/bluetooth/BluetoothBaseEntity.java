/*
 * Base of the scanned-lock model; it holds only the device's MAC address string, which is null
 * until set.
 */
package com.zalrozo.locklib.bluetooth;

public class BluetoothBaseEntity {
    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
