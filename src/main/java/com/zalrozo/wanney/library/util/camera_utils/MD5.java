/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lower-case hex characters, two per
 * byte, in digest order.
 */
package com.zalrozo.wanney.library.util.camera_utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 32 lower-case hex digits of the MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives an int from 0 to 255, so byte -1 becomes 255 and prints as "ff",
                // and the 02 width pads a small value such as 10 to "0a".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so callers get an unchecked
            // exception instead of a checked one.
            throw new RuntimeException(e);
        }
    }
}
