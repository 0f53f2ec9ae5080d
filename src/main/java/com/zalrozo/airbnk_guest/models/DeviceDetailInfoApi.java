/*
 * Builds the request for one lock's stored details and parses the single JSON object in the reply
 * into an InfoDetail. getDeviceDetailInfo puts the user id and the serial number, as lockSn, into
 * the inherited parameters map, then calls autoAddBaseParaWithToken. getModelFromNet returns the
 * parsed InfoDetail or null. InfoDetail keeps every value except its child list as a String,
 * including numbers and flags. The child list holds childDeviceEntity1 objects, each with a name,
 * a serial and an int online value.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request builder and JSON parser for a device's stored settings and gateway data.
 */
public class DeviceDetailInfoApi extends BaseApiEntity {
    public DeviceDetailInfoApi(Context mContext) {
        this.mContext = mContext;
    }

    public static DeviceDetailInfoApi getDeviceDetailInfo(Context mContext, String sn) {
        DeviceDetailInfoApi result = new DeviceDetailInfoApi(mContext);
        result.subUrl = "api/lock/getDeviceDetailInfo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null, so callers must check
     * before reading fields. Nothing catches Gson's exception here, so malformed JSON throws to
     * the caller.
     */
    public static InfoDetail getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                InfoDetail result = gson.fromJson(objectStr, new TypeToken<InfoDetail>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * The lock settings (autoCloseMark ... autoSpin), magnet, magnetTime and online are whole
     * numbers as text. upgradeType "1" means a firmware upgrade is available.
     */
    public static class InfoDetail implements Serializable {
        /**
         * There are no setters. Gson fills each field only from a JSON key of the same name, so
         * renaming a field means the matching key is silently no longer read.
         */
        private String sn;
        private String name;
        private String groupId;
        private String deviceType;
        private String hardwareversion;
        private String firmwareversion;
        private String newSninfo;
        private String appKey;
        /**
         * These settings are text and need converting before use. For example,
         * Integer.parseInt("30") gives 30, but a missing key leaves null, and
         * Integer.parseInt(null) throws NumberFormatException.
         */
        private String autoCloseMark;
        private String autoCloseTime;
        private String direction;
        private String magnet;
        private String magnetTime;
        private String tongueTime;
        private String turnTime;
        private String autoSpin;
        /**
         * wifi is text here but an int in AlldevicesApi.DeviceInfoEntity and
         * GLockInfoApi.GLockInfoEntity, and online is text here but an int in childDeviceEntity1.
         * Values from these classes therefore cannot be compared directly.
         */
        private String wifi;
        private String gateway;
        private String wifissid;
        private String online;
        private String otpsn;
        private String otpversion;
        private String stategateway;
        private String upgradeType;
        /**
         * Gson leaves this null, not empty, when the reply has no childDevicelist1 key, so check
         * for null before iterating.
         */
        private List<childDeviceEntity1> childDevicelist1;

        public String getSn() {
            return sn;
        }

        public String getName() {
            return name;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getHardwareversion() {
            return hardwareversion;
        }

        public String getFirmwareversion() {
            return firmwareversion;
        }

        public String getNewSninfo() {
            return newSninfo;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAutoCloseMark() {
            return autoCloseMark;
        }

        public String getAutoCloseTime() {
            return autoCloseTime;
        }

        public String getDirection() {
            return direction;
        }

        public String getMagnet() {
            return magnet;
        }

        public String getMagnetTime() {
            return magnetTime;
        }

        public String getTongueTime() {
            return tongueTime;
        }

        public String getTurnTime() {
            return turnTime;
        }

        public String getAutoSpin() {
            return autoSpin;
        }

        public String getWifi() {
            return wifi;
        }

        public String getGateway() {
            return gateway;
        }

        public String getWifissid() {
            return wifissid;
        }

        public String getOnline() {
            return online;
        }

        public String getOtpsn() {
            return otpsn;
        }

        public String getOtpversion() {
            return otpversion;
        }

        public String getStategateway() {
            return stategateway;
        }

        public String getUpgradeType() {
            return upgradeType;
        }

        public List<childDeviceEntity1> getChildDevicelist1() {
            return childDevicelist1;
        }
    }

    /**
     * Here online is an int, unlike the String online of InfoDetail. A missing key gives 0, and a
     * missing cname or childDeviceSn gives null.
     */
    public static class childDeviceEntity1 implements Serializable {
        private String cname;
        private String childDeviceSn;
        private int online;

        public String getCname() {
            return cname;
        }

        public String getChildDeviceSn() {
            return childDeviceSn;
        }

        public int getOnline() {
            return online;
        }
    }
}
