/*
 * Pairs a value of type T with an OkHttp Response.
 */
package com.melnemex.yabonet;

import okhttp3.Response;

/**
 * 封装的响应类
 */
class YaboResponse<T> {

    T t;

    Response response;

    YaboResponse(T t, Response response) {
        this.t = t;
        this.response = response;
    }
}
