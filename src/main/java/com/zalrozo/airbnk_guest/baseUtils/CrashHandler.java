/*
 * Reports uncaught exceptions to the server before the previously installed handler finishes them.
 * The single shared instance comes from getmInstance and is installed by init, which also stores
 * the context used for the report request. On a crash the stack trace text is built and a
 * background thread posts it through ApiClient. The crashing thread waits three seconds, then
 * passes the exception on to the earlier handler.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.locklib.bluetooth.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private  Context mContext;
    private Map<String,String> paramsMap=new HashMap<String,String>();
    private SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private String TAG=getClass().getSimpleName();
    private CrashHandler(){
    }

    /**
     * Creates the instance lazily; it is synchronized so that two threads calling at once cannot
     * each create one.
     */
    public synchronized  static CrashHandler getmInstance(){
        if (mInstance == null){
            mInstance = new CrashHandler();
        }
        return mInstance;
    }
    public void init(Context context){
        mContext = context;
        // The previous handler is kept so that every exception is still passed on after the
        // report. A second init must not keep this handler itself, or it would call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);

    }
    //处理未捕获的程序异常。
    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // handleException returns false only for a null throwable; in that case the exception goes
        // straight to the previous handler, with no report and no wait.
        if (!handleException(ex) && this.mDefaultHandler != null) {
            this.mDefaultHandler.uncaughtException(t, ex);
        } else {
            try {
                // The wait gives the upload thread time to send the report before the previous
                // handler runs. If no previous handler was kept, nothing further happens after the
                // wait.
                Thread.sleep(3000L);
            }catch (InterruptedException e){
                Log.e(TAG,"error:",e);
            }
            if (this.mDefaultHandler != null) {
                this.mDefaultHandler.uncaughtException(t, ex);
            }
        }
    }


    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            return false;
        }
        final String crashInfo = stringCrashInfo(ex);
        new Thread() {
            @Override
            public void run() {
                try {
                    // Looper.prepare gives this new thread a message queue, and Looper.loop then
                    // keeps it running so that callbacks posted to it can be handled; loop does
                    // not return until the looper is quit.
                    Looper.prepare();
                    LogUtils.d("airbnk","错误信息上报："+crashInfo);
                    OperatorApi operatorApi= OperatorApi.writeUserLogInfo1(mContext,crashInfo);
                    operatorApi.setTag("123");
                    // mContext is cast to NetworkHandlerContract, so the context given to init
                    // must implement it. Otherwise the cast throws, the catch below swallows the
                    // error and no report is sent.
                    ApiClient.postRequestNoCache((NetworkHandlerContract)mContext,operatorApi);
                    Looper.loop();
                }catch (Exception ex){

                }
            }
        }.start();

        return true;
    }
    private String stringCrashInfo(Throwable ex){
        try {
            StringWriter stringWriter=new StringWriter();
            PrintWriter printWriter=new PrintWriter(stringWriter);
            // ex's own trace is printed, followed by each of its causes.
            Throwable cause=ex;
            while (cause!=null){
                cause.printStackTrace(printWriter);
                cause=cause.getCause();
            }
            printWriter.close();
            String result=stringWriter.toString();
            return  result;
        }catch (Exception exception){
            exception.printStackTrace();
        }
        // Reached only if building the text throws; the report then carries an empty string.
        return "";
    }
}
