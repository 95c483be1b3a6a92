/*
 * Tracks the resumed activity through application lifecycle callbacks and shows the EU consent
 * dialog in it. The dialog is pre-ticked from CmpEuSpHelper and its ticks are kept in a local
 * array. Confirming writes them back and calls the callback; without an activity, show only logs a
 * warning.
 */
package com.q1.sdk.window.ui.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.window.interf.EuCmpCallback;
import com.q1.sdk.window.ui.help.CmpEuSpHelper;

import java.lang.ref.WeakReference;

/**
 * Shows the SDK's windows in the current activity, which it learns from the application.
 */
public final class UIManager extends Q1Object {

    private static final UIManager INSTANCE = new UIManager();
    /**
     * This order must match the checked array and the index writes in the confirm handler; index 1
     * is Marketing MP.
     */
    private static final String[] EU_CMP_CHOICES = {
            "Marketing ads", "Marketing MP", "Analyzing ads", "Analyzing MP", "Analyzing analytics"};
    /**
     * Held weakly, so a finished activity is not kept alive, and get() may return null.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The last resumed activity is the one that dialogs use.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still current, so an activity
                // resumed since then is kept.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * EuCmpDialog: the five consent choices, ticked as stored; its button stores the ticks and
     * ends the dialog.
     */
    public void show(CommonUIWindow window, EuCmpCallback callback) {
        Activity activity = currentActivity.get();
        if (activity == null) {
            SDKLogger.w("No activity to show " + window);
            return;
        }
        // The item listener writes into this same array, so the confirm handler reads the user's
        // latest ticks.
        boolean[] checked = {CmpEuSpHelper.hasAgreeMarketingAds(), CmpEuSpHelper.hasAgreeMarketingMp(),
                CmpEuSpHelper.hasAgreeAnalyzingAds(), CmpEuSpHelper.hasAgreeAnalyzingMp(),
                CmpEuSpHelper.hasAgreeAnalyzingAnalytics()};
        // Not cancelable, so Back or a touch outside cannot close it. Confirm is the only way out,
        // so the dialog always ends with onEnd.
        new AlertDialog.Builder(activity)
                .setTitle("Privacy settings")
                .setMultiChoiceItems(EU_CMP_CHOICES, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setCancelable(false)
                .setPositiveButton("Confirm", (dialog, which) -> {
                    // Index i stores the choice named at index i of EU_CMP_CHOICES.
                    CmpEuSpHelper.setMarketingAds(checked[0]);
                    CmpEuSpHelper.setMarketingMp(checked[1]);
                    CmpEuSpHelper.setAnalyzingAds(checked[2]);
                    CmpEuSpHelper.setAnalyzingMp(checked[3]);
                    CmpEuSpHelper.setAnalyzingAnalytics(checked[4]);
                    callback.onEnd();
                })
                .show();
    }
}
