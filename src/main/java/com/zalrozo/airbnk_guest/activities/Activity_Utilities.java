/*
 * Menu screen with three entries: one opens the device scan, one opens the permission help page,
 * and the back row closes the screen. The views are bound in initUIView before initView attaches
 * the click listeners, because those listeners need the fields to be set.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;

public class Activity_Utilities extends ZBaseActivity {

    LinearLayout search;
    LinearLayout view_permission;
    LinearLayout sharelock_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_utilities);
        super.onCreate(savedInstanceState);

        this.initUIView();
        // Only the light-status-bar flag is set, without layout-fullscreen, so this screen's
        // content is not drawn under the status bar.
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//深色状态栏字体
        getWindow().getDecorView().setSystemUiVisibility(flag);

        this.initView();
    }

    private void initUIView() {
        search = (LinearLayout) findViewById(R.id.search);
        view_permission = findViewById(R.id.view_permission);
        sharelock_back = findViewById(R.id.sharelock_back);
    }

    private void initView() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Activity_Utilities.this, Activity_ScanDevice.class);
                startActivity(intent);
            }
        });

        view_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_Utilities.this, Activity_helpPermissions.class);
                startActivity(intent);
            }
        });
        PrefUtils.getLanguage(this);
        sharelock_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }



}
