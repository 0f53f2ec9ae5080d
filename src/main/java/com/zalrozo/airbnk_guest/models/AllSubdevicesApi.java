/*
 * Lists the devices that may be linked under a parent device, such as a gateway, and parses the
 * reply. The request adds associatedType to the usual user id and lockSn. The parser returns an
 * empty list rather than null on any bad input.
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
 * Request builder and JSON parser for the devices that can be linked to a gateway or controller.
 */
public class AllSubdevicesApi extends BaseApiEntity {
    public AllSubdevicesApi(Context mContext) {
        this.mContext = mContext;
    }

    public static AllSubdevicesApi getAllSubdevices(Context mContext, String sn, int associatedType) {
        AllSubdevicesApi result = new AllSubdevicesApi(mContext);
        result.subUrl = "api/lock/getAllSubdevices";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        // Stored as a boxed Integer rather than passed through getNetParaString like the serial,
        // so it stays an Integer in the map.
        paraMap.put("associatedType", associatedType);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Uses the same fallback rules as the other list parsers: non-String input, text of two
     * characters or fewer, a JSON null or text that cannot be parsed all give a new empty list.
     */
    public static List<AllSubdevicesEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<AllSubdevicesEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<AllSubdevicesEntity>>() {}.getType());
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
     * type is "1" for a device already linked to this parent.
     */
    public static class AllSubdevicesEntity implements Serializable {
        private String childDeviceSn;
        private String cname;
        /**
         * This is text, not an int, so the linked check compares it with "1" as a string. When the
         * key is absent, type is null, and writing the check as "1".equals(type) makes that case
         * count as not linked instead of throwing.
         */
        private String type;
        private String appKey;
        private String newSninfo;

        public String getChildDeviceSn() {
            return childDeviceSn;
        }

        public String getCname() {
            return cname;
        }

        public String getType() {
            return type;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getNewSninfo() {
            return newSninfo;
        }
    }
}
