/*
 * Builds two requests about a lock's door states and parses each reply into GatewayMessage values
 * holding a state and a time. getGatewayMessage goes with getModelFromNet, which reads a single
 * JSON object and may return null. getGatewayMessageList goes with getEntityFromNetList, which
 * reads a JSON array for one date and always returns a list. Both builders set subUrl and
 * parameters, then call autoAddBaseParaWithToken.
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
 * Request builders and JSON parsers for the door states a gateway reported.
 */
public class GatewayMessageApi extends BaseApiEntity {
    public GatewayMessageApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends only the user id and the serial, under lockSn. Unlike the list request, it has no date
     * or time zone.
     */
    public static GatewayMessageApi getGatewayMessage(Context mContext, String sn) {
        GatewayMessageApi result = new GatewayMessageApi(mContext);
        result.subUrl = "api/lock/getGatewayMessage";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns null for a non-String, an empty string or the JSON text null. Nothing here catches
     * Gson's exception, so a malformed reply throws.
     */
    public static GatewayMessage getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                GatewayMessage result = gson.fromJson(objectStr, new TypeToken<GatewayMessage>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * date is "yyyy-MM-dd"; lockTimeZoneSend is the time zone offset in seconds.
     */
    public static GatewayMessageApi getGatewayMessageList(Context mContext, String lockSn, String date, int lockTimeZoneSend) {
        GatewayMessageApi result = new GatewayMessageApi(mContext);
        result.subUrl = "api/lock/getGatewayMessageList";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("date", getNetParaString(date));
        // The offset goes in as a boxed Integer, while date goes through getNetParaString like
        // lockSn.
        paraMap.put("lockTimeZoneSend", lockTimeZoneSend);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<GatewayMessage> getEntityFromNetList(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            // Up to two characters, such as "[]", gives a new empty list without parsing. Parse
            // errors are printed and also give an empty list, so a day with no door entries and a
            // bad reply look the same.
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<GatewayMessage> itemModelList = gson.fromJson(objectStr, new TypeToken<List<GatewayMessage>>() {}.getType());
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
     * fstate 1 = open, 2 = closed; ftime is epoch milliseconds.
     */
    public static class GatewayMessage implements Serializable {
        /**
         * A missing fstate or ftime key leaves 0. A state of 0 matches neither 1 nor 2 in a check
         * against those values.
         */
        private int fstate;
        private long ftime;

        public int getFstate() {
            return fstate;
        }

        public long getFtime() {
            return ftime;
        }
    }
}
