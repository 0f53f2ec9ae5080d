package com.zalrozo.airbnk_guest.models;

/**
 * A record of a lock kept in the local records table: its type and epoch-millisecond time.
 */
public class Records {
    private String lockSn;
    private int type;
    private long time;

    public Records(String lockSn, int type, long time) {
        this.lockSn = lockSn;
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
