/*
 * Callback through which a caller receives a uuid string as its single result.
 */
package com.zalvaza.sdk.listener;

public interface GameUuidListener {
    void onResult(String uuid);
}
