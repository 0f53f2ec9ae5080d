package com.zalrozo.airbnk_guest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrozo.airbnk_guest.activities.MyApp;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.fragments.Fragment_AirDevice;
import com.zalrozo.airbnk_guest.fragments.Fragment_Me;
import com.zalrozo.airbnk_guest.fragments.Fragment_MyDevice;
import com.zalrozo.wanney.library.adapter.TabFragmentPagerAdapter;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录成功界面: the three tabs, my devices, locks shared with me, and me. Every login ends here
 * with a cleared task.
 */
public class MainActivity extends ZBaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int[] icons = {R.drawable.selector_my_device, R.drawable.selector_air_device, R.drawable.selector_mine};

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;//两秒钟后将isExit赋值为false
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
        fragments.add(new Fragment_MyDevice());
        fragments.add(new Fragment_AirDevice());
        fragments.add(new Fragment_Me());
        titles.add(getString(R.string.act_main_tab_one));
        titles.add(getString(R.string.act_main_tab_two));
        titles.add(getString(R.string.act_main_tab_three));
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tabs take their titles from the adapter; the icons are set after, on the tabs it made.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(icons[i]);
        }
    }

    private static boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the login index: the first back press shows a toast, a second one within 2 s
        // leaves the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    private void exit() {
        if (!isExit) {
            isExit = true;
            XToastUtil.showToast(MainActivity.this,
                    MainActivity.this.getResources().getString(
                            R.string.toast_back_message)
            );
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            for (Activity activity : MyApp.getActivities()) {
                activity.finish();
            }
            apptohome();
        }
    }
    private void apptohome(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
