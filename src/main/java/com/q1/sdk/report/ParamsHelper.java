package com.q1.sdk.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the params of a tracking event, in the order put.
 */
public final class ParamsHelper {

    private final Map<String, Object> params = new LinkedHashMap<>();

    private ParamsHelper() {
    }

    public static ParamsHelper createParams() {
        return new ParamsHelper();
    }

    public ParamsHelper put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return params;
    }
}
