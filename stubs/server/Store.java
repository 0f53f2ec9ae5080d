// Stand-in for the cloud server: its in-memory state. Every collection is a list of JSON objects,
// filled from stubs/seed.json at start and then only by what the app sends.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {

    static final SecureRandom RND = new SecureRandom();

    final JsonObject seed;
    final Map<String, List<JsonObject>> colls = new HashMap<>();
    /** Uploaded and generated files (avatars, captcha pictures, firmware) by name. */
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** Oldest accepted app version, compared with the "version" parameter "A_FD_<versionName>". */
    String minVersion;
    long sessionMillis;
    private long seq = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        minVersion = str(seed, "minAppVersion");
        sessionMillis = seed.has("sessionMinutes") ? seed.get("sessionMinutes").getAsLong() * 60000L : 7L * 24 * 3600 * 1000;
        for (String c : new String[]{"users", "devices"}) {
            for (JsonElement e : seed.getAsJsonArray(c)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (c.equals("devices")) {
                    DeviceApi.prepare(this, o);
                }
                list(c).add(o);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("otpTokens")) {
            list("otpTokens").add(e.getAsJsonObject().deepCopy());
        }
    }

    List<JsonObject> list(String coll) {
        return colls.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list(coll)) {
            if (p.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    JsonObject find(String coll, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(coll)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject add(String coll, JsonObject o) {
        list(coll).add(o);
        return o;
    }

    void remove(String coll, Predicate<JsonObject> p) {
        list(coll).removeIf(p);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], CloudServer.toJson(kv[i + 1]));
        }
        return o;
    }

    /** A copy of each object with only the given keys (missing ones as ""). */
    static JsonArray pick(List<JsonObject> l, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            JsonObject c = new JsonObject();
            for (String k : keys) {
                c.add(k, o.has(k) ? o.get(k) : CloudServer.toJson(""));
            }
            a.add(c);
        }
        return a;
    }
}
