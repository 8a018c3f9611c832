package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in's paths for the bag-tag framework, under {@code /dcs/} (the framework's
 * host setting, app data parameter {@code ebtDcsHost}, points there).
 *
 * <ul>
 *   <li>The DCS API ({@code api/} or {@code mockapi/}), from dcs_bags.json: {@code POST eligible}
 *   {"bcbps": [...]} answers one trip a boarding pass, with its bags or the status and message
 *   that say why it has none; {@code POST checkin} {"bcbps": [labelData]} checks in that bag and
 *   answers {"token"}: a JWT (HS256, signed with this run's key) whose payload is the bag's label.</li>
 *   <li>The bag-tag service ({@code ebt/}), from ebt_service.properties: {@code POST preflight}
 *   hands a client of a known programme the tag protocol; {@code POST upload} signs the data of a
 *   request (the owner an access token names, the traveller's profile, the firmware, an image)
 *   for a known tag; {@code POST update} signs the label of a token the check-in issued;
 *   {@code POST verify} confirms that a tag holds the blocks signed for it.</li>
 * </ul>
 */
final class EbtApi {

    /** How many characters of a label or image go into one block of a tag's memory. */
    private static final int BLOCK_SIZE = 32;

    private final BackendServer backend;
    private final byte[] signingKey = new byte[32];
    /** The check-in tokens issued, and the blocks signed for each tag, until it verifies them. */
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonArray> signedBlocks = new ConcurrentHashMap<>();

    private EbtApi(BackendServer backend) {
        this.backend = backend;
        new SecureRandom().nextBytes(signingKey);
    }

    static void register(BackendServer backend) {
        EbtApi api = new EbtApi(backend);
        backend.route("/dcs/", api::answer);
    }

    private BackendServer.Answer answer(HttpExchange exchange, Map<String, String> params) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/dcs/".length());
        if (!exchange.getRequestMethod().equals("POST")) {
            return BackendServer.error(405, "METHOD_NOT_ALLOWED", "POST to " + path);
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(BackendServer.readBody(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            return BackendServer.error(400, "BAD_REQUEST", "The body is no JSON object");
        }
        switch (path.replaceFirst("^mockapi/", "api/")) {
            case "api/eligible":
                return eligible(body);
            case "api/checkin":
                return checkIn(body);
            case "ebt/preflight":
                return preflight(body);
            case "ebt/upload":
                return upload(body);
            case "ebt/update":
                return update(body);
            case "ebt/verify":
                return verify(body);
            default:
                return BackendServer.error(404, "NOT_FOUND", "No path " + path);
        }
    }

    // ---- the DCS API ----

    private BackendServer.Answer eligible(JsonObject body) throws IOException {
        if (!body.has("bcbps")) {
            return BackendServer.error(400, "BAD_REQUEST", "No boarding passes");
        }
        JsonObject passes = dcsData().getAsJsonObject("boardingPasses");
        JsonArray trips = new JsonArray();
        for (JsonElement bcbp : body.getAsJsonArray("bcbps")) {
            JsonObject pass = passes.getAsJsonObject(bcbp.getAsString());
            JsonObject trip = new JsonObject();
            if (pass == null) {
                trip.addProperty("statusCode", 404);
                trip.addProperty("message", "Unknown boarding pass");
            } else if (!pass.has("bags")) {
                trip.addProperty("statusCode", pass.get("statusCode").getAsInt());
                trip.addProperty("message", pass.get("message").getAsString());
            } else {
                JsonArray bags = new JsonArray();
                for (JsonElement bag : pass.getAsJsonArray("bags")) {
                    JsonObject eligibleBag = bag.getAsJsonObject().deepCopy();
                    eligibleBag.remove("label");
                    bags.add(eligibleBag);
                }
                trip.add("bags", bags);
            }
            trips.add(trip);
        }
        return new BackendServer.Answer(200, trips);
    }

    private BackendServer.Answer checkIn(JsonObject body) throws IOException {
        JsonArray bcbps = body.getAsJsonArray("bcbps");
        if (bcbps == null || bcbps.size() != 1) {
            return BackendServer.error(400, "BAD_REQUEST", "Check in one bag, by its label data");
        }
        String labelData = bcbps.get(0).getAsString();
        for (Map.Entry<String, JsonElement> pass : dcsData().getAsJsonObject("boardingPasses").entrySet()) {
            JsonArray bags = pass.getValue().getAsJsonObject().getAsJsonArray("bags");
            for (JsonElement bag : bags == null ? new JsonArray() : bags) {
                if (bag.getAsJsonObject().get("labelData").getAsString().equals(labelData)) {
                    String token = sign(bag.getAsJsonObject().getAsJsonObject("label"));
                    issuedTokens.add(token);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("token", token);
                    return new BackendServer.Answer(200, answer);
                }
            }
        }
        return BackendServer.error(404, "BAG_NOT_FOUND", "No bag " + labelData);
    }

    private JsonObject dcsData() throws IOException {
        try (Reader reader = Files.newBufferedReader(backend.dataDir().resolve("dcs_bags.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A JWT of the payload, signed with HMAC-SHA256 and this run's key. */
    private String sign(JsonObject payload) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the bag-tag service ----

    /**
     * The protocol for a client of a known programme: status 0 with the protocol's steps; -33 for an
     * unknown programme, -34 for another protocol version. A client with no environment uuid is
     * refused (400).
     */
    private BackendServer.Answer preflight(JsonObject body) throws IOException {
        Properties service = backend.properties("ebt_service.properties");
        JsonObject request = body.getAsJsonObject("request");
        JsonObject clientInfo = request == null ? null : request.getAsJsonObject("clientInfo");
        if (clientInfo == null || !clientInfo.has("environmentUuid") || !body.has("programId")) {
            return BackendServer.error(400, "BAD_REQUEST", "A preflight names its client and programme");
        }
        JsonObject answer = new JsonObject();
        if (service.getProperty("program." + body.get("programId").getAsString()) == null) {
            answer.addProperty("statusCode", -33);
            answer.addProperty("statusMessage", "Unknown programme");
        } else if (!service.getProperty("protocol.version").equals(request.get("version").getAsString())) {
            answer.addProperty("statusCode", -34);
            answer.addProperty("statusMessage", "Unsupported protocol version");
        } else {
            JsonArray steps = new JsonArray();
            for (String command : service.getProperty("protocol.steps").split(",")) {
                steps.add(BackendServer.object("command", new JsonPrimitive(command)));
            }
            answer.addProperty("statusCode", 0);
            answer.add("protocol", BackendServer.object("steps", steps));
        }
        return new BackendServer.Answer(200, answer);
    }

    /** The blocks of a request for a known tag, for the holder of a known access token. */
    private BackendServer.Answer upload(JsonObject body) throws IOException {
        Properties service = backend.properties("ebt_service.properties");
        String deviceId = deviceId(body);
        String traveller = service.getProperty("token." + string(body, "accessToken"));
        if (deviceId == null || service.getProperty("tag." + deviceId) == null) {
            return BackendServer.error(404, "TAG_NOT_FOUND", "No bag tag " + deviceId);
        }
        if (traveller == null) {
            return BackendServer.error(401, "UNAUTHORIZED", "Unknown access token");
        }
        String kind = string(body, "kind");
        String data;
        if ("AccessTokenRequest".equals(kind)) {
            data = "OWNER:" + traveller;
        } else if ("ProfileRequest".equals(kind)) {
            data = "PROFILE:" + traveller + ":" + string(body, "email");
        } else if ("ConfigRequest".equals(kind)) {
            data = "FIRMWARE:" + service.getProperty("firmware.version");
        } else if ("ImageRequest".equals(kind) && string(body, "base64Image") != null) {
            data = "IMAGE:" + string(body, "base64Image");
        } else {
            return BackendServer.error(400, "BAD_REQUEST", "No data for a request " + kind);
        }
        return signed(deviceId, service.getProperty("tag." + deviceId), data);
    }

    /** The blocks of the bag label of a check-in token this stand-in issued, for a known tag. */
    private BackendServer.Answer update(JsonObject body) throws IOException {
        Properties service = backend.properties("ebt_service.properties");
        String deviceId = deviceId(body);
        String labelData = string(body, "labelData");
        if (deviceId == null || service.getProperty("tag." + deviceId) == null) {
            return BackendServer.error(404, "TAG_NOT_FOUND", "No bag tag " + deviceId);
        }
        if (labelData == null || !issuedTokens.contains(labelData) || string(body, "email") == null) {
            return BackendServer.error(401, "UNAUTHORIZED", "No label of a check-in for this traveller");
        }
        String label = new String(Base64.getUrlDecoder().decode(labelData.split("\\.")[1]), StandardCharsets.UTF_8);
        return signed(deviceId, service.getProperty("tag." + deviceId), label);
    }

    /** Confirms the blocks signed for the tag, once. */
    private BackendServer.Answer verify(JsonObject body) {
        String deviceId = string(body, "deviceId");
        JsonArray signed = deviceId == null ? null : signedBlocks.get(deviceId);
        if (signed == null || !signed.equals(body.getAsJsonArray("updates"))) {
            return BackendServer.error(409, "NOT_VERIFIED", "The tag does not hold what was signed for it");
        }
        signedBlocks.remove(deviceId);
        return new BackendServer.Answer(200, new JsonObject());
    }

    /** The tag and the data, cut into blocks, that it is to hold; kept for verify. */
    private BackendServer.Answer signed(String deviceId, String productType, String data) {
        JsonArray blocks = new JsonArray();
        for (int start = 0; start < data.length(); start += BLOCK_SIZE) {
            blocks.add(data.substring(start, Math.min(data.length(), start + BLOCK_SIZE)));
        }
        signedBlocks.put(deviceId, blocks);
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("id", deviceId);
        deviceInfo.addProperty("productType", productType);
        JsonObject answer = new JsonObject();
        answer.add("deviceInfo", deviceInfo);
        answer.add("updates", blocks);
        return new BackendServer.Answer(200, answer);
    }

    private static String deviceId(JsonObject body) {
        JsonObject ebtInfo = body.getAsJsonObject("ebtInfo");
        return ebtInfo == null ? null : string(ebtInfo, "deviceId");
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
