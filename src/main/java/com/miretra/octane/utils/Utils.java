/*
 * Keeps one application Context in a static field for helpers across the app, checks and stores
 * entered fleet codes in the default Realm, and shows short snackbars. init must be called before
 * getContext or anything that relies on it, such as FontUtils.
 */
package com.miretra.octane.utils;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.miretra.octane.main.more.fleetcode.FleetCodeActivity;
import com.miretra.octane.managers.PreferenceManager;
import com.miretra.octane.realm.model.RealmFleetCode;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;
import java.util.Objects;

/**
 * Application util wrapper.
 *
 */
public final class Utils {

    /**
     * Set only by init and null until then.
     */
    private static Context context;

    /**
     * Avoid instantiation.
     */
    private Utils() {
        // This utility class is not publicly instantiable.
        throw new UnsupportedOperationException("Utils UnsupportedOperationException");
    }

    public static void init(final Context context) {
        // Stores the application context rather than the argument, so a passed Activity is not
        // held by this static field beyond its life.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Fails fast with a NullPointerException naming Utils if init has not run.
        Objects.requireNonNull(context, "Utils NullPointerException");
        return context;
    }

    /**
     * Accepts only a fixed set of codes, compared after lowercasing with Locale.ROOT so the result
     * doesn't depend on the device language; for example "EDGE20" is accepted and saved as typed.
     * A matched code is saved with its type only if no saved record has exactly the entered text,
     * otherwise ERROR_EXISTS. Any other input returns ERROR without writing.
     */
    public static FleetCodeActivity.FleetCodeStatus addFleetCode(String enteredFleetCode) {
        final Realm realm = Realm.getDefaultInstance();
        // Queried once before matching so each accepted branch can reuse the result for its
        // duplicate check.
        final RealmResults<RealmFleetCode> results = realm.where(RealmFleetCode.class).equalTo("code", enteredFleetCode).findAll();

        if (enteredFleetCode.toLowerCase(Locale.ROOT).compareTo("825714") == 0) {
            if (results.size() == 0) {
                // Object creation must sit inside a transaction, and the commit persists the new
                // record.
                realm.beginTransaction();
                RealmFleetCode realmFleetCode = realm.createObject(RealmFleetCode.class);
                realmFleetCode.setCodeType(PreferenceManager.INSTANCE.getDEFAULT_FLEET_CODE_COKE());
                realmFleetCode.setCode(enteredFleetCode);
                realm.commitTransaction();
                return FleetCodeActivity.FleetCodeStatus.ACTIVATED;
            } else {
                return FleetCodeActivity.FleetCodeStatus.ERROR_EXISTS;
            }
        } else if (enteredFleetCode.toLowerCase(Locale.ROOT).compareTo("edge20") == 0) {
            if (results.size() == 0) {
                realm.beginTransaction();
                RealmFleetCode realmFleetCode = realm.createObject(RealmFleetCode.class);
                realmFleetCode.setCodeType(PreferenceManager.INSTANCE.getDEFAULT_FLEET_CODE_EDGE());
                realmFleetCode.setCode(enteredFleetCode);
                realm.commitTransaction();
                return FleetCodeActivity.FleetCodeStatus.ACTIVATED;
            } else {
                return FleetCodeActivity.FleetCodeStatus.ERROR_EXISTS;
            }
        } else if (enteredFleetCode.toLowerCase(Locale.ROOT).compareTo("ev22") == 0 || enteredFleetCode.toLowerCase(Locale.ROOT).compareTo("wexev") == 0) {
            if (results.size() == 0) {
                realm.beginTransaction();
                RealmFleetCode realmFleetCode = realm.createObject(RealmFleetCode.class);
                realmFleetCode.setCodeType(PreferenceManager.INSTANCE.getDEFAULT_FLEET_CODE_EV());
                realmFleetCode.setCode(enteredFleetCode);
                realm.commitTransaction();
                return FleetCodeActivity.FleetCodeStatus.ACTIVATED;
            } else {
                return FleetCodeActivity.FleetCodeStatus.ERROR_EXISTS;
            }
        } else {
            return FleetCodeActivity.FleetCodeStatus.ERROR;
        }
    }

    public static void showSnackBar(View view, String message) {
        Snackbar snackbar = Snackbar
            .make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

}   // end class
