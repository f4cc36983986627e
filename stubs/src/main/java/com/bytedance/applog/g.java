// Stand-in for ByteDance AppLog's log sink (com.bytedance.applog, not served): receives the SDK's
// own log lines when set on the config.
package com.bytedance.applog;

public interface g {
    void a(String msg, Throwable e);
}
