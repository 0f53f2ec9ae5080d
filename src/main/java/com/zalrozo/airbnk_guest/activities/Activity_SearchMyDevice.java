/*
 * Filters a stored device list as the user types and acts on taps in the results. A detail tap
 * picks a screen by feature codes, menu codes and device type. The lists come from the SQLite
 * cache, or, when online with no cache, from the server, which are then cached. An unlock tap
 * finds the lock in SQLite or by a Bluetooth scan, connects, reads advertising data, sends an open
 * command built from it and uploads a record. Fields carry the tapped device between these
 * asynchronous steps, and a 15-second timer bounds each unlock.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter2;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.InfoDialog;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import com.zalrozo.locklib.bluetooth.LogUtils;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * isNetworkAvailable, TAG and networkCodeSuccessDealWithModel are used here without being
 * declared, so they come from ZBaseActivity. That callback switches on the same strings that the
 * requests in this class set as tags.
 */
public class Activity_SearchMyDevice extends ZBaseActivity{
    /**
     * Result adapter used when there is no network. It is rebuilt on each query change made
     * offline, and its detail tap never contacts the server.
     */
    private MyDevicesAdapter adapter;
    /**
     * Result adapter used when online. It is rebuilt on each query change made with network, and
     * its detail tap can fall back to a server fetch when nothing is cached.
     */
    private MyDevicesAdapter2 adapter2;
    SearchView searchView;
    RecyclerView recyclerView;
    /**
     * Unlock progress dialog created in searchopen. It is dismissed by the open result, by a
     * connect failure or by the 15-second timeout.
     */
    private InfoDialog dialog;
    /**
     * Source list for queryDevice. onCreate replaces this empty list with the JSON stored under
     * "searchdevicelist".
     */
    private List<Mydevice> list=new ArrayList();
    /**
     * Device of the last detail tap. networkCodeSuccessDealWithModel reads it when the "666" reply
     * arrives, so it must be set before that request is sent.
     */
    private Mydevice lock;
    /**
     * Device of the current unlock. openLockOperator2 and both upload methods read its keys and
     * serial after the asynchronous connect steps finish.
     */
    private Mydevice lockopen;
    ImageView img_back;

    /**
     * Lock model from the cached blob or from the first scan result. writeCallBack stores the
     * advertising data in it, and openLockOperator2 reads that data back.
     */
    private LockerModel lockerModel;
    private String lockMacAddress;
    /**
     * Static, so it is shared across instances; searchopen destroys any earlier one first.
     */
    private static LockManager lockManager;
    /**
     * True from the start of an unlock until the open result arrives. The timer's onFinish only
     * dismisses and toasts while it is still true.
     */
    private boolean missDialog1;
    /**
     * Random id, regenerated on each advertising reply and again inside uploadDoorHistory.
     */
    private String uuid;
    /**
     * Chooses between the V6 and the older open command and upload format. searchopen sets it
     * again for every unlock.
     */
    private boolean isopenlockHisV6;
    private CountDownTimer countDownTimer;//倒计时


    private String lockSn;
    /**
     * Menu entities of the tapped device, in fmenuPriority order when read from SQLite.
     * listCaidanCode holds their fcode values in the same order.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan=new ArrayList<>();//详情页功能按钮的列表
    /**
     * Feature entities of the tapped device, ordered by fcode when read locally. Their codes go to
     * listGongnengCode, which routing checks for "1005".
     */
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng=new ArrayList<>();//详情页功能按钮的列表
    private List<String> listCaidanCode=new ArrayList<>();//详情页功能按钮的列表
    private List<String> listGongnengCode=new ArrayList<>();//详情页功能按钮的列表

    //电池电量
    private String fvoltage1 = "0";
    /**
     * The four voltage strings start at "0". getlocalData fills them from t_allvoltagecfg, and the
     * cached-data routes pass them on as extras.
     */
    private String fvoltage2 = "0";
    private String fvoltage3 = "0";
    private String fvoltage4 = "0";
    /**
     * Device id for the V6 open command. openLockOperator2 takes it from Utils, and
     * uploadlockHistoryV6 forces it to 0 for B102 locks.
     */
    private int bleopenlockDeviceId=0;
    /**
     * App id passed into the V6 open command. onCreate reads it from preferences, and the "159"
     * reply replaces it.
     */
    private int AppId=0;
    /**
     * Device type of the current unlock. searchopen sets it, and uploadlockHistoryV6 compares it
     * with "B102".
     */
    private String curLockType = "";

    /**
     * Sets up an empty adapter, loads the searchable list and fetches the app id when needed.
     * Click listeners are attached only when onQueryTextChange builds fresh adapters, so the first
     * empty adapter has none.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_devicessearch);
        super.onCreate(savedInstanceState);
        getWindow().setEnterTransition(new Fade().setDuration(500));
        getWindow().setExitTransition(new Fade().setDuration(500));
        searchView=findViewById(R.id.search_view);
        img_back=findViewById(R.id.img_back);
        recyclerView=findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The first adapter type follows the network state at creation. Each later keystroke
        // checks again and may swap the adapter type.
        if (isNetworkAvailable(this)) {
            adapter2 = new MyDevicesAdapter2(this, new ArrayList<>());
            adapter2.notifyDataSetChanged();
            recyclerView.setAdapter(adapter2);
        } else {
            adapter = new MyDevicesAdapter(this, new ArrayList<>());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
        String searchstr = PreferenceHelper.getKeystr("searchdevicelist");
        // Gson turns the stored JSON into the list that queryDevice filters. The TypeToken keeps
        // the element type as Mydevice.
        list = new Gson().fromJson(searchstr,  new TypeToken<List<Mydevice>>(){}.getType());
        
        // Starts false; searchopen sets it again before each unlock.
        isopenlockHisV6=false;
        AppId=PreferenceHelper.getAppId();
        // Any stored id below 9999, including the 0 default, triggers a "159" request whose reply
        // overwrites AppId.
        if (AppId < 9999) {
          getUserInfoAppId();
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();

    }

    /**
     * Opens the search box expanded and focused, then wires each keystroke to filtering and to a
     * rebuilt adapter.
     */
    private void initView(){
        //设置搜索
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // setIconified(false) expands the box at once even though iconified-by-default is on, so
        // typing can start without a tap on the icon.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {//关键词
            // Submitting does not filter. It only hides the keyboard and clears focus, because
            // onQueryTextChange has already filtered for the current text.
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "onQueryTextChange = " + query);
                if (searchView!=null){
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    searchView.clearFocus();
                }
                return true;
            }

            // Runs on every text change. It filters list and installs a brand-new adapter with new
            // listeners each time, picking the online or offline adapter from the network state at
            // that moment.
            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, "onQueryTextChange = " + newText);
                if (isNetworkAvailable(Activity_SearchMyDevice.this)){
                    adapter2=new MyDevicesAdapter2(Activity_SearchMyDevice.this,queryDevice(list,newText));
                    adapter2.setsubClickListener(new MyDevicesAdapter2.SubClickListener() {
                        @Override
                        public void startMydevicedetailActivity(Mydevice device) {
                            // Reports the tap to the server with a null callback context before
                            // any routing is done.
                            ApiClient.postRequestNoCache(null, OperatorApi.noticeAfterClick(Activity_SearchMyDevice.this, device.getSn(), 1, null, null));

                            lock=device;
                            if (isNetworkAvailable(Activity_SearchMyDevice.this)) {
                                // A row for this serial in t_intodevicedetail marks that the menu
                                // and feature tables hold a cached copy.
                                // networkCodeSuccessDealWithModel writes that row.
                                SQLiteDatabase db3 = new DBOpenHelper(Activity_SearchMyDevice.this).getWritableDatabase();
                                Cursor cursor=db3.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?",new String[]{device.getSn()});
                                if (cursor.getCount()>0){//本地有数据
                                    // Fills the four lists and the voltage fields from SQLite. The
                                    // routing below reads those fields, so this call must come
                                    // first.
                                    getlocalData(device);

                                    // The checks run in order and the first match wins: feature
                                    // code "1005", then menu codes 2005/2006/2008/2009/2011, then
                                    // device type. For example, a B102 whose features include
                                    // "1005" opens Activity_MydeviceDetail, not
                                    // Activity_B102Manager. A C100 whose menus hold "2006" opens
                                    // the controller screen.
                                    if (listGongnengCode!=null && listGongnengCode.contains("1005")) {
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_MydeviceDetail.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        //有模拟电池上报电池记录
                                        intent.putExtra("device", device);
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    } else if(listCaidanCode!=null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") ||
                                            listCaidanCode.contains("2008") || listCaidanCode.contains("2009")|| listCaidanCode.contains("2011"))) {
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_ControllerDeviceManager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        //有模拟电池上报电池记录
                                        intent.putExtra("device", device);
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    } else if("C100".equals(lock.getDeviceType())||"C101".equals(lock.getDeviceType())||"C000".equals(lock.getDeviceType())){
                                        // The C100, C101 and C000 types receive the lists and the
                                        // device but no voltages.
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_C100Manager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        startActivityForResult(intent,666);
                                    }else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())){
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B101Manager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        startActivityForResult(intent,666);
                                    } else if ("B650".equals(lock.getDeviceType())){
                                        // B650 is opened with startActivity rather than for a
                                        // result, so returning from it never reaches
                                        // onActivityResult and never closes this screen.
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B650Select.class);
                                        intent.putExtra("network", true);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        startActivity(intent);
                                    } else if("B102".equals(lock.getDeviceType())){
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B102Manager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        //有模拟电池上报电池记录
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    }else {
                                        // Any device type not matched above falls back to the
                                        // gateway screen.
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_GatewayManager.class);
                                        intent.putExtra("device", device);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    }
                                }else {
                                    // Nothing cached, so device info is fetched with tag "666".
                                    // Routing then happens in networkCodeSuccessDealWithModel,
                                    // which relies on lock having been set above.
                                    AllDeviceInfoApi api = AllDeviceInfoApi.getAllDeviceInfo(Activity_SearchMyDevice.this,device.getSn());//最新工程信息
                                    api.setTag("666");
                                    ApiClient.getRequestNoCache(Activity_SearchMyDevice.this, api);
                                }
                                cursor.close();
                                db3.close();

                            } else {
                                // Reached when the network is gone at tap time although the
                                // adapter was built online. It does the same cache lookup but has
                                // no server fallback.
                                SQLiteDatabase db3 = new DBOpenHelper(Activity_SearchMyDevice.this).getWritableDatabase();
                                Cursor cursor=db3.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?",new String[]{device.getSn()});
                                if (cursor.getCount()>0){//本地有数据
                                    getlocalData(device);

                                    if (listGongnengCode!=null && listGongnengCode.contains("1005")) {
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_MydeviceDetail.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        //有模拟电池上报电池记录
                                        intent.putExtra("device", device);
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    } else if(listCaidanCode!=null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") ||
                                            listCaidanCode.contains("2008") || listCaidanCode.contains("2009")|| listCaidanCode.contains("2011"))) {
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_ControllerDeviceManager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        //有模拟电池上报电池记录
                                        intent.putExtra("device", device);
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    } else if("C100".equals(lock.getDeviceType())||"C101".equals(lock.getDeviceType())||"C000".equals(lock.getDeviceType())){
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_C100Manager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        startActivityForResult(intent,666);
                                    }else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())){
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B101Manager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        startActivityForResult(intent,666);
                                    } else if ("B650".equals(lock.getDeviceType())){
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B650Select.class);
                                        intent.putExtra("network", true);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        startActivity(intent);
                                    } else if("B102".equals(lock.getDeviceType())){
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B102Manager.class);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("device", device);
                                        //有模拟电池上报电池记录
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    }else {
                                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_GatewayManager.class);
                                        // This gateway fallback also puts network=true, which the
                                        // online cached fallback above does not.
                                        intent.putExtra("network", true);
                                        intent.putExtra("device", device);
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("fvoltage1", fvoltage1);
                                        intent.putExtra("fvoltage2", fvoltage2);
                                        intent.putExtra("fvoltage3", fvoltage3);
                                        intent.putExtra("fvoltage4", fvoltage4);
                                        startActivityForResult(intent,666);
                                    }
                                }else {
                                    // With no cached copy and no network there is nothing to open,
                                    // so only a toast is shown.
                                    XToastUtil.showToast(Activity_SearchMyDevice.this,getResources().getString(R.string.two_196));
                                }
                                cursor.close();
                                db3.close();
                            }
                        }

                        // Opens the rename screen with the serial, the current name and mark 1. It
                        // also uses request code 666, so a non-null result from it closes this
                        // screen too.
                        @Override
                        public void startChangeNoteName(Mydevice device) {
                            Intent intent2 = new Intent(Activity_SearchMyDevice.this, Activity_ChangeSharedLockName.class);
                            intent2.putExtra("lockSn", device.getSn());
                            intent2.putExtra("lockName", device.getSnName());
                            intent2.putExtra("mark", 1);
                            startActivityForResult(intent2,666);
                        }

                        @Override
                        public void bleopenlockoperate(Mydevice device) {
                            // The device is stored before the unlock starts because the later
                            // callbacks read it, not the parameter.
                            lockopen=device;
                            //*********************蓝牙开锁步骤******************//
                            searchopen(lockopen);
                            //*********************蓝牙开锁步骤******************//
                        }

                    });
                    recyclerView.setAdapter(adapter2);
                }else {
                    // Offline adapter: its detail tap only uses the local cache and sends no click
                    // notice to the server.
                    adapter=new MyDevicesAdapter(Activity_SearchMyDevice.this,queryDevice(list,newText));
                    adapter.setsubClickListener(new MyDevicesAdapter.SubClickListener() {
                        @Override
                        public void startMydevicedetailActivity(Mydevice device) {
                            lock=device;
                            SQLiteDatabase db3 = new DBOpenHelper(Activity_SearchMyDevice.this).getWritableDatabase();
                            Cursor cursor=db3.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?",new String[]{device.getSn()});
                            if (cursor.getCount()>0){//本地有数据
                                getlocalData(device);

                                if (listGongnengCode!=null && listGongnengCode.contains("1005")) {
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_MydeviceDetail.class);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    //有模拟电池上报电池记录
                                    intent.putExtra("device", device);
                                    intent.putExtra("fvoltage1", fvoltage1);
                                    intent.putExtra("fvoltage2", fvoltage2);
                                    intent.putExtra("fvoltage3", fvoltage3);
                                    intent.putExtra("fvoltage4", fvoltage4);
                                    startActivityForResult(intent,666);
                                } else if(listCaidanCode!=null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") ||
                                        listCaidanCode.contains("2008") || listCaidanCode.contains("2009")|| listCaidanCode.contains("2011"))) {
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_ControllerDeviceManager.class);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    //有模拟电池上报电池记录
                                    intent.putExtra("device", device);
                                    intent.putExtra("fvoltage1", fvoltage1);
                                    intent.putExtra("fvoltage2", fvoltage2);
                                    intent.putExtra("fvoltage3", fvoltage3);
                                    intent.putExtra("fvoltage4", fvoltage4);
                                    startActivityForResult(intent,666);
                                } else if("C100".equals(lock.getDeviceType())||"C101".equals(lock.getDeviceType())||"C000".equals(lock.getDeviceType())){
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_C100Manager.class);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("device", device);
                                    startActivityForResult(intent,666);
                                }else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())){
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B101Manager.class);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("device", device);
                                    startActivityForResult(intent,666);
                                }else if ("B650".equals(lock.getDeviceType())){
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B650Select.class);
                                    intent.putExtra("network", true);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("device", device);
                                    startActivity(intent);
                                }else if("B102".equals(lock.getDeviceType())){
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B102Manager.class);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("device", device);
                                    //有模拟电池上报电池记录
                                    intent.putExtra("fvoltage1", fvoltage1);
                                    intent.putExtra("fvoltage2", fvoltage2);
                                    intent.putExtra("fvoltage3", fvoltage3);
                                    intent.putExtra("fvoltage4", fvoltage4);
                                    startActivityForResult(intent,666);
                                }else{
                                    Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_GatewayManager.class);
                                    intent.putExtra("network", true);
                                    // lock was set to this same device at the top of the handler,
                                    // so passing it is equivalent to passing device.
                                    intent.putExtra("device", lock);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("fvoltage1", fvoltage1);
                                    intent.putExtra("fvoltage2", fvoltage2);
                                    intent.putExtra("fvoltage3", fvoltage3);
                                    intent.putExtra("fvoltage4", fvoltage4);
                                    startActivityForResult(intent,666);
                                }
                            }else {
                                XToastUtil.showToast(Activity_SearchMyDevice.this,getResources().getString(R.string.two_196));
                            }
                            cursor.close();
                            db3.close();

                        }
                        @Override
                        public void bleopenlockoperate(Mydevice device) {
                            lockopen=device;
                            // Same unlock entry point as the online adapter uses.
                            searchopen(lockopen);
                        }

                    });
                    recyclerView.setAdapter(adapter);
                }
                return true;
            }
        });
    }

    /**
     * Returns a new list of devices whose serial contains the query case-sensitively, or whose
     * name or landlord name contains it ignoring case. For the query "door", a device named "Front
     * Door" matches through its name, while a serial "DOOR01" would not match through the serial.
     * An empty query returns an empty list, so clearing the box clears the results. The source
     * list is not changed.
     */
    private List<Mydevice> queryDevice(List<Mydevice> list,String queryStr){
        List<Mydevice> list2=new ArrayList<Mydevice>();
        if(!queryStr.equals("")){
            for (int i = 0; i <list.size() ; i++) {
                if ((list.get(i).getSn().contains(queryStr)) || (list.get(i).getSnName().toLowerCase().contains(queryStr.toLowerCase())) || (list.get(i).getLandlordName().toLowerCase().contains(queryStr.toLowerCase()))){
                    list2.add(list.get(i));
                }
            }
            return list2;
        }else {
            return list2;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Cancels the unlock timeout and destroys the shared LockManager, nulling it so the next
     * unlock builds a new one.
     */
    @Override
    protected void onDestroy() {
        stopTimer1();
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        super.onDestroy();
    }

    /**
     * Android passes the request code first, so resultCode here holds the 666 that every
     * startActivityForResult in this class uses. The parameter named data is not consulted. Any
     * child returning a non-null Intent makes this screen report RESULT_OK with a MainActivity
     * intent and close. A null return leaves it open.
     */
    @Override
    public void onActivityResult(int resultCode, int data, Intent returnIntent) {
        switch (resultCode) {
            case 666:
                if (returnIntent != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Rebuilds the four list fields in place from SQLite for the device's serial: menus with
     * fstate 0 by fmenuPriority, then features with fstate 0 by fcode, then one voltage row. The
     * lists are cleared first because the same objects are reused; without that, a second tap
     * would append to the first device's entries. An exception is logged and leaves whatever was
     * read so far.
     */
    public void getlocalData(Mydevice device) {
        listCaidan.clear();
        listGongneng.clear();

        listCaidanCode.clear();
        listGongnengCode.clear();

        SQLiteDatabase db = new DBOpenHelper(Activity_SearchMyDevice.this).getReadableDatabase();
        try {
            Cursor cursor_caidan = db.rawQuery("SELECT * FROM t_virtualdeviceMenus where fsn= ? and fstate = 0 order by fmenuPriority", new String[]{device.getSn()});
            while (cursor_caidan.moveToNext()) {
                int fid = cursor_caidan.getInt(cursor_caidan.getColumnIndex("fid"));
                String fvirtualDeviceId = cursor_caidan.getString(cursor_caidan.getColumnIndex("fvirtualDeviceId"));
                String fcode = cursor_caidan.getString(cursor_caidan.getColumnIndex("fcode"));
                String fcommandCode = cursor_caidan.getString(cursor_caidan.getColumnIndex("fcommandCode"));
                String fcommandVersion = cursor_caidan.getString(cursor_caidan.getColumnIndex("fcommandVersion"));
                int fstate = cursor_caidan.getInt(cursor_caidan.getColumnIndex("fstate"));
                String fdescription = cursor_caidan.getString(cursor_caidan.getColumnIndex("fdescription"));
                String fpic = cursor_caidan.getString(cursor_caidan.getColumnIndex("fpic"));
                String fmenuPriority=cursor_caidan.getString(cursor_caidan.getColumnIndex("fmenuPriority"));
                AllDeviceInfoApi.AlldevicemenussEntity model = new AllDeviceInfoApi.AlldevicemenussEntity(fid, fvirtualDeviceId, fcode,
                        fcommandCode, fcommandVersion, fmenuPriority, fdescription, fpic, fstate);
                listCaidan.add(model);
                // Each code is added together with its entity, so the entity and code lists keep
                // the same length and order.
                listCaidanCode.add(fcode);
            }
            cursor_caidan.close();
            Cursor cursor_gongneng = db.rawQuery("SELECT * FROM t_virtualdeviceFeatures where fsn= ? and fstate = 0 order by fcode", new String[]{device.getSn()});
            while (cursor_gongneng.moveToNext()) {
                int fid = cursor_gongneng.getInt(cursor_gongneng.getColumnIndex("fid"));
                String fvirtualDeviceId = cursor_gongneng.getString(cursor_gongneng.getColumnIndex("fvirtualDeviceId"));
                String fcode = cursor_gongneng.getString(cursor_gongneng.getColumnIndex("fcode"));
                String fcommandCode = cursor_gongneng.getString(cursor_gongneng.getColumnIndex("fcommandCode"));
                String fcommandVersion = cursor_gongneng.getString(cursor_gongneng.getColumnIndex("fcommandVersion"));
                int fstate = cursor_gongneng.getInt(cursor_gongneng.getColumnIndex("fstate"));
                String fdescription = cursor_gongneng.getString(cursor_gongneng.getColumnIndex("fdescription"));
                AllDeviceInfoApi.AlldevicefeaturesEntity model = new AllDeviceInfoApi.AlldevicefeaturesEntity(fid, fvirtualDeviceId, fcode,
                        fcommandCode, fcommandVersion, fdescription, fstate);
                listGongneng.add(model);
                listGongnengCode.add(fcode);
            }
            cursor_gongneng.close();
            //单独处理一下模拟电池上报
            Cursor cursor_fvoltagecfg = db.rawQuery("SELECT * FROM t_allvoltagecfg where fsn= ?", new String[]{device.getSn()});
            // Only the first voltage row is read. When there is no row, the four fields keep their
            // earlier values, starting from "0".
            if (cursor_fvoltagecfg.moveToNext()) {
                fvoltage1 = cursor_fvoltagecfg.getString(cursor_fvoltagecfg.getColumnIndex("fvoltage1"));
                fvoltage2 = cursor_fvoltagecfg.getString(cursor_fvoltagecfg.getColumnIndex("fvoltage2"));
                fvoltage3 = cursor_fvoltagecfg.getString(cursor_fvoltagecfg.getColumnIndex("fvoltage3"));
                fvoltage4 = cursor_fvoltagecfg.getString(cursor_fvoltagecfg.getColumnIndex("fvoltage4"));
            }
            cursor_fvoltagecfg.close();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        } finally {
            // Closing in finally releases the handle even after a failed query.
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Handles server replies by code: "666" caches and routes the device info for lock, and "159"
     * stores the app id. A null code is ignored.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object model, String code, int flag) {
        super.networkCodeSuccessDealWithModel(model, code, flag);
        if (code != null) {
            switch (code) {
                case "666"://工程详情接口响应
                    // Writes the marker row, deleting first so each serial has at most one. The
                    // next tap on this device then takes the local-cache path.
                    SQLiteDatabase db = new DBOpenHelper(Activity_SearchMyDevice.this).getWritableDatabase();
                    db.execSQL("delete from t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});
                    db.execSQL("insert into t_intodevicedetail(fsn) values (?)", new String[]{lock.getSn()});
                    db.close();

                    // The list fields are replaced by the reply's lists rather than filled, so a
                    // later getlocalData call clears these new objects in place.
                    AllDeviceInfoApi.InfoDetail infoDetail1=AllDeviceInfoApi.getModelFromNet(model);
                    listGongneng=infoDetail1.getDevicefeatures();//功能
                    listCaidan=infoDetail1.getDevicemenus();//菜单

                    listGongnengCode=infoDetail1.getDevicefeaturescode();//功能
                    listCaidanCode=infoDetail1.getDevicemenuscode();//菜单
                    // Command parameters are not kept in a field. They go as an extra on most
                    // routes and are written to SQLite below.
                    List listAllCommandParams=infoDetail1.getCommandParams();//命令参数
                    Log.i(TAG,"listCaidanCode:"+listCaidanCode+";listGongnengCode:"+listGongnengCode);

                    // Same first-match routing as the cached path. Here every intent carries
                    // network=true, and voltages come from the reply, not from the fields.
                    if (listGongnengCode!=null && listGongnengCode.contains("1005")) {
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_MydeviceDetail.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        //通过网络获取功能列表
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", infoDetail1.getFvoltage1());
                        intent.putExtra("fvoltage2", infoDetail1.getFvoltage2());
                        intent.putExtra("fvoltage3", infoDetail1.getFvoltage3());
                        intent.putExtra("fvoltage4", infoDetail1.getFvoltage4());
                        startActivityForResult(intent,666);
                    } else if(listCaidanCode!=null && (listCaidanCode.contains("2005") || listCaidanCode.contains("2006") ||
                            listCaidanCode.contains("2008") || listCaidanCode.contains("2009")|| listCaidanCode.contains("2011"))) {
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_ControllerDeviceManager.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", infoDetail1.getFvoltage1());
                        intent.putExtra("fvoltage2", infoDetail1.getFvoltage2());
                        intent.putExtra("fvoltage3", infoDetail1.getFvoltage3());
                        intent.putExtra("fvoltage4", infoDetail1.getFvoltage4());
                        startActivityForResult(intent,666);
                    }else if("C100".equals(lock.getDeviceType())||"C101".equals(lock.getDeviceType())||"C000".equals(lock.getDeviceType())){
                        // This target gets no command-parameter list and no voltages.
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_C100Manager.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        startActivityForResult(intent,666);
                    } else if ("B101".equals(lock.getDeviceType()) || "B103".equals(lock.getDeviceType())){
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B101Manager.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        startActivityForResult(intent,666);
                    } else if ("B650".equals(lock.getDeviceType())){
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B650Select.class);
                        intent.putExtra("network", true);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("device", lock);
                        startActivity(intent);
                    }else if("B102".equals(lock.getDeviceType())){//B102
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_B102Manager.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", infoDetail1.getFvoltage1());
                        intent.putExtra("fvoltage2", infoDetail1.getFvoltage2());
                        intent.putExtra("fvoltage3", infoDetail1.getFvoltage3());
                        intent.putExtra("fvoltage4", infoDetail1.getFvoltage4());
                        startActivityForResult(intent,666);
                    }else {
                        Intent intent = new Intent(Activity_SearchMyDevice.this, Activity_GatewayManager.class);
                        //网关
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        //通过网络获取功能列表
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                        intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                        intent.putExtra("network", true);
                        intent.putExtra("device", lock);
                        intent.putExtra("fvoltage1", infoDetail1.getFvoltage1());
                        intent.putExtra("fvoltage2", infoDetail1.getFvoltage2());
                        intent.putExtra("fvoltage3", infoDetail1.getFvoltage3());
                        intent.putExtra("fvoltage4", infoDetail1.getFvoltage4());
                        startActivityForResult(intent,666);
                    }
                    //保存数据
                    final String saveSn = lock.getSn();
                    // A later tap's getlocalData clears the field lists in place, so the worker
                    // thread writes from these snapshot copies.
                    final List<AllDeviceInfoApi.AlldevicefeaturesEntity> saveGongneng = new ArrayList<>(listGongneng);
                    final List<AllDeviceInfoApi.AlldevicemenussEntity> saveCaidan = new ArrayList<>(listCaidan);
                    // The cache rewrite runs on a worker thread after the target screen has been
                    // started. Each table is emptied for the serial and then refilled from the
                    // reply, so the cache mirrors the latest server data.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SQLiteDatabase db = new DBOpenHelper(Activity_SearchMyDevice.this).getWritableDatabase();
                            db.execSQL("delete from t_virtualdeviceFeatures where fsn = ?", new Object[]{saveSn});//删除特定工程的功能按钮信息的语句；
                            for (AllDeviceInfoApi.AlldevicefeaturesEntity entity : saveGongneng) {
                                //新增数据，删除后添加
                                db.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)", new Object[]{saveSn, entity.getFvirtualDeviceId(), entity.getFcode(), entity.getFcommandCode(), entity.getFcommandVersion(), entity.getFstate(), entity.getFdescription()});
                            }
                            db.execSQL("delete from t_virtualdeviceMenus where fsn = ?", new Object[]{saveSn});//删除特定工程的所有菜单按钮信息的语句；
                            for (AllDeviceInfoApi.AlldevicemenussEntity entity : saveCaidan) {
                                db.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)", new Object[]{saveSn, entity.getFvirtualDeviceId(), entity.getFcode(), entity.getFcommandCode(), entity.getFcommandVersion(), entity.getFstate(), entity.getFdescription(), entity.getFpic(), entity.getFmenuPriority()});
                            }
                            //保存命令参数信息
                            db.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?", new Object[]{saveSn});
                            // Each item is cast to AllCommandParamsEntity. This list is read
                            // straight from the reply, not from a copy.
                            for (Object item : listAllCommandParams) {
                                AllDeviceInfoApi.AllCommandParamsEntity entity = (AllDeviceInfoApi.AllCommandParamsEntity) item;
                                db.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)", new Object[]{saveSn, entity.getFvirtualDeviceId(), entity.getFcommandcode(), entity.getFparamcode(), entity.getFminValue(), entity.getFmaxValue(), entity.getFdefaultValue(), entity.getFdescription(),entity.getFstate()});
                            }
                            //处理模拟电池上报
                            db.execSQL("delete from t_allvoltagecfg where fsn = ? ", new Object[]{saveSn});
                            // Keeps one voltage row per serial, matching the single row
                            // getlocalData reads.
                            db.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)", new Object[]{saveSn,infoDetail1.getFvoltage1(),infoDetail1.getFvoltage2(),infoDetail1.getFvoltage3(),infoDetail1.getFvoltage4()});
                            db.close();
                        }
                    }).start();
                    break;
                case "159":
                    // The reply model is a numeric string. It is parsed into AppId and saved under
                    // "UserAppIdNew".
                    AppId=Integer.parseInt((String) model);
                    PreferenceHelper.saveKeystr("UserAppIdNew", ""+AppId);
                    break;
            }
        }
    }


    /**
     * Replaces any running timeout with a fresh 15-second one; the ticks do nothing. On expiry, if
     * missDialog1 is still true because no open result came, the dialog is dismissed and the
     * two_15 toast is shown.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (missDialog1){
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    XToastUtil.showToast(Activity_SearchMyDevice.this,getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    /**
     * Cancels but keeps the reference, so repeated calls just cancel again.
     */
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Step after connecting: asks the lock for its advertising code. The reply arrives in
     * writeCallBack as a LockerAdvertising.
     */
    private void getAdvertisingInfo(){
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode, writeCallBack);
    }

    /**
     * Both writes of an unlock share this callback, so onSuccess tells them apart by model type. A
     * LockerAdvertising means the advertising read finished and the open command must follow.
     * Anything else is taken as the open result.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object model, byte[] bytes) {
            Log.i(TAG, "onSuccess ------");
            if (model instanceof LockerAdvertising) {
                if (lockerModel != null) {
                    LockerAdvertising lockerAdvertising = (LockerAdvertising) model;
                    lockerModel.setAdv(lockerAdvertising);
                    uuid = UUID.randomUUID().toString();//uuid先自动生成
                    openLockOperator2();//操作锁命令
                }
            } else {
                // The data type is only logged. Any such reply ends the attempt as a success: the
                // dialog and timer stop, and missDialog1 is cleared so a late timeout stays
                // silent. The manager is destroyed, and a record is uploaded when online.
                int dataType = ResultMonitor.checkDataType(bytes);
                Log.i(TAG, "处理结果，指令类型为：" + dataType);
                LoadingStaticDialog.loadDialogDismiss();
                if (dialog!=null){
                    dialog.dismiss();
                }
                stopTimer1();
                missDialog1=false;
                lockManager.destory();
                XToastUtil.showToast(Activity_SearchMyDevice.this,getResources().getString(R.string.act_m300_room_guest_toast_open_success));
                boolean continueOperate = isNetworkAvailable(Activity_SearchMyDevice.this);
                if (continueOperate) {
                    if (isopenlockHisV6){
                        uploadlockHistoryV6(1);//上传json格式开锁记录
                    }else {
                        uploadDoorHistory(1);//上传旧格式开锁记录
                    }
                }
            }
        }

        // Only destroys the manager. The dialog and timer stay, so after 15 seconds the timeout
        // dismisses the dialog and shows its toast.
        @Override
        public void onFailed(int errorCode, byte[] errorData) {
            Log.i(TAG, "时间onFailed ------   errorCode -> " + errorCode);

            lockManager.destory();
        }
    };


    /**
     * Builds the open command from the lock's advertising data and serial, plus bindingKey and
     * manufactureKey. BaseUtils.dispose derives both keys from the device's newSninfo, with line
     * breaks stripped, and its app key. The V6 form also takes bleopenlockDeviceId and AppId.
     * Needs lockerModel with advertising set and lockopen, both set earlier in the chain.
     */
    private void openLockOperator2(){
        Map mapDispose=BaseUtils.dispose(lockopen.getNewSninfo().replaceAll("[\\r\\n]",""),lockopen.getAppKey());//工程数据收到后处理字符串
        String openStr = "";
        if (isopenlockHisV6){
            bleopenlockDeviceId=Utils.getBleOpenLockDeviceId();
            openStr= MainApi.lockOperationV6(lockerModel.getAdv().getData(), mapDispose.get("bindingKey").toString(),lockerModel.getAdv().getSerialNumber(),
                    mapDispose.get("manufactureKey").toString(),1,1, "" + bleopenlockDeviceId,AppId,0);
        }else {
            openStr= MainApi.lockOperation(lockerModel.getAdv().getData(), mapDispose.get("bindingKey").toString(),lockerModel.getAdv().getSerialNumber(),
                    mapDispose.get("manufactureKey").toString(),1,0L);
        }
        sendCode(openStr);
    }
    /**
     * Drops the command when the manager has already been destroyed and nulled.
     */
    private void sendCode(String code){
        if (lockManager!=null){
            lockManager.sendDirective(code,writeCallBack);
        }
    }

    //上传开锁数据记录
    private void uploadDoorHistory(int isSuccess) {
        // Posts the older-format record with tag "166". The log shows the previous uuid; the call
        // then assigns a fresh uuid, and that fresh value is the one sent.
        String lockSn=lockopen.getSn();
        Log.i(TAG, "uploadDoorHistory  type -> " + isSuccess + "；uuId：" + uuid);
        OperatorApi api = OperatorApi.uploadDoorHistory(this, lockSn, null, isSuccess, uuid = UUID.randomUUID().toString());
        api.setTag("166");
        ApiClient.jsonRequest(this, api);
    }

    //上传蓝牙开锁数据记录
    private void uploadlockHistoryV6(int isSuccess) {
        // Posts the V6 record with the device id used in the open command; B102 locks report 0
        // instead. The switch in networkCodeSuccessDealWithModel has no branch for "166".
        String lockSn=lockopen.getSn();
        if ("B102".equals(curLockType)) {
            bleopenlockDeviceId=0;
        }
        OperatorApi api = OperatorApi.uploadlockHistoryV6(this, lockSn, bleopenlockDeviceId + "", isSuccess);//上传json格式开锁记录
        api.setTag("166");
        ApiClient.postRequestNoCache(this, api);
    }


    /**
     * Requests the user's app id. The "159" branch of networkCodeSuccessDealWithModel parses the
     * reply.
     */
    private void getUserInfoAppId() {
        OperatorApi api = OperatorApi.getUserinfoAppId(this);
        api.setTag("159");
        ApiClient.postRequestNoCache(this, api);
    }


    /**
     * Starts an unlock of the device: picks V6 mode, replaces any earlier manager, shows the
     * dialog and the timeout, then finds the lock model. A serialized LockerModel in SDK_TBL for
     * the serial is connected to directly. If there is no row, or the row fails to deserialize, a
     * worker thread scans and connects to the first lock found. Both paths continue in
     * connectCallBack.
     */
    private void searchopen(Mydevice device) {
        curLockType = device.getDeviceType();//计算是否历史密码版本新账号版本
        String lockSn = device.getSn();
        // V6 mode depends on the device type and both software versions, as judged by Utils.
        if (Utils.checkisopenlockHisV6(device.getDeviceType(), device.getLversionofsoft(), device.getSversionofsoft())) {
            isopenlockHisV6 = true;//历史密码使用新账号查询登陆开锁
        } else {
            isopenlockHisV6 = false;
        }
        Log.i(TAG, "开锁搜索lockSn:" + lockSn);
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        dialog = new InfoDialog.Builder(Activity_SearchMyDevice.this).setMessage(getResources().getString(R.string.act_m300_room_guest_toast_opening)).setTitle(device.getSnName()).create();
        dialog.show();
        // The timer starts before missDialog1 is set, but onFinish cannot run for 15 seconds, so
        // the flag is true long before it is read.
        startTimer1();
        missDialog1=true;
        //1、本地查询mac地址
        SQLiteDatabase db = new DBOpenHelper(Activity_SearchMyDevice.this).getReadableDatabase();
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?",new String[]{lockSn});
        if (cursor.moveToNext()) {
            Log.i(TAG, "本地查到了mac地址");
            byte[] lockModel = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            // Reset first, so a failed deserialization leaves null and the code falls through to
            // scanning.
            lockerModel = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(lockModel);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                lockerModel = (LockerModel) objectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (lockerModel!=null) {
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                lockManager = new LockManager(this, 30, true, lockSn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                // The cursor is closed before the early return; the close below covers the other
                // paths.
                cursor.close();
                return;
            }
        }
        cursor.close();
        //2、扫描查询mac地址
        new Thread(new Runnable(){
            @Override
            public void run() {
                // Looper.prepare gives this worker thread a Looper before the LockManager is built
                // on it.
                Looper.prepare();
                lockManager = new LockManager(Activity_SearchMyDevice.this, 30, true, lockSn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {
                    @Override
                    public void updateDevicesList(List<LockerModel> lockerModels) {
                        // Each call with a non-empty list takes element 0 as the lock and
                        // connects. An empty list is ignored.
                        if (lockerModels.size()>0){
                            lockerModel=lockerModels.get(0);
                            lockMacAddress = lockerModel.getMacAddress();
                            lockManager.setLockerModel(lockerModel);
                            lockManager.connectDevice(connectCallBack);
                        }
                    }
                    @Override
                    public void onSearchStopped(List<LockerModel> lockerModels) {
                        LogUtils.d(TAG,"onSearchStopped");
                    }
                });
            }
        }).start();
    }

    /**
     * Connect result for both lookup paths; on success the chain moves on to reading the
     * advertising code.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {
        @Override
        public void onSuccess(int i) {
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int i) {
            // Cancels the 15-second timeout, so neither its toast nor its dialog dismissal will
            // run. The opening dialog is dismissed here instead.
            stopTimer1();
            if (dialog!=null){
                dialog.dismiss();
            }
        }
    };


}
