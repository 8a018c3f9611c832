package app.search;

import app.booking.SearchData;
import app.config2.AppDataStore;
import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rules of a search that depend on the site's parameters.
 */
public final class SearchUtils {

    private SearchUtils() {
    }

    /**
     * The companion flow (a companion travelling on the member's award) applies to a search paid
     * with miles, on sites that enable it (parameter enableCompanionFlow).
     */
    public static final boolean companionFlowFor(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        return StringUtils.toBoolean(AppDataStore.shared.getParameter("enableCompanionFlow")) && searchData.isPayWithMilesChecked();
    }
}
