package com.zalvaza.sdk.task;

import com.zalvaza.sdk.loader.ImageRequest;

/**
 * What a LoadTask turns into a result: an image request and the bytes fetched for it.
 */
public class LoadRequest {
    /**
     * data is kept as the array passed in; it is not copied.
     */
    private final ImageRequest request;
    private final byte[] data;

    public LoadRequest(ImageRequest request, byte[] data) {
        this.request = request;
        this.data = data;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public byte[] getData() {
        return data;
    }
}
