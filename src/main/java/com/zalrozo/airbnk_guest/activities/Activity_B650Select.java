/*
 * Acts as a router that decides which management screen to open for a lock. onCreate reads the
 * device and the menu and feature lists from the intent. Each onResume requests the device detail
 * under tag "118". When the reply's direction is "2", Activity_B101Manager opens; any other value
 * opens Activity_B650Manager. Either way the device and four lists are forwarded and this activity
 * finishes. A failed "118" request shows a toast and finishes instead.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * B650设备选择Activity
 * 根据设备信息跳转到对应的页面
 */
public class Activity_B650Select extends ZBaseActivity {

    private String sn;
    private String locktype;
    private boolean isEnableRecord, isEnablePwd, isEnableShareOTPlink;
    private String lockSn, otpinfo;
    private Mydevice device;

    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        // 获取设备数据
        initDeviceData();
        // The "device" extra is required here. lockSn is set before onResume sends the detail
        // request, because onCreate always runs first.
        lockSn = sn = device.getSn();
        locktype = device.getDeviceType();
        otpinfo = device.getOtpsninfo();

    }

    /**
     * 初始化设备数据
     */
    private void initDeviceData() {
        device = (Mydevice) getIntent().getSerializableExtra("device");
        // These lists are forwarded unchanged to whichever manager screen is chosen.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");
    }



    /**
     * 获取设备详细信息
     */
    private void getDeviceInfo() {
        DeviceDetailInfoApi api = DeviceDetailInfoApi.getDeviceDetailInfo(this, lockSn);
        api.setTag("118");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * 处理设备信息结果，按方向跳转
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int focusCode) {
        super.networkCodeSuccessDealWithModel(model, tag, focusCode);
        if (tag != null && tag.equals("118")) {
            // "2".equals(s) is null-safe, so a null direction takes the else branch: a direction
            // of "2" goes home, while null or "1" goes to the hotel screen.
            String s = DeviceDetailInfoApi.getModelFromNet(model).getDirection();
            
            if("2".equals(s)){
                ToHome();
            }
            else{
                ToHotel();
            }
        }
    }

    /**
     * 网络请求失败处理
     */
    @Override
    public void networkCodeFailureDealWithMsg(int focusCode, String msg, String tag) {
        // Only the "118" request is handled, and this override does not call the base class. A
        // failure closes the screen and returns the user to the previous one.
        if (tag != null && tag.equals("118")) {
            XToastUtil.showToast(this, getString(R.string.network_load_failed));
            finish();
        }
    }

    /**
     * 切换到家居模式
     */
    private void ToHome() {
        Intent it = new Intent(Activity_B650Select.this, Activity_B101Manager.class);
        it.putExtra("listCaidan", (java.io.Serializable) listCaidan);
        it.putExtra("listGongneng", (java.io.Serializable) listGongneng);
        it.putExtra("listGongnengCode", (java.io.Serializable) listGongnengCode);
        it.putExtra("listCaidanCode", (java.io.Serializable) listCaidanCode);
        it.putExtra("device", device);
        startActivity(it);
        // Finishing keeps this router off the back stack, so back from the manager returns to
        // whatever launched it. The same holds in ToHotel.
        finish();
    }

    /**
     * 切换到酒店模式
     */
    private void ToHotel() {
        Intent it = new Intent(Activity_B650Select.this, Activity_B650Manager.class);
        it.putExtra("listCaidan", (java.io.Serializable) listCaidan);
        it.putExtra("listGongneng", (java.io.Serializable) listGongneng);
        it.putExtra("listGongnengCode", (java.io.Serializable) listGongnengCode);
        it.putExtra("listCaidanCode", (java.io.Serializable) listCaidanCode);
        it.putExtra("device", device);
        startActivity(it);
        finish();
    }



    @Override
    protected void onResume() {
        // The request is sent on every resume. Because both the success and failure paths finish
        // the activity, it normally runs once.
        super.onResume();
        // 获取设备信息
        getDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
