/*
 * Builds two lock-related request descriptors keyed by a lock serial, and decodes replies in two
 * ways. Both factories build a fresh parameter map with the stored user id and the normalised
 * serial, then call autoAddBaseParaWithToken so the base class adds language, version and token.
 * getModelFromNet parses a JSON reply into AvailableIndexEntity, while passwordAvailable passes a
 * plain string reply through.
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

public class AvailableIndexApi extends BaseApiEntity {

    private AvailableIndexEntity data;

    public AvailableIndexApi(Context context) {
        mContext = context;
    }

    public static AvailableIndexApi getAvailableIndex(Context context, String sn) {
        AvailableIndexApi pushCountApi = new AvailableIndexApi(context);
        pushCountApi.setSubUrl("api/lock/getAvailableIndex");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceHelper.getUserId());
        params.put("sn", getNetParaString(sn));
        pushCountApi.setParameters(params);
        pushCountApi.autoAddBaseParaWithToken();
        return pushCountApi;
    }

    /**
     * Null is returned for non-String, null or empty input and when Gson yields null; malformed
     * JSON throws from Gson and is not caught.
     */
    public static AvailableIndexEntity getModelFromNet(Object object) {
        if (object instanceof String && !TextUtils.isEmpty((String) object)) {
            Gson gson = new Gson();
            AvailableIndexEntity data = gson.fromJson((String) object,
                    new TypeToken<AvailableIndexEntity>() {
                    }.getType());
            if (data != null) {
                return data;
            }
        }
        return null;
    }

    /**
     * A non-empty String comes back unchanged, "0" included. Null, non-String or empty input gives
     * an empty string, so the result is never null.
     */
    public static String passwordAvailable(Object object) {
        if (object instanceof String && !TextUtils.isEmpty((String) object)) {
            if ("0".equals(object)) {
                return "0";
            }
            return (String)object;
        }
        return "";
    }

    public static AvailableIndexApi checkexistspassword(Context context, String sn,String arg) {
        AvailableIndexApi pushCountApi = new AvailableIndexApi(context);
        pushCountApi.setSubUrl("api/lock/checkexistspassword");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceHelper.getUserId());
        params.put("sn", getNetParaString(sn));
        // The password is put in as given, without getNetParaString, so a null arg becomes a null
        // value in the map.
        params.put("password", arg);
        pushCountApi.setParameters(params);
        pushCountApi.autoAddBaseParaWithToken();
        return pushCountApi;
    }


    /**
     * Gson fills pwdindex and passwordlen by name; missing keys leave 0 and null.
     */
    public class AvailableIndexEntity implements Serializable {
        private int pwdindex;
        private String passwordlen;

        public int getPwdindex() {
            return pwdindex;
        }

        public void setPwdindex(int pwdindex) {
            this.pwdindex = pwdindex;
        }

        public String getPasswordlen() {
            return passwordlen;
        }

        public void setPasswordlen(String passwordlen) {
            this.passwordlen = passwordlen;
        }
    }
}
