/*
 * Derives the separate keys used to look up a request in the memory cache and in the disk cache.
 */
package com.zalvaza.sdk.image;

import com.zalvaza.sdk.loader.ImageRequest;

public interface CacheKeyGenerator {

    String getMemoryKey(ImageRequest request);

    String getDiskKey(ImageRequest request);

}
