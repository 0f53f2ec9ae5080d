/*
 * Lists a lock's guests in two groups and handles guest edits that arrive as events. initView
 * reads the device and lock details from the intent and binds three lists to the recycler adapter:
 * on-date guests, a one-line out-of-date header, and out-of-date guests. It then calls loadData,
 * which requests the guest list with tag "112". The response fills the inherited dataSource, and
 * remakeArray splits it into the two lists the adapter already holds, so clearing, refilling and
 * notifying updates the screen. Events 10019, 10020 and 10033 act on the out-of-date guest, and
 * edit responses or refresh events call refreshData.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.GuestListAdapter;
import com.zalrozo.airbnk_guest.holder.GuestListHolder;
import com.zalrozo.airbnk_guest.holder.GuestOutDateHolder;
import com.zalrozo.airbnk_guest.holder.GuestSectionHolder;
import com.zalrozo.airbnk_guest.models.GuestListApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_GuestList extends ZBaseActivity {

    XRecyclerView mRecyclerView;
    ImageView btnRight;
    LinearLayout back;
    TextView urltitle;


    private GuestListAdapter adapter;

    /**
     * Copied onto each guest entity and passed to the key-creation screen.
     */
    private boolean hasKey;
    private String lockName;
    private String lockSn;
    private Mydevice device;
    private String lockType;
    private String newSninfo;
    /**
     * These same list objects are bound to the adapter in initView, so they must be cleared and
     * refilled, never replaced.
     */
    private List<GuestListApi.GuestListEntity> onDateGuests = new ArrayList<>();
    private List<GuestListApi.GuestListEntity> outDateGuests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guest_list);
        super.onCreate(savedInstanceState);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        btnRight = (ImageView) findViewById(R.id.btnRight);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        urltitle = (TextView) findViewById(R.id.urltitle);
        initView();
        setTitle(getString(R.string.act_room_detail_guest_manage_title));
    }


    private List<GuestListApi.GuestListEntity> dataS;
    private void initView() {
        Intent intent = getIntent();
        device = (Mydevice) intent.getSerializableExtra("device");
        // The "device" extra must be present, since its methods are called at once.
        newSninfo = device.getNewSninfo();
        lockSn = intent.getStringExtra("lockSn");
        hasKey = intent.getBooleanExtra("hasKey", false);
        lockName =  intent.getStringExtra("lockName");
        lockType = device.getDeviceType();

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens key creation for this lock, passing its SN, the key flag and the device
                // type.
                Intent intent = new Intent(Activity_GuestList.this, Activity_RCreateKey.class);
                intent.putExtra("lockSn", lockSn);
                intent.putExtra("hasKey", hasKey);
                intent.putExtra("lockType", lockType);
                startActivity(intent);
            }
        });


        // Binding order sets display order: on-date guests, then the out-of-date header, then
        // out-of-date guests.
        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        adapter.bindHolder(new GuestListHolder(), onDateGuests);

        List<Object> data = new ArrayList<>();
        data.add(getString(R.string.act_room_list_out_of_date));
        adapter.bindHolder(new GuestSectionHolder(), data);

        adapter.bindHolder(new GuestOutDateHolder(), outDateGuests);
        adapter.notifyDataSetChanged();

        loadData();
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Tag "112" routes the reply to the list-building branch below.
        GuestListApi api = GuestListApi.getGuestList(this, lockSn);
        api.setTag("112");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String apiTag, int requestCode) {
        super.networkCodeSuccessDealWithModel(object, apiTag, requestCode);
        if (apiTag != null && !TextUtils.isEmpty(apiTag)) {
            if (apiTag.equals("112")) {
                // Old results are cleared before new ones are added; with an empty response both
                // checks then see zero and the empty state is shown.
                if(dataSource.size() > 0){
                    dataSource.clear();
                    onDateGuests.clear();
                    outDateGuests.clear();
                }
                List<GuestListApi.GuestListEntity> entitys = GuestListApi.getEntityFromNet(object);
                if (dataSource.size() <= 0 && entitys.size() <= 0) {
                    showEmptyData();
                    return;
                }
                showContent();

                dataSource.addAll(entitys);

                remakeArray();
            }else if (apiTag.equals("126")) {
                // Answers the reset-today-key request; the returned key opens the success screen,
                // but only while an out-of-date guest exists.
                if (outDateGuests.size() > 0) {
                    OperatorApi.OperatorEntity entity = OperatorApi.getModelFromNet(object);
                    Intent intent = new Intent(Activity_GuestList.this, Activity_RDeleteSuccess.class);
                    intent.putExtra("code", entity.getKey());
                    startActivity(intent);
                }
            }else if (apiTag.equals("124")) {
                // A successful guest edit reloads the list.
                refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ZEventEntity event) {
        if (event.requestCode == 10019) {
            // Only the single out-of-date guest is handled; with none the event is ignored.
            if (outDateGuests.size() > 0) {
                GuestListApi.GuestListEntity entity = outDateGuests.get(0);
                if (entity == null) {
                    return;
                } else {
                    Intent intent = new Intent(this, Activity_MTimeChoose.class);
                    // Opens the time picker preset with the guest's current start time, end time
                    // and time zone.
                    intent.putExtra("startTime", entity.getStartTime());
                    intent.putExtra("endTime", entity.getEndTime());
                    intent.putExtra("timeZone", entity.getLockTimeZoneSend());
                    intent.putExtra("lockSn", lockSn);
                    intent.putExtra("isDetail", false);
                    startActivity(intent);
                }
            }
        } else if(event.requestCode == 10020){
            // 重置键盘当天密码
            OperatorApi api = OperatorApi.resetTodayKey(this, lockSn);
            // Tag "126" sends the response to the branch that opens the success screen.
            api.setTag("126");
            ApiClient.getRequestNoCache(this, api);
        }else if(event.requestCode == 10034){
            refreshData();
        }else if(event.requestCode == 10042){
            refreshData();
        }else if(event.requestCode == 10033){    // 修改访客时间
            // Event data must be a map holding string startTime, endTime and timeZone.
            Map<String, Object> map = (Map<String, Object>) event.getData();
            if (outDateGuests.size() > 0) {
                GuestListApi.GuestListEntity entity = outDateGuests.get(0);
                if (entity == null) {
                    return;
                }else{
                    String startTime = (String)map.get("startTime");
                    String endTime = (String)map.get("endTime");
                    String timeZone = (String)map.get("timeZone");
                    // Keeps the guest's open-log, key-effective and id values and changes only the
                    // times; the response, tagged "124", reloads the list.
                    OperatorApi api = OperatorApi.editGuest(this, lockSn, startTime, endTime, entity.getOpenLog(), entity.getKeyEffective(), entity.getGuestId(), timeZone);
                    api.setTag("124");
                    ApiClient.postRequestNoCache(this, api);
                }
            }
        }else if(event.requestCode == 10004){
            refreshData();
        }
    }

    /**
     * Rebuilds both lists from dataSource, stamping each entity with lockSn and hasKey. Mark 2
     * goes to the out-of-date list, which is cleared before each add, so only the last such guest
     * stays; for marks 1, 2, 2 the first guest is on-date and the third is out-of-date. Nothing is
     * redrawn when dataSource is empty.
     */
    private void remakeArray() {
        if (dataSource != null && dataSource.size() > 0) {
            onDateGuests.clear();
            outDateGuests.clear();
            for (int i = 0; i < dataSource.size(); i++) {
                GuestListApi.GuestListEntity entity = (GuestListApi.GuestListEntity) dataSource.get(i);
                entity.setLockSn(lockSn);
                entity.setHasKey(hasKey);
                if(entity.getMark() == 2){
                    if(outDateGuests.size() > 0){
                        outDateGuests.clear();
                    }
                    outDateGuests.add(entity);
                }else {
                    onDateGuests.add(entity);
                }
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }



    @Override
    protected void showEmptyData() {
        // Each status view is shown only when the base class has provided a statusLayoutManager.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    protected void showError() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void showContent() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }
}
