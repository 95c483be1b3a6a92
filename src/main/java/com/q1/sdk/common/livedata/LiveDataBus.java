/*
 * A process-wide map of named value holders: the first with() for a key creates its channel and
 * later calls share it. There are no observers, so readers call getValue.
 */
package com.q1.sdk.common.livedata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Channels between the SDK's modules, by key; each keeps the last value set.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, Channel<Object>> channels = new ConcurrentHashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> Channel<T> with(String key, Class<T> type) {
        // The type argument is not checked; there is one channel per key, whatever class is
        // passed.
        return (Channel<T>) (Channel<?>) with(key);
    }

    public Channel<Object> with(String key) {
        return channels.computeIfAbsent(key, k -> new Channel<>());
    }

    public static final class Channel<T> {

        private volatile T value;

        public void setValue(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
