// Stand-in for the app's REST backend (base_server_url + api/v2/) and for its two OAuth/OpenID sign-in
// servers (oauth/authorize, oauth/access_token; connect/authorize, connect/token, connect/endsession).
// A small resource store on the JDK's HTTP server: what is posted is kept and served back.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Paths under /api/v2/ name resources: a path whose value in the store is an array is a collection
 * (GET lists it, filtered by query parameters that name item fields and paged by page/per_page with a
 * Link header; POST adds an item with a new id), "collection/{id}" is one item (GET, PUT/PATCH merge,
 * DELETE), and any other path holds one object (GET reads it, POST/PUT replace it, so a posted answer is
 * served back). A path segment "me" stands for the signed-in user's account id.
 */
public final class BackendStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonElement> store = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private HttpServer server;
    private HttpsServer tlsServer;

    public BackendStandIn(Reader data) {
        JsonObject root = JsonParser.parseReader(data).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            store.put(trim(e.getKey()), e.getValue());
        }
    }

    public static BackendStandIn fromFile(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file)) {
            return new BackendStandIn(r);
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The sign-in host is reached over HTTPS only (the app prefixes https:// to auth_hosturl): the same
     * handler on 127.0.0.1:port with a certificate for 127.0.0.1 made by the JDK's keytool in keyDir.
     * Returns the port; {@link #clientContext} gives an SSLContext that trusts the certificate.
     */
    public synchronized int startTls(int port, Path keyDir) throws IOException, java.security.GeneralSecurityException {
        tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(serverContext(keyDir)));
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        return tlsServer.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (tlsServer != null) tlsServer.stop(0);
    }

    private static final char[] PASS = "stand-in".toCharArray();

    private static KeyStore keyStore(Path keyDir) throws IOException, java.security.GeneralSecurityException {
        Path file = keyDir.resolve("stand-in.p12");
        if (!Files.exists(file)) {
            Files.createDirectories(keyDir);
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", new String(PASS),
                    "-keypass", new String(PASS)).inheritIO().start();
            try {
                if (p.waitFor() != 0) throw new IOException("keytool failed");
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            ks.load(in, PASS);
        }
        return ks;
    }

    private static SSLContext serverContext(Path keyDir) throws IOException, java.security.GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(keyDir), PASS);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** An SSLContext for clients (the app under Robolectric) that trusts the stand-in's certificate. */
    public static SSLContext clientContext(Path keyDir) throws IOException, java.security.GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore(keyDir));
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    /** The stored value at an API path (for runs that check what a job posted). */
    public synchronized JsonElement get(String path) {
        return store.get(trim(path));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith("/oauth/authorize") || path.endsWith("/connect/authorize")) {
                authorize(ex, query);
            } else if (path.endsWith("/oauth/access_token") || path.endsWith("/connect/token")) {
                Map<String, String> form = params(new String(body, StandardCharsets.UTF_8));
                form.putAll(query);
                token(ex, form);
            } else if (path.endsWith("/connect/endsession")) {
                String target = query.get("post_logout_redirect_uri");
                if (target != null) redirect(ex, target + (query.containsKey("state") ? "?state=" + enc(query.get("state")) : ""));
                else send(ex, 200, new JsonObject());
            } else {
                int i = path.indexOf("/api/v2/");
                String p = trim(i >= 0 ? path.substring(i + 8) : path);
                api(ex, method, resolveMe(p, ex), query, body);
            }
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("message", String.valueOf(e.getMessage()));
            send(ex, 500, err);
        }
    }

    private synchronized void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonElement users = store.get("users");
        if (users == null || users.getAsJsonArray().size() == 0) {
            send(ex, 403, new JsonObject());
            return;
        }
        String hint = q.get("login_hint");
        JsonObject user = users.getAsJsonArray().get(0).getAsJsonObject();
        for (JsonElement u : users.getAsJsonArray()) {
            if (hint != null && hint.equals(str(u.getAsJsonObject(), "email"))) user = u.getAsJsonObject();
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, str(user, "id"));
        String target = q.get("redirect_uri") + "?code=" + enc(code)
                + (q.containsKey("state") ? "&state=" + enc(q.get("state")) : "");
        redirect(ex, target);
    }

    private synchronized void token(HttpExchange ex, Map<String, String> form) throws IOException {
        String user = null;
        if ("authorization_code".equals(form.get("grant_type"))) user = codes.remove(form.get("code"));
        else if ("refresh_token".equals(form.get("grant_type"))) user = tokens.get(form.get("refresh_token"));
        if (user == null) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "invalid_grant");
            send(ex, 400, err);
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, user);
        tokens.put(refresh, user);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", 3600);
        t.addProperty("scope", form.getOrDefault("scope", ""));
        send(ex, 200, t);
    }

    private synchronized String resolveMe(String p, HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (user == null) return p;
        StringBuilder b = new StringBuilder();
        for (String s : p.split("/")) {
            if (b.length() > 0) b.append('/');
            b.append(s.equals("me") ? user : s);
        }
        return b.toString();
    }

    private synchronized void api(HttpExchange ex, String method, String p, Map<String, String> q, byte[] body)
            throws IOException {
        JsonElement sent = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonElement value = store.get(p);
        int slash = p.lastIndexOf('/');
        String parent = slash > 0 ? p.substring(0, slash) : null;
        String id = slash > 0 ? p.substring(slash + 1) : p;
        JsonElement coll = parent == null ? null : store.get(parent);
        JsonObject item = coll != null && coll.isJsonArray() ? find(coll.getAsJsonArray(), id) : null;
        switch (method) {
            case "GET":
                if (value != null && value.isJsonArray()) list(ex, p, value.getAsJsonArray(), q);
                else if (value != null) send(ex, 200, value);
                else if (item != null) send(ex, 200, item);
                else send(ex, 404, new JsonObject());
                return;
            case "POST":
                if (value != null && value.isJsonArray() || value == null && sent != null && sent.isJsonObject()
                        && item == null && p.endsWith("s")) {
                    JsonObject created = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
                    if (!created.has("id") || created.get("id").isJsonNull()) created.addProperty("id", String.valueOf(ids.incrementAndGet()));
                    JsonArray arr = value != null ? value.getAsJsonArray() : new JsonArray();
                    arr.add(created);
                    store.put(p, arr);
                    send(ex, 201, created);
                    return;
                }
                // fall through: an action or a single object path keeps what was posted
            case "PUT":
            case "PATCH":
                if (item != null && sent != null && sent.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) item.add(e.getKey(), e.getValue());
                    send(ex, 200, item);
                } else {
                    JsonElement kept = sent != null ? sent : new JsonObject();
                    store.put(p, kept);
                    send(ex, 200, kept);
                }
                return;
            case "DELETE":
                if (item != null) coll.getAsJsonArray().remove(item);
                store.remove(p);
                send(ex, 204, null);
                return;
            default:
                send(ex, 405, null);
        }
    }

    private void list(HttpExchange ex, String p, JsonArray all, Map<String, String> q) throws IOException {
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : all) {
            boolean ok = true;
            if (e.isJsonObject()) {
                for (Map.Entry<String, String> f : q.entrySet()) {
                    JsonElement v = e.getAsJsonObject().get(f.getKey());
                    if (v != null && v.isJsonPrimitive() && !v.getAsString().equals(f.getValue())) ok = false;
                }
            }
            if (ok) hits.add(e);
        }
        int size = intParam(q, hits.size(), "per_page", "perPage", "page_size", "pageSize", "limit");
        int page = intParam(q, 1, "page");
        int from = Math.min(hits.size(), Math.max(0, (page - 1) * Math.max(size, 1)));
        int to = Math.min(hits.size(), from + Math.max(size, 1));
        JsonArray out = new JsonArray();
        for (JsonElement e : hits.subList(from, to)) out.add(e);
        if (to < hits.size()) {
            String next = "/api/v2/" + p + "?page=" + (page + 1) + "&per_page=" + size;
            ex.getResponseHeaders().add("Link", "<" + next + ">; rel=\"next\"");
        }
        send(ex, 200, out);
    }

    private static int intParam(Map<String, String> q, int fallback, String... names) {
        for (String n : names) {
            String v = q.get(n);
            if (v != null) {
                try {
                    return Integer.parseInt(v);
                } catch (NumberFormatException ignored) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private static JsonObject find(JsonArray arr, String id) {
        for (JsonElement e : arr) {
            if (e.isJsonObject() && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String trim(String p) {
        String s = p;
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One command starts it: java ... stubs.backend.BackendStandIn [port] [tls port] [data file]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int tlsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        Path data = Paths.get(args.length > 2 ? args[2] : "stubs/server/data.json");
        BackendStandIn standIn = fromFile(data);
        System.out.println("backend stand-in on http://127.0.0.1:" + standIn.start(port) + "/ and https://127.0.0.1:"
                + standIn.startTls(tlsPort, Paths.get("target", "stand-in")) + "/");
    }
}
