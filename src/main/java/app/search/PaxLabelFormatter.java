package app.search;

import app.booking.MultiCitySegment;
import app.booking.PaxObject;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Texts and checks about the travellers of a search: the label naming the passenger types that
 * travel, and whether a multi-city leg still lacks what the search needs.
 */
public final class PaxLabelFormatter {

    private PaxLabelFormatter() {
    }

    /**
     * A leg lacks its data while either airport is not chosen: its code hint stays empty until an
     * airport is picked.
     */
    public static final boolean isPassengerDataMissing(MultiCitySegment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        return segment.getDepartureCodeHint().isEmpty() || segment.getArrivalCodeHint().isEmpty();
    }

    /**
     * The names of the passenger types that travel (count above 0), joined with ", ". Without any,
     * the generic label is returned. The cabin code is the cabin they are refused for; the names
     * do not depend on it.
     */
    public static final String buildPaxLabel(String cabinCode, ArrayList<PaxObject> paxList, String label) {
        StringBuilder names = new StringBuilder();
        if (paxList != null) {
            for (PaxObject pax : paxList) {
                if (pax.getCount() > 0 && pax.getName() != null && !pax.getName().isEmpty()) {
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    names.append(pax.getName());
                }
            }
        }
        return names.length() > 0 ? names.toString() : (label != null ? label : "");
    }
}
