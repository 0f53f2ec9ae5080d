/*
 * Lets the user pick one of two Wi-Fi settings for the lock in the "lockSn" extra and posts the
 * choice to the backend under tag "124", guarded by a 30-second countdown. The starting selection
 * comes from the "wifi" extra. The button handler shows a loading dialog, starts the countdown and
 * sends the request, and the dialog is closed by whichever comes first, the success callback or
 * the end of the countdown. missDialog1 tells the countdown whether success already arrived. On
 * success the screen posts event 10015 and finishes, in one case only after a confirmation dialog.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.SegmentControlView;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * lock支持Wi-Fi
 */
public class Activity_LockSupportWifi extends ZBaseActivity {

    private String lockSn;

    private int wifi;
    private String gateway;//网关

    private CountDownTimer countDownTimer1;
    private boolean missDialog1;
    SegmentControlView segmentControl;
    Button btn_config;
    LinearLayout back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.m_activity_lock_set_wifi);
        super.onCreate(savedInstanceState);
        initUIView();
        lockSn = getIntent().getStringExtra("lockSn");
        String getWifi = getIntent().getStringExtra("wifi");
        // A null or empty extra defaults to 2; any other value must parse as an integer. Only 1
        // selects index 0, so "1" shows index 0 while "2" or "3" show index 1.
        if (getWifi == null || "".equals(getWifi)) {
            wifi = 2;//如果找不到默认为2
        } else {
            wifi = Integer.parseInt(getWifi);
        }

        gateway = getIntent().getStringExtra("gateway");
        segmentControl.setSelectedIndex(wifi == 1 ? 0:1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastDoubleClick flags as repeats send nothing.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_config)) {
                    LoadingStaticDialog.showLoadingDialog(Activity_LockSupportWifi.this,getResources().getString(R.string.two_89));
                    startTimer1();
                    // Set before the request goes out, so the countdown treats the dialog as still
                    // waiting until the success callback clears the flag.
                    missDialog1 = true;
                    // Index 0 is sent as 1 and index 1 as 2, the values it is loaded from, under
                    // tag "124".
                    OperatorApi operatorApi = OperatorApi.noticeAfterSetWifimark(Activity_LockSupportWifi.this,lockSn,segmentControl.getSelectedIndex() == 0?1:2);
                    operatorApi.setTag("124");
                    ApiClient.postRequestNoCache(Activity_LockSupportWifi.this,operatorApi);
                }
            }
        });

    }

    private void initUIView(){
        segmentControl = (SegmentControlView)findViewById(R.id.segment_control_view);
        btn_config = (Button)findViewById(R.id.btn_config);
        back = (LinearLayout)findViewById(R.id.back);
    }

    public void startTimer1() {//开始倒计时
        stopTimer1();
        // 30 s in total with 1 s ticks; onTick does nothing, so only onFinish has an effect.
        countDownTimer1 = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                //主线程
            }

            @Override
            public void onFinish() {//结束时的调用
                // After a success, missDialog1 is false and the timer is cancelled, so the timeout
                // toast appears only when no success has arrived within 30 s.
                if (missDialog1) {//加载框仍在显示时提示超时
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_LockSupportWifi.this,getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    //关闭定时器
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from touching the dialog or showing a toast after the
        // screen is gone.
        stopTimer1();
        super.onDestroy();
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object response, String tag, int whichRequest) {
        super.networkCodeSuccessDealWithModel(response, tag, whichRequest);
        if (tag != null && tag.equals("124")){
            XToastUtil.showToast(this,R.string.network_modify_success);
            LoadingStaticDialog.loadDialogDismiss();
            missDialog1 = false;
            stopTimer1();
            // Only index 0 with a gateway that is an empty string, not null, asks for
            // confirmation. The dialog posts 10015 and finishes only when its result is "22222";
            // any other result leaves the screen open. All other cases post 10015 and finish at
            // once.
            if (segmentControl.getSelectedIndex() == 0){
                if (gateway != null && "".equals(gateway)){
                    DialogCommon1 dialogCommon1 = new DialogCommon1(this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null && result.equals("22222")){
                                EventBus.getDefault().post(new ZEventEntity(10015));
                                finish();

                            }
                        }
                    });
                    dialogCommon1.setTitle(getResources().getString(R.string.dialog_tips_title));
                    dialogCommon1.setContent(getResources().getString(R.string.two_164));
                    dialogCommon1.setRightBtnTitle(getResources().getString(R.string.confirm));
                    dialogCommon1.show();
                    // Returning keeps the direct post-and-finish below from running while the
                    // dialog is open.
                    return;
                }
            }
            EventBus.getDefault().post(new ZEventEntity(10015));
            finish();
        }

    }
}
