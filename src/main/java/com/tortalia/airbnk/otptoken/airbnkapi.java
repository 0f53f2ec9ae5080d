package com.tortalia.airbnk.otptoken;

import java.util.Arrays;

/**
 * 动态口令接口
 */
public class airbnkapi {

	/**
	 * The 6-digit code of the current minute for a 291-character token record, or null when the
	 * record does not check out.
	 */
	public String getotp(String otpsninfo) {
		if (otpsninfo == null || otpsninfo.trim().length() != 291)
			return null;
		OtpGenerator generator = new OtpGenerator();
		if (generator.verify(otpsninfo) != 1)
			return null;
		TokenData datas[] = { new TokenData() };
		if (OtpGenerator.parseRecord(otpsninfo.trim(), datas) != 1)
			return null;
		byte seed[] = Arrays.copyOf(datas[0].data, datas[0].dataLength);
		byte newKey[] = new byte[6];
		byte otp[] = new byte[8];
		generator.computeOtp(seed, OtpGenerator.getTimeStep(0), newKey, otp);
		return new String(newKey);
	}

	/**
	 * 签名: the 8-digit HMAC-SHA1 code of the data under the key, both given in hex.
	 */
	public String getotpsign(String keyHex, String dataHex) {
		StringDecoder decoder = new StringDecoder();
		byte key[] = decoder.decode(keyHex);
		byte newKey[] = new byte[6];
		byte otp[] = new byte[8];
		OtpGenerator.generateOtp(HmacSha1.hmac(decoder.decode(dataHex), key, key.length), newKey, otp);
		return new String(otp);
	}
}
