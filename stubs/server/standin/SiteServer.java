/*
 * Stand-in for the remote servers the app talks to, for the tests and the local start: the site
 * locator (/site-locator-rest/...), the configuration API (/configurationAPI/version-status and
 * /feedback), Google's geocode and places APIs (/maps/api/geocode/json, /maps/api/place/
 * autocomplete/json, /maps/api/place/details/json) and the terms-of-use page (/terms-of-use/).
 * Every answer is computed from the request and the data files beside this class: sites.json
 * (sites around Portland, OR and Austin, TX), places.json (the gazetteer for the Google calls) and
 * terms.html. It listens on 127.0.0.1 only, through okhttp's MockWebServer with a dispatcher that
 * computes each answer (its request parsing accepts the unencoded "|" the Google calls send).
 *
 * Start:  SiteServer server = SiteServer.start();          // port chosen by the OS
 *         System.setProperty("octane.server", server.baseUrl());   // "http://127.0.0.1:PORT/"
 *         server.setMinimumVersion("4.5.0");  server.feedback();  // settings / what was posted
 *         server.requests();                  // the requests received, as "path?query"
 * Stop:   server.stop();
 * Alone:  java -cp <test classes>:<gson, okhttp, okio and mockwebserver jars> standin.SiteServer [port] [minimumVersion]
 *         prints the base URL and runs until killed (Ctrl-C).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SiteServer {

    /** The minimum supported app version a new server starts with. */
    public static final String DEFAULT_MINIMUM_VERSION = "4.0.0";

    private static final String SITES = "/site-locator-rest/";
    private static final String CONFIG = "/configurationAPI/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final MockWebServer http = new MockWebServer();
    private final Sites sites;
    private final Places places;
    private final String terms;
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String minimumVersion = DEFAULT_MINIMUM_VERSION;

    private SiteServer(int port) throws IOException {
        sites = new Sites(resource("sites.json"));
        places = new Places(resource("places.json"));
        try (InputStream in = resource("terms.html")) {
            terms = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** Starts a server on 127.0.0.1 on a free port chosen by the OS. */
    public static SiteServer start() {
        return start(0);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port chosen by the OS). */
    public static SiteServer start(int port) {
        try {
            return new SiteServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("site server could not start on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/" — the value for the octane.server system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getPort();
    }

    /** Stops listening at once. */
    public void stop() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Versions below this (compared by their dotted numbers) are answered "UNSUPPORTED". */
    public void setMinimumVersion(String version) {
        if (parseVersion(version) == null) throw new IllegalArgumentException("not a version: " + version);
        minimumVersion = version;
    }

    public String minimumVersion() {
        return minimumVersion;
    }

    /** The feedback forms posted so far (field name -> value), oldest first; a snapshot. */
    public List<Map<String, String>> feedback() {
        return List.copyOf(feedback);
    }

    public void clearFeedback() {
        feedback.clear();
    }

    /** The requests received so far, as "path?query" (raw query), oldest first; a snapshot. */
    public List<String> requests() {
        return List.copyOf(requests);
    }

    public static void main(String[] args) throws InterruptedException {
        SiteServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) server.setMinimumVersion(args[1]);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String method = request.getMethod();
        String rawQuery = request.getRequestUrl().encodedQuery();
        Map<String, List<String>> q = parseForm(rawQuery);
        requests.add(path + (rawQuery == null ? "" : "?" + rawQuery));
        try {
            if (path.equals(CONFIG + "feedback")) {
                return method.equals("POST") ? postFeedback(request.getBody().readUtf8()) : error(405, method + " not allowed here");
            }
            if (!method.equals("GET")) return error(405, method + " not allowed here");
            switch (path) {
                case SITES + "fuel-sites": return json(sites.fuelSites(q));
                case SITES + "fuel-types": return json(sites.fuelTypes());
                case SITES + "fuel-brands": return json(sites.fuelBrands());
                case SITES + "service-types": return json(sites.serviceTypes());
                case SITES + "service-brands": return json(sites.serviceBrands());
                case SITES + "service-sites": return json(sites.serviceSites(q));
                case SITES + "carwash-sites": return json(sites.carwashSites(q));
                case SITES + "carwash-gas-sites": return json(sites.carwashGasSites(q));
                case SITES + "charge-sites": return json(sites.chargeSites(q));
                case SITES + "charge-types": return json(sites.chargeTypes());
                case CONFIG + "version-status": return json(versionStatus(q));
                case "/maps/api/geocode/json": return json(places.reverseGeocode(q));
                case "/maps/api/place/autocomplete/json": return json(places.autocomplete(q));
                case "/maps/api/place/details/json": return json(places.details(q));
                case "/terms-of-use/":
                case "/terms-of-use":
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(terms);
                default: return error(404, "no such path: " + path);
            }
        } catch (BadRequest e) {
            return error(400, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, String.valueOf(e));
        }
    }

    // ---------------------------------------------------------------- configuration API

    /**
     * VersionStatus for the asked version (the app sends its versionName, e.g. "4.6.4 20240521.4";
     * the leading dotted number is compared): "SUPPORTED" when it is at least the minimum,
     * "UNSUPPORTED" below it, "UNKNOWN" when it has no version number. Query: app, platform, version.
     */
    private JsonObject versionStatus(Map<String, List<String>> q) {
        String asked = first(q, "version");
        if (asked == null || asked.isBlank()) throw new BadRequest("version is required");
        int[] version = parseVersion(asked);
        String status = version == null ? "UNKNOWN"
                : compareVersions(version, parseVersion(minimumVersion)) >= 0 ? "SUPPORTED" : "UNSUPPORTED";
        JsonObject out = new JsonObject();
        out.addProperty("versionNumber", asked.trim());
        out.addProperty("status", status);
        return out;
    }

    /** "4.6.4 20240521.4" -> {4,6,4}; null when it does not start with a number. */
    static int[] parseVersion(String s) {
        if (s == null) return null;
        String head = s.trim().split("\\s+")[0].replaceFirst("^[vV]", "");
        List<Integer> parts = new ArrayList<>();
        for (String p : head.split("\\.")) {
            String digits = p.replaceFirst("^(\\d+).*$", "$1");
            if (digits.isEmpty() || !Character.isDigit(digits.charAt(0))) break;
            parts.add(Integer.parseInt(digits));
            if (!digits.equals(p)) break;
        }
        return parts.isEmpty() ? null : parts.stream().mapToInt(Integer::intValue).toArray();
    }

    static int compareVersions(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    /** Form fields email, name, phone, subject, message, appVersion, phoneModel; kept, answered 204. */
    private MockResponse postFeedback(String body) {
        Map<String, List<String>> form = parseForm(body);
        if (form.isEmpty()) throw new BadRequest("empty feedback form");
        Map<String, String> entry = new LinkedHashMap<>();
        form.forEach((k, v) -> entry.put(k, String.join(",", v)));
        feedback.add(Collections.unmodifiableMap(entry));
        return new MockResponse().setResponseCode(204);
    }

    // ---------------------------------------------------------------- helpers (also used by Sites/Places)

    /** An answer of 400 with the message. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    static String first(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static int intParam(Map<String, List<String>> q, String name, int fallback) {
        String v = first(q, name);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a whole number: " + v);
        }
    }

    static double requiredDouble(Map<String, List<String>> q, String name) {
        String v = first(q, name);
        if (v == null || v.isBlank()) throw new BadRequest(name + " is required");
        try {
            double d = Double.parseDouble(v.trim());
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + v);
        }
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** "a=1&b=x%20y&a=2" -> {a:[1,2], b:["x y"]}, keeping order; a key without "=" gets "". */
    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BadRequest("bad encoding: " + s);
        }
    }

    private static InputStream resource(String name) {
        InputStream in = SiteServer.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing data file standin/" + name + " on the class path");
        return in;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    private static MockResponse error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", message);
        return json(o).setResponseCode(status);
    }
}
