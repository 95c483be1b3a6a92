/*
 * The consent result handed to CMPListener.onAgreePolicy; PrivacyAgree is the only value.
 */
package com.q1.sdk.cmp.server.data;

public enum PrivacyStatus {
    PrivacyAgree
}
