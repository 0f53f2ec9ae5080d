/*
 * Builds the signed-in request that agrees to or refuses one request to use a lock. It sends the
 * user id, the lock serial, the request id and the answer, then adds the base fields with
 * autoAddBaseParaWithToken.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;

import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Request builder for the answer to a request to use a lock.
 */
public class OperateLockApplyMessageApi extends BaseApiEntity {
    public OperateLockApplyMessageApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * type 0 agrees, 1 refuses.
     */
    public static OperateLockApplyMessageApi operateLockApplyMessage(Context mContext, String lockSn, String id, int type) {
        // id and lockSn are strings put through getNetParaString, and type goes as a raw int.
        OperateLockApplyMessageApi result = new OperateLockApplyMessageApi(mContext);
        result.subUrl = "api/lock/operateLockApplyMessage";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("id", getNetParaString(id));
        paraMap.put("type", type);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }
}
