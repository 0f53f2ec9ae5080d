/*
 * Filters a device list passed in by the caller as the user types, and opens the chosen device's
 * detail screen or its rename screen. Each text change builds a new AirDevicesAdapter over the
 * matches. A click notifies the server, then takes one of two paths. If a marker row for the
 * serial exists in SQLite, getlocalData loads the cached menus, features and voltages. Otherwise a
 * request tagged "666" is sent, and its reply in networkCodeSuccessDealWithModel marks the serial
 * as cached, opens the detail screen and rewrites the cache on a background thread. lock1 and the
 * four list fields carry the clicked device's state between these steps.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.AirDevicesAdapter;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter;
import com.zalrozo.airbnk_guest.models.Airdevice;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_SearchAirDevice extends ZBaseActivity {


    /**
     * Replaced in onCreate by the "list" extra; every query filters this list.
     */
    private List<Airdevice> list = new ArrayList<>();
    private AirDevicesAdapter adapter;
    SearchView searchView;
    RecyclerView recyclerView;

    /**
     * Menu and feature entries of the last opened device, each with a code list at the same
     * positions; filled from the cache by getlocalData or replaced wholesale by a network reply.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();


    /**
     * Device last clicked. The network reply is matched only by its tag, so its handler reads the
     * serial from here.
     */
    private Airdevice lock1;

    /**
     * Voltages handed to the detail screen on the cached path. They start at "0", and getlocalData
     * overwrites them only when a voltage row exists, so otherwise they keep the last loaded
     * values.
     */
    private String fvoltage1 = "0";
    private String fvoltage2 = "0";
    private String fvoltage3 = "0";
    private String fvoltage4 = "0";
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_devicessearch);
        super.onCreate(savedInstanceState);
        initUIView();
        getWindow().setEnterTransition(new Fade().setDuration(500));
        getWindow().setExitTransition(new Fade().setDuration(500));
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; results appear only once the query text changes and an AirDevicesAdapter
        // replaces this one.
        MyDevicesAdapter adapter = new MyDevicesAdapter(this, new ArrayList<>());
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        // Unchecked cast of the caller's serialized device list, which queryDevice reads on every
        // keystroke.
        list = (List<Airdevice>) getIntent().getSerializableExtra("list");
        initView();


    }

    private void initUIView() {
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.recyclerView);
        img_back = findViewById(R.id.img_back);
    }


    private void initView() {


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // Expanding the view and taking focus lets typing start at once without a tap on the icon.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard and drops focus, because filtering already
                // happened in onQueryTextChange; returning true marks the submit as handled.
                Log.d(TAG, "onQueryTextChange = " + query);
                if (searchView != null) {
                    // 得到输入管理对象
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // 强制不显示键盘
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    // 清除焦点，不显示键盘
                    searchView.clearFocus();
                }


                return true;
            }


            @Override
            public boolean onQueryTextChange(String newText) {

                Log.d(TAG, "onQueryTextChange = " + newText + ";" + list.size());
                // A new adapter is built on each change from the filtered list and the network
                // state at that moment, replacing both the field and the adapter shown.
                adapter = new AirDevicesAdapter(Activity_SearchAirDevice.this, queryDevice(list, newText), isNetworkAvailable(Activity_SearchAirDevice.this));
                adapter.setsubClickListener(new AirDevicesAdapter.SubClickListener() {
                    @Override
                    public void startAirdevicedetailActivity(Airdevice lock) {

                        // The server is notified of every click, whether or not the details are
                        // cached.
                        ApiClient.postRequestNoCache(null, OperatorApi.noticeAfterClick(Activity_SearchAirDevice.this, lock.getSn(), 2, lock.getGuestId(), lock.getInviteRecordId()));


                        lock1 = lock;
                        DBOpenHelper dbOpenHelper1 = new DBOpenHelper(Activity_SearchAirDevice.this);
                        SQLiteDatabase db = dbOpenHelper1.getWritableDatabase();
                        // A row for the serial here marks that its menus, features and voltages
                        // were cached by an earlier network reply.
                        Cursor cursor0 = db.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});

                        if (cursor0.getCount() > 0) {
                            getlocalData(lock);

                            // The detail screen opens only when the feature codes contain "1005";
                            // otherwise the click does nothing more on this path.
                            if (listGongnengCode != null && listGongnengCode.contains("1005")) {
                                Intent intent = new Intent(Activity_SearchAirDevice.this, Activity_AirdeviceDetail.class);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                                // The network flag reflects the current connection on this cached path.
                                intent.putExtra("network", isNetworkAvailable(Activity_SearchAirDevice.this));//是否有网
                                intent.putExtra("lock", lock);

                                intent.putExtra("fvoltage1", fvoltage1);
                                intent.putExtra("fvoltage2", fvoltage2);
                                intent.putExtra("fvoltage3", fvoltage3);
                                intent.putExtra("fvoltage4", fvoltage4);

                                startActivity(intent);
                            }


                        } else {
                            // Uncached details need the network. The request is tagged "666" so
                            // networkCodeSuccessDealWithModel can recognise its reply, and offline
                            // the user only gets a toast.
                            if (isNetworkAvailable(Activity_SearchAirDevice.this)) {
                                AllDeviceInfoApi api = AllDeviceInfoApi.getAllDeviceInfo(Activity_SearchAirDevice.this, lock.getSn());//请求网络数据
                                api.setTag("666");
                                ApiClient.getRequestNoCache(Activity_SearchAirDevice.this, api);
                            } else {
                                XToastUtil.showToast(Activity_SearchAirDevice.this, getResources().getString(R.string.two_196));
                            }
                        }

                        // Closed after getlocalData, which opens and closes its own database
                        // handle.
                        cursor0.close();
                        db.close();
                    }

                    @Override
                    public void startChangeNoteName(Airdevice lock) {
                        Intent intent = new Intent(Activity_SearchAirDevice.this, Activity_ChangeSharedLockName.class);
                        intent.putExtra("lockSn", lock.getSn());
                        intent.putExtra("mark", 2);
                        intent.putExtra("guestId", lock.getGuestId());
                        intent.putExtra("lockName", lock.getSnName());
                        // Request code 666 routes the rename result to onActivityResult.
                        startActivityForResult(intent, 666);
                    }
                });
                recyclerView.setAdapter(adapter);
                return true;
            }
        });
    }

    private List<Airdevice> queryDevice(List<Airdevice> al, String newText) {
        List<Airdevice> temp = new ArrayList<>();
        // Empty text returns an empty list rather than every device, so clearing the box clears
        // the results. Serial matching is case-sensitive, while name and landlord matching ignore
        // case: "ab" matches a device named "Lab" but not one whose only match is the serial
        // "AB12".
        if (!newText.equals("")) {
            for (int i = 0; i < al.size(); i++) {
                if (al.get(i).getSn().contains(newText) || al.get(i).getSnName().toLowerCase().contains(newText.toLowerCase()) || al.get(i).getLandlordName().toLowerCase().contains(newText.toLowerCase())) {
                    temp.add(al.get(i));
                }
            }
        }
        return temp;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 666:
                // Any returned data ends the search with RESULT_OK and an Intent naming
                // MainActivity; a null result leaves the screen open.
                if (data != null) {
                    setResult(RESULT_OK, new Intent(Activity_SearchAirDevice.this, MainActivity.class));
                    finish();
                }
                break;
        }
    }


    public void getlocalData(Airdevice lock) {


        // Cleared first so entries of a previously opened device never mix with this one.
        listCaidan.clear();
        listGongneng.clear();
        listCaidanCode.clear();
        listGongnengCode.clear();


        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        try {
            /**菜单*/
            Cursor Cursor = db.rawQuery("SELECT * FROM t_virtualdeviceMenus where fsn= ? and fstate = 0 order by fmenuPriority", new String[]{lock.getSn()});
            // Only menu rows with fstate 0 are read, ordered by fmenuPriority, and each code lands
            // in listCaidanCode at the same index as its entity.
            while (Cursor.moveToNext()) {

                int fid = Cursor.getInt(Cursor.getColumnIndex("fid"));
                String fvirtualDeviceId = Cursor.getString(Cursor.getColumnIndex("fvirtualDeviceId"));
                String fcode = Cursor.getString(Cursor.getColumnIndex("fcode"));

                String fcommandcode = Cursor.getString(Cursor.getColumnIndex("fcommandCode"));
                String fcommandVersion = Cursor.getString(Cursor.getColumnIndex("fcommandVersion"));
                int fstate = Cursor.getInt(Cursor.getColumnIndex("fstate"));
                String fdescription = Cursor.getString(Cursor.getColumnIndex("fdescription"));
                String fpic = Cursor.getString(Cursor.getColumnIndex("fpic"));
                String fmenuPriority = Cursor.getString(Cursor.getColumnIndex("fmenuPriority"));


                AllDeviceInfoApi.AlldevicemenussEntity alldevicemenussEntity;
                alldevicemenussEntity = new AllDeviceInfoApi.AlldevicemenussEntity(fid, fvirtualDeviceId, fcode, fcommandcode, fcommandVersion, fmenuPriority, fdescription, fpic, fstate);
                listCaidan.add(alldevicemenussEntity);
                listCaidanCode.add(fcode);
            }
            Cursor.close();


            /**特性*/
            Cursor cursor1 = db.rawQuery("SELECT * FROM t_virtualdeviceFeatures where fsn= ? and fstate = 0 order by fcode", new String[]{lock.getSn()});
            // Feature rows with fstate 0, ordered by fcode; listGongnengCode is the list the
            // "1005" check searches.
            while (cursor1.moveToNext()) {

                int fid = cursor1.getInt(cursor1.getColumnIndex("fid"));
                String fvirtualDeviceId = cursor1.getString(cursor1.getColumnIndex("fvirtualDeviceId"));
                String fcode = cursor1.getString(cursor1.getColumnIndex("fcode"));
                String fcommandcode = cursor1.getString(cursor1.getColumnIndex("fcommandCode"));
                String fcommandVersion = cursor1.getString(cursor1.getColumnIndex("fcommandVersion"));

                int fstate = cursor1.getInt(cursor1.getColumnIndex("fstate"));
                String fdescription = cursor1.getString(cursor1.getColumnIndex("fdescription"));


                AllDeviceInfoApi.AlldevicefeaturesEntity alldevicefeaturesEntity;
                alldevicefeaturesEntity = new AllDeviceInfoApi.AlldevicefeaturesEntity(fid, fvirtualDeviceId, fcode, fcommandcode, fcommandVersion, fdescription, fstate);
                listGongneng.add(alldevicefeaturesEntity);

                listGongnengCode.add(fcode);
            }
            cursor1.close();

            /**电压*/
            Cursor cursor3 = db.rawQuery("SELECT * FROM t_allvoltagecfg where fsn= ?", new String[]{lock.getSn()});
            // Only the first voltage row for the serial is used.
            if (cursor3.moveToNext()) {
                fvoltage1 = cursor3.getString(cursor3.getColumnIndex("fvoltage1"));
                fvoltage2 = cursor3.getString(cursor3.getColumnIndex("fvoltage2"));
                fvoltage3 = cursor3.getString(cursor3.getColumnIndex("fvoltage3"));
                fvoltage4 = cursor3.getString(cursor3.getColumnIndex("fvoltage4"));
            }
            cursor3.close();

        } catch (Exception e) {
            // Any failure is logged and swallowed, leaving the lists with whatever rows were read
            // before it; the finally block closes the database either way.
            Log.e(TAG, e.getMessage());
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object response, String tag, int all) {
        super.networkCodeSuccessDealWithModel(response, tag, all);
        if (tag != null) {
            switch (tag) {
                // Handles the reply to the request sent from the click handler, where lock1 was
                // set to the clicked device.
                case "666":

                    DBOpenHelper dbOpenHelper3 = new DBOpenHelper(Activity_SearchAirDevice.this);

                    SQLiteDatabase db3 = dbOpenHelper3.getWritableDatabase();
                    // Delete then insert keeps one marker row per serial, so the next click on
                    // this device takes the cached path.
                    db3.execSQL("delete from t_intodevicedetail where fsn = ?", new String[]{lock1.getSn()});
                    db3.execSQL("insert into t_intodevicedetail(fsn) values (?)", new String[]{lock1.getSn()});
                    db3.close();

                    AllDeviceInfoApi.InfoDetail model = AllDeviceInfoApi.getModelFromNet(response);

                    // The fields are replaced by the model's lists, so listGongnengCode may be
                    // null here, which the check below allows for.
                    listGongneng = model.getDevicefeatures();
                    listCaidan = model.getDevicemenus();
                    listGongnengCode = model.getDevicefeaturescode();
                    listCaidanCode = model.getDevicemenuscode();
                    List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = model.getCommandParams();


                    if (listGongnengCode != null && listGongnengCode.contains("1005")) {
                        Intent intent = new Intent(Activity_SearchAirDevice.this, Activity_AirdeviceDetail.class);
                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);

                        // This path only runs after a successful network reply, so the flag is
                        // true, and the voltages come straight from the model instead of the
                        // fields.
                        intent.putExtra("network", true);//是否有网
                        intent.putExtra("lock", lock1);

                        intent.putExtra("fvoltage1", model.getFvoltage1()
                        );
                        intent.putExtra("fvoltage2", model.getFvoltage2());
                        intent.putExtra("fvoltage3", model.getFvoltage3());
                        intent.putExtra("fvoltage4", model.getFvoltage4());


                        startActivity(intent);
                    }

                    // The cache is written on a background thread after the detail screen has been
                    // started. The thread uses the serial and copies of the lists taken when it is
                    // created.
                    final String sn = lock1.getSn();
                    final List<AllDeviceInfoApi.AlldevicefeaturesEntity> features = new ArrayList<>(listGongneng);
                    final List<AllDeviceInfoApi.AlldevicemenussEntity> menus = new ArrayList<>(listCaidan);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DBOpenHelper dbOpenHelper3 = new DBOpenHelper(Activity_SearchAirDevice.this);

                            SQLiteDatabase db3 = dbOpenHelper3.getWritableDatabase();
                            // Each table is rewritten for this serial by deleting its rows and
                            // inserting the fresh ones, so the cache mirrors the latest reply
                            // rather than accumulating entries.
                            db3.execSQL("delete from t_virtualdeviceFeatures where fsn = ?", new Object[]{sn});
                            for (AllDeviceInfoApi.AlldevicefeaturesEntity jrrSub : features) {
                                Object[] args = {
                                        sn, jrrSub.getFvirtualDeviceId(), jrrSub.getFcode(),
                                        jrrSub.getFcommandCode(), jrrSub.getFcommandVersion(), jrrSub.getFstate(), jrrSub.getFdescription()
                                };
                                db3.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)", args);
                            }


                            db3.execSQL("delete from t_virtualdeviceMenus where fsn = ?", new Object[]{sn});
                            for (AllDeviceInfoApi.AlldevicemenussEntity jrrSub : menus) {
                                Object[] args = {
                                        sn, jrrSub.getFvirtualDeviceId(), jrrSub.getFcode(),
                                        jrrSub.getFcommandCode(), jrrSub.getFcommandVersion(), jrrSub.getFstate(), jrrSub.getFdescription(), jrrSub.getFpic(), jrrSub.getFmenuPriority()
                                };
                                db3.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)", args);
                            }


                            db3.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?", new Object[]{sn});
                            // Command parameters are only cached here; they are not passed to the
                            // detail screen.
                            for (AllDeviceInfoApi.AllCommandParamsEntity jrrSub : listAllCommandParams) {
                                Object[] args = {
                                        sn, jrrSub.getFvirtualDeviceId(), jrrSub.getFcommandcode(), jrrSub.getFparamcode(),
                                        jrrSub.getFminValue(), jrrSub.getFmaxValue(), jrrSub.getFdefaultValue(), jrrSub.getFdescription(), jrrSub.getFstate()
                                };
                                db3.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)", args);
                            }


                            // One voltage row per serial, matching the single row getlocalData
                            // reads.
                            db3.execSQL("delete from t_allvoltagecfg where fsn = ? ", new Object[]{sn});
                            db3.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)", new Object[]{sn, model.getFvoltage1()
                                    , model.getFvoltage2(), model.getFvoltage3(), model.getFvoltage4()});

                            db3.close();
                        }
                    }).start();

                    break;
            }
        }


    }
}
