/*
 * Menu screen with two ways to add a member to a lock: searching for a member, or copying members
 * via a list of locks. Each choice passes the lock details on and closes this screen, so going
 * back from the next screen skips it.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

public class Activity_GAddMember extends ZBaseActivity {
    LinearLayout btn_search_view;
    TextView btn_copy;
    LinearLayout llback;

    /**
     * lockSn and lockType come from the launching intent and are only passed on.
     */
    private String lockSn;
    private String lockType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_member_add);
        super.onCreate(savedInstanceState);
        initUIView();
        Intent intent = getIntent();
        lockSn = intent.getStringExtra("lockSn");
        lockType = intent.getStringExtra("lockType");

        btn_search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_GAddMember.this, Activity_GSearchMember.class);
                // The search screen reads the lock SN under the key "sn", not "lockSn".
                intent.putExtra("sn",lockSn);
                intent.putExtra("lockType",lockType);
                startActivity(intent);
                finish();
            }
        });

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_GAddMember.this, Activity_GLockList.class);
                // landlordId is forwarded unchanged from the intent that opened this screen.
                intent.putExtra("landlordId", getIntent().getStringExtra("landlordId"));
                intent.putExtra("lockSn", lockSn);
                startActivity(intent);
                finish();
            }
        });

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });

    }
    private void initUIView() {
        btn_search_view = (LinearLayout)findViewById(R.id.btn_search_view);
        btn_copy = (TextView)findViewById(R.id.btn_copy);
        llback = (LinearLayout) findViewById(R.id.llback);
    }
}
