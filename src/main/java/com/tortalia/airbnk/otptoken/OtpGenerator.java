package com.tortalia.airbnk.otptoken;

import java.util.Date;

/**
 * The algorithm class
 * 
 * 网络动态口令算法类 SHA1散列
 */

public final class OtpGenerator {
	private String keyPrefix = "YOUR_KEY_PREFIX";

	/**
	 * a static function for decode key
	 * 
	 * @param record the encoded record
	 * @param datas receives the decoded data in its first element
	 */
	static int parseRecord(String record, TokenData[] datas) {
		if (record == null)
			return 0;

		if (record.length() != 291)
			return 0;

		String record2 = record.substring(49, 289);
		TeaCipher g1 = new TeaCipher();
		StringDecoder b64 = new StringDecoder();

		byte encry[] = b64.decode(record2);
		byte mw[] = new byte[encry.length];
		// TEA decryption
		for (int j = 0; j < encry.length; j += 8) {
			byte mw2[] = g1.decryptBlock(encry, j, g1.keyWords, 16);
			System.arraycopy(mw2, 0, mw, j, 8);
		}

		TokenData dat = datas[0];

		b64 = new StringDecoder();

		dat.dataLength = (short) ((mw[1] << 8) + (mw[0] & 0xff));

		for (int i = 0; i < dat.dataLength; i++)
			dat.data[i] = mw[i + 2];

		byte crcData[] = new byte[10];

		crcData[5] = mw[53];
		crcData[4] = mw[52];
		crcData[3] = mw[62];
		crcData[2] = mw[61];
		crcData[1] = mw[60];
		crcData[0] = mw[59];

		dat.flag = mw[70];

		crcData[9] = mw[67];
		crcData[8] = mw[66];
		crcData[7] = mw[65];
		crcData[6] = mw[64];

		crcData[9] = mw[75];
		crcData[8] = mw[74];
		crcData[7] = mw[73];
		crcData[6] = mw[72];

		for (int i = 0; i < 44; i++)
			dat.extraData[i] = mw[i + 76];

		return 1;
	}

	/**
	 * The step of time
	 * 
	 * @param timeStep step length in seconds, 0 for 60
	 * @return the current time step counter
	 */
	public static long getTimeStep(int timeStep) {
		int i = 60;
		if (timeStep != 0)
			i = timeStep;
		long l = (new Date()).getTime() / 1000L;
		return l / (long) i;
	}

	/**
	 * dynamic password generation
	 * 
	 * @param sha1
	 * @param newKey
	 * @param otp
	 */
	static void generateOtp(byte sha1[], byte newKey[], byte otp[]) {
		int i = sha1[19] & 15;
		int j = ((sha1[i] & 0x7f) << 24 | ((sha1[i + 1] & 0xff) << 16 | (sha1[i + 2] & 0xff) << 8 | sha1[i + 3] & 0xff)) % 0x5f5e100;
		otp[0] = (byte) (48 + j / 0x989680);
		otp[1] = (byte) (48 + j % 0x989680 / 0xf4240);
		newKey[0] = otp[2] = (byte) (48 + j % 0xf4240 / 0x186a0);
		newKey[1] = otp[3] = (byte) (48 + j % 0x186a0 / 10000);
		newKey[2] = otp[4] = (byte) (48 + j % 10000 / 1000);
		newKey[3] = otp[5] = (byte) (48 + j % 1000 / 100);
		newKey[4] = otp[6] = (byte) (48 + j % 100 / 10);
		newKey[5] = otp[7] = (byte) (48 + j % 10);

	}

	/**
	 * Verifies the hash embedded in the token
	 * 
	 * @param otpToken
	 * @return 1 if the hash matches, otherwise -1
	 */
	public final int verify(String otpToken) {
		otpToken = otpToken.trim();

		int i = otpToken.length();

		if (i > 6 && otpToken.charAt(6) == '6') {
			String token = otpToken;
			if (i != 291)
				return -1;

			String temp = keyPrefix;
			temp += token.substring(0, 17);
			temp += token.substring(49);
			TextHasher hasher = new TextHasher();
			String hash = hasher.hash(temp);

			if (token.substring(17, 49).equals(hash))
				return 1;

		}

		return -1;
	}

	/**
	 * Calculate the algorithm value
	 * 
	 * @param passwd
	 * @param data
	 * @param newPass
	 * @param outdata
	 */
	final void computeOtp(byte passwd[], long data, byte newPass[],
			byte[] outdata) {
		byte temp[] = new byte[8];

		temp[0] = 0;
		temp[1] = 0;
		temp[2] = 0;
		temp[3] = 0;
		temp[4] = (byte) (int) ((0xff000000 & data) >> 24);
		temp[5] = (byte) (int) ((0xff0000 & data) >> 16);
		temp[6] = (byte) (int) ((65280 & data) >> 8);
		temp[7] = (byte) (int) (255 & data);

		HmacSha1 sha = new HmacSha1();
		byte sha1[] = sha.hmac(temp, passwd, 20);

		generateOtp(sha1, newPass, outdata);
	}
}
