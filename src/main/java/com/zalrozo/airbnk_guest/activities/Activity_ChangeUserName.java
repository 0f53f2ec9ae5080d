/*
 * Edits the user's name stored in the local SQLite user table, then opens Activity_UserInfo.
 * onCreate prefills the field from the "name" extra and opens a database handle through
 * DBOpenHelper, and the text watcher enables confirm only while the field holds text. onClick
 * writes the new name and closes the handle, and onDestroy closes it if it is still open.
 * attachBaseContext applies the saved language before any resources are loaded.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.wanney.library.util.XToastUtil;

public class Activity_ChangeUserName extends AppCompatActivity implements View.OnClickListener {

    EditText etUserName;
    Button btnConfirm;

    String originStr;

    private SQLiteDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_modify_name);
        super.onCreate(savedInstanceState);
        initUIView();
        originStr = getIntent().getStringExtra("name");
        etUserName.addTextChangedListener(textWatcher);
        btnConfirm.setEnabled(false);
        if (originStr != null) {
            etUserName.setText(originStr);
            // Puts the cursor after the prefilled text, for example at position 4 for a
            // four-letter name.
            etUserName.setSelection(originStr.length());
            btnConfirm.setEnabled(true);
        }
        btnConfirm.setOnClickListener(this);
        ImageView iv = findViewById(R.id.personalInfoName_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        // The handle stays open until the first confirm or onDestroy.
        db = dbOpenHelper.getReadableDatabase();
    }


    private void initUIView() {
        etUserName = (EditText) findViewById(R.id.modify_info_user_name);
        btnConfirm = (Button) findViewById(R.id.modify_info_confirm);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etUserName.getText().toString().length() > 0) {
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);

                }
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.modify_info_confirm) {
            if (etUserName.getText().toString().length() == 0) {
                XToastUtil.showToast(this, R.string.toast_lock_name_is_empty);
                return;
            }
            // The handle is closed after every update, so a second confirm in the same session
            // reopens it here before writing.
            if (!db.isOpen()) {
                db = new DBOpenHelper(this).getReadableDatabase();
            }
            // There is no WHERE clause, so the new name is written to every row of the user table;
            // it is bound as a parameter, so quotes in the name need no escaping.
            db.execSQL("update user set name = ?", new Object[]{etUserName.getText().toString()});
            db.close();
            Intent intent = new Intent(Activity_ChangeUserName.this, Activity_UserInfo.class);
            // finish is not called, so this screen stays on the back stack beneath
            // Activity_UserInfo.
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Checks isOpen because onClick may already have closed the handle.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the saved language so this screen's strings follow the
        // app setting.
        String lang = PrefUtils.getLanguage(newBase);
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, lang));
    }
}
