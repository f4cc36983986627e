/*
 * Base class for Runnables that post themselves to a Handler. schedule queues the first run after
 * delayMillis, and subclasses call scheduleAfter from run to repeat. A delay of zero or less posts
 * for immediate execution, and the package-private constructor limits subclasses to this package.
 */
package com.zalvaza.sdk.task;

import android.os.Handler;

public abstract class HandlerTask implements Runnable {

    private Handler handler;
    private final long delayMillis;
    private final long intervalMillis;

    HandlerTask(Handler handler, long delayMillis, long intervalMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    public void schedule() {
        if (getDelayMillis() > 0) {
            handler.postDelayed(this, getDelayMillis());
        } else {
            handler.post(this);
        }
    }

    long getDelayMillis() {
        return delayMillis;
    }

    long getIntervalMillis() {
        return intervalMillis;
    }

    void scheduleAfter(long intervalMillis) {
        if (intervalMillis > 0) {
            handler.postDelayed(this, intervalMillis);
        } else {
            handler.post(this);
        }
    }
}
