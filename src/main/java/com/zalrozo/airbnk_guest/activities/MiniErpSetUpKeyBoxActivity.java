/*
 * Lets the user choose a key box model for a lock and save the choice. onCreate reads the device
 * and lockSn extras and requests the type list. Responses come back through
 * networkCodeSuccessDealWithModel, routed by the tag set on each request: 113 fills modelList and
 * installs a single-column KeyBoxAdapter, and 114 returns the chosen name as the keyboxName result
 * and finishes. Save goes ahead only after the adapter callback has set selectedPosition, and it
 * reads the title and type id from modelList at that index.
 */
package com.zalrozo.airbnk_guest.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.KeyBoxAdapter;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;
import com.zalrozo.airbnk_guest.models.KeyBoxModel;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;

import java.util.ArrayList;
import java.util.List;

public class MiniErpSetUpKeyBoxActivity extends ZBaseActivity{
    private RecyclerView recyclerView;
    private KeyBoxAdapter adapter;
    private List<KeyBoxModel> modelList = new ArrayList<>();
    /**
     * -1 means nothing is chosen, and Save refuses until the adapter callback sets a position.
     */
    private int selectedPosition = -1; // 初始未选中
    /**
     * This is set on Save and read when the 114 response arrives, carrying the chosen name across
     * the request.
     */
    private String keyboxName = "";
    private Mydevice device;
    /**
     * This lock serial is sent with both requests.
     */
    private String lockSn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_key_box);
        // 初始化数据
        device = (Mydevice)getIntent().getSerializableExtra("device");
        lockSn = getIntent().getStringExtra("lockSn");

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true); // 显示标题
        }

        // Leaving by the toolbar also finishes each MiniErpMainActivity listed by
        // MyApp.getActivities(), not just this screen.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            for (final Activity element : MyApp.getActivities()) {
                if (element.getClass().equals(MiniErpMainActivity.class)) {
                    element.finish();
                }
            }
        });

        // 初始化RecyclerView（1列网格）
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));


        // The list arrives asynchronously, so the RecyclerView has no adapter until the 113
        // response.
        getKeyBoxTypeList();

        // 按钮绑定
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnSave = findViewById(R.id.btn_save);

        // Cancel behaves the same as the toolbar back arrow.
        btnCancel.setOnClickListener(v -> {
            finish();
            for (final Activity element : MyApp.getActivities()) {
                if (element.getClass().equals(MiniErpMainActivity.class)) {
                    element.finish();
                }
            }
        });

        btnSave.setOnClickListener(v -> {
            // 校验是否选中
            if (selectedPosition == -1) {
                Toast.makeText(this, getResources().getString(R.string.Lselectamodel), Toast.LENGTH_SHORT).show();
                return;
            }
            // The name is stored before the request so the success handler can return it.
            keyboxName = modelList.get(selectedPosition).getTitle();
            SelectKeyBoxmodel(modelList.get(selectedPosition).getKeyBoxTypeId());
        });
    }

    private void SelectKeyBoxmodel(int keyBoxTypeId){
        LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.two_70));
        KeyBoxLockApi keyBoxLockApi = KeyBoxLockApi.getselectkeyboxmodel(this,lockSn,keyBoxTypeId);
        // Tag 114 routes the response to the branch that returns the result and finishes.
        keyBoxLockApi.setTag("114");
        ApiClient.postRequestNoCache(this, keyBoxLockApi);
    }

    private void getKeyBoxTypeList(){
        LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.network_loading_tips));
        KeyBoxLockApi keyBoxLockApi = KeyBoxLockApi.getkeyboxtypeinfo(this,lockSn);
        // Tag 113 routes the response to the branch that builds the model list.
        keyBoxLockApi.setTag("113");
        ApiClient.postRequestNoCache(this, keyBoxLockApi);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int code) {
        super.networkCodeSuccessDealWithModel(object, tag, code);

        // Responses without a tag are ignored once the base class has handled them.
        if(tag == null){
            return;
        }
        if("113".equals(tag)){
            // The body arrives as a raw string and is parsed by KeyBoxLockApi.
            String strObj = (String) object;
            if(null != strObj){
                List<KeyBoxLockApi.KeyBoxType> keyBoxTypes = KeyBoxLockApi.getKeyBoxTypeinfoFromNet(strObj).getKeyBoxTypelist();
                if(keyBoxTypes != null) {
                    if(keyBoxTypes.size() > 0) {
                        for (int i = 0; i < keyBoxTypes.size(); i++) {
                            // Each type's image address is built from its type id, and the type is
                            // then copied into a KeyBoxModel with its name, secondary name, image
                            // and id.
                            keyBoxTypes.get(i).setKeyBoxTypeUrl("https://images.example/image/minierpkeybox"+keyBoxTypes.get(i).getKeyBoxTpeyId()+".png");
                            modelList.add(new KeyBoxModel(keyBoxTypes.get(i).getKeyBoxTypeName(),keyBoxTypes.get(i).getKeyBoxPRHName(),keyBoxTypes.get(i).getKeyBoxTypeUrl(),keyBoxTypes.get(i).getKeyBoxTpeyId()));
                        }
                        // 初始化适配器
                        adapter = new KeyBoxAdapter(this, modelList, selectedPosition, (position, model) -> {
                            // The tap updates both this field and the adapter's highlight, so Save
                            // uses the row shown as selected.
                            selectedPosition = position;
                            // 刷新选中状态
                            adapter.setSelectedPosition(position);
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        }else if("114".equals(tag)){
            //设置成功关闭该界面
            Intent intent = new Intent();
            intent.putExtra("keyboxName",keyboxName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String reMsg) {
        super.networkCodeFailureDealWithMsg(code, msg, reMsg);
        // A failure shows msg and hides the loading dialog only when reMsg is non-null; otherwise
        // only the base handler runs.
        if(reMsg != null){
            LoadingStaticDialog.loadDialogDismiss();
            XToastUtil.showToast(this,msg);
        }
    }

    private void initData() {

    }
}
