/*
 * Presents a single lock-use request, showing the requester's name and start and end times, with
 * agree and refuse buttons. onCreate pulls the request fields from Intent extras and sets both
 * buttons to post OperateLockApplyMessageApi for the same lockSn and id. The final argument is 0
 * on agree and 1 on refuse. Both posts use tag "124", and the success callback closes the activity
 * when it sees that tag.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.OperateLockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_OperateLockApplyMessage1 extends ZBaseActivity {

    private static final String TAG = "airbnk";
    TextView tv_sTime, tv_eTime;
    private String lockSn;
    private String id_2;
    TextView title;
    Button tv_agree;
    Button tv_refuse;
    LinearLayout sharelock_back;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operatelockapplymessage);
        super.onCreate(savedInstanceState);
        // Binding happens right after setContentView, since the code below writes into these
        // views.
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Intent intent = getIntent();
        String sTime = intent.getStringExtra("sTime");
        String eTime = intent.getStringExtra("eTime");
        lockSn = intent.getStringExtra("lockSn");
        id_2 = intent.getStringExtra("id");
        userName = intent.getStringExtra("userName");
        // 时间以分钟为单位
        tv_sTime.setText(sdf.format(new Date(Long.parseLong(sTime) * 60 * 1000)));
        tv_eTime.setText(sdf.format(new Date(Long.parseLong(eTime) * 60 * 1000)));
        title.setText(userName);
        tv_agree = (Button) findViewById(R.id.agree);
        tv_refuse = (Button) findViewById(R.id.refuse);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post happens only if ButtonUtils.isFastDoubleClick returns false for
                // R.id.agree, and the last argument 0 signals agreement.
                if (!ButtonUtils.isFastDoubleClick(R.id.agree)){
                    OperateLockApplyMessageApi operateLockApplyMessageApi = OperateLockApplyMessageApi.operateLockApplyMessage(Activity_OperateLockApplyMessage1.this, lockSn, id_2, 0);
                    operateLockApplyMessageApi.setTag("124");
                    ApiClient.postRequestNoCache(Activity_OperateLockApplyMessage1.this,operateLockApplyMessageApi);
                }
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is identical to the agree handler except for the last argument 1. Because
                // the tag is shared, success on either button ends the activity.
                if (!ButtonUtils.isFastDoubleClick(R.id.refuse)){
                    OperateLockApplyMessageApi operateLockApplyMessageApi = OperateLockApplyMessageApi.operateLockApplyMessage(Activity_OperateLockApplyMessage1.this, lockSn, id_2, 1);
                    operateLockApplyMessageApi.setTag("124");
                    ApiClient.postRequestNoCache(Activity_OperateLockApplyMessage1.this,operateLockApplyMessageApi);
                }
            }
        });
        sharelock_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUIView() {
        tv_sTime = findViewById(R.id.sTime);
        tv_eTime = findViewById(R.id.eTime);
        tv_agree = findViewById(R.id.agree);
        tv_refuse = (Button) findViewById(R.id.refuse);
        sharelock_back = (LinearLayout) findViewById(R.id.sharelock_back);
        title = (TextView) findViewById(R.id.record_title);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String tag, int code) {
        super.networkCodeSuccessDealWithModel(obj, tag, code);
        // Success with tag "124" closes the screen. The failure override adds nothing beyond the
        // base class call.
        if (tag!=null&&tag.equals("124")){
            finish();
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
    }
}
