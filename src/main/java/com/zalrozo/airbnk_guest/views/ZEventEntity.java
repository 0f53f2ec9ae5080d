package com.zalrozo.airbnk_guest.views;

/**
 * EventBus event between screens. requestCode says what happened (10001 profile changed, 10008
 * WeChat login, 10013 area code picked, ...); data carries its payload, if any.
 */
public class ZEventEntity {

    public int requestCode;
    private Object data;

    public ZEventEntity(int requestCode) {
        this.requestCode = requestCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
