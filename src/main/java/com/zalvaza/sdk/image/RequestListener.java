/*
 * Hears the start and the end of a load, each time with its key and request.
 */
package com.zalvaza.sdk.image;

import com.zalvaza.sdk.loader.ImageRequest;

public interface RequestListener {

    void onLoadStart(String key, ImageRequest request);

    void onLoadEnd(String key, ImageRequest request);
}
