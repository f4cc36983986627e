// Stand-in for the GroMore mediation SDK's rewarded video, called members only: a load makes it
// ready and cached (an empty unit id fails it), and a show of a ready ad reports the impression,
// the verified reward and the close; it serves no bid, so its price is 0.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    private final String unitId;
    private boolean ready;

    public TTRewardAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onRewardVideoLoadFail(new AdError(1, "empty ad unit id"));
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    /**
     * Always grants the reward, unlike the real SDK, which grants it only once the viewing earns
     * it.
     */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (!ready) {
            listener.onRewardedAdShowFail(new AdError(2, "ad not ready"));
            return;
        }
        ready = false;
        listener.onRewardedAdShow();
        listener.onRewardVerify(new RewardItem(true));
        listener.onRewardedAdClosed();
    }

    public String getPreEcpm() {
        return "0";
    }
}
