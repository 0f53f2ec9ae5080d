/*
 * Converts between hex text, raw bytes, zero-terminated character data and big-endian short, int
 * and long values. Each method keeps no state, so one instance can serve any caller;
 * hexStringToByte uses toByte to look up each digit, and bytesToHexString writes the uppercase
 * form that hexStringToByte reads.
 */
package com.zalrozo.leqianASDK;

public class stringchange
{

    public byte[] hexStringToByte(String hex)
    {
        // Two characters make one byte, and an odd trailing character is ignored, so "1A3" yields
        // one byte. For "1A", toByte gives 1 and 10, and (1 << 4) | 10 = 26 = 0x1A.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++)
        {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    public String bytetoString(byte[] bytes)
    {
        String string = "";
        for (int i = 0; i < bytes.length; i++)
        {
            // A zero byte ends the text like a C terminator, so {0x48, 0x69, 0, 0x21} yields "Hi".
            if(bytes[i] != 0)
            string += (char) bytes[i];
            else
                break;
        }
        return string;
    }

    public String inttoString(int[] ints)
    {
        String string = "";
        for (int i = 0; i < ints.length; i++)
        {
            if(ints[i] != 0)
            string += (char) ints[i];
            else
                break;
        }
        return string;
    }

    public byte toByte(char c)
    {
        // Only '0'-'9' and uppercase 'A'-'F' map to 0..15; any other character, lowercase
        // included, yields -1.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }
//    转换16进制字符串
    public String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF stops a negative byte from sign-extending, so -1 becomes "ff" and
            // not "ffffffff". A one-digit result such as "a" for 10 gets a leading 0 and becomes
            // "0A".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    public byte[] shortToByteArray(short s) {
        byte[] targets = new byte[2];
        for (int i = 0; i < 2; i++) {
            // Big-endian: i = 0 shifts by 8, so 0x1234 becomes {0x12, 0x34}.
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((s >>> offset) & 0xff);
        }
        return targets;
    }

    public int byteArrayToShort(byte[] b) {
        // b[0] is left signed, so {0xFF, 0xFE} gives -256 + 254 = -2.
        return (b[0] << 8)
                + (b[1] & 0xff);
    }

    public byte[] intToByteArray(int a) {
        return new byte[] {
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    public int byteArrayToInt(byte[] b)   {
        return   (b[0] << 24)
                + ((b[1] & 0xFF) << 16)
                + ((b[2] & 0xFF) << 8)
                + (b[3] & 0xFF);
    }

    public long byteArrayToLong(byte[] b, long defaultValue, int i) {

        // Reads eight bytes big-endian starting at index i, so b must hold at least i + 8 bytes.
        return   ((long)(b[i] & 0xff))<<56
                | ((long)(b[i+1] & 0xff))<<48
                | ((long)(b[i+2] & 0xff))<<40
                | ((long)(b[i+3] & 0xff))<<32
                | ((long)(b[i+4] & 0xff))<<24
                | ((long)(b[i+5] & 0xff))<<16
                | ((long)(b[i+6] & 0xff))<<8
                |((long)(b[i+7] & 0xff));
    }

}
