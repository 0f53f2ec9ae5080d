/*
 * Lets the user set how many key-box indexes a device has, for the serial number passed in the
 * "sn" extra. The OK button posts the number through OperatorApi.addKeyBoxConfig with tag "111".
 * The success callback closes the screen when that tag comes back, without setting any result
 * data. The other network callbacks and the EventBus handler only pass through to ZBaseActivity.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.models.AvailableIndexApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_KeyBoxConfig_add extends ZBaseActivity {
    /**
     * Both are read from the launching intent in onCreate; sn is sent with the request and
     * locktype is only stored.
     */
    private String sn, locktype;
    LinearLayout back;
    EditText editnumber;
    Button btn_ok;
    private int mark;

    private AvailableIndexApi.AvailableIndexEntity dataS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_keyboxconfig_add);
        super.onCreate(savedInstanceState);


        // Must run before the listeners below are attached, because back and btn_ok stay null
        // until it looks them up.
        initUIView();
        /*
        通透
         */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The "sn" extra has to be present before OK is pressed, since it is sent unchanged to the
        // server.
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        locktype = intent.getStringExtra("locktype");


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is keyed on the OK button's id, so rapid repeat taps do not post the
                // same configuration twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_ok)) {
                    // An empty field falls back to 32 indexes, while typed text is parsed as the
                    // count, so "10" sends 10.
                    if ("".equals(editnumber.getText().toString())) {
                        keyboxconfignumber(32);
                    } else {
                        keyboxconfignumber(Integer.parseInt(editnumber.getText().toString()));
                    }
                }


            }
        });

    }


    private void initUIView() {
        back = (LinearLayout) findViewById(R.id.back);
        editnumber = (EditText) findViewById(R.id.edit_number);
        btn_ok = (Button) findViewById(R.id.btn_ok);


    }


    @Override
    public void networkCodeSuccessDealWithModel(Object model, String tag, int showNetCode) {
        super.networkCodeSuccessDealWithModel(model, tag, showNetCode);
        // Only the "111" reply from keyboxconfignumber closes the screen; replies with other tags
        // are left to the base class.
        if (tag != null) {
            if (tag.equals("111")) {
                finish();
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int type, String errorMsg, String tag) {
        super.networkCodeFailureDealWithMsg(type, errorMsg, tag);
    }

    @Override
    public void networkCodeLoginInvalid(String tag) {
        super.networkCodeLoginInvalid(tag);
    }

    @Override
    public void networkCodeVersionInvalid(String tag) {
        super.networkCodeVersionInvalid(tag);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity zEvent) {
        this.handleEvent(zEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base class loadData on every resume; this class does not override it.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 索引数量
     */
    private void keyboxconfignumber(int number) {
        OperatorApi operatorApi = OperatorApi.addKeyBoxConfig(this, sn,
                number);
        // The tag has to match the "111" check in networkCodeSuccessDealWithModel, or a success
        // would not close the screen.
        operatorApi.setTag("111");
        ApiClient.postRequestNoCache(this, operatorApi);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
