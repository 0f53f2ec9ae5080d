/*
 * Adds a member to a lock by phone number or email, with a chosen set of permissions. onCreate
 * reads the lock serial, the lock type and six permission flags from the launching intent, binds
 * the permission list, and loadData fetches the permissions under tag "112"; the reply is filtered
 * by those flags into dataSource. The send button joins the selected permission ids and posts an
 * add-member request tagged "111", showing a loading dialog guarded by a 60-second timer. The
 * success callback stops the timer, posts event 10010, then shows the server tip or closes, while
 * a contact picker and a country-code event fill the phone and section fields.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.NationActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommonCopy;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.holder.PermissionsHolder;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.PermissionApi;
import com.zalrozo.airbnk_guest.models.Tipsmessage;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Addmember extends ZBaseActivity {

    LinearLayout back;
    Button btnSection, btnSwitch, btnSend;
    EditText etPhone;
    ImageView contact;
    EditText remark;
    XRecyclerView mRecyclerView;
    LinearLayout lyotpv, lybleopenv;
    /**
     * True while the input field takes a phone number; btnSwitch flips it, and switchView and the
     * send handler read it to choose the input style and the request type (1 for phone, 2 for
     * email).
     */
    private boolean isPhone = true;
    private String lockSn;
    private String lockType;
    //权限
    private boolean isEnableRoomManage;
    private boolean isEnableRecord;
    private boolean isEnableFinger;
    private boolean isEnablePwd;
    private boolean isEnableSet;
    private boolean isEnableShareOTPlink;

    //倒计时
    private boolean isShowDialog;
    /**
     * Only one timer is kept; startTimer1 cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set true when a send request goes out and false when its success reply arrives; the timer's
     * onFinish only dismisses the loading dialog and shows the timeout toast while it is still
     * true.
     */
    private boolean missDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addmember);
        super.onCreate(savedInstanceState);
        initUIView();
        // A missing extra gives null for these strings and false for each flag below.
        lockSn = getIntent().getStringExtra("lockSn");
        lockType = getIntent().getStringExtra("lockType");
        isEnableRoomManage = getIntent().getBooleanExtra("isEnableRoomManage", false);
        isEnableRecord = getIntent().getBooleanExtra("isEnableRecord", false);
        isEnableFinger = getIntent().getBooleanExtra("isEnableFinger", false);
        isEnablePwd = getIntent().getBooleanExtra("isEnablePwd", false);
        isEnableSet = getIntent().getBooleanExtra("isEnableSet", false);
        isEnableShareOTPlink = getIntent().getBooleanExtra("isEnableShareOTPlink", false);
        setTitle(R.string.act_member_manage_add_member_title);
        // The lybleopen and lyotp rows are hidden when the Utils checks on lockType fail;
        // otherwise they keep their layout visibility.
        if (!Utils.checkisbleopenlock(lockType)) {
            lybleopenv.setVisibility(View.GONE);
        }

        if (!Utils.checkisViewOTP(lockType)) {
            lyotpv.setVisibility(View.GONE);
        }
        initView();
    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        etPhone = (EditText) findViewById(R.id.et_mobile);
        btnSend = (Button) findViewById(R.id.btn_send);
        btnSwitch = (Button) findViewById(R.id.btn_switch);
        btnSection = (Button) findViewById(R.id.btn_section);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        contact = (ImageView) findViewById(R.id.contact);
        remark = (EditText) findViewById(R.id.remark);
        lyotpv = (LinearLayout) findViewById(R.id.lyotp);
        lybleopenv = (LinearLayout) findViewById(R.id.lybleopen);
    }

    private void initView() {
        // switchView runs before the text watcher is attached, so clearing the field here does not
        // reach it; send is then disabled explicitly because the field starts empty.
        isPhone = true;
        // The section button starts with the code returned for the current locale; onEvent and the
        // contact picker can replace it later.
        btnSection.setText(Utils.getCurrentLanguagecountrycode(this));
        switchView();
        etPhone.addTextChangedListener(textWatcher);
        btnSend.setEnabled(false);
        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();

        // The adapter renders dataSource through PermissionsHolder; the list stays empty until the
        // "112" reply fills it and notifies the adapter again.
        adapter.bindHolder(new PermissionsHolder(1), dataSource);
        adapter.notifyDataSetChanged();
        initClick();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The permission list is fetched per lockType without cache; the "112" tag routes the
        // reply to the filtering branch of networkCodeSuccessDealWithModel.
        PermissionApi permissionsList = PermissionApi.getPermissionsList(this, lockType);
        permissionsList.setTag("112");
        ApiClient.getRequestNoCache(this, permissionsList);
    }

    /**
     * Each call clears the field, so switching modes never carries a phone number into email mode
     * or back; the country-code button and contact picker are shown only in phone mode, the only
     * mode that uses them.
     */
    private void switchView() {
        if (isPhone) {
            etPhone.setText("");
            etPhone.setHint(getResources().getString(R.string.act_forget_phone_hint));
            etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            btnSwitch.setText(getResources().getString(R.string.act_create_key_switch_email));
            btnSection.setVisibility(View.VISIBLE);
            contact.setVisibility(View.VISIBLE);
        } else {
            etPhone.setText("");
            etPhone.setHint(getResources().getString(R.string.act_forget_email_hint));
            etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            btnSwitch.setText(getResources().getString(R.string.act_create_key_switch_phone));
            btnSection.setVisibility(View.GONE);
            contact.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        super.handleEvent(event);
        // Event 10013 carrying data replaces the country-code button text; btnSection starts
        // NationActivity without asking for a result, so this event is the shown path by which a
        // picked code arrives.
        if (event.requestCode == 10013) {
            if (event.getData() != null)
                btnSection.setText((String) event.getData());
        }
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object mmodel, String tag, int code) {
        super.networkCodeSuccessDealWithModel(mmodel, tag, code);
        if (tag != null) {
            if (tag.equals("111")) {
                LoadingStaticDialog.loadDialogDismiss();
                // Stopping the timer and clearing missDialog keeps the 60-second timeout from
                // dismissing or toasting after a success.
                stopTimer1();
                missDialog = false;
                EventBus.getDefault().post(new ZEventEntity(10010));
                // A non-empty body is parsed as Tipsmessage and shown in a dialog whose result
                // callback finishes the activity; an empty body finishes at once.
                if (!"".equals(mmodel)) {
                    Tipsmessage tips = new Gson().fromJson((String) mmodel, new TypeToken<Tipsmessage>() {
                    }.getType());
                    DialogCommonCopy remindeDialog = new DialogCommonCopy(this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            finish();
                        }
                    });
                    remindeDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                    remindeDialog.setContent(tips.getTipsinfo());
                    remindeDialog.setRightBtnTitle(getResources().getString(R.string.copyinfo));
                    remindeDialog.show();
                    Log.i(TAG, tips.getTipsinfo());
                } else {
                    finish();
                }

            } else if (tag.equals("112")) {
                // An entity is kept only if every gate passes: ids 1, 3, 4, 5, 7 and 8 each need
                // their matching flag true, and any other id is always kept. Example: with only
                // isEnablePwd true, ids 1, 3, 4, 7 and 8 are dropped while 5 and all other ids are
                // appended to dataSource.
                List<PermissionApi.PermissionEntity> list = PermissionApi.getEntityFromNet(mmodel);
                for (int i = 0; i < list.size(); i++) {
                    PermissionApi.PermissionEntity mE = list.get(i);
                    if (isEnableRoomManage || (!"1".equals(mE.getPermissionId()))) {
                        if (isEnableRecord || (!"3".equals(mE.getPermissionId()))) {
                            if (isEnableFinger || (!"4".equals(mE.getPermissionId()))) {
                                if (isEnablePwd || (!"5".equals(mE.getPermissionId()))) {
                                    if (isEnableSet || (!"7".equals(mE.getPermissionId()))) {
                                        if (isEnableShareOTPlink || (!"8".equals(mE.getPermissionId()))) {
                                            dataSource.add(mE);
                                        }
                                    }

                                }
                            }

                        }
                    }

                }
                mRecyclerView.getAdapter().notifyDataSetChanged();

            }
        }

    }

    private void initClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Addmember.this, NationActivity.class);
                startActivity(intent);
            }
        });

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling also clears the field through switchView, which makes the text watcher
                // disable send.
                isPhone = !isPhone;
                switchView();
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system phone-number picker; the chosen row is read in onActivityResult
                // under request code 1000.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1000);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside ButtonUtils' fast-click window are ignored so one request is not
                // posted twice.
                if (ButtonUtils.isFastDoubleClick(R.id.modify_info_confirm)) {
                    return;
                }
                // In email mode the only format check is that the text contains "@"; without it a
                // toast is shown and nothing is sent.
                if (!isPhone) {
                    String email = etPhone.getText().toString();
                    if (!email.contains("@")) {
                        XToastUtil.showToast(Activity_Addmember.this, R.string.toast_email_format_error);
                        return;
                    }
                }
                String remarks = remark.getEditableText().toString();
                String permissionId = "";
                // Selected ids are joined with commas in list order; for example selected ids 2
                // and 6 give "2,6", and no selection sends an empty string.
                for (int i = 0; i < dataSource.size(); i++) {
                    PermissionApi.PermissionEntity permissionEntity = (PermissionApi.PermissionEntity) dataSource.get(i);
                    if (permissionEntity.isSelected()) {
                        if (TextUtils.isEmpty(permissionId)) {
                            permissionId = permissionId + permissionEntity.getPermissionId();
                        } else {
                            permissionId = permissionId + "," + permissionEntity.getPermissionId();
                        }
                    }

                }

                // Email mode reaches this point only when the text contains "@", so this branch
                // runs exactly in phone mode and the else branch handles email.
                if (isPhone || (!isPhone && !etPhone.getText().toString().contains("@"))) {
                    //手机号
                    String phone = DataFactory.getStringWithoutBlank(etPhone.getText().toString());
                    String code = btnSection.getText().toString();
                    {
                        // With code +86 or 86 the stripped number must be exactly 11 characters; a
                        // number typed with a leading "+" must start with a code
                        // Utils.checkContryCode recognises. Either failure shows a toast and sends
                        // nothing.
                        if (("+86".equals(code) || "86".equals(code)) && 11 != phone.length()) {
                            XToastUtil.showToast(Activity_Addmember.this, R.string.two_167);
                            return;
                        }
                        if (phone.startsWith("+")) {
                            String areaCode = Utils.checkContryCode(Activity_Addmember.this, phone.substring(1));
                            if (areaCode.equals("")) {
                                XToastUtil.showToast(Activity_Addmember.this, R.string.two_167);
                                return;
                            }

                        }
                    }
                    // The loading dialog, the 60-second timer and missDialog are set together, so
                    // either the success reply or the timer's onFinish ends the wait.
                    LoadingStaticDialog.showLoadingDialog(Activity_Addmember.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog = true;
                    OperatorApi addMember = OperatorApi.addMember(Activity_Addmember.this, lockSn, phone, 1, permissionId, remarks);
                    // The country code drops its first character when it contains a plus, so "+86"
                    // is sent as "86"; an empty button text sends no countryCode at all.
                    if (!TextUtils.isEmpty(code)) {
                        if (code.contains("+")) {
                            addMember.getParameters().put("countryCode", BaseApiEntity.getNetParaString(code.substring(1)));
                        } else {
                            addMember.getParameters().put("countryCode", BaseApiEntity.getNetParaString(code));
                        }
                    }
                    addMember.setTag("111");
                    ApiClient.postRequestNoCache(Activity_Addmember.this, addMember);
                } else {
                    LoadingStaticDialog.showLoadingDialog(Activity_Addmember.this, getResources().getString(R.string.two_89));
                    /*邮箱*/
                    startTimer1();
                    missDialog = true;
                    // The email is trimmed; remarks and permission ids go out as in the phone
                    // branch, with type 2 and no countryCode.
                    OperatorApi addMember = OperatorApi.addMember(Activity_Addmember.this, lockSn, etPhone.getText().toString().trim(), 2, permissionId, remarks);
                    addMember.setTag("111");
                    ApiClient.postRequestNoCache(Activity_Addmember.this, addMember);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a picked contact the name goes into the remark field. A number starting with "+" is
        // passed to Utils.checkContryCode: if it returns a code, say "44" for "+442071234567", the
        // section shows "+44" and the field gets "2071234567" with the cursor at its end (13 - 2 -
        // 1 = 10).
        if (requestCode == 1000) {

            if (resultCode == RESULT_OK && data != null) {
                String[] contact = getPhoneContacts(data.getData());
                if (contact != null) {
                    String contactName = contact[0];
                    remark.setText(contactName);
                    String phone = contact[1];
                    if (phone.startsWith("+")) {
                        String code = Utils.checkContryCode(this, phone.substring(1));
                        if (!code.equals("")) {
                            btnSection.setText("+" + code);
                            String phone1 = phone.substring(code.length() + 1);
                            etPhone.setText(phone1);
                            etPhone.setSelection(phone.length() - code.length() - 1);
                        } else {
                            // Without a recognised code the number goes through formatPhoneNum and
                            // the section button keeps its current value.
                            phone = formatPhoneNum(phone);
                            etPhone.setText(phone);
                            etPhone.setSelection(phone.length());
                        }
                    } else {
                        phone = formatPhoneNum(phone);
                        etPhone.setText(phone);
                        etPhone.setSelection(phone.length());
                    }
                }
            }
        }

    }

//倒计时
    public void startTimer1() {
        // Any running countdown is cancelled first so only one timer can end the wait.
        stopTimer1();
        // 60,000 ms in total with a 1,000 ms tick; onTick does nothing, so only onFinish has an
        // effect.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_Addmember.this, Activity_Addmember.this.getResources().getString(R.string.two_15));
                    stopTimer1();
                }


            }

        }.start();

    }

    /**
     * Cancels the countdown if one was ever created; the reference is kept, so repeated calls just
     * cancel the same timer again.
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------" + "  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onFinish from dismissing the dialog or toasting after the screen
        // is destroyed.
        stopTimer1();
        super.onDestroy();
    }

    /*返回的数组长度是2，第一个是联系人的姓名，第二个是联系人的号码*/
    private String[] getPhoneContacts(Uri uri) {
        // Reads the display name and number from the first row of the picked URI; returns null
        // when the query gives no cursor or no rows, and the cursor is closed on both paths.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            //联系人的姓名
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //联系人的号码
            contact[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
            return contact;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    private String formatPhoneNum(String phone) {
        // Every "+86" and every non-digit is deleted; for example "+86 138-0013-8000" becomes
        // "13800138000" and "+1 555 0100" becomes "15550100".
        Pattern p = Pattern.compile("(\\+86)|[^0-9]");
        Matcher m = p.matcher(phone);
        phone = m.replaceAll("");
        return phone;
    }

    //EditTextWacher
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Send is enabled exactly while the field is non-empty, so clearing it in switchView
            // disables send again.
            if (etPhone.getText().toString().length() > 0) {
                if (!btnSend.isEnabled()) {
                    btnSend.setEnabled(true);
                }
            } else {
                btnSend.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


}
