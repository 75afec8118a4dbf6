/*
 * Wraps a non-2xx response as a checked exception, keeping its status code and the response
 * itself.
 */
package com.melnemex.yabonet.exception;

import okhttp3.Response;

/**
 * A response whose status is not 2xx.
 */
public class HttpException extends Exception {

    private final int code;
    private final transient Response response;

    public HttpException(Response response, String message) {
        // The message gets the status appended, e.g. the given text then " HTTP 404 Not Found",
        // while code() returns 404.
        super(message + " HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.response = response;
    }

    public int code() {
        return code;
    }

    public Response response() {
        return response;
    }
}
