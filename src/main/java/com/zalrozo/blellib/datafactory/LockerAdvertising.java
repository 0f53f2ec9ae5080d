/*
 * Decodes a lock's BLE advertising payload into one value object holding lock events, voltage,
 * status flags, firmware version and magnet and card settings. Each raw-input constructor picks a
 * byte layout, either by byte 6 or by a leading 0xBA 0xBA pair, and hands the bytes to a private
 * parser. That parser fills a scratch instance whose fields are then copied across. A too-short or
 * unrecognised input returns early and leaves every field at its Java default. The constructor
 * that takes a serial first also re-packs the advert into a hex string shaped like the frames the
 * byte[] parsers read, and stores that string as data.
 */
package com.zalrozo.blellib.datafactory;

import android.util.Log;

import com.zalrozo.airbnk_guest.baseUtils.LogUtils;

import java.io.Serializable;

/**
 * Mutable Serializable holder whose getters and setters expose the parsed fields; lockState is
 * filled only through its setter.
 */
public class LockerAdvertising implements Serializable {
    /** 上次锁动作 */
    private long lockEvents;
    /** 格林尼治时间分钟数，大端模式 */
    private long utcMinutes;
    /** 电压 */
    private float voltage;
    /** 序列号 */
    private String serialNumber;
    /** 标志位 */
    private boolean isBackLock;
    /** 标志位 锁前后按钮初始化状态 */
    private boolean isInit;
    /** 标志位 是否是A镜像 */
    private boolean isImageA;
    /** 标志位 是否最近有开关门事件 */
    private boolean isHadNewRecord;
    /** 锁的状态 */
    private int states;
    /** 标志位 自动重新上锁使能 */
    private boolean isEnableAuto;
    /** 标志位 磁吸电机使能 */
    private boolean isMagnetEnable;
    /** 标志位 电池电量低 */
    private boolean isLowBattery;
    /** 磁吸电机状态 */
    private int magnetStates;
    /** 是BABA开头判断依据 */
    private boolean isBABA;//false:旧广播；true：新广播
    /** 广播数据的十六进制字符串 */
    private String data;
    /** 软件版本号 */
    private String softVersion;
    /** 设备类型 */
    private int deviceType;
    /** 板型 */
    private int bordModel;
    /** 卡模式 */
    private int cardMode;

    /** 标志位 左开门 */
    private boolean isLeftOpen;

    public boolean isLeftOpen() {
        return isLeftOpen;
    }

    public void setLeftOpen(boolean leftOpen) {
        isLeftOpen = leftOpen;
    }

    public boolean isMagnetEnable() {
        return isMagnetEnable;
    }

    public void setMagnetEnable(boolean magnetEnable) {
        isMagnetEnable = magnetEnable;
    }

    public int getMagnetStates() {
        return magnetStates;
    }

    public void setMagnetStates(int magnetStates) {
        this.magnetStates = magnetStates;
    }

    public long getLockEvents() {
        return lockEvents;
    }

    public void setLockEvents(long lockEvents) {
        this.lockEvents = lockEvents;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getBordModel() {
        return bordModel;
    }

    public void setBordModel(int bordModel) {
        this.bordModel = bordModel;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public int getCardMode() {
        return cardMode;
    }

    public void setCardMode(int cardMode) {
        this.cardMode = cardMode;
    }

    public boolean isBABA() {
        return isBABA;
    }

    /**
     * No-arg constructor used by every parser as the scratch instance it fills before a public
     * constructor copies the fields.
     */
    public LockerAdvertising(){

    }

    /**
     * Byte 6 equal to 0xF0 selects the new layout, which needs at least 18 bytes because it reads
     * up to index 17; anything else uses the old layout, which needs 19 and reads up to index 18.
     * serialNumber comes from the argument, not the bytes, and null or short input returns with
     * all defaults.
     */
    public LockerAdvertising(String serial,byte[] b) {
        if (b == null || b.length < 7) {
            return;
        }
        LockerAdvertising locker;
        if ((b[6] & 0xff) == 0xf0) {
            if (b.length < 18) {
                return;
            }
            locker = transferReplyNew(b,serial);
        }else {
            if (b.length < 19) {
                return;
            }
            locker = transferReplyOld(b,serial);
        }
        // Fields are copied one by one, so a field added to the parsers must also be added here or
        // it stays at its default.
        lockEvents = locker.lockEvents;
        utcMinutes = locker.utcMinutes;
        voltage = locker.voltage;
        serialNumber = serial;
        isBackLock = locker.isBackLock;
        isInit = locker.isInit;
        isImageA = locker.isImageA;
        isHadNewRecord = locker.isHadNewRecord;
        states = locker.states;
        isEnableAuto = locker.isEnableAuto;
        isLeftOpen = locker.isLeftOpen;

        isMagnetEnable = locker.isMagnetEnable;
        isLowBattery = locker.isLowBattery;
        magnetStates = locker.magnetStates;
        isBABA = locker.isBABA;
        softVersion = locker.softVersion;
        cardMode = locker.cardMode;
        data = locker.data;
    }

    /**
     * New layout: version at 7..9, lockEvents big-endian at 10..13, voltage at 14..15 in
     * hundredths of a volt, flags at 16, and battery, magnet and card bits at 17.
     */
    private LockerAdvertising transferReplyNew(byte[] advData, String sn) {
        LockerAdvertising temp =new LockerAdvertising();
        // Casting the top byte to long before shifting keeps a top byte of 0x80 or more positive:
        // bytes 80 00 00 01 give 2147483649 rather than a negative int.
        temp.lockEvents = ((long) (advData[10] & 0xff) << 24) | ((advData[11] & 0xff)  << 16) | ((advData[12] & 0xff)  << 8) | (advData[13] & 0xff);
        // Two bytes big-endian, then scaled below: 0x01 0x2C is 300, giving 3.00 V.
        temp.voltage = ((advData[14] & 0xff) << 8) | (advData[15] & 0xff);
        temp.voltage *= 0.01f;//电压 单位是0.01伏
        byte status = advData[16];
        temp.isBackLock = (status & 0x01) != 0;//bit0
        temp.isInit = (status & 0x02) != 0;//bit1
        temp.isImageA = (status & 0x04) != 0;//bit2
        temp.isHadNewRecord = (status & 0x08) != 0;//bit3
        // Bits 4..6 as a 0..7 code, e.g. status 0x5A gives 5 and so state 1; codes 0 and 5 map to
        // 1, codes 1 and 4 to 0, and 2, 3, 6 and 7 to 2, so states is only 0, 1 or 2 here.
        int a = ((status&0xFF)>>4)&7;
        Log.i("连接:status:","status:"+a);
        //bit4~bit6 映射为锁的状态
        if (a == 0 || a == 5) {
            temp.states = 1;
        } else if (a == 1 || a == 4) {
            temp.states = 0;
        } else {
            temp.states = 2;
        }
        // Three unsigned bytes joined with dots: 1, 2, 10 gives "1.2.10".
        temp.softVersion = (advData[7] & 0xff) +"."+(advData[8] & 0xff)+"."+(advData[9] & 0xff);
        status = advData[16];
        // Bit 6 is also the top bit of the 3-bit state code above. As in the old layout, bit 7
        // set means left-open.
        temp.isEnableAuto = (status & 0x40) != 0;//bit6
        temp.isLeftOpen = (status & 0x80) != 0;//bit7 1-可以开左门， 0-不能开左门
        status = advData[17];
        temp.isLowBattery = (status & 0x10) != 0;//电池电量低
        // The shift binds tighter than the mask, so this is bits 5 and 6 as 0..3, with the byte's
        // sign extension masked off.
        temp.magnetStates = status>>5 & 0x3;
        temp.isMagnetEnable = (status & 0x80) != 0;
        temp.isBABA = true;//是BABA开头的广播
        // Bit 3 of byte 17 set gives card mode 1, clear gives 0.
        temp.cardMode = (0x08 & status) != 0?1:0;
        Log.i("卡模式:","cardMode:"+temp.cardMode+";"+(0x08 & advData[17])+";"+advData[17]);
        // data holds the advert re-packed by transferNew, not the raw input bytes.
        temp.data = transferNew(advData,sn);
        return temp;
    }

    /**
     * Old layout: lockEvents at 8..11, utcMinutes at 12..15, a single voltage byte at 16 in tenths
     * of a volt, and flags at 17; the battery, magnet and card fields keep their defaults.
     */
    private LockerAdvertising transferReplyOld(byte[] advData, String sn) {
        LockerAdvertising temp =new LockerAdvertising();
        temp.lockEvents = ((long) (advData[8] & 0xff) << 24) | ((advData[9] & 0xff)  << 16) | ((advData[10] & 0xff)  << 8) | (advData[11] & 0xff);
        temp.utcMinutes = ((advData[12] & 0xff) << 24) | ((advData[13] & 0xff)  << 16) | ((advData[14] & 0xff)  << 8) | (advData[15] & 0xff);
        // One unsigned byte scaled by 0.1: 0x1E is 30, giving 3.0 V.
        temp.voltage = advData[16] & 0xff;
        temp.voltage *= 0.1f;//电压 单位一律 0.1v
        byte status = advData[17];
        temp.isBackLock = (status & 0x01) != 0;//bit0
        temp.isInit = (status & 0x02) != 0;//bit1
        temp.isImageA = (status & 0x04) != 0;//bit2
        temp.isHadNewRecord = (status & 0x08) != 0;//bit3
        // Unlike the new layouts, the state here is the raw 2-bit value of bits 4..5, so it ranges
        // 0..3.
        temp.states = ((status&0xFF)>>4)&3;//bit4 bit5
        temp.isEnableAuto = (status & 0x40) != 0;//bit6
        temp.isLeftOpen = (status & 0x80) != 0;//bit7 1-可以开左门， 0-不能开左门
        temp.isBABA = false;//不是BABA开头的广播
        temp.data = transferAdv(advData,sn);
        return temp;

    }
    /**
     * A leading 0xBA 0xBA selects parseDataNew, which needs at least 24 bytes; anything else goes
     * to parseDataOld, which needs 22. serialNumber is read from the frame, and null, one-byte or
     * short input returns with defaults.
     */
    public LockerAdvertising(byte[] b) {
        if (b == null || b.length < 2) {
            return;
        }
        LockerAdvertising locker;
        if (((b[0] & 0xff) == 0xba) && ((b[1] &0xff) == 0xba)) {//ba ba
            if (b.length < 24) {
                return;
            }
            locker = parseDataNew(b);
        }else {
            if (b.length < 22) {
                return;
            }
            locker = parseDataOld(b);
        }
        lockEvents = locker.lockEvents;
        utcMinutes = locker.utcMinutes;
        voltage = locker.voltage;
        serialNumber = locker.serialNumber;
        isBackLock = locker.isBackLock;
        isInit = locker.isInit;
        isImageA = locker.isImageA;
        isHadNewRecord = locker.isHadNewRecord;
        states = locker.states;
        isEnableAuto = locker.isEnableAuto;
        isLeftOpen = locker.isLeftOpen;
        isMagnetEnable = locker.isMagnetEnable;
        isLowBattery = locker.isLowBattery;
        magnetStates = locker.magnetStates;

        isBABA = locker.isBABA;
        data = locker.data;
        deviceType = locker.deviceType;
        bordModel = locker.bordModel;
        softVersion = locker.softVersion;
        cardMode = locker.cardMode;
    }

    /**
     * Works like the byte[] constructor, except that for BA BA frames the serial's length picks
     * the parser. Length 9 reads a 9-character serial from bytes 7..15, length 7 reads 7
     * characters from 7..13, and any other length leaves locker null so all fields keep defaults.
     * serialNumber still comes from the frame.
     */
    public LockerAdvertising(byte[] b, String serial) {
        if (b == null || b.length < 2) {
            return;
        }
        LockerAdvertising locker = null;
        if (((b[0] & 0xff) == 0xba) && ((b[1] &0xff) == 0xba)) {//ba ba
            if (b.length < 24) {
                return;
            }
            if (serial.length()==9) {
                locker = parseDataNew(b);
            } else if(serial.length()==7){
                locker = parseDataNew1(b);
            }
        }else {
            if (b.length < 22) {
                return;
            }
            locker = parseDataOld(b);
        }
        if (locker == null) {
            return;
        }
        lockEvents = locker.lockEvents;
        utcMinutes = locker.utcMinutes;
        voltage = locker.voltage;
        serialNumber = locker.serialNumber;
        isBackLock = locker.isBackLock;
        isInit = locker.isInit;
        isImageA = locker.isImageA;
        isHadNewRecord = locker.isHadNewRecord;
        states = locker.states;
        isEnableAuto = locker.isEnableAuto;
        isLeftOpen = locker.isLeftOpen;
        isMagnetEnable = locker.isMagnetEnable;
        isLowBattery = locker.isLowBattery;
        magnetStates = locker.magnetStates;

        isBABA = locker.isBABA;
        data = locker.data;
        deviceType = locker.deviceType;
        bordModel = locker.bordModel;
        softVersion = locker.softVersion;
        cardMode = locker.getCardMode();
    }

    /**
     * Old frame: a 9-character serial at 3..11, lockEvents at 12..15, utcMinutes at 16..19,
     * voltage byte at 20 and flags at 21, the offsets transferAdv writes.
     */
    private LockerAdvertising parseDataOld(byte[] advData) {
        LockerAdvertising temp =new LockerAdvertising();
        // The end index 12 is exclusive, so this reads bytes 3 to 11.
        String sn = Methods.Bytes2AsciiString(advData, 3, 12);//ASCII码字符串
        int time = ((advData[16] & 0xff) << 24) | ((advData[17] & 0xff) << 16) | ((advData[18] & 0xff) << 8) | (advData[19] & 0xff);
        temp.lockEvents = ((long) (advData[12] & 0xff) << 24) | ((advData[13] & 0xff) << 16) | ((advData[14] & 0xff) << 8) | (advData[15] & 0xff);
        float voltage = (advData[20] & 0xff) * 0.1F;//电压 单位一律 0.1v
        byte status = advData[21];
        temp.utcMinutes =time;
        temp.voltage=voltage;
        temp.serialNumber=sn;
        temp.isBackLock= (status & 0x01) != 0;//bit0
        temp.isInit= (status & 0x02) != 0;//bit1
        temp.isImageA= (status & 0x04) != 0;//bit2
        temp.isHadNewRecord= (status & 0x08) != 0;//bit3
        temp.states = ((status&0xFF)>>4)&3;//bit4 bit5
        temp.isEnableAuto = (status & 0x40) != 0;//bit6
        temp.isLeftOpen = (status & 0x80) != 0;//bit7 1-可以开左门， 0-不能开左门
        temp.isBABA = false;//不是BABA开头的广播
        // data is the whole input as upper-case hex, including any bytes past index 21.
        temp.data = Methods.Bytes2HexString(advData);
        return temp;
    }

    /**
     * New frame: device type at 2, board model at 3, version at 4..6, serial at 7..15, voltage at
     * 16..17, lockEvents at 18..21, and flags at 22 and 23; transferNew writes this same shape.
     */
    private LockerAdvertising parseDataNew(byte[] advData) {
        LockerAdvertising temp =new LockerAdvertising();
        String sn = Methods.Bytes2AsciiString(advData, 7, 16);
        float voltage = ((advData[16] & 0xff) << 8) | (advData[17] & 0xff);
        temp.lockEvents =  ((long) (advData[18] &0xff) << 24) | ((advData[19] & 0xff)  << 16) | ((advData[20] & 0xff)  << 8) | (advData[21] & 0xff);
        voltage *= 0.01f;//电压 单位是0.01伏
        byte status = advData[22];
        temp.voltage=voltage;
        temp.serialNumber=sn;
        temp.isBackLock= (status & 0x01) != 0;//bit0
        temp.isInit= (status & 0x02) != 0;//bit1
        temp.isImageA= (status & 0x04) != 0;//bit2
        temp.isHadNewRecord= (status & 0x08) != 0;//bit3
        temp.states = ((status&0xFF)>>4)&3;//bit4 bit5
        // Same 3-bit code and mapping as transferReplyNew; the result replaces the 2-bit value
        // just assigned.
        int a = ((status&0xFF)>>4)&7;
        //bit4~bit6 映射为锁的状态
        if (a == 0 || a == 5) {
            temp.states = 1;
        } else if (a == 1 || a == 4) {
            temp.states = 0;
        } else {
            temp.states = 2;
        }
        // The byte is widened with its sign, so values 0x80..0xFF become negative ints; the same
        // holds for bordModel.
        temp.deviceType = advData[2];
        temp.bordModel = advData[3];
        temp.softVersion = (advData[4] & 0xff) +"."+(advData[5] & 0xff)+"."+(advData[6] & 0xff);
        status = advData[22];
        // As in transferReplyNew, left-open here means bit 7 set, as in the old layout.
        temp.isEnableAuto = (status & 0x40) != 0;//bit6
        temp.isLeftOpen = (status & 0x80) != 0;//bit7 1-可以开左门， 0-不能开左门
        status = advData[23];
        temp.isLowBattery = (status & 0x10) != 0;//电池电量低
        temp.magnetStates = status>>5 & 0x3;
        temp.isMagnetEnable = (status & 0x80) != 0;
        temp.isBABA = true;//是BABA开头的广播
        temp.cardMode = (0x08 & status) != 0?1:0;

        temp.data = Methods.Bytes2HexString(advData);
        return temp;
    }
    /**
     * Matches parseDataNew except that the serial is 7 characters from bytes 7..13, so bytes 14
     * and 15 are not read.
     */
    private LockerAdvertising parseDataNew1(byte[] advData) {
        LockerAdvertising temp =new LockerAdvertising();
        String sn = Methods.Bytes2AsciiString(advData, 7, 14);
        float voltage = ((advData[16] & 0xff) << 8) | (advData[17] & 0xff);
        temp.lockEvents =  ((long) (advData[18] &0xff) << 24) | ((advData[19] & 0xff)  << 16) | ((advData[20] & 0xff)  << 8) | (advData[21] & 0xff);
        voltage *= 0.01f;//电压 单位是0.01伏
        byte status = advData[22];
        temp.voltage=voltage;
        temp.serialNumber=sn;
        temp.isBackLock= (status & 0x01) != 0;//bit0
        temp.isInit= (status & 0x02) != 0;//bit1
        temp.isImageA= (status & 0x04) != 0;//bit2
        temp.isHadNewRecord= (status & 0x08) != 0;//bit3
        temp.states = ((status&0xFF)>>4)&3;//bit4 bit5
        int a = ((status&0xFF)>>4)&7;
        //bit4~bit6 映射为锁的状态
        if (a == 0 || a == 5) {
            temp.states = 1;
        } else if (a == 1 || a == 4) {
            temp.states = 0;
        } else {
            temp.states = 2;
        }
        temp.deviceType = advData[2];
        temp.bordModel = advData[3];
        temp.softVersion = (advData[4] & 0xff) +"."+(advData[5] & 0xff)+"."+(advData[6] & 0xff);
        status = advData[22];
        temp.isEnableAuto = (status & 0x40) != 0;//bit6
        temp.isLeftOpen = (status & 0x80) != 0;//bit7 1-可以开左门， 0-不能开左门
        status = advData[23];
        temp.isLowBattery = (status & 0x10) != 0;//电池电量低
        temp.magnetStates = status>>5 & 0x3;
        temp.isMagnetEnable = (status & 0x80) != 0;
        temp.isBABA = true;//是BABA开头的广播
        temp.cardMode = (0x08 & status) != 0?1:0;

        temp.data = Methods.Bytes2HexString(advData);
        return temp;
    }

    /**
     * Builds a 23-byte frame that starts with 0xAD and copies advert bytes 6..7 to 1..2. It writes
     * the serial at 3..11 and advert bytes 8..18 at 12..22, so lockEvents, time, voltage and flags
     * land where parseDataOld reads them.
     */
    private String transferAdv(byte[] advData, String sn) {
        if (advData == null) {
            return null;
        }
        byte[] data =new byte[23];
        data[0] = (byte) 0xAD;
        data[1] = advData[6];
        data[2] = advData[7];
        int len =0;
        // At most 9 serial bytes are copied; a shorter serial leaves the remaining bytes 0, and a
        // null or empty one leaves all 9 at 0; getBytes uses the platform default charset.
        if (sn != null && sn.length()>0) {
            len = sn.length();
            byte[] d = sn.getBytes();
            for (int i = 0; i < len && i < d.length && 3 + i < 12; i++) {
                data[3+i] = d[i];
            }
        }
        data[12] = advData[8];
        data[13] = advData[9];
        data[14] = advData[10];
        data[15] = advData[11];
        data[16] = advData[12];
        data[17] = advData[13];
        data[18] = advData[14];
        data[19] = advData[15];
        data[20] = advData[16];
        data[21] = advData[17];
        data[22] = advData[18];
        return Methods.Bytes2HexString(data);
    }
    /**
     * Builds a 24-byte BA BA frame in parseDataNew's shape: version to 4..6, serial (at most 9
     * bytes) to 7..15, voltage to 16..17, lockEvents to 18..21 and both flag bytes to 22..23.
     * Bytes 2 and 3, the device type and board model slots, stay 0.
     */
    private String transferNew(byte[] advData, String sn) {
        if (advData == null) {
            return null;
        }
        byte[] data =new byte[24];
        data[0] = (byte) 0xBA;
        data[1] = (byte) 0xBA;
        data[4] = advData[7];
        data[5] = advData[8];
        data[6] = advData[9];
        int len =0;
        if (sn != null && sn.length()>0) {
            len = sn.length();
            byte[] d = sn.getBytes();
            for (int i = 0; i < len && i < d.length && 7 + i < 16; i++) {
                data[7+i] = d[i];
            }
        }
        data[16] = advData[14];
        data[17] = advData[15];
        data[18] = advData[10];
        data[19] = advData[11];
        data[20] = advData[12];
        data[21] = advData[13];
        data[22] = advData[16];//状态
        data[23] = advData[17];
        LogUtils.d("LockLib", "aaaaa"+ Methods.Bytes2HexString(data));
        return Methods.Bytes2HexString(data);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getUtcMinutes() {
        return utcMinutes;
    }

    public void setUtcMinutes(long utcMinutes) {
        this.utcMinutes = utcMinutes;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public boolean isImageA() {
        return isImageA;
    }

    public void setImageA(boolean imageA) {
        isImageA = imageA;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public boolean isBackLock() {
        return isBackLock;
    }

    public void setBackLock(boolean backLock) {
        isBackLock = backLock;
    }

    public boolean isHadNewRecord() {
        return isHadNewRecord;
    }

    public void setHadNewRecord(boolean hadNewRecord) {
        isHadNewRecord = hadNewRecord;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * lockState is separate from states; no constructor or parser assigns it, only setLockState.
     */
    public byte getLockState() {
        return lockState;
    }

    public void setLockState(byte lockState) {
        this.lockState = lockState;
    }

    private byte lockState;
}
