/*
 * Builds the request that lists rooms for the stored user id and parses the reply's JSON array
 * into GLockInfoEntity objects. getOntimeRooms sets subUrl and a one-entry parameters map, then
 * calls autoAddBaseParaWithToken. getEntityFromNet accepts only a String and returns a new empty
 * list for short, null or invalid input, so it never returns null. Each entity mixes text, int and
 * long fields that Gson fills by field name.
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
 * Request builder and JSON parser for the rooms the signed-in user is a guest of.
 */
public class GLockInfoApi extends BaseApiEntity {
    public GLockInfoApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Unlike the per-lock requests in this package, this one has no lockSn. userId is the only
     * parameter set here.
     */
    public static GLockInfoApi getOntimeRooms(Context mContext) {
        GLockInfoApi result = new GLockInfoApi(mContext);
        result.subUrl = "api/lock/getOntimeRooms";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<GLockInfoEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            // The length test sends "[]" and any other text of up to two characters straight to
            // the empty list.
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    // A reply that is not an array, such as a single JSON object, makes Gson
                    // throw. The exception is printed below and the empty list returned.
                    List<GLockInfoEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<GLockInfoEntity>>() {}.getType());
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
     * startTime and endTime are epoch milliseconds. offlineUseable is "1" or "0".
     */
    public static class GLockInfoEntity implements Serializable {
        /**
         * There are no setters, so values come only from Gson, keyed by these exact field names. A
         * missing text key leaves null, and a missing number leaves 0.
         */
        private String lockSn;
        private String roomName;
        private String lockType;
        private String landlordName;
        private String guestId;
        /**
         * startTime and endTime are long, so millisecond values above 2147483647 still fit, and a
         * missing key gives 0. checkOutTime, by contrast, is text.
         */
        private long startTime;
        private long endTime;
        private String checkOutTime;
        private int type;
        private String direction;
        private String closeMark;
        private String keyMark;
        private String magnet;
        private String lowVoltage;
        private String boardModel;
        private String lversionOfSoft;
        private String sversionOfSoft;
        private String newSninfo;
        private String appKey;
        /**
         * wifi and live are ints, while offlineUseable is text. offlineUseable is therefore
         * compared with a string such as "1", and the others with numbers.
         */
        private int wifi;
        private String gateway;
        private int live;
        private String offlineUseable;
        /**
         * clickTimes and lastClickTime are 0 when the reply lacks them, and inviteRecordId and
         * fpic are null.
         */
        private int clickTimes;
        private long lastClickTime;
        private String inviteRecordId;
        private String fpic;

        public String getLockSn() {
            return lockSn;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getLockType() {
            return lockType;
        }

        public String getLandlordName() {
            return landlordName;
        }

        public String getGuestId() {
            return guestId;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }

        public int getType() {
            return type;
        }

        public String getDirection() {
            return direction;
        }

        public String getCloseMark() {
            return closeMark;
        }

        public String getKeyMark() {
            return keyMark;
        }

        public String getMagnet() {
            return magnet;
        }

        public String getLowVoltage() {
            return lowVoltage;
        }

        public String getBoardModel() {
            return boardModel;
        }

        public String getLversionOfSoft() {
            return lversionOfSoft;
        }

        public String getSversionOfSoft() {
            return sversionOfSoft;
        }

        public String getNewSninfo() {
            return newSninfo;
        }

        public String getAppKey() {
            return appKey;
        }

        public int getWifi() {
            return wifi;
        }

        public String getGateway() {
            return gateway;
        }

        public int getLive() {
            return live;
        }

        public String getOfflineUseable() {
            return offlineUseable;
        }

        public int getClickTimes() {
            return clickTimes;
        }

        public long getLastClickTime() {
            return lastClickTime;
        }

        public String getInviteRecordId() {
            return inviteRecordId;
        }

        public String getFpic() {
            return fpic;
        }
    }
}
