package com.melnemex.yabonet.callback;

import com.melnemex.yabonet.Request;
import com.melnemex.yabonet.exception.ErrorMessage;

/**
 * Result of one request, delivered on the main thread.
 */
public interface OnCallBack<T> {

    void success(Request<T> request, T data);

    /**
     * @param data the cached body for this request when the cache mode keeps one, else null
     */
    void error(Request<T> request, ErrorMessage errorMessage, T data);
}
