/*
 * Builds request descriptors for two server endpoints and parses one kind of reply from JSON. Each
 * static factory creates an instance bound to a Context, sets the relative path, and fills a fresh
 * parameter map with the stored user id plus one call-specific value. It then lets the base class
 * append language, version and token. No request is sent here; the returned object only carries
 * the path and parameters. getModelFromNet turns a reply string into an AmazonEntity through Gson,
 * whose field names must match the JSON keys.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class AmazonSKUApi extends BaseApiEntity {


    /**
     * The context is kept for the base class, which reads the language and app version from it
     * when adding the standard parameters.
     */
    public AmazonSKUApi(Context context) {
        mContext = context;
    }

    public static AmazonSKUApi getAmazonSKU(Context context, String fnsku) {
        AmazonSKUApi amazonSKUApi = new AmazonSKUApi(context);
        amazonSKUApi.setSubUrl("api/getAmazonfnskuInfoid");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceHelper.getUserId());
        // The value goes through getNetParaString, so a null fnsku is sent as an empty string
        // rather than as a null map value.
        params.put("fnsku", getNetParaString(fnsku));
        // setParameters replaces the base map, so autoAddBaseParaWithToken must come after it; in
        // the reverse order the language, version and token keys would land in the discarded
        // default map.
        amazonSKUApi.setParameters(params);
        amazonSKUApi.autoAddBaseParaWithToken();
        return amazonSKUApi;
    }

    /**
     * Returns null for a non-String, null or empty input, and when Gson maps the text to null (for
     * example the literal "null"). Otherwise it returns the parsed entity. Malformed JSON makes
     * Gson throw, and that exception is not caught here.
     */
    public static AmazonEntity getModelFromNet(Object object) {
        if (object instanceof String && !TextUtils.isEmpty((String) object)) {
            Gson gson = new Gson();
            AmazonEntity data = gson.fromJson((String) object,
                    new TypeToken<AmazonEntity>() {
                    }.getType());

            if (data != null) {
                return data;
            }
        }
        return null;
    }

    /**
     * Follows the same build order as getAmazonSKU; pageId is an int, so it goes into the map
     * without normalising.
     */
    public static AmazonSKUApi checktoolpagePermission(Context context, int pageId) {
        AmazonSKUApi amazonSKUApi = new AmazonSKUApi(context);
        amazonSKUApi.setSubUrl("api/checktoolpagePermission");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceHelper.getUserId());
        params.put("pageid", pageId);
        amazonSKUApi.setParameters(params);
        amazonSKUApi.autoAddBaseParaWithToken();
        return amazonSKUApi;
    }


    /**
     * Gson fills these private fields by name; keys missing from the reply leave numbers at 0 and
     * strings at null. fprice is a String here, while AmazonUser holds an int fprice.
     */
    public class AmazonEntity {
        private long fid;
        private String fnsku;
        private String fshop;
        private String fremark;
        private String fpicpath;
        private int fstate;
        private String fprice;
        private long ftime;

        public long getFid() {
            return fid;
        }

        public void setFid(long fid) {
            this.fid = fid;
        }

        public String getFnsku() {
            return fnsku;
        }

        public void setFnsku(String fnsku) {
            this.fnsku = fnsku;
        }

        public String getFshop() {
            return fshop;
        }

        public void setFshop(String fshop) {
            this.fshop = fshop;
        }

        public String getFremark() {
            return fremark;
        }

        public void setFremark(String fremark) {
            this.fremark = fremark;
        }

        public String getFpicpath() {
            return fpicpath;
        }

        public void setFpicpath(String fpicpath) {
            this.fpicpath = fpicpath;
        }

        public int getFstate() {
            return fstate;
        }

        public void setFstate(int fstate) {
            this.fstate = fstate;
        }

        public long getFtime() {
            return ftime;
        }

        public void setFtime(long ftime) {
            this.ftime = ftime;
        }

        public String getFprice() {
            return fprice;
        }

        public void setFprice(String fprice) {
            this.fprice = fprice;
        }
    }

    /**
     * Plain holder that follows the same Gson naming rule as AmazonEntity; it keeps its price as
     * an int and its end time as a long.
     */
    public class AmazonUser {
        private long fid;
        private int fpageid;
        private int fprice;
        private String fuserid;
        private int fstate;
        private long fendtime;

        public long getFid() {
            return fid;
        }

        public void setFid(long fid) {
            this.fid = fid;
        }

        public int getFpageid() {
            return fpageid;
        }

        public void setFpageid(int fpageid) {
            this.fpageid = fpageid;
        }

        public int getFprice() {
            return fprice;
        }

        public void setFprice(int fprice) {
            this.fprice = fprice;
        }

        public String getFuserid() {
            return fuserid;
        }

        public void setFuserid(String fuserid) {
            this.fuserid = fuserid;
        }

        public int getFstate() {
            return fstate;
        }

        public void setFstate(int fstate) {
            this.fstate = fstate;
        }

        public long getFendtime() {
            return fendtime;
        }

        public void setFendtime(long fendtime) {
            this.fendtime = fendtime;
        }
    }
}
