/*
 * The same two-step listener for the nearby scan, but carrying DeviceModel lists.
 */
package com.zalrozo.blellib.bluetooth;

import com.zalrozo.blellib.datafactory.DeviceModel;

import java.util.List;

public interface SearchCallBack_nearby {
    void updateDevicesList(List<DeviceModel> list);

    void onSearchStopped(List<DeviceModel> list);
}
