/*
 * Turns a lock's raw advertising bytes, or a reply frame plus a known serial number, into a flat
 * record of versions, serial number, counters, voltage and status flags. Each parsing constructor
 * picks a byte layout from marker bytes, has a private parser fill a scratch instance made with
 * the no-argument constructor, then copies that instance's fields into itself. Old layouts carry a
 * packed two-byte version, a one-byte voltage and a UTC count. Layouts starting 0xBA 0xBA carry a
 * 24-bit image version, a two-byte voltage and a second flag byte. Any field a parser does not set
 * keeps its Java default.
 */
package com.zalrozo.locklib.datafactory;

public class LockerAdvertising {
    /**
     * isOpened, lockState, lockType and versionCode are never assigned by any constructor here;
     * only their setters change them.
     */
    private boolean isOpened;
    private byte lockState;
    private int lockType;
    private String serialNumber;
    private float versionCode;
    private String lversionOfSoft;
    private int hardwareVersion;
    private int imageVersionP1;
    private int imageVersionP2;
    private String sversionOfSoft;
    private String boardModel;
    private float voltage;
    private boolean isBackLock;
    private boolean isInit;
    private boolean isImageA;
    private boolean isHadNewRecord;
    /**
     * Two-bit value, 0 to 3, taken from bits 4 and 5 of the first flag byte.
     */
    private int states;
    private boolean isEnableAuto;
    private boolean isLeftOpen;
    /**
     * Unsigned 32-bit counter, held in a long so values of 0x80000000 and above stay positive.
     */
    private long lockEvents;
    /**
     * Only the old layouts fill this; the 0xBA 0xBA and 0xF0 layouts leave it 0.
     */
    private long utcMinutes;

    private boolean isMagnetEnable;
    private boolean isLowBattery;
    /**
     * Two-bit value, 0 to 3, from bits 5 and 6 of the second flag byte; only the newer layouts set
     * it.
     */
    private int magnetStates;

    /**
     * True exactly when one of the newer-layout parsers produced the record.
     */
    private boolean isBABA;


    /**
     * @param data          锁的广播数据
     */
    public LockerAdvertising(byte[] data){
        // A null array leaves every field at its default instead of throwing.
        if (null == data){
            return;
        }
        LockerAdvertising temp;
        // Reading bytes 0 and 1 needs at least two bytes; after that the old parser reads up to
        // index 21 and the new one up to index 23, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        if ((data[0] & 0xFF) == 0xBA && (data[1] & 0xFF) == 0xBA){
            temp = parseDataNew(data);
        }
        else {
            temp = parseDataOld(data);
        }

        // Fields are copied one by one, so a field added to the class stays at its default unless
        // it is also added to this list and to the matching lists in the other two parsing
        // constructors.
        utcMinutes = temp.utcMinutes;
        lockEvents = temp.lockEvents;
        boardModel = temp.boardModel;
        lversionOfSoft = temp.lversionOfSoft;
        sversionOfSoft = temp.sversionOfSoft;
        hardwareVersion = temp.hardwareVersion;
        imageVersionP1 = temp.imageVersionP1;
        imageVersionP2 = temp.imageVersionP2;
        voltage = temp.voltage;
        serialNumber = temp.serialNumber;
        isBackLock = temp.isBackLock;
        isInit = temp.isInit;
        isImageA = temp.isImageA;
        isHadNewRecord = temp.isHadNewRecord;
        states = temp.states;
        isEnableAuto = temp.isEnableAuto;
        isLeftOpen = temp.isLeftOpen;
        isMagnetEnable =temp.isMagnetEnable;
        isLowBattery = temp.isLowBattery;
        magnetStates = temp.magnetStates;
        isBABA = temp.isBABA;
    }

    /**
     * @param data          锁的广播数据
     * @param rollingCode   长度为7时序列号较短
     */
    public LockerAdvertising(byte[] data ,String rollingCode){
        if (null == data){
            return;
        }
        // Same dispatch as the one-argument constructor; rollingCode only changes how many
        // serial-number bytes are read.
        LockerAdvertising temp;
        if ((data[0] & 0xFF) == 0xBA && (data[1] & 0xFF) == 0xBA){
            temp = parseDataNew(data, rollingCode);
        }
        else {
            temp = parseDataOld(data, rollingCode);
        }

        utcMinutes = temp.utcMinutes;
        lockEvents = temp.lockEvents;
        boardModel = temp.boardModel;
        lversionOfSoft = temp.lversionOfSoft;
        sversionOfSoft = temp.sversionOfSoft;
        hardwareVersion = temp.hardwareVersion;
        imageVersionP1 = temp.imageVersionP1;
        imageVersionP2 = temp.imageVersionP2;
        voltage = temp.voltage;
        serialNumber = temp.serialNumber;
        isBackLock = temp.isBackLock;
        isInit = temp.isInit;
        isImageA = temp.isImageA;
        isHadNewRecord = temp.isHadNewRecord;
        states = temp.states;
        isEnableAuto = temp.isEnableAuto;
        isLeftOpen = temp.isLeftOpen;
        isMagnetEnable =temp.isMagnetEnable;
        isLowBattery = temp.isLowBattery;
        magnetStates = temp.magnetStates;
        isBABA = temp.isBABA;
    }

    /**
     * Old advertising layout: byte 0 is not read, bytes 1-2 hold the packed version, 3-11 the
     * serial, 12-15 the event counter, 16-19 the UTC value, 20 the voltage and 21 the flag byte.
     */
    private LockerAdvertising parseDataOld(byte[] data){
        LockerAdvertising result = new LockerAdvertising();
        // Version 0x1203 gives hardwareVersion 1 (top nibble), imageVersionP1 2 (next nibble) and
        // imageVersionP2 3 (low byte).
        final int version = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        result.hardwareVersion = version >> 12;
        result.imageVersionP1 = (version >> 8) & 0x0F;
        result.imageVersionP2 = version & 0xFF;
        // The last argument is an exclusive end index, so bytes 3 to 11 give a nine-character
        // serial.
        final String serialNumber = OTAFactory.Bytes2AsciiString(data, 3 ,12);
        final byte management = data[21];
        // Big-endian: bytes 00 00 01 2C give 300.
        final long utcTime = ((data[16] & 0xFF) << 24) |
                ((data[17] & 0xFF) << 16) |
                ((data[18] & 0xFF) << 8)  |
                (data[19] & 0xFF);
        // Casting the top byte to long keeps the result positive: bytes FF 00 00 00 give
        // 4278190080.
        final long lockEvent = ((long) (data[12] & 0xFF) << 24) |
                ((data[13] & 0xFF) << 16) |
                ((data[14] & 0xFF) << 8)  |
                (data[15] & 0xFF);
        // Tenths of a volt: 0x24 = 36 gives about 3.6f.
        final float voltage = (data[20] & 0xFF) * 0.1f;
        result.lockEvents = lockEvent;
        result.utcMinutes = utcTime;
        result.voltage = voltage;
        // boardModel and both software version strings are decimal renderings of the three version
        // parts, e.g. "1", "2", "3" for 0x1203.
        result.boardModel = result.hardwareVersion +"";
        result.lversionOfSoft = result.imageVersionP1 +"";
        result.sversionOfSoft = result.imageVersionP2 +"";
        result.serialNumber = serialNumber;
        // Flag byte bits: 0 back lock, 1 init, 2 image A, 3 new record, 4-5 states, 6 auto
        // enabled, 7 left open; 0xB5 sets back lock, image A and left open, with states 3.
        result.isBackLock = (management & 0x01) != 0;
        result.isInit = (management & 0x02) != 0;
        result.isImageA = (management & 0x04) != 0;
        result.isHadNewRecord = (management & 0x08) != 0;
        result.states = ((management & 0xFF) >> 4) & 0x03;
        result.isEnableAuto = (management & 0x40) != 0;
        result.isLeftOpen = (management & 0x80) != 0;
        result.isBABA = false;

        return result;
    }

    /**
     * 0xBA 0xBA layout: byte 2 hardware, 3 image P1, 4-6 image P2, 7-15 serial, 16-17 voltage,
     * 18-21 event counter, 22-23 flag bytes; there is no UTC field.
     */
    private LockerAdvertising parseDataNew(byte[] data){
        LockerAdvertising result = new LockerAdvertising();
        result.hardwareVersion = data[2] & 0xFF;
        result.imageVersionP1 = data[3]  & 0xFF;
        // Three bytes big-endian: 01 02 03 gives 66051.
        result.imageVersionP2 =    ((data[4]  & 0xFF) << 16) |
                ((data[5]  & 0xFF) << 8)  |
                (data[6]  & 0xFF) ;
        final String serialNumber = OTAFactory.Bytes2AsciiString(data, 7 ,16);

        // Hundredths of a volt: bytes 01 72 give 370, about 3.7f.
        final float voltage = ((( ((data[16] & 0xFF) << 8) | (data[17] & 0xFF)) * 0.01f));
        final long lockEvent =  ((long) (data[18] & 0xFF) << 24) |
                ((data[19] & 0xFF) << 16) |
                ((data[20] & 0xFF) << 8)  |
                (data[21] & 0xFF) ;

        final byte management = data[22];
        final byte management2 = data[23];

        result.serialNumber = serialNumber;
        result.boardModel = result.hardwareVersion +"";
        result.lversionOfSoft =  result.imageVersionP1 +"";
        // The same three bytes as a dotted string: 01 02 03 gives "1.2.3" while imageVersionP2
        // holds 66051.
        result.sversionOfSoft = (data[4] & 0xFF) + "." + (data[5] & 0xFF) + "." + (data[6] & 0xFF);


        result.lockEvents = lockEvent;
        result.voltage = voltage;

        result.isBackLock = (management & 0x01) != 0;
        result.isInit = (management & 0x02) != 0;
        result.isImageA = (management & 0x04) != 0;
        result.isHadNewRecord = (management & 0x08) != 0;
        result.states = ((management & 0xFF) >> 4) & 0x03;
        result.isEnableAuto = (management & 0x40) != 0;
        result.isLeftOpen = (management & 0x80) != 0;

        // Second flag byte: bit 4 low battery, bits 5-6 magnet states, bit 7 magnet enabled; 0xC0
        // gives magnet enabled with magnetStates 2 and no low battery.
        result.isLowBattery = (management2 & 0x10) != 0;
        result.magnetStates = ((management2 & 0xFF)>> 5)  & 0x03;
        result.isMagnetEnable = (management2 & 0x80) != 0;

        result.isBABA = true;


        return result;
    }

    /**
     * Same as the one-argument old parser except for the serial length.
     */
    private LockerAdvertising parseDataOld(byte[] data ,String rollingCode){
       LockerAdvertising result = new LockerAdvertising();
        final int version = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        result.hardwareVersion = version >> 12;
        result.imageVersionP1 = (version >> 8) & 0x0F;
        result.imageVersionP2 = version & 0xFF;
        // A seven-character rollingCode reads the serial from bytes 3 to 9 (seven chars); a null
        // or other-length code reads bytes 3 to 11 (nine chars).
        final String serialNumber = null != rollingCode && rollingCode.length() == 7 ? OTAFactory.Bytes2AsciiString(data, 3 ,10) : OTAFactory.Bytes2AsciiString(data, 3 ,12);
        final byte management = data[21];
        final long utcTime = ((data[16] & 0xFF) << 24) |
                ((data[17] & 0xFF) << 16) |
                ((data[18] & 0xFF) << 8)  |
                (data[19] & 0xFF);
        final long lockEvent = ((long) (data[12] & 0xFF) << 24) |
                ((data[13] & 0xFF) << 16) |
                ((data[14] & 0xFF) << 8)  |
                (data[15] & 0xFF);
        final float voltage = (data[20] & 0xFF) * 0.1f;
        result.lockEvents = lockEvent;
        result.utcMinutes = utcTime;
        result.voltage = voltage;
        result.boardModel = result.hardwareVersion +"";
        result.lversionOfSoft = result.imageVersionP1 +"";
        result.sversionOfSoft = result.imageVersionP2 +"";
        result.serialNumber = serialNumber;
        result.isBackLock = (management & 0x01) != 0;
        result.isInit = (management & 0x02) != 0;
        result.isImageA = (management & 0x04) != 0;
        result.isHadNewRecord = (management & 0x08) != 0;
        result.states = ((management & 0xFF) >> 4) & 0x03;
        result.isEnableAuto = (management & 0x40) != 0;
        result.isLeftOpen = (management & 0x80) != 0;
        result.isBABA = false;

        return result;
    }

    /**
     * Same as the one-argument 0xBA 0xBA parser except for the serial length.
     */
    private LockerAdvertising parseDataNew(byte[] data ,String rollingCode){
        LockerAdvertising result = new LockerAdvertising();
        result.hardwareVersion = data[2] & 0xFF;
        result.imageVersionP1 = data[3]  & 0xFF;
        result.imageVersionP2 =    ((data[4]  & 0xFF) << 16) |
                ((data[5]  & 0xFF) << 8)  |
                (data[6]  & 0xFF) ;
        // A seven-character rollingCode reads bytes 7 to 13; otherwise, including null, bytes 7 to
        // 15.
        final String serialNumber = null != rollingCode && rollingCode.length() == 7 ? OTAFactory.Bytes2AsciiString(data, 7 ,14) : OTAFactory.Bytes2AsciiString(data, 7 ,16);
        final float voltage = ((( ((data[16] & 0xFF) << 8) | (data[17] & 0xFF)) * 0.01f));
        final long lockEvent =  ((long) (data[18] & 0xFF) << 24) |
                ((data[19] & 0xFF) << 16) |
                ((data[20] & 0xFF) << 8)  |
                (data[21] & 0xFF) ;

        final byte management = data[22];
        final byte management2 = data[23];

        result.serialNumber = serialNumber;
        result.boardModel = result.hardwareVersion +"";
        result.lversionOfSoft =  result.imageVersionP1 +"";
        result.sversionOfSoft = (data[4] & 0xFF) + "." + (data[5] & 0xFF) + "." + (data[6] & 0xFF);

        result.lockEvents = lockEvent;
        result.voltage = voltage;

        result.isBackLock = (management & 0x01) != 0;
        result.isInit = (management & 0x02) != 0;
        result.isImageA = (management & 0x04) != 0;
        result.isHadNewRecord = (management & 0x08) != 0;
        result.states = ((management & 0xFF) >> 4) & 0x03;
        result.isEnableAuto = (management & 0x40) != 0;
        result.isLeftOpen = (management & 0x80) != 0;

        result.isLowBattery = (management2 & 0x10) != 0;
        result.magnetStates = ((management2 & 0xFF)>> 5)  & 0x03;
        result.isMagnetEnable = (management2 & 0x80) != 0;

        result.isBABA = true;

        return result;
    }
    //**********以下为响应数据**********//
    public LockerAdvertising(String sn ,byte[] data ){
        // With null data the sn argument is not stored either, so serialNumber stays null.
        if (null == data){
            return;
        }
        LockerAdvertising temp;
        // 0xF0 at index 6 selects the newer reply layout; both reply parsers read up to index 17.
        if ((data[6] & 0xff) == 0xF0){
            temp = transferReplyNew(data);
        }else{
            temp = transferReplyOld(data);
        }
            utcMinutes = temp.utcMinutes;
            lockEvents = temp.lockEvents;
            boardModel = temp.boardModel;
            lversionOfSoft = temp.lversionOfSoft;
            sversionOfSoft = temp.sversionOfSoft;
            hardwareVersion = temp.hardwareVersion;
            imageVersionP1 = temp.imageVersionP1;
            imageVersionP2 = temp.imageVersionP2;
            voltage = temp.voltage;
            // Reply frames carry no serial bytes, so the caller's sn is used.
            serialNumber = sn;
            isBackLock = temp.isBackLock;
            isInit = temp.isInit;
            isImageA = temp.isImageA;
            isHadNewRecord = temp.isHadNewRecord;
            states = temp.states;
            isEnableAuto = temp.isEnableAuto;
            isLeftOpen = temp.isLeftOpen;
            isMagnetEnable =temp.isMagnetEnable;
            isLowBattery = temp.isLowBattery;
            magnetStates = temp.magnetStates;
            isBABA = temp.isBABA;

    }

    /**
     * Newer reply layout: bytes 7-9 image P2, 10-13 event counter, 14-15 voltage in hundredths,
     * 16-17 flag bytes. hardwareVersion, imageVersionP1, boardModel, lversionOfSoft and utcMinutes
     * keep their defaults.
     */
    private LockerAdvertising transferReplyNew(byte[] data){
        LockerAdvertising result = new LockerAdvertising();
        final int imageV2 = ((data[7] & 0xff) << 16) | ((data[8] & 0xff) << 8) | (data[9] & 0xff) ;
        result.imageVersionP2 = imageV2;
        // Unlike the advertising parser this gives the plain decimal value, e.g. "66051" for bytes
        // 01 02 03, not "1.2.3".
        result.sversionOfSoft = imageV2+"";
        final long events = ((long) (data[10] & 0xff) << 24) |
                            ((data[11] & 0xff) << 16) |
                            ((data[12] & 0xff) << 8 ) |
                             (data[13] & 0xff);
        result.lockEvents = events;
        result.voltage = ((data[14] & 0xff) << 8 | ((data[15] & 0xff))) * 0.01f;
        final byte management = data[16];
        final byte management2 = data[17];
        result.isBackLock = (management & 0x01) != 0;
        result.isInit = (management & 0x02) != 0;
        result.isImageA = (management & 0x04) != 0;
        result.isHadNewRecord = (management & 0x08) != 0;
        result.states = ((management & 0xFF) >> 4) & 0x03;
        result.isEnableAuto = (management & 0x40) != 0;
        result.isLeftOpen = (management & 0x80) != 0;

        result.isLowBattery = (management2 & 0x10) != 0;
        result.magnetStates = ((management2 & 0xFF)>> 5)  & 0x03;
        result.isMagnetEnable = (management2 & 0x80) != 0;

        result.isBABA = true;

        return result;

    }

    /**
     * Same fields and bit meanings as the old advertising layout with no serial: version at 6-7,
     * event counter 8-11, UTC 12-15, voltage 16, flag byte 17.
     */
    private LockerAdvertising transferReplyOld(byte[] data){
        LockerAdvertising result = new LockerAdvertising();
        final int version = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
        result.hardwareVersion = version >> 12;
        result.imageVersionP1 = (version >> 8) & 0x0F;
        result.imageVersionP2 = version & 0xFF;
        final byte management = data[17];
        final long utcTime = ((data[12] & 0xFF) << 24) |
                ((data[13] & 0xFF) << 16) |
                ((data[14] & 0xFF) << 8)  |
                (data[15] & 0xFF);
        final long lockEvent = ((long) (data[8] & 0xFF) << 24) |
                ((data[9] & 0xFF) << 16) |
                ((data[10] & 0xFF) << 8)  |
                (data[11] & 0xFF);
        final float voltage = (data[16] & 0xFF) * 0.1f;
        result.lockEvents = lockEvent;
        result.utcMinutes = utcTime;
        result.voltage = voltage;
        result.boardModel = result.hardwareVersion +"";
        result.lversionOfSoft = result.imageVersionP1 +"";
        result.sversionOfSoft = result.imageVersionP2 +"";
        result.isBackLock = (management & 0x01) != 0;
        result.isInit = (management & 0x02) != 0;
        result.isImageA = (management & 0x04) != 0;
        result.isHadNewRecord = (management & 0x08) != 0;
        result.states = ((management & 0xFF) >> 4) & 0x03;
        result.isEnableAuto = (management & 0x40) != 0;
        result.isLeftOpen = (management & 0x80) != 0;
        result.isBABA = false;
        return result;
    }



    /**
     * Used by every parser for its scratch instance; all fields start at their defaults.
     */
    public LockerAdvertising(){}

    /**
     * Only the setter assigns this value; parsing leaves it 0.
     */
    public float getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(float versionCode) {
        this.versionCode = versionCode;
    }

    public String getBoardModel() {
        return boardModel;
    }

    public void setBoardModel(String boardModel) {
        this.boardModel = boardModel;
    }

    public String getLversionOfSoft() {
        return lversionOfSoft;
    }

    public void setLversionOfSoft(String lversionOfSoft) {
        this.lversionOfSoft = lversionOfSoft;
    }

    public String getSversionOfSoft() {
        return sversionOfSoft;
    }

    public void setSversionOfSoft(String sversionOfSoft) {
        this.sversionOfSoft = sversionOfSoft;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(int hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getImageVersionP1() {
        return imageVersionP1;
    }

    public void setImageVersionP1(int imageVersionP1) {
        this.imageVersionP1 = imageVersionP1;
    }

    /**
     * 0 to 255 from old layouts; up to 24 bits from the newer ones.
     */
    public int getImageVersionP2() {
        return imageVersionP2;
    }

    public void setImageVersionP2(int imageVersionP2) {
        this.imageVersionP2 = imageVersionP2;
    }

    /**
     * Only the setter assigns this value; parsing leaves it 0.
     */
    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 0 for any record built from a 0xBA 0xBA or 0xF0 frame.
     */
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

    /**
     * Ranges from 0 to 4294967295.
     */
    public long getLockEvents() {
        return lockEvents;
    }

    public void setLockEvents(long lockEvents) {
        this.lockEvents = lockEvents;
    }

    /**
     * Only the setter assigns this value; parsing leaves it 0.
     */
    public byte getLockState() {
        return lockState;
    }

    public void setLockState(byte lockState) {
        this.lockState = lockState;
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

    /**
     * Only the setter assigns this value; parsing leaves it false.
     */
    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    /**
     * Ranges from 0 to 3.
     */
    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public boolean isEnableAuto() {
        return isEnableAuto;
    }

    public void setEnableAuto(boolean enableAuto) {
        isEnableAuto = enableAuto;
    }

    public boolean isLeftOpen() {
        return isLeftOpen;
    }

    public void setLeftOpen(boolean leftOpen) {
        isLeftOpen = leftOpen;
    }

    public boolean isBABA() {
        return isBABA;
    }

    public void setBABA(boolean BABA) {
        isBABA = BABA;
    }

    public boolean isMagnetEnable() {
        return isMagnetEnable;
    }

    public void setMagnetEnable(boolean magnetEnable) {
        isMagnetEnable = magnetEnable;
    }

    /**
     * Ranges from 0 to 3; stays 0 for old-layout records.
     */
    public int getMagnetStates() {
        return magnetStates;
    }

    public void setMagnetStates(int magnetStates) {
        this.magnetStates = magnetStates;
    }

    /**
     * Always false for old-layout records, which have no second flag byte.
     */
    public boolean isLowBattery() {
        return isLowBattery;
    }

    public void setLowBattery(boolean lowBattery) {
        isLowBattery = lowBattery;
    }
}
