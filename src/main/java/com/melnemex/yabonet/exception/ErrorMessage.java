/*
 * Holds the details of one failed request for callbacks and logs: a code, a message and a cause
 * fixed at construction, plus the OkHttp request and response and the base URL and path added
 * afterwards through setters. setRequest and setResponse return this so they chain onto the
 * constructor.
 */
package com.melnemex.yabonet.exception;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A failed request: code (HTTP status or a local 11xxx/22xxx code), message, cause and the raw
 * OkHttp request/response when there were any.
 */
public class ErrorMessage {

    private int code;
    private String message;
    private Throwable error;
    /**
     * transient, so Java serialization and Gson leave the OkHttp objects out.
     */
    private transient Request request;
    private transient Response response;
    private String baseUrl;
    private String path;

    public ErrorMessage(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    public ErrorMessage setRequest(Request request) {
        this.request = request;
        return this;
    }

    public ErrorMessage setResponse(Response response) {
        this.response = response;
        return this;
    }

    /**
     * Returns void, unlike setRequest and setResponse, so it cannot be chained.
     */
    public void setUrl(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }

    public Request getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }

    @Override
    public String toString() {
        // baseUrl and path are joined directly; any part never set by setUrl prints as null.
        return "ErrorMessage{code=" + code + ", message=" + message + ", url=" + baseUrl + path
                + ", error=" + error + "}";
    }
}
