package com.q1.sdk.window.ui.manager;

/**
 * The windows that {@link UIManager} shows.
 */
public enum CommonUIWindow {
    EuCmpDialog
}
