/*
 * Takes a lock's serial and type from the launching intent and lets the user enter a six-character
 * challenge code. The code is sent to the server through an uncached OtpCodeApi request tagged
 * "114". Replies come back through the base class's networkCodeSuccessDealWithModel, which is
 * matched by tag. A successful reply opens Activity_B650UnlockCode with the returned dynamic
 * password, and this screen then closes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

public class Activity_B650Emergency extends ZBaseActivity {
    ImageView back;
    private String sn;
    private String locktype;
    private String pwdname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_emergency_unlock);
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        sn = it.getStringExtra("sn");
        locktype = it.getStringExtra("locktype");
        
        // 设置沉浸式状态栏（亮色图标）
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        initUIView();
    }

    private void initUIView() {
        // 返回按钮点击事件
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // 生成响应码按钮点击事件
        View generateButton = findViewById(R.id.btn_generate_response);
        generateButton.setOnClickListener(v -> {
            // 获取用户输入的Challenge Code
            EditText etChallengeCode = (EditText) findViewById(R.id.et_challenge_code);
            // Surrounding spaces are trimmed before the length check, so " 123456 " passes. The
            // check counts characters rather than digits, so "abc123" also reaches the API call.
            String challengeCode = etChallengeCode.getText().toString().trim();
            
            // 验证Challenge Code是否为6位
            if (challengeCode.length() != 6) {
                Toast.makeText(Activity_B650Emergency.this, getString(R.string.digitchallengecode), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 调用API
            getEmergencyCode(challengeCode);
        });
    }
    
    
    private void getEmergencyCode(String challengeCode) {
        // The serial comes from the launching intent and the second argument is the fixed string
        // "1". The result arrives later, asynchronously, in networkCodeSuccessDealWithModel under
        // tag "114".
        OtpCodeApi api = OtpCodeApi.getEmergencycode(this, sn, "1",challengeCode);
        api.setTag("114");
        ApiClient.getRequestNoCache(this, api);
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




    private void getstaticpwd(String lockSn,String password){
        OtpCodeApi api = OtpCodeApi.getstaticpassword(this, lockSn, password);
        api.setTag("112");
        ApiClient.getRequestNoCache(this, api);
    }


    //接口调用完成 统一处理  在里面区分接口
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int focusCode) {
        super.networkCodeSuccessDealWithModel(model, tag, focusCode);
        if(tag != null && tag.equals("114")){
            //紧急密码
            OtpCodeApi.OtpCodeEntity entity = OtpCodeApi.getModelFromNet(model);
            // If the reply cannot be parsed into an entity, nothing happens and the user stays on
            // this screen.
            if(entity != null){
                String staticpassword = entity.getDypassword();
                Intent it = new Intent(Activity_B650Emergency.this,Activity_B650UnlockCode.class);
                it.putExtra("sn",sn);
                it.putExtra("locktype",locktype);
                it.putExtra("staticpassword",staticpassword);
                startActivity(it);
                // Finishing here means pressing back on the unlock-code screen skips this input
                // screen.
                finish();

            }
        }

    }
}
