/*
 * Gson target for the country lookup; data is null when the body has no data object, as with "{}".
 */
package com.q1.sdk.common.data;

/**
 * The country lookup's answer: {"data":{"isoCode":"FR"}}.
 */
public class CountryEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String isoCode;

        public String getIsoCode() {
            return isoCode;
        }
    }
}
