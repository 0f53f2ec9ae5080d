/*
 * Mutable holder filled through setters, with no checks of its own.
 */
package com.zalrozo.blellib.datafactory;

/**
 * 锁端记录: time in minutes, type as two hex digits ("01", "10"...), fingerprint id.
 */
public class PowerOffRecord {
    private long time;
    private String type;
    /**
     * This is a signed Java byte, so ids above 127 come back negative; mask with 0xFF to get the
     * unsigned value.
     */
    private byte fingerprintId;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public byte getFingerprintId() {
        return fingerprintId;
    }

    public void setFingerprintId(byte fingerprintId) {
        this.fingerprintId = fingerprintId;
    }
}
