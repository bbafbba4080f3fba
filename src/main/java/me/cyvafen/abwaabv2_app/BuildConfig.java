package me.cyvafen.abwaabv2_app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.cyvafen.abwaabv2_app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 222;
  public static final String VERSION_NAME = "3.1.6";
}
