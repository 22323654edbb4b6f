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
 *   update the items holding the route's "key" parameters get the other parameters; with
 *          "fields" it answers the first of them, picked as for one.
 *   issue  keeps a fresh random code of "digits" digits under "field" for the "key" parameters
 *          (one item, replaced); answers the key alone (the code goes out by text message).
 *   exists answers the route's text "yes" when an item holds the "key" parameters, else "no".
 *   week   the item holding the "key" parameters, with this week's days (Monday first) under
 *          "list": {"day": "MM.dd", "is_today", "is_sign" when its dates array "field" has it}.
 *   daily  adds today to that item's "field" (refused with "msg" if there) and "amount" to its
 *          "credit" field; answers both under the names in "answer" ("amount", "count" of days).
 * An item holds parameters when it has each such field with the parameter's value; with "key",
 * list and one select by those parameters alone. "fields" may be {"answer name": field}.
 * Route options, applied in this order before the op:
 *   "by" + "cases": the case named by that parameter's value is merged over the route.
 *   "as": {"param": "field"} renames parameters.
 *   "require": [{"of", "where": {field: param}, "msg", "code"}] refuses unless "of" has an item
 *          holding those; "none": true refuses when it has one; "unless": param skips the check
 *          when that parameter is sent; "min": {"a": "b"} also wants its number a >= number b.
 *   "set": {field: value} for add and update, written instead of the parameters: a text,
 *          "$name" for that parameter (the first sent of "$a|$b") or "$now" for the time.
 *   "say": answers this text as msg and data once the op has run.
 * A path with no route that ends in an image's extension (the seed's picture URLs) gets
 * placeholder.png, one plain image for all of them.
 * A route with "session": true serves only a signed-in user: the "uid" parameter (the app's
 * session token) must be the uid of an item of "users" whose "session" is not "closed" (log out
 * closes it, sign-in sets it "open"); otherwise it answers code 1203, which the app reads as an
 * expired session.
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
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class StubServer {

    private final JsonObject routes;
    private final JsonObject data;
    private final HttpServer http;
    private int nextId = 1000;
    private final Random random = new Random();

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
                try {
                    answer(route, params, reply);
                } catch (Refusal refusal) {
                    reply.addProperty("code", refusal.code);
                    reply.addProperty("msg", refusal.getMessage());
                }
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
        if (route.has("by")) route = chosen(route, params);
        if (route.has("as")) params = renamed(route.getAsJsonObject("as"), params);
        if (route.has("session") && !signedIn(params.get("uid"))) {
            reply.addProperty("code", 1203);
            reply.addProperty("msg", "会话超时");
            return;
        }
        if (route.has("require")) require(route.getAsJsonArray("require"), params);
        JsonArray items = collection(route.get("of").getAsString());
        String op = route.get("op").getAsString();
        JsonElement result;
        if (op.equals("add")) {
            JsonObject item = new JsonObject();
            item.addProperty(route.has("id") ? route.get("id").getAsString() : "id", String.valueOf(nextId++));
            for (Map.Entry<String, JsonElement> e : written(route, params).entrySet()) item.add(e.getKey(), e.getValue());
            items.add(item);
            result = item;
        } else if (op.equals("update")) {
            Map<String, String> key = keyOf(route, params);
            JsonObject values = written(route, params);
            JsonArray hit = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (!holds(item, key)) continue;
                hit.add(item);
                for (Map.Entry<String, JsonElement> p : values.entrySet()) item.add(p.getKey(), p.getValue());
            }
            result = route.has("fields") ? picked(route, hit.size() > 0 ? hit.get(0) : null) : hit;
        } else if (op.equals("issue")) result = issue(route, items, params);
        else if (op.equals("exists")) result = exists(route, items, params);
        else if (op.equals("week")) result = week(route, items, params);
        else if (op.equals("daily")) result = daily(route, items, params);
        else {
            JsonArray found = new JsonArray();
            for (JsonElement item : items) {
                if (route.has("key") ? holds(item.getAsJsonObject(), keyOf(route, params)) : matches(item.getAsJsonObject(), params)) found.add(item);
            }
            if (op.equals("one")) {
                result = picked(route, found.size() > 0 ? found.get(0) : null);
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
        String said = route.has("say") ? route.get("say").getAsString() : null;
        reply.addProperty("code", 0);
        reply.addProperty("msg", said != null ? said : "请求成功");
        reply.add("data", said != null ? new JsonPrimitive(said) : result);
    }

    /** The item itself, or with "fields" only those of its fields (under their answer names). */
    private static JsonElement picked(JsonObject route, JsonElement item) {
        if (item == null || !route.has("fields")) return item;
        JsonObject picked = new JsonObject();
        JsonElement fields = route.get("fields");
        if (fields.isJsonArray()) {
            for (JsonElement f : fields.getAsJsonArray()) picked.add(f.getAsString(), item.getAsJsonObject().get(f.getAsString()));
        } else {
            for (Map.Entry<String, JsonElement> f : fields.getAsJsonObject().entrySet()) picked.add(f.getKey(), item.getAsJsonObject().get(f.getValue().getAsString()));
        }
        return picked;
    }

    /** A request that the server turns down: answered with its code and message. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The route with the case of "cases" that the "by" parameter's value names merged over it. */
    private static JsonObject chosen(JsonObject route, Map<String, String> params) {
        JsonElement chosen = route.getAsJsonObject("cases").get(String.valueOf(params.get(route.get("by").getAsString())));
        if (chosen == null) throw new Refusal(1001, "参数错误");
        JsonObject merged = route.deepCopy();
        for (Map.Entry<String, JsonElement> e : chosen.getAsJsonObject().entrySet()) merged.add(e.getKey(), e.getValue());
        return merged;
    }

    private static Map<String, String> renamed(JsonObject as, Map<String, String> params) {
        Map<String, String> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            renamed.put(as.has(e.getKey()) ? as.get(e.getKey()).getAsString() : e.getKey(), e.getValue());
        }
        return renamed;
    }

    /** Refuses the request (code, msg) at the first check of "require" that fails. */
    private void require(JsonArray checks, Map<String, String> params) {
        for (JsonElement c : checks) {
            JsonObject check = c.getAsJsonObject();
            if (check.has("unless") && params.containsKey(check.get("unless").getAsString())) continue;
            Map<String, String> where = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> w : check.getAsJsonObject("where").entrySet()) {
                where.put(w.getKey(), params.get(w.getValue().getAsString()));
            }
            JsonObject found = held(collection(check.get("of").getAsString()), where);
            boolean passes = check.has("none") ? found == null : found != null && atLeast(found, check.getAsJsonObject("min"));
            if (!passes) throw new Refusal(check.has("code") ? check.get("code").getAsInt() : 1001, check.get("msg").getAsString());
        }
    }

    private static boolean atLeast(JsonObject item, JsonObject min) {
        if (min == null) return true;
        for (Map.Entry<String, JsonElement> m : min.entrySet()) {
            if (item.get(m.getKey()).getAsDouble() < item.get(m.getValue().getAsString()).getAsDouble()) return false;
        }
        return true;
    }

    /** What add and update write: the route's "set" values, or else the parameters. */
    private static JsonObject written(JsonObject route, Map<String, String> params) {
        JsonObject values = new JsonObject();
        if (!route.has("set")) {
            for (Map.Entry<String, String> e : params.entrySet()) values.addProperty(e.getKey(), e.getValue());
            return values;
        }
        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) {
            String value = e.getValue().getAsString();
            if (value.equals("$now")) {
                value = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            } else if (value.startsWith("$")) {
                String sent = null;
                for (String name : value.split("\\|")) {
                    if (sent == null && params.get(name.substring(1)) != null && !params.get(name.substring(1)).isEmpty()) sent = params.get(name.substring(1));
                }
                value = sent;
            }
            if (value != null) values.addProperty(e.getKey(), value);
        }
        return values;
    }

    /** op "issue": a fresh code for the key parameters, in place of an earlier one. */
    private JsonElement issue(JsonObject route, JsonArray items, Map<String, String> params) {
        Map<String, String> key = keyOf(route, params);
        for (int i = items.size() - 1; i >= 0; i--) if (holds(items.get(i).getAsJsonObject(), key)) items.remove(i);
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> e : key.entrySet()) item.addProperty(e.getKey(), e.getValue());
        JsonObject answer = item.deepCopy();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < route.get("digits").getAsInt(); i++) code.append(random.nextInt(10));
        item.addProperty(route.get("field").getAsString(), code.toString());
        items.add(item);
        return answer;
    }

    /** op "exists": the route's "yes" text when an item holds the key parameters, else its "no". */
    private JsonElement exists(JsonObject route, JsonArray items, Map<String, String> params) {
        return route.get(held(items, keyOf(route, params)) != null ? "yes" : "no");
    }

    /** op "week": the keyed item with this week's days, each marked when its dates hold it. */
    private JsonElement week(JsonObject route, JsonArray items, Map<String, String> params) {
        String field = route.get("field").getAsString();
        JsonObject item = held(items, keyOf(route, params));
        JsonObject answer = item == null ? new JsonObject() : item.deepCopy();
        JsonElement dates = answer.remove(field);
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        for (LocalDate date = today.with(DayOfWeek.MONDAY); days.size() < 7; date = date.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("day", date.format(DateTimeFormatter.ofPattern("MM.dd")));
            day.addProperty("is_today", date.equals(today));
            day.addProperty("is_sign", dates != null && dates.getAsJsonArray().contains(new JsonPrimitive(date.toString())));
            days.add(day);
        }
        answer.add(route.get("list").getAsString(), days);
        return answer;
    }

    /** op "daily": stamps today once on the keyed item and credits it the route's amount. */
    private JsonElement daily(JsonObject route, JsonArray items, Map<String, String> params) {
        Map<String, String> key = keyOf(route, params);
        JsonObject item = held(items, key);
        if (item == null) {
            item = new JsonObject();
            for (Map.Entry<String, String> e : key.entrySet()) item.addProperty(e.getKey(), e.getValue());
            items.add(item);
        }
        String field = route.get("field").getAsString();
        String credit = route.get("credit").getAsString();
        if (!item.has(field)) item.add(field, new JsonArray());
        JsonArray dates = item.getAsJsonArray(field);
        JsonPrimitive today = new JsonPrimitive(LocalDate.now().toString());
        if (dates.contains(today)) throw new Refusal(1001, route.get("msg").getAsString());
        dates.add(today);
        BigDecimal amount = new BigDecimal(route.get("amount").getAsString());
        BigDecimal balance = item.has(credit) ? new BigDecimal(item.get(credit).getAsString()) : BigDecimal.ZERO;
        item.addProperty(credit, balance.add(amount).toPlainString());
        JsonObject names = route.getAsJsonObject("answer");
        JsonObject answer = new JsonObject();
        answer.addProperty(names.get("amount").getAsString(), amount.toPlainString());
        answer.addProperty(names.get("count").getAsString(), String.valueOf(dates.size()));
        return answer;
    }

    private boolean signedIn(String uid) {
        for (JsonElement user : collection("users")) {
            JsonObject item = user.getAsJsonObject();
            if (item.get("uid").getAsString().equals(uid) && !"closed".equals(string(item, "session"))) return true;
        }
        return false;
    }

    private static String string(JsonObject item, String field) {
        return item.has(field) ? item.get(field).getAsString() : null;
    }

    /** The route's "key" parameters, by name. */
    private static Map<String, String> keyOf(JsonObject route, Map<String, String> params) {
        Map<String, String> key = new LinkedHashMap<>();
        for (JsonElement k : route.getAsJsonArray("key")) key.put(k.getAsString(), params.get(k.getAsString()));
        return key;
    }

    /** The first item that holds the fields (each present with that value), or null. */
    private static JsonObject held(JsonArray items, Map<String, String> fields) {
        for (JsonElement e : items) if (holds(e.getAsJsonObject(), fields)) return e.getAsJsonObject();
        return null;
    }

    private static boolean holds(JsonObject item, Map<String, String> fields) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            JsonElement v = item.get(e.getKey());
            if (e.getValue() == null || v == null || !v.isJsonPrimitive() || !v.getAsString().equals(e.getValue())) return false;
        }
        return true;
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
