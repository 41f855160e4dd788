// Stand-in for Play services' LocationServices: the settings check asks Android's LocationManager
// whether the GPS or network provider is on, and answers on the main looper.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final SettingsApi SettingsApi = new DeviceSettingsApi();

    private LocationServices() {
    }

    private static final class DeviceSettingsApi implements SettingsApi {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                          LocationSettingsRequest request) {
            Objects.requireNonNull(client, "client must not be null");
            Objects.requireNonNull(request, "request must not be null");
            if (!client.hasConnectedApi(API)) {
                throw new IllegalStateException("GoogleApiClient is not connected with LocationServices.API");
            }
            // The request is only null-checked and never read, so the answer depends on provider
            // state alone; Play services checks the settings against the accuracy each location
            // request asks for.
            Context context = client.getContext();
            return new PendingResult<LocationSettingsResult>() {
                private boolean callbackSet;

                @Override
                public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback) {
                    Objects.requireNonNull(callback, "callback must not be null");
                    if (callbackSet) {
                        throw new IllegalStateException("Result callback already set");
                    }
                    callbackSet = true;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(checkDevice(context)));
                }
            };
        }
    }

    /** SUCCESS when a location provider is on; otherwise RESOLUTION_REQUIRED, resolved by the location settings screen. */
    private static LocationSettingsResult checkDevice(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = manager != null
                && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (on) {
            return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS));
        }
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Play services resolves RESOLUTION_REQUIRED with an in-app dialog that turns location on;
        // here the resolution only opens the system location settings screen.
        PendingIntent openSettings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), flags);
        return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "Location is turned off", openSettings));
    }
}
