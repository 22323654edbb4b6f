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
 *   tally  as list with "wrap", paged by "limit" when the request sends none; a parameter whose
 *          value "all" names ({"type": "0"}) selects every item; beside the page, "count": {"n":
 *          {field: value}} counts the matching items that have those values, "sum": {"s": field}
 *          adds up that field over them.
 *   delete deletes the matching items whose field is among the comma-separated values of the
 *          route's "key" parameter ("key" {field: param}: that field, of that param); answers
 *          {"count": n} (with "answer", n alone).
 *   query  as list, also kept by "where" {field: value}, "text" {param: [fields]} (a field contains
 *          it) and "flag" {param: field} (param true: field above 0); ordered by the "sort" param
 *          "<key>_asc|_des" ("by" maps key to field; a bare asc/desc orders by "order"; "sorted" is
 *          the order when none is sent); "rows"
 *          makes each item an array of fields (or one field), "count" adds the total, "bare" drops
 *          the envelope.
 *   look   the first item whose fields "on" {field: param} equal the params (code 1 if none), with
 *          "link" fields taken from another collection (0 if none), "log" (as copy) and "take" one
 *          field.
 *   copy   adds a new item with an "id" made from the "from" item matched by "on": its "fields"
 *          {new: source}, the "keep" params, the "time"; drops older items with equal "unique"
 *          fields.
 *   mark   the matching items that also match "where" get the route's "set" fields; none: code 1.
 *   ref    answers the item that the signed-in user's "field" names (by "key"); a request with the
 *          "param" parameter first sets that field, once, to an item that exists ("fields" as for
 *          one).
 *   settle the item whose id is the "key" parameter, still open, pays its "amount" from the item
 *          of "in" whose uid its "from" field names to the one that its "to" field names (the
 *          other way for items matching "reverse"), in that collection's "field", when the
 *          "accept" parameter is "1"; a short balance is refused; the item gets "state" "1" (paid)
 *          or "2" (declined).
 *          tally, delete and mark match a parameter to the item field that "as" maps it to.
 *   by     picks a sub-route of "routes" by the value of the parameter "param" ("" when it is
 *          absent, "*" for any other value); the parameter is dropped unless "*" picked the
 *          sub-route, and the sub-route's "params" are added to the request.
 *   upsert stores the parameters as an item: the item whose "key" fields equal the parameters'
 *          is updated, else (unless "add" is false) a new one gets the next id under "id" and the
 *          fields of "ids". "as": {param: field} renames (a dotted field nests), JSON text is
 *          stored as JSON, "attach" adds fields; "sole": {field: value} gives the user's other
 *          items that value where they share the saved item's; "reply" is one field or {key: field}.
 *   check  the first item that matches (its "reply", as for upsert); none answers the route's
 *          "code" and "msg".
 *   total  for the user's items whose field in "ids": {param: field} is among the parameter's
 *          comma-separated values, answers each of "sums": {key: field} summed, each times the
 *          item's "times" field.
 *   checkout makes an order (a copy of the line, "as" renaming its fields) for each line of
 *          "lines" (the user's items of "lines.of" whose "field" is among the parameter's values;
 *          "count" is the line's field or a parameter), all with one orderNo: buyNum, price
 *          ("price" times the count); when the "use" parameters hold, the user's "balance" field
 *          pays the "gold" part (as far as it reaches, or exactly the "take" parameter; more than
 *          the balance is refused) as payGold, and money is the rest; orderStatus 0, creatTime,
 *          msg, and from the user's "address" item address {province, city, area, addr}, userName
 *          and phone. "lines.remove" takes the lines away; "log" records the coins spent; answers
 *          "reply".
 *   pay    settles the items whose "key": {param: field} match when their "money" sums to 0 (sets
 *          "status"), answering payType "0"; else payType "1" with the payment's data.
 *   recharge the item matching the parameters (e.g. a card) is used up: its "value" goes to the
 *          user's "into" field and "log" records it; no match answers "code" and "msg".
 *          "attach": {field: {"of", "match": {otherField: field}, "take"}} puts under field the
 *          first item of "of" whose fields equal this item's (or else the request's) fields named
 *          in "match" (or only its "take" field; field "*" copies the fields this item lacks);
 *          list and one take it too. "log": {"of", "type", "title"} adds {uid, type, billTile,
 *          mgQuota, updateTime} to "of".
 *   find   as list, also by "when" {field: [values]}, "contains" {param: [fields holding its text]},
 *          "among" {param: {sent: [values]}}, "join" {field: {"of", "on": key}}; "first": one item.
 *   act    the "key" items go through the first of "cases" whose "if" {param: [values]}, "when" and
 *          "within" [a, b] (a at most b) hold: "spend" (a price off an account, else "short"), "set",
 *          "record" (add or update elsewhere; its "join" as for store), "remove", "answer", "draw"
 *          (see draw()); else "refuse". Values: "$param", "$now" (the time), "@field", "#" (a new
 *          number), {"$param": {sent: value}}, {"+" | "-" | "*" | "split": ...}, {"join": [values],
 *          "by": text, "drop": text} (the values' texts, a list's each, joined by "by", "drop" cut
 *          out of each).
 *   upload keeps the multipart file named "field" (served at its URL); answers a top-level "url".
 *   issue  keeps a fresh random code of "digits" digits under "field" for the "key" parameters
 *          (one item, replaced); answers the key alone (the code goes out by text message).
 *   exists answers the route's text "yes" when an item holds the "key" parameters, else "no".
 *   week   the item holding the "key" parameters, with this week's days (Monday first) under
 *          "list": {"day": "MM.dd", "is_today", "is_sign" when its dates array "field" has it}.
 *   daily  adds today to that item's "field" (refused with "msg" if there) and "amount" to its
 *          "credit" field; answers both under the names in "answer" ("amount", "count" of days).
 *   file   the bytes of the file in this folder that the route's "file" names (a download).
 *   remove the items holding the route's "key" parameters (without "key": matching the
 *          parameters) are deleted; answers how many.
 *   near   as list, nearest first from the point of the parameters "at" names ([lng, lat]), with
 *          each item's "distance" in metres.
 *   search as list, of the items whose field "in" contains the parameter "param".
 *   store  stores the parameters as a new first item, in place of one with the same "by" values,
 *          with the fields of "join"; answers its id.
 *   view   as one, a copy: "flag" {field, in, by} sets field to 1 when collection "in" has an item
 *          of the same "by" values (else 0); "log" {to, by, join, time} saves a signed-in view.
 *   addline adds the parameters as a line to the item of the "group" values (made when missing,
 *          id "groupId"), list "lines": the "same" line's "count" grows, else a line (id "lineId")
 *          with the fields of "join" ("group": into the item); answers the line's id.
 *   figures for each of "figures" {"a.b": {...}} (a dotted name nests), over the matching items
 *          whose fields are among its "when" {field: [values]} and whose "date" field falls "on"
 *          today, yesterday, month (this one) or last month: the "sum" of that field (two decimals),
 *          the "list" of that field's values, or else their count.
 *   redeem marks the first matching item without field "once" with it and adds its "amount" to
 *          the "to" {of, by, field} item of the same "by" value, "log" {to, fields, amount, time}.
 * A join {of, on, match, copy: {field: its field there}} (of store, view and addline) copies fields
 * from the item of collection "of" whose field "match" (else "on") has the parameter "on"'s value
 * ("each": a list of values).
 *   deduct the item matching the "key" parameters has its numeric "field" lowered by the parameter
 *          that "amount" names; a balance too short for it is refused (code 1, "msg").
 *   save   the first item matching the "key" parameters gets the other parameters, or they are
 *          stored as a new item (as add); returns the item.
 *   sum    the total of the "field" of the matching items.
 *   spend  takes the "amount" parameter (times "times", default 1) or the "price" {"of", "field"}
 *          item's field off the "field" balance of the first matching item (the account); a short
 *          balance is refused (code 1001). "gain" {field: field} adds the priced item's fields to
 *          the account's, and "log" keeps the request with the sum (negative "amount"), its time
 *          and the "entry" fields in that collection. Answers the balance left.
 *   buy    buys "count" (or "amount" / price) of the item whose fields equal the "item" map's
 *          params: takes count × "price" from the "payer" item's "balance" and count from the
 *          item's "stock" (raises "sold"), refusing a short balance with the "short" message;
 *          stores each "record" template first in its collection and answers the first record (or
 *          its "reply" field). A template value puts in "$param", "$item.field", "$cost",
 *          "$count", "$now" or "$id" (one new id a call).
 *   group  the matching items, grouped by their "per" field: each group has the "keep" fields
 *          ({name: field of its first item}), its items under "into" and the "sums". A list with
 *          "into" and "sums" gives each item the sums over its own "into" lines instead.
 *   order  makes an item of "of" from the lines of "from": those whose field ("pick": {parameter:
 *          field}) is among the parameter's comma-separated values (with "in", the lines that
 *          those items hold in that field), or else the items matching
 *          the parameters, "count" (a parameter) of each. It gets fresh "serial" numbers, the
 *          "set" fields, the parameters, its lines under "into", the "sums" and "embed"; with
 *          "gold" ({"when", "sum", "of", "field"}) the sum named is taken from the user's balance
 *          (when the parameters match "when"; else it is 0), and "pay" = "total" less it; "consume"
 *          removes the picked lines.
 *   split  for "amount" (a parameter) at the "rate" field of the item matching "key", the part
 *          paid from the user's "balance" {"of", "field"} (at most that balance) and the rest.
 * An item holds parameters when it has each such field with the parameter's value; with "key",
 * list and one select by those parameters alone. "fields" may be {"answer name": field}.
 * A JSON body's fields are parameters too (objects and arrays as their JSON text). An update with "in" updates
 * the lines held in that field of the items, the ones holding the "key" parameters.
 * Route options: "by" + "cases": the case named by that parameter's value is merged over the route;
 * "each": parameter runs the route once for each element of that JSON array parameter, with the
 * element's fields added to the parameters; "rename" {parameter: field} renames parameters before
 * anything else; "require": [{"of", "where": {field: param}, "msg", "code"}] refuses unless "of" has
 * an item holding those (and the fixed values of "is" {field: value}; "none": true refuses when it has one; "unless": param skips the check when
 * that parameter is sent; "min": {"a": "b"} also wants its number a >= number b; "streak": {field:
 * n} wants n days in a row, up to today or yesterday, among that field's dates); "set" {field:
 * value} is what add and update write instead of the parameters: a text, "$name" for that
 * parameter (the first sent of "$a|$b") or "$now" for the time (for order, written over it);
 * "say": answers this text as msg and data once the op has run; "where" {field: value} adds fixed parameters; "alias"
 * {parameter: {value: [field values]}} matches any of those values (a value not listed matches
 * all); "any" {parameter: value}: that value selects every item; "range" {field: [low, high]}: the
 * field lies between those parameters (an empty one is no bound); "enrich" {"of", "key", "as"} gives
 * each line (of list, group, order) the fields of the other collection's item with the same "key"
 * that it lacks, and the "as" copies {name: field}; "embed" {name: {"of", "key"}} puts that other
 * item under name; "with" [{"of", "key": template map, "fields": {name: field}}] adds to a list's
 * or one's (wrapped) result the fields of the first item of another collection whose fields equal
 * the filled-in key, $item being the result (none when no item does, empty strings for fields it
 * lacks); "lists" [parameters] stores those parameters split at commas; "drop" {param: [others]} drops the others when param is
 * sent; "missing" {code, msg} answers that error when nothing is found; "before" [routes] runs those routes first with the same
 * parameters (an error stops the request); "answer": field answers with that field of the result
 * (of its first item, for a list) alone.
 * A path with no route that ends in an image's extension (the seed's picture URLs) gets
 * placeholder.png, one plain image for all of them (or the upload kept at that path).
 * A collection named in several seed files holds the items of all of them. A route's "of" (copy's
 * "from") may list several collections: their items are read as one list. A route named host +
 * path (e.g. "sellapi.example/sell-api/...") serves that host alone, before a route named by the
 * path. A route with "bare": true answers its data alone, without the envelope ("" for none).
 * HTTPS calls (suggest.taobao.com, h5api.m.taobao.com) come through https.proxyHost/https.proxyPort
 * as CONNECT tunnels to a second port: the tunnel is served over TLS with the key of tls.p12 (made
 * for those hosts; this JVM trusts it through javax.net.ssl.trustStore) and its requests go on to
 * the HTTP server, so they meet the same routes.
 * A route with "session": true serves only a signed-in user: the "uid" parameter (the app's
 * session token) must be the uid of an item of "users" whose "session" is not "closed" (log out
 * closes it, sign-in sets it "open"); otherwise it answers code 1203, which the app reads as an
 * expired session.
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
import java.math.RoundingMode;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {

    private final JsonObject routes;
    private final JsonObject data;
    private final HttpServer http;
    private int nextId = 1000;
    private final Random random = new Random();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private byte[] requestBody;
    private String requestType;
    private final ServerSocket tunnels;
    private static final char[] TLS_PASSWORD = "stand-in".toCharArray();
    private static Path trustStore;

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

    /**
     * The TLS context of tls.p12's key; the key's file becomes this JVM's trust store. The file is
     * this JVM's own, written once: builds of other checkouts share the temporary folder.
     */
    private static synchronized SSLContext tls() throws Exception {
        if (trustStore == null) {
            trustStore = Files.createTempFile("stand-in-tls", ".p12");
            trustStore.toFile().deleteOnExit();
            Files.copy(StubServer.class.getResourceAsStream("tls.p12"), trustStore, StandardCopyOption.REPLACE_EXISTING);
        }
        Path store = trustStore;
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

    /** The collection named, or the items of the collections listed, read as one. */
    private JsonArray collection(JsonElement of) {
        if (of.isJsonPrimitive()) return collection(of.getAsString());
        JsonArray all = new JsonArray();
        for (JsonElement name : of.getAsJsonArray()) all.addAll(collection(name.getAsString()));
        return all;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> f : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
            }
        }
        String hostPath = ex.getRequestHeaders().getFirst("Host") + path;
        JsonObject route = routes.has(hostPath) ? routes.getAsJsonObject(hostPath) : routes.has(path) ? routes.getAsJsonObject(path) : null;
        boolean image = route == null && path.matches("(?i).*\\.(png|jpe?g|gif|webp)$");
        if (image || route != null && route.has("op") && route.get("op").getAsString().equals("file")) {
            byte[] file = image && uploads.containsKey(path) ? uploads.get(path)
                    : readAll(StubServer.class.getResourceAsStream(image ? "placeholder.png" : route.get("file").getAsString()));
            ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/octet-stream");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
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
                try {
                    answer(route, params, reply);
                } catch (Refusal refusal) {
                    reply.addProperty("code", refusal.code);
                    reply.addProperty("msg", refusal.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.addProperty("code", 500);
                    reply.addProperty("msg", String.valueOf(e));
                }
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
        if (route.has("cases") && route.get("cases").isJsonObject()) route = chosen(route, params);
        if (route.has("each")) {
            JsonObject one = route.deepCopy();
            one.remove("each");
            for (JsonElement e : JsonParser.parseString(params.remove(route.get("each").getAsString())).getAsJsonArray()) {
                Map<String, String> each = new LinkedHashMap<>(params);
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (f.getValue().isJsonPrimitive()) each.put(f.getKey(), f.getValue().getAsString());
                answer(one, each, reply);
                if (reply.get("code").getAsInt() != 0) return;
            }
            return;
        }
        if (route.has("rename")) params = renamed(route.getAsJsonObject("rename"), params);
        if (route.has("drop")) for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("drop").entrySet()) if (params.containsKey(e.getKey())) for (JsonElement d : e.getValue().getAsJsonArray()) params.remove(d.getAsString());
        if (route.has("session") && !signedIn(params.get("uid"))) {
            reply.addProperty("code", 1203);
            reply.addProperty("msg", "会话超时");
            return;
        }
        if (route.has("require")) require(route.getAsJsonArray("require"), params);
        if (route.has("where")) for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) params.put(w.getKey(), w.getValue().getAsString());
        Map<String, JsonArray> alias = new LinkedHashMap<>();
        if (route.has("alias")) for (Map.Entry<String, JsonElement> a : route.getAsJsonObject("alias").entrySet()) {
            String value = params.remove(a.getKey());
            if (value != null && a.getValue().getAsJsonObject().has(value)) alias.put(a.getKey(), a.getValue().getAsJsonObject().getAsJsonArray(value));
        }
        if (route.has("before")) for (JsonElement before : route.getAsJsonArray("before")) {
            answer(before.getAsJsonObject(), new LinkedHashMap<>(params), reply);
            if (reply.get("code").getAsInt() != 0) return;
        }
        if (route.get("op").getAsString().equals("by")) {
            by(route, params, reply);
            return;
        }
        JsonArray items = collection(route.get("of"));
        String op = route.get("op").getAsString();
        if (op.equals("buy")) { buy(route, params, items, reply); return; }
        JsonElement result;
        if (op.equals("add")) {
            JsonObject item = new JsonObject();
            item.addProperty(route.has("id") ? route.get("id").getAsString() : "id", String.valueOf(nextId++));
            for (Map.Entry<String, JsonElement> e : written(route, params).entrySet()) item.add(e.getKey(), e.getValue());
            fill(route, item, params);
            items.add(item);
            result = item;
        } else if (op.equals("remove")) {
            int before = items.size();
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (route.has("key") ? holds(item, keyOf(route, params)) : matches(item, params)) items.remove(i);
            }
            result = new com.google.gson.JsonPrimitive(before - items.size());
        } else if (op.equals("deduct")) {
            JsonObject item = held(items, keyOf(route, params));
            String field = route.get("field").getAsString();
            double amount = Double.parseDouble(params.getOrDefault(route.get("amount").getAsString(), "0"));
            if (item == null || item.get(field).getAsDouble() < amount) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", route.get("msg").getAsString());
                return;
            }
            item.addProperty(field, item.get(field).getAsDouble() - amount);
            result = item;
        } else if (op.equals("group")) {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject line : lines(route, items, params, alias)) groups.computeIfAbsent(line.get(route.get("per").getAsString()).getAsString(), g -> new JsonArray()).add(line);
            JsonArray all = new JsonArray();
            for (JsonArray lines : groups.values()) {
                JsonObject group = new JsonObject();
                for (Map.Entry<String, JsonElement> k : route.getAsJsonObject("keep").entrySet()) group.add(k.getKey(), lines.get(0).getAsJsonObject().get(k.getValue().getAsString()));
                group.add(route.get("into").getAsString(), lines);
                sums(route, group, lines);
                all.add(group);
            }
            result = all;
        } else if (op.equals("order")) {
            JsonArray lines = new JsonArray();
            JsonArray picked = new JsonArray();
            if (route.has("pick")) {
                Map.Entry<String, JsonElement> pick = route.getAsJsonObject("pick").entrySet().iterator().next();
                List<String> wanted = List.of(params.getOrDefault(pick.getKey(), "").split(","));
                for (JsonElement line : collection(route.get("from").getAsString())) {
                    JsonObject item = line.getAsJsonObject();
                    if (matches(item, Map.of("uid", params.getOrDefault("uid", ""))) && wanted.contains(item.get(pick.getValue().getAsString()).getAsString())) picked.add(item);
                }
                JsonArray held = picked;
                if (route.has("in")) {
                    held = new JsonArray();
                    for (JsonElement item : picked) held.addAll(item.getAsJsonObject().getAsJsonArray(route.get("in").getAsString()));
                }
                for (JsonObject line : lines(route, held, Map.of(), alias)) lines.add(line);
            } else {
                for (JsonObject line : lines(route, collection(route.get("from").getAsString()), params, alias)) {
                    JsonObject copy = line.deepCopy();
                    copy.addProperty(route.get("count").getAsString(), params.get(route.get("count").getAsString()));
                    lines.add(copy);
                }
            }
            if (lines.size() == 0) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", "没有可下单的商品");
                return;
            }
            JsonObject order = new JsonObject();
            for (Map.Entry<String, String> e : params.entrySet()) order.addProperty(e.getKey(), e.getValue());
            order.add(route.get("into").getAsString(), lines);
            sums(route, order, lines);
            if (route.has("set")) for (Map.Entry<String, JsonElement> e : written(route, params).entrySet()) order.add(e.getKey(), e.getValue());
            fill(route, order, lines.get(0).getAsJsonObject());
            JsonObject gold = route.getAsJsonObject("gold");
            String sum = gold.get("sum").getAsString();
            boolean use = true;
            for (Map.Entry<String, JsonElement> w : gold.getAsJsonObject("when").entrySet()) use &= w.getValue().getAsString().equals(params.get(w.getKey()));
            if (use) {
                JsonObject user = held(collection(gold.get("of").getAsString()), Map.of("uid", params.getOrDefault("uid", "")));
                String field = gold.get("field").getAsString();
                if (user == null || user.get(field).getAsDouble() < order.get(sum).getAsDouble()) {
                    reply.addProperty("code", 1);
                    reply.addProperty("msg", "金币不足");
                    return;
                }
                user.addProperty(field, user.get(field).getAsDouble() - order.get(sum).getAsDouble());
            } else {
                order.addProperty(sum, 0);
            }
            order.addProperty(gold.get("pay").getAsString(), java.math.BigDecimal.valueOf(order.get(gold.get("total").getAsString()).getAsDouble() - order.get(sum).getAsDouble()).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
            items.add(order);
            if (route.has("consume")) for (JsonElement line : picked) collection(route.get("from").getAsString()).remove(line);
            result = order;
        } else if (op.equals("split")) {
            JsonObject item = held(items, keyOf(route, params));
            JsonObject balance = route.getAsJsonObject("balance");
            JsonObject user = held(collection(balance.get("of").getAsString()), Map.of("uid", params.getOrDefault("uid", "")));
            double amount = params.get(route.get("amount").getAsString()).isEmpty() ? 0 : Double.parseDouble(params.get(route.get("amount").getAsString()));
            double gold = Math.min(Math.floor(amount * item.get(route.get("rate").getAsString()).getAsDouble()), user == null ? 0 : user.get(balance.get("field").getAsString()).getAsDouble());
            JsonObject split = new JsonObject();
            split.addProperty("orderAmount", amount);
            split.addProperty("goldAmount", gold);
            split.addProperty("consumeGold", gold);
            split.addProperty("orderPayAmount", java.math.BigDecimal.valueOf(amount - gold).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
            result = split;
        } else if (op.equals("update")) {
            Map<String, String> key = keyOf(route, params);
            JsonObject values = written(route, params);
            JsonArray hit = new JsonArray();
            if (route.has("in")) {
                JsonArray lines = new JsonArray();
                for (JsonElement e : items) if (e.getAsJsonObject().has(route.get("in").getAsString())) lines.addAll(e.getAsJsonObject().getAsJsonArray(route.get("in").getAsString()));
                items = lines;
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (!holds(item, key)) continue;
                hit.add(item);
                for (Map.Entry<String, JsonElement> p : values.entrySet()) item.add(p.getKey(), p.getValue());
                fill(route, item, params);
            }
            result = route.has("fields") ? picked(route, hit.size() > 0 ? hit.get(0) : null) : hit;
        } else if (op.equals("save")) {
            result = save(route, items, params);
        } else if (op.equals("sum")) {
            result = sum(route, items, params);
        } else if (op.equals("spend")) {
            if ((result = spend(route, items, params, reply)) == null) return;
        } else if (op.equals("near")) {
            result = near(route, items, params);
        } else if (op.equals("search")) {
            result = search(route, items, params);
        } else if (op.equals("store")) {
            result = store(items, route.getAsJsonArray("by"), params, route.getAsJsonArray("join")).get("id");
        } else if (op.equals("view")) {
            result = view(route, items, params);
        } else if (op.equals("addline")) {
            result = addLine(route, items, params);
        } else if (op.equals("redeem")) {
            result = redeem(route, items, params);
        } else if (op.equals("query") || op.equals("look") || op.equals("copy")) {
            if (op.equals("query")) query(route, params, items, reply);
            else if (op.equals("look")) look(route, params, items, reply);
            else copy(route, params, reply);
            return;
        } else if (op.equals("tally") || op.equals("delete") || op.equals("mark") || op.equals("ref") || op.equals("settle")) {
            if (op.equals("tally")) tally(route, asFields(route, params), items, reply);
            else if (op.equals("delete")) delete(route, params, items, reply);
            else if (op.equals("mark")) mark(route, asFields(route, params), items, reply);
            else if (op.equals("ref")) ref(route, params, items, reply);
            else settle(route, params, items, reply);
            return;
        } else if (op.equals("upsert") || op.equals("check") || op.equals("total") || op.equals("checkout") || op.equals("pay") || op.equals("recharge")) {
            if (op.equals("upsert")) result = upsert(route, items, params, reply);
            else if (op.equals("check")) result = check(route, items, params, reply);
            else if (op.equals("total")) result = total(route, items, params);
            else if (op.equals("checkout")) result = checkout(route, items, params, reply);
            else if (op.equals("pay")) result = pay(route, items, params);
            else result = recharge(route, items, params, reply);
            if (reply.has("code") && reply.get("code").getAsInt() != 0) return;
        } else if (op.equals("find") || op.equals("act") || op.equals("upload")) {
            if (op.equals("find")) find(route, items, params, reply);
            else if (op.equals("act")) act(route, params, reply);
            else upload(route, items, reply);
            return;
        } else if (op.equals("issue")) {
            result = issue(route, items, params);
        } else if (op.equals("exists")) {
            result = exists(route, items, params);
        } else if (op.equals("week")) {
            result = week(route, items, params);
        } else if (op.equals("daily")) {
            result = daily(route, items, params);
        } else if (op.equals("figures")) {
            result = figures(route, items, params);
        } else {
            JsonArray found = new JsonArray();
            Map<String, String> select = route.has("key") ? keyOf(route, params) : selecting(route, params);
            for (JsonObject item : lines(route, items, select, alias)) {
                if (inRange(route, item, params) && (!route.has("key") || holds(item, select))) found.add(item);
            }
            if (op.equals("one")) {
                result = picked(route, found.size() > 0 ? found.get(0).deepCopy() : null);
                if (route.has("attach")) result = joined(result, route, params);
            } else {
                result = page(found, params);
                if (route.has("attach")) result = joined(result, route, params);
                if (route.has("into") && route.has("sums")) for (JsonElement item : result.getAsJsonArray()) sums(route, item.getAsJsonObject(), item.getAsJsonObject().getAsJsonArray(route.get("into").getAsString()));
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
        if (route.has("with") && result != null && result.isJsonObject()) with(route, params, result.getAsJsonObject());
        if (route.has("answer") && route.get("answer").isJsonPrimitive()) {
            JsonElement of = result != null && result.isJsonArray() && result.getAsJsonArray().size() > 0 ? result.getAsJsonArray().get(0) : result;
            result = of != null && of.isJsonObject() ? of.getAsJsonObject().get(route.get("answer").getAsString()) : null;
        }
        if ((result == null || result.isJsonNull()) && route.has("missing")) {
            reply.add("code", route.getAsJsonObject("missing").get("code"));
            reply.add("msg", route.getAsJsonObject("missing").get("msg"));
            return;
        }
        String said = route.has("say") ? route.get("say").getAsString() : null;
        reply.addProperty("code", 0);
        reply.addProperty("msg", said != null ? said : "请求成功");
        reply.add("data", said != null ? new JsonPrimitive(said) : result);
        if (route.has("bare")) reply.addProperty("bare", true);
    }

    /** The items matching the parameters and the aliases, each with the fields that "join" gives it. */
    private List<JsonObject> lines(JsonObject route, JsonArray items, Map<String, String> params, Map<String, JsonArray> alias) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            boolean aliased = true;
            for (Map.Entry<String, JsonArray> a : alias.entrySet()) aliased &= item.has(a.getKey()) && a.getValue().contains(new com.google.gson.JsonPrimitive(item.get(a.getKey()).getAsString()));
            if (!aliased || !matches(item, params)) continue;
            if (route.has("enrich")) {
                JsonObject join = route.getAsJsonObject("enrich");
                String key = join.get("key").getAsString();
                JsonObject other = item.has(key) ? held(collection(join.get("of").getAsString()), Map.of(key, item.get(key).getAsString())) : null;
                item = item.deepCopy();
                if (other != null) for (Map.Entry<String, JsonElement> f : other.entrySet()) if (!item.has(f.getKey())) item.add(f.getKey(), f.getValue());
                if (join.has("as")) for (Map.Entry<String, JsonElement> f : join.getAsJsonObject("as").entrySet()) item.add(f.getKey(), item.get(f.getValue().getAsString()));
            }
            found.add(item);
        }
        return found;
    }

    /** The route's "sums" {name: [field, factor field]}: over the lines, field times factor. */
    private static void sums(JsonObject route, JsonObject into, JsonArray lines) {
        if (!route.has("sums")) return;
        for (Map.Entry<String, JsonElement> sum : route.getAsJsonObject("sums").entrySet()) {
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            JsonArray fields = sum.getValue().getAsJsonArray();
            for (JsonElement line : lines) {
                JsonObject item = line.getAsJsonObject();
                java.math.BigDecimal value = new java.math.BigDecimal(item.get(fields.get(0).getAsString()).getAsString());
                if (fields.size() > 1) value = value.multiply(new java.math.BigDecimal(item.get(fields.get(1).getAsString()).getAsString()));
                total = total.add(value);
            }
            into.addProperty(sum.getKey(), total.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros());
        }
    }

    /** A new item's "serial" numbers, "lists" and "embed"s; "embed" keys are read from source. */
    private void fill(JsonObject route, JsonObject item, Object source) {
        if (route.has("serial")) for (JsonElement f : route.getAsJsonArray("serial")) item.addProperty(f.getAsString(), "20" + (nextId++));
        if (route.has("lists")) for (JsonElement f : route.getAsJsonArray("lists")) {
            JsonArray list = new JsonArray();
            String value = item.has(f.getAsString()) ? item.get(f.getAsString()).getAsString() : "";
            for (String part : value.split(",")) if (!part.isEmpty()) list.add(part);
            item.add(f.getAsString(), list);
        }
        if (route.has("embed")) for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("embed").entrySet()) {
            String key = e.getValue().getAsJsonObject().get("key").getAsString();
            JsonElement value = source instanceof JsonObject ? ((JsonObject) source).get(key) : null;
            if (value == null && source instanceof Map) value = new com.google.gson.JsonPrimitive(String.valueOf(((Map<?, ?>) source).get(key)));
            item.add(e.getKey(), value == null ? null : held(collection(e.getValue().getAsJsonObject().get("of").getAsString()), Map.of(key, value.getAsString())));
        }
    }

    /** The parameters that select items: an "any" value selects all. */
    private static Map<String, String> selecting(JsonObject route, Map<String, String> params) {
        Map<String, String> select = new LinkedHashMap<>(params);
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
                key.put(k.getKey(), expand(k.getValue().getAsString(), params, result, 0, 0, ""));
            }
            JsonObject hit = null;
            for (JsonElement item : collection(join.get("of").getAsString())) {
                if (hit == null && holds(item.getAsJsonObject(), key)) hit = item.getAsJsonObject();
            }
            if (hit == null) continue;
            for (Map.Entry<String, JsonElement> f : join.getAsJsonObject("fields").entrySet()) {
                JsonElement value = hit.get(f.getValue().getAsString());
                if (value == null) result.addProperty(f.getKey(), "");
                else result.add(f.getKey(), value);
            }
        }
    }

    /**
     * The buy op: one purchase of count items (or of "amount" worth) by the signed-in payer, who pays count × price
     * from the balance; a short balance, a short stock or a count below 1 is refused and changes nothing.
     */
    private void buy(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        Map<String, String> key = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> k : route.getAsJsonObject("item").entrySet()) key.put(k.getKey(), params.get(k.getValue().getAsString()));
        JsonObject item = null;
        for (JsonElement e : items) if (item == null && holds(e.getAsJsonObject(), key)) item = e.getAsJsonObject();
        JsonObject payerRoute = route.getAsJsonObject("payer");
        Map<String, String> payerKey = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> k : payerRoute.getAsJsonObject("key").entrySet()) payerKey.put(k.getKey(), params.get(k.getValue().getAsString()));
        JsonObject payer = null;
        for (JsonElement e : collection(payerRoute.get("of").getAsString())) if (payer == null && holds(e.getAsJsonObject(), payerKey)) payer = e.getAsJsonObject();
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
                record.addProperty(f.getKey(), expand(f.getValue().getAsString(), params, item, cost, count, id));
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
    private static String expand(String template, Map<String, String> params, JsonObject item, long cost, long count, String id) {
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
            if (check.has("is")) for (Map.Entry<String, JsonElement> w : check.getAsJsonObject("is").entrySet()) where.put(w.getKey(), w.getValue().getAsString());
            JsonObject found = held(collection(check.get("of").getAsString()), where);
            boolean passes = check.has("none") ? found == null : found != null && atLeast(found, check.getAsJsonObject("min")) && inARow(found, check.getAsJsonObject("streak"));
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

    /** Whether each "streak" field's dates hold its number of days in a row, up to today or yesterday. */
    private static boolean inARow(JsonObject item, JsonObject streak) {
        if (streak == null) return true;
        for (Map.Entry<String, JsonElement> m : streak.entrySet()) {
            JsonArray dates = item.has(m.getKey()) ? item.getAsJsonArray(m.getKey()) : new JsonArray();
            LocalDate day = LocalDate.now();
            if (!dates.contains(new JsonPrimitive(day.toString()))) day = day.minusDays(1);
            int run = 0;
            for (; dates.contains(new JsonPrimitive(day.toString())); day = day.minusDays(1)) run++;
            if (run < m.getValue().getAsInt()) return false;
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

    /** op "figures": sums, lists or counts of the matching items, each kept to its "when" values and "on" dates. */
    private JsonElement figures(JsonObject route, JsonArray items, Map<String, String> params) {
        LocalDate today = LocalDate.now();
        Map<String, String> on = Map.of("today", today.toString(), "yesterday", today.minusDays(1).toString(),
                "month", today.toString().substring(0, 7), "last month", today.minusMonths(1).toString().substring(0, 7));
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("figures").entrySet()) {
            JsonObject figure = f.getValue().getAsJsonObject();
            BigDecimal sum = BigDecimal.ZERO;
            JsonArray list = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (!matches(item, params) || !holdsAll(item, figure.getAsJsonObject("when"))) continue;
                if (figure.has("on") && !String.valueOf(text(item, figure.get("date").getAsString())).startsWith(on.get(figure.get("on").getAsString()))) continue;
                if (figure.has("sum")) sum = sum.add(new BigDecimal(item.get(figure.get("sum").getAsString()).getAsString()));
                list.add(figure.has("list") ? item.get(figure.get("list").getAsString()) : item);
            }
            String[] path = f.getKey().split("\\.");
            JsonObject into = answer;
            for (int i = 0; i < path.length - 1; i++) {
                if (!into.has(path[i])) into.add(path[i], new JsonObject());
                into = into.getAsJsonObject(path[i]);
            }
            String name = path[path.length - 1];
            if (figure.has("sum")) into.addProperty(name, sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
            else if (figure.has("list")) into.add(name, list);
            else into.addProperty(name, String.valueOf(list.size()));
        }
        return answer;
    }

    private JsonObject save(JsonObject route, JsonArray items, Map<String, String> params) {
        JsonObject item = matching(items, keyOf(route, params));
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(nextId++));
            items.add(item);
        }
        for (Map.Entry<String, String> p : params.entrySet()) item.addProperty(p.getKey(), p.getValue());
        return item;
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
        JsonObject account = matching(items, params);
        String field = route.get("field").getAsString();
        JsonPrimitive balance = account == null ? null : account.getAsJsonPrimitive(field);
        JsonObject price = route.has("price") ? route.getAsJsonObject("price") : null;
        JsonObject priced = price == null ? null : matching(collection(price.get("of").getAsString()), params);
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

    /** The first item that matches the parameters (fields it lacks don't count). */
    private static JsonObject matching(JsonArray items, Map<String, String> params) {
        for (JsonElement item : items) if (matches(item.getAsJsonObject(), params)) return item.getAsJsonObject();
        return null;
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
    private static Map<String, String> asFields(JsonObject route, Map<String, String> params) {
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
        return held(items, Collections.singletonMap(field, value));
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

    private void delete(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        boolean named = route.get("key").isJsonObject();
        Map.Entry<String, JsonElement> pair = named ? route.getAsJsonObject("key").entrySet().iterator().next() : null;
        String key = named ? pair.getValue().getAsString() : route.get("key").getAsString();
        List<String> values = Arrays.asList(String.valueOf(params.get(key)).split(","));
        String field = named ? pair.getKey() : route.has("as") && route.getAsJsonObject("as").has(key) ? route.getAsJsonObject("as").get(key).getAsString() : key;
        Map<String, String> owner = asFields(route, params);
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
        ok(reply, route.has("answer") ? done.get("count") : done);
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

    private void query(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (fixed(item, route) && matches(item, params) && hasText(item, route, params) && flagged(item, route, params)) found.add(item);
        }
        String sort = route.has("sort") ? params.get(route.get("sort").getAsString()) : null;
        if (sort == null && route.has("sorted")) sort = route.get("sorted").getAsString();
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

    private static boolean fixed(JsonObject item, JsonObject route) {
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

    private void look(JsonObject route, Map<String, String> params, JsonArray items, JsonObject reply) {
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
        for (JsonElement e : collection(route.get("from"))) {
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

    private JsonElement upsert(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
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
        if (route.has("attach")) merge(item, joined(item, route, params).getAsJsonObject());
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
    private static List<JsonObject> chosenLines(JsonObject route, JsonArray items, Map<String, String> params) {
        Map.Entry<String, JsonElement> ids = route.getAsJsonObject("ids").entrySet().iterator().next();
        List<String> values = Arrays.asList(String.valueOf(params.get(ids.getKey())).split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (values.contains(text(item, ids.getValue().getAsString())) && Objects.equals(text(item, "uid"), params.get("uid"))) found.add(item);
        }
        return found;
    }

    private JsonElement check(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
        for (JsonElement e : items) {
            if (matches(e.getAsJsonObject(), params)) return replied(route, e.getAsJsonObject());
        }
        reply.addProperty("code", route.get("code").getAsInt());
        reply.addProperty("msg", route.get("msg").getAsString());
        return null;
    }

    private JsonElement total(JsonObject route, JsonArray items, Map<String, String> params) {
        JsonObject sums = new JsonObject();
        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("sums").entrySet()) {
            double total = 0;
            for (JsonObject item : chosenLines(route, items, params)) total += number(item, f.getValue().getAsString()) * number(item, route.get("times").getAsString());
            sums.add(f.getKey(), amount(total));
        }
        return sums;
    }

    private JsonElement checkout(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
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
            if (route.has("attach")) merge(item, joined(item, route, params).getAsJsonObject());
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

    private JsonElement recharge(JsonObject route, JsonArray items, Map<String, String> params, JsonObject reply) {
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

    /** The item (or each item of an array) with the route's "attach" fields added. */
    private JsonElement joined(JsonElement result, JsonObject route, Map<String, String> params) {
        if (result == null || result.isJsonNull()) return result;
        if (result.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : result.getAsJsonArray()) out.add(joined(e, route, params));
            return out;
        }
        JsonObject item = result.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> j : route.getAsJsonObject("attach").entrySet()) {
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
            boolean hit = matches(item, plain) && holdsAll(item, route.getAsJsonObject("when"));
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
            JsonArray items = collection((step.has("of") ? step : route).get("of"));
            JsonObject key = (step.has("key") ? step : route).getAsJsonObject("key");
            boolean sent = true;
            if (step.has("if")) {
                for (Map.Entry<String, JsonElement> p : step.getAsJsonObject("if").entrySet()) {
                    sent &= oneOf(params.containsKey(p.getKey()) ? new JsonPrimitive(params.get(p.getKey())) : null, p.getValue().getAsJsonArray());
                }
            }
            List<JsonObject> hit = new ArrayList<>();
            for (JsonElement e : items) {
                if (sent && keyed(e.getAsJsonObject(), key, null, params) && holdsAll(e.getAsJsonObject(), step.getAsJsonObject("when"))
                        && (!step.has("within") || number(value(step.getAsJsonArray("within").get(0), e.getAsJsonObject(), params)) <= number(value(step.getAsJsonArray("within").get(1), e.getAsJsonObject(), params)))) hit.add(e.getAsJsonObject());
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
                for (JsonElement r : step.has("record") ? step.getAsJsonArray("record") : new JsonArray()) recordStep(r.getAsJsonObject(), item, params);
                for (Map.Entry<String, JsonElement> s : changes.entrySet()) item.add(s.getKey(), s.getValue());
                if (step.has("draw")) draw(step.getAsJsonObject("draw"), item, params);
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

    /**
     * An act's "draw" on an item it changed: once the first of "full" [a, b] reaches the second, one
     * of the item's codes (the items of "of" holding "key") is drawn at random and gets "won"; the
     * item gets "set", whose "@" values are the winning code's fields (and those of the "who" {of,
     * on} item that its "on" field names); "bets" {of, key, on}: those whose "on" field is the
     * winning code's get "won", the others "lost".
     */
    private void draw(JsonObject draw, JsonObject item, Map<String, String> params) {
        JsonArray full = draw.getAsJsonArray("full");
        if (number(value(full.get(0), item, params)) < number(value(full.get(1), item, params))) return;
        List<JsonObject> codes = new ArrayList<>();
        for (JsonElement e : collection(draw.get("of").getAsString())) if (keyed(e.getAsJsonObject(), draw.getAsJsonObject("key"), item, params)) codes.add(e.getAsJsonObject());
        if (codes.isEmpty()) return;
        JsonObject won = codes.get(random.nextInt(codes.size()));
        for (Map.Entry<String, JsonElement> f : draw.getAsJsonObject("won").entrySet()) won.add(f.getKey(), f.getValue());
        JsonObject who = draw.getAsJsonObject("who"), from = new JsonObject();
        JsonObject person = held(collection(who.get("of").getAsString()), Map.of(who.get("on").getAsString(), text(won, who.get("on").getAsString())));
        if (person != null) for (Map.Entry<String, JsonElement> f : person.entrySet()) from.add(f.getKey(), f.getValue());
        for (Map.Entry<String, JsonElement> f : won.entrySet()) from.add(f.getKey(), f.getValue());
        for (Map.Entry<String, JsonElement> s : draw.getAsJsonObject("set").entrySet()) item.add(s.getKey(), value(s.getValue(), from, params));
        JsonObject bets = draw.getAsJsonObject("bets");
        String on = bets.get("on").getAsString();
        for (JsonElement e : collection(bets.get("of").getAsString())) {
            if (!keyed(e.getAsJsonObject(), bets.getAsJsonObject("key"), item, params)) continue;
            for (Map.Entry<String, JsonElement> f : bets.getAsJsonObject(equal(e.getAsJsonObject().get(on), won.get(on)) ? "won" : "lost").entrySet()) e.getAsJsonObject().add(f.getKey(), f.getValue());
        }
    }

    /** Adds the record's item to its collection, or updates the item there with the same "key" fields. */
    private void recordStep(JsonObject record, JsonObject item, Map<String, String> params) {
        JsonArray into = collection(record.get("of").getAsString());
        int times = record.has("times") ? (int) number(value(record.get("times"), item, params)) : 1;
        for (int i = 0; i < times; i++) {
            JsonObject made = value(record.get("item"), item, params).getAsJsonObject();
            if (record.has("join")) for (JsonElement join : record.getAsJsonArray("join")) join(made, join.getAsJsonObject(), params);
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
            if (t.has("join")) {
                StringBuilder out = new StringBuilder();
                JsonElement parts = value(t.get("join"), item, params);
                for (JsonElement part : parts.isJsonArray() ? parts.getAsJsonArray() : List.of(parts)) {
                    for (JsonElement one : part.isJsonArray() ? part.getAsJsonArray() : List.of(part)) {
                        if (one.isJsonNull()) continue;
                        if (out.length() > 0 && t.has("by")) out.append(t.get("by").getAsString());
                        out.append(t.has("drop") ? one.getAsString().replace(t.get("drop").getAsString(), "") : one.getAsString());
                    }
                }
                return new JsonPrimitive(out.toString());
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
        if (s.equals("$now")) return new JsonPrimitive(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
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
    private static boolean holdsAll(JsonObject item, JsonObject when) {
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
            JsonObject item = user.getAsJsonObject();
            if (item.get("uid").getAsString().equals(uid) && !"closed".equals(text(item, "session"))) return true;
        }
        return false;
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

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }
}
