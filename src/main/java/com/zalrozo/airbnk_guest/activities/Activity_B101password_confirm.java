/*
 * Shows a dynamic password passed in from the previous screen and, on confirmation, replaces every
 * passcode stored for the lock with one taken from it. The confirm button sends a delete-all
 * request on tag 111. Its success reply calls savecodename, which extracts the passcode and sends
 * the add request on tag 115. Success on 115 shows a toast and closes the screen. B650 locks get
 * different instruction and button texts.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

public class Activity_B101password_confirm extends ZBaseActivity {
    LinearLayout back;
    Button btn_ok;
    private String sn, locktype, staticpassword, pwdname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b101password_confirm);

        super.onCreate(savedInstanceState);
        // initUIView and savecodename call methods on staticpassword and locktype, so both extras
        // must be present.
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        staticpassword = intent.getStringExtra("staticpassword");
        pwdname = intent.getStringExtra("pwdname");
        //全屏布局，浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initUIView();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        String passcode = staticpassword;

        //面板显示
        String pwsModel = "";
        String ps = passcode;
        // Groups the value by four with single spaces, so a twelve-character value becomes 1234
        // 5678 9012. A remainder of up to four characters is appended as it is.
        while (ps.length() > 4) {
            pwsModel += ps.substring(0, 4) + " ";
            ps = ps.substring(4);
        }
        pwsModel += ps;
        if (pwsModel != null) {
            TextView pwdData = findViewById(R.id.tv_setup_code);
            pwdData.setText(pwsModel);
        }

        Button btnok = findViewById(R.id.btn_confirm);
        // The delete must succeed before the add is sent, because only the tag 111 reply calls
        // savecodename.
        btnok.setOnClickListener(v -> {
            deleteoldpwd();
        });
        if ("B650".equals(locktype)) {
            TextView tvfollow = findViewById(R.id.tvfollow);
            tvfollow.setText(getString(R.string.follow_steps_on_safe_setup));
            TextView tvfollow1 = findViewById(R.id.tvfollow1);
            tvfollow1.setText(R.string.tip_setup_code_step1);

            btnok.setText(R.string.btn_entered_safe_setup);
        }

    }

    private void deleteoldpwd() {

            OperatorApi api = OperatorApi.deleteAllpassword(this, sn);
            api.setTag("111");
            ApiClient.postRequestNoCache(this, api);
        }

    //0x20 网络请求成功回调
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String requestTag, int resultCode) {
        super.networkCodeSuccessDealWithModel(model, requestTag, resultCode);
        if (requestTag == null) {
            return;
        }

        if (requestTag.equals("111")) {
            savecodename();
            return;
        }
        if (requestTag.equals("115")) {
            XToastUtil.showToast(Activity_B101password_confirm.this, getResources().getString(R.string.two_259));
            finish();
            return;
        }


    }

    private void savecodename() {
            String pwd = "";
        // For B101 the last six characters are dropped, so an eleven-character value keeps its
        // first five.
        if (locktype.equals("B101")) {
            pwd = staticpassword.substring(0, staticpassword.length() - 6);
        }else{
            // 首位数字表示密码长度
            String pindex = staticpassword.substring(0, 1);
            // With 4123498765 the index is 4, and characters 1 to 4, giving 1234, are kept. A
            // first character that is not a digit makes parseInt throw, and a value shorter than
            // index plus one makes substring throw.
            int index = Integer.parseInt(pindex);
            pwd = staticpassword.substring(1, index+1);
        }

        // Begin time 0, the fixed finish constant, type 0 and the entered name go to the add
        // request along with the extracted code.
        long currentBeginTime = 0;
        long currentFinishTime = 4102416000000L;
            int pwtype = 0;
            OperatorApi api = OperatorApi.addpassword(this, sn, 0, pwtype,
                    currentBeginTime, currentFinishTime,
                    pwd, "0", pwdname);
            api.setTag("115");
            ApiClient.postRequestNoCache(this, api);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




}
