/*
 * Decodes reply packets from the lock. checkReciecedData tests a buffer's head byte and length
 * prefix. resultString and resultCode turn the status byte at offset 5 into text or a number.
 * isAdvertising tests the type bytes at offsets 3 and 4, and transferDataToRecords unpacks a
 * record list into the nested PowerOffRecords and PowerOffRecord holders. Each decoder works on
 * its own copy of the input and reads 4-byte fields through PackMaker.byte4ToInt.
 */
package com.zalrozo.locklib.datafactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** <br>
 * 功能: <br>
 * Result 定义seamoon锁返回的所有结果
 */
public class ResultMonitor {
	private static final String TAG = "LockLib";
	/**
	 * resultString, isAdvertising and transferDataToRecords require this head byte at offset 0,
	 * while checkReciecedData also accepts FrameHead.
	 */
	public static final byte PackerHead = (byte)0xAA;
	public static final byte FrameHead = (byte)0xFF;
	
	public enum CheckedResult{
		PackError,
		PackNoFull,
		PackOK,
		PackCheckSumWrong,
	}
	
	/**
	 * Reads the payload length as a big-endian 16-bit value from bytes 1 and 2 and needs len to
	 * cover it plus the three header bytes; for example 0x00 0x10 gives 16, so len must be at
	 * least 19. Only the head and the length are checked, and a buffer with a valid head but fewer
	 * than 3 bytes throws ArrayIndexOutOfBoundsException.
	 */
	public static CheckedResult checkReciecedData(byte[] bytes,int len){
		if(bytes[0]!=PackerHead && bytes[0]!=FrameHead)
			return CheckedResult.PackError;
		int dataLen = (bytes[1] & 0xFF)<<8 | (bytes[2] & 0xFF);
		if(len < (dataLen+3))
			return CheckedResult.PackNoFull;
		return CheckedResult.PackOK;
	}

    /**
     * 输出返回字符串信息
     */
    public static String resultString(byte[] bytes) {
        byte[] res = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            res[i] = bytes[i];
        }
        String resStr = "";
        if (res[0] == PackerHead) {
            // Offset 5 holds the status. Codes 1 to 11 map to fixed messages, and any other code,
            // or a head other than PackerHead, leaves the empty string.
            switch (res[5]) {
                case 0:
                    // On success, a reply whose byte 3 is 0x02 also carries a time in the 4 bytes
                    // from offset 6. It is labelled as server time when byte 4 is 0x01 and as
                    // device time when byte 4 is 0x02.
                    if (res[3] == 0x02) {
                        if (res[4] == 0x01) {
                            long serverTime = PackMaker.byte4ToInt(res, 6);
                            resStr = "成功" + ("  服务时间：" + serverTime);
                        } else if (res[4] == 0x02) {
                            long deviceTime = PackMaker.byte4ToInt(res, 6);
                            resStr = "成功" + ("  设备时间：" + deviceTime);
                        } else {
                            resStr = "成功";
                        }
                    } else {
                        resStr = "成功";
                    }
                    break;
                case 1:
                    resStr = "失败";
                    break;
                case 2:
                    resStr = "无效角色类型";
                    break;
                case 3:
                    resStr = "无效操作类型";
                    break;
                case 4:
                    resStr = "无效操作码";
                    break;
                case 5:
                    resStr = "无操作权限";
                    break;
                case 6:
                    resStr = "无效签名";
                    break;
                case 7:
                    resStr = "流水号过期";
                    break;
                case 8:
                    resStr = "不在入住时间";
                    break;
                case 9:
                    resStr = "服务时间过期";
                    break;
                case 10:
                    resStr = "反锁，不能开门";
                    break;
                case 11:
                    resStr = "没有经过初始化";
                    break;
                default:
                    break;
            }
        }
        return resStr;
    }

    /**
     * 输出返回结果信息
     */
    public static String resultCode(byte[] bytes) {
        byte[] res = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            res[i] = bytes[i];
        }
        String resStr = "";
        if (res[0] == PackerHead) {
            if (res[5] == 0) {
                if (res[3] == 0x02) {
                    if (res[4] == 0x01) {
                        long serverTime = PackMaker.byte4ToInt(res, 6);
                        resStr = "成功" + ("  服务时间：" + serverTime);
                    } else if (res[4] == 0x02) {
                        long deviceTime = PackMaker.byte4ToInt(res, 6);
                        resStr = "成功" + ("  设备时间：" + deviceTime);
                    } else {
                        resStr = "成功";
                    }
                } else {
                    resStr = "成功";
                }
            }
        }
        // Returns the status byte at offset 5 as signed decimal text, so 0x0B gives "11" and 0xFF
        // gives "-1"; the result does not depend on the head byte.
        return "" + res[5];
    }
	
	/**
	 * True only for a PackerHead packet whose bytes 3 and 4 are 0x02 and 0x04.
	 */
	public static boolean isAdvertising(byte[] bytes){
		byte[] res = new byte[bytes.length];
		for(int i=0;i<bytes.length;i++)
			res[i] = bytes[i];
		if(res[0]==PackerHead && res[3]==0x02 && res[4]==0x04)
			return true;
		else 
			return false;
	}
	
	/**
	 * Holds one decoded record list together with the time the lock reported, stored as a Date.
	 */
	public static class PowerOffRecords{
		private Date currentUTC;

		public Date getCurrentUTC() {
			return currentUTC;
		}

		public void setCurrentUTC(Date currentUTC) {
			this.currentUTC = currentUTC;
		}

		public List<PowerOffRecord> getRecords() {
			return records;
		}

		public void setRecords(List<PowerOffRecord> records) {
			this.records = records;
		}
		private List<PowerOffRecord> records;
	}
	
	/**
	 * One record: recordTime in milliseconds, plus keyType and lockType codes that stay 0 when the
	 * key byte matches none of the cases in transferDataToRecords.
	 */
	public static class PowerOffRecord{
		private long recordTime;
		private int keyType;
		private int lockType;
		public long getRecordTime() {
			return recordTime;
		}
		public void setRecordTime(long recordTime) {
			this.recordTime = recordTime;
		}
		public int getKeyType() {
			return keyType;
		}
		public void setKeyType(int keyType) {
			this.keyType = keyType;
		}
		public int getLockType() {
			return lockType;
		}
		public void setLockType(int lockType) {
			this.lockType = lockType;
		}		
	}
	
	/**
	 * Returns null for a null input or a wrong head byte; otherwise it always returns a holder,
	 * possibly with an empty list.
	 */
	public static PowerOffRecords transferDataToRecords(byte[] bytes){
		PowerOffRecords retRecords = null;
		if(bytes == null)
			return null;
		byte[] res = new byte[bytes.length];
		for(int i=0;i<bytes.length;i++)
			res[i] = bytes[i];
		if(res[0]!=PackerHead)
			return null;
		// The 4 bytes from offset 3 are minutes, scaled to milliseconds, so a value of 2 becomes
		// 120000 ms; the long literal keeps the product in long arithmetic.
		long currentUTC = PackMaker.byte4ToInt(res, 3) * 60000L;
		retRecords = new PowerOffRecords();
		retRecords.setCurrentUTC(new Date(currentUTC));
	    List<PowerOffRecord> records = new ArrayList<PowerOffRecord>();
	    // The count at offset 7 is capped at 12. Because a byte is signed, a count of 0x80 or more
	    // reads as negative and yields an empty list.
	    int recordSize = Math.min(res[7],12);
	    // Starting at 1 puts the first record's key byte at offset 10 and its time at offset 11,
	    // and the next record uses 17 and 18.
	    int pos = 1;
	    // each record is 7 bytes: key type at pos+9, time in minutes at pos+10
	    for(int i=0;i< recordSize;i++){
	    	PowerOffRecord record = new PowerOffRecord();
	    	long recordTime =(PackMaker.byte4ToInt(res, pos+10) * 60000L);
	    	record.setRecordTime(recordTime);
	    	byte keyType = res[pos + 9];
 			// ASCII digits '0' to '2' map to key types 1 to 3 with lock type 1. The raw values 1
 			// and 2 map to key types 1 and 2 with lock type 3.
 			if(keyType == '0'){
	      		record.setKeyType(1);
	      		record.setLockType(1);
	      	}else if(keyType == '1'){
	      		record.setKeyType(2);
	      		record.setLockType(1);
	      	}else if(keyType == '2'){
	      		record.setKeyType(3);
	      		record.setLockType(1);
	      	}else if(keyType == 1){
	      		record.setKeyType(1);
	      		record.setLockType(3);
	      	}else if(keyType == 2){
	      		record.setKeyType(2);
	      		record.setLockType(3);
	      	}
	    	records.add(record);
	    	pos = pos + 7;		    	
	    }
	    retRecords.setRecords(records);
	  	return retRecords;
	}	
}
