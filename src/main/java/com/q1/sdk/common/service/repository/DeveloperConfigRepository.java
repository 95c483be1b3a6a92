package com.q1.sdk.common.service.repository;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The developer's settings: the meta-data of the app's manifest.
 */
public class DeveloperConfigRepository {

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * @return the value, or null where it is not set
     */
    public String getDevValue(String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
