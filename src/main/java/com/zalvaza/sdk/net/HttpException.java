/*
 * Checked exception that carries an HTTP response code together with either a detail message or a
 * cause.
 */
package com.zalvaza.sdk.net;

public class HttpException extends Exception {

    /**
     * Public, and also readable through getResponseCode.
     */
    public int mResponseCode;

    public HttpException(int responseCode, String detailMessage) {
        super(detailMessage);
        mResponseCode = responseCode;
    }

    public HttpException(int responseCode, Throwable t) {
        super(t);
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
