/*
 * Hook for a failed Request: needRetry answers whether to retry, exception receives the error.
 */
package com.melnemex.yabonet.exception;

import com.melnemex.yabonet.Request;

/**
 * 重试
 */
public interface YaboNetGlobalExceptionHandler {

    boolean needRetry(Request<?> request, ErrorMessage errorMessage);

    void exception(Request<?> request, ErrorMessage errorMessage);
}
