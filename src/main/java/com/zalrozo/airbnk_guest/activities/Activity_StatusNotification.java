/*
 * Drives a Bluetooth lock through one gateway change and reports the result to the server. The
 * start intent supplies the lock serial, the gateway and the key material; a non-empty
 * stategateway switches the screen from connect mode (mark 1) to disconnect mode (mark 2). The
 * button calls search(), which loads a serialized LockerModel for the serial from SDK_TBL or scans
 * for the lock when none is stored, and then connects. On connect the lock is asked for its
 * advertising code. That reply triggers the gateway directive and saves the updated model back to
 * the table. The directive's reply posts a notice to the server, and a successful response
 * finishes the screen. A 60-second timer ends the loading dialog if no result arrives.
 */
package com.zalrozo.airbnk_guest.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_StatusNotification extends ZBaseActivity {
    /**
     * Static, so the model outlives this screen. search() destroys any earlier manager before
     * making a new one, and onDestroy() destroys the last one.
     */
    private static LockerModel lockerModel;
    private static LockManager lockManager;

    private String gateway, appKey, lockSn, snInfo;
    private String stategateway, manufactureKey, bindingKey;
    /**
     * 1 makes the flow send the connect directive and post tag "111" with the gateway; 2 sends the
     * disconnect directive and posts tag "112" with an empty gateway.
     */
    private int mark = 1;
    private SQLiteDatabase db;
    private String lockMacAddress;
    /**
     * True while an operation is pending; the timeout only dismisses the dialog and shows its
     * toast while this is set.
     */
    private boolean missDialog;

    LinearLayout back;
    private CountDownTimer countDownTimer;

    Button config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tuisong);
        super.onCreate(savedInstanceState);

        lockSn = getIntent().getStringExtra("lockSn");
        gateway = getIntent().getStringExtra("gateway");
        stategateway = getIntent().getStringExtra("stategateway");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        if (snInfo != null) {
            // Keeps only the text after the last '&' and strips CR/LF, so "a&b&XYZ\n" becomes
            // "XYZ"; with no '&', lastIndexOf gives -1 and the whole string is used.
            String info = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
            Map<String, Object> stringObjectMap = BaseUtils.dispose(info, appKey);
            // toString() throws if dispose() returns a map without this key, so both keys must be
            // present in the decoded snInfo.
            bindingKey = stringObjectMap.get("bindingKey").toString();
            manufactureKey = stringObjectMap.get("manufactureKey").toString();
        }

        // Opened read-only for the lookup in search(); the save after the advertising reply swaps
        // it for a writable handle.
        db = new DBOpenHelper(this).getReadableDatabase();
        config = (Button) findViewById(R.id.btn_config);
        // mark stays 1 unless stategateway is non-null and non-empty.
        if (stategateway != null && !"".equals(stategateway)) {
            mark = 2;
            config.setText(getResources().getString(R.string.two_203));
        }
        setTitle(R.string.act_lock_config_ing_msg);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce is keyed by the button id, so a quick second tap does not start a
                // second dialog, timer and search.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_config)) {
                    // The dialog and timer are started before missDialog is set and search() runs,
                    // so a stalled connect is still ended by the timeout.
                    LoadingStaticDialog.showLoadingDialog(Activity_StatusNotification.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog = true;
                    search();
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity zEventEntity) {
        // Subscribed on the main thread; each event goes to the base class handler.
        handleEvent(zEventEntity);
    }

    private void search() {
        // Releases a manager left by an earlier press before a new one is built, so two managers
        // never stay alive together.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        String sql = "select lockModel,lockSn from SDK_TBL where lockSn = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{lockSn});
        // Only the first matching row is read; without a row, lockerModel is cleared and the scan
        // path is taken.
        if (cursor.moveToNext()) {
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(bytes);
                ois = new ObjectInputStream(bis);
                // If reading the blob fails, lockerModel is cleared and the lock is scanned for.
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                lockerModel = null;
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            lockerModel = null;
        }
        // A cached model skips the search callback: startScan1() runs and the stored model is
        // connected to directly.
        if (lockerModel != null) {
            lockMacAddress = lockerModel.getMacAddress();
            lockManager = new LockManager(this, 60, true, lockSn);
            lockManager.setLockerModel(lockerModel);
            lockManager.setSQLiteDatabase(db);
            lockManager.startScan1();
            lockManager.connectDevice(connectCallBack);
            cursor.close();
        } else {
            cursor.close();
            // The scan runs on a new thread that gets its own Looper before the LockManager is
            // created there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Log.i(TAG, "锁序列号为:" + lockSn);
                    lockManager = new LockManager(Activity_StatusNotification.this, 60, true, lockSn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {
                        @Override
                        public void updateDevicesList(List<LockerModel> lockerModels) {
                            // Takes the first entry of each non-empty list as the lock and
                            // connects to it; empty updates are ignored.
                            if (lockerModels.size() > 0) {
                                Log.i(TAG, "activity_mydevicedetail 搜索到了!");
                                lockerModel = lockerModels.get(0);
                                lockMacAddress = lockerModel.getMacAddress();
                                lockManager.setLockerModel(lockerModel);
                                lockManager.connectDevice(connectCallBack);
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> lockerModels) {
                            Log.i(TAG, "onSearchStopped");
                        }
                    });
                }
            }).start();
        }
    }

    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        // closeState is not used; any successful connect goes straight to the advertising request.
        @Override
        public void onSuccess(int closeState) {
            getAdvertisingInfo();
        }

        // Only logs, so after a failed connect the dialog stays until the timer expires.
        @Override
        public void onFailed(int errorCode) {
            Log.i(TAG, "时间11为:" + System.currentTimeMillis());
        }
    };

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * One callback serves both replies. A LockerAdvertising reply carries the advertising code;
     * any other reply is the answer to the gateway directive.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] bytes) {
            Log.i(TAG, "onSuccess ------");
            if (o instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising advertising = (LockerAdvertising) o;
                    lockerModel.setAdv(advertising);
                    // getAdv() must be set before either directive is built, which is why setAdv()
                    // runs first.
                    if (mark == 1) {
                        tuisongConnectGateway();
                    } else if (mark == 2) {
                        tuisongDisconnectGateway();
                    }
                }
                // Serializes the model, now holding the advertising data, so the next search() can
                // skip scanning; if lockerModel is null, a null object is written.
                byte[] bytes2 = null;
                ByteArrayOutputStream bos = null;
                ObjectOutputStream oos = null;
                try {
                    bos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(bos);
                    oos.writeObject(lockerModel);//序列化
                    oos.flush();
                    bytes2 = bos.toByteArray();
                    oos.close();
                    bos.close();
                    // The readable handle is replaced by a writable one and handed to the manager;
                    // the old one is closed only when it is a different object, so a shared handle
                    // stays open.
                    DBOpenHelper helper = new DBOpenHelper(Activity_StatusNotification.this);
                    SQLiteDatabase oldDb = db;
                    db = helper.getWritableDatabase();
                    if (lockManager != null) {
                        lockManager.setSQLiteDatabase(db);
                    }
                    if (oldDb != null && oldDb != db) {
                        oldDb.close();
                    }
                    // Updates only an existing row, so a lock found by scanning with no stored row
                    // changes nothing here.
                    db.execSQL("update SDK_TBL set lockModel=? " + "where lockSn = ?", new Object[]{bytes2, lockSn});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The gateway directive has answered: the server is told of the change, and
                // networkCodeSuccessDealWithModel() closes the screen when that request succeeds.
                if (mark == 1) {
                    //修改设置
                    OperatorApi api = OperatorApi.noticeAfterSetStategateway(Activity_StatusNotification.this, lockSn, gateway, mark);
                    api.setTag("111");
                    ApiClient.postRequestNoCache(Activity_StatusNotification.this, api);
                } else {
                    OperatorApi api = OperatorApi.noticeAfterSetStategateway(Activity_StatusNotification.this, lockSn, "", mark);
                    api.setTag("112");
                    ApiClient.postRequestNoCache(Activity_StatusNotification.this, api);
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] bytes) {
            Log.i(TAG, "时间onFailed ------" + "   errorCode -> " + errorCode);
            // Only a failure with reply bytes ends the operation here; a null payload leaves the
            // dialog for the timer.
            if (bytes != null) {
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;
                XToastUtil.showToast(Activity_StatusNotification.this, R.string.act_m300_open_result_title);
            }
        }
    };

    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    private void tuisongConnectGateway() {
        // Both directives use the same inputs: the lock's advertising data, the two keys decoded
        // from snInfo, and the gateway extra.
        String directive = MainApi.tuisongConnectGateway(lockerModel.getAdv().getData(), bindingKey, manufactureKey, gateway);
        sendCode(directive);
    }

    private void tuisongDisconnectGateway() {
        String directive = MainApi.tuisongDisconnectGateway(lockerModel.getAdv().getData(), bindingKey, manufactureKey, gateway);
        sendCode(directive);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int code) {
        // Any successful network result ends the operation: the dialog closes, the timer stops, a
        // toast shows and the screen finishes.
        super.networkCodeSuccessDealWithModel(object, tag, code);
        LoadingStaticDialog.loadDialogDismiss();
        stopTimer1();
        missDialog = false;
        XToastUtil.showToast(this, R.string.network_request_success);
        finish();
    }

    /**
     * 操作超时计时
     */
    public void startTimer1() {
        // Cancels a running countdown first, so repeated presses keep only one timeout alive.
        stopTimer1();
        // 60000 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters, firing about
        // 60 s after the press.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long time) {
            }

            @Override
            public void onFinish() {
                // missDialog is not cleared here, so it stays true until a later result or failure
                // resets it.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_StatusNotification.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止计时
     */
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        // The field is not cleared after cancel(), so stopping twice is harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // The static manager is destroyed so its connection does not outlive the screen; the
        // static lockerModel is kept.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

}
