package com.melnemex.yabonet.converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Default converter: Gson. A malformed body throws Gson's JsonParseException.
 */
public class GsonDataConverter implements DataConverter {

    private final Gson gson = new Gson();

    @Override
    public <T> T converter(String data, Type type) throws Exception {
        return gson.fromJson(data, type);
    }
}
