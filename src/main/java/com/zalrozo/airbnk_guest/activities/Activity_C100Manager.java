/*
 * Lists a lock's fixed passwords and links to adding passwords, deleting all of them, the mini ERP
 * screen, device settings and member management. onCreate reads the required "device" extra and
 * turns its permission codes into flags, initUIView binds the views, and initView reads the menu
 * and feature lists passed in and wires the clicks. onResume calls loadData, which requests the
 * password list under tag "113"; networkCodeSuccessDealWithModel then builds the adapter, and any
 * delete under tag "111" shows a toast and reloads. Child screens are started with request code
 * 999, and a non-null result from one closes this screen.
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

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.FixedpasswordAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommonCopy;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.LockPasswordApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_C100Manager extends ZBaseActivity {
    LinearLayout back;         //返回
    ImageView img_settings;
    ImageView img_membersmanagement;
    LinearLayout ly_membersmanagement;
    LinearLayout settings;
    TextView tv_membersmanagement;
    TextView tv_settings;
    TextView title;            //标题
    ImageView img_minierp;


    //密码增加
    LinearLayout password_add2;
    LinearLayout password_del;

    private int online;
    private String locktype;
    private String sn;
    private String snName;
    private String passwordId;
    private FixedpasswordAdapter adapter;
    private RecyclerView recyclerView;           //密码列表
    private int pwdindex;
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;

    private List<LockPasswordApi.LockPasswordEntity> dataS;
    private boolean isEnableSettings;
    LinearLayout lfminierp;

    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();

    private boolean isEnablePwd;
    private boolean isEnableSet;
    private boolean isEnableMemberManage;
    private boolean isEnableShareOTPlink;
    private Mydevice device;
    private DeviceDetailInfoApi.InfoDetail detail;
    private String lockSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, and the views are bound only after it,
        // so initUIView must stay after super.onCreate.
        setContentView(R.layout.activity_c100_manager);
        super.onCreate(savedInstanceState);
        initUIView();
        // The "device" extra is required: getSn and the permission checks below would throw if it
        // were absent.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        sn = device.getSn();
        lockSn = sn;
        locktype = device.getDeviceType();


        // Permission code "5" enables passwords, "7" settings and "8" sharing the OTP link; these
        // three flags are used only as extras for the member list screen.
        if (device.getPermissions().contains("5")) {
            isEnablePwd = true;
        } else {
            isEnablePwd = false;
        }
        if (device.getPermissions().contains("7")) {
            isEnableSet = true;
        } else {
            isEnableSet = false;
        }
        if (device.getPermissions().contains("8")) {
            isEnableShareOTPlink = true;
        } else {
            isEnableShareOTPlink = false;
        }

        initView();
    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);                        //标题
        back = (LinearLayout) findViewById(R.id.back);                        //返回

        password_add2 = (LinearLayout) findViewById(R.id.password_add);//添加密码
        password_del = (LinearLayout) findViewById(R.id.password_del);//删除密码
        settings = (LinearLayout) findViewById(R.id.settings);//设置
        img_settings = (ImageView) findViewById(R.id.img_settings);//设置的图片
        tv_settings = (TextView) findViewById(R.id.tv_settings);//设置字

        img_minierp = (ImageView) findViewById(R.id.img_minierp);
        ly_membersmanagement = (LinearLayout) findViewById(R.id.ly_membersmanagement);
        img_membersmanagement = (ImageView) findViewById(R.id.img_membersmanagement);
        tv_membersmanagement = (TextView) findViewById(R.id.tv_membersmanagement);

        lfminierp = (LinearLayout) findViewById(R.id.lfminierp);

    }

    private void initView() {

        // These extras replace the empty lists from the field initializers, so a missing extra
        // leaves the field null; the loop over listCaidanCode further down needs that one to be
        // present.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity_C100Manager.this.finish();
            }
        });

        //密码管理
        if ("C000".equals(locktype)) {
            // For lock type "C000" the add button is hidden and the title shows the device name;
            // other types keep the title from the layout.
            password_add2.setVisibility(View.GONE);
            title.setText(device.getSnName());
        } else {
            password_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        Intent intent = new Intent(Activity_C100Manager.this, Activity_C100password_add.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("locktype", locktype);
                        // Request code 999 is checked in onActivityResult, where a returned Intent
                        // closes this screen as well.
                        startActivityForResult(intent, 999);
                    }
                }
            });
        }
        if ("C000".equals(locktype)) {
            password_del.setVisibility(View.GONE);
        } else {
            password_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                        // The dialog reports "22222" to confirm and "11111" to cancel; only
                        // confirmation sends delete-all, tagged "111" so success reuses the
                        // single-delete handling.
                        DialogCommon dialogCommon = new DialogCommon(Activity_C100Manager.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String flag) {
                                if (flag != null) {
                                    if (flag.equals("22222")) {
                                        OperatorApi api = OperatorApi.deleteAllpassword(Activity_C100Manager.this, sn);
                                        api.setTag("111");
                                        ApiClient.postRequestNoCache(Activity_C100Manager.this, api);
                                    } else if (flag.equals("11111")) {

                                    }
                                }
                            }
                        });
                        dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogCommon.setContent(getResources().getString(R.string.LDeleteAllPasscodes) + "?");
                        dialogCommon.show();
                    }
                }
            });
        }
        // The "new" badge image is shown while the stored mini ERP page counter is below 5.
        if (PreferenceHelper.getMiniErppage() < 5) {
            img_minierp.setImageDrawable(getResources().getDrawable(R.drawable.img_minierp_new));
        }
        lfminierp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(Activity_C100Manager.this, MiniErpMainActivity.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("device", device);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    startActivityForResult(intent, 999);
                }
            }
        });

        // Settings are enabled when the current user is the device's landlord or holds permission
        // "7", and the network is up; this is judged once in initView and is not rechecked on
        // resume.
        if (device.getLandlordId().equals(PreferenceHelper.getUserId()) || device.getPermissions().contains("7")) {
            if (isNetworkAvailable(this)) {
                img_settings.setImageDrawable(getResources().getDrawable(R.drawable.opensetting));
                isEnableSettings = true;
                tv_settings.setTextColor(getResources().getColor(R.color.textColorMain));
            } else {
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
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    // When settings are disabled, the tap is ignored with no message.
                    if (isEnableSettings) {
                        Intent intent = new Intent(Activity_C100Manager.this, Activity_SetDevice.class);
                        intent.putExtra("sn", sn);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("mydevice", device);
                        startActivityForResult(intent, 999);
                    }
                }
            }
        });
        // Only menu codes starting with "1" are kept, and member management is wired only if
        // "1013" is among them; for codes ["1013", "2001"] listbig is ["1013"] and the listener is
        // set. Without "1013" the row gets no listener and keeps its layout icon.
        List<String> listbig = new ArrayList<>();
        for (String s : listCaidanCode) {
            if (s.startsWith("1")) {
                listbig.add(s);
            }
        }
        for (int i = 0; i < listbig.size(); i++) {
            if (listbig.get(i).equals("1013")) {

                // Member management needs permission "2" and a live network; otherwise the off
                // icon is shown and isEnableMemberManage stays false, so the listener below does
                // nothing.
                if (device.getPermissions().contains("2") && isNetworkAvailable(this)) {
                    img_membersmanagement.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableMemberManage  = true;

                }else {
                    img_membersmanagement.setImageDrawable(getDrawable(R.drawable.members_management_off));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_membersmanagement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                            if (isEnableMemberManage) {
                                Intent intent = new Intent(Activity_C100Manager.this, Activity_GMemberList.class);
                                intent.putExtra("lockSn", lockSn);
                                intent.putExtra("lockType", device.getDeviceType());
                                intent.putExtra("landlordId", device.getLandlordId());
                                // Room management, records and fingerprints are always passed as
                                // disabled from this screen; only the password, settings and OTP
                                // link flags come from the device.
                                intent.putExtra("isEnableRoomManage", false);
                                intent.putExtra("isEnableRecord", false);
                                intent.putExtra("isEnableFinger", false);
                                intent.putExtra("isEnablePwd", isEnablePwd);
                                intent.putExtra("isEnableSet", isEnableSet);
                                intent.putExtra("isEnableShareOTPlink", isEnableShareOTPlink);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        }


        //密码列表
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The list gets its adapter only when the "113" response arrives.
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);
    }

    @Override
    protected void loadData() {
        super.loadData();

        //密码列表显示
        if ("C000".equals(locktype)) {

        } else {
            // "C000" locks send no request, so the status layout is left as it is; other types
            // request the list with the tag routed to the handler below.
            LockPasswordApi api = LockPasswordApi.getpasswordlist(this, sn, 1);
            api.setTag("113");
            ApiClient.getRequestNoCache(this, api);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int code) {
        super.networkCodeSuccessDealWithModel(data, tag, code);

        if (tag != null) {
            if (tag.equals("113")) {
                // Each "113" response builds a new adapter with fresh listeners in place of the
                // old one, so a reload after a delete fully redraws the list.
                dataS = LockPasswordApi.getEntityFromNet(data);
                adapter = new FixedpasswordAdapter(this, dataS, sn, device.getDeviceType());
                adapter.setsubClickListener(new FixedpasswordAdapter.SubClickListener() {
                    @Override
                    public void deleteClickListener(String userName, int position) {


                        // A single delete is tagged "111", the same as delete-all, so both end in
                        // the toast and reload below.
                        OperatorApi api = OperatorApi.deletepassword(Activity_C100Manager.this, sn, userName);
                        api.setTag("111");
                        ApiClient.postRequestNoCache(Activity_C100Manager.this, api);


                    }

                    @Override
                    public void copyClickListener(LockPasswordApi.LockPasswordEntity entity) {

                        DialogCommonCopy dialogCommon_connect = new DialogCommonCopy(Activity_C100Manager.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String flag) {

                            }
                        });
                        // The copy dialog shows the password after the label text; its result
                        // callback ignores the flag.
                        String conStr = getResources().getString(R.string.Lcurrentpassword) + entity.getPassword() + "\n";
                        dialogCommon_connect.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogCommon_connect.setContent(conStr);
                        dialogCommon_connect.setRightBtnTitle(getResources().getString(R.string.copyinfo));
                        dialogCommon_connect.show();


                    }
                });
                recyclerView.setAdapter(adapter);
                // An empty list switches the status layout to its empty view instead of the list.
                if (dataS.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }
            } else if (tag.equals("111")) {
                // After any successful delete the list is requested again, so the screen shows the
                // lock's state as the server sees it.
                XToastUtil.showToast(this, getResources().getString(R.string.toast_delete_success));
                loadData();
            }
        }

    }

    @Override
    protected void showEmptyData() {
        // These overrides do nothing when the base class has no statusLayoutManager.
        if (null != statusLayoutManager) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    protected void showError() {
        if (null != statusLayoutManager) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void showContent() {
        if (null != statusLayoutManager) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any child started with 999 that returns a non-null Intent
        // closes this screen, passing RESULT_OK and an Intent aimed at MainActivity to the caller.
        if (requestCode == 999) {
            if (data != null) {
                Intent intent = new Intent(Activity_C100Manager.this, MainActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list also refreshes
        // after returning from the add screen.
        loadData();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }
}
