/*
 * Shows the settings screen for one lock, identified by the "sn" extra, and runs the actions
 * behind its rows. On opening it requests the device detail from the server (tag "112"). That
 * reply derives the binding and manufacture keys and fills up to eleven menu rows, plus a delete
 * button, from the menu codes passed in the intent. Row taps open other screens, send server
 * requests or start a Bluetooth session: search() restores or scans for the lock model, connects,
 * asks for advertising data, then sends one command per queued code and reports each lock reply to
 * the server. Server replies come back through networkCodeSuccessDealWithModel keyed by tag, two
 * 30-second timers act as timeouts, and a "111" reply removes the lock's local rows and closes the
 * screen.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.DeviceDetailInfoApi;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sninfoUtils.BaseUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.blellib.LockManager;
import com.zalrozo.blellib.bluetooth.ClientManager;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TAG, loadData and handleEvent come from ZBaseActivity. Requests are sent through ApiClient with
 * a string tag, and the same tag picks the branch that handles the reply.
 */
public class Activity_SetDevice extends ZBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initUIView and initView run, since both look up its views
        // with findViewById.
        setContentView(R.layout.activity_lock_set);
        super.onCreate(savedInstanceState);
        initUIView();
        // Lets the layout draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // initView reads the intent extras and starts the detail request, so the menu rows stay
        // unfilled until that reply arrives.
        initView();
    }
    /**
     * Binds only the views that exist whatever the menu codes are: the back bar, the delete bar
     * and its button. The menu row views are looked up later, slot by slot, in
     * detailmenusInitialize.
     */
    private void initUIView() {
        back = (LinearLayout)findViewById(R.id.back);
        delete = (LinearLayout)findViewById(R.id.delete);
        btn_delete = (Button)findViewById(R.id.btn_delete);
    }

    LinearLayout back;
    LinearLayout delete;
    Button btn_delete;
    /**
     * Menu entities from the intent. Each row's title is the description of the entity whose fcode
     * matches the row's code.
     */
    private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<>();
    /**
     * Feature entities from the intent. This screen only forwards them to child screens.
     */
    private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<>();
    /**
     * Menu codes in display order. Only those starting with "5" become rows or the delete button
     * here.
     */
    private List<String> listCaidanCode = new ArrayList<>();
    private List<String> listGongnengCode = new ArrayList<>();
    /**
     * Command parameters from the intent, forwarded only to the lock configuration screen opened
     * by code 5003.
     */
    List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = new ArrayList<>();
    /**
     * Lock serial number from the "sn" extra. It keys every server request and every local table
     * query in this screen.
     */
    private String sn;
    /**
     * Readable handle opened in initView and kept open, because search() reads from it and hands
     * it to the LockManager. onDestroy closes it.
     */
    private SQLiteDatabase db;
    /**
     * Device record from the intent. Its landlord id, compared with the current user id, decides
     * the owner-only row 5006, the delete text, and whether delete removes the lock or only the
     * share.
     */
    private Mydevice mydevice;
    /**
     * Device detail from the "112" reply. It is null until that reply arrives, and the row
     * builders and click handlers read it.
     */
    private DeviceDetailInfoApi.InfoDetail infoEntity;
    /**
     * Value view of the row filled for code 5002, kept so that event 10015 can update the shown
     * name in place.
     */
    private TextView tvSnName;
    /**
     * Set once the final server delete has been sent for the current deleteLock run, so the later
     * of the "115" and "126" replies cannot send it again. deleteLock clears it for each new
     * attempt.
     */
    private boolean serverDeleteSent;

    /**
     * Casts the Serializable extras back to lists and a Mydevice. The initial empty lists are
     * replaced by whatever getSerializableExtra returns.
     */
    private void initView() {
        db = new DBOpenHelper(this).getReadableDatabase();
        sn = getIntent().getStringExtra("sn");
        listGongnengCode = (List<String>) getIntent().getSerializableExtra("listGongnengCode");
        listCaidanCode = (List<String>) getIntent().getSerializableExtra("listCaidanCode");
        listGongneng = (List<AllDeviceInfoApi.AlldevicefeaturesEntity>) getIntent().getSerializableExtra("listGongneng");
        listCaidan = (List<AllDeviceInfoApi.AlldevicemenussEntity>) getIntent().getSerializableExtra("listCaidan");
        listAllCommandParams = (List<AllDeviceInfoApi.AllCommandParamsEntity>) getIntent().getSerializableExtra("listAllCommandParams");
        mydevice = (Mydevice)getIntent().getSerializableExtra("mydevice");
        // The back bar only closes the screen. onPause then drops any Bluetooth link and cancels
        // both timers.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the "112" detail request. refreshView runs only from that reply, so no row is
        // filled before infoEntity exists.
        loadData();
    }

    /**
     * Builds five id arrays that list the same eleven row slots in order, so index k of every
     * array names the views of one row.
     */
    private void refreshView(){
        int[] imgArr = { R.id.img_red_one, R.id.img_red_two, R.id.img_red_three, R.id.img_red_four, R.id.img_red_five, R.id.img_red_six,
                R.id.img_red_seven, R.id.img_red_eight, R.id.img_red_nine, R.id.img_red_ten, R.id.img_red_eleven };
        int[] imgArr2 = { R.id.img_caidanone, R.id.img_caidantwo, R.id.img_caidanthree, R.id.img_caidanfour, R.id.img_caidanfive, R.id.img_caidansix,
                R.id.img_caidanseven, R.id.img_caidaneight, R.id.img_caidannine, R.id.img_caidanten, R.id.img_caidaneleven };
        int[] textviewArr = { R.id.title_caidanone, R.id.title_caidantwo, R.id.title_caidanthree, R.id.title_caidanfour, R.id.title_caidanfive, R.id.title_caidansix,
                R.id.title_caidanseven, R.id.title_caidaneight, R.id.title_caidannine, R.id.title_caidanten, R.id.title_caidaneleven };
        int[] tvArr = { R.id.tv_caidanone, R.id.tv_caidantwo, R.id.tv_caidanthree, R.id.tv_caidanfour, R.id.tv_caidanfive, R.id.tv_caidansix, R.id.tv_caidanseven,
                R.id.tv_caidaneight, R.id.tv_caidannine, R.id.tv_caidanten, R.id.tv_caidaneleven };
        int[] llArr = { R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four, R.id.caidan_five, R.id.caidan_six, R.id.caidan_seven,
                R.id.caidan_eight, R.id.caidan_nine, R.id.caidan_ten, R.id.caidan_eleven };

        // Argument order matters: imgArr2 goes in as imgtwoView and imgArr as imgoneView, the
        // image that most rows hide.
        detailmenusInitialize(listCaidanCode, imgArr2, tvArr, llArr, textviewArr, imgArr);
    }

    /**
     * Fills row slots from the front, in the order of the "5" codes. The local index counts filled
     * slots and shadows the field index used by the delete flow. A recognised code fills the slot
     * at index and advances it, and 5010 fills two slots. Code 5007, 5006 without landlord rights,
     * and unknown codes leave index unchanged, so the next code reuses that slot. Example: codes
     * 5001, 5007, 5010 fill slot 0 for 5001, then slots 1 and 2 for 5010.
     */
    private void detailmenusInitialize(List<String> codeList, int[] imgtwoView, int[] tvView, int[] llViewArr,
                                       int[] textviewArr, int[] imgoneView) {
        List<String> list = new ArrayList<>();
        // Codes not starting with "5" are dropped. The relative order of the rest is kept.
        for (String s : codeList) {
            if (s.startsWith("5")) {
                list.add(s);
            }
        }

        SQLiteDatabase db = new DBOpenHelper(this).getWritableDatabase();
        // Any exception stops filling at that code and is only logged, and the rows filled before
        // it stay. One example is a slot index past the eleventh entry of the arrays.
        try {
            // number of menu rows filled so far
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                // Views are looked up at the current slot before the code is checked. For codes
                // that fill nothing they are left untouched.
                ImageView imgOne = (ImageView) findViewById(imgoneView[index]);
                TextView tv = (TextView) findViewById(tvView[index]);
                TextView textView = (TextView) findViewById(textviewArr[index]);
                ImageView imgTwo = (ImageView) findViewById(imgtwoView[index]);
                LinearLayout ll = (LinearLayout) findViewById(llViewArr[index]);
                String titlestr = "";
                // Takes the description of the first menu entity whose fcode equals the code. With
                // no match the title stays empty.
                test1:
                for (AllDeviceInfoApi.AlldevicemenussEntity entity : listCaidan) {
                    // getFcode is called on each entity, so the menu list entries must carry a
                    // code.
                    if (entity.getFcode().equals(list.get(i))) {
                        titlestr = entity.getFdescription();
                        break test1;
                    }
                }
                // Display-only row: it shows the serial number from the detail, hides both images
                // and gets no click listener.
                if (list.get(i).equals("5001")) {
                    tv.setText(infoEntity.getSn());
                    textView.setText(titlestr);
                    imgTwo.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    index++;
                    ll.setVisibility(View.VISIBLE);
                } else if (list.get(i).equals("5002")) {
                    // Shows the current device name and keeps the view in tvSnName. A later event
                    // 10015 writes into this row through that field.
                    tv.setText(mydevice.getSnName());
                    tvSnName = tv;
                    textView.setText(titlestr);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every click handler here first passes the view id to
                            // ButtonUtils.isFastDoubleClick and does nothing when it returns true.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                // The rename screen gets sn, the current name and the landlord id.
                                String landldorid = mydevice.getLandlordId();
                                Intent intent = new Intent(Activity_SetDevice.this,Activity_ModifyDeviceName.class);
                                intent.putExtra("sn",sn);
                                intent.putExtra("snName", mydevice.getSnName());
                                intent.putExtra("landlordId",landldorid);
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5003")) {
                    // Opens the lock configuration screen. It forwards the detail entity, all four
                    // lists and the command parameters.
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                Intent intent = new Intent(Activity_SetDevice.this, Activity_MLockConfigSet.class);
                                intent.putExtra("infoEntity", infoEntity);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("listAllCommandParams", (Serializable) listAllCommandParams);
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5004")) {
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                // Timer1 is armed before the "155" request. If no reply arrives
                                // within 30 seconds, the loading dialog closes with a toast. The
                                // "155" reply cancels the timer and opens the Wi-Fi screen.
                                startTimer1();
                                missDialog1 = true;
                                LoadingStaticDialog.showLoadingDialog(Activity_SetDevice.this, getResources().getString(R.string.two_89));
                                OperatorApi api = OperatorApi.checkBeforSetWifimark(Activity_SetDevice.this,sn);
                                api.setTag("155");
                                ApiClient.postRequestNoCache(Activity_SetDevice.this,api);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5005")) {
                    // The first image stays visible only when upgradeType is "1", matching the
                    // click handler, which opens the upgrade screen only in that case.
                    if (!infoEntity.getUpgradeType().equals("1")){
                        imgOne.setVisibility(View.INVISIBLE);
                    }
                    textView.setText(titlestr);
                    tv.setVisibility(View.VISIBLE);
                    // Shows hardware and firmware versions joined as "B<hardware>-<firmware>". For
                    // example, hardware "2" and firmware "1.3" read "B2-1.3".
                    tv.setText("B"+infoEntity.getHardwareversion()+"-"+infoEntity.getFirmwareversion());
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                if (infoEntity.getUpgradeType().equals("1")){
                                    Intent intent = new Intent(Activity_SetDevice.this,Activity_LockUpgrade.class);
                                    intent.putExtra("isNeedUpgrade",infoEntity.getUpgradeType().equals("1"));
                                    intent.putExtra("lockSn",sn);
                                    startActivity(intent);
                                }else {
                                    // Without an upgrade only a notice dialog is shown, and its
                                    // result is ignored.
                                    DialogCommon1 inputCommonDialog = new DialogCommon1(Activity_SetDevice.this, new DialogUtils.OnResult() {
                                        @Override
                                        public void onResult(String data) {
                                            if( data == null){

                                            }else if( data.equals("22222")){

                                            }
                                        }
                                    });
                                    inputCommonDialog.setTitle(getResources().getString(R.string.dialog_tips_title));
                                    inputCommonDialog.setContent(getResources().getString(R.string.two_62));
                                    inputCommonDialog.setRightBtnTitle(getResources().getString(R.string.confirm));
                                    inputCommonDialog.show();
                                }
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5006")) {
                    // Only the landlord gets this row. For anyone else the slot's views are left
                    // alone and index stays, so the next code takes this slot.
                    if (mydevice.getLandlordId().equals(PreferenceHelper.getUserId())){
                        textView.setText(titlestr);
                        tv.setVisibility(View.INVISIBLE);
                        imgOne.setVisibility(View.INVISIBLE);
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                    DialogCommon dialogCommon = new DialogCommon(Activity_SetDevice.this, new DialogUtils.OnResult() {
                                        @Override
                                        public void onResult(String data) {
                                            // Only the "22222" result goes ahead, and a null
                                            // result does nothing. The same test gates every
                                            // DialogCommon confirmation in this file.
                                            if( data == null){
                                            }else if( data.equals("22222")){
                                                // Opens the member search with status "124" and the
                                                // lock type from the detail.
                                                Intent intent = new Intent(Activity_SetDevice.this,Activity_GSearchMember.class);
                                                intent.putExtra("sn", infoEntity.getSn());
                                                intent.putExtra("status", "124");
                                                intent.putExtra("lockType",infoEntity.getDeviceType());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                                    dialogCommon.setContent(getResources().getString(R.string.dialog_tips_move_lock));
                                    dialogCommon.setRightBtnTitle(getResources().getString(R.string.confirm));
                                    dialogCommon.show();
                                }
                            }
                        });
                        index++;
                        ll.setVisibility(View.VISIBLE);
                    }
                }else if (list.get(i).equals("5007")) {
                    // Uses the separate delete bar instead of a row slot, so index is not
                    // advanced. The menu title becomes the button text.
                    delete.setVisibility(View.VISIBLE);
                    btn_delete.setText(titlestr);
                    btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                deleteAction();
                            }
                        }
                    });
                }else if (list.get(i).equals("5008")) {
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                DialogCommon dialogCommon = new DialogCommon(Activity_SetDevice.this, new DialogUtils.OnResult() {
                                    @Override
                                    public void onResult(String data) {
                                        if( data == null){
                                        }else if( data.equals("22222")){
                                            // operateTag 1 makes the advertising reply run
                                            // resetPosition instead of the queued delete commands.
                                            // Only timer1 guards this run, so a timeout ends with
                                            // a toast and no retry dialog.
                                            operateTag = 1;
                                            LoadingStaticDialog.showLoadingDialog(Activity_SetDevice.this, getResources().getString(R.string.two_89));
                                            startTimer1();
                                            missDialog1 = true;
                                            // search() connects to the lock. The reply classified
                                            // 19 in writeCallBack ends this session with a success
                                            // toast.
                                            search();
                                        }
                                    }
                                });
                                dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                                dialogCommon.setContent(getResources().getString(R.string.two_158));
                                dialogCommon.setRightBtnTitle(getResources().getString(R.string.confirm));
                                dialogCommon.show();
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5009")) {
                    // Opens the password-model version screen with the serial number, keys and OTP
                    // fields from the detail.
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                Intent intent = new Intent(Activity_SetDevice.this,Activity_GetVersionofPwdmodel.class);
                                intent.putExtra("lockSn", sn);
                                intent.putExtra("snInfo", infoEntity.getNewSninfo());
                                intent.putExtra("appKey", infoEntity.getAppKey());
                                intent.putExtra("otpsn", infoEntity.getOtpsn());
                                intent.putExtra("otpversion", infoEntity.getOtpversion());
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5010")) {
                    // this menu fills two rows: sync time and get device sync code
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                // The two rows filled for 5010 pass the same extras except
                                // synctype, which is "1" here and "2" for the second row.
                                Intent intent = new Intent(Activity_SetDevice.this, Activity_Synctime.class);
                                intent.putExtra("snInfo",infoEntity.getNewSninfo());
                                intent.putExtra("appKey",infoEntity.getAppKey());
                                intent.putExtra("lockSn",sn);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("synctype", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                    // The second slot is taken at the already advanced index. If 5010 arrives with
                    // only one slot left, this lookup runs past the arrays and the catch below
                    // stops filling.
                    LinearLayout ll1 = (LinearLayout) findViewById(llViewArr[index]);
                    ImageView imgOne1 = (ImageView) findViewById(imgoneView[index]);
                    TextView tv1 = (TextView) findViewById(tvView[index]);
                    TextView textView1 = (TextView) findViewById(textviewArr[index]);
                    ImageView imgTwo1 = (ImageView) findViewById(imgtwoView[index]);
                    textView1.setText(R.string.getdevicesynccode);
                    tv1.setVisibility(View.INVISIBLE);
                    imgOne1.setVisibility(View.INVISIBLE);
                    ll1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                Intent intent = new Intent(Activity_SetDevice.this, Activity_Synctime.class);
                                intent.putExtra("snInfo", infoEntity.getNewSninfo());
                                intent.putExtra("appKey", infoEntity.getAppKey());
                                intent.putExtra("lockSn", sn);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("synctype", "2");
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll1.setVisibility(View.VISIBLE);

                }else if (list.get(i).equals("5011")) {
                    // Shows the Wi-Fi SSID. A tap opens the gateway screen with mark 2 and
                    // bleconfig "1", plus the name, type, versions and keys from the detail.
                    textView.setText(titlestr);
                    tv.setText(infoEntity.getWifissid());
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                Intent intent = new Intent(Activity_SetDevice.this,Activity_AddGateway.class);
                                intent.putExtra("sn", sn);
                                intent.putExtra("mark", 2);
                                intent.putExtra("name", infoEntity.getName());
                                intent.putExtra("wifissid", infoEntity.getWifissid());
                                intent.putExtra("deviceType",infoEntity.getDeviceType());
                                intent.putExtra("hardwareversion",infoEntity.getHardwareversion());
                                intent.putExtra("firmwareversion",infoEntity.getFirmwareversion());
                                intent.putExtra("bleconfig",  "1");
                                intent.putExtra("snInfo", infoEntity.getNewSninfo());
                                intent.putExtra("appKey", infoEntity.getAppKey());
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5012")) {
                    textView.setText(titlestr);
                    // online "0" picks string two_169, and any other value picks two_168. Neither
                    // image is shown and the row has no click action.
                    tv.setText(infoEntity.getOnline().equals("0")?getResources().getString(R.string.two_169):getResources().getString(R.string.two_168));
                    imgTwo.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    index++;
                    ll.setVisibility(View.VISIBLE);
                } else if (list.get(i).equals("5013")) {
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                // An empty gateway string only shows a toast. Otherwise the
                                // notification screen gets both gateway fields, the keys and the
                                // four lists.
                                if (infoEntity.getGateway().equals("")) {
                                    XToastUtil.showToast(Activity_SetDevice.this, R.string.two_204);
                                } else {
                                    Intent intent = new Intent(Activity_SetDevice.this, Activity_StatusNotification.class);
                                    intent.putExtra("snInfo", infoEntity.getNewSninfo());
                                    intent.putExtra("appKey", infoEntity.getAppKey());
                                    intent.putExtra("lockSn", sn);
                                    intent.putExtra("gateway", infoEntity.getGateway());
                                    intent.putExtra("stategateway", infoEntity.getStategateway());
                                    intent.putExtra("listCaidan", (Serializable) listCaidan);
                                    intent.putExtra("listGongneng", (Serializable) listGongneng);
                                    intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                    intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5014")) {
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                // Same target and synctype "2" as the second 5010 row, but it also
                                // passes the lock type from mydevice.
                                Intent intent = new Intent(Activity_SetDevice.this, Activity_Synctime.class);
                                intent.putExtra("snInfo",infoEntity.getNewSninfo());
                                intent.putExtra("locktype",mydevice.getDeviceType());
                                intent.putExtra("appKey",infoEntity.getAppKey());
                                intent.putExtra("lockSn",sn);
                                intent.putExtra("listCaidan", (Serializable) listCaidan);
                                intent.putExtra("listGongneng", (Serializable) listGongneng);
                                intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
                                intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
                                intent.putExtra("synctype", "2");
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }else if (list.get(i).equals("5015")){
                    textView.setText(titlestr);
                    tv.setVisibility(View.INVISIBLE);
                    imgOne.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())){
                                // Passes bindingKey and manufactureKey as derived in the "112"
                                // reply. They are still null if no reply so far carried snInfo.
                                Intent intent = new Intent(Activity_SetDevice.this, Activity_EditOTPToken.class);
                                intent.putExtra("mydevice",mydevice);
                                intent.putExtra("manufactureKey",manufactureKey);
                                intent.putExtra("bindingKey",bindingKey);
                                startActivity(intent);
                            }
                        }
                    });
                    index++;
                    ll.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "detailmenusInitialize", e);
        } finally {
            // Closes only the writable handle opened above. The field db is a separate handle and
            // stays open for search().
            if (db.isOpen()) {
                db.close();
            }
        }

    }

    /**
     * Requests the device detail for sn, tagged "112". Events 100040 and 10015 call it again, and
     * each reply re-runs refreshView, refilling the rows and re-attaching their listeners.
     */
    @Override
    protected void loadData() {
        super.loadData();
        DeviceDetailInfoApi api = DeviceDetailInfoApi.getDeviceDetailInfo(this,sn);
        api.setTag("112");
        ApiClient.getRequestNoCache(this,api);
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int res) {
        if( tag != null && tag.equals("112")){
            infoEntity = DeviceDetailInfoApi.getModelFromNet(object);
            String snInfo = infoEntity.getNewSninfo();
            String AppKey = infoEntity.getAppKey();
            if (snInfo != null) {
                // Keeps the text after the last "&" and strips CR and LF. For "abc&XYZ\n" this
                // yields "XYZ". With no "&", lastIndexOf gives -1 and the whole string is kept.
                String infocode = snInfo.substring(snInfo.lastIndexOf("&") + 1).replaceAll("[\\r\\n]", "");
                // dispose turns that code and the app key into a map. Both entries must be
                // present, since toString is called on each.
                Map mymap = BaseUtils.dispose(infocode, AppKey);
                bindingKey = mymap.get("bindingKey").toString();
                manufactureKey = mymap.get("manufactureKey").toString();
            }
            // Rows are filled only after infoEntity and the keys are set, because row builders and
            // handlers read them.
            refreshView();
        }else if (tag != null && tag.equals("111")){
            // Ends every pending wait: it closes the loading dialog, cancels both timers and
            // clears both flags, so a timer already finishing shows nothing.
            LoadingStaticDialog.loadDialogDismiss();
            missDialog = false;
            stopTimer();
            missDialog1 = false;
            stopTimer1();
            SQLiteDatabase db = new DBOpenHelper(Activity_SetDevice.this).getWritableDatabase();
            // Removes the device row and the stored lock model for sn. search() reads that model
            // from SDK_TBL.
            db.execSQL("delete from mydevices where sn = ?", new Object[]{sn});
            db.execSQL("delete from SDK_TBL where lockSn = ?", new Object[]{sn});
            db.close();
            // Both the landlord delete and the member removal end here, so the same local cleanup
            // follows either one.
            PreferenceHelper.setlockSnRestoreFactory(sn,"0");
            XToastUtil.showToast(this,getResources().getString(R.string.toast_delete_success));
            // Returns result code 999 to the caller, then closes the screen.
            setResult(999,new Intent(Activity_SetDevice.this,Activity_MydeviceDetail.class));
            finish();
        }else if (tag != null && tag.equals("126")) {
            // The last per-command reply triggers the server delete. index is read when the reply
            // arrives, not when the request was sent, and serverDeleteSent stops a second late
            // reply from repeating it. Example: with commands 10001 and 9002, index is 2 after
            // both lock replies, so the first of the "115" and "126" replies sends "111" and the
            // other is skipped.
            if (index == commandlist.size() && !serverDeleteSent) {
                serverDeleteSent = true;
                OperatorApi api = OperatorApi.operateDevice(Activity_SetDevice.this,2, sn, infoEntity.getName(),
                        infoEntity.getGroupId(), null,null,null,null,null,null,-1,-1,-1,-1,-1,-1,-1,-1,"");
                api.setTag("111");
                ApiClient.postRequestNoCache(Activity_SetDevice.this, api);
            }
        }else if (tag != null && tag.equals("115")) {
            // Same check as the "126" branch, so whichever of the two replies comes first after
            // the last command sends the delete.
            if (index == commandlist.size() && !serverDeleteSent) {
                serverDeleteSent = true;
                OperatorApi api = OperatorApi.operateDevice(Activity_SetDevice.this,2, sn, infoEntity.getName(),
                        infoEntity.getGroupId(), null,null,null,null,null,null,-1,-1,-1,-1,-1,-1,-1,-1,"");
                api.setTag("111");
                ApiClient.postRequestNoCache(Activity_SetDevice.this, api);
            }
        }else if (tag != null && tag.equals("155")) {
            // The precheck passed. Timer1 is cancelled before the Wi-Fi screen opens, so no
            // timeout toast follows.
            missDialog1 = false;
            stopTimer1();
            LoadingStaticDialog.loadDialogDismiss();
            Intent intent = new Intent(Activity_SetDevice.this,Activity_LockSupportWifi.class);
            intent.putExtra("lockSn", sn);
            intent.putExtra("wifi", infoEntity.getWifi());
            intent.putExtra("gateway", infoEntity.getGateway());
            startActivity(intent);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity event) {
        // handleEvent runs first for every event. The request code then picks a local action, and
        // unlisted codes get only handleEvent.
        handleEvent(event);
        if (event.requestCode == 100040){
            loadData();
        }else if (event.requestCode == 10015){
            // The new name goes straight into the value view of the row filled for 5002. Only the
            // landlord also updates mydevice and reloads.
            TextView tv = tvSnName;
            if (tv!=null){
                tv.setText(event.getData().toString());
            }
            if (mydevice.getLandlordId().equals(PreferenceHelper.getUserId())){
                mydevice.setSnName(event.getData().toString());
                loadData();
            }
        }else if (event.requestCode == 10016){
            // Codes 10016 and 10007 both just close this screen.
            finish();
        }else if (event.requestCode == 10007){
            finish();
        }
    }

    /**
     * Keys derived from the detail in the "112" reply. Every lock command built by MainApi here
     * takes both, with the current advertising data.
     */
    private String bindingKey;
    private String manufactureKey;

    /**
     * Asks for confirmation, with text that depends on ownership. The landlord then runs the full
     * deleteLock, while any other user only removes the shared access through deleteMember. Both
     * paths end in a "111" reply.
     */
    private void deleteAction(){
        DialogCommon dialogCommon = new DialogCommon(this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String data) {
                if( data == null){

                }else if( data.equals("22222")){
                    if (mydevice.getLandlordId().equals(PreferenceHelper.getUserId())){
                        deleteLock();
                    }else {
                        deleteMember();
                    }
                }
            }
        });
        dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
        if (mydevice.getLandlordId().equals(PreferenceHelper.getUserId())){
            dialogCommon.setContent(getResources().getString(R.string.dialog_tips_delete_lock));
        }else {
            dialogCommon.setContent(getResources().getString(R.string.two_100));
        }
        dialogCommon.setRightBtnTitle(getResources().getString(R.string.confirm));
        dialogCommon.show();
    }

    private void deleteMember(){
        // No loading dialog or timer is started here. The "111" reply performs the same local
        // cleanup as a full delete.
        OperatorApi api = OperatorApi.deleteSharedLock(Activity_SetDevice.this, sn, 1,null);
        api.setTag("111");
        ApiClient.postRequestNoCache(Activity_SetDevice.this, api);
    }

    /**
     * Starts from a clean state: the command queue is emptied, index is set to 0 and the sent flag
     * is cleared, so a second attempt does not reuse the first one's progress.
     */
    private void deleteLock(){
        LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.two_89));
        commandlist.clear();
        index = 0;
        serverDeleteSent = false;
        SQLiteDatabase db = new DBOpenHelper(this).getReadableDatabase();
        try {
            // Collects the distinct command codes listed under menu 5007 with fstate 0.
            // commandlist skips duplicates and is cleared first, so no codes from an earlier
            // attempt remain.
            String sql = "SELECT DISTINCT fcommandcode FROM t_virtualdeviceFeatures where fsn = ? and fcode = '5007' and fstate = 0 ";
            String[] args={sn};
            Cursor cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                String command = cursor.getString(cursor.getColumnIndex("fcommandCode"));
                if (!commandlist.contains(command)) {
                    commandlist.add(command);
                }
            }
            cursor.close();
        } catch (Exception e) {

        } finally {
            db.close();
        }
        // operateTag 2 routes the advertising reply to the queued delete commands.
        operateTag = 2;
        // With queued commands the lock is contacted first, under timer, whose timeout offers a
        // server-only delete. With none, the server delete is sent at once under timer1.
        if (commandlist.size() > 0) {
            startTimer();
            missDialog = true;
            search();
        } else {
            startTimer1();
            missDialog1 = true;
            OperatorApi api = OperatorApi.operateDevice(this,2, sn, infoEntity.getName(),
                    infoEntity.getGroupId(), null,null,null,null,null,null,-1,-1,-1,-1,-1,-1,-1,-1,"");
            api.setTag("111");
            ApiClient.postRequestNoCache(this, api);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * True while the Bluetooth part of deleteLock is pending. startTimer's timeout acts only while
     * it is set, and the "111" reply clears it.
     */
    private boolean missDialog = false;
    private CountDownTimer countDownTimer;
    /**
     * Cancels any earlier countdown so only one runs, then waits 30 seconds, with ticks every
     * second that do nothing.
     */
    public void startTimer() {
        stopTimer();
        countDownTimer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // If missDialog is still set, the loading dialog closes and a dialog offers to
                // skip the lock commands. Its confirm sends the server delete "111" under timer1.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    stopTimer();
                    DialogCommon dialogCommon = new DialogCommon(Activity_SetDevice.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String data) {
                            if (data == null) {
                            } else if (data.equals("22222")) {
                                LoadingStaticDialog.showLoadingDialog(Activity_SetDevice.this, getResources().getString(R.string.two_89));
                                startTimer1();
                                missDialog1 = true;
                                OperatorApi api = OperatorApi.operateDevice(Activity_SetDevice.this,2, sn, infoEntity.getName(),
                                        infoEntity.getGroupId(), null,null,null,null,null,null,-1,-1,-1,-1,-1,-1,-1,-1,"");
                                api.setTag("111");
                                ApiClient.postRequestNoCache(Activity_SetDevice.this, api);
                            }
                        }
                    });
                    dialogCommon.setTitle(getResources().getString(R.string.dialog_tips_title));
                    dialogCommon.setContent(getResources().getString(R.string.two_143));
                    dialogCommon.setRightBtnTitle(getResources().getString(R.string.two_50));
                    dialogCommon.show();
                }
            }
        }.start();
    }

    /**
     * With no countdown yet the null check skips the cancel. Cancelling leaves missDialog as it
     * is, so callers clear it themselves.
     */
    public void stopTimer() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * True while a server request or the reset session waits under timer1. The replies that end
     * those waits clear it.
     */
    private boolean missDialog1 = false;
    private CountDownTimer countDownTimer1;
    /**
     * Same 30-second pattern as startTimer, but the timeout only closes the loading dialog and
     * shows a toast, with no retry.
     */
    public void startTimer1() {
        stopTimer1();
        countDownTimer1 = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (missDialog1) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_SetDevice.this, getResources().getString(R.string.two_15));
                    stopTimer1();
                }
            }
        }.start();
    }

    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    /**
     * 1 for the reset run started from code 5008, 2 for the delete commands from deleteLock.
     * writeCallBack reads it when advertising data arrives.
     */
    private int operateTag;
    /**
     * Static, so the model and the manager are shared by every instance of this activity. The
     * manager lasts until onDestroy or the next search() destroys it.
     */
    private static LockerModel lockerModel;
    private static LockManager lockManager;
    /**
     * MAC of the lock being contacted. While it is null, disconnectBle only stops the scan.
     */
    private String lockMacAddress;
    private Map<String, Object> map;
    /**
     * Command codes queued by deleteLock. index points at the one being run and advances on each
     * lock reply classified 12 or 8.
     */
    List<String> commandlist = new ArrayList<>();
    int index = 0;

    /**
     * Destroys any earlier manager first, so two sessions never run at once. A saved model for sn
     * in SDK_TBL is deserialised and connected to directly. Without a row, or if reading it fails,
     * a scan on a new thread connects to the first lock it reports. Either way connectCallBack
     * continues with getAdvertisingInfo.
     */
    private void search() {
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }

        // Uses the long-lived field db, which is also handed to the LockManager.
        Cursor cursor = db.rawQuery("select lockModel,lockSn from SDK_TBL where lockSn = ?",
                new String[]{sn});
        if (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("lockModel"));
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(blob);
                ois = new ObjectInputStream(bis);
                // On any exception lockerModel is cleared, and the null check below
                // decides whether to connect directly.
                lockerModel = (LockerModel) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                lockerModel = null;
            }

            finally{
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A restored model skips scanning for a list. startScan1 and connectDevice work from
            // the model set on the manager.
            if (lockerModel != null) {
                lockMacAddress = lockerModel.getMacAddress();
                Log.i(TAG, (lockerModel == null) + ";" + lockerModel.getMacAddress());
                lockManager = new LockManager(this, 60, true, sn);
                lockManager.setLockerModel(lockerModel);
                lockManager.setSQLiteDatabase(db);

                lockManager.startScan1();
                lockManager.connectDevice(connectCallBack);
                // The cursor is closed here as well, because this branch returns before the close
                // below.
                cursor.close();
                return;
            }
        }
        cursor.close();

        // Reset so that only the first non-empty scan result connects. Later results only update
        // the model.
        isFounded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares a Looper on the worker thread before the manager and its scan are
                // created there.
                Looper.prepare();
                lockManager = new LockManager(Activity_SetDevice.this, 60,true,sn);
                lockManager.setSQLiteDatabase(db);
                lockManager.startScan(new SearchCallBack() {

                    @Override
                    public void updateDevicesList(List<LockerModel> models) {
                        if( models.size() > 0){
                            // Every non-empty update replaces lockerModel and lockMacAddress with
                            // the first model in the list, even after connecting.
                            lockerModel = models.get(0);
                            lockMacAddress = models.get(0).getMacAddress();
                            if( !isFounded ){
                                isFounded = true;
                                lockManager.connectDevice(connectCallBack);
                            }
                        }
                    }

                    @Override
                    public void onSearchStopped(List<LockerModel> models) {
                        // If the scan stops with nothing found, nothing else happens here. The
                        // timer armed before search() ends the wait.
                        LogUtils.d(TAG,"onSearchStopped");
                        if ( !isFounded){
                        }
                    }

                });
            }
        }).start();

    }

    /**
     * Guards the scan path so that connectDevice is called once per search().
     */
    private boolean isFounded;
    /**
     * On connection the session always starts by requesting advertising data, because every
     * command here is built from it. A failed connection does nothing and is left to the timers.
     */
    private ConnectCallBack connectCallBack = new ConnectCallBack() {

        @Override
        public void onSuccess(int lenght) {
            LogUtils.d(TAG,"连接成功");
            getAdvertisingInfo();
        }

        @Override
        public void onFailed(int errorCode) {

        }
    };

    /**
     * Handles every lock reply. An advertising reply is stored on the model and then starts the
     * next step, chosen by operateTag and commandlist[index]. Any other reply is classified by
     * ResultMonitor.checkDataType: results 12 and 8 are reported to the server and advance index,
     * and result 19 ends the session.
     */
    private final WriteCallBack writeCallBack = new WriteCallBack() {
        @Override
        public void onSuccess(Object msg, byte[] data) {
            if (msg instanceof LockerAdvertising) {
                LogUtils.d(TAG,"------------------------1111111111111-----------------------");
                // Without a model there is nothing to attach the data to, so the reply is dropped.
                if (lockerModel != null) {
                    lockerModel.setAdv((LockerAdvertising) msg);
                    if (operateTag == 1){
                        resetPosition();
                    }else {
                        // Only codes 10001 and 9002 send a command. Any other code sends nothing.
                        if (commandlist.get(index).equals("10001")) {
                            deletePassword();
                        }else if (commandlist.get(index).equals("9002")) {
                            deleteFingerPrint();
                        }
                    }
                }
            }
            else {
                // Only results 12, 8 and 19 are acted on. Other values are ignored.
                int result = ResultMonitor.checkDataType(data);
                if (result == 12) {
                    OperatorApi api = OperatorApi.deleteAllpassword(Activity_SetDevice.this, sn);
                    api.setTag("115");
                    ApiClient.postRequestNoCache(Activity_SetDevice.this, api);
                    // index advances as soon as the server request is sent. While codes remain,
                    // fresh advertising data is requested so the next command is built from
                    // current data. Example: with two codes, index goes from 0 to 1 and GetAdvCode
                    // is sent again. After the second reply index is 2 and nothing more is
                    // requested.
                    index++;
                    if (index != commandlist.size()) {
                        getAdvertisingInfo();
                    }
                } else if (result == 8) {
                    OperatorApi api = OperatorApi.deleteFingerprint(Activity_SetDevice.this, sn, "-1");
                    api.setTag("126");
                    ApiClient.postRequestNoCache(Activity_SetDevice.this, api);
                    index++;
                    if (index != commandlist.size()) {
                        getAdvertisingInfo();
                    }
                }else if (result == 19) {
                    // Closes the loading dialog, shows success, cancels timer1 and drops the
                    // Bluetooth link.
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_SetDevice.this,getResources().getString(R.string.network_request_success));
                    missDialog1  = false;
                    stopTimer1();
                    disconnectBle();
                }
            }
        }

        @Override
        public void onFailed(int errorCode, byte[] data) {
            // A failed write is only logged. The running timer ends the wait.
            LogUtils.d(TAG, "onFailed ------   errorCode -> " + errorCode);
        }
    };

    /**
     * Sends GetAdvCode through the manager that search() created. The reply arrives in
     * writeCallBack as a LockerAdvertising.
     */
    private void getAdvertisingInfo() {
        Log.i(TAG, "Send GetAdvCode ----------------");
        lockManager.sendDirective(Methods.GetAdvCode,writeCallBack);
    }

    /**
     * Looks up the highest fcommandversion for code 10001, ordered as text. A version of "1.0", or
     * no row at all, sends the command, and any other version sends nothing. Example: rows "1.0"
     * and "2.0" give "2.0" first, so no command is sent.
     */
    private void deletePassword() {
        String refreshadminpassword = "";
        SQLiteDatabase db = new DBOpenHelper(Activity_SetDevice.this).getReadableDatabase();
        try {
            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '10001' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = db.rawQuery(sql, new String[]{sn});
            if (cursor.moveToNext()) {
                refreshadminpassword = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }
        if (!refreshadminpassword.equals("")) {
            if (refreshadminpassword.equals("1.0")) {
                // Built from the stored advertising data and both keys. The two trailing arguments
                // are fixed.
                String deletePasswordStr = MainApi.deletepassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, 0,1);
                LogUtils.d(TAG, "deletePasswordStr -> " + deletePasswordStr);
                sendCode(deletePasswordStr);
            }
        }else {
            String deletePasswordStr = MainApi.deletepassword(lockerModel.getAdv().getData(), bindingKey, manufactureKey, 0,1);
            LogUtils.d(TAG, "deletePasswordStr -> " + deletePasswordStr);
            sendCode(deletePasswordStr);
        }
    }

    /**
     * Same version rule as deletePassword, for code 2005. It is used by the reset run from code
     * 5008.
     */
    private void resetPosition() {
        String refreshadminpassword = "";
        SQLiteDatabase db = new DBOpenHelper(Activity_SetDevice.this).getReadableDatabase();
        try {
            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '2005' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = db.rawQuery(sql, new String[]{sn});
            if (cursor.moveToNext()) {
                refreshadminpassword = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }

        if (!refreshadminpassword.equals("")) {
            if (refreshadminpassword.equals("1.0")) {
                String resetPositionStr = MainApi.resetPosition(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
                LogUtils.d(TAG, "resetPositionStr -> " + resetPositionStr);
                sendCode(resetPositionStr);
            }
        }else {
            String resetPositionStr = MainApi.resetPosition(lockerModel.getAdv().getData(), bindingKey, manufactureKey);
            LogUtils.d(TAG, "resetPositionStr -> " + resetPositionStr);
            sendCode(resetPositionStr);
        }
    }

    /**
     * Same version rule as deletePassword, for code 9002. The resulting reply is expected to be
     * classified 8 in writeCallBack.
     */
    private void deleteFingerPrint(){
        String refreshadminpassword = "";
        SQLiteDatabase db = new DBOpenHelper(Activity_SetDevice.this).getReadableDatabase();
        try {
            String sql = "SELECT DISTINCT fcommandversion FROM t_virtualdeviceFeatures where fsn = ? and fcommandcode = '9002' and fstate = 0   order by fcommandversion desc";
            Cursor cursor = db.rawQuery(sql, new String[]{sn});
            if (cursor.moveToNext()) {
                refreshadminpassword = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }

        if (!refreshadminpassword.equals("")) {
            if (refreshadminpassword.equals("1.0")) {
                String deleteFingerPrint = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey,1,0);
                Log.i(TAG,"deleteFingerPrint -> "+ deleteFingerPrint);
                sendCode(deleteFingerPrint);
            }
        }else {
            String deleteFingerPrint = MainApi.deleteFingerPrint(lockerModel.getAdv().getData(), bindingKey, manufactureKey,1,0);
            Log.i(TAG,"deleteFingerPrint -> "+ deleteFingerPrint);
            sendCode(deleteFingerPrint);
        }
    }

    /**
     * Skipped when no manager exists, for example after onDestroy. Replies arrive through
     * writeCallBack.
     */
    private void sendCode(String data) {
        if (lockManager != null) {
            lockManager.sendDirective(data, writeCallBack);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        disconnectBle();
        stopTimer1();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        // Destroys the static manager so it does not outlive this screen, then closes the field db
        // that was handed to it.
        super.onDestroy();
        if (lockManager != null) {
            lockManager.destory();
            lockManager = null;
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Stops any scan. For a known MAC it then unregisters the status listener, disconnects and
     * clears queued requests. It also cancels timer1.
     */
    private void disconnectBle() {
        ClientManager.getClient(this).stopSearch();
        if ( lockMacAddress != null){
            Log.i(TAG, " ------------- disconnectBle ------------ ");
            ClientManager.getClient(this).unregisterConnectStatusListener(lockMacAddress, mConnectStatusListener);
            ClientManager.getClient(this).disconnect(lockMacAddress);
            ClientManager.getClient(this).clearRequest(lockMacAddress, 0);
        }
        stopTimer1();
    }

    /**
     * Only logs status changes. disconnectBle unregisters it by MAC.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.v(TAG, String.format("NNRoomDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
        }
    };
}
