package com.melnemex.yabonet.exception;

import com.melnemex.yabonet.Request;
import com.melnemex.yabonet.utils.StatusBody;

/**
 * Tip hooks around a request: loading tip, error tip, and closing any tip.
 */
public interface StatusTipControl {

    /**
     * 显示加载提示
     *
     * @param statusBody
     * @param message
     */
    void showLoadding(StatusBody statusBody, String message);

    /**
     * 显示异常的提示
     *
     * @param statusBody
     * @param request
     * @param errorMessage
     */
    void showErrorMessage(StatusBody statusBody, Request<?> request, ErrorMessage errorMessage);

    /**
     * 关闭提示
     */
    void dissmissTip();
}
