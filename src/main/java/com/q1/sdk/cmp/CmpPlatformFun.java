/*
 * Base of each CMP platform: lifecycle forwarding, consent display, extension lookup and reset,
 * all left to subclasses. CmpPlatformManager builds each platform through its no-argument
 * constructor and calls appInit, and only then sets initSuccess. So checkInitFail reports false
 * only after appInit has returned without throwing.
 */
package com.q1.sdk.cmp;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

/**
 * A CMP platform, created and initialised by {@link CmpPlatformManager}.
 */
public abstract class CmpPlatformFun extends Q1Object {

    /* Set by CmpPlatformManager once appInit has run */
    volatile boolean initSuccess;

    public abstract void init();

    public abstract PlatformConstants getPlatform();

    public abstract <I extends DynamicApi> I fundPlatformExt(PlatformConstants platformConstants);

    public abstract void requestApi(ExpandData expandData, ExpandCallback expandCallback);

    /**
     * CmpPlatformManager calls this once on each fresh instance. If it throws, initSuccess stays
     * false and the platform is not stored.
     */
    public abstract void appInit(CommonConfig config, Application application);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRestart();

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void showPrivacyPolicy(PrivacyPolicySetting setting, CMPListener cmpListener);

    public abstract void reset();

    /**
     * @return true, with the call logged, while this platform has not been through appInit
     */
    protected boolean checkInitFail(String method) {
        // Returns true, with a warning, while appInit has not completed, so a caller can return
        // early. The message carries the platform tag, for example EuCmp, and the method name.
        if (!initSuccess) {
            SDKLogger.w(getPlatform().getPlatformTag() + " 未初始化，调用失败: " + method);
        }
        return !initSuccess;
    }
}
