package com.jalmelio.gelivable.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalmelio.gelivable.base";
  public static final String BUILD_TYPE = "release";
}
