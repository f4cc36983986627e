/*
 * A loopback HTTP server on a port the OS picks. It records each request as the path, a space, and
 * the URL-decoded query and form body joined by "&", then answers with the status and per-path
 * body the test has set. The fields are concurrent or volatile because the handler runs on the
 * server's thread while tests read and change them.
 */
package com.zalvaza.sdk.core;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test helper: answers each path with a set status and body, and keeps what it was sent. */
class FakeServer {
    final List<String> received = new CopyOnWriteArrayList<>();
    final Map<String, String> bodies = new ConcurrentHashMap<>();
    volatile int status = 200;
    private final HttpServer server;

    FakeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // For example, GET /rl?app=x with an empty body is recorded as "/rl app=x&".
            received.add(path + " " + URLDecoder.decode((query == null ? "" : query) + "&" + form, StandardCharsets.UTF_8));
            byte[] body = bodies.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer no body follows, used when the path has no body set.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The space in "/ " makes a prefix match only the root path, since every record puts a space
     * after its path.
     */
    long count(String prefix) {
        return received.stream().filter(r -> r.startsWith(prefix)).count();
    }

    void stop() {
        server.stop(0);
    }
}
