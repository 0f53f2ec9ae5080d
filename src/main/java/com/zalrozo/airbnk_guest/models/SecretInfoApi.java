/*
 * Builds the getSecretKey request for a lock and parses its reply into a SecretInfoEntity. The
 * request carries the stored user id, the lock serial and the lock code, and
 * autoAddBaseParaWithToken runs after the map is assigned. getModelFromNet reads the data string
 * of a successful reply. The five key fields are plain Strings taken as-is from the JSON and
 * exposed only through getters.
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
 * Request builder and JSON parser for a lock's key data.
 */
public class SecretInfoApi extends BaseApiEntity {
    public SecretInfoApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * sn goes out under the key lockSn and lockcode under lockcode. Each value is passed through
     * getNetParaString before it enters the map.
     */
    public static SecretInfoApi getSecretKey(Context mContext, String sn, String lockcode) {
        SecretInfoApi result = new SecretInfoApi(mContext);
        result.subUrl = "api/lock/getSecretKey";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("lockcode", getNetParaString(lockcode));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null. Malformed JSON is not
     * caught, so Gson's exception reaches the caller. Any of the five fields absent from the reply
     * stays null, so callers must check each one they use.
     */
    public static SecretInfoEntity getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                SecretInfoEntity result = gson.fromJson(objectStr, new TypeToken<SecretInfoEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    public static class SecretInfoEntity implements Serializable {
        private String newSninfo;
        private String appKey;
        private String secretKey;
        private String mainkey;
        private String landlordSerial;

        public String getNewSninfo() {
            return newSninfo;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getMainkey() {
            return mainkey;
        }

        public String getLandlordSerial() {
            return landlordSerial;
        }
    }
}
