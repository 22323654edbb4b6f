/*
 * Stand-in for the app's backend (api.example, api.shop.example, goldapi.example and the other hosts
 * that the code calls). It is not the real service: a small HTTP server on 127.0.0.1 (the JDK's
 * HttpServer and Gson) that the app reaches through the JVM's proxy settings (http.proxyHost,
 * http.proxyPort), so that the URLs in the code stay as written. Each route of seed.json (and of
 * the files that its "include" names, one for each part of the app) reads or writes one
 * collection of their data; replies come in the envelope that the app's
 * callbacks parse: {"code":0,"msg":"请求成功","data":...}.
 *
 * A route is {"op": ..., "of": collection} with these ops:
 *   list   the items whose fields equal the request's parameters of the same names, paged by
 *          start/limit, pageNo/pageSize or page/rows (pages from 1, lower counts as 1); "wrap":
 *          "list" puts the page under that key of a map, and "also": {"key": collection} adds,
 *          under each key of that map, the other collection's matching items (not paged).
 *   one    the first such item ("wrap" as for list); "fields": [...] keeps only those of its
 *          fields (the ones that the app reads, not the ones that select the item).
 *   add    stores the parameters as a new item (with an "id") and returns it.
 *   update the items matching the route's "key" parameters get the other parameters.
 *   search as list, also kept by "where" {field: value}, "text" {param: [fields]} (a field contains it)
 *          and "flag" {param: field} (param true: field above 0); ordered by the "sort" param
 *          "<key>_asc|_des" ("by" maps key to field; a bare asc/desc orders by "order"); "rows" makes
 *          each item an array of fields (or one field), "count" adds the total, "bare" drops the envelope.
 *   view   the first item whose fields "on" {field: param} equal the params (code 1 if none), with
 *          "link" fields taken from another collection (0 if none), "log" (as copy) and "take" one field.
 *   copy   adds a new item with an "id" made from the "from" item matched by "on": its "fields"
 *          {new: source}, the "keep" params, the "time"; drops older items with equal "unique" fields.
 *   remove drops the items whose "key" {field: param} field is among the param's comma-separated
 *          values and whose other fields match the request; answers {"count": n}.
 * A path with no route that ends in an image's extension (the seed's picture URLs) gets
 * placeholder.png, one plain image for all of them.
 * A route with "session": true serves only a signed-in user: the "uid" parameter (the app's
 * session token) must be the uid of an item of "users"; otherwise it answers code 1203, which the
 * app reads as an expired session.
 * HTTPS calls (suggest.taobao.com, h5api.m.taobao.com) come through https.proxyHost/https.proxyPort
 * as CONNECT tunnels to a second port: the tunnel is served over TLS with the key of tls.p12 (made
 * for those hosts; this JVM trusts it through javax.net.ssl.trustStore) and its requests go on to
 * the HTTP server, so they meet the same routes.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {

    private final JsonObject routes;
    private final JsonObject data;
    private final HttpServer http;
    private final ServerSocket tunnels;
    private int nextId = 1000;
    private static final char[] TLS_PASSWORD = "stand-in".toCharArray();

    public StubServer(int port) throws IOException {
        JsonObject seed = read("seed.json");
        routes = seed.getAsJsonObject("routes");
        data = seed.getAsJsonObject("data");
        for (JsonElement part : seed.getAsJsonArray("include")) {
            JsonObject more = read(part.getAsString());
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("routes").entrySet()) routes.add(e.getKey(), e.getValue());
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("data").entrySet()) data.add(e.getKey(), e.getValue());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    private static JsonObject read(String name) {
        InputStream in = StubServer.class.getResourceAsStream(name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts serving and points this JVM's HTTP and HTTPS proxies at the server; trusts its TLS key. */
    public StubServer start() throws Exception {
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        SSLContext tls = tls();
        Thread accept = new Thread(() -> {
            while (!tunnels.isClosed()) {
                try {
                    Socket client = tunnels.accept();
                    daemon(() -> tunnel(client, tls));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
        return this;
    }

    /** The TLS context of tls.p12's key; the key's file becomes this JVM's trust store. */
    private static SSLContext tls() throws Exception {
        Path store = Path.of(System.getProperty("java.io.tmpdir"), "stand-in-tls.p12");
        Files.copy(StubServer.class.getResourceAsStream("tls.p12"), store, StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(TLS_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, TLS_PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, TLS_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        return tls;
    }

    /** Answers a CONNECT, then serves TLS on the tunnel and passes what comes through to the HTTP server. */
    private void tunnel(Socket client, SSLContext tls) {
        try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), port())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            System.out.println("[server] " + head.toString().split("\r\n")[0]);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            daemon(() -> pipe(secure, plain));
            pipe(plain, secure);
        } catch (IOException ended) {
            // the app or the server closed the tunnel
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ended) {
            // either side closed
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            tunnels.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The collection named, as the routes read and write it. */
    public synchronized JsonArray collection(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject route = routes.has(path) ? routes.getAsJsonObject(path) : null;
        if (route == null && path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            byte[] image = readAll(StubServer.class.getResourceAsStream("placeholder.png"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(image);
            }
            return;
        }
        JsonObject reply = new JsonObject();
        if (route == null) {
            reply.addProperty("code", 404);
            reply.addProperty("msg", "no such endpoint: " + path);
        } else {
            synchronized (this) {
                answer(route, params, reply);
            }
        }
        System.out.println("[server] " + ex.getRequestMethod() + " " + path + " " + params + " -> " + reply.get("code"));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(route == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void answer(JsonObject route, Map<String, String> params, JsonObject reply) {
        if (route.has("session") && !signedIn(params.get("uid"))) {
            reply.addProperty("code", 1203);
            reply.addProperty("msg", "会话超时");
            return;
        }
        JsonArray items = collection(route.get("of").getAsString());
        String op = route.get("op").getAsString();
        if (op.equals("search")) { search(route, params, items, reply); return; }
        if (op.equals("view")) { view(route, params, items, reply); return; }
        if (op.equals("copy")) { copy(route, params, reply); return; }
        if (op.equals("remove")) { remove(route, params, items, reply); return; }
        JsonElement result;
        if (op.equals("add")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(nextId++));
            for (Map.Entry<String, String> e : params.entrySet()) item.addProperty(e.getKey(), e.getValue());
            items.add(item);
            result = item;
        } else if (op.equals("update")) {
            Map<String, String> key = new LinkedHashMap<>();
            for (JsonElement k : route.getAsJsonArray("key")) key.put(k.getAsString(), params.get(k.getAsString()));
            JsonArray hit = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (!matches(item, key)) continue;
                hit.add(item);
                for (Map.Entry<String, String> p : params.entrySet()) item.addProperty(p.getKey(), p.getValue());
            }
            result = hit;
        } else {
            JsonArray found = new JsonArray();
            for (JsonElement item : items) if (matches(item.getAsJsonObject(), params)) found.add(item);
            if (op.equals("one")) {
                result = found.size() > 0 ? found.get(0) : null;
                if (result != null && route.has("fields")) {
                    JsonObject picked = new JsonObject();
                    for (JsonElement f : route.getAsJsonArray("fields")) picked.add(f.getAsString(), result.getAsJsonObject().get(f.getAsString()));
                    result = picked;
                }
            } else {
                result = page(found, params);
            }
            if (route.has("wrap")) {
                JsonObject map = new JsonObject();
                map.add(route.get("wrap").getAsString(), result);
                if (route.has("also")) {
                    for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("also").entrySet()) {
                        JsonArray more = new JsonArray();
                        for (JsonElement item : collection(e.getValue().getAsString())) if (matches(item.getAsJsonObject(), params)) more.add(item);
                        map.add(e.getKey(), more);
                    }
                }
                result = map;
            }
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", result);
    }

    private static void ok(JsonObject reply, JsonElement data) {
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", data);
    }

    private void search(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (where(item, route) && matches(item, params) && hasText(item, route, params) && flagged(item, route, params)) found.add(item);
        }
        String sort = route.has("sort") ? params.get(route.get("sort").getAsString()) : null;
        if (sort != null && route.has("order") && sort.matches("asc|desc")) sort = route.get("order").getAsString() + "_" + sort;
        if (sort != null && sort.matches(".+_(asc|desc?)")) {
            String key = sort.substring(0, sort.lastIndexOf('_'));
            JsonObject by = route.has("by") ? route.getAsJsonObject("by") : new JsonObject();
            String field = by.has(key) ? by.get(key).getAsString() : key;
            Comparator<JsonObject> order = Comparator.comparingDouble(item -> item.has(field) ? item.get(field).getAsDouble() : 0);
            found.sort(sort.endsWith("_asc") ? order : order.reversed());
        }
        JsonArray all = new JsonArray();
        for (JsonObject item : found) {
            if (!route.has("rows")) {
                all.add(item);
                continue;
            }
            if (route.get("rows").isJsonPrimitive()) {
                all.add(item.get(route.get("rows").getAsString()));
                continue;
            }
            JsonArray row = new JsonArray();
            for (JsonElement f : route.getAsJsonArray("rows")) row.add(item.get(f.getAsString()));
            all.add(row);
        }
        JsonElement result = page(all, params);
        if (route.has("wrap")) {
            JsonObject map = new JsonObject();
            map.add(route.get("wrap").getAsString(), result);
            result = map;
        }
        if (route.has("count")) reply.addProperty(route.get("count").getAsString(), found.size());
        if (route.has("bare")) {
            for (Map.Entry<String, JsonElement> e : result.getAsJsonObject().entrySet()) reply.add(e.getKey(), e.getValue());
        } else {
            ok(reply, result);
        }
    }

    private static boolean where(JsonObject item, JsonObject route) {
        if (!route.has("where")) return true;
        for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
            JsonElement v = item.get(w.getKey());
            if (v == null || !v.isJsonPrimitive() || !v.getAsString().equals(w.getValue().getAsString())) return false;
        }
        return true;
    }

    private static boolean hasText(JsonObject item, JsonObject route, Map<String, String> params) {
        if (!route.has("text")) return true;
        for (Map.Entry<String, JsonElement> t : route.getAsJsonObject("text").entrySet()) {
            String text = params.get(t.getKey());
            if (text == null || text.isEmpty()) continue;
            boolean hit = false;
            for (JsonElement f : t.getValue().getAsJsonArray()) {
                JsonElement v = item.get(f.getAsString());
                hit |= v != null && v.isJsonPrimitive() && v.getAsString().contains(text);
            }
            if (!hit) return false;
        }
        return true;
    }

    private static boolean flagged(JsonObject item, JsonObject route, Map<String, String> params) {
        if (!route.has("flag")) return true;
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("flag").entrySet()) {
            String on = params.get(f.getKey());
            JsonElement v = item.get(f.getValue().getAsString());
            if (("true".equals(on) || "1".equals(on)) && (v == null || v.getAsDouble() <= 0)) return false;
        }
        return true;
    }

    /** Whether each field that "on" names equals the parameter that it names. */
    private static boolean on(JsonObject item, JsonObject on, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : on.entrySet()) {
            JsonElement v = item.get(e.getKey());
            String p = params.get(e.getValue().getAsString());
            if (v == null || !v.isJsonPrimitive() || p == null || !v.getAsString().equals(p)) return false;
        }
        return true;
    }

    private void view(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        JsonObject found = null;
        for (JsonElement e : items) {
            if (on(e.getAsJsonObject(), route.getAsJsonObject("on"), params)) {
                found = e.getAsJsonObject().deepCopy();
                break;
            }
        }
        if (found == null) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "没有这一项");
            return;
        }
        if (route.has("log")) record(route.getAsJsonObject("log"), found, params);
        if (route.has("link")) {
            for (Map.Entry<String, JsonElement> l : route.getAsJsonObject("link").entrySet()) {
                JsonObject link = l.getValue().getAsJsonObject();
                JsonElement value = new JsonPrimitive(0);
                for (JsonElement o : collection(link.get("of").getAsString())) {
                    if (on(o.getAsJsonObject(), link.getAsJsonObject("on"), params)) value = o.getAsJsonObject().get(link.get("take").getAsString());
                }
                found.add(l.getKey(), value);
            }
        }
        ok(reply, route.has("take") ? found.get(route.get("take").getAsString()) : found);
    }

    private void copy(JsonObject route, Map<String, String> params, JsonObject reply) {
        for (JsonElement e : collection(route.get("from").getAsString())) {
            if (on(e.getAsJsonObject(), route.getAsJsonObject("on"), params)) {
                ok(reply, record(route, e.getAsJsonObject(), params));
                return;
            }
        }
        reply.addProperty("code", 1);
        reply.addProperty("msg", "没有这一项");
    }

    /** Stores in the spec's collection a new item made from the source item (see copy). */
    private JsonObject record(JsonObject spec, JsonObject source, Map<String, String> params) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(nextId++));
        if (spec.has("keep")) for (JsonElement k : spec.getAsJsonArray("keep")) item.addProperty(k.getAsString(), params.get(k.getAsString()));
        for (Map.Entry<String, JsonElement> f : spec.getAsJsonObject("fields").entrySet()) item.add(f.getKey(), source.get(f.getValue().getAsString()));
        if (spec.has("time")) item.addProperty(spec.get("time").getAsString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray into = collection(spec.get("of").getAsString());
        if (spec.has("unique")) {
            for (Iterator<JsonElement> it = into.iterator(); it.hasNext(); ) {
                JsonObject old = it.next().getAsJsonObject();
                boolean same = true;
                for (JsonElement u : spec.getAsJsonArray("unique")) same &= String.valueOf(old.get(u.getAsString())).equals(String.valueOf(item.get(u.getAsString())));
                if (same) it.remove();
            }
        }
        into.add(item);
        return item;
    }

    private void remove(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        Map.Entry<String, JsonElement> key = route.getAsJsonObject("key").entrySet().iterator().next();
        String values = params.get(key.getValue().getAsString());
        List<String> chosen = values == null ? new ArrayList<>() : Arrays.asList(values.split(","));
        int count = 0;
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
            JsonObject item = it.next().getAsJsonObject();
            JsonElement v = item.get(key.getKey());
            if (v != null && chosen.contains(v.getAsString()) && matches(item, params)) {
                it.remove();
                count++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        ok(reply, result);
    }

    private boolean signedIn(String uid) {
        for (JsonElement user : collection("users")) {
            if (user.getAsJsonObject().get("uid").getAsString().equals(uid)) return true;
        }
        return false;
    }

    /** An item matches when each parameter that names one of its fields has that field's value. */
    private static boolean matches(JsonObject item, Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            JsonElement v = item.get(e.getKey());
            if (v != null && v.isJsonPrimitive() && !v.getAsString().equals(e.getValue())) return false;
        }
        return true;
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int from = 0, size = all.size();
        if (p.containsKey("start") && p.containsKey("limit")) {
            size = Integer.parseInt(p.get("limit"));
            from = (Integer.parseInt(p.get("start")) - 1) * size;
        } else if (p.containsKey("pageNo") && p.containsKey("pageSize")) {
            size = Integer.parseInt(p.get("pageSize"));
            from = (Integer.parseInt(p.get("pageNo")) - 1) * size;
        } else if (p.containsKey("page") && p.containsKey("rows")) {
            size = Integer.parseInt(p.get("rows"));
            from = (Integer.parseInt(p.get("page")) - 1) * size;
        }
        from = Math.max(from, 0);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) out.add(all.get(i));
        return out;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }
}
