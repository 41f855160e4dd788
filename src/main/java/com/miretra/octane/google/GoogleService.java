/*
 * Builds Retrofit clients for Google's geocoding and Places web services and returns their replies
 * as RxJava Observables of the result types in this package. Each public method asks the shared
 * WEXRetrofit for a Retrofit tied to one base URL, creates the matching interface and issues a
 * single request. Autocomplete reads the current fix from LocationManager and, when it is usable,
 * biases the search around that point.
 */
package com.miretra.octane.google;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.network.WEXRetrofit;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class GoogleService {
    private static final String GOOGLE_BROWSER_API_KEY = "YOUR_GOOGLE_API_KEY";
    private static final String GOOGLE_GEOCODER_API_KEY = "YOUR_GOOGLE_API_KEY";
    private static final String REVERSE_GEOCODE_API_BASE = "https://maps.googleapis.com/maps/api/geocode/";
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place/";
    /**
     * Radius in meters (32 km) sent alongside the center in the location-biased autocomplete
     * query.
     */
    private static final int AUTO_COMPLETE_CENTER_RADIUS_IN_METER = 32000;

    /**
     * Street view fills width, height, latitude, longitude in that order; the static map takes
     * latitude, longitude first, then width and height.
     */
    public static final String streetViewUri = "http://maps.googleapis.com/maps/api/streetview?size=%sx%s&location=%s,%s&sensor=true";
    public static final String staticMapUri = "http://maps.google.com/maps/api/staticmap?markers=color:red|%s,%s&zoom=16&size=%sx%s&sensor=true";

    public interface GoogleGeoCodeApi {
        /**
         * The relative path resolves against REVERSE_GEOCODE_API_BASE to give .../geocode/json,
         * and Retrofit appends latlng and key as query parameters.
         */
        @GET("json?sensor=true")
        Observable<ReverseGeocodeResults> reverseGeocode(@Query("latlng") String latlng, @Query("key") String key);
    }

    public interface GooglePlaceAPI {
        /**
         * Both autocomplete calls carry a fixed components filter naming US and Canada; the second
         * adds location and radius to weight results around a point.
         */
        @GET("autocomplete/json?sensor=true&components=country:us|country:ca")
        Observable<AutocompleteResults> addressAutoComplete(@Query("input") String query, @Query("key") String key);

        @GET("autocomplete/json?sensor=true&components=country:us|country:ca")
        Observable<AutocompleteResults> addressAutoCompleteWithCurrentLocationAvailable(
                @Query("input") String query,
                @Query("key") String key,
                @Query("location") String center,
                @Query("radius") int radius);

        /**
         * Looks up one place by the reference string, such as GooglePrediction.reference from an
         * autocomplete reply.
         */
        @GET("details/json?sensor=true")
        Observable<PlaceDetails> placeDetails(@Query("reference") String reference, @Query("key") String key);

    }

    public static Observable<ReverseGeocodeResults> getReverseGeocode(double latitude, double longitude) {
        // %f gives six decimal places, e.g. 40.7128 and -74.006 become "40.712800,-74.006000"; Locale.US
        // keeps the decimal point whatever the device's language.
        String latlng = String.format(Locale.US, "%f,%f", latitude, longitude);
        return WEXRetrofit.getInstance()
                .getRxPlainRetrofit(REVERSE_GEOCODE_API_BASE)
                .create(GoogleGeoCodeApi.class)
                .reverseGeocode(latlng, GOOGLE_GEOCODER_API_KEY);
    }

    /**
     * Uses the Places base with the browser key, whereas reverse geocoding uses the geocoder key.
     */
    public static Observable<PlaceDetails> getPlaceDetails(String reference) {
        return WEXRetrofit.getInstance()
                .getRxPlainRetrofit(PLACES_API_BASE)
                .create(GooglePlaceAPI.class)
                .placeDetails(reference, GOOGLE_BROWSER_API_KEY);
    }

    public static Observable<AutocompleteResults> getAddressAutoComplete(String text) throws UnsupportedEncodingException {
        double latitude = 0.0;
        double longitude = 0.0;

        // The coordinates stay 0.0 when getLocation returns null. Either coordinate equal to
        // exactly 0.0 counts as no location, so a point on the equator or prime meridian also
        // takes the unbiased path; for example, (0.0, 10.5) sends only input and key.
        Location location = LocationManager.instance().getLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        if (latitude == 0.0 || longitude == 0.0) {
            return WEXRetrofit.getInstance()
                    .getRxPlainRetrofit(PLACES_API_BASE)
                    .create(GooglePlaceAPI.class)
                    .addressAutoComplete(text, GOOGLE_BROWSER_API_KEY);
        }

        // The center uses six decimal places, e.g. "45.500000,-73.600000", together with the 32000
        // m radius; Locale.US keeps the decimal point whatever the device's language.
        String center = String.format(Locale.US, "%f,%f", latitude, longitude);
        return WEXRetrofit.getInstance()
                .getRxPlainRetrofit(PLACES_API_BASE)
                .create(GooglePlaceAPI.class)
                .addressAutoCompleteWithCurrentLocationAvailable(text, GOOGLE_BROWSER_API_KEY, center, AUTO_COMPLETE_CENTER_RADIUS_IN_METER);
    }

    private static String stringFromLatLng(LatLng latLng) {
        return String.format("%s,%s", latLng.latitude, latLng.longitude);
    }
}
