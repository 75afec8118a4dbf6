package com.melnemex.yabonet.cache;

/**
 * How a request uses the response cache kept by NetCache.
 */
public enum CacheMode {
    /**
     * Never reads or writes the cache.
     */
    NO_CACHE(0),
    /**
     * Stores each success; when the request fails, the cached body is handed to the error callback.
     */
    REQUEST_FAILED_READ_CACHE(1),
    /**
     * A valid cached body answers the request, which then is not sent.
     */
    IF_NONE_CACHE_REQUEST(2),
    /**
     * A valid cached body is delivered first, then the request is sent; its answer is delivered
     * only when it differs from the cache.
     */
    FIRST_CACHE_THEN_REQUEST(3);

    private final int mode;

    CacheMode(int mode) {
        this.mode = mode;
    }

    public int mode() {
        return mode;
    }
}
