/*
 * Drives ImageLoader against a local HTTP server that serves one generated 80x40 PNG at /a.png and
 * a 404 for any other path. One test loads into an ImageView and checks the placeholder, a bitmap
 * sized to the view, and the error image. The other uses a callback and a listener and checks the
 * event order, the HTTP error code and a custom decoder factory. await pumps the main looper
 * between polls so that results posted there reach the view or callback.
 */
package com.zalvaza.sdk.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    private String base;
    private byte[] png;

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            // For a 404, length -1 tells HttpServer there is no body, so nothing is written before
            // close.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // @Before runs before each test, so both tests start from this null config even though the
        // second test calls init again.
        ImageLoader.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s in all, and idles the main looper after each
     * sleep. It then fails if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void intoShowsPlaceholderThenImageOfViewSizeOrErrorImage() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // The test expects the loaded bitmap to match this 20x20 size rather than the PNG's 80x40.
        view.layout(0, 0, 20, 20);
        ImageLoader.load(base + "/a.png").placeholder(android.R.drawable.ic_menu_camera)
                .errorImage(android.R.drawable.ic_delete).into(view);
        // The placeholder is checked right after into, before any looper idling, so it must be set
        // synchronously.
        assertEquals(android.R.drawable.ic_menu_camera, resId(view));
        await(() -> resId(view) != android.R.drawable.ic_menu_camera);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Arrays.asList(20, 20), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));

        ImageLoader.load(base + "/none.png").errorImage(android.R.drawable.ic_delete).into(view);
        await(() -> resId(view) == android.R.drawable.ic_delete);
    }

    @Test
    public void callbackGetsImageOrHttpErrorAndListenerSeesStartAndEnd() throws Exception {
        List<Object> events = new ArrayList<>();
        RequestListener listener = new RequestListener() {
            public void onLoadStart(String key, com.zalvaza.sdk.loader.ImageRequest request) {
                events.add("start " + key);
            }

            public void onLoadEnd(String key, com.zalvaza.sdk.loader.ImageRequest request) {
                events.add("end " + key);
            }
        };
        ImageCallback<Object> callback = new ImageCallback<Object>() {
            public void onSuccess(LoadResult<Object> data) {
                events.add(data.getValue());
            }

            public void onError(int code, String message, Throwable exception) {
                events.add(code);
            }
        };
        String url = base + "/a.png";
        ImageLoader.load(url).listener(listener).callback(callback);
        // Three events are expected in this order: the listener's start, the callback's bitmap,
        // then the listener's end, both listener events keyed by the URL.
        await(() -> events.size() == 3);
        assertEquals(Arrays.asList("start " + url, "end " + url), Arrays.asList(events.get(0), events.get(2)));
        Bitmap bitmap = (Bitmap) events.get(1);
        assertEquals(Arrays.asList(80, 40), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));

        events.clear();
        ImageLoader.load(base + "/none.png").callback(callback);
        // The 404 reaches onError as its code, and there is no start or end event because this
        // request has no listener.
        await(() -> events.equals(Arrays.asList(404)));

        // a config's LoadTaskFactory makes the value from the fetched bytes
        ImageLoader.init(RuntimeEnvironment.getApplication(), new ImageLoaderConfig.ImageLoaderConfigBuilder()
                .setDecoderFactory(request -> () -> request.getData().length).build());
        events.clear();
        ImageLoader.load(url).callback(callback);
        // The callback gets png.length, the size of the served file, rather than a Bitmap.
        await(() -> events.equals(Arrays.asList(png.length)));
    }
}
