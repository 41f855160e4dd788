package com.miretra.octane;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.miretra.octane";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 87146;
    public static final String VERSION_NAME = "4.6.4 20240521.4";
    public static final String AUTH_ENDPOINT = "https://api.example/oauth-service/";
    public static final String IMAGE_SERVICE = "https://api.example/image-service/logo/";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String SERVICE_ENDPOINT = "https://api.example/site-locator-rest/";
}
