package com.ty.allgame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvotro.ybentertainment";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productHttps";
  public static final int VERSION_CODE = 310;
  public static final String VERSION_NAME = "3.1.0";
  public static final String iCode = "38600";
  public static final String appEnv = "https_release";
  public static final String BUILD_TIME = "201905031619";
}
