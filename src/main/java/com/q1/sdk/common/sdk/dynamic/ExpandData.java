package com.q1.sdk.common.sdk.dynamic;

/**
 * A request handed to a platform's requestApi.
 */
public class ExpandData {
}
