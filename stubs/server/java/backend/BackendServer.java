package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which cannot be had here: one small HTTP server on the loopback
 * address, on a free port. It keeps its data in plain files (stubs/server/data) and computes each
 * answer from the request and those files.
 *
 * <ul>
 *   <li>{@code GET /dapi?UI_EMBEDDED_TRANSACTION=MAppLaunch&SITE=&LANGUAGE=}: the launch
 *   configuration of the site (sites.properties) with the labels of the language
 *   (labels_LANGUAGE.properties).</li>
 *   <li>{@code POST /gateway/token}: OAuth2 token gateway. grant_type=client_credentials with a
 *   client of clients.properties, or grant_type=password with a user of users.properties, gets a
 *   bearer token.</li>
 *   <li>{@code POST /loyalty/token/refresh}: a new loyalty token for the bearer of a valid user
 *   token and the loyalty API key (clients.properties, key loyaltyApiKey).</li>
 *   <li>{@code GET /dx/purchase/orders/{orderId}?lastName=}: with a valid bearer token, the order
 *   of orders/{orderId}.json when one of its travelers bears that last name, with the flights of
 *   its bounds (flights.properties).</li>
 * </ul>
 *
 * A data file (the orders, the properties files) may write a day as {@code {today+N}} or
 * {@code {today-N}}: the server reads it as the date (yyyy-MM-dd) N days after or before the day of
 * the request, so that a flight "in a month" stays a month ahead whenever it is asked for.
 *
 * Run it alone with {@code java backend.BackendServer [dataDir [port]]} (a free port when none is
 * given; the app data names 8080): it prints its address.
 */
public final class BackendServer {

    private static final long TOKEN_LIFETIME_SECONDS = 1800;
    /** A day written relative to the day of the request: {today+N} or {today-N}. */
    private static final Pattern DAY_OFFSET = Pattern.compile("\\{today([+-]\\d+)\\}");

    private final Path dataDir;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Issued bearer tokens: token to the client or user it was issued to. They are kept for the
     * process, so a stand-in started anew (the next test class's) still knows the tokens the app
     * has cached.
     */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Long> tokenExpiries = new ConcurrentHashMap<>();
    /** The transactions of the dispatch endpoint, by UI_EMBEDDED_TRANSACTION. */
    private final Map<String, Handler> transactions = new ConcurrentHashMap<>();
    /** What runs before each answer of a path, by the path: a test's timing of the answers. */
    private final Map<String, Runnable> holds = new ConcurrentHashMap<>();

    private BackendServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dapi", exchange -> handle(exchange, this::dispatch));
        server.createContext("/gateway/token", exchange -> handle(exchange, this::token));
        server.createContext("/loyalty/token/refresh", exchange -> handle(exchange, this::refreshLoyaltyToken));
        server.createContext("/dx/purchase/orders/", exchange -> handle(exchange, this::order));
        transaction("MAppLaunch", (exchange, params) -> appLaunch(params));
        // each part of the app adds the paths and transactions its jobs reach
        ServicesApi.register(this);
        ProfileApi.register(this);
        TripsApi.register(this);
        SearchApi.register(this);
        ShellApi.register(this);
        EbtApi.register(this);
    }

    /** Answers requests to this path (and below it) with the handler. */
    void route(String path, Handler handler) {
        server.createContext(path, exchange -> handle(exchange, handler));
    }

    /** Answers requests below this path with the file of that name in the data folder, as it is (an image). */
    void files(String path, String folder, String contentType) {
        route(path, (exchange, params) -> {
            Path dir = dataDir.resolve(folder).normalize();
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(path.length())).normalize();
            return file.startsWith(dir) && Files.isRegularFile(file)
                    ? new Answer(200, null, Files.readAllBytes(file), contentType) : error(404, "NOT_FOUND", "No file " + file.getFileName());
        });
    }

    /** Answers the dispatch endpoint's transaction with the handler. */
    void transaction(String name, Handler handler) {
        transactions.put(name, handler);
    }

    Path dataDir() {
        return dataDir;
    }

    /** Starts a server on a free loopback port with the data of dataDir. */
    public static BackendServer start(Path dataDir) throws IOException {
        return start(dataDir, 0);
    }

    /** Starts a server on this loopback port (0: a free one) with the data of dataDir. */
    public static BackendServer start(Path dataDir, int port) throws IOException {
        BackendServer backend = new BackendServer(dataDir, port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:port}, without a trailing slash. */
    public String address() {
        return "http://" + hostAndPort();
    }

    /** {@code 127.0.0.1:port}, the value of the base parameter {@code host}. */
    public String hostAndPort() {
        InetSocketAddress address = server.getAddress();
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** Answers the path's requests only once the hold has run (a test's timing of the app's calls). */
    public void holdAnswers(String path, Runnable hold) {
        holds.put(path, hold);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Paths.get(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Backend stand-in listening on " + backend.address());
    }

    // ---- answers ----

    static final class Answer {
        final int status;
        final JsonElement body;
        /** An answer that is not JSON (an image): its bytes and their content type. */
        final byte[] bytes;
        final String contentType;

        Answer(int status, JsonElement body) {
            this(status, body, null, null);
        }

        Answer(int status, JsonElement body, byte[] bytes, String contentType) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    interface Handler {
        Answer answer(HttpExchange exchange, Map<String, String> params) throws IOException;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        Answer answer;
        try {
            holds.getOrDefault(exchange.getHttpContext().getPath(), () -> { }).run();
            Map<String, String> params = query(exchange.getRequestURI());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(readBody(exchange)));
            }
            answer = handler.answer(exchange, params);
        } catch (RuntimeException | IOException e) {
            answer = error(500, "SERVER_ERROR", e.toString());
        }
        byte[] bytes = answer.bytes != null ? answer.bytes : gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.bytes != null ? answer.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The transactions of the dispatch endpoint. */
    private Answer dispatch(HttpExchange exchange, Map<String, String> params) throws IOException {
        String transaction = params.getOrDefault("UI_EMBEDDED_TRANSACTION", "");
        Handler handler = transactions.get(transaction);
        if (handler != null) {
            return handler.answer(exchange, params);
        }
        return error(404, "UNKNOWN_TRANSACTION", "No transaction " + transaction);
    }

    /**
     * The site's launch configuration: base parameters (staticSkin), the site parameters the app
     * checks at launch (store link, app version, forced upgrade, expiry, home card) and the
     * upgrade labels in the language asked for (or the site's default language).
     */
    private Answer appLaunch(Map<String, String> params) throws IOException {
        String site = params.getOrDefault("SITE", "");
        Properties sites = properties("sites.properties");
        if (site.isEmpty() || sites.getProperty(site + ".staticSkin") == null) {
            return error(404, "UNKNOWN_SITE", "No site " + site);
        }
        String language = params.getOrDefault("LANGUAGE", "").toUpperCase(Locale.ROOT);
        if (!Files.exists(dataDir.resolve("labels_" + language + ".properties"))) {
            language = sites.getProperty(site + ".defaultLanguage", "GB");
        }
        Properties labels = properties("labels_" + language + ".properties");

        JsonObject siteParam = new JsonObject();
        String prefix = site + ".siteParam.";
        for (String key : sites.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                siteParam.addProperty(key.substring(prefix.length()), sites.getProperty(key));
            }
        }
        JsonObject labelsJson = new JsonObject();
        for (String key : labels.stringPropertyNames()) {
            labelsJson.addProperty(key, labels.getProperty(key));
        }
        JsonObject applaunch = new JsonObject();
        applaunch.add("siteParam", siteParam);
        applaunch.add("labels", labelsJson);

        JsonObject baseParams = new JsonObject();
        baseParams.addProperty("staticSkin", sites.getProperty(site + ".staticSkin"));
        baseParams.addProperty("siteCode", site);
        baseParams.addProperty("language", language);

        JsonObject data = new JsonObject();
        data.add("booking", object("applaunch", applaunch));
        data.add("globalData", object("global", object("requestParam", object("baseParams", baseParams))));
        return new Answer(200, object("data", data));
    }

    /** Issues a bearer token to a known client (client_credentials) or user (password). */
    private Answer token(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "METHOD_NOT_ALLOWED", "POST a token request");
        }
        String grantType = params.getOrDefault("grant_type", "");
        String subject;
        if (grantType.equals("client_credentials")) {
            String clientId = params.getOrDefault("client_id", "");
            String secret = properties("clients.properties").getProperty("client." + clientId);
            if (secret == null || !secret.equals(params.get("client_secret"))) {
                return oauthError(401, "invalid_client");
            }
            subject = "client:" + clientId;
        } else if (grantType.equals("password")) {
            String username = params.getOrDefault("username", "");
            String password = properties("users.properties").getProperty(username + ".password");
            if (password == null || !password.equals(params.get("password"))) {
                return oauthError(401, "invalid_grant");
            }
            subject = "user:" + username;
        } else {
            return oauthError(400, "unsupported_grant_type");
        }
        return new Answer(200, issueToken(subject));
    }

    /** A new loyalty token for the bearer of a valid user token who sends the loyalty API key. */
    private Answer refreshLoyaltyToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String apiKey = properties("clients.properties").getProperty("loyaltyApiKey");
        if (apiKey == null || !apiKey.equals(exchange.getRequestHeaders().getFirst("API_KEY"))) {
            return oauthError(401, "invalid_client");
        }
        String subject = bearer(exchange);
        if (subject == null || !subject.startsWith("user:")) {
            return oauthError(401, "invalid_token");
        }
        return new Answer(200, issueToken(subject));
    }

    /** The order with this id, for a valid bearer token and the last name of one of its travelers. */
    private Answer order(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (bearer(exchange) == null) {
            return error(401, "UNAUTHORIZED", "A valid bearer token is required");
        }
        String orderId = exchange.getRequestURI().getPath().substring("/dx/purchase/orders/".length())
                .toUpperCase(Locale.ROOT);
        String lastName = params.getOrDefault("lastName", "");
        Path file = dataDir.resolve("orders").resolve(orderId + ".json");
        if (orderId.isEmpty() || !orderId.matches("[A-Z0-9]+") || !Files.exists(file)) {
            return error(404, "ORDER_NOT_FOUND", "No order " + orderId);
        }
        JsonObject order = JsonParser.parseString(dated(Files.readString(file, StandardCharsets.UTF_8))).getAsJsonObject();
        if (!hasTravelerNamed(order, lastName)) {
            // The same answer as an unknown order, so that a wrong name tells nothing of the order.
            return error(404, "ORDER_NOT_FOUND", "No order " + orderId + " for this last name");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", order);
        JsonObject dictionaries = object("flight", flightsOf(order));
        TripsApi.addDictionaries(this, dictionaries);
        reply.add("dictionaries", dictionaries);
        return new Answer(200, reply);
    }

    // ---- helpers ----

    JsonObject issueToken(String subject) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, subject);
        tokenExpiries.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
        return answer;
    }

    /** The subject of the request's valid bearer token, or null. */
    String bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return subject(authorization.substring("Bearer ".length()).trim());
    }

    /** The client or user a token still valid was issued to, or null. */
    String subject(String token) {
        Long expiry = tokenExpiries.get(token);
        return expiry != null && expiry > System.currentTimeMillis() ? tokens.get(token) : null;
    }

    /** The flights (flights.properties) of the order's bounds, by flight id. */
    private JsonObject flightsOf(JsonObject order) throws IOException {
        Properties flights = properties("flights.properties");
        JsonObject dictionary = new JsonObject();
        if (!order.has("air")) {
            return dictionary;
        }
        for (JsonElement bound : order.getAsJsonObject("air").getAsJsonArray("bounds")) {
            for (JsonElement flight : bound.getAsJsonObject().getAsJsonArray("flights")) {
                String id = flight.getAsJsonObject().get("id").getAsString();
                JsonObject details = new JsonObject();
                details.addProperty("id", id);
                for (String key : flights.stringPropertyNames()) {
                    if (key.startsWith(id + ".")) {
                        put(details, key.substring(id.length() + 1).split("\\."), flights.getProperty(key));
                    }
                }
                dictionary.add(id, details);
            }
        }
        return dictionary;
    }

    /** Puts value under the dotted path, making the objects on the way. */
    static void put(JsonObject object, String[] path, String value) {
        for (int i = 0; i < path.length - 1; i++) {
            if (!object.has(path[i])) {
                object.add(path[i], new JsonObject());
            }
            object = object.getAsJsonObject(path[i]);
        }
        object.addProperty(path[path.length - 1], value);
    }

    static boolean hasTravelerNamed(JsonObject order, String lastName) {
        if (lastName.isEmpty() || !order.has("travelers")) {
            return false;
        }
        for (JsonElement traveler : order.getAsJsonArray("travelers")) {
            JsonArray names = traveler.getAsJsonObject().getAsJsonArray("names");
            for (JsonElement name : names == null ? new JsonArray() : names) {
                JsonElement last = name.getAsJsonObject().get("lastName");
                if (last != null && last.getAsString().equalsIgnoreCase(lastName.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    Properties properties(String name) throws IOException {
        Properties properties = new Properties();
        Path file = dataDir.resolve(name);
        if (Files.exists(file)) {
            properties.load(new StringReader(dated(Files.readString(file, StandardCharsets.UTF_8))));
        }
        return properties;
    }

    /** The text of a data file with each {today+N} and {today-N} written as that day (yyyy-MM-dd). */
    public static String dated(String text) {
        LocalDate today = LocalDate.now();
        Matcher offset = DAY_OFFSET.matcher(text);
        StringBuilder dated = new StringBuilder();
        while (offset.find()) {
            offset.appendReplacement(dated, today.plusDays(Long.parseLong(offset.group(1))).toString());
        }
        offset.appendTail(dated);
        return dated.toString();
    }

    static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    static Answer error(int status, String code, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("code", code);
        error.addProperty("title", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return new Answer(status, object("errors", errors));
    }

    static Answer oauthError(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        return new Answer(status, error);
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> query(URI uri) {
        return form(uri.getRawQuery());
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
