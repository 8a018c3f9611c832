package searchcache;

import app.booking.SearchPageRes;
import app.booking.TabViewObject;
import app.booking.TripEntry;
import app.config2.AppDataStore;
import app.model.ListItem;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search page's resources and the route chosen on it: the airport picked on each side of the
 * route selector (0 departure, 1 arrival), from which the route's sales dates are looked up.
 */
public final class SearchResultCache {

    private final String[] selection = {"", ""};

    /**
     * The page's resources from labels and site parameters. The multi-city tab "M" is added only
     * when siteAllowMulticity is true, giving either two or three tabs.
     */
    public final SearchPageRes createSearchPageRes() {
        ArrayList<TabViewObject> list = new ArrayList<>();
        AppDataStore.Companion store = AppDataStore.shared;
        list.add(new TabViewObject("R", store.getLabel("tx_merci_text_tt_round_trip")));
        list.add(new TabViewObject("O", store.getLabel("tx_merci_text_tt_one_way")));
        if (StringUtils.toBoolean(store.getParameter("siteAllowMulticity"))) {
            list.add(new TabViewObject("M", store.getLabel("tx_merci_multiCity")));
        }
        // The departure and arrival placeholders share the "tx_merciapps_select" label.
        return new SearchPageRes(list, store.getLabel("tx_merciapps_departure"), store.getLabel("tx_merciapps_select"),
                store.getLabel("tx_merciapps_arrival"), store.getLabel("tx_merciapps_select"),
                StringUtils.toIntOrZero(store.getParameter("departureUIOffsetDate")),
                StringUtils.toIntOrZero(store.getParameter("returnDayRange")),
                StringUtils.toBoolean(store.getParameter("displaySearchFlexDates")),
                StringUtils.toBoolean(store.getParameter("flexDateChecked")),
                StringUtils.toIntOrZero(store.getParameter("siteSearchCount")));
    }

    /** Keeps the airport picked on one side of the route: index 0 the departure, 1 the arrival. */
    public final void saveSelection(int index, String airportCode) {
        Intrinsics.checkNotNullParameter(airportCode, "airportCode");
        if (index >= 0 && index < selection.length) {
            selection[index] = airportCode;
        }
    }

    /** The key of the route list of the route map: the departure airport. */
    public final String getCurrentRouteKey() {
        return selection[0];
    }

    /** The key of the chosen route within that list: departure and arrival, as "DEP-ARR". */
    public final String getCurrentSaleCode() {
        return selection[0] + "-" + selection[1];
    }

    /**
     * The routes on sale, from {"routes":[{"origin", "originName", "destination", "enabled",
     * "startTime", "endTime"}]} (times in milliseconds, each optional): the departure airports,
     * one entry each, and by departure airport the routes with their key "DEP-ARR" and sales
     * window. Text that is not such JSON gives no routes.
     */
    public final Pair<List<ListItem>, Map<String, List<TripEntry>>> parseRouteRestrictions(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        Map<String, ListItem> airports = new LinkedHashMap<>();
        Map<String, List<TripEntry>> routes = new LinkedHashMap<>();
        try {
            JSONArray array = json.isEmpty() ? new JSONArray() : new JSONObject(json).optJSONArray("routes");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject route = array.getJSONObject(i);
                String origin = route.getString("origin");
                if (!airports.containsKey(origin)) {
                    ListItem airport = new ListItem();
                    airport.setCode(origin);
                    airport.setName(route.optString("originName", origin));
                    airport.setIndex(airports.size());
                    airport.setEnabled(route.optBoolean("enabled", true));
                    airports.put(origin, airport);
                }
                List<TripEntry> list = routes.get(origin);
                if (list == null) {
                    list = new ArrayList<>();
                    routes.put(origin, list);
                }
                list.add(new TripEntry(origin + "-" + route.getString("destination"),
                        route.has("startTime") ? route.getLong("startTime") : null,
                        route.has("endTime") ? route.getLong("endTime") : null));
            }
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        return new Pair<>(new ArrayList<>(airports.values()), routes);
    }
}
