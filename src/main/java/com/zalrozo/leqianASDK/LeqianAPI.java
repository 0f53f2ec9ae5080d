package com.zalrozo.leqianASDK;

import com.tortalia.airbnk.otptoken.HmacSha1;

import java.util.Arrays;

public class LeqianAPI {

    /**
     * 6-digit HMAC-SHA1 code of the challenge under the key (dynamic truncation as in HOTP).
     */
    public String sha1KeyChallengeOtp(String key, String challenge) {
        byte[] keyBytes = key.getBytes();
        byte[] hash = HmacSha1.hmac(challenge.getBytes(), keyBytes, keyBytes.length);
        int offset = hash[19] & 0x0f;
        int code = new stringchange().byteArrayToInt(Arrays.copyOfRange(hash, offset, offset + 4)) & 0x7fffffff;
        return String.format("%06d", code % 1000000);
    }
}
