// Stand-in for Novate (com.tamic.novate), written from the app's calls; the HTTP is OkHttp's.
// The error a callback's onError/onCancel receives.
package com.tamic.novate;

public class Throwable extends Exception {
    public Throwable(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
