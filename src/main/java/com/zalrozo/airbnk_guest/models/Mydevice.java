/*
 * Holds one device record as a plain Serializable bean: its lock, owner, firmware, key and status
 * fields, plus click counters and picture data. All state is set through the single all-arguments
 * constructor or the setters and read back through getters, and no method checks or converts a
 * value. toString yields only sn, so anything that renders the object as text shows that field
 * alone.
 */
package com.zalrozo.airbnk_guest.models;

import java.io.Serializable;

/**
 * Every field is a String, an int, a long or a byte array, and Java serialization can write all of
 * these, so the whole object can be passed as a Serializable without extra handling.
 */
public class Mydevice implements Serializable {
    private String sn;
    private String snName;
    private String deviceType;
    private String lockSn;
    private String lockName;
    private String addTime;
    private String groupId;
    private String permissions;
    /**
     * type is an int kept apart from the String deviceType; the two are set and read on their own,
     * and nothing here keeps them consistent.
     */
    private int type;
    private String landlordId;
    private String landlordName;
    private String direction;
    private String closeMark;
    private String keyMark;
    private String magnet;
    private String lowVoltage;
    private  int upgradeMark;
    private String boardModel;
    private String lversionofsoft;
    private String sversionofsoft;
    private String snInfo;
    private String sdkKey;
    private String newSninfo;
    private String appKey;
    private int wifi;
    private String gateway;
    private String otpsninfo;
    /**
     * clickTimes and lastClickTime have no update logic here. Callers must set both themselves,
     * and both start at whatever the constructor was given.
     */
    private int clickTimes;
    private long lastClickTime;
    private String fpic;
    /**
     * pic holds raw bytes next to the fpic string; nothing in this class ties the two together.
     */
    private byte[] pic;

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public byte[] getPic() {
        return pic;
    }

    /**
     * Keeps the caller's array reference, so later writes by the caller to that array also change
     * this object's picture.
     */
    public void setPic(byte[] pic) {
        this.pic = pic;
    }

    public String getFpic() {
        return fpic;
    }

    public void setFpic(String fpic) {
        this.fpic = fpic;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSnName() {
        return snName;
    }

    public void setSnName(String snName) {
        this.snName = snName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLockSn() {
        return lockSn;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLandlordId() {
        return landlordId;
    }

    public void setLandlordId(String landlordId) {
        this.landlordId = landlordId;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCloseMark() {
        return closeMark;
    }

    public void setCloseMark(String closeMark) {
        this.closeMark = closeMark;
    }

    public String getKeyMark() {
        return keyMark;
    }

    public void setKeyMark(String keyMark) {
        this.keyMark = keyMark;
    }

    public String getMagnet() {
        return magnet;
    }

    public void setMagnet(String magnet) {
        this.magnet = magnet;
    }

    public String getLowVoltage() {
        return lowVoltage;
    }

    public void setLowVoltage(String lowVoltage) {
        this.lowVoltage = lowVoltage;
    }

    public int getUpgradeMark() {
        return upgradeMark;
    }

    public void setUpgradeMark(int upgradeMark) {
        this.upgradeMark = upgradeMark;
    }

    public String getBoardModel() {
        return boardModel;
    }

    public void setBoardModel(String boardModel) {
        this.boardModel = boardModel;
    }

    public String getLversionofsoft() {
        return lversionofsoft;
    }

    public void setLversionofsoft(String lversionofsoft) {
        this.lversionofsoft = lversionofsoft;
    }

    public String getSversionofsoft() {
        return sversionofsoft;
    }

    public void setSversionofsoft(String sversionofsoft) {
        this.sversionofsoft = sversionofsoft;
    }

    public String getSnInfo() {
        return snInfo;
    }

    public void setSnInfo(String snInfo) {
        this.snInfo = snInfo;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getNewSninfo() {
        return newSninfo;
    }

    public void setNewSninfo(String newSninfo) {
        this.newSninfo = newSninfo;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getOtpsninfo() {
        return otpsninfo;
    }

    public void setOtpsninfo(String otpsninfo) {
        this.otpsninfo = otpsninfo;
    }

    /**
     * Returns sn alone, which is null when the object was built with a null serial; string
     * concatenation then shows the text null.
     */
    @Override
    public String toString() {
        return sn;
    }

    /**
     * Takes all 31 fields by position in declaration order. Many neighbouring parameters are
     * Strings, so a swapped pair compiles without error. This is the only constructor declared, so
     * Java code has no no-argument way to build one.
     */
    public Mydevice( String sn, String snName, String deviceType, String lockSn, String lockName, String addTime, String groupId, String permissions, int type, String landlordId, String landlordName, String direction, String closeMark, String keyMark, String magnet, String lowVoltage, int upgradeMark, String boardModel, String lversionofsoft, String sversionofsoft, String snInfo, String sdkKey, String newSninfo, String appKey, int wifi, String gateway, String otpsninfo,int clickTimes,long lastClickTime,String fpic,byte[] pic) {
        this.sn = sn;
        this.snName = snName;
        this.deviceType = deviceType;
        this.lockSn = lockSn;
        this.lockName = lockName;
        this.addTime = addTime;
        this.groupId = groupId;
        this.permissions = permissions;
        this.type = type;
        this.landlordId = landlordId;
        this.landlordName = landlordName;
        this.direction = direction;
        this.closeMark = closeMark;
        this.keyMark = keyMark;
        this.magnet = magnet;
        this.lowVoltage = lowVoltage;
        this.upgradeMark = upgradeMark;
        this.boardModel = boardModel;
        this.lversionofsoft = lversionofsoft;
        this.sversionofsoft = sversionofsoft;
        this.snInfo = snInfo;
        this.sdkKey = sdkKey;
        this.newSninfo = newSninfo;
        this.appKey = appKey;
        this.wifi = wifi;
        this.gateway = gateway;
        this.otpsninfo = otpsninfo;
        this.clickTimes = clickTimes;
        this.lastClickTime = lastClickTime;
        this.fpic=fpic;
        this.pic=pic;
    }
}
