package com.cylatra.biod.questabird;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cylatra.biod.questabird";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 229;
  public static final String VERSION_NAME = "9.0";
}
