/*
 * Callback handed an OkHttp chain with its request, response and a duration; it may throw any
 * Exception.
 */
package com.common.template;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface TYInterceptor {
    void intercept(Interceptor.Chain chain, Request request, Response response, long duration) throws Exception;
}
