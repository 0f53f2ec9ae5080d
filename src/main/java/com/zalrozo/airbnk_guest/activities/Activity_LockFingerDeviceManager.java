/*
 * Shows a lock's fingerprints as listed by the server, then connects to the lock over Bluetooth
 * and deletes every fingerprint ID the lock holds that the server list lacks. loadData requests
 * the list, and networkCodeSuccessDealWithModel fills the adapter and listRecordsTemp. On the
 * first reply after a reset it calls search, which either restores a stored LockerModel or scans
 * for the lock. Once connected, writeCallBack drives a chain: it asks for advertising data, then
 * the fingerprint distribution, then repeats an advertising request and a delete command for each
 * ID. onResume resets the chain's flags and onPause tears down the Bluetooth manager.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.FingerPrintAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.FingerPrintListApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 页面：门锁指纹管理
 */
public class Activity_LockFingerDeviceManager extends ZBaseActivity {
    TextView title;
    private RecyclerView recyclerView;
    private FingerPrintAdapter adapter;
    /**
     * Comes from the "device" intent extra and supplies every lock key and version used below.
     */
    private Mydevice device;
    LinearLayout delete_finger, lyadd, back;
    /**
     * bindingKey and manufactureKey are decoded in onCreate from snInfo and appKey, and each
     * command built by MainApi takes them.
     */
    private String lockType, sn, snName, snInfo, manufactureKey, bindingKey;
    private String bordModel, appKey, lockSn, lockName, softVersion;
    private String deviceType, lockMacAddress;
    private SQLiteDatabase db, db1;
    /**
     * Static, so the manager and the last model outlive this activity instance and are shared by
     * any other instance of it.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    /**
     * updateDevicesList can fire many times per scan, and this flag lets only the first non-empty
     * list call connectDevice; onResume clears it.
     */
    private boolean isFounded;
    private boolean getDistribution;
    /**
     * Makes the first list reply after a reset start search, so later replies only refresh the
     * adapter.
     */
    private boolean isgetserverFinger;
    /**
     * Holds the pending delayed delete; a new Handler replaces it on each step, and onPause clears
     * its queue.
     */
    Handler handler;

    // 当前指纹列表
    private List<FingerPrintListApi.FingerPrintEntity> list;
    /**
     * Set to 20, or 80 when Utils.checkFingerPrint_80_len accepts the lock, and checked before
     * opening the add screen.
     */
    private int Max_Fingerprint_len;
    /**
     * A successful connection starts the sync chain by asking for advertising data. A failed one
     * does nothing, so no sync runs until the next search.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int statusCode) {
            Log.i(TAG, "连接成功");
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int statusCode) {
        }
    };

    /**
     * Position in listRecordsDelete of the next ID to delete; only a delete reply (type 8) moves
     * it forward.
     */
    int index;
    /**
     * Fingerprint IDs from the server list, parsed to int, which the lock's distribution is
     * compared against.
     */
    List<Integer> listRecordsTemp = new ArrayList<>();
    /**
     * IDs the lock reports but the server list lacks; onResume empties it before a new sync.
     */
    List<Integer> listRecordsDelete = new ArrayList<>();
    /**
     * One callback serves every directive: advertising replies arrive as a LockerAdvertising
     * result, and any other reply is classified from its raw bytes by ResultMonitor.checkDataType.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object result, byte[] callbackData) {
            if (result instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    // Stored because getFingerprintDistribution and deleteFingerPrint build their
                    // commands from lockerModel.getAdv().getData(), so each command uses the
                    // latest advertising reply.
                    lockerModel.setAdv((LockerAdvertising) result);
                    // getDistribution is never reset here, so the distribution is requested only
                    // once per sync. Every later advertising reply goes to the delete step.
                    if (!getDistribution) {
                        getDistribution = true;
                        getFingerprintDistribution(bindingKey, manufactureKey);
                        return;
                    }
                    // 逐个删除锁上有而服务器上没有的指纹
                    if (index < listRecordsDelete.size()) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        // Earlier queued runs are removed first, so at most one delete waits at a
                        // time, and it is sent 500 ms after the advertising reply.
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Passes 0 as deleteAllFingerprint together with the single ID at
                                // the current index.
                                deleteFingerPrint(0, listRecordsDelete.get(index));
                            }
                        }, 500);
                    }

                }
            } else {
                int checkType = ResultMonitor.checkDataType(callbackData);
                // 获取指纹分布情况返回结果
                if (checkType == 9) {
                    List<Integer> listRecordsSystem = ResultMonitor.transferDataToFingerprintDistribution(callbackData);
                    Log.i("获取到了指纹分布", listRecordsSystem.toString());
                    Log.i("获取到了指纹分布1", listRecordsTemp.toString());
                    // Example: the lock reports [1, 2, 5] and the server list gave [1, 2], so
                    // listRecordsDelete becomes [5] and one delete round follows.
                    for (Integer i : listRecordsSystem) {
                        if (!listRecordsTemp.contains(i)) {
                            Log.i("删除的指纹id为：", String.valueOf(i));
                            listRecordsDelete.add(i);
                        }
                    }

                    // With nothing to delete the chain ends here, since no further directive is
                    // sent.
                    if (listRecordsDelete.size() > 0) {
                        getAdvertisingInfo();
                    }
                }
                // 删除指纹返回结果
                if (checkType == 8) {
                    // Example with [5, 7]: the first delete reply sets index to 1 and asks for
                    // advertising again; the second sets it to 2, and the chain stops.
                    index++;
                    if (index < listRecordsDelete.size()) {
                        getAdvertisingInfo();
                    }
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] respData) {
            // Errors are only logged, and no directive follows, so the chain stops at the failed
            // step.
            Log.i(TAG, "onFailed ------   errorCode -> " + errorCode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lockfingerdevice_manager);
        super.onCreate(savedInstanceState);
        initUIView();
        // The "device" extra must be present; without it the next line throws a
        // NullPointerException.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        lockSn = device.getLockSn();
        lockName = device.getLockName();
        sn = device.getSn();
        snName = device.getSnName();
        snInfo = device.getNewSninfo();
        appKey = device.getAppKey();
        deviceType = device.getBoardModel();
        // bordModel, which is filled from getLversionofsoft, is the value later passed to the
        // 80-fingerprint check together with lockType and softVersion.
        bordModel = device.getLversionofsoft();
        softVersion = device.getSversionofsoft();
        lockType = device.getDeviceType();
        title.setText(snName);
        Max_Fingerprint_len = 20;
        if (Utils.checkFingerPrint_80_len(lockType, bordModel, softVersion)) {
            Max_Fingerprint_len = 80;
        }
        // Keeps the text after the last '&' and strips CR/LF; for "a&b\n" this gives "b". With no
        // '&', lastIndexOf gives -1 and the whole string is kept.
        String sninfo1 = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
        Map objectMap = BaseUtils.dispose(sninfo1, appKey);
        // A key missing from the decoded map makes toString throw a NullPointerException.
        bindingKey = objectMap.get("bindingKey").toString();
        manufactureKey = objectMap.get("manufactureKey").toString();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Runs after the RecyclerView has its layout manager, because initView starts the list
        // request whose reply sets the adapter.
        initView();

    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        delete_finger = (LinearLayout) findViewById(R.id.delete_finger);
        lyadd = (LinearLayout) findViewById(R.id.add);
    }

    private void initView() {
        // Both handles come from one helper: db1 serves the lookup in search, and db is handed to
        // LockManager. onDestroy closes both.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        db1 = dbOpenHelper.getReadableDatabase();
        db = dbOpenHelper.getWritableDatabase();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete_finger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogCommon dialogCommn = new DialogCommon(Activity_LockFingerDeviceManager.this, new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String result) {
                        // Only this exact result string opens the connecting screen; any other
                        // result, including null, leaves the dialog's effect at nothing.
                        if (result != null && result.equals("22222")) {
                            Intent intent = new Intent(Activity_LockFingerDeviceManager.this, Activity_ControllerDeviceConnecting.class);
                            intent.putExtra("snInfo", snInfo);
                            intent.putExtra("operateType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("appKey1", appKey);
                            intent.putExtra("snName", snName);
                            intent.putExtra("device", device);
                            startActivity(intent);
                        }
                    }
                });
                dialogCommn.setTitle(getResources().getString(
                        R.string.dialog_tips_title));
                dialogCommn.setContent(getResources().getString(
                        R.string.two_65));

                dialogCommn
                        .setRightBtnTitle(getResources().getString(R.string.confirm));
                dialogCommn.show();
            }
        });

        lyadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.add)) {
                    // The add screen is refused once the list reaches the cap. While no list reply
                    // has arrived, list is null and the check lets the click through.
                    if (list != null && list.size() >= Max_Fingerprint_len) {
                        // Replaces "20" in the message with the cap, so an 80-fingerprint lock
                        // shows 80.
                        XToastUtil.showToast(Activity_LockFingerDeviceManager.this, Activity_LockFingerDeviceManager.this.getResources().getString(R.string.two_173).replace("20", "" + Max_Fingerprint_len));
                        return;
                    }
                    Intent intent = new Intent(Activity_LockFingerDeviceManager.this, Activity_AddFingerPrint_ing.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("snInfo", snInfo);
                    intent.putExtra("appKey", appKey);
                    intent.putExtra("lockSn", lockSn);
                    intent.putExtra("lockName", lockName);
                    intent.putExtra("snName", snName);
                    intent.putExtra("type", 2);
                    intent.putExtra("device", device);
                    startActivity(intent);

                }
            }
        });
        loadData();
        // The reply to loadData arrives later on the network callback, which reads this flag to
        // decide whether to call search.
        isgetserverFinger = false;


    }


    private void search() {

        // Destroys any earlier manager so only one Bluetooth session drives writeCallBack.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }


        // Looks for a stored lock record whose lockSn column equals sn; the lockModel blob is a
        // Java-serialized LockerModel.
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        Log.i(TAG, "mac地址：" + "cursor:" + cursor.getCount() + ";sn:" + sn);
        if (cursor.moveToNext()) {
            Log.i(TAG, "时间查到了mac地址");
            byte[] data1 = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data1);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                // Any read or cast failure leaves lockerModel null, which sends control to the
                // scan path below.
                lockerModel = null;
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                // With a stored model the manager connects directly after startScan1, and the
                // cursor is closed before returning.
                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor.close();
                return;
            }

        }
        cursor.close();
        // 本地没有锁信息时，扫描附近的锁
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Log.i(TAG, "序列号为:" + sn);
                lockManager = new LockManager(Activity_LockFingerDeviceManager.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> devicesList) {
                        if (devicesList.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            // Each update takes the first device found and overwrites lockerModel,
                            // even after the connection has started.
                            lockerModel = devicesList.get(0);
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> devicesList) {
                        Log.i(TAG, "onSearchStopped");
                    }
                });
            }
        }).start();


    }

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // Calls lockManager directly, so it needs the manager set by search; sendCode, by
        // contrast, checks for null.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Reads the highest command version stored for this lock's command code '9003' with fstate 0.
     * It sends the request when that version is "1.0" or when no version is found. Any other
     * version sends nothing, so the chain ends. A failed query counts as no version, so the
     * request is still sent.
     */
    private void getFingerprintDistribution(String bindingKey, String manufactureKey) {
        String str = "";
        String commandVersion = "";
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '9003' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {
                commandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按无版本处理
            commandVersion = "";
        } finally {
            db.close();
        }
        if (!commandVersion.equals("")) {
            if (commandVersion.equals("1.0")) {
                str = MainApi.getFingerPrintDistribution(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
                Log.i(TAG, "str -> " + str);
                sendCode(str);
            }
        } else {
            str = MainApi.getFingerPrintDistribution(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
            Log.i(TAG, "str -> " + str);
            sendCode(str);
        }

    }

    /**
     * Follows the same version rule as getFingerprintDistribution, but for command code '9002'.
     * Its reply (type 8) moves index forward in writeCallBack.
     */
    private void deleteFingerPrint(int deleteAllFingerprint, int fingerPrintId) {
        String deleteStr = "";
        String commandVersion = "";
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '9002' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {
                commandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按无版本处理
            commandVersion = "";
        } finally {
            db.close();
        }
        if (!commandVersion.equals("")) {
            if (commandVersion.equals("1.0")) {
                deleteStr = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey, deleteAllFingerprint, fingerPrintId);
                Log.i(TAG, "deleteStr -> " + deleteStr);
                sendCode(deleteStr);
            }
        } else {
            deleteStr = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey, deleteAllFingerprint, fingerPrintId);
            Log.i(TAG, "deleteStr -> " + deleteStr);
            sendCode(deleteStr);
        }
    }

    /**
     * With no manager the command is dropped silently and the chain stops.
     */
    private void sendCode(String code) {
        if (lockManager != null)
            lockManager.sendDirective(code, writeCallBack);
    }

    @Override
    protected void loadData() {
        super.loadData();
        FingerPrintListApi api = FingerPrintListApi.getFingerPrintList(this, sn);
        String tag = "123";
        api.setTag(tag);
        ApiClient.getRequestNoCache(this, api);

    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int type) {
        super.networkCodeSuccessDealWithModel(model, tag, type);
        if (tag != null && !TextUtils.isEmpty(tag)) {
            if (tag.equals("123")) {//指纹列表
                Log.i(TAG, "snName2:" + snName);
                list = FingerPrintListApi.getEntityFromNet(model);
                for (FingerPrintListApi.FingerPrintEntity entity : list) {
                    listRecordsTemp.add(Integer.parseInt(entity.getFingerprintId()));
                }

                adapter = new FingerPrintAdapter(this, device, true, 2, sn, snInfo, appKey, list, true);
                recyclerView.setAdapter(adapter);
                if (list.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }
                if (!isgetserverFinger) {
                    isgetserverFinger = true;
                    search();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return to the screen syncs the lock again from the start.
        isgetserverFinger = false;
        // Resetting index and listRecordsDelete makes the next delete round start at its first
        // element.
        isFounded = false;
        getDistribution = false;
        index = 0;
        listRecordsDelete.clear();
        // The reply to this request starts search again, because isgetserverFinger was just
        // cleared.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
        if (db1 != null) {
            db1.close();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lockManager != null) {
            lockManager.destory();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
