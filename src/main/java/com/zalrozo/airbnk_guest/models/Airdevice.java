/*
 * Holds one guest room's details as a plain value. Every field is set once through the constructor
 * and only read afterwards, since the class has no setters. Being Serializable lets it be written
 * out whole, and all its fields are Strings, primitives or a byte array, so any new field must
 * also be serializable or writing the object fails.
 */
package com.zalrozo.airbnk_guest.models;

import java.io.Serializable;

/**
 * A room the signed-in user is a guest of, the guest-side twin of Mydevice. It is cached in the
 * airdevices table and passed between screens as the "lock" extra. startTime and endTime are
 * epoch milliseconds as text; pic holds the downloaded device picture.
 */
public class Airdevice implements Serializable {
    private String sn;
    private String snName;
    private String deviceType;
    private String groupId;
    private String landlordId;
    private String landlordName;
    private String guestId;
    private String startTime;
    private String endTime;
    private String checkOutTime;
    /**
     * A numeric type, kept apart from the text deviceType; nothing in this class ties the two
     * together.
     */
    private int type;
    private String direction;
    private String closeMark;
    private String keyMark;
    private String magnet;
    private String lowVoltage;
    private String boardModel;
    private String lversionofsoft;
    private String sversionofsoft;
    private String newSninfo;
    private String appKey;
    private int wifi;
    private String gateway;
    private int live;
    private int offlineUseable;
    private String otpsninfo;
    private int clickTimes;
    /**
     * The only long field, held as a number, unlike startTime and endTime, which stay text.
     */
    private long lastClickTime;
    private String inviteRecordId;
    private String fpic;
    /**
     * Held by reference: the constructor keeps the array it is given, and getPic returns that same
     * array, so a caller that changes its bytes changes this object too.
     */
    private byte[] pic;

    /**
     * Takes all 31 fields by position in declaration order. Many neighbouring parameters are
     * Strings, so swapping two of them still compiles and silently stores each value in the wrong
     * field. Null is accepted for every object argument.
     */
    public Airdevice(String sn, String snName, String deviceType, String groupId, String landlordId, String landlordName, String guestId, String startTime, String endTime, String checkOutTime, int type, String direction, String closeMark, String keyMark, String magnet, String lowVoltage, String boardModel, String lversionofsoft, String sversionofsoft, String newSninfo, String appKey, int wifi, String gateway, int live, int offlineUseable, String otpsninfo, int clickTimes, long lastClickTime, String inviteRecordId, String fpic, byte[] pic) {
        this.sn = sn;
        this.snName = snName;
        this.deviceType = deviceType;
        this.groupId = groupId;
        this.landlordId = landlordId;
        this.landlordName = landlordName;
        this.guestId = guestId;
        // Kept as the text it was given; any reader that turns it into a number must handle null
        // or non-numeric text itself.
        this.startTime = startTime;
        this.endTime = endTime;
        this.checkOutTime = checkOutTime;
        this.type = type;
        this.direction = direction;
        this.closeMark = closeMark;
        this.keyMark = keyMark;
        this.magnet = magnet;
        this.lowVoltage = lowVoltage;
        this.boardModel = boardModel;
        this.lversionofsoft = lversionofsoft;
        this.sversionofsoft = sversionofsoft;
        this.newSninfo = newSninfo;
        this.appKey = appKey;
        this.wifi = wifi;
        this.gateway = gateway;
        this.live = live;
        this.offlineUseable = offlineUseable;
        this.otpsninfo = otpsninfo;
        // clickTimes and lastClickTime are only copied in, and nothing in this class updates them,
        // so a newer count needs a new Airdevice.
        this.clickTimes = clickTimes;
        this.lastClickTime = lastClickTime;
        this.inviteRecordId = inviteRecordId;
        this.fpic = fpic;
        this.pic = pic;
    }

    public String getSn() {
        return sn;
    }

    public String getSnName() {
        return snName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public String getNewSninfo() {
        return newSninfo;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getWifi() {
        return wifi;
    }

    public String getGateway() {
        return gateway;
    }

    public int getLive() {
        return live;
    }

    public int getOfflineUseable() {
        return offlineUseable;
    }

    public String getOtpsninfo() {
        return otpsninfo;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public String getInviteRecordId() {
        return inviteRecordId;
    }

    public String getFpic() {
        return fpic;
    }

    public byte[] getPic() {
        return pic;
    }
}
