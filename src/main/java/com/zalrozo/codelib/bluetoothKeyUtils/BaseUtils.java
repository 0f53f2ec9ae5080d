package com.zalrozo.codelib.bluetoothKeyUtils;

import com.zalrozo.leqianASDK.stringchange;

public class BaseUtils {

    /**
     * 4 bytes, big-endian.
     */
    public static byte[] intToButeArray(int a) {
        return new stringchange().intToByteArray(a);
    }

    /**
     * The low 2 bytes, big-endian, e.g. 21 -> {0x00, 0x15}.
     */
    public static byte[] unsignedShortToByte2(int s) {
        return new stringchange().shortToByteArray((short) s);
    }
}
