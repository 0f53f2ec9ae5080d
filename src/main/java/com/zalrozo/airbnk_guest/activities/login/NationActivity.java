/*
 * Lets the user pick a country from a list fetched from the server, shown in a RecyclerView with
 * an alphabetical side bar for jumping. loadData requests the list under tag "123", and the reply
 * is appended to the inherited dataSource and given to the adapter, or the empty state is shown.
 * The screen closes when a 10013 event with data arrives, the same event LoginPhoneActivity reads
 * to update its country code.
 */
package com.zalrozo.airbnk_guest.activities.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.ZBaseActivity;
import com.zalrozo.airbnk_guest.adapters.ZContactAdapter;
import com.zalrozo.airbnk_guest.baseUtils.DividerItemDecoration;
import com.zalrozo.airbnk_guest.models.NationListApi;
import com.zalrozo.airbnk_guest.models.NationListEntity;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.HintSideBar;
import com.zalrozo.airbnk_guest.views.SideBar;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NationActivity extends ZBaseActivity {

    private ZContactAdapter adapter;
    private RecyclerView contactList;
    private HintSideBar sideBar;
    private LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        initStatusLayout(R.layout.activity_nation);
        super.onCreate(savedInstanceState);

        initUIView();
        setTitle(getResources().getString(R.string.act_choose_nation_title));
        initView();
        loadData();
    }

    private void initUIView() {

    }

    private void initView() {


        contactList = findViewById(R.id.contact_list);
        layoutManager = new LinearLayoutManager(this);
        contactList.setLayoutManager(layoutManager);
        contactList.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter is built with dataSource as it is now, which may still be null. The reply
        // handler later passes the filled list through setNationList.
        adapter = new ZContactAdapter(this, dataSource);
        contactList.setAdapter(adapter);

        sideBar = findViewById(R.id.side_bar);
        sideBar.setCharacterListener(new SideBar.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // "↑" jumps to the top. Any other letter scrolls to the position the adapter
                // reports for it, placed at offset 0 so that row sits at the top.
                if (character.equals("↑")) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    int position = adapter.getScrollPosition(character);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void clickArrow() {

            }
        });
    }

    @Override
    protected void loadData() {
        // The reply comes back in networkCodeSuccessDealWithModel under tag "123".
        super.loadData();
        NationListApi uApi = NationListApi.getNationCode(this);
        uApi.setTag("123");
        ApiClient.getRequestF(this,uApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void  onEvent(ZEventEntity event){
        this.handleEvent(event);

        // An event with data means a country was picked, so this screen closes.
        if (event.requestCode == 10013) {
            if (event.getData() != null) {
                finish();
            }
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int code) {
        super.networkCodeSuccessDealWithModel(model, tag, code);

        // A null or empty tag shows the empty state instead of leaving the list blank.
        if(!TextUtils.isEmpty(tag)) {
            if(tag.equals("123")){
                List<NationListEntity> nationList = NationListEntity.getEntityFromNet(model);
                if(nationList.size() >0){
                    // The list is created only if missing. Each reply appends to it, so a repeated
                    // load adds entries after those already there.
                    if(dataSource == null) {
                        dataSource =new ArrayList<>();
                    }
                    for (NationListEntity nation:nationList) {
                        dataSource.add(nation);
                    }
                    // Handing the list over again covers the case where dataSource was null when
                    // the adapter was built.
                    adapter.setNationList(dataSource);
                    adapter.notifyDataSetChanged();
                    showContent();
                }else{
                    showEmptyData();
                }
            }
        }else{
            showEmptyData();
        }
    }
}
