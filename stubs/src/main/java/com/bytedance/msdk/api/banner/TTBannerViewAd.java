// Stand-in for the GroMore mediation SDK's banner, called members only: a load makes a plain
// placeholder view and, the banner showing itself once loaded, reports it loaded and shown; an
// empty unit id fails the load. It serves no bid, so its price is 0.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTBannerViewAd {
    private final Context context;
    private final String unitId;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /**
     * Ignored, so this banner never refreshes, unlike the real one.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning, unlike the real SDK, which answers after a network request.
     */
    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onAdFailedToLoad(new AdError(1, "empty ad unit id"));
            return;
        }
        TextView view = new TextView(context);
        view.setText("banner");
        bannerView = view;
        callback.onAdLoaded();
        if (listener != null) listener.onAdShow();
    }

    public View getBannerView() {
        return bannerView;
    }

    public String getPreEcpm() {
        return "0";
    }
}
