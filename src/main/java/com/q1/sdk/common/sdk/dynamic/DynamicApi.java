package com.q1.sdk.common.sdk.dynamic;

/**
 * An extension interface that a platform may offer.
 */
public interface DynamicApi {
}
