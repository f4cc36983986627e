// Stand-in for the AT (TopOn) ad SDK: an interstitial or rewarded video. A show runs the
// impression, the reward (rewarded only) and the close.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;

public class ATFullScreenAd extends ATAd {
    private final boolean rewarded;

    public ATFullScreenAd(Context context, String placementId, boolean rewarded) {
        super(context, placementId);
        this.rewarded = rewarded;
    }

    public void show(Activity activity) {
        listener.onAdShow();
        if (rewarded) {
            listener.onReward();
        }
        listener.onAdClose();
    }
}
