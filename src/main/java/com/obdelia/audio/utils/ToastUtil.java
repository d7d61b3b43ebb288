/*
 * Shows a short-duration toast with the given text in the given context.
 */
package com.obdelia.audio.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Description 提示
 */
public class ToastUtil {

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
