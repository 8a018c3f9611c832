package searchcache;

import app.booking.SearchPageRes;
import app.booking.TabViewObject;
import app.config2.AppDataStore;
import app.util.StringUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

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
}
