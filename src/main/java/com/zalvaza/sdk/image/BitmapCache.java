/*
 * Names the cache type that maps string keys to decoded Bitmaps for image requests.
 */
package com.zalvaza.sdk.image;

import android.graphics.Bitmap;

import com.zalvaza.sdk.loader.ImageRequest;

public interface BitmapCache extends ImageRequest.Cache<String, Bitmap> {
}
