/*
 * Adapts GDT's full-screen ad as a rewarded video. createView builds the GdtFullScreenAd with true
 * as its third argument and a listener that forwards load, failure, show and click to the base
 * notify methods. requestAd loads it, and showAd runs the base showAd before showing the ad on the
 * activity.
 */
package com.zalvaza.sdk.gdt;

import android.app.Activity;

import com.qq.e.ads.GdtAdListener;
import com.qq.e.ads.GdtFullScreenAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Rewarded video adapter; the earned reward is kept in shown and reported at close.
 */
public class GdtRewardedAd extends RewardedVideoAd {
    private GdtFullScreenAd rewardedAd;

    public GdtRewardedAd(Activity activity, ZUAdSlot slot, ZURewardedVideoAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.GDT;
    }

    @Override protected void createView() {
        rewardedAd = new GdtFullScreenAd(activity, slot.adUnitId, true, new GdtAdListener() {
            @Override public void onAdLoaded() {
                notifyLoaded();
            }

            @Override public void onAdLoadFailed(int code, String message) {
                notifyLoadError(code, message);
            }

            @Override public void onAdShow() {
                notifyShow();
            }

            @Override public void onAdClick() {
                notifyAdClick();
            }

            @Override public void onReward() {
                // Only the reward event sets shown to true here, so a close before any reward
                // reports whatever shown held before.
                shown = true;
            }

            @Override public void onAdClose() {
                notifyClose(shown);
            }
        });
    }

    @Override protected void requestAd() {
        rewardedAd.load();
    }

    @Override public void showAd() {
        // The base showAd runs first, then the GDT ad is shown on the adapter's activity.
        super.showAd();
        rewardedAd.show(activity);
    }
}
