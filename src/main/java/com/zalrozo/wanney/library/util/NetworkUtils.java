/*
 * Reports whether the phone has any connected network by asking ConnectivityManager for every
 * NetworkInfo and logging each one's state and type while it checks.
 */
package com.zalrozo.wanney.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {

    /**
     * Any one network in the CONNECTED state counts, and a missing ConnectivityManager gives
     * false.
     */
    public static boolean isNetworkConnected(Context activity) {
        // The service is looked up on the application context, so any Context may be passed in.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    // Logging comes before the test, so networks are logged up to and including
                    // the first connected one.
                    Log.i("网络：", i + "===状态===" + info[i].getState());
                    Log.i("网络：", i + "===类型===" + info[i].getTypeName());
                    //判断当前网络是否已经连接
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Also reached when getAllNetworkInfo gives null or an empty array.
        return false;
    }
}
