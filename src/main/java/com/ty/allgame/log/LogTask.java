/*
 * Mutable carrier for one HTTP exchange passed through the log pipeline. Fluent setters return
 * this, so a task is built in one chain.
 */
package com.ty.allgame.log;

import com.common.base.net.TYError;

import okhttp3.Request;
import okhttp3.Response;

public class LogTask {

    public Request request;

    public Response response;

    /**
     * Defaults to 0. A value of -1 makes SaveLogToLocalHandler take the code from the response
     * instead.
     */
    public int errorCode;

    public String requestDuration;

    public TYError tyError;

    public static LogTask newTask() {
        return new LogTask();
    }

    public LogTask setRequest(Request request) {
        this.request = request;
        return this;
    }

    public LogTask setResponse(Response response) {
        this.response = response;
        return this;
    }

    public LogTask setErrorCode(int code) {
        this.errorCode = code;
        return this;
    }

    public LogTask setRequestDuration(String requestDuration) {
        this.requestDuration = requestDuration;
        return this;
    }

    public LogTask setTyError(TYError tyError) {
        this.tyError = tyError;
        return this;
    }
}
