/*
 * Shows one shared key's holder, taken from a ShareEntity extra, and lets the user enable, disable
 * or delete that key. Each action opens a DialogCommon confirmation, then posts operateShareKey
 * with operation 1, 2 or 3 and a matching tag. networkCodeSuccessDealWithModel maps each tag back:
 * "113" enables, "114" disables, and "112" posts event 10045 and closes. The isEnable flag chooses
 * both the button label and which request a press sends.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ShareListApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.EventBus;

public class Activity_GShareDetail extends ZBaseActivity {

    LinearLayout llback;
    SimpleDraweeView imgHeader;
    TextView tvUserName;
    TextView tvContact;
    Button stopBtn;
    Button btn_delete;

    /**
     * Taken from keyEffective == 1, and false when there is no entity; it changes only after the
     * server confirms a toggle.
     */
    private boolean isEnable;

    private String lockSn;

    private String guestId;

    /**
     * Null when the intent carries no shareEntity; the click handlers then send a null contact.
     */
    private ShareListApi.ShareEntity shareEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and initUIView relies on it.
        super.setContentView(R.layout.gm_activity_share_detail);
        super.onCreate(savedInstanceState);
        initUIView();
        // Extras are read before initView, which needs shareEntity.
        lockSn = getIntent().getStringExtra("lockSn");
        guestId = getIntent().getStringExtra("guestId");
        shareEntity = (ShareListApi.ShareEntity) getIntent().getSerializableExtra("shareEntity");
        initView();
        initClick();
    }

    private void initUIView() {
        llback = findViewById(R.id.llback);
        imgHeader = findViewById(R.id.img_header);
        tvUserName = findViewById(R.id.tv_user_name);
        tvContact = findViewById(R.id.tv_contact);
        stopBtn = findViewById(R.id.btn_stop_key);
        btn_delete = findViewById(R.id.btn_delete);

    }

    private void initView() {
        if (shareEntity != null) {
            tvContact.setText(shareEntity.getContact());
            tvUserName.setText(shareEntity.getName());
            // Only keyEffective 1 counts as enabled; 0, 2 or any other value starts the screen in
            // the disabled state.
            isEnable = shareEntity.getKeyEffective() == 1;
            // The header path goes through insertStr and then getImgUrlString to build the image
            // URI.
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(shareEntity.getHeadPic())));
        }
        // Runs even with no entity, so the button then shows the start-key label.
        refreshView();
    }

    /**
     * The label names the action a press will take: stop while enabled, start while disabled.
     */
    public void refreshView() {
        if (isEnable) {
            stopBtn.setText(R.string.act_share_btn_stop_key);
        } else {
            stopBtn.setText(R.string.act_share_btn_start_key);
        }
    }

    private void initClick() {
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled key is enabled with operation 2 and tag "113"; an enabled key is
                // stopped with operation 1 and tag "114".
                if (!isEnable) {
                    DialogCommon dialog = new DialogCommon(Activity_GShareDetail.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            // Only the result "22222" sends the request; null or any other result
                            // closes the dialog with nothing sent.
                            if (result != null && result.equals("22222")) {
                                OperatorApi api = OperatorApi.operateShareKey(Activity_GShareDetail.this, lockSn, shareEntity == null ? null : shareEntity.getContact(), 2, guestId);
                                api.setTag("113");
                                ApiClient.postRequestNoCache(Activity_GShareDetail.this, api);
                            }
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.dialog_start_key_title));
                    dialog.setContent(getResources().getString(R.string.dialog_start_key_message));
                    dialog.setRightBtnTitle(getResources().getString(R.string.makesure));
                    dialog.show();
                } else {
                    DialogCommon dialog = new DialogCommon(Activity_GShareDetail.this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            if (result != null && result.equals("22222")) {
                                OperatorApi api = OperatorApi.operateShareKey(Activity_GShareDetail.this, lockSn, shareEntity == null ? null : shareEntity.getContact(), 1, guestId);
                                api.setTag("114");
                                ApiClient.postRequestNoCache(Activity_GShareDetail.this, api);
                            }
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.dialog_stop_key_title));
                    dialog.setContent(getResources().getString(R.string.dialog_stop_key_message));
                    dialog.setRightBtnTitle(getResources().getString(R.string.makesure));
                    dialog.show();
                }
            }
        });

        // Deleting uses operation 3 and tag "112" whether the key is enabled or not.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCommon dialog = new DialogCommon(Activity_GShareDetail.this, new DialogUtils.OnResult() {
                    @Override
                    public void onResult(String result) {
                        if (result != null && result.equals("22222")) {
                            OperatorApi api = OperatorApi.operateShareKey(Activity_GShareDetail.this, lockSn, shareEntity == null ? null : shareEntity.getContact(), 3, guestId);
                            api.setTag("112");
                            ApiClient.postRequestNoCache(Activity_GShareDetail.this, api);
                        }
                    }
                });
                dialog.setTitle(getResources().getString(R.string.dialog_delete_share_title));
                dialog.setContent(getResources().getString(R.string.dialog_delete_share_message));
                dialog.setRightBtnTitle(getResources().getString(R.string.makesure));
                dialog.show();
            }
        });
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object entity, String requestTag, int code) {
        super.networkCodeSuccessDealWithModel(entity, requestTag, code);
        // TextUtils.isEmpty already covers null, so any null or empty tag is ignored.
        if (requestTag == null || TextUtils.isEmpty(requestTag)) {
            return;
        }
        if (requestTag.equals("112")) {
            // After a delete, posts event 10045 and closes the screen.
            EventBus.getDefault().post(new ZEventEntity(10045));
            finish();
        } else if (requestTag.equals("113")) {
            XToastUtil.showToast(this, R.string.network_request_success);
            // isEnable flips only on success, so a failed request leaves the label as it was.
            isEnable = true;
            refreshView();
        } else if (requestTag.equals("114")) {
            XToastUtil.showToast(this, R.string.network_request_success);
            isEnable = false;
            refreshView();
        }
    }
}
