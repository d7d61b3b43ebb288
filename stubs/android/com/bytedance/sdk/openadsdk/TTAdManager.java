package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): no ad is served, so every
 * rewarded video request answers onError (code 20001, "no ad") on the main thread.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(20001, "暂无广告"));
    }
}
