// Stand-in for Play services' LocationSettingsResult: the status of a location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class LocationSettingsResult implements Result {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = Objects.requireNonNull(status, "status must not be null");
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
