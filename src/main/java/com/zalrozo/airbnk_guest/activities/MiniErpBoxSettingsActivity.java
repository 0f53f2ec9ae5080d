/*
 * Shows the settings screen for one key box lock, identified by the serial number of the Mydevice
 * passed in the launching intent. Each onStart posts a request tagged "114", and its string reply
 * decides whether the key box model row can be tapped: four or more characters hide the arrow icon
 * and disable the row, a shorter reply shows and enables it, and a failure disables it. Tapping
 * the enabled row opens MiniErpSetUpKeyBoxActivity through an activity result launcher, and a
 * returned name resets the remembered page and row to 1. The clear row asks for confirmation
 * before posting a "113" request under a loading dialog. The bottom navigation swaps to the keys
 * or activity-log screens, passing the lock serial, device, page and row along.
 */
package com.zalrozo.airbnk_guest.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;
import com.zalrozo.airbnk_guest.models.KeyItem;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;

public class MiniErpBoxSettingsActivity extends ZBaseActivity {

    // Components
    private LinearLayout rowKeyBoxModel;
    private LinearLayout rowMigrateData;
    private LinearLayout rowClearAllKeys;
    private BottomNavigationView bottomNav;
    private ImageView ivkeyboxmodel;
    private TextView tvkeyboxtype;
    /**
     * Gates the key box model row; it is false until a "114" reply shorter than four characters
     * arrives, and false again after a failure.
     */
    private boolean isKeyBoxClick ;
    // Data
    private String lockSn;
    private Mydevice device;
    private KeyItem keyItem;
    /**
     * Page and row are only forwarded to sibling screens; both default to 1 when the intent lacks
     * them and are reset to 1 when the setup screen returns a box name.
     */
    private int curpage = 1;
    private int currow = 1;
    private KeyBoxLockApi.KeyBoxType keyBoxType;
    private ActivityResultLauncher<Intent> erpMapLauncher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_settings);

        // Toolbar setup
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        // The row starts disabled, so taps before the server answers do nothing.
        isKeyBoxClick= false;
        // Get data from intent
        device = (Mydevice) getIntent().getSerializableExtra("device");
        // lockSn stays null without a device extra, and every request below uses it as the lock
        // identifier.
        if (device != null) {
            lockSn = device.getSn();
        }
        keyItem = (KeyItem) getIntent().getSerializableExtra("keyItem");
        curpage = getIntent().getIntExtra("curpage", 1);
        currow = getIntent().getIntExtra("currow", 1);
        keyBoxType= (KeyBoxLockApi.KeyBoxType) getIntent().getSerializableExtra("keyBoxType");

        // Initialize views
        initViews();

        // Set click listeners
        setListeners();
        // Registered in onCreate, before the activity is started, as the result API requires; the
        // callback acts only on RESULT_OK with non-null data, showing the returned box name.
        erpMapLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            curpage=1;
                            currow=1;
                            tvkeyboxtype.setText(data.getStringExtra("keyboxName"));
                        }
                    }
                }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-queried on every start, so coming back from the setup screen refreshes whether the
        // model row is enabled.
        getKeyBoxFactoryType();
    }
    private void getKeyBoxFactoryType() {
        KeyBoxLockApi manager = KeyBoxLockApi.getKeyBoxFactoryTpye(this,lockSn);
        // The tag routes the reply to the "114" branches of networkCodeSuccessDealWithModel and
        // networkCodeFailureDealWithMsg.
        manager.setTag("114");
        ApiClient.postRequestNoCache(this,manager);
    }
    private void initViews() {
        rowKeyBoxModel = findViewById(R.id.row_key_box_model);
        rowMigrateData = findViewById(R.id.row_migrate_data);
        rowClearAllKeys = findViewById(R.id.row_clear_all_keys);
        ivkeyboxmodel=findViewById(R.id.ivkeyboxmodel);
        tvkeyboxtype =findViewById(R.id.tvkeyboxtype);
        // Set device SN
        TextView tvDeviceSn = findViewById(R.id.tvkeyboxlocksn);
        tvDeviceSn.setText("SN:"+ lockSn);
        // Shows the box type name from the intent until the setup screen returns a new one.
        if(keyBoxType!=null){
            tvkeyboxtype.setText(keyBoxType.getKeyBoxTypeName());
        }

        // Bottom navigation
        bottomNav = findViewById(R.id.bottom_nav);
        // This runs before setListeners attaches the selection listener, so marking the settings
        // item does not trigger any navigation.
        bottomNav.setSelectedItemId(R.id.nav_settings);
    }

    private void setListeners() {
        // Key Box Model click
        rowKeyBoxModel.setOnClickListener(v -> {
            // Taps are ignored until a "114" reply has enabled the row.
            if(isKeyBoxClick){
                Intent intent = new Intent(this, MiniErpSetUpKeyBoxActivity.class );
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                erpMapLauncher.launch(intent);
            }
        });

        // Migrate Data click
        rowMigrateData.setOnClickListener(v -> {
            Toast.makeText(this, "Migrate Mini ERP Data", Toast.LENGTH_SHORT).show();
        });

        // Clear All Keys click
        rowClearAllKeys.setOnClickListener(v -> showClearConfirmDialog());

        // Bottom navigation selection
        bottomNav.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            // Each switch starts the sibling screen and finishes this one, so this screen does not
            // stay underneath it.
            if (itemId == R.id.nav_keys) {
                // Navigate to Mini ERP Activity
                Intent intent = new Intent(this, MiniErpMainActivity.class);
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                intent.putExtra("curpage",curpage);
                intent.putExtra("currow",currow);
                startActivity(intent);
                finish(); // Close current activity
                return true;
            } else if (itemId == R.id.nav_activity) {
                // Navigate to the activity log
                Intent intent = new Intent(this, MiniErpKeyBoxActivityAll.class);
                intent.putExtra("lockSn",lockSn);
                intent.putExtra("device",device);
                intent.putExtra("curpage",curpage);
                intent.putExtra("currow",currow);
                intent.putExtra("keyBoxType",keyBoxType);
                startActivity(intent);
                finish(); // Close current activity
                return true;
            } else if (itemId == R.id.nav_settings) {
                // Currently in settings activity
                return true;
            }
            // Returning false leaves an unknown item unselected.
            return false;
        });
    }

    private void showClearConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.LClearAllKeys))
                .setMessage(getResources().getString(R.string.LClearAllKeystips))
                .setPositiveButton(getResources().getString(R.string.LClear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clear request goes out only after the positive button; cancel just
                        // dismisses.
                        clearAllKeys();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void clearAllKeys() {
        // The loading dialog is dismissed in both the success and the failure "113" branches.
        LoadingStaticDialog.showLoadingDialog(this, this.getResources().getString(R.string.two_70) );
        KeyBoxLockApi manager = KeyBoxLockApi.deleteAlllockkeyboxActivity(this,lockSn);
        manager.setTag("113");
        ApiClient.postRequestNoCache(this,manager);

    }


    /**
     * Receives replies to requests posted through ApiClient and tells them apart by the tag set on
     * each request.
     */
    @Override
    public void networkCodeSuccessDealWithModel(Object json, String tag, int what) {
        super.networkCodeSuccessDealWithModel(json, tag, what);
        if (tag != null) {
            if("113".equals(tag)) {
                LoadingStaticDialog.loadDialogDismiss();
                return;
            }
            else if("114".equals(tag)){

               // The reply is cast straight to String. For example, a three-character reply
               // enables the row and shows the arrow, while a four-character reply disables the
               // row and hides the arrow.
               String keyboxtype = (String) json;
               if(keyboxtype.length()>=4){
                   isKeyBoxClick=false;
                   ivkeyboxmodel.setVisibility(View.GONE);
               }else{
                   isKeyBoxClick=true;
                   ivkeyboxmodel.setVisibility(View.VISIBLE);
               }
            }

        }
    }


    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        super.networkCodeFailureDealWithMsg(code, msg, tag);

        if (tag != null) {
            if (tag.equals("113")) {
                LoadingStaticDialog.loadDialogDismiss();
                XToastUtil.showToast(this,getResources().getString(R.string.two_15));
            }else if (tag.equals("114")) {
                // A failed query is handled like a long reply, leaving the row disabled.
                isKeyBoxClick=false;
                ivkeyboxmodel.setVisibility(View.GONE );
            }

        }
    }
}
