/*
 * Wraps a Pangle rewarded video in the shared RewardedVideoAd lifecycle. createView builds a
 * one-ad AdSlot with reward data, the user id and the current screen orientation, and requestAd
 * uses it to load a video. Interaction and download listeners are bound once the ad object
 * arrives, but the ad is reported as loaded only after the SDK says the video is cached. The
 * reward-verify result is kept in shown and reported when the ad closes.
 */
package com.zalvaza.sdk.pangle;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdPlatform;

//穿山甲激励视频广告
public class PangleRewardVideoAd extends RewardedVideoAd {
    /**
     * Must be built by createView before requestAd runs.
     */
    private AdSlot adSlot;
    /**
     * Set in onRewardVideoAdLoad; showAd needs it to be non-null.
     */
    private TTRewardVideoAd rewardVideoAd;

    public PangleRewardVideoAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    protected void createView() {
        //创建AdSlot
        Configuration configuration = activity.getResources().getConfiguration();
        // The orientation comes from the Activity's current Configuration, so an ad requested in
        // landscape is asked for in landscape.
        adSlot = new AdSlot.Builder() //穿山甲广告
                .setCodeId(slot.adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(320.0F, 640.0F)
                .setRewardName("1") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(slot.userId)//用户id
                .setOrientation(configuration.orientation)
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
    }
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.PANGLE;
    }
    @Override
    protected void requestAd() {
        PangleSdkManager.getInstance().createAdNative(activity).
                loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyLoadError(code,message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        // The ad object can arrive before its video is cached, so only listeners
                        // are bound here and loaded is reported later.
                        rewardVideoAd = ttRewardVideoAd;
                        bindRewardInteractionListener(rewardVideoAd);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // Loaded is reported only once the video is cached.
                        notifyLoaded();
                    }
                });
    }

    /**
     * 设置广告的交互监听回调
     */
    private void bindRewardInteractionListener(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyShow();
            }

            @Override
            public void onAdVideoBarClick() {
                notifyAdClick();
            }

            @Override
            public void onAdClose() {
                // shown holds the last reward-verify result, which tells the close listener
                // whether the reward was earned.
                Log.d("zalvaza_app_print","穿山甲视频关闭："+shown);
                notifyClose(shown);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                //播放错误
                notifyShowError(-1,"播放失败");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int i, String s, int i1, String s1) {
                // Records whether the SDK verified the reward; notifyClose later reads this value.
                shown = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        //设置下载监听(下载信息的回调)
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }
    /**
     * 展示广告
     */
    @Override
    public void showAd() {
        // The base class's showAd runs first, then the SDK plays the video in this Activity.
        super.showAd();
        //展示广告，并传入广告展示的Activity
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public int getPriority() {
        // Returns a fixed priority of 0 for this platform.
        return 0;
    }
}
