/*
 * Stand-in for the app's backend (api.example, api.shop.example, goldapi.example and the other hosts
 * that the code calls). It is not the real service: a small HTTP server on 127.0.0.1 (the JDK's
 * HttpServer and Gson) that the app reaches through the JVM's proxy settings (http.proxyHost,
 * http.proxyPort), so that the URLs in the code stay as written. Each route of seed.json (and of
 * the files that its "include" names, one for each part of the app; a collection that two of them
 * seed holds the items of both) reads or writes one collection of their data; replies come in
 * the envelope that the app's callbacks parse: {"code":0,"msg":"请求成功","data":...}.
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
 *   find   as list, also by "when" {field: [values]}, "contains" {param: [fields holding its text]},
 *          "among" {param: {sent: [values]}}, "join" {field: {"of", "on": key}}; "first": one item.
 *   act    the "key" items go through the first of "cases" whose "if" {param: [values]} and "when"
 *          hold: "spend" (a price off an account, else "short"), "set", "record" (add or update
 *          elsewhere), "remove", "answer"; else "refuse". Values: "$param", "@field", "#" (a new
 *          number), {"$param": {sent: value}}, {"+" | "-" | "*" | "split": ...}.
 *   upload keeps the multipart file named "field" (served at its URL); answers a top-level "url".
 * A path with no route that ends in an image's extension (the seed's picture URLs) gets
 * placeholder.png, one plain image for all of them (or the upload kept at that path).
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private final JsonObject routes;
    private final JsonObject data;
    private final HttpServer http;
    private int nextId = 1000;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private byte[] requestBody;
    private String requestType;

    public StubServer(int port) throws IOException {
        JsonObject seed = read("seed.json");
        routes = seed.getAsJsonObject("routes");
        data = seed.getAsJsonObject("data");
        for (JsonElement part : seed.getAsJsonArray("include")) {
            JsonObject more = read(part.getAsString());
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("routes").entrySet()) routes.add(e.getKey(), e.getValue());
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject("data").entrySet()) {
                if (data.has(e.getKey()) && e.getValue().isJsonArray()) data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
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
            byte[] image = uploads.containsKey(path) ? uploads.get(path) : readAll(StubServer.class.getResourceAsStream("placeholder.png"));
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
                requestBody = body;
                requestType = type;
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
        if (op.equals("find")) { find(route, items, params, reply); return; }
        if (op.equals("act")) { act(route, params, reply); return; }
        if (op.equals("upload")) { upload(route, items, reply); return; }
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

    private void find(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        JsonObject contains = route.has("contains") ? route.getAsJsonObject("contains") : new JsonObject();
        JsonObject among = route.has("among") ? route.getAsJsonObject("among") : new JsonObject();
        Map<String, String> plain = new LinkedHashMap<>(params);
        plain.keySet().removeAll(contains.keySet());
        for (Map.Entry<String, JsonElement> a : among.entrySet()) {
            if (a.getValue().getAsJsonObject().has(String.valueOf(params.get(a.getKey())))) plain.remove(a.getKey());
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            boolean hit = matches(item, plain) && holds(item, route.getAsJsonObject("when"));
            for (Map.Entry<String, JsonElement> c : contains.entrySet()) {
                String text = params.get(c.getKey());
                boolean any = text == null;
                for (JsonElement field : c.getValue().getAsJsonArray()) {
                    JsonElement v = item.get(field.getAsString());
                    any |= v != null && v.isJsonPrimitive() && v.getAsString().contains(text);
                }
                hit &= any;
            }
            for (Map.Entry<String, JsonElement> a : among.entrySet()) {
                JsonElement values = a.getValue().getAsJsonObject().get(String.valueOf(params.get(a.getKey())));
                if (values != null) hit &= oneOf(item.get(a.getKey()), values.getAsJsonArray());
            }
            if (!hit) continue;
            JsonObject copy = item.deepCopy();
            if (route.has("join")) {
                for (Map.Entry<String, JsonElement> j : route.getAsJsonObject("join").entrySet()) {
                    JsonObject join = j.getValue().getAsJsonObject();
                    JsonArray more = new JsonArray();
                    for (JsonElement other : collection(join.get("of").getAsString())) {
                        if (keyed(other.getAsJsonObject(), join.getAsJsonObject("on"), item, params)) more.add(other);
                    }
                    copy.add(j.getKey(), more);
                }
            }
            found.add(copy);
        }
        JsonElement result = !route.has("first") ? page(found, params) : found.size() > 0 ? found.get(0) : JsonNull.INSTANCE;
        if (route.has("wrap")) {
            JsonObject map = new JsonObject();
            map.add(route.get("wrap").getAsString(), result);
            result = map;
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", result);
    }

    private void act(JsonObject route, Map<String, String> params, JsonObject reply) {
        JsonArray cases = route.has("cases") ? route.getAsJsonArray("cases") : new JsonArray();
        if (cases.size() == 0) cases.add(route);
        for (JsonElement c : cases) {
            JsonObject step = c.getAsJsonObject();
            JsonArray items = collection((step.has("of") ? step : route).get("of").getAsString());
            JsonObject key = (step.has("key") ? step : route).getAsJsonObject("key");
            boolean sent = true;
            if (step.has("if")) {
                for (Map.Entry<String, JsonElement> p : step.getAsJsonObject("if").entrySet()) {
                    sent &= oneOf(params.containsKey(p.getKey()) ? new JsonPrimitive(params.get(p.getKey())) : null, p.getValue().getAsJsonArray());
                }
            }
            List<JsonObject> hit = new ArrayList<>();
            for (JsonElement e : items) {
                if (sent && keyed(e.getAsJsonObject(), key, null, params) && holds(e.getAsJsonObject(), step.getAsJsonObject("when"))) hit.add(e.getAsJsonObject());
            }
            if (hit.isEmpty()) continue;
            if (step.has("spend")) {
                JsonObject spend = step.getAsJsonObject("spend");
                String field = spend.get("field").getAsString();
                JsonObject account = null;
                for (JsonElement e : collection(spend.get("of").getAsString())) {
                    if (account == null && keyed(e.getAsJsonObject(), spend.getAsJsonObject("key"), null, params)) account = e.getAsJsonObject();
                }
                double price = number(value(spend.get("price"), hit.get(0), params));
                double balance = account == null ? 0 : number(account.get(field));
                if (account == null || balance < price) {
                    reply.add("code", spend.getAsJsonObject("short").get("code"));
                    reply.add("msg", spend.getAsJsonObject("short").get("msg"));
                    return;
                }
                account.add(field, numeral(balance - price));
            }
            for (JsonObject item : hit) {
                Map<String, JsonElement> changes = new LinkedHashMap<>();
                if (step.has("set")) {
                    for (Map.Entry<String, JsonElement> s : step.getAsJsonObject("set").entrySet()) changes.put(s.getKey(), value(s.getValue(), item, params));
                }
                for (JsonElement r : step.has("record") ? step.getAsJsonArray("record") : new JsonArray()) record(r.getAsJsonObject(), item, params);
                for (Map.Entry<String, JsonElement> s : changes.entrySet()) item.add(s.getKey(), s.getValue());
                if (step.has("remove")) items.remove(item);
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "请求成功");
            reply.add("data", step.has("answer") ? value(step.get("answer"), hit.get(0), params) : JsonNull.INSTANCE);
            return;
        }
        JsonObject refuse = route.has("refuse") ? route.getAsJsonObject("refuse") : new JsonObject();
        reply.addProperty("code", refuse.has("code") ? refuse.get("code").getAsInt() : 1);
        reply.addProperty("msg", refuse.has("msg") ? refuse.get("msg").getAsString() : "操作失败");
    }

    /** Adds the record's item to its collection, or updates the item there with the same "key" fields. */
    private void record(JsonObject record, JsonObject item, Map<String, String> params) {
        JsonArray into = collection(record.get("of").getAsString());
        int times = record.has("times") ? (int) number(value(record.get("times"), item, params)) : 1;
        for (int i = 0; i < times; i++) {
            JsonObject made = value(record.get("item"), item, params).getAsJsonObject();
            JsonObject same = null;
            for (JsonElement e : into) {
                boolean all = record.has("key");
                for (JsonElement k : record.has("key") ? record.getAsJsonArray("key") : new JsonArray()) {
                    all &= equal(e.getAsJsonObject().get(k.getAsString()), made.get(k.getAsString()));
                }
                if (all && same == null) same = e.getAsJsonObject();
            }
            if (same == null) {
                if (!made.has("id")) made.addProperty("id", String.valueOf(nextId++));
                into.add(made);
            } else {
                for (Map.Entry<String, JsonElement> f : made.entrySet()) same.add(f.getKey(), f.getValue());
            }
        }
    }

    /** A value of a route's template, for the item (may be null) and the request's parameters. */
    private JsonElement value(JsonElement template, JsonObject item, Map<String, String> params) {
        if (template.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : template.getAsJsonArray()) out.add(value(e, item, params));
            return out;
        }
        if (template.isJsonObject()) {
            JsonObject t = template.getAsJsonObject();
            for (String op : new String[]{"+", "-", "*"}) {
                if (t.size() == 1 && t.has(op)) {
                    double a = number(value(t.getAsJsonArray(op).get(0), item, params));
                    double b = number(value(t.getAsJsonArray(op).get(1), item, params));
                    return numeral(op.equals("+") ? a + b : op.equals("-") ? a - b : a * b);
                }
            }
            if (t.size() == 1 && t.has("split")) {
                JsonArray out = new JsonArray();
                JsonElement text = value(t.get("split"), item, params);
                if (!text.isJsonNull()) for (String s : text.getAsString().split(",")) if (!s.isEmpty()) out.add(s);
                return out;
            }
            String first = t.size() == 1 ? t.keySet().iterator().next() : "";
            if (first.startsWith("$") && t.get(first).isJsonObject()) {
                JsonElement chosen = t.getAsJsonObject(first).get(String.valueOf(params.get(first.substring(1))));
                return chosen == null ? JsonNull.INSTANCE : value(chosen, item, params);
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.entrySet()) out.add(e.getKey(), value(e.getValue(), item, params));
            return out;
        }
        if (!template.isJsonPrimitive() || !template.getAsJsonPrimitive().isString()) return template;
        String s = template.getAsString();
        if (s.equals("#")) return new JsonPrimitive(nextId++);
        if (s.startsWith("$") && s.length() > 1) {
            String p = params.get(s.substring(1));
            return p == null ? JsonNull.INSTANCE : new JsonPrimitive(p);
        }
        if (s.startsWith("@") && s.length() > 1) {
            JsonElement v = item == null ? null : item.get(s.substring(1));
            return v == null ? JsonNull.INSTANCE : v;
        }
        return template;
    }

    /** Each field of the key has the value that the key gives it (a missing value: an empty field). */
    private boolean keyed(JsonObject item, JsonObject key, JsonObject from, Map<String, String> params) {
        if (key == null) return true;
        for (Map.Entry<String, JsonElement> k : key.entrySet()) {
            if (!equal(item.get(k.getKey()), value(k.getValue(), from, params))) return false;
        }
        return true;
    }

    /** Each field named in "when" has one of the values listed for it. */
    private static boolean holds(JsonObject item, JsonObject when) {
        if (when == null) return true;
        for (Map.Entry<String, JsonElement> w : when.entrySet()) {
            if (!oneOf(item.get(w.getKey()), w.getValue().getAsJsonArray())) return false;
        }
        return true;
    }

    private static boolean oneOf(JsonElement v, JsonArray values) {
        for (JsonElement one : values) if (equal(v, one)) return true;
        return false;
    }

    /** Equal as text, or as numbers where both are numbers; a missing value equals only an empty one. */
    private static boolean equal(JsonElement a, JsonElement b) {
        String x = a == null || a.isJsonNull() ? "" : a.isJsonPrimitive() ? a.getAsString() : a.toString();
        String y = b == null || b.isJsonNull() ? "" : b.isJsonPrimitive() ? b.getAsString() : b.toString();
        if (x.equals(y)) return true;
        try {
            return Double.parseDouble(x) == Double.parseDouble(y);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static double number(JsonElement v) {
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : Double.parseDouble(v.getAsString());
    }

    private static JsonPrimitive numeral(double d) {
        return d == Math.rint(d) ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    private void upload(JsonObject route, JsonArray items, JsonObject reply) {
        String type = requestType == null ? "" : requestType;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(requestBody, StandardCharsets.ISO_8859_1);
        JsonObject item = new JsonObject();
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find()) continue;
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, head));
            if (name.group(1).equals(route.get("field").getAsString()) && file.find()) {
                String path = "/upload/" + (nextId++) + (file.group(1) == null ? "" : file.group(1));
                uploads.put(path, content);
                item.addProperty("url", "http://img.example" + path);
            } else {
                item.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        if (!item.has("url")) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "没有上传文件");
            return;
        }
        item.addProperty("id", String.valueOf(nextId++));
        items.add(item);
        reply.addProperty("code", 0);
        reply.addProperty("msg", "上传成功");
        reply.add("url", item.get("url"));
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
