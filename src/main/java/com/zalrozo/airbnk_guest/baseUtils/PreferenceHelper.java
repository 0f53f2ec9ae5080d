/*
 * Static accessors over two private SharedPreferences files taken from the application instance.
 * "BaseInfo" holds session and login fields under fixed keys, such as token, user id, union id,
 * password, login account, email and phone, login mode, country code and a page count.
 * "newBaseInfo" is a free-form string store reached through getKeystr and saveKeystr, and the app
 * id and the per-lock restore-factory flags are built on it. Phone and email for the profile do
 * not live here: they are read from the UserProfileApi entity and written back to it. Every
 * SharedPreferences save uses commit, so it finishes before returning.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalrozo.airbnk_guest.activities.MyApp;
import com.zalrozo.airbnk_guest.models.UserProfileApi;

public class PreferenceHelper {

    /**
     * Returns an empty string when no token has been saved, which is also the value logOff stores.
     */
    public static String getToken() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString("TOKEN", "");
        }
        return "";
    }

    public static void saveToken(String token) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TOKEN", token);
        // commit writes before returning, and its boolean result is not used.
        editor.commit();
    }

    public static String getUserId() {

        String s = "";
        // Any exception thrown while opening or reading the preferences gives an empty string
        // instead of reaching the caller.
        try {
            SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                    "BaseInfo", Context.MODE_PRIVATE);
            if (pref != null) {
                s = pref.getString("USER_ID", "");
            }
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * The argument is stored under USER_ID. It is separate from LOGIN_ACCT, which saveLoginAcct
     * writes.
     */
    public static void saveUserId(String account) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("USER_ID", account);
        editor.commit();
    }

    /*账号*/
    public static void saveLoginAcct(String account) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("LOGIN_ACCT", account);
        editor.commit();
    }

    public static String getLoginAcct() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString("LOGIN_ACCT", "");
        }
        return "";
    }

    /*电话*/
    public static String getPhoneNumber(Context g) {

        // Reads the profile, not SharedPreferences. It returns null when there is no profile, and
        // may also return null when the profile has no phone.
        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(g);
        if (entity == null) {
            return null;
        }
        String phone = entity.getPhone();
        return phone;
    }

    public static void savePhoneNumber(String phoneNo, Context g) {

        // Without a stored profile the number is dropped and no profile is created. Otherwise the
        // whole entity is saved again with the new phone.
        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(g);
        if (entity == null) {
            return;
        }
        entity.setPhone(phoneNo);
        UserProfileApi.save(g, entity);
    }

    public static String getPhoneNumberNoSee(Context g) {

        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(g);
        if (entity == null) {
            return null;
        }

        String phone = entity.getPhone();
        // A null or empty phone gives null, so only a non-empty number is passed to
        // DataFactory.getSecurityPhoneNumber, whose result is returned.
        if (phone == null || TextUtils.isEmpty(phone) || phone.length() <= 0) {
            return null;
        }
        return DataFactory.getSecurityPhoneNumber(phone);
    }

    public static String getEmailNumber(Context g) {
        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(g);
        if (entity == null) {
            return null;
        }
        String email = entity.getEmail();
        return email;
    }

    public static void saveEmailNumber(String email, Context g) {

        // Same pattern as savePhoneNumber: no profile means nothing is saved, and otherwise the
        // whole entity is saved again.
        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(g);
        if (entity == null) {
            return;
        }
        entity.setEmail(email);
        UserProfileApi.save(g, entity);
    }

    public static String getPassword() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);

        // Returns an empty string when no password is stored, which is also what logOff stores.
        return pref.getString("USER_PASSWORD", "");
    }

    public static void savePassword(String password) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("USER_PASSWORD", password);
        editor.commit();
    }


    /**
     * Reads from "newBaseInfo", which is separate from "BaseInfo", so logOff leaves these keys
     * untouched. Any exception while reading gives an empty string.
     */
    public static String getKeystr(String key) {
        String GatwayID = "";
        try {
            SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                    "newBaseInfo", Context.MODE_PRIVATE);

            if (pref != null) {
                GatwayID = pref.getString(key, "");
            }
        } catch (Exception e) {
            GatwayID = "";
        }
        return GatwayID;
    }

    public static int getAppId() {

        int id = 0;
        try {
            String GatwayID = getKeystr("UserAppIdNew");
            // An empty or missing stored value gives 0. Otherwise the string is parsed as a
            // decimal int, so "42" becomes 42.
            if ("".equals(GatwayID)) {
                return id;
            }
            id = Integer.parseInt(GatwayID);
        } catch (Error e) {

        }

        return id;
    }

    /**
     * 获取lock是否恢复出厂的状态
     *
     * @param lockSn 锁的sn
     * @return true:锁被恢复出厂了
     */
    public static boolean getlockSnRestoreFactory(String lockSn) {
        boolean isRestoreFactory = false;

        // The key is the prefix plus the lock's sn, e.g. sn "A1" gives "lockSnRestoreFactoryA1".
        // Only the exact string "1" counts as true, and a missing value, "0" or any other text
        // reads as false.
        String isRestoreFactoryStr = getKeystr("lockSnRestoreFactory" + lockSn);
        if ("1".equals(isRestoreFactoryStr)) {
            isRestoreFactory = true;
        }

        return isRestoreFactory;
    }

    /**
     * 设置锁恢复出厂状态
     *
     * @param lockSn          锁的sn
     * @param isRestoreFactor 是否恢复出厂
     */
    public static void setlockSnRestoreFactory(String lockSn, String isRestoreFactor) {
        // The value is stored as given, and getlockSnRestoreFactory reads back true only for "1".
        saveKeystr("lockSnRestoreFactory" + lockSn, isRestoreFactor);
    }

    public static int getlockSupportRestoreFactory(String lockSn) {

        int isRestoreFactory = -1;
        // Three states: "1" gives 1 and "0" gives 0, while a missing key or any other string gives
        // -1, so callers can tell an unknown lock from one marked as not supported.
        String isRestoreFactoryStr = getKeystr("lockSnSupportRestoreFactory" + lockSn);
        if ("1".equals(isRestoreFactoryStr)) {
            isRestoreFactory = 1;
        } else if ("0".equals(isRestoreFactoryStr)) {
            isRestoreFactory = 0;
        }
        return isRestoreFactory;
    }

    public static void setlockSupportRestoreFactory(String lockSn, String isRestoreFactor) {
        saveKeystr("lockSnSupportRestoreFactory" + lockSn, isRestoreFactor);
    }


    /**
     * Shared writer for every "newBaseInfo" key, including the per-lock flags. It has no null
     * check, unlike getKeystr.
     */
    public static void saveKeystr(String key, String value) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "newBaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveLoginMode(int loginmode) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("LOGIN_MODE", loginmode);
        editor.commit();
    }

    public static int getLoginMode() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            // Defaults to 0 when no login mode has been saved. logOff does not reset it.
            return pref.getInt("LOGIN_MODE", 0);
        }

        return 0;
    }

    public static void logOff(Context ct) {
        // Clears the token, user id, union id and password, and saves the profile as null. The
        // login account, login email and phone, country code and every "newBaseInfo" key are
        // kept.
        saveToken("");
        saveUserId("");
        saveUnionId("");
        savePassword("");
        UserProfileApi.save(ct, null);
    }

    public static boolean isUserNameEmpty(Context ctx) {

        // Returns true when there is no profile, or when its name is null or empty.
        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(ctx);
        if (entity == null) {
            return true;
        }
        String userName = entity.getName();

        if (userName == null) {
            return true;
        }
        return TextUtils.isEmpty(userName);
    }

    public static boolean isEmailAddressEmpty(Context ctx) {

        // Same checks as isUserNameEmpty, applied to the profile's email.
        UserProfileApi.UserProfileEntity entity = UserProfileApi.read(ctx);
        if (entity == null) {
            return true;
        }
        String mentaildress = entity.getEmail();

        if (mentaildress == null) {
            return true;
        }
        return TextUtils.isEmpty(mentaildress);
    }

    public static String getUnionId() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            // logOff clears this value to an empty string.
            return pref.getString("UNION_ID", "");
        }
        return "";
    }

    public static void saveUnionId(String unionid) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("UNION_ID", unionid);
        editor.commit();
    }

    public static String getCountryCode() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        // The country code is kept across logOff, and an empty string means it was never saved.
        return pref.getString("CountryCode", "");
    }

    public static void saveCountryCode(String code) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("CountryCode", code);
        editor.commit();
    }

    public static String getAccount() {

        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            // FAccount is its own key, separate from LOGIN_ACCT and USER_ID, so each of the three
            // account values is read and written on its own.
            return pref.getString("FAccount", "");
        }
        return "";
    }

    public static void saveAccount(String account) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("FAccount", account);
        editor.commit();
    }


    public static void saveLoginemail(String email) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // LOGIN_email is unrelated to the profile email that getEmailNumber and saveEmailNumber
        // use.
        editor.putString("LOGIN_email", email);
        editor.commit();
    }

    public static String getLoginemail() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString("LOGIN_email", "");
        }
        return "";
    }

    public static void saveLoginPhone(String phone) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // LOGIN_Phone is unrelated to the profile phone that savePhoneNumber writes, and logOff
        // keeps it.
        editor.putString("LOGIN_Phone", phone);
        editor.commit();


    }

    public static String getLoginPhone() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString("LOGIN_Phone", "");
        }
        return "";
    }

    public static void saveMiniErppage(int page) {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("MiniErppagecount", page);
        editor.commit();
    }

    public static int getMiniErppage() {
        SharedPreferences pref = MyApp.getInstance().getSharedPreferences(
                "BaseInfo", Context.MODE_PRIVATE);
        if (pref != null) {
            // Returns 0 when no page count has been saved.
            return pref.getInt("MiniErppagecount", 0);
        }

        return 0;
    }
}
