/*
 * Two static checks: whether a reflected Type is exactly String.class, and whether text is null or
 * of length zero.
 */
package com.melnemex.yabonet.utils;

import java.lang.reflect.Type;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isStringType(Type type) {
        return type == String.class;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
