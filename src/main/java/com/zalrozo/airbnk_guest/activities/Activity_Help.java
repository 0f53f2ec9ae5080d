/*
 * Shows a static help screen with a back button that simply closes it. When
 * Utils.getCurrentLanguage reports 1, the three tab images are replaced with their _zh drawables;
 * otherwise the layout's own images stay. attachBaseContext wraps the base context with the
 * language saved in PrefUtils before onCreate runs, so resources load in that language.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;

public class Activity_Help extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
        super.onCreate(savedInstanceState);
        // Lays content out under the status bar and asks for dark status-bar icons on a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ImageView help_back = (ImageView) this.findViewById(R.id.help_back);
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any other language code keeps the default tab images declared in the layout.
        if (Utils.getCurrentLanguage(this) == 1){
            ImageView img_tab1 = (ImageView) this.findViewById(R.id.img_tab1);
            img_tab1.setImageDrawable(this.getResources().getDrawable(R.drawable.my_device_zh));

            ImageView img_tab2 = (ImageView) this.findViewById(R.id.img_tab2);
            img_tab2.setImageDrawable(this.getResources().getDrawable(R.drawable.addlock_zh));

            ImageView img_tab3 = (ImageView) this.findViewById(R.id.img_tab3);
            img_tab3.setImageDrawable(this.getResources().getDrawable(R.drawable.share_qrcode_zh));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup on this screen already uses the stored
        // language.
        String language = PrefUtils.getLanguage(newBase);
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, language));
    }
}
