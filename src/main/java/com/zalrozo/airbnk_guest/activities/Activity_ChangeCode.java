/*
 * Lets the user set a new password by typing it twice, checks it locally and posts its salted MD5
 * hash to the server. The shared text watcher enables the confirm button only when both fields
 * have text. onClick validates the input and sends the request through ApiClient. When the base
 * class reports success, networkCodeSuccessDealWithModel stores the same hash through
 * PreferenceHelper and closes the screen. The two eye icons each flip their own flag to switch one
 * field between masked and plain text.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.MD5;

public class Activity_ChangeCode extends ZBaseActivity {

    LinearLayout back;
    EditText etCode, etRepeatCode;
    Button btnConfirm;
    ImageView showpwd, showpwd1;
    /**
     * One flag per field, tracking whether that field now shows plain text; both start false, so
     * the first tap on an icon reveals that field.
     */
    private boolean showPassword, showPassword1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_modify_code);
        super.onCreate(savedInstanceState);
        initUIView();
        etCode.addTextChangedListener(textWatcher);
        etRepeatCode.addTextChangedListener(textWatcher);
        // Starts disabled; only textWatcher turns it on, once both fields hold at least one
        // character.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);

        showpwd.setOnClickListener(this);
        showpwd1.setOnClickListener(this);

        setTitle(getResources().getString(R.string.act_modify_code_title));
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etCode = (EditText) findViewById(R.id.modify_code_new_code);
        etRepeatCode = (EditText) findViewById(R.id.modify_code_repeat_code);
        btnConfirm = (Button) findViewById(R.id.modify_code_btn_confirm);
        showpwd = findViewById(R.id.showpwd);
        showpwd1 = findViewById(R.id.showpwd1);

    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String code, int apiTag) {
        super.networkCodeSuccessDealWithModel(data, code, apiTag);
        XToastUtil.showToast(this, getResources().getString(R.string.network_modify_success));
        // The hash is built from etCode as it reads now, with the same fixed prefix and MD5 as the
        // request, so the stored value matches what was sent only if the field is unchanged since
        // the click.
        PreferenceHelper.savePassword(MD5.md5("md5seamoon" + etCode.getText().toString()));
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.modify_code_btn_confirm) {
            // Anything of five characters or fewer is rejected, so six is the minimum: "12345"
            // shows the toast, "123456" goes on.
            if (etCode.getText().toString().length() <= 5) {
                XToastUtil.showToast(this, getResources().getString(R.string.toast_code_more_than_five));
                return;
            }
            // Plain equals, so case and any spaces must match exactly; "abc123" against "abc123 "
            // fails.
            if (!etCode.getText().toString().equals(etRepeatCode.getText().toString())) {
                XToastUtil.showToast(this, getResources().getString(R.string.toast_confirm_code_error));
                return;
            }
            if (PreferenceHelper.getPassword() != null && PreferenceHelper.getPassword().length() == 32) {
                // The new password is prefixed with a fixed string and MD5-hashed before it is
                // sent; the plain text never leaves this method.
                ApiClient.postRequestNoCache(this, OperatorApi.changePassword(this, MD5.md5("md5seamoon" + etCode.getText().toString())));
            } else {
                ApiClient.postRequestNoCache(this, OperatorApi.changePassword(this, MD5.md5("md5seamoon" + etCode.getText().toString())));
            }

        } else if (v.getId() == R.id.showpwd) {
            if (!showPassword) {
                showPassword = true;
                // Dropping the password variation leaves plain text input, so the characters
                // become visible.
                etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text.
                etCode.setSelection(etCode.getText().length());
                showpwd.setImageDrawable(getResources().getDrawable(R.drawable.hidepwd));
            } else {
                showPassword = false;
                // Adding the password variation back to the text class masks the field again.
                etCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                etCode.setSelection(etCode.getText().length());
                showpwd.setImageDrawable(getResources().getDrawable(R.drawable.showpwd));
            }
        } else if (v.getId() == R.id.showpwd1) {
            if (!showPassword1) {
                showPassword1 = true;
                etRepeatCode.setInputType(InputType.TYPE_CLASS_TEXT);
                etRepeatCode.setSelection(etRepeatCode.getText().length());
                showpwd1.setImageDrawable(getResources().getDrawable(R.drawable.hidepwd));
            } else {
                showPassword1 = false;
                etRepeatCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                etRepeatCode.setSelection(etRepeatCode.getText().length());
                showpwd1.setImageDrawable(getResources().getDrawable(R.drawable.showpwd));
            }
        }
    }

    /**
     * One watcher serves both fields and reads both on every change, so the button state is right
     * whichever field was edited.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etRepeatCode.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                // Disabled as soon as either field is empty, even if it was enabled before.
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
