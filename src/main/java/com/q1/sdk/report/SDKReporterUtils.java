package com.q1.sdk.report;

import android.util.Log;

import com.q1.sdk.report.constants.EventEnums;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the analytics service, which is outside this module: each tracking event is
 * written to the log with its params and tag, and sent nowhere.
 */
public final class SDKReporterUtils {

    private static final String TAG = "Q1Report";

    private SDKReporterUtils() {
    }

    public static void track(EventEnums event, String tag) {
        track(event, Collections.emptyMap(), tag);
    }

    public static void track(EventEnums event, Map<String, Object> params, String tag) {
        Log.i(TAG, event + " " + params + " " + tag);
    }
}
