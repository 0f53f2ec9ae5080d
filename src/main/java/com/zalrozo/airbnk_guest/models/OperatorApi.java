/*
 * Builds the app's account, device, guest, password, link, card, fingerprint, key box and history
 * requests, and reads replies carrying fields into one OperatorEntity. Every builder creates an
 * instance, sets subUrl, fills a HashMap, assigns it to parameters, and only then calls the
 * base-class helper. Signed-in calls put PreferenceHelper.getUserId() first and end with
 * autoAddBaseParaWithToken. The four calls made before sign-in send no userId and end with
 * autoAddBasePara followed by autoAddDeviceId. Strings pass through getNetParaString, while ints,
 * longs and lists are put as they are.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request builders for the account, device and lock operations that have no reply model of
 * their own, and the parser for the few replies they carry (OperatorEntity).
 */
public class OperatorApi extends BaseApiEntity {
    public OperatorApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * phone is a phone number or an email address; countryCode is its calling code without "+", or
     * "mail" for an email address. The reply is a PicCode.
     */
    public static OperatorApi getIsPicCode(Context mContext, String phone, String countryCode) {
        // Sent before sign-in: no userId, base fields from autoAddBasePara, plus the device id
        // from autoAddDeviceId. Both values go as strings, so a calling code such as "34" is text,
        // not a number.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/getIsPicCode";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("phone", getNetParaString(phone));
        paraMap.put("countryCode", getNetParaString(countryCode));
        result.parameters = paraMap;
        result.autoAddBasePara();
        result.autoAddDeviceId();
        return result;
    }

    /**
     * Asks the server to send a verification code to the phone or email address. mark names the
     * use: 9 phone login, 10 email login, 3/6 forgotten password, 7/8 binding, 2 new mobile, 5 new email.
     */
    public static OperatorApi getVerifyCode(Context mContext, String phone, int mark, String token, String countryCode, String picuuid, String piccode) {
        // The token is an explicit argument placed in the map, because this call ends with
        // autoAddBasePara and autoAddDeviceId instead of autoAddBaseParaWithToken. mark is the
        // only raw int. picuuid and piccode always go through getNetParaString, even when no
        // captcha was shown.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/getVerifyCode";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("phone", getNetParaString(phone));
        paraMap.put("mark", mark);
        paraMap.put("token", getNetParaString(token));
        paraMap.put("countryCode", getNetParaString(countryCode));
        paraMap.put("picuuid", getNetParaString(picuuid));
        paraMap.put("piccode", getNetParaString(piccode));
        result.parameters = paraMap;
        result.autoAddBasePara();
        result.autoAddDeviceId();
        return result;
    }

    /**
     * The reply is the address of a captcha picture.
     */
    public static OperatorApi getpicCode(Context mContext, String uuid) {
        // Takes only a caller-chosen uuid. Like the other pre-sign-in calls, it has no userId and
        // adds the device id after the base fields.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/getpicCode";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("uuid", getNetParaString(uuid));
        result.parameters = paraMap;
        result.autoAddBasePara();
        result.autoAddDeviceId();
        return result;
    }

    /**
     * pwd is the new password as MD5; a phone account also needs countryCode, which the caller adds.
     */
    public static OperatorApi findPassword(Context mContext, String loginAcct, String pwd, String authCode) {
        // The account is named by loginAcct instead of userId, because it runs before sign-in. The
        // caller adds any countryCode to parameters after this returns, and the added entry sits
        // alongside the three strings put here.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/findPassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("loginAcct", getNetParaString(loginAcct));
        paraMap.put("pwd", getNetParaString(pwd));
        paraMap.put("authCode", getNetParaString(authCode));
        result.parameters = paraMap;
        result.autoAddBasePara();
        result.autoAddDeviceId();
        return result;
    }

    public static OperatorApi changePassword(Context mContext, String pwd) {
        // Only the new password is sent. The account comes from the stored userId, so the call
        // needs a signed-in session.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/changePassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("pwd", getNetParaString(pwd));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * mark 1 changes the mobile number, 2 the email address (phone then holds the address).
     */
    public static OperatorApi changePhoneToNew(Context mContext, String phone, String authCode, int mark, String countryCode) {
        // authCode is the verification code the user received for the new address. countryCode is
        // put for both marks, so an email change (mark 2) still sends whatever string it is given.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/changePhoneToNew";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("phone", getNetParaString(phone));
        paraMap.put("authCode", getNetParaString(authCode));
        paraMap.put("mark", mark);
        paraMap.put("countryCode", getNetParaString(countryCode));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi changeUserInfo(Context mContext, String userName, String unionId, int gender) {
        // All three profile fields are sent on every call, and none can be left out. gender goes
        // as a raw int, the names as strings.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/changeUserInfo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("userName", getNetParaString(userName));
        paraMap.put("unionId", getNetParaString(unionId));
        paraMap.put("gender", gender);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi logOff(Context mContext) {
        // Carries only userId and the base fields.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/logOff";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Fails with code 10021 when the account has no email address.
     */
    public static OperatorApi CheckAccountBindEmail(Context mContext) {
        // Carries only userId. The result is told by the reply code rather than by a body field.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/CheckAccountBindEmail";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi getUserinfoAppId(Context mContext) {
        // Carries only userId and the base fields.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/getUserinfoAppId";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi writeUserLogInfo(Context mContext, String content, String remark) {
        // content and remark are free text passed through getNetParaString. writeUserLogInfo1
        // posts content alone to its own endpoint.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/writeUserLogInfo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("content", getNetParaString(content));
        paraMap.put("remark", getNetParaString(remark));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi writeUserLogInfo1(Context mContext, String content) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/writeUserLogInfo1";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("content", getNetParaString(content));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 adds the device to the account, 2 deletes it, 3 renames it (with the gateway's Wi-Fi
     * account), 4 transfers it to toUserId. The lock settings are -1 when not given.
     */
    public static OperatorApi operateDevice(Context mContext, int type, String sn, String lockName, String groupId, String reserved1, String reserved2, String reserved3, String reserved4, String toUserId, String wifiaccount, int autoCloseMark, int autoCloseTime, int direction, int magnet, int magnetTime, int reservedMark, int autoSpin, int tongueTime, String lockcode) {
        // Every argument goes into the map whatever type is. A delete (type 2) therefore still
        // sends lockName, the four reserved strings, toUserId, wifiaccount and all eight lock
        // settings. Strings pass through getNetParaString and the settings go as raw ints. The
        // serial travels under the key lockSn although the parameter is named sn.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/operateDevice";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("type", type);
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("lockName", getNetParaString(lockName));
        paraMap.put("groupId", getNetParaString(groupId));
        paraMap.put("reserved1", getNetParaString(reserved1));
        paraMap.put("reserved2", getNetParaString(reserved2));
        paraMap.put("reserved3", getNetParaString(reserved3));
        paraMap.put("reserved4", getNetParaString(reserved4));
        paraMap.put("toUserId", getNetParaString(toUserId));
        paraMap.put("wifiaccount", getNetParaString(wifiaccount));
        paraMap.put("autoCloseMark", autoCloseMark);
        paraMap.put("autoCloseTime", autoCloseTime);
        paraMap.put("direction", direction);
        paraMap.put("magnet", magnet);
        paraMap.put("magnetTime", magnetTime);
        paraMap.put("reservedMark", reservedMark);
        paraMap.put("autoSpin", autoSpin);
        paraMap.put("tongueTime", tongueTime);
        paraMap.put("lockcode", getNetParaString(lockcode));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * mark 1 names an own or shared lock, 2 a guest room (guestId).
     */
    public static OperatorApi changeNoteName(Context mContext, String lockSn, String lockName, int mark, String guestId) {
        // guestId is put for both marks, so renaming an own lock (mark 1) still sends it through
        // getNetParaString.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/changeNoteName";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("lockName", getNetParaString(lockName));
        paraMap.put("mark", mark);
        paraMap.put("guestId", getNetParaString(guestId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * mark 1 leaves a lock shared as member, 2 removes a guest room (guestId).
     */
    public static OperatorApi deleteSharedLock(Context mContext, String lockSn, int mark, String guestId) {
        // Uses the same keys as changeNoteName minus lockName. guestId is sent even when mark is
        // 1.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteSharedLock";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("mark", mark);
        paraMap.put("guestId", getNetParaString(guestId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 = own device, 2 = guest room.
     */
    public static OperatorApi noticeAfterClick(Context mContext, String lockSn, int type, String guestId, String inviteRecordId) {
        // type is an int, and guestId and inviteRecordId are strings sent for either type.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeAfterClick";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("type", type);
        paraMap.put("guestId", getNetParaString(guestId));
        paraMap.put("inviteRecordId", getNetParaString(inviteRecordId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * -1 keeps a setting unchanged.
     */
    public static OperatorApi noticeAfterConfiguration(Context mContext, String lockSn, int autoCloseMark, int autoCloseTime, int direction, int magnet, int magnetTime, int reservedMark, int autoSpin, int tongueTime, String turnTime) {
        // Sends the same eight integer settings, in the same order, as operateDevice. turnTime is
        // added as the one setting sent as a string.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeAfterConfiguration";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("autoCloseMark", autoCloseMark);
        paraMap.put("autoCloseTime", autoCloseTime);
        paraMap.put("direction", direction);
        paraMap.put("magnet", magnet);
        paraMap.put("magnetTime", magnetTime);
        paraMap.put("reservedMark", reservedMark);
        paraMap.put("autoSpin", autoSpin);
        paraMap.put("tongueTime", tongueTime);
        paraMap.put("turnTime", getNetParaString(turnTime));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi checkBeforSetWifimark(Context mContext, String lockSn) {
        // Sends only userId and lockSn. noticeAfterSetWifimark adds the int wifiMark for the same
        // lock.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/checkBeforSetWifimark";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * wifiMark goes as a raw int next to the string lockSn.
     */
    public static OperatorApi noticeAfterSetWifimark(Context mContext, String lockSn, int wifiMark) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeAfterSetWifimark";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("wifiMark", wifiMark);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * mark 1 sends the lock state to the gateway, 2 stops it.
     */
    public static OperatorApi noticeAfterSetStategateway(Context mContext, String lockSn, String gateway, int mark) {
        // gateway and lockSn go through getNetParaString, and mark is a raw int.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeAfterSetStategateway";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("gateway", getNetParaString(gateway));
        paraMap.put("mark", mark);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * The reply's upgradeType is "1" when newer firmware exists.
     */
    public static OperatorApi checkActrueFirmwareVersionNew(Context mContext, String lockSn, int boardModel, int lversionOfSoft, String sversionOfSoft) {
        // boardModel and lversionOfSoft are ints here but Strings in noticeAfterUpgrade, so the
        // same values reach the two endpoints as a number and as text. sversionOfSoft is a string
        // in both.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/checkActrueFirmwareVersionNew";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("boardModel", boardModel);
        paraMap.put("lversionOfSoft", lversionOfSoft);
        paraMap.put("sversionOfSoft", getNetParaString(sversionOfSoft));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi getDownloadUrl(Context mContext, String lockSn) {
        // Sends only lockSn. OperatorEntity has a downloadUrl field for an address in the reply.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/getDownloadUrl";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi noticeBeforeUpgrade(Context mContext, String lockSn, int upgradeType) {
        // upgradeType is sent as an int here, while OperatorEntity.getUpgradeType returns a String
        // such as "1".
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeBeforeUpgrade";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("upgradeType", upgradeType);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi noticeAfterUpgrade(Context mContext, String lockSn, String boardModel, String lversionOfSoft, String sversionOfSoft) {
        // Sends all three firmware values as strings through getNetParaString.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeAfterUpgrade";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("boardModel", getNetParaString(boardModel));
        paraMap.put("lversionOfSoft", getNetParaString(lversionOfSoft));
        paraMap.put("sversionOfSoft", getNetParaString(sversionOfSoft));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi uploadActrueFirmwareVersion(Context mContext, String lockSn, String deviceType, String boardModel, String sversionOfSoft) {
        // Sends all four values as strings, including deviceType and boardModel. Unlike
        // checkActrueFirmwareVersionNew, it sends no lversionOfSoft.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/uploadActrueFirmwareVersion";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("deviceType", getNetParaString(deviceType));
        paraMap.put("boardModel", getNetParaString(boardModel));
        paraMap.put("sversionOfSoft", getNetParaString(sversionOfSoft));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi uploadPwdmoduleInfo(Context mContext, String lockSn, String otpsn, String otpversion) {
        // otpsn and otpversion are strings sent next to the lock serial.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/uploadPwdmoduleInfo";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("otpsn", getNetParaString(otpsn));
        paraMap.put("otpversion", getNetParaString(otpversion));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi getsmartlockotptokenSN(Context mContext, String sn) {
        // The get, edit and delete token-serial calls all send the device under the key lockSn.
        // Only EditsmartlockotptokenSN adds tokensn.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/getsmartlockotptokenSN";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi checkotptokenpassword(Context mContext, String tokensn, String tokenpwd) {
        // The only token call without lockSn. The token is named by tokensn alone, and tokenpwd is
        // sent as a string.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/checkotptokenpassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("tokensn", getNetParaString(tokensn));
        paraMap.put("tokenpwd", getNetParaString(tokenpwd));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi EditsmartlockotptokenSN(Context mContext, String sn, String tokensn) {
        // tokensn is sent next to the lock serial.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/EditsmartlockotptokenSN";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("tokensn", getNetParaString(tokensn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi deletesmartlockotptokenSN(Context mContext, String sn) {
        // Carries only the lock serial and userId.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deletesmartlockotptokenSN";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 links childDeviceSn to the device sn, 2 unlinks it; associatedType 1 = fingerprint
     * controller, 2 = gateway.
     */
    public static OperatorApi noticeAfterAssociatedLock(Context mContext, int type, String sn, String childDeviceSn, int associatedType, String reserved1, String reserved2, String reserved3, String reserved4) {
        // type and associatedType are raw ints. For example, linking a gateway sends type 1 with
        // associatedType 2. The four reserved strings are always sent.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/noticeAfterAssociatedLock";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("type", type);
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("childDeviceSn", getNetParaString(childDeviceSn));
        paraMap.put("associatedType", associatedType);
        paraMap.put("reserved1", getNetParaString(reserved1));
        paraMap.put("reserved2", getNetParaString(reserved2));
        paraMap.put("reserved3", getNetParaString(reserved3));
        paraMap.put("reserved4", getNetParaString(reserved4));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 opens the lock through the gateway, 2 closes it.
     */
    public static OperatorApi lockOrUnlockChildDevice(Context mContext, int type, String gateway, String lockSn, String uuid) {
        // type is the first argument here but the last in connectOrDisconnectChildDevice, which
        // takes the same other values. Switching between the two calls needs the arguments
        // reordered.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/lockOrUnlockChildDevice";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("type", type);
        paraMap.put("gateway", getNetParaString(gateway));
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("uuid", getNetParaString(uuid));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 asks the gateway to connect to the lock and report its state, 2 releases it.
     */
    public static OperatorApi connectOrDisconnectChildDevice(Context mContext, String gateway, String lockSn, String uuid, int type) {
        // gateway, lockSn and uuid are strings, and type is a raw int placed after them.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/connectOrDisconnectChildDevice";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("gateway", getNetParaString(gateway));
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("uuid", getNetParaString(uuid));
        paraMap.put("type", type);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * contactType 1 = phone (the caller adds countryCode), 2 = email. The reply is "" or a Tipsmessage.
     */
    public static OperatorApi addGuest1(Context mContext, String lockSn, String contact, int contactType, long startTime, long endTime, int openLog, String isShare, String remark) {
        // startTime and endTime are sent as longs, while editGuest sends them as strings together
        // with lockTimeZoneSend. isShare is a string and openLog an int.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addGuest1";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("contact", getNetParaString(contact));
        paraMap.put("contactType", contactType);
        paraMap.put("startTime", startTime);
        paraMap.put("endTime", endTime);
        paraMap.put("openLog", openLog);
        paraMap.put("isShare", getNetParaString(isShare));
        paraMap.put("remark", getNetParaString(remark));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi editGuest(Context mContext, String lockSn, String startTime, String endTime, int openLog, int keyEffective, String guestId, String lockTimeZoneSend) {
        // The times arrive as strings and pass through getNetParaString. openLog and keyEffective
        // go as raw ints.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/editGuest";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("startTime", getNetParaString(startTime));
        paraMap.put("endTime", getNetParaString(endTime));
        paraMap.put("openLog", openLog);
        paraMap.put("keyEffective", keyEffective);
        paraMap.put("guestId", getNetParaString(guestId));
        paraMap.put("lockTimeZoneSend", getNetParaString(lockTimeZoneSend));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi deleteGuest(Context mContext, String lockSn, String guestId) {
        // The guest entry is named by guestId within lockSn.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteGuest";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("guestId", getNetParaString(guestId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi resetTodayKey(Context mContext, String lockSn) {
        // Carries only userId and lockSn.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/resetTodayKey";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi shareKey(Context mContext, String lockSn, String contact, int contactType, String guestId) {
        // The guest entry guestId is shared with contact, whose kind is given by the int
        // contactType.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/shareKey";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("contact", getNetParaString(contact));
        paraMap.put("contactType", contactType);
        paraMap.put("guestId", getNetParaString(guestId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 disables the share, 2 enables it, 3 deletes it.
     */
    public static OperatorApi operateShareKey(Context mContext, String lockSn, String contact, int type, String guestId) {
        // The share is identified by contact and guestId together. For example, deleting it sends
        // type 3 with both.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/operateShareKey";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("contact", getNetParaString(contact));
        paraMap.put("type", type);
        paraMap.put("guestId", getNetParaString(guestId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * The reply is "" or a Tipsmessage.
     */
    public static OperatorApi addMember(Context mContext, String lockSn, String contact, int contactType, String permissions, String remarks) {
        // Targets a person by contact and contactType and sends the note under the key remarks.
        // operateMember instead targets memberUserId and uses the key remark.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addMember";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("contact", getNetParaString(contact));
        paraMap.put("contactType", contactType);
        paraMap.put("permissions", getNetParaString(permissions));
        paraMap.put("remarks", getNetParaString(remarks));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 adds the user as member, 2 deletes the member, 3 edits permissions and remark.
     */
    public static OperatorApi operateMember(Context mContext, String lockSn, String memberUserId, String permissions, int type, String remark) {
        // permissions is a string, the same type ManagersEntity.getPermissions returns. type is a
        // raw int.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/operateMember";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("memberUserId", getNetParaString(memberUserId));
        paraMap.put("permissions", getNetParaString(permissions));
        paraMap.put("type", type);
        paraMap.put("remark", getNetParaString(remark));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 0 = permanent, 1 = valid from startTime to endTime (epoch milliseconds).
     */
    public static OperatorApi addpassword(Context mContext, String sn, int pwdindex, int type, long startTime, long endTime, String password, String onetimeuse, String pwdremarks) {
        // The device goes under the key sn here and in the other password calls, not lockSn.
        // pwdindex is an int, while wifiSetPwd sends it as a string. The two times are sent even
        // when type is 0.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addpassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("sn", getNetParaString(sn));
        paraMap.put("pwdindex", pwdindex);
        paraMap.put("type", type);
        paraMap.put("startTime", startTime);
        paraMap.put("endTime", endTime);
        paraMap.put("password", getNetParaString(password));
        paraMap.put("onetimeuse", getNetParaString(onetimeuse));
        paraMap.put("pwdremarks", getNetParaString(pwdremarks));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * passwordId names one password of the device sn.
     */
    public static OperatorApi deletepassword(Context mContext, String sn, String passwordId) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deletepassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("sn", getNetParaString(sn));
        paraMap.put("passwordId", getNetParaString(passwordId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sends only the device serial under sn and userId.
     */
    public static OperatorApi deleteAllpassword(Context mContext, String sn) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteAllpassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("sn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    public static OperatorApi wifiSetPwd(Context mContext, String gateway, String sn, String pwdindex, String password, int type, long startTime, long endTime, String uuid, String onetimeuse, String pwdremarks) {
        // Takes addpassword's fields plus gateway and uuid. pwdindex is a string here, and the
        // times are longs.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/wifiSetPwd";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("gateway", getNetParaString(gateway));
        paraMap.put("sn", getNetParaString(sn));
        paraMap.put("pwdindex", getNetParaString(pwdindex));
        paraMap.put("password", getNetParaString(password));
        paraMap.put("type", type);
        paraMap.put("startTime", startTime);
        paraMap.put("endTime", endTime);
        paraMap.put("uuid", getNetParaString(uuid));
        paraMap.put("onetimeuse", getNetParaString(onetimeuse));
        paraMap.put("pwdremarks", getNetParaString(pwdremarks));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 deletes all passwords, 0 the one passwordId.
     */
    public static OperatorApi wifiDeletePwd(Context mContext, String gateway, String sn, String pwdindex, int type, String uuid, String passwordId) {
        // passwordId and pwdindex are sent even when type 1 deletes all passwords.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/wifiDeletePwd";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("gateway", getNetParaString(gateway));
        paraMap.put("sn", getNetParaString(sn));
        paraMap.put("pwdindex", getNetParaString(pwdindex));
        paraMap.put("type", type);
        paraMap.put("uuid", getNetParaString(uuid));
        paraMap.put("passwordId", getNetParaString(passwordId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sends only userId and the serial under sn.
     */
    public static OperatorApi checkisUserpassword(Context mContext, String sn) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/checkisUserpassword";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("sn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * urltype "1" = unlock link, "3" = one-time-code link.
     */
    public static OperatorApi addlockurl(Context mContext, String sn, String gateway, long startTime, long endTime, String onetimeuse, String urltype, String remarks, String keyNo) {
        // The serial goes under lockSn although the parameter is named sn. The times are longs,
        // like LockUrlEntity's. onetimeuse is a string here, while LockUrlEntity.getOnetimeuse
        // returns an int.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addlockurl";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("gateway", getNetParaString(gateway));
        paraMap.put("startTime", startTime);
        paraMap.put("endTime", endTime);
        paraMap.put("onetimeuse", getNetParaString(onetimeuse));
        paraMap.put("urltype", getNetParaString(urltype));
        paraMap.put("remarks", getNetParaString(remarks));
        paraMap.put("keyNo", getNetParaString(keyNo));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * fid names one link, the same field LockUrlEntity carries.
     */
    public static OperatorApi deletelockurl(Context mContext, String lockSn, String fid) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deletelockurl";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("fid", getNetParaString(fid));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Differs from deleteAlllockotpurl only in endpoint, matching the geturllist and getotpurllist
     * pair of LockUrlApi.
     */
    public static OperatorApi deleteAlllockurl(Context mContext, String lockSn) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteAlllockurl";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Clears the one-time-code links of lockSn. The keys match deleteAlllockurl.
     */
    public static OperatorApi deleteAlllockotpurl(Context mContext, String lockSn) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteAlllockotpurl";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sent with ApiClient.jsonRequest. type 1 = opened, 6 = closed, 8 = one-time code fetched.
     */
    public static OperatorApi uploadDoorHistory(Context mContext, String lockSn, String remark, int type, String uuId) {
        // The endpoint is uploadDoorHis, not the method's name, and the key uuId has a capital I.
        // Both must match the server exactly.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/uploadDoorHis";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("remark", getNetParaString(remark));
        paraMap.put("type", type);
        paraMap.put("uuId", getNetParaString(uuId));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sent with ApiClient.jsonRequest; each record holds time (epoch milliseconds) and type.
     */
    public static OperatorApi uploadDoorHistoryNew(Context mContext, String lockSn, List<Map<String, Object>> recordList) {
        // recordList is put as the list object itself, not through getNetParaString, which is why
        // it needs a JSON body. A null list is stored as null.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/uploadDoorHistoryNew";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("recordList", recordList);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sends one record: deviceId as a string and type as a raw int.
     */
    public static OperatorApi uploadlockHistoryV6(Context mContext, String lockSn, String deviceId, int type) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/uploadlockHistoryV6";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("deviceId", getNetParaString(deviceId));
        paraMap.put("type", type);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sent with ApiClient.jsonRequest.
     */
    public static OperatorApi uploadlockHistoryNewV6(Context mContext, String lockSn, int maxId, List<LockRecordV6> recordList) {
        // The list reference is stored, not copied, so changes the caller makes before the request
        // goes out show up in it. maxId is a raw int.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/uploadlockHistoryNewV6";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("maxId", maxId);
        paraMap.put("recordList", recordList);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * fingerprintId and fingerprintName are strings, and type is a raw int.
     */
    public static OperatorApi addFingerprint(Context mContext, String sn, String fingerprintName, String fingerprintId, int type) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addFingerprint";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("fingerprintName", getNetParaString(fingerprintName));
        paraMap.put("fingerprintId", getNetParaString(fingerprintId));
        paraMap.put("type", type);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * The entry is named by id, not by fingerprintId as in addFingerprint.
     */
    public static OperatorApi editFingerprint(Context mContext, String sn, String fingerprintName, String id) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/editFingerprint";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("fingerprintName", getNetParaString(fingerprintName));
        paraMap.put("id", getNetParaString(id));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * id "-1" deletes all fingerprints of the device.
     */
    public static OperatorApi deleteFingerprint(Context mContext, String sn, String id) {
        // id is sent as a string, so the all-fingerprints value is the text "-1".
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteFingerprint";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("id", getNetParaString(id));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * type 1 writes the card to the device for startTime..endTime, 2 removes it, 3 disables
     * (mark1 1, mark2 1) or enables (0, 0) it, 4 resets it.
     */
    public static OperatorApi operateCard(Context mContext, String sn, String cardNo, String cardName, int type, long startTime, long endTime, int mark1, int mark2) {
        // All nine values are sent for every type, so a removal (type 2) still carries the time
        // window and both marks. Times are longs and cardNo is a string.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/operateCard";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("cardNo", getNetParaString(cardNo));
        paraMap.put("cardName", getNetParaString(cardName));
        paraMap.put("type", type);
        paraMap.put("startTime", startTime);
        paraMap.put("endTime", endTime);
        paraMap.put("mark1", mark1);
        paraMap.put("mark2", mark2);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sends only userId and the serial under lockSn.
     */
    public static OperatorApi clearAllDisabledCard(Context mContext, String sn) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/clearAllDisabledCard";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * fnumber is the compartment count that KeyBoxConfig later returns, and it is sent as a raw
     * int.
     */
    public static OperatorApi addKeyBoxConfig(Context mContext, String sn, int fnumber) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addKeyBoxConfig";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("fnumber", fnumber);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * fnumber is the compartment and type follows KeyBoxRecordEntity, with 1 for a key put in.
     * fremark is free text.
     */
    public static OperatorApi addKeyBoxRecord(Context mContext, String sn, int fnumber, int type, String fremark) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/addKeyBoxRecord";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("fnumber", fnumber);
        paraMap.put("type", type);
        paraMap.put("fremark", getNetParaString(fremark));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * fid is the value KeyBoxRecordEntity.getFid returns.
     */
    public static OperatorApi deleteKeyBoxRecord(Context mContext, String sn, String fid) {
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/deleteKeyBoxRecord";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("lockSn", getNetParaString(sn));
        paraMap.put("fid", getNetParaString(fid));
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Sent with ApiClient.jsonRequest. The members of lockSn are copied to lockCopySn; userIds
     * null copies none.
     */
    public static OperatorApi copyMember(Context mContext, String landlordId, String lockCopySn, String lockSn, List<String> userIds) {
        // landlordId is sent as a string next to the signed-in userId. userIds is put as the list
        // itself, like recordList in uploadDoorHistoryNew.
        OperatorApi result = new OperatorApi(mContext);
        result.subUrl = "api/lock/copyMember";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("landlordId", getNetParaString(landlordId));
        paraMap.put("lockCopySn", getNetParaString(lockCopySn));
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("userIds", userIds);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();
        return result;
    }

    /**
     * Unlike the list parsers, this has no length check and no try/catch. "{}" gives an entity
     * with state 0 and null strings, and a non-String or empty reply gives null. The literal
     * "null" also returns null. Malformed JSON throws Gson's JsonSyntaxException to the caller.
     */
    public static OperatorEntity getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                OperatorEntity result = gson.fromJson(objectStr, new TypeToken<OperatorEntity>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * The fields the replies of the OperatorApi requests carry; each reply fills only its own.
     */
    public static class OperatorEntity implements Serializable {
        /**
         * Gson sets the fields from matching keys. An absent key leaves state 0 and the strings
         * null, so a caller should read only the field its own request returns.
         */
        private String key;
        private int state;
        private String downloadUrl;
        private String sversionOfSoft;
        /**
         * A String, compared as text such as "1". It is not the int sent by noticeBeforeUpgrade.
         */
        private String upgradeType;
        private String token;
        private String userId;

        public String getKey() {
            return key;
        }

        public int getState() {
            return state;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getSversionOfSoft() {
            return sversionOfSoft;
        }

        public String getUpgradeType() {
            return upgradeType;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }
}
