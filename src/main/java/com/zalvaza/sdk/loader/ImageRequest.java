package com.zalvaza.sdk.loader;

import android.widget.ImageView;

import com.zalvaza.sdk.image.ExecutionThread;
import com.zalvaza.sdk.image.ImageCallback;
import com.zalvaza.sdk.image.ImageRequestBuilder;
import com.zalvaza.sdk.image.LoadHandle;
import com.zalvaza.sdk.image.RequestListener;
import com.zalvaza.sdk.image2.BitmapDecoder;

/**
 * One image load: the url, its target (a view, whose size and scale type the image is decoded to,
 * or a callback, which gets the image at full size) and the images shown while loading and on
 * failure. It is its own handle.
 */
public class ImageRequest implements LoadHandle {

    /**
     * A cache the engine reads before it loads and fills after.
     */
    public interface Cache<K, V> {
        V get(K key);

        void put(K key, V value);
    }

    private final String url;
    final int placeholderId;
    final int errorImageId;
    final RequestListener listener;
    final ImageView imageView;
    final ImageCallback callback;
    private final int width;
    private final int height;
    private final ImageView.ScaleType scaleType;

    /**
     * The builder methods set exactly one of imageView and callback; the other is null.
     */
    private ImageRequest(Builder builder, ImageView imageView, ImageCallback callback) {
        url = builder.url;
        placeholderId = builder.placeholderId;
        errorImageId = builder.errorImageId;
        listener = builder.listener;
        this.imageView = imageView;
        this.callback = callback;
        // Size and scale type are read once, here. A view not yet laid out gives 0 by 0. A
        // callback request has no view, so it gets 0 by 0 and the decoder's default scale type.
        width = imageView == null ? 0 : imageView.getWidth();
        height = imageView == null ? 0 : imageView.getHeight();
        scaleType = imageView == null ? BitmapDecoder.DEFAULT_SCALE_TYPE : imageView.getScaleType();
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Each request's work runs on IO at once and its one result is delivered on MAIN at once.
     */
    public boolean isFirstRequestResult() {
        return true;
    }

    public ExecutionThread getExecutionThread() {
        return ExecutionThread.IO;
    }

    public long getDelayTime() {
        return 0;
    }

    public ExecutionThread getOuterExecution() {
        return ExecutionThread.MAIN;
    }

    public long getOuterDelayTime() {
        return 0;
    }

    public static class Builder implements ImageRequestBuilder {
        private String url;
        private int placeholderId;
        private int errorImageId;
        private RequestListener listener;

        /**
         * Same as url(url), kept as a second name for it.
         */
        public ImageRequestBuilder setUrl(String url) {
            return url(url);
        }

        @Override
        public ImageRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ImageRequestBuilder placeholder(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        @Override
        public ImageRequestBuilder errorImage(int imageId) {
            this.errorImageId = imageId;
            return this;
        }

        @Override
        public ImageRequestBuilder listener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Call on the main thread, after the view is laid out if it should get an image of its size.
         */
        @Override
        public LoadHandle into(ImageView imageView) {
            // Each into or callback call builds a new request from the builder's current fields,
            // so one builder can start several loads.
            return ImageEngine.getInstance().load(new ImageRequest(this, imageView, null));
        }

        @Override
        public LoadHandle callback(ImageCallback callback) {
            return ImageEngine.getInstance().load(new ImageRequest(this, null, callback));
        }
    }
}
