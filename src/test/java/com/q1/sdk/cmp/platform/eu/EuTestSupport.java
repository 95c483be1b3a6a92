package com.q1.sdk.cmp.platform.eu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.q1.common.init.AppInitializer;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.cmp.platform.eu.manager.EuCmpManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the module as an app does, and records what the app's listener is told.
 */
final class EuTestSupport implements CMPListener {

    final List<String> calls = new ArrayList<>();

    /**
     * Sets the developer values (key, value, ...), runs the initializer and appInit as in a new
     * process, and returns the EU platform that the manager created.
     */
    static EuSDK start(String... devValues) throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        for (int i = 0; i < devValues.length; i += 2) {
            metaData.putString(devValues[i], devValues[i + 1]);
        }
        app.getApplicationInfo().metaData = metaData;
        Field once = EuCmpManager.class.getDeclaredField("isMobileAdsInitializeCalled");
        once.setAccessible(true);
        ((AtomicBoolean) once.get(EuCmpManager.getInstance())).set(false);
        AppInitializer.initialize(app, EuCmpInitializer.class);
        CmpPlatformManager.getInstance().appInit(new CommonConfig(), app);
        return (EuSDK) CmpPlatformManager.getInstance().getPlatform(PlatformConstants.Eu);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * @return the dialog showing now, or null
     */
    static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Ticks the given choices of the showing dialog and presses its button.
     */
    static void answer(int... ticks) {
        AlertDialog dialog = dialog();
        for (int tick : ticks) {
            shadowOf(dialog).clickOnItem(tick);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Override
    public void onAgreePolicy(PrivacyStatus status) {
        calls.add("onAgreePolicy " + status);
    }

    @Override
    public void sendDmaData(UmpDma data) {
        calls.add("sendDmaData " + GsonUtils.toJson(data));
    }

    @Override
    public void initializeMobileAdsSdk() {
        calls.add("initializeMobileAdsSdk");
    }
}
