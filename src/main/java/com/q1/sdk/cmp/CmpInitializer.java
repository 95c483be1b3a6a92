/*
 * A start-up step with no dependencies, using the application context throughout. It opens the
 * stored values, gives the developer config repository its context, and starts the dialog
 * manager's activity tracking.
 */
package com.q1.sdk.cmp;

import android.app.Application;
import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.window.ui.manager.UIManager;

import java.util.Collections;
import java.util.List;

/**
 * CMP core initializer: hands the application context to the stored values, the developer
 * config and the dialog manager.
 */
public class CmpInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "CmpInitializer";

    @Override
    public String create(Context context) {
        // UIManager.init needs an Application to register lifecycle callbacks, so the context is
        // cast.
        Application application = (Application) context.getApplicationContext();
        SpUtils.init(application);
        // CacheFactory keeps this single instance, so later reads such as Router's see the context
        // set here.
        CacheFactory.obtainRepository(DeveloperConfigRepository.class).init(application);
        UIManager.getInstance().init(application);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
