package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's paths and transactions for the app's push registrations, notifications
 * and resource versions. It keeps what the app registers in memory, for as long as it runs.
 *
 * <ul>
 *   <li>{@code POST /merciClientWS/api/mobile/cemProfile/{registration|updation|delete}?SITE=&LANGUAGE=}:
 *   the device's push profile, a JSON body {requestType, profileID, pushToken, platform, language,
 *   bookings: [{pnr, lastName, firstName}]}. Registration makes a profile and answers its
 *   {profileID}; updation and delete (which sends the bookings that remain) replace the bookings
 *   of the profile named. {@code GET ...cemProfile?profileID=} gives the profile as kept.</li>
 *   <li>{@code POST /merciClientWS/api/mobile/15belowRegistration?SITE=&LANGUAGE=}: operational
 *   notifications for one booking, a JSON body {action: PUT|DELETE, bookingRef, creationDate
 *   (yyyyMMdd), firebaseToken, requestBody (PUT only): {expiryDateUtc, language, notificationTypes}}.
 *   Answers {StatusCode: 201} for a subscription, 204 for a removed one, 404 for an unknown one.
 *   {@code GET ...15belowRegistration?bookingRef=} gives the subscription as kept.</li>
 *   <li>{@code GET /dapi?UI_EMBEDDED_TRANSACTION=MDynamicResources&SITE=&RESOURCES=GLOBAL}: the
 *   site's global lists (data/resources/SITE.json) as the app data carries them; the site's
 *   versions are its siteParam dynamicResourceType in sites.properties.</li>
 * </ul>
 * A request that lacks what the app always sends is refused with 400.
 */
final class ServicesApi {

    private static final String CEM = "/merciClientWS/api/mobile/cemProfile";
    private static final String BELOW15 = "/merciClientWS/api/mobile/15belowRegistration";

    private final BackendServer backend;
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger nextProfile = new AtomicInteger(1);

    private ServicesApi(BackendServer backend) {
        this.backend = backend;
    }

    static void register(BackendServer backend) {
        ServicesApi api = new ServicesApi(backend);
        backend.route(CEM, api::cemProfile);
        backend.route(BELOW15, api::below15);
        backend.transaction("MDynamicResources", (exchange, params) -> api.dynamicResources(params));
    }

    private BackendServer.Answer cemProfile(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            JsonObject profile = profiles.get(params.getOrDefault("profileID", ""));
            return profile == null ? BackendServer.error(404, "UNKNOWN_PROFILE", "No such profile")
                    : new BackendServer.Answer(200, profile);
        }
        String type = exchange.getRequestURI().getPath().substring(CEM.length()).replace("/", "");
        JsonObject body = jsonBody(exchange);
        if (!Arrays.asList("registration", "updation", "delete").contains(type) || body == null
                || params.getOrDefault("SITE", "").isEmpty()
                || !type.equalsIgnoreCase(text(body, "requestType"))
                || text(body, "platform").isEmpty() || !body.has("pushToken") || !body.has("language")
                || !validBookings(body.get("bookings"))) {
            return BackendServer.error(400, "INVALID_REQUEST", "A CEM profile request needs the site, its type, "
                    + "platform, push token, language and bookings");
        }
        String profileId;
        if (type.equals("registration")) {
            profileId = "CEM" + nextProfile.getAndIncrement();
        } else {
            profileId = text(body, "profileID");
            if (!profiles.containsKey(profileId)) {
                return BackendServer.error(404, "UNKNOWN_PROFILE", "No profile " + profileId);
            }
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("profileID", profileId);
        profile.addProperty("site", params.get("SITE"));
        profile.addProperty("pushToken", text(body, "pushToken"));
        profile.addProperty("language", text(body, "language"));
        profile.add("bookings", body.get("bookings"));
        profiles.put(profileId, profile);
        JsonObject answer = new JsonObject();
        answer.addProperty("profileID", profileId);
        return new BackendServer.Answer(200, answer);
    }

    private BackendServer.Answer below15(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            JsonObject subscription = subscriptions.get(params.getOrDefault("bookingRef", ""));
            return subscription == null ? BackendServer.error(404, "UNKNOWN_BOOKING", "No such subscription")
                    : new BackendServer.Answer(200, subscription);
        }
        JsonObject body = jsonBody(exchange);
        String action = body == null ? "" : text(body, "action");
        JsonObject request = body != null && body.get("requestBody") instanceof JsonObject
                ? body.getAsJsonObject("requestBody") : null;
        boolean put = action.equals("PUT");
        if (body == null || params.getOrDefault("SITE", "").isEmpty() || params.getOrDefault("LANGUAGE", "").isEmpty()
                || !(put || action.equals("DELETE")) || text(body, "bookingRef").isEmpty()
                || !text(body, "creationDate").matches("\\d{8}") || !body.has("firebaseToken")
                || put && (request == null || text(request, "expiryDateUtc").isEmpty()
                        || !(request.get("language") instanceof JsonObject) || !(request.get("notificationTypes") instanceof JsonArray))) {
            return BackendServer.error(400, "INVALID_REQUEST", "A 15below request needs the site, language, action, "
                    + "booking, creation date, push token and, to subscribe, its expiry, language and types");
        }
        String booking = text(body, "bookingRef");
        String status;
        if (put) {
            subscriptions.put(booking, body);
            status = "201";
        } else {
            status = subscriptions.remove(booking) != null ? "204" : "404";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", status);
        return new BackendServer.Answer(200, answer);
    }

    private BackendServer.Answer dynamicResources(Map<String, String> params) throws IOException {
        String site = params.getOrDefault("SITE", "");
        Path lists = backend.dataDir().resolve("resources").resolve(site + ".json");
        if (!Arrays.asList(params.getOrDefault("RESOURCES", "").split(",")).contains("GLOBAL")) {
            return BackendServer.error(400, "INVALID_REQUEST", "Only the GLOBAL resources are served");
        }
        if (site.isEmpty() || !Files.exists(lists)) {
            return BackendServer.error(404, "UNKNOWN_SITE", "No resources for site " + site);
        }
        JsonElement global = JsonParser.parseString(Files.readString(lists, StandardCharsets.UTF_8));
        return new BackendServer.Answer(200, BackendServer.object("data",
                BackendServer.object("globalData", BackendServer.object("global", global))));
    }

    private static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        try {
            JsonElement body = JsonParser.parseString(BackendServer.readBody(exchange));
            return body instanceof JsonObject ? (JsonObject) body : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static boolean validBookings(JsonElement bookings) {
        if (!(bookings instanceof JsonArray)) {
            return false;
        }
        for (JsonElement booking : (JsonArray) bookings) {
            if (!(booking instanceof JsonObject) || text((JsonObject) booking, "pnr").isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }
}
