package com.q1.sdk.cmp.server.data;

/**
 * The app's settings for showPrivacyPolicy.
 */
public class PrivacyPolicySetting {
}
