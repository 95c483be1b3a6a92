/*
 * Checks that EuTestSupport.start gives a working EuSDK, and that an EuSDK built directly, never
 * passed through appInit, refuses calls: its button check is false and showPrivacyPolicy reaches
 * no listener callback.
 */
package com.q1.sdk.cmp.platform.eu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void initializerRegistersEuSdkThatManagerCreatesAndInits() throws Exception {
        EuSDK sdk = EuTestSupport.start();
        // CmpInitializer ran first: the stored values it sets up answer, and nothing is stored yet
        assertTrue(sdk.isEuPrivacySettingsButtonEnabled());
    }

    @Test
    public void callsBeforeAppInitAreRefused() throws Exception {
        EuTestSupport.start();
        EuSDK sdk = new EuSDK();
        EuTestSupport listener = new EuTestSupport();
        assertFalse(sdk.isEuPrivacySettingsButtonEnabled());
        sdk.showPrivacyPolicy(new PrivacyPolicySetting(), listener);
        // Runs pending main-thread work so any posted callback lands before the check.
        EuTestSupport.idle();
        assertTrue(listener.calls.isEmpty());
    }
}
