package com.melterio.yugu.goretail;

/** The Build Config. */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melterio.yugu.goretail";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100103;
  public static final String VERSION_NAME = "1.0.10";
  // Fields from build type: release
  public static final boolean LOG_ENABLE = false;
  public static final String HOST_URL = "https://api.example/";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
