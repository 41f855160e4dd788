// Stand-in for Play services' GoogleApiAvailability: the device here always has Play services,
// so availability is SUCCESS; the error helpers still answer for any code they are given.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Objects;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        Objects.requireNonNull(context, "context must not be null");
        return ConnectionResult.SUCCESS;
    }

    /** The codes the user can fix by installing, updating, enabling or reinstalling Play services. */
    public boolean isUserResolvableError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                return true;
            default:
                return false;
        }
    }

    /**
     * A dialog whose button starts the fix for errorCode (store page, or the app settings of Play
     * services when it is disabled) for result under requestCode; null when the code has no fix.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        Intent fix = errorCode == ConnectionResult.SERVICE_DISABLED
                ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PLAY_SERVICES_PACKAGE))
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLAY_SERVICES_PACKAGE));
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("This app needs Google Play services, which is " + describe(errorCode) + " on this device.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(fix, requestCode))
                .create();
    }

    private static String describe(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return "missing";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "out of date";
            case ConnectionResult.SERVICE_DISABLED:
                return "disabled";
            default:
                return "not valid";
        }
    }
}
