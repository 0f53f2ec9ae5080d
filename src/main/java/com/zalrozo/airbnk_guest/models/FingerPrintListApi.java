/*
 * Builds the request for the fingerprints stored for one lock and parses the reply's JSON array
 * into FingerPrintEntity objects. getFingerPrintList sends the user id and the serial number under
 * lockSn, then calls autoAddBaseParaWithToken. getEntityFromNet returns the parsed list or a new
 * empty one, never null.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request builder and JSON parser for a lock's fingerprints.
 */
public class FingerPrintListApi extends BaseApiEntity {
    public FingerPrintListApi(Context mContext) {
        this.mContext = mContext;
    }

    public static FingerPrintListApi getFingerPrintList(Context mContext, String sn) {
        FingerPrintListApi result = new FingerPrintListApi(mContext);
        result.subUrl = "api/lock/getFingerPrintList";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        // The serial goes through getNetParaString before it is stored under lockSn.
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<FingerPrintEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            // A text of two characters or fewer, such as "[]", skips Gson. Parse errors are
            // printed and swallowed, so to the caller an invalid reply looks the same as a lock
            // with no fingerprints.
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<FingerPrintEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<FingerPrintEntity>>() {}.getType());
                    if (itemModelList != null) {
                        return itemModelList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * fingerprintId is the index in the lock, a whole number as text.
     */
    public static class FingerPrintEntity implements Serializable {
        /**
         * id and fingerprintId are separate JSON keys and both are text, so fingerprintId must be
         * parsed before arithmetic, for example "3" to 3.
         */
        private String id;
        private String fingerprintId;
        private String fingerprintName;

        public String getId() {
            return id;
        }

        public String getFingerprintId() {
            return fingerprintId;
        }

        public String getFingerprintName() {
            return fingerprintName;
        }
    }
}
