/*
 * Every Builder setter ignores its argument and build() returns an empty AdSlot, while the SDK's
 * builder keeps these settings for the ad request.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the ad request. No ad is
 * served here, so the settings are not kept.
 */
public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
