/*
 * Loads a rewarded video ad through the ad SDK and shows it on the given activity as soon as the
 * ad arrives. Display and verified rewards are reported to AdManagement, and load errors, close
 * and reward results go to one VideoCompleteCallBack. The class is a lazily created singleton, and
 * the callback field is read only when each event fires, so setOnVideoCompleteCallBack belongs
 * before loadAd. A later call redirects events from an ad that is already loading.
 */
package com.obdelia.audio.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.view.ad.AdManagement;

public class AdUtils {

    private static AdUtils instance;

    /**
     * Double-checked creation takes the lock only while instance is still null, so later calls
     * return without synchronising.
     */
    public static AdUtils getInstance() {
        if (instance == null) {
            synchronized (AdUtils.class) {
                if (instance == null) {
                    instance = new AdUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the outcome of a loaded ad; none of its methods is called while no callback is set.
     */
    public interface VideoCompleteCallBack {

        //视频关闭回调
        void onVideoClose();

        //视频播放完毕回调
        void onVideoComplete(boolean complete);

        /**
         * Gets the SDK's error text, or a fixed prompt to check the network when that text is
         * empty.
         */
        void onError(String msg);

    }

    /**
     * A single field shared by every load, so all ads report to whichever callback is set when
     * each event fires.
     */
    private VideoCompleteCallBack videoCompleteCallBack;

    /**
     * Holds the most recently loaded ad; each successful load overwrites it.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * codeId is the ad slot code id and is also the key sent to commitData. id is the user id and
     * amount is the reward count.
     */
    public void loadAd(final String id, int amount, final Activity activity, final String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(amount)   //奖励的数量
                .setUserID(id)//用户id
                .setOrientation(2) //视频方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        //创建TTAdNative对象，请求广告，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(TCApplication.getInstance().getApplicationContext())
                .loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {


            @Override
            public void onError(int code, String message) {
                // Without a callback, load errors are dropped and nothing else reacts to them.
                if (videoCompleteCallBack == null) {
                    return;
                }
                if (TextUtils.isEmpty(message)) {
                    videoCompleteCallBack.onError("请检查当前网络，稍后重试");
                } else {
                    videoCompleteCallBack.onError(message);
                }

            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                mttRewardVideoAd = rewardVideoAd;

                // The interaction listener is attached before showRewardVideoAd is called, so the
                // show event is already observed when playback starts.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //视频广告展示
                        LogUtil.i("激励视频广告展示");
                        // Reports the display under codeId with arguments 2 and 1; a verified
                        // reward reports the same codeId with 2 and 2.
                        AdManagement.getInstance().commitData(codeId, 2, 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        //视频广告关闭回调
                        if (videoCompleteCallBack != null) {
                            videoCompleteCallBack.onVideoClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        //该回调暂时无用，即广告素材播放完成，是否有效以 onRewardVerify 为准

                    }

                    @Override
                    public void onVideoError() {

                        // Playback errors only show a toast and are not passed to the callback.
                        ToastUtils.showShort("VideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (rewardVerify) {
                            LogUtil.i("激励视频观看有效");
                            AdManagement.getInstance().commitData(codeId, 2, 2);
                        }

                        //视频广告完整播放回调
                        if (videoCompleteCallBack != null) {
                            // Called for every reward check, with false when it is not valid, so
                            // the callback has to check the flag before granting anything.
                            videoCompleteCallBack.onVideoComplete(rewardVerify);
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                // The ad is shown straight away on the activity passed to loadAd, without waiting
                // for onRewardVideoCached.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                }

            }
        });
    }

    /**
     * Replaces the callback for all loads, including any that are still loading; passing null
     * stops all forwarding.
     */
    public void setOnVideoCompleteCallBack(VideoCompleteCallBack callBack) {
        this.videoCompleteCallBack = callBack;
    }


}
