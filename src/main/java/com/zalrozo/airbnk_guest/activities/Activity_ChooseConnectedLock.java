/*
 * Lists the sub-devices for the device named by the sn extra and hands them to
 * ConnectedLockAdapter together with the other intent values and the serialized Mydevice. The
 * association type used in the request is either passed in as a string extra or derived from the
 * device's type and software version. loadData requests the list tagged "123", and the success
 * callback builds a fresh adapter from the parsed entities and shows either the content or the
 * empty view. onResume reloads the list each time the screen returns to the foreground.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.ConnectedLockAdapter;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllSubdevicesApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

import java.util.List;

public class Activity_ChooseConnectedLock extends ZBaseActivity {

    private ConnectedLockAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Default of 1; onCreate always replaces it.
     */
    private int Associatedtype = 1;

    private String sn;
    private String snName;
    private String snInfo;
    private String lockSn;
    private String appKey;

    LinearLayout back;

    private Mydevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fingerdevice_chooselock);
        super.onCreate(savedInstanceState);
        sn = getIntent().getStringExtra("sn");
        snName = getIntent().getStringExtra("snName");
        snInfo = getIntent().getStringExtra("snInfo");
        lockSn = getIntent().getStringExtra("lockSn");
        appKey = getIntent().getStringExtra("appKey");

        device = (Mydevice) getIntent().getSerializableExtra("device");

        // The extra is a string, so "2" is parsed to 2; when it is absent, device is required
        // because its type and software version are read.
        if (getIntent().getStringExtra("Associatedtype") == null) {
            Associatedtype = Utils.getAssociatedtype(device.getDeviceType(), device.getSversionofsoft());
        } else {
            Associatedtype = Integer.parseInt(getIntent().getStringExtra("Associatedtype"));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        initView();

    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        AllSubdevicesApi allSubdevicesApi = AllSubdevicesApi.getAllSubdevices(this, sn, Associatedtype);
        // The tag lets the shared success callback tell this list response apart from any other
        // request.
        allSubdevicesApi.setTag("123");
        ApiClient.getRequestNoCache(this, allSubdevicesApi);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String TAG, int type) {
        super.networkCodeSuccessDealWithModel(object, TAG, type);
        // Responses without a tag are ignored.
        if (TAG == null || TextUtils.isEmpty(TAG)) {
            return;
        }
        if (TAG.equals("123")) {
            List<AllSubdevicesApi.AllSubdevicesEntity> entities = AllSubdevicesApi.getEntityFromNet(object);
            // Every reload builds a new adapter, which replaces the previous one along with its
            // data.
            adapter = new ConnectedLockAdapter(this, device, snInfo, appKey, snName, lockSn, entities);
            recyclerView.setAdapter(adapter);
            if (entities.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }


}
