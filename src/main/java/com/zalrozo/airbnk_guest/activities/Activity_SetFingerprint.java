/*
 * Shows one fingerprint's id and name, read from intent extras, and offers rename and delete.
 * Deleting passes the extras to Activity_ControllerDeviceConnecting with operation type 3 and
 * closes this screen. Renaming opens Activity_ModifyFingerprintName for a result and closes this
 * screen when that returns data. loadData runs at creation and again on every resume, and bus
 * events can reload or close the screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_SetFingerprint extends ZBaseActivity {
    LinearLayout back;
    Button btn_delete;

    TextView tvId;
    TextView tvName;
    private String id_2;
    private String fingerPrintId;
    private String snInfo;
    private String appKey;
    private String name;
    private boolean network;
    private Mydevice device;

    private String sn;
    private int type;
    View fName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fingerprint_settings);
        super.onCreate(savedInstanceState);

        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
    }

    private void initUIView() {
        tvId = findViewById(R.id.tv_id);
        tvName = findViewById(R.id.tv_name);
        back = findViewById(R.id.back);
        btn_delete = findViewById(R.id.delete_info_confirm);
        fName = findViewById(R.id.view_fname);
    }

    private void initView() {
        sn = getIntent().getStringExtra("sn");
        // Defaults to 1 when absent and is passed unchanged to both follow-up screens.
        type = getIntent().getIntExtra("type",1);
        id_2 = getIntent().getStringExtra("id");
        fingerPrintId = getIntent().getStringExtra("fingerPrintId");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        tvId.setText(fingerPrintId);
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        // The device object arrives through Java serialization and is forwarded as it is to the
        // connecting screen.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              deleteAction();
            }
        });
        fName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Activity_SetFingerprint.this, Activity_ModifyFingerprintName.class);
                it.putExtra("sn", sn);
                it.putExtra("type",type);
                it.putExtra("id",id_2);
                it.putExtra("name",name);
                // Request code 555 ties this launch to onActivityResult; mark is fixed at 1 on
                // this path.
                it.putExtra("mark",1);
                startActivityForResult(it,555);
            }
        });
        // Defaults to true when the intent carries no "network" extra.
        network = getIntent().getBooleanExtra("network", true);
        // Together with the call in onResume, loadData runs twice when the screen first appears.
        loadData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity zEventEntity) {
        handleEvent(zEventEntity);
        // Codes 100040 and 10015 reload, 10016 and 10007 close the screen, and any other code only
        // goes through handleEvent.
        if (zEventEntity.requestCode == 100040) {
            loadData();
        } else if (zEventEntity.requestCode == 10015) {
            loadData();
        } else if (zEventEntity.requestCode == 10016){
            finish();
        } else if (zEventEntity.requestCode == 10007){
            finish();
        }
    }


    /**
     * The key read as "appKey" is forwarded under "appKey1". Calling finish() removes this screen,
     * so leaving the connecting screen does not return here.
     */
    private void deleteAction() {
        Intent it = new Intent(this, Activity_ControllerDeviceConnecting.class);
        it.putExtra("snInfo", snInfo);
        it.putExtra("appKey1", appKey);
        it.putExtra("operateType", 3);
        it.putExtra("sn", sn);
        it.putExtra("type",type);
        it.putExtra("fingerPrintId",fingerPrintId);
        it.putExtra("id", id_2);
        it.putExtra("device", device);
        startActivity(it);
        finish();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after the rename screen closes
        // without data.
        loadData();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return that carries data closes this screen whatever the result code; a null data
        // intent keeps it open.
        if (requestCode == 555 && data != null) {
            finish();
        }
    }
}
