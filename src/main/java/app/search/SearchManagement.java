/*
 * Holds the search screen's reference data in static fields behind one shared instance, and load
 * fills them. load starts several asynchronous global-list fetches, reads the search management
 * document from the cache or the bundled asset, and reads the country code map synchronously. Each
 * asynchronous source reports to checkCallbackCount, which releases every waiting caller once the
 * expected number of reports has arrived. Parsed values replace the static fields through setters,
 * so readers see old or default values until their source reports. A caller that asks for a load
 * while one is under way is queued and served by that same run.
 */
package app.search;

import android.content.Context;

import app.analytics4.AppUtils;
import app.analytics4.AsyncExecutorKt;
import app.booking.ApiConfig;
import app.booking.CabinObject;
import app.booking.ConcessionaryPaxData;
import app.booking.DalvoTecTypes;
import app.booking.PaxObject;
import app.config2.AppDataStore;
import app.rewards.SearchDataParser;
import app.store.DatabaseAccess;
import app.util.StringUtils;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages airport routes, pax types, cabin classes, favorites and searchmanagement data.
 * Fetched from global lists + cached searchmanagement.json / bundled asset.
 *
 * State is stored in a singleton.
 */
public final class SearchManagement {

    private SearchManagement() {}

    /**
     * The getters and setters touch only static fields, so the state belongs to the class rather
     * than to this object.
     */
    public static final SearchManagement INSTANCE = new SearchManagement();

    /**
     * Full cabin class list from the cabinClasses global list; each report replaces it with a
     * newly parsed list.
     */
    private static ArrayList<CabinObject> allAirports = new ArrayList<>();
    /**
     * When cabin classes are shown, this list object is cleared and refilled in place from
     * allAirports; otherwise it is replaced by the list parsed from cffLangDependent.
     */
    private static ArrayList<CabinObject> airports = new ArrayList<>();
    private static ArrayList<PaxObject> paxTypes = new ArrayList<>();
    private static String airportRoutesJson = "";
    private static String airportListJson = "";
    private static String favAirportsJson = "";
    /**
     * This empty default stays until the search data carries dalvoTecTypes; a Gson failure sets a
     * fresh object built the same way.
     */
    private static DalvoTecTypes dalvoTecTypes = new DalvoTecTypes(null, 0, 3, null);
    private static ConcessionaryPaxData concessionPaxTypes = new ConcessionaryPaxData(null, 1, null);
    private static JSONObject countryCodeMap = new JSONObject();
    private static JSONObject paymentMethod = new JSONObject();
    private static ArrayList<ApiConfig> airportInfos = new ArrayList<>();
    private static JSONObject companionFlow = new JSONObject();
    private static JSONObject restrictCalendar = new JSONObject();
    private static JSONObject concessionPaxRestriction = new JSONObject();
    private static JSONObject routeBanner = new JSONObject();
    private static JSONArray currencyInfo = new JSONArray();
    /**
     * Code-to-name map filled by parseAirportNames; entries are only added and never cleared, so
     * names from earlier loads remain and a repeated code keeps the latest name.
     */
    private static HashMap<String, String> airportNames = new HashMap<>();

    private static boolean ready;
    private static boolean loaded;
    /**
     * Reports counted in the current load; it is reset to zero only when a new load starts.
     */
    private static int callbackCount;
    /** The callers of the load under way; each is called back when it ends. */
    private static final ArrayList<Function0<Unit>> callbacks = new ArrayList<>();
    private static boolean hasError;
    private static boolean hasNewData;

    public String getAirportListJson() { return airportListJson; }
    public HashMap<String, String> getAirportNames() { return airportNames; }
    public ArrayList<CabinObject> getAirports() { return airports; }
    public ArrayList<CabinObject> getAllAirports() { return allAirports; }
    public ConcessionaryPaxData getConcessionPaxTypes() { return concessionPaxTypes; }
    public JSONObject getConcessionPaxRestriction() { return concessionPaxRestriction; }
    public JSONObject getCountryCodeMap() { return countryCodeMap; }
    public ArrayList<PaxObject> getPaxTypes() { return paxTypes; }
    public JSONObject getPaymentMethod() { return paymentMethod; }
    public JSONObject getCompanionFlow() { return companionFlow; }
    public JSONArray getCurrencyInfo() { return currencyInfo; }
    public DalvoTecTypes getDalvoTecTypes() { return dalvoTecTypes; }
    public ArrayList<ApiConfig> getAirportInfos() { return airportInfos; }
    public JSONObject getRouteBanner() { return routeBanner; }
    public JSONObject getRestrictCalendar() { return restrictCalendar; }
    public static boolean isReady() { return ready; }
    public boolean isLoaded() { return loaded; }
    public boolean isHasNewData() { return hasNewData; }
    public boolean isHasError() { return hasError; }

    public void setAllAirports(ArrayList<CabinObject> value) { allAirports = value; }
    public void setAirports(ArrayList<CabinObject> value) { airports = value; }

    /**
     * Counts one report per data source and calls the load's callers back on the report that
     * reaches the target count. With cabin classes shown there are six counted sources
     * (cabinClasses, paxType, search data, airportRoutesMap, airportList, favAirportsList); without
     * them cffLangDependent is a seventh. Synchronized because the reports can arrive from
     * different callbacks.
     */
    private synchronized void checkCallbackCount(boolean showCabinClass) {
        callbackCount++;
        // A global list that returns null never counts, so the load then never ends.
        if (callbackCount == (showCabinClass ? 6 : 7)) {
            // Stays true after the first completed load unless setLoaded changes it.
            loaded = true;
            // Copying and then clearing before invoking means a callback that calls load again
            // starts a fresh run instead of joining this finished one, and the loop never iterates
            // a list that load could change.
            ArrayList<Function0<Unit>> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            for (Function0<Unit> callback : waiting) {
                callback.invoke();
            }
        }
    }

    public void setAirportRoutesJson(String value) { airportRoutesJson = value; }
    public void setAirportListJson(String value) { airportListJson = value; }

    public void setFavAirportsJson(String value) { favAirportsJson = value; }

    public static void setReady(boolean value) { ready = value; }

    public void setLoaded(boolean value) { loaded = value; }
    public static void setHasError(boolean value) { hasError = value; }
    public static void setHasNewData(boolean value) { hasNewData = value; }

    public void setPaxTypes(ArrayList<PaxObject> value) { paxTypes = value; }

    private void parseAirports(JSONObject json) {
        try {
            // Any Throwable, not only JSON errors, is logged and leaves airportInfos as it was.
            airportInfos = SearchDataParser.INSTANCE.parseAirports(json);
        } catch (Throwable e) {
            timber.log.Timber.e(e);
        }
    }

    /** Fetches searchmanagement data from cache or assets. */
    private void fetchSearchData(Context context, Function0<Unit> callback) {
        // A cached copy takes precedence over the bundled asset; the asset is read only when the
        // cache returns null.
        DatabaseAccess.async.getValue("searchManagementData", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String cachedOrAssetData) {
                if (cachedOrAssetData != null) {
                    try {
                        // Keys are applied in this order, and the first JSONException or
                        // JsonSyntaxException stops the rest: keys before the failing one keep
                        // their new values and later ones keep their old values.
                        JSONObject json = AppUtils.toJsonObjectWithDefaults$default(cachedOrAssetData, null, 1, null);
                        if (json.has("airports")) parseAirports(json);
                        if (json.has("paymentMethod")) setPaymentMethod(json.getJSONObject("paymentMethod"));
                        if (json.has("concessionPaxRestriction")) setConcessionPaxRestriction(json.getJSONObject("concessionPaxRestriction"));
                        // Gson reads the whole document, not the dalvoTecTypes sub-object, so the
                        // fields are matched from the top level.
                        if (json.has("dalvoTecTypes")) setDalvoTecTypes(parseDalvoTecTypes(cachedOrAssetData));
                        if (json.has("concessionPaxTypes")) setConcessionPaxTypes(parseConcessionPaxTypes(json));
                        if (json.has("companionFlow")) setCompanionFlow(json.getJSONObject("companionFlow"));
                        if (json.has("restrictCalendar")) setRestrictCalendar(json.getJSONObject("restrictCalendar"));
                        if (json.has("routeBanner")) setRouteBanner(json.getJSONObject("routeBanner"));
                        if (json.has("currencyInfo")) setCurrencyInfo(json.getJSONArray("currencyInfo"));
                    } catch (JSONException | JsonSyntaxException e) {
                        timber.log.Timber.e(e);
                    }
                    // Runs after parsing, whether it succeeded or threw one of the caught types,
                    // so a malformed cached document still counts as this load's search data
                    // report.
                    callback.invoke();
                } else {
                    // Cache miss: the asset is read and parsed on the background executor, and the
                    // completion callback below receives the raw text.
                    AsyncExecutorKt.executeAsync(new Function0<String>() {
                        @Override
                        public String invoke() {
                            String data = AppUtils.readAssetAsString(context, "www/searchmanagement.json");
                            if (data != null) {
                                try {
                                    JSONObject json = AppUtils.toJsonObjectWithDefaults$default(data, null, 1, null);
                                    if (json.has("airports")) parseAirports(json);
                                    if (json.has("paymentMethod")) setPaymentMethod(json.getJSONObject("paymentMethod"));
                                    if (json.has("concessionPaxRestriction")) setConcessionPaxRestriction(json.getJSONObject("concessionPaxRestriction"));
                                    if (json.has("dalvoTecTypes")) setDalvoTecTypes(parseDalvoTecTypes(data));
                                    if (json.has("concessionPaxTypes")) setConcessionPaxTypes(parseConcessionPaxTypes(json));
                                    if (json.has("companionFlow")) setCompanionFlow(json.getJSONObject("companionFlow"));
                                    if (json.has("restrictCalendar")) setRestrictCalendar(json.getJSONObject("restrictCalendar"));
                                    if (json.has("routeBanner")) setRouteBanner(json.getJSONObject("routeBanner"));
                                    if (json.has("currencyInfo")) setCurrencyInfo(json.getJSONArray("currencyInfo"));
                                } catch (JSONException | JsonSyntaxException e) {
                                    timber.log.Timber.e(e);
                                }
                                // Returns the raw text even when parsing failed, so it is cached
                                // exactly as read.
                                return data;
                            }
                            return null;
                        }
                    }, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String data) {
                            if (data != null) {
                                // Stores the asset text under the same key, so the next load takes
                                // the cache branch.
                                DatabaseAccess.AsyncOps.putValue$default(DatabaseAccess.async, "searchManagementData", data, null, 4, null);
                            }
                            // Called whether or not the asset existed, so a missing asset still
                            // counts as a report.
                            callback.invoke();
                            return Unit.INSTANCE;
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void loadCountryCodeMap(Context context) {
        // Read synchronously on the calling thread and not counted toward completion; a missing
        // asset leaves the previous map in place.
        String mapStr = AppUtils.readAssetAsString(context, "www/dcCountryCodeMap.json");
        if (mapStr != null) {
            try {
                // Lets the checked JSONException be caught here.
                if (false) {
                    throw (JSONException) null;
                }
                countryCodeMap = AppUtils.toJsonObjectWithDefaults$default(mapStr, null, 1, null);
            } catch (JSONException e) {
                timber.log.Timber.e(e);
            } catch (JsonSyntaxException e) {
                timber.log.Timber.e(e);
            }
        }
    }

    /**
     * Loads airports, pax types, cabin classes, country code map, searchmanagement data and favorites.
     * Calls {@code callback} once all sources have reported (6 when cabin classes are shown, 7 otherwise);
     * a load asked for while one is under way joins it.
     *
     * @param context Android context
     * @param callback Invoked when loading is complete
     */
    public void load(Context context, Function0<Unit> callback) {
        // Only the first caller resets the count and starts fetching; later callers return after
        // queuing. For example, two calls made before any report give one run whose final report
        // invokes both callbacks.
        synchronized (this) {
            callbacks.add(callback);
            if (callbacks.size() > 1) {
                return;
            }
            callbackCount = 0;
        }
        AppDataStore.Companion companion = AppDataStore.shared;
        // Read once per load and captured by every callback, so all reports in one run compare
        // against the same target.
        boolean showCabinClass = StringUtils.toBoolean(companion.getParameter("showCabinClass"));
        companion.fetchGlobalList("cabinClasses", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    allAirports = SearchDataParser.INSTANCE.parseCabinClasses(obj.toString());
                    // With cabin classes shown, airports mirrors the full cabin class list.
                    if (showCabinClass) {
                        // Refilled in place rather than reassigned, so a list object a caller
                        // already holds from getAirports sees the new contents.
                        airports.clear();
                        airports.addAll(allAirports);
                    }
                    checkCallbackCount(showCabinClass);
                }
                return Unit.INSTANCE;
            }
        });
        // Fetched only when cabin classes are hidden, which is why the target rises from 6 to 7.
        if (!showCabinClass) {
            companion.fetchGlobalList("cffLangDependent", new Function1<Object, Unit>() {
                @Override
                public Unit invoke(Object obj) {
                    if (obj != null) {
                        airports = SearchDataParser.INSTANCE.parseCabinClasses(obj.toString());
                        checkCallbackCount(showCabinClass);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        companion.fetchGlobalList("paxType", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    paxTypes = SearchDataParser.INSTANCE.parsePaxTypes(obj.toString());
                    checkCallbackCount(showCabinClass);
                }
                return Unit.INSTANCE;
            }
        });
        // Counts as soon as fetchSearchData calls back, unlike the global lists, which count only
        // when their data is non-null.
        fetchSearchData(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                checkCallbackCount(showCabinClass);
                return Unit.INSTANCE;
            }
        });
        loadCountryCodeMap(context);
        companion.fetchGlobalList("airportRoutesMap", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    // Kept as raw text; nothing in this class parses it.
                    airportRoutesJson = obj.toString();
                    checkCallbackCount(showCabinClass);
                }
                return Unit.INSTANCE;
            }
        });
        companion.fetchGlobalList("airportList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    airportListJson = obj.toString();
                    // Runs before the count step; if it throws, the exception leaves the callback
                    // and this report is not counted.
                    parseAirportNames(airportListJson);
                    checkCallbackCount(showCabinClass);
                }
                return Unit.INSTANCE;
            }
        });
        companion.fetchGlobalList("favAirportsList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    // Kept as raw text with no getter here; only its arrival matters for
                    // completion.
                    favAirportsJson = obj.toString();
                    checkCallbackCount(showCabinClass);
                }
                return Unit.INSTANCE;
            }
        });
    }

    private DalvoTecTypes parseDalvoTecTypes(String value) {
        DalvoTecTypes result;
        try {
            Gson gson = new Gson();
            // Maps the whole document text onto DalvoTecTypes; any Throwable, not only a syntax
            // error, yields the empty default.
            result = (DalvoTecTypes) gson.fromJson(value, DalvoTecTypes.class);
        } catch (Throwable e) {
            timber.log.Timber.e(e);
            result = new DalvoTecTypes(null, 0, 3, null);
        }
        return result;
    }

    public void setConcessionPaxTypes(ConcessionaryPaxData value) { concessionPaxTypes = value; }

    public void setConcessionPaxRestriction(JSONObject value) { concessionPaxRestriction = value; }

    public ConcessionaryPaxData parseConcessionPaxTypes(JSONObject json) throws JSONException {
        // Starts empty; each array element adds one entry, in array order.
        ConcessionaryPaxData concessionTypes = new ConcessionaryPaxData(null, 1, null);
        // Throws JSONException when the key is missing or is not an array; fetchSearchData calls
        // this only after checking has.
        JSONArray array = json.getJSONArray("concessionPaxTypes");
        for (int i = 0; i < array.length(); i++) {
            JSONObject paxObjectJson = array.getJSONObject(i);
            // Built with defaults and then filled only from the keys present, so a missing name,
            // age or type keeps its default.
            PaxObject paxObject = new PaxObject(null, null, null, 0, false, false, null, false, false, false, false, null, 4095, null);
            if (paxObjectJson.has("name")) {
                // name and age are label keys translated through getLabel, with age becoming the
                // description, while type is stored as given.
                paxObject.setName(AppDataStore.shared.getLabel(paxObjectJson.getString("name")));
            }
            if (paxObjectJson.has("age")) {
                paxObject.setDescription(AppDataStore.shared.getLabel(paxObjectJson.getString("age")));
            }
            if (paxObjectJson.has("type")) {
                paxObject.setType(paxObjectJson.getString("type"));
            }
            // Each concession entry is marked primary regardless of its content.
            paxObject.setPrimary(true);
            concessionTypes.getConcenssionPaxTypes().add(paxObject);
        }
        // Only the first entry is set selected here, and an empty array leaves nothing selected;
        // for three entries, only index 0 gets setSelected(true).
        if (!concessionTypes.getConcenssionPaxTypes().isEmpty()) {
            ((PaxObject) kotlin.collections.CollectionsKt.first(concessionTypes.getConcenssionPaxTypes())).setSelected(true);
        }
        return concessionTypes;
    }

    public void parseAirportNames(String json) {
        try {
            // Expects an object with an array under the key array, each element holding code and
            // name; getString throws if either is missing.
            JSONArray array = AppUtils.toJsonObjectWithDefaults$default(json, null, 1, null).getJSONArray("array");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                airportNames.put(jsonObject.getString("code"), jsonObject.getString("name"));
            }
        } catch (Throwable e) {
            // Rethrows the original exception unchanged and unchecked, so callers see the
            // JSONException itself without a throws clause; entries added before the failure stay
            // in the map.
            throw sneakyThrow(e);
        }
    }

    public void setPaymentMethod(JSONObject value) { paymentMethod = value; }

    public void setDalvoTecTypes(DalvoTecTypes value) { dalvoTecTypes = value; }

    public void setCompanionFlow(JSONObject value) { companionFlow = value; }

    public void setCurrencyInfo(JSONArray value) { currencyInfo = value; }

    public void setRouteBanner(JSONObject value) { routeBanner = value; }
    public void setRestrictCalendar(JSONObject value) { restrictCalendar = value; }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is; the
        // declared RuntimeException is never returned and exists only so callers can write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
