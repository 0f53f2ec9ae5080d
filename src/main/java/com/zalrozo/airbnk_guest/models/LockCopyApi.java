/*
 * Fetches, with a signed-in request, the user's locks that can serve as a source for copying
 * members, and parses the reply into LockCopyEntity rows. The builder puts only the stored user id
 * into the map before autoAddBaseParaWithToken. The parser returns a new empty list for anything
 * that is not a JSON array longer than two characters.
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
 * Request builder and JSON parser for the locks whose members can be copied.
 */
public class LockCopyApi extends BaseApiEntity {
    public LockCopyApi(Context mContext) {
        this.mContext = mContext;
    }

    public static LockCopyApi getLocksBeforeCopyAppends(Context mContext) {
        // Carries no lockSn, only the user id and the base fields.
        LockCopyApi result = new LockCopyApi(mContext);
        result.subUrl = "api/lock/getLocksBeforeCopyAppends";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<LockCopyEntity> getEntityFromNet(Object object) {
        // "[]", "", a non-String reply, a null Gson result and a parse exception (printed) all end
        // in the new empty list below.
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<LockCopyEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<LockCopyEntity>>() {}.getType());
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
     * num is the member count.
     */
    public static class LockCopyEntity implements Serializable {
        private String lockSn;
        private String lockName;
        /**
         * num is a String, so the count arrives as text and must be parsed before any arithmetic.
         */
        private String num;

        public String getLockSn() {
            return lockSn;
        }

        public String getLockName() {
            return lockName;
        }

        public String getNum() {
            return num;
        }
    }
}
