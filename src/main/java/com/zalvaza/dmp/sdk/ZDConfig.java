/*
 * Holds the debug flag, channel and app id for the event SDK, built through a fluent Builder.
 */
package com.zalvaza.dmp.sdk;

public class ZDConfig {
    private boolean debug;
    private String channel;
    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * The builder changes a single ZDConfig; build returns that same instance every time, so
     * setters called after build also change configs already built. Unset fields stay null, or
     * false for debug.
     */
    public static class Builder {
        private ZDConfig config;

        public Builder() {
            config = new ZDConfig();
        }

        public ZDConfig build() {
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
