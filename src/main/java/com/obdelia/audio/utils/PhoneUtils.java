/*
 * Returns a device identifier, preferring the system ANDROID_ID, then an ID saved earlier through
 * SPUtils, and only when both are empty a new random UUID.
 */
package com.obdelia.audio.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * Description 设备标识：ANDROID_ID，没有时生成一个并保存
 */
public class PhoneUtils {
    private static final String SP_DEVICE_ID = "device_id";

    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getInstance().getString(SP_DEVICE_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                // Saving the generated UUID makes later calls on this install return the same
                // value instead of a fresh one.
                SPUtils.getInstance().put(SP_DEVICE_ID, id);
            }
        }
        return id;
    }
}
