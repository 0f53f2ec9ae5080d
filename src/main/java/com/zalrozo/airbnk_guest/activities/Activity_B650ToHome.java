/*
 * Collects a six-character challenge code for a B650 lock and asks the server for the matching
 * response code. onCreate reads the intent extras and binds the views. The generate button checks
 * the input length and calls getCodeToHome, which sends an OtpCodeApi request tagged "114". When
 * networkCodeSuccessDealWithModel is called with that tag and a parsed reply, the reply's
 * dypassword is passed on as the staticpassword extra to Activity_B650ToHomeCode. sn, locktype,
 * device and the menu and feature lists go with it, and this screen closes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * B650回家出房 进入回家模式-输入挑战码
 */
public class Activity_B650ToHome extends ZBaseActivity {
    ImageView back;
    private String sn, locktype;
    private Mydevice device;
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first, ahead of the base onCreate, so the findViewById calls made
        // later in initUIView find their views.
        setContentView(R.layout.activity_b650_tohome);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        // Lets the layout draw behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initDeviceData();
        initUIView();
    }

    /**
     * Each field is replaced by the extra with the same key. If an extra is absent,
     * getSerializableExtra yields null and the empty list from the field initializer is lost. The
     * list casts are unchecked, so a wrong element type only surfaces when an element is read.
     */
    private void initDeviceData() {
        device = (Mydevice) getIntent().getSerializableExtra("device");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");
    }

    private void initUIView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        //根据挑战码获取回家响应码
        findViewById(R.id.btn_generate_response).setOnClickListener(v -> {
            EditText editText = findViewById(R.id.et_challenge_code);
            String challengeCode = editText.getText().toString().trim();
            // Only the trimmed length is checked. " 123456 " trims to six characters and is sent,
            // while "12345" shows the toast and sends nothing.
            if (challengeCode.length() != 6) {
                Toast.makeText(this, getString(R.string.digitchallengecode), Toast.LENGTH_SHORT).show();
            } else {
                getCodeToHome(challengeCode);
            }
        });
    }

    private void getCodeToHome(String challengeCode) {
        OtpCodeApi otpCodeApi = OtpCodeApi.getCodeToHome(Activity_B650ToHome.this, sn, challengeCode);
        // networkCodeSuccessDealWithModel matches this tag to recognise the reply to this request.
        otpCodeApi.setTag("114");
        ApiClient.getRequestNoCache(Activity_B650ToHome.this, otpCodeApi);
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

    @Override
    public void networkCodeSuccessDealWithModel(Object back, String tag, int flag) {
        super.networkCodeSuccessDealWithModel(back, tag, flag);
        if (tag != null) {
            if (tag.equals("114")) {
                // If getModelFromNet returns null, no navigation happens and the user stays here
                // to enter the code again.
                OtpCodeApi.OtpCodeEntity codeToHome = OtpCodeApi.getModelFromNet(back);
                if (codeToHome != null) {
                    String staticpassword = codeToHome.getDypassword();

                    // The next screen reads the code under the key "staticpassword", so that key
                    // and the list keys must match what Activity_B650ToHomeCode asks for.
                    Intent intent = new Intent(Activity_B650ToHome.this, Activity_B650ToHomeCode.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    intent.putExtra("staticpassword", staticpassword);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    intent.putExtra("device", device);
                    startActivity(intent);
                    // Finishing after startActivity removes the challenge screen, so Back from the
                    // code screen does not return to it.
                    finish();
                }
            }
        }
    }

}
