/*
 * Shows the outcome of a lock settings recovery, with success or failure chosen by the "result"
 * extra. On failure it shows the optional "resultCode" text and offers two actions: a user-guide
 * page in WebActivity, and a retry that posts event 10017 and closes this screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import org.greenrobot.eventbus.EventBus;

public class Activity_LResetResult extends ZBaseActivity {

    LinearLayout llbak;
    ImageView imgTag;
    TextView tvTitle;
    TextView tvResultCode;
    Button btnHow;
    Button btnRecover;
    private boolean isSuccess;

    String resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_lock_recover_failed);
        super.onCreate(savedInstanceState);

        initUIView();
        // A missing extra defaults to false, so this screen shows the failure layout unless
        // success is stated explicitly.
        isSuccess = getIntent().getBooleanExtra("result", false);
        resultCode = getIntent().getStringExtra("resultCode");
        initView();
        initClick();
    }

    private void initUIView() {
        llbak = (LinearLayout) findViewById(R.id.llback);
        imgTag = (ImageView) findViewById(R.id.img_tag);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnHow = (Button) findViewById(R.id.btn_how);
        btnRecover = (Button) findViewById(R.id.btn_recover);
        tvResultCode = (TextView) findViewById(R.id.tv_result_code);
    }

    private void initView() {
        llbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The guide and retry buttons exist only for failure; on success they are GONE and take no
        // space.
        btnRecover.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        btnHow.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

        if (isSuccess) {
            tvTitle.setText(R.string.note_recover_settings_success);
            this.setTitle(R.string.note_recover_success_title);
            imgTag.setImageDrawable(getDrawable(R.drawable.delsuccess));
        } else {
            // The code is appended to the localized prefix. A missing code sets the view to
            // INVISIBLE rather than GONE, so the layout keeps its space.
            if(resultCode!=null){
                tvResultCode.setVisibility(View.VISIBLE);
                String resultCodeString = getResources().getString(R.string.errcode_result_code)+resultCode;
                tvResultCode.setText(resultCodeString);
            }else{
                tvResultCode.setVisibility(View.INVISIBLE);
            }
            tvTitle.setText(R.string.note_recover_settings_failed);
            this.setTitle(R.string.note_recover_failed_title);
            imgTag.setImageDrawable(getDrawable(R.drawable.delfailure));
        }
    }

    private void initClick() {
        btnHow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = null;
                // A language value of 1 selects the first guide page, and any other value selects
                // the second.
                int language = Utils.getCurrentLanguage(Activity_LResetResult.this);

                url = language == 1 ? "https://guide.example/lock/ch/index.html" : "https://guide.example/lock/en/index.html";
                Intent intent = new Intent(Activity_LResetResult.this, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getResources().getString(R.string.frag_user_guide_title));
                startActivity(intent);
            }
        });

        btnRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry is delegated through the event bus with request code 10017 to whichever
                // screen subscribes; this screen does not retry by itself.
                EventBus.getDefault().post(new ZEventEntity(10017));
                finish();
            }
        });
    }
}
