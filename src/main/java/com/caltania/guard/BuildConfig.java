package com.caltania.guard;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final boolean LOG_DEBUG = true;
    
    public static final String APPLICATION_ID = "com.caltania.guard";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "line";

    public static final int VERSION_CODE = 14;

    public static final String VERSION_NAME = "2.3";
    public static final String H5_URL = "https://m.guard-app.example/";
    public static final String YANPU_SERVER = "https://m.guard-app.example/";
}
