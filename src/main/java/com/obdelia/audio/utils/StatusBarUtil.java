/*
 * Tints an activity's status bar from a color resource ID; before Lollipop the call is skipped
 * because Window.setStatusBarColor does not exist there.
 */
package com.obdelia.audio.utils;

import android.app.Activity;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Description 状态栏
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }
}
