package com.miretra.octane.utils;

public final class BuildConfig {


    public static final boolean ENABLE_LOGGING = true;
}
