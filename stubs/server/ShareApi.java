// Stand-in for the cloud server: guests (rooms) and the keys they share on, members and their
// permissions, booking requests (apply messages) and shared OTP/unlock links.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import static server.DeviceApi.dev;
import static server.DeviceApi.member;
import static server.DeviceApi.mine;
import static server.Req.err;
import static server.Store.obj;
import static server.Store.str;

class ShareApi {

    /** Whether the guest record's contact is this user's phone or email. */
    static boolean isGuest(JsonObject g, JsonObject u) {
        String c = str(g, "contact");
        return !c.isEmpty() && !g.has("hidden") && (c.equals(str(u, "phone")) || c.equalsIgnoreCase(str(u, "email")));
    }

    static JsonObject contactUser(Store db, String contact) {
        return contact.isEmpty() ? null : AccountApi.account(db, contact, "");
    }

    /** The guest record named by guestId on the request's lock; code 10023 when there is none. */
    static JsonObject guest(Req r) throws CloudServer.ApiError {
        JsonObject g = r.db.find("guests", "guestId", r.s("guestId"));
        if (g == null || !str(g, "lockSn").equals(r.sn())) {
            throw err(10023, "this guest key does not exist");
        }
        return g;
    }

    static long time(Req r, String key) throws CloudServer.ApiError {
        String v = r.s(key);
        if (v.matches("-?\\d+")) {
            return Long.parseLong(v);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String tz = r.s("lockTimeZoneSend", "timeZone");
        if (tz.matches("[+-]?\\d{1,2}")) {
            f.setTimeZone(TimeZone.getTimeZone("GMT" + (tz.startsWith("-") ? tz : "+" + tz.replace("+", ""))));
        }
        try {
            return f.parse(v).getTime();
        } catch (ParseException e) {
            throw err(10024, "invalid time " + v);
        }
    }

    static JsonArray rooms(Req r) throws CloudServer.ApiError {
        JsonObject u = r.user();
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject g : r.db.list("guests")) {
            boolean shared = !r.db.where("shares", sh -> str(sh, "guestId").equals(str(g, "guestId"))
                    && sh.get("keyEffective").getAsInt() == 1 && (str(sh, "contact").equals(str(u, "phone"))
                    || str(sh, "contact").equalsIgnoreCase(str(u, "email")))).isEmpty();
            JsonObject d = r.db.find("devices", "sn", str(g, "lockSn"));
            if (d == null || !(isGuest(g, u) || shared)) {
                continue;
            }
            long start = g.get("startTime").getAsLong(), end = g.get("endTime").getAsLong();
            boolean live = g.get("keyEffective").getAsInt() == 1 && now >= start && now <= end;
            JsonObject landlord = r.db.find("users", "userId", str(d, "owner"));
            a.add(obj("lockSn", str(d, "sn"), "roomName", str(g, "roomName").isEmpty() ? str(d, "deviceName") : str(g, "roomName"),
                    "lockType", str(d, "deviceType"), "landlordName", str(landlord, "name"), "guestId", str(g, "guestId"),
                    "startTime", start, "endTime", end,
                    "checkOutTime", String.valueOf(end), "type", shared && !isGuest(g, u) ? 2 : 1,
                    "direction", str(d, "direction"), "closeMark", str(d, "autoCloseMark"), "keyMark", str(g, "keyEffective"),
                    "magnet", str(d, "magnet"), "lowVoltage", "0", "boardModel", str(d, "boardModel"),
                    "lversionOfSoft", str(d, "hardwareVersion"), "sversionOfSoft", str(d, "firmwareVersion"),
                    "newSninfo", str(d, "newSninfo"), "appKey", str(d, "appKey"), "wifi", Integer.parseInt(str(d, "wifi")),
                    "gateway", str(d, "gateway"), "live", live ? 1 : 2, "offlineUseable", "1",
                    "clickTimes", g.has("clickTimes") ? g.get("clickTimes").getAsInt() : 0,
                    "lastClickTime", g.has("lastClickTime") ? g.get("lastClickTime").getAsLong() : 0L,
                    "inviteRecordId", str(g, "guestId"), "fpic", str(d, "fpic")));
        }
        return a;
    }

    static String contactOf(JsonObject u) {
        return str(u, "phone").isEmpty() ? str(u, "email") : str(u, "phone");
    }

    static void register(CloudServer s) {
        // guests
        s.on("getGuestList", r -> {
            JsonObject d = mine(r);
            JsonArray a = new JsonArray();
            for (JsonObject g : r.db.where("guests", g -> str(g, "lockSn").equals(str(d, "sn")))) {
                JsonObject u = contactUser(r.db, str(g, "contact"));
                long end = g.get("endTime").getAsLong();
                a.add(obj("guestId", str(g, "guestId"), "userName", u == null ? str(g, "contact") : str(u, "name"),
                        "contact", str(g, "contact"), "headPic", str(u, "headPic"), "remark", str(g, "remark"),
                        "startTime", g.get("startTime").getAsLong(), "endTime", end, "openLog", g.get("openLog").getAsInt(),
                        "keyEffective", g.get("keyEffective").getAsInt(), "mark", end < System.currentTimeMillis() ? 2 : 1,
                        "lockTimeZoneSend", str(g, "lockTimeZoneSend")));
            }
            return a;
        });
        s.on("addGuest1", r -> {
            JsonObject d = mine(r);
            String contact = r.s("contact").replace(" ", "");
            long start = time(r, "startTime"), end = time(r, "endTime");
            if (contact.isEmpty() || end <= start) {
                throw err(10024, contact.isEmpty() ? "please enter a phone number or email" : "the end time must be after the start time");
            }
            r.db.add("guests", obj("guestId", "g" + r.db.nextId(), "lockSn", str(d, "sn"), "contact", contact,
                    "contactType", r.i(1, "contactType"), "countryCode", AccountApi.digits(r.s("countryCode")),
                    "startTime", start, "endTime", end, "openLog", r.i(2, "openLog"), "keyEffective", 1,
                    "isShare", r.s("isShare"), "remark", r.s("remark"), "lockTimeZoneSend", str(d, "timeZone"),
                    "roomName", "", "addTime", System.currentTimeMillis()));
            if (contactUser(r.db, contact) == null) {
                return obj("tipsinfo", contact + " has no account yet. Send them this: you have a key to " + str(d, "deviceName")
                        + "; register with " + contact + " in the app to use it.");
            }
            return "";
        });
        s.on("editGuest", r -> {
            mine(r);
            JsonObject g = guest(r);
            if (r.has("startTime") && r.has("endTime")) {
                g.addProperty("startTime", time(r, "startTime"));
                g.addProperty("endTime", time(r, "endTime"));
            }
            for (String k : new String[]{"openLog", "keyEffective"}) {
                if (r.i(-1, k) > 0) {
                    g.addProperty(k, r.i(-1, k));
                }
            }
            if (!r.s("lockTimeZoneSend").isEmpty()) {
                g.addProperty("lockTimeZoneSend", r.s("lockTimeZoneSend"));
            }
            return "";
        });
        s.on("deleteGuest", r -> {
            mine(r);
            JsonObject g = guest(r);
            r.db.list("guests").remove(g);
            r.db.remove("shares", sh -> str(sh, "guestId").equals(str(g, "guestId")));
            return "";
        });
        s.on("resetTodayKey", r -> {
            JsonObject d = mine(r);
            // the simulated keypad takes the codes of its day's minutes for "today" and "temporary"
            d.addProperty("todayKey", LockDataApi.code(d, "today"));
            return obj("key", str(d, "todayKey"));
        });
        s.on("getTemporaryKey", r -> {
            JsonObject d = mine(r);
            String key = LockDataApi.code(d, "temporary");
            r.db.add("temporaryKeys", obj("lockSn", str(d, "sn"), "userId", r.uid(), "key", key, "time", System.currentTimeMillis()));
            return obj("key", key);
        });
        s.on("getShareKeyList", r -> {
            mine(r);
            JsonArray a = new JsonArray();
            for (JsonObject sh : r.db.where("shares", sh -> str(sh, "guestId").equals(r.s("guestId")))) {
                JsonObject u = contactUser(r.db, str(sh, "contact"));
                a.add(obj("name", u == null ? str(sh, "contact") : str(u, "name"), "headPic", str(u, "headPic"),
                        "contact", str(sh, "contact"), "keyEffective", sh.get("keyEffective").getAsInt()));
            }
            return a;
        });
        s.on("shareKey", r -> {
            mine(r);
            JsonObject g = guest(r);
            String contact = r.s("contact").replace(" ", "");
            if (contact.isEmpty()) {
                throw err(10008, "please enter a phone number or email");
            }
            r.db.add("shares", obj("lockSn", str(g, "lockSn"), "guestId", str(g, "guestId"), "contact", contact,
                    "contactType", r.i(1, "contactType"), "keyEffective", 1));
            return "";
        });
        s.on("operateShareKey", r -> {
            mine(r);
            int op = r.i(0, "type");
            for (JsonObject sh : r.db.where("shares", sh -> str(sh, "guestId").equals(r.s("guestId"))
                    && str(sh, "contact").equals(r.s("contact")))) {
                if (op == 3) {
                    r.db.list("shares").remove(sh);
                } else {
                    sh.addProperty("keyEffective", op == 1 ? 2 : 1);
                }
            }
            return "";
        });

        // members
        s.on("getAppendList", r -> {
            JsonObject d = mine(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject u = r.db.find("users", "userId", str(m, "userId"));
                a.add(obj("userId", str(m, "userId"), "userName", str(u, "name"), "headPic", str(u, "headPic"),
                        "contact", contactOf(u), "remark", str(m, "remark"), "permissions", str(m, "permissions")));
            }
            return a;
        });
        s.on("getAllUserNew", r -> {
            String q = r.s("searchText").trim();
            JsonObject d = r.db.find("devices", "sn", r.sn());
            JsonArray a = new JsonArray();
            for (JsonObject u : r.db.list("users")) {
                if (!q.isEmpty() && u != r.user() && (q.equals(str(u, "phone")) || q.equalsIgnoreCase(str(u, "email"))
                        || q.equals(str(u, "faccount"))) && (d == null || member(d, str(u, "userId")) == null || r.i(1, "mark") == 2)) {
                    a.add(obj("userId", str(u, "userId"), "userName", str(u, "name"), "headPic", str(u, "headPic"),
                            "contact", contactOf(u)));
                }
            }
            return a;
        });
        s.on("getPermissionsList", r -> r.db.seed.get("permissions"));
        s.on("addMember", r -> {
            JsonObject d = DeviceApi.owned(r);
            String contact = r.s("contact").replace(" ", "");
            JsonObject u = AccountApi.account(r.db, contact, r.s("countryCode"));
            if (u == null) {
                return obj("tipsinfo", contact + " has no account yet. Ask them to register with " + contact
                        + " first, then add them again.");
            }
            addMember(d, u, r.s("permissions"), r.s("remarks", "remark"));
            return "";
        });
        s.on("operateMember", r -> {
            JsonObject d = DeviceApi.owned(r);
            JsonObject u = r.db.find("users", "userId", r.s("memberUserId"));
            if (u == null) {
                throw err(10001, "account does not exist");
            }
            int op = r.i(0, "type");
            JsonObject m = member(d, str(u, "userId"));
            if (op == 1) {
                addMember(d, u, r.s("permissions"), r.s("remark"));
            } else if (m == null) {
                throw err(10025, "this user is not a member");
            } else if (op == 2) {
                d.getAsJsonArray("members").remove(m);
            } else {
                m.addProperty("permissions", r.s("permissions"));
                m.addProperty("remark", r.s("remark"));
            }
            return "";
        });
        s.on("getLocksBeforeCopyAppends", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : r.db.where("devices", d -> r.userOrNull() != null && str(d, "owner").equals(str(r.userOrNull(), "userId")))) {
                a.add(obj("lockSn", str(d, "sn"), "lockName", str(d, "deviceName"),
                        "num", String.valueOf(d.getAsJsonArray("members").size())));
            }
            return a;
        });
        s.on("copyMember", r -> {
            JsonObject from = DeviceApi.owned(r);
            JsonObject to = dev(r, r.s("lockCopySn"));
            if (!r.uid().equals(str(to, "owner"))) {
                throw err(10012, "only the device owner can do this");
            }
            JsonElement ids = r.json("userIds");
            for (JsonElement e : from.getAsJsonArray("members").deepCopy()) {
                JsonObject m = e.getAsJsonObject();
                boolean picked = ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(m.get("userId"));
                if (picked && member(to, str(m, "userId")) == null && !str(m, "userId").equals(str(to, "owner"))) {
                    m.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
                    to.getAsJsonArray("members").add(m);
                }
            }
            return "";
        });

        // booking requests (made on the web; /_admin/apply stands in for that)
        s.on("getLockApplyMessage", r -> {
            JsonObject d = mine(r);
            return Store.pick(r.db.where("applies", a -> str(a, "lockSn").equals(str(d, "sn"))),
                    "id", "userName", "headPic", "contact", "orderSTime", "orderETime");
        });
        s.on("getAllLockApplyMessage", r -> {
            String uid = r.uid();
            JsonArray a = Store.pick(r.db.where("applies", ap -> {
                JsonObject d = r.db.find("devices", "sn", str(ap, "lockSn"));
                return d != null && uid.equals(str(d, "owner"));
            }), "id", "userName", "headPic", "contact", "orderSTime", "orderETime", "lockSn");
            for (JsonElement e : a) {
                e.getAsJsonObject().add("sn", e.getAsJsonObject().remove("lockSn"));
            }
            return a;
        });
        s.on("operateLockApplyMessage", r -> {
            JsonObject d = DeviceApi.owned(r);
            JsonObject ap = r.db.find("applies", "id", r.s("id"));
            if (ap == null || !str(ap, "lockSn").equals(str(d, "sn"))) {
                throw err(10026, "this request does not exist");
            }
            r.db.list("applies").remove(ap);
            if (r.i(1, "type") == 0) {
                r.db.add("guests", obj("guestId", "g" + r.db.nextId(), "lockSn", str(d, "sn"), "contact", str(ap, "contact"),
                        "contactType", str(ap, "contact").contains("@") ? 2 : 1, "startTime", Long.parseLong(str(ap, "orderSTime")) * 60000,
                        "endTime", Long.parseLong(str(ap, "orderETime")) * 60000, "openLog", 2, "keyEffective", 1, "isShare", "0",
                        "remark", "", "lockTimeZoneSend", str(d, "timeZone"), "roomName", "", "addTime", System.currentTimeMillis()));
            }
            return "";
        });

        // shared links
        CloudServer.Handler list = r -> {
            JsonObject d = mine(r);
            String type = r.name.equals("getotpurllist") ? "3" : "1";
            JsonArray a = new JsonArray();
            for (JsonObject u : r.db.where("urls", u -> str(u, "lockSn").equals(str(d, "sn")) && str(u, "urltype").equals(type))) {
                a.add(obj("fid", str(u, "fid"), "furl", str(u, "furl"), "flanguage", str(u, "flanguage"),
                        "startTime", u.get("startTime").getAsLong(), "endTime", u.get("endTime").getAsLong(),
                        "onetimeuse", u.get("onetimeuse").getAsInt(), "remarks", str(u, "remarks")));
            }
            return a;
        };
        s.on("geturllist", list);
        s.on("getotpurllist", list);
        s.on("addlockurl", r -> {
            JsonObject d = mine(r);
            if (r.s("urltype").equals("1") && str(d, "gateway").isEmpty()) {
                throw err(10020, "the lock is not connected to a gateway");
            }
            r.db.add("urls", obj("fid", r.db.nextId(), "lockSn", str(d, "sn"), "furl", Store.randomHex(12).toLowerCase(),
                    "flanguage", r.s("language"), "startTime", r.l(0, "startTime"), "endTime", r.l(0, "endTime"),
                    "onetimeuse", r.i(0, "onetimeuse"), "urltype", r.s("urltype"), "remarks", r.s("remarks", "remark"),
                    "keyNo", r.s("keyNo"), "gateway", r.s("gateway"), "userId", r.uid()));
            return "";
        });
        s.on("deletelockurl", r -> {
            JsonObject d = mine(r);
            r.db.remove("urls", u -> str(u, "lockSn").equals(str(d, "sn")) && str(u, "fid").equals(r.s("fid")));
            return "";
        });
        CloudServer.Handler clear = r -> {
            JsonObject d = mine(r);
            String type = r.name.equals("deleteAlllockotpurl") ? "3" : "1";
            r.db.remove("urls", u -> str(u, "lockSn").equals(str(d, "sn")) && str(u, "urltype").equals(type));
            return "";
        };
        s.on("deleteAlllockurl", clear);
        s.on("deleteAlllockotpurl", clear);
    }

    static void addMember(JsonObject d, JsonObject u, String permissions, String remark) throws CloudServer.ApiError {
        String uid = str(u, "userId");
        if (uid.equals(str(d, "owner")) || member(d, uid) != null) {
            throw err(10022, "this user is already a member of the device");
        }
        d.getAsJsonArray("members").add(obj("userId", uid, "permissions", permissions, "remark", remark,
                "addTime", String.valueOf(System.currentTimeMillis())));
    }
}
