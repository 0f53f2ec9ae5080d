// Stand-in for AndEsptouch (com.rairmmd.andesptouch), written from the app's calls.
// ESP-Touch talks to a WiFi device, so this plays its part: the registered simulated devices
// (device.BleAir) hear the credentials during a listening window; the first that answers
// (BleDevice.onEsptouch) makes the result 0x100 with its address info as the message, else it is
// 0x104 (timeout). The result arrives on the main looper.
package com.rairmmd.andesptouch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import device.BleAir;
import device.BleDevice;

public class AndEsptouch {
    public static final int RESULT_CONFIG_SUCCESS = 0x100;
    public static final int RESULT_CONFIG_TIMEOUT = 0x104;
    private static final long LISTEN_MS = 3000;
    private final String ssid;
    private final String bssid;
    private final String password;
    private OnEsptouchTaskListener listener;

    public interface OnEsptouchTaskListener {
        void onEsptouchTaskCallback(int code, String message);
    }

    private AndEsptouch(Builder builder) {
        ssid = builder.ssid;
        bssid = builder.bssid;
        password = builder.password;
    }

    public void setOnEsptouchTaskListener(OnEsptouchTaskListener listener) {
        this.listener = listener;
    }

    public void startEsptouchConfig() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (BleDevice device : BleAir.list()) {
                String address = device.onEsptouch(ssid, bssid, password);
                if (address != null) {
                    report(RESULT_CONFIG_SUCCESS, address);
                    return;
                }
            }
            report(RESULT_CONFIG_TIMEOUT, "timeout");
        }, LISTEN_MS);
    }

    private void report(int code, String message) {
        if (listener != null) {
            listener.onEsptouchTaskCallback(code, message);
        }
    }

    public static class Builder {
        private String ssid;
        private String bssid;
        private String password;

        public Builder(Context context) {
        }

        public Builder setSsid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder setBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder setPassWord(String password) {
            this.password = password;
            return this;
        }

        public AndEsptouch build() {
            return new AndEsptouch(this);
        }
    }
}
