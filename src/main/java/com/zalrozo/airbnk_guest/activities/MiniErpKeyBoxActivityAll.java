/*
 * Lists the activity records of one key box lock, filtered by a time window, by an activity state
 * chosen from three tabs and by a name typed into the search field. Each onStart, tab change,
 * search and date pick goes through getServerData, which posts a "113" request, and each reply
 * rebuilds the RecyclerView adapter from the parsed list. The window starts at 30 days before
 * creation and ends one day after it; the date dialog replaces both ends, and most requests move
 * the end to the current time. The bottom navigation swaps to the keys or settings screens,
 * forwarding the lock serial, device, page, row and box type.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.ActivityAllAdapter;
import com.zalrozo.airbnk_guest.baseUtils.DateRangeDialog;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;
import com.zalrozo.airbnk_guest.models.KeyItem;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.util.List;

public class MiniErpKeyBoxActivityAll extends ZBaseActivity {

    // 视图组件
    private RecyclerView rvActivityList;
    private TabLayout pageTabs;
    private ActivityAllAdapter activityAdapter;
    /**
     * A null reply keeps the previous list, which is null before the first reply arrives.
     */
    private List<KeyBoxLockApi.KeyBoxLockActivity> activityList;

    // 参数数据
    private String lockSn;
    private Mydevice device;
    private KeyItem keyItem;
    /**
     * Page and row are only forwarded to sibling screens; this screen's requests do not use them.
     */
    private int curpage = 1;
    private int currow = 1;
    private KeyBoxLockApi.KeyBoxType keyBoxType;
    /**
     * Query window in epoch milliseconds; every request except the date dialog's resets eTime to
     * now, while sTime changes only through the date dialog.
     */
    private long eTime;
    private long sTime;
    /**
     * -1 asks for all records, 1 for the second tab and 2 for the third.
     */
    private int activityState = -1;
    private String searchName;
    private  TextView tv_searchName;
    private TextView  tv_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minierpkeyboxactivityall);

        // 初始化Toolbar
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        pageTabs = findViewById(R.id.page_tabs);
        // 获取传递的数据
        device = (Mydevice) getIntent().getSerializableExtra("device");
        if (device != null) {
            lockSn = device.getSn();
        }
        keyItem = (KeyItem) getIntent().getSerializableExtra("keyItem");
        curpage = getIntent().getIntExtra("curpage", 1);
        currow = getIntent().getIntExtra("currow", 1);
        keyBoxType= (KeyBoxLockApi.KeyBoxType) getIntent().getSerializableExtra("keyBoxType");
        // For a creation time T the window runs from T minus 2,592,000,000 ms to T plus 86,400,000
        // ms; the L suffix makes the last multiplication long, since 2,592,000,000 would overflow
        // int.
        sTime =System.currentTimeMillis()- (30 * 24 * 60 * 60 * 1000L); // 30 days in milliseconds
        eTime=System.currentTimeMillis()+(24 * 60 * 60 * 1000L); // 1 day in milliseconds

        tv_searchName=(TextView)findViewById(R.id.et_search);
        // Read once at creation, so onStart and tab changes keep using this value until a search
        // or date pick reads the field again.
        searchName =tv_searchName.getText().toString();
        tv_search =(TextView)findViewById(R.id.tv_search);
        setClickListeners();

        // 初始化视图
        initViews();

        initBottomNavigation(bottomNav);
    }
    private void setClickListeners() {
        // 搜索按钮点击事件
        findViewById(R.id.tv_search).setOnClickListener(v -> {
           // Search always asks for all states (-1) instead of the selected tab's activityState.
           searchName = tv_searchName.getText().toString();
            eTime =System.currentTimeMillis();
            getServerData(sTime,eTime,-1,searchName);
        });

        findViewById(R.id.llseachdate).setOnClickListener(v ->{

            new DateRangeDialog(this, (startDate, endDate) -> {
                // -1 for either date means the dialog returned no date, which only shows a toast.
                if (startDate != -1 && endDate != -1) {

                   // Widens the chosen range: for chosen days S and E the query covers S minus one
                   // day up to E plus thirty days.
                   long    sTime1=  (startDate-(24 * 60 * 60 * 1000L));
                   long    eTime2=  (endDate+(30 * 24 * 60 * 60 * 1000L));
                    searchName=tv_searchName.getText().toString();
                    sTime =sTime1;
                    eTime=eTime2;
                    getServerData(sTime,eTime,-1,searchName);
                } else {
                    Toast.makeText(this,getString(R.string.toast_choose_time), Toast.LENGTH_SHORT).show();
                }
            }).show();
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the list refreshes with the window ending now.
        eTime =System.currentTimeMillis();
        getServerData( sTime, eTime, activityState,searchName);
    }
    private void getServerData(long startTime,long endTime,int activityState,String searchname) {
        KeyBoxLockApi keyboxapi = KeyBoxLockApi.getSearchlockkeyboxActivitylist(this,lockSn, activityState, startTime, endTime,searchname);
        keyboxapi.setTag("113");
        ApiClient.postRequestNoCache(this,keyboxapi);
    }
    private void initViews() {
        // 设置Tab标签
        String currentLanguage;
        // Language code 1 selects Chinese labels and any other value selects English; both lists
        // split into three tabs, matching positions 0 to 2 in the listener below.
        if (Utils.getCurrentLanguage(this) == 1) {
            currentLanguage = "所有记录,借/还,钥匙状态";
        }else{
            currentLanguage = "All Activity, Check out/Return,Key Change";
        }
        // Setup tabs from the comma-separated label list
        String[] channelNames = currentLanguage.split(",");

        // Clearing first keeps the tab count at three if initViews runs again.
        pageTabs.removeAllTabs();
        for (int i = 0; i < channelNames.length; i++) {
            TabLayout.Tab tab = pageTabs.newTab().setText(channelNames[i]);
            tab.setCustomView(R.layout.tab_custom_item);
            pageTabs.addTab(tab);
        }

        // 设置Tab点击监听器
        pageTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                tab.getText().toString();
                if (position==0) {
                    activityState=-1;
                } else if (position==1) {
                    activityState=1;
                }else{
                    activityState=2;
                }
                // Each selection queries again at once with the new state.
                eTime =System.currentTimeMillis();
                getServerData( sTime, eTime, activityState,searchName);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // 默认选中第一个Tab
        pageTabs.selectTab(pageTabs.getTabAt(0));



        // 设置RecyclerView
        rvActivityList = findViewById(R.id.rv_activity_list);
        // No adapter is attached here; one is attached only when a reply arrives.
        rvActivityList.setLayoutManager(new LinearLayoutManager(this ));

    }



    @Override
    public void networkCodeSuccessDealWithModel(Object json, String tag, int what) {
        super.networkCodeSuccessDealWithModel(json, tag, what);
        if (tag != null) {
            if("113".equals(tag)) {
                if ((String) json != null) {
                    activityList = KeyBoxLockApi.getKeyBoxLockActivityInfoFromNet(json).getKeyBoxLockActivity();
                }
                // A new adapter is built for each reply instead of updating the old one.
                activityAdapter = new ActivityAllAdapter(this, activityList);
                rvActivityList.setAdapter(activityAdapter);
            }

        }
    }
    private void initBottomNavigation(BottomNavigationView bottomNav) {
        // The listener is set only after this call, so marking the current item does not navigate.
        bottomNav.setSelectedItemId(R.id.nav_activity);
        bottomNav.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.nav_keys) {
                // Navigate to Mini ERP Activity
                Intent intent = new Intent(this, MiniErpMainActivity.class);
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                intent.putExtra("curpage",curpage);
                intent.putExtra("currow",currow);
                startActivity(intent);
                finish(); // Close current activity
                return true;
            } else if (itemId == R.id.nav_activity) {
                // Currently in activity log
                return true;
            } else if (itemId == R.id.nav_settings) {
                // Navigate to box settings
                Intent intent = new Intent(this, MiniErpBoxSettingsActivity.class);
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                intent.putExtra("curpage",curpage);
                intent.putExtra("currow",currow);
                intent.putExtra("keyBoxType",keyBoxType);
                startActivity(intent);
                finish(); // Close current activity
                return true;
            }
            return false;
        });
    }

}
