/*
 * Edits a lock's display name and sends it to the server, showing a loading dialog while it waits.
 * The confirm tap chooses one of two requests by comparing landlordId with the stored user id, and
 * both are tagged "112" so the shared success handler recognises either one. A 35-second
 * CountDownTimer works together with the missDialog flag. The success handler clears the flag and
 * cancels the timer; if the timer finishes first while the flag is still set, it dismisses the
 * dialog and shows a timeout toast. On success, the new name is posted as event 10015 and the
 * screen closes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import org.greenrobot.eventbus.EventBus;

public class Activity_ModifyDeviceName extends ZBaseActivity {

    Button modify_info_confirm;
    LinearLayout back;
    EditText etDeviceName;

    private String snName;
    private String deviceNameNew;
    private String sn;
    private String landlordId;
    /**
     * Only one timer is live at a time, because startTimer1 cancels the previous one before
     * creating another.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while a rename request is in flight. It tells onFinish whether the dialog still needs
     * dismissing.
     */
    private boolean missDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_device_name);
        super.onCreate(savedInstanceState);
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
        initClick();
    }

    private void initUIView() {
        etDeviceName = (EditText) findViewById(R.id.modify_device_name);
        modify_info_confirm = (Button) findViewById(R.id.modify_info_confirm);
        back = (LinearLayout) findViewById(R.id.name_back);
    }

    private void initView() {
        Intent intent = getIntent();
        snName = intent.getStringExtra("snName");
        sn = intent.getStringExtra("sn");
        landlordId = intent.getStringExtra("landlordId");
        // The field is prefilled only when the caller passed a current name.
        if (snName != null) {
            etDeviceName.setText(snName);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_ModifyDeviceName.this.finish();
            }
        });
    }

    public void initClick() {
        modify_info_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated quick taps
                if (ButtonUtils.isFastDoubleClick(R.id.modify_info_confirm))
                    return;
                // The raw text is checked only for zero length, so a name made only of spaces is
                // still sent.
                deviceNameNew = etDeviceName.getText().toString();
                if (deviceNameNew.length() == 0) {
                    XToastUtil.showToast(Activity_ModifyDeviceName.this, R.string.toast_lock_name_is_empty);
                    return;
                }

                LoadingStaticDialog.showLoadingDialog(Activity_ModifyDeviceName.this, getResources().getString(R.string.two_89));
                startTimer1();
                missDialog = true;
                // When landlordId matches the stored user id, the device itself is renamed through
                // operateDevice with operation 3. Otherwise changeNoteName is sent with the new
                // name.
                if (landlordId.equals(PreferenceHelper.getUserId())) {
                    OperatorApi api = OperatorApi.operateDevice(Activity_ModifyDeviceName.this, 3, sn, deviceNameNew, "",null,null,null,null,null,null,-1,-1,-1,-1,-1, -1, -1, -1, "");
                    api.setTag("112");
                    ApiClient.postRequestNoCache(Activity_ModifyDeviceName.this, api);
                } else {
                    OperatorApi api = OperatorApi.changeNoteName(Activity_ModifyDeviceName.this, sn, deviceNameNew, 1, null);
                    api.setTag("112");
                    ApiClient.postRequestNoCache(Activity_ModifyDeviceName.this, api);
                }
            }
        });
    }

    public void startTimer1() {
        stopTimer1();
        // The ticks are unused; only onFinish acts after 35 seconds.
        countDownTimer = new CountDownTimer(35 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // This runs only when no "112" response has arrived, because the success handler
                // clears the flag and cancels the timer.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    com.zalrozo.wanney.library.util.XToastUtil.showToast(Activity_ModifyDeviceName.this,getResources().getString(R.string.two_15));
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
    public void networkCodeSuccessDealWithModel(Object resultModelJSON, String networkTag, int resultCode) {
        super.networkCodeSuccessDealWithModel(resultModelJSON, networkTag, resultCode);
        if (networkTag == null) {
            return;
        }
        if (networkTag.equals("112")) {
            LoadingStaticDialog.loadDialogDismiss();
            missDialog = false;
            stopTimer1();
            XToastUtil.showToast(Activity_ModifyDeviceName.this, getResources().getString(R.string.one_three));
            ZEventEntity entity = new ZEventEntity(10015);
            // The event carries the field's current text, which subscribers receive as the new
            // name.
            entity.setData(etDeviceName.getText().toString());
            EventBus.getDefault().post(entity);
            Activity_ModifyDeviceName.this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the timeout, so no timeout toast appears after a pause.
        stopTimer1();
    }
}
