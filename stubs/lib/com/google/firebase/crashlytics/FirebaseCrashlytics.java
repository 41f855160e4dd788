// Stand-in for Firebase Crashlytics: writes recorded exceptions and log messages to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Nothing is uploaded, unlike Crashlytics, which sends these with its reports.
 */
public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception recorded", throwable);
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
