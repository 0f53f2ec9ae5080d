// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
// Progress and outcome of a download: onStart, onProgress (percent, total bytes, bytes so far), then
// onSucess with the folder (ending in a separator) and the file name, or onError/onCancel.
package com.tamic.novate.download;

import com.tamic.novate.Throwable;

public abstract class DownLoadCallBack {
    public void onStart(String key) {
    }

    public void onProgress(String key, int progress, long total, long current) {
    }

    public void onCancel() {
    }

    public abstract void onError(Throwable e);

    public abstract void onSucess(String key, String path, String name, long fileSize);
}
