package com.q1.sdk.report.constants;

/**
 * The tracking events of the consent flow.
 */
public enum EventEnums {
    callShowEuPrivacy,
    showFirstEuPrivacyUI,
    euPrivacyEndCallBack
}
