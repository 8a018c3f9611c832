package searchdb;

import app.analytics4.AppUtils;
import app.booking.SearchData;
import app.store.DatabaseAccess;
import app.ui.tripview.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the search page's current search under "search_data_key", from which SearchBuilder
 * starts the page again.
 */
public final class SearchDataWorker implements ActionCallback {

    @Override
    public void onAction(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        DatabaseAccess.async.putValue("search_data_key", AppUtils.getGson().toJson(searchData), null);
    }
}
