/*
 * Scans for Bluetooth LE devices through the client from BLEDeviceManager and passes each result
 * to the filterWithAdvDataAndRSSI hook, which subclasses override to parse results. The
 * constructor checks the adapter first. If Bluetooth is off, it asks the user to turn it on and
 * does not scan; otherwise it starts a one-minute or day-long scan at once. mDevices is cleared
 * when a scan starts and collects distinct results, and distanceFromRSSI turns signal strength
 * into an estimated distance in meters.
 */
package com.zalrozo.locklib.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

public class BluetoothKitAdapter {
    private static String TAG = BluetoothKitAdapter.class.getSimpleName();

    private BluetoothAdapter mBluetoothAdapter;
    protected Activity mContext;
    private List<SearchResult> mDevices = new ArrayList<SearchResult>();
    private static int REQUEST_ENABLE_BT=1111;
    public BluetoothKitAdapter(Activity context){

        mContext=context;
        // initModel returns true when Bluetooth is disabled. Then only the enable request starts
        // here and no scan begins; the answer comes back to the Activity's onActivityResult with
        // request code 1111.
        if (initModel()){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mContext.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        else
        {
            searchDevice();
        }

    }
    public BluetoothKitAdapter(Activity context,boolean b){

        mContext=context;
        if (initModel()){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mContext.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        else
        {
            // b = true picks the scan of TIMES_RESEARCH_MAX rounds in place of 12.
            if (b){
                searchDeviceForever();
            }
            else
            {
                searchDevice();
            }
        }

    }

    private Boolean initModel() {
        final BluetoothManager mBluetoothManager =
                (BluetoothManager) mContext.getSystemService(mContext.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        return !mBluetoothAdapter.isEnabled();
    }

    private static int TIMES_RESEARCH_MAX = 17280;
    public void searchDevice(){
        // Twelve rounds of 5000 ms each, about one minute of scanning in all.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 12).build();
        BLEDeviceManager.getClient(mContext).search(request, mSearchResponse);
    }

    public void searchDeviceForever(){
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, TIMES_RESEARCH_MAX).build();
        BLEDeviceManager.getClient(mContext).search(request, mSearchResponse);
    }

    public static int NoInList = -1;
    public int isIdentifierInList(String identifier,List<? extends BluetoothBaseEntity> list)
    {
        // Returns the index of the first entry whose MAC equals identifier, or NoInList (-1) when
        // identifier is null or no entry matches.
        if(null == identifier)
            return NoInList;
        for(int i=0;i<list.size();i++)
        {
            if(identifier.equals(list.get(i).getMacAddress()))
                return i;
        }
        return NoInList;
    }

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            BluetoothLog.w("MainActivity.onSearchStarted");
            mDevices.clear();
        }

        @Override
        public void onDeviceFounded(SearchResult device) {

            // SearchResult.equals keeps repeat sightings out of mDevices. Every sighting still
            // goes to the filter hook, repeated or not, so updated RSSI and advertising data reach
            // it.
            if(!mDevices.contains(device)) {
                mDevices.add(device);
            }
            filterWithAdvDataAndRSSI(device);
        }



        @Override
        public void onSearchStopped() {
            BluetoothLog.w("MainActivity.onSearchStopped");
        }

        @Override
        public void onSearchCanceled() {
            BluetoothLog.w("MainActivity.onSearchCanceled");
        }
    };

    /**
     * Empty here; BluetoothKitManager overrides it to build its lock list.
     */
    protected void filterWithAdvDataAndRSSI( SearchResult result)
    {

    }

    //根据扫描到的rssi计算出的距离
//公式 ： d=10^((abs(RSSI)-A)/(10*n))
//d - 计算所得距离
//RSSI-接收信号强度（负值）
//A- 发射端和接收端相隔1米时的信号强度
//n- 环境衰减因子
    public double distanceFromRSSI(int rssi){
        int mA = 59;
        double n = 2.0;
        // With A = 59 and n = 2, RSSI -59 gives 10^0 = 1 m, -69 gives 10^0.5 ≈ 3.16 m and -79
        // gives 10 m. The int difference is divided by the double 20.0, so fractional exponents
        // are kept.
        return Math.pow(10, (Math.abs(rssi) - mA)/(10 * n));
    }


}
