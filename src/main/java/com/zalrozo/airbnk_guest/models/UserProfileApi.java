/*
 * Builds account and login requests, parses the server's user-profile replies, and keeps the
 * profile on the device. getUserInfo is the only factory here that calls autoAddBaseParaWithToken.
 * The login, registration and binding factories call autoAddBasePara instead, and also add the
 * device id and location. The parse methods decode a JSON string into UserProfileEntity and write
 * it through save. loginEntitySaveToken also stores userId, unionId, token and AppId in
 * PreferenceHelper. save and read round-trip the entity through Java serialization and Base64
 * under key "userInfo" of the private SharedPreferences file "Info".
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserProfileApi extends BaseApiEntity {
    /**
     * Stores the context in the inherited mContext field after base construction.
     */
    public UserProfileApi(Context mContext) {
            super();
            this.mContext = mContext;
    }


    /**
     * Sends only the stored userId; it is the one builder in this class that uses the
     * token-bearing base parameters.
     */
    public static UserProfileApi getUserInfo(final Context context) {
            UserProfileApi userInfoApi = new UserProfileApi(context);
            userInfoApi.subUrl = "api/lock/getUserInfo";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("userId",PreferenceHelper.getUserId());
            userInfoApi.parameters = parameters;
            userInfoApi.autoAddBaseParaWithToken();
            return userInfoApi;
    }


    /**
     * authCode and mark are sent as ints, while loginAcct passes through getNetParaString.
     * systemCode is fixed to "Android", and countryCode is sent as given.
     */
    public static UserProfileApi loginByAuthCode(final Context context,
                                                 final int authCode, final String loginAcct, final int mark,String countryCode) {
            UserProfileApi userProfileApi = new UserProfileApi(context);
            userProfileApi.subUrl = "api/lock/loginByAuthcode";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("mark", mark);
            parameters.put("authCode", authCode);

            parameters.put("loginAcct",
            BaseApiEntity.getNetParaString(loginAcct));
            parameters.put("systemCode", "Android");
            parameters.put("countryCode",countryCode);

            if(!"".equals(""))
            {
                parameters.put("appType","");
            }
            userProfileApi.parameters = parameters;
            // The base parameters are added before location and device id; this factory has no
            // token step.
            userProfileApi.autoAddBasePara();
            userProfileApi.autoAddLocationInfo();
            userProfileApi.autoAddDeviceId();
            return userProfileApi;
    }

    /**
     * Registration sends account, name and password, each through getNetParaString. It adds the
     * device id before location, the reverse of loginByAuthCode.
     */
    public static UserProfileApi RegisterAccount(final Context context,
                                                 final String loginAccount, final String userName, final String password) {
            UserProfileApi userProfileApi = new UserProfileApi(context);
            userProfileApi.subUrl = "api/lock/RegisterAccount";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("loginAccount", getNetParaString(loginAccount));
            parameters.put("userName", getNetParaString(userName));
            parameters.put("password", getNetParaString(password));
            parameters.put("systemCode", "Android");
            if(!"".equals(""))
            {
                parameters.put("appType","");
            }
            userProfileApi.parameters = parameters;
            userProfileApi.autoAddBasePara();
            userProfileApi.autoAddDeviceId();
            userProfileApi.autoAddLocationInfo();
            return userProfileApi;
    }

    /**
     * Password login uses the same base, device-id and location steps as registration. The
     * password is sent under the key "pwd".
     */
    public static UserProfileApi loginByPassword(final Context context,final String loginAcct, final String pwd,String countryCode)
    {
            UserProfileApi userProfileApi = new UserProfileApi(context);
            userProfileApi.subUrl = "api/lock/loginByPwd";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("loginAcct", BaseApiEntity.getNetParaString(loginAcct));
            parameters.put("pwd", BaseApiEntity.getNetParaString(pwd));
            parameters.put("countryCode",countryCode);
            parameters.put("systemCode", "Android");
            userProfileApi.parameters = parameters;
            userProfileApi.autoAddBasePara();
            userProfileApi.autoAddDeviceId();
            userProfileApi.autoAddLocationInfo();
            return userProfileApi;
    }


    /**
     * Every string argument, including authCode, is wrapped with getNetParaString, while mark1 and
     * mark2 go as ints.
     */
    public static UserProfileApi bindAccount(final Context context, final String loginAcct,final int mark1,final int mark2,final String phone, final String email,final String authCode)
    {
            UserProfileApi userProfileApi = new UserProfileApi(context);
            userProfileApi.subUrl = "api/lock/binding";
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("loginAcct", BaseApiEntity.getNetParaString(loginAcct));
            parameters.put("authCode", BaseApiEntity.getNetParaString(authCode));
            parameters.put("phone", BaseApiEntity.getNetParaString(phone));
            parameters.put("email", BaseApiEntity.getNetParaString(email));
            parameters.put("mark1", mark1);
            parameters.put("mark2", mark2);
            userProfileApi.parameters = parameters;
            userProfileApi.autoAddBasePara();
            userProfileApi.autoAddDeviceId();
            userProfileApi.autoAddLocationInfo();
            return userProfileApi;
    }


    /**
     * Profile holder with plain accessors; the parse methods below return a new entity and do not
     * set this field.
     */
    private UserProfileEntity data;

    public UserProfileEntity getData() {
            return data;
    }

    public void setData(UserProfileEntity data) {
            this.data = data;
    }

    /**
     * Gson fills these fields by name, so the reply's key must be "AppId" with a capital A for the
     * app id to be read.
     */
    public class UserProfileEntity  implements Serializable {

            private String name;
            private String headPic;
            private String phone;
            private String email;
            private int gender = 0;
            private String pwd;
            private String unionId;
            private String userId;
            private String token;
            private int markFirst;
            private String AppId;
            private String faccount;

            /**
             * getFaccount, getHeadPic and getEmail return their values through getNetParaString,
             * while the other getters return the raw field.
             */
            public String getFaccount() {
            return BaseApiEntity.getNetParaString(faccount);
        }

            public void setFaccount(String faccount) {
            this.faccount = faccount;
        }

            public String getAppId() {
            return AppId;
        }

            public void setAppId(String appId) {
            AppId = appId;
        }

            public String getName() {
                    return name;
            }

            public void setName(String name) {
                    this.name = name;
            }

            public String getHeadPic() {
                    return BaseApiEntity.getNetParaString(headPic);
            }

            public void setHeadPic(String headPic) {
                    this.headPic = headPic;
            }

            public String getPhone() {
                    return phone;
            }

            public void setPhone(String phone) {
                    this.phone = phone;
            }

            public int getGender() {
                    return gender;
            }

            public void setGender(int gender) {
                    this.gender = gender;
            }

            public String getPwd() {
                    return pwd;
            }

            public void setPwd(String pwd) {
                    this.pwd = pwd;
            }

            public String getUnionId() {
                    return unionId;
            }

            public void setUnionId(String unionId) {
                    // The setter persists the union id to PreferenceHelper as a side effect. Gson
                    // assigns fields directly without calling setters, so parsing a reply does not
                    // trigger this.
                    PreferenceHelper.saveUnionId(getNetParaString(unionId));
                    this.unionId = unionId;
            }

            public String getUserId() {
                    return userId;
            }

            public void setUserId(String userId) {
                    this.userId = userId;
            }

            public String getToken() {
                    return token;
            }

            public void setToken(String token) {
                    // Like setUnionId, calling this saves the token to PreferenceHelper before
                    // updating the field, and Gson parsing bypasses it.
                    PreferenceHelper.saveToken(getNetParaString(token));
                    this.token = token;
            }

            public String getEmail() {
                    return BaseApiEntity.getNetParaString(email);
            }

            public void setEmail(String email) {
                    this.email = email;
            }

            public int getMarkFirst() {
                    return markFirst;
            }

            public void setMarkFirst(int markFirst) {
                    this.markFirst = markFirst;
            }
    }

    /**
     * Parses the reply and saves the whole entity to SharedPreferences before returning it. It
     * returns null for a non-String, an empty string or a null parse result, and saves nothing in
     * those cases.
     */
    public static UserProfileEntity getEntitySuccessFromNet(Context mContext,
                                                            Object jsonOject) {
            if (jsonOject instanceof String) {
                    String str = (String) jsonOject;
                    if (!TextUtils.isEmpty(str)) {
                            Gson gson = new Gson();
                            UserProfileEntity mUserProfileEntity = gson
                                            .fromJson(str,
                                                            new TypeToken<UserProfileEntity>() {
                                                            }.getType());

                            if (mUserProfileEntity != null) {
                                    save(mContext, mUserProfileEntity);
                                    return mUserProfileEntity;
                            }
                    }
            }
            return null;
    }

    public static boolean loginEntitySaveToken(Context mContext,
                                               Object jsonOject) {
            if (jsonOject instanceof String) {
                    String str = (String) jsonOject;
                    if (!TextUtils.isEmpty(str)) {
                            Gson gson = new Gson();
                            UserProfileEntity mUserProfileEntity = gson
                                            .fromJson(str,
                                                            new TypeToken<UserProfileEntity>() {
                                                            }.getType());

                            // A login reply counts only if it parses and carries a non-empty
                            // userId. Otherwise the method returns false and nothing is persisted.
                            if (mUserProfileEntity != null
                                 && !TextUtils.isEmpty(mUserProfileEntity.getUserId())) {
                                    save(mContext, mUserProfileEntity);
                                    // After the serialized entity is saved, unionId, userId and
                                    // token are each stored separately through getNetParaString.
                                    PreferenceHelper.saveUnionId(
                                            getNetParaString(mUserProfileEntity.getUnionId()));
                                    PreferenceHelper.saveUserId(
                                            getNetParaString(mUserProfileEntity.getUserId()));
                                    PreferenceHelper.saveToken(
                                            getNetParaString(mUserProfileEntity.getToken()));
                                    // The app id is stored as is, without getNetParaString, under
                                    // the key "UserAppIdNew".
                                    PreferenceHelper.saveKeystr("UserAppIdNew",mUserProfileEntity.getAppId());
                                    return true;
                            }
                    }
            }
            return false;
    }

    // 开始保存bean到xml中
    public static boolean save(Context c, UserProfileEntity user) {
            // Uses the private preferences file "Info". Each write goes through commit, which
            // writes synchronously, and its boolean result is ignored.
            SharedPreferences sp = c.getSharedPreferences("Info",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (user == null) {
                    editor.putString("userInfo", "");
                    editor.commit();
            }
            // The entity is written with Java serialization into memory, so the stored text is
            // Base64 of the serialized bytes.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                    ObjectOutputStream os = new ObjectOutputStream(bos);
                    os.writeObject(user);

                    // Base64.DEFAULT may insert line breaks, and read decodes with the same flag,
                    // so the two must stay matched.
                    String userBase64 = Base64.encodeToString(bos.toByteArray(),
                                    Base64.DEFAULT);
                    editor.putString("userInfo", userBase64);
                    editor.commit();
            } catch (IOException e) {
                    editor.putString("userInfo", "");
                    editor.commit();
                    return false;
            }
            return true;
    }

    // 从xml中读取出bean
    public static final UserProfileEntity read(Context c) {
            SharedPreferences sp = c.getSharedPreferences("Info",
                            Context.MODE_PRIVATE);
            // 如果没有则返回null
            if (sp == null) {
                    return null;
            }
            // Reverses save: it reads the Base64 text under "userInfo", decodes it and
            // deserializes it back into a UserProfileEntity.
            String userBase64 = sp.getString("userInfo", "");
            byte[] base64Bytes = Base64.decode(userBase64.getBytes(),
                            Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            UserProfileEntity user = null;
            try {
                    ObjectInputStream is = new ObjectInputStream(bais);
                    user = (UserProfileEntity) is.readObject();
            } catch (ClassNotFoundException e) {
                    return null;
            } catch (IOException e) {
                    return null;
            }
            return user;
    }
}
