package com.melnemex.yabonet.converter;

import java.lang.reflect.Type;

/**
 * Turns a response body into the type a request declares.
 */
public interface DataConverter {
    <T> T converter(String data, Type type) throws Exception;
}
