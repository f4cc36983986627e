/*
 * Holds the app id and channel that analytics init reads. A Builder fills a single instance in
 * place, and build returns that very object.
 */
package com.zalvaza.sas.sdk;

public class ZTConfig {
    private boolean debug;
    private String channel;
    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public static class Builder {
        private ZTConfig config;

        public Builder() {
            // Each Builder owns one config, so calling a setter after build changes the object
            // already returned.
            config = new ZTConfig();
        }

        public ZTConfig build() {
            return config;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

    }
}
