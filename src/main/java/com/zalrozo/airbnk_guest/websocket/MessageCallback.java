package com.zalrozo.airbnk_guest.websocket;

/**
 * Receives the WebSocket's text messages on the main thread: a lock advertising frame as a hex
 * string, or "" after the socket was opened again.
 */
public interface MessageCallback {
    void onMessage(String message);
}
