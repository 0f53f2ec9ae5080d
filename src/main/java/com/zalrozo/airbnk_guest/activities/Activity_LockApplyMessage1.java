/*
 * Lists apply messages fetched without a lock serial, so the request is not tied to one lock and
 * no intent extras are read. Each onResume calls loadData, which sends a no-cache request tagged
 * "113". The success handler rebuilds the adapter from getEntityFromNet1 and switches between the
 * content and empty views. EventBus events refresh the list for five codes or, for 10008, start a
 * WeChat login tagged "126". That reply either opens BundleActivity or stores the user's
 * credentials and clears the task into MainActivity.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.adapters.LockApplyMessageAdapter1;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.LockApplyMessageApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_LockApplyMessage1 extends ZBaseActivity {
    TextView record_title;//标题
    /**
     * The back control here is a LinearLayout, so initUIView casts the view to that type.
     */
    LinearLayout sharelock_back;//返回按钮

    private RecyclerView recyclerView;
    private LockApplyMessageAdapter1 adapter;
    private List<LockApplyMessageApi.LockApplyMessageEntity1> dataS;

    private String lockName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, then super.onCreate, so the base setup runs against this screen's views.
        setContentView(R.layout.activity_lockapplymessage1);
        super.onCreate(savedInstanceState);

        // Finds the views that the click listener below needs; without it sharelock_back would be
        // null.
        initUIView();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        sharelock_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Vertical list in normal top-to-bottom order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * Runs on every onResume and asks for all messages at once; tag "113" marks the reply.
     */
    @Override
    protected void loadData() {
        Log.i(TAG, "有网络,获取数据");
        super.loadData();
        LockApplyMessageApi lockApplyMessageApi = LockApplyMessageApi.getAllLockApplyMessage(this);
        lockApplyMessageApi.setTag("113");
        ApiClient.getRequestNoCache(this, lockApplyMessageApi);
    }

    private void initUIView() {
        record_title = (TextView) findViewById(R.id.record_title);//标题
        sharelock_back = (LinearLayout) findViewById(R.id.sharelock_back);//返回按钮
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object data, String requestCode, int networkMode) {
        super.networkCodeSuccessDealWithModel(data, requestCode, networkMode);
        if (requestCode != null) {
            if (requestCode.equals("113")) {
                Log.e(TAG, "data -> " + data);
                // Parsed with the "1" entity variant and shown by an adapter that takes no lock
                // serial. A non-empty list shows the content, an empty one the empty state.
                dataS = LockApplyMessageApi.getEntityFromNet1(data);
                adapter = new LockApplyMessageAdapter1(Activity_LockApplyMessage1.this, dataS);
                recyclerView.setAdapter(adapter);
                if (dataS.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }
            } else if (requestCode.equals("126")) {
                // Binding 1 forwards the stored openId and mark to BundleActivity. Binding 2 with
                // user info saves the profile and credentials, then calls loginSuccess. Other
                // values are ignored.
                ThirdUserProfileApi.ThirdUserProfile profile = ThirdUserProfileApi.getEntitySuccessFromNet(Activity_LockApplyMessage1.this, data);
                if (profile != null) {
                    if (profile.getBinding() == 1) {
                        Intent intent = new Intent(this, BundleActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", mark);
                        startActivity(intent);
                    } else if (profile.getBinding() == 2) {
                        if (profile.getUserInfo() != null) {
                            UserProfileApi.save(this, profile.getUserInfo());
                            UserProfileApi.UserProfileEntity entity = profile.getUserInfo();
                            // Written before loginSuccess, which logs the userId read back from
                            // PreferenceHelper.
                            PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(entity.getUnionId()));
                            PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(entity.getUserId()));
                            PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(entity.getToken()));
                            Log.i("airbnk", "登录成功，unionId:" + entity.getUnionId() + ";userId:" + entity.getUserId());
                            loginSuccess();
                        }
                    }

                }
            }
        }
    }

    private void loginSuccess() {
        LogMsg("userId -> " + PreferenceHelper.getUserId());
        // Login mode is mark + 2, so a WeChat login (mark 1) records 3. The flags below then
        // replace the whole task with MainActivity.
        PreferenceHelper.saveLoginMode(mark + 2);
        Intent intent = new Intent(Activity_LockApplyMessage1.this, MainActivity.class);//登录成功界面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void networkCodeFailureDealWithMsg(int failureCode, String failureMsg, String requestCode) {
        super.networkCodeFailureDealWithMsg(failureCode, failureMsg, requestCode);
    }

    @Override
    public void networkCodeLoginInvalid(String msg) {
        super.networkCodeLoginInvalid(msg);
    }

    @Override
    public void networkCodeVersionInvalid(String msg) {
        super.networkCodeVersionInvalid(msg);
    }

    /**
     * Delivered on the main thread. The codes 10016, 10022, 10007, 10041 and 10015 all reload the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ZEventEntity eventEntity) {

        if (eventEntity.requestCode == 10016) {
            refreshData();

        } else if (eventEntity.requestCode == 10022) {
            refreshData();

        } else if (eventEntity.requestCode == 10007) {
            refreshData();

        } else if (eventEntity.requestCode == 10041) {
            refreshData();

        } else if (eventEntity.requestCode == 10015) {
            refreshData();

        }

        // WeChat result: non-null data is parsed as a String, and only a non-null unionid goes on
        // to loginWithThirdParty.
        if (eventEntity.requestCode == 10008) {
            Log.i("airbnk", "微信登录Activity_LockApplayMessage");
            if (eventEntity.getData() != null) {//获取到微信返回数据
                WXUserInfoEntity wxInfoEntity = WXUserInfoEntity.getEntityFromNet(this, (String) eventEntity.getData());
                if (wxInfoEntity.getUnionid() != null) {
                    Log.i(TAG, "wxInfoEntity.getUnionid() -> " + wxInfoEntity.getUnionid());
                    loginWithThirdParty(wxInfoEntity.getUnionid(), 1);
                }
            }
        }
    }

    /**
     * Set by loginWithThirdParty and read when the "126" reply arrives.
     */
    private int mark;

    /**
     * Stores openId and mark first, since the "126" handler uses them after the request returns.
     */
    private void loginWithThirdParty(String openId, int mark) {
        this.openId = openId;
        this.mark = mark;
        ThirdUserProfileApi thirdUserProfileApi = ThirdUserProfileApi.loginByThird(this, openId, mark);
        thirdUserProfileApi.setTag("126");
        ApiClient.getRequestNoCache(this, thirdUserProfileApi);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the list each time the screen comes back to the foreground.
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
