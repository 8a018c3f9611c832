/*
 * Turns app analytics state into Android Bundle parameter sets for analytics calls, through one
 * shared instance with no mutable fields. The public builders each start a Bundle with
 * event-specific keys, then layer on shared user, content and, for some events, passenger entries
 * through the private add helpers. Search and purchase bundles are derived from SearchData and a
 * trip JSON array. parseEventData converts a JSON event description into a name and a Bundle,
 * turning nested arrays into lists of Bundles. Several mapping methods translate flow
 * destinations, page names, trip types and input modes into analytics labels, returning "" when
 * nothing matches.
 */
package app.analytics2;

import android.os.Bundle;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.util.AnalyticsHelper;
import app.util.DateUtilsKt;

import app.analytics3.AnalyticsData;

import app.analytics4.AnalyticsKey;
import app.analytics4.PageName;

import app.config2.AppDataStore;

import app.booking.SearchData;

import app.model2.ProfileData;

import androidx.core.os.BundleKt;

import app.locale.LocaleProvider;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build analytics bundles from event descriptors and app state.
 *
 * Converts analytics data (strings, JSON items) into Android Bundle
 * objects for analytics calls.
 */
public final class AnalyticsBundleBuilder {
    /**
     * Shared instance through which the builders call the private helpers; the class keeps no
     * per-call state, so one instance serves every caller.
     */
    public static final AnalyticsBundleBuilder INSTANCE =
            new AnalyticsBundleBuilder();
    /**
     * Private so that INSTANCE stays the only instance.
     */
    private AnalyticsBundleBuilder() {
    }
    /**
     * Appends one Bundle per JSONObject in sourceArray to destination, in array order. Each
     * property of an item goes through putTypedValue, so a JSONArray or JSONObject nested inside
     * an item is stored as its JSON text, not expanded further. getJSONObject throws JSONException
     * if an element is not an object.
     */
    private final void buildBundleList(ArrayList<Bundle> destination,
            JSONArray sourceArray) throws JSONException {
        String paramName;
        Object paramValue;
        int count = sourceArray.length();
        int itemIndex0 = 0;
        // The guard plus the bottom break form a counted loop that is skipped entirely for an
        // empty array.
        if (itemIndex0 < count)
            for (;;) {
                int i = itemIndex0;
                itemIndex0++;
                Bundle itemBundle = new Bundle();
                JSONObject itemObject = sourceArray.getJSONObject(
                        i);
                JSONArray itemNames = itemObject.names();
                // names() gives null for an object with no properties; that case is treated as
                // zero, so an empty item still adds an empty Bundle.
                int paramCount = itemNames == null ? 0 : itemNames.length();
                int itemIndex = 0;
                if (itemIndex < paramCount)
                    for (;;) {
                        int i0 = itemIndex;
                        itemIndex++;
                        paramName =
                                itemNames.getString(
                                    i0);
                        paramValue = itemObject.get(paramName);
                        putTypedValue(itemBundle,
                            paramName, paramValue);
                        if (itemIndex >= paramCount) break;
                    }
                // Added after all properties are copied, so destination index i always matches
                // source index i.
                destination.add(itemBundle);
                if (itemIndex0 >= count) break;
            }
    }
    /**
     * Writes language, user id and login status under their AnalyticsKey labels, replacing any
     * value already stored under those keys.
     */
    private final void addUserInfo(Bundle bundle, AnalyticsData analyticsData) {
        bundle.putString(AnalyticsKey.APPLANGUAGE.getLabel(),
                analyticsData.getLanguage());
        bundle.putString(
                AnalyticsKey.USERID.getLabel(),
                analyticsData.getUserID());
        bundle.putString(
                AnalyticsKey.LOGGED_USER.getLabel(),
                analyticsData.getLoginStatus());
    }
    /**
     * Writes the content group, flow content group, market language and page structure strings,
     * replacing earlier values under the same keys.
     */
    private final void addContentInfo(Bundle bundle, AnalyticsData analyticsData) {
        bundle.putString(AnalyticsKey.CONTENT_GROUP.getLabel(),
                analyticsData.getContentGroup());
        bundle.putString(
                AnalyticsKey.FLOW_CONTENT_GROUP.getLabel(),
                analyticsData.getFlowContentGroup());
        bundle.putString(
                AnalyticsKey.MARKET_LANGUAGE.getLabel(),
                analyticsData.getMarketLanguage());
        bundle.putString(
                AnalyticsKey.PAGE_STRUCTURE.getLabel(),
                analyticsData.getPageStructure());
    }
    /**
     * Adds date of birth, mile balance and tier from the first passenger only, and only when
     * passenger data is enabled and the list is non-empty. A date that fails to parse raises
     * ParseException, which is passed to the caller unchanged through rethrow, so the calling
     * builder then fails as well.
     */
    private final void addPassengerInfo(Bundle bundle,
            AnalyticsData analyticsData) {
        try {
            // When this flag is off the bundle gets no passenger entries at all.
            if (LocaleProvider.isPassengerDataEnabled()) {
                Collection<ProfileData> passengers = analyticsData.getPassengerObject();
                if (passengers != null && !passengers.isEmpty()) {
                    ArrayList<ProfileData> passengerList =
                            analyticsData.getPassengerObject();
                    // Only index 0 is read; any further passengers are ignored.
                    ProfileData profile = passengerList.get(0);
                    CharSequence userDob = profile.getDateOfBirth();
                    // Empty, null or "-" means no known birth date, and the USERDOB key is then
                    // left out.
                    if (userDob != null && userDob.length() != 0
                            && !Objects.equals(profile.getDateOfBirth(), "-")) {
                        String dateString = profile.getDateOfBirth();
                        // Strips a four-zero suffix, so a 12-character value ending in "0000"
                        // becomes the 8-character yyyyMMdd prefix that the parser below expects.
                        if (StringsKt.endsWith(dateString, "0000", false)) {
                            dateString = dateString.substring(0, dateString.length() - 4);
                        }
                        // Locale.ENGLISH pins digit parsing so it does not depend on the device
                        // locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                        Date parsedDate = sdf.parse(dateString);
                        String formattedDate = DateUtilsKt.format2WithDefaults(parsedDate, "ddMMyy", null, 2, null);
                        // The ddMMyy text is stored as a number, not a string.
                        long dobDdMMyy = Long.parseLong(formattedDate);
                        bundle.putLong(AnalyticsKey.USERDOB.getLabel(), dobDdMMyy);
                    }

                    CharSequence milBal = profile.getMileBalance();
                    if (!(milBal == null || milBal.length() == 0)) {
                        bundle.putString(AnalyticsKey.MILEBALANCE.getLabel(), profile.getMileBalance());
                    }

                    // The entry is added only when getFfTier is non-empty; its value comes from
                    // getFfTierStatus.
                    CharSequence userTier = profile.getFfTier();
                    if (!(userTier == null || userTier.length() == 0)) {
                        bundle.putString(AnalyticsKey.FFTIER_STATUS.getLabel(), profile.getFfTierStatus());
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * Keeps the JSON value's numeric type: Integer, Long and Double go in with their typed put.
     * Any other value, such as Boolean, String, a nested JSONObject or JSONArray, or
     * JSONObject.NULL, is stored as its toString text, so true becomes "true".
     */
    private final void putTypedValue(Bundle bundle,
            String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            bundle.putInt(key, ((Number)
                    defaultValue).intValue());
            return;
        }
        if (defaultValue instanceof Long) {
            bundle.putLong(key, ((Number)
                    defaultValue).longValue());
            return;
        }
        if (defaultValue instanceof Double) {
            bundle.putDouble(key, ((Number)
                    defaultValue).doubleValue());
            return;
        }
        // Calling toString here means a null defaultValue throws NullPointerException; values read
        // with JSONObject.get are never null.
        bundle.putString(key, defaultValue.toString());
    }
    /**
     * Builds origin_destination-TRIP, for example origin ORG, destination DST and trip type "r"
     * give "ORG_DST-RT".
     */
    private final String buildRouteCode(SearchData searchData) {
        StringBuilder builder =
                new StringBuilder();
        builder.append(
                searchData.getAirportData().getOrigin());
        builder.append("_");
        builder.append(
                searchData.getAirportData().getDestination());
        builder.append("-");
        // The comparison ignores case; any value other than O or R, null included, is written as
        // CP.
        if (StringsKt.equals(searchData.getCalendarData().getTripType(),
                "O", true)) {
            builder.append("OW");
        } else {
            if (StringsKt.equals(searchData.getCalendarData().getTripType(),
                    "R", true)) {
                builder.append("RT");
            } else {
                builder.append("CP");
            }
        }
        String string = builder.toString();
        return string;
    }
    /**
     * Builds a pipe-separated search description: flight, flexible flag, range value, trip code,
     * route, then departure-return dates. For example, a one-way search ORG to DST without
     * flexible dates gives "flight|no|0|OW|ORG-DST|<departure yyyyMMdd>-0".
     */
    private final String buildSearchParam(SearchData searchData) {
        StringBuilder builder =
                new StringBuilder();
        builder.append("flight|");
        // With flexible dates the range comes from the stored "dateRangeChkboxValue" entry;
        // without them the range field is fixed at 0.
        if (searchData.getFlexibleDateData().isSelected()) {
            builder
                    .append("yes|");
            builder
                    .append(AppDataStore.shared.getValue(
                    "dateRangeChkboxValue")).append("|");
        } else {
            builder
                    .append("no|0|");
        }
        // Same case-insensitive O/R/other mapping as buildRouteCode, with a trailing separator.
        if (StringsKt.equals(searchData.getCalendarData().getTripType(),
                "O", true)) {
            builder.append("OW|");
        } else {
            if (StringsKt.equals(searchData.getCalendarData().getTripType(),
                    "R", true)) {
                builder.append("RT|");
            } else {
                builder.append("CP|");
            }
        }
        builder
                .append(searchData.getAirportData().getOrigin()).append("-");
        builder
                .append(searchData.getAirportData().getDestination());
        builder.append("|");
        builder.append(INSTANCE.formatDateYyyyMmDd(searchData.getCalendarData().getDepartureDate()));
        builder.append("-");
        // Every trip type except one-way carries a return date; one-way writes "0" in its place,
        // so the dates field always has two halves.
        if (!StringsKt.equals(searchData.getCalendarData().getTripType(),
                "O", true)) {
            builder.append(INSTANCE.formatDateYyyyMmDd(searchData.getCalendarData().getReturnDate()));
            builder.append("");
        } else {
            builder
                    .append("0");
        }
        String string = builder
                .toString();
        return string;
    }
    /**
     * Picks the card id at a 1-based position from a comma-separated CARD_DATA value. For example,
     * "a,b,c" with CARD_POSITION "2" gives "b". A missing or non-numeric position counts as 1, and
     * a position beyond the list, or of 0 or less, gives null. A missing CARD_DATA also gives
     * null.
     */
    private final String getCardItem(Map<String, String> eventSpecificDataMap) {
        String cardIds = eventSpecificDataMap.get(
                AnalyticsKey.CARD_DATA.getLabel());
        String cardPositionStr = eventSpecificDataMap.get(
                AnalyticsKey.CARD_POSITION.getLabel());
        Integer parsedPosition;
        int position;
        // toIntOrNull returns null rather than throwing for non-numeric text, which sends that
        // case to the default of 1.
        if (cardPositionStr != null && (parsedPosition =
                StringsKt.toIntOrNull(cardPositionStr)) != null) {
            position = parsedPosition;
        } else {
            position = 1;
        }
        if (cardIds != null) {
            List cardList = StringsKt.split(
                    cardIds, new String[] {
                    ","
                }, false, 0);
            if (cardList != null) {
                // getOrNull turns an out-of-range index into null instead of throwing.
                return (String) CollectionsKt.getOrNull(cardList, position - 1);
            }
        }
        return null;
    }
    /**
     * Maps a flow destination to a page label through a chain of checks. Exact names are compared
     * ignoring case, while BOARDINGPASS and LOGIN match anywhere in the text, case-sensitively.
     * Some branches return PageName labels and others return fixed strings, namely FLIGHTSTATUS,
     * TIMETABLE, MORE and BOARDINGPASS. Anything unmatched gives "".
     */
    private final String mapFlowToPage(String flowDestination) {
        String pageName;
        // For example, "home" matches here ignoring case and gives the HOME_PAGE label.
        if (StringsKt.equals(flowDestination, "HOME", true)) {
            pageName = PageName.HOME_PAGE.getLabel();
        } else {
            if (!StringsKt.equals(flowDestination,
                    "BOOKFLIGHT", true) && !StringsKt.equals(
                    flowDestination,
                    "SEARCH",
                    true)) {
                if (!StringsKt
                        .equals(flowDestination, "RETRIEVE", true) && !StringsKt.equals(
                        flowDestination,
                        "TRIP",
                        true)) {
                    if (!StringsKt
                            .equals(flowDestination, "CHECKIN_HOME", true)
                            && !StringsKt.equals(
                            flowDestination,
                            "CHECKIN",
                            true)) {
                        boolean isFlifo = StringsKt.equals(flowDestination,
                                "FLIFO", true);
                        pageName =
                                "FLIGHTSTATUS";
                        // pageName was set to FLIGHTSTATUS just above, so it stays as the result
                        // when the value is FLIFO or FLIGHTSTATUS; otherwise it is replaced by the
                        // next candidate.
                        if (!isFlifo && !StringsKt
                                .equals(flowDestination, "FLIGHTSTATUS",
                                    true)) {
                            pageName =
                                    "TIMETABLE";
                            if (!StringsKt.equals(flowDestination,
                                    "TIMETABLE", true)) {
                                // The checks run in order, so the first match wins;
                                // "MY_LOGIN_FLOW" reaches the LOGIN contains test and gives the
                                // LOGIN_PAGE label.
                                pageName = StringsKt
                                        .equals(flowDestination, "SETTING", true)
                                        ? PageName.SETTINGS_PAGE.getLabel()
                                        : StringsKt
                                                .equals(flowDestination, "CUSTOM", true) || StringsKt
                                                .equals(
                                                flowDestination,
                                                "WEBVIEW",
                                                true)
                                        ? PageName.WEBVIEW_PAGE.getLabel()
                                        : StringsKt
                                                .equals(flowDestination, "MORE", true)
                                        ? "MORE" : StringsKt
                                                .equals(flowDestination, "CUSTOM",
                                                    true) ? PageName.CUSTOM_LINK_PAGE.getLabel()
                                                : StringsKt
                                                        .contains(flowDestination, "BOARDINGPASS", false)
                                                ? "BOARDINGPASS" : StringsKt
                                                        .contains(
                                                        flowDestination,
                                                        "LOGIN",
                                                        false)
                                                ? PageName.LOGIN_PAGE.getLabel() : "";
                            }
                        }
                    } else {
                        pageName = PageName.CHECKIN_PAGE.getLabel();
                    }
                } else {
                    pageName = PageName.TRIP_PAGE.getLabel();
                }
            } else {
                pageName = PageName.SEARCH_PAGE.getLabel();
            }
        }
        return pageName;
    }
    /**
     * Translates a PageName label into its AnalyticsKey label by exact, case-sensitive comparison
     * against each page in turn; unknown names and null give "".
     */
    private final String mapPageToAnalyticsName(String screenName) {
        if (Objects.equals(screenName, PageName.LOGIN_PAGE.getLabel())) return AnalyticsKey.LOGIN.getLabel();
        if (Objects.equals(screenName,
                PageName.HOME_PAGE.getLabel())) return AnalyticsKey.HOME_PAGE.getLabel();
        if (Objects.equals(screenName,
                PageName.BOOK_FLIGHT_PAGE.getLabel())) return AnalyticsKey.SEARCH_PAGE.getLabel();
        if (Objects.equals(screenName,
                PageName.MY_TRIP_PAGE.getLabel())) return AnalyticsKey.TRIP_PAGE.getLabel();
        if (Objects.equals(screenName,
                PageName.CHECKIN_PAGE.getLabel())) return AnalyticsKey.CHECK_IN.getLabel();
        if (Objects.equals(screenName,
                PageName.MORE_PAGE.getLabel())) return AnalyticsKey.MORE.getLabel();
        if (Objects.equals(screenName,
                PageName.WEBVIEW_PAGE.getLabel())) return AnalyticsKey.WEBVIEW_PAGE.getLabel();
        if (Objects.equals(screenName,
                PageName.FLIGHT_STATUS_PAGE.getLabel())) return AnalyticsKey.FLIGHT_STATUS.getLabel();
        if (Objects.equals(screenName,
                PageName.BOARDING_PASS_PAGE.getLabel())) return AnalyticsKey.BOARDING_PASS.getLabel();
        if (Objects.equals(screenName,
                PageName.BOARDING_PASS_DETAIL_PAGE.getLabel())) return AnalyticsKey.BOARDING_PASS_DETAIL.getLabel();
        if (Objects.equals(screenName,
                PageName.CUSTOM_LINK_PAGE.getLabel())) return AnalyticsKey.CUSTOM_LINK.getLabel();
        if (Objects.equals(screenName,
                PageName.SETTINGS_PAGE.getLabel())) return AnalyticsKey.SETTINGS.getLabel();
        if (Objects.equals(screenName,
                PageName.TIMETABLE_PAGE.getLabel())) return AnalyticsKey.TIME_TABLE.getLabel();
        if (Objects.equals(screenName,
                PageName.MILES_STATEMENT_PAGE.getLabel())) return AnalyticsKey.MILE_STATEMENT.getLabel();
        if (Objects.equals(screenName,
                PageName.PERSONAL_INFO_PAGE.getLabel())) return AnalyticsKey.PERSONAL_INFORMATION.getLabel();
        if (Objects.equals(screenName,
                PageName.PREFERENCE_PAGE.getLabel())) return AnalyticsKey.PREFERENCES.getLabel();
        if (Objects.equals(screenName,
                PageName.RETRO_CLAIM_PAGE.getLabel())) return AnalyticsKey.RETRO_CLAIM.getLabel();
        if (Objects.equals(screenName,
                PageName.PROFILE_PAGE.getLabel())) return AnalyticsKey.PROFILE_PAGE.getLabel();
        if (Objects.equals(screenName,
                PageName.VOUCHER_PAGE.getLabel())) return AnalyticsKey.VOUCHER.getLabel();
        if (Objects.equals(screenName,
                PageName.SECURE_ACCESS_PAGE.getLabel())) return AnalyticsKey.SECURE_ACCESS.getLabel();
        if (Objects.equals(screenName,
                PageName.CONFIRM_PWD_PAGE.getLabel())) return AnalyticsKey.CONFIRM_PWD.getLabel();
        if (Objects.equals(screenName,
                PageName.ENROLL_PAGE.getLabel())) return AnalyticsKey.ENROLL.getLabel();
        if (Objects.equals(screenName, PageName.FORGOT_PWD_PAGE.getLabel())) return AnalyticsKey.FORGOT_PWD.getLabel();
        return "";
    }
    // Each leg counts its stops plus one.
    private final long countStops(JSONArray jsonArray) throws JSONException {
        // The existing comment's rule worked through: two legs with 0 and 1 stops give (0+1)+(1+1)
        // = 3. An empty array gives 0.
        long total = 0L;
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject legObject = jsonArray.getJSONObject(i);
            // optLong gives 0 for a missing numberOfStops, so such a leg still counts as 1.
            total += legObject.optLong("numberOfStops") + 1L;
        }
        return total;
    }
    /**
     * The comparison is exact and case-sensitive: only "R" and "O" are recognized, and anything
     * else, including null or lowercase letters, maps to multi-city.
     */
    private final String mapTripType(String tripType) {
        if (Objects.equals(tripType, "R")) return "TRIP_TYPE_ROUND";
        return Objects.equals(tripType,
        "O") ? "TRIP_TYPE_ONE_WAY" : "TRIP_TYPE_MULTI_CITY";
    }
    /**
     * Copies each named property of eventData into bundle. JSONArray values become a parcelable
     * list of Bundles, one per array element, built by buildBundleList, and other values go
     * through putTypedValue. It throws JSONException when a name is missing or an array holds
     * non-object elements.
     */
    private final void putJsonParams(JSONObject eventData, JSONArray paramNames,
            Bundle bundle) throws JSONException {
        int count = paramNames.length();
        for (int i = 0; i < count; i++) {
            String paramName = paramNames.getString(i);
            Object paramValue = eventData.get(paramName);
            // Only arrays at this top level are expanded into Bundles; deeper arrays are stored as
            // text.
            if (paramValue instanceof JSONArray) {
                ArrayList<Bundle> itemBundles = new ArrayList<>();
                JSONArray itemsArray = eventData.getJSONArray(paramName);
                buildBundleList(itemBundles, itemsArray);
                bundle.putParcelableArrayList(paramName, itemBundles);
            } else {
                putTypedValue(bundle, paramName, paramValue);
            }
        }
    }
    /**
     * Builds screen-view parameters from a bundle holding screenClass and screenName. Both
     * content-group keys are fixed to the NATIVE label. The page structure is built from the
     * analytics name of the screen; a missing screenName becomes the text "null" through
     * String.valueOf, matches no page, and yields the structure for "".
     */
    public final Bundle buildScreenViewParams(Bundle screenViewBundle) {
        return BundleKt.bundleOf(
            TuplesKt.to("screen_class", screenViewBundle.getString("screenClass")),
            TuplesKt.to("screen_name", screenViewBundle.getString("screenName")),
            TuplesKt.to(AnalyticsKey.CONTENT_GROUP.getLabel(), AnalyticsKey.NATIVE.getLabel()),
            TuplesKt.to(AnalyticsKey.MARKET_LANGUAGE.getLabel(), AnalyticsHelper.getMarketLanguage()),
            TuplesKt.to(AnalyticsKey.FLOW_CONTENT_GROUP.getLabel(), AnalyticsKey.NATIVE.getLabel()),
            TuplesKt.to(
                AnalyticsKey.PAGE_STRUCTURE.getLabel(),
                AnalyticsHelper.buildPageStructure(
                    mapPageToAnalyticsName(String.valueOf(screenViewBundle.getString("screenName")))
                )
            )
        );
    }
    /**
     * Reads the event name at index in dataNameArray, then the object stored under that name in
     * dataJson, and returns the name paired with all of that object's properties as a Bundle. It
     * throws JSONException if the index or the name is absent or the value is not an object.
     */
    public final Pair<String, Bundle> parseEventData(JSONObject dataJson,
            JSONArray dataNameArray, int index) throws JSONException {
        Bundle resultBundle = new Bundle();
        String eventName =
                dataNameArray.getString(index);
        JSONObject eventData = dataJson.getJSONObject(
                eventName);
        // names() returns null for an object without properties; the empty array then yields an
        // empty Bundle.
        JSONArray keyNamesArray = eventData.names() != null ? eventData.names() : new JSONArray();
        putJsonParams(eventData, keyNamesArray,
                resultBundle);
        return new Pair<>(eventName, resultBundle);
    }
    /**
     * Builds a navigation event whose label is derived from the flow_destination entry of the
     * event-specific map.
     */
    public final Bundle buildNavigationEvent(String eventCategory,
            AnalyticsData analyticsData) {
        Bundle navigationBundle = new Bundle();
        // A missing entry becomes the text "null", which mapFlowToPage maps to "".
        String flowDestination = String.valueOf(analyticsData.getEventSpecificDataMap().get("flow_destination"));
        String pageLabel = mapFlowToPage(flowDestination);
        navigationBundle.putString(
                AnalyticsKey.EVENT_CATEGORY.getLabel(),
                eventCategory);
        // The page label is lowercased and stripped of spaces before the suffix is appended; a
        // label such as "Trip Page" would become "trippage" followed by the suffix.
        navigationBundle.putString(
                AnalyticsKey.EVENT_LABEL.getLabel(),
                StringsKt.replace(pageLabel.toLowerCase(Locale.ROOT), " ", "", false) + AnalyticsKey.EVENT_LABEL_NAVIGATION.getLabel());
        // Map entries are written after the category and label, so a map key equal to either
        // replaces it. The user and content helpers run last, so their keys win over map entries
        // with the same names.
        if (!analyticsData.getEventSpecificDataMap().isEmpty()) {
            for (String key : analyticsData.getEventSpecificDataMap().keySet()) {
                navigationBundle.putString(key,
                        analyticsData.getEventSpecificDataMap().get(key));
            }
        }
        INSTANCE.addUserInfo(navigationBundle, analyticsData);
        INSTANCE.addContentInfo(navigationBundle, analyticsData);
        return navigationBundle;
    }
    /**
     * Writes the category and label as given, copies every event-specific map entry as a string,
     * and then adds user and content data.
     */
    public final Bundle buildEventBundle(String eventCategory,
            String eventLabel, AnalyticsData analyticsData) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AnalyticsKey.EVENT_CATEGORY.getLabel(),
                eventCategory);
        eventBundle.putString(
                AnalyticsKey.EVENT_LABEL.getLabel(),
                eventLabel);
        // The same override order as in the navigation event applies: map entries can replace
        // category and label, and the shared user and content keys replace map entries.
        if (!analyticsData.getEventSpecificDataMap().isEmpty()) {
            for (String key : analyticsData.getEventSpecificDataMap().keySet()) {
                eventBundle.putString(key,
                        analyticsData.getEventSpecificDataMap().get(key));
            }
        }
        INSTANCE.addUserInfo(eventBundle, analyticsData);
        INSTANCE.addContentInfo(eventBundle, analyticsData);
        return eventBundle;
    }
    /**
     * Builds a card-click Bundle from a card JSON object, returning null when CARD_ID is missing
     * or empty. optString returns "" for an absent key, so other missing fields become empty
     * strings instead of being left out. The page structure is always computed for the HOME flow.
     */
    public final Bundle buildCardClickBundle(JSONObject cardActionData) {
        CharSequence cardId = cardActionData.optString("CARD_ID");
        // optString never returns null, so only the empty-string test can select the null result.
        return (cardId != null && cardId.length() != 0)
                ? BundleKt.bundleOf(
                    TuplesKt.to("item_id", cardActionData.optString("CARD_ID")),
                    TuplesKt.to("content_type", cardActionData.optString("CARD_CONTENT_TYPE")),
                    TuplesKt.to("item_name", cardActionData.optString("CARD_TITLE")),
                    TuplesKt.to("item_category", cardActionData.optString("CARD_CATEGORY")),
                    TuplesKt.to("item_location_id", cardActionData.optString("CARD_LOCATION_ID")),
                    TuplesKt.to(AnalyticsKey.USERID.getLabel(), cardActionData.optString("userID")),
                    TuplesKt.to(AnalyticsKey.PAGE_STRUCTURE.getLabel(),
                        AnalyticsHelper.buildPageStructure(mapFlowTypeToName("HOME"))),
                    TuplesKt.to(AnalyticsKey.CONTENT_GROUP.getLabel(), cardActionData.optString("contentGroup")),
                    TuplesKt.to(AnalyticsKey.FLOW_CONTENT_GROUP.getLabel(), cardActionData.optString("flowContentGroup")),
                    TuplesKt.to(AnalyticsKey.MARKET_LANGUAGE.getLabel(), cardActionData.optString("marketLanguage")),
                    TuplesKt.to(AnalyticsKey.EVENT_CATEGORY.getLabel(), "card_clicks"))
                : null;
    }
    /**
     * Builds an input event carrying the display text for the input mode, the flow source, the
     * status, a self-reaccommodation flag, the category and the label. It then adds user,
     * passenger and content data, and a birth date that fails to parse makes this method throw.
     */
    public final Bundle buildInputEventBundle(String eventCategory,
            String eventLabel, AnalyticsData analyticsData) {
        // bundleOf picks the put method from each value's runtime type, so the
        // self-reaccommodation value is stored with its own type rather than as text.
        Bundle inputBundle = BundleKt.bundleOf(TuplesKt.to(
                    AnalyticsKey.INPUTMODE.getLabel(),
                    mapInputMode(analyticsData.getInputMode())),
                TuplesKt.to(AnalyticsKey.FLOW_SOURCE.getLabel(),
                    analyticsData.getFlowSource()),
                TuplesKt.to(AnalyticsKey.STATUS.getLabel(),
                    analyticsData.getStatus()),
                TuplesKt.to(
                    AnalyticsKey.SELF_REACCOMODATION.getLabel(),
                    analyticsData.isSelfReaccomodation()),
                TuplesKt.to(AnalyticsKey.EVENT_CATEGORY.getLabel(),
                    eventCategory),
                TuplesKt.to(AnalyticsKey.EVENT_LABEL.getLabel(),
                    eventLabel));
        // Passenger data is added between user and content data; the three helpers write separate
        // keys, so their order changes no values.
        INSTANCE.addUserInfo(inputBundle, analyticsData);
        INSTANCE.addPassengerInfo(inputBundle, analyticsData);
        INSTANCE.addContentInfo(inputBundle, analyticsData);
        return inputBundle;
    }
    /**
     * Builds a card-display event whose label is the card chosen by getCardItem, or null when no
     * card matches.
     */
    public final Bundle buildCardDisplayBundle(AnalyticsData analyticsData) {
        Bundle cardBundle = new Bundle();
        INSTANCE.addUserInfo(cardBundle, analyticsData);
        INSTANCE.addContentInfo(cardBundle, analyticsData);
        // Category and label are written after the shared helpers, so they win over any same-named
        // keys from those helpers.
        cardBundle.putString(AnalyticsKey.EVENT_CATEGORY.getLabel(), "card_display");
        cardBundle.putString(
                AnalyticsKey.EVENT_LABEL.getLabel(),
                INSTANCE.getCardItem(
                analyticsData.getEventSpecificDataMap()));
        return cardBundle;
    }
    /**
     * Uses the same layout and override order as buildEventBundle: category and label first, then
     * map entries, then user and content data.
     */
    public final Bundle buildCustomEventBundle(String eventCategory,
            String eventLabel, AnalyticsData analyticsData) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AnalyticsKey.EVENT_CATEGORY.getLabel(),
                eventCategory);
        eventBundle.putString(
                AnalyticsKey.EVENT_LABEL.getLabel(),
                eventLabel);
        if (!analyticsData.getEventSpecificDataMap().isEmpty()) {
            for (String key : analyticsData.getEventSpecificDataMap().keySet()) {
                eventBundle.putString(key,
                        analyticsData.getEventSpecificDataMap().get(key));
            }
        }
        INSTANCE.addUserInfo(eventBundle, analyticsData);
        INSTANCE.addContentInfo(eventBundle, analyticsData);
        return eventBundle;
    }
    /**
     * Builds purchase parameters from the first leg of the first trip in the trip JSON array. Each
     * field is added only when present: non-empty codes, non-zero dates and traveller count, and a
     * total that is not NaN. Any JSON or parse failure is passed on unchanged through rethrow.
     */
    public final Bundle buildPurchaseBundle(AnalyticsData analyticsData) {
        try {
            Bundle purchaseBundle = new Bundle();
            JSONArray tripArray = analyticsData.getTripJsonArray();
            // An empty trip array, or a first trip without legs, throws JSONException here, and no
            // bundle is returned.
            JSONArray data = tripArray.getJSONArray(0);
            JSONObject firstLeg = data.getJSONObject(0);
            String blocCityCode =
                    firstLeg.optString("blocCityCode"),
                    blocCode =
                    firstLeg.optString("blocCode"),
                    elocCityCode =
                    firstLeg.optString("elocCityCode"),
                    elocCode =
                    firstLeg.optString("elocCode");
            long beginDate =
                    firstLeg.optLong("beginDateTimeGMT"),
                    endDate =
                    firstLeg.optLong("endDateTimeGMT");
            String currency =
                    firstLeg.optString("currencyCodeOrSymbol");
            // optDouble returns NaN for a missing or non-numeric total, which is why the value
            // check below tests for NaN rather than zero.
            double totalAmount =
                    firstLeg.optDouble("totalAmount");
            long travellers =
                    firstLeg.optLong(
                    "numberOfTravellers");
            // Origin is written only when both the city code and the location code are non-empty,
            // as "city.code".
            if (blocCityCode.length() > 0) {
                if (blocCode.length() > 0) {
                    purchaseBundle.putString("origin",
                        blocCityCode + "." + blocCode);
                }
            }
            if (elocCityCode.length() > 0) {
                if (elocCode.length() > 0) {
                    purchaseBundle.putString("destination",
                        elocCityCode + "." + elocCode);
                }
            }
            Long startDateValue = null;
            if (beginDate != 0L) {
                startDateValue =
                        Long.valueOf(
                        INSTANCE.formatDateDdMmYy(beginDate));
            }
            if (startDateValue != null) {
                purchaseBundle.putLong("start_date",
                    startDateValue
                    .longValue());
            }
            Long endDateValue = null;
            // For a round trip ("R", case-sensitive) the end date comes from the second leg's
            // endDateTimeGMT. getLong throws when that leg or field is absent, so a round trip
            // needs at least two legs.
            if (Objects.equals(firstLeg.optString("tripType"), "R")) {
                endDateValue =
                        Long.valueOf(
                        INSTANCE.formatDateDdMmYy(data.getJSONObject(
                        1).getLong("endDateTimeGMT")));
            } else {
                if (endDate !=
                        0L) {
                    endDateValue =
                            Long.valueOf(
                            INSTANCE.formatDateDdMmYy(endDate));
                }
            }
            Long endDateValueCached = endDateValue;
            if (endDateValue != null) {
                purchaseBundle.putLong("end_date",
                    endDateValueCached.longValue());
            }
            if (currency.length() > 0) {
                purchaseBundle.putString("currency", currency);
            }
            // A zero total is still written; only NaN is left out.
            if (!Double.isNaN(totalAmount)) {
                purchaseBundle.putDouble("value",
                    totalAmount);
            }
            // Quantity is counted legs times travellers. For example, legs with 0 and 1 stops
            // count 3, and with 2 travellers the quantity is "6", stored as a string.
            if (travellers != 0L) {
                purchaseBundle.putLong("number_of_passengers",
                            travellers);
                purchaseBundle.putString(
                            "quantity",
                            String.valueOf(
                        INSTANCE.countStops(data) * travellers));
            }
            INSTANCE.addUserInfo(purchaseBundle, analyticsData);
            INSTANCE.addPassengerInfo(purchaseBundle, analyticsData);
            INSTANCE.addContentInfo(purchaseBundle, analyticsData);
            return purchaseBundle;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * Maps a flow type to an AnalyticsKey label through the same matching rules and order as
     * mapFlowToPage, but it always returns AnalyticsKey labels. The first match wins, so CUSTOM
     * resolves to the WEBVIEW_PAGE label; unmatched input gives "".
     */
    public final String mapFlowTypeToName(String flowType) {
        return StringsKt.equals(flowType, "HOME", true)
                ? AnalyticsKey.HOME_PAGE.getLabel() : (StringsKt.equals(
                flowType,
                "BOOKFLIGHT",
                true) || StringsKt.equals(flowType,
                "SEARCH",
                true)) ? AnalyticsKey.SEARCH_PAGE.getLabel() : (StringsKt.equals(
                flowType,
                "RETRIEVE",
                true) || StringsKt.equals(flowType,
                "TRIP",
                true)) ? AnalyticsKey.TRIP_PAGE.getLabel() : (StringsKt.equals(
                flowType,
                "CHECKIN_HOME",
                true) || StringsKt.equals(flowType,
                "CHECKIN",
                true)) ? AnalyticsKey.CHECK_IN.getLabel() : (StringsKt.equals(
                flowType,
                "FLIFO",
                true) || StringsKt.equals(flowType,
                "FLIGHTSTATUS", true)) ? AnalyticsKey.FLIGHT_STATUS.getLabel() : StringsKt.equals(
                flowType,
                "TIMETABLE", true) ? AnalyticsKey.TIME_TABLE.getLabel() : StringsKt.equals(
                flowType,
                "SETTING", true) ? AnalyticsKey.SETTINGS.getLabel() : StringsKt.equals(
                flowType,
                "CUSTOM", true) || StringsKt.equals(flowType,
                "WEBVIEW",
                true) ? AnalyticsKey.WEBVIEW_PAGE.getLabel() : StringsKt.equals(
                flowType,
                "MORE", true) ? AnalyticsKey.MORE.getLabel() : StringsKt.equals(
                flowType,
                "CUSTOM",
                true) ? AnalyticsKey.CUSTOM_LINK.getLabel() : StringsKt.contains(
                flowType,
                "BOARDINGPASS",
                false) ? AnalyticsKey.BOARDING_PASS.getLabel() : StringsKt.contains(
                flowType, "LOGIN",
                false) ? AnalyticsKey.LOGIN.getLabel() : "";
    }
    /**
     * Maps an input-mode code to its display text: FF, BOOKINGREF, TICKET and "self
     * reaccomodation" are recognized exactly and case-sensitively, while null and other codes give
     * "".
     */
    public final String mapInputMode(String input) {
        if (input == null) return "";
        String it = input;
        // The switch on the hash only narrows the candidates; each case still compares with
        // equals, so a different string that shares a hash falls through to "".
        switch (it.hashCode()) {
        case 2240:
            if (it.equals("FF")) return "Frequent Flyer";
            return "";
        case -562290616:
            if (it.equals("self reaccomodation")) return "self reaccomodation";
            return "";
        case -889450086:
            if (it.equals("BOOKINGREF")) return "Booking Reference";
            return "";
        case -1820631284:
            if (it.equals("TICKET")) return "E ticket number";
            return "";
        }
        return "";
    }
    /**
     * Builds the search event from the current SearchData: the search description, the route code,
     * the raw input mode (not mapped through mapInputMode), the trip type, and the search category
     * and label. It then adds dates, route and passenger details, followed by user, passenger and
     * content data.
     */
    public final Bundle buildSearchBundle(AnalyticsData analyticsData) {
        SearchData searchData =
                analyticsData.getSearchData();
        String searchParam =
                buildSearchParam(searchData);
        SearchData searchData2 =
                analyticsData.getSearchData();
        String searchOnd = buildRouteCode(
                searchData2);
        SearchData searchData3 =
                analyticsData.getSearchData();
        // Category and label use the fixed search labels, not caller values.
        Bundle searchBundle =
        BundleKt.bundleOf(TuplesKt.to(
                    "search", searchParam),
                TuplesKt.to(AnalyticsKey.SEARCH_OND.getLabel(),
                    searchOnd),
                TuplesKt.to(
                    AnalyticsKey.INPUTMODE.getLabel(),
                    analyticsData.getInputMode()),
                TuplesKt.to(AnalyticsKey.TRIPTYPE.getLabel(),
                    mapTripType(
                    searchData3.getCalendarData().getTripType())),
                TuplesKt.to(
                    AnalyticsKey.EVENT_CATEGORY.getLabel(),
                    AnalyticsKey.EVENT_CATEGORY_SEARCH.getLabel()),
                TuplesKt.to(AnalyticsKey.EVENT_LABEL.getLabel(),
                    AnalyticsKey.EVENT_LABEL_SEARCH.getLabel()));
        SearchData searchData5 =
                analyticsData.getSearchData();
        // The end date is added only for round trips, matched ignoring case, taken from the return
        // date in ddMMyy numeric form.
        if (StringsKt.equals(searchData5.getCalendarData().getTripType(),
                "R", true)) {
            SearchData searchData7 =
                    analyticsData.getSearchData();
            searchBundle.putLong("end_date",
                INSTANCE.formatDateDdMmYy(
                    searchData7.getCalendarData().getReturnDate()));
        }
        SearchData searchData8 = analyticsData.getSearchData();
        // Unlike the check above, this comparison is case-sensitive; only "M" skips origin,
        // destination, start date, passenger count and cabin.
        if (!Objects.equals(searchData8.getCalendarData().getTripType(),
                "M")) {
            SearchData searchData9 = analyticsData.getSearchData();
            searchBundle.putString("origin",
                searchData9.getAirportData().getOrigin());
            SearchData searchData10 = analyticsData.getSearchData();
            searchBundle.putString("destination",
                searchData10.getAirportData().getDestination());
            SearchData searchData11 = analyticsData.getSearchData();
            searchBundle.putLong("start_date",
                INSTANCE.formatDateDdMmYy(
                    searchData11.getCalendarData().getDepartureDate()));
            SearchData searchData12 = analyticsData.getSearchData();
            searchBundle.putLong("number_of_passengers",
                searchData12.getPaxData().getTotalCount());
            SearchData searchData13 = analyticsData.getSearchData();
            searchBundle.putString("travel_class",
                searchData13.getCabinData().getSelectedCabin().getName());
        }
        INSTANCE.addUserInfo(searchBundle, analyticsData);
        INSTANCE.addPassengerInfo(searchBundle, analyticsData);
        INSTANCE.addContentInfo(searchBundle, analyticsData);
        return searchBundle;
    }
    /**
     * Formats epoch milliseconds as yyyyMMdd text through DateUtilsKt with its default options.
     */
    private final String formatDateYyyyMmDd(long timeMillis) {
        return DateUtilsKt.format2WithDefaults(new Date(timeMillis), "yyyyMMdd", null, 2, null);
    }
    /**
     * Formats epoch milliseconds as ddMMyy and parses the text to a long. A result with a leading
     * zero loses that digit, so a day below 10 yields five digits.
     */
    private final long formatDateDdMmYy(long timeMillis) {
        return Long.parseLong(DateUtilsKt.format2WithDefaults(new Date(timeMillis), "ddMMyy", null, 2, null));
    }
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object propagates as it
        // is. The method never returns normally; the RuntimeException return type only lets
        // callers write "throw rethrow(...)" so the compiler sees that path end.
        throw (T) thrown;
    }
}
