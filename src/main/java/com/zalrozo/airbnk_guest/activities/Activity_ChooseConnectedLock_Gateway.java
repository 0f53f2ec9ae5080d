/*
 * Lists the sub-devices for the device named by the sn extra, requested with association type 2.
 * The add button sends one OperatorApi.noticeAfterAssociatedLock request for each entity chosen in
 * GatewayConnectedLockAdapter and counts the successes in foot against size; when the count
 * reaches size, the screen finishes. A 60-second CountDownTimer and a loading dialog cover the
 * wait. missDialog marks a batch as pending, and whichever comes first, the last success or the
 * timer's end, dismisses the dialog and clears the flag.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.GatewayConnectedLockAdapter;
import com.zalrozo.airbnk_guest.models.AllSubdevicesApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.util.List;

public class Activity_ChooseConnectedLock_Gateway extends ZBaseActivity {

    private GatewayConnectedLockAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * foot counts the "112" successes in the current batch, and size holds how many requests the
     * batch sent; both are reset to 0 when the batch completes.
     */
    private int foot;
    private int size;

    private String sn;
    private String snName;
    private String lockType;
    /**
     * True while a batch is pending; it keeps the timer from dismissing the dialog or showing a
     * toast after the batch has already completed.
     */
    private boolean missDialog;
    private CountDownTimer countDownTimer;

    LinearLayout back;
    TextView add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gateway_chooselock);
        super.onCreate(savedInstanceState);
        initUIView();
        sn = getIntent().getStringExtra("sn");
        snName = getIntent().getStringExtra("snName");
        lockType = getIntent().getStringExtra("lockType");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        initView();

    }

    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        add = (TextView) findViewById(R.id.tv_add);
    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter stays null until the first list response arrives, so taps before then do
                // nothing.
                if (adapter != null) {
                    List<AllSubdevicesApi.AllSubdevicesEntity> Entity = adapter.getListAdded();
                    int count = Entity.size();
                    size = count;
                    foot = 0;
                    if (count == 0) {
                        XToastUtil.showToast(Activity_ChooseConnectedLock_Gateway.this, getResources().getString(R.string.two_92));
                        return;
                    }
                    // The timer starts before any request goes out, so a batch whose successes
                    // never all arrive still ends after 60 seconds.
                    startTimer1();
                    LoadingStaticDialog.showLoadingDialog(Activity_ChooseConnectedLock_Gateway.this, getResources().getString(R.string.two_89));
                    missDialog = true;
                    for (AllSubdevicesApi.AllSubdevicesEntity item : Entity) {
                        // Each call pairs the item's child sn with this screen's sn, using the
                        // fixed arguments 1 and 2; the remaining optional values are null.
                        OperatorApi api = OperatorApi.noticeAfterAssociatedLock(
                                Activity_ChooseConnectedLock_Gateway.this,
                                1,
                                sn,
                                item.getChildDeviceSn(),
                                2,
                                null,
                                null,
                                null,
                                null);
                        api.setTag("112");
                        ApiClient.postRequestNoCache(Activity_ChooseConnectedLock_Gateway.this, api);
                    }
                }
            }
        });

        loadData();
    }

    /**
     * Any running countdown is cancelled first, so repeated taps leave at most one timer.
     */
    public void startTimer1() {
        stopTimer1();
        /*1分钟后结束*/
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            /*每秒的回调*/
            @Override
            public void onTick(long millisUntilFinished) {
            }

            /*倒计时结束后的回调*/
            @Override
            public void onFinish() {
                // Acts only while the batch is still pending; after a full set of successes,
                // missDialog is already false.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_ChooseConnectedLock_Gateway.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                    missDialog = false;
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The association type is fixed at 2 here, while Activity_ChooseConnectedLock takes it
        // from the intent or the device.
        AllSubdevicesApi api = AllSubdevicesApi.getAllSubdevices(this, sn, 2);
        api.setTag("123");
        ApiClient.getRequestNoCache(this, api);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String TAG, int type) {
        if (TAG == null || TextUtils.isEmpty(TAG)) {
            return;
        }

        if (TAG.equals("123")) {
            List<AllSubdevicesApi.AllSubdevicesEntity> entities = AllSubdevicesApi.getEntityFromNet(object);
            adapter = new GatewayConnectedLockAdapter(this, entities);
            recyclerView.setAdapter(adapter);
            if (entities.size() > 0) {
                showContent();
            } else {
                showEmptyData();
            }
        } else if (TAG.equals("112")) {
            // Only responses reaching this success callback are counted; for example, with size 3
            // the screen finishes on the third success, and if fewer arrive the timer ends the
            // wait instead.
            foot++;
            if (size == foot) {
                missDialog = false;
                LoadingStaticDialog.loadDialogDismiss();
                stopTimer1();
                XToastUtil.showToast(this, getResources().getString(R.string.network_request_success));
                // The counters are cleared before finishing, so no stale count carries over.
                foot = 0;
                size = 0;
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the screen returns to the foreground, and each reload
        // replaces the adapter.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown is cancelled when the screen leaves the foreground, and onResume does not
        // restart it.
        stopTimer1();
    }
}
