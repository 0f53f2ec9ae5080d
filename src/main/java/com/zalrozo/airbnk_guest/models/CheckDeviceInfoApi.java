/*
 * Builds the request that checks a scanned lock by serial number and lock code, and parses the
 * single JSON object in the reply into an InfoDetail. checkDeviceInfo puts the user id, lockSn and
 * lockcode into the inherited parameters map before calling autoAddBaseParaWithToken.
 * getModelFromNet returns null rather than an empty object when there is nothing to parse, so
 * callers must check for it. InfoDetail carries version and key strings, plus feature, menu and
 * command-parameter lists built from the three nested entity classes, which Gson fills by field
 * name.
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
 * Request builder and JSON parser for the check of a scanned device before it is added.
 */
public class CheckDeviceInfoApi extends BaseApiEntity {
    public CheckDeviceInfoApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The sn argument is sent under the key lockSn, not sn, so the server key names differ from
     * the Java parameter names.
     */
    public static CheckDeviceInfoApi checkDeviceInfo(Context mContext, String sn, String lockcode) {
        CheckDeviceInfoApi result = new CheckDeviceInfoApi(mContext);
        result.subUrl = "api/lock/checkDeviceInfo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("lockcode", getNetParaString(lockcode));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null. There is no try/catch
     * here, so malformed JSON makes Gson throw its JsonSyntaxException to the caller. The list
     * parsers in this package catch such errors instead.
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
     * isBound is "1" when the device already has an owner; isBounderrmsg then says why.
     */
    public static class InfoDetail implements Serializable {
        /**
         * The flags are kept as text, so isBound is compared as a string, for example
         * "1".equals(getIsBound()), which also copes with a missing key that leaves null.
         */
        private String isBound;
        private String isBounderrmsg;
        private String deviceType;
        private String hardwareversion;
        private String firmwareversion;
        private String snInfo;
        private String appKey;
        /**
         * devicefeaturescode and devicemenuscode are separate JSON keys holding plain strings, and
         * nothing here links them to the entries in devicefeatures or devicemenus. Any list key
         * absent from the reply leaves its field null, not empty.
         */
        private List<AlldevicefeaturesEntity> devicefeatures;
        private List<AlldevicemenussEntity> devicemenus;
        private List<String> devicefeaturescode;
        private List<String> devicemenuscode;
        private List<AllCommandParamsEntity> commandParams;

        public String getIsBound() {
            return isBound;
        }

        public String getIsBounderrmsg() {
            return isBounderrmsg;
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

        public String getSnInfo() {
            return snInfo;
        }

        public String getAppKey() {
            return appKey;
        }

        public List<AlldevicefeaturesEntity> getDevicefeatures() {
            return devicefeatures;
        }

        public List<AlldevicemenussEntity> getDevicemenus() {
            return devicemenus;
        }

        public List<String> getDevicefeaturescode() {
            return devicefeaturescode;
        }

        public List<String> getDevicemenuscode() {
            return devicemenuscode;
        }

        public List<AllCommandParamsEntity> getCommandParams() {
            return commandParams;
        }
    }

    /**
     * Gson fills these private fields by matching JSON keys such as fcode and fstate. A missing
     * fstate stays 0.
     */
    public static class AlldevicefeaturesEntity implements Serializable {
        private int fid;
        private String fvirtualDeviceId;
        private String fcode;
        private String fcommandCode;
        private String fcommandVersion;
        private String fdescription;
        private int fstate;
    }

    /**
     * These are the same keys as AlldevicefeaturesEntity, plus fmenuPriority and fpic.
     * fmenuPriority is text, so sorting on it unconverted compares strings, and "10" comes before
     * "9".
     */
    public static class AlldevicemenussEntity implements Serializable {
        private int fid;
        private String fvirtualDeviceId;
        private String fcode;
        private String fcommandCode;
        private String fcommandVersion;
        private String fmenuPriority;
        private String fdescription;
        private String fpic;
        private int fstate;
    }

    /**
     * The min, max and default values arrive as text. A number must be parsed before it is
     * compared against fminValue or fmaxValue, and a missing key gives null.
     */
    public static class AllCommandParamsEntity implements Serializable {
        private String fvirtualDeviceId;
        private String fcommandcode;
        private String fparamcode;
        private String fminValue;
        private String fmaxValue;
        private String fdefaultValue;
        private String fdescription;
        private int fstate;

        public String getFparamcode() {
            return fparamcode;
        }

        public String getFminValue() {
            return fminValue;
        }

        public String getFmaxValue() {
            return fmaxValue;
        }
    }
}
