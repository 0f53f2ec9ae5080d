/*
 * Settings screen that shows the current language's name and routes taps to the account, language
 * and log-off actions. The language label is chosen from the code stored in PrefUtils, with
 * English as the fallback for any other code. Log-off sends a request through ApiClient with this
 * activity as the receiver. Each of the three network callbacks it overrides clears the stored
 * login with PreferenceHelper.logOff and opens LoginIndexActivity. The user is therefore logged
 * out locally whether the request succeeds, fails or reports an invalid login.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

public class Activity_Settings extends ZBaseActivity {
    LinearLayout accountSecurity1, sharelock_back;
    LinearLayout settings_language;
    Button logOff;

    TextView languagenow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
        super.onCreate(savedInstanceState);

        initUIView();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initView();
    }

    private void initUIView() {
        settings_language = (LinearLayout) findViewById(R.id.settings_language);
        accountSecurity1 = (LinearLayout) findViewById(R.id.settings_account_security1);
        logOff = (Button) findViewById(R.id.settings_btn_logoff);
        sharelock_back = (LinearLayout) findViewById(R.id.sharelock_back);
        languagenow = (TextView) findViewById(R.id.languagenow);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.action_settings));
        // The label is set only here, during onCreate, from the stored code; unknown or missing
        // codes show English.
        String lang = PrefUtils.getLanguage(this);
        if ("zh".equals(lang)) {
            languagenow.setText("简体中文");
        } else if ("nb".equals(lang)) {
            languagenow.setText("Bokmål");
        } else if ("es".equals(lang)) {
            languagenow.setText("Español");
        } else if ("fr".equals(lang)) {
            languagenow.setText("Français");
        } else if ("ru".equals(lang)) {
            languagenow.setText("P\u0443\u0441\u0441\u043a\u0438\u0439");
        } else if ("de".equals(lang)) {
            languagenow.setText("Deutsch");
        } else if ("pt".equals(lang)) {
            languagenow.setText("Português");
        } else if ("pl".equals(lang)) {
            languagenow.setText("Polski");
        } else if ("it".equals(lang)) {
            languagenow.setText("Italiano");
        } else {
            languagenow.setText("English");
        }
        sharelock_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        logOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { logOffAct(); }
        });

        accountSecurity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Settings.this, Activity_Account.class));
            }
        });
        settings_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Settings.this,Activity_SetLanguage.class);
                // Passing 0 tells Activity_SetLanguage to restart at MainActivity after saving,
                // rather than just closing back to this screen.
                intent.putExtra("isLoginpage",0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String tag, int transactionId) {
        // On success the base class handles the response first; the local session is cleared
        // afterwards.
        super.networkCodeSuccessDealWithModel(obj, tag, transactionId);
        PreferenceHelper.logOff(this);
        startActivity(new Intent(this, LoginIndexActivity.class));
    }

    @Override
    public void networkCodeFailureDealWithMsg(int transactionId, String message, String errorCode) {
        // A failed log-off request still clears the stored login, so a network error does not keep
        // the user signed in on this device. The base failure handler is not called here.
        PreferenceHelper.logOff(this);
        startActivity(new Intent(this, LoginIndexActivity.class));
    }

    @Override
    public void networkCodeLoginInvalid(String message) {
        // An invalid-login reply takes the same path, ending at the login screen with local login
        // data cleared.
        PreferenceHelper.logOff(this);
        startActivity(new Intent(this, LoginIndexActivity.class));
    }

    private void logOffAct() {
        // The request is sent without cache, and the outcome is delivered to one of the network
        // callbacks above rather than returned here.
        ApiClient.postRequestNoCache(this, OperatorApi.logOff(this));
    }
}
