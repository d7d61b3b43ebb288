package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): loads ads.
 */
public interface TTAdNative {

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);
}
