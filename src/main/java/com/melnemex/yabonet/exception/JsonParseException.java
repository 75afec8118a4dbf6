/*
 * Checked exception for a failed JSON conversion, carrying an int code, the unparsed source text
 * and the okhttp3 Response, each filled in by its setter after construction.
 */
package com.melnemex.yabonet.exception;

import okhttp3.Response;

/**
 * description ：标识Json转化数据
 */
public class JsonParseException extends Exception {

    private int code;
    private String originData;
    /**
     * Transient, so it is skipped if the exception is serialized; it stays null until setResponse
     * runs.
     */
    private transient okhttp3.Response response;

    public JsonParseException(String message) {
        super(message);
    }

    public int code() {
        return code;
    }

    public void setOriginData(String data) {
        originData = data;
    }

    public String getOriginData() {
        return originData;
    }


    public okhttp3.Response response() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
