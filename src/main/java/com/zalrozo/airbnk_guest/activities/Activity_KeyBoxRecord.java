/*
 * Shows a grid of key-box compartments and records a chosen compartment for the device whose
 * serial arrives in the "sn" extra. Startup requests the last state of each compartment (tag
 * "117"), and that response builds the grid. Tapping a cell sets curfnumber, and the confirm
 * button posts it with the remark (tag "111"), which closes the screen on success. The set-number
 * button opens the config screen; its return fetches the compartment count (tag "116"), which
 * either reopens config when the count is zero or reloads states and rebuilds the grid. A
 * third-party login event path (tag "126") is also handled here.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.adapters.KeyBoxRecordAddAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.KeyBoxAddRecord;
import com.zalrozo.airbnk_guest.models.KeyBoxConfig;
import com.zalrozo.airbnk_guest.models.KeyBoxConfigApi;
import com.zalrozo.airbnk_guest.models.KeyBoxRecordApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_KeyBoxRecord extends ZBaseActivity {

    LinearLayout back;
    TextView title;
    EditText remark;
    TextView tvfnumber;
    private RecyclerView recyclerView;
    private KeyBoxRecordAddAdapter adapter;
    Button btn_ok;
    Button btn_setnumber;

    private String sn;
    private String locktype;
    /**
     * Compartment count, which is the number of grid cells; it is later replaced by the server
     * config value.
     */
    private int fnumber;
    /**
     * 1 selects the "add" wording and any other value the "save" wording; it is also sent
     * unchanged with the add request.
     */
    private int type;
    /**
     * Third-party login type stored by loginWithThirdParty, used later for BundleActivity and the
     * saved login mode.
     */
    private int mark;

    private List<KeyBoxAddRecord> dataS;

    /**
     * Stays null until the tag-117 response arrives; checkKeyBoxNumberState treats null as every
     * compartment being in state 1.
     */
    private List<KeyBoxRecordApi.KeyBoxNumberLastTime> listnumbertime;

    /**
     * Compartment number sent on confirm; it starts at 1 and changes only through a grid tap or a
     * reset in loadnewData.
     */
    private int curfnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_keyboxrecord);
        super.onCreate(savedInstanceState);
        initUIView();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");
        // With no "fnumber" extra the grid assumes 16 compartments until a config response
        // replaces the value.
        fnumber = intent.getIntExtra("fnumber", 16);
        type = intent.getIntExtra("type", 1);
        if (type == 1) {
            title.setText(R.string.LAddKeybox);
            btn_ok.setText(R.string.LAddKeybox);
        } else {
            title.setText(R.string.LSaveKeybox);
            btn_ok.setText(R.string.LSaveKeybox);
        }

        curfnumber = 1;
        // The grid is not filled here; loadnewData runs only when the tag-117 response reaches
        // networkCodeSuccessDealWithModel.
        getKeyBoxNumberLastTime();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //4列的网格LayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounced per button id, so a quick second tap does not post a duplicate record.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {
                    OperatorApi addKeyBoxRecord = OperatorApi.addKeyBoxRecord(Activity_KeyBoxRecord.this, sn, curfnumber, type, remark.getText().toString());
                    addKeyBoxRecord.setTag("111");
                    ApiClient.postRequestNoCache(Activity_KeyBoxRecord.this, addKeyBoxRecord);
                }
            }
        });

        btn_setnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_setnumber)) {
                    Intent intent = new Intent(Activity_KeyBoxRecord.this, Activity_KeyBoxConfig_add.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("locktype", locktype);
                    // Request code 999 is what onActivityResult matches to refetch the compartment
                    // count.
                    startActivityForResult(intent, 999);
                }
            }
        });

    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        remark = (EditText) findViewById(R.id.remark);
        tvfnumber = (TextView) findViewById(R.id.tv_fnumber);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_setnumber = (Button) findViewById(R.id.btn_setnumber);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String object, int type) {
        super.networkCodeSuccessDealWithModel(model, object, type);
        // Responses are told apart by the tag string set on each request before it was sent.
        if (object != null) {
            //添加密码箱记录
            if (object.equals("111")) {
                finish();
            }
            //获取密码箱配置
            else if (object.equals("116")) {
                String result = (String) model;
                // An empty body leaves fnumber and the grid unchanged.
                if (!"".equals(result)) {
                    KeyBoxConfig keyBoxConfig = new Gson().fromJson(result, KeyBoxConfig.class);
                    if (keyBoxConfig != null) {
                        fnumber = keyBoxConfig.getFnumber();
                        // A count of 0 reopens the config screen, whose return fetches the config
                        // again, so the user is sent back until a nonzero count is stored.
                        if (fnumber == 0) {
                            Intent intent = new Intent(Activity_KeyBoxRecord.this, Activity_KeyBoxConfig_add.class);
                            intent.putExtra("sn", sn);
                            intent.putExtra("locktype", locktype);
                            startActivityForResult(intent, 999);
                        } else {
                            getKeyBoxNumberLastTime();
                        }
                    }
                }
            }else if(object.equals("117")){
                // Rebuilds the grid with fresh per-compartment states and the current fnumber.
                listnumbertime = KeyBoxRecordApi.getKeyBoxNumberLastTimeFromNet(model);
                loadnewData();
            }else if (object.equals("126")) {
                ThirdUserProfileApi.ThirdUserProfile entitySucessFromNet = ThirdUserProfileApi.getEntitySuccessFromNet(this, model);
                if (entitySucessFromNet != null) {
                    // Binding 1 sends the user to the binding screen with the stored openId and
                    // mark; binding 2 means an account exists and logs straight in.
                    if (entitySucessFromNet.getBinding() == 1) {
                        Intent intent = new Intent(Activity_KeyBoxRecord.this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (entitySucessFromNet.getBinding() == 2) {
                        if (entitySucessFromNet.getUserInfo() != null) {
                            UserProfileApi.save(this, entitySucessFromNet.getUserInfo());
                            UserProfileApi.UserProfileEntity userProfileEntity = entitySucessFromNet.getUserInfo();
                            // Union id, user id and token are saved before loginSuccess, which
                            // reads the user id back for its log line.
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(userProfileEntity.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(userProfileEntity.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(userProfileEntity.getToken()));
                            loginSuccess();
                        }
                    }
                }
            }
        }
    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        //设置为第三方登录方式
        PreferenceHelper.saveLoginMode(mark + 2);
        Intent intent = new Intent(Activity_KeyBoxRecord.this, MainActivity.class);
        // Adding these two distinct single-bit flags gives the same value as OR-ing them; together
        // they clear the task so MainActivity becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int msgCode, String msg, String object) {
        super.networkCodeFailureDealWithMsg(msgCode, msg, object);
    }

    @Override
    public void networkCodeLoginInvalid(String object) {
        super.networkCodeLoginInvalid(object);
    }

    @Override
    public void networkCodeVersionInvalid(String object) {
        super.networkCodeVersionInvalid(object);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        // Five of these codes reload through refreshData, 10027 is received but ignored, and
        // unlisted codes do nothing.
        if (event.requestCode == 10016) {
            refreshData();
        } else if (event.requestCode == 10022) {
            refreshData();
        } else if (event.requestCode == 10027) {

        } else if (event.requestCode == 10007) {
            refreshData();
        } else if (event.requestCode == 10041) {
            refreshData();
        } else if (event.requestCode == 10015) {
            refreshData();
        } else if (event.requestCode == 10008) {
            if (event.getData() != null) {
                // For code 10008 the event data is cast to String and parsed; login proceeds only
                // when a unionid is present, always with type 1.
                WXUserInfoEntity wxUserInfoEntity = WXUserInfoEntity.getEntityFromNet(this, (String) event.getData());
                if (wxUserInfoEntity.getUnionid() != null) {
                    loginWithThirdParty(wxUserInfoEntity.getUnionid(), 1);
                }
            }
        }


    }

    private void loginWithThirdParty(String openId, int type) {
        // openId and mark are kept on the instance because the tag-126 response handler needs them
        // after the request returns.
        this.openId = openId;
        this.mark = type;
        ThirdUserProfileApi api = ThirdUserProfileApi.loginByThird(this, openId, type);
        api.setTag("126");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Builds one record per compartment, numbered 1..fnumber, each with a new UUID and the current
     * time. If fnumber is 0 or less, the list is empty and the empty view is shown. curfnumber is
     * kept if it still fits the new count, so an earlier choice still applies after a rebuild;
     * otherwise it goes back to 1.
     */
    private void loadnewData() {
        // Example: if curfnumber is 12 and the new count is 8, the choice resets to 1 and the
        // label shows "1#"; when it still fits, the label is left as it was.
        if (curfnumber > fnumber) {
            curfnumber = 1;
            tvfnumber.setText(curfnumber + "#");
        }
        dataS = new ArrayList<KeyBoxAddRecord>();
        for (int i = 0; i < fnumber; i++) {
            // Compartments are numbered from 1, and each one's state comes from the latest server
            // list, or 1 when it has no entry.
            KeyBoxAddRecord keyBoxRecordInfo = new KeyBoxAddRecord(UUID.randomUUID().toString(), "1", sn, (i + 1), checkKeyBoxNumberState(i + 1), "1", System.currentTimeMillis(), 0, 0L);
            dataS.add(keyBoxRecordInfo);
        }
        adapter = new KeyBoxRecordAddAdapter(Activity_KeyBoxRecord.this, dataS, sn);
        // A cell tap passes its compartment number, which becomes both the label and the value
        // sent on confirm.
        adapter.setsubClickListener(new KeyBoxRecordAddAdapter.SubClickListener() {
            @Override
            public void imgkeyboxClickListener(int fnumber) {
                tvfnumber.setText(fnumber + "#");
                curfnumber = fnumber;
            }
        });
        recyclerView.setAdapter(adapter);
        if (dataS.size() > 0) {
            showContent();
        } else {
            showEmptyData();
        }
    }

    /**
     * Linear search in which the first entry with a matching compartment wins; for example, an
     * entry {fnumber 3, type 2} gives compartment 3 state 2, while unmatched compartments get 1.
     */
    private int checkKeyBoxNumberState(int i) {
        if(listnumbertime==null){
            return 1;
        }
        for(int j=0;j<listnumbertime.size();j++){
            if(listnumbertime.get(j).getFnumber()==i){
                return listnumbertime.get(j).getType();
            }
        }
        return 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /*
     *获取密码箱配置
     * */
    private void getKeyBoxConfigNumber() {
        KeyBoxConfigApi getkeyboxbonfigllist = KeyBoxConfigApi.getkeyboxbonfigllist(this, sn);
        getkeyboxbonfigllist.setTag("116");
        ApiClient.getRequestNoCache(this, getkeyboxbonfigllist);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the config fetch, so the count is reread
        // however the config screen was left.
        if (requestCode == 999) {
            getKeyBoxConfigNumber();
        }

    }

    /*
     * 获取密码箱的记录集合*/
    private void getKeyBoxNumberLastTime() {
        KeyBoxRecordApi keyBoxRecordApi = KeyBoxRecordApi.getKeyBoxNumberLastTimellist(this, sn);
        keyBoxRecordApi.setTag("117");
        ApiClient.getRequestNoCache(this, keyBoxRecordApi);
    }

}
