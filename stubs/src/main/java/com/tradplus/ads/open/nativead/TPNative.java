// Stand-in for the TradPlus ad SDK's native ad, called members only: a load reports it loaded, or
// fails when the unit id is empty; its rendered view is a plain placeholder (its unit id).
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;

public class TPNative {
    private final Context context;
    private final String unitId;
    private NativeAdListener listener;

    public TPNative(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public View getRenderView() {
        TextView view = new TextView(context);
        view.setText(unitId);
        return view;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; the real ad answers after a fetch.
     */
    public void loadAd() {
        if (listener == null) return;
        if (TextUtils.isEmpty(unitId)) {
            listener.onAdFailed(new TPAdError("1", "empty ad unit id"));
            return;
        }
        listener.onAdLoaded();
    }
}
