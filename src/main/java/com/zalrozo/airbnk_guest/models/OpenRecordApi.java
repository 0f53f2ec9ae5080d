/*
 * Builds requests for two versions of a lock opening-history endpoint and parses their JSON
 * replies with Gson. getLockOpenHis and getLockOpenHisV6 each create a new OpenRecordApi, fill
 * subUrl and a parameter map from the stored user id and the caller's lock, date and time-range
 * arguments, then call autoAddBaseParaWithToken. The older reply is read into OpenRecordDetail,
 * whose filterInfoArray removes repeated records in place. The V6 reply is read into TempResponse;
 * getModelFromNetV6 and getModelFromNetV6MaxID each parse the same string separately, one to get
 * the record list and one to get maxId.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenRecordApi extends BaseApiEntity {
    public OpenRecordApi(Context mContext){
        this.mContext = mContext;
    }

    /**
     * allDevice is sent under the key lockTimeZoneSend, and the two long bounds go unchanged as
     * utcStart and utcEnd; lockSn and the date string pass through getNetParaString first. The map
     * is attached before autoAddBaseParaWithToken so that call sees every entry.
     */
    public static OpenRecordApi getLockOpenHis(Context mContext, String lockSn,int type, String nowTimeStr, int allDevice, long startTime, long endTime) {
        OpenRecordApi result = new OpenRecordApi(mContext);
        result.subUrl = "api/lock/getLockOpenHisNew";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("date", getNetParaString(nowTimeStr));
        paraMap.put("type", type);
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("lockTimeZoneSend", allDevice);
        paraMap.put("utcStart", startTime);
        paraMap.put("utcEnd", endTime);
        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();

        return result;
    }

    /**
     * Returns null for a non-String or empty reply. A non-empty string goes to Gson without a try
     * block, so malformed JSON throws to the caller. The records in the result are not
     * deduplicated until filterInfoArray is called on it.
     */
    public static OpenRecordDetail getModelFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                OpenRecordDetail result = gson.fromJson(objectStr, new TypeToken<OpenRecordDetail>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }


    /**
     * Differs from getLockOpenHis by leaving out type and adding newtime, the device clock in
     * milliseconds at the moment the request is built, so two requests built at different times
     * carry different newtime values.
     */
    public static OpenRecordApi getLockOpenHisV6(Context mContext, String lockSn,  String nowTimeStr, int allDevice, long startTime, long endTime) {
        OpenRecordApi result = new OpenRecordApi(mContext);
        result.subUrl = "api/lock/getLockOpenHisNewV6";
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("userId", PreferenceHelper.getUserId());
        paraMap.put("date", getNetParaString(nowTimeStr));
        paraMap.put("lockSn", getNetParaString(lockSn));
        paraMap.put("lockTimeZoneSend", allDevice);
        paraMap.put("newtime", System.currentTimeMillis());
        paraMap.put("utcStart", startTime);
        paraMap.put("utcEnd", endTime);

        result.parameters = paraMap;
        result.autoAddBaseParaWithToken();

        return result;
    }

    /**
     * Parses the whole reply only to return maxId. A non-String or empty reply gives 0, and so
     * does JSON with no maxId, because an absent int field stays 0; the result cannot tell these
     * cases apart. A caller that also needs the list parses the same string again through
     * getModelFromNetV6.
     */
    public static int getModelFromNetV6MaxID(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                TempResponse   result = gson.fromJson(objectStr, new TypeToken<TempResponse>() {
                }.getType());
                if (result != null) {
                    return result.getMaxId();
                }
            }
        }

        return 0;
    }

    /**
     * Returns null, not an empty list, for a non-String or empty reply and also when the JSON has
     * no info field, so callers must check for null before iterating.
     */
    public static List<RecordInfoV6Entity> getModelFromNetV6(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                TempResponse result = gson.fromJson(objectStr, new TypeToken<TempResponse>() {
                }.getType());
                if (result != null) {
                    return result.getInfo();
                }
            }
        }

        return null;
    }



    /**
     * Static nested class, so unlike the inner classes below it can be created without an
     * OpenRecordApi instance; it pairs one lock name with a list of RecordInfoEntity.
     */
    public static class OpenRecordNameMd {
        private String lockName;
        private List<RecordInfoEntity> info;

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public List<RecordInfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<RecordInfoEntity> info) {
            this.info = info;
        }
    }

    /**
     * Inner (non-static) class, so creating one with new needs an enclosing OpenRecordApi
     * instance. info holds the records in server order until filterInfoArray replaces it.
     */
    public class OpenRecordDetail {
        private String date;
        private List<RecordInfoEntity> info;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<RecordInfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<RecordInfoEntity> info) {
            this.info = info;
        }

        // Drops records whose time, key type and type match an earlier record.
        public void filterInfoArray() {
            Log.i("ROpenRecordActivity", "filterInfoArray --------------- ");
            // Precondition: info must be non-null, since size() is called on it. An empty list
            // returns at once and info is left as it is.
            if (this.info.size() > 0) {
                List<RecordInfoEntity> outInfo = new ArrayList<>();

                // Keeps the first record of each time, keyType and type combination and keeps the
                // original order. Each record is compared with every record already kept, so the
                // work grows with the square of the list size. Example: times 100, 100 and 200
                // with equal keyType and type give a kept list of 100 and 200.
                for (RecordInfoEntity recordInfoEntity : info) {
                    if (outInfo.size() > 0) {
                        boolean isShouldAdd = true;
                        for (RecordInfoEntity recordAddInfoEntity : outInfo) {
                            long fTime = recordAddInfoEntity.getTime();
                            int vt = recordAddInfoEntity.getKeyType();
                            int ft = recordAddInfoEntity.getType();

                            if (fTime == recordInfoEntity.getTime() && vt == recordInfoEntity.getKeyType() && ft == recordInfoEntity.getType()) {
                                isShouldAdd = false;
                                break;
                            }
                        }

                        if (isShouldAdd) {
                            outInfo.add(recordInfoEntity);
                        }
                    } else {
                        outInfo.add(recordInfoEntity);
                    }
                }

                // info is replaced only when something was removed, so with no repeats the
                // original list object stays in place; in the example above, 2 is less than 3 and
                // the list is replaced.
                if (outInfo.size() < info.size()) {
                    this.info = outInfo;
                }

            }

        }
    }

    /**
     * Holds the V6 reply: the record list in info and an int maxId, which stays 0 when the JSON
     * leaves it out.
     */
    public class TempResponse{
        private String date;
        private List<RecordInfoV6Entity> info;
        private int maxId;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<RecordInfoV6Entity> getInfo() {
            return info;
        }

        public void setInfo(List<RecordInfoV6Entity> info) {
            this.info = info;
        }

        public int getMaxId() {
            return maxId;
        }

        public void setMaxId(int maxId) {
            this.maxId = maxId;
        }
    }


    /**
     * Gson fills fields directly by name, so JSON keys must match these field names, including
     * isShowHeader, which reads false when absent. time, type, keyType and identity read 0 when
     * absent; filterInfoArray compares time, keyType and type.
     */
    public class RecordInfoEntity {

        private String lockName;
        private String userName;
        private String phoneNo;
        private String email;
        private long time;
        private String lockSn;
        private String fingerprintName;
        private int type;
        private int keyType;
        private int identity;
        private boolean isShowHeader;

        public String getFingerprintName() {
            return fingerprintName;
        }

        public void setFingerprintName(String fingerprintName) {
            this.fingerprintName = fingerprintName;
        }

        public String getLockSn() {
            return lockSn;
        }

        public void setLockSn(String lockSn) {
            this.lockSn = lockSn;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getKeyType() {
            return keyType;
        }

        public void setKeyType(int keyType) {
            this.keyType = keyType;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public boolean isShowHeader() {
            return isShowHeader;
        }

        public void setShowHeader(boolean showHeader) {
            isShowHeader = showHeader;
        }
    }

    /**
     * Record shape of the V6 reply. ftime and fid are long while recordId is int; absent numeric
     * keys leave 0 and absent string keys leave null.
     */
    public class RecordInfoV6Entity {

        private String landlordId;
        private String lockSn;
        private String lockName;
        private String userName;
        private String userId;
        private long ftime;
        private long fid;
        private int ftype;
        private String fdeviceId;
        private String foperatorId;
        private String foperatorName;
        private int recordId;
        private String ftypename;

        public long getFid() {
            return fid;
        }

        public void setFid(long fid) {
            this.fid = fid;
        }

        public String getLandlordId() {
            return landlordId;
        }

        public void setLandlordId(String landlordId) {
            this.landlordId = landlordId;
        }

        public String getLockSn() {
            return lockSn;
        }

        public void setLockSn(String lockSn) {
            this.lockSn = lockSn;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getFtype() {
            return ftype;
        }

        public void setFtype(int ftype) {
            this.ftype = ftype;
        }

        public String getFdeviceId() {
            return fdeviceId;
        }

        public void setFdeviceId(String fdeviceId) {
            this.fdeviceId = fdeviceId;
        }

        public String getFoperatorId() {
            return foperatorId;
        }

        public void setFoperatorId(String foperatorId) {
            this.foperatorId = foperatorId;
        }

        public long getFtime() {
            return ftime;
        }

        public void setFtime(long ftime) {
            this.ftime = ftime;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getFtypename() {
            return ftypename;
        }

        public void setFtypename(String ftypename) {
            this.ftypename = ftypename;
        }

        public String getFoperatorName() {
            return foperatorName;
        }

        public void setFoperatorName(String foperatorName) {
            this.foperatorName = foperatorName;
        }
    }
}
