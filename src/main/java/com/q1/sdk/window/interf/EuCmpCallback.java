package com.q1.sdk.window.interf;

/**
 * Told when the user has answered the EU consent dialog.
 */
public interface EuCmpCallback {

    void onEnd();
}
