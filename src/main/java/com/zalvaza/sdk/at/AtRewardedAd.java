/*
 * Rewarded video for the AT network. createView builds an ATFullScreenAd with its rewarded flag
 * set to true and maps load, failure, show and click to the notify methods. requestAd loads it,
 * and showAd runs the base showAd before showing the ad over activity.
 */
package com.zalvaza.sdk.at;

import android.app.Activity;

import com.anythink.core.api.ATAdListener;
import com.anythink.core.api.ATFullScreenAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Rewarded video adapter; the earned reward is kept in shown and reported at close.
 */
public class AtRewardedAd extends RewardedVideoAd {
    private ATFullScreenAd rewardedAd;

    public AtRewardedAd(Activity activity, ZUAdSlot slot, ZURewardedVideoAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override protected void createView() {
        rewardedAd = new ATFullScreenAd(activity, slot.adUnitId, true);
        rewardedAd.setAdListener(new ATAdListener() {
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
                // This is the only place in this class that sets shown, so a close that comes
                // without a reward passes whatever shown held before.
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
        super.showAd();
        rewardedAd.show(activity);
    }
}
