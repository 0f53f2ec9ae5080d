package com.zalrozo.blellib.datafactory;

import java.io.Serializable;

/**
 * One record of a card as the lock keeps it: device SN, validity in epoch milliseconds and mark
 * (1 for an empty slot, else 0).
 */
public class CardRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sn;
    private long startTime;
    private long endTime;
    private int mark;

    public CardRecord(String sn, long startTime, long endTime, int mark) {
        this.sn = sn;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mark = mark;
    }

    public String getSn() {
        return sn;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMark() {
        return mark;
    }
}
