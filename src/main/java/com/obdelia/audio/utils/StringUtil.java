/*
 * Null-handling string helpers: an empty check where null and "" both count as empty, and a
 * null-to-"" converter.
 */
package com.obdelia.audio.utils;

import android.text.TextUtils;

/**
 * Description 字符串
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * null 返回 ""
     */
    public static String isStringEmpty(String str) {
        return str == null ? "" : str;
    }
}
