/*
 * Base for interstitial ads: each successful load allows one show, because showAd() clears loaded.
 * The shown flag tracks whether an impression happened during the current show, for subclasses to
 * pass to notifyClose().
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.model.AdType;

public abstract class InterstitialAd extends BaseAd<ZUInterstitialAdListener> {

    protected boolean shown;

    public InterstitialAd(Activity activity, ZUAdSlot slot, ZUInterstitialAdListener listener) {
        super(activity, slot, listener);
    }

    @Override
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public void show() {
        // shown is reset before the loaded check, so a refused show also leaves it false.
        shown = false;
        super.show();
    }

    @Override
    protected void showAd() {
        // Clearing loaded here means a second show() needs a new load() first.
        loaded = false;
    }

    @Override
    protected void notifyShow() {
        // The impression is what notifyClose(shown) reports at close.
        shown = true;
        super.notifyShow();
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
