// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written from the app's calls.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectTimeout;

    private BleConnectOptions(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** How long a connect to a device that does not answer waits before it fails. */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Retries and service discovery are accepted as the app sets them; here a connect is one attempt
     * and a connected device's services are there at once. */
    public static class Builder {
        private int connectTimeout = 10000;

        public Builder setConnectRetry(int retry) {
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(connectTimeout);
        }
    }
}
