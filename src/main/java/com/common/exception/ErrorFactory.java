package com.common.exception;

import com.common.base.net.TYError;
import com.common.base.net.TYHttpError;
import com.common.base.net.TYServiceError;

import io.reactivex.Flowable;

/**
 * Builds the SDK's errors: TYHttpError for transport and local failures (HTTP codes and the
 * 11xxx codes), TYServiceError for answers whose status_code is not ok.
 */
public class ErrorFactory {

    private ErrorFactory() {
    }

    public static TYError getHttpError(int code, String msg) {
        return new TYHttpError(msg).setCode(code);
    }

    public static TYServiceError getServiceError(int code, String msg) {
        TYServiceError error = new TYServiceError(msg);
        error.setCode(code);
        return error;
    }

    /**
     * originMessage carries a raw value of the answer (the login's limit_time) apart from the
     * message.
     */
    public static TYServiceError getServiceError(int code, String msg, String originMessage) {
        return getServiceError(code, msg).setOriginMessage(originMessage);
    }

    public static <T> Flowable<T> create(Throwable e) {
        return Flowable.error(e);
    }

    public static void throwRunTimeException(String message) {
        throw new RuntimeException(message);
    }
}
