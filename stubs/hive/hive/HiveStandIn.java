package hive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the hive, the collect server and the report server, which can't be had here. It
 * holds the crops and bees (users) of a data file, signs bees in with a token per login (a plain
 * sign-in stand-in), keeps subscriptions per bee and counts subscribers per crop, and keeps what
 * it receives at the collect and report URLs, which GET on the same URL reads back. It serves the
 * paths that the SDK's hive services, RecordExportClient and ScriptClient use.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=hive.HiveStandIn -Dexec.classpathScope=test
 */
public final class HiveStandIn {
    public static final int PORT = 8642;

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> crops = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** user token -> bee email */
    private final Map<String, String> bees = new HashMap<>();
    /** bee email -> (crop slug -> data token) */
    private final Map<String, Map<String, String>> subscriptions = new HashMap<>();
    /** crop slug -> when its subscribers last changed */
    private final Map<String, String> updatedAt = new HashMap<>();
    /** collect or report path -> what it received */
    private final Map<String, JsonArray> received = new HashMap<>();
    private HttpServer server;
    private String base;

    public HiveStandIn(String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement bee : data.getAsJsonArray("bees")) {
            passwords.put(bee.getAsJsonObject().get("email").getAsString(), bee.getAsJsonObject().get("password").getAsString());
        }
        for (JsonElement crop : data.getAsJsonArray("crops")) {
            crops.put(crop.getAsJsonObject().get("slug").getAsString(), crop.getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        new HiveStandIn(args.length > 0 ? args[0] : "stubs/hive/crops.json").start(PORT);
        System.out.println("Hive stand-in on http://localhost:" + PORT);
    }

    public void start(int port) throws IOException {
        base = "http://localhost:" + port;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a new version of a crop, with its new script */
    public synchronized void publish(String slug, int version, String script) {
        crops.get(slug).addProperty("version", version);
        crops.get(slug).addProperty("script", script);
    }

    public synchronized String subscribe(String email, String slug) {
        Map<String, String> subscribed = subscriptions.computeIfAbsent(email, e -> new LinkedHashMap<>());
        if (!subscribed.containsKey(slug)) {
            subscribed.put(slug, UUID.randomUUID().toString());
            updatedAt.put(slug, Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        }
        return subscribed.get(slug);
    }

    public synchronized boolean unsubscribe(String email, String slug) {
        boolean removed = subscriptions.getOrDefault(email, new HashMap<>()).remove(slug) != null;
        if (removed) {
            updatedAt.put(slug, Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        }
        return removed;
    }

    /** @return what a collect or report path received */
    public synchronized JsonArray received(String path) {
        return received.getOrDefault(path, new JsonArray()).deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path[0].equals("collect") || path[0].equals("report")) {
                keep(exchange, method, path, body);
            } else if (method.equals("POST") && Arrays.equals(path, new String[]{"v1", "bee", "login"})) {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                if (!form.get("password").equals(passwords.get(form.get("email")))) {
                    reply(exchange, 401, null);
                    return;
                }
                JsonObject tokens = new JsonObject();
                tokens.addProperty("token", UUID.randomUUID().toString());
                tokens.addProperty("accessToken", UUID.randomUUID().toString());
                bees.put(tokens.get("token").getAsString(), form.get("email"));
                reply(exchange, 200, tokens);
            } else if (path.length >= 2 && path[1].equals("crops")) {
                store(exchange, method, path, body);
            } else if (path.length >= 3 && path[1].equals("bee") && path[2].equals("crops")) {
                subscriptions(exchange, method, path);
            } else {
                reply(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, null);
        }
    }

    private void store(HttpExchange exchange, String method, String[] path, byte[] body) throws IOException {
        if (path.length == 2) {
            String query = exchange.getRequestURI().getRawQuery();
            List<String> stings = query == null ? null : Arrays.asList(form(query).getOrDefault("stings", "").split(","));
            String name = method.equals("POST") ? form(new String(body, StandardCharsets.UTF_8)).get("name").toLowerCase() : "";
            JsonArray found = new JsonArray();
            for (JsonObject crop : crops.values()) {
                boolean usable = stings == null || stings.containsAll(gson.fromJson(crop.get("usedStings"), List.class));
                if (usable && crop.get("name").getAsString().toLowerCase().contains(name)) {
                    found.add(storeCrop(crop));
                }
            }
            reply(exchange, 200, found);
            return;
        }
        JsonObject crop = crops.get(path[2]);
        if (crop == null) {
            reply(exchange, 404, null);
        } else if (path.length == 4 && path[3].equals("usage") && method.equals("GET")) {
            int count = 0;
            for (Map<String, String> subscribed : subscriptions.values()) {
                count += subscribed.containsKey(path[2]) ? 1 : 0;
            }
            JsonObject usage = new JsonObject();
            usage.addProperty("numberOfSubscribers", count);
            usage.addProperty("updatedAt", updatedAt.getOrDefault(path[2], "1970-01-01T00:00:00Z"));
            reply(exchange, 200, usage);
        } else if (method.equals("GET")) {
            reply(exchange, 200, storeCrop(crop));
        } else if (method.equals("POST")) {
            String email = bee(exchange);
            if (email == null) {
                reply(exchange, 401, null);
                return;
            }
            reply(exchange, 200, subscription(path[2], subscribe(email, path[2])));
        } else {
            reply(exchange, 405, null);
        }
    }

    private void subscriptions(HttpExchange exchange, String method, String[] path) throws IOException {
        String email = bee(exchange);
        if (email == null) {
            reply(exchange, 401, null);
            return;
        }
        Map<String, String> subscribed = subscriptions.getOrDefault(email, new HashMap<>());
        if (path.length == 3) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> subscription : subscribed.entrySet()) {
                list.add(subscription(subscription.getKey(), subscription.getValue()));
            }
            reply(exchange, 200, list);
        } else if (!subscribed.containsKey(path[3])) {
            reply(exchange, 404, null);
        } else if (method.equals("DELETE")) {
            unsubscribe(email, path[3]);
            reply(exchange, 204, null);
        } else {
            JsonObject subscribedCrop = new JsonObject();
            subscribedCrop.add("script", crops.get(path[3]).get("script"));
            subscribedCrop.addProperty("collectUrl", base + "/collect/" + path[3]);
            subscribedCrop.addProperty("reportUrl", base + "/report/" + path[3]);
            reply(exchange, 200, subscribedCrop);
        }
    }

    /** Keeps what a crop's subscriber sends with its data token; GET reads it back */
    private void keep(HttpExchange exchange, String method, String[] path, byte[] body) throws IOException {
        String key = "/" + path[0] + "/" + path[1];
        if (method.equals("GET")) {
            reply(exchange, 200, received(key));
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        boolean known = false;
        for (Map<String, String> subscribed : subscriptions.values()) {
            known |= authorization != null && authorization.equals("dataToken " + subscribed.get(path[1]));
        }
        if (!known) {
            reply(exchange, 401, null);
            return;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("query", exchange.getRequestURI().getQuery());
        entry.addProperty("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
        entry.addProperty("body", new String(body, StandardCharsets.UTF_8));
        received.computeIfAbsent(key, k -> new JsonArray()).add(entry);
        reply(exchange, 201, null);
    }

    private JsonObject storeCrop(JsonObject crop) {
        JsonObject answer = crop.deepCopy();
        answer.remove("script");
        answer.addProperty("location", "crops/" + crop.get("slug").getAsString());
        return answer;
    }

    private JsonObject subscription(String slug, String dataToken) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("subscriptionUrl", "bee/crops/" + slug);
        subscription.addProperty("dataToken", dataToken);
        subscription.addProperty("cropLocation", "crops/" + slug);
        return subscription;
    }

    /** @return the bee whose token the request carries, null when none */
    private String bee(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        return bees.get(token);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private void reply(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
