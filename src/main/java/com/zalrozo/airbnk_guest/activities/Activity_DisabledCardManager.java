/*
 * Revokes the lost-card report for one card on a Bluetooth lock, then reports the change to the
 * server. The launching intent supplies the card number, lock serial, lock info string and key,
 * and onCreate decodes the binding and manufacture keys from them. Tapping the button starts a
 * 30-second timeout and a search. The search uses a lock model cached in SQLite if it
 * deserializes, and otherwise scans on a worker thread. After connecting, the advertising code is
 * requested, the revoke command is built from it and sent, and a reply of type 37 triggers a
 * server request tagged "166" whose success closes the screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.CardRecord;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 撤销挂失
 */
public class Activity_DisabledCardManager extends ZBaseActivity{
    /**
     * Static, so it is shared by every instance of this activity; it is destroyed and replaced at
     * the start of each search and destroyed again on pause or on a write failure.
     */
    private static LockManager lockManager;
    /**
     * Static; holds either the model read from the database or the first scan result, and its
     * advertising data must be set before nodisableMCard builds the command.
     */
    private static LockerModel lockerModel;
    private boolean isconnected;
    private String lockMacAddress;
    /**
     * Guards the scan callback so connectDevice runs only once even when updateDevicesList fires
     * repeatedly.
     */
    private boolean isFounded;

    private String bordModel;
    private String softVersion;
    LinearLayout back;
    TextView title,tv_cardNo;
    LinearLayout undisable_card;

    private String cardNo;//卡号
    private String deviceType;
    private String sn;

    private String snInfo;//蓝牙信息
    private String appKey;//秘钥
    
    private int recordIndex;
    private String lockType;
    /**
     * bindingKey and manufactureKey come from the decoded lock info in onCreate and are combined
     * with the advertising data to build the revoke command.
     */
    private String bindingKey;
    private String manufactureKey;
    private List<CardRecord> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base activity's onCreate runs with the
        // views already inflated.
        setContentView(R.layout.activity_disabledcard_manage);
        super.onCreate(savedInstanceState);
        
        initUIView();
        cardNo = getIntent().getStringExtra("cardNo");
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        // Keeps only the text after the last '&' and strips CR/LF. For example, "a&b1\r\n" becomes
        // "b1"; with no '&', lastIndexOf gives -1 and the whole string is used.
        String infoStr=snInfo.substring(snInfo.lastIndexOf("&")+1).replaceAll("[\\r\\n]","");
        // The decoded map must contain both keys, since calling toString on a missing entry
        // throws.
        Map map = BaseUtils.dispose(infoStr, appKey);
        bindingKey=map.get("bindingKey").toString();
        manufactureKey=map.get("manufactureKey").toString();
        initView();
    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        tv_cardNo = (TextView) findViewById(R.id.cardNo);
        undisable_card = (LinearLayout) findViewById(R.id.undisable_card);
    }

    /**
     * Both handles come from one helper: db1 serves the lookup query, db is handed to LockManager,
     * and both are closed in onDestroy.
     */
    private SQLiteDatabase db, db1;
    private void initView() {
        DBOpenHelper openHelper = new DBOpenHelper(this);
        db1 = openHelper.getReadableDatabase();
        db = openHelper.getWritableDatabase();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_cardNo.setText(cardNo);
        undisable_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: the dialog and timer start first, and missDialog1 is set before
                // search so the timeout can dismiss the dialog and show its toast.
                if(!ButtonUtils.isFastDoubleClick(R.id.undisable_card)){
                    LoadingStaticDialog.showLoadingDialog(Activity_DisabledCardManager.this,getResources().getString(R.string.two_70));
                    startTimer1();
                    missDialog1=true;
                    search();
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db1 != null) {
            db1.close();
        }
        if (db != null) {
            db.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen abandons the operation: the connection, timer and dialog are all torn
        // down, so the user must tap again after returning.
        if(lockManager!=null) {
            lockManager.destory();
            isconnected = false;
        }
        stopTimer1();
        LoadingStaticDialog.loadDialogDismiss();
        missDialog1 = false;
    }
    
    private void search() {
        // Any earlier manager is destroyed first so two managers never scan or connect at once.
        if(lockManager!=null){
            lockManager.destory();
            lockManager=null;
        }
        // The lookup is by lock serial, and only the first matching row is used.
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        Log.i(TAG, "mac地址：cursor:" + cursor.getCount() + ";sn:" + sn);
        if (cursor.moveToNext()) {
            Log.i(TAG, "时间查到了mac地址");
            
            // The blob is a Java-serialized LockerModel; lockerModel is static, so it is cleared
            // first and stays null if reading fails.
            lockerModel = null;
            // The blob holds a Java-serialized LockerModel. Clearing the static field first means
            // a failed read leaves it null and falls through to scanning.
            byte[] a_blobData = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bis = null;
            ObjectInputStream in = null;
            try {
                bis = new ByteArrayInputStream(a_blobData);
                in = new ObjectInputStream(bis);
                lockerModel = (LockerModel) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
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
            
            // Cached path: the stored model is handed over and connectDevice is called directly,
            // with no search callback.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                cursor.close();
                return;
            }
        }
        // Reached when no row matched or deserialization failed; isFounded is reset so the new
        // scan can connect once.
        cursor.close();
        isFounded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare attaches a Looper to this worker thread before the LockManager is
                // built and the scan started on it.
                Looper.prepare();
                Log.i(TAG, "序列号为:" + sn);
                lockManager = new LockManager(Activity_DisabledCardManager.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> searchResult) {
                        // Each non-empty result overwrites lockerModel with its first entry, but
                        // only the first such result leads to a connect.
                        if (searchResult.size() > 0) {
                            Log.i(TAG, "搜索到了!");
                            lockerModel = searchResult.get(0);
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> mLockerlist) {
                        Log.i(TAG, "onSearchStopped");
                        if (!isFounded) {
                            
                        }
                    }
                });
            }
        }).start();

    }
    
    /**
     * A successful connect starts the command chain; onFailed does nothing, so the wait then ends
     * only when the 30-second timer fires.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int i) {
            isconnected = true;
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int i) {

        }
    };
    
    // ------------------------------------------------------------------------------------------------------------------
    // ------------------------ sendData ---------------------------------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------

    /**
     * 获取信息
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        // The reply arrives in writeCallBack.onSuccess as a LockerAdvertising, which moves the
        // flow on to nodisableMCard.
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * 撤销M卡挂失
     */
    private void nodisableMCard() {
        // Needs the advertising data stored by writeCallBack, because the command is derived from
        // the lock's current advertising code together with both keys and the card number.
        String nodisableMCardStr = MainApi.nodisableMCard(lockerModel.getAdv().getData(),bindingKey,manufactureKey, cardNo);
        LogUtils.d(TAG, "nodisableMCardStr -> " + nodisableMCardStr);
        sendCode(nodisableMCardStr);
    }
    //----------------------------------------------------------------
    //------------------------- operate ------------------------------
    //----------------------------------------------------------------
    private void sendCode(String code) {
        // The directive is sent only while a manager exists; replies and failures come back
        // through writeCallBack.
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }


    // ------------------------------------------------------------------------------------------------------------------
    // ------------------------ onSuccess dealWith ---------------------------------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object order, byte[] data) {
            // Two stages share this callback. An advertising reply stores its data and sends the
            // revoke command, and any other reply is classified by ResultMonitor.
            if (order instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising advertising = (LockerAdvertising) order;
                    lockerModel.setAdv(advertising);
                    nodisableMCard();
                }
            } else {
                int dataType = ResultMonitor.checkDataType(data);
                // Only data type 37 leads to the server update; other types are ignored here and
                // leave the timer running.
                if (dataType == 37) {
                    // Posts the card operation for this lock serial and card with operation value
                    // 3, an empty string and zero time and count fields. The tag "166" is what
                    // networkCodeSuccessDealWithModel matches.
                    OperatorApi checkCardModel=OperatorApi.operateCard(Activity_DisabledCardManager.this,
                            sn ,cardNo,"",3
                     ,0L,0L,0,0);
                    checkCardModel.setTag("166");
                    ApiClient.postRequestNoCache(Activity_DisabledCardManager.this, checkCardModel);
                }
            }
        }

        @Override
        public void onFailed(int i, byte[] data) {
            Log.i(TAG, "onFailed ------   errorCode -> " + i);
            // Any write failure ends the attempt completely, closing the connection, stopping the
            // timer, dismissing the dialog and showing a failure toast.
            lockManager.destory();
            isconnected = false;
            stopTimer1();
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            XToastUtil.showToast(Activity_DisabledCardManager.this, getResources().getString(R.string.two_27));
        }
    };
//----------------------- network code deal with start -----------------------
    @Override
    public void networkCodeSuccessDealWithModel(Object baseModel, String tag, int code) {
        super.networkCodeSuccessDealWithModel(baseModel, tag, code);
        if (tag!=null) {
            // Only the "166" response is acted on. Clearing missDialog1 and stopping the timer
            // keeps the timeout toast from appearing after the screen finishes.
            if(tag.equals("166")){
                LoadingStaticDialog.loadDialogDismiss();
                XToastUtil.showToast(Activity_DisabledCardManager.this, getResources().getString(R.string.network_request_success));
                missDialog1=false;
                stopTimer1();
                finish();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int errorCode, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(errorCode, msg, tag);
        if(tag !=null ) {
            if ("124".equals(tag)) {

            }
        }
    }

    @Override
    public void networkCodeLoginInvalid(String message) {
        super.networkCodeLoginInvalid(message);
    }

    @Override
    public void networkCodeVersionInvalid(String updateInfo) {
        super.networkCodeVersionInvalid(updateInfo);
    }
//----------------------- network code deal with end -----------------------
    private boolean missDialog1;
    private int time1 = 30;
    private CountDownTimer countDownTimer1;
    public void startTimer1() {
        // Cancelling first ensures a second start never leaves two timers running.
        stopTimer1();
        // 30 × 1000 gives a 30000 ms limit with 1000 ms ticks; onTick does nothing, and only
        // onFinish matters.
        countDownTimer1= new CountDownTimer(time1 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if(missDialog1){
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    XToastUtil.showToast(Activity_DisabledCardManager.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }
    public void stopTimer1(){
        LogUtils.d(TAG , "--------  stopTimer1  --------");
        // The null check lets this run from onPause or onFailed before any timer was ever started.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }
}
