package com.zalrozo.airbnk_guest.models;

/**
 * A picture captcha: its id and the code to send with it.
 */
public class PicCode {
    private String fuuid;
    private String fcode;

    public String getFuuid() {
        return fuuid;
    }

    public String getFcode() {
        return fcode;
    }
}
