/*
 * Lets the user edit a display name, prefilled from the originStr extra, and submit it through
 * OperatorApi.changeUserInfo. A TextWatcher enables the confirm button only for a non-empty name
 * that differs from originStr. After a successful response the activity stores the new name in the
 * saved UserProfileApi profile, posts a ZEventEntity with code 10001 on the default EventBus, and
 * finishes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.EventBus;

public class Activity_PChangeName extends ZBaseActivity {
    EditText etUserName;
    Button btnConfirm;
    LinearLayout llpersonalInfoName_back;
    String originStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_modify_name);
        super.onCreate(savedInstanceState);
        initUIView();
        originStr = getIntent().getStringExtra("originStr");
        if (originStr!=null){
            etUserName.setText(originStr);
            // Places the cursor at the end of the prefilled text.
            etUserName.setSelection(originStr.length());
        }
        // The watcher is attached after the prefill, so setText above does not trigger it, and the
        // button starts disabled until the text changes.
        etUserName.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        // The activity itself handles this click in onClick below.
        btnConfirm.setOnClickListener(this);
        ((ImageView)findViewById(R.id.personalInfoName_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initUIView() {
        etUserName = (EditText) findViewById(R.id.modify_info_user_name);
        btnConfirm = (Button) findViewById(R.id.modify_info_confirm);
        llpersonalInfoName_back = (LinearLayout)findViewById(R.id.llpersonalInfoName_back);
        llpersonalInfoName_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, with originStr "Ann", typing "Anna" enables the button, while deleting
            // back to "Ann" or to an empty field disables it.
            if (etUserName.getText().toString().length()>0&&!etUserName.getText().toString().equals(originStr)) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            }else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String tag, int code) {
        // There is no tag check here, so any success callback on this screen is treated as the
        // name change succeeding.
        super.networkCodeSuccessDealWithModel(obj, tag, code);
        XToastUtil.showToast(this, getResources().getString(R.string.modify_success));

        UserProfileApi.UserProfileEntity userInfo = UserProfileApi.read(this);
        // If UserProfileApi.read returns null, setName throws and is caught here, and save below
        // still runs with that value.
        try {
            userInfo.setName(etUserName.getText().toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        UserProfileApi.save(this, userInfo);
        EventBus.getDefault().post(new ZEventEntity(10001));
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.modify_info_confirm) {
            // Empty input is rejected with a toast before any request is sent.
            if (etUserName.getText().toString().length() == 0) {
                XToastUtil.showToast(this, R.string.toast_lock_name_is_empty);
                return;
            }
            ApiClient.postRequestNoCache(this, OperatorApi.changeUserInfo(this, etUserName.getText().toString(), null, 0));
        }
    }
}
