/*
 * Builds the request for everything the server holds about one device and parses the reply into an
 * InfoDetail. That result carries feature and menu lists with their code lists, command parameter
 * ranges, four voltage texts, the server time and device records. Gson fills each nested class by
 * matching JSON keys to field names exactly, so renaming a field stops that value from being read.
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
 * Request builder and JSON parser for a device's features, menus and command parameters.
 */
public class AllDeviceInfoApi extends BaseApiEntity {
    public AllDeviceInfoApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends the same user id and lockSn pair as the card list requests; only the path differs.
     */
    public static AllDeviceInfoApi getAllDeviceInfo(Context mContext, String sn) {
        AllDeviceInfoApi result = new AllDeviceInfoApi(mContext);
        result.subUrl = "api/lock/getAllDeviceInfo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String or empty text, or when Gson yields null, as it does for the
     * text "null". There is no try/catch here, unlike the list parsers, so malformed JSON makes
     * Gson throw its unchecked JsonSyntaxException to the caller. The text "{}" gives an
     * InfoDetail whose fields are all null.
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
     * utctime is the server time in epoch milliseconds, as text.
     */
    public static class InfoDetail implements Serializable {
        /**
         * A list missing from the reply stays null rather than empty, so readers of these getters
         * must check for null.
         */
        private List<AlldevicefeaturesEntity> devicefeatures;
        private List<AlldevicemenussEntity> devicemenus;
        /**
         * Plain code strings kept separately from the entity lists above; nothing here keeps the
         * two in step.
         */
        private List<String> devicefeaturescode;
        private List<String> devicemenuscode;
        private List<AllCommandParamsEntity> commandParams;
        /**
         * The four voltage values are kept as the text sent, and turning them into numbers is left
         * to readers.
         */
        private String fvoltage1;
        private String fvoltage2;
        private String fvoltage3;
        private String fvoltage4;
        private String utctime;
        /**
         * Entries use AlldevicesApi's entity type, so this part of the reply is parsed with that
         * class's field names.
         */
        private List<AlldevicesApi.DeviceInfoEntity> mydevice;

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

        public String getFvoltage1() {
            return fvoltage1;
        }

        public String getFvoltage2() {
            return fvoltage2;
        }

        public String getFvoltage3() {
            return fvoltage3;
        }

        public String getFvoltage4() {
            return fvoltage4;
        }

        public String getUtctime() {
            return utctime;
        }

        public List<AlldevicesApi.DeviceInfoEntity> getMydevice() {
            return mydevice;
        }
    }

    /**
     * One feature of a virtual device. Its only constructor takes every field, and Gson, finding
     * no no-argument constructor, creates the object without running it. Keys absent from the JSON
     * leave fid and fstate at 0 and the strings null.
     */
    public static class AlldevicefeaturesEntity implements Serializable {
        private int fid;
        private String fvirtualDeviceId;
        private String fcode;
        private String fcommandCode;
        private String fcommandVersion;
        private String fdescription;
        private int fstate;

        public AlldevicefeaturesEntity(int fid, String fvirtualDeviceId, String fcode, String fcommandCode, String fcommandVersion, String fdescription, int fstate) {
            this.fid = fid;
            this.fvirtualDeviceId = fvirtualDeviceId;
            this.fcode = fcode;
            this.fcommandCode = fcommandCode;
            this.fcommandVersion = fcommandVersion;
            this.fdescription = fdescription;
            this.fstate = fstate;
        }

        public String getFvirtualDeviceId() {
            return fvirtualDeviceId;
        }

        public String getFcode() {
            return fcode;
        }

        public String getFcommandCode() {
            return fcommandCode;
        }

        public String getFcommandVersion() {
            return fcommandVersion;
        }

        public String getFdescription() {
            return fdescription;
        }

        public int getFstate() {
            return fstate;
        }
    }

    /**
     * Has the same shape as a feature plus fmenuPriority and fpic, both text, and Gson builds it
     * the same way, without calling the constructor.
     */
    public static class AlldevicemenussEntity implements Serializable {
        private int fid;
        private String fvirtualDeviceId;
        private String fcode;
        private String fcommandCode;
        private String fcommandVersion;
        /**
         * Priority arrives as text, so ordering menus by it as strings puts "10" before "9";
         * numeric order needs parsing first.
         */
        private String fmenuPriority;
        private String fdescription;
        private String fpic;
        private int fstate;

        public AlldevicemenussEntity(int fid, String fvirtualDeviceId, String fcode, String fcommandCode, String fcommandVersion, String fmenuPriority, String fdescription, String fpic, int fstate) {
            this.fid = fid;
            this.fvirtualDeviceId = fvirtualDeviceId;
            this.fcode = fcode;
            this.fcommandCode = fcommandCode;
            this.fcommandVersion = fcommandVersion;
            this.fmenuPriority = fmenuPriority;
            this.fdescription = fdescription;
            this.fpic = fpic;
            this.fstate = fstate;
        }

        public String getFvirtualDeviceId() {
            return fvirtualDeviceId;
        }

        public String getFcode() {
            return fcode;
        }

        public String getFcommandCode() {
            return fcommandCode;
        }

        public String getFcommandVersion() {
            return fcommandVersion;
        }

        public String getFmenuPriority() {
            return fmenuPriority;
        }

        public String getFdescription() {
            return fdescription;
        }

        public String getFpic() {
            return fpic;
        }

        public int getFstate() {
            return fstate;
        }
    }

    /**
     * fminValue and fmaxValue are whole numbers as text.
     */
    public static class AllCommandParamsEntity implements Serializable {
        private String fvirtualDeviceId;
        /**
         * Spelled with a lower-case c, unlike fcommandCode in the feature and menu entities, so
         * the reply key must be "fcommandcode" for this field to be filled.
         */
        private String fcommandcode;
        private String fparamcode;
        /**
         * Compared as text these bounds misorder, for example "10" before "9", so parse each to an
         * int, after checking it is not null, before comparing a value against them.
         */
        private String fminValue;
        private String fmaxValue;
        /**
         * The default is also text, and nothing here checks that it lies between fminValue and
         * fmaxValue.
         */
        private String fdefaultValue;
        private String fdescription;
        private int fstate;

        public String getFvirtualDeviceId() {
            return fvirtualDeviceId;
        }

        public String getFcommandcode() {
            return fcommandcode;
        }

        public String getFparamcode() {
            return fparamcode;
        }

        public String getFminValue() {
            return fminValue;
        }

        public String getFmaxValue() {
            return fmaxValue;
        }

        public String getFdefaultValue() {
            return fdefaultValue;
        }

        public String getFdescription() {
            return fdescription;
        }

        public int getFstate() {
            return fstate;
        }
    }
}
