/*
 * Builds the getShareKeyList request for one lock and one guest, and parses the reply into a list
 * of ShareEntity. The request sends the stored user id, the lock serial and the guest id, then
 * calls autoAddBaseParaWithToken on the finished map. getEntityFromNet returns an empty list
 * rather than null on every failure path, so a screen can show the result directly.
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
 * Request builder and JSON parser for the people a guest shared a room key with.
 */
public class ShareListApi extends BaseApiEntity {
    public ShareListApi(Context mContext) {
        this.mContext = mContext;
    }

    public static ShareListApi getShareKeyList(Context mContext, String lockSn, String guestId) {
        ShareListApi result = new ShareListApi(mContext);
        result.subUrl = "api/lock/getShareKeyList";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        // guestId passes through getNetParaString like lockSn, so both are handled the same way
        // before sending.
        paraMap.put("guestId", getNetParaString(guestId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * A non-String, empty text, or text of two characters or fewer such as "[]" returns a new
     * empty list without parsing. A Gson exception on malformed text is printed and also gives an
     * empty list. The text null parses to null and ends in the same empty list.
     */
    public static List<ShareEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<ShareEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<ShareEntity>>() {}.getType());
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
     * keyEffective 1 = enabled.
     */
    public static class ShareEntity implements Serializable {
        private String name;
        private String headPic;
        private String contact;
        /**
         * Defaults to 0 when the reply omits it, which is not the enabled value 1.
         */
        private int keyEffective;

        public String getName() {
            return name;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getContact() {
            return contact;
        }

        public int getKeyEffective() {
            return keyEffective;
        }
    }
}
