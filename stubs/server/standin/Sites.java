// Part of the stand-in server (see SiteServer.java): answers the site locator calls from sites.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The site locator calls (/site-locator-rest/...), answered from sites.json. The data is read once
 * and never changed, so one instance serves all request threads.
 */
final class Sites {

    static final String DEFAULT_FUEL_TYPE = "Unleaded Regular";
    static final String CAR_WASH = "Car Wash";
    static final int DEFAULT_RADIUS_MILES = 5;
    static final int DEFAULT_PAGE_SIZE = 10;
    /** Prices reported longer ago than this are not "current". */
    static final long CURRENT_PRICE_MINUTES = 24 * 60;
    /** A price this close to the lowest price among the matches counts as excellent. */
    static final BigDecimal EXCELLENT_MARGIN = new BigDecimal("0.05");

    private final List<JsonObject> fuel = new ArrayList<>();
    private final List<JsonObject> charge = new ArrayList<>();
    /** Service sites and car washes (serviceType "Car Wash"; sellsFuel marks car wash + gas). */
    private final List<JsonObject> service = new ArrayList<>();

    Sites(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        root.getAsJsonArray("fuel").forEach(e -> fuel.add(e.getAsJsonObject()));
        root.getAsJsonArray("charge").forEach(e -> charge.add(e.getAsJsonObject()));
        root.getAsJsonArray("service").forEach(e -> service.add(e.getAsJsonObject()));
    }

    // ---------------------------------------------------------------- option lists

    /** FuelTypes: the fuel types that have a price somewhere, in the order they first appear. */
    JsonObject fuelTypes() {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject s : fuel) types.addAll(s.getAsJsonObject("prices").keySet());
        return dataOf(types);
    }

    /** FuelBrands: distinct fuel site brands, sorted. */
    JsonObject fuelBrands() {
        Set<String> brands = new TreeSet<>();
        for (JsonObject s : fuel) brands.add(str(s, "brand"));
        return dataOf(brands);
    }

    /** ServiceTypes: distinct service types of service sites and car washes, sorted. */
    JsonObject serviceTypes() {
        Set<String> types = new TreeSet<>();
        for (JsonObject s : service) types.add(str(s, "serviceType"));
        return dataOf(types);
    }

    /** ServiceBrands: {"data":[{"brand":...}]}, distinct brands of service sites and car washes. */
    JsonObject serviceBrands() {
        Set<String> brands = new TreeSet<>();
        for (JsonObject s : service) brands.add(str(s, "brand"));
        JsonArray data = new JsonArray();
        for (String b : brands) {
            JsonObject o = new JsonObject();
            o.addProperty("brand", b);
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** ChargeTypes: the connector codes found at the charging sites, sorted. */
    JsonObject chargeTypes() {
        Set<String> types = new TreeSet<>();
        for (JsonObject s : charge)
            for (JsonElement evse : s.getAsJsonArray("evses"))
                for (JsonElement c : evse.getAsJsonObject().getAsJsonArray("connectors"))
                    types.add(str(c.getAsJsonObject(), "connectorType"));
        return dataOf(types);
    }

    // ---------------------------------------------------------------- site searches

    /**
     * FuelSites. Query: latitude, longitude, distance (radius, miles), brand (comma list, "" = all),
     * fuelType (only sites pricing it), sortBy ("Distance"/"Price"), page_number (0-based),
     * page_size, fleetCode ("edge20" turns on the EDGE flag and discount of EDGE sites). The
     * "date" parameter ("0" = today) is accepted and not used.
     */
    JsonObject fuelSites(Map<String, List<String>> q) {
        Area area = Area.of(q);
        Set<String> brands = commaSet(SiteServer.first(q, "brand"));
        String fuelType = SiteServer.first(q, "fuelType");
        if (fuelType == null || fuelType.isBlank()) fuelType = DEFAULT_FUEL_TYPE;
        boolean edgeFleet = "edge20".equalsIgnoreCase(trim(SiteServer.first(q, "fleetCode")));
        boolean byPrice = "price".equalsIgnoreCase(trim(SiteServer.first(q, "sortBy")));

        List<Hit> hits = new ArrayList<>();
        for (JsonObject s : fuel) {
            BigDecimal price = priceOf(s, fuelType);
            if (price == null || !brandMatches(brands, s)) continue;
            double d = area.distanceTo(s);
            if (d > area.radius) continue;
            boolean edge = edgeFleet && s.has("edgeDiscount");
            BigDecimal discount = edge ? s.get("edgeDiscount").getAsBigDecimal() : BigDecimal.ZERO;
            hits.add(new Hit(s, d, price, discount));
        }
        Comparator<Hit> order = byPrice
                ? Comparator.comparing(Hit::netPrice).thenComparingDouble(Hit::distance)
                : Comparator.comparingDouble(Hit::distance);
        hits.sort(order.thenComparing(h -> str(h.site, "siteId")));

        BigDecimal lowest = hits.stream().map(Hit::netPrice).min(Comparator.naturalOrder()).orElse(null);
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (Hit h : page(hits, area)) {
            JsonObject s = h.site;
            long ageMinutes = s.get("priceAgeMinutes").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("telephone", str(s, "telephone"));
            o.addProperty("siteId", str(s, "siteId"));
            o.addProperty("distance", miles(h.distance));
            o.addProperty("premiumBrand", String.valueOf(s.get("premiumBrand").getAsBoolean()));
            o.addProperty("address", str(s, "address"));
            o.addProperty("name", str(s, "name"));
            o.addProperty("brand", str(s, "brand"));
            o.addProperty("city", str(s, "city"));
            o.addProperty("state", str(s, "state"));
            o.addProperty("zip", str(s, "zip"));
            o.add("location", location(s));
            o.addProperty("ppg", h.price);
            o.addProperty("excellentPrice", h.netPrice().compareTo(lowest.add(EXCELLENT_MARGIN)) <= 0);
            o.addProperty("currentPrice", ageMinutes <= CURRENT_PRICE_MINUTES);
            o.addProperty("perTransactionsFeeMayApply", s.get("perTransactionsFeeMayApply").getAsBoolean());
            o.addProperty("edge", h.discount.signum() > 0);
            o.addProperty("discount", h.discount.doubleValue());
            o.addProperty("transactionTime", now - ageMinutes * 60_000L);
            data.add(o);
        }
        return listOf(data, hits.size());
    }

    /**
     * ChargeSites. Query: latitude, longitude, distance, page_number, page_size, brand (comma list
     * matched against the operator or part of the name, "" = all), connector (repeatable, or a comma
     * list; absent = all; a site matches when any of its connectors has one of the codes) and
     * fleetCode: "ev22" or "wexev" also return the roaming-network sites ("roaming" in the data).
     * operatorLogo names the operator's logo on the image host the app's other logos come from.
     */
    JsonObject chargeSites(Map<String, List<String>> q) {
        Area area = Area.of(q);
        Set<String> brands = commaSet(SiteServer.first(q, "brand"));
        Set<String> connectors = new TreeSet<>();
        for (String v : q.getOrDefault("connector", List.of())) connectors.addAll(commaSet(v));
        String fleet = trim(SiteServer.first(q, "fleetCode"));
        boolean evFleet = "ev22".equalsIgnoreCase(fleet) || "wexev".equalsIgnoreCase(fleet);

        List<Hit> hits = new ArrayList<>();
        for (JsonObject s : charge) {
            if (s.get("roaming").getAsBoolean() && !evFleet) continue;
            if (!brands.isEmpty() && !operatorMatches(brands, s)) continue;
            if (!connectors.isEmpty() && !hasConnector(s, connectors)) continue;
            double d = area.distanceTo(s);
            if (d <= area.radius) hits.add(new Hit(s, d, null, BigDecimal.ZERO));
        }
        hits.sort(Comparator.comparingDouble(Hit::distance).thenComparing(h -> str(h.site, "siteId")));

        JsonArray data = new JsonArray();
        for (Hit h : page(hits, area)) {
            JsonObject s = h.site;
            JsonObject o = new JsonObject();
            o.addProperty("address", str(s, "address"));
            o.addProperty("city", str(s, "city"));
            o.addProperty("state", str(s, "state"));
            o.addProperty("distance", miles(h.distance));
            JsonArray evses = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("evses")) {
                JsonObject evse = e.getAsJsonObject();
                JsonArray infos = new JsonArray();
                for (JsonElement c : evse.getAsJsonArray("connectors")) {
                    JsonObject k = c.getAsJsonObject();
                    JsonObject info = new JsonObject();
                    info.addProperty("amperage", k.get("amperage").getAsInt());
                    info.addProperty("connectorFormat", str(k, "connectorFormat"));
                    info.addProperty("connectorType", str(k, "connectorType"));
                    info.addProperty("powerType", str(k, "powerType"));
                    info.addProperty("voltage", k.get("voltage").getAsInt());
                    info.addProperty("uid", str(k, "uid"));
                    infos.add(info);
                }
                JsonObject out = new JsonObject();
                out.add("connectorInfo", infos);
                out.addProperty("status", str(evse, "status"));
                out.addProperty("uid", str(evse, "uid"));
                evses.add(out);
            }
            o.add("evses", evses);
            o.add("location", location(s));
            o.addProperty("name", str(s, "name"));
            o.addProperty("operator", str(s, "operator"));
            o.addProperty("operatorLogo", "https://logos.example/image-service/logo/"
                    + str(s, "operator").toLowerCase(Locale.ROOT).replace(' ', '_') + ".png?size=75x75");
            o.addProperty("zip", str(s, "zip"));
            o.addProperty("siteId", str(s, "siteId"));
            o.addProperty("sourceSystem", str(s, "sourceSystem"));
            data.add(o);
        }
        return listOf(data, hits.size());
    }

    /** ServiceSites: no type ("" or absent) means every service type except car washes. */
    JsonObject serviceSites(Map<String, List<String>> q) {
        return serviceLike(q, s -> !CAR_WASH.equalsIgnoreCase(str(s, "serviceType")));
    }

    /** CarwashSites: no type means car washes. */
    JsonObject carwashSites(Map<String, List<String>> q) {
        return serviceLike(q, s -> CAR_WASH.equalsIgnoreCase(str(s, "serviceType")));
    }

    /** Car washes that also sell fuel, as a bare array (the page only). */
    JsonArray carwashGasSites(Map<String, List<String>> q) {
        JsonObject all = serviceLike(q, s -> CAR_WASH.equalsIgnoreCase(str(s, "serviceType")),
                s -> s.has("sellsFuel") && s.get("sellsFuel").getAsBoolean());
        return all.getAsJsonArray("data");
    }

    private JsonObject serviceLike(Map<String, List<String>> q, Predicate<JsonObject> defaultType) {
        return serviceLike(q, defaultType, s -> true);
    }

    /**
     * Query: latitude, longitude, distance, page_number, page_size, brand (comma list, "" = all),
     * type (comma list of service types, "" = the call's default). Sorted by distance.
     */
    private JsonObject serviceLike(Map<String, List<String>> q, Predicate<JsonObject> defaultType,
                                   Predicate<JsonObject> extra) {
        Area area = Area.of(q);
        Set<String> brands = commaSet(SiteServer.first(q, "brand"));
        Set<String> types = commaSet(SiteServer.first(q, "type"));
        List<Hit> hits = new ArrayList<>();
        for (JsonObject s : service) {
            boolean typeOk = types.isEmpty() ? defaultType.test(s)
                    : types.contains(str(s, "serviceType").toLowerCase(Locale.ROOT));
            if (!typeOk || !extra.test(s) || !brandMatches(brands, s)) continue;
            double d = area.distanceTo(s);
            if (d <= area.radius) hits.add(new Hit(s, d, null, BigDecimal.ZERO));
        }
        hits.sort(Comparator.comparingDouble(Hit::distance).thenComparing(h -> str(h.site, "siteId")));

        JsonArray data = new JsonArray();
        for (Hit h : page(hits, area)) {
            JsonObject s = h.site;
            JsonObject o = new JsonObject();
            o.addProperty("telephone", str(s, "telephone"));
            o.addProperty("siteId", str(s, "siteId"));
            o.addProperty("distance", miles(h.distance));
            o.add("location", location(s));
            o.addProperty("premiumBrand", s.get("premiumBrand").getAsBoolean());
            o.addProperty("address", str(s, "address"));
            o.addProperty("name", str(s, "name"));
            o.addProperty("brand", str(s, "brand"));
            o.addProperty("city", str(s, "city"));
            o.addProperty("state", str(s, "state"));
            o.addProperty("zip", str(s, "zip"));
            o.addProperty("serviceType", str(s, "serviceType"));
            o.addProperty("preferredBrand", s.get("preferredBrand").getAsBoolean());
            data.add(o);
        }
        return listOf(data, hits.size());
    }

    // ---------------------------------------------------------------- helpers

    /** One matching site with its distance and, for fuel, its price and the discount applied. */
    private record Hit(JsonObject site, double distance, BigDecimal price, BigDecimal discount) {
        BigDecimal netPrice() {
            return price.subtract(discount);
        }
    }

    /** Where and how much was asked: centre, radius in miles and the page. */
    private record Area(double lat, double lng, double radius, int page, int size) {
        static Area of(Map<String, List<String>> q) {
            double lat = SiteServer.requiredDouble(q, "latitude");
            double lng = SiteServer.requiredDouble(q, "longitude");
            int radius = SiteServer.intParam(q, "distance", DEFAULT_RADIUS_MILES);
            int page = Math.max(0, SiteServer.intParam(q, "page_number", 0));
            int size = Math.min(500, Math.max(1, SiteServer.intParam(q, "page_size", DEFAULT_PAGE_SIZE)));
            return new Area(lat, lng, radius, page, size);
        }

        double distanceTo(JsonObject site) {
            return SiteServer.miles(lat, lng, site.get("latitude").getAsDouble(), site.get("longitude").getAsDouble());
        }
    }

    private static List<Hit> page(List<Hit> hits, Area area) {
        long from = (long) area.page * area.size;
        if (from >= hits.size()) return List.of();
        return hits.subList((int) from, (int) Math.min(hits.size(), from + area.size));
    }

    private static BigDecimal priceOf(JsonObject site, String fuelType) {
        for (Map.Entry<String, JsonElement> e : site.getAsJsonObject("prices").entrySet())
            if (e.getKey().equalsIgnoreCase(fuelType.trim())) return e.getValue().getAsBigDecimal();
        return null;
    }

    private static boolean brandMatches(Set<String> brands, JsonObject s) {
        return brands.isEmpty() || brands.contains(str(s, "brand").toLowerCase(Locale.ROOT));
    }

    private static boolean operatorMatches(Set<String> brands, JsonObject s) {
        String operator = str(s, "operator").toLowerCase(Locale.ROOT);
        String name = str(s, "name").toLowerCase(Locale.ROOT);
        for (String b : brands) if (operator.equals(b) || name.contains(b)) return true;
        return false;
    }

    private static boolean hasConnector(JsonObject s, Set<String> codes) {
        for (JsonElement evse : s.getAsJsonArray("evses"))
            for (JsonElement c : evse.getAsJsonObject().getAsJsonArray("connectors"))
                if (codes.contains(str(c.getAsJsonObject(), "connectorType").toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    /** "A, b ,C" -> {"a","b","c"}; null or blank -> empty (= no filter). */
    static Set<String> commaSet(String value) {
        Set<String> out = new TreeSet<>();
        if (value == null) return out;
        for (String part : value.split(",")) {
            String p = part.trim().toLowerCase(Locale.ROOT);
            if (!p.isEmpty()) out.add(p);
        }
        return out;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String miles(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** WexLocation: coordinates as strings. */
    private static JsonObject location(JsonObject s) {
        JsonObject l = new JsonObject();
        l.addProperty("latitude", s.get("latitude").getAsBigDecimal().toPlainString());
        l.addProperty("longitude", s.get("longitude").getAsBigDecimal().toPlainString());
        return l;
    }

    private static JsonObject dataOf(Iterable<String> values) {
        JsonArray data = new JsonArray();
        for (String v : values) data.add(v);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static JsonObject listOf(JsonArray data, int total) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("totalResults", total);
        return out;
    }
}
