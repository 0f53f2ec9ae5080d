/*
 * Decodes byte frames that a Bluetooth lock sends back: byte 0 is a head byte, bytes 1–2 a
 * big-endian length, bytes 3–4 a type pair, byte 5 a status, and the payload starts at byte 6.
 * checkReciecedData tells whether a frame is complete, and checkDataType and isAdvertising
 * classify it by its type pair. Most of the other parsers test the type pair and a zero status
 * again, and return null, 0, false, an empty string or an empty list when they differ. No method
 * keeps state between calls; the hex table is only read. Header bytes are read without length
 * checks, so a frame shorter than its header throws ArrayIndexOutOfBoundsException, while every
 * record loop stops at both the declared count and the array end.
 */
package com.zalrozo.blellib.datafactory;

import android.util.Log;

import com.zalrozo.airbnk_guest.baseUtils.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据过滤类
 */

public class ResultMonitor {

    /**
     * Head byte that the decoders below test for in byte 0 before reading a type pair; a frame
     * starting with FrameHead passes checkReciecedData but none of those decoders.
     */
    public static final byte PackerHead = (byte) 0xaa;
    /**
     * Accepted as a frame start only by checkReciecedData.
     */
    public static final byte FrameHead = (byte) 0xff;
    /**
     * Nibble-to-character table that renders a record's type byte as two uppercase hex digits,
     * e.g. 0x3C becomes "3C".
     */
    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    //校验数据包的完整性
    public static CheckedResult checkReciecedData(byte[] recieverData, int dataLen) {

        // Byte 0 must be one of the two head values, and the array needs at least three bytes or
        // the length read throws. dataLen is the count of bytes received so far, which may be less
        // than the array's capacity.
        if ((PackerHead != recieverData[0]) && (FrameHead != recieverData[0])) {
            return CheckedResult.PackError;
        }

        // 第1、2字节为大端长度
        int frameLen = (((recieverData[1] & 0xff) << 8) | (recieverData[2] & 0xff)) + 3;
        // Total frame size is the big-endian length plus the head and two length bytes: length
        // bytes 00 08 give 11, so a dataLen of 11 or more is PackOK and 10 is PackNoFull.
        if (dataLen >= frameLen) {
            return CheckedResult.PackOK;
        }

        return CheckedResult.PackNoFull;
    }

    //第5字节的结果码 0~17 映射为 1~18，其它返回 -1
    public static int resultCode(byte[] dataArray) {
        // Works on a copy, which does not change the result. A frame with FrameHead at byte 0 also
        // gives -1, as does a status byte above 17 or a negative one.
        byte[] temp = new byte[dataArray.length];
        for (int i = 0; i < dataArray.length; i++) {
            temp[i] = dataArray[i];
        }

        if (temp[0] == PackerHead) {
            switch (temp[5]) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                case 6:
                    return 7;
                case 7:
                    return 8;
                case 8:
                    return 9;
                case 9:
                    return 10;
                case 10:
                    return 11;
                case 11:
                    return 12;
                case 12:
                    return 13;
                case 13:
                    return 14;
                case 14:
                    return 15;
                case 15:
                    return 16;
                case 16:
                    return 17;
                case 17:
                    return 18;
                default:
                    return -1;
            }
        }

        return -1;
    }

    /**
     * 是否是广播
     *
     * @param dataArray
     * @return
     */
    public static boolean isAdvertising(byte[] dataArray) {
        byte[] temp = new byte[dataArray.length];
        for (int i = 0; i < dataArray.length; i++) {
            temp[i] = dataArray[i];
        }

        // True only for a 0xAA frame whose type pair in bytes 3 and 4 is 02 04; when byte 0
        // matches, the array needs at least five bytes.
        if (temp[0] == PackerHead && temp[3] == 2 && temp[4] == 4) {
            return true;
        }

        return false;
    }

    /**
     * 获取蓝牙锁返回数据的类型，按第3、4字节判断
     */
    public static int checkDataType(byte[] dataArray) {
        byte[] temp = new byte[dataArray.length];
        for (int i = 0; i < dataArray.length; i++) {
            temp[i] = dataArray[i];
        }
        // Tests run in order and the first matching pair of bytes 3 and 4 wins, so the order of
        // tests decides the number a frame gets. Example: bytes 3,4 = 03 11 (17 decimal) give 1,
        // and 02 30 give 9. Any unmatched pair, or a frame without the 0xAA head, gives 0.
        if (temp[0] == PackerHead) {

            if (temp[3] == 3 && temp[4] == 17) {
                return 1;
            }
            if (temp[3] == 3 && temp[4] == 18) {
                return 2;
            }
            if (temp[3] == 2 && temp[4] == 3) {
                return 3;
            }
            if (temp[3] == 1 && temp[4] == 6) {
                return 4;
            }
            if (temp[3] == 1 && temp[4] == 49) {
                return 5;
            }
            if (temp[3] == 3 && temp[4] == 5) {
                return 6;
            }
            if (temp[3] == 3 && temp[4] == 49) {
                return 7;
            }
            if (temp[3] == 3 && temp[4] == 50) {
                return 8;
            }
            if (temp[3] == 2 && temp[4] == 48) {
                return 9;
            }
            if (temp[3] == 1 && temp[4] == 50) {
                return 10;
            }
            if (temp[3] == 3 && temp[4] == 64) {
                return 11;
            }
            if (temp[3] == 3 && temp[4] == 65) {
                return 12;
            }
            if (temp[3] == 2 && temp[4] == 2) {
                return 13;
            }
            if (temp[3] == 3 && temp[4] == 6) {
                return 14;
            }
            if (temp[3] == 0 && temp[4] == 0) {
                return 15;
            }
            if (temp[3] == 2 && temp[4] == 7) {
                return 16;
            }
            if (temp[3] == 3 && temp[4] == 7) {
                return 17;
            }
            if (temp[3] == 1 && temp[4] == 9) {
                return 18;
            }
            if (temp[3] == 3 && temp[4] == 8) {
                return 19;
            }
            if (temp[3] == 3 && temp[4] == 32) {
                return 20;
            }
            if (temp[3] == 2 && temp[4] == 67) {
                return 21;
            }
            if (temp[3] == 0 && temp[4] == 0) {
                return 22;
            }
            if (temp[3] == 3 && temp[4] == 4) {
                return 23;
            }
            if (temp[3] == 2 && temp[4] == 10) {
                return 24;
            }
            if (temp[3] == 1 && temp[4] == 3) {
                return 25;
            }
            if (temp[3] == 1 && temp[4] == 80) {
                return 26;
            }
            if (temp[3] == 3 && temp[4] == 81) {
                return 27;
            }
            if (temp[3] == 2 && temp[4] == 11) {
                return 28;
            }
            if (temp[3] == 1 && temp[4] == 81) {
                return 29;
            }
            if (temp[3] == 1 && temp[4] == 82) {
                return 40;
            }
            if (temp[3] == 1 && temp[4] == 83) {
                return 41;
            }
            if (temp[3] == 2 && temp[4] == 83) {
                return 30;
            }
            if (temp[3] == 2 && temp[4] == 84) {
                return 31;
            }
            if (temp[3] == 3 && temp[4] == 82) {
                return 32;
            }
            if (temp[3] == 3 && temp[4] == 83) {
                return 33;
            }
            if (temp[3] == 3 && temp[4] == 84) {
                return 34;
            }
            if (temp[3] == 3 && temp[4] == 86) {
                return 35;
            }
            if (temp[3] == 2 && temp[4] == 85) {
                return 36;
            }
            if (temp[3] == 3 && temp[4] == 85) {
                return 37;
            }
            // Byte 4 is compared with the first byte that OTAFactory.hexStr2Byte returns for "F3";
            // that conversion runs on every call that reaches this test.
            if (temp[3] == 3 && temp[4] == OTAFactory.hexStr2Byte("F3")[0]) {
                return 38;
            }
            if (temp[3] == 3 && temp[4] == 14) {
                return 39;
            }
            if (temp[3] == 3 && temp[4] == 15) {
                return 40;
            }
            if (temp[3] == 2 && temp[4] == 14) {  //查询令牌SN
                return 41;
            }
            if (temp[3] == 2 && temp[4] == 15) {  //查询记录
                return 42;
            }
            if (temp[3] == 1 && temp[4] == 51) {
                return 43;
            }
            if (temp[3] == 3 && temp[4] == 12) {
                return 44;
            }
            if (temp[3] == 2 && temp[4] == 51) {  //查询锁配件信息
                return 45;
            }
            if (temp[3] == 2 && temp[4] == 64) {
                return 46;
            }
            if (temp[3] == 3 && temp[4] == 13) {
                return 50;
            }
        }
        return 0;
    }

    /**
     * 长度为8、类型为 03 31 的数据帧原样返回，否则返回 null
     *
     * @param dataArray
     * @return
     */
    public static byte[] checkData(byte[] dataArray) {
        byte[] temp = new byte[dataArray.length];
        for (int i = 0; i < dataArray.length; i++) {
            temp[i] = dataArray[i];
        }

        // Matches only a 0xAA frame with length field 00 08 (11 bytes by checkReciecedData's
        // count) and type 03 31. It returns the copy, so changes the caller makes do not reach the
        // input array.
        if (temp[0] == PackerHead && temp[1] == 0 && temp[2] == 8 && temp[3] == 3 && temp[4] == 49) {
            return temp;
        }

        return null;
    }

    /**
     * 转换广播数据
     *
     * @param mac
     * @param dataArray
     * @return
     */
    public static LockerAdvertising transferDataToAdv(String mac, byte[] dataArray) {
        // Only a null array is rejected; no head or type check is made here. isAdvertising is the
        // method that tests for the 02 04 type.
        if (dataArray == null) {
            return null;
        }

        return new LockerAdvertising(mac, dataArray);
    }

    /**
     * 转换断电记录数据
     *
     * @param dataArray
     * @return
     */
    public static List<PowerOffRecord> transferDataToRecords(byte[] dataArray) {
        if (dataArray == null) {
            return null;
        }

        if (dataArray[0] != PackerHead) {
            return null;
        }

        // Accepts status 0 in byte 5 with type 02 03. The record count is byte 7 read as a signed
        // byte, so counts of 0x80 and above read as negative and give an empty list.
        if (dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 3) {
            List<PowerOffRecord> mRecords = new ArrayList<>();
            int num = dataArray[7];
            PowerOffRecord temp = null;
            // Record i starts at len = 1 + 7i: fingerprint id at len+8, type at len+9 and time in
            // len+10..len+13, so the first record fills bytes 9–14. The len+13 test keeps the last
            // time byte inside the array, and the loop stops at whichever comes first, the count
            // or the array end.
            for (int i = 0, len = 1; i < num && len + 13 < dataArray.length; i++, len += 7) {
                temp = new PowerOffRecord();

                long time = Methods.byte4ToInt(dataArray, len + 10);
                temp.setTime(time);
                byte[] act = new byte[2];
                // Shifting the signed byte and then masking with 0x0F yields the high nibble even
                // for negative bytes: 0xC5 gives indexes 12 and 5, so the type string is "C5".
                act[0] = hex[(dataArray[len + 9] >> 4) & 0x0F];
                act[1] = hex[dataArray[len + 9] & 0x0F];
                Log.i("time----", time + "；type:" + new String(act));
                temp.setType(new String(act));
                temp.setFingerprintId(dataArray[len + 8]);
                mRecords.add(temp);
            }
            return mRecords;
        }

        return null;
    }




    /**
     * 解析获取回复的记录    新的返回结构
     *
     * @param dataArray
     * @return
     */

    public static Map<String, Object> transferDataToRecordsNew(byte[] dataArray) {
        if (dataArray == null) {
            return null;
        }

        if (dataArray[0] != PackerHead) {
            return null;
        }

        // Type 02 07 with status 0; any other frame returns null.
        if (dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 7) {
            List<PowerOffRecord> mRecords = new ArrayList<>();

            // Each header field is two bytes placed in the low half of b, whose two high bytes
            // stay zero, so unsigned4BytesToInt yields an unsigned 16-bit value: bytes 01 2C give
            // 300. b is reused, and only b[2] and b[3] are overwritten each time.
            byte[] b = new byte[4];
            b[2] = dataArray[6];
            b[3] = dataArray[7];
            long recordNumber =unsigned4BytesToInt(b, 0);

            b[2] = dataArray[8];
            b[3] = dataArray[9];
            long recordNumberRemind = unsigned4BytesToInt(b, 0);

            b[2] = dataArray[10];
            b[3] = dataArray[11];
            long recordNumberReaded = unsigned4BytesToInt(b, 0);

            b[2] = dataArray[12];
            b[3] = dataArray[13];
            long startIndex = unsigned4BytesToInt(b, 0);

            b[2] = dataArray[14];
            b[3] = dataArray[15];
            long endIndex =  unsigned4BytesToInt(b, 0);



            PowerOffRecord temp = null;
            // Records are 7 bytes starting at byte 16. Byte len itself is not read; the
            // fingerprint id is at len+1, the type at len+2 and the time at len+3..len+6. The loop
            // ends after recordNumberReaded records, or when a record's last byte would fall past
            // the array end.
            for (int i = 0, len = 16; i < recordNumberReaded && len + 6 < dataArray.length; i++, len += 7) {
                temp = new PowerOffRecord();

                long time = Methods.byte4ToInt(dataArray, len + 3);
                temp.setTime(time);
                byte[] act = new byte[2];
                act[0] = hex[(dataArray[len + 2] >> 4) & 0x0F];
                act[1] = hex[dataArray[len + 2] & 0x0F];
                Log.i("time----", time + "；type:" + new String(act));
                temp.setType(new String(act));

                temp.setFingerprintId(dataArray[len + 1]);
                mRecords.add(temp);
            }

            // The map holds the five header values as Long under fixed keys and the parsed records
            // under "list"; callers read them by these key names.
            Map<String, Object> data=new HashMap<>();
            data.put("recordNumber",recordNumber);
            data.put("recordNumberRemind",recordNumberRemind);
            data.put("recordNumberReaded",recordNumberReaded);
            data.put("startIndex",startIndex);
            data.put("endIndex",endIndex);
            data.put("list",mRecords);
            return data;
        }

        return null;
    }

    /**
     * 解析获取回复的记录    新的返回结构
     *
     * @param dataArray
     * @return
     */

    public static Map<String, Object> transferDataToRecordsNew_v2(byte[] dataArray) {
        if (dataArray == null) {
            return null;
        }

        if (dataArray[0] != PackerHead) {
            return null;
        }

        // Type 02 0B with status 0. The header matches transferDataToRecordsNew except that byte
        // 12 holds the record size, which moves startIndex and endIndex to bytes 13–16 and the
        // first record to byte 17.
        if (dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 11) {
            List<PowerOffRecord> mRecords = new ArrayList<>();

            byte[] b = new byte[4];
            b[2] = dataArray[6];
            b[3] = dataArray[7];
            long recordNumber =unsigned4BytesToInt(b, 0);     //记录总数

            b[2] = dataArray[8];
            b[3] = dataArray[9];
            long recordNumberRemind = unsigned4BytesToInt(b, 0);  //剩余记录数

            b[2] = dataArray[10];
            b[3] = dataArray[11];
            long recordNumberReaded = unsigned4BytesToInt(b, 0); //已读记录数

            byte recordSize=dataArray[12];
            b[2] = dataArray[13];
            b[3] = dataArray[14];
            long startIndex = unsigned4BytesToInt(b, 0);

            b[2] = dataArray[15];
            b[3] = dataArray[16];
            long endIndex =  unsigned4BytesToInt(b, 0);

            PowerOffRecord temp = null;
            // The extra test uses the last byte a record reads: offset 6 for 7-byte records and 19
            // otherwise, so a 20-byte record at 17 needs the array to reach byte 36. recordSize is
            // a signed byte; a negative size drives len below zero, and len >= 0 then ends the
            // loop.
            for (int i = 0, len = 17; i < recordNumberReaded && len >= 0
                    && len + (recordSize == 7 ? 6 : 19) < dataArray.length; i++, len += recordSize) {
                temp = new PowerOffRecord();

                // Seven-byte records keep the transferDataToRecordsNew layout. Any other size puts
                // the type at len+15 and the time at len+16..len+19, and sets no fingerprint id.
                if (recordSize==7){
                    long time = Methods.byte4ToInt(dataArray, len + 3);
                    // The stored time is the raw value divided by 60 with integer truncation, so
                    // 3599 becomes 59; the log line still shows the raw value.
                    temp.setTime(time / 60L);
                    byte[] act = new byte[2];
                    act[0] = hex[(dataArray[len + 2] >> 4) & 0x0F];
                    act[1] = hex[dataArray[len + 2] & 0x0F];
                    Log.i("time----", time + "；type:" + new String(act));
                    temp.setType(new String(act));

                    temp.setFingerprintId(dataArray[len + 1]);
                }else{
                    long time = Methods.byte4ToInt(dataArray, len + 16);
                    temp.setTime(time / 60L);
                    byte[] act = new byte[2];
                    act[0] = hex[(dataArray[len + 15] >> 4) & 0x0F];
                    act[1] = hex[dataArray[len + 15] & 0x0F];
                    Log.i("time----", time + "；type:" + new String(act));
                    temp.setType(new String(act));
                }

                mRecords.add(temp);
            }

            Map<String, Object> data=new HashMap<>();
            data.put("recordNumber",recordNumber);
            data.put("recordNumberRemind",recordNumberRemind);
            data.put("recordNumberReaded",recordNumberReaded);
            data.put("startIndex",startIndex);
            data.put("endIndex",endIndex);
            data.put("list",mRecords);
            return data;
        }

        return null;
    }

    /**
     * 解析获取回复的指纹  分布
     *
     * @param dataArray
     * @return
     */
    public static List<Integer> transferDataToFingerprintDistribution(byte[] dataArray) {

        List<Integer> fingerprintDistribution = null;
        if (dataArray == null) { return null; }
        if (dataArray[0] != PackerHead) { return null; }
        // Type 02 30 with status 0; any other frame leaves the result null rather than empty.
        // Bytes 6–15 hold an 80-bit map.
        if (dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 48) {

            fingerprintDistribution = new ArrayList<>();
            byte [] temparray = new byte[10];
            for (int i = 0;i < 10;i++){
                temparray[i] = dataArray[i+6];
            }
            // bytes2String lists each byte's bits most significant first, so the string has 80
            // characters.
            String stringBytes = bytes2String(temparray);
            LogUtils.d("指纹分布为：" , stringBytes);
            char[] c = stringBytes.toCharArray();

            //位数
            for (int i = 0 ; i < c.length ; i++){

                if ('1' == stringBytes.charAt(i)){
                    // For string position i in byte k = i/8, the formula reduces to 8k + 7 - (i %
                    // 8), so bit b (0 = least significant) of byte k is id 8k + b. Example: byte 6
                    // = 0x05 gives "00000101"; positions 5 and 7 map to 2 and 0, so the list gets
                    // 2 then 0, and within each byte the ids come out in descending order.
                    int finger = (((i/8)*2)+1)*8 -1 - i;
                    LogUtils.d("指纹分布为：" , String.valueOf(finger));
                    fingerprintDistribution.add(finger);
                }

            }

            LogUtils.d("指纹分布为：" , fingerprintDistribution.toString());

        }

        return fingerprintDistribution;
    }

    // 传入一个byte数组返回相对应的位二进制形式
    static String bytes2String(byte[] b) {
        // Emits four characters per nibble, high nibble first: 0xA3 becomes "10100011", so the
        // output is eight times the input length.
        String a = "";
        String[] hexStringArray = { "0000", "0001", "0010", "0011", "0100",
                "0101", "0110", "0111", "1000", "1001", "1010", "1011", "1100",
                "1101", "1110", "1111" };
        int len = b.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // With a byte argument, %x formats the unsigned value, so -1 gives "ff", never a sign
            // or more than two digits; a single digit is padded to two.
            String h = String.format("%x", b[i]);//两个16进制数的高低位，依次转换到对应2进制数
            if (h.length() == 1)
                h = "0" + h;
            sb.append(hexStringArray[Integer.parseInt(h.substring(0, 1), 16)]);
            sb.append(hexStringArray[Integer.parseInt(h.substring(1), 16)]);
        }
        a = sb.toString();
        return a;
    }

    /**
     * 从返回数据中解析时间
     *
     * @param dataArray
     * @return
     */
    public static long getTimeFromData(byte[] dataArray) {
        if (dataArray == null) {
            return 0;
        }

        if (dataArray[0] != PackerHead) {
            return 0;
        }

        // Type 02 02 with status 0. A mismatch returns 0, which a caller cannot tell apart from a
        // zero time.
        if (dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 2) {
            byte[] time1 = new byte[8];
            // Bytes 6–9 go into the low four bytes of an eight-byte array whose top half stays
            // zero, so the big-endian getLong yields the unsigned 32-bit value: bytes FF FF FF FF
            // give 4294967295 rather than -1.
            for (int i =4; i<8;i++) {
                time1[i] = dataArray[i+2];
            }
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.put(time1, 0, time1.length);
            ((Buffer) buffer).flip();//need flip
            return buffer.getLong();
        }

        return 0;

    }

    /**
     * 4 字节大端无符号数转为 long
     *
     * @param buf
     * @param pos
     * @return
     */
    public static long unsigned4BytesToInt(byte[] buf, int pos) {
        int firstByte = 0;
        int secondByte = 0;
        int thirdByte = 0;
        int fourthByte = 0;
        int index = pos;
        // Each byte is masked to 0–255 before shifting so that sign bits do not spread, and the
        // final mask stops the int result from turning negative as a long. Example: FF FF FF FF
        // gives int -1 and returns 4294967295. buf needs four bytes from pos.
        firstByte = (0x000000FF & ((int) buf[index]));
        secondByte = (0x000000FF & ((int) buf[index + 1]));
        thirdByte = (0x000000FF & ((int) buf[index + 2]));
        fourthByte = (0x000000FF & ((int) buf[index + 3]));
        return ((long) (firstByte << 24 | secondByte << 16 | thirdByte << 8 | fourthByte)) & 0xFFFFFFFFL;
    }


    /**
     * 解析卡号和记录数
     *
     * @param dataArray
     * @return
     */
    public static Map<String,Object> transferData(byte[] dataArray) {
        if (dataArray == null) {
            return null;
        }
        if (dataArray[0] != PackerHead) {
            return null;
        }

        Map vmap = new HashMap<String,Object>();
        // Type 02 53 with status 0. Bytes 6–9 fill the low half of an eight-byte array for
        // BCDDecode.bytesToLong. Byte 11 is stored as a boxed signed Byte, so counts above 127
        // appear negative. Byte 10 is not read.
        if(dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 83){
            byte[] bytes = new byte[8];
            for (int i = 0 ;i<4;i++){
                bytes[i+4] = dataArray[i+6];
            }

            vmap.put("cardNo", BCDDecode.bytesToLong(bytes));
            vmap.put("recordNum", dataArray[11]);

            return vmap;
        }

        return null;
    }


    /**
     * 解析卡记录
     *
     * @param dataArray
     * @return
     */
    public static CardRecord transferDataRecord(byte[] dataArray) {
        if (dataArray == null) {
            return null;
        }
        if (dataArray[0] != PackerHead) {
            return null;
        }

        Map vmap = new HashMap<String,Object>();
        // Type 02 54 with status 0. The card number is in bytes 6–9, the SN in bytes 12–16, the
        // start time in 17–20 and the end time in 21–24.
        if(dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 84){
            byte[] bytes = new byte[8];
            for (int i = 0 ;i<4;i++){
                bytes[i+4] = dataArray[i+6];
            }
            long cardNO = BCDDecode.bytesToLong(bytes);              //卡号


            byte[] sn = new byte[5];
            for (int i = 0 ;i<5;i++){
                sn[i] = dataArray[i+12];
            }
            // Compares the decoded SN with the decoding of a fixed five-byte pattern. A match
            // returns a record with zero times and last argument 1, before the invalid-value tests
            // run.
            String emptySn = BCDDecode.bcd2Str(new byte[]{(byte) 0xff, (byte) 0xff, 0x5A, 0x5A, 0x5A});
            String snStr = BCDDecode.bcd2Str(sn);
            Log.i("解析出来得到的sn为:",snStr);

            if(snStr.equals(emptySn)){
                return new CardRecord(snStr,0,0,1);
            }

            if("1515151515".equals(snStr) || "15151515151515151515".equals(snStr)
                    || "000000000".equals(snStr) || "0000000000".equals(snStr)){      //SN为无效值
                return null;
            }


            // A 7-digit SN is padded with 0xFF in its last byte (as PackMaker1 writes it), a
            // 9-digit one fills that byte with its last digit and one filler nibble.
            String mPan = snStr.substring(0, sn[4] == (byte) 0xff ? 7 : 9);     //SN 前7位或9位

            //开始时间
            byte[] bytesStart = new byte[8];
            // Start and end times are unsigned 32-bit big-endian values, built the same way as in
            // getTimeFromData.
            for (int i = 4 ;i<8;i++){
                bytesStart[i] = dataArray[i+13];
            }
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.put(bytesStart, 0, bytesStart.length);
            ((Buffer) buffer).flip();//need flip
            long startTime = buffer.getLong();

            //结束时间
            byte[] bytesEnd = new byte[8];
            for (int i = 4 ;i<8;i++){
                bytesEnd[i] = dataArray[i+17];
            }
            ByteBuffer buffer2 = ByteBuffer.allocate(8);
            buffer2.put(bytesEnd, 0, bytesEnd.length);
            ((Buffer) buffer2).flip();//need flip
            long endTime = buffer2.getLong();

            // Both times are multiplied by 60 × 1000 in long arithmetic, turning a minute count
            // into milliseconds: 1 becomes 60000. The last argument is 0 here and 1 for the
            // pattern match above.
            return new CardRecord(mPan,startTime*1000*60,endTime*1000*60,0);
        }

        return null;
    }

    //解析卡号列表
    public static List<String> transferDataRecord1(byte[] dataArray) {
        if (dataArray == null) {
            return null;
        }
        if (dataArray[0] != PackerHead) {
            return null;
        }

        List<String> recordNOlist = new ArrayList<>();
        // Type 02 55 with status 0. Byte 6 is the count, read as signed, so 0x80 and above give no
        // entries. Entry i spans bytes 7+4i to 10+4i, and the i*4+10 test keeps that last byte in
        // range: two entries need bytes 7–14, so an array of at least 15. A zero count returns an
        // empty list; any other type returns null.
        if(dataArray[5] == 0 && dataArray[3] == 2 && dataArray[4] == 85){
            int num = dataArray[6];
            Log.i("记录数量为:",""+num);
            for (int i = 0;i<num && i*4+10 < dataArray.length;i++) {
                byte[] bytes = new byte[8];
                for (int j=0;j<4;j++) {
                    bytes[j + 4] = dataArray[i*4+7 + j];
                }
                long recordNO = BCDDecode.bytesToLong(bytes);              //卡号

                Log.i("卡号为:", "" + recordNO);
                recordNOlist.add(String.valueOf(recordNO));
            }
            return recordNOlist;
        }

        return null;
    }



    /**
     * 获取第三方令牌SN编号
     * @param dataArray
     * @return
     */
        public static String getTokenSNforData(byte[] dataArray){
            String SN = "";
        // No head check is made; the array needs at least six bytes. Type 02 0E with status 0.
        if(dataArray[3] == 2 && dataArray[4] == 14 && dataArray[5] == 0){
            int num = dataArray[6];
            int index = 7;
            // Each SN is nine bytes from byte 7, each byte cast straight to a char, and the SNs
            // are joined with commas. The index + 9 test keeps a whole entry inside the array, so
            // a short trailing entry is dropped.
            for(int i=0; i<num && index + 9 <= dataArray.length; i++){
                String s = "";
                for (int j=0; j<9; j++){
                    s += (char)dataArray[index];
                    index++;
                }
                SN += s + ",";
            }
        }


        // Drops the trailing comma; an unmatched frame or a zero count returns an empty string.
        if(SN.length()>0){
            return SN.substring(0,SN.length()-1);
        }

        return SN;
    }




    public static int byteArrayToShort(byte [] b) {
        // Byte 0 is not masked, so the result is a signed 16-bit value: 01 2C gives 300 and FF FE
        // gives -2. Needs two bytes.
        return (b[0] << 8) + (b[1] & 0xFF);
    }

    public static int byteArrayToInt(byte [] b) {
        // Signed 32-bit big-endian: byte 0 lands in the sign bit, so 80 00 00 00 gives
        // Integer.MIN_VALUE. Needs four bytes.
        return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);
    }

    /**
     * 获取 最大记录ID
     * @param dataArray
     * @return
     */
    public static int getV6RecordmaxIDforData(byte[] dataArray){
        // Type 02 0F with status 0 and no head check. Bytes 8–11 hold the maximum id as a signed
        // 32-bit value; any other frame gives 0.
        if(dataArray[3] == 2 && dataArray[4] == 15 && dataArray[5] == 0){
            int maxid = byteArrayToInt(new byte[]{dataArray[8],dataArray[9],dataArray[10],dataArray[11]});
            return maxid;
        }
        return 0;
    }


    /**
     * 当前记录总个数
     * @param dataArray
     * @return
     */
    public static int getV6RecordCountforData(byte[] dataArray){
        // Uses the same type test as getV6RecordmaxIDforData. Bytes 6–7 give the count as a signed
        // 16-bit value, and any other frame gives 0.
        if(dataArray[3] == 2 && dataArray[4] == 15 && dataArray[5] == 0){
            int recordCount = byteArrayToShort(new byte[]{dataArray[6],dataArray[7]});//当前记录总个数
            return recordCount;
        }
        return 0;
    }


    /**
     * 获取记录列表
     * @param dataArray
     * @return
     */
    public static  List getV6RecordListforData(byte[] dataArray){
        List RecordNOList = new ArrayList<>();

        // Header of a 02 0F frame: count in 6–7, maximum id in 8–11, returned count in 12–13,
        // record size in 14, then two four-byte fields in 15–22; records start at byte 23.
        if(dataArray[3] == 2 && dataArray[4] == 15 && dataArray[5] == 0){
            int recordCount = byteArrayToShort(new byte[]{dataArray[6],dataArray[7]});//当前记录总个数
            int maxid = byteArrayToInt(new byte[]{dataArray[8],dataArray[9],dataArray[10],dataArray[11]});//最大记录ID
            int readnum = byteArrayToShort(new byte[]{dataArray[12],dataArray[13]});//本次返回的记录个数
            int recordsize = dataArray[14];//每条记录的字节数
            int lockchecksum = byteArrayToInt(new byte[]{dataArray[15],dataArray[16],dataArray[17],dataArray[18]});
            int recordItemTime =  byteArrayToInt(new byte[]{dataArray[19],dataArray[20],dataArray[21],dataArray[22]});

            //只解析每条记录 20 个字节的结构
            if(recordsize==20){
                // Record i spans bytes 23+20i to 42+20i, at offsets: index 0–3, attribute 4,
                // device id 5–9, operation id 10–14, type 15, time 16–19. The 42 + i*20 test keeps
                // the last time byte inside the array, and the loop also stops at readnum.
                for (int i = 0; i < readnum && 42 + i * recordsize < dataArray.length; i++) {
                    Map dict = new HashMap<>();
                    int recordindex = byteArrayToInt(new byte[]{dataArray[23+i*recordsize],dataArray[24+i*recordsize],dataArray[25+i*recordsize],dataArray[26+i*recordsize]});//索引ID
                    int recordattribute = dataArray[27+i*recordsize];//记录描述
                    int recordtime = byteArrayToInt(new byte[]{dataArray[39+i*recordsize],dataArray[40+i*recordsize],dataArray[41+i*recordsize],dataArray[42+i*recordsize],});//记录时间
                    byte recordtype = dataArray[38+i*recordsize];//记录类型
                    // Attribute 0 decodes the ids by record type, attribute 1 renders both as hex,
                    // and any other attribute adds nothing to the list.
                    if (recordattribute == 0) {
                        String deviceId = "";
                        String operateId = "";
                        //deviceId
                        byte[] deviceIDbytes = new byte[5];
                        deviceIDbytes[0] = dataArray[28+i*recordsize];
                        deviceIDbytes[1] = dataArray[29+i*recordsize];
                        deviceIDbytes[2] = dataArray[30+i*recordsize];
                        deviceIDbytes[3] = dataArray[31+i*recordsize];
                        deviceIDbytes[4] = dataArray[32+i*recordsize];

                        byte[] operateIdbytes = new byte[5];
                        operateIdbytes[0] = dataArray[33+i*recordsize];
                        operateIdbytes[1] = dataArray[34+i*recordsize];
                        operateIdbytes[2] = dataArray[35+i*recordsize];
                        operateIdbytes[3] = dataArray[36+i*recordsize];
                        operateIdbytes[4] = dataArray[37+i*recordsize];

                        // Types 4–7 read the first four id bytes as a signed big-endian int in
                        // decimal, so 00 00 01 2C gives "300" and the fifth byte is ignored. Other
                        // types go through BCDDecode.bcd2Strnew.
                        if (recordtype >=4 && recordtype<=7) {
                            int deviceIdint = byteArrayToInt(new byte[]{deviceIDbytes[0],deviceIDbytes[1],deviceIDbytes[2],deviceIDbytes[3]});
                            deviceId = deviceId + deviceIdint+"";
                        }else{
                            deviceId = BCDDecode.bcd2Strnew(deviceIDbytes);
                        }

                        // Operation id: types 4–7 decode like the device id; 16, 52, 64 and 65
                        // take the first byte as a signed decimal; 48 and 53 use bcd2Strnew; any
                        // other type leaves it empty.
                        if (recordtype==4 ||
                                recordtype==5 ||
                                recordtype==6 ||
                                recordtype==7) {
                            int operateIdint = byteArrayToInt(new byte[]{operateIdbytes[0],operateIdbytes[1],operateIdbytes[2],operateIdbytes[3]});
                            operateId = operateId + operateIdint+"";
                        }else if (recordtype==16) {
                            operateId = operateId + operateIdbytes[0];
                        }else if (recordtype==48) {
                            operateId = BCDDecode.bcd2Strnew(operateIdbytes);
                        }else if (recordtype==52) {
                            operateId = operateId + operateIdbytes[0];
                        }else if (recordtype==53) {
                            operateId = BCDDecode.bcd2Strnew(operateIdbytes);
                        }else if (recordtype==65 || recordtype==64) {
                            operateId = operateId + operateIdbytes[0];
                        }

                        // recordtype is stored as a boxed Byte and recordattribute as an Integer,
                        // so readers must cast to those classes.
                        dict.put("recordindex",recordindex);
                        dict.put("recordtype",recordtype);
                        dict.put("recordattribute",recordattribute);
                        dict.put("deviceId",deviceId);
                        dict.put("operationId",operateId);
                        dict.put("recordtime",recordtime);
                        RecordNOList.add(dict);

                    }else if(recordattribute == 1){
                        //deviceId
                        byte[] deviceIDbytes = new byte[5];
                        deviceIDbytes[0] = dataArray[28+i*recordsize];
                        deviceIDbytes[1] = dataArray[29+i*recordsize];
                        deviceIDbytes[2] = dataArray[30+i*recordsize];
                        deviceIDbytes[3] = dataArray[31+i*recordsize];
                        deviceIDbytes[4] = dataArray[32+i*recordsize];

                        byte[] operateIdbytes = new byte[5];
                        operateIdbytes[0] = dataArray[33+i*recordsize];
                        operateIdbytes[1] = dataArray[34+i*recordsize];
                        operateIdbytes[2] = dataArray[35+i*recordsize];
                        operateIdbytes[3] = dataArray[36+i*recordsize];
                        operateIdbytes[4] = dataArray[37+i*recordsize];


                        dict.put("recordindex",recordindex);
                        dict.put("recordtype",recordtype);
                        dict.put("recordattribute",recordattribute);
                        // Both ids become ten uppercase hex digits, e.g. 01 02 0A 0B FF gives
                        // "01020A0BFF".
                        dict.put("deviceId",bytesToHexString(deviceIDbytes));
                        dict.put("operationId",bytesToHexString(operateIdbytes));
                        dict.put("recordtime",recordtime);
                        RecordNOList.add(dict);

                    }
                }
            }
        }
        return RecordNOList;
    }













     /**
     * 获取锁配件安装信息
     * @param dataArray
     * @return
     */
    public static String getDeviceAccessories(byte[] dataArray){
        String file = "";
        // Type 02 33 with status 0, with no head check. Byte 6 is the count; entry i fills bytes
        // 7+9i to 15+9i, and the 15 + i*9 test keeps the entry's last byte in range.
        if(dataArray[3] == 2 && dataArray[4] == 51 && dataArray[5] == 0){
            int num = dataArray[6];
            for(int i=0; i<num && 15 + i * 9 < dataArray.length; i++){
                for (int j=0; j<9; j++){
                    int index=j+(7+(i*9));
                    // Zero bytes are skipped rather than ending the entry, so zeros anywhere in
                    // the entry are removed. Each other byte is cast straight to a char.
                    if (dataArray[index]==0){
                        continue;
                    }
                    file += (char)dataArray[index];
                }
                file += ",";
            }
        }


        // Trims the trailing comma only when more than one character remains, so a single all-zero
        // entry returns ",".
        if(file.length()>1){
            return file.substring(0,file.length()-1);
        }

        return file;
    }



    /**
     * 校验超级管理密码是否分配
     *
     * @param dataArray
     * @return
     */
    public static boolean checkpasswordDistribution(byte[] dataArray) {
        // Type 02 40 with status 0. Returns true as soon as any of bytes 6–15 is non-zero; a
        // shorter array is checked only up to its end, and any other frame gives false.
        if(dataArray[3] == 2 &&
                dataArray[4] == 64 &&
                dataArray[5] == 0){        //第6~15字节中有非0值即为已分配
            for (int i= 6 ; i < dataArray.length; i++){
                if (i < 16){
                    if (dataArray[i] != 0) { return true; }
                }
            }
        }
        return false;
    }

    public static String bytesToHexString(byte[] src) {
        // Two uppercase hex digits per byte, with a leading zero where needed: {0x0A, 0xFF} gives
        // "0AFF". The buffer capacity is only an initial size.
        StringBuffer stringBuffer = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            String hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }

        return stringBuffer.toString();
    }

    /**
     * Result of checkReciecedData: a wrong head byte, fewer bytes than the length field declares,
     * or a complete frame.
     */
    public enum CheckedResult {
        PackError,
        PackNoFull,
        PackOK
    }

}
