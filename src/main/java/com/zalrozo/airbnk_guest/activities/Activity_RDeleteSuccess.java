/*
 * Shows a code from the "code" Intent extra with its characters spread apart, on a screen whose
 * back control closes it.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

public class Activity_RDeleteSuccess extends ZBaseActivity {

    LinearLayout llback;
    private String code;
    TextView tvCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.m_activity_delete_code_failed);
        super.onCreate(savedInstanceState);
        tvCode = ((TextView) findViewById(R.id.tv_code));
        code = this.getIntent().getStringExtra("code");

        llback = (LinearLayout) findViewById(R.id.llback);

        initView();
    }


    private void initView() {
        // The back listener is attached only when the layout holds an llback view.
        if(llback != null){
            llback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Without a "code" extra, tv_code keeps whatever text the layout gives it.
        if(code !=null) {
            tvCode.setText(getTempKeyShow(code));
        }
    }

    // Separates the characters of the key with single spaces for display
    private String  getTempKeyShow(String temKey){
        char[] key = temKey.toCharArray();

        String  tempKeyShow ="";
        // A space goes before every character except the first, so "ab12" becomes "a b 1 2" and an
        // empty string stays "".
        for (int i = 0; i < key.length; i++) {
            if (i == 0) {
                tempKeyShow+=key[i];
            } else {
                tempKeyShow+=" "+key[i];
            }

        }

        return tempKeyShow;
    }
}
