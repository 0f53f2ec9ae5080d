/*
 * Static helpers that convert lock byte frames to and from hex and ASCII strings and sum them into
 * a checksum, plus a decrypt step that chains aes2 output through byteToString, a 40-character cut
 * and hexStr2Byte.
 */
package com.zalrozo.locklib.datafactory;

import com.zalrozo.leqianASDK.stringchange;
import com.zalrozo.locklib.bluetooth.LogUtils;

public class OTAFactory {

    public static String SIGN_KEY = "YOUR_SIGN_KEY";

    public static final String TAG = "OTAFactory";

    private final static byte[] hex = "0123456789ABCDEF".getBytes();
    public static final String GetAdvCode = "ff00aa000e0000000000000000000000020406".toUpperCase();

    /**
     * Any Exception thrown in the body yields null; output longer than 40 chars is cut, so at most
     * 20 bytes, hence 20 chars, come back.
     */
    public static String AESDescyptFromHexString(String source ,String key) {
        String res = null;
        aes2 ne = new aes2();
        try {
            res = byteToString(ne.AESDecryptFromhex(source, key));
            if (res.length() > 40) {
                res = res.substring(0, 40);
            }
            LogUtils.d(TAG ,"DECRYPT_STRING -> " +  res);
            res = byteToString(hexStr2Byte(res));
            LogUtils.d(TAG ,"HEX_STRING -> " + res);
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
        return res;
    }
    public static String Bytes2HexString(byte[] b) {
        if (b != null) {
            byte[] buff = new byte[2 * b.length];
            for (int i = 0; i < b.length; i++) {
                buff[2 * i] = hex[(b[i] >> 4) & 0x0f];//取高4位
                buff[2 * i + 1] = hex[b[i] & 0x0f];//取低4位
            }
            return new String(buff);
        }
        return null;
    }

    public static String byteToString(byte[] b) {
        String s = "";
        // Each byte becomes a char by sign extension, so 0x41 gives 'A' but 0xFF gives U+FFFF.
        for (int i = 0, len = b.length; i < len; i++) {
            s += (char) b[i];
        }
        return s;
    }

    /**
     * count is an exclusive end index: (src, 3, 12) copies bytes 3 to 11.
     */
    public static String Bytes2AsciiString(byte[] src, int start, int count) {
        byte[] b = new byte[count - start];
        for (int i = start; i < count; i++) {
            b[i - start] = src[i];
        }
        return byteToString(b);
    }

    /**
     * Expects uppercase digits; another character gives indexOf -1 without error, so "a5" becomes
     * 0xF5; an odd final char is dropped.
     */
    public static byte[] hexStr2Byte(String str) {
        char[] bs = str.toCharArray();
        byte[] b = new byte[str.length() / 2];
        for (int i = 0, len = b.length; i < len; i++) {
            b[i] = (byte) (("0123456789ABCDEF".indexOf(bs[i * 2]) * 16
                    + "0123456789ABCDEF".indexOf(bs[i * 2 + 1])) & 0x0ff);
        }
        return b;
    }

    /**
     * Signed bytes are summed into a 16-bit char that wraps: {0x01, 0xFF} gives 1 + (-1) = 0.
     */
    public static char getCheckSum(byte[] pSrc, int length, int offset) {
        char checksum = 0x00;
        for (int i = 0; i < length; i++) {
            checksum += pSrc[i + offset];
        }
        return checksum;
    }

    /**
     * 2 bytes, big-endian, e.g. 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] shortToByteArray(short s) {
        return new stringchange().shortToByteArray(s);
    }
}
