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
 *   spend  buys "count" (or "amount" / price) of the item whose fields equal the "item" map's params: takes
 *          count × "price" from the "payer" item's "balance" and count from the item's "stock" (raises "sold"),
 *          refusing a short balance with the "short" message; stores each "record" template first in its
 *          collection and answers the first record (or its "reply" field).
 * A template value puts in "$param", "$item.field", "$cost", "$count", "$now" or "$id" (one new id a call).
 * list and one take "as" (a parameter read as another field), "any" (a parameter's value that selects every
 * item), "range" (a field between two parameters, either may be empty) and "with" (fields taken from the first
 * item of another collection whose fields equal a template map, $item being the result; empty strings when
 * none does).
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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("data").entrySet()) data.add(e.getKey(), e.getValue());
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
        if (op.equals("spend")) { spend(route, params, items, reply); return; }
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
            Map<String, String> select = selecting(route, params);
            for (JsonElement item : items) if (matches(item.getAsJsonObject(), select) && inRange(route, item.getAsJsonObject(), params)) found.add(item);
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
            if (route.has("with") && result != null && result.isJsonObject()) with(route, params, result.getAsJsonObject());
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", result);
    }

    /** The parameters that select items: "as" renames some to the fields they select; an "any" value selects all. */
    private static Map<String, String> selecting(JsonObject route, Map<String, String> params) {
        Map<String, String> select = new LinkedHashMap<>(params);
        if (route.has("as")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("as").entrySet()) {
                if (select.containsKey(e.getKey())) select.put(e.getValue().getAsString(), select.remove(e.getKey()));
            }
        }
        if (route.has("any")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("any").entrySet()) {
                if (e.getValue().getAsString().equals(select.get(e.getKey()))) select.remove(e.getKey());
            }
        }
        return select;
    }

    /** Whether each "range" field of the item lies between its lowest and highest parameters (empty is no bound). */
    private static boolean inRange(JsonObject route, JsonObject item, Map<String, String> params) {
        if (!route.has("range")) return true;
        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("range").entrySet()) {
            double value = item.get(e.getKey()).getAsDouble();
            String low = params.get(e.getValue().getAsJsonArray().get(0).getAsString());
            String high = params.get(e.getValue().getAsJsonArray().get(1).getAsString());
            if (low != null && !low.isEmpty() && value < Double.parseDouble(low)) return false;
            if (high != null && !high.isEmpty() && value > Double.parseDouble(high)) return false;
        }
        return true;
    }

    /** Adds to the result, for each "with" entry, the named fields of the first matching item of its collection. */
    private void with(JsonObject route, Map<String, String> params, JsonObject result) {
        for (JsonElement w : route.getAsJsonArray("with")) {
            JsonObject join = w.getAsJsonObject();
            Map<String, String> key = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> k : join.getAsJsonObject("key").entrySet()) {
                key.put(k.getKey(), fill(k.getValue().getAsString(), params, result, 0, 0, ""));
            }
            JsonObject hit = null;
            for (JsonElement item : collection(join.get("of").getAsString())) {
                if (hit == null && matchesAll(item.getAsJsonObject(), key)) hit = item.getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> f : join.getAsJsonObject("fields").entrySet()) {
                JsonElement value = hit == null ? null : hit.get(f.getValue().getAsString());
                if (value == null) result.addProperty(f.getKey(), "");
                else result.add(f.getKey(), value);
            }
        }
    }

    /**
     * The spend op: one purchase of count items (or of "amount" worth) by the signed-in payer, who pays count × price
     * from the balance; a short balance, a short stock or a count below 1 is refused and changes nothing.
     */
    private void spend(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        Map<String, String> key = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> k : route.getAsJsonObject("item").entrySet()) key.put(k.getKey(), params.get(k.getValue().getAsString()));
        JsonObject item = null;
        for (JsonElement e : items) if (item == null && matchesAll(e.getAsJsonObject(), key)) item = e.getAsJsonObject();
        JsonObject payerRoute = route.getAsJsonObject("payer");
        Map<String, String> payerKey = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> k : payerRoute.getAsJsonObject("key").entrySet()) payerKey.put(k.getKey(), params.get(k.getValue().getAsString()));
        JsonObject payer = null;
        for (JsonElement e : collection(payerRoute.get("of").getAsString())) if (payer == null && matchesAll(e.getAsJsonObject(), payerKey)) payer = e.getAsJsonObject();
        String refusal = null;
        long price = 0, count = 0, cost = 0;
        if (item == null || payer == null) {
            refusal = "商品不存在";
        } else {
            price = item.get(route.get("price").getAsString()).getAsLong();
            try {
                if (route.has("count")) {
                    count = Long.parseLong(params.get(route.get("count").getAsString()));
                } else {
                    long amount = Long.parseLong(params.get(route.get("amount").getAsString()));
                    count = price > 0 && amount % price == 0 ? amount / price : 0;
                }
            } catch (RuntimeException e) {
                count = 0;
            }
            cost = count * price;
            String balance = payerRoute.get("balance").getAsString();
            String stock = route.get("stock").getAsString();
            if (count < 1) refusal = "数量有误";
            else if (item.get(stock).getAsLong() < count) refusal = "库存不足";
            else if (payer.get(balance).getAsLong() < cost) refusal = route.get("short").getAsString();
            else {
                put(payer, balance, payer.get(balance).getAsLong() - cost);
                put(item, stock, item.get(stock).getAsLong() - count);
                if (route.has("sold")) {
                    String sold = route.get("sold").getAsString();
                    put(item, sold, (item.has(sold) ? item.get(sold).getAsLong() : 0) + count);
                }
            }
        }
        if (refusal != null) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", refusal);
            return;
        }
        String id = String.valueOf(nextId++);
        JsonObject first = null;
        for (Map.Entry<String, JsonElement> r : route.getAsJsonObject("record").entrySet()) {
            JsonObject record = new JsonObject();
            for (Map.Entry<String, JsonElement> f : r.getValue().getAsJsonObject().entrySet()) {
                record.addProperty(f.getKey(), fill(f.getValue().getAsString(), params, item, cost, count, id));
            }
            JsonArray into = collection(r.getKey());
            JsonArray newest = new JsonArray();
            newest.add(record);
            newest.addAll(into);
            while (into.size() > 0) into.remove(0);
            into.addAll(newest);
            if (first == null) first = record;
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", route.has("reply") ? first.get(route.get("reply").getAsString()) : first);
    }

    /** A template with its $-names put in: a parameter, $item.field, $cost, $count, $now or $id. */
    private static String fill(String template, Map<String, String> params, JsonObject item, long cost, long count, String id) {
        Matcher m = Pattern.compile("\\$(item\\.)?(\\w+)").matcher(template);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String name = m.group(2), value;
            if (m.group(1) != null) value = item.has(name) ? item.get(name).getAsString() : "";
            else if (name.equals("cost")) value = String.valueOf(cost);
            else if (name.equals("count")) value = String.valueOf(count);
            else if (name.equals("now")) value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            else if (name.equals("id")) value = id;
            else value = params.getOrDefault(name, "");
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Sets a number field, kept as text where the item holds it as text. */
    private static void put(JsonObject item, String field, long value) {
        if (item.has(field) && item.get(field).getAsJsonPrimitive().isString()) item.addProperty(field, String.valueOf(value));
        else item.addProperty(field, value);
    }

    /** An item matches all when it has each of the fields with the value given. */
    private static boolean matchesAll(JsonObject item, Map<String, String> fields) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            JsonElement v = item.get(e.getKey());
            if (v == null || !v.isJsonPrimitive() || !v.getAsString().equals(e.getValue())) return false;
        }
        return true;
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
