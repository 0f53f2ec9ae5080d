/*
 * Base screen that other activities extend: it sets up the toolbar, a light status bar, portrait
 * orientation, EventBus delivery and optional pull-to-refresh. It also builds an optional loading,
 * empty and error layout, and provides Bluetooth and permission helpers. onCreate adds the
 * activity to MyApp's activity list and registers it with EventBus, and onDestroy undoes both.
 * Paging state (page, dataSource) is reset by refreshData and advanced by the
 * NetworkHandlerContract callbacks, which receive the outcome of requests sent with this activity.
 * Those callbacks also end refresh or load-more animations, finish login and third-party-login
 * responses, and route certain error codes to log-off, re-login or version dialogs.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.NetworkHandlerContract;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.guideUtils.GuideUtils;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.Toolbar;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.activity.BaseActivity;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;
import com.zalrozo.wanney.library.util.NetworkUtils;
import com.zalrozo.wanney.library.util.StatusBarUtil;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZBaseActivity extends BaseActivity implements NetworkHandlerContract, View.OnClickListener {
    /**
     * Looked up by R.id.toolbar in onCreate; it stays null when no such view is found, so every
     * use is null-checked.
     */
    protected Toolbar toolbar;
    /**
     * Set by loginWithThirdParty and read back when the "100003" response reports binding 1, so it
     * can be handed to BundleActivity.
     */
    protected String openId;
    /**
     * Built only by initStatusLayout; screens that never call it keep null here, which is why each
     * show method checks it first.
     */
    protected StatusLayoutManager statusLayoutManager;
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * Number of pages loaded so far; refreshData resets it to 0 and each successful non-login
     * response increments it.
     */
    protected int page = 0;
    /**
     * Raw list that subclasses fill with loaded items; refreshData empties it before reloading
     * from page 0.
     */
    protected List dataSource = new ArrayList();
    /**
     * onCreate reads this once to enable the load-more footer, and the success callback checks it
     * before marking the last page, so a subclass must set it before onCreate runs.
     */
    protected boolean isFooterEnable = false;//default is false
    /**
     * Read only in onCreate to decide whether the toolbar gets the back handler and back arrow;
     * later changes have no effect.
     */
    protected boolean isAutoBack = true;
    /**
     * Simple class name derived in onCreate, used by LogMsg and uploadLogInfo as the log tag.
     */
    protected String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is added before super.onCreate, so it is already in the list when
        // handleEvent later compares the list's last entry with this class.
        MyApp.getActivities().add(this);
        super.onCreate(savedInstanceState);

        // Class.toString gives "class com.x.FooActivity"; cutting at the last dot gives
        // ".FooActivity", and removing the dot leaves "FooActivity" as TAG.
        String tagPath = this.getClass().toString();
        tagPath = tagPath.substring(tagPath.lastIndexOf(".")).replace(".", "");
        TAG = tagPath;
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(Color.BLACK);
            // When isAutoBack holds, the toolbar gets this activity as its back handler and the
            // action bar shows the back drawable as its up indicator.
            if (isAutoBack) {
                toolbar.setBack(this);
                Drawable drawable = getResources().getDrawable(R.drawable.back);
                try {
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // Switches the status bar to light mode; the flag set at the end of onCreate applies the
        // same light style to the decor view.
        StatusBarUtil.StatusBarLightMode(this);
        // 竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // The refresh layout is optional; without a view of this id, no pull-to-refresh or
        // load-more listeners are installed.
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        if (smartRefreshLayout != null) {
            ClassicsHeader header = new ClassicsHeader(this);
            smartRefreshLayout.setRefreshHeader(header);
            // Pulling down calls refreshData, which resets page and dataSource before loading, so
            // a pull always restarts from the first page.
            smartRefreshLayout.setEnableAutoLoadmore(true);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refreshData();
                }
            });
            ClassicsFooter classicsFooter = new ClassicsFooter(this);
            classicsFooter.setPrimaryColors(getResources().getColor(R.color.listBgColor), Color.BLACK);
            smartRefreshLayout.setRefreshFooter(classicsFooter);
            // Load-more is off unless isFooterEnable is true; when on, reaching the bottom calls
            // loadData without resetting page, so the next page is requested.
            smartRefreshLayout.setEnableLoadmore(isFooterEnable);
            smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    loadData();
                }
            });
        }

        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // remains after this call.
        View decorView = getWindow().getDecorView();//浅色状态栏，深色图标
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

    }

    /**
     * Subclasses call this instead of setContentView: it installs the shared base layout and wraps
     * layoutId in a manager that can swap between content, loading, empty, error and network-error
     * views. The manager's root is then added into main_linear_layout.
     */
    protected void initStatusLayout(int layoutId) {
        setContentView(R.layout.m_activity_list_base);
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(layoutId)
                .emptyDataView(R.layout.view_empty_list)
                .errorView(R.layout.view_network_failed)
                .loadingView(R.layout.view_loading_data)
                .netWorkErrorView(R.layout.view_network_error)
                .netWorkErrorRetryViewId(R.id.btn_retry)
                .emptyDataRetryViewId(R.id.btn_retry)
                .errorRetryViewId(R.id.btn_retry)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // On retry, the loading view is shown first, so an offline device gets the
                        // network-error view instead of a spinner before refreshData runs.
                        showLoadingView();
                       refreshData();
                    }
                }).build();
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.main_linear_layout);
        linearLayout.addView(statusLayoutManager.getRootLayout());
    }

    protected void showEmptyData() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    protected void showError() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    protected void showContent() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    /**
     * Offline, this shows the network-error view, or a toast when there is no status layout.
     * Online, it shows the loading view, and does nothing when there is no status layout.
     */
    protected void showLoadingView() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showNetWorkError();
            } else {
                XToastUtil.showToast(this, R.string.network_no_net);
            }
        }else{
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Only when the dialog reports the result "22222" does this open the airplane-mode settings
     * screen and finish this activity. Any other result simply closes the dialog.
     */
    protected void showNetworkAlert(){
        DialogCommon alerDialog = new DialogCommon(this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String result) {
                if(result!=null&&result.equals("22222")) {
                    Intent networkIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    startActivity(networkIntent);
                    finish();
                }
            }
        });
        alerDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
        alerDialog.setContent(getResources().getString(R.string.dialog_tips_network_failed));
        alerDialog.setRightBtnTitle(getResources().getString(R.string.network_to_setting));
        alerDialog.show();
    }
    /**
     * Same dialog pattern as showNetworkAlert, but it opens the Bluetooth settings screen and
     * leaves this activity running.
     */
    protected void showBluetoothAlert(){
        DialogCommon alerDialog = new DialogCommon(this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String result) {
                if(result!=null&&result.equals("22222")) {
                    Intent bluetoothIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(bluetoothIntent);

                }
            }
        });
        alerDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
        alerDialog.setContent(getResources().getString(R.string.dialog_tips_bluetooth_failed));
        alerDialog.setRightBtnTitle(getResources().getString(R.string.network_to_setting));
        alerDialog.show();
    }
    /**
     * Load Data
     */
    protected void refreshData() {
        // Resets to the first page and empties the list, then delegates to loadData, which
        // subclasses override to request data using page.
        if (page != 0) page = 0;
        if (dataSource != null && dataSource.size() > 0) {
            dataSource.clear();
        }
        loadData();
    }

    /**
     * Empty by default; subclasses put their request here, and both pull-to-refresh (through
     * refreshData) and load-more call it.
     */
    protected void loadData() {
    }

    /**
     * 打印
     *
     * @param mgs
     */
    protected void LogMsg(String mgs) {
        // A null message is skipped rather than logged.
        if (mgs != null)
            Log.d(TAG, "LogMsg -> " + mgs);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    try {
                        manager.hideSoftInputFromWindow(this.getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理事件
     *
     * @param zEventEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity zEventEntity) {
        this.handleEvent(zEventEntity);
    }

    protected void handleEvent(ZEventEntity mEventEntity) {
        // Only events with request code 10008 are handled, and only by an activity whose class
        // matches the most recently added activity. With the list [MainActivity,
        // LoginIndexActivity], only a LoginIndexActivity proceeds. The event data string is turned
        // into a user-info entity, and a non-null union id starts the third-party login.
        if (mEventEntity.requestCode == 10008) {
            String lastActClassName = MyApp.getActivities().get(MyApp.getActivities().size() - 1).getClass().getName();
            LogMsg("currentAct is -> " + this.getClass().getName());
            if (lastActClassName.equals(this.getClass().getName())) {
                LogMsg("lastActClassName -> " + lastActClassName);
                if (mEventEntity.getData() != null) {
                    WXUserInfoEntity userInfoEntity = WXUserInfoEntity.getEntityFromNet(this, (String) mEventEntity.getData());
                    if (userInfoEntity.getUnionid() != null) {
                        loginWithThirdParty(userInfoEntity.getUnionid(), 1);

                    }
                }
            }
        }
    }

    /**
     * 第三方登录
     *
     * @param openIdStr
     * @param loginType
     */
    private void loginWithThirdParty(String openIdStr, int loginType) {
        ThirdUserProfileApi thirdUserProfileApi = ThirdUserProfileApi.loginByThird(this, openIdStr,
                loginType);
        thirdUserProfileApi.setTag("100003");
        this.openId = openIdStr;
        ApiClient.getRequest(this, thirdUserProfileApi);
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from MyApp's list and unregisters it from EventBus, mirroring
        // onCreate; the isRegistered check avoids unregistering twice.
        super.onDestroy();
        MyApp.getActivities().remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void netWorkCodeHaveNewsDealWith(String message, String errorCode) {

    }

    @Override
    public void networkCodeCacheWithResponseObject(Object responseObject, String tag) {

    }

    @Override
    public void networkCodeSuccessDealWithModel(Object responseObject, String tag, int i) {
        // The loading dialog and any running refresh or load-more animation are ended before the
        // response is examined, whatever its tag.
        LoadingStaticDialog.loadDialogDismiss();
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // The page counter advances on every successful response except login ones. With i = 3
        // total pages, the third successful load makes page 3, and the footer then reports that no
        // more data remains.
        if (!"100001".equals(tag) && !"100003".equals(tag)) {
            page++;
            if (isFooterEnable) {
                smartRefreshLayout.setLoadmoreFinished(page >= i);
            }
        }
        // Login reply: it clears the auto-login flag, and the login dialog is dismissed only if
        // the token could be saved from the response. The early return skips any subclass-specific
        // handling here.
        if (tag != null && tag.equals("100001")) {//login
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            if (UserProfileApi.loginEntitySaveToken(this, responseObject)) {
                StaticLoginDialog.dismissLoginDialog(this);
            }
            return;
        } else if (tag != null && tag.equals("100003")) {//third party
            if (StaticLoginDialog.isAutoLogin) {
                StaticLoginDialog.isAutoLogin = false;
            }
            ThirdUserProfileApi.ThirdUserProfile profile = ThirdUserProfileApi.getEntitySuccessFromNet(this, responseObject);
            if (profile != null) {
                // Binding 1 opens BundleActivity with the stored openId and type 3. Binding 2
                // saves the returned profile, stores its union id, user id and token in
                // preferences, and dismisses the login dialog. Other binding values, or a null
                // profile, change nothing.
                if (profile.getBinding() == 1) {//not bound yet
                    Intent bundleIntent = new Intent(this, BundleActivity.class);
                    bundleIntent.putExtra("openId", openId);
                    bundleIntent.putExtra("type", 3);
                    startActivity(bundleIntent);
                }else if(profile.getBinding() == 2){//bundled
                    if(profile.getUserInfo()!=null){
                        UserProfileApi.save(this, profile.getUserInfo());
                        UserProfileApi.UserProfileEntity userProfileEntity = profile.getUserInfo();
                        PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(userProfileEntity.getUnionId()));
                        PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(userProfileEntity.getUserId()));
                        PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(userProfileEntity.getToken()));
                        StaticLoginDialog.dismissLoginDialog(this);
                    }
                }
            }
            return;
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int i, String message, String errorCode) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        XToastUtil.showToast(this, message);
        if (errorCode != null) {
            // These codes log the user off and open the login screen. The early return dismisses
            // the loading dialog but leaves the error view untouched.
            if (errorCode.equals("100001") || errorCode.equals("100002") || errorCode.equals("100003")) {
                if (StaticLoginDialog.isAutoLogin) {
                    StaticLoginDialog.isAutoLogin = false;
                }
                PreferenceHelper.logOff(this);
                startActivity(new Intent(this, LoginIndexActivity.class));
                LoadingStaticDialog.loadDialogDismiss();
                return;
            } else if (errorCode.equals("10021")) {
                // Sets the "need_upload_use_log" flag, then falls through to the common
                // dismiss-and-show-error path below.
                GuideUtils.putBoolean(this, "need_upload_use_log", true);

            }
        }
        LoadingStaticDialog.loadDialogDismiss();
        showError();
    }

    @Override
    public void networkCodeLoginInvalid(String errorCode) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        LoadingStaticDialog.loadDialogDismiss();
        PreferenceHelper.saveToken("0000");
        StaticLoginDialog.showToLoginDialog(this,this);
        showError();
    }

    /**
     * Hook that NetWorkStateReceiver calls with the result of checkNetworkStatus; empty here so
     * subclasses can react to connectivity changes.
     */
    public void opreateAfterNetChanged(boolean isOnline) {
    }

    @Override
    public void networkCodeVersionInvalid(String response){
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        LoadingStaticDialog.loadDialogDismiss();
        StaticLoginDialog.showToVersionDialog(this);
        showError();
    }
    /**
     * 上传LOG信息
     * @param logInfo
     */
    private void uploadLogInfo(String logInfo, String remark) {
        GuideUtils.putString(this, "error_info", logInfo);
        String mobileInfo = GuideUtils.getString(this, "mobile_info");
        String uploadStr = mobileInfo+"\n"+logInfo;
        Log.e(TAG,"FILE String -> "+uploadStr);
        OperatorApi operatorApi = OperatorApi.writeUserLogInfo(this, uploadStr, remark);//update log info
        operatorApi.setTag("10021");
        ApiClient.postRequestNoCache(this, operatorApi);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, PrefUtils.getLanguage(base)));
    }

    /**
     * Inner (non-static) class so it can call the enclosing activity's hook. It ignores every
     * broadcast except CONNECTIVITY_ACTION and passes on the state of the network info carried in
     * the intent.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                opreateAfterNetChanged(checkNetworkStatus(networkInfo));
            }
        }
    }

    /**
     * Returns true only for a CONNECTED network that is also available. A null info, DISCONNECTED,
     * or any other state such as CONNECTING yields false.
     */
    private boolean checkNetworkStatus(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            NetworkInfo.State state = networkInfo.getState();
            if (state == NetworkInfo.State.CONNECTED) {
                if (networkInfo.isAvailable()) {
                    return true;
                } else {
                    return false;
                }

            } else if (state == NetworkInfo.State.DISCONNECTED) {
                return false;
            }
        }
        return false;
    }

    /**
     * Scans every network the ConnectivityManager reports, logging each one's state and type, and
     * returns true at the first CONNECTED one. No manager, an empty array, or no connected network
     * yields false.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    Log.i("网络：", i + "===状态===" + info[i].getState());
                    Log.i("网络：", i + "===类型===" + info[i].getTypeName());
                    //判断当前网络是否已经连接
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否需要提示
     * @return 是否选用提示
     */
    public boolean checkBluetoothtips(){
        String lastTime = "";

        lastTime = PreferenceHelper.getKeystr( "BLUETOOTH_ADMINtime");
        if (lastTime == null || "".equals(lastTime)){
            lastTime = "1620000000000";
        }
        if((System.currentTimeMillis()-1000*60*60) > Long.parseLong(lastTime)){
            PreferenceHelper.saveKeystr( "BLUETOOTH_ADMINtime", "" + System.currentTimeMillis());
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Reports whether the default adapter is currently switched on.
     */
    public boolean checkBluetoothState(){
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if(bluetoothAdapter.isEnabled() ){
            return true;
        }
        else{
            return false;
        }

    }

    /**
     * Asks the system to switch Bluetooth on only when it is off and, from API 31,
     * BLUETOOTH_CONNECT is granted. The answer comes back through onActivityResult with request
     * code 1111.
     */
    public void openBluetoothBle(){
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (!bluetoothAdapter.isEnabled() && (Build.VERSION.SDK_INT < 31 || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1111);
        }

    }

    /**
     * Same rate-limit pattern as checkBluetoothtips, but with a separate key and a one-minute
     * window (1000*60 = 60,000 ms).
     */
    public boolean checkpermissiontip(){
        String lastTime = "";

        lastTime = PreferenceHelper.getKeystr( "Locationpermissionstime");
        if (lastTime == null || "".equals(lastTime)){
            lastTime = "1620000000000";
        }
        if((System.currentTimeMillis()-1000*60) > Long.parseLong(lastTime)){
            PreferenceHelper.saveKeystr( "Locationpermissionstime", "" + System.currentTimeMillis());
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Below API 31 only fine location is checked; from 31 BLUETOOTH_CONNECT must also be granted,
     * while BLUETOOTH_SCAN is not checked.
     */
    public boolean checkSystemPermissionState(){
        if (Build.VERSION.SDK_INT < 31){
            return (checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
        else{
            return ((checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)&&(checkSelfPermission( Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED));
        }
    }
    /**
     * Requests whatever is missing and returns a code. It returns 0 when nothing is missing, 2
     * when location is requested, 3 when only the Bluetooth pair is requested, and 4 when location
     * and both Bluetooth permissions are requested together. In the API 31+ case where only
     * location is missing, it returns 2 while passing request code 1 to the system.
     */
    public int checkSystemPermissions(){
        if (Build.VERSION.SDK_INT < 31){
            if (checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                return 2;
            }

        }else{
            if((checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)&&(checkSelfPermission( Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)){
                   return 0;
            }
            else if((checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED )&&(checkSelfPermission( Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) ){
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},4);
                return 4;
            }
            else if((checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)&&(checkSelfPermission( Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)){
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},3);
                return 3;
            }
            else
            {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
                return 2;
            }
        }
        return 0;
    }

}
