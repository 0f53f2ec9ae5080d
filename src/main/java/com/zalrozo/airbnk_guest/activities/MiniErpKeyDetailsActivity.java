/*
 * Shows one hook of a key box, with its key name, its page, row and hook position, and whether the
 * key is in the box, all taken from the KeyItem and the page and row in the launching intent; it
 * then loads that hook's activity list. Three requests share the network callback and are told
 * apart by tag: "113" loads the list, "114" renames the key and reloads the list on success, and
 * "115" deletes and closes the screen on success. Each request identifies the hook by lock serial,
 * page, row and hook number. View all opens the lock-wide activity log and finishes this screen
 * and every MiniErpMainActivity returned by MyApp.getActivities().
 */
package com.zalrozo.airbnk_guest.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.ActivityAdapter;
import com.zalrozo.airbnk_guest.baseUtils.InputTextDialog;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;
import com.zalrozo.airbnk_guest.models.KeyItem;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.util.List;

public class MiniErpKeyDetailsActivity extends ZBaseActivity {

    // 视图组件
    private TextView  tv_keyBoxHookName,tv_keyBoxHookNoPosition,tv_keyboxState;
    private RecyclerView rvActivityList;
    private ActivityAdapter activityAdapter;
    private List<KeyBoxLockApi.KeyBoxLockActivity> activityList;
    private ImageView image_State;
    // 参数数据
    private String lockSn;
    private Mydevice device;
    /**
     * onCreate, initData and the dialogs read keyItem without a null check, so the launching
     * intent has to supply a keyItem extra.
     */
    private KeyItem keyItem;
    /**
     * Page and row default to 1 when absent; they are shown in the position line and sent with
     * every request.
     */
    private int curpage;
    private int currow;
    private KeyBoxLockApi.KeyBoxType keyBoxType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_details);

        // 初始化Toolbar
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        tv_keyBoxHookName=findViewById(R.id.tv_keyBoxHookName);
        tv_keyBoxHookNoPosition=findViewById(R.id.tv_keyBoxHookNoPosition);
        tv_keyboxState=findViewById(R.id.tv_keyboxState);
        image_State =findViewById(R.id.image_State);
        // 获取传递的数据
        device = (Mydevice) getIntent().getSerializableExtra("device");
        if (device != null) {
            lockSn = device.getSn();
        }
        keyItem = (KeyItem) getIntent().getSerializableExtra("keyItem");
        curpage = getIntent().getIntExtra("curpage", 1);
        currow = getIntent().getIntExtra("currow", 1);
        keyBoxType= (KeyBoxLockApi.KeyBoxType) getIntent().getSerializableExtra("keyBoxType");
        tv_keyBoxHookName.setText(keyItem.getKeyBoxHookName());
        tv_keyBoxHookNoPosition.setText("Position: Page-"+curpage+" Row-"+currow+" Hook-"+keyItem.getKeyBoxHookNo());
       // A state of 1 shows the in-box text with a green tint; any other value shows the
       // not-in-box text with an orange tint.
       if(keyItem.getKeyBoxHookState()==1) {
           tv_keyboxState.setText("Key is in box");
           tv_keyboxState.setText(getResources().getText(R.string.LKeyisinbox));
           image_State.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#34C759")));
       }else{
           tv_keyboxState.setText(getResources().getText(R.string.LKeyisnotinbox));
           image_State.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFA500")));
       }
        // 初始化视图
        initViews();
        setClickListeners();

        // initViews must run first so that the reply has a RecyclerView to fill.
        initData();

    }
    private void initViews() {

        // 设置RecyclerView
        rvActivityList = findViewById(R.id.rv_activity_list);
        rvActivityList.setLayoutManager(new LinearLayoutManager(this ));

    }
    private void initData() {
        // Uses the same hook identifiers as the edit and delete requests.
        KeyBoxLockApi keyboxapi = KeyBoxLockApi.getLockkeyboxActivitylist(this,lockSn, 4, curpage, currow, keyItem.getKeyBoxHookNo());
        keyboxapi.setTag("113");
        ApiClient.postRequestNoCache(this,keyboxapi);
    }
    private void setClickListeners() {
        findViewById(R.id.tv_delete).setOnClickListener(v -> {

            // Sent at once with no confirmation step and an empty name; a success closes the
            // screen in the "115" branch.
            KeyBoxLockApi keyboxapi = KeyBoxLockApi.opKeyBoxLockInfo(this,lockSn, 4, curpage, currow, keyItem.getKeyBoxHookNo(),"");
            keyboxapi.setTag("115");
            ApiClient.postRequestNoCache(this,keyboxapi);
        });
        findViewById(R.id.tv_edit).setOnClickListener(v ->{
            showInputDialog();
        });

        findViewById(R.id.tv_view_all).setOnClickListener(v -> {

            Intent intent = new Intent(this, MiniErpKeyBoxActivityAll.class);
            intent.putExtra("lockSn",lockSn);
            intent.putExtra("device",device);
            intent.putExtra("curpage",curpage);
            intent.putExtra("currow",currow);
            startActivity(intent);
            finish(); // Close current activity
            // Finishing every MiniErpMainActivity as well means back from the activity log does
            // not return to that screen.
            List<Activity> activities = MyApp.getActivities();
            for (Activity activity : activities) {
                // 关闭已打开的主界面
                if(activity.getClass().equals(MiniErpMainActivity.class)) {
                    activity.finish();
                }

            }

        });

    }
    private void showInputDialog() {
        String title =getResources().getString(R.string.LMiniErpPosition)+"Page-"+curpage+" Row-"+currow+" Hook-"+keyItem.getKeyBoxHookNo();
        String message =getResources().getString(R.string.LInputNewKeyName);

        // 创建并显示对话框
        InputTextDialog dialog = new InputTextDialog(
                this,
                title,
                message,
                keyItem.getKeyBoxHookName(), // 默认文本
                new InputTextDialog.OnDialogClickListener() {
                    @Override
                    public void onSave(String inputText) {
                        // An empty name is rejected before any request is sent.
                        if(inputText.isEmpty()){
                            Toast.makeText(MiniErpKeyDetailsActivity.this, getResources().getString(R.string.Lkeyisnotemty), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The label changes before the server replies.
                        tv_keyBoxHookName.setText(inputText);
                        KeyBoxLockApi keyboxapi = KeyBoxLockApi.opKeyBoxLockInfo(MiniErpKeyDetailsActivity.this,lockSn, 3, curpage, currow, keyItem.getKeyBoxHookNo(),inputText);
                        keyboxapi.setTag("114");
                        ApiClient.postRequestNoCache(MiniErpKeyDetailsActivity.this,keyboxapi);
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
        dialog.show();
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object json, String tag, int what) {
        super.networkCodeSuccessDealWithModel(json, tag, what);
        if (tag != null) {
            if("113".equals(tag)) {
                // A null reply keeps the previous list, which is null on the first load.
                if ((String) json != null) {
                    activityList = KeyBoxLockApi.getKeyBoxLockActivityInfoFromNet(json).getKeyBoxLockActivity();
                }

                activityAdapter = new ActivityAdapter(this, activityList);
                rvActivityList.setAdapter(activityAdapter);
                return;
            } else if("114".equals(tag)) {

                Toast.makeText(this, this.getResources().getString(R.string.modify_success), Toast.LENGTH_LONG).show();
                // Reloads the activity list after a successful rename.
                initData();
                return;
            }
            else if("115".equals(tag)) {
                Toast.makeText(this, this.getResources().getString(R.string.toast_delete_success), Toast.LENGTH_LONG).show();
                // Closing after a delete returns to whichever screen launched this one.
                finish();
                return;
            }

        }
    }


}
