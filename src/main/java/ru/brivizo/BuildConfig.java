package ru.brivizo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tj.sahifa.belorussian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "belorussian";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.6";
}
