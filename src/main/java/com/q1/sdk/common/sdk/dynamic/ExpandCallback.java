package com.q1.sdk.common.sdk.dynamic;

/**
 * Receives the answer of a platform's requestApi.
 */
public interface ExpandCallback {
}
