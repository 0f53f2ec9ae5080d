/*
 * Shows a time value fetched for the lock whose serial comes in the "lockSn" intent extra. On
 * every onStart, when the device has a network, it sends an OtpTimeApi request tagged "113". The
 * base class sends replies to networkCodeSuccessDealWithModel by tag, where a 14-character time is
 * split into spaced groups and shown. The same callbacks also handle the login tags "100001" and
 * "100003". Failure callbacks stop any refresh spinner, and for login tags they log off and open
 * the login screen. EventBus events 10016 and 10007 close the screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OtpTimeApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_PwdModel extends ZBaseActivity {

    private static final String TAG = "airbnk";
    private Mydevice lock;

    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    TextView time;
    private String otpsninfo;
    private static int REQUEST_ENABLE_BT = 1111;
    LinearLayout detail_back;
    private String lockSn;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_synctime);
        super.onCreate(savedInstanceState);
        detail_back = (LinearLayout) findViewById(R.id.detail_back);
        // 浅色状态栏, 布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Asks for fine location at creation only when it is not yet granted, using request code
        // 1.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        }

        initView();

    }

    private boolean network = true;


    private void initView() {
        detail_back = (LinearLayout) findViewById(R.id.detail_back);
        // otpsninfo is read only to be logged. lockSn is the value that getOtptime sends.
        otpsninfo = getIntent().getStringExtra("otpsninfo");
        Log.e(TAG, "otpsninfo:1" + otpsninfo);
        time = (TextView) findViewById(R.id.box_time);
        lockSn = getIntent().getStringExtra("lockSn");
        detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getOtptime() {
        OtpTimeApi otptime = OtpTimeApi.getOtptime(this, lockSn);
        // The tag "113" is how networkCodeSuccessDealWithModel recognises this reply.
        otptime.setTag("113");
        ApiClient.getRequestNoCache(this, otptime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // network is never changed in this class, so the time is fetched again each time the
        // screen returns to the foreground, provided the device has a connection.
        if (network && isNetworkAvailable(this)) {
            getOtptime();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity eventEntity) {
        handleEvent(eventEntity);

        if (eventEntity.requestCode == 10016) {
            finish();
            return;
        }

        if (eventEntity.requestCode == 10007) {
            finish();
            return;
        }
        if (eventEntity.requestCode == 10041) {
            if (eventEntity.getData() != null) {
                eventEntity.getData().equals("0");
                return;
            }
        } else if (eventEntity.requestCode == 10015) {
            eventEntity.getData();
        }
    }



    /**
     * “成功”的情况回调
     *
     * @param entity
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object entity, String type, int statusCode) {
        if (type != null) {
            // Reply to the "100001" request. The auto-login flag is cleared, and the login dialog
            // closes only when loginEntitySaveToken reports that the token was saved.
            if (type.equals("100001")) {
                if (StaticLoginDialog.isAutoLogin)
                    StaticLoginDialog.isAutoLogin = false;
                if (UserProfileApi.loginEntitySaveToken(this, entity)) {

                    StaticLoginDialog.dismissLoginDialog(this);

                }
                return;

            }

            if (type.equals("100003")) {

                if (StaticLoginDialog.isAutoLogin)
                    StaticLoginDialog.isAutoLogin = false;

                ThirdUserProfileApi.ThirdUserProfile entity1 = ThirdUserProfileApi.getEntitySuccessFromNet(this, entity);
                if (entity1 != null) {
                    // A binding of 1 opens BundleActivity with openId and type 3. A binding of 2
                    // stores the returned profile plus its union id, user id and token, then
                    // closes the login dialog. Any other value does nothing.
                    if (entity1.getBinding() == 1) {
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } else if (entity1.getBinding() == 2) {
                        if (entity1.getUserInfo() != null) {
                            UserProfileApi.save(this, entity1.getUserInfo());
                            UserProfileApi.UserProfileEntity param = entity1.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(param.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(param.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(param.getToken()));

                            StaticLoginDialog.dismissLoginDialog(this);
                        }
                    }
                }
                return;
            }
        }

        if (type != null && type.equals("113")) {
            OtpTimeApi.OtpTimeEntity entity1 = OtpTimeApi.getModelFromNet(entity);
            if (entity1 != null) {
                String s = entity1.getTime();
                // Only a time of exactly 14 characters is shown; any other length leaves the text
                // unchanged. For example, "12345678901234" becomes "1234 5678 9012 34", in groups
                // of 4, 4, 4 and 2.
                if (s != null && s.length() == 14) {
                    s = s.substring(0, 4) + " " + s.substring(4, 8) + " " + s.substring(8, 12) + " " + s.substring(12);
                    time.setText(s);
                }
            }
            return;
        }


    }

    /**
     * “失败”的情况回调
     *
     * @param errorNetCode
     * @param errorMsg
     */
    @Override
    public void networkCodeFailureDealWithMsg(int errorNetCode, String errorMsg, String errorTag) {
        // Ends any running pull-to-refresh or load-more, so its spinner does not keep going after
        // the request fails.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

        XToastUtil.showToast(this, errorMsg);
        //跳转到登录页
        if (errorTag != null && (errorTag.equals("100001") || errorTag.equals("100002") || errorTag.equals("100003"))) {

            if (StaticLoginDialog.isAutoLogin)
                StaticLoginDialog.isAutoLogin = false;

            //清空偏好数据,
            PreferenceHelper.logOff(this);
            //跳转登录页
            startActivity(new Intent(this, LoginIndexActivity.class));
        } else {
            showError();
        }
    }

    @Override
    public void networkCodeLoginInvalid(String errorMsg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

        // Overwrites the stored token with a fixed value before prompting a new login.
        PreferenceHelper.saveToken("0000");
        StaticLoginDialog.showToLoginDialog(this, this);
        showError();
    }

    @Override
    public void networkCodeVersionInvalid(String errorMsg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

        StaticLoginDialog.showToVersionDialog(this);
        showError();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity, and the key is still passed on to the default handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
