/*
 * Resets a forgotten password by phone or email. The user enters an account, requests a
 * verification code through DialogGetPicCode, types the code and a new password, and
 * findCodeConfirm posts a findPassword request with the password MD5-hashed behind a fixed prefix.
 * A success tagged "123" only starts the code countdown. Any other successful response is handled
 * as a login: token, user id, account and hashed password are saved before the app restarts into
 * MainActivity. isPhone drives switchView's layout, the shared textWatcher gates the two buttons,
 * and onEvent fills the region button.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.baseUtils.DialogGetPicCode;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.TimeCountUtil;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.MD5;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码页面
 */
public class ForgetActivity extends ZBaseActivity {

    // true ,手机模式， false,邮箱模式
    private boolean isPhone;
    /**
     * Starts false, matching the password field's hidden state. Each tap on showpwd flips it and
     * swaps the input type and icon together.
     */
    private boolean showPassword;

    /**
     * Built in initView around the captcha button and started only from success callbacks.
     */
    private TimeCountUtil timeCountUtil;

    LinearLayout llback;
    Button btnConfirm, btnSwitch, btnSection, btnCaptcha;
    EditText etPhone, etCaptcha, etCode;
    ImageView showpwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
        super.onCreate(savedInstanceState);
        initUIView();
        setTitle(getResources().getString(R.string.act_forget_title));
        initView();
        // Must run after initView, whose click listeners it overwrites; reversing the order would
        // leave initView's listeners in place.
        initClick();
    }

    private void initUIView() {
        llback = (LinearLayout) findViewById(R.id.llback);
        etPhone = (EditText) findViewById(R.id.forget_et_mobile);
        etCaptcha = (EditText) findViewById(R.id.forget_et_captcha);
        etCode = (EditText) findViewById(R.id.forget_et_password);
        btnConfirm = (Button) findViewById(R.id.forget_btn_confirm);
        btnCaptcha = (Button) findViewById(R.id.forget_btn_captcha);
        btnSwitch = (Button) findViewById(R.id.forget_btn_switch);
        btnSection = (Button) findViewById(R.id.forget_btn_section);
        showpwd = (ImageView) findViewById(R.id.showpwd);
    }

    /**
     * 初始化页面视图的 各项默认值
     */
    private void initView() {
        //创建文本输入框 监听器add监听器方法
        etPhone.addTextChangedListener(textWatcher);
        etCaptcha.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        // 之后在 initClick 中被替换
        btnConfirm.setOnClickListener(this);
        btnCaptcha.setOnClickListener(this);
        btnSection.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
        showpwd.setOnClickListener(this);
        btnCaptcha.setEnabled(false);
        // Takes 60000, 1000 and the captcha button; it is not started here.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, btnCaptcha);
        isPhone = true;
        // switchView clears the account, which fires the watcher and keeps both buttons disabled.
        switchView();//初始化的时候执行一次对象状态数据
    }

    /**
     * 各按钮点击监听的注册
     */
    private void initClick() {
        //设置返回按钮的 事件
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 确定按钮的 点击事件
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findCodeConfirm();
            }
        });
        // 获取验证码的 点击事件
        btnCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCaptcha();
            }
        });
        // 启动选择 国际区号界面的 点击事件
        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetActivity.this, NationActivity.class);
                startActivity(intent);
            }
        });
        // 切换手机/邮箱方式的 点击事件
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPhone = !isPhone;
                switchView();
            }
        });
        // 显示/隐藏 密码输入框内容的 点击事件
        showpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 初始化后 默认为 密码隐藏
                if (!showPassword) {
                    // 密码隐藏 时的 点击事件 其实是密码显示
                    showPassword = true;
                    // TYPE_CLASS_TEXT without the password variation shows the characters.
                    // setSelection then puts the cursor back at the end after the input type
                    // changes.
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT);//显示密码
                    etCode.setSelection(etCode.getText().length());
                    showpwd.setImageDrawable(getResources().getDrawable(R.drawable.hidepwd));
                } else {
                    // 显示 密码 时的点击事件 其实是密码隐藏
                    showPassword = false;
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    etCode.setSelection(etCode.getText().length());
                    showpwd.setImageDrawable(getResources().getDrawable(R.drawable.showpwd));
                }
            }
        });
    }

    /**
     * 对于输入框 是否输入了值的 控制
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //控制获取验证码按钮的 可点击和不可点击
            if (etPhone.getText().toString().length() > 0) {
                // 打开
                if (!btnCaptcha.isEnabled())
                    btnCaptcha.setEnabled(true);
            } else {
                // 关闭
                btnCaptcha.setEnabled(false);
            }
            if (etCode.getText().toString().length() > 0 && etCaptcha.getText().toString().length() > 0 && etPhone.getText().toString().length() > 0) {
                // 打开
                if (!btnConfirm.isEnabled())
                    btnConfirm.setEnabled(true);
            } else {
                // 关闭
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 切换 手机模式和邮箱模式时的 布局
     */
    private void switchView() {
        // Both branches clear the account, so a value typed in one mode never carries over. The
        // region button is visible only in phone mode.
        if (isPhone) {
            etPhone.setText("");
            etPhone.setHint(getResources().getString(R.string.act_forget_phone_hint));
            etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            btnSwitch.setText(getResources().getString(R.string.act_forget_btn_switch_email));
            btnSection.setVisibility(View.VISIBLE);
        } else {
            etPhone.setText("");
            etPhone.setHint(getResources().getString(R.string.act_forget_email_hint));
            etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            btnSwitch.setText(getResources().getString(R.string.act_forget_btn_switch_phone));
            btnSection.setVisibility(View.GONE);
        }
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
     * 获取短信后 可以到请求后的回调函数
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object response, String tag, int return_code) {
        // Tag "123" starts the countdown and returns. Every other response, including the
        // findPassword reply, which findCodeConfirm sends with no tag, goes on to the login path.
        super.networkCodeSuccessDealWithModel(response, tag, return_code);
        // 获取短信验证码后的 回调
        if (tag != null && tag.equals("123")) {
            etCaptcha.requestFocus();
            etCaptcha.setSelection(etCaptcha.getText().length());
            // 短信验证码发送成功后的 回调函数中 启动倒计时
            timeCountUtil.start();
            return;
        }
        //找回密码成功后的 回调函数
        if (UserProfileApi.loginEntitySaveToken(this, response)) {
            //服务器返回的 登录实体对象
            OperatorApi.OperatorEntity operatorEntity = OperatorApi.getModelFromNet(response);
            //保存token 到本地
            PreferenceHelper.saveToken(operatorEntity.getToken());
            //保存userid到本地
            PreferenceHelper.saveUserId(operatorEntity.getUserId());
            //页面跳转
            loginSuccess();
            return;
        }
        // Reached only when loginEntitySaveToken returns false. Nothing is saved and the screen
        // stays open.
        LogMsg("数据解析出错");
    }

    /**
     * 登录成功跳转到 首页的 方法
     */
    private void loginSuccess() {
        // Account and password are read from the fields when the response arrives, not when the
        // request was sent. The password is saved in the same prefixed MD5 form that
        // findCodeConfirm sent.
        Intent intent = new Intent(this, MainActivity.class);
        PreferenceHelper.saveLoginAcct(etPhone.getText().toString());
        PreferenceHelper.savePassword(MD5.md5("md5seamoon" + etCode.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清空任务栈中其余的 Activity
        startActivity(intent);
        finish();
    }

    /**
     * 获取验证码的方法
     */
    private void getCaptcha() {
        // Only email mode is checked, and only for an "@"; in phone mode any non-empty text
        // passes.
        final String account = etPhone.getText().toString();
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
                    etCaptcha.requestFocus();
                    etCaptcha.setSelection(etCaptcha.getText().length());
                    // 短信验证码发送成功后的 回调函数中 启动倒计时
                    timeCountUtil.start();
                }
            }
        });
        getPicCode.setTitle(getResources().getString(R.string.act_forget_captcha_hint));
        // When the region text contains "+", its first character is dropped, so "+86" becomes
        // "86". Text without "+" is passed unchanged.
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
            getPicCode.setFmark(6);// 邮箱方式
        } else {
            getPicCode.setFmark(3);// 手机方式
        }
        getPicCode.setRightBtnTitle(getResources().getString(R.string.confirm));
        getPicCode.show();//显示出弹框
    }

    /**
     * 密码确认逻辑判断
     */
    private void findCodeConfirm() {
        // The same "@" check as getCaptcha runs again, because the account can be edited after the
        // code was requested.
        String account = etPhone.getText().toString();
        if (!isPhone && !account.contains("@")) {
            XToastUtil.showToast(this, R.string.toast_email_format_error);
            return;
        }
        // 找回密码请求
        OperatorApi api = OperatorApi.findPassword(this, etPhone.getText().toString(), MD5.md5("md5seamoon" + etCode.getText().toString()), etCaptcha.getText().toString());
        //如果是 手机模式 需要处理国际网络区号 邮箱模式 接口不进行添加
        String code = btnSection.getText().toString();
        // countryCode is added only in phone mode with non-empty region text, after
        // getNetParaString. It loses its first character when it contains "+", so "+44" gives
        // "44".
        if (!TextUtils.isEmpty(code) && isPhone) {
            if (code.contains("+")) {
                String region = BaseApiEntity.getNetParaString(code.substring(1));
                api.getParameters().put("countryCode", region);//将这个字段写入到参数中
            } else {
                String region = BaseApiEntity.getNetParaString(code);
                api.getParameters().put("countryCode", region);//将这个字段写入到参数中
            }
        }
        // Posted without cache and without a tag, so the success callback handles the reply on its
        // login path.
        ApiClient.postRequestNoCache(this, api);
    }
}
