package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * The backend stand-in's paths and transactions for the app's trips, check-in and boarding passes.
 *
 * <ul>
 *   <li>Dispatch transaction {@code MRetrievePNR}: the booking of orders/{REC_LOC}.json, or the
 *   order holding the e-ticket {@code E_TICKET_NUMBER}, when one of its travelers bears
 *   {@code DIRECT_RETRIEVE_LASTNAME}; answered as the booking page sends it, each bound with its
 *   origin and destination (locations.properties) and each flight in full (flights.properties,
 *   airlines.properties). Otherwise an error.</li>
 *   <li>Dispatch transaction {@code MGetFFPNRsList}: the bookings of the frequent flyer
 *   {@code ACCOUNT_NUMBER_0} of programme {@code AIRLINE_CODE_0} named {@code LAST_NAME} (the
 *   orders whose traveler holds that card), each as MRetrievePNR answers it, in the trip list
 *   {@code data.booking.mytrips.requestParam.newTripList} (one array of bounds per booking), no
 *   list when the member has no booking.</li>
 *   <li>The order endpoint's reply also carries the dictionaries of its locations, airlines and
 *   aircraft.</li>
 *   <li>{@code POST /upgrade/offer}: the upgrade offer of the JSON body's booking {@code pnr} for
 *   its traveler {@code lastname}, asked with the upgrade API key (clients.properties, key
 *   upgradeApiKey, in the {@code x-api-key} header): {@code responseStatus} ELIGIBLE with the
 *   {@code offerUrl} of the upgrade page when the order offers an upgrade to its
 *   {@code upgradeCabin}, else NOT_ELIGIBLE.</li>
 *   <li>{@code POST /loyalty/rewardsCard}: the data of the home page's rewards card for the JSON
 *   body's {@code memberId}: its miles and tier (rewards.properties, {@code <memberId>.miles},
 *   {@code <memberId>.tier}), or a 404 error for a member it does not know.</li>
 * </ul>
 */
final class TripsApi {

    private TripsApi() {
    }

    static void register(BackendServer backend) {
        backend.transaction("MRetrievePNR", (exchange, params) -> retrieve(backend, params));
        backend.transaction("MGetFFPNRsList", (exchange, params) -> frequentFlyerTrips(backend, params));
        backend.route("/upgrade/offer", (exchange, params) -> upgradeOffer(backend, exchange));
        backend.route("/loyalty/rewardsCard", (exchange, params) -> {
            JsonObject body = JsonParser.parseString(BackendServer.readBody(exchange)).getAsJsonObject();
            String member = body.has("memberId") ? body.get("memberId").getAsString() : "";
            Properties rewards = backend.properties("rewards.properties");
            if (rewards.getProperty(member + ".miles") == null) {
                return BackendServer.error(404, "UNKNOWN_MEMBER", "No member " + member);
            }
            JsonObject card = new JsonObject();
            card.addProperty("memberId", member);
            card.addProperty("miles", Long.parseLong(rewards.getProperty(member + ".miles")));
            card.addProperty("tier", rewards.getProperty(member + ".tier", ""));
            return new BackendServer.Answer(200, BackendServer.object("data", card));
        });
    }

    private static BackendServer.Answer upgradeOffer(BackendServer backend, HttpExchange exchange) throws IOException {
        if (!backend.properties("clients.properties").getProperty("upgradeApiKey", "").equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            return BackendServer.error(401, "UNAUTHORIZED", "A valid upgrade API key is required");
        }
        JsonObject body = JsonParser.parseString(BackendServer.readBody(exchange)).getAsJsonObject();
        JsonObject order = order(backend, body.has("pnr") ? body.get("pnr").getAsString() : "");
        boolean eligible = order != null && order.has("upgradeCabin")
                && BackendServer.hasTravelerNamed(order, body.has("lastname") ? body.get("lastname").getAsString() : "");
        JsonObject offer = new JsonObject();
        offer.addProperty("responseStatus", eligible ? "ELIGIBLE" : "NOT_ELIGIBLE");
        offer.addProperty("offerUrl", eligible ? backend.address() + "/pages/upgrade?pnr=" + order.get("id").getAsString()
                + "&cabin=" + order.get("upgradeCabin").getAsString() : "");
        return new BackendServer.Answer(200, offer);
    }

    /** Adds to an order reply's dictionaries the locations, airlines and aircraft its flights name. */
    static void addDictionaries(BackendServer backend, JsonObject dictionaries) throws IOException {
        Properties locations = backend.properties("locations.properties");
        Properties airlines = backend.properties("airlines.properties");
        JsonObject location = new JsonObject();
        JsonObject airline = new JsonObject();
        JsonObject aircraft = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : dictionaries.getAsJsonObject("flight").entrySet()) {
            JsonObject flight = entry.getValue().getAsJsonObject();
            for (String end : new String[] {"departure", "arrival"}) {
                if (flight.has(end)) {
                    String code = flight.getAsJsonObject(end).get("locationCode").getAsString();
                    location.add(code, location(locations, code));
                }
            }
            if (flight.has("marketingAirlineCode")) {
                String code = flight.get("marketingAirlineCode").getAsString();
                airline.addProperty(code, airlines.getProperty(code, code));
            }
            if (flight.has("aircraftCode")) {
                aircraft.addProperty(flight.get("aircraftCode").getAsString(), flight.get("aircraftCode").getAsString());
            }
        }
        dictionaries.add("location", location);
        dictionaries.add("airline", airline);
        dictionaries.add("aircraft", aircraft);
    }

    private static BackendServer.Answer retrieve(BackendServer backend, Map<String, String> params) throws IOException {
        String lastName = params.getOrDefault("DIRECT_RETRIEVE_LASTNAME", "");
        JsonObject order = params.containsKey("E_TICKET_NUMBER")
                ? orderWithTicket(backend, params.get("E_TICKET_NUMBER"))
                : order(backend, params.getOrDefault("REC_LOC", ""));
        if (order == null || !BackendServer.hasTravelerNamed(order, lastName)) {
            // The same answer for an unknown booking and a wrong name, as the order endpoint does.
            return BackendServer.error(404, "BOOKING_NOT_FOUND",
                    "We could not find a booking with this reference and last name");
        }
        return new BackendServer.Answer(200, booking(backend, order));
    }

    private static BackendServer.Answer frequentFlyerTrips(BackendServer backend, Map<String, String> params) throws IOException {
        String number = params.getOrDefault("ACCOUNT_NUMBER_0", "");
        String programme = params.getOrDefault("AIRLINE_CODE_0", "");
        String lastName = params.getOrDefault("LAST_NAME", "");
        JsonArray trips = new JsonArray();
        try (Stream<Path> files = Files.list(backend.dataDir().resolve("orders"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                JsonObject order = order(backend, file.getFileName().toString().replace(".json", ""));
                if (order != null && BackendServer.hasTravelerNamed(order, lastName) && holdsCard(order, number, programme)) {
                    JsonArray bounds = new JsonArray();
                    bounds.add(booking(backend, order));
                    trips.add(bounds);
                }
            }
        }
        // A member without bookings gets no trip list at all, which the app reports as no trips found.
        JsonObject requestParam = trips.size() == 0 ? new JsonObject() : BackendServer.object("newTripList", trips);
        return new BackendServer.Answer(200, BackendServer.object("data", BackendServer.object("booking",
                BackendServer.object("mytrips", BackendServer.object("requestParam", requestParam)))));
    }

    private static boolean holdsCard(JsonObject order, String number, String programme) {
        for (JsonElement traveler : order.getAsJsonArray("travelers")) {
            JsonArray cards = traveler.getAsJsonObject().getAsJsonArray("frequentFlyerCards");
            for (JsonElement card : cards == null ? new JsonArray() : cards) {
                JsonObject held = card.getAsJsonObject();
                if (held.get("cardNumber").getAsString().equals(number) && held.get("companyCode").getAsString().equals(programme)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The order as the booking page sends it: bounds with their locations, flights in full. */
    private static JsonObject booking(BackendServer backend, JsonObject order) throws IOException {
        Properties locations = backend.properties("locations.properties");
        Properties flights = backend.properties("flights.properties");
        Properties airlines = backend.properties("airlines.properties");
        JsonObject booking = order.deepCopy();
        for (JsonElement element : booking.getAsJsonObject("air").getAsJsonArray("bounds")) {
            JsonObject bound = element.getAsJsonObject();
            bound.add("originLocation", location(locations, bound.get("originLocationCode").getAsString()));
            bound.add("destinationLocation", location(locations, bound.get("destinationLocationCode").getAsString()));
            JsonArray full = new JsonArray();
            for (JsonElement item : bound.getAsJsonArray("flights")) {
                JsonObject flightItem = item.getAsJsonObject();
                flightItem.add("flight", flight(flights, airlines, locations, flightItem.get("id").getAsString()));
                full.add(flightItem);
            }
            bound.add("flights", full);
        }
        return booking;
    }

    private static JsonObject flight(Properties flights, Properties airlines, Properties locations, String id) {
        JsonObject flight = new JsonObject();
        for (String key : flights.stringPropertyNames()) {
            if (key.startsWith(id + ".")) {
                BackendServer.put(flight, key.substring(id.length() + 1).split("\\."), flights.getProperty(key));
            }
        }
        String airline = flight.has("marketingAirlineCode") ? flight.get("marketingAirlineCode").getAsString() : "";
        flight.addProperty("marketingAirline", airlines.getProperty(airline, airline));
        flight.addProperty("aircraft", flight.has("aircraftCode") ? flight.get("aircraftCode").getAsString() : "");
        for (String end : new String[] {"departure", "arrival"}) {
            JsonObject point = flight.getAsJsonObject(end);
            point.add("location", location(locations, point.get("locationCode").getAsString()));
            // The local time at the airport, written as if it were UTC (the page's display time),
            // in the page's date wrapper.
            JsonObject local = new JsonObject();
            local.addProperty("date", point.get("dateTime").getAsString().substring(0, 23) + "Z");
            point.add("dateTimeConsideringTimezone", local);
        }
        return flight;
    }

    private static JsonObject location(Properties locations, String code) {
        JsonObject location = new JsonObject();
        for (String key : new String[] {"cityCode", "cityName", "countryCode", "airportName"}) {
            String value = locations.getProperty(code + "." + key);
            if (value != null) {
                location.addProperty(key, value);
            }
        }
        return location;
    }

    private static JsonObject order(BackendServer backend, String orderId) throws IOException {
        String id = orderId.toUpperCase(Locale.ROOT);
        Path file = backend.dataDir().resolve("orders").resolve(id + ".json");
        if (id.isEmpty() || !id.matches("[A-Z0-9]+") || !Files.exists(file)) {
            return null;
        }
        return JsonParser.parseString(BackendServer.dated(Files.readString(file, StandardCharsets.UTF_8))).getAsJsonObject();
    }

    /** The order whose travel documents hold this e-ticket. */
    private static JsonObject orderWithTicket(BackendServer backend, String ticket) throws IOException {
        try (Stream<Path> files = Files.list(backend.dataDir().resolve("orders"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                JsonObject order = order(backend, file.getFileName().toString().replace(".json", ""));
                JsonArray documents = order == null ? null : order.getAsJsonArray("travelDocuments");
                for (JsonElement document : documents == null ? new JsonArray() : documents) {
                    if (document.getAsJsonObject().get("id").getAsString().equals(ticket.trim())) {
                        return order;
                    }
                }
            }
        }
        return null;
    }
}
