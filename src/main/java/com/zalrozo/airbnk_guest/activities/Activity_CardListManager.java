/*
 * Lists the cards known for one device. The lock serial, its snInfo and appKey arrive as intent
 * extras and are passed unchanged to every row adapter. Each onResume calls loadData, which sends
 * a card-list request tagged "113" through ApiClient. The success callback inherited from
 * ZBaseActivity matches that tag, converts the response into entities and swaps in a new adapter.
 * It then shows either the list or the empty-data view.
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
import com.zalrozo.airbnk_guest.adapters.AllCardListAdapter;
import com.zalrozo.airbnk_guest.models.AllCardListApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.util.List;

public class Activity_CardListManager extends ZBaseActivity {

    LinearLayout back;
    TextView title;

    private RecyclerView recyclerView;
    private AllCardListAdapter adapter;
    /**
     * Replaced as a whole by each successful "113" response, never merged with earlier results.
     */
    private List<AllCardListApi.Entity> dataS;
    private String snInfo;
    private String sn;
    private String appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardlistofdevice);
        super.onCreate(savedInstanceState);
        initUIView();
        // Read once per creation; a missing extra leaves the field null, and that null goes into
        // both the request and the adapter.
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Only the back button is wired here; the list stays empty until the first loadData reply
        // arrives.
        initView();
    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_CardListManager.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "有网络,获取数据");
        super.loadData();
        // The tag is the only link between this request and its reply:
        // networkCodeSuccessDealWithModel handles nothing except a response carrying "113".
        AllCardListApi api = AllCardListApi.getAllCardsOfDevice(this, sn);
        api.setTag("113");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);
        // Replies with other tags, or with no tag, are left to the base class alone.
        if (tag != null && tag.equals("113")) {
            Log.e(TAG, "data -> " + model);
            dataS = AllCardListApi.getEntityFromNet(model);
            // A fresh adapter is built on every reply instead of updating the old one, so each
            // resume redraws the list from the latest server data.
            adapter = new AllCardListAdapter(this, dataS, sn, snInfo, appKey);
            recyclerView.setAdapter(adapter);
            if (dataS.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String tag, String msg) {
        super.networkCodeFailureDealWithMsg(code, tag, msg);
    }

    @Override
    public void networkCodeLoginInvalid(String msg) {
        super.networkCodeLoginInvalid(msg);
    }

    @Override
    public void networkCodeVersionInvalid(String msg) {
        super.networkCodeVersionInvalid(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, so changes made on a child
        // screen show up without manual refresh.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
