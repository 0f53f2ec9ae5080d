/*
 * Builds the request for the devices tied to one card and parses the reply into a list of
 * CardAssociatedEquipmentEntity objects, each holding just an fsn string. getAlldevicesOfCard
 * fills subUrl and parameters with the user id, the card number and an int type, then calls
 * autoAddBaseParaWithToken. getEntityFromNet reads a JSON array string and falls back to a new
 * empty list for any other input.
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
 * Request builder and JSON parser for the devices a card is written to.
 */
public class CardAssociatedEquipmentListApi extends BaseApiEntity {
    public CardAssociatedEquipmentListApi(Context mContext) {
        this.mContext = mContext;
    }

    public static CardAssociatedEquipmentListApi getAlldevicesOfCard(Context mContext, String cardNo, int type) {
        CardAssociatedEquipmentListApi result = new CardAssociatedEquipmentListApi(mContext);
        result.subUrl = "api/lock/getAlldevicesOfCard";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        // cardNo goes through getNetParaString, while type is put in as a boxed Integer with no
        // conversion.
        paraMap.put("cardNo", getNetParaString(cardNo));
        paraMap.put("type", type);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<CardAssociatedEquipmentEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            // Texts of two characters or fewer, such as "[]", return the empty list without
            // parsing. A Gson failure is caught and printed, so the caller never sees an exception
            // or null.
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<CardAssociatedEquipmentEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<CardAssociatedEquipmentEntity>>() {}.getType());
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

    public static class CardAssociatedEquipmentEntity implements Serializable {
        /**
         * Only the fsn key of each array element is read. Gson ignores any other keys in the
         * element.
         */
        private String fsn;

        public String getFsn() {
            return fsn;
        }
    }
}
