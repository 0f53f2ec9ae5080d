/*
 * Serializable base that holds only a MAC address; its fixed serialVersionUID keeps stored
 * subclasses readable.
 */
package com.zalrozo.blellib.datafactory;

import java.io.Serializable;

public class LockerBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
