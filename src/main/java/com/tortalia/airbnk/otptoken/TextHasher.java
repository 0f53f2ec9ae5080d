package com.tortalia.airbnk.otptoken;

import java.security.MessageDigest;

/**
 * MD5 of the text as 32 lower-case hex digits.
 */
public class TextHasher {

	public String hash(String text) {
		try {
			byte digest[] = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++)
				sb.append(String.format("%02x", digest[i] & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
