package com.zalrozo.blellib.datafactory;

/**
 * A lock found by LockManager. Kept Java-serialised in SDK_TBL.lockModel, so the
 * serialVersionUID stays fixed.
 */
public class LockerModel extends LockerBaseEntity {
    private static final long serialVersionUID = 1L;

    private float distance;
    /** 整个广播记录的十六进制字符串 */
    private String serviceData;
    private LockerAdvertising adv;

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setServiceData(String serviceData) {
        this.serviceData = serviceData;
    }

    public LockerAdvertising getAdv() {
        return adv;
    }

    public void setAdv(LockerAdvertising adv) {
        this.adv = adv;
    }
}
