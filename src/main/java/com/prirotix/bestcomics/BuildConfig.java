package com.prirotix.bestcomics;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
