/*
 * Stand-in for the SDK's servers (stats.example, admin.example, track.example), which can't be
 * had. Listens on 127.0.0.1 and serves:
 *   /api/ad_config/index   the ad config, read from a JSON file on each request;
 *   /rl                    a gameUuid computed from the device ids it is sent (same ids, same
 *                          uuid; a gameUuid sent back is kept);
 *   /report, /?s=...       stats and event reports, which it prints.
 * HttpClient is pointed at it by the system property zs.server (see README).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.UUID;

public class StandInServer {
    private static final String[] DEVICE_IDS = {"imei", "oaid", "android_id", "mac", "clientUuid"};

    private final HttpServer server;
    private final File adConfig;
    /** Each request taken, as printed: "METHOD /path {params}". */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public StandInServer(int port, File adConfig) throws IOException {
        this.adConfig = adConfig;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give HttpClient (system property zs.server). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        String request = exchange.getRequestMethod() + " " + path + " " + params;
        received.add(request);
        System.out.println("[server] " + request);
        String body;
        if (path.equals("/api/ad_config/index")) {
            body = new String(Files.readAllBytes(adConfig.toPath()), StandardCharsets.UTF_8);
        } else if (path.equals("/rl")) {
            body = gameUuid(params);
        } else if (path.equals("/report") || path.equals("/")) {
            body = "{\"code\":1,\"msg\":\"ok\"}";
        } else {
            reply(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
            return;
        }
        reply(exchange, 200, body);
    }

    private static String gameUuid(Map<String, String> params) {
        String uuid = params.get("gameUuid");
        if (uuid == null || uuid.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (String key : DEVICE_IDS) {
                if (params.containsKey(key)) {
                    ids.append(key).append('=').append(params.get(key)).append(';');
                }
            }
            if (ids.length() == 0) {
                return "{\"code\":0,\"msg\":\"no device id\"}";
            }
            uuid = UUID.nameUUIDFromBytes(ids.toString().getBytes(StandardCharsets.UTF_8)).toString();
        }
        return "{\"code\":1,\"msg\":\"ok\",\"data\":{\"gameUuid\":\"" + uuid + "\"}}";
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
