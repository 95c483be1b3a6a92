package com.q1.sdk.common.constants;

/**
 * The CMP platforms, each with the tag that its logs and reports carry.
 */
public enum PlatformConstants {
    Eu("EuCmp");

    private final String platformTag;

    PlatformConstants(String platformTag) {
        this.platformTag = platformTag;
    }

    public String getPlatformTag() {
        return platformTag;
    }
}
