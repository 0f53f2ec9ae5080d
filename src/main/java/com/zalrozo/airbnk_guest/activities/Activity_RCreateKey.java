/*
 * Screen that builds and posts an add-guest request, made by OperatorApi.addGuest1, for the lock
 * whose serial arrives in the launching intent. The user enters a phone number (with an area code)
 * or an email, picks a start and end time, and sets the option switches. On create, the activity
 * reads the intent extras, wires the listeners and requests the lock's UTC time and zone under tag
 * "114". Send checks the input, shows a loading dialog, starts a 60-second timeout and posts the
 * request under tag "111". networkCodeSuccessDealWithModel routes both replies by tag, and the
 * date and zone pickers are built on first open and then reused.
 */
package com.zalrozo.airbnk_guest.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DateTimePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.NationActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommonCopy;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.Tipsmessage;
import com.zalrozo.airbnk_guest.models.UTCTimeApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_RCreateKey extends ZBaseActivity {
    LinearLayout back;
    EditText etPhone;
    EditText etPeriod;
    TextView tvStartTime;
    TextView tvEndTime;
    Button btnSend;
    Button btnSwitch;
    Button btnSection;
    LinearLayout sendCodeView;
    EditText remark;
    ImageView contact;
    Button btn_period;
    LinearLayout btn_start_time;
    LinearLayout btn_end_time;

    private String lockSn;
    /**
     * From the "hasKey" extra, default false; only decides whether the ll_send_code row is shown.
     */
    private boolean hasKey;
    /**
     * Set on the first toggle of mySwitch and never reset, so the daily-code notice appears at
     * most once per activity instance.
     */
    private boolean isShowDialog = false;
    /**
     * True for phone-number mode, false for email mode; flipped by btnSwitch and applied by
     * switchView.
     */
    private boolean isPhone;
    /**
     * The second option row is active only when this contains "M" or "U"; a null value hides it.
     */
    private String lockType;
    /**
     * True while an add request is waiting for its reply; the timeout's onFinish acts only while
     * it is still true, and the "111" reply clears it.
     */
    private boolean missDialog;
    private CountDownTimer countDownTimer;
    Switch mySwitch;
    Switch mySwitch1;
    /**
     * Mirrors mySwitch1 and is sent as "1" or "0". It stays false when the row is hidden, because
     * no listener is attached then.
     */
    private boolean checked;
    /**
     * Filled only by a "114" reply with a non-zero UTC time; stays null until then, which keeps
     * the zone button inert while the zone field is empty.
     */
    private UTCTimeApi.UTCTimeEntity timeEnt;
    private SinglePicker<String> timeZonePicker;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, added to a timestamp to move the default end date one
     * day forward.
     */
    private static int OneDayMillSeconds = 24 * 60 * 60 * 1000;
    private DateTimePicker endPicker;
    private DateTimePicker startPicker;
    /**
     * Start and end as "year-month-day hour:minute" from the pickers; both are null until picked,
     * and send refuses to run until both are set.
     */
    private String startTimeStr;
    private String endTimeStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_create_key);
        super.onCreate(savedInstanceState);
        initUIView();
        // The extras are read before initView because initView uses hasKey and lockType, and its
        // getUTCTime call uses lockSn.
        lockSn = getIntent().getStringExtra("lockSn");
        hasKey = getIntent().getBooleanExtra("hasKey", false);
        lockType = getIntent().getStringExtra("lockType");
        setTitle(getString(R.string.two_103));
        initView();
        initClick();
    }

    /**
     * Binds every view field; it must run before initView and initClick, which dereference these
     * fields.
     */
    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        etPhone = (EditText) findViewById(R.id.et_mobile);
        tvStartTime =  findViewById(R.id.tv_start_time);
        tvEndTime =  findViewById(R.id.tv_end_time);
        etPeriod =  findViewById(R.id.et_period);
        btnSend = (Button) findViewById(R.id.btn_send);
        btnSwitch = (Button) findViewById(R.id.btn_switch);
        btnSection = (Button) findViewById(R.id.btn_section);
        sendCodeView = (LinearLayout) findViewById(R.id.ll_send_code);
        mySwitch = (Switch) findViewById(R.id.act_create_key_switch);
        mySwitch1 = (Switch) findViewById(R.id.act_create_key_switch1);
        contact = (ImageView)findViewById(R.id.contact);
        remark = (EditText)findViewById(R.id.remark);
        btn_period = findViewById(R.id.btn_period);
        btn_start_time = findViewById(R.id.btn_start_time);
        btn_end_time = findViewById(R.id.btn_end_time);
    }

    private void initView() {
        // Starting in phone mode; switchView then clears the field, which through the text watcher
        // leaves send disabled.
        isPhone = true;
        btnSection.setText(Utils.getCurrentLanguagecountrycode(this));
        switchView();
        etPhone.addTextChangedListener(textWatcher);
        //不允许空输入
        btnSend.setEnabled(false);
        sendCodeView.setVisibility(hasKey ? View.VISIBLE : View.GONE);
        //如果用户选择打开每日安全码，提示信息
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the switch back to false inside the dialog callback fires this listener
                // again, but the flag is already true, so no second dialog opens.
                if (!isShowDialog){
                    isShowDialog = true;
                    DialogCommon common = new DialogCommon(Activity_RCreateKey.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            // The dialog reports its buttons as "11111" and "22222". Only "11111"
                            // unchecks the switch; "22222" or null leaves the user's choice as it
                            // is.
                            if(result==null||result.equals("22222")){
                                //点击到取消选项
                            }else if(result.equals("11111")){
                                //点击到确定选项
                                mySwitch.setChecked(false);
                            }
                        }
                    });
                    common.setTitle(getResources().getString(R.string.dialog_tips_open_daily_title));
                    common.setContent(getResources().getString(R.string.dialog_tips_open_daily_code));
                    common.setRightBtnTitle(getResources().getString(R.string.makesure));
                    common.show();
                }
            }
        });
        // Only lock types containing "M" or "U" get the second switch; for others the row is
        // hidden and "checked" keeps its default false.
        if(lockType!=null&&(lockType.contains("M")||lockType.contains("U"))) {
            mySwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checked = isChecked;
                }
            });
        }else{
            findViewById(R.id.ll_send_code1).setVisibility(View.GONE);
        }
        getUTCTime();
    }

    private void getUTCTime() {
        // Tagged "114" so that networkCodeSuccessDealWithModel can tell this reply apart from the
        // add-guest reply.
        UTCTimeApi api = UTCTimeApi.getUtcTime(this,lockSn);
        api.setTag("114");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * 时区选择
     * @param timeZone
     */
    private void initTimeZoneChoose(String timeZone) {
        // The picker is built only once, so the timeZone argument affects only the first call;
        // later calls show the existing picker with its last selection.
        if (timeZonePicker == null) {
            // Whole-hour offsets from -12 to +12 with a sign on non-zero values, 25 entries; the
            // "114" reply is normalised to this form so it can be preselected.
            String[] times = new String[]{"-12","-11","-10","-9","-8","-7","-6","-5","-4","-3"
                    ,"-2","-1","0","+1","+2","+3","+4","+5"
                    ,"+6","+7","+8","+9","+10","+11","+12"};
            timeZonePicker = new SinglePicker<>(this, times);
            timeZonePicker.setCanLoop(false);
            timeZonePicker.setTopBackgroundColor(0xFFEEEEEE);
            timeZonePicker.setTopHeight(50);
            timeZonePicker.setTopLineColor(0xFF33B5E5);
            timeZonePicker.setTopLineHeight(1);
            timeZonePicker.setTitleText(getString(R.string.act_note_choose_time));
            timeZonePicker.setTitleTextColor(0xFF999999);
            timeZonePicker.setTitleTextSize(12);
            timeZonePicker.setCancelTextColor(0xFF33B5E5);
            timeZonePicker.setCancelTextSize(13);
            timeZonePicker.setSubmitTextColor(0xFF33B5E5);
            timeZonePicker.setSubmitTextSize(13);
            timeZonePicker.setSelectedTextColor(0xFFEE0000);//许愿红
            timeZonePicker.setUnSelectedTextColor(0xFF999999);
            timeZonePicker.setWheelModeEnable(false);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);
            config.setAlpha(120);
            timeZonePicker.setLineConfig(config);
            timeZonePicker.setItemWidth(200);
            timeZonePicker.setBackgroundColor(0xFFE1E1E1);
            // With no zone given, the wheel starts at "+8".
            if(timeZone!=null){
                timeZonePicker.setSelectedItem(timeZone);
            }else{
                timeZonePicker.setSelectedItem("+8");
            }
            timeZonePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // The picked offset is written into the zone field, which the zone button
                    // checks to decide how to open the picker.
                    etPeriod.setText(item);
                }
            });
        }
        timeZonePicker.show();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Send is enabled only while the contact field has at least one character, so empty
            // input cannot be submitted; switchView's setText("") also passes through here.
            if (etPhone.getText().toString().length() > 0) {
                if (btnSend.isEnabled() == false) {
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

    /**
     * Both branches clear the field, because a number typed for one mode is not valid input for
     * the other. Phone mode also shows the area-code button and the contact picker.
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
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            btnSwitch.setText(getResources().getString(R.string.act_create_key_switch_phone));
            btnSection.setVisibility(View.GONE);
            contact.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {

        // The shared base handling runs first. An event with code 10013 also carries a string,
        // which becomes the area code that send later reads from btnSection.
        handleEvent(event);
        if (event.requestCode == 10013 && event.getData() != null) {
            btnSection.setText((String) event.getData());
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String tag, int code) {
        super.networkCodeSuccessDealWithModel(obj, tag, code);
        // Replies are routed only by tag, so an untagged reply is ignored here after the base
        // class has seen it.
        if (tag == null) return;
        if (tag.equals("111")) {
            LoadingStaticDialog.loadDialogDismiss();
            // Stopping the timeout and clearing missDialog together keep onFinish from dismissing
            // the dialog or showing the failure toast after a reply has come in.
            stopTimer1();
            missDialog = false;
            // Event 10004 is posted before the screen closes, whatever the reply body is.
            EventBus.getDefault().post(new ZEventEntity(10004));
            // An empty body closes the screen at once. Any other body is parsed as Tipsmessage
            // JSON and shown in a dialog, and any dialog result then finishes the activity.
            if("".equals(obj)){
                finish();
            }else{
                String json = (String) obj;
                Tipsmessage tipsmessage1 = new Gson().fromJson(json, new TypeToken<Tipsmessage>() {}.getType());
                DialogCommonCopy common = new DialogCommonCopy(this, new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String result) {
                        finish();
                    }
                });
                common.setTitle(getResources().getString(R.string.dialog_tips_title));
                common.setContent(tipsmessage1.getTipsinfo());
                common.setRightBtnTitle(getResources().getString(R.string.copyinfo));
                common.show();
                Log.i(TAG,tipsmessage1.getTipsinfo());
            }

        }else if (tag.equals("114")) {
            UTCTimeApi.UTCTimeEntity _tmpModel = UTCTimeApi.getModelFromNet(obj);
            // A null model or a zero UTC time is treated as no data, and the previous timeEnt,
            // possibly null, is kept.
            if (_tmpModel != null && _tmpModel.getUtcTime() != 0) {
                timeEnt = _tmpModel;
                // An unsigned zone gets a "+", for example "8" becomes "+8". The zone "0" is left
                // as it is.
                if(!timeEnt.getTimeZone().contains("-")&&!timeEnt.getTimeZone().contains("+")&&!timeEnt.getTimeZone().equals("0")){
                    timeEnt.setTimeZone("+"+timeEnt.getTimeZone());
                }
            }
        }
    }

    private void initClick() {
        // All click wiring. It reads state set in onCreate, so it runs after initView.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_RCreateKey.this, NationActivity.class));
            }
        });
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the mode clears the field through switchView, which also disables send
                // until new text is typed.
                isPhone = !isPhone;
                switchView();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are dropped, which keeps one press from
                // posting the request twice.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_send)) {
                    return;
                }

                // Email mode requires an "@"; in phone mode any text passes this check.
                if(isPhone||etPhone.getText().toString().contains("@")){
                }else{
                    XToastUtil.showToast(Activity_RCreateKey.this,R.string.toast_email_format_error);
                    return;
                }

                if (endTimeStr == null || startTimeStr == null) {
                    XToastUtil.showToast(Activity_RCreateKey.this, R.string.toast_choose_time);
                    return;
                }

                // The picker strings are parsed with "yyyy-MM-dd HH:mm". An end equal to the start
                // passes; only an end earlier than the start is refused.
                long startTimeStamp = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                long endTimeStamp = DateConvertUtils.dateToTimeStamp(endTimeStr, "yyyy-MM-dd HH:mm");
                if (endTimeStamp < startTimeStamp) {
                    XToastUtil.showToast(Activity_RCreateKey.this, R.string.toast_time_error);
                    return;
                }


                OperatorApi api;
                Boolean email;
                // The path is chosen by "@" in the text, not by isPhone, so text containing "@"
                // typed in phone mode still goes out as an email.
                if(etPhone.getText().toString().contains("@")){
                    email = true;
                }else{
                    email = false;
                }
                if (email){
                    // The loading dialog, the 60-second timeout and missDialog are all set before
                    // posting, so a reply that never arrives still ends in the timeout toast.
                    LoadingStaticDialog.showLoadingDialog(Activity_RCreateKey.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog = true;
                    // Contact type 2 marks an email (1 in the phone branch). mySwitch maps to 1 or
                    // 2, and the second switch maps to "1" or "0".
                    api = OperatorApi.addGuest1(Activity_RCreateKey.this,lockSn,etPhone.getText().toString().trim(),2,startTimeStamp,
                            endTimeStamp, mySwitch.isChecked() ? 1 : 2,checked?"1":"0",remark.getEditableText().toString());
                    api.setTag("111");
                    ApiClient.postRequestNoCache(Activity_RCreateKey.this, api);
                }else{
                    String Phone = etPhone.getText().toString();
                    // Blanks are stripped before the length and prefix checks, so a spaced number
                    // is counted by its characters alone.
                    Phone = DataFactory.getStringWithoutBlank(Phone);
                    String areaCode = btnSection.getText().toString();
                    // For area code 86, with or without "+", the number must be exactly 11
                    // characters after blanks are removed.
                    if(("+86".equals(areaCode) || "86".equals(areaCode)) && Phone.length()!=11){
                        XToastUtil.showToast(Activity_RCreateKey.this, R.string.two_167);
                        return;
                    }
                    // A number typed with a leading "+" must resolve to a known country code; an
                    // empty result from checkContryCode blocks sending.
                    if(Phone.startsWith("+")){
                        if(Utils.checkContryCode(Activity_RCreateKey.this,Phone.substring(1)).equals("")){
                            XToastUtil.showToast(Activity_RCreateKey.this, R.string.two_167);
                            return;
                        }
                    }
                    LoadingStaticDialog.showLoadingDialog(Activity_RCreateKey.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog = true;
                    api = OperatorApi.addGuest1(Activity_RCreateKey.this,lockSn,Phone,1, startTimeStamp,
                            endTimeStamp, mySwitch.isChecked() ? 1 : 2,checked?"1":"0",remark.getEditableText().toString());
                    // The area code is added as countryCode without its "+": "+44" becomes "44",
                    // while "44" is sent as it is. An empty button text adds no countryCode.
                    if (!TextUtils.isEmpty(areaCode)) {
                        if(areaCode.contains("+"))
                        api.getParameters().put("countryCode", BaseApiEntity.getNetParaString(areaCode.substring(1)));
                        else
                            api.getParameters().put("countryCode", BaseApiEntity.getNetParaString(areaCode));
                    }

                    api.setTag("111");
                    ApiClient.postRequestNoCache(Activity_RCreateKey.this, api);
                }

            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the phone-number picker; the result comes back in onActivityResult under
                // request code 1000.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1000);
            }
        });

        btn_period.setOnClickListener(v -> {
            // With the field empty, the picker opens only once the server zone has loaded and is
            // preselected to it; before then the tap does nothing. With text present, it opens
            // with no preselection, or as already built.
            if (etPeriod.getText().toString().length() == 0) {
                String zone;
                if(timeEnt!=null) {
                    zone = timeEnt.getTimeZone();
                    initTimeZoneChoose(timeEnt.getTimeZone());
                }
            }else{
                initTimeZoneChoose(null);
            }
        });

        btn_start_time.setOnClickListener(v -> {
            // The first tap builds the picker around the current time; later taps reuse it,
            // keeping the last selection.
            if (startPicker == null) {
                onStartTimePicker(Calendar.getInstance());
            } else {
                startPicker.show();
            }
        });

        btn_end_time.setOnClickListener(v -> {
            if (endPicker == null) {
                // The default end is noon on the day after the chosen start, or after now if no
                // start is picked. For example, a start at 09:30 gives the next day at 12:00,
                // shown by the picker as 12:01. It is computed only when the end picker is first
                // built, so a later change to the start does not move it.
                if (startTimeStr != null) {
                    long time = DateConvertUtils.dateToTimeStamp(startTimeStr, "yyyy-MM-dd HH:mm");
                    time = time + OneDayMillSeconds;
                    String endTime = DateConvertUtils.timeStampToDate(time, "yyyy-MM-dd");
                    endTime = endTime + " 12:00";

                    Calendar calendar = Calendar.getInstance();
                    long endTimeStamp = DateConvertUtils.dateToTimeStamp(endTime, "yyyy-MM-dd HH:mm");
                    calendar.setTimeInMillis(endTimeStamp);
                    onEndTimePicker(calendar);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    long currentTime = new Date().getTime();
                    currentTime += OneDayMillSeconds;
                    String endTime = DateConvertUtils.timeStampToDate(currentTime, "yyyy-MM-dd");
                    endTime = endTime + " 12:00";
                    long endTimeStamp = DateConvertUtils.dateToTimeStamp(endTime, "yyyy-MM-dd HH:mm");
                    calendar.setTimeInMillis(endTimeStamp);
                    onEndTimePicker(calendar);
                }
            } else {
                endPicker.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from the contact request is handled; a cancelled pick or a null
        // intent leaves the fields unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            Uri contactData = data.getData();
            String[] contact = getPhoneContacts(contactData);
            if (null != contact) {
                String name = contact[0];
                String phone = contact[1];
                // A number with a "+" is split into area code and local part. For "+441234", if
                // checkContryCode returns "44", the button shows "+44", the field gets "1234", and
                // the cursor goes to 7 - 1 - 2 = 4, the end of the text.
                if (phone.startsWith("+")) {
                    String cuntry = Utils.checkContryCode(Activity_RCreateKey.this,phone.substring(1));
                    if (!cuntry.equals("")) {
                        btnSection.setText("+" + cuntry);
                        etPhone.setText(phone.substring(1 + cuntry.length()));
                        etPhone.setSelection(phone.length() - 1 - cuntry.length());
                    }else{
                        etPhone.setText(phone);
                        etPhone.setSelection(phone.length() );
                    }
                }else{
                    etPhone.setText(phone);
                    etPhone.setSelection(phone.length() );
                }
            }
        }
    }

    /**
     * Returns {display name, number} from the first row at the uri, or null when the query gives
     * no cursor or no rows; the cursor is closed on both paths.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            contact[1] = cursor.getString(numberFieldColumnIndex);
            cursor.close();
            return contact;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    public void startTimer1() {
        // Any earlier countdown is cancelled first so that only one timeout runs at a time.
        stopTimer1();
        // A 60-second timeout with one-second ticks that are ignored; only onFinish matters.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If the reply has already arrived, missDialog is false and the finish does
                // nothing.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_RCreateKey.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that its onFinish cannot show a dialog or
        // toast for a destroyed activity.
        stopTimer1();
        super.onDestroy();
    }

    /**
     * Cancels without clearing the field, so it can be called any number of times, including
     * before any timer exists.
     */
    public void stopTimer1() {
        LogUtils.d(TAG,"--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The calendar only seeds the first build; when the picker already exists it is just shown
     * again.
     */
    public void onStartTimePicker(Calendar calendar) {
        if (startPicker == null) {
            startPicker = new DateTimePicker(this, 3);
            startPicker.setActionButtonTop(false);
            startPicker.setCanLoop(false);
            // Selectable dates run from January 1 of the year before the seed to December 31 ten
            // years after it.
            startPicker.setDateRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1);
            startPicker.setDateRangeEnd(calendar.get(Calendar.YEAR) + 10, 12, 31);
            // A minute of 0 is preselected as 1, so 14:00 shows as 14:01; other minutes are kept.
            startPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) == 0 ? (calendar.get(Calendar.MINUTE) + 1) : calendar.get(Calendar.MINUTE));
            startPicker.setTimeRangeStart(00, 00);
            startPicker.setTimeRangeEnd(23, 59);
            startPicker.setCanLinkage(false);
            startPicker.setTitleText(R.string.act_note_choose_time);
            startPicker.setWeightEnable(true);
            startPicker.setWheelModeEnable(true);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);//线颜色
            config.setAlpha(120);//线透明度
            config.setVisible(true);//显示线
            startPicker.setLineConfig(config);
            startPicker.setLabel(null, null, null, null, null);
            startPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // The picked fields are joined into the "yyyy-MM-dd HH:mm" shape that send
                    // parses back into a timestamp.
                    startTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvStartTime.setText(startTimeStr);
                    tvStartTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        startPicker.show();
    }

    /**
     * Same setup as the start picker, but seeded with the computed default end time; the calendar
     * is used only when the picker is first built.
     */
    public void onEndTimePicker(Calendar calendar) {
        if (endPicker == null) {
            endPicker = new DateTimePicker(this, 3);
            endPicker.setActionButtonTop(false);
            endPicker.setCanLoop(false);
            endPicker.setDateRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1);
            endPicker.setDateRangeEnd(calendar.get(Calendar.YEAR) + 10, 12, 31);
            // The noon default has minute 0, so it is preselected as 12:01.
            endPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) == 0 ? (calendar.get(Calendar.MINUTE) + 1) : calendar.get(Calendar.MINUTE));
            endPicker.setTimeRangeStart(00, 00);
            endPicker.setTimeRangeEnd(23, 59);
            endPicker.setCanLinkage(false);
            endPicker.setTitleText(R.string.act_note_choose_time);
            endPicker.setWeightEnable(true);
            endPicker.setWheelModeEnable(true);
            LineConfig config = new LineConfig();
            config.setColor(Color.BLUE);//线颜色
            config.setAlpha(120);//线透明度
            config.setVisible(true);//显示线
            endPicker.setLineConfig(config);
            endPicker.setLabel(null, null, null, null, null);
            endPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // Stored in the same format as the start, so send can parse and compare the
                    // two timestamps.
                    endTimeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvEndTime.setText(endTimeStr);
                    tvEndTime.setTextColor(getResources().getColor(R.color.textColorMain));
                }
            });
        }
        endPicker.show();
    }
}
