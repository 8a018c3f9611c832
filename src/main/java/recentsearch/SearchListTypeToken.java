/*
 * Carries the ArrayList of SearchData type to Gson when parsing saved searches.
 */
package recentsearch;

import java.util.ArrayList;

import app.booking.SearchData;

import com.google.gson.reflect.TypeToken;

public final class SearchListTypeToken extends TypeToken<ArrayList<SearchData>> {
    SearchListTypeToken() {
    }
}
