/*
 * Scan listener: receives LockerModel lists while scanning, then the final list when the scan
 * stops.
 */
package com.zalrozo.blellib.bluetooth;

import com.zalrozo.blellib.datafactory.LockerModel;

import java.util.List;

public interface SearchCallBack {
    void updateDevicesList(List<LockerModel> list);

    void onSearchStopped(List<LockerModel> list);
}
