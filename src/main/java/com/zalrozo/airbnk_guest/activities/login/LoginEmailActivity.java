/*
 * Signs a user in by email, either with a six-digit verification code or with a password.
 * isPasswordLogin picks the mode, and refreshView relabels the fields and buttons to match it.
 * Asking for a code is a chain of tagged requests: the get-code button sends "124". If that
 * succeeds, the parsed PicCode is sent on as request "125"; if it fails, DialogGetPicCode opens
 * instead. Success of "125", or the dialog's matching result, starts a 60-second countdown on that
 * button. Login requests carry "127" for a code or "123" for a password, and both success paths
 * save the token and credentials before restarting MainActivity as a new task.
 */
package com.zalrozo.airbnk_guest.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.baseUtils.DialogGetPicCode;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.PicCode;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.MD5;

public class LoginEmailActivity extends ZBaseActivity {

    EditText etMobile,etCode;
    TextView tvWarning,showPwd;
    Button btnConfirm,forgetBtn,btnSwitch,login_btn_back;
    /**
     * False means code login, true means password login. refreshView, loginConfirm, the watcher,
     * the countdown and the get-code button all read this flag.
     */
    private boolean isPasswordLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with views
        // available.
        setContentView(R.layout.activity_login_email);
        super.onCreate(savedInstanceState);
        initUIView();
        etCode.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);

        // The screen always opens in code-login mode.
        isPasswordLogin = false;
        // The saved email is prefilled with the cursor at its end, so the user can ask for a code
        // straight away.
        if (PreferenceHelper.getLoginemail() != null) {
            etMobile.setText(PreferenceHelper.getLoginemail());
            etMobile.requestFocus();
            etMobile.setSelection(etMobile.getText().length());
        }
        // The get-code button starts enabled only if an email is present; refreshView applies the
        // same rule again in code mode.
        forgetBtn.setEnabled(etMobile.getText().toString().length() > 0);
        refreshView();
        initClick();
    }

    private void initUIView() {
        etMobile = (EditText) findViewById(R.id.login_edit_mobile);
        etCode = (EditText) findViewById(R.id.login_edit_code);
        tvWarning = (TextView) findViewById(R.id.login_tv_warning_text);
        showPwd = (TextView) findViewById(R.id.showPwd_text);
        btnConfirm = (Button) findViewById(R.id.login_confirm);
        forgetBtn = (Button) findViewById(R.id.forget_btn_captcha);
        btnSwitch = (Button) findViewById(R.id.login_btn_switch);
        login_btn_back = (Button) findViewById(R.id.login_btn_back);

    }

    private void refreshView() {
        // The code field is cleared on every mode switch so text typed for one mode is not carried
        // into the other; this also fires the watcher, which disables confirm.
        if(etCode.getText().toString().length()>0){
            etCode.setText("");
        }
        // In password mode the field is masked and the secondary button becomes an always-enabled
        // forgotten-password link. The warning text is hidden and the show/hide control appears.
        if (isPasswordLogin) {
            etCode.setHint(getResources().getString(R.string.act_login_code_hint));
            etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            btnSwitch.setText(getResources().getString(R.string.act_login_btn_switch_pin_login));
            forgetBtn.setText(getResources().getString(R.string.act_login_btn_forget_code));
            tvWarning.setVisibility(View.INVISIBLE);
            showPwd.setVisibility(View.VISIBLE);
            forgetBtn.setEnabled(true);
        } else {
            etCode.setHint(getResources().getString(R.string.act_forget_captcha_hint));
            // In code mode the field takes numbers and the secondary button asks for a code. It
            // stays enabled only while an email is entered.
            etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            btnSwitch.setText(getResources().getString(R.string.act_login_btn_switch_pwd_login));
            forgetBtn.setText(getResources().getString(R.string.act_login_btn_get_captcha));
            tvWarning.setVisibility(View.VISIBLE);
            showPwd.setVisibility(View.INVISIBLE);
            forgetBtn.setEnabled(etMobile.getText().toString().length() > 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled here so onTick and onFinish no longer touch this activity's views
        // after it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.login_confirm:
                loginConfirm();
                break;
        }
    }

    private void loginConfirm() {
        if (isPasswordLogin) {

            // This uses the same prefixed MD5 hash as LoginAccountActivity.loginConfirm.
            String md5pwd = MD5.md5("md5seamoon"+this.etCode.getText().toString());

            UserProfileApi userProfileApi = UserProfileApi.loginByPassword(this, etMobile.getText().toString(), md5pwd, "");   // 密码登录接口
            userProfileApi.setTag("123");
            ApiClient.getRequest(this, userProfileApi);
            LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.network_dialog_login));
        } else {
            String codeStr = etCode.getText().toString();
            // A code must be exactly six characters; for example "123456" passes and is sent as
            // the integer 123456. Any other length only shows a toast.
            if (codeStr.length() != 6) {
                XToastUtil.showToast(this, this.getResources().getString(R.string.two_109));
            } else {
                // The only email check is that the text contains "@"; without it a toast is shown
                // and no request is made.
                if (etMobile.getText().toString().contains("@")) {
                    UserProfileApi userProfileApi = UserProfileApi.loginByAuthCode(this, Integer.parseInt(codeStr), etMobile.getText().toString(), 1, "");  // 邮箱验证码登录接口
                    userProfileApi.setTag("127");
                    ApiClient.getRequestNoCache(this, userProfileApi);
                } else {
                    XToastUtil.showToast(this,R.string.toast_email_format_error);
                }
            }
        }
    }
    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
        if (tag != null) {
            // When the "124" request fails, the picture-code dialog is opened to continue the code
            // request a different way.
            if (tag.equals("124")) {
                getpiccode();
            }
            }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);

        //用邮箱，发出获取验证码的接口
        if (tag != null) {
            if (tag.equals("124")) {
                String phone = etMobile.getText().toString();
                Gson gson = new Gson();
                // The reply for "124" is expected to be a JSON string; its uuid and code fields
                // are passed on to getVerifyCode.
                PicCode picCode = gson.fromJson((String) model, new TypeToken<PicCode>() {}.getType());
                String countryCode = "";
                // The country code is empty for email. The same 10 is also given to the dialog in
                // getpiccode through setFmark.
                OperatorApi getCaptchaApi = OperatorApi.getVerifyCode(this, phone, 10, "", countryCode,picCode.getFuuid(),picCode.getFcode());
                getCaptchaApi.setTag("125");
                ApiClient.postRequestNoCache(this, getCaptchaApi);
            } else if (tag.equals("125")) {

                // 获取验证码成功以后的操作，提示焦点转移到验证码，倒计时
                etCode.requestFocus();
                // Once the code has been sent, focus moves to the code field and the 60-second
                // countdown starts.
                etCode.setSelection(etCode.getText().length());// 将光标移至文字末尾
                // 开始倒计时
                countDownTimer.start();

            }
            else if (tag.equals("127")) {
                // After a code login, the saved password is the one returned in the server's
                // profile entity, since no password was typed.
                if (UserProfileApi.loginEntitySaveToken(this, model)) {
                    UserProfileApi.UserProfileEntity userProfileEntity = UserProfileApi.getEntitySuccessFromNet(this, model);
                    PreferenceHelper.saveLoginAcct(etMobile.getText().toString());
                    PreferenceHelper.saveLoginemail(etMobile.getText().toString());
                    PreferenceHelper.savePassword(userProfileEntity.getPwd());
                    PreferenceHelper.saveCountryCode("");
                    loginSuccess();
                }
            } else if (tag.equals("123")) {
                // Unlike LoginAccountActivity, this password branch saves the server-returned pwd
                // rather than the locally computed hash.
                if (UserProfileApi.loginEntitySaveToken(this, model)) {
                    PreferenceHelper.saveLoginAcct(etMobile.getText().toString());
                    PreferenceHelper.saveLoginemail(etMobile.getText().toString());
                    PreferenceHelper.savePassword(UserProfileApi.getEntitySuccessFromNet(this, model).getPwd());
                    PreferenceHelper.saveCountryCode("");
                    loginSuccess();
                }
            }

        }
    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        PreferenceHelper.saveLoginMode(1);
        finish();
    }



    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In password mode the forgotten-password link is always enabled. In code mode the
            // get-code button follows whether the email field is non-empty.
            if (isPasswordLogin) {
                forgetBtn.setEnabled(true);
            } else {
                if (etMobile.getText().toString().length() > 0) {
                    if (!forgetBtn.isEnabled()) {
                        forgetBtn.setEnabled(true);
                    }
                } else {
                    forgetBtn.setEnabled(false);
                }
            }
            // Confirm needs both the code or password field and the email field to be non-empty.
            if (etCode.getText().toString().length() > 0 && etMobile.getText().toString().length() > 0) {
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

    private void initClick() {

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode relabels every control, and refreshView also empties the code
                // field.
                isPasswordLogin = !isPasswordLogin;
                refreshView();
            }
        });

        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getString(R.string.two_73).equals(showPwd.getText())) {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    etCode.setSelection(etCode.getText().length());//将光标移至文字末尾
                    showPwd.setText(getResources().getString(R.string.two_74));
                } else {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etCode.setSelection(etCode.getText().length());
                    showPwd.setText(getResources().getString(R.string.two_73));
                }

            }
        });
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In password mode this button opens ForgetActivity. In code mode it starts the
                // "124" chain, passing the email with the "mail" channel.
                if (isPasswordLogin) {
                    startActivity(new Intent(LoginEmailActivity.this, ForgetActivity.class));
                } else {
                    String phone = etMobile.getText().toString();
                    if (phone.contains("@")) {
                        OperatorApi forgetIsPicCode = OperatorApi.getIsPicCode(LoginEmailActivity.this, phone, "mail");
                        forgetIsPicCode.setTag("124");
                        ApiClient.postRequestNoCache(LoginEmailActivity.this, forgetIsPicCode);
                    } else {
                        XToastUtil.showToast(LoginEmailActivity.this,R.string.toast_email_format_error);
                    }

                }
            }
        });

        login_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * 倒计时60秒
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks change the button only in code mode; the timer itself keeps running if the
            // user switches to password mode.
            if (!isPasswordLogin) {
                // Integer division floors the seconds: 42,500 ms left shows 42 followed by the
                // btn_captcha_time suffix.
                forgetBtn.setText((millisUntilFinished / 1000) + getResources().getString(R.string.btn_captcha_time));
                forgetBtn.setEnabled(false);
            }

        }

        @Override
        public void onFinish() {
            // When the countdown ends in code mode, the button is relabelled for retaking and made
            // clickable and enabled again.
            if (!isPasswordLogin) {
                forgetBtn.setText(getResources().getString(R.string.btn_retake));
                forgetBtn.setClickable(true);
                forgetBtn.setEnabled(true);
            }

        }
    };

    /**
     * Opens DialogGetPicCode with the email as the phone number, an empty country code and token,
     * and mark 10. When the dialog reports the result "22222", the code field gets focus and the
     * countdown starts, just as in the "125" success branch.
     */
    public void getpiccode(){
        String phone = etMobile.getText().toString();
        DialogGetPicCode dialogGetPicCode = new DialogGetPicCode(this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String msg) {
                // 获取验证码成功以后的操作，提示焦点转移到验证码，倒计时
                if ("22222".equals(msg)) {
                    etCode.requestFocus();
                    etCode.setSelection(etCode.getText().length());// 将光标移至文字末尾
                    // 开始倒计时
                    countDownTimer.start();
                }
            }
        });
        dialogGetPicCode.setTitle(getResources().getString(R.string.act_forget_captcha_hint));
        String countryCode="";
        String phoneNo=etMobile.getText().toString();
        dialogGetPicCode.setFnationCode(countryCode);
        dialogGetPicCode.setFphoneNo(phoneNo);
        dialogGetPicCode.setFtoken("");
        dialogGetPicCode.setFmark(10);
        dialogGetPicCode.setRightBtnTitle(getResources().getString(R.string.confirm));
        dialogGetPicCode.show();
    }
}
