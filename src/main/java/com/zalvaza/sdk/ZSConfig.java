/*
 * Options passed to SdkCore.init, holding just the debug flag, which stays false unless the
 * Builder sets it.
 */
package com.zalvaza.sdk;

/**
 * Fields are only set through the Builder.
 */
public class ZSConfig {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private ZSConfig config = new ZSConfig();

        public ZSConfig build() {
            return config;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }
    }
}
