/*
 * Resets a Bluetooth lock whose serial arrives in the "lockSn" extra, then asks the backend to
 * delete it and opens Activity_LResetResult with the outcome. Control runs from checkProcess,
 * which checks the network and Bluetooth, to lockerInit and startTimer. From there it goes through
 * the scan callback, connectDevice and resetLocker, then to the lock's reply in cBrecvData, and
 * finally to deleteLock, whose tag "111" response arrives in the network callbacks. A one-second
 * timer gives up if no connection is made within about 30 ticks. The isReset flag, lockBlueEnt and
 * the timer fields are shared by callbacks that run on the main thread, a Timer thread and the
 * protocol's receive thread.
 */
package com.zalrozo.airbnk_guest.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ClientManager;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.locklib.bluetooth.BeaconListContract;
import com.zalrozo.locklib.bluetooth.BluetoothKitManager;
import com.zalrozo.locklib.bluetooth.LockerProtocol;
import com.zalrozo.locklib.datafactory.LockerModel;
import com.zalrozo.locklib.datafactory.OTAFactory;
import com.zalrozo.locklib.datafactory.PackMaker;
import com.zalrozo.locklib.datafactory.ResultMonitor;
import com.zalrozo.locklib.datafactory.SendInfoEntity;
import com.zalrozo.wanney.library.util.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_LockResetting extends ZBaseActivity {


    private String lockSn;
    /**
     * Secret data taken from the "secretInfoEnt" extra; resetLocker sends nothing when it is null.
     */
    private SecretInfoApi.SecretInfoEntity secretEnt;
    SimpleDraweeView imgAnimation;//显示图片
    LinearLayout llback;

    private LockerProtocol lockerProtocol;
    private BluetoothKitManager kitManager;
    /**
     * The scan entry whose serial matched lockSn; it supplies the MAC address for connect and
     * disconnect and the advertised versions that pick the packet format.
     */
    private LockerModel lockBlueEnt;

    /**
     * Set once the lock confirms the reset, so any later successful connection goes straight to
     * deleteLock instead of sending the reset again.
     */
    private boolean isReset;//锁是否已重置的标识位

    /**
     * Guards unregisterReceiver in onDestroy, which throws IllegalArgumentException for a receiver
     * that was never registered, as when the network check fails.
     */
    private boolean isReceiverRegistered;//蓝牙广播是否已注册

    private Timer timer;
    private TimerTask task;
    /**
     * Timer ticks since startTimer, advanced by handler on the main thread.
     */
    private int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.m_activity_lock_recovering);
        super.onCreate(savedInstanceState);
        imgAnimation = (SimpleDraweeView)findViewById(R.id.img_animation);
        llback = (LinearLayout)findViewById(R.id.llback);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
    }

    private void initView(){
        lockSn = getIntent().getStringExtra("lockSn");
        secretEnt = (SecretInfoApi.SecretInfoEntity)getIntent().getSerializableExtra("secretInfoEnt");
        Uri uri = Uri.parse("asset://" + getPackageName() + "/g_updating.gif");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)//自动播放gif动画
                .setUri(uri).build();
        imgAnimation.setController(controller);
        // Without a serial only the animation runs; no receiver, scan or timer is started.
        if (lockSn != null) {
            checkProcess();
        }

    }


    private void checkProcess() {//检查流程
        Log.i(TAG, "--------  checkProcess  --------");
        count = 0;
        if (!NetworkUtils.isNetworkConnected(this)) {//判断网络
            showNetworkAlert();
        } else {
            // The receiver is registered before the adapter check so that, if the enable prompt
            // below turns Bluetooth on, the STATE_ON broadcast starts lockerInit and startTimer.
            IntentFilter intentFilter = makeFilter();//注册蓝牙广播
            this.registerReceiver(mReceiver, intentFilter);
            isReceiverRegistered = true;

            //检测蓝牙
            BluetoothManager btManager = (BluetoothManager) this.getSystemService(this.BLUETOOTH_SERVICE);
            // Catches a null manager or adapter, for example on a device without Bluetooth; the
            // screen then stays idle.
            try {
                if (!btManager.getAdapter().isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    this.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    lockerInit();
                    startTimer();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    private IntentFilter makeFilter() {//生成一个BroadcastReceiver接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * Request code passed with the system enable-Bluetooth prompt.
     */
    private static int REQUEST_ENABLE_BT = 1111;

    //开启倒计时
    public void startTimer() {
        Log.i(TAG, "--------  startTimer  --------");
        stopTimer();//防止多次启动
        // Resetting count here restarts the 30-second window each time scanning restarts, such as
        // on STATE_ON or the 10017 event.
        count = 0;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The tick only posts to handler, so count is read and written on the main thread
                // and not on the Timer thread.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        if (timer != null) {
            // The first tick fires at once, then one every 1000 ms.
            timer.schedule(task, 0, 1000); //启动定时器
        }
    }

    //关闭定时器
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer  --------");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//回调在主线程
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // count is checked before it grows: ticks at 0 s through 29 s raise it from 0
                    // to 30, and the tick at 30 s finds 30 and reports timeout code "-101".
                    if (count >= 30) {//30秒之内没有搜到，就搜索超时。取消搜索
                        stopTimer();
                        toResetResultAct(false,"-101");
                    } else {
                        count++;
                    }
                    break;
            }

        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive---------");
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, which matches neither case and is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.e(TAG, "onReceive---------STATE_OFF");
                            showBluetoothAlert();//提示用户去手动打开蓝牙。
                            // Stopping the timer keeps a Bluetooth outage from being reported as a
                            // scan timeout.
                            stopTimer();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e(TAG, "onReceive---------STATE_ON");
                            // Turning Bluetooth back on builds a fresh BluetoothKitManager and
                            // restarts the 30-second window.
                            lockerInit();
                            startTimer();
                            break;
                    }
                    break;
            }
        }
    };

    BeaconListContract beaconListContract = new BeaconListContract() {
        @Override
        public void updataBeaconListView() {//扫描结果回调
            // Walks the manager's current list for the first entry whose advertised serial equals
            // lockSn; entries with no serial are skipped, and the loop stops at the first match.
            if (kitManager.list.size() > 0) {
                for (int i = 0; i < kitManager.list.size(); i++) {
                    LockerModel md = kitManager.list.get(i);
                    if (md.getAdv().getSerialNumber() != null) {
                        if (lockSn.equals(md.getAdv().getSerialNumber())) {//搜索成功，假设没有连接的话必须连接
                            Log.i(TAG, "md.getAdv().getSerialNumber() -> " + md.getAdv().getSerialNumber());
                            Log.i(TAG, "lockSn -> " + lockSn);
                            //可以连接设备
                            ClientManager.getClient().stopSearch();
                            lockBlueEnt = md;

                            connectBluetooth();
                            break;
                        }
                    }
                }
            }
        }
    };

    private void connectBluetooth() {
        // The protocol object is built once per activity for the first matched MAC address and
        // reused by later connections.
        if (lockerProtocol == null) {
            lockerProtocol = new LockerProtocol(this, lockBlueEnt.getMacAddress());
        }

        // The receive callback is registered before connecting so the lock's reply to the reset
        // packet reaches cBrecvData.
        lockerProtocol.registerRecvCB(cBrecvData);

        connectDevice();

    }

    private void connectDevice() {
        Log.i(TAG, "----------- connectDevice -----------");
        // One connect retry with a 30 s timeout, and one service-discovery retry with a 10 s
        // timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(1)
                .setConnectTimeout(30000)
                .setServiceDiscoverRetry(1)
                .setServiceDiscoverTimeout(10000)
                .build();



        ClientManager.getClient().connect(lockBlueEnt.getMacAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                Log.i(TAG, String.format("profile:\n%s", data));
                // Non-zero codes are only logged; the timer is still running, so it reports "-101"
                // when its 30 ticks run out.
                if (code == 0) {//连接成功
                    Log.i(TAG, "蓝牙门锁已经连接");
                    // Once connected, the scan timeout no longer applies, so the timer stops
                    // before the reset or delete step.
                    stopTimer();
                    if (!isReset) {
                        resetLocker();
                    } else {
                        deleteLock();//后台删除该锁
                    }
                }
            }
        });
    }

    private void resetLocker() {//向锁发送重置指令
        // With no secret info no packet is sent and no result screen is opened.
        if (this.secretEnt != null) {
            SendInfoEntity send = new SendInfoEntity();
            if (secretEnt != null) {
                // The fields are filled only when the landlord serial is present, and that serial
                // must be a decimal string for parseInt; otherwise the entity is packed with none
                // of them set.
                if (secretEnt.getLandlordSerial() != null) {
                    send.setRoomEvents(Integer.parseInt(secretEnt.getLandlordSerial()));
                    send.setLockEvents((int) lockBlueEnt.getAdv().getLockEvents()); //返回锁事件
                    send.setSerialNumber(lockBlueEnt.getAdv().getSerialNumber());
                    send.setRoomMainKey(secretEnt.getMainkey());
                    // The secret key fills both the old main key and the manufacture key.
                    send.setOldMainKey(secretEnt.getSecretKey());
                    send.setManufactureKey(secretEnt.getSecretKey());
                }
            }

            Log.e(TAG, "lockBlueEnt.getAdv().getVersionCode() -> " + lockBlueEnt.getAdv().getVersionCode());
            // sendCode 0 selects makePackage, 3 selects makePackageV2 and 4 selects makePackageV3.
            // For example, hardware 2 with image 3.12 and version code 2.4 gives 3, the same lock
            // with version code 2.2 gives 0, hardware 2 with image 3.13 gives 4, and hardware 3
            // with image 2.x gives 4.
            int sendCode = 0;//根据硬件及固件版本选择指令格式
            if ((lockBlueEnt.getAdv().getHardwareVersion() == 2 && (lockBlueEnt.getAdv().getImageVersionP1() <= 3 && lockBlueEnt.getAdv().getImageVersionP2() < 13))
                    || (lockBlueEnt.getAdv().getHardwareVersion() == 3 && (lockBlueEnt.getAdv().getImageVersionP1() == 0 || lockBlueEnt.getAdv().getImageVersionP1() == 1) && lockBlueEnt.getAdv().getImageVersionP2() < 13) ||
                    lockBlueEnt.getAdv().getHardwareVersion() < 2) {
                if (lockBlueEnt.getAdv().getVersionCode() >= 2.3f) {
                    sendCode = 3;
                }
            } else {
                sendCode = 4;
            }

            // All three formats pack the same entity with the same trailing arguments; only the
            // builder differs.
            if (sendCode == 3) {
                byte[] senddata = PackMaker.makePackageV2(send, 3, 3, 5);
                String sendCode1 = OTAFactory.Bytes2HexString(senddata);
                Log.i(TAG, " resetLocker V2 sendCode -> " + sendCode1);
                // The lock's reply arrives later in cBrecvData.
                lockerProtocol.otaSend(senddata);

            } else if (sendCode == 4) {
                byte[] senddata = PackMaker.makePackageV3(send, 3, 3, 5);
                String sendCode1 = OTAFactory.Bytes2HexString(senddata);
                Log.i(TAG, " resetLocker V3 sendCode -> " + sendCode1);
                lockerProtocol.otaSend(senddata);

            } else {
                byte[] senddata = PackMaker.makePackage(send, 3, 3, 5);
                String sendCode1 = OTAFactory.Bytes2HexString(senddata);
                Log.i(TAG, " resetLocker sendCode -> " + sendCode1);
                lockerProtocol.otaSend(senddata);

            }

        }
    }

    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            //手机蓝牙状态改变监听
            // 蓝牙打开或者关闭的状态
            Log.i(TAG, String.format("onBluetoothStateChanged %b", openOrClosed));
        }
    };

    private void lockerInit() {
        Log.i(TAG, "--------  lockerInit  --------");
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);

        // 按锁序列号搜索
        kitManager = new BluetoothKitManager(this, lockSn);
        // The manager built just above is keyed by lockSn, replaces any earlier one on each call,
        // and reports scan results through beaconListContract.
        kitManager.setBeaconListContract(beaconListContract);

    }

    @Override
    protected void onDestroy() {
        // 最基本的断开设备
        if (lockBlueEnt != null) {
            // lockBlueEnt is set only after a match, so with no match there is no connection to
            // drop.
            ClientManager.getClient().disconnect(lockBlueEnt.getMacAddress());
        }
        stopTimer();//关闭定时器
        if (isReceiverRegistered) {
            unregisterReceiver(mReceiver);//取消注册
            isReceiverRegistered = false;
        }
        // Search and the state listener are released even when scanning never began, as when the
        // network check failed.
        ClientManager.getClient().stopSearch();
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        super.onDestroy();
    }

    private LockerProtocol.CBrecvData cBrecvData = new LockerProtocol.CBrecvData() {
        @Override
        public void recv(byte[] data, boolean ok) {//回调在线程
            // Runs off the main thread; when ok is false the reply is dropped and no result screen
            // opens.
            if (ok) {
                String code = ResultMonitor.resultString(data);
                Log.i(TAG, "Respond -> " + code + "\n" + OTAFactory.byteToString(data) + "\n" );
                // Only the exact success text from ResultMonitor counts; any other result sends
                // the lock's own result code to the result screen.
                if (code.equals("成功")) {
                    // isReset is set before deleteLock, so a reconnection after this point skips
                    // the reset packet.
                    isReset = true;
                    deleteLock();//后台删除该锁
                } else {
                    String resultCode = ResultMonitor.resultCode(data);
                    toResetResultAct(false,resultCode);
                }
            }
        }
    };

    private void deleteLock() {
        // Operation type 2 on lockSn, with every other argument empty or -1; the tag set below
        // lets the network callbacks pick out this response.
        OperatorApi lockEntity = OperatorApi.operateDevice(this, 2, lockSn, "", "", null, null, null, null, null, null, -1, -1, -1, -1, -1, -1, -1, -1, "");
        lockEntity.setTag("111");
        ApiClient.postRequestNoCache(this, lockEntity);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object response, String tag, int whichRequest) {
        super.networkCodeSuccessDealWithModel(response, tag, whichRequest);
        if (tag != null && tag.equals("111")) {
            // Event 10016 is posted before the success result screen opens.
            EventBus.getDefault().post(new ZEventEntity(10016));
            toResetResultAct(true,null);
        }

    }

    @Override
    public void networkCodeFailureDealWithMsg(int whichRequest, String failureMsg, String tag) {
        super.networkCodeFailureDealWithMsg(whichRequest, failureMsg, tag);
        if (tag != null && tag.equals("111")) {
            // A failed deletion after a confirmed reset reports "-102"; isReset stays true, so a
            // later connection retries only the deletion.
            toResetResultAct(false, "-102");
        }

    }

    private void toResetResultAct(boolean isSuccess, String errorCode){
        Intent intent = new Intent(this, Activity_LResetResult.class);
        intent.putExtra("result",isSuccess);
        if (errorCode != null){
            intent.putExtra("resultCode",errorCode);
        }
        startActivity(intent);
        // Bluetooth, the timer and the search are released on both outcomes, but the activity
        // finishes only on success. After a failure it stays behind the result screen, where the
        // 10017 event can restart scanning.
        if (lockBlueEnt != null) {//断开蓝牙
            ClientManager.getClient().disconnect(lockBlueEnt.getMacAddress());
        }
        stopTimer();//关闭定时器
        ClientManager.getClient().stopSearch();
        if (isSuccess){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        handleEvent(event);
        // Event 10017 restarts the 30-second window and asks the existing manager to scan again;
        // if no manager was ever built, only the timer restarts.
        if (event.requestCode == 10017){
            startTimer();
            if (kitManager != null) {
                kitManager.searchDevice();
            }
        }

    }

}
