/*
 * Routes messages to android.util.Log at a level picked by an int constant. The short overloads
 * fill in Constants.TAG or a fixed tag, and INFO where no level is given.
 */
package com.miretra.octane.utils;

import android.util.Log;

/**
 * Custom logging wrapper.
 */
public class Logging {

    public static final int INFO = 0;
    public static final int DEBUG = 1;
    public static final int ERROR = 2;

    public static void log(String str) {
        log(Constants.TAG, str, INFO);
    }

    public static void error(String str) {
        log(Constants.TAG, str, ERROR);
    }

    public static void log(String str, int type) {
        log(Constants.TAG, str, type);
    }

    public static void haile(String str) {
        log("haile", str, INFO);
    }

    public static void monkey(String str) {
        log("monkey", str, INFO);
    }

    /**
     * Any type other than DEBUG or ERROR, including unknown values, is written at info level.
     */
    public static void log(String tag, String message, int type) {
        if (type == INFO) {
            Log.i(tag, message);
        } else if (type == DEBUG) {
            Log.d(tag, message);
        } else if (type == ERROR) {
            Log.e(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    /**
     * Writes only while BuildConfig.ENABLE_LOGGING is true, under the tag AND.
     */
    public static void LogDebug(String msg) {
        if (BuildConfig.ENABLE_LOGGING) {
            Log.d("AND",msg);
        }
    }
}   // end class
