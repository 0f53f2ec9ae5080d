/*
 * Builds the request for the cards of one device and turns the JSON reply into a list of card
 * numbers. ofDevice holds the shared build steps. Its type parameter lets a subclass pass in its
 * own instance and path and get that same type back.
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
 * Request builder and JSON parser for the cards written to a device.
 */
public class AllCardListApi extends BaseApiEntity {
    public AllCardListApi(Context mContext) {
        this.mContext = mContext;
    }

    public static AllCardListApi getAllCardsOfDevice(Context mContext, String sn) {
        return ofDevice(new AllCardListApi(mContext), "api/lock/getAllCardsOfDevice", sn);
    }

    /** Asks subUrl for the cards of the device sn. */
    protected static <T extends AllCardListApi> T ofDevice(T result, String subUrl, String sn) {
        // The path is set on the instance passed in, so each caller's object keeps its own
        // endpoint.
        result.subUrl = subUrl;
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns the parsed list, or a new empty list for anything else: a non-String, text of two
     * characters or fewer such as "[]", a JSON null, or text Gson cannot parse. A parse exception
     * is printed and not rethrown, so this never returns null.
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
        private String fcardNo;

        public String getFcardNo() {
            return fcardNo;
        }
    }
}
