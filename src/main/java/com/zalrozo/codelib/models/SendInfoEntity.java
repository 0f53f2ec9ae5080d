/*
 * Carries the values one command packet is built from, on top of the inherited locklib fields:
 * lock timing and magnet settings, the connected device's keys and serial number, server and Wi-Fi
 * setup, card, fingerprint, password and record-range parameters, and who opened the door. Callers
 * set the fields a command needs before passing the object on. Every String field except
 * newRoomMainKey starts with a non-null default, so reading an unset one gives that default and
 * not null. Every field has a getter and a setter except keyNo, which has only a getter.
 */
package com.zalrozo.codelib.models;

/**
 * What PackMaker1 builds a packet from: the locklib fields plus those of the newer commands.
 */
public class SendInfoEntity extends com.zalrozo.locklib.datafactory.SendInfoEntity {

    /** 是BABA开头的新广播 */
    private boolean BABA;
    /** 新的主密钥 */
    private String newRoomMainKey;
    /** 舌头时间 */
    private int tongueTime;
    /** 转过来的时间 */
    private int turntime;
    /** 磁吸时间 */
    private int magnetTime;
    /** 磁吸使能 */
    private int magnetClose;
    /** 辅助转动 */
    private int auxiliaryRotation;
    /** 所连接设备的主密钥 */
    private String roomMainKeyConnected = "12345678901234567890";
    /** 所连接设备的厂商密钥 */
    private String manufactureKeyConnected = "12345678901234567890";
    /** 所连接设备的序列号 */
    private String serialNumberConnected = "000000000";
    /** 服务器地址（令牌SN、网关SN） */
    private String MQTTServer = "";
    /** wifi名称 */
    private String SSID = "";
    /** wifi密码 */
    private String wifiPassWord = "";
    /** 是否配置wifi */
    private int isConfigwifi;
    /** 卡号（十进制） */
    private String cardNo = "0";
    /** 卡记录序号 */
    private int cardRecordIndex;
    /** 卡类型 */
    private int cardMode;
    /** 获取记录的类型 */
    private int getRecordType;
    /** 记录开始序号 */
    private int recordStartIndex;
    /** 记录结束序号 */
    private int recordEndIndex;
    /** 更新记录的类型 */
    private int updateRecordType;
    /** 已读记录条数 */
    private int readedNumber;
    /** 删除指纹方式，1为全部 */
    private int deleteFingerModel;
    /** 指纹编号 */
    private int fingerPrintId;
    /** 一次性密码 */
    private int onetimeuse;
    /** 密码序号 */
    private int pwdindex;
    /** 密码，或令牌的40位十六进制密钥 */
    private String password = "";
    /** 删除密码方式，1为全部 */
    private int deletePasswordType;
    /** 十四位时间码 */
    private String timeCode = "";
    /** 1为手机开门 */
    private int isAppOrWifi;
    /** 开门设备编号 */
    private String deviceId = "-1";
    /** 操作者编号 */
    private long operationId;
    /** 钥匙编号 */
    private short keyNo;

    /**
     * False until setBABA(true) is called.
     */
    public boolean isBABA() {
        return BABA;
    }

    public void setBABA(boolean BABA) {
        this.BABA = BABA;
    }

    /**
     * Unlike the other String fields, this one has no default, so it returns null until
     * setNewRoomMainKey is called.
     */
    public String getNewRoomMainKey() {
        return newRoomMainKey;
    }

    public void setNewRoomMainKey(String newRoomMainKey) {
        this.newRoomMainKey = newRoomMainKey;
    }

    public int getTongueTime() {
        return tongueTime;
    }

    public void setTongueTime(int tongueTime) {
        this.tongueTime = tongueTime;
    }

    public int getTurntime() {
        return turntime;
    }

    public void setTurntime(int turntime) {
        this.turntime = turntime;
    }

    public int getMagnetTime() {
        return magnetTime;
    }

    public void setMagnetTime(int magnetTime) {
        this.magnetTime = magnetTime;
    }

    public int getMagnetClose() {
        return magnetClose;
    }

    public void setMagnetClose(int magnetClose) {
        this.magnetClose = magnetClose;
    }

    public int getAuxiliaryRotation() {
        return auxiliaryRotation;
    }

    public void setAuxiliaryRotation(int auxiliaryRotation) {
        this.auxiliaryRotation = auxiliaryRotation;
    }

    /**
     * Until it is set, this returns the 20-character default written at the field, not null.
     */
    public String getRoomMainKeyConnected() {
        return roomMainKeyConnected;
    }

    public void setRoomMainKeyConnected(String roomMainKeyConnected) {
        this.roomMainKeyConnected = roomMainKeyConnected;
    }

    /**
     * Until it is set, this returns the same 20-character default as roomMainKeyConnected.
     */
    public String getManufactureKeyConnected() {
        return manufactureKeyConnected;
    }

    public void setManufactureKeyConnected(String manufactureKeyConnected) {
        this.manufactureKeyConnected = manufactureKeyConnected;
    }

    /**
     * Until it is set, this returns the nine-character default written at the field.
     */
    public String getSerialNumberConnected() {
        return serialNumberConnected;
    }

    public void setSerialNumberConnected(String serialNumberConnected) {
        this.serialNumberConnected = serialNumberConnected;
    }

    /**
     * Returns "" rather than null until it is set.
     */
    public String getMQTTServer() {
        return MQTTServer;
    }

    public void setMQTTServer(String MQTTServer) {
        this.MQTTServer = MQTTServer;
    }

    /**
     * Returns "" rather than null until it is set, like wifiPassWord.
     */
    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getWifiPassWord() {
        return wifiPassWord;
    }

    public void setWifiPassWord(String wifiPassWord) {
        this.wifiPassWord = wifiPassWord;
    }

    /**
     * An int flag rather than a boolean, so it reads 0 until it is set.
     */
    public int getIsConfigwifi() {
        return isConfigwifi;
    }

    public void setIsConfigwifi(int isConfigwifi) {
        this.isConfigwifi = isConfigwifi;
    }

    /**
     * The card number is kept as decimal text with a default of "0"; turning it into a number is
     * left to whoever reads it.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardRecordIndex() {
        return cardRecordIndex;
    }

    public void setCardRecordIndex(int cardRecordIndex) {
        this.cardRecordIndex = cardRecordIndex;
    }

    public int getCardMode() {
        return cardMode;
    }

    public void setCardMode(int cardMode) {
        this.cardMode = cardMode;
    }

    public int getGetRecordType() {
        return getRecordType;
    }

    public void setGetRecordType(int getRecordType) {
        this.getRecordType = getRecordType;
    }

    public int getRecordStartIndex() {
        return recordStartIndex;
    }

    public void setRecordStartIndex(int recordStartIndex) {
        this.recordStartIndex = recordStartIndex;
    }

    public int getRecordEndIndex() {
        return recordEndIndex;
    }

    public void setRecordEndIndex(int recordEndIndex) {
        this.recordEndIndex = recordEndIndex;
    }

    public int getUpdateRecordType() {
        return updateRecordType;
    }

    public void setUpdateRecordType(int updateRecordType) {
        this.updateRecordType = updateRecordType;
    }

    public int getReadedNumber() {
        return readedNumber;
    }

    public void setReadedNumber(int readedNumber) {
        this.readedNumber = readedNumber;
    }

    public int getDeleteFingerModel() {
        return deleteFingerModel;
    }

    public void setDeleteFingerModel(int deleteFingerModel) {
        this.deleteFingerModel = deleteFingerModel;
    }

    public int getFingerPrintId() {
        return fingerPrintId;
    }

    public void setFingerPrintId(int fingerPrintId) {
        this.fingerPrintId = fingerPrintId;
    }

    public int getOnetimeuse() {
        return onetimeuse;
    }

    public void setOnetimeuse(int onetimeuse) {
        this.onetimeuse = onetimeuse;
    }

    public int getPwdindex() {
        return pwdindex;
    }

    public void setPwdindex(int pwdindex) {
        this.pwdindex = pwdindex;
    }

    /**
     * One field serves both uses named at the field, so its meaning depends on the command being
     * built; it is "" until set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getDeletePasswordType() {
        return deletePasswordType;
    }

    public void setDeletePasswordType(int deletePasswordType) {
        this.deletePasswordType = deletePasswordType;
    }

    /**
     * Returns "" until a fourteen-digit time code is set; the setter does not check the length.
     */
    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    public int getIsAppOrWifi() {
        return isAppOrWifi;
    }

    public void setIsAppOrWifi(int isAppOrWifi) {
        this.isAppOrWifi = isAppOrWifi;
    }

    /**
     * Until it is set, this returns the text "-1" and not null.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The only long field here, so an operator number wider than an int fits without truncation.
     */
    public long getOperationId() {
        return operationId;
    }

    public void setOperationId(long operationId) {
        this.operationId = operationId;
    }

    public short getKeyNo() {
        return keyNo;
    }
}
