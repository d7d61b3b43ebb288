/*
 * Reports the active network as an int code: -1 when there is none or it is not connected, 1 for
 * Wi-Fi, and 0 for any other connected type, not only mobile data.
 */
package com.obdelia.audio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdelia.audio.application.TCApplication;

/**
 * Description 网络状态：1 wifi，0 移动数据，-1 无网络
 */
public class NetUtil {
    public static int getNetWorkState() {
        // Uses the application-wide context from TCApplication, so callers pass no context.
        ConnectivityManager manager = (ConnectivityManager) TCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
