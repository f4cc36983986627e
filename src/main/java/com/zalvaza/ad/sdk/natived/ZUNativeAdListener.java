/*
 * Native ad callbacks: the shared ad events plus a report of a width and height.
 */
package com.zalvaza.ad.sdk.natived;

import com.zalvaza.ad.sdk.base.BaseZUAdListener;

public interface ZUNativeAdListener extends BaseZUAdListener {
    void onResize(int width, int height);
}
