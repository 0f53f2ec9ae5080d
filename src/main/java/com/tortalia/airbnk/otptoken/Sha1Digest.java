/*
 * Computes SHA-1 digests of byte arrays. digest pads the input to whole 64-byte blocks and expands
 * each block into an 80-word schedule. It runs eighty steps over a copy of the state, adds that
 * copy back into the state, and finally writes the five state words out big-endian as 20 bytes.
 * state and schedule are instance fields that each call resets, so one instance can serve
 * successive calls but not overlapping ones.
 */
package com.tortalia.airbnk.otptoken;

public final class Sha1Digest {
    private final int[] initialState = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0};
    private int state[] = new int[5];

    private int[] schedule = new int[80];

    private static int rotateLeft(int value, int bits) {
        return value >>> (32 - bits) | value << bits;
    }

    public final byte[] digest(byte input[]) {
        // Resetting the state here lets one instance hash several messages in turn, as HmacSha1
        // does.
        for(int k = 0; k < state.length; k++)
            state[k] = initialState[k];

        int inputLength = input.length;
        // Padding adds one 0x80 byte, then zeros, then an 8-byte bit length, so the total ends on
        // a 64-byte boundary: a length of 3 gets 52 zeros for 64 bytes, a length of 56 gets 63
        // zeros for 128 bytes, and a length of 60 gets 59 zeros for 128 bytes.
        int remainder = inputLength % 64;
        int zeroCount;
        int paddedLength;
        if(remainder < 56)
        {
            zeroCount = 55 - remainder;
            paddedLength = (inputLength - remainder) + 64;
        } else
        if(remainder == 56)
        {
            zeroCount = 63;
            paddedLength = inputLength + 72;
        } else
        {
            zeroCount = 119 - remainder;
            paddedLength = (inputLength + 64 - remainder) + 64;
        }

        byte padded[] = new byte[paddedLength];
        System.arraycopy(input, 0, padded, 0, inputLength);

        int pos = inputLength;
        // -128 is the byte 0x80, the single 1 bit that marks the end of the message.
        padded[pos++] = -128;
        for(int i = 0; i < zeroCount; i++)
            padded[pos++] = 0;

        // message length in bits, big-endian
        long bitLength = (long)inputLength << 3;

        padded[pos++] = (byte) (int) (bitLength >> 56 & 0xff);
        padded[pos++] = (byte) (int) (bitLength >> 48 & 0xff);
        padded[pos++] = (byte) (int) (bitLength >> 40 & 0xff);
        padded[pos++] = (byte) (int) (bitLength >> 32 & 0xff);
        padded[pos++] = (byte) (int) (bitLength >> 24 & 0xff);
        padded[pos++] = (byte) (int) (bitLength >> 16 & 0xff);
        padded[pos++] = (byte) (int) (bitLength >> 8 & 0xff);
        padded[pos++] = (byte) (int) (bitLength & 0xff);
        int blockCount = paddedLength / 64;
        int temp = 0;
        for(int block = 0; block < blockCount; block++)
        {
            int offset = 0;
            for(int t = 0; t < 16; t++)
            {
                // Each schedule word is four consecutive bytes read big-endian from the current
                // block, which starts at block << 6, that is, block * 64.
                schedule[t] = (padded[offset++ + (block << 6)] & 0xff) << 24 | (padded[offset++ + (block << 6)] & 0xff) << 16 | (padded[offset++ + (block << 6)] & 0xff) << 8 | padded[offset++ + (block << 6)] & 0xff;
            }

            for(int t = 16; t <= 79; t++)
                schedule[t] = rotateLeft(schedule[t - 3] ^ schedule[t - 8] ^ schedule[t - 14] ^ schedule[t - 16], 1);

            int work[] = new int[5];
            for(int t = 0; t < 5; t++)
                work[t] = state[t];

            for(int t = 0; t <= 19; t++)
            {
                temp = rotateLeft(work[0], 5) + (work[1] & work[2] | ~work[1] & work[3]) + work[4] + schedule[t] + 0x5a827999;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int t = 20; t <= 39; t++)
            {
                temp = rotateLeft(work[0], 5) + (work[1] ^ work[2] ^ work[3]) + work[4] + schedule[t] + 0x6ed9eba1;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int t = 40; t <= 59; t++)
            {
                // Subtracting this value is the same, modulo 2^32, as adding the third-round SHA-1
                // constant 0x8f1bbcdc.
                temp = rotateLeft(work[0], 5) + (work[1] & work[2] | work[1] & work[3] | work[2] & work[3]) + work[4] + schedule[t] - 0x70e44324;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for(int t = 60; t <= 79; t++)
            {
                // Likewise, this is the same as adding 0xca62c1d6, the fourth-round constant.
                temp = rotateLeft(work[0], 5) + (work[1] ^ work[2] ^ work[3]) + work[4] + schedule[t] - 0x359d3e2a;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            // The block's result is added onto the running state, so each later block chains from
            // the earlier ones.
            for(int t = 0; t < 5; t++)
                state[t] += work[t];

            for(int t = 0; t < schedule.length; t++)
                schedule[t] = 0;

        }

        byte result[] = new byte[20];
        int outPos = 0;
        for(int i = 0; i < state.length; i++)
        {
            int word = state[i];
            // The signed shift is harmless here because the byte cast keeps only the low eight
            // bits.
            result[outPos++] = (byte)(word >> 24);
            result[outPos++] = (byte)(word >>> 16);
            result[outPos++] = (byte)(word >>> 8);
            result[outPos++] = (byte)word;
        }


        return result;
    }


}
