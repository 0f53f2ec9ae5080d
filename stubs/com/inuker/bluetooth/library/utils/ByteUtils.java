// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    /** Lower-case hex, two digits a byte. */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
