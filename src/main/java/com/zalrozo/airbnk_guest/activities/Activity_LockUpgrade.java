/*
 * Shows the upgrade screen for the lock in the "lockSn" extra; the button is enabled only when the
 * "isNeedUpgrade" extra is true. Pressing it requests the lock's secret info under tag "111". When
 * the response yields an entity, the activity opens Activity_LockUpgrading with that entity and
 * the serial, then finishes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 锁升级
 */


public class Activity_LockUpgrade extends ZBaseActivity {

    Button btnUpgrade;
    private String lockSn;

    private boolean isNeedUpgrade;

    LinearLayout back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.m_activity_lock_upgrade);
        super.onCreate(savedInstanceState);
        btnUpgrade = (Button)findViewById(R.id.btn_upgrade);
        lockSn = getIntent().getStringExtra("lockSn");
        // A missing extra reads as false, which leaves the upgrade button disabled.
        isNeedUpgrade = getIntent().getBooleanExtra("isNeedUpgrade", false);
        initView();
        setTitle(R.string.act_lock_setting_update_title);

    }

    private void initView(){
        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnUpgrade.setEnabled(isNeedUpgrade);
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are ignored, so a burst of presses sends one secret request.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_upgrade)){
                    SecretInfoApi secretKey = SecretInfoApi.getSecretKey(Activity_LockUpgrade.this, lockSn, null);
                    secretKey.setTag("111");
                    ApiClient.getRequestNoCache(Activity_LockUpgrade.this, secretKey);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        handleEvent(event);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object response, String tag, int whichRequest) {
        super.networkCodeSuccessDealWithModel(response, tag, whichRequest);
        if (tag.equals("111")) {
            SecretInfoApi.SecretInfoEntity secretEnt = SecretInfoApi.getModelFromNet(response);
            // If the response cannot be turned into an entity, the screen stays open with no
            // message.
            if (secretEnt != null){
                Intent intent = new Intent(Activity_LockUpgrade.this, Activity_LockUpgrading.class);
                intent.putExtra("secretInfoEnt", secretEnt);
                intent.putExtra("lockSn", lockSn);
                startActivity(intent);
                // Finishing takes this screen off the back stack, so leaving the upgrade flow does
                // not return here.
                finish();
            }
        }


    }


}
