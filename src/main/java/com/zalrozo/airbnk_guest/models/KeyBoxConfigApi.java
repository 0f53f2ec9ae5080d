/*
 * Builds the signed-in request for one key box's configuration. The builder fills subUrl and a map
 * with the stored user id and lock serial, then calls autoAddBaseParaWithToken.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;

import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Request builder for a key box's configuration; the reply is "" or a KeyBoxConfig.
 */
public class KeyBoxConfigApi extends BaseApiEntity {
    public KeyBoxConfigApi(Context mContext) {
        this.mContext = mContext;
    }

    public static KeyBoxConfigApi getkeyboxbonfigllist(Context mContext, String sn) {
        // The serial goes through getNetParaString, while userId is put exactly as
        // PreferenceHelper returns it.
        KeyBoxConfigApi result = new KeyBoxConfigApi(mContext);
        result.subUrl = "api/lock/getkeyboxbonfigllist";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }
}
