/*
 * Profile screen that shows the user's name and avatar, both read from the local SQLite user
 * table, and lets the user change either one. initView opens the database, displays the first row
 * and inserts an empty row if there is none. An image chosen through CameraUtils is saved as a
 * file path with an update, and the activity then restarts itself so initView shows the new
 * avatar. The rename is handed to Activity_ChangeUserName with the current name. The stored app
 * language is applied in attachBaseContext.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.CameraUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Activity_UserInfo extends AppCompatActivity {
    private CameraUtils cramUtils;

    SimpleDraweeView imgHeader;

    TextView tvName;
    LinearLayout profile_btn_name;
    LinearLayout profile_btn_header;

    /**
     * Opened in initView and closed in onDestroy. Every read and write on this screen goes through
     * it.
     */
    private SQLiteDatabase db;
    String picUrl;
    private String name;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_profile);
        super.onCreate(savedInstanceState);
        initUIView();
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;//黑色字体
        getWindow().getDecorView().setSystemUiVisibility(flag);


        // The two permissions are requested together, with code 456. This class does
        // not handle the result, so the screen continues whether or not they are granted.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 456);
        }
        //返回
        ImageView back = findViewById(R.id.personalInfo_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                finish();
            }

        });
        //修改name
        profile_btn_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toChangeNameAct(10);
            }
        });
        //修改头像
        profile_btn_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeHeaderImg();
            }
        });
        initView();
    }


    private void initUIView() {
        imgHeader =  findViewById(R.id.profile_image_header);
        tvName =  findViewById(R.id.profile_tv_name);

        profile_btn_name = findViewById(R.id.profile_btn_name);
        profile_btn_header = findViewById(R.id.profile_btn_header);
    }
    private void initView() {
        cramUtils = new CameraUtils(this);
        SQLiteOpenHelper dbOpenHelper = new DBOpenHelper(this);
        db = dbOpenHelper.getWritableDatabase();
        // Only the first row is read. When the table is empty, a row with a null name and img is
        // inserted, so the later update of img has a row to change.
        Cursor cursor = db.rawQuery("select * from user ",new String[]{});
        if (cursor.moveToNext()){
            String pic = cursor.getString(cursor.getColumnIndex("img"));
            if (pic!=null){
                // img holds a file path, not image bytes. decodeFile returns null for a missing or
                // undecodable file, which leaves the view without a bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(pic);
                imgHeader.setImageBitmap(bitmap);

                RoundingParams roundingParams = imgHeader.getHierarchy().getRoundingParams();
                roundingParams.setRoundAsCircle(true);
                imgHeader.getHierarchy().setRoundingParams(roundingParams);
            }
            // name is kept in a field so the rename screen can be opened with the current value.
            name = cursor.getString(cursor.getColumnIndex("name"));
            if (name!=null){
                tvName.setText(name);
            }

        }else{
            db.execSQL("INSERT INTO user (name, img) VALUES(?,?)", new Object[]{null,null});
        }
        cursor.close();



    }


    //修改name
    private void toChangeNameAct(int requestCode) {
        Intent intent = new Intent(Activity_UserInfo.this, Activity_ChangeUserName.class);
        // The screen is started without a result. Activity_ChangeUserName only receives the
        // current name as the "name" extra.
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * 选择头像后的回调方法
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is stored, and the screen reloaded, only when CameraUtils accepts this result.
        if (cramUtils.onResultImage(requestCode, resultCode, data)) {
            String path =cramUtils.imgPath;
            uploadHeaderView(this,path);

            XToastUtil.showToast(this,R.string.modify_success);

            // Restarting with the same intent reruns initView, which reads the new path from the
            // table. overridePendingTransition(0, 0) turns off the animation, so the reload looks
            // like it happens in place.
            startActivity(getIntent());
            finish();
            overridePendingTransition(0, 0);
        }
    }

    public void uploadHeaderView(Context context, String realPath) {
        // The update has no WHERE clause, so it sets img on every row of user. initView makes sure
        // at least one row exists.
        db.execSQL("update user set img = ?",new Object[]{realPath});
    }

    private byte[] InputStream2ByteArray(String filePath) throws IOException {
        InputStream in = new FileInputStream(filePath);
        byte[] data = toByteArray(in);
        in.close();
        return data;
    }

    private byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks until read returns -1. A 10000-byte file arrives as 4096, 4096
        // and 1808 bytes.
        byte[] buffer = new byte[4096];
        int n = 0;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    //修改头像
    public void changeHeaderImg() {
        DialogUtils.showPhotoDialog(Activity_UserInfo.this, cramUtils);
    }


    @Override
    protected void onDestroy() {
        // db stays null if onCreate did not reach initView, hence the check.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Wraps the base context in the language stored in preferences before the activity attaches
     * it, so the strings this screen loads follow that setting.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //当前app的默认语言
        String newLanguage = PrefUtils.getLanguage(newBase);
        Context context = LanguageUtil.attachBaseContext(newBase, newLanguage);
        super.attachBaseContext(context);
    }

}
