package com.zalrozo.codelib;

import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.codelib.bluetoothKeyUtils.PackMaker1;
import com.zalrozo.codelib.models.SendInfoEntity;
import com.zalrozo.locklib.datafactory.OTAFactory;

/**
 * 蓝牙指令: each method returns the packet for LockManager.sendDirective as an upper-case hex
 * string, or null when PackMaker1 cannot build it.
 * advData is lockerModel.getAdv().getData(): the lock's event counter in it signs the packet, so it
 * must come from the latest GetAdvCode reply. bindingKey signs the packet (and is the main key),
 * manufactureKey encrypts its body.
 */
public class MainApi {

    /** 密钥类型：主密钥 */
    private static final int KEY_TYPE = 3;

    private static SendInfoEntity sendInfo(String advData, String bindingKey, String sn, String manufactureKey) {
        LockerAdvertising adv = new LockerAdvertising(Methods.hexStr2Byte(advData));
        SendInfoEntity obj = new SendInfoEntity();
        obj.setRoomMainKey(bindingKey);
        obj.setOldMainKey(bindingKey);
        obj.setManufactureKey(manufactureKey);
        if (sn != null) {
            obj.setSerialNumber(sn);
        } else if (adv.getSerialNumber() != null) {
            obj.setSerialNumber(adv.getSerialNumber());
        }
        obj.setLockEvents((int) adv.getLockEvents());
        obj.setBABA(adv.isBABA());
        return obj;
    }

    private static String pack(SendInfoEntity obj, int command, int sub) {
        return OTAFactory.Bytes2HexString(PackMaker1.makePackageV3(obj, KEY_TYPE, command, sub));
    }

    /**
     * 开关锁: operation 1 opens, 2 closes. A non-zero utc (seconds) asks the lock to check its clock.
     */
    public static String lockOperation(String advData, String bindingKey, String sn, String manufactureKey, int operation, long utc) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setSystemTime((int) utc);
        return pack(obj, 3, operation == 1 ? 17 : 18);
    }

    /**
     * V6 开关锁, which also names who opens: the app or the WiFi gateway, the device id and the app id.
     */
    public static String lockOperationV6(String advData, String bindingKey, String sn, String manufactureKey, int operation,
                                         int isAppOrWifi, String deviceId, int appId, int utc) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setIsAppOrWifi(isAppOrWifi);
        obj.setDeviceId(deviceId);
        obj.setOperationId(appId);
        obj.setSystemTime(utc);
        return pack(obj, 3, operation == 1 ? 1019 : 1020);
    }

    /**
     * 同步锁的时间 (utc seconds)
     */
    public static String setLocalTime(String advData, String bindingKey, String manufactureKey, long utc) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setSystemTime((int) utc);
        return pack(obj, 1, 3);
    }

    /**
     * 同步密码时间: the 14-digit time code of the server.
     */
    public static String syncPwdTime(String advData, String bindingKey, String manufactureKey, String timeCode) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setTimeCode(timeCode);
        return OTAFactory.Bytes2HexString(PackMaker1.makePackageV3(KEY_TYPE, 3, 32, obj));
    }

    /**
     * 配置锁: direction, auto close, close time (10 s units), magnet switch and time, utc seconds,
     * auxiliary rotation.
     */
    public static String configLock(String advData, String bindingKey, String sn, String manufactureKey, int direction,
                                    int autoClose, int closeTime, int magnetClose, int magnetTime, long utc,
                                    int auxiliaryRotation) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setDirection(direction);
        obj.setAutoClose(autoClose);
        obj.setTimeOpenToClose1(closeTime);
        obj.setMagnetClose(magnetClose);
        obj.setMagnetTime(magnetTime);
        obj.setSystemTime((int) utc);
        obj.setAuxiliaryRotation(auxiliaryRotation);
        return pack(obj, 1, 6);
    }

    public static String updateTongueTime(String advData, String bindingKey, String sn, String manufactureKey,
                                          int tongueTime, int turntime) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setTongueTime(tongueTime);
        obj.setTurntime(turntime);
        return pack(obj, 1, 9);
    }

    public static String getLockConfigurationInfo(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 10);
    }

    public static String resetPosition(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 3, 8);
    }

    /**
     * 请求全部记录
     */
    public static String getLockRecords(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 3);
    }

    /**
     * 删除锁端记录
     */
    public static String deleteLockRecords(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 3, 6);
    }

    /**
     * 请求记录（新）: type, then the records from index from down to index to.
     */
    public static String getLockRecordsNew(String advData, String bindingKey, String manufactureKey, int recordType, int from, int to) {
        return pack(recordWindow(advData, bindingKey, manufactureKey, recordType, from, to), 2, 7);
    }

    public static String getLockRecordsNew_V2(String advData, String bindingKey, String manufactureKey, int recordType, int from, int to) {
        return pack(recordWindow(advData, bindingKey, manufactureKey, recordType, from, to), 2, 11);
    }

    private static SendInfoEntity recordWindow(String advData, String bindingKey, String manufactureKey, int recordType, int from, int to) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setGetRecordType(recordType);
        obj.setRecordStartIndex(from);
        obj.setRecordEndIndex(to);
        return obj;
    }

    /**
     * 更新记录数量: tells the lock how many records were read.
     */
    public static String updateLockRecordsNumber(String advData, String bindingKey, String manufactureKey, int recordType, int readedNumber) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setUpdateRecordType(recordType);
        obj.setReadedNumber(readedNumber);
        return pack(obj, 3, 7);
    }

    /**
     * V6 记录条数: type 0 asks for the count and the largest id.
     */
    public static String getRecordV4Count(String advData, String bindingKey, String sn, String manufactureKey) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setGetRecordType(0);
        return pack(obj, 2, 15);
    }

    /**
     * V6 记录: type 1 asks for the records from startIndex to endIndex.
     */
    public static String getRecordV4List(String advData, String bindingKey, String sn, String manufactureKey, int startIndex, int endIndex) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setGetRecordType(1);
        obj.setRecordStartIndex(startIndex);
        obj.setRecordEndIndex(endIndex);
        return pack(obj, 2, 15);
    }

    /**
     * 添加锁端密码: index, digits, validity in epoch milliseconds (sent in whole minutes) and
     * one-time use (1).
     */
    public static String addpassword(String advData, String bindingKey, String manufactureKey, int pwdindex, String password,
                                     long startTime, long endTime, int onetimeuse) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setPwdindex(pwdindex);
        obj.setPassword(password);
        obj.setStartTime(startTime / 1000 / 60);
        obj.setEndTime(endTime / 1000 / 60);
        obj.setOnetimeuse(onetimeuse);
        return pack(obj, 3, 64);
    }

    /**
     * 删除锁端密码: the one at pwdindex, or all of them with deleteType 1.
     */
    public static String deletepassword(String advData, String bindingKey, String manufactureKey, int pwdindex, int deleteType) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setPwdindex(pwdindex);
        obj.setDeletePasswordType(deleteType);
        return pack(obj, 3, 65);
    }

    public static String getpasswordDistributionmap(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 64);
    }

    /**
     * 获取密码模块版本
     */
    public static String getLockPwdModel(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 67);
    }

    /**
     * 注册指纹: the lock then reports each step.
     */
    public static String registeFingerPrint(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 3, 49);
    }

    public static String getFingerPrintDistribution(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 48);
    }

    /**
     * 删除指纹: model 1 deletes all, 0 only fingerPrintId.
     */
    public static String deleteFingerPrint(String advData, String bindingKey, String manufactureKey, int deleteFingerModel, int fingerPrintId) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setDeleteFingerModel(deleteFingerModel);
        obj.setFingerPrintId(fingerPrintId);
        return pack(obj, 3, 50);
    }

    /**
     * 指纹设备连接锁: gives the controller the keys and serial of the lock it is to open.
     */
    public static String fingerPrintDeviceConnectLock(String advData, String bindingKey, String manufactureKey,
                                                      String bindingKeyConnected, String manufactureKeyConnected, String snConnected) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setRoomMainKeyConnected(bindingKeyConnected);
        obj.setManufactureKeyConnected(manufactureKeyConnected);
        obj.setSerialNumberConnected(snConnected);
        return pack(obj, 1, 49);
    }

    /**
     * 指纹设备断开锁: unbinds the controller (answered as type 6).
     */
    public static String fingerPrintDeviceDisconnectLock(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 3, 5);
    }

    public static String getMCardNo(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 83);
    }

    /**
     * 卡记录: the record at index of the card cardNo (decimal).
     */
    public static String getMCardNoRecord(String advData, String bindingKey, String manufactureKey, String cardNo, int index) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setCardNo(cardNo);
        obj.setCardRecordIndex(index);
        return pack(obj, 2, 84);
    }

    public static String resetMCard(String advData, String bindingKey, String manufactureKey, String cardNo) {
        return pack(card(advData, bindingKey, manufactureKey, cardNo), 3, 84);
    }

    public static String disableMCard(String advData, String bindingKey, String manufactureKey, String cardNo) {
        return pack(card(advData, bindingKey, manufactureKey, cardNo), 3, 83);
    }

    public static String nodisableMCard(String advData, String bindingKey, String manufactureKey, String cardNo) {
        return pack(card(advData, bindingKey, manufactureKey, cardNo), 3, 85);
    }

    private static SendInfoEntity card(String advData, String bindingKey, String manufactureKey, String cardNo) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setCardNo(cardNo);
        return obj;
    }

    /**
     * 设置卡类型: 0 swipe, 1 encode.
     */
    public static String setCardMode(String advData, String bindingKey, String manufactureKey, int cardMode) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setCardMode(cardMode);
        return pack(obj, 3, 86);
    }

    /**
     * 写卡: lets card cardNo open device deviceSn from startTime to endTime (minutes); the packet is
     * signed with that device's key. sn is this card device's own serial (the caller passes it before the key).
     */
    public static String writeMCard(String advData, String bindingKey, String manufactureKey, String cardNo, long startTime,
                                    long endTime, String sn, String deviceKey, String deviceSn) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setCardNo(cardNo);
        obj.setStartTime(startTime);
        obj.setEndTime(endTime);
        obj.setSerialNumberConnected(deviceSn);
        obj.setManufactureKeyConnected(deviceKey);
        return pack(obj, 1, 81);
    }

    /**
     * 删除卡上的设备 deviceSn. sn is this card device's own serial (the caller passes it first).
     */
    public static String deleteDeviceOfMCard(String advData, String bindingKey, String manufactureKey, String cardNo,
                                             String sn, String deviceSn) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setCardNo(cardNo);
        obj.setSerialNumberConnected(deviceSn);
        return pack(obj, 3, 82);
    }

    public static String getDisabledCards(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 2, 85);
    }

    public static String clearAllDisabledCards(String advData, String bindingKey, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 3, 243);
    }

    /**
     * 查询令牌SN
     */
    public static String getBindTokenSN(String advData, String bindingKey, String sn, String manufactureKey) {
        return pack(sendInfo(advData, bindingKey, sn, manufactureKey), 2, 14);
    }

    /**
     * 绑定令牌: its 9-character SN and its 40-hex secret.
     */
    public static String BingTokenSN(String advData, String bindingKey, String sn, String manufactureKey, String tokenSn, String tokenHex) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setMQTTServer(tokenSn);
        obj.setPassword(tokenHex.toUpperCase());
        return pack(obj, 3, 14);
    }

    public static String DeleteTokenSN(String advData, String bindingKey, String sn, String manufactureKey, String tokenSn) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, sn, manufactureKey);
        obj.setMQTTServer(tokenSn);
        return pack(obj, 3, 15);
    }

    /**
     * 配置wifi: mode 1 sends the SSID and password, 0 none.
     */
    public static String SetWifiSSIDAndPassWord(String advData, String bindingKey, String manufactureKey, int isConfigwifi,
                                                String ssid, String wifiPassWord) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setIsConfigwifi(isConfigwifi);
        obj.setSSID(ssid);
        obj.setWifiPassWord(wifiPassWord);
        return pack(obj, 1, 82);
    }

    /**
     * 配置服务器: address (48 bytes), user (24) and password (36).
     */
    public static String SetConfigMQTTServer(String advData, String bindingKey, String manufactureKey, String server,
                                             String user, String password) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setMQTTServer(server);
        obj.setSSID(user);
        obj.setWifiPassWord(password);
        return pack(obj, 1, 83);
    }

    /**
     * 推送: the lock reports its state to the gateway (up to 9 characters of its SN).
     */
    public static String tuisongConnectGateway(String advData, String bindingKey, String manufactureKey, String gateway) {
        SendInfoEntity obj = sendInfo(advData, bindingKey, null, manufactureKey);
        obj.setMQTTServer(gateway);
        return pack(obj, 1, 51);
    }

    /**
     * 取消推送: an empty gateway address.
     */
    public static String tuisongDisconnectGateway(String advData, String bindingKey, String manufactureKey, String gateway) {
        return pack(sendInfo(advData, bindingKey, null, manufactureKey), 1, 51);
    }
}
