package searchdb;

import app.store.DatabaseAccess;
import app.ui.tripview.StringResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the stored recent searches (the JSON list under "recent_search_data_key", null when none
 * is stored) and hands them to the caller on the main thread.
 */
public final class RecentSearchWorker implements StringResultCallback {

    @Override
    public void onResult(Function1<? super String, Unit> onResult) {
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        DatabaseAccess.async.getValue("recent_search_data_key", onResult);
    }
}
