package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Request factory and parser for signing in with a third-party (WeChat) account.
 */
public class ThirdUserProfileApi extends BaseApiEntity {
    public ThirdUserProfileApi(Context mContext) {
            super();
            this.mContext = mContext;
    }

    /**
     * type 1 signs in with the WeChat union id in openId; type 4 is the silent re-login, whose null
     * openId falls back to the stored union id. Like the other logins it sends no token.
     */
    public static ThirdUserProfileApi loginByThird(final Context context, final String openId, final int type) {
            ThirdUserProfileApi thirdUserProfileApi = new ThirdUserProfileApi(context);
            thirdUserProfileApi.subUrl = "api/lock/loginByThird";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("openId", BaseApiEntity.getNetParaString(openId, PreferenceHelper.getUnionId()));
            parameters.put("type", type);
            parameters.put("systemCode", "Android");
            thirdUserProfileApi.parameters = parameters;
            thirdUserProfileApi.autoAddBasePara();
            thirdUserProfileApi.autoAddDeviceId();
            thirdUserProfileApi.autoAddLocationInfo();
            return thirdUserProfileApi;
    }

    /**
     * Asks the WeChat user info (with its unionid) for the code of an accepted WeChat sign-in;
     * WXEntryActivity sends it. The reply is the user info JSON that WXUserInfoEntity reads.
     */
    public static ThirdUserProfileApi getWXUserInfo(final Context context, final String code) {
            ThirdUserProfileApi thirdUserProfileApi = new ThirdUserProfileApi(context);
            thirdUserProfileApi.subUrl = "api/lock/getWXUserInfo";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("code", BaseApiEntity.getNetParaString(code));
            thirdUserProfileApi.parameters = parameters;
            thirdUserProfileApi.autoAddBasePara();
            thirdUserProfileApi.autoAddDeviceId();
            return thirdUserProfileApi;
    }

    /**
     * Returns null for non-String or empty input. Nothing is saved here; the callers save
     * getUserInfo() when binding is 2.
     */
    public static ThirdUserProfile getEntitySuccessFromNet(Context mContext, Object jsonOject) {
            if (jsonOject instanceof String) {
                    String str = (String) jsonOject;
                    if (!TextUtils.isEmpty(str)) {
                            Gson gson = new Gson();
                            return gson.fromJson(str, new TypeToken<ThirdUserProfile>() {
                            }.getType());
                    }
            }
            return null;
    }

    /**
     * binding 1 = the third-party account is not bound to an account yet, 2 = bound; userInfo is
     * then the account's profile.
     */
    public static class ThirdUserProfile implements Serializable {
            private int binding;
            private UserProfileApi.UserProfileEntity userInfo;

            public int getBinding() {
                    return binding;
            }

            public UserProfileApi.UserProfileEntity getUserInfo() {
                    return userInfo;
            }
    }
}
