// Stand-in for ByteDance AppLog's init config (com.bytedance.applog, not served), called members
// only: the app id and channel, an int setting, two switches and the log sink.
package com.bytedance.applog;

public class m {
    final String appId;
    final String channel;
    int mode;
    boolean switchA;
    boolean switchB;
    g logger;

    public m(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void a(int mode) {
        this.mode = mode;
    }

    public void a(g logger) {
        this.logger = logger;
    }

    public void a(boolean value) {
        switchA = value;
    }

    public void b(boolean value) {
        switchB = value;
    }
}
