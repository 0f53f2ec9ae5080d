/*
 * Builds the getTemporaryKey request for one lock and parses its reply into a TemporaryKeyEntity
 * holding the opening code. The map of stored user id and lock serial is assigned before
 * autoAddBaseParaWithToken runs. getTemporaryKeyFromNet reads the data string of a successful
 * reply.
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
 * Request builder and JSON parser for a temporary opening code.
 */
public class TemporaryKeyApi extends BaseApiEntity {
    public TemporaryKeyApi(Context mContext) {
        this.mContext = mContext;
    }

    public static TemporaryKeyApi getTemporaryKey(Context mContext, String lockSn) {
        TemporaryKeyApi result = new TemporaryKeyApi(mContext);
        result.subUrl = "api/lock/getTemporaryKey";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        // The user id comes from PreferenceHelper at build time.
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null. Malformed JSON is not
     * caught, so Gson's exception reaches the caller. A reply without key gives an entity whose
     * getKey() is null.
     */
    public static TemporaryKeyEntity getTemporaryKeyFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                TemporaryKeyEntity result = gson.fromJson(objectStr, new TypeToken<TemporaryKeyEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    public static class TemporaryKeyEntity implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
