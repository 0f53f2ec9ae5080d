/*
 * Builds the request for the signed-in user's device list and turns the reply text into
 * DeviceInfoEntity objects. getAllDevices fills the inherited subUrl and parameters fields, with
 * the stored user id under userId, and calls autoAddBaseParaWithToken last. getEntityFromNet is a
 * separate static step for the reply. It takes an Object that must be a JSON array string, parses
 * it with Gson, and never returns null: every other outcome ends in a new empty list. Gson fills
 * the entity fields by matching JSON keys to field names.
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
 * Request builder and JSON parser for the list of devices the signed-in user owns or shares.
 */
public class AlldevicesApi extends BaseApiEntity {
    public AlldevicesApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call builds a new request object. The user id is read from PreferenceHelper when this
     * runs and is stored in the map; it is not read again later.
     */
    public static AlldevicesApi getAllDevices(Context mContext) {
        AlldevicesApi result = new AlldevicesApi(mContext);
        result.subUrl = "api/lock/getAllDevices";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        // This is called only after subUrl and parameters are set, so anything it reads from or
        // adds to parameters sees the userId entry.
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<DeviceInfoEntity> getEntityFromNet(Object object) {
        // Only a String is parsed. Any other type, including null, falls through to the empty
        // list.
        if (object instanceof String) {
            String objectStr = (String) object;
            // Texts of two characters or fewer are skipped, so an empty JSON array "[]" returns a
            // new empty list without calling Gson.
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds DeviceInfoEntity objects rather than maps. Invalid JSON throws inside
                    // the try and is caught below.
                    List<DeviceInfoEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<DeviceInfoEntity>>() {}.getType());
                    // Gson yields null for the text "null", which also ends in the empty list.
                    if (itemModelList != null) {
                        return itemModelList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Callers always get a list, never null, so they can iterate without a null check.
        return new ArrayList<>();
    }

    /**
     * addTime is epoch milliseconds as text. permissions is a comma list of permission ids.
     */
    public static class DeviceInfoEntity implements Serializable {
        /**
         * The fields have no setters, so only Gson fills them, from JSON keys of the same names. A
         * key missing from the reply leaves null, or 0 for the int and long fields.
         */
        private String sn;
        private String deviceName;
        private String deviceType;
        private String addTime;
        private String groupId;
        private String permissions;
        private int type;
        private String landlordId;
        private String landlordName;
        private int upgradeMark;
        private String boardModel;
        private String hardwareVersion;
        private String firmwareVersion;
        private String snInfo;
        private String sdkKey;
        private String newSninfo;
        private String appKey;
        private int wifi;
        private String gateway;
        private String otpsninfo;
        private int clickTimes;
        private long lastClickTime;
        private String fpic;

        public String getSn() {
            return sn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getPermissions() {
            return permissions;
        }

        public int getType() {
            return type;
        }

        public String getLandlordId() {
            return landlordId;
        }

        public String getLandlordName() {
            return landlordName;
        }

        public int getUpgradeMark() {
            return upgradeMark;
        }

        public String getBoardModel() {
            return boardModel;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public String getSnInfo() {
            return snInfo;
        }

        public String getSdkKey() {
            return sdkKey;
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

        public String getOtpsninfo() {
            return otpsninfo;
        }

        public int getClickTimes() {
            return clickTimes;
        }

        public long getLastClickTime() {
            return lastClickTime;
        }

        public String getFpic() {
            return fpic;
        }
    }
}
