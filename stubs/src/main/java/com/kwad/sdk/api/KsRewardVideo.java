// Stand-in for the KW (Kuaishou) ad SDK: a rewarded video of one position. A load answers with an
// ad (an empty position id fails it); a show runs the impression, the reward and the close.
package com.kwad.sdk.api;

import android.app.Activity;
import android.text.TextUtils;

public class KsRewardVideo {
    private final String posId;
    private final KsRewardVideoListener listener;

    public KsRewardVideo(String posId, KsRewardVideoListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(posId)) {
            listener.onLoadError(-1, "empty position id");
            return;
        }
        listener.onLoaded();
    }

    /**
     * The real SDK rewards only after viewing.
     */
    public void show(Activity activity) {
        listener.onVideoShow();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }
}
