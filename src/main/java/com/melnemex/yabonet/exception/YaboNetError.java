/*
 * Lets an ErrorMessage travel as a checked exception, taking its message and cause from it.
 */
package com.melnemex.yabonet.exception;

import com.melnemex.yabonet.Request;

/**
 * Carries a request's ErrorMessage through an Rx stream's onError.
 */
public class YaboNetError extends Exception {

    private final ErrorMessage errorMessage;

    public <T> YaboNetError(Request<T> request, ErrorMessage errorMessage, T data) {
        // A null errorMessage gives a null message and cause instead of failing; getError then
        // returns null.
        super(errorMessage == null ? null : errorMessage.getMessage(),
                errorMessage == null ? null : errorMessage.getError());
        this.errorMessage = errorMessage;
    }

    public ErrorMessage getError() {
        return errorMessage;
    }
}
