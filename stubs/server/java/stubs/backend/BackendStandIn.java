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
import java.util.IdentityHashMap;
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
 * Link header; POST adds an item with a new id, and the id of the parent it was posted under as
 * "{parent}_id"), "collection/{id}" is one item (GET, PUT/PATCH merge, DELETE), also where it was posted
 * under a parent ("services/s1/discount_submissions" is read as "discount_submissions/{id}"),
 * "collection/mine" lists the items the caller posted, a new item gets the fields stored at
 * "defaults/{collection}" that it lacks, and any other path holds one object (GET reads it,
 * POST/PUT replace it, so a posted answer is served back). A multipart/form-data POST uploads: each part
 * with a file name becomes a File item (id, name, mime_type, size, url) of the collection, with the other
 * parts' values as fields, and its bytes are served on the item's url. A path segment "me" stands for the
 * signed-in user's account id. A few actions change
 * fields of stored items instead (switching the active company, following, pinning, second factors,
 * e-mail confirmation, chat tokens, issue transitions and assignees, a survey's completion, a poll's votes): see {@link #action}.
 */
public final class BackendStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonElement> store = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** Who posted each item (the caller's account id, "" without one): "collection/mine" lists them. */
    private final Map<JsonElement, String> owners = new IdentityHashMap<>();
    /** The bytes of uploaded files and their mime types, by item id. */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, String> uploadTypes = new LinkedHashMap<>();
    private HttpServer server;
    private HttpsServer tlsServer;

    public BackendStandIn(Reader data) {
        JsonObject root = JsonParser.parseReader(data).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            store.put(trim(e.getKey()), e.getValue());
        }
        // Files the data serves: "uploads/{id}" holds their mime_type and base64 bytes.
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            if (!e.getKey().startsWith("uploads/") || !e.getValue().isJsonObject()) continue;
            JsonObject file = e.getValue().getAsJsonObject();
            uploads.put(e.getKey().substring(8), java.util.Base64.getDecoder().decode(file.get("base64").getAsString()));
            uploadTypes.put(e.getKey().substring(8), file.get("mime_type").getAsString());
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

    public void stop() {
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

    /**
     * The chat service the backend makes its chats in: the app's chat client where it runs in this process
     * (none on its own). It is given a chat's cid and the change: a "name", "chat_type", "community_id" and
     * creator ("created_by") of a new chat, users to add ("add_users") and remove ("remove_users"), and
     * members' roles ("users": user_id and role); a user to add is an account (its id alone where none is held).
     */
    private java.util.function.BiConsumer<String, Map<String, Object>> chatService = (cid, change) -> { };

    /** From now on the backend makes its chats in {@code service} too, beginning with those it holds (the data's, by "created_by"). */
    public synchronized void chatService(java.util.function.BiConsumer<String, Map<String, Object>> service) {
        chatService = service;
        for (JsonElement c : array("chat/channels")) chatMade(c.getAsJsonObject(), str(c.getAsJsonObject(), "created_by"));
    }

    /** A chat the backend made, in the chat service: its creator (its owner) and members are its users. */
    private void chatMade(JsonObject channel, String creator) {
        JsonObject change = new JsonObject();
        change.add("name", channel.get("name"));
        change.addProperty("chat_type", str(channel, "type") == null ? null : str(channel, "type").toLowerCase());
        change.add("community_id", channel.get("community_id"));
        change.addProperty("created_by", creator);
        JsonArray members = new JsonArray();
        if (creator != null) members.add(creator);
        members.addAll(array(channel, "members"));
        change.add("add_users", members);
        chatChange(str(channel, "id"), change);
    }

    /** Hands a chat's change to the chat service, the users to add as their accounts. */
    @SuppressWarnings("unchecked")
    private void chatChange(String cid, JsonObject change) {
        JsonArray users = new JsonArray();
        for (JsonElement id : array(change, "add_users")) {
            JsonObject user = find(array("accounts"), id.getAsString());
            if (user == null) (user = new JsonObject()).add("id", id);
            users.add(user);
        }
        change.add("add_users", users);
        chatService.accept(cid, GSON.fromJson(change, Map.class));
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
            } else if (path.startsWith("/uploads/") && method.equals("GET")) {
                download(ex, path.substring(9).split("/")[0]);
            } else {
                int i = path.indexOf("/api/v2/");
                String p = resolveMe(trim(i >= 0 ? path.substring(i + 8) : path), ex);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data") && method.equals("POST")) upload(ex, p, type, body);
                else if (!action(ex, method, p, body)) api(ex, method, p, query, body);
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

    private synchronized String userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
    }

    private synchronized String resolveMe(String p, HttpExchange ex) {
        String user = userOf(ex);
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
        if (coll == null && parent != null && value == null) coll = nested(parent, id);
        JsonObject item = coll != null && coll.isJsonArray() ? find(coll.getAsJsonArray(), id) : null;
        switch (method) {
            case "GET":
                if (value != null && value.isJsonArray()) list(ex, p, value.getAsJsonArray(), q);
                else if (value == null && item == null && id.equals("mine") && coll != null && coll.isJsonArray()) {
                    JsonArray mine = new JsonArray();
                    String caller = userOf(ex) != null ? userOf(ex) : "";
                    for (JsonElement e : coll.getAsJsonArray()) if (caller.equals(owners.get(e))) mine.add(e);
                    list(ex, p, mine, q);
                }
                else if (value != null && p.equals("search") && value.isJsonObject() && q.get("q") != null)
                    send(ex, 200, search(value.getAsJsonObject(), q.get("q")));
                else if (value != null && id.equals("slot_selection") && q.containsKey("start_period") && q.containsKey("end_period"))
                    send(ex, 200, selectSlots(value.getAsJsonObject(), q.get("start_period"), q.get("end_period")));
                else if (value != null) send(ex, 200, value);
                else if (item != null) send(ex, 200, item);
                else send(ex, 404, new JsonObject());
                return;
            case "POST":
                if (value != null && value.isJsonArray() || value == null && sent != null && sent.isJsonObject()
                        && item == null && collection(id)) {
                    JsonObject created = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
                    send(ex, 201, add(ex, p, created));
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
                if (value != null && value.isJsonArray() && sent != null && sent.isJsonObject()) {
                    // a body names the items to remove: those that agree with each of its fields
                    JsonArray arr = value.getAsJsonArray();
                    for (int i = arr.size() - 1; i >= 0; i--) {
                        JsonObject o = arr.get(i).isJsonObject() ? arr.get(i).getAsJsonObject() : null;
                        boolean same = o != null;
                        for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                            // a list of ids under a field of its own ({"companies": ["c1"]}) names items by id
                            boolean byId = !(o != null && o.has(e.getKey())) && e.getValue().isJsonArray();
                            same &= o != null && (byId ? o.has("id") && e.getValue().getAsJsonArray().contains(o.get("id"))
                                    : o.has(e.getKey()) && o.get(e.getKey()).equals(e.getValue()));
                        }
                        if (same) arr.remove(i);
                    }
                    send(ex, 204, null);
                    return;
                }
                if (item != null) coll.getAsJsonArray().remove(item);
                store.remove(p);
                send(ex, 204, null);
                return;
            default:
                send(ex, 405, null);
        }
    }

    /** A path segment that names a collection: a plural, also with a version suffix ("issues_v2"). */
    private static boolean collection(String segment) {
        return segment.replaceAll("_v\\d+$", "").endsWith("s");
    }

    /**
     * Adds an item to the collection at p with a new id unless it has one, the id of the parent it was
     * posted under ("services/s1/discount_submissions" gives "service_id": "s1") unless it names one, the
     * fields the server sets on a new item of that collection that it lacks (the object stored at
     * "defaults/{collection}", e.g. a submission's workflow permissions and transitions), and the caller
     * as its owner.
     */
    private JsonObject add(HttpExchange ex, String p, JsonObject created) {
        // a chat channel is named as the chat service names it: its type, then its id
        if (p.equals("chat/channels") && !created.has("id")) created.addProperty("id", "cc:" + ids.incrementAndGet());
        if (!created.has("id") || created.get("id").isJsonNull() || created.get("id").getAsString().isEmpty()) created.addProperty("id", String.valueOf(ids.incrementAndGet()));
        String[] s = p.split("/");
        // a reply is posted with its text as "message" and answered with that text as its "content", and its time
        if (s[s.length - 1].endsWith("replies")) {
            if (created.has("message") && !created.has("content")) created.add("content", created.get("message"));
            if (!created.has("created_at")) created.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        }
        // an issue is posted with its text, place and kind of location as "text", "name" and "location", and kept
        // as the server lists it: its "content", "location" and "location_type", open, by the caller, at its time
        if (s[s.length - 1].equals("issues_v2")) {
            if (created.has("text") && !created.has("content")) created.add("content", created.get("text"));
            if (created.has("location") && !created.has("location_type")) created.add("location_type", created.remove("location"));
            if (created.has("name")) created.add("location", created.get("name"));
            if (!created.has("status")) created.addProperty("status", "open");
            if (!created.has("created_at")) created.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            JsonObject caller = userOf(ex) == null ? null : find(array("accounts"), userOf(ex));
            if (caller != null && !created.has("account")) created.add("account", caller.deepCopy());
            if (caller != null && !created.has("company")) {
                JsonObject company = find(array(caller, "companies"), str(caller, "active_company"));
                if (company != null) created.add("company", company.deepCopy());
            }
        }
        // a message posted to a community comes back with its channel expanded, as the server answers it
        if (s.length == 3 && s[0].equals("groups") && s[2].equals("messages") && !created.has("channel")) {
            JsonObject channel = find(array("communities/" + s[1] + "/channels"), str(created, "channel_id"));
            if (channel != null) created.add("channel", channel);
        }
        if (s.length >= 3) {
            String parent = s[s.length - 3].replaceAll("_v\\d+$", "");
            String key = (parent.endsWith("ies") ? parent.substring(0, parent.length() - 3) + "y"
                    : parent.endsWith("s") ? parent.substring(0, parent.length() - 1) : parent) + "_id";
            if (!created.has(key)) created.addProperty(key, s[s.length - 2]);
        }
        JsonElement defaults = store.get("defaults/" + s[s.length - 1]);
        if (defaults != null && defaults.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject().entrySet()) {
                if (!created.has(e.getKey())) created.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        JsonElement value = store.get(p);
        JsonArray arr = value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
        arr.add(created);
        store.put(p, arr);
        String user = userOf(ex);
        owners.put(created, user != null ? user : "");
        if (p.equals("chat/channels")) chatMade(created, user);
        return created;
    }

    /**
     * The collection "x/{parent}/name" that holds item id, for an item path "name/{id}" with no
     * collection "name" of its own.
     */
    private JsonElement nested(String name, String id) {
        if (name.contains("/")) return null;
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            if (e.getKey().endsWith("/" + name) && e.getValue().isJsonArray() && find(e.getValue().getAsJsonArray(), id) != null) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * A multipart/form-data POST: each part with a file name is kept as a File item of the collection
     * at p, with the values of the other parts as fields; its bytes are served on its url. The mime
     * type is read from the bytes, else from the file name, else from the part. Answers the first file.
     */
    private synchronized void upload(HttpExchange ex, String p, String contentType, byte[] body) throws IOException {
        String boundary = null;
        for (String param : contentType.split(";")) {
            String t = param.trim();
            if (t.startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
        }
        if (boundary == null) {
            send(ex, 400, new JsonObject());
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        List<JsonObject> files = new ArrayList<>();
        List<byte[]> contents = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (fileName != null) {
                JsonObject file = new JsonObject();
                file.addProperty("name", fileName);
                String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(content));
                if (type == null) type = java.net.URLConnection.guessContentTypeFromName(fileName);
                if (type == null && partType != null && !partType.startsWith("multipart/")) type = partType;
                file.addProperty("mime_type", type != null ? type : "application/octet-stream");
                file.addProperty("size", content.length);
                file.addProperty("resource_type", "File");
                files.add(file);
                contents.add(content);
            } else if (name != null) {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (files.isEmpty()) {
            send(ex, 422, new JsonObject());
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://")
                + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        for (int i = 0; i < files.size(); i++) {
            JsonObject file = files.get(i);
            for (Map.Entry<String, JsonElement> f : fields.entrySet()) file.add(f.getKey(), f.getValue());
            add(ex, p, file);
            String id = file.get("id").getAsString();
            file.addProperty("url", base + "/uploads/" + id + "/" + enc(file.get("name").getAsString()).replace("+", "%20"));
            uploads.put(id, contents.get(i));
            uploadTypes.put(id, file.get("mime_type").getAsString());
        }
        send(ex, 201, files.get(0));
    }

    private synchronized void download(HttpExchange ex, String id) throws IOException {
        byte[] bytes = uploads.get(id);
        if (bytes == null) {
            send(ex, 404, new JsonObject());
            return;
        }
        ex.getResponseHeaders().add("Content-Type", uploadTypes.get(id));
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /**
     * The actions a resource path alone doesn't tell: they change fields of stored items. Returns
     * false for any other path, which the generic store serves.
     */
    private synchronized boolean action(HttpExchange ex, String method, String p, byte[] body) throws IOException {
        String[] s = p.split("/");
        JsonElement parsed = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonObject sent = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (s.length == 3 && s[0].equals("accounts") && s[2].equals("active_company") && method.equals("PUT")) {
            JsonObject account = find(array("accounts"), s[1]);
            if (account == null) return reply(ex, 404, new JsonObject());
            String company = str(sent, "active_company");
            boolean member = false;
            for (JsonElement c : account.has("companies") ? account.getAsJsonArray("companies") : new JsonArray()) {
                member |= c.isJsonObject() && company != null && company.equals(str(c.getAsJsonObject(), "id"));
            }
            if (!member) return reply(ex, 422, new JsonObject());
            account.addProperty("active_company", company);
            for (JsonElement e : array("accounts/" + s[1] + "/environments")) {
                e.getAsJsonObject().addProperty("is_active", company != null && company.equals(str(e.getAsJsonObject(), "company_id")));
            }
            return reply(ex, 200, account);
        }
        if (s.length == 3 && s[0].equals("issues_v2") && s[2].equals("status") && method.equals("PUT") && sent.has("transition")) {
            // taking a workflow transition the issue offers moves it to that transition's status
            JsonElement items = nested(s[0], s[1]);
            JsonObject item = items != null ? find(items.getAsJsonArray(), s[1]) : null;
            JsonObject taken = item == null || !item.has("transitions") ? null : find(item.getAsJsonArray("transitions"), str(sent, "transition"));
            if (taken != null && taken.has("to_status")) {
                item.add("status", taken.get("to_status"));
                store.put(p, sent);
                return reply(ex, 200, item);
            }
        }
        if (s.length == 3 && s[0].equals("issues_v2") && s[2].equals("assignees") && method.equals("PUT")) {
            // the assignees become the named accounts, each with its company (the named one, else its active one)
            JsonElement items = nested(s[0], s[1]);
            JsonObject item = items != null ? find(items.getAsJsonArray(), s[1]) : null;
            if (item == null) return reply(ex, 404, new JsonObject());
            JsonArray assignees = new JsonArray();
            for (JsonElement e : array(sent, "assignees")) {
                JsonObject account = find(array("accounts"), str(e.getAsJsonObject(), "account_id"));
                if (account == null) return reply(ex, 422, new JsonObject());
                String company = str(e.getAsJsonObject(), "company_id") != null ? str(e.getAsJsonObject(), "company_id") : str(account, "active_company");
                JsonObject assignee = new JsonObject();
                assignee.add("account", account);
                assignee.add("company", find(array(account, "companies"), company));
                assignees.add(assignee);
            }
            item.add("assignees", assignees);
            return reply(ex, 204, null);
        }
        if (p.equals("chat/token") && method.equals("GET")) {
            String user = userOf(ex);
            if (user == null) return reply(ex, 401, new JsonObject());
            String token = UUID.randomUUID().toString();
            tokens.put("chat:" + token, user);
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            return reply(ex, 200, t);
        }
        if (s.length >= 3 && s[0].equals("chat") && s[1].equals("channels") && method.equals("PATCH")) {
            // the backend makes a chat's edits (name, members, roles) in the chat service too; the store keeps them below
            chatChange(s[2], sent);
        }
        if (s.length == 3 && s[0].equals("messages") && s[2].equals("follow")) {
            JsonObject message = anyMessage(s[1]);
            if (message == null) return reply(ex, 404, new JsonObject());
            message.addProperty("is_following", method.equals("POST"));
            return reply(ex, 200, message);
        }
        if (s.length == 3 && s[0].equals("messages") && s[2].equals("votes") && method.equals("POST") && sent.has("choice")) {
            // a vote counts for the poll's answer at the chosen position (the app sends the answer's place among the poll's answers), the voter's choice from then on; the vote is kept below
            JsonObject message = anyMessage(s[1]);
            if (message != null && message.get("poll") instanceof JsonObject) {
                message.getAsJsonObject("poll").addProperty("has_voted", true);
                JsonArray answers = array(message.getAsJsonObject("poll"), "answers");
                for (int i = 0; i < answers.size(); i++) {
                    JsonObject answer = answers.get(i).getAsJsonObject();
                    boolean chosen = i == sent.get("choice").getAsInt();
                    answer.addProperty("is_my_choice", chosen);
                    if (chosen) answer.addProperty("vote_count", (answer.has("vote_count") ? answer.get("vote_count").getAsInt() : 0) + 1);
                }
            }
        }
        if (s.length == 5 && s[0].equals("communities") && s[2].equals("channels") && (s[4].equals("follow") || s[4].equals("pin"))) {
            JsonObject channel = find(array("communities/" + s[1] + "/channels"), s[3]);
            if (channel == null) return reply(ex, 404, new JsonObject());
            boolean on = method.equals("POST");
            if (s[4].equals("follow")) {
                boolean was = channel.has("is_following") && channel.get("is_following").getAsBoolean();
                int count = channel.has("follow_count") ? channel.get("follow_count").getAsInt() : 0;
                channel.addProperty("is_following", on);
                channel.addProperty("follow_count", Math.max(0, count + (on == was ? 0 : on ? 1 : -1)));
            } else {
                JsonObject old = channel.has("pinned_message") && channel.get("pinned_message").isJsonObject()
                        ? channel.getAsJsonObject("pinned_message") : null;
                if (old != null) old.addProperty("pinned", false);
                JsonObject message = on ? messageIn(s[1], s[3], str(sent, "message_id")) : null;
                if (on && message == null) return reply(ex, 404, new JsonObject());
                if (message != null) message.addProperty("pinned", true);
                channel.add("pinned_message", message);
            }
            return reply(ex, 200, channel);
        }
        if (s.length == 4 && s[0].equals("accounts") && s[2].equals("email") && method.equals("POST")) {
            if (s[3].equals("resend_confirmation")) {
                JsonObject mail = new JsonObject();
                mail.addProperty("token", UUID.randomUUID().toString());
                store.put("outbox/" + s[1], mail);
                return reply(ex, 204, null);
            }
            if (s[3].equals("confirm")) {
                JsonElement mail = store.get("outbox/" + s[1]);
                String token = str(sent, "token");
                if (mail == null || token == null || !token.equals(str(mail.getAsJsonObject(), "token"))) {
                    return reply(ex, 422, new JsonObject());
                }
                store.remove("outbox/" + s[1]);
                return reply(ex, 204, null);
            }
        }
        if (s.length == 3 && s[0].equals("messages") && s[2].equals("registrations") && method.equals("POST")) {
            return register(ex, p, s[1], sent);
        }
        if (s.length == 3 && s[0].equals("checkout") && method.equals("GET")) {
            // the payment page: paying marks the registration paid and returns to its success link
            JsonObject registration = find(array("messages/" + s[1] + "/registrations"), s[2]);
            if (registration == null) return reply(ex, 404, new JsonObject());
            registration.addProperty("payment_status", "paid");
            registration.addProperty("status", "registered");
            redirect(ex, str(registration, "success_url"));
            return true;
        }
        if (s.length >= 3 && s[0].equals("accounts") && s[2].equals("factors") && method.equals("POST")) {
            return factors(ex, s, sent);
        }
        if (s.length == 3 && s[0].equals("forms") && s[2].equals("submissions") && method.equals("POST") && sent.get("submission_answers") instanceof JsonObject) {
            // a request submission is posted with its answers under "submission_answers"."answers"; it is kept
            // and answered with them as its list of answers, each with its id and the submission's, with its form and time
            JsonObject created = sent.deepCopy();
            created.add("submission_answers", array(sent.getAsJsonObject("submission_answers"), "answers"));
            JsonElement forms = nested("forms", s[1]);
            if (forms != null) created.add("request_form", find(forms.getAsJsonArray(), s[1]));
            created.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            created = add(ex, p, created);
            for (JsonElement a : array(created, "submission_answers")) {
                a.getAsJsonObject().addProperty("id", String.valueOf(ids.incrementAndGet()));
                a.getAsJsonObject().add("submission_id", created.get("id"));
            }
            return reply(ex, 201, created);
        }
        if (s.length == 3 && s[0].equals("companies") && s[2].equals("signup_requests") && method.equals("GET") && store.get(p) instanceof JsonArray) {
            // the company's open sign-up requests: those still awaiting its decision
            JsonArray open = new JsonArray();
            for (JsonElement e : store.get(p).getAsJsonArray()) {
                if ("awaiting_request_accept".equals(str(e.getAsJsonObject(), "status"))) open.add(e);
            }
            return reply(ex, 200, open);
        }
        if (s.length == 4 && s[0].equals("communities") && s[2].equals("groups") && s[3].equals("favorites") && method.equals("GET") && store.get(p) == null) {
            // the community's favourite groups: those of its groups marked is_favorite
            JsonArray favorites = new JsonArray();
            for (JsonElement e : array("communities/" + s[1] + "/groups")) {
                if ("true".equals(str(e.getAsJsonObject(), "is_favorite"))) favorites.add(e);
            }
            return reply(ex, 200, favorites);
        }
        if (s.length == 3 && s[0].equals("communities") && s[2].equals("members") && method.equals("GET") && store.get(p) instanceof JsonObject) {
            // members searched within a group (wg): the results whose company or account the group lists
            String wg = params(ex.getRequestURI().getRawQuery()).get("wg");
            JsonObject group = wg == null ? null : find(array("communities/" + s[1] + "/groups"), wg);
            if (group != null) {
                java.util.Set<JsonElement> in = new java.util.HashSet<>();
                for (JsonElement c : array(group, "companies")) in.add(c.getAsJsonObject().get("id"));
                for (JsonElement a : array(group, "accounts")) {
                    for (JsonElement account : array(a.getAsJsonObject(), "accounts")) in.add(account.getAsJsonObject().get("id"));
                }
                JsonObject found = store.get(p).getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> e : found.entrySet()) {
                    if (!e.getValue().isJsonArray()) continue;
                    JsonArray kept = new JsonArray();
                    for (JsonElement r : e.getValue().getAsJsonArray()) if (in.contains(r.getAsJsonObject().get("id"))) kept.add(r);
                    e.setValue(kept);
                }
                return reply(ex, 200, found);
            }
        }
        if (s.length == 4 && s[0].equals("communities") && s[2].equals("targeting") && s[3].equals("query") && method.equals("POST")) {
            // the query is kept; it answers as a quick list of the community that counts its companies
            store.put(p, sent);
            java.util.Set<String> companies = new java.util.TreeSet<>();
            for (Map.Entry<String, JsonElement> e : store.entrySet()) {
                if (!e.getKey().matches("accounts/[^/]+/environments") || !e.getValue().isJsonArray()) continue;
                for (JsonElement env : e.getValue().getAsJsonArray()) {
                    if (s[1].equals(str(env.getAsJsonObject(), "community_id"))) companies.add(str(env.getAsJsonObject(), "company_id"));
                }
            }
            JsonObject list = sent.deepCopy();
            JsonObject counts = new JsonObject();
            counts.addProperty("company", companies.size());
            list.addProperty("id", String.valueOf(ids.incrementAndGet()));
            list.addProperty("community_id", s[1]);
            list.add("entity_counts", counts);
            return reply(ex, 200, list);
        }
        if (s.length == 4 && s[0].equals("services") && s[2].equals("terms") && s[3].equals("accept") && method.equals("POST")) {
            // accepting a service's terms marks them accepted in their status
            JsonElement status = store.get("services/" + s[1] + "/terms/status");
            if (status == null || !status.isJsonObject()) return reply(ex, 404, new JsonObject());
            status.getAsJsonObject().addProperty("has_accepted", true);
            return reply(ex, 204, null);
        }
        if (s.length == 4 && s[0].equals("services") && s[2].equals("discounts") && s[3].equals("favorites") && !method.equals("GET")) {
            // marking a discount favourite sets its is_favorite and lists it with the favourites; unmarking undoes both
            JsonObject discount = find(array("services/" + s[1] + "/discounts"), str(sent, "discount_id"));
            if (discount == null) return reply(ex, 404, new JsonObject());
            discount.addProperty("is_favorite", method.equals("POST"));
            JsonArray favorites = array(p);
            favorites.remove(discount);
            if (method.equals("POST")) favorites.add(discount);
            store.put(p, favorites);
            return reply(ex, 200, discount);
        }
        if (s.length == 3 && s[0].equals("accounts") && s[2].equals("verify_credentials") && method.equals("POST")) {
            // right when both match the account's credentials stored at "accounts/{id}/credentials"
            JsonElement known = store.get("accounts/" + s[1] + "/credentials");
            boolean right = known != null && known.isJsonObject() && str(sent, "password") != null
                    && str(sent, "password").equals(str(known.getAsJsonObject(), "password"))
                    && String.valueOf(str(sent, "employee_number")).equals(str(known.getAsJsonObject(), "employee_number"));
            JsonObject result = new JsonObject();
            result.addProperty("result", right);
            return reply(ex, 200, result);
        }
        if (s.length == 5 && s[0].equals("turnover_schemes") && s[2].equals("periods") && s[4].equals("reports") && method.equals("POST")) {
            return turnoverReport(ex, p, s[1], s[3], sent);
        }
        if (s.length == 4 && s[0].equals("v1") && s[1].equals("devices") && s[3].equals("mobile_key") && method.equals("GET")) {
            // the lock service issues a registered device its mobile key, the same one each time
            JsonObject device = find(array("v1/devices"), s[2]);
            if (device == null) return reply(ex, 404, new JsonObject());
            if (!device.has("mobile_key")) {
                JsonObject key = new JsonObject();
                key.addProperty("id", String.valueOf(ids.incrementAndGet()));
                key.addProperty("key", UUID.randomUUID().toString());
                device.add("mobile_key", key);
            }
            return reply(ex, 200, device.get("mobile_key"));
        }
        if (s.length == 4 && s[0].equals("messages") && s[2].equals("survey") && s[3].equals("submissions") && method.equals("POST")) {
            // a submitted survey is completed from then on; the submission is kept, each answer with its id and the submission's
            JsonObject message = anyMessage(s[1]);
            if (message != null && message.get("survey") instanceof JsonObject) message.getAsJsonObject("survey").addProperty("has_completed", true);
            if (store.get(p) instanceof JsonArray) {
                JsonObject created = add(ex, p, sent);
                for (JsonElement a : array(created, "answers")) {
                    a.getAsJsonObject().addProperty("id", String.valueOf(ids.incrementAndGet()));
                    a.getAsJsonObject().add("submission_id", created.get("id"));
                }
                return reply(ex, 201, created);
            }
        }
        return false;
    }

    /**
     * A registration for an event message: kept with the event's registrations and answered as a list. A
     * paid event's registration waits for its payment on the checkout page, which returns to the
     * success link the app sent.
     */
    private boolean register(HttpExchange ex, String p, String messageId, JsonObject sent) throws IOException {
        JsonObject message = anyMessage(messageId);
        if (message == null) return reply(ex, 404, new JsonObject());
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        JsonObject registration = sent.deepCopy();
        String id = String.valueOf(ids.incrementAndGet());
        registration.addProperty("id", id);
        registration.addProperty("event", messageId);
        JsonElement pricing = message.get("pricing");
        boolean paid = pricing != null && pricing.isJsonObject() && pricing.getAsJsonObject().has("price_per_unit");
        registration.addProperty("status", paid ? "pending" : "registered");
        registration.add("transitions", new JsonArray());
        if (paid) {
            registration.addProperty("payment_status", "pending");
            registration.addProperty("payment_url", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/checkout/" + messageId + "/" + id);
            registration.addProperty("success_url", q.get("success_url"));
            registration.addProperty("cancel_url", q.get("cancel_url"));
        }
        JsonArray all = array(p);
        all.add(registration);
        store.put(p, all);
        JsonArray answer = new JsonArray();
        answer.add(registration);
        return reply(ex, 201, answer);
    }

    /**
     * Second factors: a TOTP factor gets a base32 secret (RFC 6238 codes, 30 s, 6 digits), a recovery
     * factor ten single-use codes; verifying with a right code marks the factor and the account, and a
     * challenge is approved with a right code, rejected otherwise.
     */
    private boolean factors(HttpExchange ex, String[] s, JsonObject sent) throws IOException {
        String key = "accounts/" + s[1] + "/factors";
        if (s.length == 3) {
            JsonObject factor = sent.deepCopy();
            factor.addProperty("id", String.valueOf(ids.incrementAndGet()));
            factor.addProperty("status", "unverified");
            JsonObject params = new JsonObject();
            JsonObject secret = new JsonObject();
            if ("recovery".equals(str(sent, "factor_type"))) {
                JsonArray codes = new JsonArray();
                for (int i = 0; i < 10; i++) codes.add(UUID.randomUUID().toString().substring(0, 8));
                params.add("recovery_codes", codes);
                secret.add("recovery_codes", codes.deepCopy());
            } else {
                byte[] raw = new byte[20];
                new java.security.SecureRandom().nextBytes(raw);
                String base32 = base32(raw);
                params.addProperty("secret", base32);
                secret.addProperty("secret", base32);
            }
            params.addProperty("qr_code_uri", params.has("secret") ? "otpauth://totp/Ixretec:" + enc(s[1]) + "?secret=" + str(params, "secret") : "");
            store.put("secrets/" + factor.get("id").getAsString(), secret);
            JsonElement list = store.get(key);
            JsonArray arr = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
            arr.add(factor);
            store.put(key, arr);
            JsonObject enrollment = new JsonObject();
            enrollment.add("factor", factor);
            enrollment.add("enrollment_params", params);
            return reply(ex, 201, enrollment);
        }
        if (s.length == 5 && (s[4].equals("verify") || s[4].equals("challenges"))) {
            JsonObject factor = find(array(key), s[3]);
            JsonElement secret = store.get("secrets/" + s[3]);
            if (factor == null || secret == null) return reply(ex, 404, new JsonObject());
            String code = str(sent, s[4].equals("verify") ? "code" : "token");
            boolean ok = false;
            if (secret.getAsJsonObject().has("recovery_codes")) {
                JsonArray codes = secret.getAsJsonObject().getAsJsonArray("recovery_codes");
                ok = code != null && codes.remove(new com.google.gson.JsonPrimitive(code));
            } else {
                long step = System.currentTimeMillis() / 30_000;
                for (long t = step - 1; t <= step + 1 && code != null; t++) {
                    ok |= code.equals(totp(str(secret.getAsJsonObject(), "secret"), t));
                }
            }
            if (s[4].equals("challenges")) {
                // a challenge is answered with its outcome, and kept with the factor's challenges
                JsonObject challenge = sent.deepCopy();
                challenge.addProperty("id", String.valueOf(ids.incrementAndGet()));
                challenge.addProperty("status", ok ? "approved" : "rejected");
                JsonArray all = array(key + "/" + s[3] + "/challenges");
                all.add(challenge);
                store.put(key + "/" + s[3] + "/challenges", all);
                return reply(ex, 201, challenge);
            }
            if (!ok) {
                // a wrong code is answered with the error code the app reads for it
                JsonObject invalid = new JsonObject();
                invalid.addProperty("code", "invalid_code");
                invalid.addProperty("message", "The code is not valid");
                return reply(ex, 422, invalid);
            }
            factor.addProperty("status", "verified");
            JsonObject account = find(array("accounts"), s[1]);
            if (account != null) account.addProperty("has_m_f_a_enabled", true);
            return reply(ex, 200, factor);
        }
        return false;
    }

    /** The RFC 6238 code of a base32 secret at a 30-second step. */
    public static String totp(String base32Secret, long step) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(unbase32(base32Secret), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(byte[] data) {
        StringBuilder b = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte d : data) {
            buffer = (buffer << 8) | (d & 0xff);
            bits += 8;
            while (bits >= 5) {
                b.append(B32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) b.append(B32.charAt((buffer << (5 - bits)) & 31));
        return b.toString();
    }

    private static byte[] unbase32(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase().toCharArray()) {
            int v = B32.indexOf(c);
            if (v < 0) continue;
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** A message by id: in the channel's timeline, else in the messages collection. */
    private JsonObject messageIn(String community, String channel, String id) {
        if (id == null) return null;
        JsonObject m = find(array("communities/" + community + "/channels/" + channel + "/timeline"), id);
        return m != null ? m : find(array("messages"), id);
    }

    /** A message by id in the messages collection or any channel's timeline. */
    private JsonObject anyMessage(String id) {
        JsonObject m = find(array("messages"), id);
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            if (m == null && e.getKey().endsWith("/timeline") && e.getValue().isJsonArray()) m = find(e.getValue().getAsJsonArray(), id);
        }
        return m;
    }

    /**
     * The universal search over the stored index ("search": discover items and result categories):
     * each category keeps the results whose title or subtitle holds the query, in any case, and counts them.
     */
    private static JsonObject search(JsonObject index, String query) {
        JsonObject answer = index.deepCopy();
        String needle = query.toLowerCase();
        JsonElement categories = answer.get("result_categories");
        if (categories == null || !categories.isJsonArray()) return answer;
        for (JsonElement c : categories.getAsJsonArray()) {
            JsonObject category = c.getAsJsonObject();
            JsonArray kept = new JsonArray();
            for (JsonElement r : array(category, "results")) {
                JsonObject result = r.getAsJsonObject();
                String text = java.util.Objects.toString(str(result, "title"), "") + " " + java.util.Objects.toString(str(result, "subtitle"), "");
                if (text.toLowerCase().contains(needle)) kept.add(result);
            }
            category.add("results", kept);
            category.addProperty("count", kept.size());
        }
        return answer;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A bookable's slot picker with the slots from period start through period end chosen, as the server marks them. */
    private static JsonObject selectSlots(JsonObject form, String start, String end) {
        JsonObject marked = form.deepCopy();
        JsonArray periods = new JsonArray();
        JsonObject selection = new JsonObject();
        boolean in = false;
        for (JsonElement row : marked.getAsJsonArray("slots")) {
            JsonObject slot = row.getAsJsonObject();
            if (!slot.has("period")) continue;
            String period = slot.getAsJsonObject("period").get("id").getAsString();
            if (period.equals(start)) in = true;
            if (in) {
                slot.addProperty("state", "selected");
                periods.add(slot.get("period"));
                if (!selection.has("date")) selection.add("date", slot.get("name"));
            }
            if (period.equals(end)) in = false;
        }
        selection.add("selected_periods", periods);
        selection.addProperty("start_period_key", start);
        selection.addProperty("end_period_key", end);
        marked.add("selection", selection);
        return marked;
    }

    /**
     * A turnover report sent for an open period: the company's open report of that scheme and period
     * is filed with the sent answers (the scheme's fields' amounts apart from the other answers), leaves
     * the open list ("…/turnover_reports/open") and joins the company's reports, and is kept at p too.
     */
    private boolean turnoverReport(HttpExchange ex, String p, String scheme, String period, JsonObject sent) throws IOException {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(store.entrySet())) {
            if (!e.getKey().endsWith("/turnover_reports/open") || !e.getValue().isJsonArray()) continue;
            JsonArray open = e.getValue().getAsJsonArray();
            for (JsonElement o : open) {
                JsonObject report = o.getAsJsonObject().deepCopy();
                if (!scheme.equals(str(report.getAsJsonObject("scheme"), "id")) || !period.equals(str(report.getAsJsonObject("period"), "id"))) continue;
                JsonArray fieldIds = new JsonArray(), fields = new JsonArray(), others = new JsonArray();
                JsonElement schemeFields = report.getAsJsonObject("scheme").get("turnover_fields");
                for (JsonElement f : schemeFields != null && schemeFields.isJsonArray() ? schemeFields.getAsJsonArray() : new JsonArray()) fieldIds.add(f.getAsJsonObject().get("id"));
                JsonElement answers = sent.has("answers") && sent.get("answers").isJsonObject() ? sent.getAsJsonObject("answers").get("answers") : null;
                for (JsonElement a : answers != null && answers.isJsonArray() ? answers.getAsJsonArray() : new JsonArray()) {
                    (fieldIds.contains(a.getAsJsonObject().get("question")) ? fields : others).add(a);
                }
                report.addProperty("id", String.valueOf(ids.incrementAndGet()));
                report.addProperty("status", "filled_in");
                report.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                report.addProperty("last_edit", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                report.add("turnover_field_answers", fields);
                report.add("turnover_question_answers", others);
                open.remove(o);
                String reports = e.getKey().substring(0, e.getKey().length() - "/open".length());
                JsonArray filed = array(reports);
                filed.add(report);
                store.put(reports, filed);
                JsonArray kept = array(p);
                kept.add(report);
                store.put(p, kept);
                return reply(ex, 201, report);
            }
        }
        return reply(ex, 404, new JsonObject());
    }

    private JsonArray array(String key) {
        JsonElement e = store.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean reply(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, body);
        return true;
    }

    private void list(HttpExchange ex, String p, JsonArray all, Map<String, String> q) throws IOException {
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : all) {
            boolean ok = true;
            if (e.isJsonObject()) {
                for (Map.Entry<String, String> f : q.entrySet()) {
                    JsonElement v = e.getAsJsonObject().get(f.getKey());
                    // a store ban's list is filtered by its type under the name status
                    if (v == null && f.getKey().equals("status")) v = e.getAsJsonObject().get("ban_type");
                    // a field holding an object (an issue's category) is filtered by its id
                    if (v != null && v.isJsonObject()) v = v.getAsJsonObject().get("id");
                    // a value lists the accepted ones, comma-separated ("status=open,resolved")
                    if (v != null && v.isJsonPrimitive() && !List.of(f.getValue().split(",")).contains(v.getAsString())) ok = false;
                    // the text query q: the items whose shown text holds it
                    if (f.getKey().equals("q") && !shownText(e.getAsJsonObject()).contains(f.getValue().toLowerCase())) ok = false;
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

    /** The text a list shows for an item, lower-cased: a store ban's person's names, else the item's name or title. */
    private static String shownText(JsonObject o) {
        JsonObject shown = o.has("person") && o.get("person").isJsonObject() ? o.getAsJsonObject("person") : o;
        StringBuilder b = new StringBuilder();
        for (String k : new String[] {"given_name", "surname", "name", "title"}) b.append(' ').append(java.util.Objects.toString(str(shown, k), ""));
        return b.toString().toLowerCase();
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
