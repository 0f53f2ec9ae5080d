package com.zalrozo.blellib.bluetooth;

/**
 * Result of LockManager.sendDirective. result is what ResultMonitor made of the reply (a
 * LockerAdvertising, a List of PowerOffRecord, or null); code is one of LockManager's constants.
 */
public interface WriteCallBack {
    void onSuccess(Object result, byte[] data);

    void onFailed(int code, byte[] data);
}
