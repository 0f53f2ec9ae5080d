/*
 * Builds the request for the list of countries and their calling codes. The request can run before
 * sign-in: it sends an empty map and adds only the base fields through autoAddBasePara, with no
 * user id or token.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request builder for the country calling codes; NationListEntity parses the reply.
 */
public class NationListApi extends BaseApiEntity {
    public NationListApi(Context mContext) {
        this.mContext = mContext;
    }

    public static NationListApi getNationCode(Context mContext) {
        // The map stays empty. Assigning it before autoAddBasePara still gives that call a map to
        // work with.
        NationListApi result = new NationListApi(mContext);
        result.subUrl = "api/lock/getNationCode";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        result.parameters = paraMap;
        result.autoAddBasePara();
        return result;
    }
}
