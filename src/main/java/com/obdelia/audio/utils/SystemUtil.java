/*
 * Sets a TextView's top drawable at its intrinsic size; the zeros clear any left, right or bottom
 * drawable.
 */
package com.obdelia.audio.utils;

import android.widget.TextView;

/**
 * Description 视图工具
 */
public class SystemUtil {

    /**
     * 设置TextView顶部图标
     */
    public static void setTextViewTopDrawable(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }
}
