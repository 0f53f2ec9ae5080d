/*
 * Runs one smart-card operation against a lock over Bluetooth LE, chosen by the integer extra
 * "mark", then reports the result to the server or opens a follow-up screen. onCreate reads the
 * lock and card extras, initView decodes the lock keys from snInfo, and search connects the shared
 * static LockManager within a 40 s timer. Once connected, the button starts a 60 s operation timer
 * and asks the lock for its advertising code. writeCallBack then moves through the steps: it reads
 * the card number if unknown, runs the mark-specific command, and posts the outcome under tag
 * "166". networkCodeSuccessDealWithModel finishes the screen when that post succeeds.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.Constants;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_OperateCardWarning extends ZBaseActivity {
    LinearLayout back;
    SimpleDraweeView img_state;
    ImageView img_reconnect;
    TextView tv_state;
    Button btn_config;
    /**
     * countDownTimer bounds a connection attempt (40 s, see startTimer); countDownTimer1 bounds a
     * card operation after the button is pressed (60 s, see startTimer1).
     */
    private CountDownTimer countDownTimer, countDownTimer1;
    /**
     * missDialog1 is true while an operation's loading dialog is up; the 60 s timer only toasts
     * and dismisses if it is still true, so a finished or failed operation is not reported twice.
     */
    private boolean missDialog,missDialog1;
    /**
     * The second set (sn1, snInfo1, appKey1) describes another device; sn1 goes into the write and
     * delete commands and into the server posts for marks 4 and 5 and for reply code 29.
     */
    private String sn, snInfo, appKey,sn1, snInfo1, appKey1;
    /**
     * Static, so it outlives this activity; search destroys any existing manager before building a
     * new one.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    /**
     * lastIndex is the image state last drawn by refreshBtnImg and starts at 0, so the first call
     * always draws. recordIndex is the next card record requested for mark 1. mark selects the
     * operation and defaults to 1.
     */
    private int lastIndex,recordIndex,mark;
    /**
     * Milliseconds; writeMCard sends them to the lock as whole minutes.
     */
    private long startTime, endTime;
    private boolean finishGetInfo;
    /**
     * An empty or null cardNo means the card has not been read yet, which routes every mark
     * through readCard first. secretKey is the second device's manufactureKey and is used only by
     * writeMCard.
     */
    private String cardNo,bindingKey, manufactureKey,secretKey;
    /**
     * Collects the records read for mark 1 whose getMark() is 0; cleared on each button press.
     */
    private List<CardRecord> list = new ArrayList<>();
    TextView title;
    /**
     * Both come from the same helper. db1 is used for the cached-model lookup and db is handed to
     * LockManager.
     */
    private SQLiteDatabase db,db1;
    /**
     * Set after a mark-4 delete succeeds (reply 32), so the next advertising reply takes the write
     * branch. Cleared when the write succeeds (reply 29).
     */
    private boolean needWrite = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operatecard_warning);
        super.onCreate(savedInstanceState);
        initUIView();
        sn = this.getIntent().getStringExtra("sn");
        snInfo = this.getIntent().getStringExtra("snInfo");
        appKey = this.getIntent().getStringExtra("appKey");
        sn1 = this.getIntent().getStringExtra("sn1");
        snInfo1 = this.getIntent().getStringExtra("snInfo1");
        appKey1 = this.getIntent().getStringExtra("appKey1");
        // Missing extras give mark 1, start and end time 0, and null strings.
        mark = this.getIntent().getIntExtra("mark", 1);
        startTime = this.getIntent().getLongExtra("startTime", 0);
        endTime = this.getIntent().getLongExtra("endTime", 0);
        cardNo = this.getIntent().getStringExtra("cardNo");
        // State 1 starts the "connecting" animation before the search begins.
        refreshBtnImg(1);
        initView();
    }


    private void initUIView() {
        back = (LinearLayout) this.findViewById(R.id.config_back);
        img_state = (SimpleDraweeView) this.findViewById(R.id.img_state);
        img_reconnect = (ImageView) findViewById(R.id.img_reconnect);
        tv_state = (TextView) this.findViewById(R.id.tv_state);
        btn_config = (Button) this.findViewById(R.id.btn_config);
        title = (TextView) this.findViewById(R.id.detail_lockname);
    }

    private void initView() {
        btn_config.setEnabled(false);
        title.setText(sn);
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        db1 = dbOpenHelper.getReadableDatabase();
        db = dbOpenHelper.getWritableDatabase();
        // Only the text after the last '&' is decoded; with no '&', lastIndexOf gives -1 and the
        // whole string is used. Line breaks are stripped before decoding, so "x&ABC\n" becomes
        // "ABC".
        int splitIndex = snInfo.lastIndexOf("&");
        String behindKeyCode = snInfo.substring(splitIndex + 1);
        String replace = behindKeyCode.replaceAll("[\\r\\n]","");
        Map<String, Object> advInfo = BaseUtils.dispose(replace, appKey);
        // toString on a missing map entry throws, so the decoded map must contain both keys.
        bindingKey = advInfo.get("bindingKey").toString();
        manufactureKey = advInfo.get("manufactureKey").toString();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initClick();
        // The timer is started before search so the whole connection attempt, scanning included,
        // is limited to 40 s.
        startTimer();
        search();
    }

    private void initClick() {
        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_config)) {
                    LoadingStaticDialog.showLoadingDialog(Activity_OperateCardWarning.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog1 = true;
                    // Resetting the list and index makes each press of the button read records
                    // from number 0 again.
                    list.clear();
                    recordIndex = 0;
                    // Mark 4 needs secretKey of the second device before it can write. It is
                    // decoded from snInfo1 the same way as the lock keys, or fetched from the
                    // server (tag "126") when snInfo1 is empty. Other marks go straight to the
                    // advertising request.
                    if( mark != 4){
                        getAdvertisingInfo();
                    }else {
                        if(snInfo1 == null || "".equals(snInfo1)){
                            DeviceDetailInfoApi detailInfoApi = DeviceDetailInfoApi.getDeviceDetailInfo(Activity_OperateCardWarning.this, sn1);
                            detailInfoApi.setTag("126");
                            ApiClient.getRequestNoCache(Activity_OperateCardWarning.this,detailInfoApi);
                        }else {
                            int splitIndex = snInfo1.lastIndexOf("&");
                            String behindKeyCode = snInfo1.substring(splitIndex + 1);
                            String replace = behindKeyCode.replaceAll("[\\r\\n]", "");
                            Map<String, Object> advInfo = BaseUtils.dispose(replace, appKey1);
                            secretKey = advInfo.get("manufactureKey").toString();
                            getAdvertisingInfo();
                        }
                    }
                }
            }
        });

        // Reconnect restarts the 40 s timer and the search and puts the UI back into the
        // connecting state.
        img_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                search();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int location) {
        if(tag != null) {
            if (tag.equals("123")) {
                XToastUtil.showToast(this, R.string.network_modify_success);
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog1 = false;
                finish();
            }else if("166".equals(tag)){
                // && binds tighter than ||, so this is (mark not 4 and not 5) or (mark 4 and
                // needWrite false). Mark 4 therefore only finishes after its write step has
                // cleared needWrite. Mark 5 falls to the next branch, which also returns result
                // code 666 to the caller.
                if(mark != 4 && mark != 5 || mark == 4 && !needWrite) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(this, getResources().getString(R.string.network_request_success));
                    missDialog1 = false;
                    stopTimer1();
                    finish();
                }else if(mark == 5){
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(this, getResources().getString(R.string.network_request_success));
                    missDialog1 = false;
                    stopTimer1();
                    setResult(666,new Intent());
                    finish();
                }
            }else if(tag.equals("126")){
                // Reply to the device-detail request sent on click for mark 4. It fills snInfo1
                // and appKey1 and derives secretKey, then continues into the advertising request
                // as the cached path does.
                DeviceDetailInfoApi.InfoDetail detail= DeviceDetailInfoApi.getModelFromNet(object);
                snInfo1 = String.valueOf(detail.getNewSninfo());
                appKey1 = String.valueOf(detail.getAppKey());
                int splitIndex = snInfo1.lastIndexOf("&");
                String behindKeyCode = snInfo1.substring(splitIndex + 1);
                String replace = behindKeyCode.replaceAll("[\\r\\n]", "");
                Map<String, Object> advInfo = BaseUtils.dispose(replace, appKey1);
                secretKey = advInfo.get("manufactureKey").toString();
                getAdvertisingInfo();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int location, String msg, String tag) {
        // Failures only go to the base handler; any loading dialog stays until the operation timer
        // expires.
        super.networkCodeFailureDealWithMsg(location, msg, tag);

    }

    private void search() {
        // The button stays disabled until connectCallBack reports success.
        btn_config.setEnabled(false);
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // Looks for a LockerModel cached as a serialized blob for this lock; only the first
        // matching row is used.
        Cursor cursor = db1.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?",new String[]{sn});
        if (cursor.moveToNext()) {
            byte[] lockModelBytes = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream in = null;
            ObjectInputStream fin = null;
            try {
                in = new ByteArrayInputStream(lockModelBytes);
                fin = new ObjectInputStream(in);
                // If deserialization fails, lockerModel keeps whatever value the static field
                // already held.
                lockerModel = (LockerModel) fin.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            lockManager = new LockManager(this, 60, true, sn);
            lockManager.setLockerModel(lockerModel);
            lockManager.setSQLiteDatabase(db);
            // With a cached model the manager scans and connects directly with it, without going
            // through a search callback.
            lockManager.startScan1();
            lockManager.connectDevice(connectCallBack);
            cursor.close();
        }else {
            cursor.close();
            // With no cached model, the scan runs on a new thread that first prepares a Looper.
            // Each non-empty device list takes its first entry as lockerModel and connects to it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    lockManager = new LockManager(Activity_OperateCardWarning.this, 60, true, sn);
                    lockManager.setSQLiteDatabase(db);
                    lockManager.startScan(new SearchCallBack() {

                        @Override
                        public void updateDevicesList(List<LockerModel> deviceList) {
                            if (deviceList.size() > 0) {
                                Log.i(TAG, "搜索到了!");
                                lockerModel = deviceList.get(0);
                                lockManager.connectDevice(connectCallBack);
                            }
                        }

                        @Override
                        public void onSearchStopped(List<LockerModel> deviceList) {
                            Log.i(TAG, "onSearchStopped");
                        }
                    });
                }
            }).start();
        }
    }

    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int bleGetStateCode) {
            stopTimer();
            refreshBtnImg(2);
            tv_state.setText(getResources().getString(R.string.two_187));
            tv_state.setTextColor(getResources().getColor(R.color.nGreenColor));
            btn_config.setEnabled(true);
            ClientManager.getClient(Activity_OperateCardWarning.this).registerConnectStatusListener(lockerModel.getMacAddress(), mBleConnectStatusListener);
        }

        @Override
        public void onFailed(int bleGetStateCode) {
            refreshBtnImg(3);
            tv_state.setText(getResources().getString(R.string.two_188));
            img_reconnect.setVisibility(View.VISIBLE);
            tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));

        }
    };

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 32: device disconnected
            if (status == Constants.STATUS_DISCONNECTED) {
                Log.i(TAG, "蓝牙设备断开,重连");
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.VISIBLE);
                btn_config.setEnabled(false);
                ClientManager.getClient(Activity_OperateCardWarning.this).unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };

    /**
     * Every lock command is built from lockerModel's advertising data, so this request is sent
     * before each step. Its reply arrives in writeCallBack as a LockerAdvertising. For mark 1 the
     * loop runs advertising, record, advertising, and so on.
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    private void sendCode(String code) {
        // A command is dropped silently when no manager exists.
        if(lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object cmdCode, byte[] data) {
            // An advertising reply stores the data and picks the next command. When cardNo is
            // unknown, every mark reads the card first.
            if(cmdCode instanceof LockerAdvertising){
                if (lockerModel != null) {
                    LockerAdvertising lockerAdv = (LockerAdvertising) cmdCode;
                    lockerModel.setAdv(lockerAdv);
                    if(mark == 1){
                        if(cardNo != null && !"".equals(cardNo)){
                            getMCardRecord(recordIndex);
                        }else{
                            readCard();
                        }
                    }else if(mark == 2){
                        if(cardNo != null && !"".equals(cardNo)) {
                            resetMCard();
                        }else{
                            readCard();
                        }
                    }else if(mark == 3 || needWrite){
                        if(cardNo != null && !"".equals(cardNo)) {
                            writeMCard(sn, startTime, endTime, secretKey);
                        }else {
                            readCard();
                        }
                    }else if(mark == 4){
                        if(cardNo != null && !"".equals(cardNo)) {
                            deleteDeviceOfMCard();
                        }else {
                            readCard();
                        }
                    }else if(mark == 5){
                        if(cardNo != null && !"".equals(cardNo)) {
                            deleteDeviceOfMCard();
                        }else {
                            readCard();
                        }
                    }else if(mark == 6){
                        // Mark 6 only reads the card number; with cardNo already known, nothing is
                        // sent.
                        if(cardNo == null || (cardNo != null && "".equals(cardNo))) {
                            readCard();
                        }
                    }
                }
            }else {
                // Any other reply is classified by ResultMonitor. The codes handled are 30 (card
                // number), 31 (record), 34, 32 and 29, and no other code changes state.
                int code = ResultMonitor.checkDataType(data);
                Log.i(TAG, "操作类型为：" + code);
                // The card number is saved. Marks 6 and 3 hand it to another screen, while the
                // others request advertising again, which now reaches their operation because
                // cardNo is set.
                if (code == 30) {
                    Map<String,Object> result = ResultMonitor.transferData(data);
                    cardNo = result.get("cardNo").toString();
                    if(mark == 6){
                        LoadingStaticDialog.loadDialogDismiss();
                        stopTimer1();
                        missDialog1 = false;
                        Intent intent = new Intent(Activity_OperateCardWarning.this, Activity_CardManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo",result.get("cardNo").toString());
                        intent.putExtra("recordNum",result.get("recordNum").toString());
                        startActivity(intent);
                        finish();
                    }else if(mark == 3){
                        Intent intent = new Intent(Activity_OperateCardWarning.this, Activity_CardDeviceListManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo",result.get("cardNo").toString());
                        startActivity(intent);
                        finish();
                    }else {
                        getAdvertisingInfo();
                    }
                } else if (code == 31) {
                    CardRecord cardRecord = ResultMonitor.transferDataRecord(data);
                    // A null record ends the loop. For example, records 0, 1 and 2 followed by
                    // null leave recordIndex at 3, and list holds those of the three with mark 0.
                    if(cardRecord!= null){
                        if(cardRecord.getMark() == 0) {
                            list.add(cardRecord);
                        }
                        recordIndex = recordIndex + 1;
                        getAdvertisingInfo();
                    }else {
                        LoadingStaticDialog.loadDialogDismiss();
                        missDialog1 = false;
                        stopTimer1();
                        Intent intent = new Intent(Activity_OperateCardWarning.this, Activity_CardRecordManager.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("snInfo", snInfo);
                        intent.putExtra("appKey", appKey);
                        intent.putExtra("cardNo",cardNo);
                        intent.putExtra("recordList",(Serializable)list);
                        startActivity(intent);
                        finish();
                    }
                } else if(code == 34){
                    // Posts operation type 4 for the lock sn and this card, with zero times, under
                    // tag "166".
                    OperatorApi operatorApi = OperatorApi.operateCard(Activity_OperateCardWarning.this, sn, cardNo, "", 4, 0L, 0L, 1, 0);
                    operatorApi.setTag("166");
                    ApiClient.postRequestNoCache(Activity_OperateCardWarning.this, operatorApi);
                } else if( code == 32){
                    // For mark 5, a successful delete is reported as type 2 for sn1. For mark 4
                    // the flow continues to the write step on the next advertising reply.
                    if(mark == 5){
                        OperatorApi operatorApi = OperatorApi.operateCard(Activity_OperateCardWarning.this, sn1, cardNo, "", 2, 0L, 0L, 1, 0);
                        operatorApi.setTag("166");
                        ApiClient.postRequestNoCache(Activity_OperateCardWarning.this, operatorApi);
                    }else if(mark == 4) {
                        getAdvertisingInfo();
                        needWrite = true;
                    }
                }
                // This is a separate check, not part of the chain above. A successful write clears
                // needWrite and posts type 1 for sn1 with the time window, under tag "166".
                if(code == 29) {
                    needWrite = false;
                    OperatorApi operatorApi = OperatorApi.operateCard(Activity_OperateCardWarning.this, sn1, cardNo, "", 1, startTime, endTime, 0, 0);
                    operatorApi.setTag("166");
                    ApiClient.postRequestNoCache(Activity_OperateCardWarning.this, operatorApi);
                }
            }

        }

        @Override
        public void onFailed(int errorCode, byte[] data) {
            Log.i(TAG, "onFailed ------   errorCode -> " + errorCode);
            LoadingStaticDialog.loadDialogDismiss();
            XToastUtil.showToast(Activity_OperateCardWarning.this, getResources().getString(R.string.two_27));
            missDialog1 = false;
            stopTimer1();
        }
    };

    private void readCard(){
        // Requires lockerModel's advertising data to have been set by a prior advertising reply.
        String getMCardStr = MainApi.getMCardNo(lockerModel.getAdv().getData(),bindingKey,manufactureKey);
        LogUtils.d(TAG, "getMCardNoStr -> " + getMCardStr);
        sendCode(getMCardStr);
    }


    private void resetMCard(){
        String resetMCardStr = MainApi.resetMCard(lockerModel.getAdv().getData(),bindingKey,manufactureKey,cardNo);
        LogUtils.d(TAG, "resetMCardStr -> " + resetMCardStr);
        sendCode(resetMCardStr);
    }


    private void getMCardRecord(int recordNum){
        // recordNum selects which stored record the lock returns; it starts at 0 on each button
        // press.
        String getMCardRecordStr = MainApi.getMCardNoRecord(lockerModel.getAdv().getData(),bindingKey,manufactureKey,cardNo,recordNum);
        LogUtils.d(TAG, "getMCardRecordStr -> " + getMCardRecordStr);
        sendCode(getMCardRecordStr);
    }

    private void writeMCard(String guestSn, long start, long end, String guestMacKey){
        // Times are converted from ms to whole minutes by integer division, so 90,000,000 ms
        // becomes 1500. The lock sn is passed as guestSn, and sn1 is passed as well.
        String writeMCardStr = MainApi.writeMCard(lockerModel.getAdv().getData(),bindingKey,manufactureKey,cardNo,start / 1000 / 60,end / 1000 / 60,guestSn, guestMacKey,sn1);
        LogUtils.d(TAG, "writeMCardStr -> " + writeMCardStr);
        sendCode(writeMCardStr);
    }

    private void deleteDeviceOfMCard() {
        // The command carries both the lock sn and the second device sn1.
        String deleteDeviceOfMCardStr = MainApi.deleteDeviceOfMCard(lockerModel.getAdv().getData(),bindingKey,manufactureKey,cardNo,sn,sn1);
        LogUtils.d(TAG, "deleteDeviceOfMCardStr -> " + deleteDeviceOfMCardStr);
        sendCode(deleteDeviceOfMCardStr);
    }


    public void startTimer() {
        // Cancelling first means repeated calls never leave two connection timers running.
        stopTimer();
        countDownTimer = new CountDownTimer(1000 * 40, 1000) {
            // 每隔countDownInterval秒会回调一次onTick()方法
            @Override
            public void onTick(long time) {
            }

            @Override
            public void onFinish() {
                // On expiry the connection attempt is abandoned and the manager destroyed; only
                // the reconnect icon can start a new attempt.
                stopTimer();
                if (lockManager != null) {
                    lockManager.destory();
                }
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(Color.RED);
            }
        }.start();
    }


    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(1000 * 60, 1000) {
            // 每隔countDownInterval秒会回调一次onTick()方法
            @Override
            public void onTick(long time) {
            }

            @Override
            public void onFinish() {
                // Only acts if the operation is still pending, i.e. no success or failure path has
                // cleared missDialog1.
                if (missDialog1) {
                    XToastUtil.showToast(Activity_OperateCardWarning.this, getResources().getString(R.string.two_15));
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();
                    missDialog1 = false;
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void refreshBtnImg(int currentIndex) {
        // Skipping a repeated state keeps the connecting animation from restarting. A value other
        // than 1, 2 or 3 updates lastIndex but draws nothing.
        if (currentIndex == lastIndex) {
            return;
        } else {
            lastIndex = currentIndex;
        }
        if (currentIndex == 1) {
            // State 1 plays an animated GIF from the app's assets; states 2 and 3 show static
            // drawables.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("asset://" + getPackageName() + "/connectting.gif"))
                    .build();
            img_state.setController(draweeController);
        } else if (currentIndex == 2) {
            img_state.setImageDrawable(getDrawable(R.drawable.connected));
        } else if (currentIndex == 3) {
            img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, including when it opens a follow-up activity, ends the BLE session
        // and cancels both timers.
        if (lockManager != null) {
            lockManager.destory();
        }
        stopTimer();
        stopTimer1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
        // A SQLiteOpenHelper may return the same database object for reads and writes, so db1 is
        // only closed when it is a different object.
        if (db1 != null && db1 != db) {
            db1.close();
        }
    }
}
