/*
 * Stand-in for the remote servers the app talks to, for the tests and the local start: the site
 * locator (/site-locator-rest/...), the configuration API (/configurationAPI/version-status and
 * /feedback), Google's geocode and places APIs (/maps/api/geocode/json, /maps/api/place/
 * autocomplete/json, /maps/api/place/details/json), the terms-of-use page (/terms-of-use/) and the
 * logo images (/image-service/logo/<name>.png). Every answer is computed from the request and the
 * data files beside this class: sites.json (sites around Portland, OR and Austin, TX), places.json
 * (the gazetteer for the Google calls) and terms.html. It listens on 127.0.0.1 only.
 *
 * Start:  SiteServer server = SiteServer.start();          // port chosen by the OS
 *         System.setProperty("octane.server", server.baseUrl());   // "http://127.0.0.1:PORT/"
 *         server.setMinimumVersion("4.5.0");  server.feedback();  // settings / what was posted
 *         server.requests();                  // the requests received, as "path?query"
 * Stop:   server.stop();
 * Alone:  java -cp <test classes>:<gson jar> standin.SiteServer [port] [minimumVersion]
 *         prints the base URL and runs until killed (Ctrl-C).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class SiteServer {

    /** The minimum supported app version a new server starts with. */
    public static final String DEFAULT_MINIMUM_VERSION = "4.0.0";

    private static final String SITES = "/site-locator-rest/";
    private static final String CONFIG = "/configurationAPI/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final AtomicInteger THREADS = new AtomicInteger();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Sites sites;
    private final Places places;
    private final byte[] terms;
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String minimumVersion = DEFAULT_MINIMUM_VERSION;

    private SiteServer(int port) throws IOException {
        sites = new Sites(resource("sites.json"));
        places = new Places(resource("places.json"));
        try (InputStream in = resource("terms.html")) {
            terms = in.readAllBytes();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-server-" + THREADS.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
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
        return http.getAddress().getPort();
    }

    /** Stops listening at once and ends the worker threads. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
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

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, List<String>> q = parseForm(ex.getRequestURI().getRawQuery());
            requests.add(path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
            try {
                if (path.equals(CONFIG + "feedback")) {
                    if (!method.equals("POST")) { methodNotAllowed(ex, "POST"); return; }
                    postFeedback(ex, body);
                    return;
                }
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    boolean known = path.startsWith(SITES) || path.startsWith(CONFIG) || path.startsWith("/maps/api/")
                            || path.startsWith("/terms-of-use") || path.startsWith("/image-service/logo/");
                    if (known) methodNotAllowed(ex, "GET"); else notFound(ex);
                    return;
                }
                switch (path) {
                    case SITES + "fuel-sites" -> json(ex, 200, sites.fuelSites(q));
                    case SITES + "fuel-types" -> json(ex, 200, sites.fuelTypes());
                    case SITES + "fuel-brands" -> json(ex, 200, sites.fuelBrands());
                    case SITES + "service-types" -> json(ex, 200, sites.serviceTypes());
                    case SITES + "service-brands" -> json(ex, 200, sites.serviceBrands());
                    case SITES + "service-sites" -> json(ex, 200, sites.serviceSites(q));
                    case SITES + "carwash-sites" -> json(ex, 200, sites.carwashSites(q));
                    case SITES + "carwash-gas-sites" -> json(ex, 200, sites.carwashGasSites(q));
                    case SITES + "charge-sites" -> json(ex, 200, sites.chargeSites(q, baseUrl()));
                    case SITES + "charge-types" -> json(ex, 200, sites.chargeTypes());
                    case CONFIG + "version-status" -> json(ex, 200, versionStatus(q));
                    case "/maps/api/geocode/json" -> json(ex, 200, places.reverseGeocode(q));
                    case "/maps/api/place/autocomplete/json" -> json(ex, 200, places.autocomplete(q));
                    case "/maps/api/place/details/json" -> json(ex, 200, places.details(q));
                    case "/terms-of-use/", "/terms-of-use" -> send(ex, 200, "text/html; charset=utf-8", terms);
                    default -> {
                        if (path.startsWith("/image-service/logo/") && path.endsWith(".png")) logo(ex, path, q);
                        else notFound(ex);
                    }
                }
            } catch (BadRequest e) {
                error(ex, 400, e.getMessage());
            } catch (RuntimeException e) {
                error(ex, 500, String.valueOf(e));
            }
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
    private void postFeedback(HttpExchange ex, byte[] body) throws IOException {
        Map<String, List<String>> form = parseForm(new String(body, StandardCharsets.UTF_8));
        if (form.isEmpty()) throw new BadRequest("empty feedback form");
        Map<String, String> entry = new LinkedHashMap<>();
        form.forEach((k, v) -> entry.put(k, String.join(",", v)));
        feedback.add(Collections.unmodifiableMap(entry));
        ex.sendResponseHeaders(204, -1);
    }

    // ---------------------------------------------------------------- logos

    /** A plain square PNG, its colour taken from the name; size from "size=WxH" (default 75x75). */
    private static void logo(HttpExchange ex, String path, Map<String, List<String>> q) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int w = 75, h = 75;
        String size = first(q, "size");
        if (size != null && size.matches("\\d{1,3}x\\d{1,3}")) {
            w = Math.max(1, Math.min(256, Integer.parseInt(size.split("x")[0])));
            h = Math.max(1, Math.min(256, Integer.parseInt(size.split("x")[1])));
        }
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        send(ex, 200, "image/png", png(w, h, rgb));
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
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

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", message);
        json(ex, status, o);
    }

    private static void notFound(HttpExchange ex) throws IOException {
        error(ex, 404, "no such path: " + ex.getRequestURI().getPath());
    }

    private static void methodNotAllowed(HttpExchange ex, String allowed) throws IOException {
        ex.getResponseHeaders().set("Allow", allowed);
        error(ex, 405, ex.getRequestMethod() + " not allowed here");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
