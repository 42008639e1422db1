// Stand-in helper: the HTTP client of backend.BackendServer shared by the com.firebase.client and com.google.firebase.database stand-ins.
package backend;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Carries the database calls of the Firebase client classes over HTTP to BackendServer's /fb tree:
 * each read and write runs on a daemon thread pool, and its callback is posted to the main looper.
 * A listener added with listen() is read once, then read again after each successful write() whose
 * path equals, contains or lies inside its own. Unlike Firebase, which pushes every change to its
 * listeners, changes made by any other writer reach no listener here.
 */
public final class BackendClient {
    public interface Callback { void onData(JsonElement value); }
    public interface Result { void done(Exception error); }

    private static final class Live {
        final String path; final Object owner; final Callback cb;
        Live(String path, Object owner, Callback cb) { this.path = path; this.owner = owner; this.cb = cb; }
    }

    private static final List<Live> LIVE = new CopyOnWriteArrayList<>();
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-client");
        t.setDaemon(true);
        return t;
    });

    public static String pathOf(String url) throws URISyntaxException {
        URI u = new URI(url);
        if (u.getScheme() == null || u.getHost() == null) throw new URISyntaxException(url, "no host");
        return child("", u.getPath() == null ? "" : u.getPath());
    }

    public static String child(String path, String name) {
        String p = path.isEmpty() ? name : path + "/" + name;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }

    public static void read(final String path, final String query, final Callback cb) {
        read(path, query, cb, null);
    }

    private static void read(final String path, final String query, final Callback cb, final Live live) {
        IO.execute(() -> {
            try {
                final JsonElement v = JsonParser.parseString(http("GET", path, query, null));
                main(() -> {
                    if (live == null || LIVE.contains(live)) cb.onData(v.isJsonNull() ? null : v);
                });
            } catch (IOException | RuntimeException e) {
                Log.w("BackendClient", "GET " + path + ": " + e);
            }
        });
    }

    public static void listen(String path, Object owner, Callback cb) {
        Live live = new Live(path, owner, cb);
        LIVE.add(live);
        read(path, null, cb, live);
    }

    public static void unlisten(Object owner) {
        for (Live l : LIVE) if (l.owner == owner) LIVE.remove(l);
    }

    public static void write(final String method, final String path, Object value, final Result result) {
        final String body = method.equals("DELETE") ? null : new Gson().toJson(value);
        IO.execute(() -> {
            Exception error = null;
            try {
                http(method, path, null, body);
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            final Exception err = error;
            main(() -> {
                if (result != null) result.done(err);
            });
            if (err == null) {
                for (Live l : LIVE) {
                    if (l.path.isEmpty() || path.isEmpty() || l.path.equals(path) || l.path.startsWith(path + "/") || path.startsWith(l.path + "/"))
                        read(l.path, null, l.cb, l);
                }
            }
        });
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String http(String method, String path, String query, String body) throws IOException {
        StringBuilder u = new StringBuilder(BackendServer.url()).append("/fb");
        for (String s : path.split("/")) if (!s.isEmpty()) u.append('/').append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
        if (query != null) u.append('?').append(query);
        HttpURLConnection c = (HttpURLConnection) new URL(u.toString()).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (body != null) {
            c.setDoOutput(true);
            OutputStream os = c.getOutputStream();
            os.write(body.getBytes(StandardCharsets.UTF_8));
            os.close();
        }
        if (c.getResponseCode() != 200) throw new IOException(method + " " + u + " -> HTTP " + c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        in.close();
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String query(String orderByChild, String equalTo) {
        try {
            return orderByChild == null || equalTo == null ? null
                    : "orderByChild=" + URLEncoder.encode(orderByChild, "UTF-8") + "&equalTo=" + URLEncoder.encode(equalTo, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            HashMap<String, Object> m = new HashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) if (!c.getValue().isJsonNull()) m.put(c.getKey(), toJava(c.getValue()));
            return m.isEmpty() ? null : m;
        }
        if (e.isJsonArray()) {
            ArrayList<Object> l = new ArrayList<>();
            for (JsonElement c : e.getAsJsonArray()) l.add(toJava(c));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException x) {
                return d.doubleValue();
            }
        }
        return p.getAsString();
    }

    public static JsonElement childOf(JsonElement e, String path) {
        for (String k : path.split("/")) {
            if (k.isEmpty()) continue;
            if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get(k);
            else if (e != null && e.isJsonArray() && k.matches("\\d+") && Integer.parseInt(k) < e.getAsJsonArray().size()) e = e.getAsJsonArray().get(Integer.parseInt(k));
            else return null;
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    public static List<Map.Entry<String, JsonElement>> children(JsonElement e) {
        List<Map.Entry<String, JsonElement>> l = new ArrayList<>();
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) if (!c.getValue().isJsonNull()) l.add(c);
            Collections.sort(l, (a, b) -> {
                Long x = num(a.getKey()), y = num(b.getKey());
                if (x != null && y != null) return x.compareTo(y);
                return x != null ? -1 : y != null ? 1 : a.getKey().compareTo(b.getKey());
            });
        } else if (e != null && e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++)
                if (!e.getAsJsonArray().get(i).isJsonNull()) l.add(new AbstractMap.SimpleEntry<>(String.valueOf(i), e.getAsJsonArray().get(i)));
        }
        return l;
    }

    private static Long num(String k) {
        return k.matches("-?\\d{1,10}") && Long.parseLong(k) >= Integer.MIN_VALUE && Long.parseLong(k) <= Integer.MAX_VALUE ? Long.parseLong(k) : null;
    }

    public static String lastKey(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
