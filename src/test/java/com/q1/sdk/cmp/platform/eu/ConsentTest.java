/*
 * Robolectric tests of the EU consent flow as the app sees it: the listener's calls, the DMA value
 * on the bus, and the tracking events logged. They cover a first agreement, a non-EU user, the
 * options form and reset.
 */
package com.q1.sdk.cmp.platform.eu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static final String AGREE = "onAgreePolicy PrivacyAgree";
    private static final String ADS = "initializeMobileAdsSdk";
    /* All ticked but Marketing MP */
    private static final String DMA_NO_MARKETING_MP = "sendDmaData {\"eea\":\"1\",\"adPersonalization\":\"1\","
            + "\"adUserData\":\"0\",\"npa\":\"1\",\"adStorage\":\"0\",\"analyticsStorage\":\"0\"}";

    private final EuTestSupport listener = new EuTestSupport();
    private EuSDK sdk;

    @Before
    public void setUp() throws Exception {
        sdk = EuTestSupport.start();
        // Creates, starts and resumes an activity after the SDK has started, so a window can be
        // shown in it.
        Robolectric.buildActivity(Activity.class).setup();
    }

    private void showPrivacyPolicy() {
        sdk.showPrivacyPolicy(new PrivacyPolicySetting(), listener);
        EuTestSupport.idle();
    }

    private static List<String> events() {
        // SDKReporterUtils logs the event name first, so the first word of each Q1Report message
        // is the event.
        return ShadowLog.getLogsForTag("Q1Report").stream().map(log -> log.msg.split(" ")[0])
                .collect(Collectors.toList());
    }

    @Test
    public void euUserAgreesOnceThenDialogIsSkipped() {
        showPrivacyPolicy();
        // Nothing is stored yet, so every choice starts unticked.
        assertEquals(0, EuTestSupport.dialog().getListView().getCheckedItemCount());
        // Indices 0, 2, 3 and 4 cover every choice but Marketing MP, which gives the DMA values
        // below.
        EuTestSupport.answer(0, 2, 3, 4);
        assertEquals(Arrays.asList(AGREE, ADS, DMA_NO_MARKETING_MP), listener.calls);
        // The same values also reach the bus channel, serialised by Gson.
        assertEquals(DMA_NO_MARKETING_MP, "sendDmaData " + GsonUtils.toJson(
                LiveDataBus.get().with(BusForeverConstant.CMP.DATA).getValue()));
        assertEquals(Arrays.asList("callShowEuPrivacy", "showFirstEuPrivacyUI", "euPrivacyEndCallBack"), events());

        listener.calls.clear();
        showPrivacyPolicy();
        assertNull(EuTestSupport.dialog());
        // A second call skips the dialog and reports the stored answer again, without a second
        // initializeMobileAdsSdk.
        assertEquals(Arrays.asList(AGREE, DMA_NO_MARKETING_MP), listener.calls);
    }

    @Test
    public void nonEuUserConsentsToAllWithoutDialog() {
        // A stored non-EU country means no dialog: eea and npa are 0 and every other value is 1.
        SpUtils.putString("user_current_country", "US");
        showPrivacyPolicy();
        assertNull(EuTestSupport.dialog());
        assertEquals(Arrays.asList(AGREE, ADS, "sendDmaData {\"eea\":\"0\",\"adPersonalization\":\"1\","
                + "\"adUserData\":\"1\",\"npa\":\"0\",\"adStorage\":\"1\",\"analyticsStorage\":\"1\"}"), listener.calls);
    }

    @Test
    public void optionsFormNeedsAgreementThenShowsDialogAgain() {
        sdk.showEuPrivacyOptionsForm();
        EuTestSupport.idle();
        // Before any agreement, the options form shows nothing.
        assertNull(EuTestSupport.dialog());

        showPrivacyPolicy();
        EuTestSupport.answer(0, 2, 3, 4);
        listener.calls.clear();
        int events = events().size();
        sdk.showEuPrivacyOptionsForm();
        EuTestSupport.idle();
        assertNotNull(EuTestSupport.dialog());
        EuTestSupport.answer();
        // The dialog reopens ticked with the stored choices, so confirming as shown sends the same
        // DMA values and nothing else.
        assertEquals(Arrays.asList(DMA_NO_MARKETING_MP), listener.calls);
        // Reopening the form logs no tracking event.
        assertEquals(events, events().size());
    }

    @Test
    public void resetShowsDialogAgain() {
        showPrivacyPolicy();
        EuTestSupport.answer();
        // After reset the agreement is forgotten, so the next call shows the dialog again.
        sdk.reset();
        showPrivacyPolicy();
        assertNotNull(EuTestSupport.dialog());
    }
}
