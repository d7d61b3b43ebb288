/*
 * Reads screen size, status bar height and dp conversion from a Context's resources and display
 * metrics.
 */
package com.obdelia.audio.view.float_view;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Description 屏幕尺寸
 */
public class SystemUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @param withStatusBar 是否包含状态栏
     */
    public static int getScreenHeight(Context context, boolean withStatusBar) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 2400 px total with an 80 px status bar returns 2320 when withStatusBar is
        // false.
        return withStatusBar ? metrics.heightPixels : metrics.heightPixels - getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; an id of 0 means it was not found and the height is
        // taken as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating to round, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
