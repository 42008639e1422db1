// Stand-in for the app's servers (Firebase Realtime Database and the PHP scripts under PhpFile/): one loopback HTTP server over one JSON tree.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/*
 * Settings: system property backend.url (default http://127.0.0.1:8089; the server binds to its host:port) and
 * backend.data (default stubs/backend-data.json). "${BACKEND}" in the data file is replaced by backend.url on load.
 * Mapping: a Firebase URL keeps its path, and URL path == tree path: https://any.host/movie/latest -> tree node
 * movie/latest, served at <backend.url>/fb/movie/latest.
 * Routes:  GET|PUT|POST|DELETE /fb/<path>   read (null if absent; ?orderByChild=c&equalTo=v filters children),
 *                                           set, push (answers {"name":key}), remove. Writes live in memory only.
 *          POST <any prefix>PhpFile/<name>.php  form parameters in, the JSON its caller parses out (see php()).
 *          GET  /img/<name>.png   a generated solid-colour PNG (portrait when the name ends in "v").
 *          GET  /video/<name>     a few bytes (the player stand-ins decode nothing).
 * PHP data: list scripts read the Firebase content nodes (movie/..., all/allMovie); script-only records sit under php/.
 *   webSeriesNew = movie/webSeries rows with activity FALSE (season rows); webSeriesEpisodeList = rows of keyName=key
 *   in pathName=season plus every season row; notificationMovie = rows whose htmlFile or videoUrl is htmlFile;
 *   getMovieParts = allMovie rows with keyName=partName except htmlFile; movieViewCount counts php/viewCount/<Code>;
 *   ErrorVideoSave pushes the form to php/errorVideo.
 */
public final class BackendServer {
    private static HttpServer server;
    private static JsonObject root;
    private static final AtomicLong COUNTER = new AtomicLong();

    public static String url() {
        String u = System.getProperty("backend.url", "http://127.0.0.1:8089");
        return u.endsWith("/") ? u.substring(0, u.length() - 1) : u;
    }

    public static synchronized String start() throws IOException {
        if (server != null) return url();
        reset();
        URI u = URI.create(url());
        server = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", BackendServer::handle);
        server.start();
        return url();
    }

    /** Loads the data file afresh, dropping every write (tests start from it). */
    public static synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend-data.json"))), StandardCharsets.UTF_8);
        root = JsonParser.parseString(text.replace("${BACKEND}", url())).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend at " + start());
    }

    public static String newKey() {
        // Keys are a dash, 13 digits of epoch milliseconds and a 5-digit counter that wraps at
        // 100000. For example, millis 1234 with count 100007 gives -000000000123400007. Firebase
        // push IDs are 20 characters from a 64-symbol alphabet, so these keys differ from them in
        // both length and character set.
        return String.format("-%013d%05d", System.currentTimeMillis(), COUNTER.incrementAndGet() % 100000);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            synchronized (BackendServer.class) {
                if (path.equals("/fb") || path.startsWith("/fb/")) {
                    out = fb(method, trim(path.substring(3)), q, new String(body, StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.contains("PhpFile/") && path.endsWith(".php")) {
                    q.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                    JsonElement r = php(name, q);
                    out = (r == null ? "{}" : r.toString()).getBytes(StandardCharsets.UTF_8);
                    if (r == null) code = 404;
                } else if (path.startsWith("/img/")) {
                    String name = path.substring(5).replace(".png", "");
                    out = png(0xFF000000 | name.hashCode() & 0x7F7F7F | 0x303030, name.endsWith("v") ? 200 : 320, name.endsWith("v") ? 300 : 180);
                    type = "image/png";
                } else if (path.startsWith("/video/")) {
                    out = new byte[16];
                    type = "video/mp4";
                } else {
                    code = 404;
                    out = "{}".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            out = ("{\"error\":" + new JsonPrimitive(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }


    private static JsonElement fb(String method, String path, Map<String, String> q, String body) {
        switch (method) {
            case "PUT":
                set(path, JsonParser.parseString(body));
                return get(path);
            case "POST":
                String key = newKey();
                set(path.isEmpty() ? key : path + "/" + key, JsonParser.parseString(body));
                JsonObject name = new JsonObject();
                name.addProperty("name", key);
                return name;
            case "DELETE":
                set(path, JsonNull.INSTANCE);
                return JsonNull.INSTANCE;
            // Any other method, PATCH included, is answered as a read. The Firebase REST API
            // applies PATCH as an update of the named children.
            default:
                JsonElement v = get(path);
                if (v == null) return JsonNull.INSTANCE;
                // The filter runs only when both orderByChild and equalTo are given. It compares
                // the child's primitive text with the raw parameter, case-sensitively, so a child
                // number 25 matches equalTo=25. The Firebase REST API names the parameter orderBy
                // and takes JSON-quoted values instead.
                if (q.containsKey("orderByChild") && q.containsKey("equalTo") && v.isJsonObject()) {
                    JsonObject f = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet())
                        if (q.get("equalTo").equals(str(e.getValue(), q.get("orderByChild")))) f.add(e.getKey(), e.getValue());
                    return f;
                }
                return v;
        }
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static JsonElement get(String path) {
        JsonElement n = root;
        for (String k : trim(path).split("/")) {
            if (k.isEmpty()) continue;
            if (n == null || !n.isJsonObject()) return null;
            n = n.getAsJsonObject().get(k);
        }
        return n == null || n.isJsonNull() || n.isJsonObject() && n.getAsJsonObject().size() == 0 ? null : n;
    }

    static void set(String path, JsonElement value) {
        String[] ks = trim(path).split("/");
        if (ks.length == 1 && ks[0].isEmpty()) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            return;
        }
        JsonObject n = root;
        for (int i = 0; i < ks.length - 1; i++) {
            JsonElement c = n.get(ks[i]);
            if (c == null || !c.isJsonObject()) {
                if (value == null || value.isJsonNull()) return;
                c = new JsonObject();
                n.add(ks[i], c);
            }
            n = c.getAsJsonObject();
        }
        if (value == null || value.isJsonNull()) n.remove(ks[ks.length - 1]);
        else n.add(ks[ks.length - 1], value);
    }


    private static JsonElement php(String name, Map<String, String> f) {
        switch (name) {
            case "allPath": {
                JsonObject p = get("path").deepCopy().getAsJsonObject();
                p.add("allMovieData", p.get("all"));
                return list("pathList", one(p));
            }
            case "getAllMixData": return list("allMixDataList", one(get("php/allMixData/" + f.get("movieName"))));
            case "mixList": {
                JsonObject o = new JsonObject();
                o.add("mixList0", get("php/mixList"));
                return o;
            }
            case "Mixdata": return list("MixDataList", one(get("php/mixData")));
            case "latest": return list("latestList", rows("movie/latestTab"));
            case "justAdded": return list("justAddedList", rows("movie/latest"));
            case "movieTopBanner": return list("movieTopBannerList", rows("movie/movieBanner"));
            case "sliderPoster": return list("sliderPosterList", rows("movie/sliderPoster"));
            case "shortMovie": return list("shortMovieList", rows("movie/shortMovie"));
            case "webSeriesTopBanner": return list("webSeriesTopBannerList", rows("movie/webSeriesTopPoster"));
            case "nativeAdLayout": return list("nativeAdList", rows("php/nativeAdLayout"));
            case "bannerAdLayout": return list("bannerAdList", rows("php/bannerAdLayout"));
            case "allData": {
                List<JsonElement> all = rows("all/allMovie");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject o = all.get(i).deepCopy().getAsJsonObject();
                    if (!o.has("id")) o.addProperty("id", String.valueOf(i + 1));
                    all.set(i, o);
                }
                return list("movieList", all);
            }
            case "webSeriesNew": {
                List<JsonElement> r = new ArrayList<>();
                for (JsonElement e : rows("movie/webSeries")) if ("FALSE".equals(str(e, "activity"))) r.add(e);
                return list("webSeriesList", r);
            }
            case "webSeriesEpisodeList": {
                List<JsonElement> r = new ArrayList<>();
                for (JsonElement e : rows("movie/webSeries"))
                    if (eq(str(e, "keyName"), f.get("key")) && (eq(str(e, "pathName"), f.get("season")) || "FALSE".equals(str(e, "videoUrl")))) r.add(e);
                return list("webSeriesEpisodeList", r);
            }
            case "notificationMovie": {
                List<JsonElement> r = new ArrayList<>();
                for (String node : new String[]{"all/allMovie", "movie/webSeries", "movie/shortMovie"})
                    for (JsonElement e : rows(node))
                        if (eq(str(e, "htmlFile"), f.get("htmlFile")) || eq(str(e, "videoUrl"), f.get("htmlFile"))) r.add(e);
                return list("movieList", r);
            }
            case "getMovieParts": {
                List<JsonElement> r = new ArrayList<>();
                for (JsonElement e : rows("all/allMovie"))
                    if (eq(str(e, "keyName"), f.get("partName")) && !eq(str(e, "htmlFile"), f.get("htmlFile"))) r.add(e);
                return list("partsList", r);
            }
            case "movieViewCount": {
                String p = "php/viewCount/" + key(f.get("Code"));
                JsonElement n = get(p);
                set(p, new JsonPrimitive(n == null ? 1 : n.getAsLong() + 1));
                return ok("count", get(p));
            }
            case "ErrorVideoSave": {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"Code", "ErrorType", "Link", "Name", "Date"}) o.addProperty(k, f.get(k));
                set("php/errorVideo/" + newKey(), o);
                return ok("stored", new JsonPrimitive(true));
            }
            default: return null;
        }
    }

    private static JsonObject ok(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add(k, v);
        return o;
    }

    private static String key(String s) {
        return s == null || s.isEmpty() ? "none" : s.replaceAll("[./#$\\[\\]]", "_");
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o.isJsonObject() ? o.getAsJsonObject().get(k) : null;
        return v == null || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    private static List<JsonElement> one(JsonElement e) {
        List<JsonElement> l = new ArrayList<>();
        if (e != null) l.add(e);
        return l;
    }

    private static List<JsonElement> rows(String path) {
        List<JsonElement> l = new ArrayList<>();
        JsonElement n = get(path);
        if (n != null && n.isJsonObject()) for (Map.Entry<String, JsonElement> e : n.getAsJsonObject().entrySet()) l.add(e.getValue());
        if (n != null && n.isJsonArray()) for (JsonElement e : n.getAsJsonArray()) if (!e.isJsonNull()) l.add(e);
        return l;
    }

    private static JsonObject list(String name, List<JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        JsonObject o = new JsonObject();
        o.add(name, a);
        return o;
    }


    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static byte[] png(int argb, int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        byte[] line = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            line[1 + 3 * x] = (byte) (argb >> 16);
            line[2 + 3 * x] = (byte) (argb >> 8);
            line[3 + 3 * x] = (byte) argb;
        }
        for (int y = 0; y < h; y++) z.write(line);
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
