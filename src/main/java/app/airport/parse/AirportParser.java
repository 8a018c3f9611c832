/*
 * Converts airport data between JSON and simple string formats, and logs results for callers.
 * buildAirportsJson flattens an object of airport entries into a wrapped array of name and code
 * pairs. parseRouteMap turns a pipe-separated list of key=number pairs into a map, with
 * parseIntOrDefault reading the numbers. Neither method throws on malformed input: bad JSON gives
 * an empty object, and bad numbers become -1.
 */
package app.airport.parse;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AirportParser {

    public static final AirportParser INSTANCE = new AirportParser();

    private AirportParser() {
    }

    /**
     * Outer keys are discarded, and only each value's name and code strings are copied. Example:
     * {"x":{"name":"Alpha","code":"AAA","city":"C"}} becomes
     * {"array":[{"name":"Alpha","code":"AAA"}]}.
     */
    public final String buildAirportsJson(String airportRoutesMap) {
        Intrinsics.checkNotNullParameter(airportRoutesMap, "airportRoutesMap");
        JSONObject airportsList = new JSONObject();
        try {
            JSONArray airportsArray = new JSONArray();
            JSONObject airportRoutes = new JSONObject(airportRoutesMap);
            Iterator<String> keys = airportRoutes.keys();
            while (keys.hasNext()) {
                // getJSONObject and getString throw JSONException when a value is not an object or
                // lacks name or code, and that ends the whole loop, not just the bad entry.
                JSONObject airportObject = airportRoutes.getJSONObject(keys.next());
                String airportName = airportObject.getString("name");
                String airportCode = airportObject.getString("code");
                JSONObject destObject = new JSONObject();
                destObject.put("name", airportName);
                destObject.put("code", airportCode);
                airportsArray.put(destObject);
            }
            // The array is attached only after every entry succeeds, so any exception above leaves
            // airportsList empty and "{}" is returned.
            airportsList.put("array", airportsArray);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        String jSONObject = airportsList.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject, "airportsList.toString()");
        return jSONObject;
    }

    /**
     * Empty input returns an empty map. Example: "JFK=3|LAX=x|SFO|A=1=2" gives {JFK=3, LAX=-1},
     * because SFO has one part and A=1=2 has three. A repeated key keeps its last value.
     */
    public final Map<String, Integer> parseRouteMap(String parameterVal) {
        String[] strArr;
        Collection chunks;
        Collection routes;
        Intrinsics.checkNotNullParameter(parameterVal, "parameterVal");
        Map<String, Integer> routeMap = new HashMap<>();
        if (parameterVal.length() > 0) {
            List<String> routeParts = new Regex("\\|").split(parameterVal, 0);
            // Trailing empty entries are dropped; an all-empty split yields nothing
            routes = CollectionsKt.emptyList();
            if (!routeParts.isEmpty()) {
                // The backward scan finds the last non-empty part. After previous() returns index
                // i, nextIndex() is i, so take(i + 1) keeps everything up to it; ["A=1", "B=2",
                // ""] keeps two entries.
                ListIterator<String> routeIterator = routeParts.listIterator(routeParts.size());
                while (true) {
                    if (!routeIterator.hasPrevious()) {
                        break;
                    }
                    String route = routeIterator.previous();
                    if (route.length() != 0) {
                        routes = CollectionsKt.take(routeParts, routeIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            strArr = (String[]) routes.toArray(new String[0]);
            for (String routeAirports : strArr) {
                // An empty middle route, as in "A=1||B=2", trims to nothing and fails the length
                // check. "A=" loses its empty tail and is also skipped.
                List<String> chunkParts = new Regex("=").split(routeAirports, 0);
                chunks = CollectionsKt.emptyList();
                if (!chunkParts.isEmpty()) {
                    ListIterator<String> chunkIterator = chunkParts.listIterator(chunkParts.size());
                    while (true) {
                        if (!chunkIterator.hasPrevious()) {
                            break;
                        }
                        String chunk = chunkIterator.previous();
                        if (chunk.length() != 0) {
                            chunks = CollectionsKt.take(chunkParts, chunkIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] arrayChunks = (String[]) chunks.toArray(new String[0]);
                // An empty key is accepted: "=5" splits into ["", "5"] and stores 5 under "".
                if (arrayChunks.length == 2) {
                    routeMap.put(arrayChunks[0], Integer.valueOf(parseIntOrDefault(arrayChunks[1])));
                }
            }
        }
        return routeMap;
    }

    /**
     * Any exception from Integer.parseInt, such as non-digits or a value outside the int range, is
     * logged and mapped to -1, so "x" and "99999999999" both give -1.
     */
    private final int parseIntOrDefault(String value) {
        Integer parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (Exception e) {
            Logger.log(e.toString());
            parsed = null;
        }
        return parsed != null ? parsed.intValue() : -1;
    }

    /**
     * Only a row id of exactly -1 is logged; null and every other value pass without output.
     */
    public final void checkInsertResult(Long rowId) {
        if (rowId != null && rowId.longValue() == -1) {
            Logger.log("Database Entry Failed");
        }
    }

    public final void logError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.log(error);
    }
}
