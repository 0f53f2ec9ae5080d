/*
 * Builds request objects for two lock endpoints, one for a key-number list and one for a code per
 * key number, and turns their JSON replies into entity objects with Gson. Each static factory
 * creates a fresh LockKeyNoApi, sets subUrl and a parameter map on it, then calls
 * autoAddBaseParaWithToken and returns the object. The matching static parsers take the raw reply
 * and return a LockKeyNoEntity, a list of them, or an OtpCodeEntity. Calls share no state apart
 * from the user id read from PreferenceHelper.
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

public class LockKeyNoApi extends BaseApiEntity {
    public LockKeyNoApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The parameter map is assigned to result before autoAddBaseParaWithToken runs, so that call
     * sees a map that already holds userId and lockSn; keep that order when adding entries.
     */
    public static LockKeyNoApi getlockKeyNolist(Context mContext, String lockSn) {
        LockKeyNoApi result = new LockKeyNoApi(mContext);
        result.subUrl = "api/lock/getlockKeyNolist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();

        return result;
    }

    /**
     * Returns null when the reply is not a String or is empty. A non-empty string goes straight to
     * Gson with no try block, so malformed JSON throws Gson's exception to the caller instead of
     * returning null.
     */
    public static LockKeyNoEntity getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                LockKeyNoEntity result = gson.fromJson(objectStr, new TypeToken<LockKeyNoEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Input that is not a String longer than two characters gives an empty list without parsing;
     * for example, the two-character reply "[]" has length 2 and is skipped. A parse error is
     * caught and printed and also yields a new empty list, so callers cannot tell an empty reply
     * from a bad one.
     */
    public static List<LockKeyNoEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<LockKeyNoEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<LockKeyNoEntity>>() {}.getType());
                    return itemModelList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * mark is always sent as 1 here, and the key number goes under the capitalized key KeyNo; the
     * map is attached before autoAddBaseParaWithToken, as in getlockKeyNolist.
     */
    public static LockKeyNoApi getlockKeyNoOtp(Context mContext, String lockSn, int keyIndex,int keyNo) {
        LockKeyNoApi result = new LockKeyNoApi(mContext);
        result.subUrl = "api/lock/getOtpcodeKeyNo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("mark",1);
        paraMap.put("KeyNo",keyNo);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();

        return result;
    }

    /**
     * Follows the same rules as getModelFromNet: null for a non-String or empty reply, and Gson
     * exceptions pass through. Fields absent from the JSON keep Java defaults, null for dypassword
     * and 0 for time.
     */
    public static OtpCodeEntity getModelFromNet2(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                OtpCodeEntity result = gson.fromJson(objectStr, new TypeToken<OtpCodeEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    public static class OtpCodeEntity implements Serializable {
        private String dypassword;
        private long time;


        public String getDypassword() {
            return dypassword;
        }

        public void setDypassword(String dypassword) {
            this.dypassword = dypassword;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }

    /**
     * Gson matches JSON keys to these field names exactly, so the capitalized KeyNo and KeyNoName
     * fields need keys spelled with a capital K. A lowercase key leaves them at 0 and null.
     */
    public static class LockKeyNoEntity implements Serializable {
        private   String lockSn;
        private   int KeyNo;
        private   String KeyNoName;
        private   String otpcode;
        private   int otptime;
        private   int keyIndex;

        public String getLockSn() {
            return lockSn;
        }

        public void setLockSn(String lockSn) {
            this.lockSn = lockSn;
        }

        public int getKeyNo() {
            return KeyNo;
        }

        public void setKeyNo(int keyNo) {
            KeyNo = keyNo;
        }

        public String getOtpcode() {
            return otpcode;
        }

        public void setOtpcode(String otpcode) {
            this.otpcode = otpcode;
        }

        public int getOtptime() {
            return otptime;
        }

        public void setOtptime(int otptime) {
            this.otptime = otptime;
        }

        public int getKeyIndex() {
            return keyIndex;
        }

        public void setKeyIndex(int keyIndex) {
            this.keyIndex = keyIndex;
        }

        public String getKeyNoName() {
            return KeyNoName;
        }

        public void setKeyNoName(String keyNoName) {
            KeyNoName = keyNoName;
        }
    }
}
