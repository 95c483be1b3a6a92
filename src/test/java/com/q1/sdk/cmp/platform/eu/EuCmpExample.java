/*
 * Drives the EU consent module under Robolectric against the country server named by the eu.server
 * property, and prints outcomes instead of asserting. After start it waits for a stored country,
 * shows the privacy policy and then the options form, ticking any dialog that appears, and repeats
 * the policy call after reset. The one listener collects callbacks across steps.
 */
package com.q1.sdk.cmp.platform.eu;

import android.app.Activity;

import com.q1.common.util.SpUtils;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The host app's part, against the country server at -Deu.server: mvn -B test -Dtest=EuCmpExample
 */
@RunWith(RobolectricTestRunner.class)
public class EuCmpExample {

    private final EuTestSupport listener = new EuTestSupport();

    @Test
    public void run() throws Exception {
        EuSDK sdk = EuTestSupport.start("serverUrl", System.getProperty("eu.server"));
        Robolectric.buildActivity(Activity.class).setup();
        // Polls at most 100 times, 50 ms apart, so about 5 s, for a non-empty stored country, then
        // carries on even if none arrived.
        for (int i = 0; i < 100 && SpUtils.getString("user_current_country").isEmpty(); i++) {
            Thread.sleep(50);
        }
        System.out.println("country: " + SpUtils.getString("user_current_country")
                + ", EU button enabled: " + sdk.isEuPrivacySettingsButtonEnabled());
        sdk.showPrivacyPolicy(new PrivacyPolicySetting(), listener);
        EuTestSupport.idle();
        answer("showPrivacyPolicy", 0, 2);
        sdk.showEuPrivacyOptionsForm();
        EuTestSupport.idle();
        answer("showEuPrivacyOptionsForm", 1);
        sdk.reset();
        sdk.showPrivacyPolicy(new PrivacyPolicySetting(), listener);
        EuTestSupport.idle();
        System.out.println("after reset, dialog shown: " + (EuTestSupport.dialog() != null));
    }

    /**
     * Ticks the given choices where the dialog shows, as a user would, and prints what came back.
     */
    private void answer(String step, int... ticks) {
        boolean shown = EuTestSupport.dialog() != null;
        if (shown) {
            EuTestSupport.answer(ticks);
        }
        System.out.println(step + (shown ? ", dialog ticked " + Arrays.toString(ticks) : ", no dialog") + ": "
                + listener.calls);
        // Clearing here makes each step print only the callbacks it caused.
        listener.calls.clear();
    }
}
