/*
 * Two-value choice of the thread that work runs on: IO or MAIN.
 */
package com.zalvaza.sdk.image;

public enum ExecutionThread {

    IO,
    MAIN
}
