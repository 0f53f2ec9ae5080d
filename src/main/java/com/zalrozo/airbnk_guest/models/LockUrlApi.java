/*
 * Builds the signed-in requests for a lock's two link lists, the unlock links and the
 * one-time-code links, and parses either reply into LockUrlEntity rows. Each builder puts the
 * stored user id and the lock serial into a map and calls autoAddBaseParaWithToken last. The
 * single parser serves both lists. Any reply that is not a usable JSON array becomes a new empty
 * list.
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
 * Request builders and JSON parser for a lock's shared links.
 */
public class LockUrlApi extends BaseApiEntity {
    public LockUrlApi(Context mContext) {
        this.mContext = mContext;
    }

    public static LockUrlApi geturllist(Context mContext, String lockSn) {
        // Lists the links of lockSn. getotpurllist sends the same two keys to its own endpoint.
        LockUrlApi result = new LockUrlApi(mContext);
        result.subUrl = "api/lock/geturllist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static LockUrlApi getotpurllist(Context mContext, String lockSn) {
        LockUrlApi result = new LockUrlApi(mContext);
        result.subUrl = "api/lock/getotpurllist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<LockUrlEntity> getEntityFromNet(Object object) {
        // Returns a new empty list for a non-String reply, for "" or "[]", for a null result and
        // for malformed JSON (the exception is printed).
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<LockUrlEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<LockUrlEntity>>() {}.getType());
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
     * startTime and endTime are epoch milliseconds, 0 when not limited.
     */
    public static class LockUrlEntity implements Serializable {
        /**
         * Filled by Gson from same-named keys. A link without start or end keys keeps 0 in those
         * fields, the same value the server uses for no limit.
         */
        private String fid;
        private String furl;
        private String flanguage;
        private long startTime;
        private long endTime;
        /**
         * An int here, while OperatorApi.addlockurl sends onetimeuse as a string.
         */
        private int onetimeuse;
        private String remarks;

        public String getFid() {
            return fid;
        }

        public String getFurl() {
            return furl;
        }

        public String getFlanguage() {
            return flanguage;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getOnetimeuse() {
            return onetimeuse;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
