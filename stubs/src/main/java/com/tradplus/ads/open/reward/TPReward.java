// Stand-in for the TradPlus ad SDK's rewarded video, called members only: a load makes it ready
// (an empty unit id fails it), and a show of a ready ad reports the impression, the video start,
// the earned reward and the close.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.Map;

public class TPReward {
    private final String unitId;
    private RewardAdListener listener;
    private boolean ready;

    /**
     * autoload is ignored in this stub; the real SDK then loads by itself.
     */
    public TPReward(Context context, String unitId, boolean autoload) {
        this.unitId = unitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setCustomParams(Map<String, String> params) {
    }

    public void loadAd() {
        if (listener == null) return;
        if (TextUtils.isEmpty(unitId)) {
            listener.onAdLoadFailed(new TPAdError("1", "empty ad unit id"));
            return;
        }
        ready = true;
        listener.onAdLoaded(new TPAdInfo());
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String scene) {
        if (listener == null) return;
        TPAdInfo info = new TPAdInfo();
        if (!ready) {
            listener.onAdVideoError(info, new TPAdError("2", "ad not ready"));
            return;
        }
        ready = false;
        listener.onAdImpression(info);
        listener.onAdVideoStart(info);
        listener.onAdReward(info);
        listener.onAdClosed(info);
    }
}
