// Stand-in for the BXM ad SDK: the callbacks of a button ad.
package com.bxm.sdk.ad;

public interface BxmButtonListener {
    void onLoaded();

    void onLoadFailed(int code, String message);

    void onShow();

    void onClick();
}
