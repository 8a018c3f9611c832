package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Properties;

/**
 * The backend stand-in's paths and transactions for the app's flight search, calendar and time table.
 *
 * <ul>
 *   <li>{@code POST /dx/shopping/air-calendars}: with a valid bearer token, the best prices of a
 *   calendar of departures, computed from the scheduled fares of fares.properties for the request's
 *   itineraries: one way, each day of the range of departure; round trip best by day, each departure
 *   with the return tripDuration days later; round trip by bound, the departure asked with each
 *   return between tripDuration - durationFlexibility and tripDuration + durationFlexibility days
 *   later. A day the route is not flown has no price.</li>
 *   <li>{@code /DZDX}, {@code /DZAWD}: the booking engine's sites (the app's DX_SITE_NAME and the
 *   award site of siteMCAwrdSite), where the search and the time table open their pages: web pages
 *   that show what they were sent, as ShellApi's.</li>
 *   <li>{@code POST /customMarket}: the custom market management (customMktMngmtURL): for the search
 *   form it was sent, the booking page of the market ({@code url}, this server's /pages/booking)
 *   and the parameters to open it with ({@code params}, the search as sent).</li>
 * </ul>
 */
final class SearchApi {

    private SearchApi() {
    }

    static void register(BackendServer backend) {
        backend.route("/dx/shopping/air-calendars", (exchange, params) -> {
            if (backend.bearer(exchange) == null) {
                return BackendServer.error(401, "UNAUTHORIZED", "A valid bearer token is required");
            }
            JsonObject inputs = JsonParser.parseString(BackendServer.readBody(exchange)).getAsJsonObject()
                    .getAsJsonObject("inspirationCalendarInputs");
            return new BackendServer.Answer(200, BackendServer.object("data", calendar(inputs, backend.properties("fares.properties"))));
        });
        backend.route("/DZDX", ShellApi::page);
        backend.route("/DZAWD", ShellApi::page);
        backend.route("/customMarket", (exchange, params) -> {
            JsonObject search = new JsonObject();
            params.forEach(search::addProperty);
            JsonObject market = BackendServer.object("params", search);
            market.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pages/booking");
            return new BackendServer.Answer(200, market);
        });
    }

    private static JsonArray calendar(JsonObject inputs, Properties fares) throws IOException {
        JsonArray itineraries = inputs.getAsJsonArray("itineraries");
        JsonObject outbound = itineraries.get(0).getAsJsonObject();
        String origin = outbound.get("originLocationCode").getAsString();
        String destination = outbound.get("destinationLocationCode").getAsString();
        // The calendar day of the departure asked, as the app's local date-time gives it.
        LocalDate first = LocalDate.parse(outbound.get("departureDateTime").getAsString().substring(0, 10));
        JsonObject details = inputs.has("tripDetails") ? inputs.getAsJsonObject("tripDetails") : new JsonObject();
        int range = intOf(details, "rangeOfDeparture", 30);
        int duration = intOf(details, "tripDuration", 7);
        int flexibility = intOf(details, "durationFlexibility", 0);
        JsonObject preferences = inputs.has("searchPreferences") ? inputs.getAsJsonObject("searchPreferences") : new JsonObject();
        boolean bestByDay = preferences.has("mode") && preferences.get("mode").getAsString().equals("bestByDay");
        boolean roundTrip = itineraries.size() > 1;

        JsonArray days = new JsonArray();
        if (roundTrip && !bestByDay) {
            for (int stay = Math.max(0, duration - flexibility); stay <= duration + flexibility; stay++) {
                add(days, fares, origin, destination, first, first.plusDays(stay));
            }
        } else {
            for (int day = 0; day < range; day++) {
                LocalDate departure = first.plusDays(day);
                add(days, fares, origin, destination, departure, roundTrip ? departure.plusDays(duration) : null);
            }
        }
        return days;
    }

    /** The best price of the departure (and return), when the route is flown on those days. */
    private static void add(JsonArray days, Properties fares, String origin, String destination, LocalDate departure, LocalDate back) {
        long[] out = fare(fares, origin + "-" + destination, departure);
        long[] in = back == null ? new long[2] : fare(fares, destination + "-" + origin, back);
        if (out == null || in == null) {
            return;
        }
        JsonObject total = new JsonObject();
        total.addProperty("value", out[0] + in[0]);
        total.addProperty("currencyCode", fares.getProperty("currency", "EUR"));
        JsonObject prices = new JsonObject();
        prices.add("totalPrice", total);
        prices.addProperty("milesPrice", out[1] + in[1]);
        JsonObject best = new JsonObject();
        best.addProperty("departureDate", departure.toString());
        if (back != null) {
            best.addProperty("returnDate", back.toString());
        }
        best.add("prices", prices);
        days.add(best);
    }

    /** {fare, miles} of the route on that day, or null when it is not flown then. */
    private static long[] fare(Properties fares, String route, LocalDate day) {
        String flown = fares.getProperty(route + ".days");
        int weekday = day.getDayOfWeek().getValue();
        if (flown == null || flown.indexOf((char) ('0' + weekday)) < 0) {
            return null;
        }
        long fare = Long.parseLong(fares.getProperty(route + ".fare"));
        return new long[]{weekday >= 6 ? fare + fare / 5 : fare, Long.parseLong(fares.getProperty(route + ".miles"))};
    }

    private static int intOf(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
