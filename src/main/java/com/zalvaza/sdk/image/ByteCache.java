/*
 * Has the same shape as ByteArrayCache; ImageLoaderConfig keeps the two in separate slots.
 */
package com.zalvaza.sdk.image;

import com.zalvaza.sdk.loader.ImageRequest;

public interface ByteCache extends ImageRequest.Cache<String, byte[]> {

}
