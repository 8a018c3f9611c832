/*
 * Finds which recent searches still lack a local destination image, keyed by their position in the
 * list, so the service can request only those.
 */
package recentsearch;

import android.content.Context;

import app.booking.SearchData;
import app.search.SearchDataUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchImagesKt {
    // Maps list positions to the names that have no local drawable yet
    public static final HashMap<Integer, String> collectMissingNames(ArrayList<SearchData> arrayList, Context context) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<Integer, String> map = new HashMap<>();
        // i counts every entry, including those with no destination name, so keys equal list
        // positions. Example: Paris, no name, Rome, with only Rome lacking a drawable, gives
        // {2=Rome}.
        int i = 0;
        for (SearchData searchData : arrayList) {
            int next = i + 1;
            String name = SearchDataUtils.getDestinationName(searchData);
            if (name != null) {
                // The drawable lookup uses the lower-cased name, but the map keeps the name as
                // given.
                String string = name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toLowerCase()");
                if (StringUtils.loadDrawable(string, context) == null) {
                    map.put(Integer.valueOf(i), name);
                }
            }
            i = next;
        }
        return map;
    }
}
