/*
 * Startup hook that registers EuSDK as the class for the Eu platform with the CMP platform
 * manager, then returns its tag string. Its dependency list names only CmpInitializer, so the
 * initializer framework is asked to run that one first.
 */
package com.q1.sdk.cmp.platform.eu;

import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.sdk.cmp.CmpInitializer;
import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

import java.util.Collections;
import java.util.List;

/**
 * 欧洲cmp初始化类
 */
public class EuCmpInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "EuCmpInitializer";

    @Override
    public String create(Context context) {
        CmpPlatformManager.getInstance().addPlatformClass(PlatformConstants.Eu, EuSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(CmpInitializer.class);
    }

}
