/*
 * Lets the user pick the app language from a list and then applies it. initView maps the saved
 * language code to a list position for LanguageAdapter. The save button sends the adapter's
 * selected position through setLanguage(int), which turns it back into a code for
 * setLanguage(String). That method clears a database table, switches the locale on the activity
 * and application contexts, and stores the code. It then either restarts at MainActivity or just
 * closes, depending on the isLoginpage extra.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.adapters.LanguageAdapter;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;

public class Activity_SetLanguage extends ZBaseActivity{
    private RecyclerView recyclerView;
    private LanguageAdapter adapter;
    LinearLayout back;
    TextView save;
    /**
     * When this is 0, saving the language restarts at MainActivity; any other value only closes
     * this screen after saving.
     */
    private int isLoginpage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_language);
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        back = (LinearLayout) findViewById(R.id.back);
        save =(TextView) findViewById(R.id.tv_save);
        isLoginpage = 0;
        // A missing extra also yields 0, so a caller must pass a non-zero value to avoid the
        // restart path.
        isLoginpage = this.getIntent().getIntExtra("isLoginpage",0);
        initView();
    }

    private void initView(){
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Log.i(TAG,"SELECTED:"+adapter.getSelected());
                setLanguage(adapter.getSelected());
            }
        });
        // Codes map to positions as zh 0, nb 2, es 3, fr 4, ru 5, de 6, pt 7, pl 8 and it 9.
        // Anything else, including no saved code, selects position 1, so this table must stay in
        // step with setLanguage(int).
        String lang = PrefUtils.getLanguage(this);
        if("zh".equals(lang)) {
            adapter = new LanguageAdapter(this,0);
        } else if("nb".equals(lang)) {
            adapter = new LanguageAdapter(this,2);
        }else if("es".equals(lang)) {
            adapter = new LanguageAdapter(this,3);
        }else if("fr".equals(lang)) {
            adapter = new LanguageAdapter(this,4);
        }else if("ru".equals(lang)) {
            adapter = new LanguageAdapter(this,5);
        }else if("de".equals(lang)) {
            adapter = new LanguageAdapter(this,6);
        }else if("pt".equals(lang)) {
            adapter = new LanguageAdapter(this,7);
        }else if("pl".equals(lang)) {
            adapter = new LanguageAdapter(this,8);
        }else if("it".equals(lang)) {
            adapter = new LanguageAdapter(this,9);
        }
        else {
            adapter = new LanguageAdapter(this,1);
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This is the inverse of the table in initView: position 1 and any unknown position both fall
     * back to en.
     */
    private void setLanguage(int i) {
        if(i == 0) setLanguage("zh");
        else if(i==2) setLanguage("nb");
        else if(i==3) setLanguage("es");
        else if(i==4) setLanguage("fr");
        else if(i==5) setLanguage("ru");
        else if(i==6) setLanguage("de");
        else if(i==7) setLanguage("pt");
        else if(i==8) setLanguage("pl");
        else if(i==9) setLanguage("it");
        else setLanguage("en");
    }

    private void setLanguage(String lang) {
        // Every row of t_intodevicedetail is deleted before the locale changes; the database is
        // opened and closed within this call.
        SQLiteDatabase db = new DBOpenHelper(this).getWritableDatabase();
        db.execSQL("delete from t_intodevicedetail ");
        db.close();
        // The locale is applied to both this activity and the application context, so that screens
        // and code using either context pick up the new language.
        LanguageUtil.changeAppLanguage(this, lang);
        LanguageUtil.changeAppLanguage(MyApp.getContext(),lang);
        // recreate() returns without ending this method, so the preference save and navigation
        // below still run.
        recreate();

        PrefUtils.setLanguage(this, lang);
        if(isLoginpage == 0) {
            Intent i = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the existing back stack so MainActivity
            // starts on its own, and the current process is ended right after.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        else finish();
    }
}
