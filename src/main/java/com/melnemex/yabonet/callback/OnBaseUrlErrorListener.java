package com.melnemex.yabonet.callback;

import com.melnemex.yabonet.exception.ErrorMessage;

/**
 * Told of each base URL that failed while a request tries several of them.
 */
public interface OnBaseUrlErrorListener {
    void onBaseUrlError(String baseUrl, ErrorMessage errorMessage);
}
