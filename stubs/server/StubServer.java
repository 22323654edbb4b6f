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
 *   by     picks a sub-route of "routes" by the value of the parameter "param" ("" when it is
 *          absent, "*" for any other value); the parameter is dropped unless "*" picked the
 *          sub-route, and the sub-route's "params" are added to the request.
 *   search as list, but each parameter named in "contains": {param: field} matches the items whose
 *          field contains its text.
 *   save   stores the parameters as an item: the item whose "key" fields equal the parameters'
 *          is updated, else (unless "add" is false) a new one gets the next id under "id" and the
 *          fields of "ids". "as": {param: field} renames (a dotted field nests), JSON text is
 *          stored as JSON, "join" adds fields; "sole": {field: value} gives the user's other items
 *          that value where they share the saved item's; "reply" is one field or {key: field}.
 *   remove deletes the user's items whose field in "ids": {param: field} is among the
 *          parameter's comma-separated values; answers how many went.
 *   check  the first item that matches (its "reply", as for save); none answers the route's
 *          "code" and "msg".
 *   sum    for the items picked as remove picks them, answers each of "sums": {key: field} summed,
 *          each times the item's "times" field.
 *   order  makes an order (a copy of the line, "as" renaming its fields) for each line of "lines"
 *          (the user's items of "lines.of" whose "field" is among the parameter's values; "count"
 *          is the line's field or a parameter), all with one orderNo: buyNum, price ("price" times
 *          the count); when the "use" parameters hold, the user's "balance" field pays the "gold"
 *          part (as far as it reaches, or exactly the "take" parameter; more than the balance is
 *          refused) as payGold, and money is the rest; orderStatus 0, creatTime, msg, and from the
 *          user's "address" item address {province, city, area, addr}, userName and phone.
 *          "lines.remove" takes the lines away; "log" records the coins spent; answers "reply".
 *   pay    settles the items whose "key": {param: field} match when their "money" sums to 0 (sets
 *          "status"), answering payType "0"; else payType "1" with the payment's data.
 *   redeem the item matching the parameters (e.g. a card) is used up: its "value" goes to the
 *          user's "into" field and "log" records it; no match answers "code" and "msg".
 * "join": {field: {"of", "match": {otherField: field}, "take"}} puts under field the first item
 * of "of" whose fields equal this item's (or else the request's) fields named in "match" (or only
 * its "take" field; field "*" copies the fields this item lacks); list and one take it too.
 * "log": {"of", "type", "title"} adds {uid, type, billTile, mgQuota, updateTime} to "of".
 * A route with "bare": true answers its data alone, without the envelope ("" for none).
 * A part file may add items to a collection that another part's data already holds. A route
 * named host + path (e.g. "sellapi.example/sell-api/...") serves that host alone, before a route
 * named by the path.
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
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
        String hostPath = ex.getRequestHeaders().getFirst("Host") + path;
        JsonObject route = routes.has(hostPath) ? routes.getAsJsonObject(hostPath) : routes.has(path) ? routes.getAsJsonObject(path) : null;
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
        JsonElement answer = reply.has("bare") ? reply.get("data") : reply;
        byte[] out = (answer == null || answer.isJsonNull() ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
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
        String op = route.get("op").getAsString();
        if (op.equals("by")) {
            by(route, params, reply);
            return;
        }
        JsonArray items = collection(route.get("of").getAsString());
        JsonElement result;
        if (op.equals("search")) result = search(route, items, params);
        else if (op.equals("save")) result = save(route, items, params, reply);
        else if (op.equals("remove")) result = remove(route, items, params);
        else if (op.equals("check")) result = check(route, items, params, reply);
        else if (op.equals("sum")) result = sum(route, items, params);
        else if (op.equals("order")) result = order(route, items, params, reply);
        else if (op.equals("pay")) result = pay(route, items, params);
        else if (op.equals("redeem")) result = redeem(route, items, params, reply);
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
                    for (JsonElement f : route.getAsJsonArray("fields")) picked.add(f.getAsString(), result.getAsJsonObject().get(f.getAsString()));
                    result = picked;
                }
            } else {
                result = page(found, params);
            }
            if (route.has("join")) result = joined(result, route, params);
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
        if (reply.has("code")) return;
        reply.addProperty("code", 0);
        reply.addProperty("msg", "请求成功");
        reply.add("data", result);
        if (route.has("bare")) reply.addProperty("bare", true);
    }

    private void by(JsonObject route, Map<String, String> params, JsonObject reply) {
        String name = route.get("param").getAsString();
        String value = params.containsKey(name) ? params.get(name) : "";
        JsonObject routes = route.getAsJsonObject("routes");
        Map<String, String> sent = new LinkedHashMap<>(params);
        JsonObject sub = routes.has(value) ? routes.getAsJsonObject(value) : null;
        if (sub == null && !value.isEmpty() && routes.has("*")) sub = routes.getAsJsonObject("*");
        else sent.remove(name);
        if (sub == null) {
            reply.addProperty("code", 404);
            reply.addProperty("msg", "no such " + name + ": " + value);
            return;
        }
        if (sub.has("params")) for (Map.Entry<String, JsonElement> e : sub.getAsJsonObject("params").entrySet()) sent.put(e.getKey(), e.getValue().getAsString());
        answer(sub, sent, reply);
    }

    private JsonArray search(JsonObject route, JsonArray items, Map<String, String> params) {
        Map<String, String> rest = new LinkedHashMap<>(params);
        JsonObject contains = route.getAsJsonObject("contains");
        for (String param : contains.keySet()) rest.remove(param);
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            boolean hit = matches(item, rest);
            for (String param : contains.keySet()) {
                JsonElement v = item.get(contains.get(param).getAsString());
                if (params.containsKey(param) && (v == null || !v.getAsString().contains(params.get(param)))) hit = false;
            }
            if (hit) found.add(item);
        }
        return page(found, params);
    }

    private JsonElement save(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        JsonObject given = new JsonObject();
        JsonObject as = route.has("as") ? route.getAsJsonObject("as") : new JsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            String field = as.has(p.getKey()) ? as.get(p.getKey()).getAsString() : p.getKey();
            JsonElement value = new JsonPrimitive(p.getValue());
            if (p.getValue().startsWith("{") || p.getValue().startsWith("[")) value = JsonParser.parseString(p.getValue());
            JsonObject into = given;
            for (int dot; (dot = field.indexOf('.')) > 0; field = field.substring(dot + 1)) {
                String outer = field.substring(0, dot);
                if (!into.has(outer)) into.add(outer, new JsonObject());
                into = into.getAsJsonObject(outer);
            }
            into.add(field, value);
        }
        JsonObject item = null;
        for (JsonElement e : items) {
            boolean same = true;
            for (JsonElement k : route.getAsJsonArray("key")) same &= Objects.equals(text(e.getAsJsonObject(), k.getAsString()), text(given, k.getAsString()));
            if (same) item = e.getAsJsonObject();
        }
        if (item == null) {
            if (route.has("add") && !route.get("add").getAsBoolean()) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", "没有这一项");
                return null;
            }
            item = new JsonObject();
            String id = String.valueOf(nextId++);
            item.addProperty("id", id);
            if (route.has("ids")) for (JsonElement f : route.getAsJsonArray("ids")) item.addProperty(f.getAsString(), id);
            items.add(item);
        }
        merge(item, given);
        if (route.has("join")) merge(item, joined(item, route, params).getAsJsonObject());
        if (route.has("sole")) {
            for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("sole").entrySet()) {
                for (JsonElement e : items) {
                    JsonObject other = e.getAsJsonObject();
                    if (other != item && Objects.equals(text(other, "uid"), text(item, "uid"))
                            && Objects.equals(text(other, f.getKey()), text(item, f.getKey()))) other.add(f.getKey(), f.getValue());
                }
            }
        }
        return replied(route, item);
    }

    /** Copies the fields of from into item, merging nested objects. */
    private static void merge(JsonObject item, JsonObject from) {
        for (Map.Entry<String, JsonElement> f : from.entrySet()) {
            if (f.getValue().isJsonObject() && item.has(f.getKey()) && item.get(f.getKey()).isJsonObject()) merge(item.getAsJsonObject(f.getKey()), f.getValue().getAsJsonObject());
            else item.add(f.getKey(), f.getValue().deepCopy());
        }
    }

    private static JsonElement replied(JsonObject route, JsonObject item) {
        if (!route.has("reply")) return item;
        if (route.get("reply").isJsonPrimitive()) return item.get(route.get("reply").getAsString());
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("reply").entrySet()) out.add(f.getKey(), item.get(f.getValue().getAsString()));
        return out;
    }

    /** The user's items whose field in route "ids": {param: field} is among the parameter's comma-separated values. */
    private static List<JsonObject> picked(JsonObject route, JsonArray items, Map<String, String> params) {
        Map.Entry<String, JsonElement> ids = route.getAsJsonObject("ids").entrySet().iterator().next();
        List<String> values = Arrays.asList(String.valueOf(params.get(ids.getKey())).split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (values.contains(text(item, ids.getValue().getAsString())) && Objects.equals(text(item, "uid"), params.get("uid"))) found.add(item);
        }
        return found;
    }

    private JsonElement remove(JsonObject route, JsonArray items, Map<String, String> params) {
        List<JsonObject> gone = picked(route, items, params);
        for (JsonObject item : gone) items.remove(item);
        return new JsonPrimitive(String.valueOf(gone.size()));
    }

    private JsonElement check(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        for (JsonElement e : items) {
            if (matches(e.getAsJsonObject(), params)) return replied(route, e.getAsJsonObject());
        }
        reply.addProperty("code", route.get("code").getAsInt());
        reply.addProperty("msg", route.get("msg").getAsString());
        return null;
    }

    private JsonElement sum(JsonObject route, JsonArray items, Map<String, String> params) {
        JsonObject sums = new JsonObject();
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("sums").entrySet()) {
            double total = 0;
            for (JsonObject item : picked(route, items, params)) total += number(item, f.getValue().getAsString()) * number(item, route.get("times").getAsString());
            sums.add(f.getKey(), amount(total));
        }
        return sums;
    }

    private JsonElement order(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        JsonObject lines = route.getAsJsonObject("lines");
        List<String> values = Arrays.asList(String.valueOf(params.get(lines.get("param").getAsString())).split(","));
        JsonArray from = collection(lines.get("of").getAsString());
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : from) {
            JsonObject line = e.getAsJsonObject();
            if (values.contains(text(line, lines.get("field").getAsString())) && (!line.has("uid") || Objects.equals(text(line, "uid"), params.get("uid")))) chosen.add(line);
        }
        JsonObject user = null;
        for (JsonElement e : collection("users")) if (Objects.equals(text(e.getAsJsonObject(), "uid"), params.get("uid"))) user = e.getAsJsonObject();
        JsonObject address = null;
        JsonObject where = route.getAsJsonObject("address");
        for (JsonElement e : collection(where.get("of").getAsString())) {
            JsonObject a = e.getAsJsonObject();
            if (Objects.equals(text(a, "id"), params.get(where.get("param").getAsString())) && Objects.equals(text(a, "uid"), params.get("uid"))) address = a;
        }
        String field = route.get("balance").getAsString();
        double balance = number(user, field);
        double most = 0;
        for (JsonObject line : chosen) most += number(line, route.get("gold").getAsString()) * count(line, lines, params);
        boolean use = true;
        for (Map.Entry<String, JsonElement> u : route.getAsJsonObject("use").entrySet()) use &= u.getValue().getAsString().equals(params.get(u.getKey()));
        double gold = !use ? 0 : route.has("take") && params.containsKey(route.get("take").getAsString())
                ? Double.parseDouble(params.get(route.get("take").getAsString())) : Math.min(balance, most);
        String refused = chosen.isEmpty() ? "商品不存在" : address == null ? "收货地址不存在" : gold > balance ? "余额不足" : gold > most ? "抵扣超出商品可抵金额" : null;
        if (refused != null) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", refused);
            return null;
        }
        user.add(field, amount(balance - gold));
        if (gold > 0) log(route, params, -gold);
        String orderNo = "MB" + System.currentTimeMillis() + nextId;
        JsonObject first = null;
        double left = gold;
        for (JsonObject line : chosen) {
            JsonObject item = line.deepCopy();
            if (route.has("as")) for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("as").entrySet()) item.add(f.getValue().getAsString(), item.remove(f.getKey()));
            double n = count(line, lines, params);
            double price = number(line, route.get("price").getAsString()) * n;
            double paid = Math.min(left, number(line, route.get("gold").getAsString()) * n);
            left -= paid;
            JsonObject map = new JsonObject();
            for (String f : new String[]{"province", "city", "area"}) map.add(f, address.getAsJsonObject("area").get(f));
            map.add("addr", address.get("addr"));
            item.addProperty("id", String.valueOf(nextId++));
            item.addProperty("orderId", item.get("id").getAsString());
            item.addProperty("orderNo", orderNo);
            item.addProperty("uid", params.get("uid"));
            item.add("buyNum", amount(n));
            item.add("price", amount(price));
            item.addProperty("payGold", amount(paid).getAsString());
            item.add("money", amount(price - paid));
            item.addProperty("orderStatus", 0);
            item.addProperty("creatTime", now());
            item.add("address", map);
            item.add("userName", address.get("contacts"));
            item.add("phone", address.get("tel"));
            item.addProperty("msg", params.get("msg"));
            if (route.has("join")) merge(item, joined(item, route, params).getAsJsonObject());
            items.add(item);
            if (first == null) first = item;
        }
        if (lines.has("remove")) for (JsonObject line : chosen) from.remove(line);
        return replied(route, first);
    }

    private static double count(JsonObject line, JsonObject lines, Map<String, String> params) {
        String field = lines.get("count").getAsString();
        return line.has(field) ? number(line, field) : Double.parseDouble(params.get(field));
    }

    private JsonElement pay(JsonObject route, JsonArray items, Map<String, String> params) {
        Map<String, String> key = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> k : route.getAsJsonObject("key").entrySet()) key.put(k.getValue().getAsString(), params.get(k.getKey()));
        key.put("uid", params.get("uid"));
        double due = 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            if (!matches(e.getAsJsonObject(), key)) continue;
            found.add(e.getAsJsonObject());
            due += number(e.getAsJsonObject(), route.get("money").getAsString());
        }
        JsonObject out = new JsonObject();
        if (!found.isEmpty() && due < 0.005) {
            for (JsonObject item : found) merge(item, route.getAsJsonObject("status"));
            out.addProperty("payType", "0");
        } else {
            out.addProperty("payType", "1");
            out.addProperty("payData", "out_trade_no=" + key.values().iterator().next() + "&total_amount=" + params.get("money"));
        }
        return out;
    }

    private JsonElement redeem(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        for (JsonElement e : items) {
            if (!matches(e.getAsJsonObject(), params)) continue;
            double value = number(e.getAsJsonObject(), route.get("value").getAsString());
            JsonObject into = route.getAsJsonObject("into");
            for (JsonElement u : collection(into.get("of").getAsString())) {
                JsonObject user = u.getAsJsonObject();
                if (Objects.equals(text(user, "uid"), params.get("uid"))) user.add(into.get("field").getAsString(), amount(number(user, into.get("field").getAsString()) + value));
            }
            items.remove(e);
            log(route, params, value);
            return amount(value);
        }
        reply.addProperty("code", route.get("code").getAsInt());
        reply.addProperty("msg", route.get("msg").getAsString());
        return null;
    }

    private void log(JsonObject route, Map<String, String> params, double amount) {
        JsonObject log = route.getAsJsonObject("log");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(nextId++));
        entry.addProperty("uid", params.get("uid"));
        entry.add("type", log.get("type"));
        entry.add("billTile", log.get("title"));
        entry.addProperty("mgQuota", (amount > 0 ? "+" : "") + amount(amount).getAsString());
        entry.addProperty("updateTime", now());
        collection(log.get("of").getAsString()).add(entry);
    }

    /** The item (or each item of an array) with the route's "join" fields added. */
    private JsonElement joined(JsonElement result, JsonObject route, Map<String, String> params) {
        if (result == null || result.isJsonNull()) return result;
        if (result.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : result.getAsJsonArray()) out.add(joined(e, route, params));
            return out;
        }
        JsonObject item = result.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> j : route.getAsJsonObject("join").entrySet()) {
            JsonObject join = j.getValue().getAsJsonObject();
            for (JsonElement e : collection(join.get("of").getAsString())) {
                boolean same = true;
                for (Map.Entry<String, JsonElement> m : join.getAsJsonObject("match").entrySet()) {
                    String mine = m.getValue().getAsString();
                    String value = item.has(mine) ? item.get(mine).getAsString() : params.get(mine);
                    same &= value != null && value.equals(text(e.getAsJsonObject(), m.getKey()));
                }
                if (!same) continue;
                JsonObject other = e.getAsJsonObject();
                if (j.getKey().equals("*")) {
                    for (Map.Entry<String, JsonElement> f : other.entrySet()) if (!item.has(f.getKey())) item.add(f.getKey(), f.getValue().deepCopy());
                } else {
                    item.add(j.getKey(), join.has("take") ? other.get(join.get("take").getAsString()) : other.deepCopy());
                }
                break;
            }
        }
        return item;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(JsonObject item, String field) {
        JsonElement v = item.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static double number(JsonObject item, String field) {
        JsonElement v = item == null ? null : item.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsDouble();
    }

    /** A sum of money or coins, whole numbers without a fraction (the app reads some as integers). */
    private static JsonPrimitive amount(double value) {
        double cents = Math.round(value * 100) / 100.0;
        return cents == Math.rint(cents) ? new JsonPrimitive((long) cents) : new JsonPrimitive(cents);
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
