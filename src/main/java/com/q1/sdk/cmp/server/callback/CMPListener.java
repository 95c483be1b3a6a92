package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * The app's listener for the consent results.
 */
public interface CMPListener {

    void onAgreePolicy(PrivacyStatus status);

    void sendDmaData(UmpDma data);

    void initializeMobileAdsSdk();
}
