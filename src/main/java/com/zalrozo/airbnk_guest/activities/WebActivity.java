/*
 * Displays a web page in a WebView with a title, a progress bar and back handling. onCreate reads
 * the url and title extras and sets up the view through WebViewUtils. It attaches a chrome client
 * that drives the progress bar and supplies a fallback title, and a view client that keeps link
 * navigation inside the WebView. Downloads go to another app through an ACTION_VIEW intent, and
 * back steps through the WebView history before closing. attachBaseContext wraps the context with
 * the saved language so resources follow the app's language setting.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.wanney.library.util.WebViewUtils;

public class WebActivity extends AppCompatActivity implements DownloadListener{
    protected WebView webview;
    protected TextView btnRight;
    protected ProgressBar myProgressBar;
    /**
     * This is the title from the Intent; when it is null, page titles from the WebView are shown
     * instead.
     */
    String titlet;
    private LinearLayout llback;
    /**
     * This holds the last URL loaded and is updated on each navigation inside the view.
     */
    private String url1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.m_activity_web_show);
        super.onCreate(savedInstanceState);
        // 内容延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
        Intent intent = this.getIntent();
        url1 = intent.getStringExtra("url");
        titlet = intent.getStringExtra("title");
        // A missing or empty title leaves the default title in place. An empty string also blocks
        // page titles, because onReceivedTitle checks only for null.
        if(titlet!=null&&!titlet.equals("")){
            setTitle(titlet);
        }
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        WebViewUtils.seWebSettingst(webview);
        //加载进度条
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                myProgressBar.setProgress(newProgress);
                // The bar hides at 100, and shouldOverrideUrlLoading shows it again on the next
                // navigation.
                if (newProgress >= 100){
                    //加载完网页进度条消失
                    myProgressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(titlet == null){
                    // Long titles keep only the first 10 characters plus "..."; a 14-character
                    // title keeps characters 1 to 10.
                    if(title.length() > 10){
                        setTitle(title.substring(0, 10)+"...");
                    }else{
                        setTitle(title);
                    }
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 跳转到其他页面时会执行该方法
                url1 = url;
                view.loadUrl(url);
                myProgressBar.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载后会执行该方法
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });
        webview.loadUrl(url1);
        webview.setDownloadListener(this);
        initView();

    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and closes the activity only when there is no
        // history left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // 下载交由外部应用处理
    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // 处理下载逻辑
        Log.i("tag", "url="+url);
        Log.i("tag", "userAgent="+userAgent);
        Log.i("tag", "contentDisposition="+contentDisposition);
        Log.i("tag", "mimetype="+mimetype);
        Log.i("tag", "contentLength="+contentLength);

        // The download URL opens in whichever app handles ACTION_VIEW; when no such app exists,
        // the failure is logged and nothing else happens.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("tag", "no app to open url="+url, e);
        }
    }

    private void initView(){
        // This finds the views and wires the back bar to finish; it must run before onCreate uses
        // webview.
        this.llback = ((LinearLayout)findViewById(R.id.llback));
        this.llback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                WebActivity.this.finish();
            }
        });
        btnRight = (TextView) findViewById(R.id.btn_right);
        webview = (WebView) findViewById(R.id.webview);
        this.myProgressBar = ((ProgressBar)findViewById(R.id.myProgressBar));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the saved language before any resources are loaded.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PrefUtils.getLanguage(newBase)));
    }
}
