/*
 * Adapts a TradPlus rewarded video to the SDK's RewardedVideoAd base. createView builds the
 * TPReward, maps its callbacks to the base notify methods and attaches the slot's user id as
 * custom parameters; requestAd and showAd then use that instance. The reward callback sets the
 * inherited shown flag, and notifyClose passes that flag on, so the close notice tells whether the
 * reward was earned.
 */
package com.zalvaza.sdk.tradplus;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdPlatform;

import java.util.HashMap;

public class TradPlusRewardedAd extends RewardedVideoAd {
    private TPReward rewardedAd;
    /**
     * No code in this class assigns this field, so getPriority returns Java's default of 0.
     */
    private int priority;

    public TradPlusRewardedAd(Activity activity,
                              ZUAdSlot slot, ZURewardedVideoAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return priority;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.TradPlus;
    }

    @Override protected void createView() {
        rewardedAd = new TPReward(activity, slot.adUnitId, true);
        rewardedAd.setAdListener(new RewardAdListener() {
            @Override public void onAdLoaded(TPAdInfo adInfo) {
                notifyLoaded();
            }

            @Override public void onAdLoadFailed(TPAdError tpAdError) {
                // The TradPlus error is not passed on; every load failure reports -1 with a fixed
                // message.
                notifyLoadError(-1, "onAdLoadFailed");
            }

            @Override public void onAdVideoStart(TPAdInfo adInfo) {
                notifyShow();
            }

            @Override public void onAdImpression(TPAdInfo adInfo) {
            }

            // The reward is granted only when TradPlus reports it earned.
            @Override public void onAdReward(TPAdInfo adInfo) {
                shown = true;
            }

            @Override public void onAdVideoError(TPAdInfo adInfo, TPAdError tpAdError) {
                // Playback errors go through notifyLoadError, with the error code turned into an
                // int by hashCode.
                notifyLoadError(tpAdError.getErrorCode()
                    .hashCode(), tpAdError.getErrorMsg());
            }

            @Override public void onAdClicked(TPAdInfo adInfo) {
                notifyAdClick();
            }

            @Override public void onAdClosed(TPAdInfo adInfo) {
                notifyClose(shown);
            }

            @Override public void onAdVideoEnd(TPAdInfo adInfo) {
            }
        });
        // Both keys carry the same user id. They are set during createView, before requestAd can
        // start a load.
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("user_id", slot.userId);
        customParams.put("custom_data", slot.userId);
        rewardedAd.setCustomParams(customParams);
    }

    @Override public boolean isLoaded() {
        // Returns true only when both the base class's loaded flag and the SDK's own isReady
        // agree.
        if (!loaded) return false;
        return rewardedAd.isReady();
    }

    @Override protected void requestAd() {
        rewardedAd.loadAd();
    }

    @Override public void showAd() {
        super.showAd();
        rewardedAd.showAd(activity, "");
    }
}
