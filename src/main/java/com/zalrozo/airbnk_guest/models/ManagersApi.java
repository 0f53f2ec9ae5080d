/*
 * Builds the signed-in requests for a lock's member list and for the user search, and parses
 * either reply into ManagersEntity rows. Each builder fills a map that starts with the stored user
 * id, then calls autoAddBaseParaWithToken. The parser returns a new empty list for any reply that
 * is not a usable JSON array. Four fields of the entity are not filled by the parser's usual
 * input. The app sets them with their setters after parsing, to tie a row to a lock and track list
 * selection.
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
 * Request builders and JSON parser for a lock's members and for the user search.
 */
public class ManagersApi extends BaseApiEntity {
    public ManagersApi(Context mContext) {
        this.mContext = mContext;
    }

    public static ManagersApi getAppendList(Context mContext, String lockSn) {
        // Sends the user id and lockSn only.
        ManagersApi result = new ManagersApi(mContext);
        result.subUrl = "api/lock/getAppendList";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * mark 1 searches a user to add as member, 2 a user to transfer the lock to.
     */
    public static ManagersApi getAllUserNew(Context mContext, String searchText, String lockSn, int mark) {
        // searchText and lockSn go through getNetParaString, and mark is put as a raw int. The
        // same entity class serves the search results and the member list.
        ManagersApi result = new ManagersApi(mContext);
        result.subUrl = "api/lock/getAllUserNew";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("searchText", getNetParaString(searchText));
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("mark", mark);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<ManagersEntity> getEntityFromNet(Object object) {
        // A non-String object, "" or "[]", a null result and a caught parse exception each give a
        // new empty list.
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<ManagersEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<ManagersEntity>>() {}.getType());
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
     * lockSn, landlord, selected and fromMember are set by the app.
     */
    public static class ManagersEntity implements Serializable {
        /**
         * Gson fills every field whose key appears in the reply, including the app-set ones, if
         * the server ever sends them. Otherwise the booleans start false and the strings null.
         */
        private String userId;
        private String userName;
        private String headPic;
        private String contact;
        private String remark;
        /**
         * A String, the same type OperatorApi.operateMember and addMember take, so a value read
         * here can be passed on without conversion.
         */
        private String permissions;
        /**
         * Set after parsing because the rows carry no serial from this parser's usual input.
         * Callers must call setLockSn before relying on it.
         */
        private String lockSn;
        private boolean landlord;
        /**
         * Starts false for every parsed row. It is toggled with setSelected and has no effect on
         * any request built here.
         */
        private boolean selected;
        private boolean fromMember;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getContact() {
            return contact;
        }

        public String getRemark() {
            return remark;
        }

        public String getPermissions() {
            return permissions;
        }

        public String getLockSn() {
            return lockSn;
        }

        public void setLockSn(String lockSn) {
            this.lockSn = lockSn;
        }

        public boolean isLandlord() {
            return landlord;
        }

        public void setLandlord(boolean landlord) {
            this.landlord = landlord;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isFromMember() {
            return fromMember;
        }

        public void setFromMember(boolean fromMember) {
            this.fromMember = fromMember;
        }
    }
}
