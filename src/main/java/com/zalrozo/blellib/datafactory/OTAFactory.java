/*
 * Helpers for OTA data: one method decrypts a hex string with a MAC-address argument through aes2
 * and then decodes hex text found inside the result; the rest are byte, hex and string conversions
 * and an additive checksum.
 */
package com.zalrozo.blellib.datafactory;

import com.zalrozo.airbnk_guest.baseUtils.LogUtils;
import com.zalrozo.locklib.datafactory.aes2;

public class OTAFactory {
    public static final String TAG = "OTAFactory";
    public static String SIGN_KEY = "YOUR_SIGN_KEY";



    /**
     * The decrypted bytes are read as characters and cut to the first 40. Those characters are
     * parsed as up to 20 hex pairs, which become the returned string. Any exception during
     * decryption or parsing is printed and yields null.
     */
    public static String AESDescyptFromHexString(String decryString,String macaddress) {

        aes2 aesHexDecryptor = new aes2();
        try {
            byte[] keysBytes = aesHexDecryptor.AESDecryptFromhex(decryString,macaddress);
            String decryptoText = byteToString(keysBytes);
            if(decryptoText.length() > 40) {
                decryptoText = decryptoText.substring(0, 40);
            }
            LogUtils.d(TAG,"DECRYPT_STRING -> "+decryptoText);
            String HEXstring = byteToString(hexStr2Byte(decryptoText));
            LogUtils.d(TAG,"HEX_STRING -> "+HEXstring);
            return HEXstring;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static final byte[] hex = "0123456789ABCDEF".getBytes();
    /**
     * Same as Methods.Bytes2HexString, except that null input returns null.
     */
    public static String Bytes2HexString(byte[] b){
        if (b == null) {
            return null;
        }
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
    public static String Bytes2AsciiString(byte[] bArr,int start, int bArrLen){
        byte[] newArr = new byte[bArrLen - start];
        for (int i = start; i < bArrLen; i++) {
            newArr[i-start] = bArr[i];
        }
        return byteToString(newArr);
    }
    /**
     * Unlike Methods.hexStr2Byte, the input is not upper-cased, so only upper-case digits match
     * the lookup string.
     */
    public static byte[] hexStr2Byte(String hexString) {
        char[] hexChar = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {

            bytes[i] = (byte) ((("0123456789ABCDEF".indexOf(hexChar[2 * i]) * 16) +
                    "0123456789ABCDEF".indexOf(hexChar[2 * i + 1])) & 0xff);
        }
        return bytes;
    }
    /**
     * Sums len bytes from offset into a 16-bit char that wraps; bytes are sign-extended, so 0x01
     * then 0xFF add 0x0001 and 0xFFFF and the sum wraps to 0.
     */
    public static char getCheckSum(byte[] data, int len, int offset) {
        char result = (char) 0;
        for (int i = 0; i < len; i++) {
            result = (char) (result + ((char) data[i + offset]));
        }
        return result;
    }

}
