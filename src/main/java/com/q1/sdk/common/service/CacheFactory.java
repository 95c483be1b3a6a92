/*
 * Lazily creates each repository class through its no-argument constructor and returns the same
 * instance on every later call.
 */
package com.q1.sdk.common.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one instance of each repository class.
 */
public final class CacheFactory {

    private static final Map<Class<?>, Object> REPOSITORIES = new ConcurrentHashMap<>();

    private CacheFactory() {
    }

    public static <T> T obtainRepository(Class<T> type) {
        // computeIfAbsent builds at most one instance per class, and a failed construction stores
        // nothing and throws.
        return type.cast(REPOSITORIES.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + key.getName(), e);
            }
        }));
    }
}
