// Stand-in for the cloud server: what is kept per lock: passwords, one-time codes, open records,
// fingerprints, cards, key boxes and the key cabinet ("MiniErp").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.DeviceApi.dev;
import static server.DeviceApi.mine;
import static server.Req.err;
import static server.Store.obj;
import static server.Store.str;

class LockDataApi {

    /** The lock's local day [start, end) from date (yyyy-MM-dd) and lockTimeZoneSend (seconds), or utcStart/utcEnd. */
    static long[] day(Req r) throws CloudServer.ApiError {
        if (r.l(0, "utcEnd") > 0) {
            return new long[]{r.l(0, "utcStart"), r.l(0, "utcEnd")};
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long start = f.parse(r.s("date")).getTime() - r.l(0, "lockTimeZoneSend") * 1000L;
            return new long[]{start, start + 24 * 3600 * 1000L};
        } catch (ParseException e) {
            throw err(10024, "invalid date " + r.s("date"));
        }
    }

    /**
     * A 6-digit time-based code (HOTP-SHA1 at counter epochSeconds / 60). The lock's own one-time
     * code (no purpose) uses its OTP seed (otpSeedHex), as the app's offline generator does; other
     * codes mix the purpose into the counter under the lock's appKey.
     */
    static String code(JsonObject d, String purpose) {
        long counter = System.currentTimeMillis() / 60000;
        byte[] key = purpose.isEmpty() && !str(d, "otpSeedHex").isEmpty() ? unhex(str(d, "otpSeedHex"))
                : (str(d, "appKey") + str(d, "sn")).getBytes(StandardCharsets.UTF_8);
        byte[] msg = purpose.isEmpty() ? java.nio.ByteBuffer.allocate(8).putLong(counter).array()
                : (counter + ":" + purpose).getBytes(StandardCharsets.UTF_8);
        return device.SimDevice.hotp(key, msg);
    }

    static byte[] unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static JsonObject otp(JsonObject d, String purpose) {
        return obj("dypassword", code(d, purpose), "time", System.currentTimeMillis());
    }

    static void record(Req r, JsonObject d, String type, String keyType) throws CloudServer.ApiError {
        r.db.add("records", obj("lockSn", str(d, "sn"), "userId", r.uid(), "time", System.currentTimeMillis(),
                "type", type, "keyType", keyType, "fingerprintIndex", "", "recordIndex", ""));
    }

    static final Map<Integer, String> V6_TYPES = new LinkedHashMap<>();

    static {
        V6_TYPES.put(1, "open");
        V6_TYPES.put(2, "close");
        V6_TYPES.put(3, "password open");
        V6_TYPES.put(4, "fingerprint open");
        V6_TYPES.put(5, "card open");
    }

    static void register(CloudServer s) {
        // passwords
        s.on("getpasswordlist", r -> {
            JsonObject d = mine(r);
            String type = r.i(1, "mark") == 2 ? "1" : "0";
            return passwords(r.db.where("passwords", p -> str(p, "sn").equals(str(d, "sn"))
                    && (str(p, "type").equals(type) || (type.equals("0") && !str(p, "type").equals("1")))));
        });
        s.on("getKeyNopasswordlist", r -> {
            // one row per key of the lock: the password in the key's slot (its number), or an empty row to set one
            JsonObject d = mine(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : d.has("keyNos") ? d.getAsJsonArray("keyNos") : new JsonArray()) {
                JsonObject k = e.getAsJsonObject();
                int no = k.get("KeyNo").getAsInt();
                JsonArray p = passwords(r.db.where("passwords", x -> str(x, "sn").equals(str(d, "sn")) && x.get("pwdindex").getAsInt() == no));
                a.add(p.size() > 0 ? p.get(0) : obj("id", "", "password", "", "pwdindex", no, "type", "0", "startTime", "", "endTime", "",
                        "onetimeuse", 0, "addTime", "", "pwdremarks", str(k, "KeyNoName")));
            }
            return a;
        });
        s.on("getAvailableIndex", r -> {
            JsonObject d = mine(r);
            JsonObject t = DeviceApi.type(r.db, d);
            int max = t.has("passwordSlots") ? t.get("passwordSlots").getAsInt() : 99;
            int index = 1;
            while (index <= max && !indexFree(r.db, d, index)) {
                index++;
            }
            return obj("pwdindex", index > max ? 100 : index, "passwordlen", str(t, "passwordlen"));
        });
        s.on("checkexistspassword", r -> {
            JsonObject d = mine(r);
            boolean used = !r.db.where("passwords", p -> str(p, "sn").equals(str(d, "sn")) && str(p, "password").equals(r.s("password"))).isEmpty();
            return used ? "This password is already in use on the lock" : "0";
        });
        s.on("checkisUserpassword", r -> {
            JsonObject d = mine(r);
            return r.db.where("passwords", p -> str(p, "sn").equals(str(d, "sn"))).isEmpty() ? "NO" : "YES";
        });
        CloudServer.Handler add = r -> {
            JsonObject d = mine(r);
            if (r.name.equals("wifiSetPwd")) {
                gateway(r, d);
            }
            int index = r.i(0, "pwdindex");
            if (index > 0 && !indexFree(r.db, d, index)) {
                throw err(10028, "password slot " + index + " is in use");
            }
            // through the gateway the password reaches the lock too
            device.SimDevice lock = r.name.equals("wifiSetPwd") ? device.SimDevices.find(str(d, "sn")) : null;
            if (lock instanceof device.SimLock) {
                ((device.SimLock) lock).remoteSetPassword(index, r.s("password"), r.l(0, "startTime") / 60000,
                        r.l(0, "endTime") / 60000, r.i(0, "onetimeuse") == 1);
            }
            r.db.add("passwords", obj("id", r.db.nextId(), "sn", str(d, "sn"), "pwdindex", index, "type", r.s("type"),
                    "startTime", r.s("startTime"), "endTime", r.s("endTime"), "password", r.s("password"),
                    "onetimeuse", r.i(0, "onetimeuse"), "addTime", String.valueOf(System.currentTimeMillis()),
                    "pwdremarks", r.s("pwdremarks", "remark")));
            return "";
        };
        s.on("addpassword", add);
        s.on("wifiSetPwd", add);
        s.on("deletepassword", r -> {
            JsonObject d = mine(r);
            r.db.remove("passwords", p -> str(p, "sn").equals(str(d, "sn")) && str(p, "id").equals(r.s("passwordId")));
            return "";
        });
        s.on("deleteAllpassword", r -> {
            JsonObject d = mine(r);
            r.db.remove("passwords", p -> str(p, "sn").equals(str(d, "sn")));
            d.addProperty("oldData", "no");
            return "";
        });
        s.on("wifiDeletePwd", r -> {
            JsonObject d = mine(r);
            gateway(r, d);
            boolean all = r.i(0, "type") == 1;
            device.SimDevice lock = device.SimDevices.find(str(d, "sn"));
            if (lock instanceof device.SimLock) {
                ((device.SimLock) lock).remoteDeletePassword(all ? 0 : r.i(0, "pwdindex"));
            }
            r.db.remove("passwords", p -> str(p, "sn").equals(str(d, "sn")) && (all || str(p, "id").equals(r.s("passwordId"))));
            return "";
        });

        // one-time and keypad codes
        s.on("getOtpcode", r -> {
            JsonObject d = mine(r);
            if (r.i(1, "mark") == 2) {
                JsonObject g = ShareApi.guest(r);
                long now = System.currentTimeMillis();
                if (g.get("keyEffective").getAsInt() != 1 || now < g.get("startTime").getAsLong() || now > g.get("endTime").getAsLong()) {
                    throw err(10027, "your key is not valid now");
                }
            }
            return otp(d, r.has("CodeType") ? "code" + r.s("CodeType") + r.s("ChallengeCode") : "");
        });
        s.on("getstaticpassword", r -> {
            // "0" asks for the keypad's delete code; a passcode gets its setup code to type on the keypad: the
            // passcode and a check code (B101), or its length, the passcode and a check code (B103, B650)
            JsonObject d = mine(r), o = otp(d, "static" + r.s("password"));
            String pwd = r.s("password");
            if (!pwd.equals("0")) {
                o.addProperty("dypassword", (str(d, "deviceType").equals("B101") ? "" : String.valueOf(pwd.length())) + pwd
                        + str(o, "dypassword"));
            }
            return o;
        });
        s.on("getCodeToHotel", r -> otp(mine(r), "hotel"));
        s.on("switchDeviceMode", r -> {
            mine(r).addProperty("direction", String.valueOf(r.i(1, "type")));
            return "";
        });
        s.on("getlockKeyNolist", r -> {
            JsonObject d = mine(r);
            JsonArray a = new JsonArray();
            JsonArray keys = d.has("keyNos") ? d.getAsJsonArray("keyNos") : new JsonArray();
            for (int i = 0; i < keys.size(); i++) {
                JsonObject k = keys.get(i).getAsJsonObject();
                a.add(obj("lockSn", str(d, "sn"), "KeyNo", k.get("KeyNo").getAsInt(), "KeyNoName", str(k, "KeyNoName"),
                        "otpcode", "", "otptime", 0, "keyIndex", i));
            }
            return a;
        });
        s.on("getOtpcodeKeyNo", r -> otp(mine(r), "key" + r.s("KeyNo")));
        s.on("getdevicecmdserver", r -> {
            // the signed lock command a B102 screen sends as is: 11 = open with key cmddata, 109 = delete
            // the password of key cmddata, 108 = delete all passwords. Built with the lock's keys by the
            // project's own packet code (codelib.MainApi), looked up at run time so this program also
            // starts without the app's classes.
            JsonObject d = mine(r);
            String adv = r.s("AdvString"), bk = str(d, "bindingKey"), mk = str(d, "manufactureKey");
            int type = r.i(0, "cmdtype");
            Object cmd;
            try {
                Class<?> api = Class.forName("com.zalrozo.codelib.MainApi");
                if (type == 11) {
                    cmd = api.getMethod("lockOperationV6", String.class, String.class, String.class, String.class, int.class,
                            int.class, String.class, int.class, int.class).invoke(null, adv, bk, str(d, "sn"), mk, 1, 1,
                            r.s("cmddata"), r.user().get("AppId").getAsInt(), (int) (System.currentTimeMillis() / 1000));
                } else if (type == 108 || type == 109) {
                    cmd = api.getMethod("deletepassword", String.class, String.class, String.class, int.class, int.class)
                            .invoke(null, adv, bk, mk, type == 109 ? num(r.s("cmddata")) : 0, type == 108 ? 1 : 0);
                } else {
                    throw err(10033, "unknown command type " + type);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw err(10034, "the command could not be built: " + e);
            }
            if (cmd == null) {
                throw err(10034, "the command could not be built");
            }
            return cmd;
        });

        // open records
        CloudServer.Handler upload = r -> {
            JsonObject d = mine(r);
            JsonElement list = r.json("recordList");
            if (list == null) {
                record(r, d, r.s("type"), r.s("keyType"));
                return "";
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                r.db.add("records", obj("lockSn", str(d, "sn"), "userId", r.uid(), "time", o.get("time").getAsLong(),
                        "type", str(o, "type"), "keyType", str(o, "keyType"), "fingerprintIndex", str(o, "fingerprintIndex"),
                        "recordIndex", str(o, "recordIndex")));
            }
            return "";
        };
        s.on("uploadDoorHis", upload);
        s.on("uploadDoorHistoryNew", upload);
        s.on("getLockOpenHisNew", r -> {
            JsonObject d = mine(r);
            long[] day = day(r);
            String uid = r.uid();
            boolean own = r.i(1, "type") != 2;
            JsonArray info = new JsonArray();
            for (JsonObject rec : r.db.where("records", x -> str(x, "lockSn").equals(str(d, "sn"))
                    && x.get("time").getAsLong() >= day[0] && x.get("time").getAsLong() < day[1] && (own || str(x, "userId").equals(uid)))) {
                JsonObject u = r.db.find("users", "userId", str(rec, "userId"));
                JsonObject fp = null;
                for (JsonObject f : r.db.where("fingerprints", f -> f.get("lockSn").getAsString().equals(str(d, "sn"))
                        && str(f, "fingerprintId").equals(str(rec, "fingerprintIndex")))) {
                    fp = f;
                }
                // identity 1: the owner's side (shown as the hotel), else a guest
                info.add(obj("lockName", DeviceApi.name(d, uid), "lockSn", str(d, "sn"), "userName", str(u, "name"),
                        "phoneNo", str(u, "phone"), "email", str(u, "email"), "time", rec.get("time").getAsLong(),
                        "fingerprintName", str(fp, "fingerprintName"), "type", num(str(rec, "type")),
                        "keyType", num(str(rec, "keyType")), "identity", DeviceApi.guestOf(r.db, d, u == null ? new JsonObject() : u) != null ? 2 : 1));
            }
            return obj("date", r.s("date"), "info", info);
        });
        s.on("uploadlockHistoryV6", r -> {
            JsonObject d = mine(r);
            addV6(r, d, 0, r.i(1, "type"), r.s("deviceId"), str(r.user(), "AppId"), System.currentTimeMillis());
            return "";
        });
        s.on("uploadlockHistoryNewV6", r -> {
            JsonObject d = mine(r);
            JsonElement list = r.json("recordList");
            int max = maxV6(r.db, d);
            for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int index = o.get("recordindex").getAsInt();
                if (index > max) {
                    addV6(r, d, index, o.get("recordtype").getAsInt(), str(o, "deviceId"), str(o, "operationId"),
                            o.get("recordtime").getAsLong() * 1000L);
                }
            }
            return "";
        });
        s.on("getLockOpenHisNewV6", r -> {
            JsonObject d = mine(r);
            long[] day = day(r);
            JsonArray info = Store.pick(r.db.where("recordsV6", x -> str(x, "lockSn").equals(str(d, "sn"))
                            && x.get("ftime").getAsLong() >= day[0] && x.get("ftime").getAsLong() < day[1]),
                    "landlordId", "lockSn", "lockName", "userName", "userId", "ftime", "fid", "ftype", "fdeviceId",
                    "foperatorId", "foperatorName", "recordId", "ftypename");
            return obj("date", r.s("date"), "info", info, "maxId", maxV6(r.db, d));
        });

        // fingerprints
        s.on("getFingerPrintList", r -> {
            JsonObject d = mine(r);
            return Store.pick(r.db.where("fingerprints", f -> str(f, "lockSn").equals(str(d, "sn"))), "id", "fingerprintId", "fingerprintName");
        });
        s.on("addFingerprint", r -> {
            JsonObject d = mine(r);
            r.db.remove("fingerprints", f -> str(f, "lockSn").equals(str(d, "sn")) && str(f, "fingerprintId").equals(r.s("fingerprintId")));
            r.db.add("fingerprints", obj("id", r.db.nextId(), "lockSn", str(d, "sn"), "fingerprintId", r.s("fingerprintId"),
                    "fingerprintName", r.s("fingerprintName"), "userId", r.uid()));
            return "";
        });
        s.on("editFingerprint", r -> {
            JsonObject d = mine(r);
            for (JsonObject f : r.db.where("fingerprints", f -> str(f, "lockSn").equals(str(d, "sn")) && str(f, "id").equals(r.s("id")))) {
                f.addProperty("fingerprintName", r.s("fingerprintName"));
            }
            return "";
        });
        s.on("deleteFingerprint", r -> {
            JsonObject d = mine(r);
            boolean all = "-1".equals(r.s("id"));
            r.db.remove("fingerprints", f -> str(f, "lockSn").equals(str(d, "sn")) && (all || str(f, "id").equals(r.s("id"))));
            if (all) {
                d.addProperty("oldData", "no");
            }
            return "";
        });

        // cards
        s.on("getAllCardsOfDevice", r -> {
            JsonObject d = mine(r);
            JsonArray a = new JsonArray();
            for (JsonObject c : r.db.where("cardsSeen", c -> str(c, "sn").equals(str(d, "sn")))) {
                if (r.db.where("disabledCards", x -> str(x, "sn").equals(str(d, "sn")) && str(x, "fcardNo").equals(str(c, "fcardNo"))).isEmpty()) {
                    a.add(obj("fcardNo", str(c, "fcardNo")));
                }
            }
            return a;
        });
        s.on("getAllDisabledCardsOfDevice", r -> {
            JsonObject d = mine(r);
            return Store.pick(r.db.where("disabledCards", c -> str(c, "sn").equals(str(d, "sn"))), "fcardNo");
        });
        s.on("getDevicesByCard", r -> {
            String uid = r.uid();
            return Store.pick(r.db.where("devices", d -> "lock".equals(DeviceApi.kind(r.db, d))
                    && (uid.equals(str(d, "owner")) || DeviceApi.member(d, uid) != null)), "sn", "snInfo", "appKey");
        });
        s.on("getAlldevicesOfCard", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : r.db.where("cardLinks", l -> str(l, "fcardNo").equals(r.s("cardNo")))) {
                a.add(obj("fsn", str(l, "sn")));
            }
            return a;
        });
        s.on("operateCard", r -> {
            JsonObject d = mine(r);
            String sn = str(d, "sn"), card = r.s("cardNo");
            if (card.isEmpty()) {
                throw err(10029, "no card number");
            }
            if (r.db.where("cardsSeen", c -> str(c, "sn").equals(sn) && str(c, "fcardNo").equals(card)).isEmpty()) {
                r.db.add("cardsSeen", obj("sn", sn, "fcardNo", card));
            }
            int op = r.i(0, "type");
            if (op == 1 || op == 2) {
                r.db.remove("cardLinks", l -> str(l, "sn").equals(sn) && str(l, "fcardNo").equals(card));
                if (op == 1) {
                    r.db.add("cardLinks", obj("sn", sn, "fcardNo", card, "startTime", r.l(0, "startTime"), "endTime", r.l(0, "endTime")));
                }
            } else if (op == 3) {
                r.db.remove("disabledCards", c -> str(c, "sn").equals(sn) && str(c, "fcardNo").equals(card));
                if (r.i(0, "mark2") == 1) {
                    r.db.add("disabledCards", obj("sn", sn, "fcardNo", card));
                }
            } else if (op == 4) {
                r.db.remove("cardLinks", l -> str(l, "fcardNo").equals(card));
            }
            return "";
        });
        s.on("clearAllDisabledCard", r -> {
            JsonObject d = mine(r);
            r.db.remove("disabledCards", c -> str(c, "sn").equals(str(d, "sn")));
            return "";
        });

        // simple key box: compartments and their key records
        s.on("getkeyboxbonfigllist", r -> {
            JsonObject c = r.db.find("keyboxConfig", "lockSn", str(mine(r), "sn"));
            return c == null ? "" : obj("fnumber", c.get("fnumber").getAsInt());
        });
        s.on("addKeyBoxConfig", r -> {
            JsonObject d = mine(r);
            r.db.remove("keyboxConfig", c -> str(c, "lockSn").equals(str(d, "sn")));
            r.db.add("keyboxConfig", obj("lockSn", str(d, "sn"), "fnumber", r.i(0, "fnumber", "number")));
            return "";
        });
        s.on("getkeyboxrecordllist", r -> {
            JsonObject d = mine(r);
            int n = r.i(0, "fnumber"), t = r.i(0, "type");
            List<JsonObject> l = r.db.where("keyboxRecords", k -> str(k, "lockSn").equals(str(d, "sn"))
                    && (n == 0 || k.get("fnumber").getAsInt() == n) && (t == 0 || k.get("type").getAsInt() == t));
            java.util.Collections.reverse(l);
            return Store.pick(l, "fid", "fnumber", "type", "addTime", "fremark", "name");
        });
        s.on("getKeyBoxNumberLastTimellist", r -> {
            JsonObject d = mine(r);
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject k : r.db.where("keyboxRecords", k -> str(k, "lockSn").equals(str(d, "sn")))) {
                last.put(k.get("fnumber").getAsInt(), k);
            }
            return Store.pick(new java.util.ArrayList<>(last.values()), "fnumber", "type");
        });
        s.on("addKeyBoxRecord", r -> {
            JsonObject d = mine(r);
            r.db.add("keyboxRecords", obj("fid", r.db.nextId(), "lockSn", str(d, "sn"), "fnumber", r.i(0, "fnumber"),
                    "type", r.i(1, "type"), "addTime", System.currentTimeMillis(), "fremark", r.s("fremark", "remark"),
                    "name", str(r.user(), "name")));
            return "";
        });
        s.on("deleteKeyBoxRecord", r -> {
            JsonObject d = mine(r);
            r.db.remove("keyboxRecords", k -> str(k, "lockSn").equals(str(d, "sn")) && str(k, "fid").equals(r.s("fid")));
            return "";
        });

        // key cabinet: a chosen model (pages x rows of hooks), hooks with keys, and an activity log
        s.on("getkeyboxtypeinfo", r -> {
            mine(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : r.db.seed.getAsJsonArray("keyBoxTypes")) {
                a.add(keyBoxType(e.getAsJsonObject()));
            }
            return obj("keyBoxTypelist", a);
        });
        s.on("getKeyBoxModelTpye", r -> {
            JsonObject m = r.db.find("keyboxModel", "lockSn", str(mine(r), "sn"));
            return m == null ? "0" : str(m, "keyBoxTypeId");
        });
        s.on("selectkeyboxmodel", r -> {
            JsonObject d = mine(r);
            if (cabinetType(r.db, r.s("keyBoxTypeId")) == null) {
                throw err(10030, "unknown key box model");
            }
            r.db.remove("keyboxModel", m -> str(m, "lockSn").equals(str(d, "sn")));
            r.db.add("keyboxModel", obj("lockSn", str(d, "sn"), "keyBoxTypeId", r.s("keyBoxTypeId"), "ftime", System.currentTimeMillis()));
            r.db.remove("keyboxHooks", h -> str(h, "lockSn").equals(str(d, "sn")));
            return "";
        });
        s.on("getKeyBoxFactoryTpye", r -> str(mine(r), "keyBoxFactoryType"));
        s.on("getlockkeyboxinfo", r -> {
            JsonObject d = mine(r);
            JsonObject m = r.db.find("keyboxModel", "lockSn", str(d, "sn"));
            JsonObject t = m == null ? null : cabinetType(r.db, str(m, "keyBoxTypeId"));
            if (t == null) {
                throw err(10030, "no key box model chosen");
            }
            JsonArray numbers = new JsonArray();
            List<JsonObject> hooks = new java.util.ArrayList<>();
            int fid = 0;
            for (JsonElement e : t.getAsJsonArray("rows")) {
                // "page:row:hookCount"
                String[] p = e.getAsString().split(":");
                int page = Integer.parseInt(p[0]), row = Integer.parseInt(p[1]), count = Integer.parseInt(p[2]);
                numbers.add(obj("fId", ++fid, "keyBoxTpeyId", t.get("keyBoxTpeyId").getAsInt(), "keyBoxPageNo", page,
                        "keyBoxRowNo", row, "keyBoxHookCount", count));
                // every hook of the model, empty ones (state 0) included
                for (int n = 1; n <= count; n++) {
                    JsonObject h = hook(r.db, d, page, row, n);
                    hooks.add(h != null ? h : obj("fId", 0, "keyBoxTpeyId", t.get("keyBoxTpeyId").getAsInt(), "lockSn", str(d, "sn"),
                            "keyBoxPageNo", page, "keyBoxRowNo", row, "keyBoxHookNo", n, "keyBoxHookName", "", "keyBoxHookState", 0,
                            "checkoutName", "", "checkoutId", "", "ftime", m.get("ftime").getAsLong()));
                }
            }
            return obj("keyBoxType", keyBoxType(t), "keyBoxTypeNumber", numbers, "keyBoxmap",
                    Store.pick(hooks, "fId", "keyBoxTpeyId", "lockSn", "keyBoxPageNo", "keyBoxRowNo", "keyBoxHookNo", "keyBoxHookName",
                            "keyBoxHookState", "checkoutName", "checkoutId", "ftime"));
        });
        s.on("oplockkeyboxActivityState", r -> {
            JsonObject d = mine(r);
            JsonObject m = r.db.find("keyboxModel", "lockSn", str(d, "sn"));
            if (m == null) {
                throw err(10030, "no key box model chosen");
            }
            int page = r.i(0, "KeyBoxPageNo"), row = r.i(0, "KeyBoxRowNo"), hook = r.i(0, "KeyBoxHookNo");
            int state = r.i(0, "ActivityState");
            JsonObject h = hook(r.db, d, page, row, hook);
            String keyName = r.s("keyName");
            String what;
            if (state == 0) {
                if (keyName.isEmpty()) {
                    throw err(10031, "the key name is empty");
                }
                if (h == null) {
                    h = r.db.add("keyboxHooks", obj("fId", Integer.parseInt(r.db.nextId()), "keyBoxTpeyId", Integer.parseInt(str(m, "keyBoxTypeId")),
                            "lockSn", str(d, "sn"), "keyBoxPageNo", page, "keyBoxRowNo", row, "keyBoxHookNo", hook));
                }
                h.addProperty("keyBoxHookName", keyName);
                h.addProperty("keyBoxHookState", 1);
                h.addProperty("checkoutName", "");
                h.addProperty("checkoutId", "");
                what = keyName;
            } else if (h == null) {
                throw err(10032, "there is no key on this hook");
            } else if (state == 1) {
                h.addProperty("keyBoxHookState", 2);
                h.addProperty("checkoutName", keyName);
                h.addProperty("checkoutId", r.uid());
                what = str(h, "keyBoxHookName") + (keyName.isEmpty() ? "" : " - " + keyName);
            } else if (state == 2) {
                h.addProperty("keyBoxHookState", 1);
                what = str(h, "keyBoxHookName") + (str(h, "checkoutName").isEmpty() ? "" : " - " + str(h, "checkoutName"));
                h.addProperty("checkoutName", "");
                h.addProperty("checkoutId", "");
            } else if (state == 3) {
                what = str(h, "keyBoxHookName") + " - " + keyName;
                h.addProperty("keyBoxHookName", keyName);
            } else {
                r.db.list("keyboxHooks").remove(h);
                what = str(h, "keyBoxHookName");
            }
            h.addProperty("ftime", System.currentTimeMillis());
            r.db.add("keyboxActivity", obj("fId", Integer.parseInt(r.db.nextId()), "lockSn", str(d, "sn"), "keyBoxPageNo", page,
                    "keyBoxRowNo", row, "keyBoxHookNo", hook, "operationContent", what, "activityState", state,
                    "fuserId", r.uid(), "fopName", str(r.user(), "name"), "ftime", System.currentTimeMillis(), "isOldData", 0,
                    "oldremark", ""));
            return "";
        });
        s.on("getlockkeyboxActivitylist", r -> {
            JsonObject d = mine(r);
            int page = r.i(0, "KeyBoxPageNo"), row = r.i(0, "KeyBoxRowNo"), hook = r.i(0, "KeyBoxHookNo");
            return activity(r.db.where("keyboxActivity", a -> str(a, "lockSn").equals(str(d, "sn")) && a.get("keyBoxPageNo").getAsInt() == page
                    && a.get("keyBoxRowNo").getAsInt() == row && a.get("keyBoxHookNo").getAsInt() == hook));
        });
        s.on("searchlockkeyboxActivitylist", r -> {
            JsonObject d = mine(r);
            // the log's tabs: -1 all, 1 check out and return (states 1, 2), 2 key changes (add, rename, delete)
            int state = r.i(-1, "ActivityState");
            long from = r.l(0, "stime"), to = r.l(Long.MAX_VALUE, "etime");
            String q = r.s("searchname");
            return activity(r.db.where("keyboxActivity", a -> str(a, "lockSn").equals(str(d, "sn"))
                    && (state < 0 || (state == 1) == (a.get("activityState").getAsInt() == 1 || a.get("activityState").getAsInt() == 2))
                    && a.get("ftime").getAsLong() >= from && (to <= 0 || a.get("ftime").getAsLong() <= to)
                    && (q.isEmpty() || str(a, "operationContent").contains(q) || str(a, "fopName").contains(q))));
        });
        s.on("deleteAdlllockkeyboxActivity", r -> {
            JsonObject d = mine(r);
            r.db.remove("keyboxActivity", a -> str(a, "lockSn").equals(str(d, "sn")));
            return "";
        });
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray passwords(List<JsonObject> l) {
        return Store.pick(l, "id", "password", "pwdindex", "type", "startTime", "endTime", "onetimeuse", "addTime", "pwdremarks");
    }

    static boolean indexFree(Store db, JsonObject d, int index) {
        return db.where("passwords", p -> str(p, "sn").equals(str(d, "sn")) && p.get("pwdindex").getAsInt() == index).isEmpty();
    }

    static void gateway(Req r, JsonObject d) throws CloudServer.ApiError {
        JsonObject gw = r.db.find("devices", "sn", r.s("gateway"));
        if (gw == null || !str(gw, "sn").equals(str(d, "gateway")) || !"1".equals(str(gw, "online"))) {
            throw err(10020, "the gateway is offline or not connected to this lock");
        }
    }

    static int maxV6(Store db, JsonObject d) {
        int max = 0;
        for (JsonObject x : db.where("recordsV6", x -> str(x, "lockSn").equals(str(d, "sn")))) {
            max = Math.max(max, x.get("recordId").getAsInt());
        }
        return max;
    }

    static void addV6(Req r, JsonObject d, int index, int type, String deviceId, String operatorId, long time) throws CloudServer.ApiError {
        JsonObject op = r.db.find("users", "AppId", operatorId);
        JsonObject landlord = r.db.find("users", "userId", str(d, "owner"));
        r.db.add("recordsV6", obj("landlordId", str(d, "owner"), "lockSn", str(d, "sn"), "lockName", str(d, "deviceName"),
                "userName", op == null ? str(landlord, "name") : str(op, "name"), "userId", op == null ? "" : str(op, "userId"),
                "ftime", time, "fid", Long.parseLong(r.db.nextId()), "ftype", type, "fdeviceId", deviceId, "foperatorId", operatorId,
                "foperatorName", op == null ? "" : str(op, "name"), "recordId", index,
                "ftypename", V6_TYPES.getOrDefault(type, "type " + type)));
    }

    static JsonObject cabinetType(Store db, String id) {
        for (JsonElement e : db.seed.getAsJsonArray("keyBoxTypes")) {
            if (str(e.getAsJsonObject(), "keyBoxTpeyId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject keyBoxType(JsonObject t) {
        return obj("keyBoxTpeyId", t.get("keyBoxTpeyId").getAsInt(), "keyBoxTypeName", str(t, "keyBoxTypeName"),
                "keyBoxNumber", t.get("keyBoxNumber").getAsInt(), "keyBoxPRHName", str(t, "keyBoxPRHName"),
                "KeyBoxTypeUrl", str(t, "KeyBoxTypeUrl"));
    }

    static JsonObject hook(Store db, JsonObject d, int page, int row, int hook) {
        for (JsonObject h : db.where("keyboxHooks", h -> str(h, "lockSn").equals(str(d, "sn")))) {
            if (h.get("keyBoxPageNo").getAsInt() == page && h.get("keyBoxRowNo").getAsInt() == row && h.get("keyBoxHookNo").getAsInt() == hook) {
                return h;
            }
        }
        return null;
    }

    static JsonObject activity(List<JsonObject> l) {
        java.util.Collections.reverse(l);
        return obj("keyBoxLockActivity", Store.pick(l, "fId", "lockSn", "keyBoxPageNo", "keyBoxRowNo", "keyBoxHookNo",
                "operationContent", "activityState", "fuserId", "fopName", "ftime", "isOldData", "oldremark"));
    }
}
