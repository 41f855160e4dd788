// Stand-in for Play services' LocationRequest: holds the interval, displacement and priority of a request.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long intervalMillis;
    private long fastestIntervalMillis;
    private float smallestDisplacementMeters;
    private int priority;

    /**
     * Every field starts at zero here, priority included; Play services' LocationRequest starts
     * with PRIORITY_BALANCED_POWER_ACCURACY and a one-hour interval.
     */
    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = requireNotNegative(millis, "interval");
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalMillis = requireNotNegative(millis, "fastest interval");
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        if (meters < 0) {
            throw new IllegalArgumentException("invalid displacement: " + meters);
        }
        smallestDisplacementMeters = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    private static long requireNotNegative(long millis, String what) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid " + what + ": " + millis);
        }
        return millis;
    }
}
