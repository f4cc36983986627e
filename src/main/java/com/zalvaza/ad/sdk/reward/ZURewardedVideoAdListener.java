/*
 * Rewarded video callbacks: the shared ad events plus a close carrying a boolean result.
 */
package com.zalvaza.ad.sdk.reward;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZURewardedVideoAdListener extends BaseZUAdListener {
    void onClose(boolean result);
}
