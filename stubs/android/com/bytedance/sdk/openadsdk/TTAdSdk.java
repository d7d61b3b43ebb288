package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): entry point to the ad manager.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
