/*
 * Stores the five EU consent choices as booleans in SpUtils, one key each. Any choice never set
 * reads back as false. SpUtils.init must run first.
 */
package com.q1.sdk.window.ui.help;

import com.q1.common.util.SpUtils;

/**
 * The user's five EU consent choices, stored; each false until set.
 */
public final class CmpEuSpHelper {

    /**
     * These keys share the preferences file with the SDK's other stored values, so they must stay
     * distinct from the other keys there.
     */
    private static final String MARKETING_ADS = "eu_cmp_marketing_ads";
    private static final String MARKETING_MP = "eu_cmp_marketing_mp";
    private static final String ANALYZING_ADS = "eu_cmp_analyzing_ads";
    private static final String ANALYZING_MP = "eu_cmp_analyzing_mp";
    private static final String ANALYZING_ANALYTICS = "eu_cmp_analyzing_analytics";

    private CmpEuSpHelper() {
    }

    /**
     * Each setter saves one choice; UIManager calls all five in a row when the dialog is
     * confirmed.
     */
    public static void setMarketingAds(boolean agree) {
        SpUtils.putBoolean(MARKETING_ADS, agree);
    }

    public static void setMarketingMp(boolean agree) {
        SpUtils.putBoolean(MARKETING_MP, agree);
    }

    public static void setAnalyzingAds(boolean agree) {
        SpUtils.putBoolean(ANALYZING_ADS, agree);
    }

    public static void setAnalyzingMp(boolean agree) {
        SpUtils.putBoolean(ANALYZING_MP, agree);
    }

    public static void setAnalyzingAnalytics(boolean agree) {
        SpUtils.putBoolean(ANALYZING_ANALYTICS, agree);
    }

    /**
     * False on a fresh install, so the EU dialog opens with nothing ticked, which the consent test
     * checks.
     */
    public static boolean hasAgreeMarketingAds() {
        return SpUtils.getBoolean(MARKETING_ADS, false);
    }

    public static boolean hasAgreeMarketingMp() {
        return SpUtils.getBoolean(MARKETING_MP, false);
    }

    public static boolean hasAgreeAnalyzingAds() {
        return SpUtils.getBoolean(ANALYZING_ADS, false);
    }

    public static boolean hasAgreeAnalyzingMp() {
        return SpUtils.getBoolean(ANALYZING_MP, false);
    }

    public static boolean hasAgreeAnalyzingAnalytics() {
        return SpUtils.getBoolean(ANALYZING_ANALYTICS, false);
    }
}
