/*
 * Two forms a load result can take: BITMAP or RAW.
 */
package com.zalvaza.sdk.image;

public enum ResultType {

    BITMAP,
    RAW
}
