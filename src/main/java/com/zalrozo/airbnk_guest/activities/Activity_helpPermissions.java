/*
 * Static help page that shows one picture chosen by the current language and two numbered tips.
 * The "1." and "2." prefixes are added in code to the tip strings from resources. The stored app
 * language is applied in attachBaseContext before any of these resources are loaded.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;

public class Activity_helpPermissions extends ZBaseActivity {
    private ImageView imageView1;
    LinearLayout about_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_permissions);
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;//黑色字体
        getWindow().getDecorView().setSystemUiVisibility(flag);
        LinearLayout backTop = findViewById(R.id.about_back);
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView1 = findViewById(R.id.imageViewpic1);

        imageView1.setVisibility(View.VISIBLE);
       // getCurrentLanguage returning 1 selects the _ch picture, and any other value selects the
       // _en picture.
       if(Utils.getCurrentLanguage(this) == 1){
            imageView1.setImageResource(R.drawable.w_help_p_ch);
        }else{
            imageView1.setImageResource(R.drawable.w_help_p_en);
        }

        TextView tvopenble = findViewById(R.id.tvopenble);
        // Each tip view is looked up and only filled if the layout has it.
        if (tvopenble != null){
            tvopenble.setText("1."+getResources().getString(R.string.Lopenbletips));
        }

        TextView tvpermissions = findViewById(R.id.tvpermissions);
        if (tvpermissions != null){
            tvpermissions.setText("2."+getResources().getString(R.string.LViewDevicePermission));
        }

        LinearLayout back = findViewById(R.id.about_back);
        // This is the same about_back view as above. setOnClickListener keeps only the latest
        // listener, so this one replaces the earlier one, and both finish the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Wraps the base context in the language stored in preferences, so the picture choice and the
     * tip strings follow that setting.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //当前app的默认语言
        String newLanguage = PrefUtils.getLanguage(newBase);
        Context context = LanguageUtil.attachBaseContext(newBase, newLanguage);
        super.attachBaseContext(context);
    }
}
