/*
 * Shows the card records that Activity_CardManager read from a lock, taken from the "recordList"
 * intent extra. The list is fixed for the life of this screen and is never refetched. The card
 * number and lock identity extras go to every row through the adapter. A result for request code
 * 666 closes this screen.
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

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.CardAssociatedEquipmentAdapter;
import com.zalrozo.blellib.datafactory.CardRecord;

import java.util.List;

public class Activity_CardRecordManager extends ZBaseActivity {

    LinearLayout back;
    TextView title;

    private RecyclerView recyclerView;
    private CardAssociatedEquipmentAdapter adapter;

    private List<CardRecord> list;
    private String cardNo;
    private String snInfo;
    private String sn;
    private String appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardrecord);
        super.onCreate(savedInstanceState);
        initUIView();
        // Unchecked cast of the extra. The caller must supply "recordList", because a null here
        // makes list.size() below throw.
        list = (List<CardRecord>) getIntent().getSerializableExtra("recordList");
        cardNo = getIntent().getStringExtra("cardNo");
        sn = getIntent().getStringExtra("sn");
        snInfo = getIntent().getStringExtra("snInfo");
        appKey = getIntent().getStringExtra("appKey");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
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
            public void onClick(View view) {
                Activity_CardRecordManager.this.finish();
            }
        });
        // The adapter receives the card number and the lock's sn, snInfo and appKey, so each row
        // can act on that card and device.
        adapter = new CardAssociatedEquipmentAdapter(this, true, list, cardNo, snInfo, appKey, sn);
        recyclerView.setAdapter(adapter);
        // Content or empty state is chosen only once in onCreate, because the list is never
        // reloaded.
        if (list .size() > 0) {
            showContent();
        } else {
            showEmptyData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No loadData override exists here, so only the base-class behaviour runs.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode + ";" + "resultCode:" + resultCode + ";" + "INTENT:" + (data == null));
        switch (requestCode) {
            // Request code 666 closes this screen whatever the resultCode or data; other request
            // codes are ignored.
            case 666:
                finish();
                break;
        }
    }
}
