package com.q1.sdk.common.config;

/**
 * The app's SDK configuration, handed to each platform's appInit.
 */
public class CommonConfig {
}
