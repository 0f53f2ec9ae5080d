/*
 * Builds the signed-in requests that list requests to use a lock, either for one lock or for all
 * of the user's locks, and parses the JSON replies. Both builders set subUrl, put the stored user
 * id (and the lock serial for the per-lock call) into a map, and call autoAddBaseParaWithToken
 * last. The two parsers differ only in target type. LockApplyMessageEntity1 adds sn, so each row
 * names its lock, which a list spanning several locks needs. Any reply that is not a usable JSON
 * array becomes a new empty list.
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
 * Request builders and JSON parsers for the requests to use a lock.
 */
public class LockApplyMessageApi extends BaseApiEntity {
    public LockApplyMessageApi(Context mContext) {
        this.mContext = mContext;
    }

    public static LockApplyMessageApi getLockApplyMessage(Context mContext, String lockSn) {
        // Scoped to one lock through lockSn. Its rows fit LockApplyMessageEntity, which has no
        // serial of its own.
        LockApplyMessageApi result = new LockApplyMessageApi(mContext);
        result.subUrl = "api/lock/getLockApplyMessage";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static LockApplyMessageApi getAllLockApplyMessage(Context mContext) {
        // No lockSn is sent, so the server answers across every lock of the user.
        LockApplyMessageApi result = new LockApplyMessageApi(mContext);
        result.subUrl = "api/lock/getAllLockApplyMessage";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<LockApplyMessageEntity> getEntityFromNet(Object object) {
        // Returns a new empty list for a non-String reply, for "" or "[]" (two characters or
        // fewer), and for JSON that fails to parse (the exception is printed). It does the same
        // when Gson yields null.
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<LockApplyMessageEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<LockApplyMessageEntity>>() {}.getType());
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

    public static List<LockApplyMessageEntity1> getEntityFromNet1(Object object) {
        // Same guards as getEntityFromNet, decoding into LockApplyMessageEntity1 so that each row
        // also carries sn.
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<LockApplyMessageEntity1> itemModelList = gson.fromJson(objectStr, new TypeToken<List<LockApplyMessageEntity1>>() {}.getType());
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
     * Gson sets these fields by name. orderSTime and orderETime stay the strings the server sent,
     * with no date parsing here.
     */
    public static class LockApplyMessageEntity implements Serializable {
        private String id;
        private String userName;
        private String headPic;
        private String contact;
        private String orderSTime;
        private String orderETime;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getContact() {
            return contact;
        }

        public String getOrderSTime() {
            return orderSTime;
        }

        public String getOrderETime() {
            return orderETime;
        }
    }

    /**
     * Holds the same fields as LockApplyMessageEntity plus sn. The two classes are unrelated
     * types, so code that handles one does not accept the other.
     */
    public static class LockApplyMessageEntity1 implements Serializable {
        private String id;
        private String userName;
        private String headPic;
        private String contact;
        private String orderSTime;
        private String orderETime;
        private String sn;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getContact() {
            return contact;
        }

        public String getOrderSTime() {
            return orderSTime;
        }

        public String getOrderETime() {
            return orderETime;
        }

        public String getSn() {
            return sn;
        }
    }
}
