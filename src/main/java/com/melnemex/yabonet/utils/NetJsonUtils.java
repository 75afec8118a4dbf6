/*
 * Serializes objects to JSON through one shared, default-configured Gson.
 */
package com.melnemex.yabonet.utils;

import com.google.gson.Gson;

public class NetJsonUtils {

    private static final Gson GSON = new Gson();

    private NetJsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
