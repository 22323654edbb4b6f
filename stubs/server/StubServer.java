/*
 * Stand-in for the app's backend (api.example, api.shop.example, goldapi.example and the other hosts
 * that the code calls). It is not the real service: a small HTTP server on 127.0.0.1 (the JDK's
 * HttpServer and Gson) that the app reaches through the JVM's proxy settings (http.proxyHost,
 * http.proxyPort), so that the URLs in the code stay as written. Each route of seed.json (and of
 * the files that its "include" names, one for each part of the app) reads or writes one
 * collection of their data (a part's items for a collection that another file holds are added to
 * it); replies come in the envelope that the app's callbacks parse:
 * {"code":0,"msg":"请求成功","data":...}.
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
 *   tally  as list with "wrap", paged by "limit" when the request sends none; a parameter whose
 *          value "all" names ({"type": "0"}) selects every item; beside the page, "count": {"n":
 *          {field: value}} counts the matching items that have those values, "sum": {"s": field}
 *          adds up that field over them.
 *   remove deletes the matching items whose field is among the comma-separated values of the
 *          route's "key" parameter.
 *   mark   the matching items that also match "where" get the route's "set" fields; none: code 1.
 *   ref    answers the item that the signed-in user's "field" names (by "key"); a request with the
 *          "param" parameter first sets that field, once, to an item that exists ("fields" as for
 *          one).
 *   settle the item whose id is the "key" parameter, still open, pays its "amount" from the item
 *          of "in" whose uid its "from" field names to the one that its "to" field names (the
 *          other way for items matching "reverse"), in that collection's "field", when the
 *          "accept" parameter is "1"; a short balance is refused; the item gets "state" "1" (paid)
 *          or "2" (declined).
 * tally, remove and mark match a parameter to the item field that "as" maps it to.
 * A path with no route that ends in an image's extension (the seed's picture URLs) gets
 * placeholder.png, one plain image for all of them.
 * A route with "session": true serves only a signed-in user: the "uid" parameter (the app's
 * session token) must be the uid of an item of "users"; otherwise it answers code 1203, which the
 * app reads as an expired session.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    private final JsonObject routes;
    private final JsonObject data;
    private final HttpServer http;
    private int nextId = 1000;

    public StubServer(int port) throws IOException {
        JsonObject seed = read("seed.json");
        routes = seed.getAsJsonObject("routes");
        data = seed.getAsJsonObject("data");
        for (JsonElement part : seed.getAsJsonArray("include")) {
            JsonObject more = read(part.getAsString());
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("routes").entrySet()) routes.add(e.getKey(), e.getValue());
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("data").entrySet()) {
                if (data.has(e.getKey())) data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                else data.add(e.getKey(), e.getValue());
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    private static JsonObject read(String name) {
        InputStream in = StubServer.class.getResourceAsStream(name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts serving and points this JVM's HTTP proxy at the server. */
    public StubServer start() {
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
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
        if (op.equals("tally")) { tally(route, renamed(route, params), items, reply); return; }
        if (op.equals("remove")) { remove(route, params, items, reply); return; }
        if (op.equals("mark")) { mark(route, renamed(route, params), items, reply); return; }
        if (op.equals("ref")) { ref(route, params, items, reply); return; }
        if (op.equals("settle")) { settle(route, params, items, reply); return; }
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

    private static void refuse(JsonObject route, JsonObject reply) {
        reply.addProperty("code", 1);
        reply.addProperty("msg", route.has("refuse") ? route.get("refuse").getAsString() : "操作失败");
    }

    /** The parameters, each under the item field that the route's "as" maps it to. */
    private static Map<String, String> renamed(JsonObject route, Map<String, String> params) {
        Map<String, String> out = new LinkedHashMap<>(params);
        if (route.has("as")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("as").entrySet()) {
                String value = out.remove(e.getKey());
                if (value != null) out.put(e.getValue().getAsString(), value);
            }
        }
        return out;
    }

    private static Map<String, String> map(JsonObject object) {
        Map<String, String> out = new LinkedHashMap<>();
        if (object != null) for (Map.Entry<String, JsonElement> e : object.entrySet()) out.put(e.getKey(), e.getValue().getAsString());
        return out;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private void tally(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        for (Map.Entry<String, String> all : map(route.getAsJsonObject("all")).entrySet()) {
            if (all.getValue().equals(params.get(all.getKey()))) params.remove(all.getKey());
        }
        if (route.has("limit")) params.putIfAbsent("limit", route.get("limit").getAsString());
        JsonArray found = new JsonArray();
        for (JsonElement item : items) if (matches(item.getAsJsonObject(), params)) found.add(item);
        JsonObject map = new JsonObject();
        map.add(route.get("wrap").getAsString(), page(found, params));
        if (route.has("count")) {
            for (Map.Entry<String, JsonElement> c : route.getAsJsonObject("count").entrySet()) {
                int n = 0;
                for (JsonElement item : found) if (matches(item.getAsJsonObject(), map(c.getValue().getAsJsonObject()))) n++;
                map.addProperty(c.getKey(), n);
            }
        }
        if (route.has("sum")) {
            for (Map.Entry<String, JsonElement> s : route.getAsJsonObject("sum").entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement item : found) sum = sum.add(item.getAsJsonObject().get(s.getValue().getAsString()).getAsBigDecimal());
                map.addProperty(s.getKey(), sum.toPlainString());
            }
        }
        ok(reply, map);
    }

    private void remove(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        String key = route.get("key").getAsString();
        List<String> values = Arrays.asList(String.valueOf(params.get(key)).split(","));
        String field = route.has("as") && route.getAsJsonObject("as").has(key) ? route.getAsJsonObject("as").get(key).getAsString() : key;
        Map<String, String> owner = renamed(route, params);
        owner.remove(field);
        int n = 0;
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
            JsonObject item = it.next().getAsJsonObject();
            JsonElement v = item.get(field);
            if (v != null && values.contains(v.getAsString()) && matches(item, owner)) {
                it.remove();
                n++;
            }
        }
        JsonObject done = new JsonObject();
        done.addProperty("count", String.valueOf(n));
        ok(reply, done);
    }

    private void mark(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        JsonArray hit = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!matches(item, params) || !matches(item, map(route.getAsJsonObject("where")))) continue;
            for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("set").entrySet()) item.add(f.getKey(), f.getValue());
            hit.add(item);
        }
        if (hit.size() == 0) refuse(route, reply);
        else ok(reply, hit.get(0));
    }

    private void ref(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        String key = route.get("key").getAsString(), field = route.get("field").getAsString();
        JsonObject self = find(items, key, params.get(key));
        String param = route.has("param") ? route.get("param").getAsString() : null;
        if (param != null && params.containsKey(param)) {
            String target = params.get(param);
            if (self.has(field) || target.equals(params.get(key)) || find(items, key, target) == null) {
                refuse(route, reply);
                return;
            }
            self.addProperty(field, target);
        }
        JsonObject item = self.has(field) ? find(items, key, self.get(field).getAsString()) : null;
        if (item != null && route.has("fields")) {
            JsonObject picked = new JsonObject();
            for (JsonElement f : route.getAsJsonArray("fields")) picked.add(f.getAsString(), item.get(f.getAsString()));
            item = picked;
        }
        ok(reply, item);
    }

    private void settle(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        JsonObject item = find(items, "id", params.get(route.get("key").getAsString()));
        if (item == null || item.has("state")) {
            refuse(route, reply);
            return;
        }
        if (!"1".equals(params.get(route.get("accept").getAsString()))) {
            item.addProperty("state", "2");
            ok(reply, item);
            return;
        }
        boolean reverse = matches(item, map(route.getAsJsonObject("reverse")));
        String from = item.get(route.get(reverse ? "to" : "from").getAsString()).getAsString();
        String to = item.get(route.get(reverse ? "from" : "to").getAsString()).getAsString();
        JsonArray in = collection(route.get("in").getAsString());
        String field = route.get("field").getAsString();
        BigDecimal amount = item.get(route.get("amount").getAsString()).getAsBigDecimal();
        JsonObject payer = find(in, "uid", from), payee = find(in, "uid", to);
        if (payer == null || payee == null || payer.get(field).getAsBigDecimal().compareTo(amount) < 0) {
            refuse(route, reply);
            return;
        }
        payer.addProperty(field, payer.get(field).getAsBigDecimal().subtract(amount).toPlainString());
        payee.addProperty(field, payee.get(field).getAsBigDecimal().add(amount).toPlainString());
        item.addProperty("state", "1");
        ok(reply, item);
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

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }
}
