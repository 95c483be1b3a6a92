package com.q1.sdk.cmp.platform.google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.cmp.platform.google";
  public static final String BUILD_TYPE = "release";
  public static final String moduleVersion = "3.19.0";
  public static final String[] thirdVersion = {"com.google.android.ump:user-messaging-platform:3.2.0",};
  public static final String thirdDesc = "google ump库版本:3.2.0";
}
