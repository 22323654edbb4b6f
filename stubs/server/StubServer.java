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
 *   add    stores the parameters as a new item (with an "id", or the field that "id" names) and
 *          returns it.
 *   update the items matching the route's "key" parameters get the other parameters.
 *   save   the first item matching the "key" parameters gets the other parameters, or they are
 *          stored as a new item (as add); returns the item.
 *   delete removes the items matching the "key" parameters.
 *   sum    the total of the "field" of the matching items.
 *   spend  takes the "amount" parameter (or the "price" item's field) off the "field" balance of
 *          the first matching item (the account); a short balance is refused (code 1001).
 * Any op: "wrap" puts the answer under that key of a map; "with": {"key": {"of", "field"}} adds
 * under the key that field of the other collection's first matching item (an added item keeps
 * it). Before the op, "all": {"param": value} drops a parameter that has the value meaning every
 * item, and "as": {"param": "field"} renames a parameter to the field it names; "requires":
 * {"of", "match": {"param": "field"}, "where": {"field": value}, "code", "msg"} answers that code
 * and msg unless the collection holds an item with those fields.
 * A collection named in several seed files holds the items of all of them.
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
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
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
        if (route.has("requires") && !holds(route.getAsJsonObject("requires"), params, reply)) return;
        params = named(route, params);
        JsonArray items = collection(route.get("of").getAsString());
        String op = route.get("op").getAsString();
        JsonElement result;
        if (op.equals("add")) {
            JsonObject item = new JsonObject();
            item.addProperty(route.has("id") ? route.get("id").getAsString() : "id", String.valueOf(nextId++));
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
        } else if (op.equals("save")) {
            result = save(route, items, params);
        } else if (op.equals("delete")) {
            result = delete(route, items, params);
        } else if (op.equals("sum")) {
            result = sum(route, items, params);
        } else if (op.equals("spend")) {
            if ((result = spend(route, items, params, reply)) == null) return;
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
        if (route.has("with")) result = with(route.getAsJsonObject("with"), result == null || op.equals("add") ? result : result.deepCopy(), params);
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", result);
    }

    /** The request's parameters as the items name them ("all" and "as" of the route). */
    private static Map<String, String> named(JsonObject route, Map<String, String> params) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String name = e.getKey();
            JsonElement every = route.has("all") ? route.getAsJsonObject("all").get(name) : null;
            if (every != null && every.getAsString().equals(e.getValue())) continue;
            if (route.has("as") && route.getAsJsonObject("as").has(name)) name = route.getAsJsonObject("as").get(name).getAsString();
            out.put(name, e.getValue());
        }
        return out;
    }

    /** Whether the "requires" collection holds an item with the request's values; if not, answers its code and msg. */
    private boolean holds(JsonObject requires, Map<String, String> params, JsonObject reply) {
        JsonObject want = requires.has("where") ? requires.getAsJsonObject("where").deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : requires.getAsJsonObject("match").entrySet()) {
            want.addProperty(e.getValue().getAsString(), params.get(e.getKey()));
        }
        for (JsonElement item : collection(requires.get("of").getAsString())) {
            boolean all = true;
            for (Map.Entry<String, JsonElement> e : want.entrySet()) {
                JsonElement v = item.getAsJsonObject().get(e.getKey());
                all &= v != null && !e.getValue().isJsonNull() && v.getAsString().equals(e.getValue().getAsString());
            }
            if (all) return true;
        }
        reply.add("code", requires.get("code"));
        reply.add("msg", requires.get("msg"));
        return false;
    }

    private JsonObject save(JsonObject route, JsonArray items, Map<String, String> params) {
        JsonObject item = first(items, key(route, params));
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(nextId++));
            items.add(item);
        }
        for (Map.Entry<String, String> p : params.entrySet()) item.addProperty(p.getKey(), p.getValue());
        return item;
    }

    private JsonArray delete(JsonObject route, JsonArray items, Map<String, String> params) {
        Map<String, String> key = key(route, params);
        JsonArray hit = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (matches(items.get(i).getAsJsonObject(), key)) hit.add(items.remove(i));
        }
        return hit;
    }

    private JsonElement sum(JsonObject route, JsonArray items, Map<String, String> params) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : items) {
            JsonElement v = item.getAsJsonObject().get(route.get("field").getAsString());
            if (v != null && matches(item.getAsJsonObject(), params)) total = total.add(v.getAsBigDecimal());
        }
        return new JsonPrimitive(total);
    }

    /**
     * The sum is the "amount" parameter times "times" (default 1), or the "field" of the first item
     * of "price": {"of", "field"} that matches the request (all of the balance when it has no such
     * field). A short balance, or a sum that is no positive number, is refused; otherwise "gain":
     * {"field": "field"} adds that item's fields to the account's, and "log" names a collection
     * that keeps the request with the sum taken (negative "amount"), its time and the fields of
     * "entry". Answers the balance left.
     */
    private JsonElement spend(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        JsonObject account = first(items, params);
        String field = route.get("field").getAsString();
        JsonPrimitive balance = account == null ? null : account.getAsJsonPrimitive(field);
        JsonObject price = route.has("price") ? route.getAsJsonObject("price") : null;
        JsonObject priced = price == null ? null : first(collection(price.get("of").getAsString()), params);
        if (balance == null || price != null && priced == null) {
            reply.addProperty("code", 404);
            reply.addProperty("msg", "没有此账户或此项");
            return null;
        }
        BigDecimal have = balance.getAsBigDecimal(), sum = have;
        if (price != null) {
            if (priced.has(price.get("field").getAsString())) sum = priced.get(price.get("field").getAsString()).getAsBigDecimal();
        } else {
            String amount = params.get("amount");
            sum = amount == null || !amount.matches("\\d+(\\.\\d+)?") ? BigDecimal.ZERO
                    : new BigDecimal(amount).multiply(route.has("times") ? route.get("times").getAsBigDecimal() : BigDecimal.ONE);
        }
        if (sum.signum() <= 0 || sum.compareTo(have) > 0) {
            reply.addProperty("code", 1001);
            reply.addProperty("msg", "余额不足");
            return null;
        }
        BigDecimal left = have.subtract(sum).setScale(Math.max(have.scale(), 0), RoundingMode.HALF_UP);
        account.add(field, balance.isNumber() ? new JsonPrimitive(left) : new JsonPrimitive(left.toPlainString()));
        if (route.has("gain")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("gain").entrySet()) {
                BigDecimal more = priced.get(e.getValue().getAsString()).getAsBigDecimal();
                account.addProperty(e.getKey(), account.has(e.getKey()) ? account.get(e.getKey()).getAsBigDecimal().add(more) : more);
            }
        }
        if (route.has("log")) {
            JsonObject entry = route.has("entry") ? route.getAsJsonObject("entry").deepCopy() : new JsonObject();
            for (Map.Entry<String, String> p : params.entrySet()) entry.addProperty(p.getKey(), p.getValue());
            entry.addProperty("amount", sum.negate().toPlainString());
            entry.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            collection(route.get("log").getAsString()).add(entry);
        }
        return account.get(field);
    }

    /** Adds to the answer, under each key, the field of the other collection's first item that matches the request. */
    private JsonElement with(JsonObject with, JsonElement result, Map<String, String> params) {
        JsonObject out = result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : with.entrySet()) {
            JsonObject from = e.getValue().getAsJsonObject();
            JsonObject item = first(collection(from.get("of").getAsString()), params);
            if (item != null) out.add(e.getKey(), item.get(from.get("field").getAsString()));
        }
        return out;
    }

    private static Map<String, String> key(JsonObject route, Map<String, String> params) {
        Map<String, String> key = new LinkedHashMap<>();
        for (JsonElement k : route.getAsJsonArray("key")) key.put(k.getAsString(), params.get(k.getAsString()));
        return key;
    }

    private static JsonObject first(JsonArray items, Map<String, String> params) {
        for (JsonElement item : items) if (matches(item.getAsJsonObject(), params)) return item.getAsJsonObject();
        return null;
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
