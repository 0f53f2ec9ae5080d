/*
 * Shows one gateway device: its name, online state, child devices, a row of up to eight menu slots
 * and a door-sensor state that is refreshed on a timer. The device and its menu, feature and
 * command-parameter lists arrive as Intent extras. onCreate binds the views, and initView then
 * reads the extras, opens the local database and lays out the menu slots. Each onResume requests
 * the device detail (tag "123"), whose reply fills the header and child list and starts a timer
 * that requests the door state (tag "130") every three seconds until onPause. refreshView also
 * requests the full menu and feature set (tag "666"), whose reply is written to four local SQLite
 * tables on a worker thread; networkCodeSuccessDealWithModel handles all three replies by
 * branching on the tag string.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.ChildDeviceAdapter;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.GatewayMessageApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The enable flags below are read by the click listeners only when a slot is tapped, so a slot
 * does nothing unless its flag was set while the slots were laid out.
 */
public class Activity_GatewayManager extends ZBaseActivity {
    private Mydevice device;
    private String sn, lockSn;
    private RecyclerView recyclerView;
    /**
     * Child devices from the latest "123" reply; replaced, together with the adapter, on each
     * reply.
     */
    private List<DeviceDetailInfoApi.childDeviceEntity1> list;
    private ChildDeviceAdapter adapter;
    private String snName;
    /**
     * Door-sensor switch and delay from the device detail, both 0 until the first "123" reply; the
     * door row shows open or closed only when magnet is 1 and magnetTime is above 0, and both are
     * forwarded to the sensing settings screen.
     */
    private int magnet, magnetTime;
    /**
     * isEnableSet comes from permission "7" in onCreate and is passed on to the member list
     * screen; the menu flags are set while detailmenusInitialize lays out the slots.
     */
    private boolean isEnableSet = false, isEnableFinger = false, isEnablePwd = false, isEnableSense = false, isEnableMemberManage = false, isEnableRecord = false, isEnableSettings = false;
    /**
     * 0 selects the offline icon; any other value counts as online.
     */
    private int online;
    /**
     * Menu entries, searched by code in detailmenusInitialize to find each slot's label.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    private SQLiteDatabase db, db1;
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    private List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();
    /**
     * Voltage settings taken from the extras and handed on unchanged to the sensing settings
     * screen.
     */
    private String fvoltage1, fvoltage2, fvoltage3, fvoltage4;
    /**
     * Latest device detail, handed to the sensing settings screen; null until the first "123"
     * reply.
     */
    private DeviceDetailInfoApi.InfoDetail detail;
    /**
     * Door-state polling timer; startTimer creates it, and stopTimer cancels it and clears the
     * field.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * True when Utils.checkbleConfigWifi accepts the device type and versions; it shows the
     * door-state row and adds a record slot after the sensing slot.
     */
    private boolean gatewaydoorstate;
    /**
     * Set in onResume and cleared in onPause, so a detail reply that arrives while the screen is
     * hidden does not start polling.
     */
    private boolean isScreenShown;

    TextView title;
    LinearLayout back;

    private String wifissid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gateway_manager_new);
        super.onCreate(savedInstanceState);
        initUIView();
        // The caller must pass a Mydevice under "device"; sn is read from it at once and used by
        // every request on this screen.
        device = (Mydevice) getIntent().getSerializableExtra("device");
        sn = device.getSn();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(Activity_GatewayManager.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        gatewaydoorstate = false;
        if (Utils.checkbleConfigWifi(device.getDeviceType(), device.getLversionofsoft(), device.getSversionofsoft())) {
            viewgatewaydoorstate.setVisibility(View.VISIBLE);
            gatewaydoorstate = true;
        }

        // Permissions is a string of codes tested by substring; for example "27" enables both
        // member management and isEnableSet.
        if (device.getPermissions().contains("7")) {
            isEnableSet = true;
        } else {
            isEnableSet = false;
        }
        // initView must follow initUIView, because it wires listeners on the views found there and
        // fills the slots.
        initView();


        lyadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick, keyed on the add button id, filters repeated taps.
                if (!ButtonUtils.isFastDoubleClick(R.id.add)) {
                    // Only devices of type 1 open the lock picker; for other types the add button
                    // does nothing.
                    if (device.getType() == 1) {
                        Intent intent = new Intent(Activity_GatewayManager.this, Activity_ChooseConnectedLock_Gateway.class);
                        intent.putExtra("sn", sn);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    /**
     * Fixed view references; slots five to eight are looked up by id only inside
     * detailmenusInitialize.
     */
    LinearLayout caidanOne, caidanTwo, caidanThree, caidanFour;
    ImageView imgOne, imgTwo, imgThree, imgFour, img_gatewaystate;
    TextView tvOne, tvTwo, tvThree, tvFour, tv_subdevice, tv_gatewaystate;
    View subdevice, gatewaystate;
    LinearLayout viewgatewaydoorstate, lyadd;
    TextView tvgatewaydoorstate, tvgatewaydoorstateL, tvgatewaydoorupdatetime;
    ImageView imggatewaydoorstate;

    private void initUIView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);

        subdevice = findViewById(R.id.view_subdevice);
        tv_subdevice = findViewById(R.id.tv_subdevice);

        gatewaystate = findViewById(R.id.view_gatewaystate);
        tv_gatewaystate = findViewById(R.id.tv_gatewaystate);
        img_gatewaystate = findViewById(R.id.img_gatewaystate);

        caidanOne = findViewById(R.id.caidan_one);
        imgOne = findViewById(R.id.img_one);
        tvOne = findViewById(R.id.tv_one);


        caidanTwo = findViewById(R.id.caidan_two);
        imgTwo = findViewById(R.id.img_two);
        tvTwo = findViewById(R.id.tv_two);

        caidanThree = findViewById(R.id.caidan_three);
        imgThree = findViewById(R.id.img_three);
        tvThree = findViewById(R.id.tv_three);

        caidanFour = findViewById(R.id.caidan_four);
        imgFour = findViewById(R.id.img_four);
        tvFour = findViewById(R.id.tv_four);

        viewgatewaydoorstate = findViewById(R.id.view_gatewaydoorstate);
        lyadd = findViewById(R.id.add);
        tvgatewaydoorstate = findViewById(R.id.tv_gatewaydoorstate);
        tvgatewaydoorstateL = findViewById(R.id.tv_gatewaydoorstateL);
        tvgatewaydoorupdatetime = findViewById(R.id.tv_gatewaydoorupdatetime);
        imggatewaydoorstate = findViewById(R.id.img_gatewaydoorstate);

    }

    /**
     * Reads every list the previous screen passed; when the menu code list is absent the screen
     * closes at once instead of laying out slots.
     */
    private void initView() {

        // The unchecked casts assume the caller put lists of these element types; a missing extra
        // leaves the field null.
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");
        fvoltage1 = getIntent().getStringExtra("fvoltage1");
        fvoltage2 = getIntent().getStringExtra("fvoltage2");
        fvoltage3 = getIntent().getStringExtra("fvoltage3");
        fvoltage4 = getIntent().getStringExtra("fvoltage4");
        // db1 and db stay open for the life of the activity and are closed in onDestroy.
        DBOpenHelper helper = new DBOpenHelper(this);
        db1 = helper.getReadableDatabase();
        db = helper.getWritableDatabase();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (listCaidanCode == null) {
            finish();
        } else {
            refreshView();
        }


    }

    /**
     * Starts the "666" request for the full menu data, shows the gateway-state row for menu code
     * "5012" and the child-device row for feature code "3001", then fills the menu slots from the
     * codes already held.
     */
    private void refreshView() {
        AllDeviceInfoApi api = AllDeviceInfoApi.getAllDeviceInfo(this, sn);
        api.setTag("666");
        ApiClient.getRequestNoCache(this, api);
        if (listCaidanCode != null && listCaidanCode.contains("5012")) {
            gatewaystate.setVisibility(View.VISIBLE);
        }
        if (listGongnengCode != null && listGongnengCode.contains("3001")) {
            subdevice.setVisibility(View.VISIBLE);
        }

        // The three arrays are parallel: index n gives the icon, label and container of slot n, so
        // they must keep the same length and order.
        int[] imgs = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight};
        int[] tvs = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        int[] lys = {R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four, R.id.caidan_five, R.id.caidan_six, R.id.caidan_seven, R.id.caidan_eight};

        detailmenusInitialize(listCaidanCode, imgs, tvs, lys, device.getPermissions());
    }

    /**
     * Keeps only the codes that start with "3" and gives each recognised one the next free slot.
     * Example: codes "3002", "5012", "3003", "3004" with gatewaydoorstate true keep "3002", "3003"
     * and "3004", which take slots 0, 1 and 2, and the record entry takes slot 3.
     */
    private void detailmenusInitialize(List<String> detailmenus, int[] imgs, int[] tvs, int[] lys, String permissions) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < detailmenus.size(); i++) {
            if (detailmenus.get(i).startsWith("3")) {
                list.add(detailmenus.get(i));
            }
        }

        // index of the next free menu slot
        int linen = 0;

        // This handle is opened separately and closed in the finally block.
        SQLiteDatabase db = new DBOpenHelper(this).getWritableDatabase();
        try {
            // linen, not i, picks the slot, so a kept code other than 3002, 3003 or 3004 takes no
            // slot and the next code reuses the same views. Past eight filled slots the array
            // lookup throws, the catch logs it, and the remaining codes get no slot.
            for (int i = 0; i < list.size(); i++) {
                ImageView img = findViewById(imgs[linen]);
                TextView tv = findViewById(tvs[linen]);
                LinearLayout ly = findViewById(lys[linen]);
                String des = "";
                // The label is the description of the first menu entry with the same code; it
                // stays empty when no entry matches.
                for (AllDeviceInfoApi.AlldevicemenussEntity entity : listCaidan) {
                    if (entity.getFcode().equals(list.get(i))) {
                        des = entity.getFdescription();
                        break;
                    }
                }

                //成员信息
                if (list.get(i).equals("3002")) {
                    tv.setText(des);
                    // Member management is enabled only with permission "2" and when
                    // isNetworkAvailable reports a connection; otherwise the off icon is shown and
                    // the flag stays false.
                    if (permissions.contains("2") && isNetworkAvailable(this)) {
                        img.setImageDrawable(getResources().getDrawable(R.drawable.membersmanagement));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableMemberManage = true;
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.members_management_off));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                    }

                    // The listener is set in both cases; the flag is checked on tap, so a disabled
                    // slot ignores taps.
                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (isEnableMemberManage) {
                                    Intent intent = new Intent(Activity_GatewayManager.this, Activity_GMemberList.class);
                                    intent.putExtra("lockType", device.getDeviceType());
                                    intent.putExtra("lockSn", device.getSn());
                                    intent.putExtra("landlordId", device.getLandlordId());
                                    intent.putExtra("isEnableFinger", isEnableFinger);
                                    intent.putExtra("isEnableSet", isEnableSet);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    // linen moves on only after a slot is filled, so it always equals the number
                    // of slots used so far.
                    linen++;
                    ly.setVisibility(View.VISIBLE);
                } else if (list.get(i).equals("3003")) {//设置
                    tv.setText(des);
                    // Settings open for the landlord of the device, matched by user id, or for
                    // holders of permission "7", and in either case only with a network
                    // connection.
                    if ((device.getLandlordId().equals(PreferenceHelper.getUserId()) || permissions.contains("7")) && isNetworkAvailable(this)) {
                        img.setImageDrawable(getDrawable(R.drawable.opensetting));
                        isEnableSettings = true;
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.open_setting_off));
                        isEnableSettings = false;
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                    }

                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (isEnableSettings) {
                                    Intent intent = new Intent(Activity_GatewayManager.this, Activity_SetDevice.class);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("mydevice", device);

                                    // onActivityResult matches request code 999 and closes this
                                    // screen when the settings screen returns any data.
                                    startActivityForResult(intent, 999);
                                }

                            }
                        }
                    });
                    linen++;
                    ly.setVisibility(View.VISIBLE);
                } else if (list.get(i).equals("3004")) {//感应设置
                    tv.setText(des);
                    // Sensing settings depend only on network availability, not on permissions.
                    if (isNetworkAvailable(this)) {
                        img.setImageDrawable(getDrawable(R.drawable.magnetset_on));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableSense = true;
                    } else {
                        img.setImageDrawable(getDrawable(R.drawable.magnetset_off));
                        tv.setTextColor(getResources().getColor(R.color.textDisableColor));
                    }

                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (isEnableSense) {
                                    Intent intent = new Intent(Activity_GatewayManager.this, Activity_SetGatewayMagnet.class);
                                    intent.putExtra("deviceType", device.getDeviceType());
                                    intent.putExtra("lockSn", lockSn);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("snInfo", device.getNewSninfo());
                                    intent.putExtra("appKey", device.getAppKey());
                                    intent.putExtra("magnet", magnet);
                                    intent.putExtra("magnetTime", magnetTime);
                                    intent.putExtra("device", device);
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                                    intent.putExtra("fvoltage1", fvoltage1);
                                    intent.putExtra("fvoltage2", fvoltage2);
                                    intent.putExtra("fvoltage3", fvoltage3);
                                    intent.putExtra("fvoltage4", fvoltage4);
                                    intent.putExtra("detail", detail);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    linen++;
                    ly.setVisibility(View.VISIBLE);
                    // On gateways with door-state support, a record slot follows the sensing slot;
                    // it takes the next index and is always enabled.
                    if (gatewaydoorstate) {
                        tv = findViewById(tvs[linen]);
                        ly = findViewById(lys[linen]);
                        img = findViewById(imgs[linen]);
                        tv.setText(getResources().getString(R.string.act_room_detail_record_title));
                        img.setImageDrawable(getResources().getDrawable(R.drawable.openrecord));
                        tv.setTextColor(getResources().getColor(R.color.textColorMain));
                        isEnableRecord = true;
                        ly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    if (isEnableRecord) {
                                        Intent intent = new Intent(Activity_GatewayManager.this, Activity_GateWaySenserRecord.class);
                                        intent.putExtra("lockSn", sn);
                                        intent.putExtra("lockName", device.getSnName());
                                        intent.putExtra("listCaidan", (Serializable) listCaidan);
                                        intent.putExtra("listGongneng", (Serializable) listGongneng);
                                        intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                        intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                        intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                                        intent.putExtra("mydevice", device);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        ly.setVisibility(View.VISIBLE);
                        linen++;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (db.isOpen()) {
                db.close();
            }

        }
    }

    /**
     * Runs on each onResume; the reply to tag "123" refreshes the header and child list and starts
     * the door-state timer.
     */
    @Override
    protected void loadData() {
        super.loadData();
        DeviceDetailInfoApi api = DeviceDetailInfoApi.getDeviceDetailInfo(this, sn);
        api.setTag("123");
        ApiClient.getRequestNoCache(this, api);
    }

    /**
     * Called from the timer thread every three seconds; the reply comes back with tag "130".
     */
    private void getgatewaydoorstate() {
        GatewayMessageApi api = GatewayMessageApi.getGatewayMessage(this, sn);
        api.setTag("130");
        ApiClient.getRequestNoCache(this, api);
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object target, String tag, int code) {
        super.networkCodeSuccessDealWithModel(target, tag, code);
        if (tag != null && !TextUtils.isEmpty(tag)) {
            if (tag.equals("123")) {
                Log.i(TAG, "snName2:" + snName);
                detail = DeviceDetailInfoApi.getModelFromNet(target);
                list = detail.getChildDevicelist1();
                snName = detail.getName();
                wifissid = detail.getWifissid();
                // online, magnet and magnetTime are parsed with Integer.parseInt, so each field
                // must hold a plain integer string.
                online = Integer.parseInt(detail.getOnline());
                title.setText(snName);
                magnet = Integer.parseInt(detail.getMagnet());
                magnetTime = Integer.parseInt(detail.getMagnetTime());
                // Only the icon differs between offline and online; both branches set the same
                // label.
                if (online == 0) {
                    img_gatewaystate.setImageDrawable(getResources().getDrawable(R.drawable.gateway_noonline));
                    tv_gatewaystate.setText(getResources().getString(R.string.two_170));
                } else {
                    img_gatewaystate.setImageDrawable(getResources().getDrawable(R.drawable.gateway_online));
                    tv_gatewaystate.setText(getResources().getString(R.string.two_170));
                }
                // A new adapter is built on every reply, so the list shows the latest child
                // devices and online value.
                adapter = new ChildDeviceAdapter(Activity_GatewayManager.this, sn, list, device.getType(), online);
                recyclerView.setAdapter(adapter);

                // An empty child list switches the page to its empty-data state.
                if (list.size() > 0) {
                    showContent();
                } else {
                    showEmptyData();
                }
                // Polling starts only after the detail reply, so magnet and magnetTime are known
                // before the first door state is shown; startTimer does nothing while the screen
                // is hidden.
                startTimer();
            } else if (tag.equals("130")) {
                GatewayMessageApi.GatewayMessage gatewayMessage = GatewayMessageApi.getModelFromNet(target);
                // A null message leaves the door row unchanged.
                if (gatewayMessage != null) {
                    imggatewaydoorstate.setVisibility(View.VISIBLE);
                    // The sensor counts as on only when magnet is 1 and magnetTime is positive;
                    // then fstate 1 shows open, fstate 2 shows closed, and any other value clears
                    // the row and hides the icon. With magnet 0 or magnetTime 0, the no-door text
                    // is shown instead.
                    if (magnet == 1 && magnetTime > 0) {
                        if (gatewayMessage.getFstate() == 1) {
                            tvgatewaydoorstate.setText(R.string.Lgatewaydooropen);
                            tvgatewaydoorupdatetime.setText(DataFactory.getDateWithFormat(this, "" + gatewayMessage.getFtime()));
                            imggatewaydoorstate.setImageDrawable(getResources().getDrawable(R.drawable.dooropen));
                        } else if (gatewayMessage.getFstate() == 2) {
                            tvgatewaydoorstate.setText(R.string.Lgatewaydoorclose);
                            tvgatewaydoorupdatetime.setText(DataFactory.getDateWithFormat(this, "" + gatewayMessage.getFtime()));
                            imggatewaydoorstate.setImageDrawable(getResources().getDrawable(R.drawable.doorclose));
                        } else {
                            tvgatewaydoorstate.setText("");
                            tvgatewaydoorupdatetime.setText("");
                            imggatewaydoorstate.setVisibility(View.GONE);
                        }
                    } else {

                        tvgatewaydoorstate.setText(R.string.Lgatewaynodoor);
                        tvgatewaydoorupdatetime.setText("");
                        imggatewaydoorstate.setVisibility(View.GONE);
                    }
                }
            } else if (tag.equals("666")) {
                // This local detail is the full device info reply, separate from the detail field;
                // its lists replace the fields that later menu clicks pass on.
                AllDeviceInfoApi.InfoDetail detail = AllDeviceInfoApi.getModelFromNet(target);
                listGongneng = detail.getDevicefeatures();//功能列表
                listCaidan = detail.getDevicemenus();//菜单列表
                listGongnengCode = detail.getDevicefeaturescode();//功能列表code
                listCaidanCode = detail.getDevicemenuscode();//菜单列表

                listAllCommandParams = detail.getCommandParams();

                // Rewrites the local cache for this serial number on a worker thread. For each
                // table, the rows for this fsn are deleted and then one row is inserted per entry,
                // so rows for other devices are untouched.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SQLiteDatabase database = new DBOpenHelper(Activity_GatewayManager.this).getWritableDatabase();
                        database.execSQL("delete from t_virtualdeviceFeatures where fsn = ?", new Object[]{device.getSn()});
                        for (AllDeviceInfoApi.AlldevicefeaturesEntity entity : listGongneng) {
                            Object[] values = {device.getSn(), entity.getFvirtualDeviceId(), entity.getFcode(), entity.getFcommandCode(), entity.getFcommandVersion(), entity.getFstate(), entity.getFdescription()};
                            String sql = "INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)";
                            database.execSQL(sql, values);
                        }

                        database.execSQL("delete from t_virtualdeviceMenus where fsn = ?", new Object[]{device.getSn()});

                        for (AllDeviceInfoApi.AlldevicemenussEntity entity : listCaidan) {
                            Object[] values = {device.getSn(), entity.getFvirtualDeviceId(), entity.getFcode(), entity.getFcommandCode(), entity.getFcommandVersion(), entity.getFstate(), entity.getFdescription(), entity.getFpic(), entity.getFmenuPriority()};
                            String sql = "INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)";
                            database.execSQL(sql, values);
                        }

                        //二级指令参数表
                        database.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?", new Object[]{device.getSn()});
                        for (AllDeviceInfoApi.AllCommandParamsEntity entity : listAllCommandParams) {
                            Object[] values = {device.getSn(), entity.getFvirtualDeviceId(), entity.getFcommandcode(), entity.getFminValue(),
                                    entity.getFmaxValue(), entity.getFdefaultValue(), entity.getFdescription(), entity.getFstate()};
                            String sql = "INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?)";
                            database.execSQL(sql, values);
                        }

                        // The voltage table keeps one row per serial number, filled from this
                        // reply rather than from the Intent extras.
                        database.execSQL("delete from t_allvoltagecfg where fsn = ? ", new Object[]{device.getSn()});
                        String sql = "INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)";
                        database.execSQL(sql, new Object[]{device.getSn(), detail.getFvoltage1(), detail.getFvoltage2(), detail.getFvoltage3(), detail.getFvoltage4()});

                        // This handle is opened and closed inside the thread and does not affect
                        // db or db1.
                        database.close();
                    }
                }).start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request, code 999, returning non-null data closes this screen with
        // RESULT_OK; a settings screen that returns no data leaves this one open.
        if (requestCode == 999 && data != null) {
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before loadData, so the detail reply is able to start the timer.
        isScreenShown = true;
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isScreenShown = false;
        // Polling stops whenever the screen leaves the foreground; onResume restarts it through
        // loadData.
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancels polling and closes both handles opened in initView before the base class tears
        // down.
        stopTimer();
        if (db != null && db.isOpen()) {
            db.close();
        }
        if (db1 != null && db1.isOpen()) {
            db1.close();
        }
        super.onDestroy();
    }

    private void startTimer() {
        // Replaces any running timer, so repeated detail replies never leave two timers polling.
        stopTimer();
        if (!isScreenShown) {
            return;
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    getgatewaydoorstate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first request runs immediately, then every 3000 ms, on the Timer's own background
        // thread.
        timer.schedule(task, 0, 3000);
    }

    /**
     * Does nothing when no timer exists; clearing the field lets startTimer build a new Timer,
     * since a cancelled Timer cannot be scheduled again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
