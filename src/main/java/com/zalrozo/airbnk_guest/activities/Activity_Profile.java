/*
 * Shows the signed-in user's avatar and name, read from the locally stored profile, and lets the
 * user change either. Tapping the name row opens the rename screen. Tapping the avatar row opens a
 * photo dialog backed by CameraUtils. When onActivityResult gets a picture, a loading dialog and a
 * 20-second timer start, and the file is uploaded as multipart data. postPicUrl then saves the
 * returned URL, closes the dialog, stops the timer and posts event 10001. The missDialog flag is
 * shared by the timer and the success path, so the timeout toast appears only if the upload has
 * not finished.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.StaticLoginDialog;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NetworkConstant;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.LoadingStaticDialog;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.CameraUtils;
import com.tamic.novate.callback.RxStringCallback;
import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;
import com.tamic.novate.util.LogWraper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Activity_Profile extends ZBaseActivity {

    SimpleDraweeView imgHeader;
    TextView tvName;
    private CameraUtils cramUtils;
    UserProfileApi.UserProfileEntity userProfileEntity;
    ImageView personalInfo_back;
    LinearLayout llpersonalInfo_back;
    //基于Handler和post的方式
    private CountDownTimer countDownTimer;
    private boolean missDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.s_activity_profile);
        super.onCreate(savedInstanceState);
        // initUIView must run before initView, because initView attaches listeners to the
        // personalInfo_back and llpersonalInfo_back fields that it fills in.
        initUIView();

        if(!EventBus.getDefault().isRegistered(this)){
            // Registration is guarded so that a second register call for the same subscriber is
            // never made.
            EventBus.getDefault().register(this);
        }

        initView();
    }

    private void initUIView() {
        imgHeader = (SimpleDraweeView) findViewById(R.id.profile_image_header);
        tvName = (TextView)findViewById(R.id.profile_tv_name);
        personalInfo_back=(ImageView)findViewById(R.id.personalInfo_back);
        llpersonalInfo_back=(LinearLayout)findViewById(R.id.llpersonalInfo_back);
    }


    private void initView() {
        // CameraUtils is created here and kept in a field, because onActivityResult later asks the
        // same instance to recognise the picked image and read its imgPath.
        cramUtils =new CameraUtils(this);
        loadData();
        setTitle(getResources().getString(R.string.act_profile_title));


        ((ImageView)findViewById(R.id.personalInfo_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((LinearLayout)findViewById(R.id.profile_btn_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChangeNameAct(10);
            }
        });

        ((LinearLayout)findViewById(R.id.profile_btn_header)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showPhotoDialog(Activity_Profile.this, cramUtils);
            }
        });

        personalInfo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llpersonalInfo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }





    @Override
    protected void loadData() {
        super.loadData();
        // Reads from local storage only, with no network call; when nothing is stored the views
        // keep their layout defaults.
        userProfileEntity = UserProfileApi.read(this);
        if(userProfileEntity!= null){
            Log.e(TAG,"userProfileEntity.getHeadPic() -> " + userProfileEntity.getHeadPic());
            Log.e(TAG,"userProfileEntity.getName() -> " + userProfileEntity.getName());
            // The stored head-pic value is first passed through insertStr and then getImgUrlString
            // to form the URI that Fresco loads.
            imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(userProfileEntity.getHeadPic())));
            tvName.setText(userProfileEntity.getName());
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZEventEntity eventEntity){
        handleEvent(eventEntity);
        //某些操作成功，刷新资料
        if (eventEntity.requestCode == 10002 || eventEntity.requestCode == 10001) {
            loadData();
        }
    }


    /**跳到修改昵称界面
     * @param requestCode
     */
    private void toChangeNameAct(int requestCode) {
        Intent intent = new Intent(this, Activity_PChangeName.class);

        // The current name is passed as "originStr" only when it is non-empty; otherwise the
        // rename screen opens with no starting text.
        if (userProfileEntity != null && userProfileEntity.getName()!=null&&!TextUtils.isEmpty(userProfileEntity.getName())) {
            intent.putExtra("originStr", userProfileEntity.getName());
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode -> " + requestCode);

        //上传头像
        if(cramUtils.onResultImage(requestCode, resultCode, data)){

            LoadingStaticDialog.showLoadingDialog(this,getResources().getString(R.string.two_89));
            startTimer1();
            // missDialog is set so that, if no successful reply arrives within the timer, onFinish
            // closes the dialog and shows the timeout toast.
            missDialog=true;
            uploadHeaderView(Activity_Profile.this, new File(cramUtils.imgPath));
        }
    }

    /**
     * 开始定时器，超时后关闭加载框并提示
     */
    public void startTimer1() {
        // Cancels any earlier countdown first, so a second pick before the first upload finishes
        // leaves only one timer running.
        stopTimer1();
        // A 20000 ms total with 1000 ms ticks fires onFinish about 20 seconds later; onTick does
        // nothing.
        countDownTimer = new CountDownTimer(20000,1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // postPicUrl clears missDialog on success, so a timer that was not cancelled in
                // time still does nothing here.
                if (missDialog) {
                    LoadingStaticDialog.loadDialogDismiss();
                    XToastUtil.showToast(Activity_Profile.this,getResources().getString(R.string.two_15));
                    stopTimer1();
                }


            }
        }.start();
    }

    /**
     * 停止定时器
     */
    public void stopTimer1() {
        Log.i(TAG, "--------  stopTimer1  --------");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
   /**
    *
    * 上传图片A
    *
    * */
   public void uploadHeaderView(Context context ,File file) {

       // Version, language, token and user id travel as query parameters, and the image is the
       // only part of the body.
       final String uploadUrl = NetworkConstant.getBaseUrl() + "api/lock/uploadPic?version=" + BaseApiEntity.getCurrentVersionNumber(this) +
               "&language=" + Utils.getCurrentLanguage(context) + "&token=" + PreferenceHelper.getToken() + "&userId=" + PreferenceHelper.getUserId();
       // The file body is wrapped in a NovateRequestBody only to log upload progress.
       NovateRequestBody body =

                       com.tamic.novate.util.Utils.createNovateRequestBody(
                               RequestBody.create(MediaType.parse("image/jpg"),file),
                               new UpLoadCallback() {
               @Override
               public void onProgress(Object tag, int progress, long countSize, boolean done) {
                   LogWraper.d("uplaod", "tag:" + tag.toString()
                           + "progress:" + progress);
               }
           });
       // 把文件与类型放入到multipart/form-data中
       MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("pic", file.getName(), body);
       ApiClient.buildNovateNoCache(context).rxUploadWithPart(uploadUrl,
               bodyPart, new RxStringCallback() {
                   @Override
                   public void onStart(Object tag) {
                       super.onStart(tag);
                   }

                   @Override
                   public void onNext(Object tag, String response) {
                       LogWraper.d("novate", response);
                       // Every reply string goes to postPicUrl, which handles the login-invalid
                       // and version-invalid codes itself.
                       postPicUrl(response);
                   }

                   @Override
                   public void onError(Object tag, com.tamic.novate.Throwable e) {
                       Log.i("",e.getMessage());
                       // On error the message is toasted but the loading dialog stays open until
                       // the 20-second timer closes it.
                       Toast.makeText(Activity_Profile.this,e.getMessage(),Toast.LENGTH_SHORT).show();

                   }

                   @Override
                   public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                   }
               });
   }


    /**
     *
     * 上传图片B
     *
     * */
    public void uploadHeaderView2(Context context,File file){

        // Builds the same URL and "pic" form field as uploadHeaderView, but sends them with a
        // plain OkHttpClient.
        final String uploadUrl = NetworkConstant.getBaseUrl() + "api/lock/uploadPic?version=" + BaseApiEntity.getCurrentVersionNumber(this) +
                "&language=" + Utils.getCurrentLanguage(context) + "&token=" + PreferenceHelper.getToken() + "&userId=" + PreferenceHelper.getUserId();

        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody requestFile =RequestBody.create(MediaType.parse("image/jpeg"), file);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("pic", file.getName(), requestFile).build();
        Request request = new Request.Builder().url(uploadUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                XToastUtil.showToast(Activity_Profile.this,"dddddd");

            }
        });

    }


    //=============================   图片处理  ==========================================

    String picUrl;

    /**
     * Runs only on a successful upload. It saves the new URL into the profile, closes the loading
     * dialog, cancels the timeout and refreshes the avatar.
     */
    private void postPicUrl(String json){

        picUrl = json2Str(json);
        // When parsing gives no URL, the method returns with the dialog still open and missDialog
        // still true, so the timer ends it after 20 seconds.
        if(picUrl == null){
            return;
        }
        XToastUtil.showToast(this,R.string.modify_success);
        if (userProfileEntity != null) {
            userProfileEntity.setHeadPic(picUrl);
            // The profile is saved before event 10001 is posted, so any screen that reloads on
            // that event reads the new head pic.
            UserProfileApi.save(this,userProfileEntity);
        }
        LoadingStaticDialog.loadDialogDismiss();
        stopTimer1();
        missDialog=false;
        // EventBus推送更新自己的头像
        EventBus.getDefault().post(new ZEventEntity(10001));
        imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(picUrl)));
    }

    /**
     * 解析返回的json字符串
     * @param json
     * @return
     */
    private String json2Str(String json){
        Log.e("xxx",json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            // optInt returns 0 when "code" is absent, so a reply without a code goes on to the
            // data check.
            int code = jsonObject.optInt("code");
            if(code == ApiClient.CODE_LOGIN_INVALID){
                StaticLoginDialog.showToLoginDialog(this,this);
                return null;
            }else if(code == ApiClient.CODE_VERSION_INVALID){
                StaticLoginDialog.showToVersionDialog(this);
                return null;
            }
            // If "data" is missing, opt returns null and toString throws; the catch below then
            // makes the method return null.
            String obj = jsonObject.opt("data").toString();
            Gson gson = new Gson();

            // A data string of two characters or fewer, such as "{}", yields null. Anything longer
            // is parsed by Gson as a PictureBean, and its picUrl is returned.
            return (obj != null && obj.length()>2)?((PictureBean) gson.fromJson(obj, new TypeToken<PictureBean>(){}.getType())).getPicUrl():null;
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Gson target for the "data" object of the upload reply; only its picUrl field is read.
     */
    public class PictureBean{
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
