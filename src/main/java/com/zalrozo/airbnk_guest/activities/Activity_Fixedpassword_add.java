/*
 * Adds a permanent password to one lock, identified by its serial number, either over Bluetooth or
 * through a network gateway, and records it on the server. onResume asks the server for a free
 * password slot and a length rule (tag "113"), which set pwdindex, passwordlen and the length
 * hint. btn_ok checks the length, runs a duplicate check first for B102 locks (tag "119"), then
 * calls search(). search() builds a LockManager from a stored or scanned LockerModel and connects.
 * The advertising reply then drives the lock-side add command, and the lock's answer triggers the
 * server save (tag "111"). Timer1 bounds the Bluetooth wait and can offer the gateway path (tag
 * "155"), which timer2 bounds.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.AvailableIndexApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.PasswordView;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Fixedpassword_add extends ZBaseActivity {
    /**
     * Writable handle opened in onCreate and closed in onDestroy. search() reads SDK_TBL through
     * it, and each LockManager receives it.
     */
    private SQLiteDatabase db;

    /**
     * Slot index for the new password. It is 0 until the tag "113" reply sets it, and the B102
     * key-number case overrides it with KeyNoIndex.
     */
    private int pwdindex;
    private int wifi;
    private String sn;
    private String gateway;

    ImageView addlength;
    LinearLayout back;
    Button btn_set_wifi;
    Button btn_ok;
    Button btn_create;
    TextView tv_password_1_10;
    PasswordView passwordView;
    /**
     * Static, so one LockManager is shared by every instance of this screen. search() and
     * onDestroy destroy it before it is replaced or dropped.
     */
    private static LockManager lockManager;
    private static LockerModel lockerModel;
    /**
     * Set once the background scan has connected to a device, so repeated scan updates start only
     * one connection per search().
     */
    private boolean isFounded;
    private String lockMacAddress;
    /**
     * Read from the password view before each lock or gateway send. It is read again when the lock
     * confirms, so the server gets the same text that was sent to the lock.
     */
    private String password;
    /**
     * Set to 1 when a 3-10 or 6-10 rule applies and to 0 for the plain rule. The click handlers
     * use it to choose the minimum length: 6 when it is 0.
     */
    private int password1_10len=0;
    /**
     * Length rule from the server ("3-10", "6-10" or other). The empty value means no reply has
     * arrived yet, and setpasswordlenview then falls back to version checks.
     */
    private String passwordlen = "";
    private static int OneDayMillSeconds = 24 * 60 * 60 * 1000;

    private String softversion;
    private String lockType;
    private String lversionofsoft;


    private String snInfo;
    private Map<String, Object> map;
    private String appKey;
    private String bindingKey;
    private String manufactureKey;
    /**
     * -1 (the Intent default) means no key number was passed. Any other value, on a B102 lock,
     * fixes the slot and the remark.
     */
    private int KeyNoIndex;
    private String KeyNoUUid;
    EditText txtremark;

    /**
     * Kept from loginWithThirdParty so the tag "126" reply can pass it on to BundleActivity or to
     * loginSuccess.
     */
    private int mark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fixedpassword_add);
        super.onCreate(savedInstanceState);

        // Must come after setContentView, because findViewById only finds views in the inflated
        // layout.
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        passwordView = (PasswordView) findViewById(R.id.scv_edittext);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //长度切换点击事件
        addlength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap makes the view accept 10 digits and hides the toggle, so it can be used
                // only once per screen.
                if (ButtonUtils.isFastDoubleClick(R.id.addlength)) {
                    return;
                } else {
                    addlength.setVisibility(View.GONE);
                    passwordView.setMax(10);
                    passwordView.addView();
                }

            }
        });

        db = new DBOpenHelper(this).getWritableDatabase();


        //get property from Intent
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        // Defaults to 2 when the extra is missing. Only the value 1 can enable the gateway button
        // below.
        wifi = intent.getIntExtra("wifi", 2);
        gateway = intent.getStringExtra("gateway");

        snInfo = intent.getStringExtra("snInfo");
        appKey = intent.getStringExtra("appKey");
        KeyNoIndex = intent.getIntExtra("KeyNoIndex",-1);

        // Without snInfo, bindingKey and manufactureKey stay null, and addPassword passes them on
        // as they are.
        if (snInfo != null) {
            // Takes the text after the last '&', strips CR and LF, and hands it with appKey to
            // BaseUtils.dispose. The returned map must contain both keys, because toString is
            // called on each value.
            String code = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
            map = BaseUtils.dispose(code, appKey);
            bindingKey = map.get("bindingKey").toString();
            manufactureKey = map.get("manufactureKey").toString();
        }

        lockType = intent.getStringExtra("lockType");
        softversion = intent.getStringExtra("softversion");
        lversionofsoft = getIntent().getStringExtra("lversionofsoft");

        // Runs here with passwordlen still empty, so the hint comes from the lock type and version
        // checks until the server reply refreshes it.
        setpasswordlenview() ;

        if (gateway == null) {
            gateway = "";
        }

        // The gateway path needs wifi == 1 and a gateway of at least 7 characters after trimming.
        // For example, wifi 1 with gateway "" leaves the button disabled with the two_250 text.
        if (wifi == 1 && gateway.trim().length() >= 7) {
            btn_set_wifi.setText(getResources().getString(R.string.two_248));
            btn_set_wifi.setEnabled(true);
            btn_set_wifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(R.id.btn_set_wifi)) {
                        return;
                    }

                    // Goes on only when the view exists and returns non-null text. Otherwise the
                    // generic two_127 toast is shown.
                    if (passwordView != null && (passwordView == null || passwordView.getEditContent() != null)) {
                        if (password1_10len == 0) {
                            if (passwordView.getEditContent().length() < 6) {
                                XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                return;
                            }
                        } else {
                            if ("6-10".equals(passwordlen)) {
                                if (passwordView.getEditContent().length() < 6) {
                                    XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                    return;
                                }
                            } else {
                                if (passwordView.getEditContent().length() < 3) {
                                    XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                    return;
                                }
                            }
                        }


                        // A slot index of 100 blocks the add with the two_131 toast before any
                        // request is made.
                        if (pwdindex == 100) {
                            XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_131));
                            return;
                        }

                        // Sets missDialog2 so timer2's onFinish knows the gateway request is still
                        // pending. The tag "155" reply clears it.
                        LoadingStaticDialog.showLoadingDialog(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_70));
                        startTimer2();
                        missDialog2 = true;

                        password = passwordView.getEditContent();
                        // Passes the slot as a string, zeros for the next two arguments, the fixed
                        // end time also used on the Bluetooth path, a fresh random UUID, "0" and
                        // the remark text.
                        OperatorApi api = OperatorApi.wifiSetPwd(Activity_Fixedpassword_add.this, gateway, sn, Integer.toString(pwdindex), password, 0, 0, 4102416000000L, UUID.randomUUID().toString(),"0",txtremark.getEditableText().toString());
                        api.setTag("155");
                        ApiClient.postRequestNoCache(Activity_Fixedpassword_add.this, api);


                    } else {
                        XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127));
                    }

                }
            });
        } else {
            btn_set_wifi.setText(getResources().getString(R.string.two_250));
            btn_set_wifi.setEnabled(false);
        }



        String recordVersion = getIntent().getStringExtra("recordVersion");

        // For a B102 lock opened with a key number, the remark is fixed and locked, and the
        // gateway button is hidden, so only the Bluetooth path remains.
        if ("B102".equals(lockType)) {
            if(KeyNoIndex != -1) {
                String keyNoName = intent.getStringExtra("keyNoName");

                if (keyNoName != null) {
                    txtremark.setText(keyNoName);
                } else {
                    // Without a key name, the remark falls back to the index plus '#'. For
                    // example, KeyNoIndex 3 gives "3#".
                    txtremark.setText(KeyNoIndex + "#");
                }

                txtremark.setEnabled(false);
                btn_set_wifi.setVisibility(View.GONE);
                // KeyNoIndex != -1,is add Keyno loging lock ,delete
                KeyNoUUid = intent.getStringExtra("KeyNoUUid");
                // A missing id becomes "", so the tag "111" handler sees it as empty and finishes
                // without a delete request.
                if(KeyNoUUid == null ){
                    KeyNoUUid = "";
                }
            }
        }


        initClick();

    }

    /**
     * Looks up every widget the handlers use. It must run before any listener is attached, or the
     * fields are still null.
     */
    private void initUIView() {

        //初始化空间
        back = (LinearLayout) findViewById(R.id.back);
        addlength = (ImageView) findViewById(R.id.addlength);
        passwordView = (PasswordView) findViewById(R.id.scv_edittext);
        img_state = (SimpleDraweeView) findViewById(R.id.img_state);
        img_reconnect = (ImageView) findViewById(R.id.img_reconnect);
        tv_state = (TextView) findViewById(R.id.tv_state);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_create = (Button) findViewById(R.id.btn_create);
        btn_set_wifi = (Button) findViewById(R.id.btn_set_wifi);
        tv_password_1_10 = (TextView) findViewById(R.id.tv_password_1_10);
        txtremark = (EditText)findViewById(R.id.remark);
    }

    /**
     * Sets the length hint and password1_10len from passwordlen. While passwordlen is empty it
     * uses the Utils version checks instead. The 10-digit toggle is shown only there, when
     * checkPassWord6len passes.
     */
    private void setpasswordlenview() {

        // The fallback needs both lockType and softversion to be non-null. Otherwise the default
        // hint two_256 is shown.
        if ("".equals(passwordlen)) {
            if (lockType != null && softversion != null && Utils.checkPassWord6len(lockType, lversionofsoft, softversion)) {
                addlength.setVisibility(View.VISIBLE);
                if (Utils.checkPassWord1_10len(lockType, lversionofsoft, softversion)) {
                    password1_10len = 1;
                    tv_password_1_10.setText(getResources().getText(R.string.two_254));
                } else {
                    tv_password_1_10.setText(getResources().getText(R.string.two_255));
                }
            } else {
                tv_password_1_10.setText(getResources().getText(R.string.two_256));
            }
        } else {
            // Server rules: "3-10" and "6-10" both set the flag to 1. The click handlers then tell
            // them apart through passwordlen, so "3-10" accepts 3 digits and "6-10" needs 6.
            if ("3-10".equals(passwordlen)) {
                password1_10len = 1;
                tv_password_1_10.setText(getResources().getText(R.string.two_254));
            } else if ("6-10".equals(passwordlen)) {
                password1_10len = 1;
                tv_password_1_10.setText(getResources().getText(R.string.two_255));
            } else {
                password1_10len = 0;
                tv_password_1_10.setText(getResources().getText(R.string.two_256));
            }

        }

    }

    /**
     * Wires the Bluetooth add button, the reconnect icon and the random-password button.
     */
    private void initClick() {

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {
                    return;
                }

                // Same length and slot checks as the gateway button, so both paths reject the same
                // input. For example, with passwordlen "3-10", "123" passes and "12" is rejected.
                if (passwordView != null && (passwordView == null || passwordView.getEditContent() != null)) {

                    if (password1_10len == 0) {
                        if (passwordView.getEditContent().length() < 6) {
                            XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                            return;
                        }
                    } else {
                        if ("6-10".equals(passwordlen)) {
                            if (passwordView.getEditContent().length() < 6) {
                                XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                return;
                            }
                        } else {
                            if (passwordView.getEditContent().length() < 3) {
                                XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127) + " " + tv_password_1_10.getText().toString());
                                return;
                            }
                        }
                    }

                    if (pwdindex == 100) {
                        XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_131));
                        return;
                    }

                    // B102 locks first ask the server whether the password already exists. The
                    // Bluetooth search starts only from the tag "119" reply, so this click returns
                    // here.
                    if ("B102".equals(lockType)) {
                        AvailableIndexApi api = AvailableIndexApi.checkexistspassword(Activity_Fixedpassword_add.this, sn, passwordView.getEditContent());
                        api.setTag("119");
                        ApiClient.getRequestNoCache(Activity_Fixedpassword_add.this, api);
                        return;
                    }

                    // Sets missDialog1 before search(), so a timer1 timeout, a back press or a tag
                    // "111" reply can tell that the Bluetooth add is still pending.
                    LoadingStaticDialog.showLoadingDialog(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_70));
                    startTimer1();
                    missDialog1 = true;
                    search();

                } else {

                    XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_127));
                }



            }
        });

        // Starts the 20-second timer, restarts the search, shows the connecting animation and
        // hides the icon until that timer runs out again.
        img_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                search();
                refreshBtnImg(1);
                tv_state.setText(getResources().getString(R.string.two_186));
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
                img_reconnect.setVisibility(View.GONE);
            }
        });

        // Fills the password view with random digits. The 10-digit mode adds the first four
        // characters of a second random value. For example, if radomInt returned 123456 and then
        // 987654, the text would be 1234569876.
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordView.getMax() == 10) {
                    String password = String.valueOf(Utils.radomInt()) + String.valueOf(Utils.radomInt()).substring(0, 4);
                    passwordView.setEditText(password);
                } else {
                    String password = String.valueOf(Utils.radomInt());
                    passwordView.setEditText(password);
                }

            }
        }); //随机密码按钮


    }

    /**
     * Routes each server reply by the tag set on its request. "113" is the slot and length lookup,
     * "119" the duplicate check, "111" the server add, "112" the key-entry delete, "155" the
     * gateway add and "126" the third-party login.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);

        if (tag != null) {
            if (tag.equals("113")) {                                                                //请求可用密码排序
                dataS = AvailableIndexApi.getModelFromNet(model);
                if (dataS != null) {
                    // A B102 lock opened with a key number keeps that number as the slot, but
                    // still takes the server's length rule.
                    if ("B102".equals(lockType) && KeyNoIndex != -1)
                        pwdindex = KeyNoIndex;
                    else
                        pwdindex = dataS.getPwdindex();     //密码序号
                    passwordlen = dataS.getPasswordlen();       //密码长度
                    setpasswordlenview();       //更新密码长度
                }

            } else if (tag.equals("126")) {                                                         //微信登录
                ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(Activity_Fixedpassword_add.this, model);
                if (entity != null) {
                    // Binding 1 opens BundleActivity with the stored openId and mark. Binding 2
                    // with a user profile saves the profile, union id, user id and token, then
                    // goes to the main screen.
                    if (entity.getBinding() == 1) {
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (entity.getBinding() == 2) {
                        if (entity.getUserInfo() != null) {
                            UserProfileApi.save(Activity_Fixedpassword_add.this, entity.getUserInfo());
                            UserProfileApi.UserProfileEntity data = entity.getUserInfo();
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(data.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(data.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(data.getToken()));
                            loginSuccess();
                        }

                    }
                }
            } else if (tag.equals("111")) {                                                         //add request

                LoadingStaticDialog.loadDialogDismiss();
                missDialog1 = false;
                stopTimer1();


                // After the server has stored the new password, a B102 key-number add also deletes
                // the entry named by KeyNoUUid. The screen closes only when that delete answers
                // with tag "112".
                if ("B102".equals(lockType) && KeyNoUUid != null && !"".equals(KeyNoUUid)) {
                    OperatorApi api1 = OperatorApi.deletepassword(this, sn, KeyNoUUid);
                    api1.setTag("112");
                    ApiClient.postRequestNoCache(Activity_Fixedpassword_add.this, api1);

                } else {
                    finish();
                }


            } else if (tag.equals("112")) {

                finish();

            } else if (tag.equals("119")) {                                                         //较验是否有重复密码
                // "0" means the password is free, and the Bluetooth add starts as after btn_ok.
                // Any other result text is shown to the user as it is.
                String result = AvailableIndexApi.passwordAvailable(model);

                if ("0".equals(result)) {

                    LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.two_70));
                    startTimer1();
                    missDialog1 = true;
                    search();

                } else {

                    XToastUtil.showToast(this, result);
                }


            } else if (tag.equals("155")) {                                                         //下发密码

                LoadingStaticDialog.loadDialogDismiss();
                missDialog2 = false;
                stopTimer2();

                finish();
            }
        }

    }

    /**
     * Saves mark + 2 as the login mode (mark 1 from the event path gives 3), then starts
     * MainActivity. The flags clear the existing task, so this screen does not remain behind it.
     */
    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());

        PreferenceHelper.saveLoginMode(mark + 2);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);
    }

    @Override
    public void networkCodeLoginInvalid(String loginInvalidMsg) {
        super.networkCodeLoginInvalid(loginInvalidMsg);
    }

    @Override
    public void networkCodeVersionInvalid(String updateVersionUrl) {
        super.networkCodeVersionInvalid(updateVersionUrl);
    }

    /**
     * The five listed event codes all reload through refreshData. Code 10008 carries a string that
     * is parsed into WXUserInfoEntity, and its union id is used for a third-party login with mark
     * 1.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        if (entity.requestCode == 10016) {

            refreshData();

        } else if (entity.requestCode == 10022) {

            refreshData();

        } else if (entity.requestCode == 10007) {

            refreshData();

        } else if (entity.requestCode == 10041) {

            refreshData();

        } else if (entity.requestCode == 10015) {

            refreshData();

        } else if (entity.requestCode == 10008) {

            if (entity.getData() != null) {
                WXUserInfoEntity bindEntity = WXUserInfoEntity.getEntityFromNet(this, (String) entity.getData());
                if (bindEntity.getUnionid() != null) {
                    loginWithThirdParty(bindEntity.getUnionid(), 1);
                }
            }
        }
    }

    /**
     * Keeps openId and mark in fields, because the tag "126" reply is handled later, outside this
     * call.
     */
    private void loginWithThirdParty(String openId, int mark) {
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(this, openId, mark);
        api.setTag("126");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Requests the slot and length rule again on every resume, so a slot used meanwhile is not
     * reused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Drops the Bluetooth link and cancels all three timers, so no pending onFinish runs while the
     * screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        disconnectBle();

        stopTimer();
        stopTimer1();
        stopTimer2();

    }

    /**
     * The static LockManager is destroyed and set to null here, so a later instance of this screen
     * does not pick up this one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (db != null) {
            db.close();
        }
    }

    /**
     * Only logs status changes. disconnectBle unregisters it by MAC.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
        }

    };

    /**
     * Stopping the search always runs. The unregister, disconnect and request clearing need a MAC,
     * which is known only after a model was loaded or scanned. Timer1 is stopped in both cases.
     */
    private void disconnectBle() {
        ClientManager.getClient(this).stopSearch();
        if (lockMacAddress != null) {
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

    /**
     * Set by the connect callback. Timer1's onFinish reads it to decide whether to offer the
     * gateway fallback.
     */
    private boolean connected;

    private void search() {
        // Stays disabled until timer1 runs out without a success or back ends the wait. On success
        // the activity finishes instead.
        btn_ok.setEnabled(false);
        isFounded = false;
        Log.i(TAG, "开锁搜索");
        // Destroys any earlier manager first, so a repeated search does not leave two managers
        // working on the same lock.
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        // A stored row for this serial number holds a Java-serialised LockerModel. Reading it lets
        // the code connect by MAC without a full scan by serial number.
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?", new String[]{sn});
        if (cursor.moveToNext()) { //查询mac地址
            Log.i(TAG, "本地查到了mac地址");
            byte[] lockModeldata = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bais = null;//获取blob数据，并转换为InputStream
            ObjectInputStream ois = null;
            // Cleared before reading, so a blob that fails to deserialise leaves it null and the
            // code falls back to the scan by serial number.
            lockerModel = null;
            try {
                bais = new ByteArrayInputStream(lockModeldata);
                ois = new ObjectInputStream(bais);
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                // Cursor is closed on this early-return path as well as after the if block, so
                // each path closes it exactly once.
                lockManager = new LockManager(this, 60, true, sn);             //创建锁的对象
                lockManager.setLockerModel(lockerModel);                         //初始化对象
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();                                      //不用bt的搜索
                lockManager.connectDevice(connectCallBack);                   //链接锁
                cursor.close();
                return;
            }
        }
        cursor.close();

        //本地没有 就已 sn 的方式进行搜索
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The scan runs on a new worker thread, so a Looper is prepared on that thread
                // before the LockManager is created there.
                Looper.prepare();
                lockManager = new LockManager(Activity_Fixedpassword_add.this, 60, true, sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> devices) {
                        if (devices.size() > 0) {
                            lockerModel = devices.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            // The model and MAC are overwritten on every update with a non-empty
                            // list. Only the first update in this search starts the connection.
                            if (!isFounded) {
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> devices) {
                        LogUtils.d(TAG, "onSearchStopped");
                    }
                });
            }
        }).start();

    }

    /**
     * A successful connection immediately asks for the advertising data. A failed one does
     * nothing, and the attempt ends when timer1 runs out.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int type) {
            connected = true;
            getAdvertisingInfo();                   //获取广播包
        }

        @Override
        public void onFailed(int type) {
        }
    };

    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);    //获取广播包
    }


    /**
     * Shared by both sends: the GetAdvCode request and the add-password command. The type of each
     * reply decides which stage has finished.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object obj, byte[] data) {
            // Stage one: the advertising data is stored in the model, and MainApi.addpassword
            // reads it back to build the command. The start time is 0 and the end time is the same
            // fixed value as on the gateway path.
            if (obj instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) obj;
                    lockerModel.setAdv(lockerAdvertising);      //获取广播密码
                    password = passwordView.getEditContent();
                    addPassword(password, pwdindex, 0L, 4102416000000L);                  //添加密码   添加锁端密码
                }
            } else if (ResultMonitor.checkDataType(data) == 11) {
                // Stage two: a reply that checkDataType classifies as 11 means the lock answered
                // the add command. Only then is the password recorded on the server under tag
                // "111". Other replies are ignored.
                OperatorApi api = OperatorApi.addpassword(Activity_Fixedpassword_add.this, sn, pwdindex, 0, 0L, 4102416000000L, password, "0",txtremark.getEditableText().toString());
                api.setTag("111");
                ApiClient.postRequestNoCache(Activity_Fixedpassword_add.this, api);     //添加新密码到后台
            }
        }

        @Override
        public void onFailed(int type, byte[] data) {
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + type);
        }
    };


    /**
     * Looks up the highest active command version with code 10003 for this lock. With no row the
     * version is "", and both "" and "1.0" send the same command. Any other version sends nothing,
     * so the wait ends through timer1.
     */
    private void addPassword(String password, int pwdindex, long startTime, long endTime) {
        String fcommandVersion = "";
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        try {
            // Descending order makes the first row the highest version as compared by SQLite for
            // that column.
            Cursor cursor = db.rawQuery("SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '10003' and fstate = 0   order by fcommandversion desc", new String[]{sn});
            if (cursor.moveToNext()) {
                fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
            // query failed: treat as no command version
        } finally {
            // This local db shadows the field, so closing it here leaves the field's connection
            // open for search() and LockManager.
            db.close();
        }
        if (!fcommandVersion.equals("")) {
            if (fcommandVersion.equals("1.0")) {
                Log.i(TAG, "pwdindex:" + pwdindex + ";startTime:" + startTime + ";endTime:" + endTime);
                String addPasswordStr = MainApi.addpassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, pwdindex, password, startTime, endTime, 0);                    //添加锁端密码
                LogUtils.d(TAG, "addPasswordStr -> " + addPasswordStr);
                sendCode(addPasswordStr);
            }
        } else {
            Log.i(TAG, "pwdindex:" + pwdindex + ";startTime:" + startTime + ";endTime:" + endTime);
            String addPasswordStr = MainApi.addpassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, pwdindex, password, startTime, endTime, 0);                    //添加锁端密码
            LogUtils.d(TAG, "addPasswordStr -> " + addPasswordStr);
            sendCode(addPasswordStr);
        }


    }

    /**
     * Does nothing when no manager exists, for example after onDestroy has cleared it.
     */
    private void sendCode(String code) {
        if (lockManager != null) {
            lockManager.sendDirective(code, writeCallBack);
        }
    }

    //动画加载
    SimpleDraweeView img_state;
    ImageView img_reconnect;
    TextView tv_state;
    /**
     * missDialog1 and missDialog2 mark a pending Bluetooth add and a pending gateway add. The
     * timers act on a timeout only while the matching flag is still true.
     */
    private boolean missDialog1;
    private boolean missDialog2;
    /**
     * Last slot and length reply. The tag "113" handler reads pwdindex and passwordlen from it.
     */
    private AvailableIndexApi.AvailableIndexEntity dataS;



    /**
     * A 30-second limit for the whole Bluetooth add. It cancels any earlier timer1 first, so a
     * restart never leaves two countdowns running.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The flag is false if the server add, or a back press, has already ended the
                // wait. Then the timeout does nothing.
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer1();

                    // With a gateway-capable lock and no Bluetooth link, a dialog offers the
                    // gateway path instead of the failure toast. btn_ok is not enabled on this
                    // branch.
                    if (wifi == 1 && !connected) {
                        DialogUtils.OnResult listener = new DialogUtils.OnResult() {
                            @Override
                            public void onResult(String result) {
                                // Only this listener result starts the gateway request. The
                                // request is built exactly as in the gateway button handler.
                                if (result != null && result.equals("22222")) {
                                    LoadingStaticDialog.showLoadingDialog(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_70));
                                    startTimer2();
                                    missDialog2 = true;
                                    password = passwordView.getEditContent();
                                    OperatorApi api = OperatorApi.wifiSetPwd(Activity_Fixedpassword_add.this, gateway, sn, Integer.toString(pwdindex), password, 0, 0, 4102416000000L, UUID.randomUUID().toString(),"0",txtremark.getEditableText().toString());
                                    api.setTag("155");
                                    ApiClient.postRequestNoCache(Activity_Fixedpassword_add.this, api);
                                }
                            }
                        };
                        DialogCommon dialogType = new DialogCommon(Activity_Fixedpassword_add.this, listener);
                        dialogType.setTitle(getResources().getString(R.string.dialog_tips_title));
                        dialogType.setContent(getResources().getString(R.string.two_150));
                        dialogType.setRightBtnTitle(getResources().getString(R.string.two_151));
                        dialogType.show();

                        return;
                    }

                    // A plain timeout shows two_15 and enables btn_ok again, which search() had
                    // disabled.
                    XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_15));
                    btn_ok.setEnabled(true);
                }
            }
        }.start();
    }

    /**
     * Only cancels. missDialog1 is left as it is, so callers that end the wait clear it
     * themselves.
     */
    public void stopTimer1() {
        LogUtils.d(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;

    /**
     * A 60-second limit for the gateway request. On timeout, two_15 is shown if the tag "155"
     * reply has not cleared missDialog2 by then.
     */
    public void startTimer2() {
        stopTimer2();
        countDownTimer2 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog2) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer2();
                    XToastUtil.showToast(Activity_Fixedpassword_add.this, getResources().getString(R.string.two_15));
                }
            }
        }.start();
    }

    public void stopTimer2() {
        LogUtils.d(TAG, "--------  stopTimer2  --------");
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /**
     * Runs from onResume. The tag "113" reply updates pwdindex, passwordlen and the hint.
     */
    @Override
    protected void loadData() {
        super.loadData();
        AvailableIndexApi availableIndex = AvailableIndexApi.getAvailableIndex(this, sn);       //获取可用密码序号
        availableIndex.setTag("113");
        ApiClient.getRequestNoCache(this, availableIndex);
    }

    @Override
    public void onBackPressed() {
        // While the BLE add is pending, back only dismisses the loading dialog, stops timer1 and
        // enables btn_ok again. It does not leave the screen.
        if (missDialog1) {
            LoadingStaticDialog.loadDialogDismiss();
            stopTimer1();
            missDialog1 = false;
            btn_ok.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts at 0, so the first call with 1, 2 or 3 always changes the image.
     */
    private int lastIndex;

    /**
     * 1 plays the connecting GIF from the app's assets, 2 shows the connected image and 3 the
     * not-connected one. A repeated index returns early, so the animation controller is not
     * rebuilt.
     */
    private void refreshBtnImg(int index) {
        if(index == lastIndex) {
            return;
        }

        lastIndex = index;
        if(index == 1) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("asset://" + getPackageName() + "/connectting.gif"))
                    .build();
            img_state.setController(controller);
        }else if(index == 2) {
            img_state.setImageDrawable(getDrawable(R.drawable.connected));
        }else if(index == 3) {
            img_state.setImageDrawable(getDrawable(R.drawable.noconnected));
        }
    }

    /**
     * A 20-second limit on the reconnect attempt. In this file only the reconnect icon starts it.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopTimer();
                // The manager is destroyed but not set to null. The next search() destroys it
                // again before making a new one.
                if (lockManager != null) {
                    lockManager.destory();
                }
                refreshBtnImg(3);
                tv_state.setText(getResources().getString(R.string.two_188));
                img_reconnect.setVisibility(View.VISIBLE);
                tv_state.setTextColor(getResources().getColor(R.color.textColorSecond));
            }
        }.start();
    }

    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
