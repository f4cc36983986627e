// Stand-in for the GroMore mediation SDK's interstitial, called members only: a load makes it
// ready (an empty unit id fails it), and a show of a ready ad reports the impression and the
// close; it serves no bid, so its price is 0.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTInterstitialAd {
    private final String unitId;
    private TTInterstitialAdListener listener;
    private boolean ready;

    public TTInterstitialAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTInterstitialAdLoadCallback callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onInterstitialLoadFail(new AdError(1, "empty ad unit id"));
            return;
        }
        ready = true;
        callback.onInterstitialLoad();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports the close at once, unlike the real interstitial, which closes only when the user
     * dismisses it.
     */
    public void showAd(Activity activity) {
        if (listener == null) return;
        if (!ready) {
            listener.onInterstitialShowFail(new AdError(2, "ad not ready"));
            return;
        }
        ready = false;
        listener.onInterstitialShow();
        listener.onInterstitialClosed();
    }

    public String getPreEcpm() {
        return "0";
    }
}
