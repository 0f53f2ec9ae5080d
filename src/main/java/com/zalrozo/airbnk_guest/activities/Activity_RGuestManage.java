/*
 * Shows one guest of a lock, taken from the intent, and lets the user stop or restart the guest's
 * key, turn the daily code on or off, reset today's code, change the stay period or delete the
 * guest. Most actions first ask for confirmation in a DialogCommon. Each action then sends an
 * OperatorApi request marked with a string tag. networkCodeSuccessDealWithModel matches that tag,
 * writes the accepted value into guestEntity and redraws through refreshView. A new period arrives
 * in onEvent as request code 10032 and is sent without a loading dialog. Every other request shows
 * a loading dialog guarded by a 60-second CountDownTimer and the missDialog flag, which close the
 * dialog and show a toast if no success arrives in time.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.GuestListApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.DateConvertUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_RGuestManage extends ZBaseActivity {

    LinearLayout back;
    TextView tvName;
    TextView tvDate;
    TextView tvContact;
    TextView tvStartDailyPwd;
    ImageView imgDeletePwd;
    TextView tvStopKey;
    LinearLayout llDailyPwd;
    LinearLayout llDeletePwd;
    TextView tvDeletePwd;
    LinearLayout act_guest_manage_delete_key;
    LinearLayout act_guest_manage_change_period;
    Button btn_delete;

    /**
     * guestEntity is the single source of this screen's state: every click handler reads it and
     * every success branch writes to it before refreshView redraws.
     */
    GuestListApi.GuestListEntity guestEntity;
    /**
     * At most one countdown exists at a time, because startTimer1 cancels the previous one before
     * creating the next.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the moment a request with a loading dialog is sent until its success branch runs;
     * the timer acts only while it is still true.
     */
    private boolean missDialog;
    /**
     * startTime, endTime and lockTimeZoneSend keep the values sent with the period request, so the
     * tag "124" success branch can copy those same values into guestEntity.
     */
    private String startTime;
    private String endTime;
    private String lockTimeZoneSend;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_guest_manage);
        super.onCreate(savedInstanceState);
        initUIView();

        // Is null when the intent lacks the extra; refreshView then leaves every view as laid out.
        guestEntity = (GuestListApi.GuestListEntity) getIntent().getSerializableExtra("guestEntity");

        setTitle(getString(R.string.act_room_detail_guest_manage_title1));

        initView();

        initClick();

    }

    private void initUIView() {
        back = findViewById(R.id.back);
        tvName = findViewById(R.id.act_guest_manage_tv_name);
        tvDate = findViewById(R.id.act_guest_manage_tv_date);
        tvContact = findViewById(R.id.act_guest_manage_tv_contact);
        tvStartDailyPwd = findViewById(R.id.btn_start_daily_pwd);
        imgDeletePwd = findViewById(R.id.img_delete_pwd);
        tvStopKey = findViewById(R.id.tv_stop_key);
        llDailyPwd = findViewById(R.id.act_guest_manage_daily_password);
        llDeletePwd = findViewById(R.id.act_guest_manage_delete_password);
        tvDeletePwd = findViewById(R.id.tv_delete_pwd);
        act_guest_manage_delete_key = findViewById(R.id.act_guest_manage_delete_key);
        act_guest_manage_change_period = findViewById(R.id.act_guest_manage_change_period);
        btn_delete = findViewById(R.id.btn_delete);
    }

    private void initView() {
        refreshView();
    }

    private void refreshView() {
        if (guestEntity != null) {
            tvName.setText(BaseApiEntity.getNetParaString(guestEntity.getUserName()));
            tvContact.setText(BaseApiEntity.getNetParaString(guestEntity.getContact()));
            // Both timestamps are turned into strings by joining them with an empty string before
            // they are formatted.
            tvDate.setText(DataFactory.getDateWithFormat(this, guestEntity.getStartTime() + "", guestEntity.getEndTime() + ""));

            // Without a key, the daily-code and reset rows are hidden. With one, openLog sets
            // their labels and decides whether the reset row takes clicks.
            if (guestEntity.isHasKey()) {
                llDailyPwd.setVisibility(View.VISIBLE);
                llDeletePwd.setVisibility(View.VISIBLE);
                // 开门日志（1-开启，2-关闭）
                if (guestEntity.getOpenLog() == 1) {
                    // With the daily code on, the toggle offers to close it and reset is enabled.
                    // Any value other than 1, not only 2, falls to the else branch and disables
                    // reset.
                    tvStartDailyPwd.setText(getResources().getString(R.string.act_guest_manage_close_daily_code));
                    imgDeletePwd.setImageDrawable(getDrawable(R.drawable.deletepassword));
                    llDeletePwd.setEnabled(true);
                    tvDeletePwd.setTextColor(getResources().getColor(R.color.textColorMain));
                } else {
                    tvStartDailyPwd.setText(getResources().getString(R.string.act_guest_manage_open_daily_code));
                    imgDeletePwd.setImageDrawable(getDrawable(R.drawable.delete_password_off));
                    llDeletePwd.setEnabled(false);
                    tvDeletePwd.setTextColor(getResources().getColor(R.color.textDisableColor));
                }
            } else {
                llDailyPwd.setVisibility(View.GONE);
                llDeletePwd.setVisibility(View.GONE);
            }

            // keyEffective 1 shows the stop-key label and any other value shows the start-key
            // label; the click handler sends the opposite value.
            if (guestEntity.getKeyEffective() == 1) {
                tvStopKey.setText(getResources().getString(R.string.act_guest_manage_stop_key));
            } else {
                tvStopKey.setText(getResources().getString(R.string.act_guest_manage_start_key));
            }

        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        // The base class handles the event first; only request code 10032 is acted on here.
        handleEvent(entity);
        int code = entity.requestCode;

        if (code == 10032) {
            // The event data is cast to a map of strings keyed startTime, endTime and timeZone; a
            // missing key leaves the matching field null.
            Map<String, Object> data = (Map<String, Object>) entity.getData();
            startTime = (String) data.get("startTime");
            endTime = (String) data.get("endTime");
            lockTimeZoneSend = (String) data.get("timeZone");
            //============= 发起请求 ================
            OperatorApi api_se = OperatorApi.editGuest(this, guestEntity.getLockSn(), startTime, endTime, guestEntity.getOpenLog(), guestEntity.getKeyEffective(), guestEntity.getGuestId(), lockTimeZoneSend);
            // Only the period changes, and openLog and keyEffective are resent unchanged. No
            // loading dialog or timer is started for this request, so its success branch leaves
            // them alone.
            api_se.setTag("124");
            ApiClient.postRequestNoCache(this, api_se);


        }


    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int resultCode) {
        super.networkCodeSuccessDealWithModel(model, tag, resultCode);
        if (tag != null) {
            if (tag.equals("124")) {
                // The sent strings are parsed back with the same pattern getFormatterTime writes,
                // so the stored timestamps match what the server was given, to the minute.
                guestEntity.setStartTime(DateConvertUtils.dateToTimeStamp(startTime, "yyyy-MM-dd HH:mm"));
                guestEntity.setEndTime(DateConvertUtils.dateToTimeStamp(endTime, "yyyy-MM-dd HH:mm"));
                // The stored time zone is replaced only by a non-null, non-empty value; otherwise
                // the old one stays.
                if (lockTimeZoneSend != null) {
                    if (!TextUtils.isEmpty(lockTimeZoneSend)) {
                        guestEntity.setLockTimeZoneSend(lockTimeZoneSend);
                    }
                }

                // Other subscribers are notified with event code 10042 after the local record is
                // updated.
                EventBus.getDefault().post(new ZEventEntity(10042));
            } else if (tag.equals("126")) {
                // Each tagged branch closes the loading dialog, cancels the timeout and clears
                // missDialog, so a late timer cannot show the timeout toast.
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;

                // The response's key is passed to Activity_RDeleteSuccess as the "code" extra. The
                // early return skips refreshView, since nothing in guestEntity changed.
                OperatorApi.OperatorEntity operatorEntity = OperatorApi.getModelFromNet(model);
                Intent intent = new Intent(Activity_RGuestManage.this, Activity_RDeleteSuccess.class);
                intent.putExtra("code", operatorEntity.getKey());
                startActivity(intent);
                return;
            } else if (tag.equals("127")) {
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;

                // Local state changes only after the server accepts, and always to the value sent
                // under the same tag: 127 sets openLog 1, 128 sets 2, 129 sets keyEffective 2, 130
                // sets 1.
                guestEntity.setOpenLog(1);

            } else if (tag.equals("128")) {
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;

                guestEntity.setOpenLog(2);

            } else if (tag.equals("129")) {
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;

                guestEntity.setKeyEffective(2);

            } else if (tag.equals("130")) {
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;

                guestEntity.setKeyEffective(1);

            } else if (tag.equals("133")) {
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                missDialog = false;

                //关闭其他界面
                EventBus.getDefault().post(new ZEventEntity(10034));
                // finish is called after the event is posted; with no return here, refreshView
                // below still runs once on the closing screen.
                this.finish();
            }

            // Runs for every tag except "126". An unknown tag leaves guestEntity unchanged, so it
            // just redraws.
            refreshView();


        }
    }

    private void initClick() {

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        act_guest_manage_delete_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Either branch sends the whole guest record back with only keyEffective replaced.
                // It re-formats the stored timestamps through getFormatterTime because editGuest
                // takes strings.
                if (guestEntity.getKeyEffective() == 1) { //停用

                    final DialogCommon dialog = new DialogCommon(Activity_RGuestManage.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null) {
                                // Only this result string starts the request; a null or any other
                                // result sends nothing.
                                if (result.equals("22222")) {

                                    LoadingStaticDialog.showLoadingDialog(Activity_RGuestManage.this, getResources().getString(R.string.two_89));
                                    // The loading dialog, the timer and missDialog are set
                                    // together before the request, so the 60-second timeout covers
                                    // it.
                                    startTimer1();
                                    missDialog = true;
                                    //============= 发起请求 ================
                                    OperatorApi api_se = OperatorApi.editGuest(Activity_RGuestManage.this, guestEntity.getLockSn(), getFormatterTime(guestEntity.getStartTime()), getFormatterTime(guestEntity.getEndTime()), guestEntity.getOpenLog(), 2, guestEntity.getGuestId(), guestEntity.getLockTimeZoneSend());
                                    api_se.setTag("129");
                                    ApiClient.postRequestNoCache(Activity_RGuestManage.this, api_se);
                                }
                            }
                        }
                    });

                    dialog.setTitle(getResources().getString(R.string.dialog_tips_delete_guest_key_title));
                    dialog.setContent(getResources().getString(R.string.dialog_tips_delete_guest_key_message));
                    dialog.setRightBtnTitle(getResources().getString(R.string.makesure));
                    dialog.show();

                } else {

                    final DialogCommon dialog = new DialogCommon(Activity_RGuestManage.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null) {
                                if (result.equals("22222")) {

                                    LoadingStaticDialog.showLoadingDialog(Activity_RGuestManage.this, getResources().getString(R.string.two_89));
                                    startTimer1();
                                    missDialog = true;
                                    //============= 发起请求 ================
                                    OperatorApi api_se = OperatorApi.editGuest(Activity_RGuestManage.this, guestEntity.getLockSn(), getFormatterTime(guestEntity.getStartTime()), getFormatterTime(guestEntity.getEndTime()), guestEntity.getOpenLog(), 1, guestEntity.getGuestId(), guestEntity.getLockTimeZoneSend());
                                    api_se.setTag("130");
                                    ApiClient.postRequestNoCache(Activity_RGuestManage.this, api_se);
                                }
                            }
                        }
                    });

                    dialog.setTitle(getResources().getString(R.string.dialog_tips_start_guest_key_title));
                    dialog.setContent(getResources().getString(R.string.dialog_tips_start_guest_key_message));
                    dialog.setRightBtnTitle(getResources().getString(R.string.makesure));
                    dialog.show();

                }
            }
        });

        act_guest_manage_change_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the period picker with the current timestamps, the lock serial and
                // isDetail set to true; no result is read back in this handler.
                Intent intent = new Intent(Activity_RGuestManage.this, Activity_MTimeChoose.class);
                intent.putExtra("startTime", guestEntity.getStartTime());
                intent.putExtra("endTime", guestEntity.getEndTime());
                intent.putExtra("lockSn", guestEntity.getLockSn());
                intent.putExtra("isDetail", true);
                startActivity(intent);
            }
        });


        llDailyPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From 2 the dialog turns the code on by sending openLog 1. From any other value
                // it turns it off by sending 2. keyEffective stays unchanged either way.
                if (guestEntity.getOpenLog() == 2) {//关闭时

                    final DialogCommon dialog = new DialogCommon(Activity_RGuestManage.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null) {
                                if (result.equals("22222")) {

                                    LoadingStaticDialog.showLoadingDialog(Activity_RGuestManage.this, getResources().getString(R.string.two_89));
                                    startTimer1();
                                    missDialog = true;
                                    //============= 发起请求 ================
                                    OperatorApi api_se = OperatorApi.editGuest(Activity_RGuestManage.this, guestEntity.getLockSn(), getFormatterTime(guestEntity.getStartTime()), getFormatterTime(guestEntity.getEndTime()), 1, guestEntity.getKeyEffective(), guestEntity.getGuestId(), guestEntity.getLockTimeZoneSend());
                                    api_se.setTag("127");
                                    ApiClient.postRequestNoCache(Activity_RGuestManage.this, api_se);
                                }
                            }
                        }
                    });

                    dialog.setTitle(getResources().getString(R.string.act_guest_manage_open_daily_code));
                    dialog.setContent(getResources().getString(R.string.dialog_tips_open_daily_code));
                    dialog.setRightBtnTitle(getResources().getString(R.string.open));
                    dialog.show();

                } else {

                    final DialogCommon dialog = new DialogCommon(Activity_RGuestManage.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null) {
                                if (result.equals("22222")) {

                                    LoadingStaticDialog.showLoadingDialog(Activity_RGuestManage.this, getResources().getString(R.string.two_89));
                                    startTimer1();
                                    missDialog = true;
                                    //============= 发起请求 ================
                                    OperatorApi api_se = OperatorApi.editGuest(Activity_RGuestManage.this, guestEntity.getLockSn(), getFormatterTime(guestEntity.getStartTime()), getFormatterTime(guestEntity.getEndTime()), 2, guestEntity.getKeyEffective(), guestEntity.getGuestId(), guestEntity.getLockTimeZoneSend());
                                    api_se.setTag("128");
                                    ApiClient.postRequestNoCache(Activity_RGuestManage.this, api_se);
                                }
                            }
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.act_guest_manage_close_daily_code));
                    dialog.setContent(getResources().getString(R.string.dialog_tips_close_daily_code));
                    dialog.setRightBtnTitle(getResources().getString(R.string.close));
                    dialog.show();
                }
            }
        });

        llDeletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guards the click even though refreshView disables this row when openLog is not
                // 1. No confirmation is asked, and unlike the other actions this one is sent as a
                // GET request.
                if (guestEntity.getOpenLog() == 1) {//开启时

                    LoadingStaticDialog.showLoadingDialog(Activity_RGuestManage.this, getResources().getString(R.string.two_89));
                    startTimer1();
                    missDialog = true;
                    OperatorApi api_se = OperatorApi.resetTodayKey(Activity_RGuestManage.this, guestEntity.getLockSn());
                    api_se.setTag("126");
                    ApiClient.getRequestNoCache(Activity_RGuestManage.this, api_se);
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion asks for confirmation first; on success the tag "133" branch posts
                // event 10034 and closes this screen.
                final DialogCommon dialog = new DialogCommon(Activity_RGuestManage.this, new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String result) {
                        if (result != null) {
                            if (result.equals("22222")) {
                                LoadingStaticDialog.showLoadingDialog(Activity_RGuestManage.this, getResources().getString(R.string.two_89));
                                startTimer1();
                                missDialog = true;
                                OperatorApi api_se = OperatorApi.deleteGuest(Activity_RGuestManage.this, guestEntity.getLockSn(), guestEntity.getGuestId());
                                api_se.setTag("133");
                                ApiClient.postRequestNoCache(Activity_RGuestManage.this, api_se);
                            }
                        }
                    }
                });

                dialog.setTitle(getResources().getString(R.string.dialog_tips_delete_guest_title));
                dialog.setContent(getResources().getString(R.string.dialog_tips_delete_guest_message));
                dialog.setRightBtnTitle(getResources().getString(R.string.makesure));
                dialog.show();

            }
        });

    }


    // 定义一个方法，将给定的时间戳转换为指定格式的日期时间字符串
    public String getFormatterTime(long timeStamp) {
        // Uses the same yyyy-MM-dd HH:mm pattern the tag "124" branch parses, so any seconds in
        // the timestamp are dropped.
        return DateConvertUtils.timeStampToDate(timeStamp, "yyyy-MM-dd HH:mm");
    }


    //开启定时器
    public void startTimer1() {
        // Cancelling first means each new request restarts the 60-second window instead of
        // stacking countdowns.
        stopTimer1();
        // Ticks every second, but only onFinish does any work.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {// 60s的倒计时，间隔为1s
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Acts only if no success branch has cleared missDialog in the meantime.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_RGuestManage.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    //停止计时
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        // Does nothing before the first startTimer1 call, when no timer exists yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onFinish from dismissing a dialog or showing a toast after the
        // screen is gone.
        stopTimer1();
        super.onDestroy();
    }

}
