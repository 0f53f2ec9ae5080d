package com.zalrozo.airbnk_guest.sninfoUtils;

import com.zalrozo.locklib.datafactory.OTAFactory;

import java.util.HashMap;
import java.util.Map;

public class BaseUtils {

    /**
     * 解析锁的信息: snInfo is "lockType,lockSn,bindingKey,manufactureKey", each key given as the hex
     * of its AES/ECB encryption under appKey (see OTAFactory.AESDescyptFromHexString). A key that
     * does not decrypt is put as null; text with fewer than four fields gives an empty map.
     */
    public static Map<String, Object> dispose(String snInfo, String appKey) {
        Map<String, Object> map = new HashMap<>();
        String[] fields = snInfo.split(",");
        if (fields.length < 4) {
            return map;
        }
        map.put("lockType", fields[0]);
        map.put("lockSn", fields[1]);
        map.put("bindingKey", OTAFactory.AESDescyptFromHexString(fields[2], appKey));
        map.put("manufactureKey", OTAFactory.AESDescyptFromHexString(fields[3], appKey));
        return map;
    }
}
