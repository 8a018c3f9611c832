/*
 * Stateless static helpers: one reduces a comma-separated corner string to its top entries, and
 * two compare the sizes of an old and a new multi-city segment list. Every parameter is
 * null-checked and throws on null.
 */
package app.multicity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.booking.MultiCitySegment;

public final class MultiCityUtilsKt {
    // Keeps only the "TL" and "TR" entries of a comma-separated corner list, in that order.
    public static final String filterTopCorners(String cornerType) {
        Intrinsics.checkNotNullParameter(cornerType, "cornerType");
        StringBuilder stringBuilder = new StringBuilder();
        // The split trims nothing, so entries must match exactly: "BR,TR,TL" yields "TL,TR", " TR"
        // with a space is dropped, and a repeated entry appears once.
        List splitCorners = StringsKt.split(cornerType, new String[]{","}, false, 0);
        if (splitCorners.contains("TL")) {
            stringBuilder.append("TL");
        }
        if (splitCorners.contains("TR")) {
            // The comma goes in only when TL was written first, so input "TR" alone returns "TR"
            // with no leading comma.
            boolean topLeft = stringBuilder.length() > 0;
            if (topLeft) {
                stringBuilder.append(",");
            }
            stringBuilder.append("TR");
        }
        String corners = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(corners, "cornersBuilder.toString()");
        return corners;
    }

    public static final boolean isMultiCityListGrown(ArrayList<MultiCitySegment> oldMultiCityList, ArrayList<MultiCitySegment> newMultiCityList) {
        Intrinsics.checkNotNullParameter(oldMultiCityList, "oldMultiCityList");
        Intrinsics.checkNotNullParameter(newMultiCityList, "newMultiCityList");
        // Only sizes are compared, so replacing a segment without changing the count makes both
        // this and the shrink check return false.
        return newMultiCityList.size() > oldMultiCityList.size();
    }

    public static final boolean isMultiCityListShrunk(ArrayList<MultiCitySegment> oldMultiCityList, ArrayList<MultiCitySegment> newMultiCityList) {
        Intrinsics.checkNotNullParameter(oldMultiCityList, "oldMultiCityList");
        Intrinsics.checkNotNullParameter(newMultiCityList, "newMultiCityList");
        return newMultiCityList.size() < oldMultiCityList.size();
    }
}
