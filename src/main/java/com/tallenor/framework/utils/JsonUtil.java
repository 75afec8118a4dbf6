/*
 * One shared Gson instance turns objects into JSON and back; the Type overload serves generic
 * targets such as lists, whose element type a Class cannot carry.
 */
package com.tallenor.framework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions shared by the framework and the app.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
