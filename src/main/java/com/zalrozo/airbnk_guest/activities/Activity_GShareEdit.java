/*
 * Shares a lock's key to a phone number or an email address entered in one text field. isPhone
 * switches the field's hint and input type, shows or hides the country-code button, and clears the
 * text. Send posts OperatorApi.shareKey with type 1 for a phone or type 2 for an email, tagged
 * "115". On success, event 10045 is posted and the screen closes. initView also creates and
 * registers a WeChat API instance once.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.NationActivity;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通过手机号或邮箱分享钥匙
 */
public class Activity_GShareEdit extends ZBaseActivity {
    LinearLayout llback;
    EditText etPhone;
    Button btnSwitch;
    Button btnSection;
    Button btn_send;
    /**
     * Mode flag; initView sets it to true before the first switchView.
     */
    private boolean isPhone;
    /**
     * Created only when still null, so registration runs once for each instance of this activity.
     */
    private IWXAPI api;
    private String lockSn;
    private String guestId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so initUIView finds its views.
        super.setContentView(R.layout.gm_activity_share_edit);
        super.onCreate(savedInstanceState);
        initUIView();
        lockSn = getIntent().getStringExtra("lockSn");
        guestId = getIntent().getStringExtra("guestId");
        initView();
    }

    private void initUIView() {
        llback = findViewById(R.id.llback);
        etPhone = findViewById(R.id.et_phone);
        btnSwitch = findViewById(R.id.btn_switch);
        btnSection = findViewById(R.id.btn_section);
        btn_send = findViewById(R.id.btn_send);
    }

    private void initView() {
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The screen always opens in phone mode.
        isPhone = true;
        switchView();

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
        }

        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the country picker; send later reads whatever text btnSection shows at
                // that moment.
                Intent intent = new Intent(Activity_GShareEdit.this, NationActivity.class);
                startActivity(intent);
            }
        });

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching modes clears the field through switchView, so text typed in one mode
                // is lost.
                isPhone = !isPhone;
                switchView();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email mode requires an '@'; phone mode has no format check here.
                if (!isPhone) {
                    if (!etPhone.getText().toString().contains("@")) {
                        XToastUtil.showToast(Activity_GShareEdit.this, R.string.toast_email_format_error);
                        return;
                    }
                }

                // The request type follows the '@' in the text, not isPhone, so phone-mode text
                // that contains '@' is sent as an email (type 2) with no country code.
                if (etPhone.getText().toString().contains("@")) {
                    OperatorApi api = OperatorApi.shareKey(Activity_GShareEdit.this, lockSn, etPhone.getText().toString().trim(), 2, guestId);
                    api.setTag("115");
                    ApiClient.postRequestNoCache(Activity_GShareEdit.this, api);
                } else {
                    // The phone text is passed through DataFactory.getStringWithoutBlank and sent
                    // with type 1.
                    OperatorApi api = OperatorApi.shareKey(Activity_GShareEdit.this, lockSn, DataFactory.getStringWithoutBlank(etPhone.getText().toString()), 1, guestId);
                    String code = btnSection.getText().toString();
                    // An empty section button adds no countryCode parameter.
                    if (!TextUtils.isEmpty(code)) {
                        if (code.contains("+")) {
                            // substring(1) drops the first character whenever a '+' appears
                            // anywhere in the code, so "+44" is sent as "44".
                            api.getParameters().put("countryCode", BaseApiEntity.getNetParaString(code.substring(1)));
                        } else {
                            api.getParameters().put("countryCode", BaseApiEntity.getNetParaString(code));
                        }
                    }
                    api.setTag("115");
                    ApiClient.postRequestNoCache(Activity_GShareEdit.this, api);
                }
            }
        });
    }

    private void switchView() {
        if (isPhone) {
            etPhone.setText("");
            etPhone.setHint(getResources().getString(R.string.act_forget_phone_hint));
            etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            btnSwitch.setText(getResources().getString(R.string.act_create_switch_email));
            btnSection.setVisibility(View.VISIBLE);
        } else {
            etPhone.setText("");
            etPhone.setHint(getResources().getString(R.string.act_forget_email_hint));
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            btnSwitch.setText(getResources().getString(R.string.act_create_switch_phone));
            btnSection.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity eventEntity) {
        // Only the base class handling runs; this screen reacts to no event codes itself.
        super.handleEvent(eventEntity);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object entity, String requestTag, int code) {
        super.networkCodeSuccessDealWithModel(entity, requestTag, code);
        // isEmpty already covers null, so only a non-empty tag is checked.
        if (requestTag != null && !TextUtils.isEmpty(requestTag)) {
            if (requestTag.equals("115")) {
                // Posts event 10045, the same code Activity_GShareDetail posts after a delete,
                // then closes.
                EventBus.getDefault().post(new ZEventEntity(10045));
                finish();
            }
        }
    }
}
