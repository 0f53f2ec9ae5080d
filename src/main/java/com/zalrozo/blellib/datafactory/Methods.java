/*
 * Static helpers that convert bytes to upper-case hex or to character strings and back, and read a
 * big-endian int; LockerAdvertising uses them to cut serials out of frames and store frames as
 * hex.
 */
package com.zalrozo.blellib.datafactory;

public class Methods {
    private static final byte[] hex = "0123456789ABCDEF".getBytes();
    /**
     * Each byte becomes two upper-case digits; the mask after the shift drops the sign extension,
     * so byte 0xA5 gives "A5".
     */
    public static String Bytes2HexString(byte[] b){
        byte[] buff = new byte[2 * b.length];
        for (int j = 0; j < b.length; j++) {
            buff[2 * j] = hex[(b[j] >> 4) & 0x0f];
            buff[2 * j + 1] = hex[b[j] & 0x0f];
        }
        return new String(buff);
    }
    public  static final String GetAdvCode = "ff00aa000e0000000000000000000000020406".toUpperCase();

    public  static String byteToString(byte[] bytes){
        String s = "";
        for(byte b :  bytes){
            s+=(char)b;
        }
        return s;
    }
    /**
     * bArrLen is an exclusive end index, not a length: start 3 and end 12 copy 9 bytes.
     */
    public static String Bytes2AsciiString(byte[] bArr,int start, int bArrLen){
        byte[] newArr = new byte[bArrLen - start];
        for (int i = start; i < bArrLen; i++) {
            newArr[i-start] = bArr[i];
        }
        return byteToString(newArr);
    }

    /**
     * Upper-cases first, then each pair gives high*16+low; an odd trailing character is dropped,
     * so "a5f" yields one byte 0xA5.
     */
    public static byte[] hexStr2Byte(String hexString) {
        char[] hexChar = hexString.toUpperCase().toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {

            bytes[i] = (byte) ((("0123456789ABCDEF".indexOf(hexChar[2 * i]) * 16) +
                    "0123456789ABCDEF".indexOf(hexChar[2 * i + 1])) & 0xff);
        }
        return bytes;
    }

    /**
     * Big-endian over offset..offset+3: 00 00 01 02 gives 258.
     */
    public static int byte4ToInt(byte[] bytes,int offset) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset+1] & 0xFF;
        int b2 = bytes[offset+2] & 0xFF;
        int b3 = bytes[offset+3] & 0xFF;
        return (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
    }
}
