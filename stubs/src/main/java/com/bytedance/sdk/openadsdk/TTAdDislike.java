// Stand-in for the Pangle ad SDK's dislike dialog callbacks, called members only; the stand-in
// shows no dislike dialog, so they are never called.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
