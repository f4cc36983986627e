// Stand-in for the GroMore mediation SDK's full-screen video, called members only: a load makes it
// ready and cached (an empty unit id fails it), and a show of a ready ad reports the impression
// and the close; it serves no bid, so its price is 0.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {
    private final String unitId;
    private boolean ready;

    public TTFullVideoAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onFullVideoLoadFail(new AdError(1, "empty ad unit id"));
            return;
        }
        ready = true;
        callback.onFullVideoAdLoad();
        callback.onFullVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports the close at once, unlike the real ad, which closes only when the user leaves it.
     */
    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!ready) {
            listener.onFullVideoAdShowFail(new AdError(2, "ad not ready"));
            return;
        }
        ready = false;
        listener.onFullVideoAdShow();
        listener.onFullVideoAdClosed();
    }

    public String getPreEcpm() {
        return "0";
    }
}
