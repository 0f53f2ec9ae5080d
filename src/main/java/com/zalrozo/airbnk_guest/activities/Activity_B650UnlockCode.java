/*
 * Displays the response code passed in as the staticpassword extra and lets the user copy it to
 * the clipboard. onCreate reads the extras and calls initUIView, which binds the views and the
 * copy button, and the back listener is attached afterwards. This screen makes no network request
 * and opens no other screen.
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

/**
 * B650回家出房
 * 展示响应码，可复制
 */
public class Activity_B650UnlockCode extends ZBaseActivity {

    TextView tv_response_tip;
    TextView tv_response_time;
    Button btn_ok;
    LinearLayout back;
    private String sn, locktype, staticpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, and initUIView looks up views from it
        // afterwards.
        setContentView(R.layout.activity_b650unlockcode);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        staticpassword = intent.getStringExtra("staticpassword");
        initUIView();
        // back is only assigned inside initUIView, so this listener must be attached after that
        // call.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUIView() {
        back = findViewById(R.id.back);
        tv_response_tip = findViewById(R.id.tv_response_tip);
        tv_response_time = findViewById(R.id.tv_response_time);
        TextView tv_response_code = findViewById(R.id.tv_response_code);
        // The code is shown as received, with no grouping.
        tv_response_code.setText(staticpassword);
        Button btn_copy = findViewById(R.id.btn_copy_code);
        btn_copy.setOnClickListener(v -> {
            // Spaces are stripped from the shown code. The clipboard then gets the tip text, the
            // code (for example "12345678") and the time text on three lines.
            String str_code = tv_response_code.getText().toString().replace(" ", "");
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ResponseCode", tv_response_tip.getText() + "\n" + str_code + "\n" + tv_response_time.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(R.string.content_copied), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * These lifecycle overrides only defer to the base class and release nothing of their own.
     */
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

}
