/*
 * Wraps the SDK's rewarded video as a RewardedVideoAd. createView prepares the config callback, a
 * muted video option, a slot that carries the user id both directly and in a custom-data map, and
 * the listener. requestAd creates a new TTRewardAd and loads it, or registers the callback while
 * SDK config is not loaded so configLoad calls requestAd again. The listener is handed to the SDK
 * only in showAd, and the close callback passes the base class's shown field to notifyClose.
 */
package com.zalvaza.sdk.gromore;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdPlatform;

import java.util.HashMap;

/**
 * Rewarded video adapter; the reward flag is the RewardItem's verify result, reported at close.
 */
public class GroMoreRewardAd extends RewardedVideoAd {

    /**
     * Replaced on each requestAd that passes the config check; null until then, which getPriority
     * turns into 0.
     */
    private TTRewardAd rewardAd;

    private AdSlot adSlot;

    private TTSettingConfigCallback configCallback;

    private TTRewardedAdListener rewardListener;

    private void initListener() {
        rewardListener = new TTRewardedAdListener() {

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Overwrites shown with the verify result, so a failed verify reports false at
                // close; if this callback never fires, close passes whatever shown already held.
                shown = rewardItem.rewardVerify();
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardedAdShow() {
                notifyShow();
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                notifyShowError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
            }

            @Override
            public void onRewardClick() {
                notifyAdClick();
            }

            @Override
            public void onRewardedAdClosed() {
                notifyClose(shown);
            }
        };
    }

    public GroMoreRewardAd(Activity activity, ZUAdSlot adSlot, ZURewardedVideoAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    public int getPriority() {
        if (rewardAd == null) {
            return 0;
        } else {
            // eCPM string parsed as a double then truncated, so "5.99" gives 5.
            return (int) Double.parseDouble(rewardAd.getPreEcpm());
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GroMore;
    }

    @Override
    protected void createView() {

        // 2、设置初始化配置回调，配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                ZSLog.d("--> 初始化是否成功");
                requestAd();
            }
        };

        // Built here rather than taken from GroMoreVideoOptions, so this ad plays muted with app
        // volume 0 while the full-screen video adapter plays unmuted.
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0f)
                .build();

        Configuration configuration = activity.getResources().getConfiguration(); //获取设置的配置信息

        //按平台传入用户id
        HashMap<String, Object> customData = new HashMap<>();
        // Both keys carry the same slot.userId; a null userId is stored as a null value, which
        // HashMap allows.
        customData.put("gdt", slot.userId);// 优量汇
        customData.put("ks", slot.userId); // 快手

        adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("1") //奖励的名称
                .setRewardAmount(1) //奖励的数量

                .setUserID(slot.userId)//用户id

                .setMediaExtra("media_extra")

                //额外的透传参数
                .setCustomData(customData)

                .setOrientation(configuration.orientation) //期望视频的播放方向，取当前屏幕方向
                .build();

        initListener();
    }

    @Override
    protected void requestAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            // 4、创建和加载广告
            rewardAd = new TTRewardAd(activity, slot.adUnitId);
            rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    notifyLoadError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
                }

                @Override
                public void onRewardVideoAdLoad() {
                    // Loaded is reported on the load callback and the cached callback below stays
                    // empty, unlike the full-screen video adapter, which waits for caching.
                    notifyLoaded();
                }

                @Override
                public void onRewardVideoCached() {

                }
            });
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    protected void showAd() {
        super.showAd();
        // The listener goes in at show time, so reward, show, click and close events start only
        // after this call.
        rewardAd.showRewardAd(activity, rewardListener);
    }
}
