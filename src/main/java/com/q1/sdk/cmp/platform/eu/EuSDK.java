/*
 * Connects the generic CMP platform interface to EuCmpManager for the Eu platform. appInit starts
 * the manager's country lookup. The consent entry points each call checkInitFail first and return
 * early when it reports failure; the button query returns false in that case. Otherwise they
 * delegate to the manager. The two calls that may open a dialog are posted to the MAIN thread
 * pool, while the button query and reset run on the caller's thread. The extension lookup returns
 * null, and requestApi, init and the lifecycle callbacks have empty bodies.
 */
package com.q1.sdk.cmp.platform.eu;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.cmp.CmpPlatformFun;
import com.q1.sdk.cmp.platform.eu.manager.EuCmpManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.EuExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

/**
 * 欧盟渠道工具接口实现类
 */
public class EuSDK extends CmpPlatformFun implements EuExt {

    @Override
    public void init() {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Eu;
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platformConstants) {
        return null;
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void appInit(CommonConfig config, Application application) {
        // Starts the asynchronous country lookup. Until a lookup succeeds, the manager treats the
        // user as inside the listed region.
        EuCmpManager.getInstance().init();
    }

    // 以下进行生命周期同步，如果有需要插件请自行实现

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public boolean isEuPrivacySettingsButtonEnabled() {
        if (checkInitFail("isPrivacySettingsButtonEnabled 是否显示欧洲cmp按钮")) {
            return false;
        }
        boolean isEnable = EuCmpManager.getInstance().isPrivacySettingsButtonEnabled();
        SDKLogger.d("isPrivacySettingsButtonEnabled 是否显示UMP表单按钮结果：" + isEnable);
        return isEnable;
    }

    @Override
    public void showEuPrivacyOptionsForm() {
        if (checkInitFail("showPrivacyOptionsForm 游戏内显示欧洲cmp")) {
            return;
        }
        // Posted to the MAIN pool because the form may open a dialog. The manager then calls
        // showPrivacyPolicy with inGame true, so this needs a prior agreement and skips the
        // launch-time callback and tracking.
        ThreadPoolSchedulerDef.getInstance()
                .getPoolService()
                .threadPool(ThreadPoolType.MAIN)
                .run(new Runnable() {
                    @Override
                    public void run() {
                        EuCmpManager.getInstance().showPrivacyOptionsForm();
                    }
                });
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting setting, CMPListener cmpListener) {

        if (checkInitFail("showPrivacyPolicy 启动应用显示欧洲cmp")) {
            return;
        }
        ThreadPoolSchedulerDef.getInstance()
                .getPoolService()
                .threadPool(ThreadPoolType.MAIN)
                .run(new Runnable() {
                    @Override
                    public void run() {
                        // Passes inGame false because this is the launch-time path, so the manager
                        // reports agreement through onAgreePolicy and records its tracking events.
                        EuCmpManager.getInstance().showPrivacyPolicy(cmpListener, false);
                    }
                });
    }

    @Override
    public void reset() {
        // Only clears the stored agreement flag, so the next showPrivacyPolicy opens the dialog
        // again for users in the region.
        if (checkInitFail("reset 重置欧洲cmp状态，该方法仅限测试环境调用")) {
            return;
        }
        EuCmpManager.getInstance().reset();
    }
}
