// Stand-in for the cloud server: the device registry (seeded), ownership, device settings,
// firmware, OTP tokens, gateways and their child devices, and the gateway's WebSocket pushes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import static server.Req.err;
import static server.Store.obj;
import static server.Store.str;

class DeviceApi {

    static final String[] SETTINGS = {"autoCloseMark", "autoCloseTime", "direction", "magnet", "magnetTime", "tongueTime",
            "turnTime", "autoSpin"};
    static final String ALL_PERMISSIONS = "1,2,3,4,5,6,7,8";

    /** Fills the state fields a seeded device starts with. */
    static void prepare(Store db, JsonObject d) {
        String[][] defaults = {{"owner", ""}, {"groupId", "00000000-0000-0000-0000-000000000000"}, {"autoCloseMark", "0"},
                {"autoCloseTime", "5"}, {"direction", "1"}, {"magnet", "0"}, {"magnetTime", "0"}, {"tongueTime", "0"},
                {"turnTime", "0"}, {"autoSpin", "0"}, {"wifi", "2"}, {"gateway", ""}, {"wifissid", ""}, {"stategateway", ""},
                {"online", "1"}, {"otpsn", ""}, {"otpversion", ""}, {"tokenSn", ""}, {"linkedLock", ""}, {"timeZone", "+0"},
                {"state", "1"}, {"doorState", "0"}, {"deviceName", str(d, "sn")}, {"fpic", ""}, {"sdkKey", ""},
                {"otpsninfo", ""}, {"snInfo", ""}, {"secretKey", ""}, {"mainkey", ""}, {"landlordSerial", ""}};
        for (String[] kv : defaults) {
            if (!d.has(kv[0])) {
                d.addProperty(kv[0], kv[1]);
            }
        }
        if (!d.has("addTime")) {
            d.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
        }
        for (String k : new String[]{"members", "notes", "clicks"}) {
            if (!d.has(k)) {
                d.add(k, k.equals("members") ? new JsonArray() : new JsonObject());
            }
        }
    }

    static JsonObject type(Store db, JsonObject d) {
        JsonObject t = db.seed.getAsJsonObject("deviceTypes").getAsJsonObject(str(d, "deviceType"));
        return t != null ? t : new JsonObject();
    }

    static String kind(Store db, JsonObject d) {
        String k = str(type(db, d), "kind");
        return k.isEmpty() ? "lock" : k;
    }

    /** The device named by lockSn/sn; code 10011 when there is none. */
    static JsonObject dev(Req r) throws CloudServer.ApiError {
        return dev(r, r.sn());
    }

    static JsonObject dev(Req r, String sn) throws CloudServer.ApiError {
        JsonObject d = r.db.find("devices", "sn", sn);
        if (d == null) {
            throw err(10011, "device " + sn + " does not exist");
        }
        return d;
    }

    static JsonObject member(JsonObject d, String uid) {
        for (JsonElement e : d.getAsJsonArray("members")) {
            if (uid.equals(str(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The device, if the user owns it or manages it; code 10012 otherwise. */
    static JsonObject mine(Req r) throws CloudServer.ApiError {
        JsonObject d = dev(r);
        String uid = r.uid();
        if (!uid.equals(str(d, "owner")) && member(d, uid) == null && guestOf(r.db, d, r.user()) == null) {
            throw err(10012, "you have no rights on this device");
        }
        return d;
    }

    /** The device, if the user owns it; code 10012 otherwise. */
    static JsonObject owned(Req r) throws CloudServer.ApiError {
        JsonObject d = dev(r);
        if (!r.uid().equals(str(d, "owner"))) {
            throw err(10012, "only the device owner can do this");
        }
        return d;
    }

    /** A live guest key of this user on the device, or null. */
    static JsonObject guestOf(Store db, JsonObject d, JsonObject u) {
        for (JsonObject g : db.where("guests", g -> str(g, "lockSn").equals(str(d, "sn")))) {
            if (ShareApi.isGuest(g, u)) {
                return g;
            }
        }
        return null;
    }

    static String name(JsonObject d, String uid) {
        String note = str(d.getAsJsonObject("notes"), uid);
        return note.isEmpty() ? str(d, "deviceName") : note;
    }

    static JsonObject entity(Store db, JsonObject d, String uid) {
        boolean owner = uid.equals(str(d, "owner"));
        JsonObject m = member(d, uid);
        JsonObject owner1 = db.find("users", "userId", str(d, "owner"));
        JsonObject click = d.getAsJsonObject("clicks").getAsJsonObject(uid);
        return obj("sn", str(d, "sn"), "deviceName", name(d, uid), "deviceType", str(d, "deviceType"),
                "addTime", owner || m == null ? str(d, "addTime") : str(m, "addTime"), "groupId", str(d, "groupId"),
                "permissions", owner ? ALL_PERMISSIONS : str(m, "permissions"), "type", owner ? 1 : 2,
                "landlordId", str(d, "owner"), "landlordName", str(owner1, "name"),
                "upgradeMark", "1".equals(upgradeType(db, d)) ? 1 : 0, "boardModel", str(d, "boardModel"),
                "hardwareVersion", str(d, "hardwareVersion"), "firmwareVersion", str(d, "firmwareVersion"),
                "snInfo", str(d, "snInfo"), "sdkKey", str(d, "sdkKey"), "newSninfo", str(d, "newSninfo"),
                "appKey", str(d, "appKey"), "wifi", Integer.parseInt(str(d, "wifi")), "gateway", str(d, "gateway"),
                "otpsninfo", str(d, "otpsninfo"), "clickTimes", click == null ? 0 : click.get("clickTimes").getAsInt(),
                "lastClickTime", click == null ? 0L : click.get("lastClickTime").getAsLong(), "fpic", str(d, "fpic"));
    }

    /** Features, menus, their codes and command parameters of the device's type; fstate 0 = in use, as the app caches them. */
    static JsonObject catalogue(Store db, JsonObject d) {
        JsonObject t = type(db, d);
        String vid = str(d, "deviceType");
        JsonArray features = new JsonArray(), menus = new JsonArray(), fcodes = new JsonArray(), mcodes = new JsonArray();
        JsonArray params = new JsonArray();
        int fid = 0;
        for (String key : new String[]{"features", "menus"}) {
            if (!t.has(key)) {
                continue;
            }
            int prio = 0;
            for (JsonElement e : t.getAsJsonArray(key)) {
                // "code[:commandCode[:commandVersion]]"
                String[] p = e.getAsString().split(":");
                // fstate 0: the feature or menu is in force (the app keeps only those)
                JsonObject f = obj("fid", ++fid, "fvirtualDeviceId", vid, "fcode", p[0], "fcommandCode", p.length > 1 ? p[1] : "",
                        "fcommandVersion", p.length > 2 ? p[2] : "", "fdescription", str(db.seed.getAsJsonObject("codeNames"), p[0]),
                        "fstate", 0);
                if (key.equals("menus")) {
                    f.addProperty("fmenuPriority", String.valueOf(++prio));
                    f.addProperty("fpic", "");
                    menus.add(f);
                    mcodes.add(p[0]);
                } else {
                    features.add(f);
                    fcodes.add(p[0]);
                }
            }
        }
        if (t.has("commandParams")) {
            for (JsonElement e : t.getAsJsonArray("commandParams")) {
                // "commandCode:paramCode:min:max:default"
                String[] p = e.getAsString().split(":");
                params.add(obj("fvirtualDeviceId", vid, "fcommandcode", p[0], "fparamcode", p[1], "fminValue", p[2],
                        "fmaxValue", p[3], "fdefaultValue", p[4], "fdescription", p[1], "fstate", 0));
            }
        }
        JsonObject c = obj("devicefeatures", features, "devicemenus", menus, "devicefeaturescode", fcodes,
                "devicemenuscode", mcodes, "commandParams", params);
        JsonArray v = t.has("fvoltage") ? t.getAsJsonArray("fvoltage") : new JsonArray();
        for (int i = 0; i < 4; i++) {
            c.addProperty("fvoltage" + (i + 1), i < v.size() ? v.get(i).getAsString() : "");
        }
        return c;
    }

    static String upgradeType(Store db, JsonObject d) {
        JsonObject fw = firmware(db, d);
        return fw != null && Req.compare(str(fw, "sversionOfSoft"), str(d, "firmwareVersion")) > 0 ? "1" : "0";
    }

    static JsonObject firmware(Store db, JsonObject d) {
        for (JsonElement e : db.seed.getAsJsonArray("firmware")) {
            if (str(e.getAsJsonObject(), "boardModel").equals(str(d, "boardModel"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void setIfGiven(Req r, JsonObject d, String... keys) {
        for (String k : keys) {
            if (r.has(k) && !"-1".equals(r.s(k))) {
                d.addProperty(k, r.s(k));
            }
        }
    }

    /** An 18-byte advertising frame with the lock state (byte 16, bits 4-6) and door magnet (byte 17, bits 5-6). */
    static String stateFrame(JsonObject d) {
        device.SimDevice lock = device.SimDevices.find(str(d, "sn"));
        if (lock != null) {
            return lock.stateFrame();
        }
        byte[] f = new byte[18];
        byte[] sn = str(d, "sn").getBytes();
        System.arraycopy(sn, 0, f, 0, Math.min(sn.length, 12));
        f[16] = (byte) ((Integer.parseInt(str(d, "state")) & 7) << 4);
        f[17] = (byte) ((Integer.parseInt(str(d, "doorState")) & 3) << 5);
        return Store.hex(f);
    }

    static void register(CloudServer s) {
        s.on("getAllDevices", r -> {
            String uid = r.uid();
            JsonArray a = new JsonArray();
            for (JsonObject d : r.db.where("devices", d -> uid.equals(str(d, "owner")) || member(d, uid) != null)) {
                a.add(entity(r.db, d, uid));
            }
            return a;
        });
        s.on("getAllDeviceInfo", r -> {
            JsonObject d = mine(r);
            JsonObject c = catalogue(r.db, d);
            c.addProperty("utctime", String.valueOf(System.currentTimeMillis()));
            JsonArray my = new JsonArray();
            my.add(entity(r.db, d, r.uid()));
            c.add("mydevice", my);
            return c;
        });
        s.on("getDeviceDetailInfo", r -> {
            JsonObject d = mine(r);
            JsonObject o = obj("sn", str(d, "sn"), "name", name(d, r.uid()), "groupId", str(d, "groupId"),
                    "deviceType", str(d, "deviceType"), "hardwareversion", str(d, "hardwareVersion"),
                    "firmwareversion", str(d, "firmwareVersion"), "newSninfo", str(d, "newSninfo"), "appKey", str(d, "appKey"));
            for (String k : SETTINGS) {
                o.addProperty(k, str(d, k));
            }
            for (String k : new String[]{"wifi", "gateway", "wifissid", "online", "otpsn", "otpversion", "stategateway"}) {
                o.addProperty(k, str(d, k));
            }
            o.addProperty("upgradeType", upgradeType(r.db, d));
            JsonArray children = new JsonArray();
            for (JsonObject c : r.db.where("devices", c -> str(d, "sn").equals(str(c, "gateway")))) {
                children.add(obj("cname", name(c, r.uid()), "childDeviceSn", str(c, "sn"), "online", Integer.parseInt(str(c, "online"))));
            }
            o.add("childDevicelist1", children);
            return o;
        });
        s.on("checkDeviceInfo", r -> {
            JsonObject d = dev(r);
            if (!str(d, "lockcode").equals(r.s("lockcode"))) {
                throw err(10013, "this QR code does not belong to a device");
            }
            JsonObject o = catalogue(r.db, d);
            boolean bound = !str(d, "owner").isEmpty();
            if (!bound) {
                // a gateway scanned here is bound later by its WiFi setup (operateDevice 3), which sends no lockcode
                d.addProperty("checkedBy", r.uid());
            }
            o.addProperty("isBound", bound ? "1" : "0");
            o.addProperty("isBounderrmsg", bound ? "this device is already bound to another account" : "");
            o.addProperty("deviceType", str(d, "deviceType"));
            o.addProperty("hardwareversion", str(d, "hardwareVersion"));
            o.addProperty("firmwareversion", str(d, "firmwareVersion"));
            o.addProperty("snInfo", str(d, "snInfo"));
            o.addProperty("appKey", str(d, "appKey"));
            return o;
        });
        s.on("getSecretKey", r -> {
            JsonObject d = dev(r);
            if (r.has("lockcode", "code") ? !str(d, "lockcode").equals(r.s("lockcode", "code"))
                    : !r.uid().equals(str(d, "owner")) && member(d, r.uid()) == null) {
                throw err(10012, "you have no rights on this device");
            }
            return obj("newSninfo", str(d, "newSninfo"), "appKey", str(d, "appKey"), "secretKey", str(d, "secretKey"),
                    "mainkey", str(d, "mainkey"), "landlordSerial", str(d, "landlordSerial"));
        });
        // "yes" when the last owner let the lock go with passwords or fingerprints still on it
        s.on("checkExistOlddata", r -> obj("exist", "yes".equals(str(dev(r), "oldData")) ? "yes" : "no"));
        s.on("operateDevice", r -> {
            JsonObject d = dev(r);
            String uid = r.uid();
            int op = r.i(0, "type");
            if (op == 1) {
                if (!str(d, "owner").isEmpty() && !str(d, "owner").equals(uid)) {
                    throw err(10014, "this device is already bound to another account");
                }
                if (r.has("lockcode") && !str(d, "lockcode").equals(r.s("lockcode"))) {
                    throw err(10013, "this QR code does not belong to a device");
                }
                d.addProperty("owner", uid);
                d.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
                if (r.has("lockName")) {
                    d.addProperty("deviceName", r.s("lockName"));
                }
                setIfGiven(r, d, "groupId");
                setIfGiven(r, d, SETTINGS);
                return "";
            }
            if (op == 3 && str(d, "owner").isEmpty() && uid.equals(str(d, "checkedBy"))) {
                d.addProperty("owner", uid);
                d.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
            }
            if (!uid.equals(str(d, "owner"))) {
                throw err(10012, "only the device owner can do this");
            }
            if (op == 2) {
                unbind(r.db, d);
            } else if (op == 3) {
                if (r.has("lockName")) {
                    d.addProperty("deviceName", r.s("lockName"));
                }
                setIfGiven(r, d, "groupId");
                if (r.has("wifiaccount")) {
                    d.addProperty("wifissid", r.s("wifiaccount"));
                }
            } else if (op == 4) {
                JsonObject to = r.db.find("users", "userId", r.s("toUserId"));
                if (to == null || to == r.user()) {
                    throw err(10001, "account does not exist");
                }
                d.addProperty("owner", str(to, "userId"));
                d.getAsJsonArray("members").remove(member(d, str(to, "userId")));
            } else {
                throw err(10016, "unknown operation " + op);
            }
            return "";
        });
        s.on("changeNoteName", r -> {
            JsonObject d = mine(r);
            if (r.s("lockName").trim().isEmpty()) {
                throw err(10017, "the name is empty");
            }
            if (r.i(1, "mark") == 2) {
                JsonObject g = ShareApi.guest(r);
                g.addProperty("roomName", r.s("lockName"));
            } else {
                d.getAsJsonObject("notes").addProperty(r.uid(), r.s("lockName"));
            }
            return "";
        });
        s.on("deleteSharedLock", r -> {
            JsonObject d = dev(r);
            if (r.i(1, "mark") == 2) {
                ShareApi.guest(r).addProperty("hidden", true);
            } else {
                JsonObject m = member(d, r.uid());
                if (m == null) {
                    throw err(10012, "you have no rights on this device");
                }
                d.getAsJsonArray("members").remove(m);
            }
            return "";
        });
        s.on("noticeAfterClick", r -> {
            JsonObject d = dev(r);
            JsonObject c;
            if (r.i(1, "type") == 2) {
                c = ShareApi.guest(r);
            } else {
                c = d.getAsJsonObject("clicks").getAsJsonObject(r.uid());
                if (c == null) {
                    c = obj("clickTimes", 0);
                    d.getAsJsonObject("clicks").add(r.uid(), c);
                }
            }
            c.addProperty("clickTimes", c.has("clickTimes") ? c.get("clickTimes").getAsInt() + 1 : 1);
            c.addProperty("lastClickTime", System.currentTimeMillis());
            return "";
        });
        s.on("noticeAfterConfiguration", r -> {
            setIfGiven(r, mine(r), SETTINGS);
            return "";
        });
        s.on("checkBeforSetWifimark", r -> {
            mine(r);
            return "";
        });
        s.on("noticeAfterSetWifimark", r -> {
            mine(r).addProperty("wifi", String.valueOf(r.i(2, "wifiMark")));
            return "";
        });
        s.on("noticeAfterSetStategateway", r -> {
            JsonObject d = mine(r);
            d.addProperty("stategateway", r.i(1, "mark") == 1 ? r.s("gateway") : "");
            return "";
        });
        s.on("getUtcTime", r -> obj("utcTime", System.currentTimeMillis(), "timeZone", str(dev(r), "timeZone")));
        s.on("getOtptime", r -> {
            dev(r);
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return obj("time", f.format(new Date()));
        });
        s.on("getOntimeRooms", r -> ShareApi.rooms(r));

        // firmware
        s.on("checkActrueFirmwareVersionNew", r -> {
            JsonObject d = mine(r);
            if (r.has("sversionOfSoft")) {
                d.addProperty("firmwareVersion", r.s("sversionOfSoft"));
            }
            return obj("upgradeType", upgradeType(r.db, d));
        });
        s.on("getDownloadUrl", r -> {
            JsonObject d = mine(r);
            JsonObject fw = firmware(r.db, d);
            if (fw == null) {
                throw err(10018, "no firmware for this device");
            }
            String file = "fw-" + str(d, "boardModel") + "-" + str(fw, "sversionOfSoft") + ".bin";
            if (!r.db.files.containsKey(file)) {
                byte[] b = new byte[fw.get("size").getAsInt()];
                new Random(file.hashCode()).nextBytes(b);
                // the image header's bytes 32-34 hold its software version, which the lock runs after it
                String[] v = str(fw, "sversionOfSoft").split("\\.");
                for (int i = 0; i < 3 && i < v.length; i++) {
                    b[32 + i] = (byte) Integer.parseInt(v[i]);
                }
                r.db.files.put(file, b);
            }
            return obj("downloadUrl", r.base + "files/" + file, "sversionOfSoft", str(fw, "sversionOfSoft"));
        });
        s.on("noticeBeforeUpgrade", r -> {
            mine(r).addProperty("upgrading", r.s("upgradeType"));
            return "";
        });
        s.on("noticeAfterUpgrade", r -> {
            JsonObject d = mine(r);
            setIfGiven(r, d, "boardModel");
            if (r.has("sversionOfSoft")) {
                d.addProperty("firmwareVersion", r.s("sversionOfSoft"));
            }
            d.remove("upgrading");
            return "";
        });
        s.on("uploadActrueFirmwareVersion", r -> {
            JsonObject d = mine(r);
            setIfGiven(r, d, "boardModel");
            if (r.has("sversionOfSoft")) {
                d.addProperty("firmwareVersion", r.s("sversionOfSoft"));
            }
            return "";
        });
        s.on("uploadPwdmoduleInfo", r -> {
            setIfGiven(r, mine(r), "otpsn", "otpversion");
            return "";
        });

        // OTP hardware tokens
        s.on("getsmartlockotptokenSN", r -> str(mine(r), "tokenSn"));
        s.on("checkotptokenpassword", r -> {
            JsonObject t = r.db.find("otpTokens", "tokensn", r.s("tokensn"));
            if (t == null || !str(t, "tokenpwd").equals(r.s("tokenpwd"))) {
                throw err(10019, "wrong token serial number or password");
            }
            return str(t, "secret");
        });
        s.on("EditsmartlockotptokenSN", r -> {
            mine(r).addProperty("tokenSn", r.s("tokensn"));
            return "";
        });
        s.on("deletesmartlockotptokenSN", r -> {
            mine(r).addProperty("tokenSn", "");
            return "";
        });

        // gateways, controllers and their child devices
        s.on("getAllSubdevices", r -> {
            JsonObject parent = mine(r);
            int assoc = r.i(2, "associatedType");
            JsonArray a = new JsonArray();
            String uid = r.uid();
            for (JsonObject c : r.db.where("devices", c -> c != parent && "lock".equals(kind(r.db, c))
                    && (uid.equals(str(c, "owner")) || member(c, uid) != null))) {
                boolean paired = assoc == 2 ? str(parent, "sn").equals(str(c, "gateway")) : str(c, "sn").equals(str(parent, "linkedLock"));
                a.add(obj("childDeviceSn", str(c, "sn"), "cname", name(c, uid), "type", paired ? "1" : "0",
                        "appKey", str(c, "appKey"), "newSninfo", str(c, "newSninfo")));
            }
            return a;
        });
        s.on("noticeAfterAssociatedLock", r -> {
            JsonObject parent = mine(r);
            JsonObject child = dev(r, r.s("childDeviceSn"));
            boolean add = r.i(1, "type") == 1;
            if (r.i(2, "associatedType") == 2) {
                child.addProperty("gateway", add ? str(parent, "sn") : "");
                child.addProperty("wifi", add ? "1" : "2");
            } else {
                parent.addProperty("linkedLock", add ? str(child, "sn") : "");
            }
            return "";
        });
        s.on("lockOrUnlockChildDevice", r -> {
            JsonObject d = mine(r);
            JsonObject gw = dev(r, r.s("gateway"));
            if (!str(gw, "sn").equals(str(d, "gateway")) || !"1".equals(str(gw, "online"))) {
                throw err(10020, "the gateway is offline or not connected to this lock");
            }
            boolean open = r.i(1, "type") == 1;
            // the gateway operates the simulated lock when one runs
            device.SimDevice lock = device.SimDevices.find(str(d, "sn"));
            if (lock != null && lock.remoteOperate(open ? 1 : 2) < 0) {
                throw err(10020, "the gateway is offline or not connected to this lock");
            }
            d.addProperty("state", open ? "0" : "1");
            LockDataApi.record(r, d, open ? "1" : "6", "");
            r.server.push(str(d, "sn"), stateFrame(d));
            return "";
        });
        s.on("connectOrDisconnectChildDevice", r -> {
            JsonObject d = mine(r);
            if (r.i(1, "type") == 1 && str(d, "gateway").equals(r.s("gateway"))) {
                String sn = str(d, "sn");
                // after the reply the gateway reports the lock state as it is then (an empty frame would ask the app to connect again)
                new Thread(() -> {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                    r.server.push(sn, stateFrame(d));
                }).start();
            }
            return "";
        });
        s.on("getGatewayMessage", r -> {
            JsonObject d = mine(r);
            List<JsonObject> l = r.db.where("gatewayMessages", m -> str(m, "sn").equals(str(d, "sn")));
            return l.isEmpty() ? obj("fstate", 0, "ftime", 0L) : Store.pick(l.subList(l.size() - 1, l.size()), "fstate", "ftime").get(0);
        });
        s.on("getGatewayMessageList", r -> {
            JsonObject d = mine(r);
            long[] day = LockDataApi.day(r);
            return Store.pick(r.db.where("gatewayMessages", m -> str(m, "sn").equals(str(d, "sn"))
                    && m.get("ftime").getAsLong() >= day[0] && m.get("ftime").getAsLong() < day[1]), "fstate", "ftime");
        });
    }

    /** The owner lets the device go: everything kept for it goes too. */
    static void unbind(Store db, JsonObject d) {
        String sn = str(d, "sn");
        boolean old = !db.where("fingerprints", f -> sn.equals(str(f, "lockSn"))).isEmpty()
                || !db.where("passwords", p -> sn.equals(str(p, "sn"))).isEmpty();
        d.addProperty("oldData", old ? "yes" : "no");
        d.addProperty("owner", "");
        d.remove("checkedBy");
        d.add("members", new JsonArray());
        d.add("notes", new JsonObject());
        d.add("clicks", new JsonObject());
        for (String c : new String[]{"guests", "shares", "urls", "passwords", "fingerprints", "applies", "records", "recordsV6",
                "keyboxConfig", "keyboxRecords", "keyboxActivity", "keyboxModel", "keyboxHooks"}) {
            db.remove(c, o -> sn.equals(str(o, "lockSn")) || sn.equals(str(o, "sn")));
        }
        for (JsonObject c : db.where("devices", c -> sn.equals(str(c, "gateway")))) {
            c.addProperty("gateway", "");
            c.addProperty("wifi", "2");
        }
        d.addProperty("linkedLock", "");
    }
}
