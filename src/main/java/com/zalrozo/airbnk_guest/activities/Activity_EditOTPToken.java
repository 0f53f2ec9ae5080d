/*
 * Lets the user read, write or delete the OTP token serial stored on a smart lock, and keeps a
 * server copy of it in step. On open it asks the server for the saved token SN and also connects
 * to the lock over Bluetooth to read the token the lock holds. Every lock operation follows one
 * chain: search() builds a LockManager, a successful connection requests the advertising packet,
 * and writeCallBack uses operateTag to pick which command to build from that packet. A write first
 * needs a server password check, whose hex reply goes into the command, and each lock reply then
 * triggers the matching server update. A 35-second timer dismisses the loading dialog if no reply
 * ends the operation.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.locklib.bluetooth.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

public class Activity_EditOTPToken extends ZBaseActivity {

    private Mydevice mydevice;
    /**
     * tokensn is set from the server reply (tag 156) or from the input field on a write, and is
     * what the screen shows after the lock confirms the write.
     */
    private String sn,tokensn,tokenpwd;
    /**
     * Hex string returned by the server password check (tag 157); the write command needs it, and
     * it stays empty until that check succeeds.
     */
    private String tokenhex;
    private String lockMacAddress, bindingKey, manufactureKey;
    /**
     * isFounded makes the scan connect only once, even when updateDevicesList fires repeatedly;
     * blegetdeviceflag turns true once the lock reports its token (code 41), after which a late
     * server reply no longer overwrites the display.
     */
    private boolean isFounded,blegetdeviceflag;
    /**
     * Static, so one manager is shared by every instance; search() and onDestroy() destroy the
     * previous one before replacing or dropping it.
     */
    private static LockManager lockManager;
    EditText inputtokensn,inputtokenpwd;
    TextView tvtoken;
    LinearLayout back;
    Button modify_info_confirm;
    Button delete_info_confirm;
    /**
     * 计时器
     **/
    private CountDownTimer countDownTimer;
    /**
     * When true, the timeout dismisses the loading dialog and shows a toast; every reply or
     * failure that ends an operation clears it.
     */
    private boolean missDialog;
    private SQLiteDatabase db;
    /**
     * Filled by search() from the database or a scan, then given the advertising packet that all
     * three command builders read.
     */
    private static LockerModel lockerModel;/*当前锁对象*/
    private int operateTag; // 1 读取令牌  2 写入令牌  3 删除令牌

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editotptoken);
        super.onCreate(savedInstanceState);
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        blegetdeviceflag = false;
        tokenhex = "";

        initView();
    }

    private void initUIView() {
        inputtokensn = (EditText) findViewById(R.id.inputtokensn);
        inputtokenpwd = (EditText) findViewById(R.id.inputtokenpwd);
        tvtoken = (TextView) findViewById(R.id.tvtoken);
        back = (LinearLayout) findViewById(R.id.name_back);
        modify_info_confirm=(Button)findViewById(R.id.modify_info_confirm);
        delete_info_confirm=(Button)findViewById(R.id.delete_info_confirm);
    }

    private void initView() {
        // The same readable database serves the SDK_TBL lookup in search() and is handed to each
        // LockManager.
        db = new DBOpenHelper(this).getReadableDatabase();
        Intent intent = getIntent();
        // The "mydevice" extra must be present, since getSn() is called on it at once and a null
        // extra would throw.
        mydevice = (Mydevice) intent.getSerializableExtra("mydevice");
        sn = mydevice.getSn();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindingKey = intent.getStringExtra("bindingKey");
        manufactureKey = intent.getStringExtra("manufactureKey");

        initClick();
        // The server query and the Bluetooth read run side by side; the lock's answer wins either
        // way, because code 41 overwrites the display and also blocks a later 156 reply.
        gettoksninfo();
        getdevicetokeninfo();
    }

    private void gettoksninfo(){
        OperatorApi api = OperatorApi.getsmartlockotptokenSN(this, mydevice.getSn());
        api.setTag("156");
        ApiClient.getRequestNoCache(this, api);
    }


    private  void getdevicetokeninfo(){
        // Read later by writeCallBack, once the advertising packet arrives, to choose the command.
        operateTag=1;
        search() ;
    }
    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String apitag, int type) {
        if (apitag != null) {
            if (apitag.equals("156")) {
                String str=(String)obj;
                // The server SN is shown only while the lock has not answered; for example, a
                // reply of "" or any reply after code 41 changes nothing.
                if (!blegetdeviceflag&&!"".equals(str)){
                    //显示服务器的数据
                    tvtoken.setText(str);
                    tokensn=str;
                }
            }else if (apitag.equals("157")){
                // Password check passed. The returned hex string is needed to build the write
                // command, so the lock is contacted only now, with the timer restarted here for the
                // lock operation.
                tokenhex = (String)obj;
                startTimer1();
                operateTag=2;
                search() ;

            }
            else if (apitag.equals("160")) {
                // Tag 160 is the server sync sent after the lock confirmed a write, so its success
                // ends the operation.
                stopTimer1();
                LoadingStaticDialog.loadDialogDismiss();
                missDialog = false;
            }
        }
    }

    private void initClick() {
        modify_info_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap so two password checks are not sent.
                if (ButtonUtils.isFastDoubleClick(R.id.modify_info_confirm)) {
                    return;
                }

                //校验令牌SN和密码，成功后把令牌写入智能锁，再同步到服务器

                tokensn = inputtokensn.getText().toString();
                if(tokensn.length()==0){
                    XToastUtil.showToast(Activity_EditOTPToken.this, R.string.LinputTokenSN);
                    return;
                }
                tokenpwd = inputtokenpwd.getText().toString();
                if(tokenpwd.length()==0){
                    XToastUtil.showToast(Activity_EditOTPToken.this, R.string.LinputTokenpwd);
                    return;
                }
                // First step of a write: the lock is only contacted once this check returns with
                // tag 157.
                OperatorApi api = OperatorApi.checkotptokenpassword(Activity_EditOTPToken.this,tokensn, tokenpwd);
                api.setTag("157");
                ApiClient.getRequestNoCache(Activity_EditOTPToken.this, api);
                LoadingStaticDialog.showLoadingDialog(Activity_EditOTPToken.this, getResources().getString(R.string.two_89));
                // This timer covers the server check; the 157 handler restarts it for the lock
                // part.
                startTimer1();
                missDialog = true;
            }
        });

        delete_info_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete command takes the SN from tvtoken, so nothing can be deleted while it
                // is empty.
                if("".equals(tvtoken.getText().toString())){
                    XToastUtil.showToast(Activity_EditOTPToken.this, R.string.tips_no_data);
                    return;
                }
                // Deleting skips the server check and goes straight to the lock.
                operateTag=3;
                startTimer1();
                missDialog = true;
                search();
            }
        });

    }

    /**
     * 防此出现等待界面不消失的情况
     */
    public void startTimer1() {
        // Cancelling first keeps only one countdown alive; onTick is empty because only the finish
        // matters.
        stopTimer1();
        // 35000 ms total with 1000 ms ticks.
        countDownTimer = new CountDownTimer(35000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Acts only if the operation is still pending; a reply or failure has already
                // cleared missDialog.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    com.zalrozo.wanney.library.util.XToastUtil.showToast(Activity_EditOTPToken.this,
                            getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once paused, a pending operation no longer times out.
        stopTimer1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static manager writes scan results to db, so it is destroyed before db is closed.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (db != null) {
            db.close();
        }
    }

    // 搜索蓝牙
    private void search() {
        // Each operation starts from a fresh manager and connection.
        if (lockManager != null){
            lockManager.destory();
            lockManager = null;
        }
        /*读取本地保存的锁对象*/
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        ObjectInputStream ois = null;
        ByteArrayInputStream bis = null;
        // Only the first matching row is used.
        if (cursor.moveToNext()) {
            byte[] cLock = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            try {
                bis = new ByteArrayInputStream(cLock);
                ois = new ObjectInputStream(bis);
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
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());

                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                // With the cached model set, the scan is started without a callback and the
                // connection is requested at once.
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                // The cursor is closed on both the cached path and the scan path.
                cursor.close();
                return;
            }
        }
        cursor.close();
        // Reset so the new scan connects exactly once.
        isFounded = false;
        /*如果不存在则调用搜索获取数据先*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the background thread a Looper before LockManager is created on it.
                Looper.prepare();
                lockManager = new LockManager(Activity_EditOTPToken.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                // 开始搜索设备
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        // The first reported lock is taken as the target.
                        if (lockerModels.size() > 0) {
                            //搜索到的蓝牙
                            lockerModel = lockerModels.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            if (!isFounded) {
                                isFounded = true;
                                // 连接设备
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> lockerModels) {
                        LogUtils.d(TAG, "onSearchStopped");
                    }
                });
            }
        }).start();

    }

    /*获取广播*/
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        String strGetAdvCode = Methods.GetAdvCode;
        lockManager.sendDirective(strGetAdvCode, writeCallBack);
    }

    private ConnectCallBack connectCallBack = new ConnectCallBack() {

        @Override
        public void onSuccess(int i) {
            // 连接成功回调
            LogUtils.d(TAG, "连接成功");
            // A connection alone is not enough, because every command is built from the
            // advertising data, which is requested here.
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int i) {

        }
    };
    //指令回调：广播包及锁返回的数据
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object o, byte[] msg) {
            // 指令发送成功回调
            if (o instanceof LockerAdvertising) {
                LogUtils.d(TAG, "------------------------1111111111111-----------------------");
                //收到广播
                if (lockerModel != null) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) o;
                    // Stored on the model because the command builders read
                    // lockerModel.getAdv().getData().
                    lockerModel.setAdv(lockerAdvertising);
                    if (operateTag==1){
                        getdevicetokencmd();
                    }else if (operateTag==2){
                        setdevicetokencmd();
                    }else if (operateTag==3){
                        deletedevicetokencmd();
                    }
                }
            } else {
                //收到发送字符串返回
                int returnMessageCode = ResultMonitor.checkDataType(msg);
                // Codes 39, 40 and 41 answer write, delete and read, as the inline comments say;
                // any other code is ignored.
                if (returnMessageCode == 39) {
                    //设置token
                    String tokensn1= tokensn;
                    String strgetinfo=tokensn1 ;
                    tvtoken.setText(tokensn1);

                    //同步服务器
                    OperatorApi api = OperatorApi.EditsmartlockotptokenSN(Activity_EditOTPToken.this, sn, strgetinfo);
                    api.setTag("160");
                    ApiClient.postRequestNoCache(Activity_EditOTPToken.this, api);

                } else if (returnMessageCode == 40){
                    //删除token
                    OperatorApi api = OperatorApi.deletesmartlockotptokenSN(Activity_EditOTPToken.this,sn);
                    api.setTag("116");
                    ApiClient.postRequestNoCache(Activity_EditOTPToken.this, api);
                    // The delete ends here without waiting for the server, whose tag 116 has no
                    // handler in networkCodeSuccessDealWithModel.
                    stopTimer1();
                    LoadingStaticDialog.loadDialogDismiss();
                    missDialog = false;
                    XToastUtil.showToast(Activity_EditOTPToken.this, R.string.toast_delete_success);
                    tvtoken.setText("");

                } else if (returnMessageCode == 41) {
                    // Set first so a server reply arriving later cannot replace the lock's value.
                    blegetdeviceflag=true;
                    //获取锁上面的token
                    String strtokensn = ResultMonitor.getTokenSNforData(msg);
                    // An empty SN from the lock means it holds no token, so the server record is
                    // removed.
                    if("".equals(strtokensn)){
                        OperatorApi api = OperatorApi.deletesmartlockotptokenSN(Activity_EditOTPToken.this,sn);
                        api.setTag("116");
                        ApiClient.postRequestNoCache(Activity_EditOTPToken.this, api);
                    }else {
                        // For example, if the lock reports "A1" while the field is empty, an
                        // update (tag 117) is posted; the field is then set to "A1", so a repeat
                        // read of "A1" posts nothing.
                        if (!strtokensn.equals(inputtokensn.getText().toString())) {
                            OperatorApi api = OperatorApi.EditsmartlockotptokenSN(Activity_EditOTPToken.this, sn, strtokensn);
                            api.setTag("117");
                            ApiClient.postRequestNoCache(Activity_EditOTPToken.this, api);
                        }
                    }

                     tvtoken.setText(strtokensn);
                     inputtokensn.setText(strtokensn);
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] msg) {
            // Any failed directive ends the operation and cancels the timeout.
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + errorCode);
            LoadingStaticDialog.loadDialogDismiss();
            missDialog = false;
            stopTimer1();
        }
    };

    private void getdevicetokencmd(){
        // The read command combines the advertising data with both keys and the lock SN.
        String strcmd= MainApi.getBindTokenSN(lockerModel.getAdv().getData(),bindingKey,mydevice.getSn(),manufactureKey);
        sendCode(strcmd) ;
    }
    private void setdevicetokencmd(){
        // A write needs both tokensn and tokenhex, so it only runs after a successful tag 157
        // check.
        String strcmd=MainApi.BingTokenSN(lockerModel.getAdv().getData(),bindingKey,mydevice.getSn(),manufactureKey,tokensn,tokenhex);
        sendCode(strcmd) ;
    }
    private void deletedevicetokencmd(){
        // The SN comes from the display, so the delete targets the token last shown.
        String tokensn1 = tvtoken.getText().toString();
        String strcmd=MainApi.DeleteTokenSN(lockerModel.getAdv().getData(),bindingKey,mydevice.getSn(),manufactureKey,tokensn1);
        sendCode(strcmd) ;
    }
    /**
     * 发送指令
     */
    private void sendCode(String cmd) {
        // Commands are dropped when no manager exists.
        if (lockManager != null){
            lockManager.sendDirective(cmd, writeCallBack);
        }
    }


}
