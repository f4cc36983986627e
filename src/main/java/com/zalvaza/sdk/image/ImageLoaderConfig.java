/*
 * Bundles the image pipeline's collaborators: key generator, executor, task factory, three caches,
 * disk cache settings and logger. ImageLoaderConfigBuilder collects the values, and build hands
 * the builder to the private constructor, which copies each field once. The config itself offers
 * getters only. ImageLoader.init falls back to createDefault when it is given no config.
 */
package com.zalvaza.sdk.image;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class ImageLoaderConfig {

    private CacheKeyGenerator keyGenerator;

    private ExecutorService executor;

    private LoadTaskFactory decoderFactory;

    private BitmapCache bitmapCache;

    private ByteCache byteCache;

    private ByteArrayCache responseCache;

    private CacheConfig diskCacheConfig;

    private ImageLogger logger;

    public CacheKeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public LoadTaskFactory getDecoderFactory() {
        return decoderFactory;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public ByteCache getByteCache() {
        return byteCache;
    }

    public ByteArrayCache getResponseCache() {
        return responseCache;
    }

    public ImageLogger getLogger() {
        return logger;
    }

    public CacheConfig getDiskCacheConfig() {
        return diskCacheConfig;
    }


    /**
     * Copies every builder field at construction time, so later setter calls on the builder do not
     * reach a config that is already built.
     */
    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        keyGenerator = builder.keyGenerator;
        executor = builder.executor;
        decoderFactory = builder.decoderFactory;
        bitmapCache = builder.bitmapCache;
        byteCache = builder.byteCache;
        responseCache = builder.responseCache;
        diskCacheConfig = builder.diskCacheConfig;
        logger = builder.logger;
    }

    /**
     * Builds from an empty builder, so every getter of the result returns null. The context
     * argument is not read.
     */
    public static ImageLoaderConfig createDefault(Context context) {
        return new ImageLoaderConfigBuilder().build();

    }


    /**
     * Only the executor and the decoder factory have setters, so the other six fields stay null in
     * any config this builder produces.
     */
    public static class ImageLoaderConfigBuilder {

        private CacheKeyGenerator keyGenerator;

        private ExecutorService executor;

        private LoadTaskFactory decoderFactory;

        private BitmapCache bitmapCache;

        private ByteCache byteCache;

        private ByteArrayCache responseCache;

        private ImageLogger logger;

        private CacheConfig diskCacheConfig;

        public ImageLoaderConfigBuilder() {

        }

        /**
         * Returns this so that setter calls can be chained before build.
         */
        public ImageLoaderConfigBuilder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public ImageLoaderConfigBuilder setDecoderFactory(LoadTaskFactory decoderFactory) {
            this.decoderFactory = decoderFactory;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }

    }

}
