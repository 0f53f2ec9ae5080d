/*
 * Computes SHA-1 digests with the platform MessageDigest, either as raw bytes or as a lowercase
 * hex string built by getFormattedText. Checked failures are rethrown as RuntimeException.
 */
package com.zalrozo.locklib.datafactory;

import java.security.MessageDigest;

//for SHA-1 encode
public class SHA1 {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            // Masking after the shift removes the sign extension, so the byte 0xAB yields 'a' and
            // then 'b'.
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

    /**
     * Returns null for null input. Otherwise the string is hashed through getBytes() in the
     * platform default charset, giving 40 hex characters.
     */
    public static String encode(String str) {
    	String result = null;
        if (str == null)
            return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.update(str.getBytes());
            result = getFormattedText(messageDigest.digest());
        } catch (Exception e) {
           throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Returns the raw 20-byte digest of the given bytes.
     */
    public static byte[] digest(byte[] inputBytes){
        byte[] dataByte = null;
    	try{
    	    MessageDigest md = MessageDigest.getInstance("SHA1");
    	    md.update(inputBytes);
    	    dataByte = md.digest(); 	
        }catch(Exception e){
    		throw new RuntimeException(e);
        }
    	return dataByte;
    }
}
