/*
 * Lists the stored records of one lock, read from a local SQLite table, in a RecyclerView titled
 * with the lock's name. The lock serial and name come from the intent. fillList runs one query
 * filtered by that serial, once, in onCreate on the calling thread, and hands the list to
 * RecordsAdapter. attachBaseContext applies the saved app language before the activity's resources
 * are used.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.RecordsAdapter;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.models.Records;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;

import java.util.ArrayList;

public class Activity_Records extends AppCompatActivity {

    TextView record_title;
    private String lockSn, lockName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView( R.layout.activity_records );

        super.onCreate( savedInstanceState );

        record_title = (TextView) findViewById( R.id.record_title );
        // Requests dark status-bar icons for a light background and lets the layout extend under
        // the status bar.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );


        Intent intent = getIntent();
        lockSn = intent.getStringExtra("lockSn");
        lockName = intent.getStringExtra("lockName");
        record_title.setText(lockName);

        RecyclerView recyclerView = (RecyclerView) findViewById( R.id.recyclerView );

        LinearLayoutManager layoutManager = new LinearLayoutManager( Activity_Records.this, LinearLayoutManager.VERTICAL, false );

        recyclerView.setLayoutManager( layoutManager );
        RecordsAdapter adapter = new RecordsAdapter( this,fillList());
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter( adapter );

    }

    /**
     * Each row becomes a Records built from the lock serial, its type and its time column parsed
     * as a long. An empty table or an unknown lockSn gives an empty list.
     */
    public ArrayList<Records> fillList() {
        String sql;
        ArrayList<Records> lockList = new ArrayList<>();
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase db;
        Cursor cursor = null;
        db = dbOpenHelper.getReadableDatabase();
        try {
            sql = "SELECT * FROM records where lockSn = ? order by time desc";
            // lockSn is bound as a query argument rather than joined into the SQL text; rows come
            // back sorted by the time column, descending.
            cursor = db.rawQuery(sql, new String[]{lockSn});
            while (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                // A time value that is not a number throws NumberFormatException. The catch then
                // ends the loop, and the rows read so far are still returned.
                String time = cursor.getString(cursor.getColumnIndex("time"));
                Records records = new Records(lockSn, type, Long.parseLong(time));
                lockList.add(records);
            }
        } catch (Exception e) {
            Log.e("WeHere", e.getMessage());
        } finally {
            // The cursor and the database are closed whether or not the query failed.
            if (cursor != null) {
                cursor.close();
            }
            if (db.isOpen()) {
                db.close();
            }
        }

        return lockList;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped with the saved language before super is called, so resources load
        // in that locale.
        String mlanguage = PrefUtils.getLanguage(newBase);
        Context context = LanguageUtil.attachBaseContext(newBase,mlanguage);
        super.attachBaseContext(context);
    }

}
