/*
 * Lets the user type a card number and lists the devices the server associates with it. The OK
 * button checks that the input is not empty and sends a request tagged "113".
 * networkCodeSuccessDealWithModel turns the matching response into a list and builds a new adapter
 * for each reply. The adapter is given that list and the typed card number, and the screen shows
 * the content view or the empty-data view depending on the list size. The intent's cardNo is only
 * the starting value; each press replaces it.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.AllF102DeviceListOfCardAdapter;
import com.zalrozo.airbnk_guest.models.CardAssociatedEquipmentListApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.List;

/**
 * 卡关联的门锁列表
 */

public class Activity_CardDeviceListInfo extends ZBaseActivity {

    LinearLayout back;
    TextView title;
    EditText ed_cardNo;
    Button btn_ok;
    private RecyclerView recyclerView;
    /**
     * Replaced on every "113" response, never appended to.
     */
    private List<CardAssociatedEquipmentListApi.CardAssociatedEquipmentEntity> dataS;
    private AllF102DeviceListOfCardAdapter adapter;
    /**
     * Starts as the intent extra and is overwritten by the typed text on each OK press, so the
     * adapter gets the number that was actually queried.
     */
    private String cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_devicelistofcard);
        super.onCreate(savedInstanceState);
        initUIView();
        cardNo = getIntent().getStringExtra("cardNo");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        initView();
    }

    private void initUIView() {
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        ed_cardNo = (EditText) findViewById(R.id.cardNo);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNo = ed_cardNo.getText().toString();
                if (cardNo == null) {
                    XToastUtil.showToast(Activity_CardDeviceListInfo.this, R.string.two_222);
                    return;
                }
                // An empty field shows the two_222 toast and sends nothing.
                if ((cardNo == null || "".equals(cardNo))) {
                    XToastUtil.showToast(Activity_CardDeviceListInfo.this, R.string.two_222);
                    return;
                }
                CardAssociatedEquipmentListApi alldevicesOfCardApi = CardAssociatedEquipmentListApi.getAlldevicesOfCard(Activity_CardDeviceListInfo.this, cardNo, 1);
                alldevicesOfCardApi.setTag("113");
                // Tag "113" is what networkCodeSuccessDealWithModel matches on.
                ApiClient.getRequestNoCache(Activity_CardDeviceListInfo.this, alldevicesOfCardApi);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object data, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(data, tag, requestCode);
        // Only responses tagged "113" are handled; other tags reach the base class alone.
        if (tag != null && tag.equals("113")) {
            Log.e(TAG, "data -> " + data);
            dataS = CardAssociatedEquipmentListApi.getEntityFromNet(data);
            adapter = new AllF102DeviceListOfCardAdapter(this, dataS, cardNo);
            recyclerView.setAdapter(adapter);
            // An empty result switches to the empty-data view, even though an adapter was still
            // attached.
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
        // loadData here only calls the base class, so resuming sends no request; a list appears
        // only after OK is pressed.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
