// Stand-in for Google Maps' MapsInitializer: answers with the device's Play services availability.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
