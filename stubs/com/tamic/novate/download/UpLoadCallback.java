// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
// Progress of a request body being sent: percent, total bytes, and whether it is all sent.
package com.tamic.novate.download;

public abstract class UpLoadCallback {
    public abstract void onProgress(Object tag, int progress, long total, boolean done);
}
