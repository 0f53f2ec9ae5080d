/*
 * On creation it reads the Mydevice extra, launches MiniErpMainActivity with its serial number and
 * the device for request 999, and finishes at once. The rest of the class drives a key-box record
 * screen. loadData requests the record list with tag "113" and fills a KeyBoxRecordAdapter, whose
 * delete callback posts tag "111"; that reply shows a toast and reloads the list.
 * getKeyBoxConfigNumber requests the index configuration with tag "116" and opens
 * Activity_KeyBoxConfig_add when it is missing or zero. Every reply arrives in
 * networkCodeSuccessDealWithModel and is routed by its tag.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.KeyBoxRecordAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.KeyBoxConfig;
import com.zalrozo.airbnk_guest.models.KeyBoxConfigApi;
import com.zalrozo.airbnk_guest.models.KeyBoxRecordApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_KeyBoxManager extends ZBaseActivity {
    private boolean isEnableSet, isEnableShareOTPlink;
    TextView title;
    LinearLayout back, password_add2, password_del, settings;
    private Mydevice device;
    private String snName, sn, lockSn;
    private String passwordId;
    private RecyclerView recyclerView;
    private String locktype;
    /**
     * fnumber holds the index count from the "116" reply and is forwarded to the record screen.
     */
    private int pwdindex, fnumber, online, type;
    private KeyBoxRecordAdapter adapter;
    private List<KeyBoxRecordApi.KeyBoxRecordEntity> dataS;
    /**
     * These four lists come from intent extras in initView and are passed on unchanged to
     * Activity_SetDevice.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private DeviceDetailInfoApi.InfoDetail detail;
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;
    /**
     * Set by initView from permissions and network state; the click handlers check them and ignore
     * taps while they are false.
     */
    private boolean isEnableSettings;
    private boolean isEnableMemberManage;
    ImageView img_settings;
    TextView tv_settings;
    LinearLayout ly_membersmanagement;
    ImageView img_membersmanagement;
    TextView tv_membersmanagement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_keybox_manager);
        super.onCreate(savedInstanceState);
        initUIView();
        Intent Intent = getIntent();
        // The caller must supply a Mydevice under "device", because getSn is called on it directly
        // on the next line.
        device = (Mydevice) Intent.getSerializableExtra("device");
        sn = device.getSn();
        // lockSn is the same serial number and is sent as "lockSn" to the member list screen.
        lockSn = sn;

        locktype = device.getDeviceType();

        Intent intent = new Intent(Activity_KeyBoxManager.this, MiniErpMainActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("device", device);
        // Uses the same request code 999 as the other launches, so onActivityResult handles them
        // all alike.
        startActivityForResult(intent, 999);

        // Closes this screen right after the launch, so the started activity takes its place.
        finish();
    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        password_add2 = (LinearLayout) findViewById(R.id.password_add);
        password_del = (LinearLayout) findViewById(R.id.password_del);
        settings = (LinearLayout) findViewById(R.id.settings);

        img_settings = (ImageView) findViewById(R.id.img_settings);
        tv_settings = (TextView) findViewById(R.id.tv_settings);

        ly_membersmanagement = (LinearLayout) findViewById(R.id.ly_membersmanagement);
        img_membersmanagement = (ImageView) findViewById(R.id.img_membersmanagement);
        tv_membersmanagement = (TextView) findViewById(R.id.tv_membersmanagement);
    }

    /**
     * 索引数量
     *
     */
    private void getKeyBoxConfigNumber() {
        KeyBoxConfigApi keyBoxConfigApi = KeyBoxConfigApi.getkeyboxbonfigllist(this, sn);
        // The "116" tag sends the reply to the branch that reads fnumber or opens the
        // configuration screen.
        keyBoxConfigApi.setTag("116");
        ApiClient.getRequestNoCache(this, keyBoxConfigApi);


    }

    private void initView() {

        Intent intent_Message = getIntent();
        // These are unchecked casts of serializable extras. listCaidanCode must be non-null,
        // because the loop below iterates over it.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) intent_Message.getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) intent_Message.getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) intent_Message.getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) intent_Message.getSerializableExtra("listGongnengCode");

        // fnumber starts at 0 and changes only when a "116" reply arrives, so the record screen
        // receives 0 until then.
        fnumber = 0;
        type = 0;

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        password_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(Activity_KeyBoxManager.this, Activity_KeyBoxRecord.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    intent.putExtra("fnumber", fnumber);
                    // The same record screen is opened with type 1 from the add button and type 2
                    // from the delete button.
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 999);
                }


            }
        });
        password_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(Activity_KeyBoxManager.this, Activity_KeyBoxRecord.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    intent.putExtra("fnumber", fnumber);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 999);
                }
            }
        });


        /*
        设置
         */
        if ((device.getLandlordId().equals(PreferenceHelper.getUserId())||device.getPermissions().contains("7")) && isNetworkAvailable(this)) {
            img_settings.setImageDrawable(getResources().getDrawable(R.drawable.opensetting));
            isEnableSettings = true;
            tv_settings.setTextColor(getResources().getColor(R.color.textColorMain));
        } else {
            img_settings.setImageDrawable(getResources().getDrawable(R.drawable.open_setting_off));
            isEnableSettings = false;
            tv_settings.setTextColor(getResources().getColor(R.color.textDisableColor));

        }
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached either way, but taps do nothing while isEnableSettings
                // is false.
                if (!ButtonUtils.isFastDoubleClick(v.getId()) && isEnableSettings) {
                    Intent intent = new Intent(Activity_KeyBoxManager.this, Activity_SetDevice.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    intent.putExtra("mydevice", device);
                    startActivityForResult(intent, 999);
                }
            }
        });


        // Keeps only menu codes starting with "1", so ["1013","2001"] becomes ["1013"].
        List<String> listCaidanN = new ArrayList<>();//实际功能列表
        for (String m : listCaidanCode) {
            if (m.startsWith("1")) {
                listCaidanN.add(m);
            }
        }
        for (int i = 0; i < listCaidanN.size(); i++) {
            // The member-management entry gets a listener only when code "1013" is present;
            // without it, taps on that row do nothing.
            if (listCaidanN.get(i).equals("1013")) {
                // Member management requires permission "2" and a network connection.
                if (device.getPermissions().contains("2") && isNetworkAvailable(this)) {
                    img_membersmanagement.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableMemberManage = true;
                } else {
                    // This branch does not change isEnableMemberManage, so it keeps its earlier
                    // value, which is false by default.
                    img_membersmanagement.setImageDrawable(getDrawable(R.drawable.members_management_off));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_membersmanagement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && isEnableMemberManage) {
                            Intent intent = new Intent(Activity_KeyBoxManager.this, Activity_GMemberList.class);
                            intent.putExtra("lockSn", lockSn);
                            intent.putExtra("lockType", device.getDeviceType());
                            intent.putExtra("landlordId", device.getLandlordId());
                            intent.putExtra("isEnableRoomManage", false);
                            intent.putExtra("isEnableRecord", false);
                            intent.putExtra("isEnableFinger", false);
                            intent.putExtra("isEnablePwd", false);
                            // Both flags are recalculated on each tap, from permission "7" for
                            // settings and "8" for sharing OTP links.
                            isEnableSet = false;
                            if (device.getPermissions().contains("7")) {
                                isEnableSet = true;
                            }
                            intent.putExtra("isEnableSet", isEnableSet);
                            isEnableShareOTPlink = false;
                            if (device.getPermissions().contains("8")) {
                                isEnableShareOTPlink = true;
                            }
                            intent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                            startActivity(intent);
                        }
                    }
                });

            }


        }
        // For any device type other than C000, both rows are hidden, whatever their enable state.
        if (!"C000".equals(device.getDeviceType())) {//不是C000类型时隐藏
            ly_membersmanagement.setVisibility(View.GONE);
            settings.setVisibility(View.GONE);
        }


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply comes back tagged "113" and rebuilds the list in
        // networkCodeSuccessDealWithModel.
        KeyBoxRecordApi keyBoxRecordApi = KeyBoxRecordApi.getkeyboxrecordllist(this, sn, 0, 0);
        keyBoxRecordApi.setTag("113");
        ApiClient.getRequestNoCache(this, keyBoxRecordApi);

    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int showNetCode) {
        super.networkCodeSuccessDealWithModel(model, tag, showNetCode);

        if (tag != null) {
            if (tag.equals("113")) {
                // A new adapter replaces the old one on each reply, so the list always shows the
                // latest fetch.
                dataS = KeyBoxRecordApi.getEntityFromNet(model);
                adapter = new KeyBoxRecordAdapter(this, dataS, sn);
                adapter.setsubClickListener(new KeyBoxRecordAdapter.SubClickListener() {
                    @Override
                    public void deleteClickListener(String index) {
                        // A delete is posted with tag "111"; its success shows a toast and calls
                        // loadData to refresh the list.
                        OperatorApi operatorApi = OperatorApi.deleteKeyBoxRecord(Activity_KeyBoxManager.this, sn, index);
                        operatorApi.setTag("111");
                        ApiClient.postRequestNoCache(Activity_KeyBoxManager.this, operatorApi);
                    }
                });
                recyclerView.setAdapter(adapter);
                //需要判断是否有数据
                if (dataS.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }

            } else if (tag.equals("111")) {
                XToastUtil.showToast(this, getResources().getString(R.string.toast_delete_success));
                loadData();
            } else if (tag.equals("116")) {
                // The "116" reply is a raw JSON string. An empty string means no configuration
                // exists, so the add screen opens.
                String arry = (String) model;
                if ("".equals(arry)) {
                    Intent intent = new Intent(this, Activity_KeyBoxConfig_add.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    startActivityForResult(intent, 999);
                } else {
                    KeyBoxConfig keyBoxConfig = new Gson().fromJson(arry, KeyBoxConfig.class);
                    if (keyBoxConfig != null) {
                        fnumber = keyBoxConfig.getFnumber();
                        // A stored count of 0 also opens the add screen, for example a reply of
                        // {"fnumber":0}. A count such as 32 is kept and later sent to the record
                        // screen.
                        if (fnumber == 0) {

                            Intent intent = new Intent(this, Activity_KeyBoxConfig_add.class);
                            intent.putExtra("sn", sn);
                            intent.putExtra("locktype", locktype);
                            intent.putExtra("mydevice", device);
                            startActivityForResult(intent, 999);

                        }
                    }
                }

            }
        }
    }

    @Override
    protected void showEmptyData() {
        // Each of these three state methods does nothing if the base class has not created
        // statusLayoutManager.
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
        // Any reply to 999 that carries data returns RESULT_OK to the caller and closes this
        // screen. A null reply, such as Activity_KeyBoxConfig_add finishing after a save,
        // re-checks the configuration, and that check reopens the add screen only if the count is
        // still empty or 0.
        if (requestCode == 999) {

            if (data != null) {
                Intent intent = new Intent(this, MainActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                getKeyBoxConfigNumber();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the records on every resume, so the list updates after returning from the add or
        // delete screens.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
