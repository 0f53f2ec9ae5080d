/*
 * Asks which devices a given card can be written to, keyed by card number instead of a device
 * serial. The reply is parsed into entries each holding a serial, serial info and an app key.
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
 * Request builder and JSON parser for the devices a card can be written to.
 */
public class AllF102DeviceListApi extends BaseApiEntity {
    public AllF102DeviceListApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends the card number through getNetParaString, the way the device requests send lockSn,
     * together with the signed-in user's id.
     */
    public static AllF102DeviceListApi getDevicesByCard(Context mContext, String cardNo) {
        AllF102DeviceListApi result = new AllF102DeviceListApi(mContext);
        result.subUrl = "api/lock/getDevicesByCard";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("cardNo", getNetParaString(cardNo));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Follows the same rules as the card list parser. A non-String, text of at most two
     * characters, a JSON null or text that cannot be parsed all give a new empty list, and parse
     * errors are only printed.
     */
    public static List<Entity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<Entity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<Entity>>() {}.getType());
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

    public static class Entity implements Serializable {
        /**
         * Field names double as JSON keys, so sn, snInfo and appKey must match the reply's keys
         * exactly.
         */
        private String sn;
        private String snInfo;
        private String appKey;

        public String getSn() {
            return sn;
        }

        public String getSnInfo() {
            return snInfo;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
