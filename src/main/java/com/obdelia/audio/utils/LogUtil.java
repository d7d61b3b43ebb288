/*
 * Writes info-level messages to logcat, all under the one fixed tag in TAG.
 */
package com.obdelia.audio.utils;

import android.util.Log;

/**
 * Description 日志
 */
public class LogUtil {
    private static final String TAG = "obdelia";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
