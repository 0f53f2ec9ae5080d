/*
 * getInstance keeps one shared manager and swaps in the newest callback. init closes any open
 * socket, raises the generation and opens a new socket, while disconnect raises the generation
 * without opening one. Each listener and each posted task keeps the generation it was made under
 * and does nothing once that number has changed, so an old socket can neither deliver messages nor
 * schedule reconnects. Messages and reconnects both run through the main-thread handler, which
 * disconnect clears.
 */
package com.zalrozo.airbnk_guest.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket to the cloud server at a time. The server pushes the lock's advertising frames
 * (hex strings) that a gateway reads; each goes to the current callback on the main thread. A
 * dropped socket is opened again after RECONNECT_DELAY, and the callback then gets "" so the
 * screen asks the gateway to connect to the lock again.
 */
public class WsManager {

    private static final String TAG = "WsManager";
    /**
     * In milliseconds, as postDelayed expects.
     */
    private static final long RECONNECT_DELAY = 5000;

    private static WsManager instance;

    /**
     * OkHttp fails the socket when a pong does not come back, so a silently dead link ends in
     * onFailure and then in a reconnect.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageCallback callback;
    private WebSocket webSocket;
    private String wsUrl;
    // Counts init/disconnect calls, so listeners of an older socket stay silent.
    private int generation;
    /**
     * Set by a drop and cleared by the next open, so only a reopened socket sends the empty
     * message; the first open after init sends nothing.
     */
    private boolean reconnecting;

    private WsManager() {
    }

    public static synchronized WsManager getInstance(MessageCallback callback) {
        if (instance == null) {
            instance = new WsManager();
        }
        // Each call replaces the callback, so only the latest caller receives messages.
        instance.callback = callback;
        return instance;
    }

    public synchronized void init(String url) {
        closeSocket();
        wsUrl = url;
        reconnecting = false;
        // Pre-increment gives the new listener a fresh number, which silences every listener made
        // before it.
        connect(++generation);
    }

    public synchronized void disconnect() {
        generation++;
        closeSocket();
        // Drops queued messages and pending reconnects.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void closeSocket() {
        if (webSocket != null) {
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }

    private synchronized void connect(final int gen) {
        Request request = new Request.Builder().url(wsUrl).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (WsManager.this) {
                    if (gen != generation || !reconnecting) {
                        return;
                    }
                    reconnecting = false;
                }
                post(gen, "");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                post(gen, text);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                // This also runs for a close started by closeSocket, but reconnect ignores it
                // because the generation has already moved on.
                reconnect(gen);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                Log.i(TAG, "failure: " + t.getMessage());
                reconnect(gen);
            }
        });
    }

    private void post(final int gen, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageCallback current;
                synchronized (WsManager.this) {
                    // The check happens at delivery time, so a message queued before init or
                    // disconnect is dropped.
                    if (gen != generation) {
                        return;
                    }
                    current = callback;
                }
                if (current != null) {
                    current.onMessage(message);
                }
            }
        });
    }

    private void reconnect(final int gen) {
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            reconnecting = true;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (WsManager.this) {
                    if (gen == generation) {
                        // Keeps the same generation so the new socket's listener stays current;
                        // wsUrl is read again inside connect.
                        connect(gen);
                    }
                }
            }
        }, RECONNECT_DELAY);
    }
}
