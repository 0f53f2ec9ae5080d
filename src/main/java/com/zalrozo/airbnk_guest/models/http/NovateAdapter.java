package com.zalrozo.airbnk_guest.models.http;

import android.text.TextUtils;

/**
 * Picture addresses from the server (head pictures) may be absolute URLs or paths relative to the
 * server's base URL.
 */
public class NovateAdapter {

    /**
     * Puts the base URL in front of a relative path; an absolute URL is kept, null gives "".
     */
    public static String insertStr(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return NetworkConstant.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The address for an image view: null when there is no picture, so the view shows its
     * placeholder.
     */
    public static String getImgUrlString(String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }
}
