// Stand-in for the BXM ad SDK: a small button ad of one ad id. A load answers with an ad (an empty
// id fails it); its view is a plain placeholder whose click is the ad click; a show runs the
// impression.
package com.bxm.sdk.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class BxmButton {
    private final String adId;
    private final BxmButtonListener listener;
    private final TextView view;

    public BxmButton(Context context, String adId, BxmButtonListener listener) {
        this.adId = adId;
        this.listener = listener;
        view = new TextView(context);
        view.setText(adId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BxmButton.this.listener.onClick();
            }
        });
    }

    public void load() {
        if (TextUtils.isEmpty(adId)) {
            listener.onLoadFailed(-1, "empty ad id");
            return;
        }
        listener.onLoaded();
    }

    public View getView() {
        return view;
    }

    public void show() {
        listener.onShow();
    }
}
