/*
 * Builds the request that asks whether a lock, given by serial number, still holds data from a
 * former owner, and parses the single JSON object in the reply into an OlddataEntity.
 * checkExistOlddata sets subUrl and a parameters map of user id and lockSn, then calls
 * autoAddBaseParaWithToken. getModelFromNet turns the reply string into the entity.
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
 * Request builder and JSON parser for the check whether a lock holds data from a former owner.
 */
public class CheckExistOlddataApi extends BaseApiEntity {
    public CheckExistOlddataApi(Context mContext) {
        this.mContext = mContext;
    }

    public static CheckExistOlddataApi checkExistOlddata(Context mContext, String sn) {
        CheckExistOlddataApi result = new CheckExistOlddataApi(mContext);
        result.subUrl = "api/lock/checkExistOlddata";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        // The serial is sent under lockSn after passing through getNetParaString.
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the text null. Malformed JSON is not
     * caught, so Gson's exception reaches the caller.
     */
    public static OlddataEntity getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                OlddataEntity result = gson.fromJson(objectStr, new TypeToken<OlddataEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * exist is "yes" when old data is present.
     */
    public static class OlddataEntity implements Serializable {
        /**
         * Kept as text. A reply without the exist key leaves null, so "yes".equals(getExist())
         * avoids a NullPointerException.
         */
        private String exist;

        public String getExist() {
            return exist;
        }
    }
}
