/*
 * Hook that is handed a Request to intercept and returns nothing.
 */
package com.melnemex.yabonet.interceptor;

import com.melnemex.yabonet.Request;

public interface ParamsDynamicHandler {
    void intercept(Request<?> request);
}
