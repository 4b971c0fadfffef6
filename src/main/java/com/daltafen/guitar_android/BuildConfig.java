package com.daltafen.guitar_android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.daltafen.guitar_android";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 29;

  public static final String VERSION_NAME = "2.1.9";
}
