/*
 * Builds a QR code from lock-access details passed in the launching Intent, shows it, and lets the
 * user save it as a JPEG or share it through WeChat. onCreate reads the extras, joins them into
 * one delimited string, Base64-encodes it and renders a 400x400 QR bitmap with the launcher icon
 * as its logo. That bitmap is kept in a field, and both the save handler and the share handler
 * reuse it. Sharing creates and registers the WeChat API object on first use, then a share
 * dialog's result code picks a chat or the timeline.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class Activity_Qrcode extends AppCompatActivity {

    LinearLayout qrcode_back;
    TextView tv_save,tv_share;

    private Bundle params;
    private IWXAPI api;
    /**
     * Computed once when the class loads, so saved images always go to a "qrcode" folder at the
     * external storage root.
     */
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getPath() + "/qrcode/";
    /**
     * The QR image built in onCreate, shared by the save and share handlers.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr_code);

        super.onCreate(savedInstanceState);
        initUIView();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        qrcode_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();

            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears only when a path comes back; a null return (storage not
                // mounted or a write error) shows nothing.
                if(saveBitmap2file(bitmap,Activity_Qrcode.this) != null){
                    Toast.makeText(Activity_Qrcode.this,getResources().getString(R.string.network_request_success),Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction();


            }
        });

        Intent intent = getIntent();

        String lockName = intent.getStringExtra("lockName");
        String snInfo = intent.getStringExtra("snInfo");
        long sTime = intent.getLongExtra("sTime", 0);
        long eTime = intent.getLongExtra("eTime", 0);
        // Milliseconds become whole minutes by integer division, so 90,000 ms gives 1; a missing
        // extra gives 0.
        long times1 = sTime / 1000 / 60;
        long times2 = eTime / 1000 / 60;
        // A missing "checked" extra counts as true, so the payload then ends in "1".
        boolean checked = intent.getBooleanExtra("checked", true);
        String lockType = intent.getStringExtra("lockType");
        String lockSn = intent.getStringExtra("lockSn");


        // QR payload: sn,,type,startMinutes;endMinutes;name;checkedFlag (Base64-encoded below)
        String raw = "";
        // The two branches differ only in the last field, "0" or "1". For example, sn "A1", type
        // "3", minutes 10 and 70, name "Door" and checked give "A1,,3,10;70;Door;1", with an empty
        // field between the first two commas.
        if (!checked) {
            raw = lockSn + "," + "," + lockType + "," + times1 + ";" + times2 + ";" + lockName + ";" + "0";
        } else {
            raw = lockSn + "," + "," + lockType + "," + times1 + ";" + times2 + ";" + lockName + ";" + "1";
        }



        // NO_WRAP keeps the Base64 text on a single line, so the QR encodes it without line
        // breaks; getBytes uses the platform default charset.
        bitmap = CodeCreator.createQRCode(new String(Base64.encode(raw.getBytes(), Base64.NO_WRAP)), 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_aa));

        if (bitmap != null) {
            ImageView qrcode= (ImageView) findViewById(R.id.qrcode);
            qrcode.setImageBitmap(bitmap);
        }

    }

    private void initUIView() {
        qrcode_back = (LinearLayout)findViewById(R.id.qrcode_back);
        tv_save = (TextView)findViewById(R.id.save);
        tv_share = (TextView)findViewById(R.id.share);
    }

    private void shareAction() {

        // The API object is created and registered once, then reused on later shares.
        if(api == null){
            //微信注册
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        DialogUtils.showShare(Activity_Qrcode.this, new DialogUtils.OnResult() {
            @Override
            public void onResult(String resp) {
                if (resp != null) {
                    // "111" sends to a chat session and "112" to the timeline; "113" or any other
                    // code sends nothing.
                    if (resp.equals("111")) {
                        wechatScene(false, bitmap);
                    } else if (resp.equals("112")) {
                        wechatScene(true, bitmap);
                    } else if (resp.equals("113")) {

                    }
                }
            }
        });

    }

    /**
     * A true SCENE_TIMELINE posts to the timeline and a false one to a chat; the full bitmap
     * becomes the image content.
     */
    private void wechatScene(boolean SCENE_TIMELINE, Bitmap bitmap) {// 创建图片消息对象

        WXImageObject imgObj = new WXImageObject(bitmap);

        // 构造一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());//回调使用 resp.transaction等于之前的赋值
        req.message = msg;

        // SCENE_SESSION: 发送消息至联系人
        // SCENE_TIMELINE: 发送消息至朋友圈
        if (SCENE_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        // The current time in milliseconds tags the request, and WeChat echoes it back in its
        // response so the two can be matched.
        req.transaction = String.valueOf(System.currentTimeMillis());
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under a random UUID name, then asks the media
     * scanner to index it. Returns null when external storage is not mounted or when an IOException
     * occurs, which is printed.
     */
    public String saveBitmap2file(Bitmap bmp, Context context) {
        // A random UUID name makes each save a new file instead of overwriting an earlier one.
        String jpegName = UUID.randomUUID().toString() + ".JPEG";
        String savePath;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            return null;
        }
        File filePic;
        try {
            filePic = new File(savePath + jpegName);
            // Missing parent folders are created first, since the file cannot be created without
            // them.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath + jpegName)));
        return (savePath + jpegName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the language stored in preferences, so this screen's
        // resources load in the chosen locale.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase,PrefUtils.getLanguage((newBase))));
    }
}
