/*
 * send queues the work on a pooled daemon thread. There, open builds the target URL through
 * serverUrl and adds the encoded params to the query for GET or writes them as a form body
 * otherwise. The status and body are then read, and the outcome is posted to the main-thread
 * handler. One lazily made instance holds the pool and the handler for all requests.
 */
package com.zalvaza.sdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends HttpRequests on its own threads and calls back on the main thread: onSuccess(body) on a
 * 2xx, else fail(code, message), with code -1 when no answer came.
 * <p>
 * The system property {@code zs.server} (e.g. http://127.0.0.1:8080) sends every request to that
 * server, keeping the path and query; without it the given URLs stay.
 */
public class HttpClient {
    public static final String SERVER_PROPERTY = "zs.server";
    private static HttpClient instance;

    /**
     * A cached pool makes threads as needed and reuses idle ones; as daemons, they do not keep the
     * process's JVM alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zs-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void send(Context context, final HttpRequest request, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body;
                try {
                    HttpURLConnection conn = open(request);
                    code = conn.getResponseCode();
                    // A status of 400 or more reads the error stream, which may be null and then
                    // gives an empty body; any lower status reads the normal stream.
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    body = in == null ? "" : read(in);
                    conn.disconnect();
                } catch (IOException e) {
                    // After an IOException, code stays -1 unless the status was already read, and
                    // the exception message becomes the body, as "null" when it has none.
                    body = String.valueOf(e.getMessage());
                }
                // With no callback the request still runs; only its result is dropped.
                if (callback == null) {
                    return;
                }
                final int status = code;
                final String answer = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every status outside 200–299, including 3xx, goes to fail with the body
                        // as the message.
                        if (status >= 200 && status < 300) {
                            callback.onSuccess(answer);
                        } else {
                            callback.fail(status, answer);
                        }
                    }
                });
            }
        });
    }

    private HttpURLConnection open(HttpRequest request) throws IOException {
        String query = encode(request.getParams());
        String url = serverUrl(request.getUrl());
        boolean get = request.getMethod() == HttpRequest.GET;
        if (get && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The timeout is in seconds, so the default of 10 becomes 10000 ms, applied to connecting
        // and again to reading.
        conn.setConnectTimeout(request.getTimeout() * 1000);
        conn.setReadTimeout(request.getTimeout() * 1000);
        if (!get) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The body is written and closed before open returns, so send only has to read the
            // answer.
            OutputStream out = conn.getOutputStream();
            try {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        }
        return conn;
    }

    /**
     * The URL to fetch: the given one, or its path and query on the {@code zs.server} server.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        try {
            return server + new URL(url).getFile();
        } catch (IOException e) {
            return url;
        }
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are form-encoded in UTF-8, so a space becomes + and & becomes %26;
            // the pair order follows the HashMap.
            sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "utf-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
