// Stand-in for the GDT (Tencent) ad SDK: an interstitial or rewarded video of one position. A load
// answers with an ad (an empty position id fails it); a show runs the impression, the reward
// (rewarded only) and the close.
package com.qq.e.ads;

import android.app.Activity;
import android.text.TextUtils;

public class GdtFullScreenAd {
    private final String posId;
    private final boolean rewarded;
    private final GdtAdListener listener;

    public GdtFullScreenAd(Activity activity, String posId, boolean rewarded, GdtAdListener listener) {
        this.posId = posId;
        this.rewarded = rewarded;
        this.listener = listener;
    }

    /**
     * Answers at once; the real SDK answers after a fetch.
     */
    public void load() {
        if (TextUtils.isEmpty(posId)) {
            listener.onAdLoadFailed(-1, "empty position id");
            return;
        }
        listener.onAdLoaded();
    }

    public void show(Activity activity) {
        listener.onAdShow();
        if (rewarded) {
            listener.onReward();
        }
        listener.onAdClose();
    }
}
