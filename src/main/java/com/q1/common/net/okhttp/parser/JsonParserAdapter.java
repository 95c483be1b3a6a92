/*
 * Parses a response body into the class given at construction, using one shared default Gson, and
 * never returns null.
 */
package com.q1.common.net.okhttp.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Turns a JSON response body into T.
 */
public class JsonParserAdapter<T> {

    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public JsonParserAdapter(Class<T> type) {
        this.type = type;
    }

    public T parse(String body) {
        T result = GSON.fromJson(body, type);
        // Gson gives null for an empty body, and that becomes a parse error here.
        if (result == null) {
            throw new JsonParseException("Empty body");
        }
        return result;
    }
}
