/*
 * Changes the account phone number: the user picks a country code, asks for a captcha for the new
 * number, then confirms the change. The section button opens NationActivity, and a 10013 event
 * carrying a String writes the chosen code onto that button. The captcha dialog receives the code
 * without its "+", and the change request receives the button text unchanged. The text watcher
 * enables the two buttons from the field contents and the isConfirmEnable flag. Confirm shows a
 * loading dialog with a 60 second timeout, and the "111" success branch saves the number, posts a
 * ZEventEntity and closes the screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.NationActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogGetPicCode;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.TimeCountUtil;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_ChangeMobile extends ZBaseActivity {

    EditText etMobile, etCaptcha;
    TextView tvCurrentNo;
    Button btnConfirm, btnCaptcha, btnSection;
    LinearLayout back;
    private TimeCountUtil timeCountUtil;
    private boolean missDialog;
    /**
     * Set true the first time the mobile field gains text and never set back to false, so confirm
     * depends on it only before any number has been typed.
     */
    private boolean isConfirmEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_modify_mobile);
        super.onCreate(savedInstanceState);
        initUIView();
        etMobile.addTextChangedListener(textWatcher);
        etCaptcha.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        // The click listeners set to this activity here are replaced by the ones set in initClick,
        // which runs last in onCreate.
        btnConfirm.setOnClickListener(this);
        btnCaptcha.setEnabled(false);
        btnCaptcha.setOnClickListener(this);
        btnSection.setOnClickListener(this);
        setTitle(R.string.act_modify_mobile_title);
        // Same 60000 ms / 1000 ms countdown on the captcha button; started by response code "123"
        // or dialog status "22222".
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, btnCaptcha);

        // The saved number is read through getPhoneNumberNoSee and appended to the hint; with none
        // saved, a separate hint is shown.
        if (PreferenceHelper.getPhoneNumberNoSee(this) != null) {
            tvCurrentNo.setText(getResources().getString(R.string.act_modify_mobile_current_hint) + PreferenceHelper.getPhoneNumberNoSee(this));
        } else {
            tvCurrentNo.setText(getResources().getString(R.string.act_modify_mobile_current_no_phone_hint));
        }
        initClick();
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        tvCurrentNo = (TextView) findViewById(R.id.modify_mobile_current);
        etMobile = (EditText) findViewById(R.id.modify_mobile_new_mobile);
        etCaptcha = (EditText) findViewById(R.id.modify_mobile_et_captcha);
        btnCaptcha = (Button) findViewById(R.id.modify_mobile_btn_captcha);
        btnConfirm = (Button) findViewById(R.id.modify_mobile_btn_confirm);
        btnSection = (Button) findViewById(R.id.modify_mobile_btn_section);
    }

    private void initClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are dropped before changePhone runs. The captcha button has no
                // such guard, so each tap opens a new dialog.
                if (ButtonUtils.isFastDoubleClick(R.id.modify_mobile_btn_confirm)) return;
                changePhone();
            }
        });
        btnCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCaptcha();
            }
        });
        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_ChangeMobile.this, NationActivity.class));
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        // The base handler runs for every event before the country code case is checked.
        handleEvent(event);
        if (event.requestCode == 10013 && event.getData() != null) {
            // The data is cast to String, so a 10013 event carrying another type would throw
            // ClassCastException here.
            btnSection.setText((String) event.getData());
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String code, int apiTag) {
        super.networkCodeSuccessDealWithModel(data, code, apiTag);
        if (code != null && code.equals("123")) {
            timeCountUtil.start();
        } else if (code != null && code.equals("111")) {
            LoadingStaticDialog.loadDialogDismiss();
            // Cleared before stopping the timer, so the timeout toast cannot follow a success.
            missDialog = false;
            stopTimer1();
            // Saves the field text as it reads at success time; the country code is not saved
            // here.
            PreferenceHelper.savePhoneNumber(etMobile.getText().toString(), this);
            EventBus.getDefault().post(new ZEventEntity(10002));
            finish();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the first move from disabled to enabled sets isConfirmEnable; typing "1"
            // enables the captcha button and sets the flag to true for good.
            if (etMobile.getText().toString().length() > 0) {
                if (!btnCaptcha.isEnabled()) {
                    btnCaptcha.setEnabled(true);
                    isConfirmEnable = true;
                }
            } else {
                btnCaptcha.setEnabled(false);
            }
            // Confirm needs a number, a captcha and the flag. After any number has been typed,
            // clearing the captcha disables confirm and typing one enables it again.
            if (etMobile.getText().toString().length() > 0 && etCaptcha.getText().toString().length() > 0 && isConfirmEnable) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                // Either field empty disables confirm, whatever the flag holds.
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void getCaptcha() {
        DialogGetPicCode code = new DialogGetPicCode(this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String status) {
                // Only this status starts the resend countdown; any other leaves the button free.
                if ("22222".equals(status)) {
                    timeCountUtil.start();
                }
            }
        });
        code.setTitle(getResources().getString(R.string.act_forget_captcha_hint));
        String s = btnSection.getText().toString();
        // The first character is dropped whenever the text contains "+", so "+86" becomes "86";
        // this assumes the "+" comes first.
        code.setFnationCode(s.contains("+") ? s.substring(1) : s);
        code.setFphoneNo(etMobile.getText().toString().trim());
        code.setFtoken(PreferenceHelper.getToken());
        // Mark 2 is passed here, where the email screen passes 5.
        code.setFmark(2);
        code.setRightBtnTitle(getResources().getString(R.string.confirm));
        code.show();
    }

    private void changePhone() {
        LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_89));
        startTimer1();
        missDialog = true;
        // Type 1 with the section button text passed unchanged, so the code keeps any "+" it has,
        // unlike the value sent in getCaptcha.
        OperatorApi api = OperatorApi.changePhoneToNew(this, etMobile.getText().toString(), etCaptcha.getText().toString(), 1, btnSection.getText().toString());
        api.setTag("111");
        // Tagged "111" above so the success branch in networkCodeSuccessDealWithModel handles the
        // reply.
        ApiClient.postRequestNoCache(this, api);
    }

    private CountDownTimer countDownTimer;

    public void startTimer1() {
        // Cancels any earlier timeout so at most one runs at a time.
        stopTimer1();
        // 2 * 30 * 1000 = 60000 ms total, in 1000 ms ticks that do nothing.
        countDownTimer = new CountDownTimer(2 * 30 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Acts only if no "111" success arrived within the 60 seconds: hides the loading
                // dialog and shows the timeout toast.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_ChangeMobile.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        // countDownTimer stays null until the first confirm, so this check keeps onDestroy and the
        // success path free of a NullPointerException.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout from showing a toast after the activity is destroyed.
        stopTimer1();
        super.onDestroy();
    }

}
