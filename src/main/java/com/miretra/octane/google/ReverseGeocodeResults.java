/*
 * Gson target for a geocoding reply, reusing the place result shape.
 */
package com.miretra.octane.google;

import java.util.ArrayList;

public class ReverseGeocodeResults {
    public String status;
    public ArrayList<PlaceDetails.PlaceDetailsResult> results;
}
