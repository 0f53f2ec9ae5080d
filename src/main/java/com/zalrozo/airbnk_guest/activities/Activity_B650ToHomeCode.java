/*
 * Shows the response code received as the staticpassword extra and lets the user copy it with its
 * surrounding text. On confirmation it asks the server to switch the lock's mode. onCreate reads
 * the extras, and initUIView binds the views and both buttons. The confirm button calls
 * switchDeviceType(2), which sends an OtpCodeApi request tagged "112". When
 * networkCodeSuccessDealWithModel sees that tag, it shows a toast and opens Activity_B650Select
 * with the device and the four menu and feature lists, then closes this screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
 * 展示回家响应码，确认后通知服务器切换设备模式
 */
public class Activity_B650ToHomeCode extends ZBaseActivity {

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
        // The layout is set before the base onCreate, and initUIView below looks its views up
        // afterwards.
        setContentView(R.layout.activity_b650tohomecode);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        staticpassword = intent.getStringExtra("staticpassword");
        initDeviceData();
        initUIView();
        // This listener is attached after initUIView because back is only assigned there; set any
        // earlier, the field would still be null.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * As on the challenge screen, a missing extra leaves its field null instead of an empty list.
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
        // The code is shown exactly as received, without the four-character grouping used on the
        // hotel code screen.
        tv_response_code.setText(staticpassword);
        Button btn_copy = findViewById(R.id.btn_copy_code);
        btn_copy.setOnClickListener(v -> {
            // Spaces are removed before copying, so a grouped display still copies as one
            // continuous code. The clip has three lines: the tip text, the code (for example
            // "12345678"), then the time text.
            String str_code = tv_response_code.getText().toString().replace(" ", "");
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ResponseCode", tv_response_tip.getText() + "\n" + str_code + "\n" + tv_response_time.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(R.string.content_copied), Toast.LENGTH_SHORT).show();
        });
        Button btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(v -> {
            // The value 2 is passed unchanged to OtpCodeApi.switchDeviceMode as the requested
            // mode; the hotel code screen sends 1 for the same request.
            switchDeviceType(2);
        });

    }

    //请求服务器切换锁的类型
    private void switchDeviceType(int switchtype) {
        OtpCodeApi otp = OtpCodeApi.switchDeviceMode(Activity_B650ToHomeCode.this, sn, switchtype);
        // Both code screens tag the mode-switch request "112", and the success handler below
        // reacts only to that tag.
        otp.setTag("112");
        ApiClient.getRequestNoCache(Activity_B650ToHomeCode.this, otp);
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
                Toast.makeText(Activity_B650ToHomeCode.this, getString(R.string.two_259), Toast.LENGTH_SHORT).show();

                // Only the device and the four lists are forwarded; sn, locktype and
                // staticpassword are not passed to the selection screen.
                Intent intent = new Intent(Activity_B650ToHomeCode.this, Activity_B650Select.class);
                intent.putExtra("listCaidan", (Serializable) listCaidan);
                intent.putExtra("listGongneng", (Serializable) listGongneng);
                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                intent.putExtra("device", device);
                startActivity(intent);
                // Finishing removes this screen, so Back from the selection screen does not reopen
                // the code.
                finish();
            }
        }
    }

}
