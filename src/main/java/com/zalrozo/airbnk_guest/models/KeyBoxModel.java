/*
 * Holds one selectable key-box option: a title, a description, an image reference kept as a
 * String, and an int keyBoxTypeId. keyBoxTypeId is the only field with a setter and matches the
 * int type getselectkeyboxmodel accepts.
 */
package com.zalrozo.airbnk_guest.models;

public class KeyBoxModel {
    private String title;
    private String desc;
    private String imageRes;
    private int keyBoxTypeId;

    public KeyBoxModel(String title, String desc, String imageRes, int keyBoxTypeId) {
        this.title = title;
        this.desc = desc;
        this.imageRes = imageRes;
        this.keyBoxTypeId = keyBoxTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageRes() {
        return imageRes;
    }


    public int getKeyBoxTypeId() {
        return keyBoxTypeId;
    }

    public void setKeyBoxTypeId(int keyBoxTypeId) {
        this.keyBoxTypeId = keyBoxTypeId;
    }
}
