/*
 * Converts between numbers, byte arrays, hexadecimal text and packed BCD, with the most
 * significant byte first. main runs sample conversions. It packs a digit string into BCD and
 * unpacks it again. It reads four bytes as a minute count and turns that into milliseconds. It
 * also round-trips a 32-bit value through bytes into a long. hexStringToByte and str2Bcd both turn
 * each pair of characters into one byte, high nibble first, and bcd2Str splits bytes back into
 * nibbles.
 */
package com.zalrozo.codelib.otherUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class BCDDecode {
    public static void main(String[] args) {
        byte[] bytes =str2Bcd("1500001");
        System.out.println(bytesToHexString(bytes));

        byte[] decodeBytes=hexStringToByte("1500001FFF");
        System.out.println(bcd2Str(decodeBytes));

        byte[] passwordStartTime=hexStringToByte("019f59d0");
        // The cast to long comes before the multiplications, so the product is computed in 64
        // bits; a 4-byte count times 60000 can exceed the int range.
        System.out.println((long) byte4ToInt(passwordStartTime,0)*1000*60);

        byte[] test=int2byte(2264641270l);
        System.out.println(Arrays.toString(test));
        System.out.println(bytesToHexString(test));

        byte[] test2=hexStringToByte("86FBAEF6");
        System.out.println(Arrays.toString(test2));
        System.out.println(test2.length);
        // test3 is right-aligned: the 4 bytes fill the last 4 of 8 places with zeros before them,
        // so bytesToLong reads them as the unsigned 2264641270, not as a negative int.
        byte[] test3=new byte[8];
        for(int i=0;i<test2.length;i++){
            test3[i+test3.length-test2.length]=test2[i];
        }
        System.out.println(bytesToLong(test3));


    }
    /**
     * Keeps the low 16 bits, high byte first. 0x1234 gives {0x12, 0x34} and 255 gives {0x00,
     * 0xFF}. -1 gives {0xFF, 0xFF}, and bits above 16 are dropped.
     */
    public static byte[] int2bytes(int num) {
        byte[] byteNum = new byte[2];
        if (num >= 0 && num < 0X100) {
            byteNum[1] = (byte) num;
        } else {
            byteNum[1] = (byte) (num & 0xFF);
            byteNum[0] = (byte) (num >> 8);
        }

        return byteNum;
    }

    /**
     * Writes the low 32 bits, high byte first, so 2264641270 gives 86 FB AE F6; the byte cast
     * after >>> 24 keeps only bits 24 to 31.
     */
    public static byte[] int2byte(long i) {
        byte[] b = new byte[4];
        b[3] = (byte) (i & 0xff);
        b[2] = (byte) ((i >> 8) & 0xff);
        b[1] = (byte) ((i >> 16) & 0xff);
        b[0] = (byte) (i >>> 24);
        return b;
    }
    /**
     * ByteBuffer defaults to big-endian, so the most significant byte comes first.
     */
    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(0, x);
        return buffer.array();
    }
    /**
     * The array must hold exactly 8 bytes. With fewer, getLong runs short of data and throws; with
     * more, put overflows the 8-byte buffer. flip sets the limit to what was written and moves the
     * position back to 0, so getLong reads from the start.
     */
    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getLong();
    }
    /**
     * 将一个字节数组转换为16进制的字符串
     * @param b 字节数组
     * @return 字节数组对应的16进制字符串
     */
    public static final String bytesToHexString(byte[] b){
        StringBuffer sb=new StringBuffer(b.length);
        String temp;
        for(int i=0;i<b.length;i++){
            // Masking with 0xFF treats the byte as unsigned, so (byte)0xF6 gives "f6", not a
            // sign-extended value; a single digit gets a leading 0, so 0x0A becomes "0A".
            temp=Integer.toHexString(0xFF&b[i]);
            if(temp.length()<2){
                sb.append(0);
            }
            temp=temp.toUpperCase();
            sb.append(temp);
        }
        return sb.toString();
    }

    /**
     * 将字符串的每个字符转换为两位十六进制, e.g. "A1" -> "4131"
     */
    public static String stringToHexString(String s){
        // getBytes uses the platform default charset, so a character outside ASCII may take more
        // than one byte.
        return bytesToHexString(s.getBytes());
    }

    /**
     * 将一个字符串转换为字节数组
     * @param s 一个字符串
     * @return 字符串对应的字节数组
     */
    public static byte[] hexStringToByte(String s){
        // An odd trailing character is ignored, and only 0-9A-F in either case are recognised; any
        // other character maps to -1.
        byte[] bytes=new byte[s.length()/2];
        for(int i=0;i<bytes.length;i++){
            bytes[i]=(byte)(toByte(s.toCharArray()[2*i])<<4|toByte(s.toCharArray()[2*i+1]));
        }
        return bytes;
    }
    private static byte toByte(char c){
        // A digit's position in the string is its value, e.g. 'b' is uppercased to 'B', which sits
        // at index 11.
        byte b=(byte)"0123456789ABCDEF".indexOf(Character.toUpperCase(c));
        return b;
    }


    /**
     * 将BCD码转换成字符串。
     */
    public static String bcd2Str(byte[] bytes){
        final StringBuffer sb = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // Each nibble is appended as a decimal number, so a filler nibble 0xF comes out as
            // "15"; the bytes of "1500001FFF" give "1500001151515".
            sb.append((byte) ((bytes[i] & 0xf0) >>> 4));
            sb.append((byte) (bytes[i] & 0x0f));
        }
        // Only one leading zero character is removed, and an empty array makes substring throw.
        if(sb.toString().substring(0,1).equalsIgnoreCase("0")){
            return sb.toString().substring(1);
        }
        return sb.toString();
    }
    /**
     * 将一个字符串转换成BCD码.
     *
     * 长度为奇数时末尾补f，长度不足10时补f至10位。
     * 样例： 传入字符串"1234ac"，补齐为"1234acffff"，返回 {0x12,0x34,0xac,0xff,0xff}.
     *
     * @param asc
     *            要转换的字符串
     * @return 转换生成的BCD码
     */
    public static byte[] str2Bcd(String asc) {

        // For example, "1500001" becomes "1500001f" here and "1500001fff" after padding, which
        // gives {0x15, 0x00, 0x00, 0x1F, 0xFF}.
        if (asc.length() % 2 != 0) {

            asc = asc + "f";//长度不是偶数的情况下，补f

        }
        if(asc.length()<10){
            int len=10-asc.length();
            for (int i = 0; i <len; i++) {
                asc = asc + "f";
            }
        }
        final int len = asc.length();
        byte[] abt = new byte[len];
        byte[] bbt;
        if (len >= 2) {
            bbt = new byte[len / 2];
        } else {
            bbt = new byte[len];
        }

        abt = asc.getBytes();
        int j, k;
        for (int p = 0; p < asc.length()/2; p++) {

            // Digits map to 0-9 and lowercase letters count upward from 10 at 'a'; any other
            // character is treated as an uppercase letter counted from 'A'.
            if ((abt[2 * p] >= '0') && (abt[2 * p] <= '9')) {
                j = abt[2 * p] - '0';
            } else if ((abt[2 * p] >= 'a') && (abt[2 * p] <= 'z')) {
                j = abt[2 * p] - 'a' + 0x0a;
            } else {
                j = abt[2 * p] - 'A' + 0x0a;
            }

            if ((abt[2 * p + 1] >= '0') && (abt[2 * p + 1] <= '9')) {
                k = abt[2 * p + 1] - '0';
            } else if ((abt[2 * p + 1] >= 'a') && (abt[2 * p + 1] <= 'z')) {
                k = abt[2 * p + 1] - 'a' + 0x0a;
            } else {
                k = abt[2 * p + 1] - 'A' + 0x0a;
            }

            int a = (j << 4) + k;
            byte b = (byte) a;
            bbt[p] = b;
        }
        return bbt;
    }

    /**
     * Reads 4 bytes from offset into an int, most significant byte first. A first byte of 0x80 or
     * more gives a negative result, and offset + 4 must not exceed the array length.
     */
    public static int byte4ToInt(byte[] b, int offset){
        int value=0;
        for(int i = 0; i < 4; i++) {
            int shift= (4 - 1 - i) * 8;
            value +=(b[i + offset] & 0x000000FF) << shift;
        }
        return value;
    }
}
