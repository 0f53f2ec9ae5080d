/*
 * Collects one scan result through its setters: the Android device, the signal strength, an
 * estimated distance, the time the lock was last seen, the whole advertisement as hex, and its
 * parsed LockerAdvertising. In this class only adv has a getter. The MAC address comes from
 * BluetoothBaseEntity.
 */
package com.zalrozo.locklib.datafactory;

import android.bluetooth.BluetoothDevice;

import com.zalrozo.locklib.bluetooth.BluetoothBaseEntity;

/**
 * A lock found by BluetoothKitManager's scan.
 */
public class LockerModel extends BluetoothBaseEntity {
    private BluetoothDevice device;
    private int rssi;
    private float distance;
    /** 最后一次发现的时间（毫秒） */
    private long lastFoundSecsFrome1970;
    /** 整个广播记录的十六进制字符串 */
    private String serviceData;
    private LockerAdvertising adv;

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * The name says seconds, but the value stored is in milliseconds.
     */
    public void setLastFoundSecsFrome1970(long lastFoundSecsFrome1970) {
        this.lastFoundSecsFrome1970 = lastFoundSecsFrome1970;
    }

    public void setServiceData(String serviceData) {
        this.serviceData = serviceData;
    }

    public LockerAdvertising getAdv() {
        return adv;
    }

    public void setAdv(LockerAdvertising adv) {
        this.adv = adv;
    }
}
