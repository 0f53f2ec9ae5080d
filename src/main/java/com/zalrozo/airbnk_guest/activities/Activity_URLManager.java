/*
 * Shows the list of share URLs for one lock: plain unlock URLs when urltype is 1, OTP URLs when it
 * is 3, with the lock serial and type taken from the intent. Every onResume calls loadData, which
 * fetches the list under tag "113". The reply builds a fresh LockUrlAdapter whose callbacks delete
 * one row or show a copy dialog. Deleting one row or all rows posts a request under tag "111"; its
 * success shows a toast and reloads. The add button opens Activity_TimeLockUrl_add, and the
 * request code it uses brings urltype back in onActivityResult.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.LockUrlAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommonCopy;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.LockUrlApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * URL管理
 */
public class Activity_URLManager extends ZBaseActivity {
    LinearLayout back;
    TextView urltitle;
    LinearLayout password_add2;
    LinearLayout password_del;
    TextView tv_password_add;
    private RecyclerView recyclerView;
    private LockUrlAdapter adapter;

    /**
     * Lock serial from the "locksn" extra, or empty when that extra is absent. Every list, add and
     * delete request is keyed by it.
     */
    private String locksn;
    private String gateway;
    private String keyNoName;

    private int pwdindex;
    private String snName;
    private int urltype;  // 1 = 开锁url列表，3 = OTP url列表
    /**
     * Rows of the latest list reply. They are replaced whole on every reload.
     */
    private List<LockUrlApi.LockUrlEntity> dataS;

    /**
     * -1 means no key number was given. It is read from the "keyNo" extra only for OTP lists and
     * is passed on, with its name, to the add screen.
     */
    private int keyNo;
    private String passwordId;

    private int online;
    private boolean isEnableSettings;
    private boolean isEnableMemberManage;
    // 设备数据信息
    private DeviceDetailInfoApi.InfoDetail detail;
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_url_manager);
        super.onCreate(savedInstanceState);
        initUIView();

        // These defaults stay unless initView finds an OTP list with a key number in the intent.
        keyNo = -1;
        keyNoName = "";
        locksn = getIntent().getStringExtra("locksn");
        gateway = getIntent().getStringExtra("gateway");
        // urltype arrives as a string extra, and the add screen receives it the same way. When it
        // is absent it becomes 1, and a non-numeric value makes parseInt throw. Any number other
        // than 3 takes the plain-URL path for the add request code, loading and delete-all.
        if(getIntent().getStringExtra("urltype") == null){
            urltype = 1;
        }else {
            urltype = Integer.parseInt(getIntent().getStringExtra("urltype"));
        }

        // Nulls become empty strings, so the requests and extras below never carry null.
        if (locksn == null){
            locksn = "";
        }
        if (gateway == null){
            gateway = "";
        }

        initView();
    }

    private void initUIView() {
        back = findViewById(R.id.back);
        urltitle = findViewById(R.id.urltitle);
        password_add2 = findViewById(R.id.password_add);
        password_del = findViewById(R.id.password_del);
        tv_password_add = findViewById(R.id.tv_password_add);

    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the OTP branch reads keyNo. For other types it stays -1 and keyNoName stays empty.
        if (urltype == 1){
            urltitle.setText(getResources().getString(R.string.LUrlList));
        }else if (urltype == 3){
            urltitle.setText(getResources().getString(R.string.LOTPUrlList));
            tv_password_add.setText(getResources().getString(R.string.LAddOTPUrl));
            keyNo = getIntent().getIntExtra("keyNo",-1);
            if (keyNo != -1){
                keyNoName = getIntent().getStringExtra("keyNoName");
            }
        }
        password_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtils.isFastDoubleClick reports for this view id are ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    Intent intent = new Intent(Activity_URLManager.this, Activity_TimeLockUrl_add.class);
                    intent.putExtra("sn",locksn);
                    intent.putExtra("gateway",gateway);
                    intent.putExtra("urltype",""+urltype);
                    // The request code records which list type opened the add screen.
                    // onActivityResult maps 991 back to urltype 1 and 993 back to 3.
                    if (urltype == 3){
                        intent.putExtra("keyNo",keyNo);
                        intent.putExtra("keyNoName",keyNoName);
                        startActivityForResult(intent,993);
                    }else {
                        startActivityForResult(intent,991);
                    }

                }
            }
        });
        //全部删除
        password_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    DialogCommon mDialog = new DialogCommon(Activity_URLManager.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            // Only the result "22222" sends the delete-all request. "11111", any
                            // other string and null all leave the list as it is.
                            if (result != null) {
                                if (result.equals("22222")) {
                                    OperatorApi api;
                                    if (urltype == 3){
                                        api = OperatorApi.deleteAlllockotpurl(Activity_URLManager.this,locksn);
                                    }else {
                                        api = OperatorApi.deleteAlllockurl(Activity_URLManager.this,locksn);
                                    }

                                    // Tag "111" routes the reply to the delete-success branch,
                                    // which shows a toast and reloads.
                                    api.setTag("111");
                                    ApiClient.postRequestNoCache(Activity_URLManager.this, api);
                                    return;
                                }

                                if (result.equals("11111")){
                                    return;
                                }


                            }
                        }
                    });
                    mDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                    mDialog.setContent(getResources().getString(R.string.LdeleteALLUrl) + "?");
                    mDialog.show();
                }
            }
        });
        // The adapter is attached later, once the list reply arrives.
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);


    }

    /**
     * Runs from every onResume, including the first one after onCreate, so the list is fetched
     * again whenever the screen returns to the foreground, for example after the add screen
     * closes.
     */
    @Override
    protected void loadData() {
        super.loadData();
        LockUrlApi api;
        if (urltype == 3){
            api = LockUrlApi.getotpurllist(this, locksn);
        }else{
            api = LockUrlApi.geturllist(this, locksn);
        }

        api.setTag("113");
        ApiClient.getRequestNoCache(this, api);

    }

    /**
     * Dispatches successful replies by tag. "113" rebuilds the list, and "111" confirms a single
     * or bulk delete and then starts a fresh load. Other tags reach only the base class.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int code) {
        super.networkCodeSuccessDealWithModel(data, tag, code);
        if (tag != null) {
            if (tag.equals("113")) {                        // 获取URL列表
                dataS = LockUrlApi.getEntityFromNet(data);
                // A new adapter is built for each reply, so each reload resets the list and
                // reattaches the click callbacks.
                adapter = new LockUrlAdapter(this, dataS,locksn,urltype);
                adapter.setsubClickListener(new LockUrlAdapter.SubClickListener() {
                    @Override
                    public void deleteClickListener(final String urlid) {
                        // The single-row delete calls deletelockurl whatever urltype is, and it
                        // shares tag "111" with delete-all.
                        OperatorApi api = OperatorApi.deletelockurl(Activity_URLManager.this,locksn,urlid);
                        api.setTag("111");
                        ApiClient.postRequestNoCache(Activity_URLManager.this, api);
                    }

                    @Override
                    public void copyClickListener(LockUrlApi.LockUrlEntity pwd) {
                        final DialogCommonCopy mDialog = new DialogCommonCopy(Activity_URLManager.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String result) {

                            }
                        });
                        String content;
                        // The copy text is a page address plus the row's id and language, ending
                        // in a newline. A row with furl "abc" and language "en" gives
                        // ...?Id=abc&language=en.
                        if (urltype == 3){
                            String urlString = "https://lockapp.example/otpapi/getotp.html";
                            urlString = urlString+ "?Id=" +pwd.getFurl() + "&language=" + pwd.getFlanguage() + "\n";
                            content = urlString;
                        }else{
                            String urlStringOpenLock = "https://lockapp.example/otpapi/unlock.html";
                            urlStringOpenLock = urlStringOpenLock+ "?Id=" +pwd.getFurl() + "&language=" + pwd.getFlanguage() + "\n";
                            content = urlStringOpenLock;
                        }

                        mDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                        mDialog.setContent(content);
                        mDialog.setRightBtnTitle(getResources().getString(R.string.copyinfo));
                        mDialog.show();
                    }

                });
                recyclerView.setAdapter(adapter);

                // An empty reply switches the status layout to its empty view, and any rows show
                // the list.
                if (dataS.size()>0){
                    showContent();
                }else {
                    showEmptyData();
                }

            }
            if (tag.equals("111")) {                                 // 删除成功
                XToastUtil.showToast(Activity_URLManager.this,getResources().getString(R.string.toast_delete_success));
                loadData();

            }


        }

    }




    @Override
    protected void showEmptyData() {
        // statusLayoutManager comes from the base class and may be null, so each status switch is
        // skipped when it is.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();

        }
    }

    @Override
    protected void showError() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void showContent() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 999 that carries data closes this screen too. The caller gets
        // RESULT_OK (-1) with an intent aimed at MainActivity.
        if (requestCode == 999){
            if (data != null) {
                Intent intent = new Intent(this, MainActivity.class);
                 setResult(-1, intent);
                finish();
            }
        }else {
            // Results from the add screen restore urltype from the request code. onResume runs
            // after this callback and reloads the list for that type.
            if (requestCode == 991){
                urltype = 1;
            }else if (requestCode == 993){
                urltype = 3;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
