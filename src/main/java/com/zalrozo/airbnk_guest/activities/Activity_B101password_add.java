/*
 * Lets the user pick a lock passcode, get its dynamic form from the server, and then replace every
 * passcode stored for the lock serial number with it. Pressing create sends the entered digits on
 * request tag 112, or a random number when the field is empty. The reply is shown in groups and
 * sets getpwd. Pressing OK, once getpwd is set, sends a delete-all request on tag 111. Its success
 * sends the add request on tag 115, and that success closes the screen. The same callback also
 * handles a third-party login: an EventBus event with an auth string leads to a tag 126 request,
 * which either opens the binding screen or saves the profile and restarts at the main screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.AvailableIndexApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.PasswordView;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_B101password_add extends ZBaseActivity {
    LinearLayout back;
    TextView tv_password_1_10;
    Button btn_ok,btn_create;
    private String sn,locktype;
    /**
     * Set only after a tag 112 reply has been shown. The OK button will not proceed until it is
     * true, so the create step must come first.
     */
    private boolean getpwd;
    private AvailableIndexApi.AvailableIndexEntity dataS;
    private int pwdindex;
    private int passwordlen = 0;
    /**
     * Third-party login kind. loginWithThirdParty stores it, and the 126 handler and loginSuccess
     * read it. The WeChat event path sets it to 1.
     */
    private int mark;
    PasswordView passwordView;
    TextView tvstaticpassword;//password
    EditText txtremark;//name
    /**
     * 86,400,000 milliseconds, which fits in an int.
     */
    private static int OneDayMillSeconds = 1000* 60 * 60 * 24;//24h
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b101password_add);
        super.onCreate(savedInstanceState);
        initUIView();
        //全屏布局，浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Serial number and lock type come from the launching intent. sn is sent with the 112, 111
        // and 115 requests, and a missing extra leaves it null.
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        // Reset on every creation, so a recreated screen needs a fresh 112 reply before OK works.
        getpwd = false;
        initClick();
    }


    //0x10 初始化UI
    private void initUIView(){
        back = (LinearLayout) findViewById(R.id.back);
        tv_password_1_10 = (TextView) findViewById(R.id.tv_password_1_10);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        passwordView = (PasswordView)findViewById(R.id.scv_edittext);
        tvstaticpassword = (TextView)findViewById(R.id.tvstaticpassword);
        txtremark = (EditText)findViewById(R.id.remark);
        btn_create = (Button)findViewById(R.id.btn_create);
    }
    /**
     * Asks the server for the dynamic form of the given code. The reply arrives in
     * networkCodeSuccessDealWithModel under tag 112.
     */
    private void getstaticpwd(String sn,String staticpassword){
        OtpCodeApi api = OtpCodeApi.getstaticpassword(this,sn,staticpassword);
        api.setTag("112");
        ApiClient.getRequestNoCache(this,api);
    }

    //0x67 按钮事件
    private void initClick(){
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Returns early when ButtonUtils.isFastDoubleClick reports true for this button id, so
            // a quick second tap sends no second request.
            if (ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {
                return;
            }
               // The displayed code must exist, have at least three characters and come from a 112
               // reply. Otherwise the same toast as for a short code is shown.
               if( tvstaticpassword.getText()==null||"".equals(tvstaticpassword.getText().toString())||tvstaticpassword.getText().toString().length()<3||getpwd==false){
                   XToastUtil.showToast(Activity_B101password_add.this,getResources().getString(R.string.two_127));
                   return;
               }

                if (passwordView.getEditContent().length() >= 3) {
                    // Deleting comes first. The add request is only sent from the tag 111 success
                    // branch, so a delete that does not succeed ends the chain.
                    OperatorApi api = OperatorApi.deleteAllpassword(Activity_B101password_add.this, sn);
                    api.setTag("111");
                    ApiClient.postRequestNoCache(Activity_B101password_add.this, api);
                } else {
                    XToastUtil.showToast(Activity_B101password_add.this, getResources().getString(R.string.two_127));
                }

            }
        });

        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String radom="";
                     radom = passwordView.getEditContent();
                    // An empty field is filled with Utils.radomInt(), and that value is shown in
                    // the view, so the code sent is the one the user sees.
                    if("".equals(radom)||radom==null){
                     radom = String.valueOf(Utils.radomInt());
                        passwordView.setEditText(radom);

                    }

                // A generated number shorter than three digits also stops here.
                if (passwordView.getEditContent().length() < 3) {
                    XToastUtil.showToast(Activity_B101password_add.this, getResources().getString(R.string.two_127));
                    return;

                }
                getstaticpwd(sn,radom);

               }
        });
    }


    //0x20 网络请求成功回调
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String requestTag, int resultCode) {
        super.networkCodeSuccessDealWithModel(model, requestTag, resultCode);
        if (requestTag == null){return;}

        if (requestTag.equals("112")){
            // The dynamic password is split into three-character groups. For a nine-character
            // value such as 123456789, the loop builds "123 456 ", and the last group is added
            // after one more space, so two spaces come before 789.
            OtpCodeApi.OtpCodeEntity entity = OtpCodeApi.getModelFromNet(model);
            String pwsModel = "";
            if (entity != null){
                String ps = entity.getDypassword();
                while (ps.length() > 3) {
                    pwsModel += ps.substring(0, 3) + " ";
                    ps = ps.substring(3);
                }
                pwsModel += " " + ps;
                tvstaticpassword.setText(pwsModel);
                // Marks the fetch as done, which unlocks the OK button.
                this.getpwd=true;


            }
            return;
        }

        if (requestTag.equals("111")){
            // The stored passcode is the raw content of passwordView at reply time, not the
            // grouped display text. The remark field becomes its name.
            String pwd = passwordView.getEditContent();
            String remark = txtremark.getEditableText().toString();

            // Begin time 0, the fixed finish constant, type 0 and index 0 are sent with every add
            // request from this screen.
            long currentBeginTime = 0;
            long currentFinishTime = 4102416000000L;
            int pwtype = 0;

            OperatorApi api = OperatorApi.addpassword(Activity_B101password_add.this,sn,0,pwtype,
                     currentBeginTime, currentFinishTime ,
                   pwd,"0",remark);

            api.setTag("115");
            ApiClient.postRequestNoCache(Activity_B101password_add.this,api);
            return;
        }
        // End of the chain: confirms with a toast and closes the screen.
        if (requestTag.equals("115")){
            XToastUtil.showToast(Activity_B101password_add.this,getResources().getString(R.string.two_259));
            finish();
            return;
        }

        if (requestTag.equals("126")){
            ThirdUserProfileApi.ThirdUserProfile profile = ThirdUserProfileApi.getEntitySuccessFromNet(this,model);
            if (profile != null){
                // Binding 1 opens BundleActivity with the login id and kind. Binding 2 saves the
                // returned profile, stores the union id, user id and token, then goes to the main
                // screen. Other values do nothing.
                if (profile.getBinding() == 1){
                    Intent intSep = new Intent(Activity_B101password_add.this,BundleActivity.class);
                    intSep.putExtra("openId",openId);
                    intSep.putExtra("type",mark);
                    startActivity(intSep);
                }else if (profile.getBinding() == 2){
                    //已绑定直接进入主页
                    if (profile.getUserInfo() != null){
                        UserProfileApi.save(this,profile.getUserInfo());

                        UserProfileApi.UserProfileEntity entity = profile.getUserInfo();
                        String unionId = BaseApiEntity.getNetParaString(entity.getUnionId());
                        PreferenceHelper.saveUnionId(unionId);

                        String userId = BaseApiEntity.getNetParaString(entity.getUserId());
                        PreferenceHelper.saveUserId(userId);

                        String token = BaseApiEntity.getNetParaString(entity.getToken());
                        PreferenceHelper.saveToken(token);

                        loginSuccess();
                    }
                }

            }
            return;
        }
    }
    /**
     * Records the login mode as 2 plus mark, which is 3 for the WeChat path. It then starts
     * MainActivity with NEW_TASK and CLEAR_TASK, which removes every activity in the task, this
     * one included.
     */
    private void loginSuccess(){
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        PreferenceHelper.saveLoginMode(2 + mark);
        Intent intent = new Intent(Activity_B101password_add.this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public void networkCodeFailureDealWithMsg(int responseCode, String errMsg, String requestTag) {
        super.networkCodeFailureDealWithMsg(responseCode, errMsg, requestTag);
    }
    @Override
    public void networkCodeLoginInvalid(String requestTag) {
        super.networkCodeLoginInvalid(requestTag);
    }
    @Override
    public void networkCodeVersionInvalid(String requestTag) {
        super.networkCodeVersionInvalid(requestTag);
    }

    //0x50 EventBus 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)  //定义方法接收事件
    @Override
    public void onEvent(ZEventEntity event) {
        // Codes 10016, 10022, 10007, 10041 and 10015 call refreshData. 10027 is consumed with no
        // action, and unlisted codes are ignored.
        if (event.requestCode == 10016){refreshData();return;}
        if (event.requestCode == 10022){refreshData();return;}
        if (event.requestCode == 10027){return;}

        if (event.requestCode == 10007){refreshData();return;}
        if (event.requestCode == 10041){refreshData();return;}

        if (event.requestCode == 10015){refreshData();return;}

        // Code 10008 carries an auth string, and its union id starts a third-party login with kind
        // 1. A null data object or a null union id ends here.
        if (event.requestCode == 10008){
            if (event.getData() != null){
                String auth = (String)event.getData();
                WXUserInfoEntity entity = WXUserInfoEntity.getEntityFromNet(Activity_B101password_add.this,auth);
                if (entity.getUnionid() != null){
                    loginWithThirdParty(entity.getUnionid(),1);
                }
            }
            return;
        }
    }

    /**
     * Stores openId and mark in fields before the request, so the 126 reply can pass them on to
     * BundleActivity or loginSuccess.
     */
    private void loginWithThirdParty(String openId,int mark){
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(this,openId,mark);
        api.setTag("126");
        ApiClient.getRequestNoCache(this,api);
    }
    //0x70 LifeCircle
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
    @Override
    protected void loadData() {
        super.loadData();
    }
    //0x80 触摸事件或者返回按钮等事件

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
