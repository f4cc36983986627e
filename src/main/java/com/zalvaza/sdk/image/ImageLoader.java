/*
 * Static entry point for image loading. init passes the given configuration, or a default built
 * from the context, to ImageEngine. load starts a request builder for a URL.
 */
package com.zalvaza.sdk.image;

import android.content.Context;

import com.zalvaza.sdk.loader.ImageEngine;
import com.zalvaza.sdk.loader.ImageRequest;
import com.zalvaza.sdk.loader.LoaderLog;

public class ImageLoader {


    private static volatile boolean initialized = false;

    public static void init(Context context, ImageLoaderConfig config) {
        // A repeat call is only logged; it still goes on to call ImageEngine.init again.
        if (initialized) {
            LoaderLog.log("ImageLoader", "already init!");
        }
        initialized = true;
        ImageEngine.init(context, config == null ? ImageLoaderConfig.createDefault(context) : config);
    }


    public static ImageRequestBuilder load(String url) {

        // Returns an ImageRequest.Builder through the ImageRequestBuilder interface, with the URL
        // already set.
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(url);
        return builder;

    }

}
