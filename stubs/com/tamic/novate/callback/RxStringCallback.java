// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
// Answer of an upload as text: onStart, then onNext with the response body, or onError/onCancel.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

public abstract class RxStringCallback {
    public void onStart(Object tag) {
    }

    public abstract void onNext(Object tag, String response);

    public abstract void onError(Object tag, Throwable e);

    public abstract void onCancel(Object tag, Throwable e);
}
