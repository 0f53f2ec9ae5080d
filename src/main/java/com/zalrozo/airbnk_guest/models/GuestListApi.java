/*
 * Builds the request for the guests of one lock and parses the reply's JSON array into
 * GuestListEntity objects. getGuestList puts the user id and the lock serial, under lockSn, into
 * the inherited parameters map, then calls autoAddBaseParaWithToken. getEntityFromNet returns the
 * parsed list, or a new empty list when the input is not a String, is too short or fails to parse.
 * Unlike the other entities in this package, GuestListEntity has setters, so its times, flags,
 * time zone, lockSn and hasKey can change after parsing.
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
 * Request builder and JSON parser for the guests of a lock.
 */
public class GuestListApi extends BaseApiEntity {
    public GuestListApi(Context mContext) {
        this.mContext = mContext;
    }

    public static GuestListApi getGuestList(Context mContext, String lockSn) {
        GuestListApi result = new GuestListApi(mContext);
        result.subUrl = "api/lock/getGuestList";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        // The lockSn passed here is sent to the server. It is not copied into the parsed entities.
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<GuestListEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            // The length test returns the empty list for "[]" without parsing. A failed parse is
            // printed and also yields the empty list, never null.
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<GuestListEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<GuestListEntity>>() {}.getType());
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
     * openLog and keyEffective are 1 (on) or 2 (off); mark 2 is a guest whose stay is over.
     * lockSn and hasKey are set by the app.
     */
    public static class GuestListEntity implements Serializable {
        /**
         * Fields without setters, such as guestId, userName, headPic and mark, are set only by
         * Gson from the reply.
         */
        private String guestId;
        private String userName;
        private String contact;
        private String headPic;
        private String remark;
        /**
         * startTime and endTime are long, and a missing key leaves 0.
         */
        private long startTime;
        private long endTime;
        private int openLog;
        private int keyEffective;
        private int mark;
        /**
         * Kept as text, so Integer.parseInt is needed to use it as a number. A missing key leaves
         * null.
         */
        private String lockTimeZoneSend;
        /**
         * After parsing, lockSn and hasKey are null and false unless the reply has keys of those
         * names, because Gson reads every declared field, these two included.
         */
        private String lockSn;
        private boolean hasKey;

        public String getGuestId() {
            return guestId;
        }

        public String getUserName() {
            return userName;
        }

        public String getContact() {
            return contact;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getRemark() {
            return remark;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * The setters change only this in-memory object. Nothing in this class sends the new value
         * to the server.
         */
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getOpenLog() {
            return openLog;
        }

        public void setOpenLog(int openLog) {
            this.openLog = openLog;
        }

        public int getKeyEffective() {
            return keyEffective;
        }

        public void setKeyEffective(int keyEffective) {
            this.keyEffective = keyEffective;
        }

        public int getMark() {
            return mark;
        }

        public String getLockTimeZoneSend() {
            return lockTimeZoneSend;
        }

        public void setLockTimeZoneSend(String lockTimeZoneSend) {
            this.lockTimeZoneSend = lockTimeZoneSend;
        }

        public String getLockSn() {
            return lockSn;
        }

        public void setLockSn(String lockSn) {
            this.lockSn = lockSn;
        }

        public boolean isHasKey() {
            return hasKey;
        }

        public void setHasKey(boolean hasKey) {
            this.hasKey = hasKey;
        }
    }
}
