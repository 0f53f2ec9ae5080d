package com.zalrozo.wanney.library.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * Settings for the app's help and agreement pages: JavaScript and DOM storage on, the page
     * fitted to the screen width.
     */
    public static void seWebSettingst(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
