package com.zalvaza.sdk.listener;

public interface SdkLoadResult {
    void complete();
}
