package com.zalvaza.sdk.task;

/**
 * Turns one LoadRequest's bytes into the value delivered; run on the loader's executor. A null
 * value counts as a failed decode.
 */
public interface LoadTask<T> {
    /**
     * Checked exceptions may escape, so implementations need not catch decode errors.
     */
    T load() throws Exception;
}
