package com.zalrozo.airbnk_guest.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalrozo.airbnk_guest.baseUtils.CrashHandler;
import com.zalrozo.airbnk_guest.baseUtils.NetworkHandlerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the process-wide context, the list of open screens (ZBaseActivity adds and
 * removes itself), and what must be ready before the first screen: Fresco, which the lists'
 * SimpleDraweeViews need, and the crash reporter. The crash report is sent with this object as
 * its request handler; its reply needs no handling.
 */
public class MyApp extends Application implements NetworkHandlerContract {

    private static MyApp instance;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activities = new ArrayList<>();
        // Java decoders and memory only: the images are GIFs from the assets and small pictures.
        Fresco.initialize(this, null, null, false);
        CrashHandler.getmInstance().init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object responseObject, String tag, int totalPages) {
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String message, String tag) {
    }

    @Override
    public void networkCodeLoginInvalid(String tag) {
    }

    @Override
    public void networkCodeVersionInvalid(String tag) {
    }

    @Override
    public void netWorkCodeHaveNewsDealWith(String message, String tag) {
    }

    @Override
    public void networkCodeCacheWithResponseObject(Object responseObject, String tag) {
    }
}
