package com.zalrozo.airbnk_guest.models;

import android.content.Context;

/**
 * Request builder for the disabled cards of a device; the reply is parsed as AllCardListApi's.
 */
public class AllDisabledCardListApi extends AllCardListApi {
    public AllDisabledCardListApi(Context mContext) {
        super(mContext);
    }

    public static AllDisabledCardListApi getAllCardsOfDevice(Context mContext, String sn) {
        return ofDevice(new AllDisabledCardListApi(mContext), "api/lock/getAllDisabledCardsOfDevice", sn);
    }
}
