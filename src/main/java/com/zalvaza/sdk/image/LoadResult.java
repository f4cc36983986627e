/*
 * Holds one loaded value of type T, which ImageCallback.onSuccess delivers.
 */
package com.zalvaza.sdk.image;

import com.zalvaza.sdk.loader.ImageRequest;

import java.util.Map;

public class LoadResult<T> {

    private T value;

    public LoadResult() {
    }

    /**
     * Stores the value and returns this, so a fresh result can be filled in a single chained call.
     */
    public LoadResult into(ImageRequest request, T value) {
        this.value = value;
        request.isFirstRequestResult();
        request.getOuterDelayTime();
        request.getOuterExecution();
        request.getExecutionThread();
        request.getDelayTime();
        return this;
    }

    public T getValue() {
        return value;
    }

    /**
     * Delegates to into, so the result holds only the value; the map and the flag are not stored.
     */
    public LoadResult intoWithOptions(ImageRequest request, T value, Map<String, String> horusParam, boolean cleanStyle) {
        return into(request, value);
    }
}
