/*
 * Registers a new guest account and, when the server accepts it, signs the user straight in.
 * Typing in the account or name field toggles the register button. A click runs local checks, then
 * registerConfirm sends the account, the name and an MD5 password digest as a request tagged "123"
 * and shows a loading dialog. On success, if UserProfileApi.loginEntitySaveToken accepts the
 * model, the account and password digest go into preferences and loginSuccess replaces the whole
 * task with MainActivity.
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
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.MD5;

public class RegisterAccountActivity extends ZBaseActivity {
    EditText etaccount,etName,etpassword,etpassword2;
    TextView showPwd;
    Button btnregister,login_btn_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_account);
        super.onCreate(savedInstanceState);

        initUIView();
        etName.addTextChangedListener(textWatcher);
        etaccount.addTextChangedListener(textWatcher);
        btnregister.setEnabled(false);

        btnregister.setOnClickListener(this);
        refreshView();
        initClick();
    }

    /**
     * Shared by the name and account fields, so the button is enabled only while both are
     * non-empty. The password fields are not watched; onClick checks them instead.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads both fields rather than s, because s is only the field that just changed.
            // Example: name "Ann" with an empty account leaves the button disabled.
            if (etName.getText().toString().length()>0 && (etaccount.getText().toString().length()>0)){
                if (!btnregister.isEnabled())
                    btnregister.setEnabled(true);
            }else{
                btnregister.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initUIView() {
        // 账号编辑框
        etaccount = findViewById(R.id.login_edit_account);
        etName = findViewById(R.id.login_edit_name);
        //密码编辑框
        etpassword = findViewById(R.id.login_edit_password);
        etpassword2 = findViewById(R.id.login_edit_password2);
        showPwd = findViewById(R.id.showPwd_text);
        //确定按钮
        btnregister = findViewById(R.id.login_register);
        login_btn_back = findViewById(R.id.login_btn_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // account length, then password match, then password length.
        if (view.getId() == R.id.login_register) {
            // The account length is measured before trimming, while registerConfirm sends the
            // trimmed value.
            if ( (etaccount.getText().toString().length()<6) ) {
                XToastUtil.showToast(this, getResources().getString(R.string.act_login_account_hint));
                return;
            } else if (!etpassword.getText().toString().equals(etpassword2.getText().toString())) {
                XToastUtil.showToast(this, getResources().getString(R.string.toast_confirm_code_error));
                return;
            } else if (etpassword.getText().toString().trim().length()<6){
                XToastUtil.showToast(this, getResources().getString(R.string.toast_code_more_than_five));
                return;
            }else{
                registerConfirm();
            }
        }
    }

    private void registerConfirm() {
        // The trimmed account and name are sent with an MD5 digest of a fixed prefix joined to the
        // trimmed password. The success callback repeats the same expression, and the two must
        // stay identical.
        UserProfileApi api = UserProfileApi.RegisterAccount(this,etaccount.getText().toString().trim(),etName.getText().toString().trim(), MD5.md5("md5seamoon"+etpassword.getText().toString().trim()));
        // The success callback branches on this tag: "123" takes the general branch, and only
        // "127" takes the other one.
        api.setTag("123");
        ApiClient.getRequest(this,api);
        LoadingStaticDialog.showLoadingDialog(RegisterAccountActivity.this, getResources().getString(R.string.network_dialog_login));
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);
        if(tag!=null){
           if(tag.equals("127")){
               // For tag "127" the saved password is the one carried in the server profile, not a
               // local digest.
               if( UserProfileApi.loginEntitySaveToken(this,model)) {
                   UserProfileApi.UserProfileEntity userProfileEntity = UserProfileApi.getEntitySuccessFromNet(this,model);
                   PreferenceHelper.saveLoginAcct(etaccount.getText().toString());
                   PreferenceHelper.savePassword(userProfileEntity.getPwd());
                   loginSuccess();
               }
           } else {
                // Every other tag, including this screen's "123", saves the account as typed and
                // recomputes the digest from the password field. For this reason the fields must
                // still hold their values when the response arrives.
                if (UserProfileApi.loginEntitySaveToken(this, model)) {
                    PreferenceHelper.saveLoginAcct(etaccount.getText().toString());
                    PreferenceHelper.savePassword(MD5.md5("md5seamoon"+etpassword.getText().toString().trim()));
                    loginSuccess();
                }
            }

        }
    }

    private void loginSuccess() {
        LogMsg("userId -> "+PreferenceHelper.getUserId());
        Intent intent = new Intent(RegisterAccountActivity.this, MainActivity.class);
        // Clearing the task means Back from MainActivity cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        PreferenceHelper.saveLoginMode(1);
        finish();
    }

    private void initClick() {
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the toggle state. When it equals two_73 the password
                // is shown as plain text and the label becomes two_74; any other label hides the
                // password again. Only the first password field is toggled; the confirmation field
                // keeps its own input type.
                if(getResources().getString(R.string.two_73).equals(showPwd.getText())){
                    etpassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    etpassword.setSelection(etpassword.getText().length()); //将光标放到输入值末尾
                    showPwd.setText(getResources().getString(R.string.two_74));
                }else{
                    etpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etpassword.setSelection(etpassword.getText().length()); //将光标放到输入值末尾
                    showPwd.setText(getResources().getString(R.string.two_73));
                }
            }
        });

        login_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void refreshView() {
    }

}
