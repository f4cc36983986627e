// Stand-in for the GroMore mediation SDK's native ad loader, called members only: a load answers
// with one ad, or fails when the unit id is empty.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.Collections;

public class TTUnifiedNativeAd {
    private final Context context;
    private final String unitId;

    public TTUnifiedNativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onAdLoadedFail(new AdError(1, "empty ad unit id"));
            return;
        }
        callback.onAdLoaded(Collections.singletonList(new TTNativeAd(context, unitId)));
    }
}
