package app.rewards;

import app.analytics4.AppUtils;
import app.booking.ApiConfig;
import app.booking.CabinObject;
import app.booking.PaxObject;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the search reference data: the global lists cabinClasses/cffLangDependent and paxType
 * (objects of the form {"array":[{"code":..,"name":..,"secondaryName":..}]}) and the "airports"
 * array of the searchmanagement document.
 */
public final class SearchDataParser {
    public static final SearchDataParser INSTANCE = new SearchDataParser();

    private SearchDataParser() {
    }

    /** One entry per element of json's "airports" array; a missing key or non-array throws. */
    public final ArrayList<ApiConfig> parseAirports(JSONObject json) throws JSONException {
        Intrinsics.checkNotNullParameter(json, "json");
        ArrayList<ApiConfig> airports = new ArrayList<>();
        JSONArray array = json.getJSONArray("airports");
        for (int i = 0; i < array.length(); i++) {
            airports.add(new ApiConfig(array.getJSONObject(i)));
        }
        return airports;
    }

    /**
     * One enabled cabin per entry, in array order. "name" is required; a missing "code" gives "".
     * Malformed JSON throws JSONException unchecked.
     */
    public final ArrayList<CabinObject> parseCabinClasses(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            ArrayList<CabinObject> cabins = new ArrayList<>();
            JSONArray array = AppUtils.toJsonObjectWithDefaults$default(json, null, 1, null).getJSONArray("array");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                cabins.add(new CabinObject(item.optString("code", ""), item.getString("name"), false, null));
            }
            return cabins;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * One pax type per entry, in array order: "code" becomes the type, "name" the name and the
     * optional "secondaryName" the description. Count and flags keep the PaxObject defaults.
     * Malformed JSON throws JSONException unchecked.
     */
    public final ArrayList<PaxObject> parsePaxTypes(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            ArrayList<PaxObject> paxTypes = new ArrayList<>();
            JSONArray array = AppUtils.toJsonObjectWithDefaults$default(json, null, 1, null).getJSONArray("array");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PaxObject paxObject = new PaxObject();
                paxObject.setType(item.optString("code", ""));
                paxObject.setName(item.getString("name"));
                paxObject.setDescription(item.optString("secondaryName", ""));
                paxTypes.add(paxObject);
            }
            return paxTypes;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
