/*
 * Gson-mapped shape of a Places details reply: a status and one result holding address components,
 * a formatted address and a lat/lng geometry. ReverseGeocodeResults reuses the nested result class
 * for each of its entries.
 */
package com.miretra.octane.google;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceDetails {
    public static class PlaceDetailsResult {
        public static class AddressComponent {
            @SerializedName("long_name")
            public String longName;

            @SerializedName("short_name")
            public String shortName;

            public ArrayList<String> types;
        }

        public static class PlaceGeometry {
            public static class PlaceLocation {
                public double lat;
                public double lng;
            }

            public PlaceLocation location;
        }


        @SerializedName("address_components")
        public ArrayList<AddressComponent> addressComponents;

        /**
         * Initialized so it stays non-null when the reply has no id, since Gson keeps field
         * initializers run by the no-argument constructor.
         */
        public String id = "";

        @SerializedName("formatted_address")
        public String formattedAddress;

        public PlaceGeometry geometry;
    }

    public String status;
    public PlaceDetailsResult result;
}
