// Part of the stand-in server (see SiteServer.java): answers the Google geocode and places calls from places.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The Google geocode and places calls (/maps/api/...), answered from the gazetteer places.json in
 * the shapes of the app's AutocompleteResults, PlaceDetails and ReverseGeocodeResults.
 */
final class Places {

    static final int MAX_PREDICTIONS = 5;
    static final int MAX_GEOCODE_RESULTS = 5;
    /** Reverse geocoding finds nothing farther than this from every place. */
    static final double GEOCODE_REACH_MILES = 50;
    private static final double METRES_PER_MILE = 1609.344;

    private final List<JsonObject> places = new ArrayList<>();

    Places(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        root.getAsJsonArray("places").forEach(e -> places.add(e.getAsJsonObject()));
    }

    /**
     * Query: input, optional location "lat,lng" and radius (metres),
     * optional components "country:us|country:ca". Every word of the input must occur in the
     * place's name or address (case-insensitive). With a location, places within the radius come
     * first, then names containing the input, then the nearest; without one, names starting with
     * the input, then names containing it, then by name. At most five.
     */
    JsonObject autocomplete(Map<String, List<String>> q) {
        JsonObject out = new JsonObject();
        JsonArray predictions = new JsonArray();
        out.add("predictions", predictions);
        String input = Objects.requireNonNullElse(SiteServer.first(q, "input"), "").trim().toLowerCase(Locale.ROOT);
        if (input.isEmpty()) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        String components = SiteServer.first(q, "components");
        // Any components value that does not mention country:us answers ZERO_RESULTS with no
        // predictions, unlike Google's autocomplete, which returns places in the countries the
        // filter names.
        if (components != null && !components.toLowerCase(Locale.ROOT).contains("country:us")) {
            out.addProperty("status", "ZERO_RESULTS");
            return out;
        }
        double[] centre = latLng(SiteServer.first(q, "location"));
        double radiusMiles = SiteServer.intParam(q, "radius", Integer.MAX_VALUE) / METRES_PER_MILE;

        String[] words = input.split("[\\s,]+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : places) {
            String hay = (name(p) + " " + formattedAddress(p) + " " + opt(p, "neighborhood")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= hay.contains(w);
            if (all) hits.add(p);
        }
        // false sorts first: within the radius, then names containing the input, then nearest.
        Comparator<JsonObject> byName = Comparator.comparing(p -> !name(p).toLowerCase(Locale.ROOT).contains(input));
        Comparator<JsonObject> order;
        if (centre != null) {
            order = Comparator.<JsonObject, Boolean>comparing(p -> distance(centre, p) > radiusMiles)
                    .thenComparing(byName)
                    .thenComparingDouble(p -> distance(centre, p));
        } else {
            order = Comparator.<JsonObject, Boolean>comparing(p -> !name(p).toLowerCase(Locale.ROOT).startsWith(input))
                    .thenComparing(byName)
                    .thenComparing(Places::name);
        }
        hits.sort(order);
        for (JsonObject p : hits.subList(0, Math.min(MAX_PREDICTIONS, hits.size()))) {
            JsonObject pr = new JsonObject();
            pr.addProperty("description", description(p));
            pr.addProperty("id", Sites.str(p, "id"));
            pr.addProperty("place_id", Sites.str(p, "id"));
            pr.addProperty("reference", Sites.str(p, "reference"));
            pr.add("types", types(p));
            predictions.add(pr);
        }
        out.addProperty("status", hits.isEmpty() ? "ZERO_RESULTS" : "OK");
        return out;
    }

    /** Query: reference (as given in a prediction). */
    JsonObject details(Map<String, List<String>> q) {
        JsonObject out = new JsonObject();
        // Only the reference parameter is read, so a request that names the place by place_id
        // alone gets INVALID_REQUEST here, whereas Google's Place Details looks places up by
        // place_id.
        String ref = SiteServer.first(q, "reference");
        if (ref == null || ref.isBlank()) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        for (JsonObject p : places) {
            if (ref.trim().equals(Sites.str(p, "reference"))) {
                out.addProperty("status", "OK");
                out.add("result", result(p));
                return out;
            }
        }
        out.addProperty("status", "NOT_FOUND");
        return out;
    }

    /** Query: latlng "lat,lng". Answers the nearest places (nearest first) within reach. */
    JsonObject reverseGeocode(Map<String, List<String>> q) {
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        double[] at = latLng(SiteServer.first(q, "latlng"));
        if (at == null) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        List<JsonObject> near = new ArrayList<>();
        // Only gazetteer places within 50 miles are returned, so coordinates far from all of them
        // give ZERO_RESULTS, whereas Google's reverse geocoding answers for points anywhere it has
        // address data.
        for (JsonObject p : places) if (distance(at, p) <= GEOCODE_REACH_MILES) near.add(p);
        near.sort(Comparator.comparingDouble(p -> distance(at, p)));
        for (JsonObject p : near.subList(0, Math.min(MAX_GEOCODE_RESULTS, near.size()))) results.add(result(p));
        out.addProperty("status", near.isEmpty() ? "ZERO_RESULTS" : "OK");
        return out;
    }

    // ---------------------------------------------------------------- shapes

    /** PlaceDetails.PlaceDetailsResult. */
    private static JsonObject result(JsonObject p) {
        JsonObject r = new JsonObject();
        JsonArray comps = new JsonArray();
        addComponent(comps, opt(p, "streetNumber"), opt(p, "streetNumber"), "street_number");
        addComponent(comps, opt(p, "street"), opt(p, "street"), "route");
        addComponent(comps, opt(p, "neighborhood"), opt(p, "neighborhood"), "neighborhood", "political");
        addComponent(comps, opt(p, "city"), opt(p, "city"), "locality", "political");
        addComponent(comps, opt(p, "county"), opt(p, "county"), "administrative_area_level_2", "political");
        addComponent(comps, opt(p, "stateName"), opt(p, "state"), "administrative_area_level_1", "political");
        // The country component is the same United States / US pair for every place, whereas
        // Google reports each place's own country.
        addComponent(comps, "United States", "US", "country", "political");
        addComponent(comps, opt(p, "zip"), opt(p, "zip"), "postal_code");
        r.add("address_components", comps);
        r.addProperty("formatted_address", formattedAddress(p));
        JsonObject location = new JsonObject();
        location.addProperty("lat", p.get("latitude").getAsDouble());
        location.addProperty("lng", p.get("longitude").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        r.add("geometry", geometry);
        r.addProperty("id", Sites.str(p, "id"));
        r.addProperty("place_id", Sites.str(p, "id"));
        r.addProperty("reference", Sites.str(p, "reference"));
        r.addProperty("name", name(p));
        r.add("types", types(p));
        return r;
    }

    private static void addComponent(JsonArray comps, String longName, String shortName, String... types) {
        if (longName == null || longName.isEmpty()) return;
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String s : types) t.add(s);
        c.add("types", t);
        comps.add(c);
    }

    /** "1200 NW Everett St, Portland, OR 97209, USA"; "Pearl District, Portland, OR 97209, USA"; "Austin, TX, USA". */
    private static String formattedAddress(JsonObject p) {
        StringBuilder b = new StringBuilder();
        if (p.has("street")) b.append(opt(p, "streetNumber")).append(' ').append(opt(p, "street")).append(", ");
        else if ("neighborhood".equals(opt(p, "kind"))) b.append(name(p)).append(", ");
        b.append(opt(p, "city")).append(", ").append(opt(p, "state"));
        if (p.has("zip")) b.append(' ').append(opt(p, "zip"));
        return b.append(", USA").toString();
    }

    /** The text a prediction shows: "Riverside Public Market, SW Naito Pkwy, Portland, OR, USA". */
    private static String description(JsonObject p) {
        StringBuilder b = new StringBuilder();
        switch (opt(p, "kind")) {
            case "establishment" -> b.append(name(p)).append(", ").append(opt(p, "street")).append(", ");
            case "street_address" -> b.append(opt(p, "streetNumber")).append(' ').append(opt(p, "street")).append(", ");
            case "neighborhood" -> b.append(name(p)).append(", ");
            default -> { }
        }
        return b.append(opt(p, "city")).append(", ").append(opt(p, "state")).append(", USA").toString();
    }

    private static JsonArray types(JsonObject p) {
        JsonArray t = new JsonArray();
        String kind = opt(p, "kind");
        t.add(kind);
        switch (kind) {
            case "locality", "neighborhood" -> t.add("political");
            case "establishment" -> t.add("point_of_interest");
            default -> { }
        }
        return t;
    }

    private static String name(JsonObject p) {
        return opt(p, "name");
    }

    private static String opt(JsonObject p, String key) {
        String v = Sites.str(p, key);
        return v == null ? "" : v;
    }

    private static double distance(double[] at, JsonObject p) {
        return SiteServer.miles(at[0], at[1], p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
    }

    /**
     * "45.519000,-122.679300" -> {45.519, -122.6793}. Null when absent or not two numbers.
     */
    static double[] latLng(String s) {
        if (s == null) return null;
        String[] parts = s.trim().split(",");
        try {
            if (parts.length == 2)
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException ignored) {
            // not a coordinate pair
        }
        return null;
    }
}
