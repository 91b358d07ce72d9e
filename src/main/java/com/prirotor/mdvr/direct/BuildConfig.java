package com.prirotor.mdvr.direct;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prirotor.mdvr.smartpad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smartpad";
  public static final int VERSION_CODE = 2025070801;
  public static final String VERSION_NAME = "1.5.5";
}
