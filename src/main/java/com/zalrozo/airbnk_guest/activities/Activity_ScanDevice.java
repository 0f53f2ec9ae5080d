/*
 * Scans for nearby lock devices over Bluetooth and lists them as they are found. onCreate wires
 * the list and the back button, shows a loading dialog, asks for Bluetooth to be enabled if it is
 * off, and starts a scan. onStart, refreshData and loadData each empty the shown list and start a
 * fresh scan, and onPause destroys the scanner. Each scan runs on its own thread and replaces the
 * static lockManager, and its callback copies results into lockerModelsTemp, the list the adapter
 * reads.
 */
package com.zalrozo.airbnk_guest.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.ScandeviceAdapter;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.SearchCallBack_nearby;
import com.zalrozo.blellib.datafactory.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class Activity_ScanDevice extends ZBaseActivity {


    private static final String TAG = "Airbnk";
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    List<DeviceModel> lockerModelsTemp = new ArrayList<>();
    LinearLayout back;
    private RecyclerView recyclerView;
    private ScandeviceAdapter adapter;

    /**
     * Static, so every instance of this screen shares it; each scan thread destroys the manager
     * held here before storing its own.
     */
    private static LockManager lockManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scandevice);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ScandeviceAdapter(this, lockerModelsTemp);
        recyclerView.setAdapter(adapter);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.scanning));
        checkProcess();
        // onStart runs after onCreate, so a first launch starts two scan threads, and whichever
        // runs second destroys the manager the first stored.
        search();
    }

    private void checkProcess() {
        Log.i(TAG, "--------  checkProcess  --------");

        /*********************** 检查手机蓝牙是否开启 *************************/
        BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // When Bluetooth is off, the system enable dialog is started with request code 111, and
        // the scan below starts without waiting for the answer.
        if (!mBluetoothAdapter.isEnabled()) { //蓝牙是否开启
            //若是未开启，弹窗提示用户开启
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 111);
        }

    }


    private void search() {
        if (lockManager != null) {
            lockManager.destory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper, which Android requires before a Handler can be
                // created on a thread that has none.
                Looper.prepare();
                // Locking on the class serializes the destroy-and-replace of the static manager
                // across overlapping scan threads.
                synchronized (Activity_ScanDevice.class) {
                if (lockManager != null) {
                    lockManager.destory();
                }
                lockManager = new LockManager(Activity_ScanDevice.this, 60, true, "000000000");
                lockManager.startScan_searchnearby(new SearchCallBack_nearby() {
                    @Override
                    public void updateDevicesList(List<DeviceModel> lockerModelss) {
                        Log.i(TAG, "lockerModelssIZE:" + lockerModelss.size() + ";lockerModelsTempsize:" + lockerModelsTemp.size());
                        // Only a result larger than the shown list replaces it. With 2 devices
                        // shown, a callback with 3 refreshes the list and closes the loading
                        // dialog, while a later callback with 3 or fewer is ignored.
                        if (lockerModelss.size() > lockerModelsTemp.size()) {
                            LoadingStaticDialog.loadDialogDismiss();
                            // The refresh layout comes from the base class; any refresh or
                            // load-more in progress is ended and further load-more is switched
                            // off.
                            if (null != smartRefreshLayout) {
                                if (smartRefreshLayout.isRefreshing())
                                    smartRefreshLayout.finishRefresh();
                                if (smartRefreshLayout.isLoading())
                                    smartRefreshLayout.finishLoadmore();
                                smartRefreshLayout.setLoadmoreFinished(true);
                            }

                            lockerModelsTemp.clear();
                            lockerModelsTemp.addAll(lockerModelss);

                            recyclerView.getAdapter().notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onSearchStopped(List<DeviceModel> lockerModelss) {
                        Log.i(TAG, "onSearchStopped");

                    }
                });
                }

            }
        }).start();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops when the screen leaves the foreground; onStart starts it again when the
        // screen becomes visible.
        if (lockManager != null) {
            lockManager.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (lockManager != null) {
            lockManager.destory();
        }
        // Emptying the list first lets the size check in the callback accept the first new scan
        // result.
        lockerModelsTemp.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        search();

    }


    @Override
    protected void refreshData() {
        super.refreshData();
        if (lockManager != null) {
            lockManager.destory();
        }
        lockerModelsTemp.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        search();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the visible state shows the loading dialog again, and the first scan
        // result larger than the emptied list dismisses it.
        LoadingStaticDialog.showLoadingDialog(this, getResources().getString(R.string.scanning));
        lockerModelsTemp.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        search();
    }


}
