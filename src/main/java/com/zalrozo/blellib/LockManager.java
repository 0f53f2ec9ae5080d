/*
 * Scans for BLE locks, picks out the advertisements that match a wanted serial number, and then
 * connects to the chosen lock and sends it hex commands through the shared BluetoothClient from
 * ClientManager. Each scan mode has three parts: a start method, an init method that launches a
 * search, and a SearchResponse whose onDeviceFounded skips results already in mDevices and hands
 * new ones to that mode's filter. The lock filters accept a record only if it is longer than 28
 * bytes, byte 5 is 0xAB or 0xBA, and the estimated distance is at most 37. They then copy bytes 5
 * to 28 into a 24-byte block and compare its serial number with lockSn or lockSnList. The selected
 * lock is lockBlueEnt, set by a matching filter or by setLockerModel, and it must exist before
 * connectDevice, which reads its MAC address. sendDirective writes only after the connect response
 * reports code 0 and registerRecv has built lockerProtocol, whose replies go to the current
 * writeCallBack.
 */
package com.zalrozo.blellib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.zalrozo.blellib.bluetooth.ClientManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.locklib.bluetooth.LockerProtocol;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack_nearby;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.DeviceModel;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerBaseEntity;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 类功能：锁管理器
 *
 */

public class LockManager implements Serializable {

    /**
     * Used to get the BluetoothClient, to show Toasts, to start the enable-Bluetooth request and
     * to build LockerProtocol.
     */
    private Activity activity;
    /**
     * The list filter and the lockSn filter call execSQL on this without a null check, so it must
     * be set through setSQLiteDatabase before either of those scans finds a match.
     */
    private SQLiteDatabase db;
    private final String TAG = "LockLib";

    /**
     * This class passes only three of these codes itself: SUCCESS on connect, UNDEFINE_ERROR on a
     * failed connect, and FAILED for an unfinished reply. Any other failure code reaches
     * WriteCallBack exactly as ResultMonitor.resultCode returns it.
     */
    public static final int LOCK_RESULT_UNDEFINE_ERROR = -1;
    public static final int LOCK_WRITE_RESULT_SUCCESS = 1;
    public static final int LOCK_WRITE_RESULT_FAILED = 2;
    public static final int LOCK_WRITE_RESULT_UNKNOWN_CHARACTER = 3;
    public static final int LOCK_WRITE_RESULT_UNKNOWN_OPERATION = 4;
    public static final int LOCK_WRITE_RESULT_UNKNOWN_CMD = 5;
    public static final int LOCK_WRITE_RESULT_NO_PERMISSION = 6;
    public static final int LOCK_WRITE_RESULT_INVALID_SIGNATURE = 7;
    public static final int LOCK_WRITE_RESULT_EVENTS_ERROR = 8;
    public static final int LOCK_WRITE_RESULT_NOT_IN_TIME = 9;
    public static final int LOCK_WRITE_RESULT_OVERDUE_LOCK = 10;       // 锁具过期，超出使用权限的范围
    public static final int LOCK_WRITE_RESULT_DOUBLE_LOCK = 11;
    public static final int LOCK_WRITE_RESULT_StillUnBinding = 12;   //锁具仍处于已绑定的状态
    public static final int LOCK_WRITE_RESULT_AlreadyBinding = 13;
    public static final int LOCK_WRITE_RESULT_HaveNoBindingDevice = 14;
    public static final int LOCK_WRITE_RESULT_UartFault = 15;
    public static final int LOCK_WRITE_RESULT_OpResultWifiCfgFaulte = 16;
    public static final int LOCK_WRITE_RESULT_WifiConnFail = 17;
    public static final int LOCK_WRITE_RESULT_WifiSsidNull = 18;
    public static final int LOCK_WRITE_RESULT_UNINITIALIZED = 19;

    /*SearchResponse:按锁序列号列表扫描
     * */
    private final SearchResponse mSearchResponse1 = new SearchResponse() {
        @Override
        public void onSearchStarted() {

            // Both lists are emptied whenever the library reports a search start, so the dedupe
            // set and the results cover only that search.
            mDevices.clear();
            tempList.clear();

        }

        @Override
        public void onDeviceFounded(SearchResult result) {
            Log.i(TAG, "4,mDevices的数量为:" + mDevices.size() + mDevices.toString());
            // Whether two results count as the same device depends on SearchResult equality. A
            // result judged already seen never reaches the filter again until mDevices is cleared.
            if (!mDevices.contains(result)) {
                mDevices.add(result);
                filterWithAdvDataAndRSSI1(result);
            }
        }

        @Override
        public void onSearchStopped() {
            // The same tempList object is handed over, not a copy, so a caller that keeps it will
            // see it emptied when the next list or one-time search starts.
            if (searchCallBack != null)
                searchCallBack.onSearchStopped(tempList);

        }

        @Override
        public void onSearchCanceled() {

        }
    };
    /*SearchResponse:默认
     * */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {

            // Unlike the list and one-time responses, this one leaves tempList alone. Its filter
            // reports through updateDevicesList, and onSearchStopped passes whatever tempList
            // still holds from an earlier list or one-time search.
            mDevices.clear();

        }

        @Override
        public void onDeviceFounded(SearchResult result) {

            if (!mDevices.contains(result)) {
                mDevices.add(result);
                filterWithAdvDataAndRSSI(result);
            }

        }

        @Override
        public void onSearchStopped() {
            if (searchCallBack != null)
                searchCallBack.onSearchStopped(tempList);

        }

        @Override
        public void onSearchCanceled() {

        }
    };
    /**
     * Used by startScanUpgrade. Its filter also records the matched BluetoothDevice and writes
     * nothing to the database.
     */
    private final SearchResponse mSearchResponseUpgrade = new SearchResponse() {
        @Override
        public void onSearchStarted() {

            mDevices.clear();

        }

        @Override
        public void onDeviceFounded(SearchResult result) {

            if (!mDevices.contains(result)) {
                // Here the filter runs before the result is added to mDevices, while the other
                // responses add first. Either way, a result is filtered once for each time it is
                // first seen.
                filterWithAdvDataAndRSSIUpgrade(result);
                mDevices.add(result);
            }

        }

        @Override
        public void onSearchStopped() {
            if (searchCallBack != null)
                searchCallBack.onSearchStopped(tempList);

        }

        @Override
        public void onSearchCanceled() {

        }
    };
    /*SearchResponse:一次扫描类型
     * */
    private final SearchResponse mSearchResponseOnetime = new SearchResponse() {
        @Override
        public void onSearchStarted() {

            // tempList is cleared here so that the early report from the one-time filter contains
            // only this search's match.
            mDevices.clear();
            tempList.clear();
        }

        @Override
        public void onDeviceFounded(SearchResult result) {
            Log.i(TAG, "3,mDevices的数量为:" + mDevices.size() + mDevices.toString());
            if (!mDevices.contains(result)) {
                mDevices.add(result);
                filterWithAdvDataAndRSSIOnetime(result);
            }
        }

        @Override
        public void onSearchStopped() {
            if (searchCallBack != null)
                searchCallBack.onSearchStopped(tempList);

        }

        @Override
        public void onSearchCanceled() {

        }
    };
    /**
     * tempList is cleared when a list or one-time search starts, and matches of that search are
     * appended to it and passed to onSearchStopped.
     */
    List<LockerModel> tempList = new ArrayList<>();
    private ConnectCallBack connectCallBack;
    /**
     * Shared by every scan mode except the nearby scan. Whichever start method ran last decides
     * which callback receives updateDevicesList and onSearchStopped, including the nearby
     * response's stop event.
     */
    private SearchCallBack searchCallBack;
    private SearchCallBack_nearby searchCallBack_nearby;
    /**
     * Replaced by each sendDirective and read from the receive callback, so a reply is always
     * reported to the callback of the most recent sendDirective.
     */
    private WriteCallBack writeCallBack;
    /**
     * Compared with the parsed serial number by the lockSn, upgrade and one-time filters, and
     * passed to LockerAdvertising and to ResultMonitor.transferDataToAdv. The list constructor
     * leaves it null, and a null lockSn never equals a non-null serial number.
     */
    private String lockSn;
    /**
     * Read only by filterWithAdvDataAndRSSI1, which calls contains on it. It must be non-null
     * whenever that filter reaches a candidate record.
     */
    private List<String> lockSnList;
    /**
     * Set when the upgrade filter or the one-time filter finds a match, and through
     * setBluetoothDevice.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * The lock that connectDevice, registerRecv, sendDirective and destory act on. A later match
     * from a filter replaces one given through setLockerModel.
     */
    private LockerModel lockBlueEnt;
    // 容器 以及 序列化存储
    public List<LockerModel> list = new ArrayList<>();
    /**
     * Dedupe set for onDeviceFounded. Every response clears it on search start.
     */
    private List<SearchResult> mDevices = new ArrayList<>();
    /**
     * Set only by the connect response: true for code 0 and false for any other code.
     * sendDirective checks it before writing.
     */
    public boolean mConnected;
    private String sendCode;
    /**
     * Built by registerRecv for the MAC address held in protocolMac. While it is null,
     * sendDirective writes nothing.
     */
    private LockerProtocol lockerProtocol;
    private String protocolMac;
    /**
     * At most one listener is registered from this instance, because registerStateListener
     * unregisters the old one before adding the new one.
     */
    private BluetoothStateListener mStateListener;
    /**
     * Built lazily by whichever of lockInit1, lockInit, lockInitUpgrade or lockInit_searchnearby
     * runs first, and then reused by all of them.
     */
    private SearchRequest request;
    /**
     * Index returned by isIdentifierInList when no entry has a matching MAC address.
     */
    private static int NoInList = -1;
    /**
     * With 3 s rounds, 17280 rounds come to 51840 s, or 14.4 hours of scanning, if this count is
     * what fixes the shared request.
     */
    private static int TIMES_RESEARCH_MAX = 17280;
    /**
     * Cumulative list for the nearby scan. It is cleared on search start, and after every newly
     * found device the whole list is passed to updateDevicesList.
     */
    private List<DeviceModel> deviceList = new ArrayList<>();

    /*SearchResponse:查询周边设备
     * */
    private final SearchResponse mSearchResponse_searchnearby = new SearchResponse() {
        @Override
        public void onSearchStarted() {

            mDevices.clear();
            deviceList.clear();
        }

        @Override
        public void onDeviceFounded(SearchResult result) {


            // Applies the same length and byte-5 test as the lock filters, but no distance cutoff
            // and no serial check, so distant locks are listed as well.
            if (!checkDevice(result)) {
                return;
            }
            if (!mDevices.contains(result)) {
                mDevices.add(result);
                DeviceModel model = new DeviceModel();

                // checkDevice guarantees the record is longer than 28 bytes, so indices 5 to 28
                // exist. For example, a 29-byte record fills b[0] to b[23] from scanRecord[5] to
                // scanRecord[28].
                byte[] b = new byte[24];
                for (int j = 5; j < 29; j++) {
                    b[j - 5] = result.scanRecord[j];
                }
                model.setBytes(b);
                model.setMacAddress(result.getAddress());
                model.setDistance(distanceFromRSSI(result.rssi));
                model.setName(result.getName());
                Log.i(TAG, "rssi:" + result.rssi + ";" + "name:" + result.getName());
                deviceList.add(model);

                // Called without a null check, so searchCallBack_nearby must be set, as
                // startScan_searchnearby does, before this search runs.
                searchCallBack_nearby.updateDevicesList(deviceList);
            }
        }

        @Override
        public void onSearchStopped() {
            // The nearby search reports its end through searchCallBack with tempList, not through
            // searchCallBack_nearby.
            if (searchCallBack != null)
                searchCallBack.onSearchStopped(tempList);

        }

        @Override
        public void onSearchCanceled() {

        }
    };

    /*
     * 方法功能：
     *         构造函数
     * 参数说明：
     *         activity：调用方的Activity
     * 返回值:
     *         无返回值
     *
     */
    public LockManager(Activity activity) {
        // lockSn and lockSnList stay null here, so a lock-matching scan first needs setLockSn, or
        // a constructor that sets them.
        this.activity = activity;
    }

    /*
     * 方法功能：
     *         构造函数，按锁序列号搜索
     * 参数说明：
     *         activity：调用方的Activity
     *         lockSn：锁序列号
     * 返回值:
     *         无返回值
     *
     */
    public LockManager(Activity activity, int initCode, boolean filterCode, String lockSn) {
        // initCode and filterCode are accepted but not stored.
        this.activity = activity;
        this.lockSn = lockSn;
    }

    /*
     * 方法功能：
     *         构造函数，按锁序列号列表搜索
     * 参数说明：
     *         activity：调用方的Activity
     *         lockSnList：锁序列号列表
     * 返回值:
     *         无返回值
     *
     */
    public LockManager(Activity activity, int initCode, boolean filterCode, List<String> lockSnList) {
        // Only this constructor sets lockSnList, which startScan2's filter needs.
        this.activity = activity;
        this.lockSnList = lockSnList;
    }

    /*
     * 方法功能：
     *         构造函数，按锁序列号搜索
     * 参数说明：
     *         activity：调用方的Activity
     *         lockSn：锁序列号
     * 返回值:
     *         无返回值
     *
     */
    public LockManager(Activity activity, String lockSn) {
        this.activity = activity;
        this.lockSn = lockSn;
    }

    /*
     * 方法功能：
     *         对lockBlueEnt参数进行赋值
     * 参数说明：
     *         lockBlueEnt：当前选择要建立连接的锁
     * 返回值:
     *         无返回值
     *
     */
    public void setLockerModel(LockerModel lockBlueEnt) {
        this.lockBlueEnt = lockBlueEnt;
    }

    /*
     * 方法功能：
     *         对局部参数db进行赋值
     * 参数说明：
     *         db：用于保存扫描结果的数据库
     * 返回值:
     *         无返回值
     * 备注：
     *         db是用来存储“扫描的结果”，搜到对应的设备，就执行存储操作
     *
     */
    public void setSQLiteDatabase(SQLiteDatabase db) {
        // Must be called before a list scan or a lockSn scan finds a match.
        this.db = db;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /*
     * 方法功能：
     *         开始扫描！
     * 参数说明：
     *         searchCallBack：回调函数，扫描结束时通过onSearchStopped返回符合条件的设备
     * 返回值:
     *         无返回值
     *
     */
    public void startScan2(SearchCallBack searchCallBack) {
        // Each start method repeats these checks. It returns silently when there is no client, and
        // it shows a Toast and returns when BLE is unsupported, so searchCallBack keeps its old
        // value in both cases.
        BluetoothClient mClient = ClientManager.getClient(activity); // 获取到蓝牙的客户端

        if (mClient == null) {
            return;
        }

        if (!mClient.isBleSupported()) {
            Toast.makeText(activity, "Unsupported BLE!", Toast.LENGTH_SHORT).show();
            return;
        }

        this.searchCallBack = searchCallBack;

        // Each call replaces the previous state listener. Reopening Bluetooth starts lockInit1
        // with mSearchResponse1.
        registerStateListener(mClient, new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (openOrClosed) {
                    lockInit1();
                }
            }
        });

        // The search starts at once. The state listener above only restarts it after Bluetooth is
        // switched back on.
        lockInit1();
    }

    //开始搜索
    public void lockInit1() {
        // request is shared by every scan mode except the one-time scan and is built only while it
        // is null. The first init method to run fixes the timing for all later searches of those
        // modes on this instance. For example,
        // after lockInit1 (3 s × 1), a later lockInit reuses 3 s × 1, not 10 s × 3.
        if (request == null) {
            // On a fresh instance this fixes one 3 s round, and every later lockInit,
            // lockInitUpgrade or lockInit_searchnearby reuses it.
            request = new SearchRequest.Builder()
                    .searchBluetoothLeDevice(3000, 1)       // 每次搜索3s，搜索1次
                    .build();
        }
        ClientManager.getClient(activity).search(request, mSearchResponse1);

    }

    /**
     * Matches against the whole lockSnList. Every matching lock is stored in SDK_TBL and added to
     * tempList, which is reported only when the search stops.
     */
    private void filterWithAdvDataAndRSSI1(SearchResult result) {
        if (result.scanRecord != null) {

            // The distance is 10^((|rssi| - 59) / 25). rssi -98 gives about 36.3 and passes, while
            // rssi -99 gives about 39.8 and is dropped by the cutoff of 37 below.
            double distance = distanceFromRSSI(result.rssi);
            Log.i(TAG, "searchResult--distance:" + distance + ";" + result.scanRecord.length);

            // 过滤无效设备
            if (distance > 37) {
                return;
            }

            // A length over 28 guarantees that index 28, the last byte copied, exists.
            if (result.scanRecord.length > 28) {
                if (result.scanRecord[5] == (byte) 0xAB || result.scanRecord[5] == (byte) 0xBA) {
                    // name holds the device's MAC address, not its advertised name. It becomes the
                    // key that connectDevice uses.
                    String name = result.device.getAddress();
                    if (name != null) {
                        // 将广播：temp转换成lockerAdv
                        byte[] temp = new byte[24];
                        for (int j = 5; j < 29; j++) {
                            temp[j - 5] = result.scanRecord[j];
                        }
                        // Built without lockSn, unlike the single-lock filters, because the serial
                        // number is compared against a list.
                        LockerAdvertising tempAdv = new LockerAdvertising(temp);
                        int search;

                        // 序列号只保留开头的数字部分（最多9位）
                        String serialNumber = tempAdv.getSerialNumber();
                        // For example, "12345678X" stops at index 8 and becomes "12345678",
                        // "1234567890" stops at 9 and becomes "123456789", and "A123" becomes the
                        // empty string.
                        char[] array = serialNumber.toCharArray();
                        for (search = 0; search < 9 && search < array.length; search++) {
                            if (array[search] >= '0' && array[search] <= '9') {
                                continue;
                            } else {
                                break;
                            }
                        }
                        Log.i(TAG, "searchResult--serialNumber:" + serialNumber + ";" + search);
                        serialNumber = serialNumber.substring(0, search);
                        tempAdv.setSerialNumber(serialNumber);
                        Log.i(TAG, "searchResult--serialNumber:" + serialNumber);
                        // Exact string match after trimming, so list entries must be written in
                        // the same digit-only form, at most 9 characters long.
                        if (lockSnList.contains(serialNumber)) {
                            LockerModel model = new LockerModel();
                            model.setMacAddress(name);
                            model.setDistance((float) distance);
                            model.setServiceData(Methods.Bytes2HexString(temp));
                            model.setAdv(tempAdv);

                            // Deleting before inserting keeps one row per serial number, and the
                            // row reflects the latest advertisement seen.
                            db.execSQL("delete from SDK_TBL  where lockSn = ?", new Object[]{serialNumber});
                            ByteArrayOutputStream byteArrayOutputStream = null;
                            ObjectOutputStream objectOutputStream = null;
                            try {
                                byteArrayOutputStream = new ByteArrayOutputStream();
                                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                                // writeObject needs LockerModel and the objects it refers to to be
                                // serializable. If they are not, the exception is only printed and
                                // the insert is skipped.
                                objectOutputStream.writeObject(model);
                                objectOutputStream.flush();
                                byte[] temp1 = byteArrayOutputStream.toByteArray();       // 保存到Blob里
                                db.execSQL("insert into SDK_TBL(lockModel,lockSn) values (?,?)", new Object[]{temp1, serialNumber});
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (objectOutputStream != null) {
                                        objectOutputStream.close();
                                    }
                                    if (byteArrayOutputStream != null) {
                                        byteArrayOutputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The model is added even when storing it failed. Two devices
                            // advertising the same serial both end up in tempList, while the table
                            // keeps only the last one stored.
                            tempList.add(model);
                        }


                    }

                }

            }
        }
    }

    /*
     * 方法功能：
     *         注册蓝牙状态监听，蓝牙打开时开始扫描
     * 参数说明：
     *         无
     * 返回值:
     *         无返回值
     */
    public void startScan1() {
        BluetoothClient mClient = ClientManager.getClient(activity); // 获取到蓝牙的客户端

        if (mClient == null) {
            return;
        }

        if (!mClient.isBleSupported()) {
            Toast.makeText(activity, "Unsupported BLE!", Toast.LENGTH_SHORT).show();
            return;
        }

        this.searchCallBack = searchCallBack;
        // No search starts here. Scanning with lockInit begins only when the state listener
        // reports that Bluetooth has opened.
        registerStateListener(mClient, new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (openOrClosed) {
                    lockInit();
                }
            }
        });
    }

    /*
     * 方法功能：
     *         开始扫描！
     * 参数说明：
     *         searchCallBack：回调函数，通过updateDevicesList返回找到的目标设备，一般是要连接。
     * 返回值:
     *         无返回值
     *
     */
    public void startScan(SearchCallBack searchCallBack) {
        BluetoothClient mClient = ClientManager.getClient(activity); // 获取到蓝牙的客户端

        if (mClient == null) {
            return;
        }

        if (!mClient.isBleSupported()) {
            Toast.makeText(activity, "Unsupported BLE!", Toast.LENGTH_SHORT).show();
            return;
        }

        this.searchCallBack = searchCallBack;
        registerStateListener(mClient, new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (openOrClosed) {
                    lockInit();
                }
            }
        });

        // Uses lockInit, whose 10 s × 3 timing applies only if no other init method has built
        // request first.
        lockInit();
    }

    /*
     * 方法功能：
     *         初始化搜索请求并开始搜索
     * 参数说明：
     *         无参数
     * 返回值:
     *         无返回值
     *
     */
    public void lockInit() {
        // On a fresh instance this gives 3 rounds of 10 s each.
        if (request == null) {
            request = new SearchRequest.Builder()
                    .searchBluetoothLeDevice(10000, 3)      // 每次搜索10s，搜索3次
                    .build();
        }

        // mSearchResponse sends matches through filterWithAdvDataAndRSSI, which reports the first
        // match with updateDevicesList.
        ClientManager.getClient(activity).search(request, mSearchResponse);
    }

    /*
     * 方法功能：
     *         RSSI信号值计算距离
     * 参数说明：
     *         rssi:信号值
     * 返回值:
     *         估算的距离
     *
     */
    private double distanceFromRSSI(int rssi) {

        // rssi -59 gives 10^0 = 1, and rssi -84 gives 10^((84 - 59) / 25) = 10^1 = 10. The
        // absolute value makes +84 and -84 give the same result.
        double distance = Math.pow(10, (Math.abs(rssi) - 59) / 25d);

        return distance;
    }

    /*
     * 方法功能：
     *         检验
     * 参数说明：
     *         identifier:地址或uuid
     *         lockerEnt：锁实体列表
     * 返回值:
     *         mac地址在列表中的下标，不存在时返回NoInList
     *
     */
    private int isIdentifierInList(String identifier, List<? extends LockerBaseEntity> lockerEnt) {
        // Returns the index of the first entry whose MAC address equals identifier, or NoInList
        // (-1). identifier must be non-null, since equals is called on it.
        int result = NoInList;
        for (int i = 0; i < lockerEnt.size(); i++) {
            if (identifier.equals(lockerEnt.get(i).getMacAddress())) {
                result = i;
                break;
            }
        }
        return result;
    }


    /*
     * 方法功能：
     *         主要功能：（过滤非法蓝牙设备）
     *         根据广播命令，在开始“蓝牙扫描”时，对扫描到的结果进行过滤，筛选出符合条件的锁具，
     *         并将筛选后的结果存入db中，最后通过回调updateDevicesList返回！
     * 参数说明：
     *         result:扫描到的结果
     * 返回值:
     *         无参数
     * 备注：
     *         主要对门磁广播的合法性，主要包括2点功能：
     *         1.判断 distance
     *         2.判断 广播格式中scanRecord[5] == 0xAB, scanRecord[5] == 0xBA
     */
    private void filterWithAdvDataAndRSSI(SearchResult result) {

        // Used by startScan and startScan1. A match becomes lockBlueEnt, is stored under lockSn,
        // and is reported at once.
        if (result.scanRecord != null) {
            Log.i(TAG, "searchResult:" + Methods.Bytes2HexString(result.scanRecord) + ";" + lockSn + "；" + result.getName());

            double distance = distanceFromRSSI(result.rssi);
            Log.i(TAG, "searchResult--distance:" + distance + ";" + result.scanRecord.length);
            // 过滤无效设备
            if (distance > 37) {
                // Same cutoff as the other lock filters: only records with an estimated distance
                // of at most 37 continue.
                return;
            }

            if (result.scanRecord.length > 28) {  // 广播长度
                if (result.scanRecord[5] == (byte) 0xAB || result.scanRecord[5] == (byte) 0xBA) {
                    BluetoothDevice device = result.device;
                    String name = device.getAddress();
                    if (name != null) {
                        // 将广播：temp转换成lockerAdv
                        byte[] temp = new byte[24];                 // 真正广播长度为24bytes
                        // Indices 5 to 28 are copied, 24 bytes in all, which the length check
                        // above allows.
                        for (int j = 5; j < 29; j++) {
                            temp[j - 5] = result.scanRecord[j];
                        }
                        LockerAdvertising tempAdv = new LockerAdvertising(temp, lockSn);
                        String serialNumber = tempAdv.getSerialNumber();
                        Log.i(TAG, "searchResult--serialNumber:" + serialNumber);
                        // A null serial number returns before the comparison, which would
                        // otherwise throw on equals.
                        if (serialNumber == null) {
                            return;
                        }
                        if (serialNumber.equals(lockSn)) {
                            Log.i(TAG, "searchResult--distance1:" + distance + ";" + serialNumber);
                            // A fresh model replaces the selected lock, so connectDevice
                            // afterwards targets this MAC address.
                            lockBlueEnt = new LockerModel();
                            lockBlueEnt.setMacAddress(name);
                            lockBlueEnt.setDistance((float) distance);
                            lockBlueEnt.setServiceData(Methods.Bytes2HexString(temp));
                            lockBlueEnt.setAdv(tempAdv);

                            // Rows are keyed by lockSn, which equals serialNumber at this point,
                            // so the table holds one row for this lock.
                            db.execSQL("delete from SDK_TBL  where lockSn = ?", new Object[]{lockSn});
                            ByteArrayOutputStream byteArrayOutputStream = null;
                            ObjectOutputStream objectOutputStream = null;
                            try {
                                byteArrayOutputStream = new ByteArrayOutputStream();
                                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                                objectOutputStream.writeObject(lockBlueEnt);
                                objectOutputStream.flush();
                                byte[] temp1 = byteArrayOutputStream.toByteArray();       // 保存到Blob里
                                db.execSQL("insert into SDK_TBL(lockModel,lockSn) values (?,?)", new Object[]{temp1, lockSn});
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {

                                    if (objectOutputStream != null) {
                                        objectOutputStream.close();
                                    }
                                    if (byteArrayOutputStream != null) {
                                        byteArrayOutputStream.close();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }


                            List<LockerModel> ent = new ArrayList<>();
                            ent.add(lockBlueEnt);
                            // The search is stopped only when a callback exists. Without one,
                            // scanning goes on and a later match would replace lockBlueEnt again.
                            if (searchCallBack != null) {
                                searchCallBack.updateDevicesList(ent);
                                stopScan();
                            }
                        }
                    }
                }

            }
        }
    }

    /*
     * 方法功能：
     *         设置要搜索的锁序列号
     * 参数说明：
     *         lockSn：锁序列号
     * 返回值:
     *         无返回值
     *
     */
    public void setLockSn(String lockSn) {
        // Takes effect for the next advertisement filtered. A search already running keeps going
        // and compares against the new value.
        this.lockSn = lockSn;

    }

    /*
     * 方法功能：
     *         任何时候，都可以开始和停止扫描
     * 参数说明：
     *
     * 返回值:
     *         无返回值
     *
     */
    public void stopScan() {
        // Stops whatever search is running on the shared client, whichever mode started it.
        ClientManager.getClient(activity).stopSearch();     // 停止搜索
    }

    /*
     * 方法功能：
     *         发送命令，控制锁具动作
     * 参数说明：
     *
     * 返回值:
     *         无返回值
     * 备注：
     *         只有在已连接且lockerProtocol已注册时才会真正发送
     */
    public void sendDirective(String code, WriteCallBack writeCallBack) {

        // Returns silently when there is no selected lock or no code, and no callback fires.
        if (lockBlueEnt == null || code == null)
            return;
        this.writeCallBack = writeCallBack;
        sendCode = code;
        // When not connected, or before registerRecv has built lockerProtocol, nothing is written
        // and writeCallBack is never called for this code.
        if (mConnected && lockerProtocol != null) {
            Log.i(TAG, "lockerProtocol.otaSend(Methods.hexStr2Byte(sendCode));  sendCode -> " + sendCode);
            // The hex string is converted to bytes before sending. The reply comes back through
            // registerRecv's callback, not from this call.
            lockerProtocol.otaSend(Methods.hexStr2Byte(sendCode));

        }

    }

    /*
     * 方法功能：
     *         连接指定设备
     * 参数说明：
     *
     * 返回值:
     *         无返回值
     *
     */
    public void connectDevice(ConnectCallBack connectCallBack) {


        // registerRecv runs on its own thread, separate from the connect call below. Both read
        // lockBlueEnt's MAC address, so a lock must be selected before this method is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                registerRecv();
            }
        }).start();


        this.connectCallBack = connectCallBack;

        // Any running search is stopped before connecting.
        ClientManager.getClient(activity).stopSearch();

        // Up to 10 connect retries of 10 s each and 3 service-discovery retries of 30 s each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(10)   // 连接如果失败重试10次
                .setConnectTimeout(10000)   // 连接超时10s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(30000)  // 发现服务超时30s
                .build();
        Log.i(TAG, "mac地址为:" + lockBlueEnt.getMacAddress());
        ClientManager.getClient(activity).connect(lockBlueEnt.getMacAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // 0 表示连接成功
                if (code == 0) {

                    // This flag is what unlocks sendDirective.
                    mConnected = true;
                    if (LockManager.this.connectCallBack != null) {
                        LockManager.this.connectCallBack.onSuccess(LOCK_WRITE_RESULT_SUCCESS);
                    }
                } else {
                    mConnected = false;
                    if (LockManager.this.connectCallBack != null) {
                        LockManager.this.connectCallBack.onFailed(LOCK_RESULT_UNDEFINE_ERROR);
                    }

                }
            }
        });
    }


    /**
     * lockerProtocol is created again whenever the selected lock's MAC address differs from the
     * one it was created for.
     */
    private void registerRecv() {
        // 注册数据回调
        if (lockerProtocol == null || !lockBlueEnt.getMacAddress().equals(protocolMac)) {
            // protocolMac remembers which lock the protocol was built for, so a change of
            // lockBlueEnt causes a rebuild on the next connect.
            protocolMac = lockBlueEnt.getMacAddress();
            lockerProtocol = new LockerProtocol(activity, protocolMac);

            lockerProtocol.registerRecvCB(new LockerProtocol.CBrecvData() {
                @Override
                public void recv(byte[] data, boolean finish) {
                    // An unfinished reply is reported as LOCK_WRITE_RESULT_FAILED together with
                    // the partial bytes.
                    if (finish) {
                        Log.i(TAG, "recvData -> " + Methods.Bytes2HexString(data));
                        int result = ResultMonitor.resultCode(data);
                        // result == 1 表示接收成功
                        if (result == 1) {
                            if (writeCallBack != null) {
                                // A successful reply is turned into an advertisement object, using
                                // lockSn, or into records, depending on what isAdvertising
                                // reports.
                                if (ResultMonitor.isAdvertising(data)) {
                                    writeCallBack.onSuccess(ResultMonitor.transferDataToAdv(lockSn, data), data);
                                } else {
                                    writeCallBack.onSuccess(ResultMonitor.transferDataToRecords(data), data);
                                }
                            }

                        } else {
                            if (writeCallBack != null) {
                                // The raw result code is passed on unchanged.
                                writeCallBack.onFailed(result, data);
                            }
                        }

                    } else {
                        if (writeCallBack != null) {
                            writeCallBack.onFailed(LOCK_WRITE_RESULT_FAILED, data);
                        }

                    }
                }
            });
        }
    }

    public void destory() {
        // Stops scanning, then disconnects the selected lock and asks the client to clear requests
        // for its address. Nothing happens to a lock when none is selected.
        stopScan();             // 停止扫描
        if (lockBlueEnt != null) {
            Log.i(TAG, "断开连接1");
            ClientManager.getClient(activity).disconnect(lockBlueEnt.getMacAddress());//断开连接
            // Runs after disconnect, for the same MAC address.
            ClientManager.getClient(activity).clearRequest(lockBlueEnt.getMacAddress(), 0);
        }
    }

    private void registerStateListener(BluetoothClient mClient, BluetoothStateListener listener) {
        // Unregistering first prevents an older listener from also restarting its own scan mode
        // when Bluetooth opens.
        if (mStateListener != null) {
            mClient.unregisterBluetoothStateListener(mStateListener);
        }
        mStateListener = listener;
        mClient.registerBluetoothStateListener(listener);
    }

    /**
     * Unlike startScan and startScan2, this registers no state listener, so turning Bluetooth back
     * on does not restart the search.
     */
    public void startScanUpgrade(SearchCallBack searchCallBack) {
        BluetoothClient mClient = ClientManager.getClient(activity); // 获取到蓝牙的客户端

        if (mClient == null) {
            return;
        }

        if (!mClient.isBleSupported()) {
            Toast.makeText(activity, "Unsupported BLE!", Toast.LENGTH_SHORT).show();
            return;
        }

        this.searchCallBack = searchCallBack;

        lockInitUpgrade();
    }

    public void lockInitUpgrade() {
        // With a fresh request this is 3 s × 17280 rounds, which stopScan cuts short at the first
        // match when a callback is set.
        if (request == null) {
            request = new SearchRequest.Builder()
                    .searchBluetoothLeDevice(3000, TIMES_RESEARCH_MAX)      // 每次搜索3s，搜索TIMES_RESEARCH_MAX次
                    .build();
        }

        ClientManager.getClient(activity).search(request, mSearchResponseUpgrade);
    }

    /**
     * Same matching as filterWithAdvDataAndRSSI, but it also stores the BluetoothDevice and writes
     * nothing to the database.
     */
    private void filterWithAdvDataAndRSSIUpgrade(SearchResult result) {

        if (result.scanRecord != null) {

            double distance = distanceFromRSSI(result.rssi);

            // 过滤无效设备
            if (distance > 37) {
                return;
            }

            if (result.scanRecord.length > 28) {
                if (result.scanRecord[5] == (byte) 0xAB || result.scanRecord[5] == (byte) 0xBA) {
                    BluetoothDevice device = result.device;
                    String name = device.getAddress();
                    if (name != null) {
                        // 将广播：temp转换成lockerAdv
                        byte[] temp = new byte[24];
                        for (int j = 5; j < 29; j++) {
                            temp[j - 5] = result.scanRecord[j];
                        }
                        LockerAdvertising tempAdv = new LockerAdvertising(temp, lockSn);

                        // 序列号与lockSn相同则判断为合格数据
                        String serialNumber = tempAdv.getSerialNumber();
                        Log.i(TAG, "searchResult--serialNumber:" + serialNumber);
                        if (serialNumber == null) {
                            return;
                        }
                        if (serialNumber.equals(lockSn)) {
                            Log.i(TAG, "searchResult--distance1:" + distance + ";" + serialNumber + "；" + "lockSearchInit  --------:" + serialNumber);
                            lockBlueEnt = new LockerModel();
                            lockBlueEnt.setMacAddress(name);
                            lockBlueEnt.setDistance((float) distance);
                            lockBlueEnt.setServiceData(Methods.Bytes2HexString(temp));
                            lockBlueEnt.setAdv(tempAdv);
                            // The raw device is kept so callers can read it through
                            // getBluetoothDevice.
                            bluetoothDevice = device;

                            List<LockerModel> ent = new ArrayList<>();
                            ent.add(lockBlueEnt);
                            if (searchCallBack != null) {
                                searchCallBack.updateDevicesList(ent);
                                stopScan();
                            }
                        }

                    }

                }
            }
        }
    }

    /*一次扫描*/

    public void startScanOnetime(SearchCallBack searchCallBack) {
        BluetoothClient mClient = ClientManager.getClient(activity); // 获取到蓝牙的客户端

        if (mClient == null) {
            return;
        }

        if (!mClient.isBleSupported()) {
            Toast.makeText(activity, "Unsupported BLE!", Toast.LENGTH_SHORT).show();
            return;
        }

        this.searchCallBack = searchCallBack;

        // Like startScanUpgrade, this starts at once and registers no state listener.
        lockInitOnetime();
    }

    public void lockInitOnetime() {
        // The one-time filter stops the search at its first match. Otherwise the search ends after
        // the single 10 s round.
        SearchRequest onetimeRequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(10000, 1)      // 每次搜索10s，搜索1次
                .build();
        // A new request is built on each call and the shared request field is never read or set,
        // so this timing always applies.
        ClientManager.getClient(activity).search(onetimeRequest, mSearchResponseOnetime);
    }

    /**
     * Reports the first record whose serial equals lockSn and then stops the search.
     */
    private void filterWithAdvDataAndRSSIOnetime(SearchResult result) {
        if (result.scanRecord != null) {

            double distance = distanceFromRSSI(result.rssi);
            Log.i(TAG, "searchResult--distance:" + distance + ";" + result.scanRecord.length);
            // 过滤无效设备
            if (distance > 37) {
                return;
            }

            if (result.scanRecord.length > 28) {
                if (result.scanRecord[5] == (byte) 0xAB || result.scanRecord[5] == (byte) 0xBA) {
                    BluetoothDevice device = result.device;
                    String name = device.getAddress();
                    if (name != null) {
                        // 将广播：temp转换成lockerAdv
                        byte[] temp = new byte[24];
                        for (int j = 5; j < 29; j++) {
                            temp[j - 5] = result.scanRecord[j];
                        }
                        LockerAdvertising tempAdv = new LockerAdvertising(temp, lockSn);

                        // 序列号与lockSn相同则判断为合格数据
                        String serialNumber = tempAdv.getSerialNumber();
                        Log.i(TAG, "searchResult--serialNumber:" + serialNumber);
                        if (serialNumber == null) {
                            return;
                        }
                        if (serialNumber.equals(lockSn)) {
                            Log.i(TAG, "searchResult--distance1:" + distance + ";" + serialNumber + "；" + "lockSearchInit  --------:" + serialNumber);
                            lockBlueEnt = new LockerModel();
                            lockBlueEnt.setMacAddress(name);
                            lockBlueEnt.setDistance((float) distance);
                            lockBlueEnt.setServiceData(Methods.Bytes2HexString(temp));
                            lockBlueEnt.setAdv(tempAdv);
                            bluetoothDevice = device;
                            // tempList was cleared on search start, so it holds just this match
                            // when it is reported.
                            tempList.add(lockBlueEnt);
                            // Called without a null check, so startScanOnetime, or some other
                            // setter of searchCallBack, must run before lockInitOnetime.
                            searchCallBack.onSearchStopped(tempList);
                            stopScan();

                        }

                    }

                }

            }
        }
    }


    public void startScan_searchnearby(SearchCallBack_nearby searchCallBack_nearby) {
        BluetoothClient mClient = ClientManager.getClient(activity);

        if (mClient == null) {

            return;
        }

        if (!mClient.isBleSupported()) {
            Toast.makeText(activity, "Unsupported BLE!", Toast.LENGTH_SHORT).show();

            return;
        }

        // This sets only searchCallBack_nearby. The stop event of this search still goes to
        // searchCallBack.
        this.searchCallBack_nearby = searchCallBack_nearby;
        // When Bluetooth turns on, this listener starts lockInit_searchnearby with
        // mSearchResponse_searchnearby.
        registerStateListener(mClient, new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (openOrClosed) {
                    lockInit_searchnearby();
                }
            }
        });

        // 蓝牙未打开时请求用户打开
        if (!mClient.isBluetoothOpened()) {
            // When Bluetooth is off, the enable request is shown and the method returns. The
            // search then starts from the state listener above once Bluetooth turns on.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            activity.startActivityForResult(intent, 111);

            return;
        }
        // Bluetooth is already on, so the search starts at once.
        lockInit_searchnearby();
    }

    /*
     * 方法功能：
     *         开始查询周边设备
     * 参数说明：
     *         无参数
     * 返回值:
     *         无返回值
     *
     */
    public void lockInit_searchnearby() {
        // On a fresh instance this gives 3 s × TIMES_RESEARCH_MAX rounds. If another init method
        // built request first, its timing is used instead.
        if (request == null) {
            request = new SearchRequest.Builder()
                    .searchBluetoothLeDevice(3000, TIMES_RESEARCH_MAX)      // 每次搜索3s，搜索TIMES_RESEARCH_MAX次
                    .build();
        }

        ClientManager.getClient(activity).search(request, mSearchResponse_searchnearby);
    }


    /*
     * 方法功能：
     *         检验广播是否为锁具的广播
     * 参数说明：
     *         searchResult:扫描到的结果
     * 返回值:
     *         符合条件返回true
     *
     */
    private boolean checkDevice(SearchResult searchResult) {

        // The checks are ordered so that null and too-short records are rejected before index 5 is
        // read.
        if (searchResult.scanRecord != null && searchResult.scanRecord.length > 28 && (searchResult.scanRecord[5] == (byte) 0xAB || searchResult.scanRecord[5] == (byte) 0xBA)) {

            return true;
        } else {

            return false;
        }

    }
}
