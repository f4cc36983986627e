// Stand-in for the AT (TopOn) ad SDK: an ad of one placement. A load answers with an ad (an empty
// placement id fails it); its view is a plain placeholder whose click is the ad click; a show
// runs the impression.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ATAd {
    protected final Context context;
    protected final String placementId;
    protected ATAdListener listener;
    private TextView view;

    public ATAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(placementId)) {
            listener.onAdLoadFailed(-1, "empty placement id");
            return;
        }
        listener.onAdLoaded();
    }

    public View getView() {
        if (view == null) {
            view = new TextView(context);
            view.setText(placementId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        return view;
    }

    public void show() {
        listener.onAdShow();
    }
}
