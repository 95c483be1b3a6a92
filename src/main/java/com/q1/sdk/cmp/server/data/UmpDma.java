/*
 * Immutable holder of the six DMA consent strings, passed to CMPListener.sendDmaData and
 * serialised by Gson under its field names.
 */
package com.q1.sdk.cmp.server.data;

/**
 * The DMA consent values, each "1" or "0".
 */
public class UmpDma {

    /**
     * Gson writes the fields in this order, eea first and analyticsStorage last, matching the JSON
     * that the consent test compares.
     */
    private final String eea;
    private final String adPersonalization;
    private final String adUserData;
    private final String npa;
    private final String adStorage;
    private final String analyticsStorage;

    public UmpDma(String eea, String adPersonalization, String adUserData, String npa, String adStorage,
                  String analyticsStorage) {
        this.eea = eea;
        this.adPersonalization = adPersonalization;
        this.adUserData = adUserData;
        this.npa = npa;
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }
}
