/*
 * Shows the keys hung in one key box, one page and row at a time, and lets the user add, check out
 * or otherwise operate each hook. Each time the screen starts, it asks the server for the box's
 * mode. A mode of 0 opens the setup screen; any other mode triggers a full info load, whose
 * response fills listmap, the page and row limits and the tabs. Selecting a tab writes curpage or
 * currow and calls selectdata, which filters listmap into the adapter. Every request carries a
 * string tag, the two network callbacks route responses by that tag, and each hook operation
 * reloads the whole box on success.
 */
package com.zalrozo.airbnk_guest.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.KeyAdapter;
import com.zalrozo.airbnk_guest.baseUtils.CheckoutKeyDialog;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.InputTextDialog;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;
import com.zalrozo.airbnk_guest.models.KeyItem;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiniErpMainActivity extends ZBaseActivity {
    private static final Log log = LogFactory.getLog(MiniErpMainActivity.class);

    private TabLayout pageTabs;
    private TabLayout rowTabs;
    private Button btn_key_hook;
    private KeyAdapter keyAdapter;
    /**
     * Serial of the device passed in the "device" extra; it stays null when no device was passed,
     * and it is sent with every request and to every screen opened from here.
     */
    private String lockSn;
    private Mydevice device;
    /**
     * Last parsed response of the "113" request; it is null until that response arrives, and it is
     * handed as-is to the map screen.
     */
    KeyBoxLockApi.KeyBoxLockInfo keyBoxLockInfo;
    /**
     * Hook entries of the whole box across all pages and rows. The list starts empty, so filtering
     * before the first load shows an empty list, and every "113" response replaces it.
     */
    List<KeyBoxLockApi.KeyBoxLockMap> listmap;
    private ActivityResultLauncher<Intent> erpMapLauncher;

    /**
     * Highest page and row numbers seen in the box's type numbers. They start at 1, are only
     * raised by each "113" response and never lowered, and they size the tab strips.
     */
    private int maxpage=1;
    private int maxrow=1;
    /**
     * 1-based page and row currently shown. Tab position p maps to value p+1, so these must stay
     * within 1..maxpage and 1..maxrow for getTabAt to find a tab.
     */
    private int curpage=1;
    private int currow=1;
    /**
     * True until the first successful "113" response builds the tabs. After that, reloads only
     * refilter and do not rebuild the tab strips or add more listeners.
     */
    private boolean IsNewLoadDate=true;

    /**
     * False while the last hook operation came from the checkout dialog, which suppresses the
     * success toast for that "115" response.
     */
    private boolean isShowTip = true;
    private KeyBoxLockApi.KeyBoxType keyBoxType;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_main);
        IsNewLoadDate=true;
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. The map screen returns a chosen page and row, and selecting those
        // tabs fires the tab listeners, which refresh the list.
        erpMapLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            curpage = data.getIntExtra("curpage", 1);
                            currow = data.getIntExtra("currow", 1);
                            pageTabs.selectTab(pageTabs.getTabAt(curpage - 1));
                            rowTabs.selectTab(rowTabs.getTabAt(currow - 1));
                        }
                    }
                }
        );
        // 初始化视图
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        pageTabs = findViewById(R.id.page_tabs);
        rowTabs = findViewById(R.id.row_tabs);
        RecyclerView keyRecyclerView = findViewById(R.id.key_recycler_view);
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        btn_key_hook = findViewById(R.id.btn_key_hook);


        // 获取设备信息
        device = (Mydevice) getIntent().getSerializableExtra("device");
        // The starting page and row can come from the launching screen and default to 1, so
        // returning from a sibling screen restores the position.
        curpage=getIntent().getIntExtra("curpage",1);
        currow=getIntent().getIntExtra("currow",1);
        if (device != null) {
            lockSn = device.getSn();
        }
        listmap=new ArrayList<>();

        // 设置 Toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        setClickListeners();
        // 初始化组件
        initBottomNavigation(bottomNav);
        initRecyclerView(keyRecyclerView);

    }

    private void setClickListeners() {
        // Opens the map screen with the current position and the box limits; its result comes back
        // through erpMapLauncher.
        findViewById(R.id.btn_mini_map).setOnClickListener(v -> {
            Intent intent = new Intent(MiniErpMainActivity.this, MiniErpMapActivity.class);
            intent.putExtra("lockSn", lockSn);
            intent.putExtra("curpage",curpage);
            intent.putExtra("currow",currow);
            intent.putExtra("device", device);
            intent.putExtra("maxpage",maxpage);
            intent.putExtra("maxrow",maxrow);
            intent.putExtra("keyBoxLockInfo", keyBoxLockInfo);
            erpMapLauncher.launch(intent);

        });

    }

    // 生命周期方法
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the setup or details screen, so the mode
        // check and the data reload repeat each time the screen becomes visible. The response
        // handlers dismiss this loading dialog.
        LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.network_loading_tips));
        getKeyBoxModeType();
    }

    /**
     * 获取服务器keybox的模式类型
     */
    private void getKeyBoxModeType() {
        // The response, tagged "111", is routed in networkCodeSuccessDealWithModel. This local
        // variable shadows the keyBoxLockInfo field.
        KeyBoxLockApi keyBoxLockInfo = KeyBoxLockApi.getKeyBoxModelTpye(this, lockSn);
        keyBoxLockInfo.setTag("111");
        ApiClient.postRequestNoCache(this, keyBoxLockInfo);
    }

    private void getServerData() {
        // Loads the full box info. The "113" response rebuilds listmap and the limits, then
        // refilters the visible hooks.
        LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.network_loading_tips));
        KeyBoxLockApi keyBoxLockInfo = KeyBoxLockApi.getKeyBoxLockInfo(this, lockSn);
        keyBoxLockInfo.setTag("113");
        ApiClient.postRequestNoCache(this, keyBoxLockInfo);
    }

    /**
     * 初始化标签
     */
    @SuppressLint("SetTextI18n")
    private void initTabs(TabLayout mypageTabs, TabLayout myrowTabs, List<KeyBoxLockApi.KeyBoxTypeNumber> keyBoxTypeNumbers) {
        // 设置页签
        String[] pages = new String[maxpage]; // 创建一个字符串数组用于存储页码
        // Rebuilds both tab strips from maxpage and maxrow. With up to 5 pages each label is "Page
        // N". With more, the first two keep "Page N" and the rest shorten to "P N"; for example,
        // maxpage 7 gives Page 1, Page 2, P 3 through P 7.
        mypageTabs.removeAllTabs();
        if (maxpage <= 5) {
            for (int i = 1; i <= maxpage; i++) {
                pages[i - 1] = "Page " + i; // 填充字符串数组
            }
        } else {
            for (int i = 1; i <= 2; i++) {
                pages[i - 1] = "Page " + i; // 前两页为 "Page N" 格式
            }
            for (int i = 3; i <= maxpage; i++) {
                pages[i - 1] = "P " + i; // 其余页为 "P N" 格式
            }
        }
        int tabindex=0;
        for (String page : pages) {
            TabLayout.Tab tab = mypageTabs.newTab().setText(page);
            // The layout depends on the page count. More than 5 pages uses a big layout for the
            // first two tabs and a small one for the rest. 2 and 4 pages have their own layouts.
            // 1, 3 or 5 pages fall back to tab_custom_item, where the text is set only on the tab
            // itself.
            if(maxpage>5){
                if(tabindex<=1) {
                    tab.setCustomView(R.layout.page_tab_big); // 创建 Page_N 风格的按钮
                }else{
                    tab.setCustomView(R.layout.page_tab_tab_small); // 创建 PN 风格的按钮
                }
                ((TextView) tab.getCustomView()).setText(page); // 设置文字
            }else if (maxpage==2){
                tab.setCustomView(R.layout.page_tab_large); // 创建 Page_N 风格的按钮
                ((TextView) tab.getCustomView()).setText(page); // 设置文字
            }else if (maxpage==4){
                tab.setCustomView(R.layout.page_tab_large4); // 创建 Page_N 风格的按钮
                ((TextView) tab.getCustomView()).setText(page); // 设置文字
            } else {
                tab.setCustomView(R.layout.tab_custom_item);
            }
            mypageTabs.addTab(tab);
            tabindex++;
        }
        // Added after the tabs, so the automatic selection of the first added tab does not call
        // selectdata.
        mypageTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tab.getText().toString();
                curpage=position+1;
                selectdata();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting the stored page fires onTabSelected only if it differs from the tab already
        // selected. For page 1, onTabReselected fires instead, which is why the caller runs
        // selectdata itself afterwards.
        mypageTabs.selectTab(mypageTabs.getTabAt(curpage-1));

        // 设置行签
        myrowTabs.removeAllTabs();
        // Row labels are always "Row N" with the same layout; for example, maxrow 3 gives Row 1 to
        // Row 3.
        String[] rows = new String[maxrow]; // 创建一个字符串数组用于存储行名
        for (int i = 1; i <= maxrow; i++) {
            rows[i-1] = "Row " + i; // 填充字符串数组
        }
        for (String row : rows) {
            TabLayout.Tab tab = myrowTabs.newTab().setText(row);
            tab.setCustomView(R.layout.tab_custom_item);
            myrowTabs.addTab(tab);
        }
        myrowTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                currow=position+1;
                selectdata();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        myrowTabs.selectTab(myrowTabs.getTabAt(currow-1));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initRecyclerView(RecyclerView recyclerView) {
        // The adapter is created once here; selectdata later submits new lists to it and sets its
        // click listener.
        keyAdapter = new KeyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(keyAdapter);
        recyclerView.setHasFixedSize(true);

    }

    private void initBottomNavigation(BottomNavigationView bottomNav) {
        // The keys item is selected before the listener is attached, so this initial selection
        // does not navigate.
        bottomNav.setSelectedItemId(R.id.nav_keys);
        bottomNav.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId(); // 获取选中项的ID
            if (itemId == R.id.nav_keys) {
                return true;
            } else if (itemId == R.id.nav_activity) {
                // The activity and settings items open sibling screens with the same position and
                // box type, then finish this screen, so Back does not return here.
                Intent intent = new Intent(MiniErpMainActivity.this, MiniErpKeyBoxActivityAll.class);
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                intent.putExtra("curpage",curpage);
                intent.putExtra("currow",currow);
                intent.putExtra("keyBoxType",keyBoxType);
                startActivity(intent);
                finish();
                return true;
            } else if (itemId == R.id.nav_settings) {
                Intent intent = new Intent(MiniErpMainActivity.this, MiniErpBoxSettingsActivity.class);
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                intent.putExtra("curpage",curpage);
                intent.putExtra("currow",currow);
                intent.putExtra("keyBoxType",keyBoxType);
                startActivity(intent);
                finish();
                return true;
            }
            return false; // 不处理未知的菜单项
        });
    }

    /**
     * 数据筛选
     */
    private void selectdata(){
        // Builds the visible list from listmap by keeping entries whose page and row equal curpage
        // and currow. For example, with curpage 2 and currow 1, only hooks stored at page 2, row 1
        // are shown.
        List<KeyItem> lstkeys=new ArrayList<>();// 当前页和行的钥匙
        if(listmap==null){
            return;
        }
        for (int i = 0; i < listmap.size(); i++) {

            if(listmap.get(i).getKeyBoxPageNo()==curpage && listmap.get(i).getKeyBoxRowNo()==currow ){
                KeyItem keyItem=new KeyItem();
                keyItem.setKeyBoxHookNo(listmap.get(i).getKeyBoxHookNo());
                keyItem.setKeyBoxHookName(listmap.get(i).getKeyBoxHookName());
                keyItem.setCheckoutName(listmap.get(i).getCheckoutName());
                keyItem.setKeyBoxHookState(listmap.get(i).getKeyBoxHookState());
                // Hook state 0 is labelled with the add text, 1 with the checkout text, and any
                // other value with the return text.
                keyItem.setStatusText(listmap.get(i).getKeyBoxHookState() == 0? getResources().getString(R.string.LMiniERPAddKey): listmap.get(i).getKeyBoxHookState() == 1? getResources().getString(R.string.LMiniERPCheckOut): getResources().getString(R.string.LMiniERPReturn));
                // The server time is converted to a local date-time string for display.
                String format = DataFactory.ToLocaleDateTimeString(listmap.get(i).getFtime());
                keyItem.setFtime(format);
                lstkeys.add(keyItem);
            }
        }

        keyAdapter.submitList(lstkeys);
        // Set again on each filter. The handlers read curpage, currow and lockSn from the fields
        // at click time.
        keyAdapter.setsubClickListener(new KeyAdapter.SubClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void AddClickListener(KeyItem keyItem) {
                // An empty hook (state 0) opens the name dialog; any other state opens the details
                // screen.
                if (keyItem.getKeyBoxHookState() == 0){
                    showInputDialog(keyItem);
                    return;
                }else {
                    Intent intent = new Intent(MiniErpMainActivity.this, MiniErpKeyDetailsActivity.class);
                    intent.putExtra("lockSn",lockSn);
                    intent.putExtra("curpage",curpage);
                    intent.putExtra("currow",currow);
                    intent.putExtra("device",device);
                    intent.putExtra("keyItem",keyItem);
                    startActivity(intent);
                }
            }
            @Override
            public void opClickListener(KeyItem keyItem) {
                // A hook in state 1 goes through the checkout dialog. Other states send the
                // operation directly, with an empty name and the success toast enabled. Both paths
                // tag the request "115", and its success reloads the box.
                if (keyItem.getKeyBoxHookState() == 1) {
                    isShowTip = false;
                    showCheckOut(keyItem);
                }else {
                    isShowTip = true;
                    KeyBoxLockApi keyBoxLockInfo = KeyBoxLockApi.opKeyBoxLockInfo(MiniErpMainActivity.this, lockSn,keyItem.getKeyBoxHookState(),curpage,currow,keyItem.getKeyBoxHookNo(),"");
                    keyBoxLockInfo.setTag("115");
                    ApiClient.postRequestNoCache(MiniErpMainActivity.this, keyBoxLockInfo);
                }
            }

        });
        // 手动刷新
        keyAdapter.notifyDataSetChanged();
    }

    /**
     * 钥匙借出对话框
     */
    private void showCheckOut(KeyItem keyItem){
        // show is called before the listener is set; the listener receives the name entered for
        // the checkout.
        CheckoutKeyDialog checkoutKeyDialog = new CheckoutKeyDialog(this);
        checkoutKeyDialog.setKeyName(keyItem.getKeyBoxHookName());
        checkoutKeyDialog.show();
        checkoutKeyDialog.setOnCheckoutListener(s -> {
            String checkoutName= s;
            // One fixed string from the dialog is replaced by an empty checkout name before
            // sending.
            if ("MyTself010.3hbP".equals(s)){
                checkoutName = "";
            }
            KeyBoxLockApi keyBoxLockInfo = KeyBoxLockApi.opKeyBoxLockInfo(this, lockSn,keyItem.getKeyBoxHookState(),curpage,currow,keyItem.getKeyBoxHookNo(),checkoutName);
            keyBoxLockInfo.setTag("115");
            ApiClient.postRequestNoCache(this, keyBoxLockInfo);
        });

    }

    /**
     * Add钥匙对话框
     */
    private void showInputDialog(KeyItem keyItem) {
        // The title shows the position, e.g. Page-2 Row-1 Hook-5, and the prefilled name uses the
        // short form P-2 R-1 H-5.
        InputTextDialog inputDialog = new InputTextDialog(
                this,
                getResources().getString(R.string.LMiniErpPosition) + "Page-"+curpage+" Row-"+currow+" Hook-"+keyItem.getKeyBoxHookNo(),
                getResources().getString(R.string.LInputNewKeyName),
                "P-"+curpage+" R-"+currow+" H-"+keyItem.getKeyBoxHookNo(),
                new InputTextDialog.OnDialogClickListener() {
                    @Override
                    public void onSave(String inputText) {
                        // An empty name is rejected with a toast, and no request is sent.
                        if(inputText.isEmpty()){
                            Toast.makeText(MiniErpMainActivity.this, getResources().getString(R.string.Lkeyisnotemty), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        KeyBoxLockApi keyBoxLockInfo = KeyBoxLockApi.opKeyBoxLockInfo(MiniErpMainActivity.this, lockSn,keyItem.getKeyBoxHookState(),curpage,currow,keyItem.getKeyBoxHookNo(),inputText);
                        // Tag "114" marks an add; its success shows a toast and reloads the box.
                        keyBoxLockInfo.setTag("114");
                        ApiClient.postRequestNoCache(MiniErpMainActivity.this, keyBoxLockInfo);
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
        inputDialog.show();
    }

    /**
     * 处理网络请求成功的返回
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String networkUrl, int networkWhat) {
        super.networkCodeSuccessDealWithModel(model, networkUrl, networkWhat);
        // Responses are matched on the tag set with setTag, which arrives here as networkUrl; a
        // null tag is ignored.
        if (networkUrl != null) {
            if ("111".equals(networkUrl)) {
                String modelString = (String) model;
                if (modelString != null) {
                    // A mode of 0 dismisses the loading dialog and opens the setup screen. Any
                    // other number moves on to the info load, which keeps the dialog showing. The
                    // model is parsed as an int, so it must be a numeric string.
                    if (Integer.parseInt(modelString) == 0){
                        LoadingStaticDialog.loadDialogDismiss();
                        Intent intent = new Intent(MiniErpMainActivity.this, MiniErpSetUpKeyBoxActivity.class);
                        intent.putExtra("lockSn", lockSn);
                        intent.putExtra("device", device);
                        startActivity(intent);
                    }else{
                        getServerData();
                    }
                }
            } else if ("113".equals(networkUrl)) {
                String modelString = (String) model;
                if (modelString != null) {
                    // Parsing can return null. In that case nothing on screen changes, but the
                    // loading dialog is still dismissed below.
                    keyBoxLockInfo=KeyBoxLockApi.getKeyBoxInfoFromNet(modelString);
                    if (keyBoxLockInfo != null) {
                        keyBoxType = keyBoxLockInfo.getKeyBoxType();
                        btn_key_hook.setText(keyBoxType.getKeyBoxTypeName());
                        listmap=keyBoxLockInfo.getKeyBoxmap();
                        // 获取 maxpage 和 maxrow
                        List<KeyBoxLockApi.KeyBoxTypeNumber> keyBoxTypeNumbers = keyBoxLockInfo.getKeyBoxTypeNumber();
                        // For example, type numbers at pages 1, 2 and 3 and rows 1 and 4 raise
                        // maxpage to 3 and maxrow to 4.
                        for(int i=0;i<keyBoxTypeNumbers.size();i++){
                            if(keyBoxTypeNumbers.get(i).getKeyBoxPageNo()>maxpage){
                                maxpage=keyBoxTypeNumbers.get(i).getKeyBoxPageNo();
                            }
                            if(keyBoxTypeNumbers.get(i).getKeyBoxRowNo()>maxrow){
                                maxrow=keyBoxTypeNumbers.get(i).getKeyBoxRowNo();
                            }
                        }
                        // Only the first load builds the tabs; both branches then filter the
                        // current page and row.
                        if(IsNewLoadDate){
                            IsNewLoadDate=false;
                            // 初始化页签
                            initTabs(pageTabs,rowTabs,keyBoxTypeNumbers);
                            selectdata();
                        }else {
                            selectdata();
                        }

                        // Increments a stored counter on every successful info load.
                        PreferenceHelper.saveMiniErppage(PreferenceHelper.getMiniErppage()+1);
                    }
                }
                LoadingStaticDialog.loadDialogDismiss();
            } else if ("114".equals(networkUrl)) {
                Toast.makeText(this, getResources().getString(R.string.two_259), Toast.LENGTH_LONG).show();
                getServerData();
            } else if ("115".equals(networkUrl)) {
                // Checkout operations skip this toast; every operation then reloads the box.
                if (isShowTip) {
                    Toast.makeText(this, getResources().getString(R.string.network_request_success), Toast.LENGTH_LONG).show();
                }
                getServerData();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int networkState, String msg, String networkUrl) {
        super.networkCodeFailureDealWithMsg(networkState, msg, networkUrl);
        if(networkUrl != null){
            // A failed info load dismisses the dialog and shows the server's message. A failed
            // mode check closes the screen. Other tags get only the base handling.
            if(networkUrl.equals("113")){
                LoadingStaticDialog.loadDialogDismiss();

                XToastUtil.showToast(this, msg);
                return;
            }
            if(networkUrl.equals("111")){
                LoadingStaticDialog.loadDialogDismiss();
                finish();
            }

        }
    }

}
