/*
 * Carries the settings for one message to a lock: text identifiers and keys, times in minutes
 * since the epoch, and integer counts and flags, each with a plain getter and setter. serveTime
 * and endTime are computed from the clock when an instance is built. Milliseconds divided by 60000
 * give the current minute, to which 10080 minutes (7*24*60) are added for serveTime and 120 for
 * endTime. Two instances made at different moments therefore get different defaults, so a caller
 * who wants fixed values must set them. The int settings without an initializer start at 0.
 */
package com.zalrozo.locklib.datafactory;

import java.util.Date;

public class SendInfoEntity {
	/**
	 * Default string values; every setter below replaces them with no length or format check.
	 */
	private String userId = "1234567890";

	private String roomMainKey = "12345678901234567890";
    
	private String serialNumber = "000000000";

    private String manufactureKey = "12345678901234567890";
	
	private String oldMainKey = "12345678901234567890";

    /**
     * 宾客密码创建时间
     */
    private long serveTime = (new Date().getTime()) / (1000 * 60) + 7 * 24 * 60;//分钟（GMT 时间）,为当前时间+7天的时间

    /**
     * 宾客密码有效期开始时间

     */
    private long startTime = 0;//分钟（GMT 时间）

    /**
     * 宾客密码有效期结束时间
     */
    private long endTime = (new Date().getTime()) / (1000 * 60) + 2 * 60;//分钟（GMT 时间）,为当前时间+120分钟

    /**
     * 宾客密码生成个数
     */
    private int guestEvents = 0;

    /**
     * 保密柜密码权限
     */
    private int timeSection = 0;
    /**
     * 房间密码个数
     */
    private int roomEvents = 0;
    /**
     * 门内锁：锁事件 H
     */
    private int lockEvents;

    /**
     * 门锁开关门时间
     */
    private int systemTime;

    /**
     * 门外锁：门开时间 I
     */
    private int timeOpenToClose1;

    /**
     * 门外锁：自动锁门 J
     */
    private int timeOpenToClose2;

    /**
     * 门锁方向 K
     */
    private int direction;

    /**
     * 自动落锁
     */
    private int autoClose;

	/**
	 * The field initializers run as part of construction, which is when the clock is read for
	 * serveTime and endTime.
	 */
	public SendInfoEntity() {
		super();
	}

    /**
     * The value is in minutes, not in milliseconds as from Date.getTime.
     */
    public long getServeTime() {
        return serveTime;
    }

    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }

    public int getRoomEvents() {
        return roomEvents;
    }

    public void setRoomEvents(int roomEvents) {
        this.roomEvents = roomEvents;
    }

    public int getGuestEvents() {
        return guestEvents;
    }

    public void setGuestEvents(int guestEvents) {
        this.guestEvents = guestEvents;
    }

    public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoomMainKey() {
		return roomMainKey;
	}

	public void setRoomMainKey(String roomMainKey) {
		this.roomMainKey = roomMainKey;
	}

    /**
     * startTime stays 0 unless it is set, unlike endTime, which is relative to construction time.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Minutes since the epoch; by default this is 120 minutes after the instance was built.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLockEvents() {
        return lockEvents;
    }

    public void setLockEvents(int lockEvents) {
        this.lockEvents = lockEvents;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getManufactureKey() {
        return manufactureKey;
    }

    public void setManufactureKey(String manufactureKey) {
        this.manufactureKey = manufactureKey;
    }

    public String getOldMainKey() {
        return oldMainKey;
    }

    public void setOldMainKey(String oldMainKey) {
        this.oldMainKey = oldMainKey;
    }

    public int getTimeSection() {
        return timeSection;
    }

    public void setTimeSection(int timeSection) {
        this.timeSection = timeSection;
    }

    /**
     * 获取门锁方向
     */
    public int getDirection() {
        return direction;
    }

    /**
     * 设置门锁方向
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 获取自动落锁
     */
    public int getAutoClose() {
        return autoClose;
    }

    /**
     * 设置自动落锁
     */
    public void setAutoClose(int autoClose) {
        this.autoClose = autoClose;
    }

    public int getTimeOpenToClose1() {
        return timeOpenToClose1;
    }

    public void setTimeOpenToClose1(int timeOpenToClose1) {
        this.timeOpenToClose1 = timeOpenToClose1;
    }

    public int getTimeOpenToClose2() {
        return timeOpenToClose2;
    }

    public void setTimeOpenToClose2(int timeOpenToClose2) {
        this.timeOpenToClose2 = timeOpenToClose2;
    }

    /**
     * 获取门锁开关门时间
     */
    public int getSystemTime() {
        return systemTime;
    }

    /**
     * 设置门锁开关门时间
     */
    public void setSystemTime(int systemTime) {
        this.systemTime = systemTime;
    }
}
