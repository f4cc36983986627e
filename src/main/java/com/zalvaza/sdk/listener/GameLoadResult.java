package com.zalvaza.sdk.listener;

public interface GameLoadResult {
    void onInit();
}
