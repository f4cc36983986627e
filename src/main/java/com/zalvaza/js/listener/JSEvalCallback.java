package com.zalvaza.js.listener;

/**
 * Registered by the script engine: runs the script the SDK hands it.
 */
public interface JSEvalCallback {
    /**
     * Called once per registered engine for each JsBridge.evaluateJs. js is a full statement such
     * as zsCall.onClipboardData("...");.
     */
    void evaluateJs(String js);
}
