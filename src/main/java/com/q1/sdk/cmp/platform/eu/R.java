package com.q1.sdk.cmp.platform.eu;

public final class R {
    private R() {
    }

}
