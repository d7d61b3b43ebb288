package com.smarx.notchlib.utils;

import android.content.Context;

/**
 * Stand-in for notchlib's ScreenUtil (com.smarx.notchlib): the status bar height from the
 * system's status_bar_height dimension.
 */
public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
