/*
 * Tracks lock devices seen in BLE scans. Each result that passes the distance and advertising
 * checks becomes a new LockerModel in the public list, or updates the existing one, matched by MAC
 * address. LockerAdvertising decodes the 24 advertising bytes together with lockSn. The registered
 * BeaconListContract is told to refresh only when a lock is new or its advertised state has
 * changed. Results arrive through the parent's search callback, so list fills as the scan started
 * in the constructor runs.
 */
package com.zalrozo.locklib.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.search.SearchResult;
import com.zalrozo.locklib.datafactory.LockerAdvertising;
import com.zalrozo.locklib.datafactory.LockerModel;
import com.zalrozo.locklib.datafactory.OTAFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BluetoothKitManager extends BluetoothKitAdapter {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BluetoothKitManager singleton;
    private String lockSn;

    public List<LockerModel> list=new ArrayList<>();
    public BluetoothKitManager(Activity context) {
        super(context);
    }

    public BluetoothKitManager(Activity context,boolean b) {
        super(context,b);
    }

    public BluetoothKitManager(Activity context,String lockSn) {
        super(context);
        this.lockSn = lockSn;
    }

    /**
     * Only the first call builds the instance, with its Activity and without lockSn; later calls
     * return that instance unchanged and ignore their context argument.
     */
    public static BluetoothKitManager getInstance(Activity context) {
        if(singleton == null)
        {
            synchronized (BluetoothKitManager.class)
            {
                if(singleton == null)
                {
                    singleton = new BluetoothKitManager(context);
                }
            }

        }
        return singleton;
    }

    private BeaconListContract beaconListContract;
    public void setBeaconListContract(BeaconListContract beaconListContract)
    {
        this.beaconListContract = beaconListContract;
    }

    @Override
    protected void filterWithAdvDataAndRSSI(SearchResult result) {
        super.filterWithAdvDataAndRSSI(result);
        final double distance = distanceFromRSSI(result.rssi);

            // By the parent's formula, RSSI -90 gives about 35.5 m and is kept, while -91 gives
            // about 39.8 m and is dropped.
            if (distance > 37.0) {
                return;
            }

        if (result.scanRecord==null)return;
        // Bytes 5 through 28 are read below, so shorter records are skipped.
        if (result.scanRecord.length<29)return;
        // only records marked 0xAB or 0xBA at offset 5 are handled as lock advertisements
        if (result.scanRecord[5]==(byte)0xAB||result.scanRecord[5]==(byte)0xBA){
        BluetoothDevice bl = result.device;

            int i=isIdentifierInList(bl.getAddress(), list);

            String x = OTAFactory.Bytes2HexString(result.scanRecord).toLowerCase();
            if (NoInList==i){

                LockerModel s=new LockerModel();
                s.setDevice(bl);
                s.setMacAddress(bl.getAddress());
                s.setDistance((float) distance);
                s.setRssi(result.rssi);
                // Stores Date.getTime(), which is milliseconds since 1970.
                s.setLastFoundSecsFrome1970(new Date().getTime());
                s.setServiceData(x);

                // advertising payload: 24 bytes starting at offset 5
                byte[] temp = new byte[24];
                for (int j=5;j<29;j++){
                    temp[j-5] = result.scanRecord[j];
                }
                LockerAdvertising advertising = new LockerAdvertising(temp,lockSn);
                s.setAdv(advertising);
                list.add(s);
            }
            else
            {
                // Signal, distance and last-seen time are refreshed on every sighting, even when
                // the advertisement is unchanged and the method returns early below.
                list.get(i).setRssi(result.rssi);
                list.get(i).setDistance((float) distance);
                list.get(i).setLastFoundSecsFrome1970(new Date().getTime());

                byte[] temp = new byte[24];
                for (int j=5;j<29;j++){
                    temp[j-5] = result.scanRecord[j];
                }
                LockerAdvertising advertising = new LockerAdvertising(temp,lockSn);
                if(list.get(i).getAdv() == null)
                {
                    list.get(i).setAdv(advertising);
                }
                else
                {
                    // skip the view update when nothing in the advertisement changed
                    if(list.get(i).getAdv().getLockEvents() == advertising.getLockEvents()
                            && list.get(i).getAdv().getLockState() == advertising.getLockState()
                            && list.get(i).getAdv().getUtcMinutes() == advertising.getUtcMinutes()
                            && list.get(i).getAdv().isImageA() == advertising.isImageA()
                            && list.get(i).getAdv().getVoltage() == advertising.getVoltage())
                    {
                        return;
                    }
                    else
                    {
                        list.get(i).setAdv(advertising);
                    }
                }
            }
            // Reached for a new lock, a first advertisement or a changed one; with no contract
            // set, the list is still updated but no view refresh is requested.
            if (beaconListContract!=null){
                beaconListContract.updataBeaconListView();
            }
        }
    }
}
