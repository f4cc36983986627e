/*
 * Holds the SDK settings: app id, debug flag and whether to use a TextureView, which defaults to
 * false. The class has only getters, so the nested Builder writes the private fields directly.
 */
package com.zalvaza.ad.sdk;

public class ZUConfig {
    private String appId;
    private boolean debug;
    private boolean useTextureView = false;
    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public static class Builder {
        /**
         * build returns this one instance on every call, so later setter calls still change it.
         */
        private ZUConfig config = new ZUConfig();

        public ZUConfig build() {
            return config;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setUseTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }
    }
}
