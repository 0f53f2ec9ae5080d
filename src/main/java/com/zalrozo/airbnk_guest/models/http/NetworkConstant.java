package com.zalrozo.airbnk_guest.models.http;

/**
 * The cloud server's base URL. It ends with "/" and every request path (subUrl) starts with
 * "api/". The system property "airbnk.baseUrl" overrides the default, e.g.
 * "http://127.0.0.1:8080/" for a local server; it is read on every call.
 */
public class NetworkConstant {

    public static final String DEFAULT_BASE_URL = "https://api.lockservice.example/";

    public static String getBaseUrl() {
        return System.getProperty("airbnk.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * The WebSocket base: the same host with ws:// (or wss:// for https), ending with
     * "websocket/".
     */
    public static String getWsUrl() {
        return getBaseUrl().replaceFirst("^http", "ws") + "websocket/";
    }
}
