/*
 * Builds a request descriptor that asks the server for lock command data from a lock serial, an
 * advertising string, a command type and a command payload, and reads the reply as raw text.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class BleCmdDataApi extends BaseApiEntity {

    public BleCmdDataApi(Context context) {
        mContext = context;
    }

    public static BleCmdDataApi getBleCmdData(Context context,String lockSn,String advString,int cmdType,String cmdData) {
        BleCmdDataApi registerApi = new BleCmdDataApi(context);
        registerApi.setSubUrl("api/lock/getdevicecmdserver");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceHelper.getUserId());
        params.put("lockSn", getNetParaString(lockSn));
        // Only lockSn is normalised; AdvString and cmddata go in as given, null included.
        params.put("AdvString", advString);
        params.put("cmdtype", cmdType);
        params.put("cmddata", cmdData);
        registerApi.setParameters(params);
        registerApi.autoAddBaseParaWithToken();
        return registerApi;
    }
    /**
     * A non-empty String reply is returned unchanged; anything else, null included, yields an
     * empty string.
     */
    public static String getStringFromNet(Object object) {
        if (object instanceof String && !TextUtils.isEmpty((String) object)) {
            return (String) object;
        }
        return "";
    }
}
