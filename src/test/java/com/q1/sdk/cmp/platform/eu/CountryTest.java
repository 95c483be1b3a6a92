/*
 * Checks how the looked-up country drives the EU check. A local server fakes the country answer
 * and appInit starts the lookup. isEuPrivacySettingsButtonEnabled then shows whether the stored
 * country counts as EU.
 */
package com.q1.sdk.cmp.platform.eu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs appInit against a server that answers with the given response, and waits for the
     * lookup's outcome.
     */
    private EuSDK lookUp(MockResponse response, String euCountryList) throws Exception {
        server.enqueue(response);
        int before = lookups();
        EuSDK sdk = EuTestSupport.start("serverUrl", "http://" + server.getHostName() + ":" + server.getPort(),
                "euCountryList", euCountryList);
        // Polls the log every 20 ms until a new lookup message appears, and fails after 10
        // seconds.
        for (long end = System.currentTimeMillis() + 10_000; lookups() == before; Thread.sleep(20)) {
            assertTrue("no lookup outcome", System.currentTimeMillis() < end);
        }
        return sdk;
    }

    private static int lookups() {
        // Counts log lines carrying the lookup's message text; a rise means one more lookup has
        // finished.
        return (int) ShadowLog.getLogs().stream().filter(log -> log.msg.contains("请求国家地区")).count();
    }

    private static MockResponse country(String isoCode) {
        return new MockResponse().setBody("{\"data\":{\"isoCode\":\"" + isoCode + "\"}}");
    }

    @Test
    public void storedCountryDecidesTheEuCheck() throws Exception {
        // By default FR and GR count as EU and US does not.
        assertTrue(lookUp(country("FR"), null).isEuPrivacySettingsButtonEnabled());
        assertFalse(lookUp(country("US"), null).isEuPrivacySettingsButtonEnabled());
        assertTrue(lookUp(country("GR"), null).isEuPrivacySettingsButtonEnabled());
        // An euCountryList with spaces, " US, FR", still makes US count as EU.
        assertTrue(lookUp(country("US"), " US, FR").isEuPrivacySettingsButtonEnabled());
    }

    @Test
    public void failedLookupKeepsTheStoredCountry() throws Exception {
        lookUp(country("US"), null);
        // Once US is stored, a 500, an empty isoCode and a body without data each leave US in
        // place.
        assertFalse(lookUp(new MockResponse().setResponseCode(500), null).isEuPrivacySettingsButtonEnabled());
        assertFalse(lookUp(country(""), null).isEuPrivacySettingsButtonEnabled());
        assertFalse(lookUp(new MockResponse().setBody("{}"), null).isEuPrivacySettingsButtonEnabled());
    }
}
