package com.zalrozo.airbnk_guest.models;

/**
 * A key box's configuration from the server: the number of compartments, 0 when not configured.
 */
public class KeyBoxConfig {
    private int fnumber;

    public int getFnumber() {
        return fnumber;
    }
}
