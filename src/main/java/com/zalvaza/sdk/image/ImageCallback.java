/*
 * Receives the outcome of a load: the wrapped result on success, or an int code, a message and an
 * optional exception on failure.
 */
package com.zalvaza.sdk.image;

import android.support.annotation.Nullable;

public interface ImageCallback<T> {

    void onSuccess(LoadResult<T> data);

    void onError(int code, String message, @Nullable Throwable exception);
}
