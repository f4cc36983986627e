package com.zalvaza.sdk.listener;

public interface AppLoadResult {
    void onInit();
}
