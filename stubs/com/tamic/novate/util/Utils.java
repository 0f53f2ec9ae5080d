// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
package com.tamic.novate.util;

import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;

import okhttp3.RequestBody;

public class Utils {
    /** Wraps body so that its sending reports progress to callback. */
    public static NovateRequestBody createNovateRequestBody(RequestBody body, UpLoadCallback callback) {
        return new NovateRequestBody(body, callback);
    }
}
