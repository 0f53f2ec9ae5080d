/*
 * Lets the user rename a lock by posting the new name through OperatorApi.changeNoteName, then
 * closing with RESULT_OK once the server reports success. onCreate fills the name field from the
 * intent extras and attaches the text watcher, which keeps confirm enabled only while the field
 * holds text. onClick validates and posts the request, and networkCodeSuccessDealWithModel shows a
 * toast and returns to the caller.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

public class Activity_ChangeSharedLockName extends ZBaseActivity {

    String originStr;
    EditText etLockName;
    Button btnConfirm;
    LinearLayout back;
    private String lockName;
    private String lockSn;
    private String guestId;

    private int mark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_modify_lockname);
        super.onCreate(savedInstanceState);
        initUIView();
        Intent intent = getIntent();
        originStr = intent.getStringExtra("originStr");
        etLockName.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        if (originStr != null) {
            etLockName.setText(originStr);
            btnConfirm.setEnabled(true);
        }
        // mark defaults to 1 when the extra is absent; a mark of 1 sends the rename with no guest
        // id, and any other value sends guestId.
        mark = intent.getIntExtra("mark", 1);
        lockSn = intent.getStringExtra("lockSn");
        guestId = intent.getStringExtra("guestId");
        lockName = intent.getStringExtra("lockName");
        // Set after originStr, so the field ends up showing lockName; the watcher then sets the
        // button state, enabling confirm for any text and disabling it when lockName is null or
        // empty.
        etLockName.setText(lockName);
        btnConfirm.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void initUIView() {
        etLockName = (EditText) findViewById(R.id.modify_info_lock_name);
        btnConfirm = (Button) findViewById(R.id.modify_info_confirm);
        back = (LinearLayout) findViewById(R.id.back);
    }

    /**
     * This screen sends only the rename request, so any success here means the name changed; the
     * MainActivity intent carries no extras, so the caller receives only RESULT_OK.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object object, String TAG, int type) {
        super.networkCodeSuccessDealWithModel(object, TAG, type);
        XToastUtil.showToast(this,getResources().getString(R.string.modify_success));
        Intent intent_confirm = new Intent(this, MainActivity.class);
        setResult(RESULT_OK,intent_confirm);
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Enables confirm on the first typed character and disables it once the field is
            // emptied, for example when the last letter is deleted.
            if (etLockName.getText().toString().length() > 0) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);

                }
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.modify_info_confirm) {
            // Repeated taps on the same button id within the guard window are dropped, so one tap
            // posts one rename.
            if (ButtonUtils.isFastDoubleClick(R.id.modify_info_confirm)) {
                return;
            }

            // Re-checked here even though the watcher disables the button on empty text.
            if (etLockName.getText().toString().length() == 0) {
                XToastUtil.showToast(this, R.string.toast_lock_name_is_empty);
                return;
            }
            if (mark == 1) {
                ApiClient.postRequestNoCache(this, OperatorApi.changeNoteName(this, lockSn, etLockName.getText().toString(), mark, null));
            } else {
                ApiClient.postRequestNoCache(this, OperatorApi.changeNoteName(this, lockSn, etLockName.getText().toString(), mark, guestId));
            }
        } else if (v.getId() == R.id.back) {
            if (ButtonUtils.isFastDoubleClick(R.id.back)) {
                return;
            } else {
                finish();
            }
        }
    }
}
