// Stand-in for the cloud server: one request's parameters (query string, form, JSON or multipart
// body, merged) and the session checks every endpoint shares.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Req {

    final CloudServer server;
    final Store db;
    final String name;
    final Map<String, Object> params;
    final Map<String, byte[]> files;
    /** http://host:port/ as the client addressed this server. */
    final String base;
    private JsonObject user;

    Req(CloudServer server, String name, Map<String, Object> params, Map<String, byte[]> files, String base) {
        this.server = server;
        this.db = server.db;
        this.name = name;
        this.params = params;
        this.files = files;
        this.base = base;
    }

    /** The first present parameter among the keys, as text ("" when none). */
    String s(String... keys) {
        for (String k : keys) {
            Object v = params.get(k);
            if (v != null && !"null".equals(v.toString())) {
                return v instanceof JsonElement && ((JsonElement) v).isJsonPrimitive()
                        ? ((JsonElement) v).getAsString() : v.toString();
            }
        }
        return "";
    }

    boolean has(String... keys) {
        for (String k : keys) {
            if (params.get(k) != null && !"".equals(params.get(k).toString())) {
                return true;
            }
        }
        return false;
    }

    int i(int def, String... keys) {
        String v = s(keys);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(long def, String... keys) {
        String v = s(keys);
        try {
            return v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A JSON-body value that is not plain text (lists, objects), or null. */
    JsonElement json(String... keys) {
        for (String k : keys) {
            if (params.get(k) instanceof JsonElement) {
                return (JsonElement) params.get(k);
            }
        }
        return null;
    }

    String sn() {
        return s("lockSn", "sn");
    }

    /** The signed-in user; code 5 when the token is unknown, logged off or expired. */
    JsonObject user() throws CloudServer.ApiError {
        if (user != null) {
            return user;
        }
        JsonObject session = db.find("sessions", "token", s("token"));
        if (session == null || session.get("expires").getAsLong() < System.currentTimeMillis()
                || (has("userId") && !s("userId").equals(Store.str(session, "userId")))) {
            throw new CloudServer.ApiError(5, "login invalid, please log in again");
        }
        user = db.find("users", "userId", Store.str(session, "userId"));
        if (user == null) {
            throw new CloudServer.ApiError(5, "login invalid, please log in again");
        }
        return user;
    }

    String uid() throws CloudServer.ApiError {
        return Store.str(user(), "userId");
    }

    /** The signed-in user if the request carries a live session, else null. */
    JsonObject userOrNull() {
        try {
            return user();
        } catch (CloudServer.ApiError e) {
            return null;
        }
    }

    /** Code 6 when the app's version is below the configured minimum. */
    void checkVersion() throws CloudServer.ApiError {
        String v = s("version");
        if (db.minVersion == null || db.minVersion.isEmpty() || v.isEmpty()) {
            return;
        }
        if (compare(v.replace("A_FD_", ""), db.minVersion) < 0) {
            throw new CloudServer.ApiError(6, "this app version is no longer supported, please update");
        }
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    static CloudServer.ApiError err(int code, String info) {
        return new CloudServer.ApiError(code, info);
    }
}
