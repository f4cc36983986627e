/*
 * Splash callbacks: the shared ad events plus a close carrying a boolean result.
 */
package com.zalvaza.ad.sdk.splash;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUSplashAdListener extends BaseZUAdListener {
    void onClose(boolean result);
}
