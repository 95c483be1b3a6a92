package com.q1.sdk.cmp.server.ext;

/**
 * The calls that only the EU platform offers.
 */
public interface EuExt {

    boolean isEuPrivacySettingsButtonEnabled();

    void showEuPrivacyOptionsForm();
}
