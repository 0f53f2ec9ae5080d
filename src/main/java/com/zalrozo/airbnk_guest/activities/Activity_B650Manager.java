/*
 * Shows the management screen for a lock passed in as the Serializable "device" extra, together
 * with the menu, feature and command lists the caller supplied. onCreate calls initUIView first to
 * bind the views and set the emergency and mode-switch handlers. It then reads the device and
 * calls initView, which enables or greys out the settings, member-management and open-record
 * tiles. Each tile depends on the device's permission codes and on network availability at that
 * moment, and the result is stored in flags that the click handlers check. Child screens receive
 * the same lists. The settings screen is started for result, and a reply closes this screen with
 * RESULT_OK. The request helpers send tagged OtpCodeApi calls whose replies are routed by tag.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.FixedpasswordAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.SwitchModeDialog;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.LockPasswordApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_B650Manager extends ZBaseActivity {
    LinearLayout back;
    TextView title;
    LinearLayout password_add2;
    LinearLayout opendoor_his;

    LinearLayout settings;
    ImageView img_settings;
    TextView tv_settings;

    LinearLayout lymodel;
    LinearLayout lyswitch;


    LinearLayout ly_membersmanagement;
    ImageView img_membersmanagement;
    TextView tv_membersmanagement;

    TextView tv_opendoor_his;
    ImageView img_open_record;

    // 声明FixedpasswordAdapter成员变量
    private FixedpasswordAdapter adapter;
    private RecyclerView recyclerView;

    // 声明List<LockPasswordEntity> dataS成员变量
    private List<LockPasswordApi.LockPasswordEntity> dataS;
    /**
     * These flags are forwarded to the member list screen. Only isEnableSet is assigned in the
     * code shown, in onCreate, so the other two keep Java's default false.
     */
    private boolean isEnablePwd, isEnableSet, isEnableShareOTPlink;
    private String passwordId, lockSn, sn, snName, locktype, otpinfo;

    /**
     * initView replaces these empty lists with the intent extras. getSerializableExtra returns
     * null for an absent key, so a list forwarded later may be null.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();


    /**
     * isEnableSettings is assigned on both branches of its check. isEnableMemberManage and
     * isEnableRecord are only ever set to true, so a failed check leaves them false.
     */
    private boolean isEnableSettings, isEnableMemberManage, isEnableRecord;

    private int pwdindex;
    private Mydevice device;
    OTPPasswordView otpPasswordView;
    LinearLayout lfminierp;
    ImageView img_minierp;

    private String struuid;
    private DeviceDetailInfoApi.InfoDetail detail;
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initUIView calls findViewById; here it is also set before
        // super.onCreate.
        setContentView(R.layout.activity_b650_manager);
        super.onCreate(savedInstanceState);
        initUIView();
        // The "device" extra is required, since every following line dereferences it.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        title.setText(device.getSnName());

        // lockSn and sn hold the same serial. The request helpers and some intents use lockSn, and
        // other intents use sn.
        lockSn = sn = device.getSn();
        locktype = device.getDeviceType();
        otpinfo = device.getOtpsninfo();
        // Resetting this before initView means it becomes true only when initView finds permission
        // "3" and a working network.
        isEnableRecord = false;
        // initView needs both the views bound by initUIView and the device read above, so it must
        // run after both.
        initView();
        // isEnableSet is decided after initView, but it is only read when the member-management
        // tile is clicked, so the late assignment still takes effect.
        if (device.getPermissions().contains("7")) {
            isEnableSet = true;
        } else {
            isEnableSet = false;

        }
    }


    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);

        password_add2 = (LinearLayout) findViewById(R.id.password_add);
        opendoor_his = (LinearLayout) findViewById(R.id.opendoor_his);
        settings = (LinearLayout) findViewById(R.id.settings);

        img_settings = (ImageView) findViewById(R.id.img_settings);
        img_minierp = (ImageView) findViewById(R.id.img_minierp);

        tv_settings = (TextView) findViewById(R.id.tv_settings);
        ly_membersmanagement = (LinearLayout) findViewById(R.id.ly_membersmanagement);
        img_membersmanagement = (ImageView) findViewById(R.id.img_membersmanagement);
        tv_membersmanagement = (TextView) findViewById(R.id.tv_membersmanagement);
        tv_opendoor_his = (TextView) findViewById(R.id.tv_opendoor_his);
        img_open_record = (ImageView) findViewById(R.id.img_opendoor_his);
        otpPasswordView = (OTPPasswordView) findViewById(R.id.otpPasswordView);
        lfminierp = (LinearLayout) findViewById(R.id.lfminierp);
        lymodel = (LinearLayout) findViewById(R.id.lymodel);
        lyswitch = (LinearLayout) findViewById(R.id.lyswitch);


        // 紧急按钮点击事件
        View emergencyButton = findViewById(R.id.ll_emergency_btn);
        emergencyButton.setOnClickListener(v -> {
            Intent it = new Intent(Activity_B650Manager.this, Activity_B650Emergency.class);
            it.putExtra("sn", sn);
            it.putExtra("locktype", locktype);
            startActivity(it);
        });



        // The dialog is built with the label "Home". On confirm, it passes the device and four of
        // the lists, but not listAllCommandParams, to Activity_B650ToHome and finishes this screen
        // so back does not return to it.
        lyswitch.setOnClickListener(v -> {
            com.zalrozo.airbnk_guest.baseUtils.SwitchModeDialog dialog =
                    com.zalrozo.airbnk_guest.baseUtils.SwitchModeDialog.newInstance(
                            "Home"
                    );
            dialog.setConfirmCallback(() -> {
                Intent it = new Intent(Activity_B650Manager.this, Activity_B650ToHome.class);
                it.putExtra("sn", sn);
                it.putExtra("locktype", locktype);
                it.putExtra("device", device);
                it.putExtra("listCaidan", (java.io.Serializable) listCaidan);
                it.putExtra("listGongneng", (java.io.Serializable) listGongneng);
                it.putExtra("listGongnengCode", (java.io.Serializable) listGongnengCode);
                it.putExtra("listCaidanCode", (java.io.Serializable) listCaidanCode);
                startActivity(it);
                finish();
            });

            dialog.show(getSupportFragmentManager(), "switch_dialog");
        });
    }


    /**
     * Each request helper builds an OtpCodeApi call for lockSn, gives it its own tag from 112 to
     * 117, and sends it without cache. Replies are told apart only by that tag in
     * networkCodeSuccessDealWithModel.
     */
    private void getCodeToHotel(){
        OtpCodeApi api = OtpCodeApi.getCodeToHotel(this,lockSn);
        api.setTag("112");
        ApiClient.getRequestNoCache(this, api);
    }

    private void getCodeToHome(){
        // A fixed code string is passed along with the serial.
        OtpCodeApi api = OtpCodeApi.getCodeToHome(this,lockSn, "706997");
        api.setTag("113");
        ApiClient.getRequestNoCache(this, api);
    }
    
    private void getEmergencycode(String challengeCode){
        OtpCodeApi api = OtpCodeApi.getEmergencycode(this, lockSn, "1",challengeCode);
        api.setTag("114");
        ApiClient.getRequestNoCache(this, api);
    }

    private void getEventOtp(){
        OtpCodeApi api = OtpCodeApi.getEventOtpcode(this, lockSn, "", 1);
        api.setTag("115");
        ApiClient.getRequestNoCache(this, api);
    }

    private void getDeletepwd(){
        // The password argument is the constant "0" under tag 116, while getstaticpwd sends the
        // caller's password under tag 117.
        OtpCodeApi api = OtpCodeApi.getstaticpassword(this, lockSn, "0");
        api.setTag("116");
        ApiClient.getRequestNoCache(this, api);
    }

    private void getstaticpwd(String password){
        OtpCodeApi api = OtpCodeApi.getstaticpassword(this, lockSn, password);
        api.setTag("117");
        ApiClient.getRequestNoCache(this, api);
    }

    private void initView() {
        // 从Intent读取列表数据
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Settings are enabled when the stored user id equals the device's landlord id, or when
        // the permissions contain "7", and the network is up. This is evaluated once from
        // onCreate, so a later change in network state is not reflected.
        if (device.getLandlordId().equals(PreferenceHelper.getUserId()) ||
                device.getPermissions().contains("7")) {
            // 有设置权限时，检查网络状态
            if (isNetworkAvailable(Activity_B650Manager.this)) {
                img_settings.setImageDrawable(getResources().getDrawable(R.drawable.opensetting));
                isEnableSettings = true;
                tv_settings.setTextColor(getResources().getColor(R.color.textColorMain));
            } else {
                // 网络不可用时禁用
                img_settings.setImageDrawable(getResources().getDrawable(R.drawable.open_setting_off));
                isEnableSettings = false;
                tv_settings.setTextColor(getResources().getColor(R.color.textDisableColor));
            }
        } else {
            img_settings.setImageDrawable(getResources().getDrawable(R.drawable.open_setting_off));
            isEnableSettings = false;
            tv_settings.setTextColor(getResources().getColor(R.color.textDisableColor));
        }
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ButtonUtils.isFastDoubleClick returns true for this view id are
                // ignored, and a disabled tile ignores all taps.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (isEnableSettings) {
                        Intent it =
                                new Intent(Activity_B650Manager.this, Activity_SetDevice.class);
                        it.putExtra("sn", sn);
                        it.putExtra("listCaidan", (java.io.Serializable) listCaidan);
                        it.putExtra("listGongneng", (java.io.Serializable) listGongneng);
                        it.putExtra("listGongnengCode", (java.io.Serializable) listGongnengCode);
                        it.putExtra("listCaidanCode", (java.io.Serializable) listCaidanCode);
                        it.putExtra("mydevice", device);
                        // Request code 999 is the value that onActivityResult matches to close
                        // this screen.
                        startActivityForResult(it, 999);
                    }
                }
            }
        });


        // Member management needs permission "2" and a network at this moment. The else branch
        // only changes the visuals and leaves the flag false.
        if (device.getPermissions().contains("2") &&
                isNetworkAvailable(Activity_B650Manager.this)) {
            img_membersmanagement.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
            tv_membersmanagement.setTextColor(getResources().getColor(R.color.textColorMain));
            isEnableMemberManage = true;
        } else {
            img_membersmanagement.setImageDrawable(getDrawable(R.drawable.members_management_off));
            tv_membersmanagement.setTextColor(getResources().getColor(R.color.textDisableColor));
        }


        ly_membersmanagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (isEnableMemberManage) {
                        Intent it = new Intent(Activity_B650Manager.this, Activity_GMemberList.class);
                        it.putExtra("lockSn", lockSn);
                        it.putExtra("lockType", device.getDeviceType());
                        it.putExtra("landlordId", device.getLandlordId());
                        // Room management and fingerprints are always passed as disabled from this
                        // screen.
                        it.putExtra("isEnableRoomManage", false);
                        it.putExtra("isEnableRecord", isEnableRecord);
                        it.putExtra("isEnableFinger", false);
                        it.putExtra("isEnablePwd", isEnablePwd);
                        it.putExtra("isEnableSet", isEnableSet);
                        it.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                        startActivity(it);
                    }
                }
            }
        });

        // Open records need permission "3" and a network. The flag was reset to false in onCreate
        // just before this check.
        if (device.getPermissions().contains("3") &&
                isNetworkAvailable(Activity_B650Manager.this)) {
            img_open_record.setImageDrawable(getResources().getDrawable(R.drawable.openrecord));
            tv_opendoor_his.setTextColor(getResources().getColor(R.color.textColorMain));
            isEnableRecord = true;
        } else {
            img_open_record.setImageDrawable(getDrawable(R.drawable.record_off));
            tv_opendoor_his.setTextColor(getResources().getColor(R.color.textDisableColor));
        }


        opendoor_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (isEnableRecord) {
                        // The record screen is the only one here that also receives
                        // listAllCommandParams, along with the lock's info and app key.
                        Intent it = new Intent(Activity_B650Manager.this, Activity_POpenRecord.class);
                        it.putExtra("lockSn", lockSn);
                        it.putExtra("lockName", device.getSnName());
                        it.putExtra("snInfo", device.getNewSninfo());
                        it.putExtra("appKey", device.getAppKey());
                        it.putExtra("lockType", device.getDeviceType());
                        it.putExtra("listCaidan", (java.io.Serializable) listCaidan);
                        it.putExtra("listGongneng", (java.io.Serializable) listGongneng);
                        it.putExtra("listGongnengCode", (java.io.Serializable) listGongnengCode);
                        it.putExtra("listCaidanCode", (java.io.Serializable) listCaidanCode);
                        it.putExtra("listAllCommandParams", (java.io.Serializable) listAllCommandParams);
                        startActivity(it);
                    }
                }
            }
        });
    }





    //接口调用完成 统一处理  在里面区分接口
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int focusCode) {
        super.networkCodeSuccessDealWithModel(model, tag, focusCode);
        if (tag != null && tag.equals("112")) {
                
        } else if (tag != null && tag.equals("113")) {//去家

        }
 }

    @Override
    protected void showEmptyData() {
        // 显示空数据
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    protected void showError() {
        // 显示错误
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void showContent() {
        // 显示内容
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 999 with a non-null data intent counts, whatever the result code. This screen
        // then reports RESULT_OK to its own caller and closes.
        if (requestCode == 999 && data != null) {
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData runs on every resume, including the first one right after onCreate.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
