package com.lu.ashionweather;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lu.ashionweather";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "huawei_weather";
  public static final int VERSION_CODE = 891;
  public static final String VERSION_NAME = "8.9.1";
}
