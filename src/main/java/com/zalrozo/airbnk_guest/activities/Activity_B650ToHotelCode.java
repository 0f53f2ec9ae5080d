/*
 * Shows the server-issued code split into groups of four characters. On confirmation it asks the
 * server to switch the lock's mode with the value 1. onCreate reads the extras, and initUIView
 * formats the code and wires the confirm button. switchDeviceType then sends an OtpCodeApi request
 * tagged "112". A success callback with that tag shows a toast, opens Activity_B650Select with the
 * device and the four lists, and closes this screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * B650回家出房
 * 分组展示响应码，确认后通知服务器切换设备模式
 */
public class Activity_B650ToHotelCode extends ZBaseActivity {

    TextView tv_response_tip;
    TextView tv_response_time;
    Button btn_ok;
    LinearLayout back;
    private String sn, locktype, staticpassword;
    private Mydevice device;
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b650tohotelcode);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        staticpassword = intent.getStringExtra("staticpassword");
        initDeviceData();
        initUIView();
        // The listener comes after initUIView because that is where back gets its view; before
        // that the field is null.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A missing extra turns its field into null, replacing the empty list from the initializer.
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
        back = findViewById(R.id.back);
        tv_response_tip = findViewById(R.id.tv_response_tip);
        tv_response_time = findViewById(R.id.tv_response_time);
        TextView tv_response_code = findViewById(R.id.tv_response_code);
        // staticpassword must be non-null here, since the loop below reads its length.
        String str_staticpassword = staticpassword;
        String str_code = "";
        //每4位一组，用空格分隔
        while (str_staticpassword.length() > 4) {
            String s = str_staticpassword.substring(0, 4);
            str_code = str_code + s;
            str_code = str_code + " ";
            str_staticpassword = str_staticpassword.substring(4);
        }
        str_code = str_code + str_staticpassword;
        tv_response_code.setText(str_code);
        Button btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(v -> {
            // Mode value 1 goes to switchDeviceMode; the home code screen sends 2 in the same
            // request.
            switchDeviceType(1);
        });
    }

    //请求服务器切换锁的类型
    private void switchDeviceType(int switchtype) {
        OtpCodeApi otp = OtpCodeApi.switchDeviceMode(Activity_B650ToHotelCode.this, sn, switchtype);
        // The tag "112" is what networkCodeSuccessDealWithModel checks before showing the toast
        // and moving on.
        otp.setTag("112");
        ApiClient.getRequestNoCache(Activity_B650ToHotelCode.this, otp);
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
            if (tag.equals("112")) {
                Toast.makeText(Activity_B650ToHotelCode.this, getString(R.string.two_259), Toast.LENGTH_SHORT).show();

                // Only the device and the four lists are forwarded to the selection screen.
                Intent intent = new Intent(Activity_B650ToHotelCode.this, Activity_B650Select.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("device", device);
                startActivity(intent);
                // Finishing keeps Back from the selection screen from returning to this code.
                finish();
            }
        }
    }

}
