// Stand-in for the TradPlus ad SDK's banner, called members only: the banner is itself a view; a
// load puts a plain placeholder (its unit id) in it and reports it loaded and, the banner showing
// itself once loaded, its impression; an empty unit id fails the load.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; the real banner answers after a fetch.
     */
    public void loadAd(String unitId) {
        if (listener == null) return;
        if (TextUtils.isEmpty(unitId)) {
            listener.onAdLoadFailed(unitId, new TPAdError("1", "empty ad unit id"));
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(unitId);
        removeAllViews();
        addView(view);
        listener.onAdLoaded(unitId);
        listener.onAdImpression(unitId);
    }
}
