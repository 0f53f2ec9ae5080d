/*
 * Shows a picture captcha that must be answered before an SMS verification code is requested. At
 * the end of construction it asks the server for a captcha under a fresh random UUID (tag "126"),
 * and tapping the image or the refresh icon repeats that request. On success,
 * networkCodeSuccessDealWithModel cuts the captcha id out of the returned URL, loads the image
 * with Picasso and focuses the input. The right button sends the phone, mark, token, nation code,
 * captcha id and typed code under tag "125". Success reports "22222" and closes; a failure of
 * either request shows its message inline and as a toast.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 通用型 Dialog
 */

public class DialogGetPicCode extends Dialog implements View.OnClickListener,NetworkHandlerContract {

    private final Activity mContext;
    private final View rootView;

    private String content;
    private String title;
    private String rightTitle;


    protected  EditText piceditcode;        //图片校验码



    protected TextView tv_err_content;
    protected Button btnLeft;
    protected Button btnRight;
    protected TextView tvTitle;

    protected ImageView imgpiccode;         //图片验证码
    protected ImageView imgrefresh;         //刷新


    /**
     * Null unless the two-argument constructor is used. The cancel button and the tag "125"
     * success branch both check it before calling.
     */
    protected DialogUtils.OnResult onResult;

    private String fphoneNo;
    /**
     * Sent unchanged as the mark argument of the SMS request. Like the phone number, token and
     * nation code, it comes only from its setter, so it is still 0 if setFmark is never called.
     */
    private int fmark;
    private String fnationCode;   //国家码
    private String ftoken;
    private String dataStr;
    /**
     * The captcha id that the tag "126" success branch cuts out of the image URL. It is sent with
     * the typed code and stays null until the first captcha reply arrives.
     */
    private String  picuuid;  //图片验证码
    /**
     * The full image URL from the last successful captcha reply. The handler falls back to loading
     * it when a downloaded bitmap is null.
     */
    private String  furlstr;  //图片url地址

    public DialogGetPicCode(Activity context) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_getpiccode, null);
        setContentView(rootView);
        // Only this constructor starts dataStr and furlstr as empty strings. The callback
        // constructor leaves them null until a captcha reply sets furlstr.
        dataStr="";
        furlstr="";


        // initView also sends the first captcha request, so constructing the dialog already starts
        // network traffic.
        initView();
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = mContext.getWindowManager().getDefaultDisplay();//获取设备宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the default display width, truncated; for example, 1080 px gives 864
        // px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 带回调的构造函数
     */
    public DialogGetPicCode(Activity context, DialogUtils.OnResult onResult) {
        super(context,R.style.DialogThemeNoTitle);
        mContext = context;
        this.onResult = onResult;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_getpiccode, null);
        setContentView(rootView);
        initView();
    }

    /***
     * 设置标题
     * @param content
     */
    public void setTitle(String content) {
        // A String argument picks this overload of Dialog.setTitle. The text goes to the field
        // named content and to the title view.
        this.content = content;
        if (tvTitle != null) {
            tvTitle.setText(content);
        }
    }



    public String getFphoneNo() {
        return fphoneNo;
    }

    public void setFphoneNo(String fphoneNo) {
        this.fphoneNo = fphoneNo;
    }



    public String getFnationCode() {
        return fnationCode;
    }

    public void setFnationCode(String fnationCode) {
        this.fnationCode = fnationCode;
    }

    /**
     * 设置右边按钮的标题
     */
    public void setRightBtnTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        if (btnRight != null) {
            btnRight.setText(rightTitle);
        }
    }



    public void setFtoken(String ftoken) {
        this.ftoken = ftoken;
    }

    public void setFmark(int fmark) {

        this.fmark = fmark;
    }

    private String errmsg;




    private void initView() {
        tvTitle = (TextView) rootView.findViewById(R.id.dialog_common_tv_title) ;
        tv_err_content = (TextView) rootView.findViewById(R.id.dialog_common_err_content);
        piceditcode=(EditText)  rootView.findViewById(R.id.pic_edit_code);

        imgpiccode = (ImageView) rootView.findViewById(R.id.img_piccode);
        if (imgpiccode != null) {
            // Tapping the captcha image fetches a new one, the same as the refresh icon below.
            imgpiccode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getpiccode();
                }
            });
        }

        imgrefresh = (ImageView) rootView.findViewById(R.id.img_refresh);
        if (imgrefresh != null) {
            imgrefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getpiccode();
                }
            });
        }


        if (title != null) {
            tvTitle.setText(title);
        }

        if (tv_err_content != null) {
            tv_err_content.setText(errmsg);
        }

        btnLeft = (Button) rootView.findViewById(R.id.dialog_common_btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel closes the dialog without sending anything and reports "11111".
                DialogGetPicCode.this.dismiss();
                if (onResult != null) {
                    onResult.onResult("11111");
                }
            }
        });
        btnRight = (Button) rootView.findViewById(R.id.dialog_common_btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 提交图片校验码到后台，获取短信验证码
                 */
                OperatorApi api = OperatorApi.getVerifyCode(mContext, fphoneNo, fmark,ftoken,fnationCode,picuuid,piceditcode.getText().toString().trim()); //获取短信验证码
                // Tag "125" sends the reply to the SMS-code branches of the success and failure
                // handlers.
                api.setTag("125");
                // Passes this dialog as the NetworkHandlerContract, so ApiClient reports back
                // through the callback methods below.
                ApiClient.postRequestNoCache(DialogGetPicCode.this, api);

            }
        });
        if (rightTitle != null) {
            btnRight.setText(rightTitle);
        }


        // This is the initial captcha request. It runs after every view it will fill has been
        // bound.
        getpiccode();
    }



    public  void setTv_err_content(String errmsg) {

        // Looks the error view up again on each call and shows the given text. An empty string
        // clears an earlier error.
        tv_err_content = (TextView) rootView.findViewById(R.id.dialog_common_err_content) ;

        if (tv_err_content != null) {
            tv_err_content.setText(errmsg);
        }
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (ButtonUtils.isFastDoubleClick(v.getId())){
            return;
        }

    }




    private void getpiccode(){
        // Each request carries a new random UUID. The id later sent for verification is the one
        // parsed back from the returned URL, not this one.
        String uuid= UUID.randomUUID().toString();

        OperatorApi api=OperatorApi.getpicCode(mContext,uuid);
        // Tag "126" marks captcha replies for the callbacks below.
        api.setTag("126");
        ApiClient.postRequestNoCache(this,api);
    }


    @Override
    public void networkCodeSuccessDealWithModel(Object object, String tag, int code) {

        if (tag!=null){
            // The SMS code request was accepted: report "22222" first, then close.
            if (tag.equals("125")){
                if (onResult != null) {
                    onResult.onResult("22222");
                }
                dismiss();
            }else if (tag.equals("126")){
                // A new captcha clears any earlier error text.
                setTv_err_content("");
                String urlstr=(String)object;             //获取到图片验证码URL地址
                // Requires the marker "getsmscode-" to start beyond index 20. A null reply, a
                // missing marker (indexOf gives -1) or a marker nearer the start leaves the old
                // image, id and URL untouched.
                if (urlstr!=null&&urlstr.indexOf("getsmscode-")>20) {        //判断返回地址合法性，避免出错
                    // Keeps only the text from the marker onward; the next line then strips the
                    // marker itself.
                    String tempstr=urlstr.substring(urlstr.indexOf("getsmscode-") ); //将返回内容进行裁减
                    tempstr=tempstr.substring("getsmscode-".length());
                    picuuid=tempstr;
                    // Drops the last four characters of what follows the marker, so a URL ending
                    // "getsmscode-ab12cd34wxyz" gives picuuid "ab12cd34". The remainder must be at
                    // least four characters long, or substring throws.
                    picuuid=picuuid.substring(0,picuuid.length()-4);
                    furlstr=urlstr;
                    //加载图片显示
                    Picasso.get().load(urlstr)
                            .into(imgpiccode);
                    // Moves focus to the code field and asks for the soft keyboard, so the captcha
                    // can be typed straight away.
                    piceditcode.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //显示键盘
                    imm.showSoftInput(piceditcode, InputMethodManager.SHOW_IMPLICIT);
                }

            }

        }
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String msg, String tag) {
        if (tag!=null){
            // For both request kinds, shows the server message in the error view and as a toast.
            // The dialog stays open so the user can try again or refresh.
            if (tag.equals("125")||tag.equals("126")){
                setTv_err_content(msg);
                XToastUtil.showToast(mContext, msg);
            }

        }
    }

    @Override
    public void netWorkCodeHaveNewsDealWith(String notice, String tag) {

    }

    @Override
    public void networkCodeCacheWithResponseObject(Object object, String tag) {

    }

    @Override
    public void networkCodeLoginInvalid(String tag) {

    }

    @Override
    public void networkCodeVersionInvalid(String tag) {

    }


    /**
     * new Handler() binds to the looper of the thread that creates the dialog, so handleMessage
     * runs there. getURLimage's worker thread posts to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with what 100 means the download finished. A null bitmap, which
            // decodeStream returns for undecodable data, falls back to Utils.asyncloadImage with
            // the last captcha URL.
            if (msg.what == 100) {

                setTv_err_content("");
                Bitmap bmp=(Bitmap)msg.obj;

                if (bmp!=null) {

                    //加载图片显示
                    imgpiccode.setImageBitmap(bmp);
                }else{
                    Log.i("0123", "handleMessage: ");
                    Utils.asyncloadImage(mContext,imgpiccode,furlstr);

                }
            }else{
                // Any other code, such as -99 from a failed download, only resets dataStr.
                dataStr="";
            }

        }
    };


    /**
     * Downloads the image on a new thread with a 3000 ms connect timeout and decodes it. It posts
     * the bitmap to handler with what 100, and any exception posts what -99 with no bitmap
     * instead.
     */
    public void getURLimage(final String url)    {

        new Thread() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                InputStream is = null;

                try{
                    URL tempurl=new URL(url);
                    connection=(HttpURLConnection)tempurl.openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.connect();
                    is= connection.getInputStream();
                    Bitmap bitmap= BitmapFactory.decodeStream(is);

                    is.close();
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = bitmap;
                    handler.sendMessage(msg);

                }catch (Exception e){
                    Message msg = new Message();
                    msg.what = -99;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }finally {
                    // Closes the stream again in case an exception came before the close above.
                    // Any error from this close is ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // Releases the connection whether or not the download succeeded.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }


            }
        }.start();
    }

}
