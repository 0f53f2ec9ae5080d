/*
 * Builds the getOtptime request for one lock and turns the data string of its reply into an
 * OtpTimeEntity. getOtptime fills a fresh parameter map with the stored user id and the lock
 * serial, assigns it to the request, and only then calls autoAddBaseParaWithToken. After a
 * successful reply, getModelFromNet parses the data string.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Request builder and JSON parser for the time written to a password module.
 */
public class OtpTimeApi extends BaseApiEntity {
    public OtpTimeApi(Context mContext) {
        this.mContext = mContext;
    }

    public static OtpTimeApi getOtptime(Context mContext, String lockSn) {
        OtpTimeApi result = new OtpTimeApi(mContext);
        result.subUrl = "api/lock/getOtptime";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        // The user id is read from PreferenceHelper when the request is built, not when it is
        // sent.
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        // Runs after parameters is assigned, so it works on the map that already holds userId and
        // lockSn.
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null. Malformed JSON is not
     * caught here, so Gson's exception reaches the caller. A reply without a time field gives an
     * entity whose getTime() is null.
     */
    public static OtpTimeEntity getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                OtpTimeEntity result = gson.fromJson(objectStr, new TypeToken<OtpTimeEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * time is 14 characters.
     */
    public static class OtpTimeEntity implements Serializable {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
