package com.tortalia.airbnk.otptoken;

/**
 * What OtpGenerator.parseRecord reads out of a token record: the seed and its length, a flag and
 * the extra data.
 */
class TokenData {
	short dataLength;
	byte data[] = new byte[118];
	byte flag;
	byte extraData[] = new byte[44];
}
