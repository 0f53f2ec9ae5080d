/*
 * Decrypts 8-byte blocks with TEA; OtpGenerator.parseRecord calls decryptBlock for each block of a
 * decoded record and passes keyWords as the key. The method reads two 32-bit words and undoes
 * sixteen rounds, using long arithmetic folded back into the unsigned 32-bit range. It returns the
 * two words as eight bytes.
 */
package com.tortalia.airbnk.otptoken;

public final class TeaCipher {
 int keyWords[];

 public TeaCipher()
 {
     // TEA key
     keyWords = new int[4];
     keyWords[0] = 0x00000000;
     keyWords[1] = 0x00000000;
     keyWords[2] = 0x00000000;
     keyWords[3] = 0x00000000;
 }
 
 /**
  * Reverses the four bytes of a 32-bit value held in a long, so 0x11223344 becomes 0x44332211; the
  * input is expected to lie between 0 and 2^32 - 1.
  */
 private static long swapBytes(long l, boolean flag)
 {
     return (l & ~0xffffffL) >> 24 | ((l & 0xffL) << 24 | (l & 0xff00L) << 8 | (l & 0xff0000L) >> 8);
 }
 
 /**
  * Needs at least eight input bytes from offset onward and four key words.
  */
 public final byte[] decryptBlock(byte input[], int offset, int key[], int rounds)
 {
     byte left[] = new byte[4];
     byte right[] = new byte[4];
     int words[] = new int[2];
     byte packed[] = new byte[8];
     byte output[] = new byte[8];
     for(int k = 0; k < 4; k++)
         left[k] = input[k + offset];

     for(int k = 0; k < 4; k++)
         right[k] = input[k + 4 + offset];

     new StringDecoder();
     words[0] = StringDecoder.toInt(left);
     words[1] = StringDecoder.toInt(right);
     int v0 = words[0];
     int v1 = words[1];
     int k0 = key[0];
     int k1 = key[1];
     int k2 = key[2];
     int k3 = key[3];
     // The starting sum is sixteen times the 0x9e3779b9 step, modulo 2^32, so after the sixteen
     // subtractions below it comes back to zero.
     long sum = 3816266640L;
     // the round count is fixed at 16, the rounds argument is not used
     for(long round = 0L; round < 16L; round += 1L)
     {
         long shifted = v0 << 4;
         // Adding 2^32 to a negative intermediate turns it into the unsigned value of the same 32
         // bits; only those bits survive the casts to int.
         if(shifted < 0L)
             shifted += 0x100000000L;
         shifted += (long)k2;
         long summed = v0;
         if(summed < 0L)
             summed += 0x100000000L;
         summed += sum;
         if(summed < 0L)
             summed += 0x100000000L;
         long shiftedRight = v0 >>> 5;
         if(shiftedRight < 0L)
             shiftedRight += 0x100000000L;
         shiftedRight += (long)k3;
         long value = v1;
         if(value < 0L)
             value += 0x100000000L;
         value -= shifted ^ summed ^ shiftedRight;
         if(value < 0L)
             value += 0x100000000L;
         v1 = (int)value;
         shifted = v1 << 4;
         if(shifted < 0L)
             shifted += 0x100000000L;
         shifted += (long)k0;
         summed = v1 + sum;
         if(summed < 0L)
             summed += 0x100000000L;
         summed ^= shifted;
         shiftedRight = v1 >>> 5;
         if(shiftedRight < 0L)
             shiftedRight += 0x100000000L;
         shiftedRight += (long)k1;
         shiftedRight ^= summed;
         if(shiftedRight < 0L)
             shiftedRight += 0x100000000L;
         value = v0;
         if(value < 0L)
             value += 0x100000000L;
         value -= shiftedRight;
         if(value < 0L)
             value += 0x100000000L;
         v0 = (int)value;
         sum -= 0x9e3779b9L;
         if(sum < 0L)
             sum += 0x100000000L;
     }

     // Together with the byte reversal below, these steps write each word big-endian: 0x11223344
     // is swapped to 0x44332211, packed as 44 33 22 11, then reversed to 11 22 33 44.
     words[0] = (int)swapBytes(v0 < 0 ? v0 + 0x100000000L : v0, true);
     words[1] = (int)swapBytes(v1 < 0 ? v1 + 0x100000000L : v1, true);
     int wordIndex = 0;
     for(int i = 0; i < packed.length; i += 4)
     {
         int word = words[wordIndex++];
         packed[i + 3] = (byte)word;
         packed[i + 2] = (byte)(word >> 8);
         packed[i + 1] = (byte)(word >> 16);
         packed[i] = (byte)(word >>> 24);
     }

     for(int i = 0; i < output.length; i += 4)
     {
         output[i] = packed[i + 3];
         output[i + 1] = packed[i + 2];
         output[i + 2] = packed[i + 1];
         output[i + 3] = packed[i];
     }

     return output;
 }
}
