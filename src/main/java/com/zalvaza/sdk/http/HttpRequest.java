package com.zalvaza.sdk.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Method 0 is GET with the params in the query; any other is a form POST. Timeout in seconds.
 */
public class HttpRequest {
    public static final int GET = 0;
    public static final int POST = 1;

    private String url;
    /**
     * POST unless setMethod is called.
     */
    private int method = POST;
    /**
     * Seconds; HttpClient uses it for both the connect and the read timeout.
     */
    private int timeout = 10;
    private final HashMap<String, String> params = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * The live map, so changes to it go into the request.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public static class Builder {
        /**
         * Every setter changes this one request and build returns it, so a builder used after
         * build also changes the request already built.
         */
        private final HttpRequest request = new HttpRequest();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setMethod(int method) {
            request.method = method;
            return this;
        }

        public Builder setTimeout(int seconds) {
            request.timeout = seconds;
            return this;
        }

        /**
         * A null value is sent as "".
         */
        public Builder addParam(String key, String value) {
            // A repeated key replaces the earlier value.
            request.params.put(key, value == null ? "" : value);
            return this;
        }

        /**
         * Values are sent as text (String.valueOf); a null map adds nothing.
         */
        public Builder addParams(Map<String, ?> params) {
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    addParam(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
            return this;
        }

        public HttpRequest build() {
            return request;
        }
    }
}
