/*
 * Shows the share entries of one lock for one guest, fetched from the server into the inherited
 * dataSource list and drawn as ShareListHolder rows. lockSn and guestId arrive as intent extras
 * and are passed on unchanged to the list request, the create screen and the detail screen.
 * loadData sends a request tagged "112", and networkCodeSuccessDealWithModel handles only
 * responses carrying that tag, replacing the list contents. Events with request code 10045 trigger
 * a reload, and events with 10044 open the tapped entry.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.holder.ShareListHolder;
import com.zalrozo.airbnk_guest.models.ShareListApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享列表页
 */

public class Activity_GShareList extends ZBaseActivity {

    private String lockSn;
    private String guestId;
    XRecyclerView mRecyclerView;
    TextView btnRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initStatusLayout(R.layout.gm_activity_share_list);
        super.onCreate(savedInstanceState);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mCommonRecyclerView);
        btnRight = (TextView) findViewById(R.id.btn_right);
        // Either extra is null if the caller did not put it; the value is forwarded as is to the
        // request and to both child screens.
        lockSn = getIntent().getStringExtra("lockSn");
        guestId = getIntent().getStringExtra("guestId");
        initView();
        setTitle(getString(R.string.frag_user_share_title));
    }

    private void initView() {
        XRecyclerViewAdapter editAdapter = mRecyclerView.getAdapter();
        // Rows are bound to dataSource; networkCodeSuccessDealWithModel refills that same list and
        // then calls notifyDataSetChanged.
        editAdapter.bindHolder(new ShareListHolder(), dataSource);
        editAdapter.notifyDataSetChanged();
        Drawable drawableRight = getResources().getDrawable(R.drawable.incease);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
        // to its minimum width and height first.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        btnRight.setCompoundDrawables(null, null, drawableRight, null);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_GShareList.this, Activity_GShareEdit.class);
                intent.putExtra("lockSn", lockSn);
                intent.putExtra("guestId", guestId);
                startActivity(intent);
            }
        });

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ShareListApi shareListApi = ShareListApi.getShareKeyList(this, lockSn, guestId);
        // The tag links this request to its response handler, which ignores responses with other
        // tags.
        shareListApi.setTag("112");
        ApiClient.getRequestNoCache(this, shareListApi);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        if(event.requestCode == 10045){  //分享列表页刷新
            loadData();
        }else if (event.requestCode == 10044){  //分享列表页条目点击
            // For code 10044 the event data is cast to ShareEntity and handed to the detail screen
            // together with lockSn and guestId.
            ShareListApi.ShareEntity shareEntity = (ShareListApi.ShareEntity) event.getData();
            Intent intent = new Intent(Activity_GShareList.this, Activity_GShareDetail.class);
            intent.putExtra("lockSn", lockSn);
            intent.putExtra("guestId", guestId);
            intent.putExtra("shareEntity", shareEntity);
            startActivity(intent);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int requestCode) {
        super.networkCodeSuccessDealWithModel(object, tag, requestCode);
        if(tag != null && !TextUtils.isEmpty(tag) && tag.equals("112")){
            // Old entries are dropped first, so from here on dataSource is empty and the check
            // below turns on the server list alone: 0 entries shows the empty view, and 2 entries
            // shows those two rows.
            if(dataSource.size() > 0){
                dataSource.clear();
            }
            List<ShareListApi.ShareEntity> list = ShareListApi.getEntityFromNet(object);
            if (dataSource.size() > 0 || list.size() > 0){
                showContent();
                dataSource.addAll(list);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }else {
                showEmptyData();
            }
        }
    }
}
