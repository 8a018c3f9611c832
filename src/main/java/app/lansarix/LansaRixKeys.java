/*
 * Holds a fixed list of 24 key names, from trip and search details to app country and language,
 * built once when the class initializes.
 */
package app.lansarix;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LansaRixKeys{
    private static final List<String> KEYS=CollectionsKt.listOf(new String[]{
    "futureTrip",
    "recentSearch",
    "login",
    "miles",
    "loyaltyTier",
    "upcomingTripOrigin",
    "upcomingTripDest",
    "upcomingTripDepDate",
    "upcomingTripDuration",
    "upcomingTripCabin",
    "upcomingTripPaxCount",
    "lastSearchSince",
    "searchResultedInBooking",
    "recentSearchOrigin",
    "recentSearchDest",
    "recentSearchDepDate",
    "recentSearchReturnDate",
    "recentSearchDate",
    "recentSearchCabin",
    "recentSearchPaxCount",
    "recentSearchResultedInBooking",
    "notificationCard",
    "appCountry",
    "appLanguage"
    });
    /**
     * Returns the same list instance on every call, so all callers share one list that is never
     * rebuilt.
     */
    public static List<String> getKeys(){
        return KEYS;
    }
}
