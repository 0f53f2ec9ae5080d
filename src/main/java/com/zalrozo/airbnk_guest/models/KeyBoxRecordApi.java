/*
 * Builds the two signed-in key box requests (the record list and each compartment's latest record)
 * and turns their JSON replies into lists. Each builder creates an instance, sets subUrl, fills a
 * map with the stored user id and lock serial, and assigns it to parameters. Only then does it
 * call autoAddBaseParaWithToken. The two parsers share one shape. A String reply longer than two
 * characters is decoded by Gson into the nested entity type. Every other outcome gives a new empty
 * list, so callers never receive null.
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
 * Request builders and JSON parsers for a key box's records.
 */
public class KeyBoxRecordApi extends BaseApiEntity {
    public KeyBoxRecordApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * fnumber and type 0 ask for all records.
     */
    public static KeyBoxRecordApi getkeyboxrecordllist(Context mContext, String sn, int fnumber, int type) {
        // fnumber and type are put as plain ints rather than through getNetParaString, so the
        // server gets numbers, and a 0 filter is the number 0.
        KeyBoxRecordApi result = new KeyBoxRecordApi(mContext);
        result.subUrl = "api/lock/getkeyboxrecordllist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("fnumber", fnumber);
        paraMap.put("type", type);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static KeyBoxRecordApi getKeyBoxNumberLastTimellist(Context mContext, String sn) {
        // Sends only the user id and serial. The reply holds one entry per compartment in the
        // KeyBoxNumberLastTime shape and is read with getKeyBoxNumberLastTimeFromNet.
        KeyBoxRecordApi result = new KeyBoxRecordApi(mContext);
        result.subUrl = "api/lock/getKeyBoxNumberLastTimellist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static List<KeyBoxRecordEntity> getEntityFromNet(Object object) {
        // Each failure path falls through to the new empty list at the end. A non-String object,
        // "" and "[]" (length 2) skip Gson entirely. Malformed JSON throws inside the try and is
        // only printed. The literal "null" (length 4) reaches Gson, which returns null, so it also
        // ends in the empty list.
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<KeyBoxRecordEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<KeyBoxRecordEntity>>() {}.getType());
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

    public static List<KeyBoxNumberLastTime> getKeyBoxNumberLastTimeFromNet(Object object) {
        // Uses the same guards as getEntityFromNet, and only the target type differs. For example,
        // "[{}]" passes the length check and gives one entry with fnumber 0 and type 0.
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<KeyBoxNumberLastTime> itemModelList = gson.fromJson(objectStr, new TypeToken<List<KeyBoxNumberLastTime>>() {}.getType());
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
     * type 1 = a key was put in, otherwise taken out.
     */
    public static class KeyBoxRecordEntity implements Serializable {
        /**
         * Gson fills these private fields straight from JSON keys of the same names, so renaming a
         * field stops it being read. A missing key leaves ints and longs at 0 and strings null.
         */
        private String fid;
        private int fnumber;
        private int type;
        private long addTime;
        private String fremark;
        private String name;

        public String getFid() {
            return fid;
        }

        public int getFnumber() {
            return fnumber;
        }

        public int getType() {
            return type;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getFremark() {
            return fremark;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The last record of one compartment.
     */
    public static class KeyBoxNumberLastTime implements Serializable {
        /**
         * Filled by Gson from the keys fnumber and type. An absent key leaves 0.
         */
        private int fnumber;
        private int type;

        public int getFnumber() {
            return fnumber;
        }

        public int getType() {
            return type;
        }
    }
}
