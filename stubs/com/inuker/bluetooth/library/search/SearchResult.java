// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
// One sighting of an advertising device; equal to any other sighting of the same address.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    private final String name;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord, String name) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.name = name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public String toString() {
        return getAddress();
    }
}
