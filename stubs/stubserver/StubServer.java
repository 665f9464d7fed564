/*
 * Stand-in for the app's backend server: an HTTP server on 127.0.0.1 that answers the endpoints
 * the app calls, from a Store seeded with the JSON files under /stubserver/data/. It serves the
 * launch config (any path ending in init.json) with every group's base pointing back at itself
 * and each key's path as "<group>/<key>/"; a request is routed by the first path segment that is
 * a key with a route, the segments after it being the key's suffix (ids, pages). Images come from
 * /stubserver/data/img/. Start it with main() or in-process with start(0) (a free port).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: answers a request with a JsonElement, a String (HTML/XML) or byte[] (PNG). */
    interface Route {
        Object answer(Req r) throws Exception;
    }

    /** An answer with an HTTP error status; the app's callers treat it as failed(). */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(base());
        NewsApi.register(this);
        UserApi.register(this);
        ShopApi.register(this);
        MoreApi.register(this);
        AccountApi.register(this);
        // one thread: requests are answered one at a time, so the store sees no races
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + base());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** URL of the launch config, the value AdActivity.initUrl is to be pointed at. */
    public String initUrl() {
        return base() + "init.json";
    }

    /** The last SMS code the server "sent" to this phone number, or null. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** Parameters of every request the server received for this key, oldest first. */
    public List<Map<String, String>> received(String key) {
        return store.received(key);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        System.out.println("stubserver: config at " + s.initUrl());
        Thread.currentThread().join();
    }

    void route(String key, Route r) {
        routes.put(key, r);
    }

    Route routeFor(String key) {
        return routes.get(key);
    }

    static void log(String msg) {
        System.out.println("[stubserver] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex, base());
            String[] segs = ex.getRequestURI().getRawPath().split("/");
            int at = -1;
            for (int i = 0; i < segs.length && at < 0; i++) {
                if (routes.containsKey(segs[i])) at = i;
            }
            if (ex.getRequestURI().getPath().endsWith("init.json")) {
                out = store.config();
            } else if (at < 0) {
                throw new Refusal(404, "no such endpoint");
            } else {
                r.key = segs[at];
                r.suffix = Arrays.asList(segs).subList(at + 1, segs.length);
                store.record(r.key, r.params);
                out = routes.get(r.key).answer(r);
                // bytes cut at a Range offset (a resumed download) are partial content
                if (out instanceof byte[] && r.range.matches("bytes=[1-9][0-9]*-")) status = 206;
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        } catch (Refusal e) {
            status = e.status;
            out = e.getMessage();
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 500 " + e);
        }
        byte[] bytes;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = "image/png";
        } else {
            if (out instanceof String) {
                String s = (String) out;
                type = s.startsWith("<?xml") ? "text/xml; charset=utf-8"
                        : s.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            }
            bytes = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A request: method, query and form parameters merged, the key's path suffix. */
    static final class Req {
        final String method;
        final String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String key;
        List<String> suffix = new ArrayList<>();
        /** The Range header ("bytes=N-"), or "" */
        final String range;

        Req(HttpExchange ex, String base) throws IOException {
            this.method = ex.getRequestMethod();
            this.base = base;
            String rh = ex.getRequestHeaders().getFirst("Range");
            this.range = rh == null ? "" : rh.trim();
            parse(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (ct != null && ct.startsWith("multipart/")) {   // form-data, or the mixed parts OkHttp builds by default
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split("\r\n--")) {
                    int name = part.indexOf("name=\"");
                    int start = part.indexOf("\r\n\r\n");
                    if (name < 0 || start < 0) continue;
                    String k = part.substring(name + 6, part.indexOf('"', name + 6));
                    if (part.substring(0, start).contains("filename=")) {
                        files.put(k, part.substring(start + 4).getBytes(StandardCharsets.ISO_8859_1));
                    } else {
                        params.put(k, new String(part.substring(start + 4).getBytes(StandardCharsets.ISO_8859_1),
                                StandardCharsets.UTF_8));
                    }
                }
            } else if (body.length > 0 && (ct == null || !ct.startsWith("multipart/"))) {
                params.put("_body", new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(k).trim(), decode(v));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String get(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        /** First non-empty of several spellings of one parameter. */
        String any(String... keys) {
            for (String k : keys) {
                if (!get(k).isEmpty()) return get(k);
            }
            return "";
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Suffix segment i, or "" */
        String seg(int i) {
            return i < suffix.size() ? Req.decode(suffix.get(i)) : "";
        }

        /** The user id under any of these keys, plain or DES-encrypted; -1 when absent or unreadable. */
        int uid(String... keys) {
            String v = any(keys);
            String plain = Des.reveal(v);
            try {
                return plain == null ? -1 : Integer.parseInt(plain.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        String url(String path) {
            return base + path;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static byte[] resource(String path) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + path)) {
            if (in == null) throw new Refusal(404, "no such file " + path);
            return readAll(in);
        }
    }

    // ---- reply envelopes -------------------------------------------------------------------

    /** {"code":200,"type":"success","content":...,"errMsg":null}: read by type- and code-checking callers. */
    static JsonObject ok(Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("type", "success");
        o.add("content", Json.tree(content));
        o.add("errMsg", null);
        return o;
    }

    /** The failure form of ok(): type error, code 500, the message as content and errMsg. */
    static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 500);
        o.addProperty("type", "error");
        o.addProperty("content", msg);
        o.addProperty("errMsg", msg);
        return o;
    }

    /** The oldest form: {"returncode":1|0,"desc":...}. */
    static JsonObject ret(boolean success, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("returncode", success ? 1 : 0);
        o.addProperty("desc", desc);
        return o;
    }

    /** Items from index start, at most size of them. */
    static <T> List<T> page(List<T> all, int start, int size) {
        if (start < 0 || start >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
