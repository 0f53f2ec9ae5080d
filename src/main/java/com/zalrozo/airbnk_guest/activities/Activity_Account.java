/*
 * Account-security screen that shows the phone number and email kept in PreferenceHelper, a WeChat
 * binding label and an optional linked account name, and opens separate screens for changing
 * phone, code and email. onCreate calls initUIView to look up the views, then initView to wire
 * listeners, fill the texts from PreferenceHelper and the cached UserProfileApi profile, and
 * register on the default EventBus. An event with request code 10049 yields a union id that
 * bindWechat posts with tag "123". The success callback matches that tag, saves the union id into
 * the cached profile and updates the label. Request code 10002 re-reads phone and email.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Account extends ZBaseActivity {

    LinearLayout back;
    LinearLayout bindWeChat;
    LinearLayout bindaccount;
    LinearLayout changeMobile;
    LinearLayout changeCode;
    LinearLayout changeEmail;

    /**
     * Holds the union id from the latest 10049 event; networkCodeSuccessDealWithModel writes it
     * into the profile after the request succeeds.
     */
    private String unionId;
    TextView tvPhone;
    TextView tvMail;
    TextView tvWeChat;
    TextView tvaccount;
    /**
     * Cached profile read once in initView; when it is null, bindWechat posts nothing and the
     * WeChat and account texts are left untouched.
     */
    private UserProfileApi.UserProfileEntity userProfileEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_account_security);
        super.onCreate(savedInstanceState);
        // initUIView must come first, because initView dereferences every view field it assigns.
        initUIView();
        initView();
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        changeMobile = (LinearLayout) findViewById(R.id.account_change_mobile);
        changeCode = (LinearLayout) findViewById(R.id.account_change_code);
        changeEmail = (LinearLayout) findViewById(R.id.account_change_mail);
        tvPhone = (TextView) findViewById(R.id.account_tv_phone);
        tvMail = (TextView) findViewById(R.id.account_tv_mail);
        bindWeChat = (LinearLayout) findViewById(R.id.account_bind_wechat);
        tvWeChat = (TextView) findViewById(R.id.account_tv_wechat);
        bindaccount = (LinearLayout) findViewById(R.id.account_bind_account);
        tvaccount = (TextView) findViewById(R.id.account_tv_account);
    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        changeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Account.this, Activity_ChangeMobile.class));
            }
        });

        changeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login modes 3 and above get a toast and return before Activity_ChangeCode is
                // started; lower modes open it.
                if (PreferenceHelper.getLoginMode() >= 3) { // 第三方登录不支持该功能
                    XToastUtil.showToast(Activity_Account.this, R.string.toast_third_login_limited_fun);
                    return;
                }
                startActivity(new Intent(Activity_Account.this, Activity_ChangeCode.class));
            }
        });

        changeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Account.this, Activity_ChangeMail.class));
            }
        });

        // Each text is set only when the stored value is non-null, otherwise the layout's default
        // stays; the getter is called twice per check.
        if (PreferenceHelper.getPhoneNumberNoSee(this) != null) {
            tvPhone.setText(PreferenceHelper.getPhoneNumberNoSee(this));
        }

        if (PreferenceHelper.getEmailNumber(this) != null) {
            tvMail.setText(PreferenceHelper.getEmailNumber(this));
        }

        userProfileEntity = UserProfileApi.read(this);
        if (userProfileEntity != null) {
            // Null and empty union ids both show the not-yet label, and only a non-empty id shows
            // the bound label.
            if (userProfileEntity.getUnionId() != null) {
                if (!TextUtils.isEmpty(userProfileEntity.getUnionId()))
                    tvWeChat.setText(getResources().getString(R.string.act_modify_account_binded_already));
                else
                    tvWeChat.setText(getResources().getString(R.string.act_modify_account_binded_not_yet));
            } else {
                tvWeChat.setText(getResources().getString(R.string.act_modify_account_binded_not_yet));
            }

            // A null or empty faccount hides the whole account row rather than showing blank text.
            if (userProfileEntity.getFaccount() != null && !"".equals(userProfileEntity.getFaccount())) {
                tvaccount.setText(userProfileEntity.getFaccount());
            } else {
                bindaccount.setVisibility(View.GONE);
            }
        }
        setTitle(getResources().getString(R.string.act_setting_account_security));

        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it has not already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The WeChat row is hidden unconditionally after its label was set, so the label text is
        // updated but not visible.
        bindWeChat.setVisibility(View.GONE);

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        // For 10049 the event data is cast to String and passed to
        // WXUserInfoEntity.getEntityFromNet; bindWechat runs only if the resulting union id is
        // non-null.
        if (event.requestCode == 10049) {
            if (event.getData() != null) {
                WXUserInfoEntity entity;
                entity = WXUserInfoEntity.getEntityFromNet(this, (String) event.getData());
                unionId = entity.getUnionid();
                if (unionId != null) {
                    bindWechat();
                }
            }
        } else if (event.requestCode == 10002) {
            if (PreferenceHelper.getPhoneNumberNoSee(this) != null) {
                tvPhone.setText(PreferenceHelper.getPhoneNumberNoSee(this));
            }
            if (PreferenceHelper.getEmailNumber(this) != null) {
                tvMail.setText(PreferenceHelper.getEmailNumber(this));
            }
        }
    }

    private void bindWechat() {
        if (userProfileEntity != null) {
            // Sends an empty string, the new union id and the profile's current gender; the "123"
            // tag is the only link between this request and the success callback.
            OperatorApi userCall = OperatorApi.changeUserInfo(this, "", unionId, userProfileEntity.getGender());
            userCall.setTag("123");
            ApiClient.postRequestNoCache(this, userCall);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(object, tag, requestCode);
        // Only responses tagged "123" change anything; userProfileEntity is non-null here because
        // bindWechat posts only when it is non-null.
        if (tag != null && !TextUtils.isEmpty(tag) && tag.equals("123")) {
            userProfileEntity.setUnionId(unionId);

            UserProfileApi.save(this, userProfileEntity);

            tvWeChat.setText(getResources().getString(R.string.act_modify_account_binded_already));
        }
    }

    @Override
    public void onClick(View v) {
        // Delegates to ZBaseActivity and adds no handling of its own.
        super.onClick(v);

    }

}
