/*
 * Lists the locks that members can be copied into, and passes the chosen lock on to
 * Activity_GLockPeople. loadData requests the list only when a "lockSn" extra was given, and the
 * tag "111" reply replaces dataSource and shows either the content or the empty view. EventBus
 * event 10029 opens the member picker for the selected lock. Event 10030, posted by
 * Activity_GLockPeople after a successful copy, closes this screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.holder.LockListHolder;
import com.zalrozo.airbnk_guest.models.LockCopyApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 复制的锁列表
 */
public class Activity_GLockList extends ZBaseActivity {

    XRecyclerView mRecyclerView;
    private String lockSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusLayout(R.layout.m_activity_lock_list);
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.mCommonRecyclerView);
        // This is the source lock that members are copied from; it is forwarded as "lockCopySn",
        // and a null value stops loadData from sending any request.
        lockSn = getIntent().getStringExtra("lockSn");
        initView();
    }

    private void initView() {

        XRecyclerViewAdapter adapter = mRecyclerView.getAdapter();
        adapter.bindHolder(new LockListHolder(), dataSource);
        adapter.notifyDataSetChanged();
        setTitle(R.string.act_guest_manage_device_list_title);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (lockSn != null) {
            // The request takes no lock serial; lockSn only decides whether it is sent at all.
            LockCopyApi api = LockCopyApi.getLocksBeforeCopyAppends(this);
            api.setTag("111");
            ApiClient.getRequestNoCache(this, api);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity entity) {
        // The base handler runs first for every event, and the branches below add this screen's
        // own codes.
        handleEvent(entity);
        if (entity.requestCode == 10029) {
            if (entity.getData() != null) {
                // Event 10029 carries the tapped lock row as its data, and a null payload is
                // ignored.
                LockCopyApi.LockCopyEntity lockEntity = ((LockCopyApi.LockCopyEntity) entity.getData());
                Intent intent = new Intent(Activity_GLockList.this, Activity_GLockPeople.class);
                // The source serial goes out as "lockCopySn" while the tapped lock's serial goes
                // out as "lockSn", so the next screen lists members of the tapped lock.
                intent.putExtra("lockCopySn", lockSn);
                intent.putExtra("landlordId", getIntent().getStringExtra("landlordId"));
                intent.putExtra("lockSn", lockEntity.getLockSn());
                intent.putExtra("lockName", lockEntity.getLockName());
                startActivity(intent);
            }
        } else if (entity.requestCode == 10030) {
            // Closes this list once Activity_GLockPeople reports that the copy succeeded.
            finish();
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object baseModelApi, String tag, int code) {
        super.networkCodeSuccessDealWithModel(baseModelApi, tag, code);
        if (tag != null && tag.equals("111")) {
            // The list is replaced rather than appended, so a reload does not duplicate rows.
            if (dataSource.size() > 0)
                dataSource.clear();
            List<LockCopyApi.LockCopyEntity> datas = LockCopyApi.getEntityFromNet(baseModelApi);
            for (int i = 0; i < datas.size(); i++) {
                LockCopyApi.LockCopyEntity entity = datas.get(i);
                dataSource.add(entity);
            }
            if (datas.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }

            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
