/*
 * Changes the account email in two steps: a captcha sent to the new address, then a confirm
 * request carrying the address and that captcha. The text watcher gates the captcha button on a
 * non-empty address and the confirm button on an address with "@" plus a captcha. The captcha
 * button opens a DialogGetPicCode whose "22222" result starts the resend countdown. Confirm shows
 * a loading dialog, sets missDialog, starts a 60 second timeout and posts the change request
 * tagged "111". The "111" success branch clears the flag, stops the timer, saves the address,
 * posts a ZEventEntity and closes the screen. If no success arrives first, the timer hides the
 * dialog and shows a toast instead.
 */
package com.zalrozo.airbnk_guest.activities;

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

public class Activity_ChangeMail extends ZBaseActivity {

    LinearLayout back;
    EditText etMail, etCaptcha;
    TextView tvCurrentEmail;
    Button btnConfirm, btnCaptcha;
    private TimeCountUtil timeCountUtil;
    /**
     * True only while a confirm request is waiting for its answer; the timeout's onFinish acts
     * only while it is still true.
     */
    private boolean missDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_modify_mail);
        super.onCreate(savedInstanceState);
        initUIView();
        etMail.addTextChangedListener(textWatcher);
        etCaptcha.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
        btnCaptcha.setEnabled(false);
        btnCaptcha.setOnClickListener(this);
        setTitle(getResources().getString(R.string.act_modify_email_title));
        // Countdown bound to the captcha button, 60000 ms total in 1000 ms steps; it is started
        // only by response code "123" or dialog status "22222".
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, btnCaptcha);
        // With no saved email the screen shows a separate hint instead of appending the address.
        if (PreferenceHelper.getEmailNumber(this) != null) {
            tvCurrentEmail.setText(getResources().getString(R.string.act_modify_email_current_hint) + PreferenceHelper
                    .getEmailNumber(this));
        } else {
            tvCurrentEmail.setText(getResources().getString(R.string.act_modify_email_current_no_mail_hint));
        }
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvCurrentEmail = (TextView) findViewById(R.id.modify_email_current);
        etMail = (EditText) findViewById(R.id.modify_email_new_email);
        etCaptcha = (EditText) findViewById(R.id.modify_mobile_et_captcha);
        btnCaptcha = (Button) findViewById(R.id.modify_mobile_btn_captcha);
        btnConfirm = (Button) findViewById(R.id.modify_email_btn_confirm);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String code, int apiTag) {
        super.networkCodeSuccessDealWithModel(data, code, apiTag);
        // Any other code gets no handling here beyond what the super call does.
        if (code != null && code.equals("123")) {
            timeCountUtil.start();
        } else if (code != null && code.equals("111")) {
            LoadingStaticDialog.loadDialogDismiss();
            // Cleared before the timer is stopped, so a timer finishing at this moment still does
            // not show the timeout toast.
            missDialog = false;
            stopTimer1();
            // Saves what is in the field at the time of success, not a copy taken when confirm was
            // clicked.
            PreferenceHelper.saveEmailNumber(etMail.getText().toString(), this);
            EventBus.getDefault().post(new ZEventEntity(10002));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.modify_email_btn_confirm) {
            if (ButtonUtils.isFastDoubleClick(R.id.modify_email_btn_confirm)) return;
            // The only format check is for an "@": "a@" passes, "user.example.com" is rejected.
            if (!etMail.getText().toString().contains("@")) {
                XToastUtil.showToast(this, getResources().getString(R.string.toast_email_format_error));
                return;
            }
            LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_89));
            // The timer starts before missDialog is set; this is harmless because its onFinish
            // runs 60 seconds later.
            startTimer1();
            missDialog = true;
            // The phone change API is used for email with type 2 and no nation code.
            OperatorApi api = OperatorApi.changePhoneToNew(this, etMail.getText().toString(), etCaptcha.getText().toString(), 2, null);
            // Tagged "111" so that its success lands in the "111" branch of
            // networkCodeSuccessDealWithModel.
            api.setTag("111");
            ApiClient.postRequestNoCache(this, api);
        } else if (v.getId() == R.id.modify_mobile_btn_captcha) {
            if (ButtonUtils.isFastDoubleClick(R.id.modify_mobile_btn_captcha)) return;
            if (!etMail.getText().toString().contains("@")) {
                XToastUtil.showToast(this, getResources().getString(R.string.toast_email_format_error));
                return;
            }
            DialogGetPicCode code = new DialogGetPicCode(this, new DialogUtils.OnResult() {
                @Override
                public void onResult(String status) {
                    // Any other status leaves the countdown idle, so the button stays usable.
                    if ("22222".equals(status)) {
                        timeCountUtil.start();
                    }
                }
            });
            code.setTitle(getResources().getString(R.string.act_forget_captcha_hint));
            // An email has no country prefix, so an empty nation code is passed; the address goes
            // in the phone number slot.
            code.setFnationCode("");
            code.setFphoneNo(etMail.getText().toString().trim());
            code.setFtoken(PreferenceHelper.getToken());
            code.setFmark(5);
            code.setRightBtnTitle(getResources().getString(R.string.confirm));
            code.show();
        }
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The captcha button needs only a non-empty address; the "@" check happens at click
            // time.
            if (etMail.getText().toString().length() > 0) {
                if (!btnCaptcha.isEnabled()) {
                    btnCaptcha.setEnabled(true);
                }
            } else {
                btnCaptcha.setEnabled(false);
            }
            // Confirm needs text with "@" in the mail field and a non-empty captcha, so "a@b" with
            // captcha "1" enables it.
            if (etMail.getText().toString().length() > 0 && etMail.getText().toString().contains("@") && etCaptcha.getText().toString().length() > 0) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Timeout for the confirm request; null until startTimer1 first runs.
     */
    private CountDownTimer countDownTimer;

    public void startTimer1() {
        // Any earlier timer is cancelled first, so two quick confirms never leave two timeouts
        // running.
        stopTimer1();
        // 2 * 30 * 1000 = 60000 ms total, ticking every second; onTick does nothing.
        countDownTimer = new CountDownTimer(2 * 30 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Fires only if no "111" success has cleared the flag within the 60 seconds.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_ChangeMail.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        // Null check covers a call before any timer exists, such as from onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending timeout from touching the dialog or showing a toast
        // after the activity is gone.
        stopTimer1();
        super.onDestroy();
    }

}
