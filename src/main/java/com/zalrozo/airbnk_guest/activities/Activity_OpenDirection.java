/*
 * Shows a static door opening-type screen whose only control is a back row that finishes the
 * activity, with its text resolved in the language stored in preferences.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;

public class Activity_OpenDirection extends AppCompatActivity {

    private LinearLayout llback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_door_open_type);
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lays content out under the status bar and asks for dark status bar icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        llback = (LinearLayout) findViewById(R.id.llback);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so wrapping the context here makes the layout's
        // resources load in the saved language.
        String lang_display = PrefUtils.getLanguage(newBase);
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase,lang_display));
    }
}
