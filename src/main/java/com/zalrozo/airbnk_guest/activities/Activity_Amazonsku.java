/*
 * Looks up an Amazon SKU from a scanned barcode and shows its details. Tapping the scan row
 * requests the camera permission; on grant a confirm dialog opens CaptureActivity, whose
 * "codedContent" result starts a GET request tagged "130". The success handler fills four text
 * fields and up to three images from the reply, while a null entity and a failed request both show
 * the same not-found text and toast. The price row is made visible only when the intent extra
 * isfprice is 1.
 */
package com.zalrozo.airbnk_guest.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.models.AmazonSKUApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.squareup.picasso.Picasso;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class Activity_Amazonsku extends ZBaseActivity {
    /**
     * Request code for the camera permission; REQUEST_CODE_SCAN below identifies the scanner's
     * activity result.
     */
    private static final int PHOTO_REQUEST_SAOYISAO = 1;// 扫一扫
    private static final int REQUEST_CODE_SCAN = 2;//二维码扫码

    private TextView tvfnsku;
    private TextView tvfshop;
    private TextView tvfprice;
    private TextView tvfremark;
    private AmazonSKUApi amazonSKUApi;
    private AmazonSKUApi.AmazonEntity amazonEntity;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    /**
     * Read from the intent in onCreate; 1 makes the price row visible, and any other value,
     * including the default 0, leaves it as the layout defines.
     */
    private int isfprice;//是否显示价格

    private TextView version, privacy_agreement, service_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazonsku);
        getWindow().getDecorView().setSystemUiVisibility(9216);
        LinearLayout back = findViewById(R.id.about_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout priceline = findViewById(R.id.LinearLayoutprice);
        isfprice = getIntent().getIntExtra("isfprice", 0);
        if (isfprice == 1)
            priceline.setVisibility(View.VISIBLE);
        LinearLayout scansku = findViewById(R.id.scansku);
        scansku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanskuinfo();
            }
        });
        tvfnsku = findViewById(R.id.tvfnsku);
        tvfshop = findViewById(R.id.tvfshop);
        tvfprice = findViewById(R.id.tvfprice);
        tvfremark = findViewById(R.id.tvfremark);
        imageView1 = findViewById(R.id.imageViewpic1);
        imageView2 = findViewById(R.id.imageViewpic2);
        imageView3 = findViewById(R.id.imageViewpic3);
        // The three images stay hidden until a reply lists picture paths.
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);

    }

    private void scanskuinfo() {

        // The result arrives in onRequestPermissionsResult under this code, and the scanner opens
        // only after a grant.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, PHOTO_REQUEST_SAOYISAO);
    }

    private void getAmazonfsku(String sku) {
        // Both the success and failure callbacks pick this request out by its "130" tag.
        AmazonSKUApi mapi = AmazonSKUApi.getAmazonSKU(this, sku);
        mapi.setTag("130");
        ApiClient.getRequest(this, mapi);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PHOTO_REQUEST_SAOYISAO:
                // Only the first result is checked because only CAMERA is requested; a denial or
                // an empty result shows a toast instead of the dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DialogCommon dialogMsgTwoButton = new DialogCommon(this, new DialogUtils.OnResult() {
                        @Override
                        public void onResult(String result) {
                            // The dialog's confirm result is the string "22222"; any other result,
                            // including null, leaves the scanner closed.
                            if (result != null && result.equals("22222")) {
                                //扫码
                                Intent intent = new Intent(Activity_Amazonsku.this, CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        }
                    });
                    dialogMsgTwoButton.setTitle(getResources().getString(R.string.dialog_tips_title));
                    dialogMsgTwoButton.setContent("请扫码亚马逊SKU一维条码");
                    dialogMsgTwoButton.setRightBtnTitle(getResources().getString(R.string.confirm));
                    dialogMsgTwoButton.show();

                } else {
                    XToastUtil.showToast(Activity_Amazonsku.this, getResources().getString(R.string.two_67));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A scan needs RESULT_OK and text longer than one character before a lookup starts; a
        // non-OK result with data shows an error toast, and a null intent does nothing.
        if (requestCode == REQUEST_CODE_SCAN) {//调用扫码处理
            if (result != null) {
                if (resultCode == RESULT_OK) {//成功
                    String content = result.getStringExtra("codedContent");
                    if (content != null && content.length() > 1) {
                        //开始网络
                        getAmazonfsku(content);
                    }
                } else {
                    //识别二维码失败的补偿措施

                    XToastUtil.showToast(Activity_Amazonsku.this,
                            "识别一维码码错误");
                }
            }
        }
        else
        {
            // Other request codes only produce a toast when they return data with a non-OK result.
            if (result!=null&&resultCode!=RESULT_OK){
                XToastUtil.showToast(Activity_Amazonsku.this,
                        "扫码错误");
            }
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object mmodel, String tag, int code) {
        super.networkCodeSuccessDealWithModel(mmodel, tag, code);
        if (tag != null) {
            if (tag.equals("130")) {
                // A null entity is handled the same way as a failed lookup, with a fixed not-found
                // message.
                amazonEntity = AmazonSKUApi.getModelFromNet(mmodel);
                if (amazonEntity != null) {
                    tvfnsku.setText(amazonEntity.getFnsku());
                    tvfshop.setText(amazonEntity.getFshop());
                    tvfremark.setText(amazonEntity.getFremark());
                    tvfprice.setText(amazonEntity.getFprice());
                    // The images are hidden first so pictures from an earlier lookup don't stay
                    // visible when the new reply lists fewer.
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    if (amazonEntity != null && !"".equals(amazonEntity.getFpicpath())) {
                        // Paths are separated by ";" and only the first three are loaded; for
                        // example "a.jpg;b.jpg" shows two images and leaves the third hidden.
                        String[] picnames = amazonEntity.getFpicpath().split(";");
                        if (picnames.length > 0) {
                            Picasso.get().load(picnames[0]).into(imageView1);
                            imageView1.setVisibility(View.VISIBLE);
                        }
                        if (picnames.length > 1) {
                            Picasso.get().load(picnames[1]).into(imageView2);
                            imageView2.setVisibility(View.VISIBLE);
                        }
                        if (picnames.length > 2) {
                            Picasso.get().load(picnames[2]).into(imageView3);
                            imageView3.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    tvfnsku.setText("SKU码不存在");
                    tvfshop.setText("");
                    tvfremark.setText("");
                    tvfprice.setText("");
                    XToastUtil.showToast(this, "SKU码不存在");
                }
            }
        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String errorMsg, String tag) {
        if (tag != null) {
            if (tag.equals("130")) {
                if (code!=ApiClient.CODE_SUCCESS){
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    tvfnsku.setText("SKU码不存在");
                    tvfshop.setText("");
                    tvfremark.setText("");
                    tvfprice.setText("");
                    XToastUtil.showToast(this, "SKU码不存在");
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The context is wrapped with the language stored in PrefUtils so this screen's resources
        // follow the app's chosen language.
        super.attachBaseContext(LanguageUtil.attachBaseContext(context, PrefUtils.getLanguage(context)));
    }
}
