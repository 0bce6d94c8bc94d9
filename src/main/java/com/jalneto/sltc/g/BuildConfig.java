package com.jalneto.sltc.g;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalneto.sltc.g";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cgoogle";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
}
