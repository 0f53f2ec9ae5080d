/*
 * Computes HMAC-SHA1 with Sha1Digest. The key is fitted into a 64-byte block and XORed with the
 * inner and outer pad bytes. The message is then hashed twice, with the inner digest feeding the
 * outer one.
 */
package com.tortalia.airbnk.otptoken;

public final class HmacSha1 {
	private static byte[] concat(byte pad[], byte message[]) {
		byte result[] = new byte[message.length + 64];
		for (int i = 0; i < 64; i++)
			result[i] = pad[i];

		for (int j = 0; j < message.length; j++)
			result[j + 64] = message[j];

		return result;
	}

	public static byte[] hmac(byte data[], byte key[], int keyLength) {
		byte innerPad[] = new byte[64];
		byte outerPad[] = new byte[64];
		byte keyBlock[] = new byte[64];
		Sha1Digest sha = new Sha1Digest();
		// Keys longer than one block are replaced by their 20-byte hash, and any keyBlock bytes
		// left unfilled stay zero.
		if (keyLength > 64) {
			byte keyHash[] = sha.digest(key);
			for (int j = 0; j < 20; j++)
				keyBlock[j] = keyHash[j];

		} else {
			for (int j = 0; j < key.length; j++)
				keyBlock[j] = key[j];

		}
		for (int k = keyLength; k < 64; k++)
			keyBlock[k] = 0;

		for (int i = 0; i < 64; i++) {
			innerPad[i] = (byte) (keyBlock[i] ^ 0x36);
			outerPad[i] = (byte) (keyBlock[i] ^ 0x5c);
		}

		return sha.digest(concat(outerPad, sha.digest(concat(innerPad, data))));
	}
}
