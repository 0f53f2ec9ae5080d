/*
 * Signs a user in with an account name and password. Text watchers keep the confirm button enabled
 * only while both fields hold text. Confirming hashes the salted password with MD5 and sends a
 * password-login request tagged "123". The success callback for that tag saves the token and
 * credentials through PreferenceHelper, then opens MainActivity as a fresh task. Other controls
 * toggle password visibility, open registration or close the screen.
 */
package com.zalrozo.airbnk_guest.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.wanney.library.util.camera_utils.MD5;

public class LoginAccountActivity extends ZBaseActivity {

    EditText etaccount,etCode;
    Button btnConfirm,btnregister,login_btn_back;
    TextView showPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs with
        // the content view in place.
        setContentView(R.layout.activity_login_account);
        super.onCreate(savedInstanceState);
        initUIView();
        // One shared watcher is attached to both fields, so an edit to either re-checks whether
        // confirm may be enabled.
        etCode.addTextChangedListener(textWatcher);
        etaccount.addTextChangedListener(textWatcher);
        // The watcher fires only on text changes, so the initial empty state has to be disabled
        // here by hand.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
        // Prefilling the saved account fires the watcher, but confirm stays disabled because the
        // password is still empty; focus then moves to the password field.
        if(PreferenceHelper.getAccount()!=null){
            etaccount.setText(PreferenceHelper.getAccount());
            etCode.requestFocus();
        }
        refreshView();
        initClick();
    }

    private void refreshView() {

        // Clearing only non-empty text avoids a needless watcher callback; any password restored
        // into the field is dropped.
        if(etCode.getText().toString().length()>0){
            etCode.setText("");
        }

    }

    private void initUIView() {
        etaccount =  findViewById(R.id.login_edit_account);
        etCode =  findViewById(R.id.login_edit_code);
        showPwd = findViewById(R.id.showPwd_text);
        btnConfirm = findViewById(R.id.login_confirm);
        btnregister = findViewById(R.id.login_register);
        login_btn_back = findViewById(R.id.login_btn_back);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the confirm button uses this activity as its listener; the other buttons get their
        // own listeners in initClick.
        switch (v.getId()) {
            case R.id.login_confirm:
                loginConfirm();
                break;
        }
    }

    private void loginConfirm() {

        String md5pwd = MD5.md5("md5seamoon"+this.etCode.getText().toString());

        UserProfileApi userProfileApi = UserProfileApi.loginByPassword(this, etaccount.getText().toString(),md5pwd, "");   // 密码登录接口
        // This tag is how networkCodeSuccessDealWithModel recognises the reply to this request.
        userProfileApi.setTag("123");
        ApiClient.getRequest(this, userProfileApi);
        LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.network_dialog_login));
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);

        if (tag != null) {
            // 使用密码登录接口
            if (tag.equals("123")) {
                // Nothing below runs unless loginEntitySaveToken returns true.
                if (UserProfileApi.loginEntitySaveToken(this, model)) {
                    UserProfileApi.UserProfileEntity userProfileEntity = UserProfileApi.getEntitySuccessFromNet(this, model);
                    PreferenceHelper.saveLoginAcct(etaccount.getText().toString());
                    PreferenceHelper.saveAccount(etaccount.getText().toString());
                    // The hash is recomputed from the field as it is when the reply arrives, not
                    // taken from the request.
                    PreferenceHelper.savePassword(MD5.md5("md5seamoon"+etCode.getText().toString()));
                    PreferenceHelper.saveCountryCode("");
                    loginSuccess();
                }
            }
        }
    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back in MainActivity does
        // not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        PreferenceHelper.saveLoginMode(1);
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields must be non-empty: account "a" with an empty password leaves confirm
            // disabled. The isEnabled check skips redundant enable calls.
            if (etCode.getText().toString().length() > 0 &&etaccount.getText().toString().length() > 0) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initClick() {
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The control's current label decides the state. If it equals two_73, the password
                // is shown as plain text and the label becomes two_74; otherwise the field is
                // masked again and the label reverts.
                if (getResources().getString(R.string.two_73).equals(showPwd.getText())) {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    etCode.setSelection(etCode.getText().length());//将光标移至文字末尾
                    showPwd.setText(getResources().getString(R.string.two_74));
                } else {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etCode.setSelection(etCode.getText().length());
                    showPwd.setText(getResources().getString(R.string.two_73));
                }
            }
        });
        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LoginAccountActivity.this,RegisterAccountActivity.class));

            }
        });
        login_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




}
