/*
 * Decrypts hex-encoded AES ciphertext in ECB mode without padding, with hexStringToByte and toByte
 * decoding the hex first.
 */
package com.zalrozo.locklib.datafactory;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class aes2 {
	
	//AES/ECB/NoPadding为加密方式为：采用ECB和NoPadding方案
	public byte[] AESDecryptFromhex(String encryptedDate,String key) throws Exception {
		byte[] encrypted = null;
		try {
			encrypted = hexStringToByte(encryptedDate.toUpperCase());
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			// The key's bytes must number 16, 24 or 32, and the ciphertext must be a multiple of
			// 16 bytes, or the cipher throws; any error is printed and rethrown.
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			encrypted = cipher.doFinal(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}		
		return encrypted;
	} 
	
	public byte[] hexStringToByte(String hex) {
		// An odd trailing character is ignored.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] achar = hex.toCharArray();
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	} 
	
	public  byte toByte(char c) {
		// Only uppercase digits are found, which is why the caller upper-cases the text first.
		byte b = (byte) "0123456789ABCDEF".indexOf(c);
		return b;
	} 
}
