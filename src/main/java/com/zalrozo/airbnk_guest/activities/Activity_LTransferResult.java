/*
 * Shows whether a lock transfer succeeded, based on the "isSuccess" extra. In either case it
 * deletes the lock's rows from the local device and SDK tables. The "status" extra then decides
 * where the user goes: with no status the screen closes at once; with status "124" or "125"
 * MainActivity is opened and the back image also leads there; with any other status the screen
 * closes.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;

public class Activity_LTransferResult extends ZBaseActivity {

    ImageView imgTransferTag;
    TextView tvTransferTag;
    ImageView back;
    private boolean isSuccess;
    private String lockSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_lock_transfer);
        super.onCreate(savedInstanceState);

        initUIView();
        // Defaults to false, so a missing extra shows the failure image and text.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        initView();
    }

    private void initUIView() {
        back = (ImageView) findViewById(R.id.back);
        imgTransferTag = (ImageView) findViewById(R.id.img_transfer_tag);
        tvTransferTag = (TextView) findViewById(R.id.tv_transfer_tag);
    }

    private void initView() {
        String oldStatus = getIntent().getStringExtra("status");
        lockSn = getIntent().getStringExtra("lockSn");
        // The back image gets a listener only for these two statuses; in the other cases this
        // screen has already finished before the user can tap it.
        if (oldStatus != null && ("124".equals(oldStatus) || "125".equals(oldStatus))) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Activity_LTransferResult.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
        if (isSuccess) {
            imgTransferTag.setImageDrawable(getDrawable(R.drawable.transfersuccess));
            tvTransferTag.setText(R.string.note_device_transfer_success);
            this.setTitle(R.string.note_transfer_success);
        } else {
            imgTransferTag.setImageDrawable(getDrawable(R.drawable.handoverfailure));
            tvTransferTag.setText(R.string.note_recover_settings_failed);
            this.setTitle(R.string.note_transfer_failed);
        }

        // The rows are removed whatever the outcome, keyed by the "lockSn" extra through bound
        // arguments, and the database is closed before navigation.
        SQLiteDatabase db = new DBOpenHelper(this).getWritableDatabase();
        db.execSQL("delete from mydevices where sn = ? ", new Object[]{lockSn});
        db.execSQL("delete from SDK_TBL where lockSn = ?", new Object[]{lockSn});
        db.close();
        if (oldStatus == null) {
            finish();
            return;
        }
        // For these statuses MainActivity is started while this activity is left open; its back
        // image leads to MainActivity again.
        if ("124".equals(oldStatus) || "125".equals(oldStatus)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return;
        }
        finish();
    }
}
