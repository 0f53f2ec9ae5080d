// Stand-in for the cloud server the app talks to (no real server can be had here). In memory: it
// keeps what the app sends and answers every request from that state in the envelope the app
// parses, {code, info, data}. Start, from /work/main:
//   java -cp <compiled stubs>:<gson jar>[:<app classes>] server.CloudServer [port] [seed]
// port: default 8400, 0 = a free one; seed: default stubs/seed.json (or -Dcloud.seed=). Tests call
// CloudServer.start(0), getBaseUrl() and stop(). The app classes are needed only for the lock
// commands of getdevicecmdserver. Verification and picture codes are printed on stdout; /_admin/
// paths (Admin.java) let tests read them. Plain HTTP/1.1 on 127.0.0.1 with the one WebSocket path
// /websocket/<lockSn>_<userId>_1 on the same port; the JDK's com.sun.net.httpserver cannot hand a
// connection over to a WebSocket, so the small HTTP reader below serves both.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class CloudServer {

    static final Logger LOG = Logger.getLogger("CloudServer");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the reply's data (JsonElement, String, Number or null for ""). */
    interface Handler {
        Object run(Req r) throws ApiError;
    }

    /** A refusal that the app reads from the envelope's code and info. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    final Store db;
    final Map<String, Handler> routes = new HashMap<>();
    /** Endpoints that need no session (logins, codes, catalogues). */
    final java.util.Set<String> open = new java.util.HashSet<>();
    /** WebSocket listeners per lockSn. */
    final Map<String, List<OutputStream>> sockets = new HashMap<>();
    private final ServerSocket serverSocket;
    private final java.util.Set<Socket> clients = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-stub");
        t.setDaemon(true);
        return t;
    });

    private CloudServer(int port, JsonObject seed) throws IOException {
        db = new Store(seed);
        AccountApi.register(this);
        DeviceApi.register(this);
        ShareApi.register(this);
        LockDataApi.register(this);
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool.execute(this::acceptLoop);
        LOG.info("cloud stand-in listening on http://127.0.0.1:" + getPort() + "/");
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8400;
        CloudServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Cloud stand-in on http://127.0.0.1:" + s.getPort() + "/  (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /** Starts on the loopback port (0 = a free one) with the seed at stubs/seed.json. */
    public static CloudServer start(int port) throws IOException {
        return start(port, null);
    }

    public static CloudServer start(int port, String seedPath) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new CloudServer(port, readSeed(seedPath));
    }

    static JsonObject readSeed(String path) throws IOException {
        if (path == null) {
            path = System.getProperty("cloud.seed", "stubs/seed.json");
        }
        File f = new File(path);
        if (f.exists()) {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        InputStream in = CloudServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed file not found: " + path);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The base URL the app is to be pointed at, ending with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket c : clients) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        pool.shutdownNow();
    }

    void on(String name, Handler h) {
        routes.put(name, h);
    }

    void onOpen(String name, Handler h) {
        routes.put(name, h);
        open.add(name);
    }

    // ---------------------------------------------------------------- HTTP

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket sock) {
        clients.add(sock);
        try (Socket s = sock) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] first = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) {
                        headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                    }
                }
                byte[] body = readBody(in, headers);
                String target = first.length > 1 ? first[1] : "/";
                int q = target.indexOf('?');
                String path = q < 0 ? target : target.substring(0, q);
                String query = q < 0 ? "" : target.substring(q + 1);
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    webSocket(path, headers, in, out);
                    return;
                }
                Object[] reply;
                try {
                    reply = dispatch(first[0], path, query, headers, body);
                } catch (Exception e) {
                    LOG.warning("error on " + path + ": " + e);
                    reply = new Object[]{500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)};
                }
                byte[] data = (byte[]) reply[2];
                boolean close = "close".equalsIgnoreCase(headers.get("connection"));
                out.write(("HTTP/1.1 " + reply[0] + (((int) reply[0]) == 200 ? " OK" : " Error") + "\r\nContent-Type: " + reply[1]
                        + "\r\nContent-Length: " + data.length + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.write(data);
                out.flush();
                if (close) {
                    return;
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(sock);
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if (headers.containsKey("content-length")) {
            return in.readNBytes(Integer.parseInt(headers.get("content-length")));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                b.write(in.readNBytes(n));
                readLine(in);
            }
            readLine(in);
        }
        return b.toByteArray();
    }

    /** Returns {status, contentType, bytes}. */
    private Object[] dispatch(String method, String path, String query, Map<String, String> headers, byte[] body) {
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseForm(query, params);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v);
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, params, files);
        }
        String host = headers.getOrDefault("host", "127.0.0.1:" + getPort());
        String base = "http://" + host + "/";
        if (path.startsWith("/_admin/")) {
            return json(Admin.handle(this, path.substring(8), params));
        }
        if (path.startsWith("/files/")) {
            byte[] f = db.files.get(path.substring(7));
            if (f == null) {
                return new Object[]{404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
            }
            return new Object[]{200, path.endsWith(".png") ? "image/png" : path.endsWith(".bin") ? "application/octet-stream" : "image/jpeg", f};
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Handler h = routes.get(name);
        JsonObject env = new JsonObject();
        if (h == null) {
            LOG.warning("no endpoint " + method + " " + path);
            env.addProperty("code", 404);
            env.addProperty("info", "no such endpoint: " + path);
            env.addProperty("data", "");
            return json(env);
        }
        Req r = new Req(this, name, params, files, base);
        try {
            synchronized (db) {
                r.checkVersion();
                if (!open.contains(name)) {
                    r.user();
                }
                Object data = h.run(r);
                env.addProperty("code", 200);
                env.addProperty("info", "success");
                env.add("data", toJson(data));
            }
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("info", e.getMessage());
            env.addProperty("data", "");
        }
        LOG.fine(method + " " + name + " " + params.keySet() + " -> " + env.get("code"));
        return json(env);
    }

    static JsonElement toJson(Object data) {
        if (data == null) {
            return new JsonPrimitive("");
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            return new JsonPrimitive((String) data);
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        return GSON.toJsonTree(data);
    }

    private static Object[] json(JsonElement e) {
        return new Object[]{200, "application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)};
    }

    private static void parseForm(String s, Map<String, Object> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            into.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, Object> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String content = part.substring(sep + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(m.group(1), bytes);
            } else {
                params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- WebSocket (RFC 6455, server side)

    private void webSocket(String path, Map<String, String> headers, InputStream in, OutputStream out) throws IOException {
        String key = headers.get("sec-websocket-key");
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        // The handshake checks neither Sec-WebSocket-Version nor Origin and offers no subprotocol
        // or extension, so any request carrying Upgrade: websocket is switched over.
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        // /websocket/<lockSn>_<userId>_1
        String id = path.substring(path.lastIndexOf('/') + 1);
        String lockSn = id.contains("_") ? id.substring(0, id.indexOf('_')) : id;
        synchronized (sockets) {
            sockets.computeIfAbsent(lockSn, k -> new CopyOnWriteArrayList<>()).add(out);
        }
        LOG.info("websocket open for lock " + lockSn);
        try {
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | (in.read() & 0xff);
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (mask != null) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                }
                // Text, binary and continuation frames from the app are read and dropped, so
                // nothing the app writes on the socket reaches the store; only a close frame is
                // echoed back and a ping is answered with a pong.
                int op = b0 & 0x0f;
                if (op == 8) {
                    frame(out, 0x88, payload);
                    break;
                } else if (op == 9) {
                    frame(out, 0x8A, payload);
                }
            }
        } finally {
            synchronized (sockets) {
                sockets.getOrDefault(lockSn, new ArrayList<>()).remove(out);
            }
        }
    }

    private static void frame(OutputStream out, int first, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(first);
            if (payload.length < 126) {
                out.write(payload.length);
            } else {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length);
            }
            out.write(payload);
            out.flush();
        }
    }

    /** Sends a text frame to every socket listening on the lock. */
    void push(String lockSn, String text) {
        List<OutputStream> l;
        synchronized (sockets) {
            l = new ArrayList<>(sockets.getOrDefault(lockSn, new ArrayList<>()));
        }
        for (OutputStream o : l) {
            try {
                frame(o, 0x81, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                synchronized (sockets) {
                    sockets.get(lockSn).remove(o);
                }
            }
        }
    }
}
