/*
 * Declares HTTP calls: one GET that returns text and three POST variants that return bytes or
 * text. Each can fail with HttpException.
 */
package com.zalvaza.sdk.net;

import java.util.Map;

public interface HttpRequester {

    String get(String url, Map<String, String> headers) throws HttpException;

    byte[] postBytes(String url, byte[] body, Map<String, String> headers) throws HttpException;

    /**
     * Unlike the other calls, this one takes a charset instead of a header map.
     */
    String postText(String url, byte[] body, String charset) throws HttpException;

    String postRaw(String url, byte[] body, Map<String, String> headers) throws HttpException;
}
