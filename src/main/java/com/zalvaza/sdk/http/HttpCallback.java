package com.zalvaza.sdk.http;

public interface HttpCallback {
    /**
     * @param data the response body, a String
     */
    void onSuccess(Object data);

    /**
     * errCode is the HTTP status, or -1 when no answer came.
     */
    void fail(int errCode, String errMsg);
}
