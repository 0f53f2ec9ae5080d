/*
 * Lets the user name a fingerprint and sends that name to the server. When mark is 0 the name goes
 * out as a new fingerprint; any other mark edits the existing record identified by id_2. Both
 * requests carry tag "112". A loading dialog and a 60-second countdown cover the request. A
 * success callback with that tag closes the dialog, cancels the countdown and finishes the screen.
 * If the countdown ends first while missDialog is still true, it closes the dialog and shows a
 * timeout toast.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.locklib.bluetooth.LogUtils;

/**
 * 指纹名称修改界面
 */

public class Activity_ModifyFingerprintName extends ZBaseActivity {
    LinearLayout back;

    EditText etName;
    Button modify_info_confirm;

    /**
     * missDialog is true from the moment a request is sent until its success arrives. The
     * countdown's onFinish checks it, so a late timeout does nothing after a success.
     */
    private boolean missDialog,network;

    private String name,sn,id_2,fingerprintId;

    /**
     * mark picks the request: 0 adds a fingerprint, any other value edits one.
     */
    private int type,mark;

    private CountDownTimer countDownTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fingerprint_name);
        super.onCreate(savedInstanceState);
        // initUIView must run before initView, because initView attaches text and listeners to the
        // views it finds.
        initUIView();
        View decorView = getWindow().getDecorView();
        // Lets the layout extend under the status bar and asks for dark status-bar icons.
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOption);
        initView();
    }

    private void initUIView() {
        etName=findViewById(R.id.modify_name);
        back=findViewById(R.id.name_back);
        modify_info_confirm=findViewById(R.id.modify_info_confirm);
    }

    private void initView(){
        Intent intent = getIntent();
        type =intent.getIntExtra("type",1);
        fingerprintId = intent.getStringExtra("fingerprintId");
        id_2 =intent.getStringExtra("id");
        sn =intent.getStringExtra("sn");

        name = getIntent().getStringExtra("name");
        // With no "mark" extra this is 0, so the add path is chosen.
        mark=getIntent().getIntExtra("mark",0);
        etName.setText(name);
        // getStringExtra gives null when the extra is absent, so the cursor is only moved to the
        // end of a real prefilled name.
        if (name!=null) {
            etName.setSelection(name.length());
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        network=getIntent().getBooleanExtra("network",true);

        modify_info_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that follow too quickly on the same button id are ignored, which keeps one
                // tap from sending two requests.
                if (!ButtonUtils.isFastDoubleClick(R.id.modify_info_confirm)){
                    String lockName = etName.getText().toString();

                    // Only an empty field is rejected; the length is not trimmed, so a name of
                    // spaces is still sent.
                    if (lockName.length()>0){
                        LoadingStaticDialog.showLoadingDialog(Activity_ModifyFingerprintName.this,getResources().getString(R.string.two_89));
                        // The timeout starts before the request is posted, so it covers the whole
                        // round trip.
                        startTimer1();
                        missDialog = true;
                        if (mark==0) {
                            OperatorApi api = OperatorApi.addFingerprint(Activity_ModifyFingerprintName.this, sn, lockName,fingerprintId,0);
                            api.setTag("112");
                            ApiClient.postRequestNoCache(Activity_ModifyFingerprintName.this, api);
                        }else{
                            OperatorApi api = OperatorApi.editFingerprint(Activity_ModifyFingerprintName.this, sn, lockName,id_2);
                            api.setTag("112");
                            ApiClient.postRequestNoCache(Activity_ModifyFingerprintName.this,api);
                        }

                    } else {
                        XToastUtil.showToast(Activity_ModifyFingerprintName.this,R.string.toast_lock_name_is_empty);
                    }
                }
            }
        });
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object jsonObject, String jsonTag, int requestCode) {
        super.networkCodeSuccessDealWithModel(jsonObject, jsonTag, requestCode);
        // Both the add and the edit request come back under tag "112", so one branch finishes
        // either case.
        if (jsonTag!=null && jsonTag.equals("112"))  {
            LoadingStaticDialog.loadDialogDismiss();
            missDialog=false;
            stopTimer1();
            XToastUtil.showToast(Activity_ModifyFingerprintName.this, getResources().getString(R.string.network_request_success));
            if (mark==1){
                // Only when mark is exactly 1 does the caller receive result code 555 before the
                // screen closes.
                setResult(555,new Intent(Activity_ModifyFingerprintName.this,Activity_SetFingerprint.class));
            }
            finish();
        }
    }

    public void startTimer1() {
        stopTimer1();
        // 60000 ms in total, ticking each 1000 ms; the ticks do nothing, so only onFinish matters.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                if (missDialog){
                    LoadingStaticDialog.loadDialogDismiss();
                    com.zalrozo.wanney.library.util.XToastUtil.showToast(Activity_ModifyFingerprintName.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }

            }
        }.start();
    }
    /**
     * Cancels the countdown but keeps the reference, so calling this again or before any start is
     * harmless.
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the timeout, so no timeout toast appears once it is paused.
        stopTimer1();
    }

}
