/*
 * Static helpers that convert between bytes and hex text, reorder and renumber hex strings in
 * fixed-size groups, build UUID strings, and sign or verify frames whose last six characters are
 * the signature. The grouping helpers go through separateStringByNumber. The signing helpers go
 * through signature6, which uses the shared SIGN_KEY.
 */
package com.zalrozo.wanney.library.modules.datafactory;

import android.text.TextUtils;
import android.util.Log;

import com.zalrozo.leqianASDK.LeqianAPI;

import java.util.ArrayList;
import java.util.List;

public class SecurityDataFactory {
    private static final byte[] hex = "0123456789ABCDEF".getBytes();
    /**
     * Read on every signature6 call; being public and non-final, it can be set before signing.
     */
    public static String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String TAG = "SecurityDataFactory";
    public static String Bytes2HexString(byte[] byteArr) {
        byte[] toByteArr = new byte[byteArr.length * 2];
        for (int i = 0; i < byteArr.length; i++) {
            int toIndex = i * 2;
            // Writes the high nibble, then the low nibble, e.g. byte -1 (0xFF) shifts to 15 and
            // yields "FF", so the output is twice the input length in uppercase.
            toByteArr[toIndex] = hex[(byteArr[i] >> 4) & 0x0f];
            toByteArr[toIndex + 1] = hex[byteArr[i] & 0x0f];
        }
        return new String(toByteArr);
    }

    public static String hexStr2Str(String hexStr) {
        int sixteen = 16;
        String string = "0123456789abcdef";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;

        // Each pair of lowercase hex digits becomes one byte, e.g. "41" gives 4*16+1=65; an odd
        // trailing digit is ignored.
        for (int i = 0; i < bytes.length; i++) {
            n = string.indexOf(hexs[2 * i]) * sixteen;
            n += string.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }


    public static List<String> separateStringByMakeOrder(String str) {
        List<String> list = new ArrayList<>();
        // Only 48- or 52-character input is split, into 12 or 13 four-character groups; anything
        // else logs and returns an empty list.
        if (!TextUtils.isEmpty(str) && (str.length() == 52 || str.length() == 48)) {
            List<String> str4List = separateStringByNumber(str, 4);
            for (String byteStr : str4List) {
                // Swaps the two halves of each group, e.g. "1234" becomes "3412".
                String orderStr = byteStr.substring(2, 4) + byteStr.substring(0, 2);
                list.add(orderStr);
            }
        } else {
            Log.i(TAG, "separateStringByMakeOrder -> 长度必须是52位或者48位!");
        }
        return list;
    }

    public static String makeOrderString(String str) {
        List<String> list = separateStringByMakeOrder(str);
        String orderStr = "";
        for (int i = 0; i < list.size(); i++) {
            orderStr += list.get(i);
        }
        return orderStr;
    }

    public static List<String> separateStringByNumber(String str, int byteNum) {
        List<String> list = new ArrayList<>();
        // Integer division drops a trailing remainder, e.g. a 10-character string in groups of 4
        // gives two groups and loses the last two characters.
        int listLength = str.length() / byteNum;
        for (int i = 0; i < listLength; i++) {
            list.add(str.substring(byteNum * i, byteNum * (i + 1)));
        }
        return list;
    }

    public static String addOrderNumber(String str) {
        String addStr = "";
        List<String> list = separateStringByNumber(str, 3);
        for (int i = 0; i < list.size(); i++) {
            // Prefixes each three-character group with its index in uppercase hex, e.g. "abcdef"
            // becomes "0abc1def".
            String indexStr = Integer.toHexString(i).toUpperCase();
            addStr += indexStr + list.get(i);
        }
        return addStr;
    }

    public static String deleteOrderNumber(String str) {
        String delStr = "";
        List<String> list = separateStringByNumber(str, 4);
        for (int i = 0; i < list.size(); i++) {
            // Drops the first character of each four-character group, e.g. "0abc1def" returns
            // "abcdef".
            delStr += list.get(i).substring(1, 4);
        }
        return delStr;
    }

    public static String getUUIDString(String hexString){
        StringBuilder st = new StringBuilder();
        // A four-character id is used whole, and longer input is cut to its first four characters;
        // either way it gets four leading zeros and the fixed suffix.
        if(!TextUtils.isEmpty(hexString)&&hexString.length() ==4){
            st.append("0000"+hexString);
        }else{
            st.append("0000"+hexString.substring(0,4));
        }
        st.append("-0000-1000-8000-00805F9B34FB");
        return st.toString();
    }

    /**
     * 签名数据并返回签名后的字符串
     * @param dataInput
     * @return
     */
    public static String signature6(String dataInput){
        // Empty input or input over 200 characters returns null without signing.
        if(TextUtils.isEmpty(dataInput)||dataInput.length()>200){
            return null;
        }
        // Lowercasing first makes the signature ignore input case, so "AB" and "ab" sign alike.
        dataInput = dataInput.toLowerCase();
        String   signature = new LeqianAPI().sha1KeyChallengeOtp(SIGN_KEY,dataInput);
        if(TextUtils.isEmpty(signature)){
            return null;
        }else{
            return signature;
        }
    }

    /**
     * 校验字符串末尾的签名
     * @param data
     * @return
     */
    public static boolean checkSignature6(String data){
        if(!TextUtils.isEmpty(data)&&data.length()>6){
            // Takes the last six characters as the signature and re-signs the rest. The match must
            // be exact and case-sensitive, and it fails if signature6 rejects the payload, e.g.
            // one over 200 characters.
            String str = data.substring(0,data.length()-6);
            String sign = data.substring(data.length()-6,data.length());
            String calSign = signature6(str);
            return calSign != null && calSign.equals(sign);
        }else{
            return false;
        }
    }

    /**
     * 根据帧内容拼接签名
     * @param dataInput
     * @return
     */
    public static String addSignature6(String dataInput){
        String sign = signature6(dataInput);
        // Returns null rather than an unsigned frame when signing fails.
        if(TextUtils.isEmpty(sign)){
            return null;
        }else{
            return dataInput+sign;
        }
    }
}
