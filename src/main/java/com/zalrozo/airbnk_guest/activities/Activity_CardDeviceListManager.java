/*
 * Shows every device tied to the card number given in the intent. Each onResume calls loadData,
 * which sends a request tagged "113". The matching response is parsed into a list and given to a
 * new adapter together with the sn, snInfo, appKey and cardNo extras taken from the intent. The
 * screen then shows the content view or the empty-data view depending on whether the list has any
 * entries.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.AllF102DeviceListAdapter;
import com.zalrozo.airbnk_guest.models.AllF102DeviceListApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.util.List;

/**
 * 所有设备列表
 */

public class Activity_CardDeviceListManager extends ZBaseActivity {

    LinearLayout back;
    TextView title;
    private RecyclerView recyclerView;
    private List<AllF102DeviceListApi.Entity> dataS;
    private AllF102DeviceListAdapter adapter;
    /**
     * Read once in onCreate and passed unchanged to the request and the adapter.
     */
    private String cardNo, sn, snInfo, appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carddevicelist);
        super.onCreate(savedInstanceState);
        initUIView();
        cardNo = getIntent().getStringExtra("cardNo");
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        initView();

    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "有网络,获取数据");
        super.loadData();
        AllF102DeviceListApi allF102DeviceListApi = AllF102DeviceListApi.getDevicesByCard(this, cardNo);
        allF102DeviceListApi.setTag("113");
        ApiClient.getRequestNoCache(this, allF102DeviceListApi);
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(data, tag, requestCode);
        // Only responses tagged "113" rebuild the list; other tags reach the base class alone.
        if (tag != null && tag.equals("113")) {
            Log.e(TAG, "data -> " + data);
            dataS = AllF102DeviceListApi.getEntityFromNet(data);
            // Each response creates a new adapter, so the list shown always matches the latest
            // reply.
            adapter = new AllF102DeviceListAdapter(this, dataS, snInfo, appKey, sn, cardNo);
            recyclerView.setAdapter(adapter);
            // Zero entries switches to the empty-data view; otherwise the list content is shown.
            if (dataS.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String requestCode) {
        super.networkCodeFailureDealWithMsg(code, msg, requestCode);
    }

    @Override
    public void networkCodeLoginInvalid(String requestCode) {
        super.networkCodeLoginInvalid(requestCode);
    }

    @Override
    public void networkCodeVersionInvalid(String requestCode) {
        super.networkCodeVersionInvalid(requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
