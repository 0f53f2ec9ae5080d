/*
 * Builds the getNewVersionDescription request and parses the reply into a list of release-note
 * entries. Its only own parameter is the stored user id. autoAddBaseParaWithToken runs after that
 * map is assigned. Each parsed entry carries an id plus one text in Chinese and one in English,
 * and the caller picks which to show.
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
 * Request builder and JSON parser for the release notes of the running app version.
 */
public class VersionDescriptionApi extends BaseApiEntity {
    public VersionDescriptionApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Takes no version argument. Any version information in the request comes from what
     * autoAddBaseParaWithToken adds.
     */
    public static VersionDescriptionApi getNewVersionDescription(Context mContext) {
        VersionDescriptionApi result = new VersionDescriptionApi(mContext);
        result.subUrl = "api/lock/getNewVersionDescription";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Always returns a list. A non-String, empty text, or text of two characters or fewer such as
     * "[]" gives a new empty list without parsing. Malformed text is caught, printed and also
     * gives an empty list. The text null parses to null and ends the same way.
     */
    public static List<NewVersionDescriptionEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<NewVersionDescriptionEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<NewVersionDescriptionEntity>>() {}.getType());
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

    public static class NewVersionDescriptionEntity implements Serializable {
        private String descriptionId;
        /**
         * contentCn and contentEn are separate fields, so either can be null when the reply
         * carries only one language.
         */
        private String contentCn;
        private String contentEn;

        public String getDescriptionId() {
            return descriptionId;
        }

        public String getContentCn() {
            return contentCn;
        }

        public String getContentEn() {
            return contentEn;
        }
    }
}
