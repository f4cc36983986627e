/*
 * Names a cache type that maps string keys to raw byte arrays for image requests.
 */
package com.zalvaza.sdk.image;

import com.zalvaza.sdk.loader.ImageRequest;

public interface ByteArrayCache extends ImageRequest.Cache<String, byte[]> {
}
