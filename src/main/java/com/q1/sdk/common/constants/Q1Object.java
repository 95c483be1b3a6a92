package com.q1.sdk.common.constants;

import android.util.Log;

/**
 * Base of the SDK's objects, giving them {@link SDKLogger}.
 */
public abstract class Q1Object {

    protected static final class SDKLogger {

        private static final String TAG = "Q1SDK";

        private SDKLogger() {
        }

        public static void d(String message) {
            Log.d(TAG, message);
        }

        public static void w(String message) {
            Log.w(TAG, message);
        }
    }

    /**
     * Base of the start-up initializers.
     */
    public abstract static class Q1InitObject extends Q1Object {
    }

    /**
     * Base of the privacy managers; the tag goes with their reports.
     */
    public abstract static class Q1PrivacyObject extends Q1Object {

        public String getTag() {
            return getClass().getSimpleName();
        }
    }
}
