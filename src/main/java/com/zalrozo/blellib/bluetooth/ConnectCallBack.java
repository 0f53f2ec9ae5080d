package com.zalrozo.blellib.bluetooth;

/**
 * Result of LockManager.connectDevice: 1 on success, -1 on failure.
 */
public interface ConnectCallBack {
    void onSuccess(int code);

    void onFailed(int code);
}
