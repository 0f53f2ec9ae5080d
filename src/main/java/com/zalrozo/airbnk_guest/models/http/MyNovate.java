package com.zalrozo.airbnk_guest.models.http;

import android.content.Context;

import com.tamic.novate.Novate;

/**
 * The app's Novate: the avatar upload (rxUploadWithPart) and the firmware download (downloadMin).
 * Both take absolute URLs.
 */
public class MyNovate extends Novate {

    public MyNovate(Context context) {
        super(context);
    }
}
