/*
 * Edits one member's lock permissions and remark, or deletes the member. onCreate reads the member
 * entity and the feature flags from the intent, then loadData fetches the permission list for the
 * lock type. The tag "111" reply filters that list by the flags, preselects the member's current
 * permissions and fills the shared dataSource that the recycler shows. Save sends the selected
 * permission ids and delete sends an empty list, and each starts a 60-second timer that hides the
 * loading dialog unless a success reply has cleared missDialog first. Either success posts event
 * 10010 and closes the screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.holder.PermissionsHolder;
import com.zalrozo.airbnk_guest.models.ManagersApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.PermissionApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通成员权限修改.
 */

public class Activity_GEditMember extends ZBaseActivity {

    LinearLayout back;
    SimpleDraweeView imgHeader;
    TextView tvUserName;
    XRecyclerView mRecyclerView;
    EditText remark;
    ImageView btnRight;
    ImageView btnRightTwo;
    LinearLayout lyotpv;
    LinearLayout lybleopenv;

    /**
     * Member being edited, passed in the "memberEntity" extra; null when the extra is missing, in
     * which case the header, name and remark stay unfilled.
     */
    private ManagersApi.ManagersEntity managersEntity;

    /**
     * These flags come from intent extras that default to false, so a missing extra hides the
     * matching permission from the list.
     */
    private boolean isEnableRoomManage;//房间管理
    private boolean isEnableRecord;//开锁记录
    private boolean isEnableFinger;//指纹管理
    private boolean isEnablePwd;//密码管理
    private boolean isEnableSet;//设置权限
    private boolean isEnableShareOTPlink;//OTP链接分享
    private String lockType;//锁类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_member_edit);
        super.onCreate(savedInstanceState);
        initUIView();
        // Must be read before initView, which fills the header from it and checks it for the
        // landlord button.
        this.managersEntity = (ManagersApi.ManagersEntity) getIntent().getSerializableExtra("memberEntity");
        setTitle(R.string.act_member_manage_edit_member_title);
        // initView sets lockType, so the Bluetooth and OTP row checks below must run after it.
        initView();
        //蓝牙开锁
        if (!Utils.checkisbleopenlock(lockType)) {
            lybleopenv.setVisibility(View.GONE);
        }
        //otp
        if (!Utils.checkisViewOTP(lockType)) {
            lyotpv.setVisibility(View.GONE);
        }
    }


    private void initUIView() {
        back = findViewById(R.id.back);
        imgHeader = findViewById(R.id.img_header);
        tvUserName = findViewById(R.id.tv_user_name);
        mRecyclerView = findViewById(R.id.mCommonRecyclerView);
        remark = findViewById(R.id.remark);
        lyotpv = findViewById(R.id.lyotp);
        lybleopenv = findViewById(R.id.lybleopen);
    }

    private void initView() {

        //获取功能开闭
        lockType = getIntent().getStringExtra("lockType");
        isEnableRoomManage = getIntent().getBooleanExtra("isEnableRoomManage", false);
        isEnableRecord = getIntent().getBooleanExtra("isEnableRecord", false);
        isEnableFinger = getIntent().getBooleanExtra("isEnableFinger", false);
        isEnablePwd = getIntent().getBooleanExtra("isEnablePwd", false);
        isEnableSet = getIntent().getBooleanExtra("isEnableSet", false);
        isEnableShareOTPlink = getIntent().getBooleanExtra("isEnableShareOTPlink", false);
        btnRight = findViewById(R.id.btnRight);
        btnRightTwo = findViewById(R.id.btnRightTwo);

        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        // The holder is bound to dataSource while it is still empty; the rows appear only when the
        // tag "111" reply adds entries and notifies the adapter.
        adapter.bindHolder(new PermissionsHolder(2), dataSource);
        adapter.notifyDataSetChanged();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnRightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard stops a second tap from sending a duplicate request.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_right_two)) {
                    LoadingStaticDialog.showLoadingDialog(Activity_GEditMember.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    // Marks a request as pending so the timeout in startTimer1 knows to dismiss
                    // the dialog and show its toast.
                    missDialog = true;
                    // Sends operation code 2 with an empty permission string; the tag "112"
                    // success path reports it as a deletion.
                    OperatorApi api = OperatorApi.operateMember(Activity_GEditMember.this, managersEntity.getLockSn(), managersEntity.getUserId(), "", 2, remark.getEditableText().toString());
                    api.setTag("112");
                    ApiClient.postRequestNoCache(Activity_GEditMember.this, api);
                }
            }
        });

        if (managersEntity != null) {
            Log.e(TAG, "managersEntity.getPermissions() -> " + managersEntity.getPermissions());
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(managersEntity.getHeadPic())));
            tvUserName.setText(managersEntity.getUserName());
            remark.setText(managersEntity.getRemark());
            // The delete button is shown only for a landlord entry, and it stays in its layout
            // default when managersEntity is null.
            if (managersEntity.isLandlord()) {
                btnRightTwo.setVisibility(View.VISIBLE);
            } else {
                btnRightTwo.setVisibility(View.GONE);
            }
        }

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_right)) {
                    LoadingStaticDialog.showLoadingDialog(Activity_GEditMember.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog = true;
                    // Joins the ids of selected rows with commas and no trailing separator, e.g.
                    // selected ids "2" and "6" give "2" and then "2,6".
                    String permissionIds = "";
                    for (int i = 0; i < dataSource.size(); i++) {
                        PermissionApi.PermissionEntity entity = (PermissionApi.PermissionEntity) dataSource.get(i);
                        if (entity.isSelected()) {
                            if (TextUtils.isEmpty(permissionIds)) {
                                permissionIds += entity.getPermissionId();
                            } else {
                                permissionIds += "," + entity.getPermissionId();
                            }
                        }
                    }

                    // Operation code 3 saves the joined ids together with the current remark text.
                    OperatorApi api = OperatorApi.operateMember(Activity_GEditMember.this, managersEntity.getLockSn(), managersEntity.getUserId(), permissionIds, 3, remark.getEditableText().toString());
                    api.setTag("113");
                    ApiClient.postRequestNoCache(Activity_GEditMember.this, api);
                }
            }
        });

        // Called last, so the reply handler already has the flags and lockType it needs for
        // filtering.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        PermissionApi api = PermissionApi.getPermissionsList(this, lockType);
        api.setTag("111");
        ApiClient.getRequestNoCache(this, api);
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object baseModelApi, String tag, int code) {
        super.networkCodeSuccessDealWithModel(baseModelApi, tag, code);
        // Each `flag || (!flag && id != X)` test reduces to "flag is set or the id is not X", so
        // ids 1, 3, 4, 5, 7 and 8 are dropped unless their matching flag is true. For example,
        // with only isEnableRecord false, id "3" is skipped and every other id is kept.
        if (tag != null && tag.equals("111")) {
            List<PermissionApi.PermissionEntity> permissionEntities = PermissionApi.getEntityFromNet(baseModelApi);
            for (int i = 0; i < permissionEntities.size(); i++) {
                PermissionApi.PermissionEntity entity = permissionEntities.get(i);
                if ((isEnableRoomManage) || (!isEnableRoomManage && !"1".equals(entity.getPermissionId()))) {
                    if ((isEnableRecord) || (!isEnableRecord && !"3".equals(entity.getPermissionId()))) {
                        if ((isEnableFinger) || (!isEnableFinger && !"4".equals(entity.getPermissionId()))) {
                            if ((isEnablePwd) || (!isEnablePwd && !"5".equals(entity.getPermissionId()))) {
                                if ((isEnableSet) || (!isEnableSet && !"7".equals(entity.getPermissionId()))) {
                                    if ((isEnableShareOTPlink) || (!isEnableShareOTPlink && !"8".equals(entity.getPermissionId()))) {
                                        // A row is preselected when the member's permissions
                                        // contain its id, so the save button resends the current
                                        // set unless the user changes it.
                                        if (managersEntity != null && managersEntity.getPermissions() != null && managersEntity.getPermissions().contains(entity.getPermissionId())) {
                                            entity.setSelected(true);
                                        }
                                        // Rows are appended without clearing first, so a second
                                        // reply to loadData would add the list again.
                                        dataSource.add(entity);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        //删除成员
        if (tag != null && tag.equals("112")) {
            // Success stops the timer and clears missDialog, so the 60-second timeout does not
            // fire a second, stale toast.
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
            XToastUtil.showToast(Activity_GEditMember.this, R.string.toast_delete_success);
            // Posts event 10010 to EventBus subscribers before closing.
            EventBus.getDefault().post(new ZEventEntity(10010));
            finish();
            return;
        }

        //保存成员
        if (tag != null && tag.equals("113")) {
            // A save succeeds silently; unlike delete, it shows no toast before posting 10010 and
            // finishing.
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog = false;
            EventBus.getDefault().post(new ZEventEntity(10010));
            finish();
        }
    }

    /**
     * At most one timer is live, because startTimer1 cancels the previous one before creating a
     * new one.
     */
    private CountDownTimer countDownTimer;
    private boolean missDialog;

    public void startTimer1() {
        stopTimer1();
        // Runs 60 seconds with 1-second ticks; onTick does nothing and only onFinish acts.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed and the timeout toast shown only if no success reply has
                // reset missDialog in the meantime.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_GEditMember.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        // The null check covers calls that come before any timer has started, such as the first
        // startTimer1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
