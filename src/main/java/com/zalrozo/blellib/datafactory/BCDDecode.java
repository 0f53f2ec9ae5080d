/*
 * Static conversions between integers, byte arrays, hex strings and packed BCD digit strings,
 * where each byte holds two nibbles. Hex output uses two uppercase characters per byte. str2Bcd
 * packs characters as nibbles and pads with 'f', while bcd2Strnew stops at the first 0xFF byte and
 * decodes each byte through byteToBCD. byteToBCD builds on byteTobinStr and binToNumber. main only
 * runs sample conversions and prints them.
 */
package com.zalrozo.blellib.datafactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class BCDDecode {

	/**
	 * Sample run that prints a few conversions; no other method calls it.
	 */
	public static void main(String[] args) {
		
		byte[] mb =  str2Bcd("1500001");
		
		System.out.println(bytesToHexString(mb));
		
		byte[] mb2 =  hexStringToByte("1500001FFF");
		System.out.println(bcd2Str(mb2));
		
		byte[] mv3 = hexStringToByte("019f59d0");
		
		System.out.println((long) byte4ToInt(mv3, 0)*60000);
		
		byte[] retbt = int2byte(2264641270l);
		
		System.out.println(Arrays.toString(retbt));
		System.out.println(bytesToHexString(retbt));
		
		byte[] timeByte =  hexStringToByte("86FBAEF6");
		System.out.println(Arrays.toString(timeByte));
		
		System.out.println(timeByte.length);
		
		byte[] timeByte8 = new byte[8];
		
		// Places the 4 bytes in the low half of an 8-byte array, because bytesToLong needs exactly
		// 8 bytes and zero high bytes keep the value non-negative.
		for (int i = 0; i < 4; i++) {
			timeByte8[i+4] = timeByte[i];
		}
		
		System.out.println(bytesToLong(timeByte8));
		
	}
	
	/**
	 * Low 16 bits as big-endian bytes, for example 0x1234 gives [0x12, 0x34]. For 0..255 the high
	 * byte stays 0, and -1 gives [0xFF, 0xFF].
	 */
	public static byte[] int2bytes(int num){  
        byte[] bytes = new byte[2];
        if(num>=0 && num<256){
            bytes[1] = (byte)num;
            }else{
            int temp = num;
            bytes[1] = (byte)(temp&0xff); //最低位  
            temp = num>>8; //向右移8位  
            bytes[0] = (byte)(temp&0xff); //高位  
            }
        return bytes;  
   }  
	
	
 /**
  * Low 32 bits of the long as big-endian bytes, for example 0x12345678 gives 12 34 56 78. The mask
  * makes >>> and >> give the same byte.
  */
 public static byte[] int2byte(long lg){//high byte first (big-endian)

        byte []result = new byte[4];

        result[3] = (byte)((lg) &0xFF);

        result[2] = (byte)((lg >> 8) &0xFF);

        result[1] = (byte)((lg >> 16) &0xFF);

        result[0] = (byte)((lg >>> 24) &0xFF);

        return result;
	}
	
	
       /**
        * ByteBuffer's default big-endian order puts the most significant byte first.
        */
       public static byte[] longToBytes(long x) {  
            ByteBuffer buffer = ByteBuffer.allocate(8);  
            buffer.putLong(0, x);  
            return buffer.array();  
        }  
       
       
        /**
         * Input must be exactly 8 bytes: more overflows the buffer, and fewer leaves getLong too
         * few bytes after flip.
         */
        public static long bytesToLong(byte[]  bytes) {  
            ByteBuffer buffer = ByteBuffer.allocate(8);  
            buffer.put(bytes, 0, bytes.length);  
            ((Buffer) buffer).flip();//need flip   
            return buffer.getLong();  
        } 
        
     /**把字节数组转换成16进制字符串
      * @param bArray
      * @return String
      */
     public static final String bytesToHexString(byte[] bArray) {
    	 // Each byte becomes two uppercase hex characters, zero-padded, so 0x0A gives "0A".
    	 StringBuffer sb = new StringBuffer(bArray.length);
    	 String sTemp;
    	 for (int i = 0; i < bArray.length; i++) {
    		 sTemp = Integer.toHexString(0xFF & bArray[i]);
    		 if (sTemp.length() < 2)
    			 sb.append(0);
    		 sb.append(sTemp.toUpperCase());
    	 }
    	 return sb.toString();
     }
        
     /**
      * 将16进制数转换为字节
      * @param hex 16进制数
      * @return byte 字节
      */
     public static byte[] hexStringToByte(String hex) {
             // Accepts either letter case, and a trailing odd character is ignored.
             int len = (hex.length() / 2);
             byte[] result = new byte[len];
             char[] achar = hex.toCharArray();
             for (int i = 0; i < len; i++) {
                     int pos = i * 2;
                     result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
             }
             
             return result;
     }
     
     private static byte toByte(char c) {
             byte b = (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
             return b;
     }
     
     /**
      * Bcd2 Str
      * @param byte[]
      * @return str
      */
	public static String bcd2Str(byte[] bytes){
		// Each nibble is appended as its decimal value, and then one leading "0" is dropped. For
		// example, 0x01 0x23 gives "0123" and then "123".
		StringBuffer temp=new StringBuffer(bytes.length*2);
		for(int i=0;i<bytes.length;i++){
			temp.append((byte)((bytes[i] & 0xf0) >>> 4));
			temp.append((byte)(bytes[i] & 0x0f));
		}
		if (temp.toString().substring(0,1).equalsIgnoreCase("0")) {
			return temp.toString().substring(1);
		} else {
			return temp.toString();
		}
     }
	
	/**
      * Bcd2 Str
      * @param byte[]
      * @return str
      */

	public static String bcd2Strnew(byte[] bytes){
		
		//判断一个字节 长度
		
		byte[] tmp = new byte[bytes.length];
		
		// Counts bytes up to the first 0xFF. For example, [0x12, 0x34, 0xFF, 0x56] decodes only
		// the first two bytes and gives "1234".
		int temlen = 0;
		
		for (int i = 0; i < bytes.length; i++) {
			if(bytes[i]==(byte)0xff)
				break;
			else {
				tmp[i] = bytes[i];
				temlen++;
			}
			
		}
		
		String retstr = "";
		
		for (int i = 0; i < bytes.length; i++) {
			
			if(i<temlen)
			{
				if(tmp[i]!=(byte)0xff)
				{
					retstr +=byteToBCD(tmp[i]);
				}
			}
			
		}
		
		return retstr;		
	 }
	
	 /**
     * str 2 Bcd
     * @param String
     * @return byte[]
     */
	
	public static byte[] str2Bcd(String asc){
		  // Pads with 'f' to an even length and then to at least 10 characters, so the result is
		  // at least 5 bytes. For example, "1500001" becomes "1500001fff", which gives 15 00 00 1F
		  // FF. Letters pack as hex nibbles.
		  int len=asc.length();
          if(len%2!=0){
              asc=asc+"f";  //if odd number ,add an "F"
          }
          if(asc.length() < 10){
              int y = 10 - asc.length();
              for(int i=0;i<y;i++){
                  asc = asc + "f";
              }
          }
          int abt_len=asc.length();
          // The length is even at this point, so it is always halved.
          if(abt_len % 2 == 0)
          {
              abt_len=(abt_len  / 2);
          }
          byte abt[]=new byte[abt_len];
          byte bbt[]=asc.getBytes();
          int j,k;
          for(int p=0;p<asc.length()/2;p++){
              if(bbt[2*p]>='0' && bbt[2*p]<='9'){
                  j=bbt[2*p]-'0';
              }else if(bbt[2*p] >= 'a' && bbt[2*p] <= 'z'){
                  j=bbt[2*p]-'a'+0x0a;
              }else{
                  j=bbt[2*p]-'A'+0x0a;
              }
              if(bbt[2*p+1]>='0' && bbt[2*p+1]<='9'){
                  k=bbt[2*p+1]-'0';
              }else if(bbt[2*p+1]>= 'a' && bbt[2*p+1]<= 'z'){
                  k=bbt[2*p+1]-'a'+0x0a;
              }else{
                  k=bbt[2*p+1]-'A'+0x0a;
              }
              abt[p]=(byte)((j<<4)+k);
              
          }
          return abt;
	}

     /**
      * Big-endian read of bytes off to off+3, so the array must hold at least off+4 bytes.
      */
     public static int byte4ToInt(byte[] bytes,int off){     
         int b3 = bytes[off] & 0xFF;     
         int b2 = bytes[off+1] & 0xFF;     
         int b1 = bytes[off+2] & 0xFF;     
         int b0 = bytes[off+3] & 0xFF;       
         return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;     
     }  
     
     /**
      * @Description: 一个byte字节转换为8位二进制字符串
      * @param originalByte
      * @return String
      */
     public static String byteTobinStr(byte originalByte) {

  		StringBuilder sb = new StringBuilder();

  		// Masking with 1 after each shift keeps sign extension out of the output, so 0x80 gives
  		// "10000000".
  		for (int i = 7; i >= 0; i--) {

  			sb.append(originalByte >> i & 1);

  		}

  		return sb.toString();

  	}
     
     /**
      * @Description: 一个byte字节转换为2个BCD字符
      * @param originalByte
      * @return String
      */
     public static String byteToBCD(byte originalByte) {

  		String bcd = byteTobinStr(originalByte);

  		String left = "";

  		String right = "";

  		// byteTobinStr always returns 8 characters, so both halves are always set.
  		if (bcd.length() == 8) {

  			left = bcd.substring(0, 4);

  			right = bcd.substring(4);

  		} 

  		

  		return binToNumber(left) + binToNumber(right);

  	}
     
     /**
      * @Description: 4位二进制字符转数字
      * @param binStr
      * @return String
      */
     public static String binToNumber(String binStr) {	
  		// Only nibbles 0 to 9 map to a digit; any other nibble gives an empty string and drops out
  		// of byteToBCD's result.
  		if ("0000".equals(binStr)) {

  			return "0";
  		}
  		else if ("0001".equals(binStr)) {

  			return "1";
  		}
  		else if ("0010".equals(binStr)) {

  			return "2";
  		}
  		else if ("0011".equals(binStr)) {

  			return "3";
  		}
  		else if ("0100".equals(binStr)) {

  			return "4";
  		}
  		else if ("0101".equals(binStr)) {

  			return "5";
  		}
  		else if ("0110".equals(binStr)) {

  			return "6";
  		}
  		else if ("0111".equals(binStr)) {

  			return "7";
  		}
  		else if ("1000".equals(binStr)) {

  			return "8";
  		}
  		else if ("1001".equals(binStr)) {

  			return "9";
  		}
  		else {
  			return "";
  		}
  		
  	}
}
