/*
 * Converts the array member of a JSON object into ListItem objects. parseItems appends them to a
 * caller's list, and parseItemMap stores them in an insertion-ordered map keyed by each item's
 * getKey(). Both read the required name and the optional code and secondaryName, set the element's
 * position as its index, and flag items carry-on-only when asked. A missing array or name, or a
 * non-object element, throws JSONException.
 */
package app.parse;

import app.model.ListItem;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemParser {
    public static final void parseItems(List<ListItem> listObjects, JSONObject jsonObject, boolean isCarryOnOnly) throws JSONException {
        Intrinsics.checkNotNullParameter(listObjects, "listObjects");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        JSONArray jsonArray = jsonObject.getJSONArray("array");
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            ListItem item = new ListItem();
            item.setName(jsonArray.getJSONObject(i).getString("name"));
            // The index is the element's position in the array, not in the list: if the list
            // already holds three items, the first new item still gets index 0.
            item.setIndex(i);
            if (jsonArray.getJSONObject(i).has("code")) {
                item.setCode(jsonArray.getJSONObject(i).getString("code"));
            }

            if (jsonArray.getJSONObject(i).has("secondaryName")) {
                item.setSecondaryName(jsonArray.getJSONObject(i).getString("secondaryName"));
            }

            // A false flag never calls setCarryOnOnly, so the item keeps ListItem's starting
            // value.
            if (isCarryOnOnly) {
                item.setCarryOnOnly(true);
            }

            // Items are appended one by one, so an exception partway through leaves the earlier
            // ones in the caller's list.
            listObjects.add(item);
        }
    }

    public static final LinkedHashMap<String, ListItem> parseItemMap(JSONObject jsonObject, boolean isCarryOnOnly) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        LinkedHashMap<String, ListItem> listObjects = new LinkedHashMap<>();
        JSONArray jsonArray = jsonObject.getJSONArray("array");
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            ListItem item = new ListItem();
            JSONObject itemObject = jsonArray.getJSONObject(i);
            item.setName(itemObject.getString("name"));
            item.setIndex(i);
            if (itemObject.has("code")) {
                item.setCode(itemObject.getString("code"));
            }

            if (itemObject.has("secondaryName")) {
                item.setSecondaryName(itemObject.getString("secondaryName"));
            }

            if (isCarryOnOnly) {
                item.setCarryOnOnly(true);
            }

            String key = item.getKey();
            // A null key throws here instead of being stored.
            Intrinsics.checkNotNull(key);
            // On a duplicate key the later item replaces the earlier one but keeps the first
            // entry's position: if elements 0 and 2 share a key, the map holds element 2's item
            // where element 0's was.
            listObjects.put(key, item);
        }

        return listObjects;
    }
}
