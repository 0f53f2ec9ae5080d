/*
 * Base fragment that ties screens to the network callbacks and to EventBus. It registers with
 * EventBus in onCreate and unregisters in onDestroy. It wires a SmartRefreshLayout found in
 * rootView so that pull-to-refresh calls refreshData and load-more calls loadData, and can wrap
 * content in a StatusLayoutManager that switches among content, empty, error, loading and
 * no-network views. The network callbacks end any running refresh or load-more, advance page on
 * success, and on the login tags "100001" to "100003" either save the token or log the user off.
 * Subclasses must set rootView before calling super.onCreateView to get the refresh wiring.
 */
package com.zalrozo.airbnk_guest.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.NetworkHandlerContract;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.wanney.library.fragment.BaseFragment;
import com.zalrozo.wanney.library.modules.net_status.OnRetryListener;
import com.zalrozo.wanney.library.modules.net_status.StatusLayoutManager;
import com.zalrozo.wanney.library.util.NetworkUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZBaseFragment extends BaseFragment implements NetworkHandlerContract {


    /**
     * Mirrors getUserVisibleHint after each setUserVisibleHint call.
     */
    protected boolean isVisible;
    protected String TAG;
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * Counts successful replies since the last refreshData, which resets it to 0; it is compared
     * with total to end load-more.
     */
    protected int page = 0;
    /**
     * Raw list shared with subclasses; refreshData empties it before reloading.
     */
    protected List dataSource = new ArrayList();
    /**
     * Read in onCreateView to enable load-more and in every success callback; when true, the
     * success path calls setLoadmoreFinished on smartRefreshLayout, so the refresh layout must
     * exist in rootView.
     */
    protected boolean isFooterEnable = false;
    protected View rootView;
    /**
     * Static, so one shake listener and one sensor manager are shared by every instance of every
     * subclass.
     */
    static public Fragment_MyDevice.ShakeSensorListener shakeListener;
    static public SensorManager sensorManager;
    protected Context attachContext;
    /**
     * Null unless initStatusLayout ran; the show helpers check for null and do nothing without it.
     */
    protected StatusLayoutManager statusLayoutManager;



    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible calls lazyLoad, which does nothing here unless a subclass overrides it.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    private void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见
     */
    private void onInvisible() {
    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
    }

    /**
     * 加载网络数据方法
     */
    protected void loadData() {

    }

    /**
     * Resets paging and empties the list before loadData, so the reload starts from the first
     * page; pull-to-refresh and the status layout's retry both use it.
     */
    protected void refreshData() {
        if (page != 0) {
            page = 0;
        }
        if (dataSource != null && dataSource.size() > 0) {
            dataSource.clear();
        }
        loadData();
    }


    /**
     * activity调用onAttach传递过来的context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second registration of the same instance; EventBus
        // requires the instance to have a @Subscribe method, which subclasses such as Fragment_Me
        // provide.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String clazzName = getClass().toString();
        // Keeps the text from the last dot onward, e.g. "class a.b.Fragment_Me" gives
        // ".Fragment_Me".
        TAG = clazzName.substring(clazzName.lastIndexOf("."));
        // Refresh wiring happens only if a subclass assigned rootView before calling this; a
        // subclass that inflates afterwards, as Fragment_Me does, gets no refresh listeners.
        if (rootView != null) {
            smartRefreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (smartRefreshLayout != null) {
                //下拉加载相关配置
                ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
                mClassicsHeader.setPrimaryColors(getResources().getColor(R.color.listBgColor), Color.BLACK);
                smartRefreshLayout.setRefreshHeader(mClassicsHeader);//下拉刷新样式
                smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        refreshData();
                    }
                });
                ClassicsFooter mClassicsFooter = new ClassicsFooter(getActivity());
                mClassicsFooter.setPrimaryColors(getResources().getColor(R.color.listBgColor), Color.BLACK);
                smartRefreshLayout.setRefreshFooter(mClassicsFooter);
                // Load-more is switched on from isFooterEnable's value at this moment only.
                smartRefreshLayout.setEnableLoadmore(isFooterEnable);
                smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        loadData();
                    }
                });
            }
        }
        Log.e(TAG, "in onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void initStatusLayout(int contentView, LayoutInflater inflater, ViewGroup container) {
        // Replaces rootView with the list base layout and appends the status manager's root to its
        // main_linear_layout; all three retry views share the btn_retry id, and a retry shows the
        // loading view and then reruns refreshData.
        rootView = inflater.inflate(R.layout.m_fragment_list_base, container, false);
        statusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentView(contentView)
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
                        showLoadingView();
                        refreshData();
                    }
                })
                .build();
        LinearLayout mainLinearLayout = rootView.findViewById(R.id.main_linear_layout);
        mainLinearLayout.addView(statusLayoutManager.getRootLayout());

    }

    protected void showEmptyData() {
        if (statusLayoutManager != null) statusLayoutManager.showEmptyData();
    }

    protected void showError() {
        if (statusLayoutManager != null) statusLayoutManager.showError();
    }

    protected void showContent() {
        if (statusLayoutManager != null) statusLayoutManager.showContent();
    }

    protected void showLoadingView() {
        // With no connection it shows the no-network view, or a toast if there is no status
        // manager; with a connection it shows the loading view, or nothing without a manager.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showNetWorkError();
            } else {
                XToastUtil.showToast(getActivity(), R.string.network_no_net);
            }
        } else {
            if (statusLayoutManager != null)
                statusLayoutManager.showLoading();
        }
    }


    protected void LogMsg(String msg) {
        if (msg != null) {
            Log.d(TAG, "LogMsg -> " + msg);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void networkCodeCacheWithResponseObject(Object resp, String topicId) {
        if (topicId != null) {
            // Recognises the three login tags but takes no action for any tag.
            switch (topicId) {
                case "100001":
                    break;
                case "100002":
                    break;
                case "100003":
                    break;
                default:
            }
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object ret, String tag, int total) {
        // Any running refresh or load-more is ended first, so the spinner stops whatever the tag.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // With isFooterEnable set, load-more is marked finished once page reaches total, e.g.
        // after the third success when total is 3.
        page++;
        if (isFooterEnable) {
            smartRefreshLayout.setLoadmoreFinished(page >= total);
        }
        if (tag != null && tag instanceof String) {
            // For the three login tags, auto-login is cleared and the reply saved as a token; the
            // login dialog is dismissed only when saving reports success.
            if(tag.equals("100001")||tag.equals("100002")||tag.equals("100003")){
                if(StaticLoginDialog.isAutoLogin){
                    StaticLoginDialog.isAutoLogin=false;
                }
                boolean isLoginSuccess = UserProfileApi.loginEntitySaveToken(getActivity(), ret);
                if(isLoginSuccess){
                    StaticLoginDialog.dismissLoginDialog(getActivity());
                }
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String message, String tag) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }if (code != 10021) {
                   // Toasted for every failure code except 10021, whatever the tag.
                   XToastUtil.showToastlongtime(getActivity(), message);
               }
        // A failure on a login tag clears auto-login, logs off and opens the login screen; any
        // other failure switches to the error view when a status manager exists.
        if(tag!=null&&(tag.equals("100001")||tag.equals("100002")||tag.equals("100003"))){
            if(StaticLoginDialog.isAutoLogin){
                StaticLoginDialog.isAutoLogin=false;
            }
            PreferenceHelper.logOff(getActivity());
            startActivity(new Intent(getActivity(), LoginIndexActivity.class));
        }else{
            showError();
        }

    }


    @Override
    public void networkCodeLoginInvalid(String tag) {
        Log.i("airbnk","进到这里来了");
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // The stored token is overwritten with a fixed value; Fragment_Me is left as it is, while
        // other fragments show the login dialog, passing themselves, and the error view.
        PreferenceHelper.saveToken("0000");
        if(this instanceof Fragment_Me){
        }else{
            StaticLoginDialog.showToLoginDialog(getActivity(),this);
            showError();
        }
    }

    @Override
    public void networkCodeVersionInvalid(String errorMsg) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
        // Same split as for an invalid login: Fragment_Me only gets a toast, while other fragments
        // show the version dialog and the error view.
        if(this instanceof Fragment_Me){
            XToastUtil.showToast(getActivity(), R.string.network_version_invalid);
        }else{
            StaticLoginDialog.showToVersionDialog(getActivity());
            showError();
        }
    }

    @Override
    public void netWorkCodeHaveNewsDealWith(String content, String topicId) {

    }


    /**
     * 判断网络是否可用
     *
     * @param activity
     * @return
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true for the first network the ConnectivityManager reports as CONNECTED, logging
        // the state and type of each one checked; no manager, no networks, or none connected gives
        // false.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    Log.i("网络：", i + "===状态===" + networkInfo[i].getState());
                    Log.i("网络：", i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



}
