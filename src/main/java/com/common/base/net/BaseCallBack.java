/*
 * Base for request callbacks that turns every kind of failure into a TYError and hands it to the
 * one abstract method fails(). Each failure kind gets a fixed internal code and a localized
 * message. HTTP status failures keep their own code, while timeouts, JSON parse errors and unknown
 * hosts are given codes in the 110xx range.
 */
package com.common.base.net;

import com.apkfuns.logutils.LogUtils;
import com.common.R;
import com.common.exception.ErrorFactory;
import com.common.utils.HttpStatusUtils;
import com.google.gson.JsonParseException;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.tallenor.framework.utils.ResUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

abstract class BaseCallBack {
    /**
     * 开始时间
     */
    protected long duration;


    public BaseCallBack() {
        init();
    }

    protected void init() {
        // This holds the start time in epoch milliseconds. The constructor calls init(), so a
        // subclass override runs before the subclass's own field initializers.
        duration = System.currentTimeMillis();
    }

    /**
     * 返回数据为有效为null
     */
    protected void responseNull() {
        // Code 11003 is used when the response yields no usable data.
        fails(ErrorFactory.getHttpError(11003, ResUtils.getString(R.string.core_data_error)));
    }

    /**
     * 业务层处理有异常，如果有异常则无需在回调之前处理这些(解密，json解析),直接传入异常
     */
    protected void codeException(Exception exception) {
        // Code 11007 wraps failures in the caller's own handling, such as decryption or parsing.
        // The original exception is kept as the root.
        fails(ErrorFactory.getHttpError(11007, ResUtils.getString(R.string.core_code_error)).setRootException(exception));
        LogUtils.e(exception);
    }

    /**
     * 请求错误
     */
    protected void handleErrorResult(ErrorMessage errorMessage) {
        LogUtils.e(errorMessage.getError() != null ? errorMessage.getError() : ResUtils.getString(R.string.core_sys_busy));
        String errorStr;
        Throwable error = errorMessage.getError();
        // A null error means the server answered with an HTTP error status, so its code and
        // message pass through unchanged.
        if (error == null) {
            //httpErrorCode,没有抛出异常
            fails(ErrorFactory.getHttpError(errorMessage.getCode(), errorMessage.getMessage()).setRequest(errorMessage.getRequest()).setResponse(errorMessage.getResponse()).setRootException(errorMessage.getError()));
            return;
        } else if (error instanceof SocketTimeoutException || error instanceof ConnectTimeoutException) {
            //超时错误
            errorStr = ResUtils.getString(R.string.timeout_error);
            // Timeouts are reported as 11002, JSON parse failures as 11000 and unknown hosts as
            // 11004.
            errorMessage.setCode(11002);
        } else if (error instanceof JsonParseException) {
            //json解析异常
            errorStr = ResUtils.getString(R.string.webservice_data_error);
            errorMessage.setCode(11000);
        } else if (error instanceof UnknownHostException) {
            errorStr = ResUtils.getString(R.string.unknow_host);
            errorMessage.setCode(11004);
        } else {
            //网络异常,如404,502等
            errorStr = HttpStatusUtils.getErrorMessage("" + errorMessage.getCode());
        }
        // The message is also written back into the caller's ErrorMessage, so that object changes
        // as a side effect.
        errorMessage.setMessage(errorStr);
        fails(ErrorFactory.getHttpError(errorMessage.getCode(), errorStr).setRequest(errorMessage.getRequest()).setResponse(errorMessage.getResponse()).setRootException(errorMessage.getError()));
    }


    public abstract void fails(TYError error);



}
