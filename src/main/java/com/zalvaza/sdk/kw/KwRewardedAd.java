package com.zalvaza.sdk.kw;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideo;
import com.kwad.sdk.api.KsRewardVideoListener;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Rewarded video adapter; the earned reward is kept in shown and reported at close.
 */
public class KwRewardedAd extends RewardedVideoAd {
    private KsRewardVideo rewardedAd;

    public KwRewardedAd(Activity activity, ZUAdSlot slot, ZURewardedVideoAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.KW;
    }

    @Override protected void createView() {
        // Unlike the GDT adapters, no activity is given here; it is only passed at show.
        rewardedAd = new KsRewardVideo(slot.adUnitId, new KsRewardVideoListener() {
            @Override public void onLoaded() {
                notifyLoaded();
            }

            @Override public void onLoadError(int code, String message) {
                notifyLoadError(code, message);
            }

            @Override public void onVideoShow() {
                notifyShow();
            }

            @Override public void onAdClicked() {
                notifyAdClick();
            }

            @Override public void onRewardVerify() {
                // The verified reward sets shown, which the dismiss passes on.
                shown = true;
            }

            @Override public void onPageDismiss() {
                // Page dismiss is this platform's close event.
                notifyClose(shown);
            }
        });
    }

    @Override protected void requestAd() {
        // rewardedAd is only assigned in createView, so that must have run first.
        rewardedAd.load();
    }

    @Override public void showAd() {
        // The base showAd runs before the platform show.
        super.showAd();
        rewardedAd.show(activity);
    }
}
