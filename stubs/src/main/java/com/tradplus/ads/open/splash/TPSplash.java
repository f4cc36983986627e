// Stand-in for the TradPlus ad SDK's splash, called members only: a load makes it ready (an empty
// unit id fails it), and a show puts a plain placeholder view in the container, reports the
// impression, takes the view out again and reports the dismiss.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;

public class TPSplash {
    private final Context context;
    private final String unitId;
    private SplashAdListener listener;
    private boolean ready;

    public TPSplash(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup container) {
        if (listener == null) return;
        if (TextUtils.isEmpty(unitId)) {
            listener.onAdFailedToLoad(new TPAdError("1", "empty ad unit id"));
            return;
        }
        ready = true;
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Dismissed at once; a real splash stays up until closed or timed out.
     */
    public void showAd(ViewGroup container) {
        if (listener == null || !ready) return;
        ready = false;
        TextView view = new TextView(context);
        view.setText("splash");
        container.addView(view);
        listener.onAdImpression();
        container.removeView(view);
        listener.onAdDismiss();
    }
}
