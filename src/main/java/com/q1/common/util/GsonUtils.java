/*
 * Serialises any object to JSON through one shared default Gson instance.
 */
package com.q1.common.util;

import com.google.gson.Gson;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
