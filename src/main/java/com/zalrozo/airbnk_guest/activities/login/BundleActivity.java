/*
 * Links an outside sign-in identity, passed in as the openId and type extras, to an account on
 * this service by phone or email plus a verification code. The user types an account, asks for a
 * code through DialogGetPicCode, then confirms. confirmBundle posts a bindAccount request tagged
 * "125", and networkCodeSuccessDealWithModel then saves the login and restarts into MainActivity.
 * The isPhone flag, flipped by the switch button, drives switchView's hints and input type, while
 * the shared textWatcher enables the code and confirm buttons from the field contents. The region
 * button opens NationActivity, and its text is replaced when onEvent receives requestCode 10013.
 */
package com.zalrozo.airbnk_guest.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.baseUtils.DialogGetPicCode;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.TimeCountUtil;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定站内用户
 */
public class BundleActivity extends ZBaseActivity {
    /**
     * Read from the launching intent. type defaults to 0 when the extra is absent and is later
     * saved as login mode type + 2.
     */
    private String openId;
    private int type;
    /**
     * true means phone mode, false email mode; set in initView and flipped only by the switch
     * button.
     */
    boolean isPhone;
    /**
     * Built in initView around the captcha button and started only from success callbacks, never
     * by the click itself.
     */
    private TimeCountUtil timeCountUtil;

    LinearLayout llback;
    TextView tvTitleName;
    Button btnCaptcha, btnConfirm, btnSwitch, btnSection;
    EditText etMobile, etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bundle);
        super.onCreate(savedInstanceState);
        // Views must be looked up before initView attaches listeners to them, or those field
        // references would still be null.
        initUIView();
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        type = intent.getIntExtra("type", 0);
        initView();
        initClick();
    }

    private void initUIView(){
        llback = (LinearLayout) findViewById(R.id.llback);
        tvTitleName = (TextView) findViewById(R.id.bundle_tv_title);
        etMobile = (EditText) findViewById(R.id.bundle_edit_mobile);
        etCode = (EditText) findViewById(R.id.bundle_edit_code);
        btnCaptcha = (Button) findViewById(R.id.bundle_btn_captcha);
        btnConfirm = (Button) findViewById(R.id.bundle_confirm);
        btnSwitch = (Button) findViewById(R.id.bundle_btn_switch);
        btnSection = (Button) findViewById(R.id.bundle_btn_section);
    }

    /**
     * One watcher is shared by both edit texts, so it ignores which field changed and re-reads
     * both fields on every change.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //控制发送验证码按钮的 效果 和不可点击
            if (etMobile.getText().toString().length() > 0) {
                if (!btnCaptcha.isEnabled()) {
                    btnCaptcha.setEnabled(true);
                }
            } else {
                btnCaptcha.setEnabled(false);
            }
            // 确定按钮的 可点击和不可点击
            if (etCode.getText().toString().length() > 0 && etMobile.getText().toString().length() > 0) {
                // 打开
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                // 关闭
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private void initView() {
        etMobile.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        btnCaptcha.setEnabled(false);
        // Takes 60000, 1000 and the captcha button.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, btnCaptcha);
        isPhone = true;
        // Because switchView clears the account text, the watcher fires at once and both buttons
        // stay disabled.
        switchView();//初始化的时候执行一次对象状态数据
    }

    /**
     * 获取短信后 可以到请求后的回调函数
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object response, String tag, int return_code) {
        super.networkCodeSuccessDealWithModel(response, tag, return_code);
        if (tag != null) {
            // 获取短信验证码后的 回调
            if (tag.equals("123")) {
                etCode.requestFocus();
                etCode.setSelection(etCode.getText().length());
                // 短信验证码发送成功后的 回调函数中 启动倒计时
                timeCountUtil.start();
            } else if (tag.equals("125")) {//绑定成功的回调
                // When the response does not yield a saved token, the screen stays open and
                // neither account nor mode is stored.
                if (!UserProfileApi.loginEntitySaveToken(this, response)) {
                    return;
                }
                PreferenceHelper.saveLoginAcct(etMobile.getText().toString());
                // The mode is offset from the intent type: type 0 saves 2, type 1 saves 3.
                PreferenceHelper.saveLoginMode(type + 2);
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清空任务栈中其余的 Activity
                startActivity(intent);
                finish();
            } else if (tag.equals("201")) {
                if (!UserProfileApi.loginEntitySaveToken(this, response)) {
                    return;
                }
                PreferenceHelper.saveLoginAcct(etMobile.getText().toString());
                PreferenceHelper.saveLoginMode(type + 2);
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清空任务栈中其余的 Activity
                startActivity(intent);
                finish();
            }
        }
    }

    private void initClick() {
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBundle();
            }
        });
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the mode also wipes the typed account through switchView.
                isPhone = !isPhone;
                switchView();
            }
        });
        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is read here; the button text changes later in onEvent.
                Intent intent = new Intent(BundleActivity.this, NationActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 状态切换时 对UI的处理
     */
    private void switchView() {
        // Both branches clear the account first, so text typed in one mode never carries into the
        // other. Phone mode shows the region button, and email mode hides it.
        if (isPhone) {
            etMobile.setText("");
            etMobile.setHint(getResources().getString(R.string.act_bundle_phone_hint));
            etMobile.setInputType(InputType.TYPE_CLASS_PHONE);
            tvTitleName.setText(getResources().getString(R.string.act_bundle_phone_title));
            btnSwitch.setText(getResources().getString(R.string.act_bundle_btn_switch_email));
            btnSection.setVisibility(View.VISIBLE);
        } else {
            etMobile.setText("");
            etMobile.setHint(getResources().getString(R.string.act_bundle_email_hint));
            etMobile.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            tvTitleName.setText(getResources().getString(R.string.act_bundle_email_title));
            btnSwitch.setText(getResources().getString(R.string.act_bundle_btn_switch_phone));
            btnSection.setVisibility(View.GONE);
        }
    }

    /**
     * 获取验证码的方法
     */
    private void getCaptcha() {
        // Only email mode is checked, and only for an "@"; in phone mode any non-empty text
        // passes.
        final String account = etMobile.getText().toString();
        //先校验 需要登录的号码是否合法
        if (!isPhone && !account.contains("@")) {
            XToastUtil.showToast(this, R.string.toast_email_format_error);
            return;
        }
        //验证码对话框构造 回调方法 传入当前类
        DialogGetPicCode getPicCode = new DialogGetPicCode(this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String response) {
                if ("22222".equals(response)) {
                    etCode.requestFocus();
                    etCode.setSelection(etCode.getText().length());
                    // 短信验证码发送成功后的 回调函数中 启动倒计时
                    timeCountUtil.start();
                }
            }
        });
        getPicCode.setTitle(getResources().getString(R.string.act_forget_captcha_hint));
        // When the region text contains "+", its first character is dropped, so "+86" is sent as
        // "86". Text without "+" is sent unchanged.
        String code = btnSection.getText().toString();
        if (code.contains("+")) {
            getPicCode.setFnationCode(code.substring(1));
        } else {
            getPicCode.setFnationCode(code);
        }
        getPicCode.setFphoneNo(account);
        getPicCode.setFtoken("");

        // The mark is picked from the typed text, not from isPhone, so any entry containing "@"
        // takes the email mark.
        if (account.contains("@")) {
            getPicCode.setFmark(8);// 邮箱方式
        } else {
            getPicCode.setFmark(7);// 手机方式
        }
        getPicCode.setRightBtnTitle(getResources().getString(R.string.confirm));
        getPicCode.show();//显示出弹框
    }

    /**
     * 指令更新UI时 的回调
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity eventEntity) {
        // Base handling runs first for every event. Only requestCode 10013 with non-null data,
        // cast to String, updates the region button.
        handleEvent(eventEntity);
        //接收了 地区 区号的回调
        if (eventEntity.requestCode == 10013) {
            if (eventEntity.getData() != null) {
                btnSection.setText(((String) eventEntity.getData()));
            }
        }
    }

    /**
     * 确认绑定的方法
     */
    private void confirmBundle() {
        // Builds a bindAccount request and posts it without cache, tagged "125" so that the
        // success callback saves the login. Text containing "@" is passed as the email with 2 and
        // a null phone. Other text is passed as the phone with 1 and a null email.
        final String account = etMobile.getText().toString();
        //先校验 需要登录的号码是否合法
        if (!isPhone && !account.contains("@")) {
            XToastUtil.showToast(this, R.string.toast_email_format_error);
            return;
        }
        if (account.contains("@")) {
            UserProfileApi api = UserProfileApi.bindAccount(this, openId, type, 2, null, etMobile.getText().toString(), etCode.getText().toString());
            api.setTag(125 + "");
            ApiClient.postRequestNoCache(this, api);
        } else {
            UserProfileApi api = UserProfileApi.bindAccount(this, openId, type, 1, etMobile.getText().toString(), null, etCode.getText().toString());
            String code = btnSection.getText().toString();
            // For phone binding, non-empty region text becomes the countryCode parameter after
            // getNetParaString. It loses its first character when it contains "+", so "+44" gives
            // "44".
            if (!TextUtils.isEmpty(code)) {
                if (code.contains("+")) {
                    String region = BaseApiEntity.getNetParaString(code.substring(1));
                    api.getParameters().put("countryCode", region);//将这个字段写入到参数中
                } else {
                    String region = BaseApiEntity.getNetParaString(code);
                    api.getParameters().put("countryCode", region);//将这个字段写入到参数中
                }
            }
            api.setTag(125 + "");
            ApiClient.postRequestNoCache(this, api);
        }
    }
}
