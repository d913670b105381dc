package com.norreza.welfarepur.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_ENABLED = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norreza.welfarepur.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.9";
}
