/*
 * Stand-in for the app's backend (api.example, api.shop.example, goldapi.example and the other hosts
 * that the code calls). It is not the real service: a small HTTP server on 127.0.0.1 (the JDK's
 * HttpServer and Gson) that the app reaches through the JVM's proxy settings (http.proxyHost,
 * http.proxyPort), so that the URLs in the code stay as written. Each route of seed.json (and of
 * the files that its "include" names, one for each part of the app) reads or writes one
 * collection of their data (a collection named in several files holds the items of all); replies
 * come in the envelope that the app's callbacks parse: {"code":0,"msg":"请求成功","data":...}.
 *
 * A route is {"op": ..., "of": collection} with these ops:
 *   list   the items whose fields equal the request's parameters of the same names, paged by
 *          start/limit, pageNo/pageSize or page/rows (pages from 1, lower counts as 1); "wrap":
 *          "list" puts the page under that key of a map, and "also": {"key": collection} adds,
 *          under each key of that map, the other collection's matching items (not paged).
 *   one    the first such item ("wrap" as for list); "fields": [...] keeps only those of its
 *          fields (the ones that the app reads, not the ones that select the item), or
 *          "fields": {name: its field} gives them under the names that the app reads.
 *   add    stores the parameters as a new item (with an "id") and returns it.
 *   update the items matching the route's "key" parameters get the other parameters.
 *   near   as list, nearest first from the point of the parameters "at" names ([lng, lat]), with
 *          each item's "distance" in metres.
 *   search as list, of the items whose field "in" contains the parameter "param".
 *   remove deletes the matching items; answers how many.
 *   save   stores the parameters as a new first item, in place of one with the same "by" values,
 *          with the fields of "join"; answers its id.
 *   view   as one, a copy: "flag" {field, in, by} sets field to 1 when collection "in" has an item
 *          of the same "by" values (else 0); "log" {to, by, join, time} saves a signed-in view.
 *   addline adds the parameters as a line to the item of the "group" values (made when missing,
 *          id "groupId"), list "lines": the "same" line's "count" grows, else a line (id "lineId")
 *          with the fields of "join" ("group": into the item); answers the line's id.
 *   redeem marks the first matching item without field "once" with it and adds its "amount" to
 *          the "to" {of, by, field} item of the same "by" value, "log" {to, fields, amount, time}.
 * A join {of, on, match, copy: {field: its field there}} copies fields from the item of collection
 * "of" whose field "match" (else "on") has the parameter "on"'s value ("each": a list of values).
 * Route options: "rename" {param: new name}; "any" {param: value} drops a parameter sent with the
 * value that selects every item; "drop" {param: [others]} drops the others when param is sent;
 * "missing" {code, msg} answers that error when nothing is found.
 * A path with no route that ends in an image's extension (the seed's picture URLs) gets
 * placeholder.png, one plain image for all of them.
 * A route with "session": true serves only a signed-in user: the "uid" parameter (the app's
 * session token) must be the uid of an item of "users"; otherwise it answers code 1203, which the
 * app reads as an expired session.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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
        if (route.has("rename")) for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("rename").entrySet()) if (params.containsKey(e.getKey())) params.put(e.getValue().getAsString(), params.remove(e.getKey()));
        if (route.has("any")) for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("any").entrySet()) params.remove(e.getKey(), e.getValue().getAsString());
        if (route.has("drop")) for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("drop").entrySet()) if (params.containsKey(e.getKey())) for (JsonElement d : e.getValue().getAsJsonArray()) params.remove(d.getAsString());
        JsonArray items = collection(route.get("of").getAsString());
        String op = route.get("op").getAsString();
        JsonElement result;
        if (op.equals("near")) result = near(route, items, params);
        else if (op.equals("search")) result = search(route, items, params);
        else if (op.equals("remove")) result = remove(items, params);
        else if (op.equals("save")) result = store(items, route.getAsJsonArray("by"), params, route.getAsJsonArray("join")).get("id");
        else if (op.equals("view")) result = view(route, items, params);
        else if (op.equals("addline")) result = addLine(route, items, params);
        else if (op.equals("redeem")) result = redeem(route, items, params);
        else if (op.equals("add")) {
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
                    JsonElement fields = route.get("fields");
                    if (fields.isJsonObject()) for (Map.Entry<String, JsonElement> f : fields.getAsJsonObject().entrySet()) picked.add(f.getKey(), result.getAsJsonObject().get(f.getValue().getAsString()));
                    else for (JsonElement f : fields.getAsJsonArray()) picked.add(f.getAsString(), result.getAsJsonObject().get(f.getAsString()));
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
        if ((result == null || result.isJsonNull()) && route.has("missing")) {
            reply.add("code", route.getAsJsonObject("missing").get("code"));
            reply.add("msg", route.getAsJsonObject("missing").get("msg"));
            return;
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", result);
    }

    private JsonArray near(JsonObject route, JsonArray items, Map<String, String> params) {
        String lngName = route.getAsJsonArray("at").get(0).getAsString(), latName = route.getAsJsonArray("at").get(1).getAsString();
        Map<String, String> rest = new LinkedHashMap<>(params);
        Double lng = number(rest.remove(lngName)), lat = number(rest.remove(latName));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            if (!matches(e.getAsJsonObject(), rest)) continue;
            JsonObject item = e.getAsJsonObject().deepCopy();
            Double itemLng = item.has(lngName) ? number(item.get(lngName).getAsString()) : null;
            Double itemLat = item.has(latName) ? number(item.get(latName).getAsString()) : null;
            if (lng != null && lat != null && itemLng != null && itemLat != null) {
                item.addProperty("distance", Math.round(metres(lat, lng, itemLat, itemLng) * 100) / 100.0);
            }
            found.add(item);
        }
        if (lng != null && lat != null) found.sort(Comparator.comparingDouble(i -> i.has("distance") ? i.get("distance").getAsDouble() : Double.MAX_VALUE));
        JsonArray all = new JsonArray();
        for (JsonObject item : found) all.add(item);
        return page(all, params);
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres along the earth's surface, as the AMap stand-in measures them. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private JsonArray search(JsonObject route, JsonArray items, Map<String, String> params) {
        Map<String, String> rest = new LinkedHashMap<>(params);
        String text = rest.remove(route.get("param").getAsString());
        String field = route.get("in").getAsString();
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (text != null && item.has(field) && item.get(field).getAsString().contains(text) && matches(item, rest)) found.add(item);
        }
        return page(found, params);
    }

    private static JsonElement remove(JsonArray items, Map<String, String> params) {
        int removed = 0;
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
            if (matches(it.next().getAsJsonObject(), params)) {
                it.remove();
                removed++;
            }
        }
        return new JsonPrimitive(removed);
    }

    private JsonObject store(JsonArray items, JsonArray by, Map<String, String> params, JsonArray joins) {
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) if (same(it.next().getAsJsonObject(), by, params)) it.remove();
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(nextId++));
        for (Map.Entry<String, String> p : params.entrySet()) item.addProperty(p.getKey(), p.getValue());
        if (joins != null) for (JsonElement join : joins) join(item, join.getAsJsonObject(), params);
        items.asList().add(0, item);
        return item;
    }

    /** Copies into item the fields that the join takes from the item of another collection. */
    private void join(JsonObject item, JsonObject join, Map<String, String> params) {
        String on = join.get("on").getAsString(), match = join.has("match") ? join.get("match").getAsString() : on;
        if (params.get(on) == null) return;
        boolean each = join.has("each");
        Map<String, JsonElement> copy = join.getAsJsonObject("copy").asMap();
        if (each) for (String name : copy.keySet()) item.add(name, new JsonArray());
        for (String value : each ? params.get(on).split(",") : new String[]{params.get(on)}) {
            for (JsonElement e : collection(join.get("of").getAsString())) {
                JsonObject from = e.getAsJsonObject();
                if (!from.has(match) || !from.get(match).getAsString().equals(value)) continue;
                for (Map.Entry<String, JsonElement> c : copy.entrySet()) {
                    JsonElement got = from.get(c.getValue().getAsString());
                    if (got == null) continue;
                    if (each) item.getAsJsonArray(c.getKey()).add(got.deepCopy());
                    else item.add(c.getKey(), got.deepCopy());
                }
                break;
            }
        }
    }

    /** Whether the item has the parameters' values in each field that "by" names. */
    private static boolean same(JsonObject item, JsonArray by, Map<String, String> params) {
        for (JsonElement k : by) {
            JsonElement v = item.get(k.getAsString());
            String p = params.get(k.getAsString());
            if (v == null || p == null || !v.getAsString().equals(p)) return false;
        }
        return true;
    }

    private JsonElement view(JsonObject route, JsonArray items, Map<String, String> params) {
        JsonObject found = null;
        for (JsonElement e : items) {
            if (matches(e.getAsJsonObject(), params)) {
                found = e.getAsJsonObject().deepCopy();
                break;
            }
        }
        if (found == null) return JsonNull.INSTANCE;
        if (route.has("flag")) {
            JsonObject flag = route.getAsJsonObject("flag");
            int held = 0;
            for (JsonElement e : collection(flag.get("in").getAsString())) if (same(e.getAsJsonObject(), flag.getAsJsonArray("by"), params)) held = 1;
            found.addProperty(flag.get("field").getAsString(), held);
        }
        if (route.has("log") && params.get("uid") != null && signedIn(params.get("uid"))) {
            JsonObject log = route.getAsJsonObject("log");
            JsonObject entry = store(collection(log.get("to").getAsString()), log.getAsJsonArray("by"), params, log.getAsJsonArray("join"));
            entry.addProperty(log.get("time").getAsString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return found;
    }

    private JsonElement addLine(JsonObject route, JsonArray items, Map<String, String> params) {
        JsonArray groupBy = route.getAsJsonArray("group"), sameBy = route.getAsJsonArray("same");
        String linesName = route.get("lines").getAsString(), lineId = route.get("lineId").getAsString(), count = route.get("count").getAsString();
        JsonObject group = null;
        for (JsonElement e : items) if (same(e.getAsJsonObject(), groupBy, params)) group = e.getAsJsonObject();
        if (group == null) {
            group = new JsonObject();
            group.addProperty(route.get("groupId").getAsString(), nextId++);
            for (JsonElement k : groupBy) group.addProperty(k.getAsString(), params.get(k.getAsString()));
            for (JsonElement join : route.getAsJsonArray("join")) if (join.getAsJsonObject().has("group")) join(group, join.getAsJsonObject(), params);
            group.add(linesName, new JsonArray());
            items.add(group);
        }
        for (JsonElement e : group.getAsJsonArray(linesName)) {
            JsonObject line = e.getAsJsonObject();
            if (!same(line, sameBy, params)) continue;
            line.addProperty(count, line.get(count).getAsInt() + Integer.parseInt(params.get(count)));
            return line.get(lineId);
        }
        JsonObject line = new JsonObject();
        line.addProperty(lineId, String.valueOf(nextId++));
        for (Map.Entry<String, String> p : params.entrySet()) if (!group.has(p.getKey())) line.addProperty(p.getKey(), p.getValue());
        line.addProperty(count, Integer.parseInt(params.get(count)));
        for (JsonElement join : route.getAsJsonArray("join")) if (!join.getAsJsonObject().has("group")) join(line, join.getAsJsonObject(), params);
        group.getAsJsonArray(linesName).add(line);
        return line.get(lineId);
    }

    private JsonElement redeem(JsonObject route, JsonArray items, Map<String, String> params) {
        String once = route.get("once").getAsString(), amountName = route.get("amount").getAsString();
        JsonObject to = route.getAsJsonObject("to");
        String by = to.get("by").getAsString(), field = to.get("field").getAsString();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(once) || !matches(item, params)) continue;
            for (JsonElement o : collection(to.get("of").getAsString())) {
                JsonObject owner = o.getAsJsonObject();
                if (!owner.has(by) || !owner.get(by).getAsString().equals(params.get(by))) continue;
                BigDecimal amount = item.get(amountName).getAsBigDecimal();
                BigDecimal had = owner.has(field) ? owner.get(field).getAsBigDecimal() : BigDecimal.ZERO;
                owner.addProperty(field, new BigDecimal(had.add(amount).stripTrailingZeros().toPlainString()));
                item.addProperty(once, true);
                if (route.has("log")) {
                    JsonObject log = route.getAsJsonObject("log");
                    JsonObject entry = log.getAsJsonObject("fields").deepCopy();
                    entry.addProperty(by, params.get(by));
                    entry.addProperty(log.get("amount").getAsString(), "+" + amount.toPlainString());
                    entry.addProperty(log.get("time").getAsString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    collection(log.get("to").getAsString()).asList().add(0, entry);
                }
                return item.get(amountName);
            }
        }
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
