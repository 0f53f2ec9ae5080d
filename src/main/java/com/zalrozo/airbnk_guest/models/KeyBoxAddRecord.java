package com.zalrozo.airbnk_guest.models;

/**
 * A key box compartment row built by the app (not read from the server): its number, whether a key
 * was last put in (type 1) or taken out, and the time shown.
 */
public class KeyBoxAddRecord {
    private String fid;
    private String fstate;
    private String sn;
    private int fnumber;
    private int type;
    private String fremark;
    private long addTime;
    private int fupload;
    private long fuploadTime;

    public KeyBoxAddRecord(String fid, String fstate, String sn, int fnumber, int type, String fremark, long addTime, int fupload, long fuploadTime) {
        this.fid = fid;
        this.fstate = fstate;
        this.sn = sn;
        this.fnumber = fnumber;
        this.type = type;
        this.fremark = fremark;
        this.addTime = addTime;
        this.fupload = fupload;
        this.fuploadTime = fuploadTime;
    }

    public int getFnumber() {
        return fnumber;
    }

    public int getType() {
        return type;
    }

    public long getAddTime() {
        return addTime;
    }
}
