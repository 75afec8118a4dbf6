package com.melnemex.yabonet.bean;

import com.melnemex.yabonet.Request;

/**
 * A converted result with the Request that produced it, so subscribers can read the raw OkHttp
 * request and response (request().mRequest, request().mResponse).
 */
public class RxResponse<T> {

    private Request<T> request;
    private T result;

    public RxResponse<T> setRequest(Request<T> request) {
        this.request = request;
        return this;
    }

    public RxResponse<T> setResult(T result) {
        this.result = result;
        return this;
    }

    public T result() {
        return result;
    }

    public Request<T> request() {
        return request;
    }
}
