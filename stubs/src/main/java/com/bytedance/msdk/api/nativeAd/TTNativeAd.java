// Stand-in for the GroMore mediation SDK's native ad, called members only: its express view is a
// plain placeholder (its unit id); it serves no bid, so its price is 0.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeAd {
    private final TextView view;

    TTNativeAd(Context context, String unitId) {
        view = new TextView(context);
        view.setText(unitId);
    }

    public View getExpressView() {
        return view;
    }

    public String getPreEcpm() {
        return "0";
    }
}
