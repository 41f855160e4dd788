package com.miretra.octane.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.miretra.octane.app.WEXConnectApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * The app-wide current search location: the device's fix, or a place the user searched for.
 */
public class LocationManager {
    /**
     * How long fetchRxLatestLocation waits for a fix before it gives up with an error.
     */
    private static final long FIX_TIMEOUT_SECONDS = 10;

    private static LocationManager sInstance;

    private Location mLocation;

    public static LocationManager instance() {
        if (sInstance == null) {
            sInstance = new LocationManager();
        }
        return sInstance;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public void setUserSelectedLocation(double latitude, double longitude) {
        Location location = new Location("user");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        mLocation = location;
    }

    /**
     * Emits the device's newest known fix once, or the next one it reports; errors when none comes
     * in time or the location permission is missing. The stored location is left to the caller.
     */
    @SuppressLint("MissingPermission")
    public Observable<LocationInfo> fetchRxLatestLocation() {
        return Observable.<LocationInfo>create(emitter -> {
            android.location.LocationManager device = (android.location.LocationManager)
                    WEXConnectApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : device.getProviders(true)) {
                Location fix = device.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
            if (newest != null) {
                emitter.onNext(new LocationInfo(newest));
                emitter.onComplete();
                return;
            }
            LocationListener listener = fix -> {
                emitter.onNext(new LocationInfo(fix));
                emitter.onComplete();
            };
            for (String provider : device.getProviders(true)) {
                device.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
            emitter.setCancellable(() -> device.removeUpdates(listener));
        }).subscribeOn(AndroidSchedulers.mainThread()).timeout(FIX_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public static class LocationInfo {
        private final Location mLocation;

        public LocationInfo(Location location) {
            mLocation = location;
        }

        public Location getLocation() {
            return mLocation;
        }
    }
}
