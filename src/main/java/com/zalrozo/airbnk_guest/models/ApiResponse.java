package com.zalrozo.airbnk_guest.models;

/**
 * The server's reply envelope: code (200 = success), info (a message) and data.
 */
public class ApiResponse {
    private int code;
    private String info;
    private Object data;

    public Object getData() {
        return data;
    }
}
