package com.q1.sdk.cmp;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the registered platform classes, creates and initialises them, and hands them to the app.
 */
public final class CmpPlatformManager {

    private static final CmpPlatformManager INSTANCE = new CmpPlatformManager();
    private final Map<PlatformConstants, Class<? extends CmpPlatformFun>> platformClasses = new ConcurrentHashMap<>();
    private final Map<PlatformConstants, CmpPlatformFun> platforms = new ConcurrentHashMap<>();

    public static CmpPlatformManager getInstance() {
        return INSTANCE;
    }

    public void addPlatformClass(PlatformConstants platform, Class<? extends CmpPlatformFun> platformClass) {
        platformClasses.put(platform, platformClass);
    }

    /**
     * Creates each registered platform and runs its appInit.
     */
    public void appInit(CommonConfig config, Application application) {
        for (Map.Entry<PlatformConstants, Class<? extends CmpPlatformFun>> entry : platformClasses.entrySet()) {
            CmpPlatformFun platform;
            try {
                platform = entry.getValue().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + entry.getValue().getName(), e);
            }
            platform.appInit(config, application);
            platform.initSuccess = true;
            platforms.put(entry.getKey(), platform);
        }
    }

    /**
     * @return the platform created for this key, or null before appInit
     */
    public CmpPlatformFun getPlatform(PlatformConstants platform) {
        return platforms.get(platform);
    }
}
