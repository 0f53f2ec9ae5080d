/*
 * Prepares requests for two password-list endpoints of a lock and parses their JSON array replies
 * into lists of LockPasswordEntity. Each factory creates a new LockPasswordApi, fills subUrl and a
 * parameter map with the stored user id and the given serial, then calls autoAddBaseParaWithToken
 * and returns the object. getEntityFromNet turns a reply string into the list.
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

public class LockPasswordApi extends BaseApiEntity {
    public LockPasswordApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Input that is not a String longer than two characters, such as null, "" or "[]", returns a
     * new empty list without parsing. A Gson failure is printed and also ends in an empty list.
     */
    public static List<LockPasswordEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<LockPasswordEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<LockPasswordEntity>>() {}.getType());
                    return itemModelList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * sn goes into the map unchanged and mark is passed through as given; the map is attached
     * before autoAddBaseParaWithToken so that call sees both entries.
     */
    public static LockPasswordApi getpasswordlist(Context mContext, String sn, int mark) {
        LockPasswordApi result = new LockPasswordApi(mContext);
        result.subUrl = "api/lock/getpasswordlist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("sn", sn);
        paraMap.put("mark", mark);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();

        return result;
    }


    /**
     * Same request shape as getpasswordlist but without the mark entry, sent to the key-number
     * password list path.
     */
    public static LockPasswordApi getKeyNopasswordlist(Context mContext, String sn) {
        LockPasswordApi result = new LockPasswordApi(mContext);
        result.subUrl = "api/lock/getKeyNopasswordlist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("sn", sn);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();

        return result;
    }




    /**
     * Declared as a non-static inner class, so creating one with new outside this class needs an
     * enclosing LockPasswordApi instance. startTime, endTime and addTime stay as the strings the
     * server sends, and pwdindex and onetimeuse are 0 when the JSON omits them.
     */
    public class LockPasswordEntity implements Serializable {
        private String id;
        private String password;
        private int pwdindex;
        private String type;
        private String startTime;
        private String endTime;
        private int onetimeuse;
        private String addTime;
        private String pwdremarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getPwdindex() {
            return pwdindex;
        }

        public void setPwdindex(int pwdindex) {
            this.pwdindex = pwdindex;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getOnetimeuse() {
            return onetimeuse;
        }

        public void setOnetimeuse(int onetimeuse) {
            this.onetimeuse = onetimeuse;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getPwdremarks() {
            return pwdremarks;
        }

        public void setPwdremarks(String pwdremarks) {
            this.pwdremarks = pwdremarks;
        }
    }
}
