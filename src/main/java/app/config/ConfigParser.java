/*
 * Turns a configuration JSONObject into a ConfigData holding up to six lists (titles, country
 * codes, nationalities, genders, countries and suffixes), each filled only when its key is
 * present. It also pulls the first password pattern out into a small JSON object. Each section
 * reads a JSON array, converts every element with a lenient Gson into its model type, keeps the
 * array order, and assigns the finished list with one setter call. The sections are independent of
 * each other, but any malformed section stops the whole parse with JSONException and no ConfigData
 * is returned.
 */
package app.config;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.user.model.ConfigData;
import app.user.model.CountryCode;
import geo.Country;
import app.user.model.GenderOption;
import app.user.model.Nationality;
import app.user.model.SuffixItem;
import app.user.model.TitleItem;

public final class ConfigParser {
    /**
     * Stateless single instance; each call builds its own objects.
     */
    public static final ConfigParser instance = new ConfigParser();

    private ConfigParser() {
    }

    /**
     * Keys are matched exactly and are case-sensitive. A present key whose value is not an array,
     * or an element that is not an object, throws JSONException; an empty array sets an empty
     * list, and an absent key leaves ConfigData's own initial value for that list.
     */
    public final ConfigData parseConfig(JSONObject configJsonData) throws JSONException {
        ArrayList<TitleItem> titleList;
        JSONArray titleJsonArray;
        ArrayList<CountryCode> codesList;
        JSONArray jSONArray;
        JSONObject codesJson;
        ArrayList<Nationality> list;

        Intrinsics.checkNotNullParameter(configJsonData, "configJsonData");
        // Built before any key is read, so any section whose key is missing leaves this object's
        // initial value untouched.
        ConfigData configData = new ConfigData(null, null, null, null, null, null, 63, null);

        String str = "TITLES";
        if (configJsonData.has(str)) {
            titleList = new ArrayList<>();
            titleJsonArray = configJsonData.getJSONArray(str);
            int length = titleJsonArray.length();

            for (int i = 0; i < length; i = i + 1) {
                JSONObject titleJsonObj = titleJsonArray.getJSONObject(i);
                // Each element is serialized back to text and converted through a new GsonBuilder chain,
                // one per element. List order follows the JSON array order.
                TitleItem titleItem = new GsonBuilder().setLenient().create().fromJson(
                        titleJsonObj.toString(), TitleItem.class);
                titleList.add(titleItem);
            }
            configData.setTitles(titleList);
        }

        if (configJsonData.has("COUNTRYCODE")) {
            codesList = new ArrayList<>();
            jSONArray = configJsonData.getJSONArray("COUNTRYCODE");
            int length = jSONArray.length();

            for (int i = 0; i < length; i = i + 1) {
                codesJson = jSONArray.getJSONObject(i);
                // Gson maps JSON members to fields by name, and the text it parses here always
                // comes from JSONObject.toString.
                CountryCode oCountryCode = new GsonBuilder().setLenient().create().fromJson(
                        codesJson.toString(), CountryCode.class);
                codesList.add(oCountryCode);
            }
            configData.setCountryCodes(codesList);
        }

        // Reuses the jSONArray and codesJson locals from the COUNTRYCODE section; both are
        // reassigned before use, so no value carries over between sections.
        if (configJsonData.has("NATIONALITY")) {
            list = new ArrayList<>();
            jSONArray = configJsonData.getJSONArray("NATIONALITY");
            int length = jSONArray.length();

            for (int j = 0; j < length; j = j + 1) {
                codesJson = jSONArray.getJSONObject(j);
                Nationality oCountryCode = new GsonBuilder().setLenient().create().fromJson(
                        codesJson.toString(), Nationality.class);
                list.add(oCountryCode);
            }
            configData.setNationalities(list);
        }

        if (configJsonData.has("MEMBER_GENDER")) {
            ArrayList<GenderOption> genderList = new ArrayList<>();
            jSONArray = configJsonData.getJSONArray("MEMBER_GENDER");
            int length = jSONArray.length();

            for (int j = 0; j < length; j = j + 1) {
                codesJson = jSONArray.getJSONObject(j);
                GenderOption genderItem = new GsonBuilder().setLenient().create().fromJson(
                        codesJson.toString(), GenderOption.class);
                genderList.add(genderItem);
            }

            configData.setGenders(genderList);
        }

        if (configJsonData.has("COUNTRY")) {
            ArrayList<Country> countryList = new ArrayList<>();
            jSONArray = configJsonData.getJSONArray("COUNTRY");
            int length = jSONArray.length();

            for (int j = 0; j < length; j = j + 1) {
                codesJson = jSONArray.getJSONObject(j);
                Country countryItem = new GsonBuilder().setLenient().create().fromJson(
                        codesJson.toString(), Country.class);
                countryList.add(countryItem);
            }
            configData.setCountries(countryList);
        }

        // Last section; after it the ConfigData is returned with whichever lists were found.
        if (configJsonData.has("SUFFIX")) {
            ArrayList<SuffixItem> suffixList = new ArrayList<>();
            jSONArray = configJsonData.getJSONArray("SUFFIX");
            int length = jSONArray.length();

            for (int m = 0; m < length; m = m + 1) {
                codesJson = jSONArray.getJSONObject(m);
                SuffixItem suffixItem = new GsonBuilder().setLenient().create().fromJson(
                        codesJson.toString(), SuffixItem.class);
                suffixList.add(suffixItem);
            }
            configData.setSuffixes(suffixList);
        }

        return configData;
    }

    /**
     * Uses only the first PASSWORD_REGEX element, so [{"code":"A"},{"code":"B"}] gives
     * {"regex":"A"} and later elements are ignored. Without the key the result is an empty object;
     * an empty array, a non-object first element or a missing code throws JSONException.
     */
    public final JSONObject buildPasswordRule(JSONObject configJsonData) throws JSONException {
        Intrinsics.checkNotNullParameter(configJsonData, "configJsonData");
        JSONObject regexJson = new JSONObject();

        if (configJsonData.has("PASSWORD_REGEX")) {
            JSONArray regexArray = configJsonData.getJSONArray("PASSWORD_REGEX");
            regexJson.put("regex", regexArray.getJSONObject(0).getString("code"));
        }

        return regexJson;
    }
}
