package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's paths for the app's login, profile and loyalty, computed from the members
 * of loyalty.json (id and PIN, profile, miles activities dated by days before the request,
 * vouchers) and the flights a member may
 * claim miles for. Changes (a new PIN, a credited claim, an enrolled member) last as long as the
 * server. Mail the backend would send (OTP codes, password links) goes to an outbox that
 * GET /loyalty/outbox?to=member id answers with the last message to that member.
 *
 * <ul>
 *   <li>POST /loyalty/login, /loyalty/refxLogin: the member's profile answer for id and PIN
 *   (id/pin or ID/PIN), with an access token; status NOK and a message for a wrong PIN.</li>
 *   <li>POST /loyalty/profile: the same profile answer for the member of the bearer token;
 *   /loyalty/profileRefresh (body refresh_token) and /loyalty/oauth/refresh (body refreshToken):
 *   new tokens, with the profile answer for the first, for a token the backend issued to a
 *   member. GET /loyalty/cardImage/{tier}.png: the loyalty card's picture, in the tier's colour
 *   (cardColours).</li>
 *   <li>POST /loyalty/otp/generate, /loyalty/otp/validate: a one-time code for the person of a
 *   valid bearer token, mailed to the member; valid only for that code.</li>
 *   <li>POST /merciClientWS/api/mobile/alms/forgotPassword, validateExpirableLink, changePassword:
 *   a password link (its hash) mailed to the member, its check, the new PIN for it.</li>
 *   <li>POST /merciClientWS/api/mobile/alms/retrieveActivityRedemption, voucherListByMember,
 *   claimRetroActivity: the member's activities between two dates, vouchers, and the miles of a
 *   flown flight (credited once), for the member of the id and PIN sent or of the bearer token
 *   (an OAuth2 profile's requests).</li>
 *   <li>GET /merciClientWS/api/mobile/alms/enrollConfig, cities, states and POST enroll: the
 *   enrolment form's lists and password rule (enroll_config.json), and a new member.</li>
 *   <li>GET /loyalty/nearbyPartners, /default/dynamichomerule.json, /default/dynamichomedata.json:
 *   the partner cities and the dynamic home's rules and data files.</li>
 * </ul>
 */
final class ProfileApi {

    private static final String ALMS = "/merciClientWS/api/mobile/alms/";

    private final BackendServer backend;
    private final JsonObject data;
    private final Map<String, JsonObject> members = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    /** Issued one-time codes by person id, and password links' hashes to member ids. */
    private final Map<String, String> otpCodes = new ConcurrentHashMap<>();
    private final Map<String, String> linkHashes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ProfileApi(BackendServer backend) throws IOException {
        this.backend = backend;
        try (Reader reader = Files.newBufferedReader(backend.dataDir().resolve("loyalty.json"), StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement member : data.getAsJsonArray("members")) {
            members.put(member.getAsJsonObject().get("id").getAsString(), member.getAsJsonObject());
        }
    }

    static void register(BackendServer backend) {
        ProfileApi api;
        try {
            api = new ProfileApi(backend);
        } catch (IOException e) {
            throw new IllegalStateException("loyalty.json cannot be read", e);
        }
        backend.route("/loyalty/login", (exchange, params) -> api.login(exchange));
        backend.route("/loyalty/refxLogin", (exchange, params) -> api.login(exchange));
        backend.route("/loyalty/profile", (exchange, params) -> api.profile(exchange));
        backend.route("/loyalty/profileRefresh", (exchange, params) -> api.refreshProfile(exchange));
        backend.route("/loyalty/oauth/refresh", (exchange, params) -> api.refreshOAuth(exchange));
        backend.route("/loyalty/cardImage/", (exchange, params) -> api.cardImage(exchange));
        backend.route("/loyalty/otp/generate", (exchange, params) -> api.generateOtp(exchange));
        backend.route("/loyalty/otp/validate", (exchange, params) -> api.validateOtp(exchange));
        backend.route("/loyalty/outbox", (exchange, params) -> api.outbox(params.getOrDefault("to", "")));
        backend.route("/loyalty/nearbyPartners", (exchange, params) -> api.file("nearby_partners.json"));
        backend.route("/default/dynamichomerule.json", (exchange, params) -> api.file("dynamichome/dynamichomerule.json"));
        backend.route("/default/dynamichomedata.json", (exchange, params) -> api.file("dynamichome/dynamichomedata.json"));
        backend.route(ALMS + "forgotPassword", (exchange, params) -> api.forgotPassword(exchange));
        backend.route(ALMS + "validateExpirableLink", (exchange, params) -> api.validateLink(exchange));
        backend.route(ALMS + "changePassword", (exchange, params) -> api.changePassword(exchange));
        backend.route(ALMS + "retrieveActivityRedemption", (exchange, params) -> api.activities(exchange));
        backend.route(ALMS + "voucherListByMember", (exchange, params) -> api.vouchers(exchange));
        backend.route(ALMS + "claimRetroActivity", (exchange, params) -> api.claim(exchange));
        backend.route(ALMS + "enrollConfig", (exchange, params) -> api.enrollConfig());
        backend.route(ALMS + "cities", (exchange, params) -> api.cities(params.getOrDefault("COUNTRY", "")));
        backend.route(ALMS + "states", (exchange, params) -> api.states());
        backend.route(ALMS + "enroll", (exchange, params) -> api.enroll(exchange));
    }

    // ---- login and profile ----

    private BackendServer.Answer login(HttpExchange exchange) throws IOException {
        String apiKey = exchange.getRequestHeaders().getFirst("API_KEY");
        if (apiKey != null && !apiKey.equals(backend.properties("clients.properties").getProperty("loyaltyApiKey"))) {
            return BackendServer.oauthError(401, "invalid_client");
        }
        JsonObject body = body(exchange);
        JsonObject member = member(body);
        if (member == null) {
            return nok("The member id or PIN is not valid.");
        }
        return new BackendServer.Answer(200, profileAnswer(member));
    }

    /** The login answer of the member: the profile, the expiring miles, a new access token. */
    private JsonObject profileAnswer(JsonObject member) {
        JsonObject profile = member.getAsJsonObject("profile").deepCopy();
        profile.addProperty("membershipNumber", member.get("id").getAsString());
        profile.addProperty("cardNumber", member.get("id").getAsString());
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        JsonObject token = backend.issueToken("user:" + member.get("id").getAsString());
        JsonObject answer = ok();
        answer.addProperty("PERSONID", member.get("personId").getAsInt());
        answer.addProperty("CONTACT_POINT_EMAIL_1", profile.get("email").getAsString());
        answer.addProperty("expirePoints", member.getAsJsonObject("expiring").get("points").getAsString());
        answer.addProperty("expireYear", member.getAsJsonObject("expiring").get("date").getAsString());
        answer.add("access_token", token.get("access_token"));
        answer.add("expires_in", token.get("expires_in"));
        answer.add("profileData", profiles);
        return answer;
    }

    /** The profile answer for the member of the request's bearer token (langBasedviewProfileUrl). */
    private BackendServer.Answer profile(HttpExchange exchange) {
        JsonObject member = bearerMember(exchange);
        return member == null ? BackendServer.oauthError(401, "invalid_token") : new BackendServer.Answer(200, profileAnswer(member));
    }

    /**
     * A profile refresh by refresh token (loyAppProfileRefreshUrl, body refresh_token): the
     * profile answer as refxProfileData and new tokens; any token the backend issued to a member
     * refreshes.
     */
    private BackendServer.Answer refreshProfile(HttpExchange exchange) throws IOException {
        JsonObject member = tokenMember(body(exchange), "refresh_token");
        if (member == null) {
            return BackendServer.oauthError(401, "invalid_grant");
        }
        JsonObject tokens = newTokens(member);
        JsonObject answer = new JsonObject();
        answer.add("refxProfileData", profileAnswer(member));
        answer.add("tokenData", tokens);
        return new BackendServer.Answer(200, answer);
    }

    /** New OAuth tokens for a refresh token (OAUTH_REFRESH, body refreshToken), as the sign-in page gives them. */
    private BackendServer.Answer refreshOAuth(HttpExchange exchange) throws IOException {
        JsonObject member = tokenMember(body(exchange), "refreshToken");
        if (member == null) {
            return BackendServer.oauthError(401, "invalid_grant");
        }
        JsonObject tokens = newTokens(member);
        tokens.addProperty("id_token", member.get("id").getAsString());
        tokens.addProperty("expires_on", System.currentTimeMillis() / 1000 + tokens.get("expires_in").getAsLong());
        return new BackendServer.Answer(200, tokens);
    }

    /** A new access token for the member, with a refresh token (another token of the member). */
    private JsonObject newTokens(JsonObject member) {
        JsonObject tokens = backend.issueToken("user:" + member.get("id").getAsString());
        tokens.add("refresh_token", backend.issueToken("user:" + member.get("id").getAsString()).get("access_token"));
        return tokens;
    }

    /** The member a token of the body's key was issued to, or null. */
    private JsonObject tokenMember(JsonObject body, String key) {
        String subject = body.has(key) ? backend.subject(body.get(key).getAsString()) : null;
        return subject != null && subject.startsWith("user:") ? members.get(subject.substring("user:".length())) : null;
    }

    /** The loyalty card's picture of a tier (profileImageURL + tier + ".png"), in its colour of the data. */
    private BackendServer.Answer cardImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String tier = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        JsonObject colours = data.getAsJsonObject("cardColours");
        if (!colours.has(tier)) {
            return BackendServer.error(404, "NO_CARD", "No card of tier " + tier);
        }
        BufferedImage card = new BufferedImage(340, 214, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = card.createGraphics();
        graphics.setColor(Color.decode(colours.get(tier).getAsString()));
        graphics.fillRect(0, 0, card.getWidth(), card.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(card, "png", png);
        return new BackendServer.Answer(200, null, png.toByteArray(), "image/png");
    }

    // ---- one-time codes ----

    private BackendServer.Answer generateOtp(HttpExchange exchange) throws IOException {
        JsonObject member = bearerMember(exchange);
        JsonObject body = body(exchange);
        if (member == null || !body.has("PersonID")
                || !member.get("personId").getAsString().equals(body.get("PersonID").getAsString())) {
            return error("The person is not known.");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otpCodes.put(member.get("personId").getAsString(), code);
        outbox.put(member.get("id").getAsString(), code);
        return new BackendServer.Answer(200, ok());
    }

    private BackendServer.Answer validateOtp(HttpExchange exchange) throws IOException {
        JsonObject member = bearerMember(exchange);
        JsonObject body = body(exchange);
        String issued = member == null ? null : otpCodes.get(member.get("personId").getAsString());
        if (issued == null || !body.has("otpValue") || !issued.equals(body.get("otpValue").getAsString())) {
            return error("The code is not valid.");
        }
        otpCodes.remove(member.get("personId").getAsString());
        return new BackendServer.Answer(200, ok());
    }

    /** Without errorMessage the OTP requests succeed; the app reads its presence. */
    private static BackendServer.Answer error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorMessage", message);
        return new BackendServer.Answer(200, answer);
    }

    private BackendServer.Answer outbox(String to) {
        String message = outbox.get(to);
        if (message == null) {
            return BackendServer.error(404, "NO_MESSAGE", "No message to " + to);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("to", to);
        answer.addProperty("message", message);
        return new BackendServer.Answer(200, answer);
    }

    // ---- passwords ----

    private BackendServer.Answer forgotPassword(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        JsonObject member = body.has("id") ? members.get(body.get("id").getAsString()) : null;
        if (member == null) {
            return nok("No member has this id.");
        }
        String hash = UUID.randomUUID().toString().replace("-", "");
        linkHashes.put(hash, member.get("id").getAsString());
        outbox.put(member.get("id").getAsString(), hash);
        return new BackendServer.Answer(200, ok());
    }

    private BackendServer.Answer validateLink(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        return body.has("hash") && linkHashes.containsKey(body.get("hash").getAsString())
                ? new BackendServer.Answer(200, ok()) : nok("The link is not valid any more.");
    }

    private BackendServer.Answer changePassword(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String id = body.has("hash") ? linkHashes.remove(body.get("hash").getAsString()) : null;
        if (id == null || !body.has("pin") || body.get("pin").getAsString().isEmpty()) {
            return nok("The link is not valid any more.");
        }
        members.get(id).addProperty("pin", body.get("pin").getAsString());
        return new BackendServer.Answer(200, ok());
    }

    // ---- miles ----

    private BackendServer.Answer activities(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        JsonObject member = member(exchange, body);
        if (member == null) {
            return nok("The member id or PIN is not valid.");
        }
        // Dates come as yyyyMMddHHmm; an activity day counts when it falls between their days.
        String from = body.has("startDate") ? body.get("startDate").getAsString().substring(0, 8) : "00000000";
        String to = body.has("endDate") ? body.get("endDate").getAsString().substring(0, 8) : "99999999";
        JsonArray activities = new JsonArray();
        for (JsonElement element : member.getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject().deepCopy();
            if (activity.has("daysAgo")) {
                activity.addProperty("activityDate", LocalDate.now().minusDays(activity.remove("daysAgo").getAsLong())
                        .format(DateTimeFormatter.BASIC_ISO_DATE));
            }
            String day = activity.get("activityDate").getAsString();
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                activities.add(activity);
            }
        }
        JsonObject answer = ok();
        answer.add("activities", activities);
        return new BackendServer.Answer(200, answer);
    }

    private BackendServer.Answer vouchers(HttpExchange exchange) throws IOException {
        JsonObject member = member(exchange, body(exchange));
        if (member == null) {
            return nok("The member id or PIN is not valid.");
        }
        JsonObject answer = ok();
        answer.add("vouchers", member.getAsJsonArray("vouchers"));
        return new BackendServer.Answer(200, answer);
    }

    /** Credits the miles of a flown flight of the data, once; refuses a flight it does not know. */
    private BackendServer.Answer claim(HttpExchange exchange) throws IOException {
        JsonObject claim = body(exchange);
        JsonObject member = member(exchange, claim);
        if (member == null) {
            return nok("The member id or PIN is not valid.");
        }
        for (JsonElement element : data.getAsJsonArray("flownFlights")) {
            JsonObject flight = element.getAsJsonObject();
            if (same(flight, claim, "airlineCode") && same(flight, claim, "flightNumber")
                    && same(flight, claim, "departureDate") && same(flight, claim, "origin")
                    && same(flight, claim, "destination")) {
                String activity = flight.get("origin").getAsString() + "-" + flight.get("destination").getAsString()
                        + " " + flight.get("airlineCode").getAsString() + flight.get("flightNumber").getAsString();
                for (JsonElement credited : member.getAsJsonArray("activities")) {
                    if (credited.getAsJsonObject().get("activity").getAsString().equals(activity)
                            && credited.getAsJsonObject().has("activityDate")
                            && credited.getAsJsonObject().get("activityDate").getAsString().equals(flight.get("departureDate").getAsString())) {
                        return nok("The miles of this flight were credited already.");
                    }
                }
                JsonObject credit = new JsonObject();
                credit.addProperty("activityDate", flight.get("departureDate").getAsString());
                credit.addProperty("activity", activity);
                credit.addProperty("definition", "Retro claim");
                credit.addProperty("awardPoints", flight.get("miles").getAsString());
                credit.addProperty("redeemedPoints", "0");
                credit.addProperty("tierPoints", flight.get("tierMiles").getAsString());
                credit.addProperty("operationType", "CREDIT");
                member.getAsJsonArray("activities").add(credit);
                JsonObject profile = member.getAsJsonObject("profile");
                profile.addProperty("miles", String.valueOf(Long.parseLong(profile.get("miles").getAsString())
                        + Long.parseLong(flight.get("miles").getAsString())));
                return new BackendServer.Answer(200, ok());
            }
        }
        return nok("No flight of the airline matches this claim.");
    }

    private static boolean same(JsonObject flight, JsonObject claim, String key) {
        return claim.has(key) && !claim.get(key).isJsonNull()
                && flight.get(key).getAsString().equalsIgnoreCase(claim.get(key).getAsString().trim());
    }

    // ---- enrolment ----

    private BackendServer.Answer enrollConfig() throws IOException {
        JsonObject config = file("enroll_config.json").body.getAsJsonObject();
        config.remove("cities");
        return new BackendServer.Answer(200, config);
    }

    private BackendServer.Answer cities(String country) throws IOException {
        JsonObject cities = file("enroll_config.json").body.getAsJsonObject().getAsJsonObject("cities");
        JsonObject answer = ok();
        answer.add("cities", cities.has(country.toUpperCase()) ? cities.get(country.toUpperCase()) : new JsonArray());
        return new BackendServer.Answer(200, answer);
    }

    private BackendServer.Answer states() {
        JsonObject answer = ok();
        answer.add("states", new JsonArray());
        return new BackendServer.Answer(200, answer);
    }

    /**
     * A new member of the form's values, with the PIN sent; without a PIN, a password link is
     * mailed. Refuses a missing name or e-mail, and an e-mail a member has already.
     */
    private BackendServer.Answer enroll(HttpExchange exchange) throws IOException {
        JsonObject form = body(exchange);
        for (String key : new String[]{"FIRST_NAME", "LAST_NAME", "EMAIL"}) {
            if (!form.has(key) || form.get(key).getAsString().trim().isEmpty()) {
                return nok(key + " is required.");
            }
        }
        String email = form.get("EMAIL").getAsString().trim();
        for (JsonObject member : members.values()) {
            if (member.getAsJsonObject("profile").get("email").getAsString().equalsIgnoreCase(email)) {
                return nok("A member has this e-mail already.");
            }
        }
        String id;
        synchronized (data) {
            long next = data.get("nextMemberId").getAsLong();
            data.addProperty("nextMemberId", next + 1);
            id = String.valueOf(next);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("title", text(form, "TITLE"));
        profile.addProperty("firstName", text(form, "FIRST_NAME"));
        profile.addProperty("middleName", text(form, "MIDDLE_NAME"));
        profile.addProperty("lastName", text(form, "LAST_NAME"));
        profile.addProperty("suffix", text(form, "SUFFIX"));
        profile.addProperty("gender", text(form, "GENDER"));
        profile.addProperty("dateOfBirth", text(form, "DATE_OF_BIRTH"));
        profile.addProperty("email", email);
        JsonObject phone = new JsonObject();
        phone.addProperty("number", text(form, "MOBILE"));
        profile.add("phone", phone);
        JsonObject address = new JsonObject();
        address.addProperty("city", text(form, "RESIDENCE_CITY"));
        profile.add("address", address);
        profile.addProperty("airlineCode", "DZ");
        profile.addProperty("tier", "Blue");
        profile.addProperty("miles", "0");
        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("pin", text(form, "pin"));
        member.addProperty("personId", Integer.parseInt(id.substring(id.length() - 6)));
        member.add("profile", profile);
        JsonObject expiring = new JsonObject();
        expiring.addProperty("points", "");
        expiring.addProperty("date", "");
        member.add("expiring", expiring);
        member.add("activities", new JsonArray());
        member.add("vouchers", new JsonArray());
        members.put(id, member);
        if (text(form, "pin").isEmpty()) {
            String hash = UUID.randomUUID().toString().replace("-", "");
            linkHashes.put(hash, id);
            outbox.put(id, hash);
        }
        JsonObject answer = ok();
        answer.addProperty("id", id);
        return new BackendServer.Answer(200, answer);
    }

    private static String text(JsonObject form, String key) {
        return form.has(key) && !form.get(key).isJsonNull() ? form.get(key).getAsString().trim() : "";
    }

    // ---- helpers ----

    private BackendServer.Answer file(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(backend.dataDir().resolve(name), StandardCharsets.UTF_8)) {
            return new BackendServer.Answer(200, JsonParser.parseReader(reader));
        }
    }

    /** The member of the body's id and PIN (id/pin or ID/PIN), or null. */
    private JsonObject member(JsonObject body) {
        JsonElement id = body.has("id") ? body.get("id") : body.get("ID");
        JsonElement pin = body.has("pin") ? body.get("pin") : body.get("PIN");
        JsonObject member = id == null ? null : members.get(id.getAsString());
        return member != null && pin != null && member.get("pin").getAsString().equals(pin.getAsString()) ? member : null;
    }

    /** The member of the body's id and PIN, else (an OAuth2 profile's request) of its bearer token. */
    private JsonObject member(HttpExchange exchange, JsonObject body) {
        JsonObject member = member(body);
        return member != null ? member : bearerMember(exchange);
    }

    /** The member of the request's valid bearer token, or null. */
    private JsonObject bearerMember(HttpExchange exchange) {
        String subject = backend.bearer(exchange);
        return subject != null && subject.startsWith("user:") ? members.get(subject.substring("user:".length())) : null;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = BackendServer.readBody(exchange);
        JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    private static BackendServer.Answer nok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "NOK");
        answer.addProperty("processMessage", message);
        return new BackendServer.Answer(200, answer);
    }
}
