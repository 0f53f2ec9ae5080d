// Stand-in for the cloud server: operator/test paths under /_admin/ (not part of the app's API).
//   GET  /_admin/lastCode?to=<phone or email>   newest verification code sent there {to, mark, code}
//   GET  /_admin/lastPicCode[?id=<picuuid>]     newest (or the named) picture captcha {id, code}
//   POST /_admin/expire?userId=<id>|token=<t>   end that user's (or that) session: the next call gets code 5
//   POST /_admin/minVersion?v=<x.y.z>           oldest app version accepted ("" = any); older gets code 6
//   POST /_admin/wxcode?nickname=<name>         a WeChat auth code for a new WeChat user {code, unionid, openid}
//   POST /_admin/doorEvent?sn=<sensor>&state=1|2  a door-sensor message (1 open, 2 closed)
//   POST /_admin/apply?lockSn=&contact=&name=&start=<ms>&end=<ms>  a booking request for a lock (kept in minutes)
//   POST /_admin/guest?lockSn=&contact=[&start=<ms>&end=<ms>&remark=]  a guest key on a lock (default: from now on for a day)
//   POST /_admin/member?sn=&userId=&permissions=1,3[&remark=]  a member of a device (as the owner's app adds one)
//   POST /_admin/online?sn=&online=0|1          a gateway or device going off/online
//   POST /_admin/device?sn=&<field>=<value>...  fields of a device set as the device or another app left them
//   GET  /_admin/state?coll=<name>              a collection as stored (users, devices, sessions, ...)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static server.Store.obj;
import static server.Store.str;

class Admin {

    static JsonElement handle(CloudServer s, String what, Map<String, Object> p) {
        Store db = s.db;
        String a = String.valueOf(p.getOrDefault("to", "")), id = String.valueOf(p.getOrDefault("id", ""));
        synchronized (db) {
            switch (what) {
                case "lastCode":
                    return last(db.where("codes", c -> str(c, "to").equalsIgnoreCase(a)
                            || (str(c, "countryCode") + str(c, "to")).equals(a.replaceAll("\\D", ""))));
                case "lastPicCode":
                    return last(db.where("captchas", c -> id.isEmpty() || str(c, "id").equals(id)));
                case "expire": {
                    String uid = String.valueOf(p.getOrDefault("userId", "")), token = String.valueOf(p.getOrDefault("token", ""));
                    int n = 0;
                    for (JsonObject x : db.list("sessions")) {
                        if (str(x, "userId").equals(uid) || str(x, "token").equals(token)) {
                            x.addProperty("expires", 0L);
                            n++;
                        }
                    }
                    return obj("expired", n);
                }
                case "minVersion":
                    db.minVersion = String.valueOf(p.getOrDefault("v", ""));
                    return obj("minVersion", db.minVersion);
                case "wxcode": {
                    JsonObject wx = AccountApi.newWeChatUser(db, String.valueOf(p.getOrDefault("nickname", "WeChat user")));
                    return obj("code", str(wx, "code"), "unionid", str(wx, "unionid"), "openid", str(wx, "openid"));
                }
                case "doorEvent": {
                    JsonObject m = db.add("gatewayMessages", obj("sn", String.valueOf(p.get("sn")),
                            "fstate", Integer.parseInt(String.valueOf(p.getOrDefault("state", "1"))), "ftime", System.currentTimeMillis()));
                    JsonObject d = db.find("devices", "sn", String.valueOf(p.get("sn")));
                    if (d != null) {
                        d.addProperty("doorState", m.get("fstate").getAsInt() == 1 ? "1" : "0");
                    }
                    return m;
                }
                case "apply":
                    return db.add("applies", obj("id", db.nextId(), "lockSn", String.valueOf(p.get("lockSn")),
                            "userName", String.valueOf(p.getOrDefault("name", p.get("contact"))), "headPic", "",
                            "contact", String.valueOf(p.get("contact")), "orderSTime", minutes(p.get("start")),
                            "orderETime", minutes(p.get("end"))));
                case "online": {
                    JsonObject d = db.find("devices", "sn", String.valueOf(p.get("sn")));
                    if (d != null) {
                        d.addProperty("online", String.valueOf(p.getOrDefault("online", "1")));
                    }
                    return d == null ? obj("error", "no such device") : d;
                }
                case "guest": {
                    JsonObject d = db.find("devices", "sn", String.valueOf(p.get("lockSn")));
                    long now = System.currentTimeMillis();
                    String contact = String.valueOf(p.get("contact"));
                    return d == null ? obj("error", "no such device") : db.add("guests", obj("guestId", "g" + db.nextId(),
                            "lockSn", str(d, "sn"), "contact", contact, "contactType", contact.contains("@") ? 2 : 1,
                            "startTime", p.containsKey("start") ? Long.parseLong(String.valueOf(p.get("start"))) : now - 60000L,
                            "endTime", p.containsKey("end") ? Long.parseLong(String.valueOf(p.get("end"))) : now + 86400000L,
                            "openLog", 2, "keyEffective", 1, "isShare", "0", "remark", String.valueOf(p.getOrDefault("remark", "")),
                            "lockTimeZoneSend", str(d, "timeZone"), "roomName", "", "addTime", now));
                }
                case "device": {
                    JsonObject d = db.find("devices", "sn", String.valueOf(p.get("sn")));
                    if (d != null) {
                        p.forEach((k, v) -> d.addProperty(k, String.valueOf(v)));
                    }
                    return d == null ? obj("error", "no such device") : d;
                }
                case "member": {
                    JsonObject d = db.find("devices", "sn", String.valueOf(p.get("sn")));
                    JsonObject u = db.find("users", "userId", String.valueOf(p.get("userId")));
                    if (d == null || u == null) {
                        return obj("error", "no such device or user");
                    }
                    try {
                        ShareApi.addMember(d, u, String.valueOf(p.getOrDefault("permissions", "")), String.valueOf(p.getOrDefault("remark", "")));
                    } catch (CloudServer.ApiError e) {
                        return obj("error", e.getMessage());
                    }
                    return d;
                }
                case "state": {
                    JsonArray arr = new JsonArray();
                    db.list(String.valueOf(p.getOrDefault("coll", "users"))).forEach(arr::add);
                    return arr;
                }
                default:
                    return obj("error", "unknown admin path " + what);
            }
        }
    }

    /** Booking times are kept, and read by the app, in minutes since 1970. */
    private static String minutes(Object ms) {
        return String.valueOf(Long.parseLong(String.valueOf(ms)) / 60000);
    }

    private static JsonElement last(List<JsonObject> l) {
        return l.isEmpty() ? obj("error", "none") : l.get(l.size() - 1);
    }
}
