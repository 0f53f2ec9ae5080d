/*
 * Shows the management screen for one lock, passed in as the "device" extra, and lists its fixed
 * passcodes. onCreate reads the device, and layout rows are hidden or enabled from the lock type,
 * a permissions string, the menu codes passed in and network availability. Each server request
 * carries a string tag, and networkCodeSuccessDealWithModel dispatches every response by that tag.
 * Deleting a passcode takes two steps: the adapter's delete click stores struuid and requests tag
 * "112", and confirming the resulting dialog posts tag "111", which deletes the passcode and
 * reloads the list. The passcode list (tag "113") is fetched again on every resume.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.zalrozo.airbnk_guest.adapters.FixedpasscodeAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DeletePassCodeDialog;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommonCopy;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.SwitchModeDialog;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.LockPasswordApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_B101Manager extends ZBaseActivity {

    /**
     * Lock being managed, read from the "device" extra in onCreate; the screen's setup, menu
     * checks and extras sent to other screens all read from it.
     */
    private Mydevice device;

    LinearLayout otpsharelist, llotpsharelist,settings, opendoor_his, back, password_add2, ly_membersmanagement,lyswitch,lymodel;
    ImageView img_settings, img_minierp, img_open_record, img_membersmanagement;
    TextView tv_settings, tv_opendoor_his, tv_membersmanagement, title;
    LinearLayout lfminierp;
    private TextView tvpasscode,tvgetotp;

    /**
     * Serial number and device type copied from device; locktype values such as "B103" and "B650"
     * pick which rows are shown.
     */
    private String sn, locktype;
    //门锁权限
    private boolean isEnableSet, isEnableRecord, isEnableSettings, isEnableMemberManage, isEnablePwd,isEnableShareOTPlink;//是否允许设置、开锁记录、设置、成员管理
    private DeviceDetailInfoApi.InfoDetail detail;
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;

    /**
     * Menu entries, feature entries, their code lists and command params, all replaced by the
     * caller's intent extras in initView and forwarded unchanged to the screens launched from
     * here.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();

    private RecyclerView recyclerView;
    private FixedpasscodeAdapter adapter;
    /**
     * Passcodes from the latest tag "113" response; a new adapter is built around this list on
     * each reload.
     */
    private List<LockPasswordApi.LockPasswordEntity> dataS;
    /**
     * lockSn holds the same value as sn; the OTP, hotel-code, member and record requests use it.
     */
    private String lockSn,otpinfo;

    private String struuid; //密码id
    private String passwordId; //密码id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so anything the base class does there
        // already has this layout in place.
        setContentView(R.layout.activity_b101_manager);
        super.onCreate(savedInstanceState);
        // The caller must supply a Mydevice under "device"; if it is missing, device is null and
        // the getSn call below fails.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        sn =device.getSn();
        locktype =device.getDeviceType();
        lockSn = sn;
        otpinfo =device.getOtpsninfo();
        // Reset here because initView sets it to true only when menu code "1016" is present and
        // the permissions allow records.
        isEnableRecord = false;
        initUIView();
        initView();
        title.setText(device.getSnName());
        // By type: B103 hides the mini ERP row, a type other than B650 hides the mode and switch
        // rows, and B650 keeps those two but hides mini ERP. So mini ERP shows only for types
        // other than B103 and B650.
        if ("B103".equals(locktype)){
            lfminierp.setVisibility(View.GONE);

        }
        if (!"B650".equals(locktype)){
            lymodel.setVisibility(View.GONE);
            lyswitch.setVisibility(View.GONE);
        }else {
            lfminierp.setVisibility(View.GONE);
        }
        // Permission flags are tested with String.contains, so the digit can sit anywhere in the
        // permissions string; for example "2357" enables both the "5" and "7" flags.
        if(device.getPermissions().contains("5")){
            isEnablePwd=true;
        }else {
            isEnablePwd=false;
        }
        if(device.getPermissions().contains("7")){
            isEnableSet=true;
        }else {
            isEnableSet=false;
        }
        if(device.getPermissions().contains("8")){
            isEnableShareOTPlink=true;
        }else {
            isEnableShareOTPlink=false;
            // Without permission "8", both rows that open the shared OTP link list are hidden, not
            // just disabled.
            otpsharelist.setVisibility(View.GONE);
            llotpsharelist.setVisibility(View.GONE);
        }
    }

    private void initUIView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        password_add2 = findViewById(R.id.password_add);
        opendoor_his = findViewById(R.id.opendoor_his);
        settings = findViewById(R.id.settings);
        img_settings = findViewById(R.id.img_settings);
        img_minierp = findViewById(R.id.img_minierp);
        tv_settings = findViewById(R.id.tv_settings);
        ly_membersmanagement = findViewById(R.id.ly_membersmanagement);
        img_membersmanagement = findViewById(R.id.img_membersmanagement);
        tv_membersmanagement = findViewById(R.id.tv_membersmanagement);
        tv_opendoor_his = findViewById(R.id.tv_opendoor_his);
        img_open_record = findViewById(R.id.img_opendoor_his);

        otpsharelist = findViewById(R.id.otpsharelist);
        otpsharelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareotplist();
            }
        });
        llotpsharelist = findViewById(R.id.llotpsharelist);
        llotpsharelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareotplist();
            }
        });
        lfminierp = findViewById(R.id.lfminierp);
        lymodel = findViewById(R.id.lymodel);
        lyswitch = findViewById(R.id.lyswitch);
        // The switch row asks for confirmation first; only on confirm does getCodeToHotel send the
        // tag "126" request, whose response opens the hotel passcode screen.
        lyswitch.setOnClickListener(view ->
        {
            SwitchModeDialog dialog = SwitchModeDialog.newInstance("Hotel");
            dialog.setConfirmCallback(() -> getCodeToHotel());
            dialog.show(getSupportFragmentManager(), "switch_dialog");
        });
        tvpasscode = findViewById(R.id.tvpasscode);
        LinearLayout otpremaininglife = findViewById(R.id.ll_emergency_btn);
        otpremaininglife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventOtp();
            }
        });
        LinearLayout lyotpcopymessage = findViewById(R.id.otpcopymessage);
        lyotpcopymessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when the shown text is exactly six characters, which is what a code
                // from a tag "115" response is expected to be; any other text shown is ignored.
                if(tvpasscode.getText().toString().length()==6){
                    lcopyotp(tvpasscode.getText().toString());
                }
            }
        });

    }
    private void getEventOtp(){
        // Requests a one-time code for this lock; the tag "115" response replaces the tvpasscode
        // text with the code.
        OtpCodeApi api = OtpCodeApi.getEventOtpcode(this, lockSn,"",1);
        api.setTag("115");
        ApiClient.getRequestNoCache(Activity_B101Manager.this, api);
    }
    private void initView() {
        // These unchecked casts trust the caller's extras; listCaidanCode must be non-null because
        // the menu-code loop below iterates it.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        password_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick, keyed by the view id, stops a rapid second tap from opening
                // the add screen twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    Intent intent = new Intent(Activity_B101Manager.this, Activity_B101password_addnew.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    startActivity(intent);
                }

            }
        });

        // While the stored mini ERP value is under 5, say 3, the icon switches to its "new"
        // drawable; at 5 or more the layout's icon is left unchanged.
        int mini = PreferenceHelper.getMiniErppage();
        if (mini < 5) {
            img_minierp.setImageDrawable(getResources().getDrawable(R.drawable.img_minierp_new));
        }

        lfminierp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    Intent intent = new Intent(Activity_B101Manager.this, MiniErpMainActivity.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("device", device);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    // Request code 999 is shared with the settings screen; onActivityResult closes
                    // this screen when either returns data.
                    startActivityForResult(intent, 999);
                }
            }
        });

        //图标是否可用
        if ((device.getLandlordId().equals(PreferenceHelper.getUserId()) || device.getPermissions().contains("7")) && isNetworkAvailable(Activity_B101Manager.this)) {
            // Settings is enabled for the landlord or for a user whose permissions contain "7",
            // and only if the network is available when this runs; the state is not rechecked
            // later.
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
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId()) && isEnableSettings) {
                    Intent intent = new Intent(Activity_B101Manager.this, Activity_SetDevice.class);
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
        //开锁记录、成员管理
        List<String> keys = new ArrayList<>();
        // Only menu codes beginning with "1" are kept; the loop below looks for "1013" (members)
        // and "1016" (open records) among them.
        for (String str : listCaidanCode){
            if (str.startsWith("1")){
                keys.add(str);
            }
        }
        // Click listeners for the members and records rows are attached only when their codes are
        // present, so without a code that row's taps do nothing.
        for (int z=0;z<keys.size();z++){
            if (keys.get(z).equals("1013")){//成员管理
                String permissions = device.getPermissions();
                //成员管理权限：1.用户权限编号中包含“2”；2.无网模式（不可用）
                if (permissions.contains("2") && isNetworkAvailable(Activity_B101Manager.this)){
                    img_membersmanagement.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableMemberManage = true;
                }else {
                    img_membersmanagement.setImageDrawable(getDrawable(R.drawable.members_management_off));
                    tv_membersmanagement.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                ly_membersmanagement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId()) && isEnableMemberManage){
                            Intent intent = new Intent(Activity_B101Manager.this, Activity_GMemberList.class);
                            intent.putExtra("lockSn", lockSn);
                            intent.putExtra("lockType", device.getDeviceType());
                            intent.putExtra("landlordId", device.getLandlordId());
                            intent.putExtra("isEnableRoomManage", false);   //不支持房间设置
                            // Read when the row is clicked, not when the listener is set, so this
                            // is the final value even if "1016" comes later in keys than "1013".
                            intent.putExtra("isEnableRecord", isEnableRecord);
                            intent.putExtra("isEnableFinger", false);   //不支持临时用户指纹
                            intent.putExtra("isEnablePwd",isEnablePwd);
                            intent.putExtra("isEnableSet",isEnableSet);
                            intent.putExtra("isEnableShareOTPlink",isEnableShareOTPlink);

                            startActivity(intent);
                        }
                    }
                });
            }else if (keys.get(z).equals("1016")){//开锁记录
                String menuName = "";
                // The record row's label comes from the first menu entry whose fcode is "1016"; if
                // none matches, the label is set to an empty string.
                for (AllDeviceInfoApi.AlldevicemenussEntity menu : listCaidan) {
                    if (menu.getFcode().equals(keys.get(z))) {
                        menuName = menu.getFdescription();
                        break;
                    }
                }
                String permissions = device.getPermissions();
                tv_opendoor_his.setText(menuName);
                //开锁记录权限：1.用户权限编号中包含“3”；2.无网模式（不可用）
                if (permissions.contains("3") && isNetworkAvailable(Activity_B101Manager.this)) {
                    img_open_record.setImageDrawable(getResources().getDrawable(R.drawable.openrecord));
                    tv_opendoor_his.setTextColor(getResources().getColor(R.color.textColorMain));
                    isEnableRecord = true;
                } else {
                    img_open_record.setImageDrawable(getDrawable(R.drawable.record_off));
                    tv_opendoor_his.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
                opendoor_his.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId()) && isEnableRecord){
                            Intent intent = new Intent(Activity_B101Manager.this, Activity_POpenRecord.class);
                            intent.putExtra("lockSn", lockSn);
                            intent.putExtra("lockName", device.getSnName());
                            intent.putExtra("snInfo", device.getNewSninfo());
                            intent.putExtra("appKey", device.getAppKey());
                            intent.putExtra("lockType", device.getDeviceType());
                            intent.putExtra("listCaidan", (Serializable) listCaidan);
                            intent.putExtra("listGongneng", (Serializable) listGongneng);
                            intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                            intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                            intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);

                            startActivity(intent);
                        }
                    }
                });
                // The open-record row is made visible only in this branch.
                opendoor_his.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is attached later, when the tag "113" response arrives; until then the list
        // is empty.
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Activity_B101Manager.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void loadData() {
        super.loadData();
        getpasswordlist();
    }
    private void getCodeToHotel() {
        OtpCodeApi api = OtpCodeApi.getCodeToHotel(this, lockSn);
        api.setTag("126");
        ApiClient.getRequestNoCache(Activity_B101Manager.this, api);
    }
    private void getpasswordlist() {
        LockPasswordApi api = LockPasswordApi.getpasswordlist(Activity_B101Manager.this, sn,1);
        api.setTag("113");
        ApiClient.getRequestNoCache(Activity_B101Manager.this, api);
    }
    private void getdelstaticpwd(String sn) {
        // Step one of deletion: fetches a code that the tag "112" handler shows in the
        // confirmation dialog.
        OtpCodeApi api = OtpCodeApi.getstaticpassword(Activity_B101Manager.this, sn,"0");
        api.setTag("112");
        ApiClient.getRequestNoCache(Activity_B101Manager.this, api);
    }
    private void deletepassword(String sn) {
        // Uses the struuid field set by the adapter's delete callback, so it must follow that
        // callback; the tag "111" response then triggers a reload.
        OperatorApi api = OperatorApi.deletepassword(Activity_B101Manager.this, sn, struuid);
        api.setTag("111");
        ApiClient.postRequestNoCache(Activity_B101Manager.this, api);
    }
    @Override
    public void networkCodeSuccessDealWithModel(Object responseModel, String urlTag, int code) {
        super.networkCodeSuccessDealWithModel(responseModel,urlTag,code);
        if (urlTag != null) {
            if (urlTag.equals("112")) {
                OtpCodeApi.OtpCodeEntity entity = OtpCodeApi.getModelFromNet(responseModel);
                if(entity!=null){
                    String passwd=entity.getDypassword();
                    // Splits the code after three characters for reading, so "123456" becomes "123
                    // 456"; codes of three characters or fewer are shown unchanged.
                    if (passwd.length() > 3) {
                        passwd = passwd.substring(0, 3) + " " + passwd.substring(3);
                    }
                    // B650 locks get a different message resource; both take the formatted code as
                    // their argument.
                    String message = "B650".equals(locktype)
                            ? getString(R.string.dialog_delete_passcode_desc, passwd)
                            : getString(R.string.dialog_delete_passcode_descD, passwd);
                    DeletePassCodeDialog dialog = DeletePassCodeDialog.newInstance(message);
                    dialog.setConfirmCallback(() -> deletepassword(sn));
                    dialog.show(getSupportFragmentManager(), "delete_pass_dialog");
                }
            } else if (urlTag.equals("113")) {
                dataS = LockPasswordApi.getEntityFromNet(responseModel);
                // A fresh adapter and click listener are made on each list response rather than
                // updating the old adapter.
                adapter = new FixedpasscodeAdapter(Activity_B101Manager.this, dataS, sn,device.getDeviceType());
                adapter.setsubClickListener(new FixedpasscodeAdapter.SubClickListener() {
                    @Override
                    public void deleteClickListener(final String struuid, final int index) {
                        // Stored in the activity field because deletepassword reads it later,
                        // after the user confirms the dialog opened by the tag "112" response.
                        Activity_B101Manager.this.struuid = struuid;
                        getdelstaticpwd(sn);

                    }

                    @Override
                    public void copyClickListener(final LockPasswordApi.LockPasswordEntity entity) {
                        // The dialog's result callback is empty; the dialog shows the passcode
                        // text with a copy button label.
                        DialogCommonCopy dialogUtils = new DialogCommonCopy(Activity_B101Manager.this, new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String result) {
                            }
                        });
                        String copystr = Activity_B101Manager.this.getResources().getString(R.string.CurrentPasscode) + entity.getPassword() + "\n";
                        dialogUtils.setTitle(Activity_B101Manager.this.getResources().getString(R.string.dialog_tips_title));
                        dialogUtils.setContent(copystr);
                        dialogUtils.setRightBtnTitle(Activity_B101Manager.this.getResources().getString(R.string.copyinfo));
                        dialogUtils.show();
                    }
                });

                recyclerView.setAdapter(adapter);
                // The status layout shows the list when at least one passcode came back, and the
                // empty state otherwise.
                if(dataS.size()>0){
                    showContent(); //contentLayout显示
                }else {
                    showEmptyData();
                }
            } else if (urlTag.equals("111")) {
                XToastUtil.showToast(Activity_B101Manager.this, this.getResources().getString(R.string.toast_delete_success));
                loadData();
            } else if (urlTag.equals("115")){
                OtpCodeApi.OtpCodeEntity entity = OtpCodeApi.getModelFromNet(responseModel);
                if(entity!=null) {
                    String opt = entity.getDypassword();
                    // The larger text size is set only once a real code arrives.
                    tvpasscode.setTextSize(36f);
                    tvpasscode.setText(opt);
                }
            }else if (urlTag.equals("118")){
                //不是2 进入B650M界面
                if ("B650".equals(locktype) && !"2".equals(DeviceDetailInfoApi.getModelFromNet(responseModel).getDirection())) {
                    Intent i = new Intent(Activity_B101Manager.this, Activity_B650Manager.class);
                    i.putExtra("sn", sn);
                    i.putExtra("locktype", locktype);
                    i.putExtra("device", device);
                    i.putExtra("listCaidan", (Serializable) listCaidan);
                    i.putExtra("listGongneng", (Serializable) listGongneng);
                    i.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    i.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    startActivity(i);
                    finish();
                }
            }else if (urlTag.equals("126")){
                OtpCodeApi.OtpCodeEntity response = OtpCodeApi.getModelFromNet(responseModel);
                if (response!=null){//跳转至切换酒店密码编辑界面
                    // The returned code is forwarded as "staticpassword" to the hotel passcode
                    // screen, and this activity then closes.
                    String staticpassword = response.getDypassword();

                    Intent intent = new Intent(Activity_B101Manager.this, Activity_B650ToHotelCode.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    intent.putExtra("staticpassword",staticpassword);
                    intent.putExtra("device", device);
                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void showEmptyData() {
        // statusLayoutManager may be null, so each state switch is skipped in that case instead of
        // failing.
        if (statusLayoutManager != null)
            statusLayoutManager.showEmptyData();
    }

    @Override
    protected void showError() {
        if (statusLayoutManager != null)
            statusLayoutManager.showError();
    }

    @Override
    protected void showContent() {
        if (statusLayoutManager != null)
            statusLayoutManager.showContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null result from the mini ERP or settings screen (both code 999) makes this screen
        // return RESULT_OK and close, passing the result up to its own caller.
        if (requestCode == 999 && data != null) {
            Intent intent = new Intent(Activity_B101Manager.this, MainActivity.class);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches reload the passcode list, so the list is fetched again on every resume
        // whatever the lock type, and passcodes changed on another screen show on return.
        if ("B650".equals(locktype)){
            getpasswordlist();
        }else {
            getpasswordlist();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private  void shareotplist()
    {
        // Opens the shared link list for this lock with urltype "3" and an empty gateway value.
        Intent intent = new Intent(Activity_B101Manager.this, Activity_URLManager.class);
        intent.putExtra("locksn",sn);
        intent.putExtra("gateway","");
        intent.putExtra("urltype","3");
        startActivity(intent);
    }


    private void lcopyotp(String message){
        try {
            // Clipboard text is the current-passcode label, the code, a newline, then the
            // one-time-use note; the toast repeats that whole text.
            String str =getResources().getString(R.string.Lcurrentpassword) + message + "\n";
            str +=getResources().getString(R.string.Lonepwdtimeuse);

            ClipboardManager myClipboard =(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            if(myClipboard!=null){
                // The clip has an empty label; if copying throws, the exception is caught and
                // ignored, and no toast appears.
                ClipData myClip = ClipData.newPlainText("",str);
                if(myClip!=null){
                    myClipboard.setPrimaryClip(myClip);
                    XToastUtil.showToast(Activity_B101Manager.this, getResources().getString(R.string.lcopied)+str);
                }
            }
        }catch (Exception e){
        }
    }

}
