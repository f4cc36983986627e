/*
 * Base for rewarded video ads: show() resets shown and passes to BaseAd.show(), and showAd()
 * clears loaded, so each load allows one show. Subclasses report clicks and closes through the
 * notify methods.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.model.AdType;

public abstract class RewardedVideoAd extends BaseAd<ZURewardedVideoAdListener> {

    protected boolean shown;

    public RewardedVideoAd(Activity activity, ZUAdSlot slot, ZURewardedVideoAdListener listener) {
        super(activity, slot, listener);
    }

    @Override
    public AdType getAdType() {
        return AdType.REWARDED_VIDEO;
    }

    @Override
    public void show() {
        // Reset on every show() call, including ones refused because nothing is loaded.
        shown = false;
        super.show();
    }

    @Override
    protected void showAd() {
        // The ad is used up once shown, and the next show() needs a new load().
        loaded = false;
    }

    protected void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    protected void notifyClose(boolean interactive) {
        if (listener != null) {
            listener.onClose(interactive);
        }
    }


}
