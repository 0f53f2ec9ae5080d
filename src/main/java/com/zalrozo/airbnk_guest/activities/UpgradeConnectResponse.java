/*
 * Starts the over-the-air upload of the given image once the lock connects. It uses the same
 * upgradeVersionTag guard as the inline connect responses in Activity_LockUpgrading, starting at
 * most one upload per successful connect and resetting the guard on failure. It works directly on
 * the activity's package-visible fields and hands progress to UpgradeProgressListener.
 */
package com.zalrozo.airbnk_guest.activities;

import android.util.Log;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

class UpgradeConnectResponse implements BleConnectResponse{
    final Activity_LockUpgrading activity;
    final byte[] bytes;

    UpgradeConnectResponse(final Activity_LockUpgrading activity, final byte[] bytes) {
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public void onResponse(int code, BleGattProfile data) {
        Log.i(activity.TAG, "6666666666666666connect-code = lockSearchInit  --------" + code);
        if (code == 0) {
            Log.i(activity.TAG, "upgradeDevice  蓝牙门锁已经连接");
            if (activity.upgradeVersionTag != 1) {
                activity.oadLockerProtocol.oadUpgrade(bytes, new UpgradeProgressListener(this));
                activity.upgradeVersionTag++;
            }
        } else {
            Log.i(activity.TAG, "upgradeDevice 蓝牙门锁连接断开");
            activity.upgradeVersionTag = 0;
        }
    }
}
