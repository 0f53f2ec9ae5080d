/*
 * Builds the getPermissionsList request for a device type and parses the reply into a list of
 * PermissionEntity. The request carries the stored user id and the device type, and
 * autoAddBaseParaWithToken runs once that map is in place. getEntityFromNet never returns null, so
 * callers can loop over its result without a check. selected is the only field that can be changed
 * after parsing.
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
 * Request builder and JSON parser for the permissions a member can get on a device type.
 */
public class PermissionApi extends BaseApiEntity {
    public PermissionApi(Context mContext) {
        this.mContext = mContext;
    }

    public static PermissionApi getPermissionsList(Context mContext, String deviceType) {
        PermissionApi result = new PermissionApi(mContext);
        result.subUrl = "api/lock/getPermissionsList";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("deviceType", getNetParaString(deviceType));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Returns a list in every case. A non-String, empty text, or text of at most two characters
     * such as "[]" skips Gson and yields a new empty list. Malformed text is caught, printed and
     * also gives an empty list. The text null parses to null and falls through to the same empty
     * list.
     */
    public static List<PermissionEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<PermissionEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<PermissionEntity>>() {}.getType());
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

    public static class PermissionEntity implements Serializable {
        private String permissionId;
        private String permissionName;
        /**
         * Stays false unless the JSON carries it. Through setSelected, callers can mark entries
         * after parsing.
         */
        private boolean selected;

        public String getPermissionId() {
            return permissionId;
        }

        public String getPermissionName() {
            return permissionName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
