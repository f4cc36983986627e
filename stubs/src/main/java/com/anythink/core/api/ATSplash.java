// Stand-in for the AT (TopOn) ad SDK: a splash ad. A show puts its placeholder view in the given
// container, runs the impression, then the close at the end of its countdown.
package com.anythink.core.api;

import android.content.Context;
import android.view.ViewGroup;

public class ATSplash extends ATAd {

    public ATSplash(Context context, String placementId) {
        super(context, placementId);
    }

    public void show(ViewGroup container) {
        container.addView(getView());
        listener.onAdShow();
        listener.onAdClose();
    }
}
