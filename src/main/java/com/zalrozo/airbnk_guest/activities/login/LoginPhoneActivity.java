/*
 * Signs a guest in by phone number, either with a password or with a six-digit verification code.
 * Each server request carries a string tag, and the replies arrive in
 * networkCodeSuccessDealWithModel and networkCodeFailureDealWithMsg, which branch on that tag:
 * "124" asks whether an image check is needed, "125" sends the code, "127" is code login, and any
 * other tag (the password login uses "123") is handled as password login. The isPasswordLogin flag
 * drives the layout through refreshView, while one shared text watcher and a 60-second countdown
 * decide when the confirm and code buttons are enabled. The country code is shown on btnSection,
 * can be replaced by an event, and is sent without its leading "+". A successful login saves the
 * account details and opens MainActivity in a fresh task.
 */
package com.zalrozo.airbnk_guest.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.PicCode;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.MD5;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPhoneActivity extends ZBaseActivity {

    /**
     * All view fields are bound in initUIView, which onCreate calls before any of them is used.
     */
    EditText etMobile;
    EditText etCode;
    TextView tvWarning;
    TextView showPwd;
    Button btnConfirm;
    Button forgetBtn;
    Button btnSwitch;
    Button btnSection;
    Button login_btn_back;

    /**
     * True means password mode and false means code mode. It is read by refreshView, the text
     * watcher, the timer and the reply handlers, and only the switch button flips it.
     */
    private boolean isPasswordLogin;
    /**
     * Country code as sent with login requests. loginConfirm fills it from the button text without
     * the "+", and the login success branches save it.
     */
    private String strcountryCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_phone);
        super.onCreate(savedInstanceState);

        initUIView();

        // Both fields share one watcher, so the confirm button is re-evaluated whenever either
        // field changes.
        etCode.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
        // It starts disabled because the watcher only enables it once both fields hold text. A
        // prefilled phone number alone leaves it off, since the code field is still empty.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
        // This default from the device language stays unless a saved country code replaces it
        // below.
        btnSection.setText(Utils.getCurrentLanguagecountrycode(this));
        isPasswordLogin = false;
        strcountryCode = "";

        // Prefill the last used phone number and country code
        if (PreferenceHelper.getLoginPhone() != null) {
            etMobile.setText(PreferenceHelper.getLoginPhone());
            etMobile.requestFocus();
            etMobile.setSelection(etMobile.getText().length());
            // The saved code may be stored with or without "+". The button always shows it with
            // one, so "44" is shown as "+44".
            if (PreferenceHelper.getCountryCode() != null && !"".equals(PreferenceHelper.getCountryCode())) {
                if (PreferenceHelper.getCountryCode().contains("+")) {
                    btnSection.setText(PreferenceHelper.getCountryCode());
                } else {
                    btnSection.setText("+" + PreferenceHelper.getCountryCode());
                }
            }
        }

        // This applies the code-mode layout, which also enables the code button when a phone
        // number was prefilled.
        refreshView();

        initClick();
    }

    private void initUIView() {
        etMobile = findViewById(R.id.login_edit_mobile);
        etCode = findViewById(R.id.login_edit_code);
        tvWarning= findViewById(R.id.login_tv_warning_text);
        showPwd = findViewById(R.id.showPwd_text);
        btnConfirm = findViewById(R.id.login_confirm);
        forgetBtn = findViewById(R.id.forget_btn_captcha);
        btnSwitch = findViewById(R.id.login_btn_switch);
        btnSection = findViewById(R.id.login_btn_section);
        login_btn_back = findViewById(R.id.login_btn_back);

    }

    private void refreshView() {
        // Clearing the field passes through the watcher, which disables confirm until a new code
        // or password is typed. The length check skips a needless change event.
        if (etCode.getText().toString().length() > 0) {
            etCode.setText("");
        }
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
            etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            btnSwitch.setText(getResources().getString(R.string.act_login_btn_switch_pwd_login));
            forgetBtn.setText(getResources().getString(R.string.act_login_btn_get_captcha));
            tvWarning.setVisibility(View.VISIBLE);
            showPwd.setVisibility(View.INVISIBLE);
            // In code mode a code can only be requested once a number has been typed.
            forgetBtn.setEnabled(etMobile.getText().toString().length() > 0 ? true : false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isPasswordLogin) {
            forgetBtn.setEnabled(etMobile.getText().toString().length() > 0 ? true : false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks after the screen is gone, so the timer no longer updates
        // forgetBtn.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.login_confirm) {
            loginConfirm();
        }
    }

    private void loginConfirm() {

        // A button text of "+44" becomes "44" before getNetParaString is applied. Text without "+"
        // is passed as it is, and empty text leaves the field as "".
        strcountryCode = btnSection.getText().toString().trim();
        if (!TextUtils.isEmpty(strcountryCode)) {
            if (strcountryCode.contains("+")) {
                strcountryCode = BaseApiEntity.getNetParaString(strcountryCode.substring(1));
            } else {
                strcountryCode = BaseApiEntity.getNetParaString(strcountryCode);

            }
        }
        if (isPasswordLogin) {
            // The password is not sent as typed: it is MD5-hashed after a fixed prefix is put in
            // front. Tag "123" matches no named branch, so its reply reaches the final else
            // branch.
            UserProfileApi uApi = UserProfileApi.loginByPassword(this,etMobile.getText().toString(), MD5.md5("md5seamoon"+etCode.getText().toString()), strcountryCode);
            uApi.setTag("123");
            ApiClient.getRequest(this,uApi);
            // The loading dialog appears once the request has been queued.
            LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.
            network_dialog_login));
        } else {

            String strCode = etCode.getText().toString();
            // The code must be exactly six characters. Any other length only shows a toast and
            // sends nothing.
            if(strCode.length()!=6) {
                XToastUtil.showToast(this, getResources().getString(R.string.two_109));
            }else {
                // Tag "127" sends the reply to the branch that stores the password returned by the
                // server instead of a locally computed hash.
                UserProfileApi vApi = UserProfileApi.loginByAuthCode(this,
                        Integer.parseInt(strCode), etMobile.getText().toString(), 2, strcountryCode);

                String strcode = btnSection.getText().toString();
                vApi.getParameters().put("countryCode", BaseApiEntity.getNetParaString(strcountryCode));
                vApi.setTag("127");
                ApiClient.getRequestNoCache(this, vApi);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ZEventEntity event) {
        this.handleEvent(event);

        // A 10013 event carries the chosen country code string. It is shown on the button and read
        // again at the next login or code request.
        if (event.requestCode == 10013) {
            if (event.getData() != null) {
                btnSection.setText((String)event.getData());
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int requestcode, String failuremsg,String tag) {
        super.networkCodeFailureDealWithMsg(requestcode,failuremsg,tag);
        // A failed "124" query falls back to the image-code dialog instead of requesting the code
        // directly.
        if(null!=tag&&tag.equals("124")){
            getpiccode();
        }
    }
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);

        if(null!=tag) {
            // On "124" success the reply string is parsed into a PicCode. Its fuuid and fcode go
            // into the code request with mark 9 and tag "125".
            if (tag.equals("124")) {
                String name = etMobile.getText().toString();
                String strcountryCode = btnSection.getText().toString();
                if (strcountryCode.contains("+")) {
                    strcountryCode = strcountryCode.substring(1);
                }
                PicCode piccode = new Gson().fromJson((String) model, new TypeToken<PicCode>() {
                }.getType());
                OperatorApi oApi = OperatorApi.getVerifyCode(this, name, 9, "", strcountryCode, piccode.getFuuid(), piccode.getFcode());
                oApi.setTag("125");
                ApiClient.postRequestNoCache(this, oApi);
            } else if (tag.equals("125")) {

                // Once the code has been sent, the cursor moves to the end of the code field and
                // the 60-second countdown starts, which locks the code button.
                etCode.requestFocus();
                etCode.setSelection(etCode.getText().length());
                countDownTimer.start();
            } else if (tag.equals("127")) {
                // Nothing is saved and the screen stays open unless loginEntitySaveToken returns
                // true.
                if (UserProfileApi.loginEntitySaveToken(this, model)) {
                    UserProfileApi.UserProfileEntity entity = UserProfileApi.getEntitySuccessFromNet(this, model);
                    PreferenceHelper.saveLoginAcct(etMobile.getText().toString());
                    PreferenceHelper.saveLoginPhone(etMobile.getText().toString());
                    PreferenceHelper.savePassword(entity.getPwd());
                    // This is the field filled in loginConfirm, not the local variable of the same
                    // name in the "124" branch.
                    PreferenceHelper.saveCountryCode(strcountryCode);

                    loginSuccess();
                }
            } else {
                if (UserProfileApi.loginEntitySaveToken(this, model)) {
                    PreferenceHelper.saveLoginAcct(etMobile.getText().toString());
                    PreferenceHelper.saveLoginPhone(etMobile.getText().toString());
                    // The hash is rebuilt from the typed text in the same way as the one sent in
                    // loginConfirm.
                    PreferenceHelper.savePassword(MD5.md5("md5seamoon"+etCode.getText().toString()));
                    PreferenceHelper.saveCountryCode(strcountryCode);

                    loginSuccess();
                }
            }
        }
    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task means Back from MainActivity does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        PreferenceHelper.saveLoginMode(1);
        finish();
    }

    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms. With 42000 ms left, the button reads
     * "42" followed by the time suffix. Ticks in password mode leave the button alone, because
     * there it is the forgot-password link.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isPasswordLogin) {
                forgetBtn.setText(millisUntilFinished / 1000
                        + getResources().getString(R.string.btn_captcha_time));
                forgetBtn.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            if (!isPasswordLogin) {
                // After the countdown the button shows the retake label and can be pressed again.
                forgetBtn.setText(getResources().getString(R.string.btn_retake));
                forgetBtn.setClickable(true);
                forgetBtn.setEnabled(true);
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before,
                                  int count) {
            // In password mode the forgot-password button stays enabled whatever is typed.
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

            // Confirm needs both fields to be non-empty. The isEnabled check avoids setting a
            // state the button already has.
            if (etCode.getText().toString().length() > 0 && etMobile.getText().toString().length() > 0) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void initClick() {
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // refreshView also clears the code field, so a code is never reused as a password
                // or the other way round.
                isPasswordLogin = !isPasswordLogin;
                refreshView();
            }
        });

        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label itself records the state: while it reads two_73 the text is hidden, so
                // the field switches to plain text. setSelection puts the cursor back at the end
                // after the input type changes.
                if (getResources().getString(R.string.two_73).equals(showPwd.getText())){
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    etCode.setSelection(etCode.getText().length());
                    showPwd.setText(getResources().getString(R.string.two_74));
                }else {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etCode.setSelection(etCode.getText().length());
                    showPwd.setText(getResources().getString(R.string.two_73));
                }
            }
        });

        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In password mode the button opens ForgetActivity. In code mode it starts the
                // request chain "124", then "125" or the image dialog.
                if (isPasswordLogin) {
                    startActivity(new Intent(LoginPhoneActivity.this, ForgetActivity.class));
                } else {
                    String name = etMobile.getText().toString();
                    // An empty number or one containing "@" is refused with a toast before any
                    // request is made.
                    if (name.length() == 0 || name.contains("@")) {
                        XToastUtil.showToast(LoginPhoneActivity.this, getResources().getString(R.string.two_71));
                        return;
                    }

                    String strcode = btnSection.getText().toString();
                    if (strcode.contains("+")) {
                        strcode = strcode.substring(1);
                    }
                    // The "124" reply decides the next step: success requests the code under
                    // "125", and failure opens getpiccode.
                    OperatorApi oApi = OperatorApi.getIsPicCode(LoginPhoneActivity.this, name, strcode);
                    oApi.setTag("124");
                    ApiClient.postRequestNoCache(LoginPhoneActivity.this, oApi);

                }
            }
        });

        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen country returns as a 10013 event, which onEvent handles.
                startActivity(new Intent(LoginPhoneActivity.this, NationActivity.class));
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
     * The dialog gets the phone number, the country code without "+", a null token and mark 9, the
     * same mark used by the "125" request. A result of "22222" is treated like a sent code and
     * starts the same countdown as the "125" reply.
     */
    public void getpiccode() {
        final DialogGetPicCode dialog=new DialogGetPicCode(this,new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String obj) {
                        if("22222".equals(obj)){

                            etCode.requestFocus();
                            etCode.setSelection(etCode.getText().length());
                            countDownTimer.start();
                        }
                    }
                });
        dialog.setTitle(getResources().getString(R.string.act_forget_captcha_hint));
        String fphoneNo=etMobile.getText().toString();
        String strcode = btnSection.getText().toString();
        if (strcode.contains("+")) {
            strcode = strcode.substring(1);
        }
        String fnationCode=strcode;
        dialog.setFnationCode(fnationCode);
        dialog.setFphoneNo(fphoneNo);
        dialog.setFtoken(null);
        dialog.setFmark(9);
        dialog.setRightBtnTitle(getResources().getString(R.string.confirm));
        dialog.show();
    }

}
