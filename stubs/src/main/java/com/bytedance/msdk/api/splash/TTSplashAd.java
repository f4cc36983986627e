// Stand-in for the GroMore mediation SDK's splash, called members only: a load makes it ready (an
// empty unit id fails it), and a show puts a plain placeholder view in the container, reports the
// impression, takes the view out again and reports the dismiss; it serves no bid, so its price is
// 0.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTSplashAd {
    private final Activity activity;
    private final String unitId;
    private TTSplashAdListener listener;
    private boolean ready;

    public TTSplashAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The timeout is ignored, so onAdLoadTimeout never fires here; the real SDK calls it when
     * loading runs too long.
     */
    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeout) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onSplashAdLoadFail(new AdError(1, "empty ad unit id"));
            return;
        }
        ready = true;
        callback.onSplashAdLoadSuccess();
    }

    public void showAd(ViewGroup container) {
        if (listener == null) return;
        if (!ready) {
            listener.onAdShowFail(new AdError(2, "ad not ready"));
            return;
        }
        ready = false;
        TextView view = new TextView(activity);
        view.setText("splash");
        container.addView(view);
        listener.onAdShow();
        container.removeView(view);
        listener.onAdDismiss();
    }

    public String getPreEcpm() {
        return "0";
    }
}
