package com.zalrozo.airbnk_guest.models;

/**
 * A message from the server to show to the user after adding a guest or a member.
 */
public class Tipsmessage {
    private String tipsinfo;

    public String getTipsinfo() {
        return tipsinfo;
    }
}
