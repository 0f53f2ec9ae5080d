package com.zalrozo.codelib.aesUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * AES/ECB/PKCS5Padding under the first 16 bytes of key (the keys given are 16 or 20
     * characters). A multiple of 16 bytes gains a whole padding block, which the packet makers cut.
     */
    public static byte[] Encrypt(byte[] data, String key) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), 0, 16, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(data);
    }
}
