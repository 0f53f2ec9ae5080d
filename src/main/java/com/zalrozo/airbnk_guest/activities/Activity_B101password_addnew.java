/*
 * Collects a passcode through six single-character boxes plus a name, asks the server for its
 * dynamic form, and hands the result to Activity_B101password_confirm. Watchers on the boxes move
 * focus forward after a character is typed and back after one is cleared. getFullPasscode joins
 * the boxes for checkcodename, which needs at least three characters and a non-blank name before
 * it sends the tag 112 request. The success reply starts the confirm screen with the serial
 * number, lock type, dynamic password and name, then finishes this one.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

public class Activity_B101password_addnew extends ZBaseActivity {
    LinearLayout back;
    Button btn_ok;
    private String sn, locktype;
    private EditText  et1,et2,et3,et4,et5,et6;
    private EditText[] codeEditTexts;
    private TextView tvhint_input_passcode;
    private String pwdname="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b101password_add_new);

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");

        //全屏布局，浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initUIView();
            findViewById(R.id.btn_generate_code).setOnClickListener(v -> {
                checkcodename();
            });



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        et1 = findViewById(R.id.et_code_1);
        et2 = findViewById(R.id.et_code_2);
        et3 = findViewById(R.id.et_code_3);
        et4 = findViewById(R.id.et_code_4);
        et5 = findViewById(R.id.et_code_5);
        et6 = findViewById(R.id.et_code_6);

       // The order of this array sets both the focus chain and the order of the digits in the
       // joined passcode.
       codeEditTexts = new EditText[]{
                et1,et2,et3,et4,et5,et6
        };
       setupCodeInputWatchers();

        tvhint_input_passcode = findViewById(R.id.tvhint_input_passcode);
        // For any lock type other than B650 the hint text is replaced. checkcodename reuses this
        // text as its short-code toast.
        if(!"B650".equals(locktype))
            tvhint_input_passcode.setText(getString(R.string.hint_input_passcodeD));

    }

    private void checkcodename(){
        String fullPasscode = getFullPasscode();
        EditText et_passcode_name = findViewById(R.id.et_passcode_name);
        // The name is trimmed, so a name made only of spaces counts as empty.
        pwdname = et_passcode_name.getText().toString().trim();
        // The length counts joined characters, so any three filled boxes among the six pass.
        if (fullPasscode.length() < 3) {
            Toast.makeText(this, tvhint_input_passcode.getText(), Toast.LENGTH_SHORT).show();
            return ;
        }

        if (TextUtils.isEmpty(pwdname)) {
            Toast.makeText(this, getString(R.string.please_fill_passcode_name), Toast.LENGTH_SHORT).show();
            return ;
        }

    getstaticpwd(sn,fullPasscode);

    }
    private void setupCodeInputWatchers() {
        for (int i = 0; i < codeEditTexts.length; i++) {
            final int currentIndex = i;
            codeEditTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    // Only lengths 1 and 0 move focus. With several characters in one box, nothing
                    // happens.
                    if (str.length() == 1) {
                        // 输入一个字符后，自动切换到下一个EditText
                        if (currentIndex < codeEditTexts.length - 1) {
                            codeEditTexts[currentIndex + 1].requestFocus();

                        }
                    } else if (str.length() == 0) {
                        if (currentIndex > 0) {
                            // 删除一个字符后，自动切换到前一个EditText
                            codeEditTexts[currentIndex - 1].requestFocus();

                        }
                    }
                }
            });
        }
    }

    private String getFullPasscode() {
        StringBuilder passcode = new StringBuilder();
        // Empty boxes add nothing, so boxes holding 1, 2, nothing and 4 yield 124, and gaps close
        // up.
        for (EditText editText : codeEditTexts) {
            passcode.append(editText.getText().toString());
        }
        return passcode.toString();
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

    //生成密码
    private void getstaticpwd(String sn,String staticpassword){
        OtpCodeApi api = OtpCodeApi.getstaticpassword(this,sn,staticpassword);
        api.setTag("112");
        ApiClient.getRequestNoCache(this,api);
    }

    //0x20 网络请求成功回调
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String requestTag, int resultCode) {
        super.networkCodeSuccessDealWithModel(model, requestTag, resultCode);
        if (requestTag == null){return;}

        // Only tag 112 is handled. Because this screen finishes, back from the confirm screen does
        // not return here.
        if (requestTag.equals("112")){
            OtpCodeApi.OtpCodeEntity entity = OtpCodeApi.getModelFromNet(model);

            if (entity != null){
                String ps = entity.getDypassword();

                Intent intent = new Intent(this, Activity_B101password_confirm.class);
                intent.putExtra("sn", sn);
                intent.putExtra("locktype", locktype);
                intent.putExtra("staticpassword", ps);
                // pwdname was read when the request was sent. The confirm screen uses it as the
                // stored passcode's name.
                intent.putExtra("pwdname", pwdname);
                startActivity(intent);
                finish();
            }
            return;
        }

    }




 }
