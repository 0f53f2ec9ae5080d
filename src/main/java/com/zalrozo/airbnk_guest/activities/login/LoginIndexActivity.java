/*
 * Shows the login entry screen and starts every login route from it: the phone, email and account
 * buttons open their own screens, and other controls open the language settings and the
 * user-agreement web page. A WeChat authorization result arrives later as an EventBus event with
 * request code 10008. loginWithThirdParty sends its unionid to the server and keeps openId and
 * mark. The response tagged "126" then either opens BundleActivity with those values or saves the
 * profile and token and moves on to MainActivity. The back key uses a two-press exit, guarded by a
 * static flag that a Handler clears two seconds later.
 */
package com.zalrozo.airbnk_guest.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_SetLanguage;
import com.zalrozo.airbnk_guest.activities.MyApp;
import com.zalrozo.airbnk_guest.activities.WebActivity;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.AllInfoApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginIndexActivity extends ZBaseActivity{

    TextView tvwelcome;
    LinearLayout login_index_user_contract;
    Button login_btn_language;

    TextView login_index_btn_phone;
    TextView login_index_btn_email;
    TextView login_index_btn_account;
    /**
     * Clears isExit when the delayed message that exit() sends arrives, so a second back press
     * only exits inside that two-second window.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;//两秒钟后将isExit赋值为false
        }
    };
    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_login_index);
        super.onCreate(bundle);
        // initUIView must run before initClick, because initClick attaches listeners to the fields
        // that initUIView fills.
        initUIView();
        initClick();
    }

    private void initUIView() {
        login_btn_language = (Button) findViewById(R.id.login_btn_language);
        tvwelcome = (TextView) findViewById(R.id.tvwelcome);
        login_index_btn_phone = (TextView) findViewById(R.id.login_index_btn_phone);
        login_index_btn_email = (TextView) findViewById(R.id.login_index_btn_email);
        login_index_btn_account = (TextView) findViewById(R.id.login_index_btn_account);
        login_index_user_contract = (LinearLayout) findViewById(R.id.login_index_user_contract);
    }



    /**
     * Holds the one running timer; startTimer cancels the previous one before creating another, so
     * two timers never overlap.
     */
    private CountDownTimer countDownTimer;
    public void startTimer() {
        stopTimer();
        // Total time is 60 000 ms with a 1000 ms tick; the ticks do nothing and only onFinish
        // acts.
        this.countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {}

            public void onFinish() {
                // The loading dialog is dismissed at timeout only when missDialog is true;
                // otherwise it is left as it is.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer();
                }
            }
        }.start();
    }

    /**
     * Can be called before any timer exists; the null check covers the first call made from
     * startTimer.
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    private boolean missDialog;
    @Override
    public void networkCodeSuccessDealWithModel(Object result, String tag, int code) {
        super.networkCodeSuccessDealWithModel(result, tag, code);

        if (tag != null) {

            if (tag.equals("124")) {

                // Profile, union id, user id and token are all stored before loginSuccess, so
                // MainActivity can read them from preferences.
                ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(this, result);

                if (entity != null && entity.getUserInfo() != null) {
                    UserProfileApi.save(LoginIndexActivity.this, entity.getUserInfo());

                    UserProfileApi.UserProfileEntity userProfileEntity = entity.getUserInfo();

                    PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(userProfileEntity.getUnionId()));
                    PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(userProfileEntity.getUserId()));
                    PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(userProfileEntity.getToken()));
                    loginSuccess();
                }

            } else if (tag.equals("126")) {
                Log.i(TAG, "微信第三方登录5响应");
                ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(this, result);
                if (entity != null) {
                    Log.i(TAG, "微信第三方登录6：" + entity.getBinding());
                    // Binding 1 opens BundleActivity with the openId and mark kept by
                    // loginWithThirdParty. Binding 2 with user info logs in the same way as tag
                    // "124". Any other value, or 2 without user info, leaves the screen unchanged.
                    if (entity.getBinding() == 1) {
                        Intent intent = new Intent(LoginIndexActivity.this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type",mark);
                        startActivity(intent);
                    } else if (entity.getBinding() == 2 && entity.getUserInfo() != null) {
                        UserProfileApi.save(LoginIndexActivity.this, entity.getUserInfo());

                        UserProfileApi.UserProfileEntity userProfileEntity = entity.getUserInfo();

                        PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(userProfileEntity.getUnionId()));
                        PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(userProfileEntity.getUserId()));
                        PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(userProfileEntity.getToken()));
                        Log.i("airbnk", "登录成功，unionId:" + userProfileEntity.getUnionId() + ";userId:" + userProfileEntity.getUserId());

                        loginSuccess();
                    }
                }
            } else if (tag.equals("118")) {
            }
        }
    }



    /**
     * Maps Utils.getCurrentLanguage to a description: 1 zh, 2 en, 3 es, 4 nb, 5 fr. Any other
     * value falls back to English, and the language is read again for each comparison.
     */
    private String getDescription(AllInfoApi.AllfeaturesAndMenuEntity entity) {
        if (Utils.getCurrentLanguage(this) == 1) {
            return entity.getFdescription_zh();
        } else if (Utils.getCurrentLanguage(this) == 2) {
            return entity.getFdescription_en();
        } else if (Utils.getCurrentLanguage(this) == 3) {
            return entity.getFdescription_es();
        } else if (Utils.getCurrentLanguage(this) == 4) {
            return entity.getFdescription_nb();
        } else if (Utils.getCurrentLanguage(this) == 5) {
            return entity.getFdescription_fr();
        }
        return entity.getFdescription_en();
    }

    /**
     * Saves login mode as mark + 2; after the WeChat route mark is 1, so mode 3 is stored. The
     * clear-task and new-task flags remove this screen and those below it, so back from
     * MainActivity cannot return here.
     */
    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        PreferenceHelper.saveLoginMode(mark + 2);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        Log.i(TAG, "微信第三方登录" + event.requestCode);
        if (event.requestCode == 10008) {
            Log.i(TAG, "微信第三方登录1" + event.requestCode);
            if (event.getData() != null) {
                Log.i(TAG, "微信第三方登录2" + event.requestCode);
                WXUserInfoEntity wxInfoEntity = WXUserInfoEntity.getEntityFromNet(this, (String) event.getData());

                Log.i(TAG, "微信第三方登录3" + wxInfoEntity.getUnionid());
                if (wxInfoEntity.getUnionid() != null) {
                    Log.i(TAG, "wxInfoEntity.getUnionid() -> " + wxInfoEntity.getUnionid());

                    loginWithThirdParty(wxInfoEntity.getUnionid(),1);
                }
            }
        }
    }



    /**
     * Kept so the tag "126" response can pass them on to BundleActivity; they always hold the
     * values from the latest loginWithThirdParty call.
     */
    private String openId;
    private int mark;

    /**
     * Sends the request without cache; the answer comes back through
     * networkCodeSuccessDealWithModel under tag "126".
     */
    private void loginWithThirdParty(String openId, int mark) {
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(this, openId, mark);
        api.setTag("126");
        ApiClient.getRequestNoCache(this, api);
    }

    private void initClick() {

        findViewById(R.id.login_index_btn_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registers the app id with the SDK and sends a SendAuth request with scope
                // snsapi_userinfo. The result does not return to this listener; it reaches this
                // screen as event 10008.
                IWXAPI api = WXAPIFactory.createWXAPI(LoginIndexActivity.this, "WECHAT_APP_ID_PLACEHOLDER", true);
                api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
            }
        });

        login_index_user_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String targetUrl;
                // Only "zh" selects the Chinese page; any other language, or null, gets the
                // English page, since "zh".equals tolerates a null argument.
                String lang = PrefUtils.getLanguage(LoginIndexActivity.this);
                if("zh".equals(lang)){
                    targetUrl = "https://privacy.example/index.html";
                }else{
                    targetUrl = "https://privacy.example/en/index.html";
                }
                Intent intent = new Intent(LoginIndexActivity.this, WebActivity.class);
                intent.putExtra("url", targetUrl);
                intent.putExtra("title", LoginIndexActivity.this.getResources().getString(R.string.act_login_user_contact));
                LoginIndexActivity.this.startActivity(intent);
            }
        });

        login_index_btn_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginIndexActivity.this,LoginEmailActivity.class);
                startActivity(intent);
            }
        });

        login_index_btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginIndexActivity.this,LoginPhoneActivity.class);
                startActivity(intent);
            }
        });

        login_index_btn_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginIndexActivity.this,LoginAccountActivity.class);
                startActivity(intent);
            }
        });

        login_btn_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginIndexActivity.this,
                        Activity_SetLanguage.class);
                // Passes isLoginpage = 1 to the language screen.
                intent.putExtra("isLoginpage", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so the flag is shared by every instance of this class rather than reset with each
     * new screen.
     */
    private static boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is not called, so the default finish does not happen and exit() decides
        // what to do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否是返回键
            exit();//调用下述exit()函数
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * First press sets the flag, shows a toast and schedules the reset in 2000 ms. A second press
     * before the reset finishes every activity in MyApp.getActivities() and then opens the home
     * screen.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            XToastUtil.showToast(LoginIndexActivity.this,
                    LoginIndexActivity.this.getResources().getString(
                            R.string.toast_back_message)
            );
            mHandler.sendEmptyMessageDelayed(0, 2000);//通过handler发送消息
        } else {
            for (Activity activity : MyApp.getActivities()) {
                activity.finish();
            }
            apptohome();
        }
    }
    private void apptohome(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
    @Override
    public void onResume(){
        super.onResume();
        login_btn_language.setText(getString(R.string.two_166));
        tvwelcome.setText(getString(R.string.act_login_title));
        login_index_btn_phone.setText(getString(R.string.act_login_index_phone));
        login_index_btn_email.setText(getString(R.string.act_login_index_email));
        login_index_btn_account.setText(getString(R.string.act_login_index_account));
    }

}
