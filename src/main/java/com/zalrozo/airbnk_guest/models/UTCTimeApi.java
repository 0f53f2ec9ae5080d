/*
 * Builds the getUtcTime request for a lock and parses the reply into a UTCTimeEntity with the
 * server time and the lock's time zone. The request holds the stored user id and the lock serial,
 * and autoAddBaseParaWithToken runs once that map is assigned. getModelFromNet reads the data
 * string of a successful reply. The time zone can be replaced afterwards through setTimeZone.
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
 * Request builder and JSON parser for the server time and the lock's time zone.
 */
public class UTCTimeApi extends BaseApiEntity {
    public UTCTimeApi(Context mContext) {
        this.mContext = mContext;
    }

    public static UTCTimeApi getUtcTime(Context mContext, String lockSn) {
        UTCTimeApi result = new UTCTimeApi(mContext);
        result.subUrl = "api/lock/getUtcTime";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null. Malformed JSON, or a
     * non-numeric utcTime, is not caught, so Gson's exception reaches the caller.
     */
    public static UTCTimeEntity getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                UTCTimeEntity result = gson.fromJson(objectStr, new TypeToken<UTCTimeEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * utcTime is epoch milliseconds. timeZone is an hour offset such as "8", "+8" or "-5".
     */
    public static class UTCTimeEntity implements Serializable {
        /**
         * A primitive long, so a reply without utcTime yields 0, the epoch, rather than null.
         */
        private long utcTime;
        /**
         * Null when the reply omits it. Callers must check it before reading the offset.
         */
        private String timeZone;

        public long getUtcTime() {
            return utcTime;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }
}
