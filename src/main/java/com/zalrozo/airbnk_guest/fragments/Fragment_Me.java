/*
 * Shows the signed-in user's profile screen: avatar and name, plus rows that open settings,
 * profile, about, tools and a SKU screen, and hidden guide and share rows. onCreateView wires the
 * click listeners and caches the avatar, name and SKU row views, then calls initView, which sends
 * two requests through ApiClient tagged "124" and "130". Replies return through the base class's
 * callbacks, which this fragment extends to dispatch on the tag: "124" fills avatar and name, and
 * "130" sets isfprice and shows or hides the SKU row. isfprice is read only when the SKU row is
 * tapped, and is passed on as an Intent extra.
 */
package com.zalrozo.airbnk_guest.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_About;
import com.zalrozo.airbnk_guest.activities.Activity_Amazonsku;
import com.zalrozo.airbnk_guest.activities.Activity_Profile;
import com.zalrozo.airbnk_guest.activities.Activity_Settings;
import com.zalrozo.airbnk_guest.activities.Activity_Utilities;
import com.zalrozo.airbnk_guest.activities.WebActivity;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.AmazonSKUApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Me extends ZBaseFragment {

    SimpleDraweeView headPic;
    TextView textView;
    LinearLayout lamazonsku;
    private UserProfileApi.UserProfileEntity userProfileEntity;
    private Bundle params;
    /**
     * Set to 0 on each onCreateView and to 1 only when a "130" reply carries fprice 1; no later
     * reply sets it back to 0.
     */
    private int isfprice;/*1开通*/
    private AmazonSKUApi amazonSKUApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before rootView is assigned, so on a first creation the base only sets TAG and
        // skips its refresh-layout setup; the view it returns is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        isfprice=0;
        rootView.findViewById(R.id.drawer_menu_overdue_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Activity_Settings.class));
            }
        });
        SimpleDraweeView headerImg=(SimpleDraweeView) rootView.findViewById(R.id.drawer_menu_header_img);
        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activity_Profile.class));

            }
        });
        // The guide and share rows are hidden but keep their listeners, so making them visible is
        // enough to make them work.
        View guide=rootView.findViewById(R.id.drawer_menu_guide);
        guide.setVisibility(View.GONE);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userGuideAct();
            }
        });
        rootView.findViewById(R.id.drawer_menu_my_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), Activity_About.class));
            }
        });
        View share=rootView.findViewById(R.id.drawer_menu_share);
        share.setVisibility(View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               shareAction();
            }
        });
        rootView.findViewById(R.id.tools).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activity_Utilities.class));
            }
        });
        // headPic finds the same view as headerImg above; it is the avatar that loadData and the
        // "124" reply fill.
        headPic=(SimpleDraweeView) rootView.findViewById(R.id.drawer_menu_header_img);
        textView=(TextView) rootView.findViewById(R.id.drawer_menu_name);

        // The SKU row's visibility is decided later: any "130" success shows it, and a "130"
        // failure callback hides it.
        lamazonsku=rootView.findViewById(R.id.drawer_menu_overdue_amazonsku);
        lamazonsku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isfprice is read at tap time, so a tap before the "130" reply arrives passes 0.
                Intent intent=new Intent(getActivity(), Activity_Amazonsku.class);
                intent.putExtra("isfprice",isfprice);
                startActivity(intent);
            }
        });

        initView();

        return rootView;
    }

    private void initView() {
        Log.i("airbnk","初始化");
        // Shows or fetches the profile first, then starts the permission request; each reply is
        // handled later by the tag callbacks.
        loadData();
        checktoolpagePermission();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // A locally stored profile is shown without any request; only when read returns null is
        // the user info fetched, with its reply handled under tag "124".
        userProfileEntity= UserProfileApi.read(getContext());
        if(userProfileEntity!=null){
            Log.i(TAG,"userProfileEntity != null");
            // The stored head-picture path goes through insertStr and then getImgUrlString to form
            // the URI set on the image view.
            headPic.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(userProfileEntity.getHeadPic())));
            textView.setText(userProfileEntity.getName());
        }else{
            Log.i(TAG,"userProfileEntity == null");
            UserProfileApi userProfileApi=UserProfileApi.getUserInfo(getContext());
            userProfileApi.setTag("124");
            ApiClient.getRequest(this,userProfileApi);
        }

    }
    private void checktoolpagePermission( ){
        // The local object built here is the one sent; its tag "130" routes the reply to the SKU
        // branches of both callbacks.
        AmazonSKUApi amazonSKUApi = AmazonSKUApi.checktoolpagePermission(getContext(),1001);
        amazonSKUApi.setTag("130");
        ApiClient.getRequest(this,amazonSKUApi);

    }
    @Override
    public void onResume() {
        Log.i("Fragment_Me","----Fragment_Me-onResume------");
        super.onResume();
        SensorManager sensorManager = ZBaseFragment.sensorManager;
    }
    @Override
    public void networkCodeSuccessDealWithModel(Object ret, String tag, int total) {
        // The base call first ends any refresh or load-more and handles the login tags, then this
        // method adds its own tag branches.
        super.networkCodeSuccessDealWithModel(ret, tag, total);
        if(tag!=null&&tag.equals("124")){
            userProfileEntity = UserProfileApi.getEntitySuccessFromNet(getActivity(), ret);
            if(userProfileEntity!=null){
                headPic.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(userProfileEntity.getHeadPic())));
                textView.setText(userProfileEntity.getName());
            }
        }else if(tag!=null&&tag.equals("130")) {
            // For "130" the reply is taken as a JSON string parsed into AmazonUser; a null or
            // empty string skips parsing, but the row is still made visible.
            String results = (String) ret;

            if (results != null && !"".equals(results)) {
                AmazonSKUApi.AmazonUser amazonUser= new Gson().fromJson(results, new TypeToken<AmazonSKUApi.AmazonUser>(){}.getType());
                // Only fprice equal to 1 changes isfprice; any other value leaves it as it was.
                if(amazonUser!=null&&amazonUser.getFprice()==1) {
                    isfprice=1;
                }
            }
            if(lamazonsku!=null) {
                lamazonsku.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void networkCodeFailureDealWithMsg(int code, String message, String tag) {
        // Overrides the base handler without calling it, so failures here bring no toast, error
        // view or login redirect; only a "130" failure with a code other than CODE_SUCCESS hides
        // the SKU row.
        if (tag!=null&&tag.equals("130")) {
            if (code != ApiClient.CODE_SUCCESS) {
                if(lamazonsku!=null) {
                    lamazonsku.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行

    public void onEvent(ZEventEntity event) {
        // EventBus registration happens in ZBaseFragment.onCreate; only requestCode 10001 reloads
        // the profile, and other events are ignored.
        if (event.requestCode == 10001) {
            loadData();
        }
    }
    private void userGuideAct() {
        String loadUrl;
        int language = Utils.getCurrentLanguage(getContext());
        // The guide page depends on the language code: 1 selects one page, anything else the
        // other; the URL and a title go to WebActivity as extras.
        if (language == 1) {
            loadUrl = "https://guide.example/ch/index.html";
        } else{
            loadUrl = "https://guide.example/en/index.html";
        }

       Intent intent=new Intent(getActivity(), WebActivity.class);
       intent.putExtra("url",loadUrl);
       intent.putExtra("title",getResources().getString(R.string.frag_user_guide_title));
       startActivity(intent);
    }
    private void shareAction(){
        // The WeChat API object is created and registered on the first share, then reused for
        // later shares.
        if (api==null){
            api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER",true);
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        }
        DialogUtils.showShare(getActivity(), new DialogUtils.OnResult() {
            @Override
            public void onResult(String value) {
                // The dialog reports the choice as a string: "111" shares to a single chat, "112"
                // to the timeline, and "113" or anything else does nothing.
                if (value != null) {
                    if (value.equals("111")) {//选择朋友
                        wechatScene(false);
                    } else if (value.equals("112")) {//选择朋友圈
                        wechatScene(true);
                    } else if (value.equals("113")) {
                    }

                }
            }

        });
    }
    private IWXAPI api;
    private void wechatScene(boolean isTimelineCb) {
        // Builds a web-page message whose URL follows the language code as in userGuideAct, adds
        // title, description and thumbnail, and sends it to the chosen scene.
        WXWebpageObject webpage = new WXWebpageObject();
        int language = Utils.getCurrentLanguage(getContext());
        if (language == 1) {
            webpage.webpageUrl = "https://app.example/m/app.html";
        } else{
            webpage.webpageUrl = "https://app.example/m/en/app.html";
        }

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getResources().getString(R.string.share_title);
        msg.description = getResources().getString(R.string.share_content);
        try {
            // The logo is scaled to 150 by 150 and the full-size bitmap recycled; an exception
            // while decoding or scaling is only printed, and the message is still sent without a
            // thumbnail.
            Bitmap thumb0 = BitmapFactory.decodeResource(getResources(), R.drawable.logo_aa);
            Bitmap thumb = Bitmap.createScaledBitmap(thumb0, 150, 150, true);
            thumb0.recycle();
            msg.setThumbImage(thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (isTimelineCb) {
            // 分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The send time in milliseconds becomes the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
