/*
 * Checked exception for a network failure, built by create or the message constructor; code stays
 * 0 and response stays null until their setters are called.
 */
package com.melnemex.yabonet.exception;

import okhttp3.Response;

/**
 * description ：标识网络异常
 */
public class NetworkException extends Exception {

    public static NetworkException create(String message) {
        return new NetworkException(message);
    }

    private int code;
    private transient okhttp3.Response response;

    public NetworkException(String message) {
        super(message);
    }

    public int code() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public okhttp3.Response response() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
