/*
 * Adds one fixed passcode to a lock. onCreate reads "sn" and "locktype" and sets the required
 * length: 3 for "C100", 4 for "C101". onResume calls loadData, which fetches the free password
 * slot under tag "113" into pwdindex; btn_ok then checks the length and the slot and posts the add
 * under tag "111", whose success closes the screen. The same class also handles events and a
 * third-party login response under tag "126".
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.AvailableIndexApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.PasswordView3len;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.security.SecureRandom;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_C100password_add extends ZBaseActivity {
    LinearLayout back;
    private AvailableIndexApi.AvailableIndexEntity dataS;
    private int pwdindex;
    private String locktype;
    PasswordView3len passwordView;
    private String sn;
    Button btn_ok;
    private String password;

    EditText txtremark;
    private int passwordlen = 0;
    Button btn_create;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_c100password_add);
        super.onCreate(savedInstanceState);
        initUIView();
        View decorView = getWindow().getDecorView();
        // Lets the layout draw behind the status bar and asks for dark status bar icons.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_C100password_add.this.finish();
            }
        });

        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        // Other lock types leave passwordlen at 0, so the create button then fills in "0", and the
        // length check on btn_ok passes only for empty content.
        if ("C100".equals(locktype)) {
            passwordView.setMax(3);
            passwordlen = 3;
        } else if ("C101".equals(locktype)) {
            passwordView.setMax(4);
            passwordlen = 4;
        }

        initClick();
    }


    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);

        passwordView = (PasswordView3len) findViewById(R.id.scv_edittext3len);//密码随机输入框
        btn_ok = (Button) findViewById(R.id.btn_ok);

        txtremark = (EditText) findViewById(R.id.remark);
        btn_create=(Button)findViewById(R.id.btn_create);
    }

    private void initClick() {

        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecureRandom rand = new SecureRandom();
                String pas="0";

                if (passwordlen==3){
                    // nextInt(999) gives 0..998, % 900 folds 900..998 back onto 0..98, and + 100
                    // yields a value from 100 to 999, always three digits; for example 950 gives
                    // 50, then 150.
                    pas=String.valueOf(rand.nextInt(999) % 900 + 100);
                }else if (passwordlen==4){
                    // nextInt(9999) gives 0..9998, % 9000 gives 0..8999, and + 1000 yields
                    // 1000..9999, always four digits; for example 9500 gives 500, then 1500.
                    pas=String.valueOf(rand.nextInt(9999) % 9000 + 1000);
                }
                passwordView.setEditText(pas);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {
                    // The condition reduces to: the view exists, its content is non-null, and the
                    // content length equals passwordlen; for a "C101" lock "123" fails and "1234"
                    // passes.
                    if (passwordView != null && (passwordView == null || passwordView.getEditContent() != null) && (passwordView == null || passwordView.getEditContent() == null || passwordView.getEditContent().length() == passwordlen)) {
                        // A slot index of 100 is treated as "no free slot" and blocks the add;
                        // before the "113" response arrives pwdindex is still 0 and is sent as it
                        // is.
                        if (pwdindex == 100) {
                            XToastUtil.showToast(Activity_C100password_add.this, getResources().getString(R.string.two_131));
                        } else {
                            addPassword(passwordView.getEditContent(), pwdindex);
                        }
                    } else {
                        XToastUtil.showToast(Activity_C100password_add.this, getResources().getString(R.string.two_127));
                    }

                }

            }
        });

    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int errorCode) {
        super.networkCodeSuccessDealWithModel(data, tag, errorCode);


        if (tag != null) {

            if (tag.equals("113")) {
                dataS = AvailableIndexApi.getModelFromNet(data);
                if (dataS != null) {
                    // A null model keeps the previous pwdindex.
                    pwdindex = dataS.getPwdindex();
                }
            } else if (tag.equals("111")) {
                // finish() is called without setResult, so the calling manager gets null data,
                // stays open and reloads its list in onResume.
                finish();
            } else if (tag.equals("126")) {
                // Binding 1 opens BundleActivity with the openId and mark saved by
                // loginWithThirdParty; binding 2 stores the profile, union id, user id and token,
                // then calls loginSuccess.
                ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(this, data);

                if (entity != null) {

                    if (entity.getBinding() == 1) {
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (entity.getBinding() == 2) {
                        if (entity.getUserInfo() != null) {
                            UserProfileApi.save(this, entity.getUserInfo());
                            UserProfileApi.UserProfileEntity info = entity.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(info.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(info.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(info.getToken()));
                            loginSuccess();
                        }
                    }
                }
            }
        }
    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        // The login mode stored is 2 plus mark, so the event path below, which passes mark 1,
        // stores 3.
        PreferenceHelper.saveLoginMode(2+mark);
        Intent intent = new Intent(this, MainActivity.class);
        // These flags clear the task so MainActivity becomes the only screen on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int tag, String errCode, String errMessage) {
        super.networkCodeFailureDealWithMsg(tag, errCode, errMessage);
    }

    @Override
    public void networkCodeLoginInvalid(String message) {
        super.networkCodeLoginInvalid(message);
    }

    @Override
    public void networkCodeVersionInvalid(String message) {
        super.networkCodeVersionInvalid(message);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {

        // Several event codes just call refreshData, and 10027 is ignored; 10008 carries a string
        // that WXUserInfoEntity parses, and its union id starts the third-party login with mark 1.
        if (event.requestCode == 10016) {
            refreshData();
        } else if (event.requestCode == 10022) {
            refreshData();
        } else if (event.requestCode == 10027) {
        } else if (event.requestCode == 10007) {
            refreshData();
        } else if (event.requestCode == 10041) {
            refreshData();
        } else if (event.requestCode == 10015) {
            refreshData();
        } else if (event.requestCode == 10008) {
            if (event.getData() != null) {
                WXUserInfoEntity entity = WXUserInfoEntity.getEntityFromNet(this, (String) event.getData());
                if (entity.getUnionid() != null) {
                    loginWithThirdParty(entity.getUnionid(), 1);
                }
            }
        }
    }

    /**
     * Set by loginWithThirdParty before the request goes out, and read when the "126" response
     * arrives.
     */
    private int mark;

    private void loginWithThirdParty(String openId, int mark) {
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(this, openId, mark);
        api.setTag("126");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void addPassword(String password, int pwdIndex) {


        // The remark text goes with the password and the slot index; the other arguments are fixed
        // values, and the "111" tag routes the reply to the finish() branch.
        OperatorApi api = OperatorApi.addpassword(this, sn, pwdIndex, 0, 0L, 4102416000000L, password, "0",txtremark.getEditableText().toString());

        api.setTag("111");
        ApiClient.postRequestNoCache(this, api);
    }


    /**
     * 1 * 24 * 60 * 60 * 1000 is 86,400,000 milliseconds in a day, which fits in an int.
     */
    private static int OneDayMillSeconds = 1 * 24 * 60 * 60 * 1000;

    @Override
    protected void loadData() {

        super.loadData();
        // The free slot is fetched again on every resume, so pwdindex follows the lock's current
        // state.
        AvailableIndexApi api = AvailableIndexApi.getAvailableIndex(this, sn);
        api.setTag("113");
        ApiClient.getRequestNoCache(this, api);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
