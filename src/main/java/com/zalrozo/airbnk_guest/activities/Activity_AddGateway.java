package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

/**
 * First step of putting a WiFi gateway on the network. A gateway scanned from a QR code (mark 1)
 * gets its name here first; one reached from its settings (mark 2) keeps its name. Both then see
 * how to put the gateway in configuration mode, and the confirm button hands everything on to
 * Activity_AddGatewaying.
 */
public class Activity_AddGateway extends ZBaseActivity {
    private String sn;
    private int mark;
    private String name;
    private String wifissid;
    private String deviceType;
    private String hardwareversion;
    private String firmwareversion;
    private String bleconfig;
    private String snInfo;
    private String appKey;
    private EditText modify_gateway_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        mark = intent.getIntExtra("mark", 1);
        name = intent.getStringExtra("name");
        wifissid = intent.getStringExtra("wifissid");
        deviceType = intent.getStringExtra("deviceType");
        hardwareversion = intent.getStringExtra("hardwareversion");
        firmwareversion = intent.getStringExtra("firmwareversion");
        bleconfig = intent.getStringExtra("bleconfig");
        snInfo = intent.getStringExtra("snInfo");
        appKey = intent.getStringExtra("appKey");
        if (mark == 1) {
            setContentView(R.layout.activity_add_wifigateway_bindname);
            super.onCreate(savedInstanceState);
            initBindNameView();
        } else {
            setContentView(R.layout.activity_add_wifigateway);
            super.onCreate(savedInstanceState);
            initConfigView();
        }
    }

    private void initBindNameView() {
        TextView title = findViewById(R.id.title);
        title.setText(getResources().getString(R.string.two_81));
        modify_gateway_name = findViewById(R.id.modify_gateway_name);
        modify_gateway_name.setHint(getResources().getString(R.string.two_82));
        Button btn_config = findViewById(R.id.btn_config);
        btn_config.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void initConfigView() {
        TextView title = findViewById(R.id.title);
        title.setText(getResources().getString(mark == 2 ? R.string.two_94 : R.string.two_81));
        // The picture shows how to put the W100 gateway in configuration mode.
        SimpleDraweeView img_w100config = findViewById(R.id.img_w100config);
        img_w100config.getHierarchy().setPlaceholderImage(R.drawable.w100config);
        findViewById(R.id.confirmAddGateway).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.btn_config) {
            if (modify_gateway_name.getText().toString().trim().length() == 0) {
                XToastUtil.showToast(this, R.string.toast_lock_name_is_empty);
                return;
            }
            name = modify_gateway_name.getText().toString().trim();
            setContentView(R.layout.activity_add_wifigateway);
            initConfigView();
        } else if (v.getId() == R.id.confirmAddGateway) {
            Intent intent = new Intent(this, Activity_AddGatewaying.class);
            intent.putExtra("sn", sn);
            intent.putExtra("mark", mark);
            intent.putExtra("name", name);
            intent.putExtra("wifissid", wifissid);
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("hardwareversion", hardwareversion);
            intent.putExtra("firmwareversion", firmwareversion);
            // Activity_AddGatewaying reads this value under "bleconifg".
            intent.putExtra("bleconifg", bleconfig);
            intent.putExtra("snInfo", snInfo);
            intent.putExtra("appKey", appKey);
            startActivityForResult(intent, 666);
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the WiFi step, this screen closes too, and the device list that started it
        // reloads.
        if (requestCode == 666) {
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }
    }
}
