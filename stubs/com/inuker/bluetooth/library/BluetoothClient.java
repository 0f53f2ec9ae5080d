// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
// Bluetooth is a device here: the other end is whatever simulated device is registered in device.BleAir.
// Every client shares one state (links, subscriptions, listeners, the running search), as the app holds
// several clients for one radio. Each call is queued on the main looper in call order, and every answer
// arrives there, asynchronously; a connect is answered from a worker of the stand-in's own once the link is
// set up, as Android hands over its GATT callbacks.
package com.inuker.bluetooth.library;

import android.app.ActivityThread;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import device.BleAir;
import device.BleDevice;

public class BluetoothClient {
    private static final Map<String, BleDevice> links = new HashMap<>();
    private static final Map<String, BleNotifyResponse> subscriptions = new HashMap<>();
    private static final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private static Object searchToken;
    /** The search last asked for and not yet stopped; a stop or a newer search drops one still queued. */
    private static volatile Object searchAsked;
    private static final long FIRST_HEARD_MS = 1500;
    /** Connecting and discovering the services of a device, which a radio takes real time for. */
    private static final long LINK_SETUP_MS = 100;
    private static SearchResponse searchResponse;
    private static final List<BluetoothStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /** The application whose Bluetooth state broadcasts reach stateListeners. */
    private static Application stateWatcher;

    public BluetoothClient(Context context) {
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    private static BleDevice registered(String mac) {
        for (BleDevice device : BleAir.list()) {
            if (device.mac().equals(mac)) {
                return device;
            }
        }
        return null;
    }

    /** The connected device at mac, or null; a link whose device has left the air is gone. */
    private static BleDevice linked(String mac) {
        BleDevice device = links.get(mac);
        if (device != null && registered(mac) != device) {
            drop(mac);
            return null;
        }
        return device;
    }

    private static void drop(String mac) {
        links.remove(mac);
        subscriptions.keySet().removeIf(key -> key.startsWith(mac + "/"));
    }

    private static void fireStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    public boolean isBleSupported() {
        return true;
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Called with true or false when the system broadcasts that the adapter is on or off. */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        watchState();
        stateListeners.add(listener);
    }

    /** Listens to this application's Bluetooth state broadcasts, once for all clients, as they share one radio. */
    private static synchronized void watchState() {
        Application app = ActivityThread.currentApplication();
        if (stateWatcher != app) {
            // a new application is a new process: no listener of the old one is left
            stateWatcher = app;
            stateListeners.clear();
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener each : stateListeners) {
                            each.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Reports every registered device that advertises once a round, times rounds of duration ms, then stops. A new
     * search cancels the running one.
     */
    public void search(final SearchRequest request, final SearchResponse response) {
        final Object token = new Object();
        searchAsked = token;
        post(() -> {
            if (searchAsked != token) {
                return;
            }
            cancelSearch();
            searchToken = token;
            searchResponse = response;
            response.onSearchStarted();
            // the radio hears the first advertisements a moment after the scan starts
            new Thread(() -> {
                try {
                    Thread.sleep(FIRST_HEARD_MS);
                } catch (InterruptedException e) {
                    return;
                }
                post(() -> searchRound(token, request, 0));
            }).start();
        });
    }

    private static void searchRound(final Object token, final SearchRequest request, final int round) {
        if (searchToken != token) {
            return;
        }
        if (round >= request.getTimes()) {
            searchToken = null;
            searchResponse.onSearchStopped();
            return;
        }
        for (BleDevice device : BleAir.list()) {
            if (searchToken != token || searchAsked != token) {
                return;
            }
            byte[] record = device.scanRecord();
            if (record == null) {
                continue;
            }
            searchResponse.onDeviceFounded(new SearchResult(
                    BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.mac()),
                    device.rssi(), record, device.name()));
        }
        postDelayed(() -> searchRound(token, request, round + 1), request.getDuration());
    }

    private static void cancelSearch() {
        if (searchToken != null) {
            searchToken = null;
            searchResponse.onSearchCanceled();
        }
    }

    public void stopSearch() {
        searchAsked = null;
        post(BluetoothClient::cancelSearch);
    }

    /**
     * Code 0 once the link to a registered device with mac is set up (-1 if it was dropped meanwhile); -1 after
     * the connect timeout otherwise.
     */
    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        post(() -> {
            final BleDevice linked = linked(mac);
            if (linked != null) {
                afterLinkSetup(() -> response.onResponse(linked(mac) == linked ? Constants.REQUEST_SUCCESS
                        : Constants.REQUEST_FAILED, new BleGattProfile(mac)));
                return;
            }
            final BleDevice device = registered(mac);
            if (device == null) {
                postDelayed(() -> response.onResponse(Constants.REQUEST_FAILED, null), options.getConnectTimeout());
                return;
            }
            links.put(mac, device);
            device.onConnect(new BleDevice.Notifier() {
                @Override
                public void notify(final UUID service, final UUID character, final byte[] value) {
                    post(() -> {
                        BleNotifyResponse subscriber = subscriptions.get(mac + "/" + service + "/" + character);
                        if (linked(mac) == device && subscriber != null) {
                            subscriber.onNotify(service, character, value);
                        }
                    });
                }

                @Override
                public void disconnect() {
                    post(() -> {
                        if (linked(mac) == device) {
                            drop(mac);
                            fireStatus(mac, Constants.STATUS_DISCONNECTED);
                        }
                    });
                }
            });
            afterLinkSetup(() -> {
                if (linked(mac) != device) {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                    return;
                }
                response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(mac));
                fireStatus(mac, Constants.STATUS_CONNECTED);
            });
        });
    }

    /** Posts answer to the main looper from a worker thread once a link's set-up time has passed. */
    private static void afterLinkSetup(final Runnable answer) {
        new Thread(() -> {
            try {
                Thread.sleep(LINK_SETUP_MS);
            } catch (InterruptedException e) {
                return;
            }
            post(answer);
        }).start();
    }

    public void disconnect(final String mac) {
        post(() -> {
            BleDevice device = linked(mac);
            if (device != null) {
                drop(mac);
                device.onDisconnect();
                fireStatus(mac, Constants.STATUS_DISCONNECTED);
            }
        });
    }

    public void registerConnectStatusListener(final String mac, final BleConnectStatusListener listener) {
        post(() -> {
            List<BleConnectStatusListener> listeners = statusListeners.get(mac);
            if (listeners == null) {
                listeners = new ArrayList<>();
                statusListeners.put(mac, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        });
    }

    public void unregisterConnectStatusListener(final String mac, final BleConnectStatusListener listener) {
        post(() -> {
            List<BleConnectStatusListener> listeners = statusListeners.get(mac);
            if (listeners != null) {
                listeners.remove(listener);
            }
        });
    }

    /** Requests are answered as they come, so none is ever left pending to clear. */
    public void clearRequest(String mac, int type) {
    }

    /** Subscribes to a characteristic of a connected device: its notifications then reach response. */
    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        post(() -> {
            if (linked(mac) == null) {
                response.onResponse(Constants.REQUEST_FAILED);
                return;
            }
            subscriptions.put(mac + "/" + service + "/" + character, response);
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    /** Hands value to the connected device, then answers 0 (or -1 when not connected). */
    public void write(final String mac, final UUID service, final UUID character, final byte[] value,
                      final BleWriteResponse response) {
        final byte[] copy = value.clone();
        post(() -> {
            BleDevice device = linked(mac);
            if (device == null) {
                response.onResponse(Constants.REQUEST_FAILED);
                return;
            }
            device.onWrite(service, character, copy);
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }
}
