package com.example.yiqi_kaluo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
