/*
 * Looks up this app's own versionName through the package manager, returning an empty string
 * instead of null or an exception so callers can concatenate it directly.
 */
package com.obdelia.audio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Description 应用包信息
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
