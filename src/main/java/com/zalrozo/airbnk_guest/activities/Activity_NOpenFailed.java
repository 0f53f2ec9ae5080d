/*
 * Shows the result of a failed lock opening: an optional result-code line, plus a temporary key
 * fetched from the server when a lock serial was passed and hasKey is true. onCreate binds the
 * views and reads the lockSn, hasKey and resultCode extras. initView then sets visibility from
 * those extras, and loadData sends the key request tagged "111". The success callback matches that
 * tag and writes the key, split by a hyphen, into tvCode.
 */
package com.zalrozo.airbnk_guest.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.TemporaryKeyApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;

public class Activity_NOpenFailed extends ZBaseActivity {

    TextView tvCodeTitle, tvCodeContent, tvCode, tvResultCode;
    String lockSn, resultCode;
    LinearLayout llback;
    boolean hasKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lg_activity_n_open_failed);
        super.onCreate(savedInstanceState);
        initUIView();
        // Extras must be read before initView and loadData, because both branch on them.
        lockSn = getIntent().getStringExtra("lockSn");
        hasKey = getIntent().getBooleanExtra("hasKey",false);
        resultCode = getIntent().getStringExtra("resultCode");
        initView();
        loadData();
        setTitle(R.string.act_m300_open_result_title);
    }

    private void initUIView() {
        tvCodeTitle =(TextView) findViewById(R.id.tv_code_title);
        tvCodeContent =(TextView) findViewById(R.id.tv_code_content);
        tvCode =(TextView) findViewById(R.id.tv_code);
        tvResultCode =(TextView) findViewById(R.id.tv_result_code);
        llback =(LinearLayout) findViewById(R.id.llback);
    }

    private void initView() {
        if (llback !=null){
            llback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (resultCode!=null){
            tvResultCode.setVisibility(View.VISIBLE);
            String s = getResources().getString(R.string.errcode_result_code) + resultCode;
            tvResultCode.setText(s);
        }else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
            tvResultCode.setVisibility(View.INVISIBLE);
        }

        // The three key views are shown only when lockSn is non-null and hasKey is true, which is
        // the same condition loadData checks before requesting a key.
        if (lockSn!=null){
            if (!hasKey){
                tvCodeContent.setVisibility(View.INVISIBLE);
                tvCodeTitle.setVisibility(View.INVISIBLE);
                tvCode.setVisibility(View.INVISIBLE);
            }else {
                tvCodeContent.setVisibility(View.VISIBLE);
                tvCodeTitle.setVisibility(View.VISIBLE);
                tvCode.setVisibility(View.VISIBLE);
            }
        }else {
            tvCodeContent.setVisibility(View.INVISIBLE);
            tvCodeTitle.setVisibility(View.INVISIBLE);
            tvCode.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (lockSn!=null&&hasKey){
            TemporaryKeyApi temporaryKey = TemporaryKeyApi.getTemporaryKey(this, lockSn);
            // The tag lets networkCodeSuccessDealWithModel tell this response apart from other
            // requests the activity may receive.
            temporaryKey.setTag("111");
            ApiClient.getRequestNoCache(this,temporaryKey);
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object obj, String tag, int code) {
        super.networkCodeSuccessDealWithModel(obj, tag, code);
        // Responses with any other tag, or with no tag, leave tvCode unchanged.
        if (tag!=null&&tag.equals("111")){
            TemporaryKeyApi.TemporaryKeyEntity temporaryKeyFromNet = TemporaryKeyApi.getTemporaryKeyFromNet(obj);
            String tempKey = temporaryKeyFromNet.getKey();//real tempKey! not show tempKey!
            tvCode.setText(getTempKeyShow(tempKey));
        }
    }

    /**
     * 在tempKey中间插入"-"用于展示
     */
    private String  getTempKeyShow(String tempKey){
        String newTempKey = "";
        char[] chars = tempKey.toCharArray();
        // A hyphen goes before the character at index length/2. For "123456" that index is 6/2=3,
        // giving "123-456". For "1234567" it is 7/2=3, giving "123-4567". An empty key yields an
        // empty string.
        for (int i = 0; i < chars.length; i++) {
            if (i!=chars.length/2){
                newTempKey += chars[i];
            }else {
                newTempKey += "-" + chars[i];
            }
        }
        return newTempKey;
    }
}
