/*
 * Exception carrying a numeric code, a display message and, optionally, the OkHttp request, the
 * response and an underlying cause. Each setter returns this, so error builders can chain them in
 * one expression.
 */
package com.common.base.net;

import android.support.annotation.Nullable;

import okhttp3.Request;
import okhttp3.Response;

public class TYError extends Exception {
    /**
     * The code stays 0 until setCode() is called.
     */
    public int code;
    public String errorMessage;
    private Response mResponse;
    private Request mRequest;
    private Throwable rootException;

    public TYError(String message) {
        super(message);
        this.errorMessage = message;
    }

    public TYError setCode(int code) {
        this.code = code;
        return this;
    }

    public TYError setMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    public TYError setResponse(Response mResponse) {
        this.mResponse = mResponse;
        return this;
    }

    public TYError setRequest(Request mRequest) {
        this.mRequest = mRequest;
        return this;
    }

    public TYError setRootException(Throwable rootException) {
        // The cause is kept here rather than passed to Throwable, so getCause() does not return
        // it.
        this.rootException = rootException;
        return this;
    }

    public Response getResponse() {
        return mResponse;
    }

    public Request getRequest() {
        return mRequest;
    }

    @Nullable
    public Throwable getRootException() {
        return rootException;
    }
}
