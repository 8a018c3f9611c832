package search;

import app.analytics4.AppUtils;
import app.booking.AirportData;
import app.booking.CabinData;
import app.booking.CabinObject;
import app.booking.CalendarData;
import app.booking.FlexibleDateData;
import app.booking.MultiCitySegment;
import app.booking.PaxData;
import app.booking.PaxObject;
import app.booking.SearchData;
import app.booking.SearchPageRes;
import app.booking.TabViewObject;
import app.booking.TripData;
import app.config2.AppDataStore;
import app.search.SearchManagement;
import app.store.DatabaseAccess;
import app.util.TimeUtilsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.DealData;

/**
 * Builds the search the search page starts from: the one stored under "search_data_key" (kept by
 * the search page on each change) when there is one, else a new one from the page's resources and
 * the search reference data of SearchManagement.
 */
public final class SearchBuilder {

    private static final long DAY_MILLIS = 86400000L;

    private SearchBuilder() {
    }

    /**
     * A search from the stored one, or a new one when stored is null: the trip types of res, no
     * airports, departure departureUIOffsetDate days from today and return returnDayRange days
     * after it, one traveller of the first passenger type, the cabin of parameter
     * defaultCabinClass and two empty multi-city legs. A stored search whose departure has passed
     * gets the default dates.
     */
    public static final SearchData buildSearchData(SearchData stored, SearchPageRes res, boolean isSimpleSearch) {
        Intrinsics.checkNotNullParameter(res, "res");
        long departure = TimeUtilsKt.startOfDay(System.currentTimeMillis()).getTimeInMillis()
                + res.getDepartureUIOffsetDate() * DAY_MILLIS;
        long returnDate = departure + res.getReturnDayRange() * DAY_MILLIS;
        if (stored != null) {
            SearchData searchData = stored.deepCopy();
            searchData.setInitialized(false);
            CalendarData dates = searchData.getCalendarData();
            if (dates.getDepartureDate() < TimeUtilsKt.startOfDay(System.currentTimeMillis()).getTimeInMillis()) {
                searchData.setCalendarData(new CalendarData(dates.getTripType(), departure, returnDate));
            }
            return searchData;
        }
        ArrayList<TabViewObject> tripTypes = new ArrayList<>();
        for (TabViewObject tripType : res.getTripTypeList()) {
            tripTypes.add(tripType.copy());
        }
        TripData tripData = new TripData(tripTypes);
        String tripType = tripData.getSelectedTrip().getType().isEmpty() ? "R" : tripData.getSelectedTrip().getType();

        ArrayList<PaxObject> paxList = new ArrayList<>();
        for (PaxObject paxType : SearchManagement.INSTANCE.getPaxTypes()) {
            PaxObject pax = paxType.copy();
            pax.setCount(paxList.isEmpty() ? 1 : 0);
            pax.setPrimary(paxList.isEmpty());
            paxList.add(pax);
        }

        int cabinIndex = 0;
        String defaultCabin = AppDataStore.shared.getParameter("defaultCabinClass");
        ArrayList<CabinObject> cabins = SearchManagement.INSTANCE.getAirports();
        for (int i = 0; i < cabins.size(); i++) {
            if (Intrinsics.areEqual(cabins.get(i).getCode(), defaultCabin)) {
                cabinIndex = i;
            }
        }

        ArrayList<MultiCitySegment> legs = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            legs.add(new MultiCitySegment(res.getDepCode(), res.getDepDesc(), res.getArrCode(), res.getArrDesc(), "", "", ""));
        }

        SearchData searchData = new SearchData();
        searchData.setTripData(tripData);
        searchData.setAirportData(new AirportData("", ""));
        searchData.setCalendarData(new CalendarData(tripType, departure, returnDate));
        searchData.setPaxData(new PaxData(paxList));
        searchData.setCabinData(new CabinData(cabinIndex, tripType, cabinIndex, cabinIndex, false));
        searchData.setFlexibleDateData(new FlexibleDateData(res.getFlexDateChecked(), 0));
        searchData.setMultiCityList(legs);
        searchData.setSearchTimeInMillis(System.currentTimeMillis());
        return searchData;
    }

    /**
     * Reads the stored search and hands onLoaded (on the main thread) the search built from it,
     * initialized. A simple search, and a search from a deal, start from a new search.
     */
    public static final void loadSearch(SearchPageRes res, boolean isSimpleSearch, DealData dealData, Function1<? super SearchData, Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(res, "res");
        Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
        DatabaseAccess.async.getValue("search_data_key", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String json) {
                SearchData stored = null;
                if (!isSimpleSearch && dealData == null && json != null && !json.isEmpty()) {
                    try {
                        stored = AppUtils.getGson().fromJson(json, SearchData.class);
                    } catch (RuntimeException e) {
                        timber.log.Timber.e(e);
                    }
                }
                // The page shows only an initialized search; an uninitialized one makes it build again.
                SearchData searchData = buildSearchData(stored, res, isSimpleSearch);
                searchData.setInitialized(true);
                onLoaded.invoke(searchData);
                return Unit.INSTANCE;
            }
        });
    }
}
