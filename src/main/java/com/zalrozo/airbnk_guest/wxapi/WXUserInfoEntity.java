package com.zalrozo.airbnk_guest.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The WeChat user info that WXEntryActivity posts with events 10008 and 10049. unionid identifies
 * the WeChat account and is sent as the openId of the third-party login.
 */
public class WXUserInfoEntity {
    private String unionid;

    /**
     * Returns an entity with a null unionid for empty or unreadable JSON, so callers can test
     * getUnionid() directly.
     */
    public static WXUserInfoEntity getEntityFromNet(Context context, String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                WXUserInfoEntity entity = new Gson().fromJson(json, new TypeToken<WXUserInfoEntity>() {
                }.getType());
                if (entity != null) {
                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new WXUserInfoEntity();
    }

    public String getUnionid() {
        return unionid;
    }
}
