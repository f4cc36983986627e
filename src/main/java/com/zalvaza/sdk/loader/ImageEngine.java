/*
 * Handles each request in two stages. load picks the memory key, sets the placeholder, signals
 * onLoadStart, and either delivers a cached bitmap or queues run on the executor. run looks for
 * bytes under the disk key, then in the url cache, then on the network; it decodes them, stores a
 * Bitmap result, and deliver posts the outcome. init must run before getInstance, which otherwise
 * throws, and a later init replaces the engine.
 */
package com.zalvaza.sdk.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zalvaza.sdk.image.BitmapCache;
import com.zalvaza.sdk.image.CacheKeyGenerator;
import com.zalvaza.sdk.image.ImageLoaderConfig;
import com.zalvaza.sdk.image.LoadHandle;
import com.zalvaza.sdk.image.LoadResult;
import com.zalvaza.sdk.image.LoadTaskFactory;
import com.zalvaza.sdk.image2.BitmapDecoder;
import com.zalvaza.sdk.task.LoadRequest;
import com.zalvaza.sdk.task.LoadTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs image requests with the config's parts where it holds them. The bitmap cache is read at
 * once; else, on the executor, the bytes come from the byte caches or over HTTP and a LoadTask
 * (by default BitmapDecoder to the view's size) decodes them. The result, or the failure, reaches
 * the view and callback on the main thread; the listener's key is the memory key (the url when
 * there is no key generator).
 */
public class ImageEngine {
    private static final String TAG = "ImageEngine";
    /** onError code when no answer came; an answer other than 2xx gives its HTTP status. */
    public static final int ERROR_NETWORK = -1;
    /**
     * The onError code once bytes are in hand but the task returns null or throws.
     */
    public static final int ERROR_DECODE = -2;
    /**
     * Used for both the connect and read timeouts, in milliseconds.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private static volatile ImageEngine instance;

    private final ImageLoaderConfig config;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageEngine(ImageLoaderConfig config) {
        this.config = config;
        // A config executor is used as given; otherwise three daemon threads run requests, so at
        // most three load at once.
        executor = config.getExecutor() != null ? config.getExecutor() : Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "image-loader");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static void init(Context context, ImageLoaderConfig config) {
        // Each init builds a new engine; runs already queued keep working with the old one.
        instance = new ImageEngine(config);
    }

    static ImageEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImageLoader not init");
        }
        return instance;
    }

    LoadHandle load(final ImageRequest request) {
        CacheKeyGenerator keys = config.getKeyGenerator();
        final String key = keys == null ? request.getUrl() : keys.getMemoryKey(request);
        // A placeholder id of 0 means none.
        if (request.imageView != null && request.placeholderId != 0) {
            request.imageView.setImageResource(request.placeholderId);
        }
        if (request.listener != null) {
            request.listener.onLoadStart(key, request);
        }
        Bitmap cached = config.getBitmapCache() == null ? null : config.getBitmapCache().get(key);
        // A memory hit still goes through deliver, so the view and callback are updated in a
        // posted task on the main thread, after load has returned.
        if (cached != null) {
            deliver(request, key, cached, 0, null);
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ImageEngine.this.run(request, key);
                }
            });
        }
        // The request itself serves as the LoadHandle.
        return request;
    }

    private void run(ImageRequest request, String key) {
        CacheKeyGenerator keys = config.getKeyGenerator();
        String diskKey = keys == null ? request.getUrl() : keys.getDiskKey(request);
        // Starts at ERROR_NETWORK so that an exception before any status is read reports -1.
        int code = ERROR_NETWORK;
        Object value = null;
        Exception error = null;
        try {
            byte[] data = get(config.getByteCache(), diskKey);
            if (data == null) {
                // The response cache is keyed by the url, not the disk key; with no key generator
                // both keys are the url.
                data = get(config.getResponseCache(), request.getUrl());
            }
            if (data == null) {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                conn.setConnectTimeout(TIMEOUT_MILLIS);
                conn.setReadTimeout(TIMEOUT_MILLIS);
                code = conn.getResponseCode();
                // Any 2xx body is read and written to both byte caches. Another status leaves data
                // null and code at that status, so a 404, for example, reaches onError as 404.
                if (code / 100 == 2) {
                    data = read(conn.getInputStream());
                    put(config.getResponseCache(), request.getUrl(), data);
                    put(config.getByteCache(), diskKey, data);
                }
                conn.disconnect();
            }
            if (data != null) {
                // From here a null result means decoding failed, so code switches to ERROR_DECODE
                // before the task runs.
                code = ERROR_DECODE;
                value = newTask(new LoadRequest(request, data)).load();
            }
        } catch (Exception e) {
            error = e;
        }
        BitmapCache bitmapCache = config.getBitmapCache();
        // Only Bitmap results enter the memory cache; other types from a custom factory are
        // delivered but not cached.
        if (bitmapCache != null && value instanceof Bitmap) {
            bitmapCache.put(key, (Bitmap) value);
        }
        deliver(request, key, value, code, error);
    }

    private LoadTask<?> newTask(final LoadRequest loadRequest) {
        LoadTaskFactory<?> factory = config.getDecoderFactory();
        if (factory != null) {
            return factory.newTask(loadRequest);
        }
        ImageRequest request = loadRequest.getRequest();
        // The default task decodes to the request's width, height and scale type with
        // BitmapDecoder's default config.
        final BitmapDecoder decoder = new BitmapDecoder(request.getWidth(), request.getHeight(), request.getScaleType(), BitmapDecoder.DEFAULT_CONFIG);
        return new LoadTask<Bitmap>() {
            @Override
            public Bitmap load() {
                return decoder.decode(loadRequest.getData());
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void deliver(final ImageRequest request, final String key, final Object value, final int code, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (value != null) {
                    if (request.imageView != null) {
                        // A non-null value is cast to Bitmap whenever the request has an image
                        // view, so a custom factory must return Bitmaps for requests with a view.
                        request.imageView.setImageBitmap((Bitmap) value);
                    }
                    if (request.callback != null) {
                        request.callback.onSuccess(new LoadResult<>().into(request, value));
                    }
                } else {
                    // An exception message takes precedence; otherwise ERROR_DECODE reads as
                    // "decode failed" and any other code as "http" plus the code, for example
                    // "http 404".
                    String message = error != null ? String.valueOf(error.getMessage())
                            : code == ERROR_DECODE ? "decode failed" : "http " + code;
                    LoaderLog.log(TAG, "load failed " + request.getUrl() + ": " + message);
                    if (request.imageView != null && request.errorImageId != 0) {
                        request.imageView.setImageResource(request.errorImageId);
                    }
                    if (request.callback != null) {
                        request.callback.onError(code, message, error);
                    }
                }
                // onLoadEnd runs on both outcomes, after the callback.
                if (request.listener != null) {
                    request.listener.onLoadEnd(key, request);
                }
            }
        });
    }

    /**
     * A missing cache counts as a miss.
     */
    private static byte[] get(ImageRequest.Cache<String, byte[]> cache, String key) {
        return cache == null ? null : cache.get(key);
    }

    private static void put(ImageRequest.Cache<String, byte[]> cache, String key, byte[] data) {
        if (cache != null) {
            cache.put(key, data);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }
}
