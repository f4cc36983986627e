// Stand-in for the Pangle ad SDK's express (template) ad, used for native and banner units,
// called members only: rendering makes a plain placeholder view of the slot's express size and
// reports it rendered and shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The placeholder opens nothing when clicked, so it is of no interaction kind (0).
     */
    public int getInteractionType() {
        return 0;
    }

    /**
     * Renders at once on the calling thread; the real ad renders asynchronously.
     */
    public void render() {
        if (listener == null) return;
        TextView view = new TextView(context);
        view.setText("ad");
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        listener.onAdShow(view, getInteractionType());
    }
}
