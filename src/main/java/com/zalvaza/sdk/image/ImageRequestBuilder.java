/*
 * Sets up a request fluently. placeholder, listener, url and errorImage return the builder for
 * chaining, while into or callback ends the chain and returns a LoadHandle.
 */
package com.zalvaza.sdk.image;

import android.widget.ImageView;

public interface ImageRequestBuilder {

    LoadHandle into(ImageView imageView);

    LoadHandle callback(ImageCallback callback);

    ImageRequestBuilder placeholder(int placeholderId);

    ImageRequestBuilder listener(RequestListener listener);

    ImageRequestBuilder url(String url);

    ImageRequestBuilder errorImage(int imageId);
}
