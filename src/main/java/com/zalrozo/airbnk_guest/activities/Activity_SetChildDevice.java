/*
 * Shows a child device's name and lets the user remove it from its gateway after a confirmation
 * dialog. Intent extras supply the name and the gateway and child serials. Confirming posts a
 * request tagged "112" and starts a 60-second timer. Whichever comes first, the success callback
 * for that tag or the timer's end, closes the loading dialog, and the missDialog flag means only
 * that one reports to the user. Bus events can reload the data or close the screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//子设备设置
public class Activity_SetChildDevice extends ZBaseActivity {
    LinearLayout back;
    TextView tvName;
    Button btn_delete;
    /**
     * Defaults to true when the intent carries no "network" extra.
     */
    private boolean network;
    /**
     * True while a delete request is waiting for its reply; the timer shows its timeout message
     * only while this is still set.
     */
    private boolean missDialog;
    private String name;
    private String gatewaySn;
    private String childDeviceSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_childdevice_settings);
        super.onCreate(savedInstanceState);
        initUIView();
        // Lets the layout draw behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
    }

    private void initUIView() {
        tvName = findViewById(R.id.tv_name);
        back = findViewById(R.id.back);
        btn_delete = findViewById(R.id.delete_info_confirm);
    }

    private void initView() {
        // A missing extra gives null here, and a null serial is passed on unchanged to the delete
        // request.
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        gatewaySn = getIntent().getStringExtra("gatewaySn");
        childDeviceSn = getIntent().getStringExtra("childDeviceSn");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              deleteAction();
            }
        });
        network = getIntent().getBooleanExtra("network", true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity zEventEntity) {
        handleEvent(zEventEntity);
        // Codes 100040 and 10015 reload through loadData, 10016 and 10007 close the screen, and
        // any other code only goes through handleEvent.
        if (zEventEntity.requestCode == 100040) {
            loadData();
        } else if (zEventEntity.requestCode == 10015) {
            loadData();
        } else if (zEventEntity.requestCode == 10016){
            finish();
        } else if (zEventEntity.requestCode == 10007){
            finish();
        }
    }


    /**
     * Deletion starts only when the dialog's result equals "22222"; a null or any other result
     * leaves the device untouched.
     */
    private void deleteAction() {
        DialogCommon dialog = new DialogCommon(Activity_SetChildDevice.this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String result) {
                if (result != null && result.equals("22222")) {
                    // The timer starts before the request is sent, so a reply that never arrives
                    // still ends the loading state after 60 seconds.
                    startTimer1();
                        LoadingStaticDialog.showLoadingDialog(Activity_SetChildDevice.this, getResources().getString(R.string.two_89));
                        missDialog = true;
                        OperatorApi operatorApi = OperatorApi.noticeAfterAssociatedLock(Activity_SetChildDevice.this, 2, gatewaySn, childDeviceSn, 2, null, null, null, null);
                        // networkCodeSuccessDealWithModel matches this tag to recognise the reply
                        // to this request.
                        operatorApi.setTag("112");
                        ApiClient.postRequestNoCache(Activity_SetChildDevice.this, operatorApi);

                }
            }
        });
        dialog.setTitle(getResources().getString(R.string.dialog_tips_title));
        dialog.setContent(getResources().getString(R.string.two_93));
        dialog.setRightBtnTitle(getResources().getString(R.string.confirm));
        dialog.show();
    }


    /**
     * The flag is cleared before anything else, so a timer that fires later does nothing. Then the
     * loading dialog closes, the timer is cancelled, a success toast appears and the screen
     * finishes.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int requestCode) {
        if (tag != null && ! TextUtils.isEmpty(tag)) {
            if (tag.equals("112")) {
                missDialog = false;
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                XToastUtil.showToast(Activity_SetChildDevice.this, getResources().getString(R.string.network_request_success));
                finish();
            }
        }
    }

    private CountDownTimer mTimer1;
    public void startTimer1() {
        // Runs for 60 * 1000 ms with a tick every 1000 ms; ticks are ignored and only onFinish
        // acts.
        mTimer1 = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // If the reply has already arrived, missDialog is false and the timeout does
                // nothing.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_SetChildDevice.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    missDialog = false;
                }
            }
        }.start();
    }

    /**
     * The null check lets onDestroy call this even when no delete was ever started.
     */
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (mTimer1 != null)
            mTimer1.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeout so it cannot close a dialog or show a toast after the activity
        // is gone.
        stopTimer1();
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
