/*
 * Shared ad callbacks: a click, a load success or a failure with code and message, a show, and a
 * show failure.
 */
package com.zalvaza.ad.sdk.base;

/**
 * Callbacks every ad kind reports.
 */
public interface BaseZUAdListener {
    void onAdClick();

    void onLoadError(int code, String message);

    void onLoaded();

    void onShow();

    void onShowError(int code, String message);
}
